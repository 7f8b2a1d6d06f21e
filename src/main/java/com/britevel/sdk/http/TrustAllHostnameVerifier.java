/*
 * Hostname verifier that passes each check to HttpsURLConnection's default verifier, so it accepts
 * exactly the hosts that default accepts.
 */
package com.britevel.sdk.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 客户端域名校验
 */
public final class TrustAllHostnameVerifier implements HostnameVerifier {

	final HttpClient	httpClient;

	public TrustAllHostnameVerifier(HttpClient httpClient) {
		this.httpClient = httpClient;
	}

	@Override
	public final boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}
