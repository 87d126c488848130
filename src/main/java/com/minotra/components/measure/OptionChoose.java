/*
 * Two-option selector drawn as two labels over rounded bars, with the active bar red and the other
 * light, split by a thin vertical divider. A down press inside the bounds picks the half under the
 * finger, stores it in active and calls onClick, an empty hook that subclasses or anonymous
 * instances override to react. Accessibility and updates do nothing here.
 */
package com.minotra.components.measure;

import android.graphics.Canvas;

import com.minotra.elements.UIelement;
import com.minotra.misc.Storage;
import com.minotra.viewhandler.MetricsLocation;
import com.minotra.viewhandler.Painter;

/**Light selector used to choose between two options.*/

public class OptionChoose extends UIelement {
	/**
	 * 0 selects the first option and 1 the second; onDraw reads it to colour the bars.
	 */
	public int active;
	/**
	 * Unused here; MeasureGroup's accessibility override uses it to remember which half it last
	 * announced.
	 */
	public int talkback;
    MetricsLocation labelLocation1;
    MetricsLocation labelLocation2;
    String value_1, value_2;
    
    public OptionChoose(float x, float y, float width, float height, String value_1, String value_2){
    	super(x, y, width, height);
    	this.value_1 = value_1;
    	this.value_2 = value_2;
        this.active = 0;
        this.talkback = 0;
        // Labels sit at the centre of each half, 44% down, and are converted to pixels once here,
        // so later changes to x or y do not move them.
        this.labelLocation1 = new MetricsLocation((x + 0.25f * width) * Storage.width, (y + 0.44f * height) * Storage.height);
        this.labelLocation2 = new MetricsLocation((x + 0.75f * width) * Storage.width, (y + 0.44f * height) * Storage.height);
    }

    public void onDraw(Canvas view){

    	Painter.drawString(labelLocation1, value_1, "DARK", 14, "Roboto");
        Painter.drawString(labelLocation2, value_2, "DARK", 14, "Roboto");
        if(active == 0){
        	// The two bars cover 4% to 46% and 54% to 96% of the width, leaving a gap around the
        	// divider at the middle.
        	Painter.drawLineRound(x + 0.04f * width, y + 0.78f * height, x + 0.46f * width, y + 0.78f * height, "RED", 0.01f);
        	Painter.drawLineRound(x + 0.54f * width, y + 0.78f * height, x + 0.96f * width, y + 0.78f * height, "LIGHT", 0.01f);
        }
        else{
        	Painter.drawLineRound(x + 0.04f * width, y + 0.78f * height, x + 0.46f * width, y + 0.78f * height, "LIGHT", 0.01f);
        	Painter.drawLineRound(x + 0.54f * width, y + 0.78f * height, x + 0.96f * width, y + 0.78f * height, "RED", 0.01f);
        }
        Painter.drawLine(x + 0.5f * width, y + 0.15f * height, x + 0.5f * width, y + 0.9f * height, "LIGHT", 0.003f);
    }
    
    public boolean onEvent(float x, float y, Action type, boolean consumed){
        if(type == Action.down){
            if(x > this.x * Storage.width && x < (this.x + this.width) * Storage.width && y > this.y * Storage.height && y < (this.y + this.height) * Storage.height){
                if(x < width * Storage.width / 2){
                	active = 0;
                }
            	else{
            		active = 1;
            	}
                onClick();
                // Returning true consumes the press.
                return true;
            }
        }
        return false;
    }
    
    public boolean onAccessibility(float x, float y, Action type, boolean consumed){
    	return false;
    }

    public void onClick(){
    	
    }

    public boolean onUpdate(){
        return false;
    }
}
