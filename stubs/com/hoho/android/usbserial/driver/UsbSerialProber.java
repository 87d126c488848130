/* Stand-in for usb-serial-for-android (not served by any registry here): finds drivers for the
 * devices UsbManager lists, by a ProbeTable or, for the default prober, by detecting CDC-ACM devices. */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

public class UsbSerialProber {

    private final ProbeTable probeTable;

    public UsbSerialProber(ProbeTable probeTable) {
        this.probeTable = probeTable;
    }

    public static UsbSerialProber getDefaultProber() {
        return new UsbSerialProber(null);
    }

    public List<UsbSerialDriver> findAllDrivers(UsbManager usbManager) {
        List<UsbSerialDriver> drivers = new ArrayList<>();
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            Class<? extends UsbSerialDriver> driverClass = probeTable == null
                    ? (CdcAcmSerialDriver.isCdcAcm(device) ? CdcAcmSerialDriver.class : null)
                    : probeTable.findDriver(device.getVendorId(), device.getProductId());
            if (driverClass == null)
                continue;
            try {
                drivers.add(driverClass.getConstructor(UsbDevice.class).newInstance(device));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create driver " + driverClass.getName(), e);
            }
        }
        return drivers;
    }
}
