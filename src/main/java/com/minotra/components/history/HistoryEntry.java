/*
 * Draws one history row that shows a reading in both mmol/L and mg/dL, with its time, its date and
 * a before- or after-meal label. The constructor turns the fractional geometry into pixel text
 * anchors once, and onDraw uses those fixed anchors for text while drawing the divider lines from
 * the current x, y, width and height. The row takes no input: its click, event and accessibility
 * handlers do nothing and return false.
 */
package com.minotra.components.history;

import android.graphics.Canvas;

import com.minotra.elements.UIelement;
import com.minotra.misc.Storage;
import com.minotra.viewhandler.MetricsLocation;
import com.minotra.viewhandler.Painter;

public class HistoryEntry extends UIelement {

    MetricsLocation value_loc_mmol;
    MetricsLocation value_loc_dl;
    MetricsLocation time_loc;
    MetricsLocation mmol_loc;
    MetricsLocation dl_loc;
    MetricsLocation date_loc;
    MetricsLocation after_loc;
    float value;
    boolean after;
    String date;
    String time;
    /**
     * Rows are stacked, and each one draws only its bottom border, so only a row flagged first
     * adds the top border.
     */
    boolean first;

    public HistoryEntry(float _x, float _y, float _width, float _height, float _value, String _date, String _time, boolean _after, boolean _first)
    {
        super(_x, _y, _width, _height);
        value = _value;
        date = _date;
        time = _time;
        after = _after;
        first = _first;

        // Value anchors sit at 0.7 and 0.9 of the width, the centres of the columns bounded by the
        // dividers at 0.6, 0.8 and the right edge.
        value_loc_mmol = new MetricsLocation(Storage.width*(_x+_width*0.7f),
                                             Storage.height*(_y+_height*0.405f));

        value_loc_dl = new MetricsLocation(Storage.width*(_x+_width*0.9f),
                Storage.height*(_y+_height*0.405f));


        // The time is centred at 0.5, between the dividers at 0.4 and 0.6.
        time_loc = new MetricsLocation(Storage.width*(_x+_width*0.5f),
                                             Storage.height*(_y+_height*0.5f));


        mmol_loc = new MetricsLocation(Storage.width*(_x+_width*0.7f),
                Storage.height*(_y+_height*0.69f), MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);

        dl_loc = new MetricsLocation(Storage.width*(_x+_width*0.9f),
                Storage.height*(_y+_height*0.69f), MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);


        // Date and meal label share the left column, centred at 0.2, above and below the short
        // rule drawn at half height.
        date_loc = new MetricsLocation(Storage.width*(_x+_width*0.2f),
                                             Storage.height*(_y+_height*0.32f));

        after_loc = new MetricsLocation(Storage.width*(_x+_width*0.2f),
                                            Storage.height*(_y+_height*0.695f));


    }

    @Override
    public void onDraw(Canvas canvas) {
        if(first)
        {
            Painter.drawLine(x, y, x+width, y, "LIGHT", 0.003f);
        }

        Painter.drawLine(x, y+height, x+width, y+height, "LIGHT", 0.003f);
        Painter.drawLine(x+width*0.4f, y+height*0.15f, x+width*0.4f, y+height*0.85f, "LIGHT", 0.003f);
        Painter.drawLine(x+width*0.6f, y+height*0.15f, x+width*0.6f, y+height*0.85f, "LIGHT", 0.003f);
        Painter.drawLine(x+width*0.8f, y+height*0.15f, x+width*0.8f, y+height*0.85f, "LIGHT", 0.003f);
        Painter.drawLine(x+width*0.03f, y+height*0.5f, x+width*0.37f, y+height*0.5f, "LIGHT", 0.003f);

        // The same value is shown twice. For 5.5 the mmol/L column reads "5.50", and multiplying
        // by 18.01802 gives 99.099, shown as "99.1" mg/dL.
        Painter.drawString(value_loc_mmol, String.format("%.2f", value), "RED", 20f, "24-Display");
        Painter.drawString(value_loc_dl, String.format("%.1f", value * 18.01802f), "RED", 20f, "24-Display");

        Painter.drawString(mmol_loc, "mmol/L", "DARK", 11f, "Roboto");
        Painter.drawString(dl_loc, "mg/dL", "DARK", 11f, "Roboto");

        Painter.drawString(time_loc, time, "DARK", 20f, "24-Display");
        Painter.drawString(date_loc, date, "DARK", 12f, "Roboto");
        Painter.drawString(after_loc, after?"after meal":"before meal", "DARK", 12f, "Roboto");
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
        return false;
    }

}
