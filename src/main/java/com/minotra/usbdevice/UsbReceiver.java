/*
 * Shows a short "UsbReceiver" toast on every broadcast received, then calls callConnect on
 * TerminalFragment.tf, but only while TerminalFragment.resumed is set and tf is non-null.
 */
package com.minotra.usbdevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class UsbReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "UsbReceiver", Toast.LENGTH_SHORT).show();
        if (TerminalFragment.resumed && TerminalFragment.tf != null)
            TerminalFragment.tf.callConnect();
    }
}
