/*
 * Drives a Bluetooth serial link to a label printer and reports connects and disconnects through a
 * main-thread handler. connect() opens the socket, starts the reply poller once, and posts
 * onConnected. send() records the command type before writing so a reply is parsed by its request.
 * The static accessors give the poller and handler classes the manager's private state: its
 * connection, last response, command type and listener.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import com.welvevio.status.OnPrinterListener;
import com.welvevio.status.StatusHandler;
import com.welvevio.status.StatusPoller;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Label-printer link of the com.welvevio.status SDK: one Bluetooth SPP connection. StatusPoller
 * reads the replies and parses them by the command type of the last request; StatusHandler hands
 * the results to the listener on the main thread.
 */
public class PrinterManager {
    /**
     * The standard Serial Port Profile service UUID, needed for an RFCOMM link to SPP devices.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final OnPrinterListener listener;
    private final Handler handler;
    private final Connection connection = new Connection();
    private StatusPoller poller;
    /**
     * Volatile so a type set by send() on one thread is seen by the thread that parses replies.
     */
    private volatile int commandType;
    private byte[] response;

    public PrinterManager(OnPrinterListener listener) {
        this.listener = listener;
        this.handler = new StatusHandler(this);
    }

    /** Opens the link to the printer with this address; the listener hears onConnected on success. */
    public boolean connect(String address) {
        // open() first closes any earlier socket, so calling connect again reconnects.
        if (!connection.open(address)) {
            return false;
        }
        // The poller is made once per manager and is kept across disconnects and reconnects.
        if (poller == null) {
            poller = new StatusPoller(this);
            poller.start();
        }
        if (listener != null) {
            // Posted through the handler so the listener runs on its thread, not the caller's.
            handler.post(listener::onConnected);
        }
        return true;
    }

    public void disconnect() {
        // The callback fires only if a link was open, so a second disconnect reports nothing.
        boolean was = connection.isOpen();
        connection.close();
        if (was && listener != null) {
            handler.post(listener::ondisConnected);
        }
    }

    /** Sends one request; replies are parsed as the given command type (0 = unsolicited status). */
    public boolean send(int type, byte[] command) {
        // Set before the write so that a fast reply is already parsed with the new type; it stays
        // set even if the write fails.
        commandType = type;
        return connection.write(command);
    }

    public static OnPrinterListener getListener(PrinterManager manager) {
        return manager.listener;
    }

    public static boolean isConnected(PrinterManager manager) {
        return manager.connection.isOpen();
    }

    public static Connection getConnection(PrinterManager manager) {
        return manager.connection;
    }

    public static Handler getHandler(PrinterManager manager) {
        return manager.handler;
    }

    public static byte[] getResponse(PrinterManager manager) {
        return manager.response;
    }

    public static void setResponse(PrinterManager manager, byte[] response) {
        manager.response = response;
    }

    public static int getCommandType(PrinterManager manager) {
        return manager.commandType;
    }

    public static void setCommandType(PrinterManager manager, int type) {
        manager.commandType = type;
    }

    /** "AA:BB:CC:DD:EE:FF" from the raw address bytes. */
    public static String formatMac(PrinterManager manager, byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            // The mask stops sign extension, so (byte)0xAB prints as AB and not FFFFFFAB. Six
            // bytes give 17 characters, and an empty array gives "".
            sb.append(String.format("%02X", data[i] & 0xff));
        }
        return sb.toString();
    }

    /** The SPP socket of one PrinterManager. */
    public static class Connection {
        private BluetoothSocket socket;
        private InputStream input;
        private OutputStream output;

        /**
         * Synchronized with close() and isOpen(), so the fields are never seen half set.
         */
        synchronized boolean open(String address) {
            close();
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // checkBluetoothAddress accepts only the upper-case, colon-separated form, so a
            // lower-case address returns false.
            if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
                return false;
            }
            try {
                socket = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID);
                // Blocks the calling thread until the printer answers or the attempt fails.
                socket.connect();
                input = socket.getInputStream();
                output = socket.getOutputStream();
                return true;
            } catch (IOException | SecurityException e) {
                e.printStackTrace();
                close();
                return false;
            }
        }

        synchronized boolean isOpen() {
            // Open means a socket with an output stream, which is what write() needs.
            return socket != null && output != null;
        }

        synchronized void close() {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The fields are cleared even when closing the socket throws.
            socket = null;
            input = null;
            output = null;
        }

        boolean write(byte[] data) {
            // Copied to a local so that a close() on another thread cannot change the stream
            // during this call.
            OutputStream out = output;
            if (out == null || data == null) {
                return false;
            }
            try {
                out.write(data);
                out.flush();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                // A failed write closes the link, so isOpen() is false afterwards.
                close();
                return false;
            }
        }

        /** Waits up to timeoutMillis for a reply and returns what arrived, or null. */
        public byte[] read(int timeoutMillis) {
            InputStream in = input;
            if (in == null) {
                return null;
            }
            long end = System.currentTimeMillis() + timeoutMillis;
            try {
                // Polls every 5 ms; a timeout of 0 returns null at once unless bytes are already
                // waiting.
                while (in.available() <= 0) {
                    if (System.currentTimeMillis() >= end) {
                        return null;
                    }
                    Thread.sleep(5);
                }
                // let the rest of a reply arrive
                Thread.sleep(20);
                // Sized by what has arrived after the pause; bytes that come later are left for
                // the next read.
                byte[] data = new byte[in.available()];
                int count = in.read(data);
                if (count <= 0) {
                    return null;
                }
                // Trims the array when read() returned fewer bytes than were counted as available.
                if (count < data.length) {
                    byte[] part = new byte[count];
                    System.arraycopy(data, 0, part, 0, count);
                    return part;
                }
                return data;
            } catch (IOException e) {
                e.printStackTrace();
                close();
                return null;
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller's thread can still see it.
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }
}
