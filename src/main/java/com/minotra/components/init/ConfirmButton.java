/*
 * A red button with a centred label. A down touch inside its bounds calls onClick, which does
 * nothing here. In accessibility mode it announces its label through TalkBack once each time a
 * touch enters its area.
 */
package com.minotra.components.init;

import android.graphics.Canvas;

import com.minotra.accessibility.Accesibility;
import com.minotra.elements.UIelement;
import com.minotra.misc.Storage;
import com.minotra.viewhandler.MetricsLocation;
import com.minotra.viewhandler.Painter;

/** Button used to confirm content of input text fields.*/

public class ConfirmButton extends UIelement {
	String value;
	MetricsLocation textLocation;
	/**
	 * 1 while the current accessibility touch has already been announced, 0 otherwise.
	 */
	int talkback;

    public ConfirmButton(float x, float y, float w, float h, String value){
        super(x, y, w, h);
        this.textLocation = new MetricsLocation((x + 0.5f * w) * Storage.width, (y + 0.5f * h) * Storage.height);
        this.talkback = 0;
        this.value = value;
    }

    public void onDraw(Canvas view){
       	Painter.fillRect(x, y , width, height, "RED");
        Painter.drawString(textLocation, value, "WHITE", 14, "Roboto");
    }

    public boolean onEvent(float x, float y, Action type, boolean consumed){
    	if(type == Action.down){
    		// Bounds are fractions scaled to pixels to match the touch coordinates; points on the
    		// edges do not count.
    		if(x > this.x * Storage.width && x < (this.x + this.width) * Storage.width && y > this.y * Storage.height && y < (this.y + this.height) * Storage.height){
    			onClick();
    			return true;
    		}
    	}
    	return false;
    }
    
    public boolean onAccessibility(float x, float y, Action type, boolean consumed) {
    	// Any action other than up counts if it falls inside the bounds, so dragging into the
    	// button announces it.
    	if(type != Action.up && x > this.x * Storage.width && x < (this.x + this.width) * Storage.width && y > this.y * Storage.height && y < (this.y + this.height) * Storage.height){
    		if(talkback != 1){
    			talkback = 1;
    			Accesibility.fireTalkBackEvent(value + " button");
    		}
    		return true;
    	}
    	// Lifting or moving outside resets the flag, so the next touch inside speaks again.
    	talkback = 0;
    	return false;
    }
    
    public void onClick(){
    	
    }

    public boolean onUpdate(){
        return false;
    }
}
