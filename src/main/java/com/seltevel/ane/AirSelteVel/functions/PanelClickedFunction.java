/*
 * Reads a message string from the first ActionScript argument and forwards it, with the
 * application context, to NativeCalls.PanelClicked, returning the wrapped result.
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
 * PanelClicked FREFunction
 */
public class PanelClickedFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Activity activity = context.getActivity();
		Context appContext = activity.getApplicationContext();

		// Every caught exception is swallowed silently, leaving this null as the value
		// ActionScript receives.
		FREObject result = null;
		try {
			// The first argument must be an ActionScript String; a number or other type raises
			// FRETypeMismatchException and skips the native call.
			String _message = args[0].getAsString();
			result = FREObject.newObject(NativeCalls.PanelClicked(appContext, _message));
		} catch (FREWrongThreadException e) {
		} catch (IllegalStateException e) {
		} catch (FRETypeMismatchException e) {
		} catch (FREInvalidObjectException e) {
		}
		
		return result;
	}

}
