/*
 * Forwards a single integer from the AIR caller to NativeCalls.SetCampaignCapping with the
 * application context and returns the wrapped result, or null on failure.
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

public class SetCampaignCappingFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Activity activity = context.getActivity();
		Context _context = activity.getApplicationContext();
		FREObject object = null;

		try {
			// A non-integer first argument throws FRETypeMismatchException; each caught exception
			// is discarded and object stays null.
			int _campaign_capping = args[0].getAsInt();
			object = FREObject.newObject(NativeCalls.SetCampaignCapping(_context, _campaign_capping));
		} catch (FREWrongThreadException e) {
		} catch (IllegalStateException e) {
		} catch (FREInvalidObjectException e) {
		} catch (FRETypeMismatchException e) {
		}

		return object;
	}
}
