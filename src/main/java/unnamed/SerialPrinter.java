package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;

import com.example.sdk.OnPrinterStatusListener;
import com.example.sdk.PrinterMessageHandler;
import com.example.sdk.ReceiveThread;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Serial (Bluetooth SPP) link of the printer SDK. ReceiveThread polls the input while the link is
 * open and hands each frame to dispatch, which posts it as message 0 to PrinterMessageHandler; that
 * handler passes it back to onReceive on the main thread.
 */
public abstract class SerialPrinter {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public boolean connected = false;
    public boolean awaitingReply = false;
    public boolean awaitingStatusReply = false;
    public boolean collectingScan = false;
    public boolean rawMode = false;
    public final ByteArrayOutputStream scanBuffer = new ByteArrayOutputStream();

    private final OnPrinterStatusListener listener;
    private final Handler handler;
    private BluetoothSocket socket;
    private InputStream input;
    private OutputStream output;
    private boolean open;
    private byte[] received;
    private byte[] chunk;
    private ReceiveThread receiveThread;

    public SerialPrinter(OnPrinterStatusListener listener) {
        this.listener = listener;
        this.handler = new PrinterMessageHandler(this);
    }

    /** Bytes the printer sent, delivered on the main thread. */
    public abstract void onReceive(byte[] data);

    /** Opens the SPP link to the device with this address; false if it cannot be opened in time. */
    public boolean connect(String address, int timeoutMillis) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        final BluetoothSocket[] result = new BluetoothSocket[1];
        final BluetoothDevice device = adapter.getRemoteDevice(address);
        Thread opener = new Thread(() -> {
            BluetoothSocket s = null;
            try {
                s = device.createRfcommSocketToServiceRecord(SPP_UUID);
                s.connect();
                synchronized (result) {
                    if (Thread.currentThread().isInterrupted()) {
                        closeQuietly(s);
                    } else {
                        result[0] = s;
                    }
                }
            } catch (IOException | SecurityException e) {
                e.printStackTrace();
                closeQuietly(s);
            }
        });
        opener.start();
        try {
            opener.join(timeoutMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        synchronized (this) {
            synchronized (result) {
                if (result[0] == null) {
                    if (opener.isAlive()) {
                        opener.interrupt();
                    }
                    return false;
                }
            }
            try {
                closeQuietly(socket);
                socket = result[0];
                input = socket.getInputStream();
                output = socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
                closeQuietly(result[0]);
                socket = null;
                return false;
            }
            open = true;
            connected = true;
            if (receiveThread == null) {
                receiveThread = new ReceiveThread(this);
                receiveThread.start();
            }
        }
        return true;
    }

    public synchronized void disconnect() {
        open = false;
        connected = false;
        closeQuietly(socket);
        socket = null;
        input = null;
        output = null;
    }

    public void close() {
        disconnect();
    }

    public boolean write(byte[] data, int offset, int length) {
        OutputStream out = output;
        if (!connected || out == null || data == null) {
            return false;
        }
        try {
            out.write(data, offset, length);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            disconnect();
            return false;
        }
    }

    public boolean send(byte[] data, int offset, int length) {
        return write(data, offset, length);
    }

    /** Reads up to length bytes already sent by the printer; null if none arrived. */
    public byte[] read(int length) {
        InputStream in = input;
        if (in == null) {
            return null;
        }
        try {
            int available = Math.min(in.available(), length);
            if (available <= 0) {
                return null;
            }
            byte[] buffer = new byte[available];
            int count = in.read(buffer, 0, available);
            if (count <= 0) {
                return null;
            }
            byte[] data = new byte[count];
            System.arraycopy(buffer, 0, data, 0, count);
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Drops whatever the printer sent and nobody read yet. */
    public void clearBuffer() {
        InputStream in = input;
        if (in == null) {
            return;
        }
        try {
            int available = in.available();
            if (available > 0) {
                in.skip(available);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** One read from the link: the bytes that arrived, or null when there were none. */
    public byte[] readData(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        byte[] buffer = new byte[1024];
        int count;
        try {
            count = in.read(buffer);
        } catch (IOException e) {
            if (in == input) { // a read left on the previous link's stream must not drop the new link
                disconnect();
            }
            throw e;
        }
        if (count < 0) {
            if (in == input) {
                disconnect();
            }
            return null;
        }
        if (count == 0) {
            return null;
        }
        byte[] data = new byte[count];
        System.arraycopy(buffer, 0, data, 0, count);
        return data;
    }

    public static OnPrinterStatusListener getListener(SerialPrinter printer) {
        return printer.listener;
    }

    public static boolean isOpen(SerialPrinter printer) {
        return printer.open;
    }

    public static InputStream getInputStream(SerialPrinter printer) {
        return printer.input;
    }

    public static byte[] getReceived(SerialPrinter printer) {
        return printer.received;
    }

    public static void setReceived(SerialPrinter printer, byte[] data) {
        printer.received = data;
    }

    public static byte[] getChunk(SerialPrinter printer) {
        return printer.chunk;
    }

    public static void setChunk(SerialPrinter printer, byte[] data) {
        printer.chunk = data;
    }

    public static Handler getHandler(SerialPrinter printer) {
        return printer.handler;
    }

    /**
     * Posts one received frame to the message handler: a status report that the printer sends unasked (10 FF s, s
     * the status bits of the status query's answer) as the listener's codes (cover open 2, paper out 1, low battery 4,
     * overheated 3), a Wi-Fi link report (FB s, s the link status) as code 8, any other frame as code 0, which the
     * handler passes to onReceive.
     */
    public static void dispatch(SerialPrinter printer, byte[] data) {
        if (data == null) {
            return;
        }
        if (data.length == 2 && data[0] == (byte) 0xfb) {
            printer.handler.obtainMessage(8, data).sendToTarget();
            return;
        }
        if (data.length == 3 && data[0] == 0x10 && data[1] == (byte) 0xff) {
            int[] codes = {2, 1, 4, 3}; // bits 1 to 4
            for (int bit = 1; bit <= 4; bit++) {
                if ((data[2] >> bit & 1) != 0) {
                    printer.handler.sendEmptyMessage(codes[bit - 1]);
                }
            }
            return;
        }
        Message msg = new Message();
        msg.what = 0;
        msg.obj = data;
        printer.handler.sendMessage(msg);
    }

    public static String byteToHex(SerialPrinter printer, byte value) {
        return String.format("%02X", value & 0xff);
    }

    public static String bytesToHex(SerialPrinter printer, byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                sb.append(byteToHex(printer, b));
            }
        }
        return sb.toString();
    }

    private static void closeQuietly(BluetoothSocket s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
