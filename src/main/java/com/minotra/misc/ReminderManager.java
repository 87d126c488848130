package com.minotra.misc;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import org.json.JSONException;

public class ReminderManager {
	
	private static AlarmManager alarmMgr;
	private static PendingIntent alarmIntent;
	
	public static void setReminder(boolean[] selected_checks, int hours, int minutes){
		
		int id = 0;
		
		// find the lowest id not used by any stored reminder
		try {
			for (int i=0; i<Storage.reminderJson.length(); i++){
				if (Storage.reminderJson.getJSONObject(i).getInt("id") == id){
					id++;
					// Restart the scan after each hit because stored ids are unordered; stored ids
					// 1,0 turn id 0 into 1, then 2.
					i=-1;
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		

		
	    alarmMgr = (AlarmManager)Storage.con.getSystemService(Context.ALARM_SERVICE);
	    Intent intent_i = new Intent(Storage.con, ReminderService.class);
	    intent_i.putExtra("days", selected_checks);
	    // The id as request code keeps each reminder's PendingIntent distinct; cancelReminder
	    // rebuilds the same intent with the same id to match it.
	    alarmIntent = PendingIntent.getBroadcast(Storage.con, id, intent_i, 0);
	    
	    // Set the alarm to start at the given time today, or tomorrow once that time has passed
	    Calendar calendar = Calendar.getInstance();
	    calendar.set(Calendar.HOUR_OF_DAY, hours);
	    calendar.set(Calendar.MINUTE, minutes);
	    calendar.set(Calendar.SECOND, 0);
	    // A time already past today starts tomorrow instead.
	    if (calendar.getTimeInMillis() < System.currentTimeMillis())
	    	calendar.add(Calendar.DAY_OF_MONTH, 1);

	    // setRepeating() lets you specify a precise custom interval--in this case,
	    // one day in milliseconds
	    alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
	            AlarmManager.INTERVAL_DAY , alarmIntent);	    
	    	    
	    // Stored with the same id so removeReminder can cancel it later.
	    Storage.addToReminder(selected_checks, hours, minutes, id);
	    
	}
	
	public static void cancelReminder(int id){
		alarmMgr = (AlarmManager)Storage.con.getSystemService(Context.ALARM_SERVICE);
		Intent intent_i = new Intent(Storage.con, ReminderService.class);
		alarmIntent = PendingIntent.getBroadcast(Storage.con, id, intent_i, 0);
		alarmIntent.cancel();
	}
}
