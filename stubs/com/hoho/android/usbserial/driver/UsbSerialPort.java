/* Stand-in for usb-serial-for-android (not served by any registry here): one serial port of a driver.
 * The constants are the codes of the CDC line coding. */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

public interface UsbSerialPort {

    int DATABITS_8 = 8;
    int STOPBITS_1 = 0;
    int PARITY_NONE = 0;

    void open(UsbDeviceConnection connection) throws IOException;

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    /** Blocks until data arrives; returns how many bytes were read into dest, at most one packet. */
    int read(byte[] dest) throws IOException;

    void close() throws IOException;
}
