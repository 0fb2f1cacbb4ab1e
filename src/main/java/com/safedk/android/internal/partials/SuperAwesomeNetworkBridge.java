/*
 * Gates platform networking and WebView calls made under the tv.superawesome network key,
 * consulting NetworkBridge before every real call except the page-finished hook. A blocked key
 * makes the connectivity lookups report no network (null info, false connected), makes the URL and
 * connection calls throw IOException, and makes the WebView loaders return silently. Connection
 * calls that go through are timed from just before the real call and reported to
 * NetworkBridge.monitorRequest with the URL; the stream and response-code calls also involve
 * CreativeInfoManager. The class has no loadData wrapper or header-taking loadUrl, and keeps no
 * state beyond its key.
 */
package com.safedk.android.internal.partials;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.g;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class SuperAwesomeNetworkBridge {

	/**
	 * Key shared by all gating, monitoring and CreativeInfoManager calls in this class.
	 */
	private static final String SUPER_AWESOME_SDK_NETWORK_KEY = "tv.superawesome";

	/**
	 * A null result is how callers learn the key is blocked; otherwise this is the plain
	 * ConnectivityManager answer.
	 */
	public static NetworkInfo connectivityManagerGetActiveNetworkInfo(ConnectivityManager connMgr) {
		Logger.d("SuperAwesomeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SuperAwesomeNetworkBridge;->connectivityManagerGetActiveNetworkInfo(Landroid/net/ConnectivityManager;)Landroid/net/NetworkInfo;");

		if (!NetworkBridge.isNetworkEnabled(SUPER_AWESOME_SDK_NETWORK_KEY)) {
			return null;
		}

		return connMgr.getActiveNetworkInfo();
	}

	/**
	 * The early return comes before networkInfo is touched, so while blocked even a null argument
	 * (as the lookup above returns) yields false.
	 */
	public static boolean networkInfoIsConnected(final NetworkInfo networkInfo) {
		Logger.d("SuperAwesomeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SuperAwesomeNetworkBridge;->networkInfoIsConnected(Landroid/net/NetworkInfo;)Z");

		if (!NetworkBridge.isNetworkEnabled(SUPER_AWESOME_SDK_NETWORK_KEY)) {
			return false;
		}

		return networkInfo.isConnected();
	}

	/**
	 * Gated but not timed, because opening a connection sends nothing yet.
	 */
	public static URLConnection urlOpenConnection(URL urlToConnect) throws IOException {
		Logger.d("SuperAwesomeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SuperAwesomeNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");

		if (!NetworkBridge.isNetworkEnabled(SUPER_AWESOME_SDK_NETWORK_KEY)) {
			throw new IOException("Network access denied.");
		}

		return urlToConnect.openConnection();
	}

	public static void urlConnectionConnect(URLConnection connection) throws IOException {
		Logger.d("SuperAwesomeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SuperAwesomeNetworkBridge;->urlConnectionConnect(Ljava/net/URLConnection;)V");

		if (!NetworkBridge.isNetworkEnabled(SUPER_AWESOME_SDK_NETWORK_KEY)) {
			throw new IOException("Network access denied.");
		}

		// The timestamp precedes connect(); monitorRequest runs only if connect() completes
		// without throwing.
		long start = System.currentTimeMillis();
		connection.connect();
		NetworkBridge.monitorRequest(SUPER_AWESOME_SDK_NETWORK_KEY, start, connection.getURL().toString());
	}

	public static InputStream urlConnectionGetInputStream(URLConnection connection) throws IOException {
		Logger.d("SuperAwesomeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SuperAwesomeNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");

		if (!NetworkBridge.isNetworkEnabled(SUPER_AWESOME_SDK_NETWORK_KEY)) {
			throw new IOException("Network access denied.");
		}

		// Set before headers and body are requested, so the recorded start comes before the
		// request is sent, whichever call sends it.
		long start = System.currentTimeMillis();

		boolean connected = (boolean) g.a(connection, "connected");

		String currentRequestUrlStr = connection.getURL().toString();
		Map<String, List<String>> headers = connection.getHeaderFields();
		// The headers are read first, then the body stream is obtained inside the call. What the
		// caller reads from is the stream CreativeInfoManager.a returns.
		InputStream responseInputStream = CreativeInfoManager.a(SUPER_AWESOME_SDK_NETWORK_KEY, currentRequestUrlStr, connection.getInputStream(), headers);

		NetworkBridge.monitorRequest(SUPER_AWESOME_SDK_NETWORK_KEY, start, currentRequestUrlStr);
		return responseInputStream;
	}

	public static OutputStream urlConnectionGetOutputStream(URLConnection connection) throws IOException {
		Logger.d("SuperAwesomeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SuperAwesomeNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");

		if (!NetworkBridge.isNetworkEnabled(SUPER_AWESOME_SDK_NETWORK_KEY)) {
			throw new IOException("Network access denied.");
		}

		long start = System.currentTimeMillis();

		boolean connected = (boolean) g.a(connection, "connected");

		// The connection's stream is obtained first, and the caller gets back the stream
		// CreativeInfoManager.a returns for it. monitorRequest below is skipped if either call
		// throws.
		OutputStream requestOutput = connection.getOutputStream();
		String currentRequestUrlStr = connection.getURL().toString();
		OutputStream outStream = CreativeInfoManager.a(SUPER_AWESOME_SDK_NETWORK_KEY, currentRequestUrlStr, requestOutput);

		NetworkBridge.monitorRequest(SUPER_AWESOME_SDK_NETWORK_KEY, start, currentRequestUrlStr);
		return outStream;
	}

	public static int httpUrlConnectionGetResponseCode(HttpURLConnection connection) throws IOException {
		Logger.d("SuperAwesomeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SuperAwesomeNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");

		if (!NetworkBridge.isNetworkEnabled(SUPER_AWESOME_SDK_NETWORK_KEY)) {
			throw new IOException("Network access denied.");
		}

		long start = System.currentTimeMillis();

		boolean connected = (boolean) g.a(connection, "connected");

		// The real response code is returned as-is after monitorRequest and the URL-only
		// CreativeInfoManager call have run, in that order.
		int responseCode = connection.getResponseCode();
		String currentRequestUrlStr = connection.getURL().toString();
		NetworkBridge.monitorRequest(SUPER_AWESOME_SDK_NETWORK_KEY, start, currentRequestUrlStr);
		CreativeInfoManager.a(SUPER_AWESOME_SDK_NETWORK_KEY, currentRequestUrlStr);

		return responseCode;
	}

	public static void webviewLoadUrl(WebView webview, String urlString) {
		Logger.d("SuperAwesomeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SuperAwesomeNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");

		if (!NetworkBridge.isNetworkEnabled(SUPER_AWESOME_SDK_NETWORK_KEY)) {
			return;
		}

		// Logging precedes the load. A blocked key skips both, leaving the WebView unchanged.
		NetworkBridge.logWebviewLoadURLRequest(webview, urlString);
		webview.loadUrl(urlString);
	}

	public static void webviewLoadDataWithBaseURL(WebView webview, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
		Logger.d("SuperAwesomeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SuperAwesomeNetworkBridge;->webviewLoadDataWithBaseURL(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");

		if (!NetworkBridge.isNetworkEnabled(SUPER_AWESOME_SDK_NETWORK_KEY)) {
			return;
		}

		// CreativeInfoManager receives the data and the WebView's toString() before
		// loadDataWithBaseURL runs.
		CreativeInfoManager.a(data, webview.toString(), SUPER_AWESOME_SDK_NETWORK_KEY);
		webview.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
	}

	public static void webViewOnPageFinished(WebView webView, String url) {
		Logger.d("SuperAwesomeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SuperAwesomeNetworkBridge;->webViewOnPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");
		// Unlike the other wrappers, this one is not gated, so page-finished events are logged
		// even when the key is blocked.
		NetworkBridge.logWebviewPageFinished(webView, url, SUPER_AWESOME_SDK_NETWORK_KEY);
	}
}
