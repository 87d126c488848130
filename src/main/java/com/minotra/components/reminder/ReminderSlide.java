/*
 * Scrolling vertical list of reminder entries, each half the slide's height, stacked in the order
 * they are added. updateSlide clears the list and rebuilds it from Storage.reminderJson, going
 * through the same addEntry path that the reminder group uses when it is built.
 */
package com.minotra.components.reminder;

import com.minotra.elements.SlideY;
import com.minotra.misc.Storage;

import org.json.JSONException;
import org.json.JSONObject;

public class ReminderSlide extends SlideY {

    /**
     * Number of entries added since the last clear; sets each new entry's y offset.
     */
    int elements_count = 0;

    public ReminderSlide(float _x, float _y, float _width, float _height){
        super(_x, _y, _width, _height);

    }

    public void addEntry(int _hours, int _minutes, String _type, boolean[] _days, int _id){

        // With height 400, the third entry (count 2) sits at y = 400, size 200; only the first
        // gets the true flag.
        ReminderEntry entry = new ReminderEntry(0, elements_count*height/2.0f, width, height/2.0f, _hours, _minutes, _type, _days, elements_count == 0, _id);

        PostAdd(entry);

        // Incremented after placement so the next entry lands directly below this one.
        elements_count++;
    }

    public void updateSlide(){

        // Reset before rebuilding so positions restart at the top and the first entry again gets
        // the first-entry flag.
        elements_count = 0;

        PostClear();

        try {

            for (int i = 0; i < Storage.reminderJson.length();i++){

                JSONObject json = Storage.reminderJson.getJSONObject(i);

                ((ReminderSlide)Storage.global.get("Reminder")).addEntry(json.getInt("hours"), json.getInt("minutes"), "Measure Sugar", new boolean[]{
                        json.getBoolean("SUN"),
                        json.getBoolean("MON"),
                        json.getBoolean("TUE"),
                        json.getBoolean("WED"),
                        json.getBoolean("THU"),
                        json.getBoolean("FRI"),
                        json.getBoolean("SAT"),
                }, json.getInt("id"));

            }

        } catch (JSONException e) {
            // A bad record stops the rebuild partway, leaving only the entries added before it.
            e.printStackTrace();
        }

    }
}
