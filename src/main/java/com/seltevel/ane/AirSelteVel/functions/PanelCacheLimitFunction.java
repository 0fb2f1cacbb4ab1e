/*
 * Reads an integer limit from the first ActionScript argument and forwards it, with the
 * application context, to NativeCalls.PanelCacheLimit, returning the wrapped result.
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
import com.seltevel.ane.AirSelteVel.NativeCalls;

/**
 * PanelCacheLimit FREFunction
 */
public class PanelCacheLimitFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Activity activity = context.getActivity();
		Context appContext = activity.getApplicationContext();

		// Every caught exception is swallowed silently, leaving this null as the value
		// ActionScript receives.
		FREObject result = null;
		try {
			// The first argument must be an ActionScript int; passing 5 calls
			// PanelCacheLimit(appContext, 5), while a non-numeric value raises
			// FRETypeMismatchException.
			int _limit = args[0].getAsInt();
			result = FREObject.newObject(NativeCalls.PanelCacheLimit(appContext, _limit));
		} catch (FREWrongThreadException e) {
		} catch (IllegalStateException e) {
		} catch (FRETypeMismatchException e) {
		} catch (FREInvalidObjectException e) {
		}
		
		return result;
	}

}
