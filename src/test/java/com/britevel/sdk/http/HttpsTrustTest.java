/*
 * Checks that the SDK's X509 trust manager refuses a server chain made of one self-signed
 * certificate. The PEM text is parsed into an X509Certificate and passed to checkServerTrusted,
 * and the test passes only when that call throws CertificateException.
 */
package com.britevel.sdk.http;

import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/** The shared client's HTTPS trust: a server certificate passes only when the system trusts its issuer. */
public class HttpsTrustTest {

    /** A certificate that signs itself, as a server without a trusted issuer shows. */
    private static final String SELF_SIGNED = String.join("\n",
            "-----BEGIN CERTIFICATE-----",
            "MIIBhDCCASugAwIBAgIUf+LdqQiTeNS1PuQOESeUiEmtamQwCgYIKoZIzj0EAwIw",
            "FzEVMBMGA1UEAwwMc2hvcC5leGFtcGxlMCAXDTI2MTIxODA1MTIyNFoYDzIxMjYx",
            "MTI0MDUxMjI0WjAXMRUwEwYDVQQDDAxzaG9wLmV4YW1wbGUwWTATBgcqhkjOPQIB",
            "BggqhkjOPQMBBwNCAARKOjAYyhqMcmD5mvuT5SuTfCI8vCuWNepvn0VXHOemrzSx",
            "aOjV2ox5NDuwJfh0gp6njGQDlP0dYcFBXujgJpzbo1MwUTAdBgNVHQ4EFgQUcoyO",
            "EGwgq6Xc9lH3sW87T6u5MnowHwYDVR0jBBgwFoAUcoyOEGwgq6Xc9lH3sW87T6u5",
            "MnowDwYDVR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNHADBEAiB2W3YzTUWAHDBh",
            "TXf03DQ1mAsVBGruoAaqp19h8eenQgIgPJd0Yeb4Q+XV76Mil2jyuwHisKBuL9hb",
            "0dVYfWS11ZE=",
            "-----END CERTIFICATE-----");

    @Test
    public void aSelfSignedServerCertificateIsRefused() throws Exception {
        // US-ASCII is enough because PEM is Base64 with ASCII header lines. This parse sits
        // outside the try, so if the text did not parse, its CertificateException would fail the
        // test instead of counting as the expected refusal.
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(SELF_SIGNED.getBytes(StandardCharsets.US_ASCII)));
        try {
            // The one-element array is the whole chain, so no issuer certificate follows the
            // server's own. The string is handed over as the key exchange's auth type.
            new TrustAllManager(null).checkServerTrusted(new X509Certificate[]{certificate}, "ECDHE_ECDSA");
            // Reached only if checkServerTrusted returns normally. fail throws AssertionError,
            // which the catch below does not take, so an accepted chain fails the test.
            fail("a self-signed server certificate was trusted");
        } catch (CertificateException expected) {
            // refused, as the system refuses it
        }
    }
}
