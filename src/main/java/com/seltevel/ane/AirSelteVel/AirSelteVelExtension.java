/*
 * Creates the extension context the AIR runtime requests and keeps the latest one in a static
 * field, reachable from anywhere in the extension.
 */
package com.seltevel.ane.AirSelteVel;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AirSelteVelExtension implements FREExtension {

  public static FREContext context;

  @Override
  public FREContext createContext(String ext_id) {
    AirSelteVelExtension.context = new AirSelteVelExtensionContext();
    return AirSelteVelExtension.context;
  }

  @Override
  public void dispose() {
  }

  @Override
  public void initialize() {
  }
}
