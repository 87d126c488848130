/*
 * Builds a USB serial prober whose table matches one vendor/product ID pair and drives that device
 * with the CDC ACM serial driver.
 */
package com.minotra.usbdevice;

import com.hoho.android.usbserial.driver.CdcAcmSerialDriver;
import com.hoho.android.usbserial.driver.ProbeTable;
import com.hoho.android.usbserial.driver.UsbSerialProber;

class CustomProber {

    static UsbSerialProber getCustomProber() {
        ProbeTable customTable = new ProbeTable();
        customTable.addProduct(0x16d0, 0x087e, CdcAcmSerialDriver.class);
        return new UsbSerialProber(customTable);
    }

}
