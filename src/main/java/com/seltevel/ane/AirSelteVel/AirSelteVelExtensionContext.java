/*
 * Gives AIR the table it uses to call into this native code: each ActionScript function name maps
 * to the FREFunction that handles it. AIR, or AirHost in the tests, calls getFunctions and then
 * invokes a function by that exact, case-sensitive name, passing this context. The context keeps
 * the Activity that AirHost sets on it before any call. The map holds the twenty names that
 * ExtensionTest compares against.
 */
package com.seltevel.ane.AirSelteVel;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.seltevel.ane.AirSelteVel.functions.GetInstallReferrer;
import com.seltevel.ane.AirSelteVel.functions.InitAdolfFunction;
import com.seltevel.ane.AirSelteVel.functions.IsSupportedFunction;
import com.seltevel.ane.AirSelteVel.functions.LoadPanelFunction;
import com.seltevel.ane.AirSelteVel.functions.LoadPlayableFunction;
import com.seltevel.ane.AirSelteVel.functions.PanelCacheLimitFunction;
import com.seltevel.ane.AirSelteVel.functions.PanelClickedFunction;
import com.seltevel.ane.AirSelteVel.functions.PanelCompletedFunction;
import com.seltevel.ane.AirSelteVel.functions.PanelReleaseFunction;
import com.seltevel.ane.AirSelteVel.functions.PanelReportErrorFunction;
import com.seltevel.ane.AirSelteVel.functions.PlayableCacheLimitFunction;
import com.seltevel.ane.AirSelteVel.functions.PlayableClickedFunction;
import com.seltevel.ane.AirSelteVel.functions.PlayableCompletedFunction;
import com.seltevel.ane.AirSelteVel.functions.PlayableReleaseFunction;
import com.seltevel.ane.AirSelteVel.functions.PlayableReportErrorFunction;
import com.seltevel.ane.AirSelteVel.functions.ScheduleNotificationFunction;
import com.seltevel.ane.AirSelteVel.functions.SetCampaignCappingFunction;
import com.seltevel.ane.AirSelteVel.functions.SetClientIdFunction;
import com.seltevel.ane.AirSelteVel.functions.SetCreativeCappingFunction;
import com.seltevel.ane.AirSelteVel.functions.SetGoogleAnalyticsIdFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * The context that AIR gets from AirSelteVelExtension; it holds every function by the name that
 * ActionScript calls it with.
 */
public class AirSelteVelExtensionContext extends FREContext {

  /**
   * A new map with new function objects is built on every call; AirHost calls this once and keeps
   * the map it gets back.
   */
  @Override
  public Map<String, FREFunction> getFunctions() {
    Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
    // The key comes from the function class's own constant, which ExtensionTest expects to equal
    // "IsSupported".
    functions.put(IsSupportedFunction.function_name, new IsSupportedFunction());
    functions.put("GetInstallReferrer", new GetInstallReferrer());
    functions.put("InitAdolf", new InitAdolfFunction());
    // The limit argument is read as an int; ExtensionTest shows that passing a string makes the
    // call return null.
    functions.put("PanelCacheLimit", new PanelCacheLimitFunction());
    functions.put("LoadPanel", new LoadPanelFunction());
    functions.put("PanelRelease", new PanelReleaseFunction());
    functions.put("PanelCompleted", new PanelCompletedFunction());
    functions.put("PanelClicked", new PanelClickedFunction());
    functions.put("PanelReportError", new PanelReportErrorFunction());
    functions.put("PlayableCacheLimit", new PlayableCacheLimitFunction());
    // Loads are refused once the cache limit of their kind is reached or once the session's
    // completions reach the campaign capping.
    functions.put("LoadPlayable", new LoadPlayableFunction());
    functions.put("PlayableRelease", new PlayableReleaseFunction());
    functions.put("PlayableCompleted", new PlayableCompletedFunction());
    functions.put("PlayableClicked", new PlayableClickedFunction());
    functions.put("PlayableReportError", new PlayableReportErrorFunction());
    functions.put("SetCampaignCapping", new SetCampaignCappingFunction());
    functions.put("SetCreativeCapping", new SetCreativeCappingFunction());
    functions.put("SetClientId", new SetClientIdFunction());
    functions.put("SetGoogleAnalyticsId", new SetGoogleAnalyticsIdFunction());
    // Arguments are passed in the order title, message, timestamp, id, analytics id, client id,
    // tracker path, event prefix, as NotificationsTest and the example pass them.
    functions.put("ScheduleNotification", new ScheduleNotificationFunction());
    return functions;
  }

  /**
   * The context holds no fields of its own, so there is nothing to release.
   */
  @Override
  public void dispose() {
  }
}
