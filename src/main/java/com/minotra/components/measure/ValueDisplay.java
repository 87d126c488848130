/*
 * A measurement readout that runs in four modes chosen by mode: 0 shows the stored value under a
 * 290-degree arc, 1 a five-second countdown, 2 a 500 ms count-up to a new value, and 3 a warning.
 * startTimer, updateValue and showError switch the mode and stamp the time. onUpdate returns to
 * mode 0 after the count-up or after 3 seconds of warning, while the countdown stays until another
 * call changes it. updateValue also writes the value into history and refreshes the History and
 * Averages objects held in Storage.global.
 */
package com.minotra.components.measure;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.minotra.components.history.Averages_Updated;
import com.minotra.components.history.HistorySlide_Updated;
import com.minotra.elements.UIelement;
import com.minotra.misc.Icons;
import com.minotra.misc.Storage;
import com.minotra.viewhandler.MetricsLocation;
import com.minotra.viewhandler.Painter;

/** Value display used in add-new-value view*/

public class ValueDisplay extends UIelement {
	/**
	 * 0 idle value, 1 countdown, 2 count-up, 3 warning.
	 */
	int mode;
	/**
	 * Shown as is when the unit is mmol/L; the other unit is derived from it when drawn.
	 */
	double value;
	long timestamp;
	String input;
	
	MetricsLocation headerLocation;
	MetricsLocation valueLocation;
	MetricsLocation warningLocation;
	
    public ValueDisplay(float x, float y){
    	this.x = x;
    	this.y = y;
    	
    	this.valueLocation = new MetricsLocation(Storage.width * x, Storage.height * y);
    	// Placed below the centre by the smaller of 22% of the width and 16% of the height, nudged
    	// up by 0.5% of the height.
    	this.warningLocation = new MetricsLocation(Storage.width * x, (y - 0.005f) * Storage.height + Math.min(Storage.width * 0.22f, Storage.height * 0.16f), MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.top);
    	this.headerLocation = new MetricsLocation(x * 0.06f * Storage.width, y * Storage.height * 0.03f, MetricsLocation.HorizontalAlign.left, MetricsLocation.VerticalAlign.top);
    	
    	// placeholder initialization
    	this.value = 0;
    	this.mode = 0;
    	this.input = "test";
    }

    public void onDraw(Canvas view){
    	Painter.drawString(headerLocation, input, "RED", 12, "Roboto");
    	if(mode == 0){
    		if(Storage.getUnitType().equals("mmol/L")){
    			Painter.drawString(valueLocation, String.format("%.2f", value), "RED", 65, "24-Display");
    		}
    		else{
    			// Scaled by 18.01802 for the other unit: a stored 5.5 shows as 99.1.
    			Painter.drawString(valueLocation, String.format("%.1f", value * 18.01802f), "RED", 65, "24-Display");
        	}
            Painter.drawArc(x, y, Math.min(Storage.width * 0.32f, Storage.height * 0.25f), -90, 290, "RED", 0.02f);
    	}
    	else if(mode == 1){
    		// Falls from 1 to 0 over 5 seconds: after 1200 ms the ratio is 0.76 and the shown
    		// number is ceil(3.8) = 4; past 5 seconds it goes negative and the number is clamped
    		// to 0.
    		float ratio = (1 - (System.currentTimeMillis() - timestamp) / 5000f);
    		int number = Math.max((int)Math.ceil(5 * ratio), 0);
    		Painter.drawString(valueLocation, String.format("%d", number), "RED", 65, "24-Display");
            Painter.drawArc(x, y, Math.min(Storage.width * 0.32f, Storage.height * 0.25f), -90, -360 * ratio, "RED", 0.02f);
    	}
    	else if(mode == 2){
    		// Rises from 0 toward 1 over 500 ms, so the digits and the arc grow toward the final
    		// value and sweep.
    		float ratio = (System.currentTimeMillis() - timestamp) / 500f;
    		if(Storage.getUnitType().equals("mmol/L")){
    			Painter.drawString(valueLocation, String.format("%.2f", ratio * value), "RED", 65, "24-Display");
    		}
    		else{
    			Painter.drawString(valueLocation, String.format("%.1f", ratio * value * 18.01802f), "RED", 65, "24-Display");
        	}
            Painter.drawArc(x, y, Math.min(Storage.width * 0.32f, Storage.height * 0.25f), -90, 290 * ratio, "RED", 0.02f);
    	}
    	else if(mode == 3){
            Painter.drawIcon(Icons.Type.warning, x, y - 0.045f, Math.min(Storage.width * 0.42f, Storage.height * 0.3f), "RED", 0.02f, Paint.Cap.ROUND);
            Painter.drawString(warningLocation, "Track has been already used!", "DARK", 14, "Roboto");
    	}
    }
    
	public void updateValue(double val){
		value = val;
		// The entry is flagged after-meal when the AfterMeal option's active index is 1.
		Storage.addToHistory(val, ((OptionChoose) Storage.global.get("AfterMeal")).active == 1);
		Storage.saveHistory();
		((HistorySlide_Updated) Storage.global.get("History")).refreshHistory();
		((Averages_Updated) Storage.global.get("Averages")).getAverages();
		timestamp = System.currentTimeMillis();
		mode = 2;
	}
	
	public void updateInput(String newInput){
		input = newInput;
	}
	
	public void startTimer(){
		mode = 1;
		timestamp = System.currentTimeMillis();
	}
	
	public void showError(){
		mode = 3;
		timestamp = System.currentTimeMillis();
	}
    
    public boolean onUpdate(){
    	// The countdown never ends here; it stays in mode 1 until updateValue or showError is
    	// called.
    	if(mode == 1){
    		return true;
    	}
    	if(mode == 2){
    		// Returns true throughout the count-up, including the call that resets to mode 0.
    		if(System.currentTimeMillis() - timestamp > 500){
    			mode = 0;
    		}
    		return true;
    	}
    	else if(mode == 3){
    		// Warning mode returns false even while shown, and clears after 3 seconds.
    		if(System.currentTimeMillis() - timestamp > 3000){
    			mode = 0;
    		}
    	}
        return false;
    }

    public boolean onEvent(float x, float y, Action type, boolean consumed){
    	return false;
    }
    
    public void onClick(){
        
    }
	
	public boolean onAccessibility(float x, float y, Action type, boolean consumed) {
		return false;
	}
}
