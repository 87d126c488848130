/*
 * Builds the reminder screen as a vertical stack of a time picker, a weekday picker, an add button
 * and a scrolling reminder list, then fills that list from the stored reminder JSON. Each stored
 * object supplies hours, minutes, an id and seven weekday flags, passed on in Sunday-to-Saturday
 * order.
 */
package com.minotra.components.reminder;

import com.minotra.elements.PostGroup;
import com.minotra.misc.Storage;

import org.json.JSONException;
import org.json.JSONObject;

public class ReminderGroup extends PostGroup {

    public ReminderGroup (float _x, float _y, float _width, float _height){
        super(_x, _y, _width, _height);

        // Horizontal gap, used as the x offset, while widths shrink to (1 - 2*0.03) = 0.94 of the
        // group width.
        float gap = 0.03f;

        // Vertical bands by fraction of height: time 0.01–0.26, days 0.275–0.345, button
        // 0.36–0.42, list 0.42–1.0.
        Add("TimeSelect", new TimeSelect(gap, 0.01f*_height, (1.0f-2*gap)*_width, 0.25f*_height));
        Add("DaySelect", new WeekdaySetup(gap, 0.275f*_height, (1.0f-2*gap)*_width, 0.07f*_height));
        Add(new AddButton(0, 0.36f*_height, _width, 0.06f*_height));
        Add("Reminder", new ReminderSlide(0, 0.42f*_height, _width, 0.58f*_height));

        try {

            for (int i = 0; i < Storage.reminderJson.length();i++){

                // The list is reached through Storage.global under "Reminder", which must hold a
                // ReminderSlide or the cast fails.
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
            // A missing key or bad type stops loading; entries already added stay in the list.
            e.printStackTrace();
        }

    }
}
