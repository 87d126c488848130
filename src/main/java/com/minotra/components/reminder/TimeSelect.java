/*
 * Lets the user set an hour and a minute by holding one of four arrow zones below a header strip;
 * getHours and getMinutes expose the result to other elements. A press picks the zone and steps
 * the value once. onUpdate then repeats the step every 500 ms while active is non-zero, and the
 * release speaks the resulting time. The accessibility path maps the same four zones to spoken
 * labels and announces each one only when the finger moves into a new zone.
 */
package com.minotra.components.reminder;

import android.graphics.Canvas;

import com.minotra.accessibility.Accesibility;
import com.minotra.elements.UIelement;
import com.minotra.misc.Icons;
import com.minotra.misc.Storage;
import com.minotra.util.Util;
import com.minotra.viewhandler.MetricsLocation;
import com.minotra.viewhandler.Painter;

public class TimeSelect extends UIelement {

    /**
     * Both start at 00:00; the update methods keep them within 0-23 and 0-59 by wrapping around.
     */
    int hours = 0;
    int minutes = 0;

    /**
     * Zone being held: 0 none, 1 hour down, 2 hour up, 3 minute down, 4 minute up.
     */
    int active = 0;

    int talkback = 0;

    /**
     * Time of the last step; onUpdate uses it to space repeats at least 500 ms apart.
     */
    long timestamp;
    long firststamp;

    MetricsLocation hour_loc;
    MetricsLocation min_loc;

    MetricsLocation hour_text_loc;
    MetricsLocation min_text_loc;

    public TimeSelect(float _x, float _y, float _width, float _height){
        super(_x, _y, _width, _height);

        hour_loc = new MetricsLocation((_x + 0.25f*_width) * Storage.width, (_y + 0.6f*_height) *Storage.height);
        min_loc = new MetricsLocation((_x + 0.75f*_width) * Storage.width, (_y + 0.6f*_height) *Storage.height);

        hour_text_loc = new MetricsLocation((_x + 0.25f*_width) * Storage.width, (_y + 0.11f*_height) *Storage.height);
        min_text_loc = new MetricsLocation((_x + 0.75f*_width) * Storage.width, (_y + 0.11f*_height) *Storage.height);
    }


    @Override
    public void onClick() {

    }

    @Override
    public void onDraw(Canvas ctx) {

        Painter.drawString(hour_text_loc, "Hours", "DARK", 12.0f, "Roboto");
        Painter.drawString(min_text_loc, "Minutes", "DARK", 12.0f, "Roboto");

        Painter.drawString(hour_loc, String.format("%02d", hours), "DARK", 40, "24-Display");
        Painter.drawString(min_loc, String.format("%02d", minutes), "DARK", 40, "24-Display");

        Painter.drawLine(x + 0.5f*width, y, x + 0.5f*width, y + height, "LIGHT", 0.003f);
        Painter.drawLine(x, y + height, x + width, y + height, "LIGHT", 0.003f);
        Painter.drawLine(x, y + 0.2f*height, x + width, y + 0.2f*height, "LIGHT", 0.003f);


        Painter.fillIcon(Icons.Type.small_arr_left, x + 0.1f * width, y + 0.6f * height, 0.06f*width *Storage.width, "RED");
        Painter.fillIcon(Icons.Type.small_arr_right, x + 0.4f * width, y + 0.6f * height, 0.06f*width *Storage.width, "RED");

        Painter.fillIcon(Icons.Type.small_arr_left, x + 0.6f * width, y + 0.6f * height, 0.06f*width *Storage.width, "RED");
        Painter.fillIcon(Icons.Type.small_arr_right, x + 0.9f * width, y + 0.6f * height, 0.06f*width *Storage.width, "RED");
    }

    @Override
    public boolean onEvent(float px, float py, Action action, boolean used) {

        // The top 20% holds the Hours and Minutes labels and is excluded; the rest is cut into
        // four equal columns that match the arrows drawn in onDraw.
        if (action == Action.down && px > x * Storage.width && px < (x + width) * Storage.width && py > (y + 0.2f*height) * Storage.height && py < (y + height) * Storage.height){

            if (px < (x + width/4.0f) * Storage.width)active = 1;
            else if (px < (x + width/2.0f) * Storage.width)active = 2;
            else if (px < (x + 3.0f*width/4.0f) * Storage.width)active = 3;
            else active = 4;

            // Steps at once, so a short tap changes the value by one before any repeat starts.
            updateInterval();

            timestamp = System.currentTimeMillis();
            firststamp = timestamp;
            return true;
        }

        // The release may land anywhere; any up after a press inside ends the hold and speaks the
        // chosen time.
        if (action == Action.up && active > 0){

            Accesibility.fireTalkBackEvent(Util.readTime(hours, minutes));

            active = 0;

            return true;
        }

        return false;
    }

    @Override
    public boolean onUpdate() {

        if (active > 0){

            // Holding for 1.2 s after the press gives two extra steps, at about 500 and 1000 ms.
            if (System.currentTimeMillis() - timestamp > 500){

                timestamp = System.currentTimeMillis();

                updateInterval();
            }
        }

        return false;
    }


    public int getHours(){
        return hours;
    }
    public int getMinutes(){
        return minutes;
    }

    /**
     * Reached only with active 1 to 4, because onEvent sets it before calling and onUpdate checks
     * it; 4 falls to the final else.
     */
    public void updateInterval(){

        if (active == 1){

            hours--;
            if (hours < 0)hours = 23;
        }
        else if (active == 2){

            hours++;
            if (hours > 23)hours = 0;
        }
        else if (active == 3){

            minutes--;
            if (minutes < 0)minutes = 59;
        }
        else{

            minutes++;
            if (minutes > 59)minutes = 0;
        }

    }
    /**
     * Jumps to the next multiple of 4 hours or 5 minutes in the chosen direction. Going up from 22
     * hours gives 23, then 24, which wraps to 0. Going down from 0 hours steps to -4, below zero,
     * so it becomes 23. Going up from 57 minutes reaches 60, which wraps to 0.
     */
    public void updateIntervalBig(){

        if (active == 1){

            hours--;

            while(hours%4 != 0){
                hours--;
            }

            if (hours < 0)hours = 23;
        }
        else if (active == 2){

            hours++;

            while(hours%4 != 0){
                hours++;
            }

            if (hours > 23)hours = 0;
        }
        else if (active == 3){

            minutes--;

            while(minutes%5 != 0){
                minutes--;
            }

            if (minutes < 0)minutes = 55;
        }
        else{

            minutes++;

            while(minutes%5 != 0){
                minutes++;
            }

            if (minutes > 59)minutes = 0;
        }

    }

    @Override
    public boolean onAccessibility(float px, float py, Action action, boolean used) {


        // Uses the same header exclusion and quarter boundaries as onEvent, so each spoken label
        // belongs to the zone a press would act on.
        if (action != Action.up && px > x * Storage.width && px < (x + width) * Storage.width && py > (y + 0.2f*height) * Storage.height && py < (y + height) * Storage.height){

            if (px < (x + width/4.0f) * Storage.width) {

                if (talkback != 1) {

                    talkback = 1;

                    Accesibility.fireTalkBackEvent("Oduzmi 1 sat");
                }
            }
            else if (px < (x + width/2.0f) * Storage.width) {

                if (talkback != 2) {

                    talkback = 2;

                    Accesibility.fireTalkBackEvent("Dodaj 1 sat");
                }
            }
            else if (px < (x + 3.0f*width/4.0f) * Storage.width) {

                if (talkback != 3) {

                    talkback = 3;

                    Accesibility.fireTalkBackEvent("Oduzmi 5 minuta");
                }
            }
            else {

                if (talkback != 4) {

                    talkback = 4;

                    Accesibility.fireTalkBackEvent("Dodaj 5 minuta");
                }
            }

            return true;
        }

        // Leaving the area resets the state, so entering any zone again speaks its label again.
        talkback = 0;
        return false;
    }
}
