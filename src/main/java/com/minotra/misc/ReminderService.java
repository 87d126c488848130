/*
 * Handles a reminder broadcast whose "days" extra selects the weekdays it applies to. On an
 * enabled day it posts a high-priority blood sugar notification that opens MainActivity when
 * tapped. From Android O onward, the sound and visibility go on a "Reminder" channel created on
 * each receipt. Older versions set sound, lights and priority on the notification itself. Both
 * branches use id 111, so a new reminder replaces one still shown.
 */
package com.minotra.misc;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.minotra.usbdevice.MainActivity;
import com.minotra.usbdevice.R;

import java.util.Calendar;

public class ReminderService extends BroadcastReceiver {
	  @Override
	  public void onReceive(Context context, Intent intent) {
		    Log.d("ALARM_RECEIVE", "alarm is received");
		    boolean[] days_enabled = intent.getBooleanArrayExtra("days");
		    Calendar calendar = Calendar.getInstance();
		    calendar.setTimeInMillis(System.currentTimeMillis());
		    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so index 0 means Sunday and the
		    // extra must hold at least seven entries. On a Wednesday, for example, index 3 is
		    // checked.
		    if (days_enabled[calendar.get(Calendar.DAY_OF_WEEK) - 1] == false){
		    	return;
		    }
		    
		    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		    
		    Intent open_app = new Intent(context, MainActivity.class);
		    // FLAG_ONE_SHOT lets this PendingIntent be sent only once, so the first tap consumes
		    // it.
		    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open_app, PendingIntent.FLAG_ONE_SHOT);
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
		    	NotificationChannel notificationChannel = new NotificationChannel("Reminder", "Reminder Notification", NotificationManager.IMPORTANCE_HIGH);
		    	notificationChannel.setSound(defaultSoundUri, new AudioAttributes.Builder()
		                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
		                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
		                .build());
		    	notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
		    	notificationChannel.setLightColor(Color.RED); 
		    	// Creating a channel whose id already exists does not apply new sound or light
		    	// settings to it. Changing those settings here will not affect devices that
		    	// already have the channel.
		    	notificationManager.createNotificationChannel(notificationChannel);
		    	Notification.Builder notificationBuilder = new Notification.Builder(context, "Reminder")
		    			.setSmallIcon(R.mipmap.ic_launcher)
		    			.setContentTitle("Reminder")
		    			.setContentText("Blood sugar reminder.")
		    			.setContentIntent(pendingIntent);
		    	notificationManager.notify(111, notificationBuilder.build());
		    }
		    else{
		    	Notification.Builder notificationBuilder = new Notification.Builder(context)
		    			.setSmallIcon(R.mipmap.ic_launcher)
		    			.setContentTitle("Reminder")
		    			.setContentText("Blood sugar reminder.")
		    			.setSound(defaultSoundUri)
		    			.setOnlyAlertOnce(true)
		    			.setLights(Color.RED, 500, 500)
		    			.setPriority(Notification.PRIORITY_HIGH);
		    			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		    				notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
		    			notificationBuilder.setContentIntent(pendingIntent);
	
		    	notificationManager.notify(111, notificationBuilder.build());
		    }
		    
	  }
}
