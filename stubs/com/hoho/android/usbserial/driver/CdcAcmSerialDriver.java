/* Stand-in for usb-serial-for-android (not served by any registry here): a CDC-ACM driver over
 * android.hardware.usb. It claims the data interface (the only one on single-interface devices),
 * sets the line coding on the control interface and reads the bulk IN endpoint through a UsbRequest. */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public class CdcAcmSerialDriver implements UsbSerialDriver {

    private static final int USB_SUBCLASS_ACM = 2;
    private static final int SET_LINE_CODING = 0x20;
    private static final int REQUEST_TYPE_CLASS_INTERFACE_OUT = 0x21;

    private final UsbDevice device;
    private final UsbSerialPort port = new CdcAcmSerialPort();

    public CdcAcmSerialDriver(UsbDevice device) {
        this.device = device;
    }

    static boolean isCdcAcm(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface intf = device.getInterface(i);
            if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_COMM && intf.getInterfaceSubclass() == USB_SUBCLASS_ACM)
                return true;
        }
        return false;
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(port);
    }

    class CdcAcmSerialPort implements UsbSerialPort {
        private UsbDeviceConnection connection;
        private UsbInterface controlInterface, dataInterface;
        private UsbEndpoint readEndpoint;
        private UsbRequest readRequest;

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (this.connection != null)
                throw new IOException("Port already open");
            controlInterface = dataInterface = device.getInterface(0);
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface intf = device.getInterface(i);
                if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_COMM)
                    controlInterface = intf;
                else if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA)
                    dataInterface = intf;
            }
            // Only the data interface is claimed here, unlike the library, which also claims the
            // control interface.
            if (!connection.claimInterface(dataInterface, true))
                throw new IOException("Could not claim the data interface");
            readEndpoint = null;
            for (int i = 0; i < dataInterface.getEndpointCount(); i++) {
                UsbEndpoint endpoint = dataInterface.getEndpoint(i);
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endpoint.getDirection() == UsbConstants.USB_DIR_IN)
                    readEndpoint = endpoint;
            }
            if (readEndpoint == null) {
                connection.releaseInterface(dataInterface);
                throw new IOException("No bulk IN endpoint on the data interface");
            }
            readRequest = new UsbRequest();
            readRequest.initialize(connection, readEndpoint);
            this.connection = connection;
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            if (connection == null)
                throw new IOException("Port not open");
            // Stop bits and parity go into the line coding unchanged, because this stub's
            // constants already hold the CDC codes; the library instead maps its own stop-bit
            // constants to those codes at this point.
            byte[] lineCoding = {
                    (byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                    (byte) stopBits, (byte) parity, (byte) dataBits};
            if (connection.controlTransfer(REQUEST_TYPE_CLASS_INTERFACE_OUT, SET_LINE_CODING, 0, controlInterface.getId(),
                    lineCoding, lineCoding.length, 5000) < 0)
                throw new IOException("Setting the line coding failed");
        }

        @Override
        public int read(byte[] dest) throws IOException {
            if (connection == null)
                throw new IOException("Port not open");
            int length = Math.min(dest.length, readEndpoint.getMaxPacketSize());
            ByteBuffer buffer = ByteBuffer.allocate(length);
            if (!readRequest.queue(buffer, length) || connection.requestWait() != readRequest)
                throw new IOException("Reading from the device failed");
            int read = buffer.position();
            System.arraycopy(buffer.array(), 0, dest, 0, read);
            return read;
        }

        @Override
        public void close() throws IOException {
            if (connection == null)
                throw new IOException("Port not open");
            readRequest.close();
            connection.releaseInterface(dataInterface);
            connection.close();
            connection = null;
        }
    }
}
