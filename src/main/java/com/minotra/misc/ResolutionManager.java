/*
 * Measures the display once and stores its width and usable height in Storage, so Storage.act and
 * Storage.con must already be set. The height comes from comparing the full display size with the
 * app's display area, using the platform's navigation and status bar sizes.
 */
package com.minotra.misc;

import android.util.DisplayMetrics;

public class ResolutionManager 
{

	public static void setupDisplay(){
		
		DisplayMetrics metrics = new DisplayMetrics();
		Storage.act.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		Storage.width = metrics.widthPixels;
	    float disp_realHeight = metrics.heightPixels;

	    Storage.act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    float disp_height = metrics.heightPixels;
	    float disp_hDiff = disp_realHeight - disp_height;

	    float navBar = getNavBarHeight();
	    float statusBar = getStatusBarHeight();

	    // Checks whether the bars hidden from getMetrics already include the status bar. For
	    // example, a real height of 1920, a usable height of 1794, a navigation bar of 126 and a
	    // status bar of 63 give a difference of 126, which matches neither sum, so the height
	    // becomes 1794 - 63 = 1731.
	    if(disp_hDiff == navBar + statusBar || disp_hDiff == statusBar) {
	    	Storage.height = disp_height;
	    }
	    else {
	    	Storage.height = disp_height - statusBar;
	    }
		
	}
	
    public static int getNavBarHeight(){
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimension, so the height then
        // stays 0.
        int resourceId = Storage.con.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0)
            result = Storage.con.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    public static int getStatusBarHeight(){
        int result = 0;
        int resourceId = Storage.con.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            result = Storage.con.getResources().getDimensionPixelSize(resourceId);
        return result;
    }
	
}
