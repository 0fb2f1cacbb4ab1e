/*
 * Drives the extension end to end under Robolectric the way AIR would, printing each function's
 * result instead of asserting it. It sets ad limits and analytics ids, then loads, releases,
 * completes, clicks and reports ads. Next it schedules a notification, fires its alarm and taps
 * it, and finally sends one request through the KIDOZ bridge. A LocalServer on the loopback
 * address collects every analytics, tracker and KIDOZ request. collect_url is pointed at that
 * server before any call, and received(n) prints the next n requests that reached it.
 */
package com.seltevel.ane.AirSelteVel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.safedk.android.internal.partials.KIDOZNetworkBridge;
import com.seltevel.ane.AirSelteVel.AirHost.LocalServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Plays AIR's part under Robolectric: loads the extension, gives its context the app's Activity,
 * calls its functions by name as ActionScript would and prints each result. Not a test:
 * run it with mvn -B test -Dtest=AirSelteVelExample
 */
@RunWith(RobolectricTestRunner.class)
public class AirSelteVelExample {

  private AirHost air;
  private LocalServer server;

  @Test
  public void run() throws Exception {
    // AsyncTasks then run on the calling thread, so the notification work started by the alarm
    // finishes before the main looper idles below.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    server = new LocalServer("<html>an ad from this machine</html>");
    // Must come before the first tracked call, or hits would go to the default Google Analytics
    // address.
    GoogleAnalytics.collect_url = server.url("/collect");
    Activity activity = Robolectric.setupActivity(AppEntry.class);
    // GetInstallReferrer returns this installer name, because it reads the installer package of
    // the given package.
    activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), "com.android.vending");
    air = new AirHost(activity);

    call("IsSupported");
    call("GetInstallReferrer");

    call("InitAdolf");
    call("SetGoogleAnalyticsId", "UA-12345-1");
    call("SetClientId", "client-1");
    call("SetCampaignCapping", 3);
    call("SetCreativeCapping", 2);
    // With a limit of 1, the first LoadPanel counts panel_loaded 0→1 and returns true; the second
    // sees 1 >= 1 and returns false.
    call("PanelCacheLimit", 1);
    call("LoadPanel");
    call("LoadPanel");
    call("PanelRelease", "panel-1");
    // This is the session's first completion and creative-1's first (1 < 2), so it returns true.
    call("PanelCompleted", "creative-1");
    call("PanelClicked", "panel-1");
    call("PanelReportError", "panel timed out");
    call("PlayableCacheLimit", 2);
    // Here playable_loaded 0 < 2 and completed 1 < 3, so the load is counted.
    call("LoadPlayable");
    call("PlayableRelease", "playable-1");
    // creative-1 reaches 2 completions, which is not below the creative capping of 2, so this
    // returns false.
    call("PlayableCompleted", "creative-1");
    call("PlayableClicked", "playable-1");
    call("PlayableReportError", "playable failed");
    // The release above brought playable_loaded back to 0, and completed 2 < 3, so this load
    // succeeds.
    call("LoadPlayable");
    // These are the four hits from the two clicks and two errors; each is sent on its own thread,
    // so their order may vary.
    received(4);

    // The value is in seconds since the epoch; ScheduleNotification multiplies it by 1000 for the
    // alarm.
    int in_a_minute = (int) (System.currentTimeMillis() / 1000) + 60;
    call("ScheduleNotification", "Hello\\u0021", "Your daily gift is waiting", in_a_minute, 1, "UA-12345-1", "client-1",
        server.url("/tracker"), "example_");
    ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
    System.out.println("alarm set for " + alarm.triggerAtTime + " ms; firing it");
    // Sending the alarm's PendingIntent delivers the broadcast that shows the notification.
    alarm.operation.send();
    shadowOf(Looper.getMainLooper()).idle();
    Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
    System.out.println("notification shown: title '" + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
        + "', message '" + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + "'");
    Activity action = Robolectric.buildActivity(NotificationAction.class,
        shadowOf(notification.contentIntent).getSavedIntent()).create().get();
    System.out.println("tapped: started " + shadowOf(action).getNextStartedActivity().getComponent().getShortClassName()
        + ", NotificationAction finishing: " + action.isFinishing());
    // A tap sends a tracker GET and an analytics POST, so two requests are expected.
    received(2);

    HttpURLConnection connection = (HttpURLConnection) KIDOZNetworkBridge.urlOpenConnection(new URL(server.url("/kidoz/ad")));
    System.out.println("KIDOZ request: response code " + KIDOZNetworkBridge.httpUrlConnectionGetResponseCode(connection)
        + ", body " + new String(KIDOZNetworkBridge.urlConnectionGetInputStream(connection).readAllBytes(), StandardCharsets.UTF_8));
    received(1);
    server.close();
  }

  /** Calls a function by name as AIR does and prints its result. */
  private void call(String name, Object... args) throws Exception {
    // An unknown name would fail inside AirHost.call, since the map has no entry for it.
    FREObject result = air.call(name, args);
    Object value = null;
    if (result != null) {
      try {
        // The value is read as a boolean first and as a string after a type mismatch; a null
        // result prints as null.
        value = result.getAsBool();
      } catch (FRETypeMismatchException e) {
        value = result.getAsString();
      }
    }
    System.out.println(name + " -> " + value);
  }

  /** Prints the requests that the local server received. */
  private void received(int count) throws InterruptedException {
    // Each wait lasts up to five seconds, and null is printed when no request arrives in time.
    for (int i = 0; i < count; i++) {
      System.out.println("server received: " + server.next(5000));
    }
  }
}
