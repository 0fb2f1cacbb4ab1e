/*
 * Bridges an ActionScript call to NativeCalls.SetClientId. It reads the first argument as a
 * string, passes it with the application context to the native call, and wraps the native result
 * back into an FREObject for the caller.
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

public class SetClientIdFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject returnFREObj = null;
		Activity act = context.getActivity();
		Context ctx = act.getApplicationContext();
		try {
			// Requires at least one argument. A non-string value raises FRETypeMismatchException,
			// which is swallowed, so the result stays null.
			String _client_id = args[0].getAsString();
			returnFREObj = FREObject.newObject(NativeCalls.SetClientId(ctx, _client_id));
		} catch (FREWrongThreadException e) {
			
		} catch (IllegalStateException e) {
			// Only this exception type is printed; every other caught exception is silently
			// ignored.
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
		} catch (FRETypeMismatchException e) {
		}
		return returnFREObj;

	}

}
