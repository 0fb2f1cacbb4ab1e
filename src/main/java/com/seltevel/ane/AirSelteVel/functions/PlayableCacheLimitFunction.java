/*
 * Forwards an integer from ActionScript to NativeCalls.PlayableCacheLimit and returns the boolean
 * it yields as an FREObject. call() obtains the application Context through the host Activity,
 * reads the first argument as an int, and wraps the native result. The static helpers each run one
 * FRE call under SafeDK logging and timing. When the SDK is reported disabled, they return a
 * placeholder instead.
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

public class PlayableCacheLimitFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Activity ac = safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(context);
		// Only the application Context is handed to NativeCalls. This runs before the try, so an
		// exception here is not caught.
		Context ctx = ac.getApplicationContext();
		// Null marks failure: it survives any of the four caught exceptions, or a null from the
		// newObject helper.
		FREObject rc = null;
		try {
			// args[0] must convert to an int. Otherwise getAsInt throws FRETypeMismatchException,
			// and the call returns null.
			int _limit = safedk_FREObject_getAsInt_bb7927654342ce905d3570b56b8cf8b8(args[0]);
			// For example, with the SDK disabled the int helper yields 0, so NativeCalls is called
			// with a limit of 0.
			rc = safedk_FREObject_newObject_59fb575316a2297cb5f184b4fcb607ce(NativeCalls.PlayableCacheLimit(ctx, _limit));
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
		if (!DexBridge.isSDKEnabled("com.adobe")) {
			return (Activity) DexBridge.generateEmptyObject("Landroid/app/Activity;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
		Activity activity = freContext.getActivity();
		instance.stopMeasure("Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
		return activity;
	}

	// SafeDK-measured call; yields 0 when the Adobe SDK is disabled.
	public static int safedk_FREObject_getAsInt_bb7927654342ce905d3570b56b8cf8b8(FREObject freObject)
			throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException, IllegalStateException {
		Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsInt()I");
		// Returns 0 rather than a placeholder object because int is a primitive. The log above is
		// still written.
		if (!DexBridge.isSDKEnabled("com.adobe")) {
			return 0;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->getAsInt()I");
		// If getAsInt throws, the measure is left open and the exception reaches call().
		int asInt = freObject.getAsInt();
		instance.stopMeasure("Lcom/adobe/fre/FREObject;->getAsInt()I");
		return asInt;
	}

	// SafeDK-measured call; yields null when the Adobe SDK is disabled.
	public static FREObject safedk_FREObject_newObject_59fb575316a2297cb5f184b4fcb607ce(boolean value)
			throws FREWrongThreadException {
		Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->newObject(Z)Lcom/adobe/fre/FREObject;");
		if (!DexBridge.isSDKEnabled("com.adobe")) {
			// Null here means call() returns null even though PlayableCacheLimit has already run.
			return null;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->newObject(Z)Lcom/adobe/fre/FREObject;");
		FREObject object = FREObject.newObject(value);
		instance.stopMeasure("Lcom/adobe/fre/FREObject;->newObject(Z)Lcom/adobe/fre/FREObject;");
		return object;
	}
}
