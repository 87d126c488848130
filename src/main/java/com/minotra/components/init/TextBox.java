/*
 * Single-line text input that draws its value centred on a screen-relative point above an
 * underline, shows the placeholder when empty and unfocused, and blinks a caret while focused. A
 * press and release inside the box calls onClick, which makes this box TextHandler.actText and
 * either opens the keyboard or loads the shared edit field with this value. Pressing it again, or
 * pressing outside it while focused, calls hideKey. onUpdate returns true when a redraw is needed:
 * once after a focus change flagged through update, and every 500 ms while focused to flip the
 * caret.
 */
package com.minotra.components.init;

import android.graphics.Canvas;

import com.minotra.accessibility.Accesibility;
import com.minotra.elements.UIelement;
import com.minotra.misc.Storage;
import com.minotra.util.TextHandler;
import com.minotra.viewhandler.MetricsLocation;
import com.minotra.viewhandler.Painter;

/**Specialized text input field.*/

public class TextBox extends UIelement {
    public String value;
    public String placeholder;
    /**
     * line is the caret blink phase: when true the trailing bar is shown, and onUpdate flips it
     * every 500 ms while focused.
     */
    public boolean focused, line;
    protected long currTime;
    
    /**
     * startTime marks the last caret flip; clickTime is when the last press inside the box began,
     * used to expire that press after 800 ms.
     */
    long startTime, clickTime;
    boolean clicked;
    MetricsLocation location;
    
    float fromTop = 0;
    int talkback = 0;

    public TextBox(float x, float y, float width, String placeholder){
        // Height is fixed at 0.06 of the screen; x and y are the centre, since the hit tests
        // extend half the size each way.
        super(x, y, width, 0.06f);
        this.location = new MetricsLocation(Storage.width * x, Storage.height * y, MetricsLocation.HorizontalAlign.center, MetricsLocation.VerticalAlign.middle);
        this.value = "";
        this.placeholder = placeholder;
        this.line = false;
        this.clicked = false;
    }

    public void onDraw(Canvas view){
        String value = this.value;
        if(focused){
            value = value + "|";
        }
        // The bar appended above is counted while trimming; leading characters are dropped until
        // the text fits the box width in pixels, so the end of a long value stays visible.
        if(value != null && value.length() != 0){
	        while(Painter.getTextWidth(value, 14, "Roboto") > this.width * Storage.width){
	            value = value.substring(1, value.length());
	        }
        }
        // In the caret's off phase the bar is removed after trimming, so the visible text does not
        // shift as the caret blinks.
        if(focused && !line)
            value = value.substring(0, value.length() - 1);

        
        if(!focused && (this.value.equals(null) || this.value.equals(""))){
        	Painter.drawString(location, placeholder, "LIGHT", 14, "Roboto");
        }
        else{
        	Painter.drawString(location, value, "RED", 14, "Roboto");
        }
        Painter.drawLine(x - width * 0.5f, y + height * 0.5f, x + width * 0.5f, y + height * 0.5f, "RED", 0.003f);
    }

    public boolean onEvent(float x, float y, Action type, boolean consumed){
        if(consumed){
            return consumed;
        }

        // A tap counts only if the down lands inside and the up also lands inside before the press
        // expires in onUpdate.
        if(x > (this.x - this.width * 0.5f) * Storage.width && x < (this.x + this.width * 0.5f) * Storage.width && y > (this.y - this.height * 0.5f) * Storage.height && y < (this.y + this.height * 0.5f) * Storage.height){
            if(type == Action.down || type == Action.up){
                if(type == Action.down){
                	clickTime = System.currentTimeMillis();
                	clicked = true;
                }
                else{
                	if(clicked){
                		clicked = false;
                		if(focused){
                			hideKey();
                		}
                		else{
                			onClick();
                		}
                	}
                }
            }
        }
        else if(focused && type == Action.down){
        	// A press anywhere outside closes a focused box.
        	hideKey();
        }
        return false;
    }

    public boolean onAccessibility(float x, float y, Action type, boolean consumed) {
    	if(type != Action.up && x > (this.x - this.width * 0.5f) * Storage.width && x < (this.x + this.width * 0.5f) * Storage.width && y > (this.y - this.height * 0.5f) * Storage.height && y < (this.y + this.height * 0.5f) * Storage.height){
    		if(talkback != 1){
    			talkback = 1;
    			Accesibility.fireTalkBackEvent(placeholder + " input field.");
    		}
    		return true;
    	}
    	talkback = 0;
    	return false;
    }
    
    public void hideKey(){
    	focused = !focused;
    	// update = 1 makes the next onUpdate return true so the change is redrawn.
    	update = 1;
		TextHandler.hideKeyboard();
 		TextHandler.actText = null;
    }
    
    public void onClick(){
    	focused = !focused;
    	update = 1;
    	if(TextHandler.actText == null){
    		TextHandler.actText = this;
    		TextHandler.toggleKeyboard();
    	}
    	else{
    		// Another box held the keyboard: it loses focus and the shared edit field takes this
    		// value with the cursor at its end, so typing continues here without reopening the
    		// keyboard.
    		TextHandler.actText.focused = false;
    		TextHandler.actText = this;
    		TextHandler.edit.setText(TextHandler.actText.value);
    		TextHandler.edit.setSelection(TextHandler.actText.value.length());
    	}
    	startTime = System.currentTimeMillis();
        currTime = startTime;
    }

    public boolean onUpdate(){
    	if(clicked && System.currentTimeMillis() - clickTime > 800){
    		clicked = false;
    	}
    	if(update == 1){
    		update = 0;
    		return true;
    	}
        if(focused){
            currTime = System.currentTimeMillis();
            if(currTime - startTime > 500){
                startTime = currTime;
                line = !line;
                return true;
            }
        }
        return false;
    }

    public void refreshValue(String value){
        this.value = value;
    }

	public float getY() {
		// getY and setY use fromTop, a separate offset, not the y used for drawing and hit tests.
		return fromTop;
	}

	public void setY(float f) {
		fromTop = f;
	}
}
