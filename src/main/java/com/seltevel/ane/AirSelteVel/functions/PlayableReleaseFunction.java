/*
 * Forwards an AIR native-extension call to NativeCalls.PlayableRelease, passing the first argument
 * as a string together with the application context and handing the wrapped result back, or null
 * if anything fails.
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

public class PlayableReleaseFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Activity activity = context.getActivity();
		Context _context = activity.getApplicationContext();
		FREObject object = null;

		try {
			// Needs at least one argument; every caught exception is discarded without logging, so
			// the caller sees only a null return.
			String _message = args[0].getAsString();
			object = FREObject.newObject(NativeCalls.PlayableRelease(_context, _message));
		} catch (FREWrongThreadException e) {
		} catch (IllegalStateException e) {
		} catch (FRETypeMismatchException e) {
		} catch (FREInvalidObjectException e) {
		}

		return object;
	}
}
