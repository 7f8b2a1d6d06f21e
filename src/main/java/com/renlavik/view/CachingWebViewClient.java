/*
 * Intercepts WebView resource requests to serve static files from a local disk cache and to put a
 * bridge script in front of one script file. shouldInterceptRequest sends URLs ending in
 * wappublic.js to loadScript, which downloads the script and prepends injectedScript. Other URLs
 * whose text ends with a listed extension map to a file under cacheDir by URL path. Last-Modified
 * values saved per URL in shared preferences become If-Modified-Since headers on the next request.
 * A 200 reply rewrites the file through downloadResource, and whenever the file exists it is
 * returned as the response.
 */
package com.renlavik.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.britevel.sdk.jsbridge.BridgeWebView;
import com.britevel.sdk.jsbridge.BridgeWebViewClient;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * 缓存静态资源文件
 */
public class CachingWebViewClient extends BridgeWebViewClient {

	/** 暂且缓存一下代码有变动的文件 */
	final String[] cacheExtensions = { "js", "css", "jpg", "png", "gif", "ico"};
 

	/**
	 * Name of the shared preferences file that maps each full URL to a Gson-encoded JSON array of
	 * its Last-Modified header values.
	 */
	final String prefsName = "cache_res_config";

	final String lastModifiedHeader = "Last-Modified";
	final String ifModifiedSinceHeader = "If-Modified-Since";
	/**
	 * Set up on the first intercepted request that has a view, and again if the directory has been
	 * removed: the external files dir when storage is mounted, else the internal files dir.
	 */
	File cacheDir = null;
	/**
	 * Script text assigned by SafeJsWebView; while it is null or empty, loadScript returns null
	 * and the page's script loads unchanged.
	 */
	String injectedScript = null;

	public CachingWebViewClient(BridgeWebView hRWebView) {
		super(hRWebView);
	}
	
	/**
	 * 加载注入的脚本
	 */
	@Nullable
	private WebResourceResponse loadScript(final String url) {
		
		WebResourceResponse response = null;
		
		if (!TextUtils.isEmpty(injectedScript) && !TextUtils.isEmpty(url)) {
			
			// Matches on the raw URL text, so a URL with a query string after .js does not pass.
			if (url.toLowerCase().endsWith("js")){

				String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
				
					StringBuffer js =new StringBuffer(injectedScript);
					BufferedReader br = null;
					try {
						HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
						// Only a 200 reply yields a response; any other code or an exception falls
						// through to the null result, so the WebView fetches the URL itself.
						if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
							br = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
							String line;
							while ((line = br.readLine()) != null) {
								// Each line gets a trailing newline; the injected text is joined
								// directly before the first downloaded line.
								js.append(line).append("\n");
							}
							return new WebResourceResponse(mime, "utf-8", new ByteArrayInputStream(js.toString().getBytes()));
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						closeQuietly(br);
					}
				
				
			}
		}
		
		
		return response;
	}


	/**
	 * 下載资源文件
	 */
	private static void downloadResource(HttpURLConnection connection, final File resourceFile, final String url,
			final SharedPreferences config) throws IOException {
		// A null connection leaves the file untouched and saves no date.
		if (connection != null) {
			FileOutputStream uOut = null;
			InputStream iIn = null;
			try {
				resourceFile.getParentFile().mkdirs();

				// The body goes to a sibling file with a tmp suffix first, so the cached file is
				// only overwritten after the whole body has been read.
				final File tempfile = new File(resourceFile.getAbsolutePath()
						+ "tmp");
				uOut = new FileOutputStream(tempfile);
				iIn = connection.getInputStream();
				byte[] buffer = new byte[8192];
				int size;
				while ((size = iIn.read(buffer)) > 0) {
					uOut.write(buffer, 0, size);
				}

				// copyFile's boolean result is ignored; the temp file is deleted either way.
				copyFile(tempfile, resourceFile);
				tempfile.delete();

				String lastModified = null;
				// The key is compared with equals, so only that exact spelling matches; the value
				// list is stored as JSON, so a single header value becomes a one-element array.
				for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
					if ("Last-Modified".equals(entry.getKey())) {
						try {
							lastModified = new Gson().toJson(entry.getValue());
							config.edit().putString(url, lastModified).commit();
						} catch (Exception e) {

						}

					}
				}

			} finally {
				closeQuietly(uOut, iIn);
			}
		}
	}

	/**
	 * Takes any objects: flushes those that are Flushable, then closes those that are Closeable,
	 * skipping nulls and swallowing IOExceptions so a finally block does not replace the original
	 * exception.
	 */
	private static void closeQuietly(Object... closeables) {
		if(closeables.length ==0 ){
			return;
		}
		for (Object closeable : closeables) {
			if (closeable != null ) {
				if ( (closeable instanceof Flushable)) {
					try {
						((Flushable) closeable).flush();
					} catch (IOException e) {
					}
				}
				if ( closeable instanceof Closeable) {
					try {
						((Closeable) closeable).close();
					} catch (IOException e) {
					}
				}
			}
		}
	}

	 

	/**
	 * 拷贝文件
	 */
	private static boolean copyFile(File src, File target) {
		InputStream in = null;
		OutputStream out = null;
		boolean result = true;
		// Returns false when target is null, src is missing, or any copy step throws; in the last
		// case target may be partly written.
		if (target != null && src.exists()) {
			try {
				in = new FileInputStream(src);
				target.getParentFile().mkdirs();
				out = new FileOutputStream(target);
				byte[] buffer = new byte[8192];
				int size;
				while ((size = in.read(buffer)) > 0) {
					out.write(buffer, 0, size);
				}
			} catch (Exception e) {
				result = false;
			} finally {
				closeQuietly(in,out);
			}
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Canonical paths resolve .. segments and symlinks before the prefix test; the added separator
	 * stops a sibling such as webCache2 from matching webCache.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		String path = file.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.startsWith(prefix);
	}

	/**
	 * Tests the end of the whole string passed in, which is the full URL: one ending in .png
	 * passes, one ending in ?v=2 does not.
	 */
	private boolean hasCacheableExtension(String ext) {
		for (String fileExt : cacheExtensions) {
			if (ext.endsWith(fileExt)) {
				return true;
			}

		}
		return false;
	}

	@TargetApi(11)
	@Override
	 
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		WebResourceResponse res = null;
		
		// 注入js对象
		if (url.toLowerCase().endsWith("wappublic.js")){
			// Skips the disk cache entirely; when no injected script is set, loadScript returns
			// null and the WebView loads the file normally.
			return loadScript(url);
		} 
		

		// 抓取静态资源
		if (view != null && (cacheDir == null || !cacheDir.exists())) {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

				cacheDir = new File(view.getContext().getExternalFilesDir("webCache").getAbsolutePath());
				cacheDir.mkdirs();
			} else {
				cacheDir = new File(view.getContext().getFilesDir() + File.separator + "webCache");
				cacheDir.mkdirs();
			}

		}

		// Checked after the cache dir setup, so the dir is prepared even for requests that are not
		// cached.
		if (!hasCacheableExtension(url)) {
			return res;
		}

		SharedPreferences config = view.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));

		HttpURLConnection connection = null;
		try {
			URL parsedurl = new URL(url);
			// The URL path, e.g. /static/app.js, is joined under cacheDir; host and query are not
			// part of the key, so the same path on two hosts shares one file.
			File localFile = new File(cacheDir, parsedurl.getPath());
			if (!isInsideDir(cacheDir, localFile)) {
				return res;
			}
			// A stored date without its file would draw a 304 with nothing to serve, so the entry
			// is dropped to force a full fetch.
			if (!localFile.exists()) {
				config.edit().remove(url).commit();
			}
			String lastModified = config.getString(url, null);
			connection = (HttpURLConnection) parsedurl.openConnection();
			if (!TextUtils.isEmpty(lastModified)) {

				List<String> lastModifiedList = new Gson().fromJson(lastModified, new StringListTypeToken(this).getType());
				for (String modified : lastModifiedList) {
					connection.addRequestProperty(ifModifiedSinceHeader, modified);
				}
			}
			int code = connection.getResponseCode();
			// On 304 the file normally exists and is served as it is; the download only runs if
			// the file vanished after the check above.
			if (code == HttpURLConnection.HTTP_NOT_MODIFIED) {
				if (!localFile.exists()) {
					downloadResource(connection, localFile, url, config);
				}
			}
			if (code == HttpURLConnection.HTTP_OK) {
				downloadResource(connection, localFile, url, config);
			}
			// Serves the file for 200 and 304, and also for other codes when an older copy exists,
			// e.g. a 500 still returns the cached file.
			if (localFile.exists()) {
				return new WebResourceResponse(mime, "utf-8", new FileInputStream(localFile));
			}
		} catch (Exception e) {
			// Any failure returns null, letting the WebView load the resource on its own.
			res = null;
		} finally {
			if (connection != null) {
				// The body has already been saved to disk by this point, so the response reads
				// from the file, not from the connection.
				connection.disconnect();
			}
		}
		
		return res;
	}
}
