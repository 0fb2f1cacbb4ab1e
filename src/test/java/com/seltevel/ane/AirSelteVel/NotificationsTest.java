/*
 * Runs notifications end to end: the function schedules an alarm, the test fires it by sending its
 * PendingIntent, and the shown notification is read back. A tap is simulated by building
 * NotificationAction from the content intent's saved intent. Every test points GoogleAnalytics at
 * a fresh LocalServer, so tracker GETs and analytics POSTs can be read back with next().
 */
package com.seltevel.ane.AirSelteVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.seltevel.ane.AirSelteVel.AirHost.LocalServer;
import com.seltevel.ane.AirSelteVel.utils.Data;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

  /**
   * Both URLs are built from the app's package name the same way ScheduleNotification builds its
   * extras.
   */
  private static final String MARKET_URL = "market://details?id=com.seltevel.ane.AirSelteVel";
  private static final String WEB_URL = "https://play.google.com/store/apps/details?id=com.seltevel.ane.AirSelteVel";

  private final Activity activity = Robolectric.setupActivity(AppEntry.class);
  private final AirHost air = new AirHost(activity);
  private LocalServer server;

  @Before
  public void setUp() throws Exception {
    // AsyncTasks then run on the calling thread, so the notification exists once the main looper
    // has idled.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    server = new LocalServer("");
    GoogleAnalytics.collect_url = server.url("/collect");
  }

  @After
  public void tearDown() {
    server.close();
  }

  /** Schedules a notification through the function, fires its alarm and gives what it shows. */
  private Notification show(int id) throws Exception {
    // 1900000000 seconds times 1000L is 1900000000000 ms, the trigger time checked below; the
    // value still fits in the int argument.
    assertTrue(air.bool("ScheduleNotification", "Hi\\u0021 there", "Caf\\u00e9 opens", 1900000000, id, "UA-1-1",
        "client-7", server.url("/track"), "game_"));
    AlarmManager alarms = activity.getSystemService(AlarmManager.class);
    List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
    // Each test schedules exactly one alarm, since show() is called once per test.
    assertEquals(1, scheduled.size());
    assertEquals(AlarmManager.RTC_WAKEUP, scheduled.get(0).type);
    assertEquals(1900000000 * 1000L, scheduled.get(0).triggerAtTime);
    scheduled.get(0).operation.send();
    shadowOf(Looper.getMainLooper()).idle();
    List<Notification> shown = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
    assertEquals(1, shown.size());
    return shown.get(0);
  }

  private Activity tap(Intent intent) {
    Activity action = Robolectric.buildActivity(NotificationAction.class, intent).create().get();
    assertTrue(action.isFinishing());
    return action;
  }

  private void assertClickTracked(int id) throws Exception {
    // Each send runs on its own thread, so the two hits are compared without regard to order.
    List<String> hits = Arrays.asList(server.next(5000), server.next(5000));
    // A GET has an empty body, which leaves a trailing space in the "METHOD uri body" record.
    assertTrue(hits.toString(), hits.contains("GET /track?event=game_notification_clicked&id=" + id + " "));
    assertTrue(hits.toString(), hits.contains("POST /collect v=1&tid=UA-1-1&cid=client-7&t=event&ec=notification&ea=clicked&el=" + id));
  }

  /**
   * Registers an activity that resolves a VIEW intent for this URL, so a tap can open it.
   */
  private void storeApp(String url) {
    ResolveInfo app = new ResolveInfo();
    app.activityInfo = new ActivityInfo();
    app.activityInfo.packageName = "com.example.store";
    app.activityInfo.name = "com.example.store.Page";
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), app);
  }

  @Test
  public void scheduledNotificationShowsAtItsTimeDecoded() throws Exception {
    Notification notification = show(1);
    // The escape is decoded, and the shown title ends with a space.
    assertEquals("Hi! there ", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals("Café opens ", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    assertEquals(Data.getResource(activity, "default_small_icon", "drawable"), notification.getSmallIcon().getResId());
  }

  @Test
  public void tapOnIdOneOpensTheAppAndTracksTheClick() throws Exception {
    Activity action = tap(shadowOf(show(1).contentIntent).getSavedIntent());
    assertEquals(AppEntry.class.getName(), shadowOf(action).getNextStartedActivity().getComponent().getClassName());
    assertClickTracked(1);
  }

  @Test
  public void tapOnIdTwoOpensTheMarketUrlOrElseTheWebUrl() throws Exception {
    Intent intent = shadowOf(show(2).contentIntent).getSavedIntent();
    storeApp(WEB_URL);
    // Only the web URL resolves at this point, so the tap opens it.
    assertEquals(WEB_URL, shadowOf(tap(intent)).getNextStartedActivity().getDataString());
    assertClickTracked(2);
    storeApp(MARKET_URL);
    // Once the market URL also resolves, the tap opens it in preference to the web URL.
    assertEquals(MARKET_URL, shadowOf(tap(intent)).getNextStartedActivity().getDataString());
  }

  @Test
  public void tapOnIdTwoWithoutAMarketUrlOpensNothingAndFinishes() throws Exception {
    // This intent has id 2 but no market URL extra, so nothing starts and no request is sent
    // within 300 ms.
    Activity action = tap(new Intent(activity, NotificationAction.class).putExtra("id", 2));
    assertNull(shadowOf(action).getNextStartedActivity());
    assertNull(server.next(300));
  }
}
