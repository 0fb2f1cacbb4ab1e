package com.seltevel.ane.AirSelteVel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives a scheduled notification's alarm and shows the notification. */
public class NotificationReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    new CreateNotificationTask(context, intent).execute();
  }
}
