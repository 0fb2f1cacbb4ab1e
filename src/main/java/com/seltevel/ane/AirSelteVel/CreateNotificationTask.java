/*
 * Builds and posts an Android notification from the extras of an incoming Intent. The background
 * step only returns a flag, and all the work runs in onPostExecute on the main thread. The extras
 * are copied onto an Intent for NotificationAction, which is wrapped in the PendingIntent fired on
 * tap. The title and message go through parseText, and the app icon is converted by
 * drawableToBitmap into the large icon.
 */
package com.seltevel.ane.AirSelteVel;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;

import com.seltevel.ane.AirSelteVel.utils.Data;
import com.seltevel.ane.AirSelteVel.utils.Logger;

public class CreateNotificationTask extends AsyncTask<Void, Void, Boolean> {

  private Context context;
  private Intent intent;

  /**
   * Shared by all tasks and incremented after each post, so each notification takes a new slot
   * instead of replacing the previous one.
   */
  private static int NOTIFICATION_ID = 1;

  public CreateNotificationTask(Context _context, Intent _intent) {
    this.context = _context;
    this.intent = _intent;
  }

  @Override
  protected Boolean doInBackground(Void... params) {
    boolean _download_success = true;
    try {

    } catch (Exception e) {
      e.printStackTrace();
      _download_success = false;
    }

    return _download_success;
  }

  @Override
  protected void onPostExecute(Boolean _download_success) {
    Logger.d("AirSelteVel", "CreateNotificationTask:onPostExecute");
    // Both values come from the constructor; if either is null, nothing is posted and only a debug
    // line is logged.
    if (this.context != null && this.intent != null) {


      // This is -1 when the sender gave no id, and it is also the PendingIntent request code
      // below.
      int _notification_id = intent.getIntExtra("id", -1);
      String _ga_id = intent.getStringExtra("ga_id");
      String _cid = intent.getStringExtra("cid");
      String _tracker_path = intent.getStringExtra("tracker_path");
      String _tracker_prefix = intent.getStringExtra("tracker_prefix");
      String _market_url = intent.getStringExtra("androidmarketurl");
      String _web_url = intent.getStringExtra("androidweburl");
      String _version = intent.getStringExtra("version");


      Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

      // The extras are copied one by one, so a new extra must be added here too or the tap handler
      // will not receive it.
      Intent _notification_intent = new Intent(context, NotificationAction.class);
      _notification_intent.putExtra("id", _notification_id);
      _notification_intent.putExtra("ga_id", _ga_id);
      _notification_intent.putExtra("cid", _cid);
      _notification_intent.putExtra("tracker_path", _tracker_path);
      _notification_intent.putExtra("tracker_prefix", _tracker_prefix);
      _notification_intent.putExtra("androidmarketurl", _market_url);
      _notification_intent.putExtra("androidweburl", _web_url);
      _notification_intent.putExtra("version", _version);


      // The intent's id is the request code, so notifications with different ids get separate
      // PendingIntents; a later one with the same id replaces that PendingIntent's extras.
      PendingIntent _content_intent = PendingIntent.getActivity(context, _notification_id, _notification_intent, PendingIntent.FLAG_UPDATE_CURRENT);
      // A null title or message makes parseText throw, because it splits the string directly; the
      // message is parsed twice, once for the collapsed text and once for the expanded text.
      final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
        .setContentTitle(parseText(intent.getStringExtra("title")))
        .setContentText(parseText(intent.getStringExtra("message")))
        .setSmallIcon(Data.getResource(context, "default_small_icon", "drawable"))
        .setAutoCancel(true)
        .setSound(soundUri, AudioManager.STREAM_NOTIFICATION)
        .setWhen(System.currentTimeMillis())
        .setContentIntent(_content_intent)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(parseText(intent.getStringExtra("message"))));

      // If the bundle id is not an installed package, the exception is swallowed and the
      // notification is posted without a large icon.
      try {
        Drawable _app_icon = this.context.getPackageManager().getApplicationIcon(Data.getBundleID(context));
        Bitmap _app_icon_bitmap = CreateNotificationTask.drawableToBitmap(_app_icon);
        builder.setLargeIcon(_app_icon_bitmap);
      } catch (PackageManager.NameNotFoundException e) { }

      Notification _notification = builder.build();
      NotificationManager _notification_manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      // Posted under the counter rather than the intent's id, so two pushes with the same id still
      // appear separately.
      _notification_manager.notify(NOTIFICATION_ID, _notification);

      NOTIFICATION_ID++;


    } else {
      Logger.d("AirSelteVel", "CreateNotificationTask:onPostExecute: Couldn't create push notification: _context or _intent was null");
    }

  }

  /**
   * Returns the BitmapDrawable's own bitmap when it has one; otherwise draws the drawable onto a
   * new ARGB_8888 bitmap of its intrinsic size.
   */
  public static Bitmap drawableToBitmap(Drawable _drawable) {
    Bitmap _bitmap = null;
    if (_drawable instanceof BitmapDrawable) {
      BitmapDrawable _bitmap_drawable = (BitmapDrawable) _drawable;
      if(_bitmap_drawable.getBitmap() != null) {
        return _bitmap_drawable.getBitmap();
      }
    }
    // Drawables with no fixed size, such as solid colours, report -1 here, so a 1x1 bitmap is used
    // instead.
    if(_drawable.getIntrinsicWidth() <= 0 || _drawable.getIntrinsicHeight() <= 0) {
      _bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
    } else {
      _bitmap = Bitmap.createBitmap(_drawable.getIntrinsicWidth(),
        _drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
    }
    Canvas _canvas = new Canvas(_bitmap);
    _drawable.setBounds(0, 0, _canvas.getWidth(), _canvas.getHeight());
    _drawable.draw(_canvas);
    return _bitmap;
  }

  /**
   * Each word gets one trailing space, so "Hi there" becomes "Hi there " and double spaces are
   * kept as empty words.
   */
  private static String parseText(String _text) {
    String _final_text = "";
    String[] words = _text.split(" ");
    for (int i = 0; i < words.length; i++) {
      _final_text += parseWord(words[i]) + " ";
    }

    return _final_text;
  }

  // Converts literal "\\uXXXX" escape sequences in a word into their characters
  private static String parseWord(String _word) {
    if (_word.indexOf("\\u") != -1) {
      try {

        String[] words = _word.replace("\\u", "/u").split("/u");

        String _word_converted = words[0];
        for (int i = 1; i < words.length; i++) {
          // Fewer than four characters or non-hex ones after a marker throw here, and the catch
          // turns the whole word into an empty string.
          int _char_hex = Integer.parseInt(words[i].substring(0, 4), 16);
          _word_converted += (char)_char_hex;
          if (words[i].length() > 4) {
            _word_converted += words[i].substring(4, words[i].length());
          }
        }

        _word = _word_converted;

      } catch (Exception e) {
        Logger.d("AirSelteVel", "CreateNotificationTask:Exception e: " + e);
        Logger.d("AirSelteVel", "CreateNotificationTask:Message: " + e.getMessage());
        _word = "";
      }
    }

    return _word;
  }

}
