/*
 * Draws one saved reminder row: its time, its type label, seven weekday abbreviations with the
 * selected ones in red, a cancel icon and a countdown to the next firing. onUpdate recomputes
 * timeToAlarm in minutes from the current Calendar time, and both onDraw and the accessibility
 * announcement format that shared value. A press in the right quarter of the row removes the
 * reminder from Storage by id and asks the ReminderSlide stored as "Reminder" to rebuild.
 * Accessibility hover splits the row at the same three-quarter mark, reading either the reminder
 * details or the cancel action.
 */
package com.minotra.components.reminder;

import android.graphics.Canvas;
import android.util.Log;

import com.minotra.accessibility.Accesibility;
import com.minotra.elements.UIelement;
import com.minotra.misc.Icons;
import com.minotra.misc.Storage;
import com.minotra.viewhandler.MetricsLocation;
import com.minotra.viewhandler.Painter;

import java.util.Calendar;

public class ReminderEntry extends UIelement {

    /**
     * Selected weekdays, 0 = Sunday through 6 = Saturday; the constructor copies them element by
     * element from _days, which must have at least seven entries.
     */
    boolean[] days = new boolean[7];

    String[] dayText;
    String[] dayNames;
    int hours;
    int minutes;
    boolean first;
    String type;
    int id;

    MetricsLocation[] dayTextLocation = new MetricsLocation[7];

    MetricsLocation time_loc;
    MetricsLocation type_loc;
    MetricsLocation can_loc;
    MetricsLocation alarm_loc;

    /**
     * 0 outside the row, 1 after the details were read, 2 after the cancel label; a label is
     * spoken only when this value changes.
     */
    int talkback = 0;

    /**
     * Minutes until the next firing, set by onUpdate; it stays 0 until the first update.
     */
    int timeToAlarm;

    public ReminderEntry(float _x, float _y, float _width, float _height,int _hours, int _minutes, String _type, boolean[] _days, boolean _first, int _id){
        super(_x, _y, _width, _height);

        hours = _hours;
        minutes = _minutes;
        first = _first;
        type = _type;
        id = _id;

        timeToAlarm = 0;

        dayText = new String[]{"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
        dayNames = new String[]{"nedelja", "ponedeljak", "utorak", "sreda", "cetvrtak", "petak", "subota"};

        time_loc = new MetricsLocation((_x + _width*0.15f) * Storage.width, (_y + _height*0.35f) * Storage.height);
        type_loc = new MetricsLocation((_x + _width*0.35f) * Storage.width, (_y + _height*0.1f) * Storage.height, MetricsLocation.HorizontalAlign.left, MetricsLocation.VerticalAlign.top);

        can_loc = new MetricsLocation((_x + _width*0.88f) * Storage.width, (_y + _height*0.445f) * Storage.height, MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.top);
        alarm_loc = new MetricsLocation((_x + _width*0.35f) * Storage.width, (_y + _height*0.58f) * Storage.height, MetricsLocation.HorizontalAlign.left, MetricsLocation.VerticalAlign.bottom);

        float gap = 0.03f;

        for (int i = 0; i < 7;i++){

            days[i] = _days[i];
            // Columns span the width minus a 3% margin on each side, split into seven and centred;
            // for i = 0 the x is x + 0.03w + 0.94w/14, about x + 0.097w.
            dayTextLocation[i] = new MetricsLocation((_x + (1.0f-2*gap)*i*_width/7.0f + gap*_width + (1.0f-2*gap)*_width/(7.0f*2.0f)) * Storage.width, (_y + _height*0.85f) * Storage.height);

        }

    }

    @Override
    public void onClick() {

        Storage.removeReminder(id);

        ((ReminderSlide)Storage.global.get("Reminder")).updateSlide();

    }

    @Override
    public void onDraw(Canvas ctx) {

        if (first){

            Painter.drawLine(x, y, x + width, y, "LIGHT", 0.003f);
        }
        Painter.drawLine(x, y + height, x + width, y + height, "LIGHT", 0.003f);
        Painter.drawLine(x + 0.03f*width, y + 0.7f*height, x + 0.97f*width, y + 0.7f*height, "LIGHT", 0.003f);
        Painter.drawLine(x + 0.30f*width, y + 0.08f*height, x + 0.30f*width, y + 0.62f*height, "LIGHT", 0.003f);

        Painter.drawString(time_loc, String.format("%02d:%02d", hours, minutes), "DARK", 30, "24-Display");
        Painter.drawString(type_loc, type, "DARK", 12, "Roboto");
        Painter.drawString(alarm_loc, createTimeLeft(timeToAlarm),"LIGHT", 11, "Roboto");

        Painter.fillIcon(Icons.Type.close, x + 0.88f*width, y + 0.295f*height, 0.08f * width * Storage.width, "RED");
        Painter.drawString(can_loc, "Cancel", "DARK", 11, "Roboto");

        for (int i = 0; i < 7;i++){

            if (days[i]) Painter.drawString(dayTextLocation[i], dayText[i], "RED", 11, "Roboto");
            else Painter.drawString(dayTextLocation[i], dayText[i], "DARK", 11, "Roboto");
        }

    }

    @Override
    public boolean onEvent(float px, float py, Action action, boolean used) {

        // Only the right quarter, where the cancel icon sits, reacts to a press.
        if (action == Action.down && px > (x + 3.0f*width/4.0f) * Storage.width && px < (x + width) * Storage.width && py > y * Storage.height && py < (y + height) * Storage.height){

            onClick();
            return true;
        }

        return false;
    }

    public int selectedCount(){

        int count = 0;

        for (int i = 0; i < 7;i++){

            if (days[i])count++;
        }

        return count;
    }

    @Override
    public boolean onUpdate() {

        // With no selected day, the search loop below would never find a match and would spin
        // forever, so the update is skipped.
        if (selectedCount() == 0)return false;

        Calendar cal = Calendar.getInstance();
        int min = compareTime(hours, minutes, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one lines it up with the
        // days array.
        int day = cal.get(Calendar.DAY_OF_WEEK)-1;

        timeToAlarm = 0;

        // step forward a day at a time until reaching a selected day whose alarm time is still ahead
        while(!days[day] || (timeToAlarm == 0 && min < 0)){

            // Example: the alarm is 08:00 on Wednesday only and it is now Wednesday 09:30, so min
            // = -90. Today is passed because min < 0 on the first pass, seven days are added, and
            // the result is 10080 - 90 = 9990 minutes.
            timeToAlarm += 24*60;

            day++;

            if (day > 6)day = 0;
        }

        // min may be negative; it turns the whole days counted above into the exact time of day.
        timeToAlarm += min;

        return false;
    }

    public int compareTime(int hour, int minute, int time_H, int time_M){

        return (hour*60 + minute) - (time_H*60 + time_M);
    }

    public String daysToString (boolean[] days){

        String[] dayStr = new String[]{"nedelja", "ponedeljak", "utorak", "sreda", "cetvrtak", "petak", "subota"};

        String res = "";

        for (int i = 0; i < 7; i++){

            if (days[i]){

                res = res + dayStr[i] + ", ";
            }
        }

        return res;
    }

    @Override
    public boolean onAccessibility(float px, float py, Action action, boolean used) {

        if (action != Action.up && px > x * Storage.width && px < (x + width) * Storage.width && py > y * Storage.height && py < (y + height) * Storage.height){

            // The left three quarters read the details and the countdown; the right quarter reads
            // the cancel action.
            if (px < (x + 3.0f*width/4.0f) * Storage.width) {

                if (talkback != 1) {

                    talkback = 1;

                    Accesibility.fireTalkBackEvent("Podsetnik za " + daysToString(days) + "u " + hours + " sati, " + minutes + " minuta. " + createTimeTalkBack(timeToAlarm));
                }
            }
            else{

                if (talkback != 2){

                    talkback = 2;
                    Accesibility.fireTalkBackEvent("Otkazati podsetnik");
                }
            }

            return true;
        }

        talkback = 0;
        return false;
    }

    public String createTimeTalkBack(int time){

        // Splits the minutes into days, hours and minutes; 1565 gives 1 day, 2 hours and 5
        // minutes, read as "1 dan, 2 sata, 5 minuta".
        int minutes = time %60;
        time = time/60;
        int hours = time%24;
        int days = time/24;


        String res = "Do sledece notifikacije ";

        // A zero countdown, including the value before the first onUpdate, adds nothing to the
        // announcement.
        if (days == 0 && hours == 0 && minutes == 0)return "";

        if (days > 0){

            if (days == 1)res = "Do sledece notifikacije " + days + " dan";
            else if (days < 5)res = "Do sledece notifikacije " + days + " dana";
            else res = "Do sledece notifikacije " + days + " dani";
        }

        // A ", " separator is added only between parts that are actually present, and the word
        // form is picked from each count.
        if (days > 0 && (hours > 0 || minutes > 0))res = res + ", ";

        if (hours > 0){

            if (hours == 1 || hours == 21)res = res + hours + " sat";
            else if (hours >= 5 && hours <= 21)res = res + hours + " sati";
            else res = res + hours + " sata";
        }


        if ((days > 0 || hours > 0) && minutes > 0)res = res + ", ";
        if (minutes > 0) {

            if (minutes%10 == 1 && minutes != 11)res = res + minutes + " minut";
            else res = res + minutes + " minuta";
        }

        return res;
    }


    /**
     * Short on-screen form where minutes always appear: 9990 reads "Alarm in 6d 22h 30m" and 45
     * reads "Alarm in 45m".
     */
    public String createTimeLeft(int time){

        Log.d("time", ""+time);

        int minutes = time %60;
        time = time/60;
        int hours = time%24;
        int days = time/24;


        String res = "Alarm in";

        if (days > 0){

            res = res + " " + days + "d";
        }

        if (hours > 0)res = res + " " + hours + "h";

        res = res + " " + minutes + "m";

        return res;
    }

}
