/*
 * Forwards an integer capping value from ActionScript to NativeCalls.SetCreativeCapping, along
 * with the application context. The native result is returned to the caller wrapped as an
 * FREObject.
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

public class SetCreativeCappingFunction implements FREFunction 
{
	@Override
	public FREObject call(FREContext context, FREObject[] args) 
	{
		FREObject returnFREObj = null;
		Activity act = context.getActivity();
		Context ctx = act.getApplicationContext();
		try
		{
			// The first argument must exist and convert to an int. A non-numeric value throws
			// FRETypeMismatchException, which is caught below and leaves the result null.
			int _creative_capping = args[0].getAsInt();
			returnFREObj = FREObject.newObject(NativeCalls.SetCreativeCapping(ctx, _creative_capping));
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
		// This stays null if any of the four caught exceptions occurred, because each handler is
		// empty, so the ActionScript side receives null instead of an error.
		return returnFREObj;
	}

}
