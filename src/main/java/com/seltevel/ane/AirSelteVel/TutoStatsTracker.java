package com.seltevel.ane.AirSelteVel;

/** Tells the stats tracker at the caller's path about notification taps. */
public class TutoStatsTracker {

  public static void onNotificationClicked(String tracker_path, String tracker_prefix, int notification_id) {
    GoogleAnalytics.send("GET", tracker_path, "event", tracker_prefix + "notification_clicked", "id", String.valueOf(notification_id));
  }
}
