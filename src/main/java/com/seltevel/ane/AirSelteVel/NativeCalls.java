package com.seltevel.ane.AirSelteVel;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.seltevel.ane.AirSelteVel.utils.Logger;

/**
 * What the FREFunctions do. The settings and the session's counts live in SharedPreferences, so
 * that they outlast the process; a limit or capping not given yet is no limit.
 */
public class NativeCalls {

  private static SharedPreferences settings(Context context) {
    return context.getSharedPreferences("AirSelteVel.settings", Context.MODE_PRIVATE);
  }

  private static SharedPreferences session(Context context) {
    return context.getSharedPreferences("AirSelteVel.session", Context.MODE_PRIVATE);
  }

  private static int limit(Context context, String key) {
    return settings(context).getInt(key, Integer.MAX_VALUE);
  }

  public static String GetAppReferrer(Context context, String packageName) {
    return context.getPackageManager().getInstallerPackageName(packageName);
  }

  public static boolean SetClientId(Context context, String client_id) {
    return settings(context).edit().putString("client_id", client_id).commit();
  }

  public static boolean SetGoogleAnalyticsId(Context context, String ga_id) {
    return settings(context).edit().putString("ga_id", ga_id).commit();
  }

  public static boolean SetCampaignCapping(Context context, int campaign_capping) {
    return settings(context).edit().putInt("campaign_capping", campaign_capping).commit();
  }

  public static boolean SetCreativeCapping(Context context, int creative_capping) {
    return settings(context).edit().putInt("creative_capping", creative_capping).commit();
  }

  public static boolean PanelCacheLimit(Context context, int limit) {
    return settings(context).edit().putInt("panel_cache_limit", limit).commit();
  }

  public static boolean PlayableCacheLimit(Context context, int limit) {
    return settings(context).edit().putInt("playable_cache_limit", limit).commit();
  }

  /** Starts a new session: the loaded and completed counts of the last one are forgotten. */
  public static boolean InitAdolf(Context context) {
    return session(context).edit().clear().commit();
  }

  public static boolean LoadPanel(Context context) {
    return load(context, "panel");
  }

  public static boolean LoadPlayable(Context context) {
    return load(context, "playable");
  }

  /** Counts one more ad of the kind loaded while its cache limit and the campaign capping allow. */
  private static boolean load(Context context, String kind) {
    SharedPreferences session = session(context);
    int loaded = session.getInt(kind + "_loaded", 0);
    if (loaded >= limit(context, kind + "_cache_limit") || session.getInt("completed", 0) >= limit(context, "campaign_capping")) {
      return false;
    }
    return session.edit().putInt(kind + "_loaded", loaded + 1).commit();
  }

  public static boolean PanelRelease(Context context, String message) {
    return release(context, "panel", message);
  }

  public static boolean PlayableRelease(Context context, String message) {
    return release(context, "playable", message);
  }

  private static boolean release(Context context, String kind, String message) {
    Logger.d("AirSelteVel", "NativeCalls: " + kind + " released: " + message);
    SharedPreferences session = session(context);
    int loaded = session.getInt(kind + "_loaded", 0);
    return loaded > 0 && session.edit().putInt(kind + "_loaded", loaded - 1).commit();
  }

  public static boolean PanelCompleted(Context context, String creative) {
    return completed(context, creative);
  }

  public static boolean PlayableCompleted(Context context, String creative) {
    return completed(context, creative);
  }

  /** Counts a completion for the session and the creative; true while the creative is below its capping. */
  private static boolean completed(Context context, String creative) {
    SharedPreferences session = session(context);
    int creative_completed = session.getInt("creative_" + creative, 0) + 1;
    session.edit()
      .putInt("completed", session.getInt("completed", 0) + 1)
      .putInt("creative_" + creative, creative_completed)
      .commit();
    return creative_completed < limit(context, "creative_capping");
  }

  public static boolean PanelClicked(Context context, String message) {
    return track(context, "panel", "clicked", message);
  }

  public static boolean PlayableClicked(Context context, String message) {
    return track(context, "playable", "clicked", message);
  }

  public static boolean PanelReportError(Context context, String message) {
    return track(context, "panel", "error", message);
  }

  public static boolean PlayableReportError(Context context, String message) {
    return track(context, "playable", "error", message);
  }

  /** Tracks an ad event with the stored analytics and client ids; false, sending nothing, without an analytics id. */
  private static boolean track(Context context, String category, String action, String label) {
    SharedPreferences settings = settings(context);
    String ga_id = settings.getString("ga_id", null);
    if (ga_id == null) {
      return false;
    }
    GoogleAnalytics.TrackEvent(ga_id, settings.getString("client_id", null), category, action, label);
    return true;
  }

  /** Sets an alarm at the timestamp (seconds since the epoch) that shows the notification. */
  public static boolean ScheduleNotification(Context context, Activity activity, int id, String title, String message,
      int timestamp, String ga_id, String cid, String tracker_path, String tracker_prefix) {
    String package_name = activity.getPackageName();
    Intent intent = new Intent(context, NotificationReceiver.class);
    intent.putExtra("id", id);
    intent.putExtra("title", title);
    intent.putExtra("message", message);
    intent.putExtra("ga_id", ga_id);
    intent.putExtra("cid", cid);
    intent.putExtra("tracker_path", tracker_path);
    intent.putExtra("tracker_prefix", tracker_prefix);
    intent.putExtra("androidmarketurl", "market://details?id=" + package_name);
    intent.putExtra("androidweburl", "https://play.google.com/store/apps/details?id=" + package_name);
    // The id is the request code, so each id keeps its own alarm; a new one replaces its extras.
    PendingIntent alarm_intent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager alarm_manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    alarm_manager.set(AlarmManager.RTC_WAKEUP, timestamp * 1000L, alarm_intent);
    return true;
  }
}
