/*
 * Forwards an ActionScript call to NativeCalls.InitAdolf with the application context and wraps
 * its return value as an FREObject for the caller.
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
 * InitAdolf FREFunction
 */
public class InitAdolfFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Activity activity = context.getActivity();
		Context appContext = activity.getApplicationContext();

		// Stays null if wrapping fails, either off the runtime thread or with an illegal state,
		// and ActionScript then receives null.
		FREObject result = null;
		try {
			result = FREObject.newObject(NativeCalls.InitAdolf(appContext));
		} catch (FREWrongThreadException e) {
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} 
		
		return result;
	}

}
