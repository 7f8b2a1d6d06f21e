/*
 * Server certificate check that first tests the leaf certificate's validity dates, then runs the
 * chain through each trust manager from the platform's default X509 factory. Any
 * CertificateException those managers raise propagates and rejects the chain. Factory or keystore
 * setup errors are wrapped in CertificateException, using the message recorded in the
 * CertCheckException built at the start; that object itself is never thrown.
 */
package com.renlavik.net;

import android.text.TextUtils;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 证书链校验
 *
 * 如果都通过系统TrustManager的校验则通过
 *
 */
public final class ChainTrustManager implements X509TrustManager {

    PinnedKeyHolder pinnedKey = null;

    @Override
    public final void checkClientTrusted(X509Certificate[] chain,
                                         String authType) {
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        CertCheckException ex = new CertCheckException();
        ex.errCode = CertCheckException.CHECK_SUCCESS;
        ex.msg = "check pass!!";

        X509Certificate cert = chain[0];
        /*首先校验证书是否过期*/
        cert.checkValidity();
        if (chain == null || chain.length == 0) {
            ex.errCode = CertCheckException.CHAIN_IS_NULL;
            ex.msg = "chain is null!!";
        }

        if (TextUtils.isEmpty(authType) || !authType.equalsIgnoreCase("rsa")) {
            ex.errCode = CertCheckException.AUTH_TYPE_IS_NOT_RSA;
            ex.msg = "auth type is not rsa!!";
        }

        /*这里直接使用系统的方法进行校验公钥的检查*/
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance("X509");
            // A null KeyStore makes the factory use the system's default trusted CAs.
            factory.init((KeyStore) null);
            TrustManager[] managers = factory.getTrustManagers();

            for (TrustManager manager : managers) {
                X509TrustManager trustManager = (X509TrustManager) manager;
                // Each manager must accept the chain; the first rejection throws out of this
                // method.
                trustManager.checkServerTrusted(chain, authType);
            }
        } catch (NoSuchAlgorithmException e) {
            ex.errCode = CertCheckException.EXCEPTION_IN_TRUSTMANAGER;
            ex.msg = "TrustManagerFactory do exception!!";
            // The original exception is kept as the cause.
            throw new CertificateException(ex.msg, e);
        } catch (KeyStoreException e) {
            ex.errCode = CertCheckException.KEYSTORE_INIT_ERROR;
            ex.msg = "keystore init exception!!";
            throw new CertificateException(ex.msg, e);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
