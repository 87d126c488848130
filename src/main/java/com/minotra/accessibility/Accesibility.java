/*
 * Asks the platform's accessibility service, such as a screen reader, to speak a message. The
 * static method reads Storage.con and Storage.act, so both must be set before any call.
 */
package com.minotra.accessibility;

import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.minotra.misc.Storage;

public class Accesibility {

public static void fireTalkBackEvent(String message) {
AccessibilityManager accessibilityManager = (AccessibilityManager) Storage.con.getSystemService(Context.ACCESSIBILITY_SERVICE);
    // With no accessibility service running, the method returns and the message is dropped, not
    // queued.
    if (!accessibilityManager.isEnabled()) {
        return;
    }
AccessibilityEvent accessibilityEvent = AccessibilityEvent.obtain();
    accessibilityEvent.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
    // The event is tagged with the current activity's class name.
    accessibilityEvent.setClassName(Storage.act.getClass().getName());
    accessibilityEvent.setPackageName(Storage.con.getPackageName());
    accessibilityEvent.getText().add(message);
    accessibilityManager.sendAccessibilityEvent(accessibilityEvent);
    }

}
