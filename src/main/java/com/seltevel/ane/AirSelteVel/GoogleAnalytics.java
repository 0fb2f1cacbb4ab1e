package com.seltevel.ane.AirSelteVel;

import com.seltevel.ane.AirSelteVel.utils.Logger;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** Sends Google Analytics event hits by the Measurement Protocol. */
public class GoogleAnalytics {

  /** Where the hits go; a run or test may point it at a server of its own. */
  public static String collect_url = "https://www.google-analytics.com/collect";

  public static void TrackNotificationClicked(String ga_id, int notification_id, String cid) {
    TrackEvent(ga_id, cid, "notification", "clicked", String.valueOf(notification_id));
  }

  public static void TrackEvent(String ga_id, String cid, String category, String action, String label) {
    send("POST", collect_url, "v", "1", "tid", ga_id, "cid", cid, "t", "event", "ec", category, "ea", action, "el", label);
  }

  /**
   * Sends the form of name/value pairs off the calling thread, as a POST body or a GET query; a
   * failed send, a missing value among them, is logged.
   */
  static void send(final String method, final String url, final String... pairs) {
    new Thread(() -> {
      try {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
          form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        boolean post = "POST".equals(method);
        HttpURLConnection connection = (HttpURLConnection) new URL(post ? url : url + "?" + form).openConnection();
        if (post) {
          connection.setDoOutput(true);
          connection.getOutputStream().write(form.toString().getBytes("UTF-8"));
        }
        Logger.d("AirSelteVel", "GoogleAnalytics: " + method + " " + url + " " + connection.getResponseCode());
        connection.disconnect();
      } catch (Exception e) {
        Logger.d("AirSelteVel", "GoogleAnalytics: " + method + " " + url + " failed: " + e);
      }
    }).start();
  }
}
