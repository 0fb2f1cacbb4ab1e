// Stand-in for SafeDK's runtime (com.safedk.android), which can't be had here.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

  public static void d(String message) {
    Log.d("SafeDK", message);
  }
}
