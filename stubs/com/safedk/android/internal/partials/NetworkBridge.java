// Stand-in for SafeDK's runtime (com.safedk.android), which can't be had here.
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Network access per SDK key, and a record of the requests and WebView loads that it saw. */
public class NetworkBridge {

  private static final Set<String> disabledNetworks = ConcurrentHashMap.newKeySet();

  /** What monitorRequest and the WebView log calls were given, one line each. */
  public static final List<String> records = new CopyOnWriteArrayList<>();

  public static boolean isNetworkEnabled(String sdkKey) {
    return !disabledNetworks.contains(sdkKey);
  }

  /** The switch: turns an SDK's network off or on again. */
  public static void setNetworkEnabled(String sdkKey, boolean enabled) {
    if (enabled) {
      disabledNetworks.remove(sdkKey);
    } else {
      disabledNetworks.add(sdkKey);
    }
  }

  public static void monitorRequest(String sdkKey, long startTime, String url) {
    records.add("request " + sdkKey + " " + url + " " + (System.currentTimeMillis() - startTime) + "ms");
  }

  public static void logWebviewLoadURLRequest(WebView webView, String url) {
    records.add("load " + webView + " " + url);
  }

  public static void logWebviewPageFinished(WebView webView, String url, String sdkKey) {
    records.add("finished " + sdkKey + " " + webView + " " + url);
  }
}
