/*
 * connect opens the port with 8 data bits, 1 stop bit and no parity, then starts the reading
 * thread; disconnect clears the volatile connected flag it shares with that thread and closes the
 * port. connect must run first, since disconnect and run use the port and listener it stores.
 */
package com.minotra.usbdevice;

import android.content.Context;
import android.hardware.usb.UsbDeviceConnection;
import android.os.Handler;
import android.os.Looper;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.io.IOException;
import java.util.Arrays;

/** Opens a serial port on a USB connection and reads it on its own thread; the listener hears on the main thread. */
class SerialSocket implements Runnable {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SerialListener listener;
    private UsbSerialPort serialPort;
    private volatile boolean connected;

    void connect(Context context, SerialListener listener, UsbDeviceConnection connection, UsbSerialPort serialPort, int baudRate) throws IOException {
        if (connection == null)
            throw new IOException("could not open device");
        this.listener = listener;
        this.serialPort = serialPort;
        serialPort.open(connection);
        serialPort.setParameters(baudRate, UsbSerialPort.DATABITS_8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE);
        connected = true;
        new Thread(this, "SerialSocket").start();
    }

    void disconnect() {
        connected = false;
        try {
            serialPort.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void run() {
        byte[] buffer = new byte[64];
        try {
            while (connected) {
                // Copies only the bytes read, so a 5-byte read gives a 5-element array; each post
                // gets its own array while the 64-byte buffer is reused.
                final byte[] data = Arrays.copyOf(buffer, serialPort.read(buffer));
                if (connected && data.length > 0)
                    mainHandler.post(() -> listener.onSerialRead(data));
            }
        } catch (final Exception e) {
            // An exception that comes after disconnect has cleared the flag is dropped, so closing
            // the port reports no error.
            if (connected)
                mainHandler.post(() -> listener.onSerialIoError(e));
        }
    }
}
