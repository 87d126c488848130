/*
 * Holds string and number identifiers shared across the USB device package; the private
 * constructor keeps it from being instantiated.
 */
package com.minotra.usbdevice;

class Constants {

    static final String INTENT_CLASS_MAIN_ACTIVITY = "com.minotra.usbdevice.MainActivity";
    static final String NOTIFICATION_CHANNEL = "com.minotra.usbdevice.Channel";
    static final int NOTIFY_MANAGER_START_FOREGROUND_SERVICE = 1001;

    static final String INTENT_ACTION_DISCONNECT = "com.minotra.usbdevice.Disconnect";

    private Constants() {}

}
