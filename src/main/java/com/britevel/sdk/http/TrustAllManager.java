package com.britevel.sdk.http;

import javax.net.ssl.X509TrustManager;

/**
 * 授信所有Https访问
 */
final class TrustAllManager implements X509TrustManager {

	final HttpClient	httpClient;

	TrustAllManager(HttpClient httpClient) {
		this.httpClient = httpClient;
	}

	@Override
	public final void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) {}

	@Override
	public final void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) {}

	@Override
	public final java.security.cert.X509Certificate[] getAcceptedIssuers() {
		return new java.security.cert.X509Certificate[] {};
	}
}
