/*
 * Runs a frame loop that reposts itself on a static Handler. Each tick updates every element of
 * the first screen in Storage.scr, invalidates Storage.surf, and then tunes FrameInterval.
 */
package com.minotra.misc;

import android.os.Handler;

import com.minotra.elements.UIelement;

public class MotionHandler {
	
	public static int FrameInterval;
	
	public static Handler Handler = new Handler();

	static long startTime;  
	static long delay;
	
	public static Runnable Runnable = new Runnable() {	
	    @Override
	    public void run() {	    
	        startTime = System.currentTimeMillis();
	        
	        for (UIelement e:Storage.scr.get(0).UI){
	        	e.onUpdate();
	        }
	        
	        Storage.surf.invalidate();
	        
	        // An overrun raises the interval and reposts at once; for example, interval 20 with 25
	        // ms of work gives delay -5, so the interval becomes 25 (capped at 50). More than 4 ms
	        // of spare time lowers the interval by 4, with a floor of 16.
	        delay = FrameInterval - (System.currentTimeMillis() - startTime);
		    if (delay < 0){
		    	FrameInterval -= delay;
		    	if (FrameInterval > 50) {
		    		FrameInterval = 50;
		    	}
		    	delay = 0;
		    }
		    else if (delay > 4){
		    	FrameInterval -= 4;
		    	if (FrameInterval < 16){
		    		FrameInterval = 16;
		    	}
		    }
	        
	        Handler.postDelayed(this, delay);
	    }
	};
}
