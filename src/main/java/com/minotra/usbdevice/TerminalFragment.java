/*
 * Opens a 9600-baud serial link to the first USB serial device found when the fragment resumes,
 * and closes it on pause, tracking the link in a three-state Connected field. Received bytes are
 * buffered until a chunk ends in a newline and are then parsed. Keyword messages drive TalkBack
 * announcements and the ValueDisplay stored as "Display" in Storage.global. Any other line is read
 * as a 10-bit analog reading and converted to a measured value.
 */
package com.minotra.usbdevice;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;

import com.minotra.accessibility.Accesibility;
import com.minotra.components.measure.ValueDisplay;
import com.minotra.misc.Storage;
import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.driver.UsbSerialProber;

import java.util.List;

public class TerminalFragment extends Fragment implements SerialListener {

    public static final String INTENT_ACTION_GRANT_USB = "com.minotra.usbdevice.GRANT_USB";
    public static boolean resumed = false;
    private int deviceId, baudRate;
    private UsbSerialPort usbSerialPort;
    private SerialSocket socket;

    private boolean initialStart = true;
    private enum Connected { False, Pending, True }
    private Connected connected = Connected.False;
    private static String lastMessage;
    private Handler checkIfReconnectedHandler = new Handler();
    public static TerminalFragment tf;
    Thread connectThread;
    /**
     * Each run queues a connect attempt on the UI thread when the link is down and the fragment is
     * not resumed, then reschedules itself 5 seconds later. Exceptions, such as a missing
     * activity, are swallowed so the loop continues.
     */
    private Runnable checkIfReconnectedRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (connected == Connected.False && !resumed)
                            connect();
                    }
                });
            } catch (Exception e) {
            }

            // Do the check forever
            checkIfReconnectedHandler.postDelayed(this, 5000L);
        }
    };
    UsbDevice device;
    /*
     * Lifecycle
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setRetainInstance(true);
        tf = this;
        status("start connected: " + connected);
    }

    @Override
    public void onDestroy() {
        if (connected != Connected.False)
            disconnect();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // The link is opened on every resume and closed on every pause, so it exists only while
        // the fragment is resumed.
        connect();
    }

    @Override
    public void onPause() {
        resumed = false;
        disconnect();
        super.onPause();
    }


    /*
     * UI
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_terminal, menu);
    }


    /*
     * Serial + UI
     */
    public void callConnect() {
        status("callConnect");
        if (connected == Connected.False) { connect(); }
    }
    public void callDisconnect() {
        status("callDisconnect");
        if (connected != Connected.False) disconnect();
    }
    private void connect() {

        status("connected: " + connected);
        UsbManager usbManager = (UsbManager) getActivity().getSystemService(Context.USB_SERVICE);
        List<UsbSerialDriver> drivers = UsbSerialProber.getDefaultProber().findAllDrivers(usbManager);
        // The custom prober is tried only when the default one finds nothing. With no drivers at
        // all the method returns and the state stays False.
        if(drivers.isEmpty())
            drivers = CustomProber.getCustomProber().findAllDrivers(usbManager);
        if(drivers.isEmpty())
 		       return;
        UsbSerialDriver driver = drivers.get(0);
        device = driver.getDevice();
        deviceId = device.getDeviceId();
        List<UsbSerialPort> usbPorts = driver.getPorts();
        usbSerialPort = usbPorts.get(0);
        baudRate = 9600;

        UsbDeviceConnection usbConnection = usbManager.openDevice(device);
        // Pending marks the attempt. socket.connect either returns, and onSerialConnect sets True,
        // or throws, and onSerialConnectError resets the state to False.
        connected = Connected.Pending;
        try {
            socket = new SerialSocket();
            socket.connect(getContext(), this, usbConnection, usbSerialPort, baudRate);
            // usb connect is not asynchronous. connect-success and connect-error are returned immediately from socket.connect
            onSerialConnect();
        } catch (Exception e) {
            Log.v("blood", String.valueOf(e.getMessage()));
            status("catch");
            onSerialConnectError(e);
        }
    }
    private void disconnect() {
        // Only a True link's socket is closed; from Pending the state is simply reset.
        if (connected == Connected.True){
            socket.disconnect();
            socket = null;
        }
        connected = Connected.False;
    }
    /*
     * SerialListener
     */
    @Override
    public void onSerialConnect      () {
        status("connected");
        connected = Connected.True;
        initialStart = true;
        lastMessage = "";
    }
    @Override
    public void onSerialConnectError (Exception e) {
        Log.d("blood", String.valueOf(e.getMessage()));
        disconnect();
    }
    String in_data = "";
    @Override
    public void onSerialRead(byte[] datas) {
            // Each chunk, decoded with the platform default charset, is appended to in_data. The
            // buffer is parsed and cleared only when a chunk ends with "\n", so a newline in the
            // middle of a chunk just keeps it growing. Parse errors are swallowed and the buffer
            // is still cleared.
            String s = new String(datas);
            status(s);
            in_data += s;
            
            if(s.endsWith("\n")){
            	try {
            		
            		serialParser(in_data);
            	} catch(Exception ex){
            	}
            	in_data = "";
            }
        }

    @Override
    public void onSerialIoError      (Exception e) { status("connection lost: 2 " + e.getMessage()); disconnect(); }

    private void serialParser(String data) {
    	Log.d("", "message: "+data);
    	ValueDisplay val = ((ValueDisplay)Storage.global.get("Display"));
    	val.updateInput("message: "+data);
    	// Order matters: "used" is tested first, and "blood in" must precede "in" because it
    	// contains "in". Keyword announcements fire only when the message differs from
    	// lastMessage, which is reset to "" on each connect.
    	if(data.contains("used")){
    		if(!lastMessage.equals(data)) Accesibility.fireTalkBackEvent("Kartica je iskorišćena");
    		val.showError();
    	} else if(data.contains("blood in")){
    		if(!lastMessage.equals(data)) Accesibility.fireTalkBackEvent("Merenje je u toku");
    		val.startTimer();
    	} else if(data.contains("in")){
    		if(!lastMessage.equals(data)) Accesibility.fireTalkBackEvent("Kartica je ubačena, aparat je spreman za merenje");
    	} else if(data.contains("out")){
    		if(!lastMessage.equals(data)) Accesibility.fireTalkBackEvent("Ubacite karticu");
    	} else {
    	// Drops the last two characters (such as "\r\n") and scales 0-1023 to 0-5 V before a
    	// linear calibration. For example, "100\r\n" gives 0.4888 V, and 0.4888*22.7056-2.4832 ≈
    	// 8.61.
    	float voltage = Float.parseFloat(data.substring(0, data.length()-2))*5f/1023f;
    	float value = voltage*22.7056f-2.4832f;
    	val.updateValue(value);
    	// mmol/L is spoken with two decimals; otherwise the value is multiplied by 18.01802, so
    	// 8.61 is spoken as "155.2" mg/dL.
    	if(Storage.getUnitType().equals("mmol/L")){
    		Accesibility.fireTalkBackEvent("Rezultat merenja je "+String.format("%.2f", value) + " milimola po litru");
    	} else {
    		Accesibility.fireTalkBackEvent("Rezultat merenja je "+String.format("%.1f", value*18.01802f) + " miligrama po decilitru");
    	}
    	
    	}
    	// Recorded after every branch, including numeric readings, so an identical status line
    	// that follows is not announced again.
    	lastMessage = data;
    	
    } 
    /*
     * on status event
    */
    private void status(String str) {

    }

}
