/*
 * Bottom tab bar with three equal sections, Measure, History and Reminder, each drawn as an icon,
 * a label and an underline bar, with the active section's icon and bar in red. A down press picks
 * the section from the third of the width it lands in, stores it in active and calls onClick,
 * which asks the first screen in Storage.scr, cast to MainScreen, to show that view. The
 * accessibility handler uses the same thirds to speak a label once per section entered, keeping
 * the last spoken section in talkback and clearing it when the touch leaves.
 */
package com.minotra.components.measure;

import android.graphics.Canvas;

import com.minotra.accessibility.Accesibility;
import com.minotra.elements.UIelement;
import com.minotra.misc.Icons;
import com.minotra.misc.Storage;
import com.minotra.screens.MainScreen;
import com.minotra.viewhandler.MetricsLocation;
import com.minotra.viewhandler.Painter;

/**Switcher between multiple viewstates in the main screen.*/

public class Switch extends UIelement {
    /**
     * Section index 0, 1 or 2, passed unchanged to MainScreen.setView.
     */
    int active = 0;
    /**
     * 0 means nothing spoken; 1 to 3 is the section last announced.
     */
    int talkback = 0;
    MetricsLocation measureLabel;
    MetricsLocation historyLabel;
    MetricsLocation reminderLabel;

    public Switch(float x, float y, float width, float height){
        super(x, y, width, height);
        // Label anchors sit at the centres of the thirds (1/6, 1/2 and 5/6 of the width),
        // bottom-aligned at 86% of the height, and are converted to pixels once here.
        measureLabel = new MetricsLocation(0.167f * width * Storage.width, 0.86f * height * Storage.height, MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);
        historyLabel = new MetricsLocation(0.5f * width * Storage.width, 0.86f * height * Storage.height, MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);
        reminderLabel = new MetricsLocation(0.833f * width * Storage.width, 0.86f * height * Storage.height, MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.bottom);
    }

    public void onDraw(Canvas view){
        // Each bar runs from 3% to 30.3% into its third; for i = 1 it spans 0.363 to 0.636 of the
        // width, leaving gaps between bars.
        for(int i = 0; i < 3; i++){
            if(i == active)
            	Painter.drawLineRound(0.03f * width + 0.333f * width * i, height * 0.95f, 0.303f * width + 0.333f * width * i, height * 0.95f, "RED", 0.01f);
            else
            	Painter.drawLineRound(0.03f * width + 0.333f * width * i, height * 0.95f, 0.303f * width + 0.333f * width * i, height * 0.95f, "DARK", 0.01f);
        }
        
        
        // Dividers at one and two thirds of the width separate the sections.
        Painter.drawLine(width * 0.333f, height * 0.1f, width * 0.333f, height * 0.9f, "LIGHT", 0.003f);
        Painter.drawLine(width * 0.666f, height * 0.1f, width * 0.666f, height * 0.9f, "LIGHT", 0.003f);
        
        if(active == 0){
	        // Each icon is centred at 40% of the height and sized to half the bar height in
	        // pixels.
	        Painter.fillIcon(Icons.Type.plus, width * 0.167f, height * 0.4f, height * 0.5f * Storage.height, "RED");
        }
        else{
        	Painter.fillIcon(Icons.Type.plus, width * 0.167f, height * 0.4f, height * 0.5f * Storage.height, "LIGHT");
        }
        if(active == 1){
	        Painter.fillIcon(Icons.Type.history, width * 0.5f, height * 0.4f, height * 0.5f * Storage.height, "RED");
        }
        else{
        	Painter.fillIcon(Icons.Type.history, width * 0.5f, height * 0.4f, height * 0.5f * Storage.height, "LIGHT");
        }
        if(active == 2){
	        Painter.fillIcon(Icons.Type.timer, width * 0.833f, height * 0.4f, height * 0.5f * Storage.height, "RED");
        }
        else{
        	Painter.fillIcon(Icons.Type.timer, width * 0.833f, height * 0.4f, height * 0.5f * Storage.height, "LIGHT");
        }

        Painter.drawString(measureLabel, "Measure", "DARK", 11.5f, "Roboto");
        Painter.drawString(historyLabel, "History", "DARK", 11.5f, "Roboto");
        Painter.drawString(reminderLabel, "Reminder", "DARK", 11.5f, "Roboto");
    }

    public boolean onEvent(float x, float y, Action type, boolean consumed){
        if(type == Action.down){
            if(x > this.x * Storage.width && x < this.width * Storage.width && y > this.y * Storage.height && y < this.height * Storage.height){
            	// Example: on a 1080-pixel-wide screen with width 1, a press at x = 500 is past
            	// 360 but below 720, so active becomes 1.
            	if(x < width * Storage.width / 3){
                	active = 0;
                }
            	else if(x < width * Storage.width * 2 / 3){
            		active = 1;
            	}
            	else{
            		active = 2;
            	}
                onClick();
                return true;
            }
        }
        return false;
    }

    public boolean onAccessibility(float x, float y, Action type, boolean consumed) {
    	// Every touch phase except up is handled, so dragging across the bar announces each
    	// section as the finger enters it.
    	if(type != Action.up && x > this.x * Storage.width && x < this.width * Storage.width && y > this.y * Storage.height && y < this.height * Storage.height){
    		if(x < width * Storage.width / 3){
    			if(talkback != 1){
    				talkback = 1;
    				Accesibility.fireTalkBackEvent("Stranica za merenje");
    			}
    		}
    		else if(x < width * Storage.width * 2 / 3){
    			if(talkback != 2){
    				talkback = 2;
        			Accesibility.fireTalkBackEvent("Stranica za istoriju");
    			}
    		}
    		else{
    			if(talkback != 3){
    				talkback = 3;
        			Accesibility.fireTalkBackEvent("Stranica za podsetnik");
    			}
    		}
    		return true;
    	}
    	talkback = 0;
    	return false;
    }
    
    /**
     * The cast throws ClassCastException if the first screen is not a MainScreen.
     */
    public void onClick(){
        ((MainScreen) Storage.scr.get(0)).setView(active);
    }

    /**
     * Nothing animates, so no redraw is ever requested.
     */
    public boolean onUpdate(){
        return false;
    }
}
