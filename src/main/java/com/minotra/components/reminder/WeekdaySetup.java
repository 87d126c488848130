/*
 * Draws a row of seven weekday columns and lets the user toggle a reminder on or off for each day.
 * Positions are fractions of the screen, scaled by Storage.width and Storage.height. Touch-down
 * events flip the tapped day's flag and announce the change through TalkBack. Accessibility hover
 * events announce what a tap would do. The toggled flags are read back through getSelectedDays.
 */
package com.minotra.components.reminder;

import android.graphics.Canvas;

import com.minotra.accessibility.Accesibility;
import com.minotra.elements.UIelement;
import com.minotra.misc.Storage;
import com.minotra.viewhandler.MetricsLocation;
import com.minotra.viewhandler.Painter;

public class WeekdaySetup extends UIelement
{

    /**
     * Index 0 is Sunday through 6 for Saturday, matching dayText and dayNames.
     */
    boolean[] selected  = new boolean[7];
    /**
     * One-based index of the last column announced on hover, with 0 meaning none, so each column
     * is spoken only once while the pointer stays on it.
     */
    int talkback = 0;

    MetricsLocation[] dayTextLocation = new MetricsLocation[7];
    String[] dayText = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
    String[] dayNames = {"nedelju", "ponedeljak", "utorak", "sredu", "cetvrtak", "petak", "subotu"};

    public WeekdaySetup(float x, float y, float w, float h) {
        super(x,y,w,h);
        for(int i = 0; i < 7; i++){
            // Anchors each label at the horizontal centre of its column (i*w/7 plus half a column,
            // w/14) and at mid-height. The pixel position is fixed using the screen size at
            // construction time.
            dayTextLocation[i] = new MetricsLocation((i*w/7 + x + w/14)*Storage.width, (h*0.5f + y)*Storage.height);
            selected[i] = false;
        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // Only the six inner separators at k/7 of the width are drawn; the outer edges have no
        // line.
        Painter.drawLine(x+width/7,y, x+width/7,y+height,"LIGHT", 0.003f);
        Painter.drawLine(x+width*2/7,y, x+width*2/7,y+height,"LIGHT", 0.003f);
        Painter.drawLine(x+width*3/7,y, x+width*3/7,y+height,"LIGHT", 0.003f);
        Painter.drawLine(x+width*4/7,y, x+width*4/7,y+height,"LIGHT", 0.003f);
        Painter.drawLine(x+width*5/7,y, x+width*5/7,y+height,"LIGHT", 0.003f);
        Painter.drawLine(x+width*6/7,y, x+width*6/7,y+height,"LIGHT", 0.003f);

        for(int i = 0; i < 7; i++){
            if(selected[i])
                Painter.drawString(dayTextLocation[i],dayText[i],"RED",11,"Roboto");
            else
                Painter.drawString(dayTextLocation[i],dayText[i],"DARK",11,"Roboto");
        }
    }

    @Override
    public boolean onEvent(float px, float py, Action a, boolean used)
    {
        if(a == Action.down)
            if(px > x*Storage.width && px < (x + width) * Storage.width && py > y * Storage.height && py < (y+height) * Storage.height) {
                for(int i = 0; i < 7; i++){
                    // Picks the first column whose right edge lies past the touch. With x=0 and
                    // width=0.7, a touch at 0.25 of the screen width fails the edges 0.1 and 0.2
                    // but passes 0.3, so index 2 (TUE) is toggled.
                    if(px < (x + width*(i+1)/7) * Storage.width){
                        selected[i] = !selected[i];
                        if(selected[i])
                            Accesibility.fireTalkBackEvent("Podsetnik je aktiviran za " + dayNames[i]);
                        else
                            Accesibility.fireTalkBackEvent("Podsetnik je deaktiviran za " + dayNames[i]);

                        break;
                    }
                }
                // The down event is consumed whenever it lands inside the bounds, even though
                // onClick does nothing here.
                onClick();
                return true;
            }
        return false;
    }

    /**
     * Returns the live internal array, so later toggles show up in any reference a caller keeps.
     */
    public boolean[] getSelectedDays(){
        return selected;
    }

    @Override
    public void onClick()
    {

    }

    @Override
    public boolean onUpdate()
    {
        return false;
    }

    @Override
    public boolean onAccessibility(float px, float py, Action a, boolean used) {
        // Every action except up is treated as hover exploration.
        if (a != Action.up) {
            if (px > x * Storage.width && px < (x + width) * Storage.width && py > y * Storage.height && py < (y + height) * Storage.height) {
                for (int i = 0; i < 7; i++) {
                    if (px < (x + width * (i + 1) / 7) * Storage.width) {
                        if (talkback != i + 1) {
                            talkback = i + 1;
                            if (selected[i])
                                Accesibility.fireTalkBackEvent("Deaktiviraj podsetnik za " + dayNames[i]);
                            else
                                Accesibility.fireTalkBackEvent("Aktiviraj podsetnik za " + dayNames[i]);
                        }
                        break;
                    }
                }
                onClick();
                return true;
            }
        }
        // Lifting or leaving the bounds clears the remembered column, so returning to the same day
        // announces it again.
        talkback = 0;
        return false;

    }
}
