/*
 * Checks that the context exposes exactly the expected function names and that IsSupported returns
 * true. It also checks that GetInstallReferrer returns the installer set on the package manager,
 * and that an int argument given as a string yields a null result.
 */
package com.seltevel.ane.AirSelteVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {

  private final Activity activity = Robolectric.setupActivity(AppEntry.class);
  private final AirHost air = new AirHost(activity);

  @Test
  public void contextHoldsEveryFunctionByNameAndIsSupported() throws Exception {
    // Comparing sets checks that the names match exactly, with nothing missing and nothing extra.
    assertEquals(new HashSet<>(Arrays.asList("IsSupported", "GetInstallReferrer", "InitAdolf",
        "PanelCacheLimit", "LoadPanel", "PanelRelease", "PanelCompleted", "PanelClicked", "PanelReportError",
        "PlayableCacheLimit", "LoadPlayable", "PlayableRelease", "PlayableCompleted", "PlayableClicked",
        "PlayableReportError", "SetCampaignCapping", "SetCreativeCapping", "SetClientId", "SetGoogleAnalyticsId",
        "ScheduleNotification")), air.functions.keySet());
    assertTrue(air.bool("IsSupported"));
  }

  @Test
  public void installReferrerIsTheAppsInstaller() throws Exception {
    // Any installer name works, because the function only passes through what the package manager
    // returns.
    activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), "com.example.store");
    assertEquals("com.example.store", air.call("GetInstallReferrer").getAsString());
  }

  @Test
  public void aStringWhereAnIntIsReadGivesNull() throws Exception {
    // A string where an int is read makes the function return null rather than a boolean.
    assertNull(air.call("PanelCacheLimit", "one"));
    assertNull(air.call("PlayableCacheLimit", "one"));
  }
}
