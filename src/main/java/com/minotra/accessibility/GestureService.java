/*
 * An accessibility service that only logs three two-direction swipe gestures. It ignores
 * accessibility events and interrupts.
 */
package com.minotra.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

public class GestureService extends AccessibilityService {
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {}

    @Override
    public void onInterrupt() {}

    @Override
    public boolean onGesture(int gestureId) {
        // Returning true tells the system this service handled the gesture. Any other gesture id
        // reaches the default branch, is logged as "no event" and returns false.
        switch (gestureId) {
            case GESTURE_SWIPE_DOWN_AND_LEFT:
                Log.d("ACC","down and left");
                return true;
            case GESTURE_SWIPE_DOWN_AND_RIGHT:
                Log.d("ACC","down and right");
                return true;
            case GESTURE_SWIPE_LEFT_AND_RIGHT:
                Log.d("ACC","left and right");
                return true;

            default:
                Log.d("ACC","no event");
                return false;
        }
    }
}
