/*
 * Checks NativeCalls's ad counting through AirHost: cache limits per kind, the campaign capping
 * that applies to both kinds, and the creative capping for each creative. It also checks that
 * clicks and errors reach analytics only once an analytics id is stored. A limit that is never set
 * reads as Integer.MAX_VALUE, meaning no limit.
 */
package com.seltevel.ane.AirSelteVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.seltevel.ane.AirSelteVel.AirHost.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

  private final AirHost air = new AirHost(Robolectric.setupActivity(AppEntry.class));

  @Test
  public void panelsLoadUpToTheCacheLimitAndAReleaseMakesRoom() throws Exception {
    assertTrue(air.bool("InitAdolf"));
    assertTrue(air.bool("PanelCacheLimit", 1));
    assertTrue(air.bool("LoadPanel"));
    // Here panel_loaded 1 >= limit 1, so the load is refused.
    assertFalse(air.bool("LoadPanel"));
    // The release brings panel_loaded from 1 to 0, which makes room for the next load.
    assertTrue(air.bool("PanelRelease", "panel-1"));
    assertTrue(air.bool("LoadPanel"));
  }

  @Test
  public void playablesLoadNothingAtALimitOfZeroAndReleaseOnlyWhatIsLoaded() throws Exception {
    assertTrue(air.bool("PlayableCacheLimit", 0));
    // With a limit of 0, the check 0 >= 0 refuses even the first load.
    assertFalse(air.bool("LoadPlayable"));
    assertTrue(air.bool("PlayableCacheLimit", 1));
    assertTrue(air.bool("LoadPlayable"));
    assertTrue(air.bool("PlayableRelease", "playable-1"));
    // At 0 loaded there is nothing to release, so the call returns false.
    assertFalse(air.bool("PlayableRelease", "playable-1"));
  }

  @Test
  public void aReachedCampaignCappingRefusesLoadsOfBothKindsUntilANewSession() throws Exception {
    assertTrue(air.bool("SetCampaignCapping", 1));
    assertTrue(air.bool("LoadPanel"));
    // Its result is ignored; what matters is that the session's completed count reaches 1, equal
    // to the capping.
    air.bool("PanelCompleted", "creative-1");
    assertFalse(air.bool("LoadPanel"));
    // The completed count is shared by both kinds, so playables are refused too.
    assertFalse(air.bool("LoadPlayable"));
    // This clears the session counts but keeps the capping setting, so loads are allowed again.
    assertTrue(air.bool("InitAdolf"));
    assertTrue(air.bool("LoadPlayable"));
  }

  @Test
  public void completionsTurnFalseAtTheCreativeCappingForThatCreativeOnly() throws Exception {
    assertTrue(air.bool("SetCreativeCapping", 2));
    assertTrue(air.bool("PlayableCompleted", "creative-1"));
    // creative-1's second completion gives 2, which is not below 2.
    assertFalse(air.bool("PlayableCompleted", "creative-1"));
    // creative-2 has its own counter, so its first completion is still under the capping.
    assertTrue(air.bool("PanelCompleted", "creative-2"));
  }

  @Test
  public void clicksAndErrorsAreTrackedWithTheStoredIdsOnlyOnceAnAnalyticsIdIsStored() throws Exception {
    try (LocalServer server = new LocalServer("")) {
      GoogleAnalytics.collect_url = server.url("/collect");
      assertTrue(air.bool("SetClientId", "client 7"));
      // With no analytics id stored, the call returns false and sends nothing, which the 300 ms
      // wait confirms.
      assertFalse(air.bool("PanelClicked", "panel-1"));
      assertNull(server.next(300));
      assertTrue(air.bool("SetGoogleAnalyticsId", "UA-1-1"));
      assertTrue(air.bool("PanelClicked", "panel-1"));
      // URLEncoder turns the space in "client 7" into '+', and the form pairs keep their fixed
      // order.
      assertEquals("POST /collect v=1&tid=UA-1-1&cid=client+7&t=event&ec=panel&ea=clicked&el=panel-1", server.next(5000));
      assertTrue(air.bool("PlayableReportError", "no fill"));
      assertEquals("POST /collect v=1&tid=UA-1-1&cid=client+7&t=event&ec=playable&ea=error&el=no+fill", server.next(5000));
    }
  }
}
