/*
 * Passes a string identifier from ActionScript to NativeCalls.SetGoogleAnalyticsId, together with
 * the application context. The native result is returned to the caller as an FREObject.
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

public class SetGoogleAnalyticsIdFunction implements FREFunction 
{
	@Override
	public FREObject call(FREContext context, FREObject[] args) 
	{
		FREObject returnFREObj = null;
		Activity act = context.getActivity();
		Context ctx = act.getApplicationContext();
		try 
		{
			// Only the first argument is read. An empty argument array throws
			// ArrayIndexOutOfBoundsException, which none of the handlers below catch.
			String _google_analytics_id = args[0].getAsString();
			returnFREObj = FREObject.newObject(NativeCalls.SetGoogleAnalyticsId(ctx, _google_analytics_id));
		} 
		catch (FREWrongThreadException e) 
		{
		} catch (IllegalStateException e) 
		{
		} catch (FREInvalidObjectException e) 
		{
		} catch (FRETypeMismatchException e) 
		{
		}
		// This is null after any caught exception, because all four handlers have empty bodies, so
		// a failure cannot be told apart from a null result.
		return returnFREObj;

	}

}
