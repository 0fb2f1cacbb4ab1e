// Stand-in for SafeDK's runtime (com.safedk.android), which can't be had here.
package com.safedk.android.analytics;

import com.safedk.android.utils.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Times SDK calls: a stopMeasure pairs with the startMeasure of the same method key. */
public class StartTimeStats {

  private static final StartTimeStats instance = new StartTimeStats();

  private final Map<String, Long> starts = new ConcurrentHashMap<>();

  public static StartTimeStats getInstance() {
    return instance;
  }

  public void startMeasure(String sdkPackage, String methodKey) {
    starts.put(methodKey, System.nanoTime());
  }

  public void stopMeasure(String methodKey) {
    Long start = starts.remove(methodKey);
    if (start != null) {
      Logger.d("StartTimeStats " + methodKey + " " + (System.nanoTime() - start) / 1000 + "us");
    }
  }
}
