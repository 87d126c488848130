/*
 * Shows the stored history three rows per page, with a Previous / Next strip along the bottom 16%
 * of the height. loadPage reads up to three objects from Storage.historyJson for the current page
 * and adds a HistoryEntry_Updated row for each. onEvent changes the page on a down touch in the
 * strip. onAccessibility speaks which side is under the finger, and talkback tracks which side was
 * last announced. refreshHistory re-reads the entry count and goes back to the first page.
 */
package com.minotra.components.history;

import android.graphics.Canvas;
import android.util.Log;

import com.minotra.accessibility.Accesibility;
import com.minotra.elements.PostGroup;
import com.minotra.elements.UIelement;
import com.minotra.misc.Storage;
import com.minotra.viewhandler.MetricsLocation;
import com.minotra.viewhandler.Painter;

import org.json.JSONException;
import org.json.JSONObject;

public class HistorySlide_Updated extends PostGroup {

    /**
     * Read when the object is built, so entries added later are only counted after refreshHistory.
     */
    int elements_count = Storage.historyJson.length();
    /**
     * Rounds up to whole pages: 7 entries give (7+2)/3 = 3 pages, and 0 entries give 0 pages.
     */
    int pages = (elements_count + 2)/3;
    int page;
    MetricsLocation next;
    MetricsLocation prev;
    int talkback;

    public HistorySlide_Updated(float _x, float _y, float _width, float _height) {
        super(_x, _y, _width, _height);

        Log.d("PAGE", ""+pages);

        page = 0;
        talkback = 0;

        prev = new MetricsLocation(Storage.width*(_x+_width*0.25f),
                                            Storage.height*(_y+_height*0.92f));

        next = new MetricsLocation(Storage.width*(_x+_width*0.75f),
                                            Storage.height*(_y+_height*0.92f));

        loadPage();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A label is drawn in the LIGHT colour when there is no page in its direction, and in DARK
        // otherwise.
        if(page>0)
        {
            Painter.drawString(prev, "Previous", "DARK", 13f, "Roboto");
        }else
        {
            Painter.drawString(prev, "Previous", "LIGHT", 13f, "Roboto");
        }

        if(page+1<pages)
        {
            Painter.drawString(next, "Next", "DARK", 13f, "Roboto");
        }else
        {
            Painter.drawString(next, "Next", "LIGHT", 13f, "Roboto");
        }

        Painter.drawLine(x+width*0.5f, y+height*0.84f, x+width*0.5f, y+height, "LIGHT", 0.003f);

    }

    @Override
    public boolean onEvent(float _x, float _y, Action a, boolean used)
    {
        // Children get the event first. Their result is returned only when the touch is not a down
        // inside the navigation strip.
        boolean result =  super.onEvent(_x, _y, a, used);

       Log.d("EV_H", "on EVENT pre");

        if(a==Action.down)
        {
            if(_x>x*Storage.width && _x<(width)*Storage.width)
                if(_y>(y+height*0.84f)*Storage.height && _y<(y+height)*Storage.height)
                {
                    Log.d("EV_H", "on EVENT");

                    // The left half of the strip steps back and the right half steps forward. Taps
                    // at the first or last page change nothing but are still consumed.
                    if(_x<width*Storage.width*0.5f)
                    {
                        if(page>0)
                        {
                            page--;
                            loadPage();
                            // After the page changes, the new page number, counting from 1, is
                            // announced together with the total.
                            Accesibility.fireTalkBackEvent("Strana " + (page+1) + " od " + pages);
                        }

                    }else
                    {
                        if(page+1<pages)
                        {
                            page++;
                            loadPage();
                            Accesibility.fireTalkBackEvent("Strana " + (page+1) + " od " + pages);
                        }
                    }

                    onClick();
                    return true;
                }
        }
        return result;
    }

    @Override
    public boolean onAccessibility(float _x, float _y, Action a, boolean used)
    {
        boolean result =  super.onAccessibility(_x, _y, a, used);
        if(a!=Action.up)
        {
            if(_x>x*Storage.width && _x<(width)*Storage.width)
                if(_y>(y+height*0.84f)*Storage.height && _y<(y+height)*Storage.height)
                {
                    if(_x<width*Storage.width*0.5f)
                    {
                        // talkback is 1 when the Previous side was last announced and 2 for Next,
                        // so moving between halves re-announces, but staying on one half does not.
                        if(talkback!=1)
                        {
                            // A side with no page in its direction is never announced and never
                            // sets talkback.
                            if(page>0)
                            {
                                talkback = 1;
                                Accesibility.fireTalkBackEvent("Prethodna strana");
                            }
                        }


                    }else
                    {
                        if(talkback!=2)
                        {
                            if(page+1<pages)
                            {
                                talkback = 2;
                                Accesibility.fireTalkBackEvent("Sledeća strana");
                            }
                        }
                    }

                    return true;
                }
        }

        // Leaving the strip or lifting the finger clears the flag, so the next touch on a side is
        // announced again.
        talkback = 0;
        return result;
    }

    public void refreshHistory()
    {
        page = 0;
        elements_count = Storage.historyJson.length();
        pages = (elements_count + 2)/3;
        loadPage();
    }

    public void addEntry(float _value, int _d, int _m, int _y_, int _h, int _min, boolean _after, int i)
    {
        Log.d("ADD", "updating history add");
        // Row i starts at 0.28*height*i and is 0.28*height tall, so three rows end at 0.84 of the
        // height, where the navigation strip begins.
        PostAdd(new HistoryEntry_Updated(0f,  0.28f * height * i , width, 0.28f * height, _value, _d, _m, _y_, _h, _min, _after, false));
    }

    public void loadPage()
    {
        for(int i=0; i<3; ++i)
        {
            try {
                // The entry's index on the current page: page 2, slot 1 reads index 7.
                JSONObject entry = Storage.historyJson.getJSONObject(page*3 + i);
                PostClear();
                addEntry((float)entry.getDouble("value"), entry.getInt("day"), entry.getInt("month"), entry.getInt("year"),
                        entry.getInt("hour"), entry.getInt("minute"), entry.getBoolean("after"), i);
            } catch (JSONException e) {
                // A missing index or key ends the loop, so a last page holding fewer than three
                // entries shows only the rows that exist.
                e.printStackTrace();
                break;
            }
        }

    }
}
