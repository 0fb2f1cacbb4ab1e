/*
 * Bridges an AIR native-extension call to NativeCalls.PlayableCompleted: the first argument is
 * read as a string and sent with the application context, and the result is wrapped for the
 * caller, or null when reading or wrapping fails.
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

public class PlayableCompletedFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Activity activity = context.getActivity();
		Context _context = activity.getApplicationContext();
		FREObject object = null;

		try {
			// Expects at least one argument; a non-string value throws FRETypeMismatchException,
			// which is swallowed below so object stays null.
			String _message = args[0].getAsString();
			object = FREObject.newObject(NativeCalls.PlayableCompleted(_context, _message));
		} catch (FREWrongThreadException e) {
		} catch (IllegalStateException e) {
		} catch (FRETypeMismatchException e) {
		} catch (FREInvalidObjectException e) {
		}

		return object;
	}
}
