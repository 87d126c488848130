/*
 * Renders a red "Add Reminder" button. When pressed, it turns the weekday choice from the
 * WeekdaySetup stored as "DaySelect" and the time from the TimeSelect in Storage.global into a
 * reminder through ReminderManager. Touch fires the click on a press inside the bounds, while the
 * accessibility path announces the button once per hover. Both elements must already be in
 * Storage.global, and both paths stop early when no weekday is selected.
 */
package com.minotra.components.reminder;

import android.graphics.Canvas;

import com.minotra.accessibility.Accesibility;
import com.minotra.elements.UIelement;
import com.minotra.misc.ReminderManager;
import com.minotra.misc.Storage;
import com.minotra.viewhandler.MetricsLocation;
import com.minotra.viewhandler.Painter;

public class AddButton extends UIelement {

    /**
     * 1 once the label has been announced during the current hover; reset to 0 on leaving, so
     * entering again announces again.
     */
    int talkback = 0;
    MetricsLocation textLocation;

    public AddButton(float _x, float _y, float _width, float _height){
        super(_x, _y, _width, _height);

        // x, y, width and height are screen fractions, so the text anchor is the button centre
        // scaled to pixels by Storage.width and Storage.height.
        textLocation = new MetricsLocation((_x + 0.5f*_width) * Storage.width, (_y + 0.5f*_height) * Storage.height);

    }

    @Override
    public void onClick() {

        boolean[] days = ((WeekdaySetup) Storage.global.get("DaySelect")).getSelectedDays();
        int hours = ((TimeSelect) Storage.global.get("TimeSelect")).getHours();
        int minutes = ((TimeSelect) Storage.global.get("TimeSelect")).getMinutes();

        // With no selected day there is nothing to schedule, so no announcement is spoken and no
        // reminder is set.
        if (selectedCount(days) == 0)return;

        Accesibility.fireTalkBackEvent("Podsetnik je dodat za " + daysToString(days) + "u " + hours + " sati, " + minutes + " minuta");

        ReminderManager.setReminder(days, hours, minutes);

    }

    @Override
    public void onDraw(Canvas ctx) {

        Painter.fillRect(x, y, width, height, "RED");

        Painter.drawString(textLocation, "Add Reminder", "WHITE", 14.0f, "Roboto");
    }

    @Override
    public boolean onEvent(float px, float py, Action action, boolean used) {

        if (action == Action.down && px > x * Storage.width && px < (x + width) * Storage.width && py > y * Storage.height && py < (y + height) * Storage.height){

            onClick();
            return true;
        }

        return false;
    }

    @Override
    public boolean onUpdate() {
        return false;
    }

    @Override
    public boolean onAccessibility(float px, float py, Action action, boolean used) {

        if (action != Action.up && px > x * Storage.width && px < (x + width) * Storage.width && py > y * Storage.height && py < (y + height) * Storage.height){

            if (talkback != 1) {
                WeekdaySetup w = (WeekdaySetup) Storage.global.get("DaySelect");

                boolean[] days = w.getSelectedDays();

                int count = selectedCount(days);

                if (count == 0)return false;


                talkback = 1;
                Accesibility.fireTalkBackEvent("Dodaj podsetnik");
            }

            return true;
        }

        talkback = 0;
        return false;
    }

    public String daysToString (boolean[] days){

        String[] dayStr = new String[]{"nedelja", "ponedeljak", "utorak", "sreda", "cetvrtak", "petak", "subota"};

        String res = "";

        // Index 0 is Sunday and every selected name gets a trailing ", ", so Monday and Friday
        // give "ponedeljak, petak, ".
        for (int i = 0; i < 7; i++){

            if (days[i]){

                res = res + dayStr[i] + ", ";
            }
        }

        return res;
    }


    public int selectedCount(boolean[] days){

        int count = 0;

        for (int i = 0; i < 7;i++){

            if (days[i])count++;
        }

        return count;
    }

}
