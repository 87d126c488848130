/*
 * Builds the measurement panel from two children registered by name: a ValueDisplay in the upper
 * part and a before-or-after-meal OptionChoose along the bottom, placed as fractions of the
 * group's width and height. The chooser is overridden in place so that accessibility touches speak
 * a label for the half under the finger.
 */
package com.minotra.components.measure;

import com.minotra.accessibility.Accesibility;
import com.minotra.elements.PostGroup;
import com.minotra.misc.Storage;

/**Group for add-new-value related UI elements*/

public class MeasureGroup extends PostGroup {

    public MeasureGroup(float x, float y, float width, float height){
        super(x, y, width, height);
        
        Add("Display", new ValueDisplay(0.5f * width, 0.39f * height));
        Add("AfterMeal", new OptionChoose(0, 0.89f * height, width, 0.1f * height, "before meal", "after meal"){
	    	public boolean onAccessibility(float x, float y, Action type, boolean consumed) {
	    		if(type != Action.up && x > this.x * Storage.width && x < this.width * Storage.width && y > this.y * Storage.height && y < (this.y + this.height) * Storage.height){
	    			// talkback holds the half last announced, so each label is spoken once on
	    			// entering that half and is reset when the touch leaves.
	    			if(x < width * Storage.width / 2){
	    				if(talkback != 1){
	    					talkback = 1;
	    					Accesibility.fireTalkBackEvent("Merenje pre obroka");
	    				}
	    			}
	    			else{
	    				if(talkback != 2){
	    					talkback = 2;
	            			Accesibility.fireTalkBackEvent("Merenje posle obroka");
	        			}
	    			}
	    			return true;
	    		}
		    	talkback = 0;
		    	return false;
	    	}
        });
    }
    
}
