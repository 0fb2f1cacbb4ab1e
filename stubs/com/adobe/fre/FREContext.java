// Stand-in for the Adobe AIR runtime's Java API (com.adobe.fre), which can't be had here.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

/** An extension's context: AIR hands it the app's Activity and calls its functions by name. */
public abstract class FREContext {

  private Activity activity;

  public Activity getActivity() {
    return activity;
  }

  /** The host's part: AIR gives the context the Activity that it runs in. */
  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  public abstract Map<String, FREFunction> getFunctions();

  public abstract void dispose();
}
