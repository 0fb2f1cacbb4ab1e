// Stand-in for SafeDK's runtime (com.safedk.android), which can't be had here.
package com.safedk.android.analytics.brandsafety.creatives;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Sees the SDKs' creatives: hands the streams back unchanged and records what it saw. */
public class CreativeInfoManager {

  /** What it saw, one line each. */
  public static final List<String> records = new CopyOnWriteArrayList<>();

  public static InputStream a(String sdkKey, String url, InputStream input, Map<String, List<String>> headers) {
    records.add("response " + sdkKey + " " + url + " " + headers.get("Content-Type"));
    return input;
  }

  public static OutputStream a(String sdkKey, String url, OutputStream output) {
    records.add("request " + sdkKey + " " + url);
    return output;
  }

  public static void a(String sdkKey, String url) {
    records.add("response code " + sdkKey + " " + url);
  }

  public static void a(String data, String webView, String sdkKey) {
    records.add("data " + sdkKey + " " + webView + " " + data);
  }
}
