/*
 * A two-part toggle that chooses between before-meal and after-meal history. A down touch on the
 * inactive half flips the active index, and onClick makes the Graph and Averages objects held in
 * Storage.global load the matching subset. onDraw then colours and underlines the chosen half in
 * red. After each switch the control locks itself, and onUpdate releases the lock once 600 ms have
 * passed, so quick repeated taps cannot start loads back to back.
 */
package com.minotra.components.history;

import android.graphics.Canvas;

import com.minotra.elements.UIelement;
import com.minotra.misc.Storage;
import com.minotra.viewhandler.MetricsLocation;
import com.minotra.viewhandler.Painter;

/**Switch that specifies which subset of history should be used.*/

public class StatsSwitch extends UIelement {
	/**
	 * 0 selects the left, before-meal half and 1 the right, after-meal half; it starts at 0.
	 */
	int active;
    boolean locked;
    MetricsLocation beforeMealLocation;
    MetricsLocation afterMealLocation;
    long timestamp;

    public StatsSwitch(float x, float y, float w, float h){
        super(x, y, w, h);
        
        // Labels sit at the pixel centres of the two halves: with x 0.1, w 0.8 and a 1000-pixel
        // width, the first lands at 300 and the second is derived from it with a 400-pixel shift.
        beforeMealLocation = new MetricsLocation((x + 0.25f * w) * Storage.width, (y + 0.5f * h) * Storage.height);
        afterMealLocation = beforeMealLocation.appendX(0.5f * w * Storage.width);
        
        // Starting 600 ms in the past puts the lock window already over at creation.
        timestamp = System.currentTimeMillis() - 600;
        locked = false;
    }

    public void onDraw(Canvas view){
        Painter.drawLine(x + width * 0.5f, y, x + width * 0.5f, y + height, "LIGHT", 0.003f);
        if(active == 0){
        	Painter.drawLine(x, y + height, x + width * 0.5f, y + height, "RED", 0.012f);
        	Painter.drawLine(x + width * 0.5f, y + height, x + width, y + height, "LIGHT", 0.012f);
        	
        	Painter.drawString(beforeMealLocation, "before meal", "RED", 13, "Roboto");
        	Painter.drawString(afterMealLocation, "after meal", "LIGHT", 13, "Roboto");
        }
        else{
        	Painter.drawLine(x, y + height, x + width * 0.5f, y + height, "LIGHT", 0.012f);
        	Painter.drawLine(x + width * 0.5f, y + height, x + width, y + height, "RED", 0.012f);
        	
        	Painter.drawString(beforeMealLocation, "before meal", "LIGHT", 13, "Roboto");
        	Painter.drawString(afterMealLocation, "after meal", "RED", 13, "Roboto");
        }
    }

    public boolean onEvent(float x, float y, Action type, boolean consumed){
        if(type == Action.down){
            // Touch coordinates are pixels while the bounds are screen fractions, so the bounds
            // are scaled; edges are excluded and touches are ignored while locked.
            if(x > this.x * Storage.width && x < (this.x + this.width) * Storage.width && y > this.y * Storage.height && y < (this.y + this.height) * Storage.height && !locked){
                if(x < (this.x + width / 2) * Storage.width){
                	// Tapping the half that is already active returns false without reloading or
                	// locking.
                	if(active == 0){
                    return false;
                	}
                    active = 0;
                }
            	else{
            		if(active == 1){
                    return false;
            		}
            		active = 1;
            	}
                onClick();
                return true;
            }
        }
        return false;
    }
    
    public void onClick(){
    	// The lock is set before loading, and onUpdate clears it once more than 600 ms have passed
    	// since this timestamp.
    	locked = true;
    	timestamp = System.currentTimeMillis();
    	if(active == 0){
    		((Graph) Storage.global.get("Graph")).loadBeforeMeal();
    		((Averages) Storage.global.get("Averages")).loadBeforeMeal();
    	}
    	else{
    		((Graph) Storage.global.get("Graph")).loadAfterMeal();
    		((Averages) Storage.global.get("Averages")).loadAfterMeal();
    	}
    }

    public boolean onUpdate(){
    	if(locked && System.currentTimeMillis() - timestamp > 600){
    		locked = false;
    	}
        return false;
    }

	public boolean onAccessibility(float x, float y, Action type, boolean consumed) {
		return false;
	}
}
