/*
 * Reads eight positional arguments from the AIR caller and schedules a notification through
 * NativeCalls.ScheduleNotification, returning its wrapped result, or null when any argument can't
 * be read or wrapped.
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

public class ScheduleNotificationFunction implements FREFunction {

	@Override      
	public FREObject call(FREContext context, FREObject[] args) {
	    Activity _activity = context.getActivity();
		Context _context = _activity.getApplicationContext();
        
		// Arguments must arrive as title, message, timestamp, id, then four strings; the call
		// below reorders them, passing id ahead of title.
		try {
		    String _title = args[0].getAsString();
			String _message = args[1].getAsString();
		    int _timestamp = args[2].getAsInt();
			int _id = args[3].getAsInt();	 
			String _ga_id = args[4].getAsString(); 
			String _cid = args[5].getAsString(); 
			String _tracker_path = args[6].getAsString(); 
			String _tracker_prefix = args[7].getAsString();

			// Both the application context and the activity itself are passed on.
			return FREObject.newObject(NativeCalls.ScheduleNotification(_context, _activity, _id, _title, _message, _timestamp, _ga_id, _cid, _tracker_path, _tracker_prefix));
		} 
		catch (FREWrongThreadException e) {} 
	  	catch (IllegalStateException e) { e.printStackTrace(); } 
		catch (FRETypeMismatchException e) { e.printStackTrace(); }
		catch (FREInvalidObjectException e) { e.printStackTrace(); }
	       
	    return null;
	}
}
