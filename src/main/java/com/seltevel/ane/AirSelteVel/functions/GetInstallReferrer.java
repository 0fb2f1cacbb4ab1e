/*
 * Bridges an ActionScript call to NativeCalls.GetAppReferrer, passing the application context and
 * this app's package name, logging both values and returning the result to ActionScript as a
 * string.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.app.Activity;
import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.seltevel.ane.AirSelteVel.NativeCalls;
import com.seltevel.ane.AirSelteVel.utils.Logger;

public class GetInstallReferrer implements FREFunction {

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
        Activity activity = freContext.getActivity();
        Context appContext = activity.getApplicationContext();

        try {
            String _app_name = activity.getPackageName();

            Logger.d("AirSelteVel", "GetInstallReferrer: _app_name " + _app_name);

            // String.valueOf turns whatever the native call returns into text before it is
            // wrapped, so the caller always gets a string on success.
            String _app_referrer = String.valueOf(NativeCalls.GetAppReferrer(appContext,_app_name));

            Logger.d("AirSelteVel", "GetInstallReferrer: _app_referrer: "+_app_referrer);

            return FREObject.newObject(_app_referrer);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        }


        // Reached only after a caught exception has been printed, so ActionScript receives null
        // instead of a referrer string.
        return null;
    }
}
