/*
 * X509 trust manager that forwards every client check, server check and accepted-issuer query to
 * the platform's default X509TrustManager, which it looks up once, when it is constructed.
 * HttpClient.trustAllCertificates installs it on the OkHttp builder together with its SSL context.
 */
package com.britevel.sdk.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 按系统信任的证书校验Https访问
 */
final class TrustAllManager implements X509TrustManager {

	final HttpClient	httpClient;

	private final X509TrustManager	systemTrustManager;

	TrustAllManager(HttpClient httpClient) {
		this.httpClient = httpClient;
		this.systemTrustManager = systemTrustManager();
	}

	@Override
	public final void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
		systemTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public final void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
		systemTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public final java.security.cert.X509Certificate[] getAcceptedIssuers() {
		return systemTrustManager.getAcceptedIssuers();
	}

	// 系统默认的证书校验
	private static X509TrustManager systemTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the platform's default trusted certificates.
			factory.init((KeyStore) null);
			// The first X509TrustManager found is used; if there is none, or on a
			// GeneralSecurityException, construction fails with IllegalStateException, which
			// trustAllCertificates catches.
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
			throw new IllegalStateException("no X509TrustManager");
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
