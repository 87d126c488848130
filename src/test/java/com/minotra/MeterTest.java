/*
 * Simulates a USB serial meter on Robolectric's shadow UsbManager and follows the lines it sends
 * through the app. Numeric readings become history entries, a saved .history file, a drawn value
 * and a spoken result in the profile's unit. Text messages change the display and announcements
 * but add no history. The MeterUsbManager shadow records the connection the app opens so that
 * send() can push bytes into it, then waits with until() for the display header to show the line.
 * attachMeter must run before the app connects, either before start() or before an attach
 * broadcast.
 */
package com.minotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.minotra.components.measure.ValueDisplay;
import com.minotra.misc.MemoryHandler;
import com.minotra.misc.Storage;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbManager;

import java.nio.charset.StandardCharsets;

/** The meter, a CDC serial device 0x16d0:0x087e, stands in on Robolectric's UsbManager. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeterTest.MeterUsbManager.class)
public class MeterTest extends AppTestBase {

    /** Keeps the connection that the app opened, so that the meter can send on it. */
    @Implements(UsbManager.class)
    public static class MeterUsbManager extends ShadowUsbManager {
        /**
         * Static because Robolectric creates the shadow itself; null until the app opens the
         * device, and cleared by attachMeter.
         */
        static UsbDeviceConnection connection;

        @Implementation
        @Override
        protected UsbDeviceConnection openDevice(UsbDevice device) {
            // Keeps the normal shadow behaviour and records the connection it returns.
            return connection = super.openDevice(device);
        }
    }

    @After
    public void pause() {
        // Pauses the activity after each test; a test that never called start() leaves controller
        // null.
        if (controller != null)
            controller.pause();
    }

    private void attachMeter() {
        // one CDC data interface; the bulk IN endpoint sends one byte a packet
        UsbInterface data = new UsbInterface(0, 0, "data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        // 0x02 is the bulk OUT endpoint, with 64-byte packets.
        data.setEndpoints(new UsbEndpoint[]{
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 1, 0),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "meter", 0, 100);
        configuration.setInterfaces(new UsbInterface[]{data});
        // The device is built with its ids and single configuration, and the serial reader answers
        // every package with "1".
        UsbDevice meter = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x16d0, 0x087e, 0, 0, 0, "Minotra", "Meter", "1.0",
                new UsbConfiguration[]{configuration}, "1", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        // true grants permission, so the app can open the device without a permission request.
        shadowOf(usbManager()).addOrUpdateUsbDevice(meter, true);
        // Cleared so a test can tell whether the app has opened this device.
        MeterUsbManager.connection = null;
    }

    private UsbManager usbManager() {
        return (UsbManager) context().getSystemService(Context.USB_SERVICE);
    }

    /** The meter sends a line; ValueDisplay's header shows each line the app has parsed. */
    private void send(String line) throws InterruptedException {
        ((ValueDisplay) Storage.global.get("Display")).updateInput("");
        // The header was cleared just before, so a repeated line such as a second "in" must really
        // arrive again before until() passes. Bytes go out in ASCII with CR LF on the connection
        // the app opened.
        shadowOf(MeterUsbManager.connection).writeIncomingData((line + "\r\n").getBytes(StandardCharsets.US_ASCII));
        // The wait is on the drawn header because the app reads the connection on another thread.
        until(() -> drawnTexts().contains("message: " + line + "\r\n"));
    }

    private static double mmol(int reading) {
        // The float conversion used for the expected values. For example, mmol(60) = (300/1023) ×
        // 22.7056 − 2.4832 ≈ 4.18, and the stored value must match within 1e-4.
        return (reading * 5f / 1023f) * 22.7056f - 2.4832f;
    }

    @Test
    public void readingsLandInHistoryAndOnDisplay() throws Exception {
        saveProfile("mmol/L");
        attachMeter();
        start();
        // Accessibility is on without touch exploration, so announcements are recorded but
        // hovering is not needed.
        enableTalkBack(false);

        send("60");
        // This tap makes the second reading be stored with after true, while the first keeps after
        // false.
        tap(0.75f, 0.95f); // after meal
        send("80");
        // The app's animations follow the wall clock, so real time must pass before the value is
        // drawn and announced.
        sleep(600);

        JSONArray history = Storage.historyJson;
        assertEquals(2, history.length());
        assertEquals(mmol(60), history.getJSONObject(0).getDouble("value"), 1e-4);
        assertFalse(history.getJSONObject(0).getBoolean("after"));
        assertEquals(mmol(80), history.getJSONObject(1).getDouble("value"), 1e-4);
        assertTrue(history.getJSONObject(1).getBoolean("after"));
        // The file on storage must hold the same entries as Storage.historyJson, in the same
        // order.
        assertEquals(history.toString(), new JSONArray(MemoryHandler.read_internal(".history")).toString());
        assertTrue(drawnTexts().contains(String.format("%.2f", mmol(80))));
        assertTrue(announcements().contains("Rezultat merenja je " + String.format("%.2f", mmol(80)) + " milimola po litru"));
    }

    @Test
    public void meterMessagesTakeTheirBranches() throws Exception {
        saveProfile("mmol/L");
        attachMeter();
        start();
        enableTalkBack(false);

        send("in");
        send("in");
        // The repeated "in" adds no second announcement.
        assertEquals(1, announcements().size());
        send("blood in");
        // "blood in" shows a countdown starting at 5; after 2.4 s of wall time it shows 3.
        assertTrue(drawnTexts().contains("5"));
        sleep(2400);
        assertTrue(drawnTexts().contains("3"));
        send("used");
        assertTrue(drawnTexts().contains("Track has been already used!"));
        send("out");
        assertEquals(java.util.Arrays.asList(
                "Kartica je ubačena, aparat je spreman za merenje",
                "Merenje je u toku",
                "Kartica je iskorišćena",
                "Ubacite karticu"), announcements());
        // None of these lines is a number, so history stays empty.
        assertEquals(0, Storage.historyJson.length());
    }

    @Test
    public void mgPerDlProfileAnnouncesMgPerDl() throws Exception {
        saveProfile("mg/dL");
        attachMeter();
        start();
        enableTalkBack(false);

        send("80");
        sleep(600);
        // The mg/dL value is the mmol value times 18.01802, printed with one decimal: mmol(80) ≈
        // 6.39 gives about 115.2.
        String mg = String.format("%.1f", mmol(80) * 18.01802f);
        assertTrue(announcements().contains("Rezultat merenja je " + mg + " miligrama po decilitru"));
        assertTrue(drawnTexts().contains(mg));
    }

    @Test
    public void meterPluggedInAfterStartConnectsAndDetachDisconnects() throws Exception {
        saveProfile("mmol/L");
        start();
        attachMeter();
        // A meter added after start is not opened until the attach broadcast below.
        assertEquals(null, MeterUsbManager.connection);

        // The broadcast carries no device, yet the reading that follows shows the app found and
        // opened the meter.
        context().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        frames(50);
        send("60");
        assertEquals(1, Storage.historyJson.length());

        context().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        frames(50);
        final UsbDeviceConnection connection = MeterUsbManager.connection;
        // After detach the recorded connection is closed, so the shadow refuses further incoming
        // data.
        assertThrows(IllegalStateException.class, () -> shadowOf(connection).writeIncomingData(new byte[]{'1'}));
    }
}
