/*
 * Forwards an ActionScript call to NativeCalls.LoadPlayable with the application context and
 * returns its wrapped result; any ActionScript arguments are ignored.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.app.Activity;
import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.seltevel.ane.AirSelteVel.NativeCalls;

/**
 * LoadPlayable FREFunction
 */
public class LoadPlayableFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Activity activity = context.getActivity();
		Context appContext = activity.getApplicationContext();

		// Returned as null when wrapping throws FREWrongThreadException, which is swallowed
		// without logging.
		FREObject result = null;
		try {
			result = FREObject.newObject(NativeCalls.LoadPlayable(appContext));
		} catch (FREWrongThreadException e) {
		} 
		
		return result;
	}

}
