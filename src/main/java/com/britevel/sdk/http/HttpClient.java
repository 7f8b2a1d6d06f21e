/*
 * Process-wide holder of one OkHttpClient.Builder: getInstance creates it lazily, the chained
 * setters change timeouts, hostname checking and the TLS socket factory on that builder, and
 * getClient builds a client from the settings at that moment. A setting only reaches clients built
 * after it is made, so configure before calling getClient. cancelByTag builds from the same
 * builder to reach the dispatcher that built clients share.
 */
package com.britevel.sdk.http;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 网络请求类
 */
public class HttpClient {

	private static Application application;

	// 网络客户端构建器
	private OkHttpClient.Builder clientBuilder;

	// 单例实例
	private static volatile HttpClient instance;

	/**
	 * Bound to the main looper, so work posted here runs on the UI thread.
	 */
	private Handler mainHandler;

	// 阻止客户端进行实例化
	private HttpClient() {
		clientBuilder = new OkHttpClient.Builder();
		clientBuilder.build();
		mainHandler = new Handler(Looper.getMainLooper());
	}

	// 获取实例
	public static HttpClient getInstance() {
		// Double-checked locking; volatile on instance lets other threads see a fully built object
		// once they skip the lock.
		if (instance == null) {
			synchronized (HttpClient.class) {
				if (instance == null) {
					instance = new HttpClient();
				}
			}
		}
		return instance;
	}

	public static void init(Application mApplication) {
		application = mApplication;
	}

	// 设置超时时间
	public final HttpClient setTimeout(int time) {
		// Sets only the read timeout, in milliseconds; for example 10000 gives 10 seconds.
		clientBuilder.readTimeout(time, TimeUnit.MILLISECONDS);
		return this;
	}

	/**
	 * 设置域名校验
	 */
	public final HttpClient setHostnameVerifier(HostnameVerifier hostnameVerifier) {
		clientBuilder.hostnameVerifier(hostnameVerifier);
		return this;
	}

	// 根据Tag取消请求
	public final void cancelByTag(Object mTag) {
		// Clients built from one builder share its dispatcher, so this reaches queued and running
		// calls from every client getClient returned; mTag must not be null.
		for (Call mCall : clientBuilder.build().dispatcher().queuedCalls()) {
			if (mTag.equals(mCall.request().tag())) {
				mCall.cancel();
			}
		}
		for (Call mCall : clientBuilder.build().dispatcher().runningCalls()) {
			if (mTag.equals(mCall.request().tag())) {
				mCall.cancel();
			}
		}
	}

	// 获取主线程Handler
	public final Handler getHandler() {
		return mainHandler;
	}

	// 获取OKHTTP客户端
	public final OkHttpClient getClient() {
		return clientBuilder.build();
	}

	// 设置Https访问按系统信任的证书校验
	public final HttpClient trustAllCertificates() {
		// Despite the name, the installed trust manager defers to the platform's default trust
		// store; any failure is only printed and leaves the builder's TLS settings unchanged.
		try {
			TrustManager[] trustAllCerts = new TrustManager[]{new TrustAllManager(this)};
			SSLContext sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null, trustAllCerts, new SecureRandom());
			SSLSocketFactory trustAllSslSocketFactory = sslContext.getSocketFactory();
			clientBuilder.sslSocketFactory(trustAllSslSocketFactory, (X509TrustManager) trustAllCerts[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return HttpClient.this;
	}

	public final HttpClient setWriteTimeout() {
		clientBuilder.writeTimeout(30 * 1000, TimeUnit.MILLISECONDS);
		return this;
	}

	public final HttpClient setConnectTimeout() {
		clientBuilder.connectTimeout(15 * 1000, TimeUnit.MILLISECONDS);
		return this;
	}
}
