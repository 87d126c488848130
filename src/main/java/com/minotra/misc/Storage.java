/*
 * Holds the app's shared state in static fields: the profile, history and reminder data as JSON,
 * the screen list, fonts, named UI elements, the context and activity, and the display sizes. The
 * JSON data is kept in internal files through MemoryHandler. setupStorage must run first, because
 * it fills the three JSON fields and adds the first screen. Apart from addHistoryExact, each add
 * and remove method changes the in-memory array and then rewrites the whole matching file.
 */
package com.minotra.misc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

import com.minotra.components.reminder.ReminderSlide;
import com.minotra.elements.UIelement;
import com.minotra.screens.InitScreen;
import com.minotra.screens.MainScreen;
import com.minotra.util.TextHandler;
import com.minotra.viewhandler.DisplaySurface;
import com.minotra.viewhandler.Screen;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Storage {
	
	//files data
	public static JSONObject profileJson;
	/**
	 * Each entry holds seven weekday flags, hours, minutes and id, and ReminderManager scans these
	 * ids to find the lowest free one.
	 */
	public static JSONArray reminderJson;
	/**
	 * Each entry holds value, after, day, month (1 to 12), year, hour and minute.
	 */
	public static JSONArray historyJson;
	
	public static ArrayList<Screen> scr = new ArrayList<Screen>();
	public static DisplaySurface surf;
	
	public static HashMap<String, Typeface> fonts = new HashMap<String, Typeface>();
	/**
	 * UI elements looked up by name; addToReminder expects a ReminderSlide stored under
	 * "Reminder".
	 */
	public static HashMap<String, UIelement> global = new HashMap<String, UIelement>();
	
	public static Context con;
	public static Activity act;
	
	public static float dens;
	public static float width;
	public static float height;
	
	/**
	 * The history and reminder files are read only when .profile exists, and a missing file
	 * becomes an empty array. loaded is set last, so a parse failure in any of the three files
	 * falls through to the first-run branch.
	 */
	public static void setupStorage(){
		TextHandler.init();
		boolean loaded = false;
		if (MemoryHandler.exist_internal(".profile")){
			try {
				profileJson = new JSONObject(MemoryHandler.read_internal(".profile"));
				if (MemoryHandler.exist_internal(".history")){
					historyJson = new JSONArray(MemoryHandler.read_internal(".history"));
				}
				else {
					historyJson = new JSONArray();
				}
				
				if (MemoryHandler.exist_internal(".reminder")){
					reminderJson = new JSONArray(MemoryHandler.read_internal(".reminder"));
				}
				else {
					reminderJson = new JSONArray();
				}
				scr.add(new MainScreen());
				loaded = true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (!loaded){ // no profile yet, or a stored file that can't be read: start as the first time
			try {
				profileJson = new JSONObject();
				historyJson = new JSONArray();
				reminderJson = new JSONArray();
				// The default profile is saved at once, so .profile exists on a later start.
				profileJson.put("name", "test");
				profileJson.put("surname", "test");
				profileJson.put("unit", "mmol/L");
				saveProfile();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			scr.add(new InitScreen());
		}
	}
	
	/**
	 * Appends a record with a time given by the caller but does not save it, so call saveHistory
	 * afterwards to keep it.
	 */
	public static void addHistoryExact(double value, int day, int month, int year, int hour, int minute, boolean after){
		try {
			JSONObject json = new JSONObject();
			json.put("value", value);
			json.put("after", after);
			json.put("day", day);
			json.put("month", month);
			json.put("year", year);
			json.put("hour", hour);
			json.put("minute", minute);
			historyJson.put(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void addToHistory(double value, boolean after){
		
		try {
			JSONObject json = new JSONObject();
			json.put("value", value);
			json.put("after", after);

			Calendar calendar = Calendar.getInstance();
			json.put("day", calendar.get(Calendar.DAY_OF_MONTH));
			// Calendar months run from 0 to 11, so March is stored as 3.
			json.put("month", calendar.get(Calendar.MONTH) + 1);
			json.put("year", calendar.get(Calendar.YEAR));
			json.put("hour", calendar.get(Calendar.HOUR_OF_DAY));
			json.put("minute", calendar.get(Calendar.MINUTE));
			historyJson.put(json);
			saveHistory();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void addToReminder(boolean[] selected_weekdays, int hour, int minute, int id){
		JSONObject json = new JSONObject();
		// Index 0 of selected_weekdays is Sunday, so the array must hold at least seven flags in
		// this order, or the loop throws ArrayIndexOutOfBoundsException.
		String names[] = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
		try {
			for (int i=0; i<7; i++){
				json.put(names[i], selected_weekdays[i]);
			}
			json.put("hours", hour);
			json.put("minutes", minute);
			json.put("id", id);
			reminderJson.put(json);
			saveReminder();
			((ReminderSlide)global.get("Reminder")).updateSlide();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Cancels the alarm for the first entry with this id. JSONArray.remove exists only from
	 * KitKat, so on older versions the entry stays in the array. The file is rewritten even when
	 * no id matches.
	 */
	public static void removeReminder(int reminderID){
		try {
			for (int i=0; i<reminderJson.length(); i++){
				if (reminderJson.getJSONObject(i).getInt("id") == reminderID){
					ReminderManager.cancelReminder(reminderID);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
						reminderJson.remove(i);
					}
					break;
				}
			}
			saveReminder();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null if the profile has no unit, after printing the exception.
	 */
	public static String getUnitType(){
		try {
			return Storage.profileJson.getString("unit");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Each save method writes its whole structure as one JSON string and replaces the file.
	 */
	public static void saveHistory(){
		MemoryHandler.write_internal(".history", historyJson.toString());
	}
	
	public static void saveProfile(){
		MemoryHandler.write_internal(".profile", profileJson.toString());
	}
	
	public static void saveReminder(){
		MemoryHandler.write_internal(".reminder", reminderJson.toString());
	}
	
}
