/*
 * Draws one history row with a single value column whose unit follows Storage.getUnitType(), and
 * builds its time and date text from integer fields at draw time. It also speaks a summary of the
 * row through Accesibility when touched in accessibility mode. The talkback flag makes sure that
 * summary is sent once per stay inside the row, and it resets when the pointer leaves or lifts.
 */
package com.minotra.components.history;

import android.graphics.Canvas;

import com.minotra.accessibility.Accesibility;
import com.minotra.elements.UIelement;
import com.minotra.misc.Storage;
import com.minotra.viewhandler.MetricsLocation;
import com.minotra.viewhandler.Painter;

public class HistoryEntry_Updated extends UIelement {

    MetricsLocation value_loc;
    MetricsLocation time_loc;
    MetricsLocation unit_loc;
    MetricsLocation date_loc;
    MetricsLocation after_loc;
    float value;
    boolean after;
    int day, month, year;
    int hour, min;
    boolean first;
    /**
     * Set to 1 after the row has been announced, and cleared whenever onAccessibility sees a touch
     * outside the row or an up action.
     */
    int talkback = 0;

    public HistoryEntry_Updated(float _x, float _y, float _width, float _height, float _value, int _d, int _m, int _y_, int _h, int _min, boolean _after, boolean _first)
    {
        super(_x, _y, _width, _height);
        value = _value;
        day = _d;
        month = _m;
        year = _y_;
        hour = _h;
        min = _min;
        after = _after;
        first = _first;

        // The value and unit are centred at 0.875 of the width, between the divider at 0.75 and
        // the right edge. The time is centred at 0.625, between the dividers at 0.5 and 0.75.
        value_loc = new MetricsLocation(Storage.width*(_x+_width*0.875f),
                                             Storage.height*(_y+_height*0.405f));

        time_loc = new MetricsLocation(Storage.width*(_x+_width*0.625f),
                                             Storage.height*(_y+_height*0.5f));

        unit_loc = new MetricsLocation(Storage.width*(_x+_width*0.875f),
                Storage.height*(_y+_height*0.69f), MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);


        date_loc = new MetricsLocation(Storage.width*(_x+_width*0.25f),
                                             Storage.height*(_y+_height*0.32f));

        after_loc = new MetricsLocation(Storage.width*(_x+_width*0.25f),
                                            Storage.height*(_y+_height*0.695f));


    }

    @Override
    public void onDraw(Canvas canvas) {
        if(first)
        {
            Painter.drawLine(x, y, x+width, y, "LIGHT", 0.003f);
        }

        Painter.drawLine(x, y+height, x+width, y+height, "LIGHT", 0.003f);
        Painter.drawLine(x+width*0.5f, y+height*0.15f, x+width*0.5f, y+height*0.85f, "LIGHT", 0.003f);
        Painter.drawLine(x+width*0.75f, y+height*0.15f, x+width*0.75f, y+height*0.85f, "LIGHT", 0.003f);
        Painter.drawLine(x+width*0.03f, y+height*0.5f, x+width*0.47f, y+height*0.5f, "LIGHT", 0.003f);

        // Any unit setting other than exactly "mmol/L" falls through to mg/dL, which shows the
        // value multiplied by 18.01802 with one decimal.
        if(Storage.getUnitType().equals("mmol/L"))
        {
            Painter.drawString(value_loc, String.format("%.2f", value), "RED", 20f, "24-Display");

            Painter.drawString(unit_loc, "mmol/L", "DARK", 11f, "Roboto");
        }
        else
        {
            Painter.drawString(value_loc, String.format("%.1f", value * 18.01802f), "RED", 20f, "24-Display");

            Painter.drawString(unit_loc, "mg/dL", "DARK", 11f, "Roboto");
        }


        // Zero-padded, so hour 7 and minute 5 show as "07:05".
        Painter.drawString(time_loc, String.format("%02d:%02d", hour, min), "DARK", 20f, "24-Display");
        // The month name is joined into the format string itself, so only day and year are format
        // arguments.
        Painter.drawString(date_loc, String.format("%d " + getMonth(month) + " %d", day, year), "DARK", 12f, "Roboto");
        Painter.drawString(after_loc, after?"after meal":"before meal", "DARK", 12f, "Roboto");
    }

    /**
     * m is 1-based, so 1 gives the first name. A value outside 1 to 12 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getMonth(int m)
    {
        String[] months = {
                "Januar",
                "Februar",
                "Mart",
                "April",
                "Maj",
                "Jun",
                "Jul",
                "August",
                "Septembar",
                "Oktobar",
                "Novembar",
                "Decembar"
        };


        return months[m-1];
    }


    @Override
    public void onClick()
    {

    }

    @Override
    public boolean onUpdate() {
        return false;
    }

    @Override
    public boolean onEvent(float _x, float _y, Action a, boolean used)
    {
        return false;
    }


    @Override
    public boolean onAccessibility(float _x, float _y, Action a, boolean used)
    {
        // Down and move actions inside the row's pixel bounds are claimed by returning true. An up
        // action, or any point outside, falls through and resets talkback.
        if(a!=Action.up)
        {


            if(_x>x*Storage.width && _x<(x+width)*Storage.width)
                if(_y>y*Storage.height && _y<(y+height)*Storage.height)
                {

                    // Without this check the summary would be re-sent on every move event while
                    // the finger stays on the row.
                    if(talkback!=1)
                    {
                        talkback = 1;

                        String text = String.format("%d " + getMonth(month) + " %d godine", day, year);

                        text += ", "+hour+" sati, "+min+" minuta, ";

                        if(after)
                        {
                            text+="posle obroka, ";
                        }else
                        {
                            text+="pre obroka, ";
                        }

                        // The spoken unit follows the same setting as onDraw, so the announcement
                        // matches the number on screen.
                        if(Storage.getUnitType().equals("mmol/L"))
                        {
                            text+=String.format("%.2f", value)+" milimola po litru";
                        }else
                        {
                            text+=String.format("%.1f", value * 18.01802f)+" miligrama po decilitru";
                        }


                        Accesibility.fireTalkBackEvent(text);
                    }


                    return true;
                }
        }


        talkback = 0;
        return false;
    }

}
