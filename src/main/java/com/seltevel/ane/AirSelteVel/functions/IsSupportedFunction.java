/*
 * Answers an ActionScript support check by always wrapping true, without touching NativeCalls or
 * the activity.
 */
package com.seltevel.ane.AirSelteVel.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.seltevel.ane.AirSelteVel.utils.Logger;

/**
 *  IsSupported FREFunction
 */
public class IsSupportedFunction implements FREFunction {

    /**
     * Only used to label the log message written when wrapping the answer fails.
     */
    public static final String function_name = "IsSupported";

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // Returned as null only when newObject throws because it was called off the runtime
        // thread.
        FREObject result = null;
        try {
            result = FREObject.newObject(true);
        } catch (FREWrongThreadException e) {
            Logger.d("AirSelteVel", "IsSupportedFunction:" + function_name + " " + e.getMessage());
        }

        return result;
    }

}
