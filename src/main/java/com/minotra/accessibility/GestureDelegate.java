/*
 * An accessibility delegate for a view that only writes log entries while the platform builds an
 * accessibility event, with an extra entry when gesture detection starts.
 */
package com.minotra.accessibility;

import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public class GestureDelegate extends View.AccessibilityDelegate {


    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        Log.d("ACCEV","onInitEvent");
        final int eventType = event.getEventType();

        // Other event types produce only the first log entry.
        if (eventType == AccessibilityEvent.TYPE_GESTURE_DETECTION_START) {
            Log.d("ACCEV", "detection start");
            }
    }
}
