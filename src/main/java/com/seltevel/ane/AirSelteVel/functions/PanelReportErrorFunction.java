/*
 * Relays one ActionScript call to NativeCalls.PanelReportError and returns the boolean it yields,
 * wrapped as an FREObject. call() takes the host Activity's application Context and the first
 * argument as a string, then passes both to NativeCalls. Each static helper routes a single FRE
 * call through SafeDK, logging it and bracketing it with a timing measure. When the SDK is
 * reported disabled, a helper returns a placeholder without calling the FRE API.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.app.Activity;
import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.seltevel.ane.AirSelteVel.NativeCalls;

public class PanelReportErrorFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Activity ac = safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(context);
		// The application Context is passed on instead of the Activity. Because this line is
		// outside the try, its exceptions propagate to the caller.
		Context ctx = ac.getApplicationContext();
		// Starts as null and stays null for every handled failure, so callers must treat null as
		// "no result".
		FREObject rc = null;
		try {
			// Only the first argument is used. With no arguments, args[0] throws
			// ArrayIndexOutOfBoundsException, which is not among the caught types.
			String _message = safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(args[0]);
			// The native call happens whether or not the SDK is enabled. Only the wrapping of its
			// result depends on the check.
			rc = safedk_FREObject_newObject_59fb575316a2297cb5f184b4fcb607ce(NativeCalls.PanelReportError(ctx, _message));
		} catch (FREWrongThreadException e) {
			
		} catch (IllegalStateException e) {
			
		} catch (FRETypeMismatchException e) {
			
		} catch (FREInvalidObjectException e) {
			
		}
		return rc;
	}

	// SafeDK-measured call; yields an empty activity when the Adobe SDK is disabled.
	public static Activity safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(FREContext freContext) {
		Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
		// The log line precedes this check, so a disabled SDK still logs the attempted call.
		if (!DexBridge.isSDKEnabled("com.adobe")) {
			return (Activity) DexBridge.generateEmptyObject("Landroid/app/Activity;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
		Activity activity = freContext.getActivity();
		instance.stopMeasure("Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
		return activity;
	}

	// SafeDK-measured call; yields an empty string when the Adobe SDK is disabled.
	public static String safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(FREObject freObject)
			throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException, IllegalStateException {
		Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
		if (!DexBridge.isSDKEnabled("com.adobe")) {
			return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
		// Timing uses the same descriptor string as startMeasure above. If getAsString throws, the
		// stop below is skipped.
		String asString = freObject.getAsString();
		instance.stopMeasure("Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
		return asString;
	}

	// SafeDK-measured call; yields null when the Adobe SDK is disabled.
	public static FREObject safedk_FREObject_newObject_59fb575316a2297cb5f184b4fcb607ce(boolean value)
			throws FREWrongThreadException {
		Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->newObject(Z)Lcom/adobe/fre/FREObject;");
		if (!DexBridge.isSDKEnabled("com.adobe")) {
			// A disabled SDK yields null here, which call() returns unchanged as its result.
			return null;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->newObject(Z)Lcom/adobe/fre/FREObject;");
		FREObject object = FREObject.newObject(value);
		instance.stopMeasure("Lcom/adobe/fre/FREObject;->newObject(Z)Lcom/adobe/fre/FREObject;");
		return object;
	}
}
