/*
 * Shows a short "UsbReceiverDetached" toast on every broadcast, then calls callDisconnect on
 * TerminalFragment.tf whenever tf is non-null, without checking the resumed flag.
 */
package com.minotra.usbdevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class UsbReceiverDetached extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "UsbReceiverDetached", Toast.LENGTH_SHORT).show();
        if(TerminalFragment.tf != null)
            TerminalFragment.tf.callDisconnect();
    }
}
