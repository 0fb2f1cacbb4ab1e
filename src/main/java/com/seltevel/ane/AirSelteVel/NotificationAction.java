/*
 * Handles a tap on a notification. It reads the id and tracking extras from the launching Intent.
 * For id 1 it opens the package's AppEntry activity, and for id 2 it opens a market or web URL. It
 * then always closes itself with finish(). Tracking (Data.notification_id, TutoStatsTracker and
 * GoogleAnalytics) runs only after the id-specific step, so cases that break early record nothing.
 * The static wrappers at the end log each call before passing it on to the Intent or Activity
 * method.
 */
package com.seltevel.ane.AirSelteVel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.safedk.android.internal.DexBridge;
import com.seltevel.ane.AirSelteVel.utils.Data;
import com.seltevel.ane.AirSelteVel.utils.Logger;

import java.util.List;

public class NotificationAction extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.d("AirSelteVel", "NotificationAction:Notification clicked");
		super.onCreate(savedInstanceState);
		// -1 marks a missing "id" extra and falls to the default case; a null Intent yields 0 from
		// the wrapper, which also lands in the default case.
		int notification_id = safedk_Intent_getIntExtra_97da7053a853e359d46ad61039c31a36(getIntent(), "id", -1);
		final String ga_id = safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(getIntent(), "ga_id");
		final String cid = safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(getIntent(), "cid");
		final String tracker_path = safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(getIntent(), "tracker_path");
		final String tracker_prefix = safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(getIntent(), "tracker_prefix");
		Logger.d("AirSelteVel", "_notification_id "+notification_id);
		switch(notification_id){
			case 1:
				try {						
					// The target class is looked up by name as the package name plus ".AppEntry";
					// if the lookup or start fails, the exception is printed and tracking below
					// still runs.
					Intent intent = new Intent(NotificationAction.this, Class.forName(this.getPackageName()+".AppEntry"));
					safedk_NotificationAction_startActivity_094679d30a9a8be3bcb657e67c0beeb9(NotificationAction.this, intent);
				} catch (Exception e) {
					e.printStackTrace();
				}	
				Data.notification_id = notification_id;
				TutoStatsTracker.onNotificationClicked(tracker_path, tracker_prefix, notification_id);
				GoogleAnalytics.TrackNotificationClicked(ga_id, notification_id, cid);
				Logger.d("AirSelteVel", "NotificationAction:Notification inactive 24 hours clicked");
				break;
			case 2:
				String market_url = safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(getIntent(), "androidmarketurl");
				String web_url = safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(getIntent(), "androidweburl");
				// Without a market URL nothing is opened and the click is not tracked.
				if(market_url == null){
					break;
				}
				Intent intent;
				try{
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(market_url));
					// If nothing resolves the market URL, the web URL is tried, as when
					// startActivity throws ActivityNotFoundException.
					if(isCallable(intent) == false){
						throw new ActivityNotFoundException();
					}
					safedk_NotificationAction_startActivity_094679d30a9a8be3bcb657e67c0beeb9(NotificationAction.this, intent);
				} catch(ActivityNotFoundException anfe){
					// Each break inside this catch leaves the whole switch, so a missing or
					// unresolvable web URL also skips the tracking calls below.
					if(web_url == null){
						break;
					}
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(web_url));
					if(isCallable(intent) == false){
						break;
					}
					safedk_NotificationAction_startActivity_094679d30a9a8be3bcb657e67c0beeb9(NotificationAction.this, intent);
				}
				// Reached only after startActivity was called for either the market URL or the web
				// URL.
				Data.notification_id = notification_id;
				TutoStatsTracker.onNotificationClicked(tracker_path, tracker_prefix, notification_id);
				GoogleAnalytics.TrackNotificationClicked(ga_id, notification_id, cid);
				Logger.d("AirSelteVel", "NotificationAction:Notification app update clicked");
				break;
			default:
				Logger.d("AirSelteVel", "NotificationAction:No action taken");
				break;
		}
		Logger.d("AirSelteVel", "Finished");
		// Runs for every id, including unknown ones, so this activity never stays on screen.
		finish();
	}
	
	private boolean isCallable(Intent intent) {
		// MATCH_DEFAULT_ONLY counts only activities that accept the default category, which is
		// what startActivity with an implicit intent needs; an empty list means the intent cannot
		// be started.
		List<ResolveInfo> list = this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}
	
	// Safe methods

	public static int safedk_Intent_getIntExtra_97da7053a853e359d46ad61039c31a36(Intent intent, String name, int defaultExtra){
		com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getIntExtra(Ljava/lang/String;I)I");
		// A null Intent returns 0, not defaultExtra, so callers cannot tell it from a real extra
		// of 0.
		if(intent == null){
			return 0;
		}
		return intent.getIntExtra(name, defaultExtra);
	}
	
	public static String safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(Intent intent, String name){
		com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getStringExtra(Ljava/lang/String;)Ljava/lang/String;");
		if(intent == null){
			return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		}
		return intent.getStringExtra(name);
	}
	
	public static void safedk_NotificationAction_startActivity_094679d30a9a8be3bcb657e67c0beeb9( NotificationAction  notificationAction,Intent intent){
		com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seltevel/ane/AirSelteVel/NotificationAction;->startActivity(Landroid/content/Intent;)V");
		// A null intent is ignored rather than started, so no exception is thrown for it.
		if(intent == null){
			return;
		}
		notificationAction.startActivity(intent);
	}
	
}
