/*
 * Wraps platform networking and WebView calls made under the com.kidoz network key. Each call
 * first asks NetworkBridge whether that key may use the network, then either performs the real
 * call or refuses it. Refusal differs by call: the network-info lookup returns null, the URL and
 * connection methods throw IOException, and the WebView loaders return without loading. Connection
 * calls that reach the network take a start time, make the real call, then pass the key, start
 * time and URL to NetworkBridge.monitorRequest; the input, output and response-code paths also
 * hand the URL to CreativeInfoManager. Every method is static, and the only state is the key
 * constant.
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

public class KIDOZNetworkBridge {

	/**
	 * The only value the gating check receives, and the key on every monitoring and
	 * CreativeInfoManager call here, so changing it re-keys all of them at once.
	 */
	private static final String KIDOZ_SDK_NETWORK_KEY = "com.kidoz";

	/**
	 * Returns null when the key is blocked, so a caller testing for null sees the same result as
	 * having no active network; otherwise defers to the real ConnectivityManager.
	 */
	public static NetworkInfo connectivityManagerGetActiveNetworkInfo(ConnectivityManager connMgr) {
		Logger.d("KIDOZNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/KIDOZNetworkBridge;->connectivityManagerGetActiveNetworkInfo(Landroid/net/ConnectivityManager;)Landroid/net/NetworkInfo;");

		if (!NetworkBridge.isNetworkEnabled(KIDOZ_SDK_NETWORK_KEY)) {
			return null;
		}
		
		return connMgr.getActiveNetworkInfo();
	}

	/**
	 * Only the open is gated. Opening a URLConnection does not contact the server yet, so no start
	 * time is taken and nothing is sent to monitorRequest here.
	 */
	public static URLConnection urlOpenConnection(URL urlToConnect) throws IOException {
		Logger.d("KIDOZNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/KIDOZNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");

		if (!NetworkBridge.isNetworkEnabled(KIDOZ_SDK_NETWORK_KEY)) {
			throw new IOException("Network access denied.");
		}

		return urlToConnect.openConnection();
	}

	public static void urlConnectionConnect(URLConnection connection) throws IOException {
		Logger.d("KIDOZNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/KIDOZNetworkBridge;->urlConnectionConnect(Ljava/net/URLConnection;)V");

		if (!NetworkBridge.isNetworkEnabled(KIDOZ_SDK_NETWORK_KEY)) {
			throw new IOException("Network access denied.");
		}

		// The start is taken right before connect(), so the blocking connect falls after the time
		// given to monitorRequest. If connect() throws, the exception propagates and no request is
		// recorded.
		long start = System.currentTimeMillis();
		connection.connect();
		NetworkBridge.monitorRequest(KIDOZ_SDK_NETWORK_KEY, start, connection.getURL().toString());
	}

	public static InputStream urlConnectionGetInputStream(URLConnection connection) throws IOException {
		Logger.d("KIDOZNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/KIDOZNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");

		if (!NetworkBridge.isNetworkEnabled(KIDOZ_SDK_NETWORK_KEY)) {
			throw new IOException("Network access denied.");
		}

		// Taken before the header and stream calls, so the recorded start precedes whichever of
		// them actually sends the request.
		long start = System.currentTimeMillis();

		boolean connected = (boolean) g.a(connection, "connected");

		String currentRequestUrlStr = connection.getURL().toString();
		Map<String, List<String>> headers = connection.getHeaderFields();
		// getInputStream() is evaluated as an argument, after the headers were read. The caller
		// receives the stream that CreativeInfoManager.a returns, not the connection's own stream.
		InputStream responseInputStream = CreativeInfoManager.a(KIDOZ_SDK_NETWORK_KEY, currentRequestUrlStr, connection.getInputStream(), headers);

		// Reached only once the stream was obtained; an IOException from the connection skips the
		// monitoring call.
		NetworkBridge.monitorRequest(KIDOZ_SDK_NETWORK_KEY, start, currentRequestUrlStr);
		return responseInputStream;
	}

	public static OutputStream urlConnectionGetOutputStream(URLConnection connection) throws IOException {
		Logger.d("KIDOZNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/KIDOZNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");

		if (!NetworkBridge.isNetworkEnabled(KIDOZ_SDK_NETWORK_KEY)) {
			throw new IOException("Network access denied.");
		}

		long start = System.currentTimeMillis();

		boolean connected = (boolean) g.a(connection, "connected");

		// Unlike the input path, the raw output stream is fetched before the URL string is built.
		// The caller then writes into the stream returned by CreativeInfoManager.a rather than
		// into this one.
		OutputStream requestOutput = connection.getOutputStream();
		String currentRequestUrlStr = connection.getURL().toString();
		OutputStream outStream = CreativeInfoManager.a(KIDOZ_SDK_NETWORK_KEY, currentRequestUrlStr, requestOutput);

		NetworkBridge.monitorRequest(KIDOZ_SDK_NETWORK_KEY, start, currentRequestUrlStr);
		return outStream;
	}

	public static int httpUrlConnectionGetResponseCode(HttpURLConnection connection) throws IOException {
		Logger.d("KIDOZNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/KIDOZNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");

		if (!NetworkBridge.isNetworkEnabled(KIDOZ_SDK_NETWORK_KEY)) {
			throw new IOException("Network access denied.");
		}

		long start = System.currentTimeMillis();

		boolean connected = (boolean) g.a(connection, "connected");

		// Monitoring runs only after getResponseCode returns, and then the URL alone goes to
		// CreativeInfoManager. The code itself is passed back unchanged, so a 404 reaches the
		// caller as 404.
		int responseCode = connection.getResponseCode();
		String currentRequestUrlStr = connection.getURL().toString();
		NetworkBridge.monitorRequest(KIDOZ_SDK_NETWORK_KEY, start, currentRequestUrlStr);
		CreativeInfoManager.a(KIDOZ_SDK_NETWORK_KEY, currentRequestUrlStr);

		return responseCode;
	}

	public static void webviewLoadUrl(WebView webview, String urlString) {
		Logger.d("KIDOZNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/KIDOZNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");

		if (!NetworkBridge.isNetworkEnabled(KIDOZ_SDK_NETWORK_KEY)) {
			return;
		}

		// The request is logged before loadUrl is issued. When the key is blocked neither step
		// happens, and the WebView keeps whatever it showed before.
		NetworkBridge.logWebviewLoadURLRequest(webview, urlString);
		webview.loadUrl(urlString);
	}

	public static void webviewLoadUrl(WebView webview, String urlString, Map<String, String> additionalHttpHeaders) {
		Logger.d("KIDOZNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/KIDOZNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;Ljava/util/Map;)V");

		if (!NetworkBridge.isNetworkEnabled(KIDOZ_SDK_NETWORK_KEY)) {
			return;
		}
		
		// Same order as the single-argument loadUrl; the extra headers go only to the WebView, not
		// to the logging call.
		NetworkBridge.logWebviewLoadURLRequest(webview, urlString);
		webview.loadUrl(urlString, additionalHttpHeaders);
	}

	public static void webviewLoadData(WebView webview, String data, String mimeType, String encoding) {
		Logger.d("KIDOZNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/KIDOZNetworkBridge;->webviewLoadData(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");

		if (!NetworkBridge.isNetworkEnabled(KIDOZ_SDK_NETWORK_KEY)) {
			return;
		}
		
		// Gated only: unlike loadDataWithBaseURL, the data is neither logged nor handed to
		// CreativeInfoManager.
		webview.loadData(data, mimeType, encoding);
	}

	public static void webviewLoadDataWithBaseURL(WebView webview, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
		Logger.d("KIDOZNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/KIDOZNetworkBridge;->webviewLoadDataWithBaseURL(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");

		if (!NetworkBridge.isNetworkEnabled(KIDOZ_SDK_NETWORK_KEY)) {
			return;
		}

		// The markup and the WebView's toString() go to CreativeInfoManager before the WebView
		// receives the data.
		CreativeInfoManager.a(data, webview.toString(), KIDOZ_SDK_NETWORK_KEY);
		webview.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
	}

	public static void webViewOnPageFinished(WebView webView, String url) {
		Logger.d("KIDOZNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/KIDOZNetworkBridge;->webViewOnPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");
		// There is no isNetworkEnabled check here, so page-finished events are logged under the
		// key even while it is blocked for outgoing calls.
		NetworkBridge.logWebviewPageFinished(webView, url, KIDOZ_SDK_NETWORK_KEY);
	}
}
