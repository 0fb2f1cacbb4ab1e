package com.seltevel.ane.AirSelteVel.utils;

import android.content.Context;

public class Data {

  /** The id of the last notification that was tapped. */
  public static int notification_id;

  /** The id of the app's resource of that name and type, or 0 when it has none. */
  public static int getResource(Context context, String name, String type) {
    return context.getResources().getIdentifier(name, type, getBundleID(context));
  }

  public static String getBundleID(Context context) {
    return context.getPackageName();
  }
}
