/*
 * Keeps one shared TCP connection to a box reached over the box's own Wi-Fi hotspot, and passes
 * sends and replies on to registered listeners. connectDevice builds the expected network name
 * from stored device info and joins that network if the phone is not already on it. It then calls
 * connect, which sets host and port and starts a ConnectTask; the task opens the socket, retries
 * failed attempts and reports the result. Socket, streams, payload, flags and listeners are plain
 * fields shared by the main thread, AsyncTasks and background runnables. A failed send or read in
 * either send path falls back to connectDevice, which reconnects and resends the stored payload.
 */
package com.talralio.apartmentsabc.tools.tcp;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talralio.apartmentsabc.utils.WifiConnectHelper;
import com.talralio.common.bean.box.GetDeviceDetailsEntity;
import com.talralio.common.listener.c1.OnConnectStatusListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

public class TCPCommunicator {
    /**
     * Created lazily by getInstance; the private constructor makes every caller share this single
     * connection state.
     */
    public static TCPCommunicator instance = null;

    public Socket socket;
    public InputStream inputStream;
    public OutputStream outputStream;
    public String host;
    public int port;
    public Context context;
    public boolean stopped;

    /**
     * Counts consecutive failed connect attempts; ConnectTask keeps retrying while it is below 5,
     * and resets it to 0 on success or after giving up.
     */
    public int retryCount;
    public boolean connected;
    /**
     * 0 while connecting or retrying, 1 once connected, 2 when the last failed attempt still had a
     * resend pending.
     */
    public int state;
    public ConnectTask connectTask;
    public List<TCPListener> listeners = new ArrayList<>();
    /**
     * Last bytes given to sendData; sendPayload writes them again after a reconnect.
     */
    public byte[] payload;
    public boolean isDms;
    public String imei;
    public boolean pendingSend; // 是否已经触发了待发送逻辑

    public String deviceName;//当前盒子的名字


    public static TCPCommunicator getInstance() {
        if (instance == null) {
            instance = new TCPCommunicator();
        }
        return instance;
    }

    public void clearListeners() {
        listeners.clear();
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    private TCPCommunicator() {
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void showToast(final String ereor){
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(ereor);
            }
        });
    }
    /**
     * Stores its arguments so that a reconnect can resend them, then writes on a background thread
     * and returns OK at once, so the result says nothing about the write. Listeners first get
     * "send" with the imei. For DMS sends the connection is then closed and all listeners are
     * dropped; otherwise the first non-empty read is searched for a JSON object.
     */
    public TCPWriterErrors sendData(Context context, final boolean isDms, final byte[] bytes, final String imei) {
        TCPCommunicator.this.isDms = isDms;
        TCPCommunicator.this.context = context;
        TCPCommunicator.this.payload = bytes;
        TCPCommunicator.this.imei = imei;
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    outputStream.write(bytes);
                    outputStream.flush();
                    for (TCPListener listener : listeners) {
                        listener.onTCPMessageRecieved("send", imei);
                    }

                    if (isDms) {
                        disconnect();
                        clearListeners();
                        return;
                    }

                    boolean isResponseReceived = false;
                    // Stops after the first read that returns any bytes, whether or not it held
                    // JSON, or at end of stream.
                    while (!isResponseReceived) {
                        byte[] buff = new byte[1024];
                        int count = inputStream.read(buff);
                        if (count > 0) {
                            String buf = new String(buff, 0, count);
                            Logger2.log("received: " + buf);
                            if (!TextUtils.isEmpty(buf) && buf.contains("{") && buf.contains("}")) {
                                // Cuts from the first '{' to the first '}' inclusive, so
                                // "x{"a":1}y" yields {"a":1}; with a nested object the text ends
                                // at the inner '}'.
                                String json = buf.substring(buf.indexOf("{"), buf.indexOf("}") + 1);
                                Logger2.log("json: " + json);
                                for (TCPListener listener : listeners) {
                                    listener.onTCPMessageRecieved(json, TCPCommunicator.this.imei);
                                }
                            }
                            isResponseReceived = true;
                        } else if (count < 0) {
                            isResponseReceived = true;
                        }
                    }
                } catch (Exception e) {
                    // Any failure leads here, including a null outputStream before the first
                    // connect and the 10 s read timeout; connectDevice then reconnects and resends
                    // the payload.
                    e.printStackTrace();
                    connectDevice();
                }
            }
        });

        return TCPWriterErrors.OK;
    }

    /**
     * Replaces every listener with this one, unlike addListener.
     */
    public void setListener(TCPListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    /**
     * Exceptions are only printed, so this can be called when no connection was ever made.
     */
    public void disconnect() {
        try {
            stopped = true;
            if (socket != null) {
                socket.close();
                inputStream.close();
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Connects to the box with the given IMEI. */
    public final void connectDevice(String imei) {
        setImei(imei);
        connectDevice();
    }

    /**
     * Resets the counter so the chain of ConnectTasks starts with a fresh budget of five attempts.
     */
    public final void connectDevice() {
        retryCount = 0;
        GetDeviceDetailsEntity entity = PreferenceStore.getObjectAs(context, "boxDeviceInfo", GetDeviceDetailsEntity.class);
        // Used when no device info is stored, giving "WelveVio-PG2-1234".
        String suffix = "1234";
        boolean is10 = false;
        if (entity!=null){
            suffix = entity.getWifi_suffix();
            // A stored device name with this prefix selects the other network-name prefix below.
            is10 = entity.getDevice_name().startsWith("08650590039");
        }
        // With suffix "AB12" and a non-matching device name this gives "WelveVio-PG2-AB12", which
        // is then matched as a network-name prefix.
        deviceName = (is10?"CMQLINK-590039-":"WelveVio-PG2-")+suffix;
        //当前连接的不是期望的wifi,则去连接wifi
        if (!WifiConnectHelper.getInstanceForContext(context).isConnectedToSsidPrefix(context, deviceName)){
            for (TCPListener listener : listeners){
                // Listeners hear status 0 before the Wi-Fi join starts.
                listener.onTCPConnectionStatus(0);
            }
            WifiConnectHelper.getInstanceForContext(context).connectOpenWifi(context, deviceName, new OnConnectStatusListener() {
                @Override
                public void onConnectStatusResult(int status) {
                    Logger2.log("配网"+(status==1?"成功":"失败"));
                    if (status==1){
                        // Set before connect so that the ConnectTask schedules a resend of the
                        // stored payload.
                        pendingSend = true;
                        connect();
                    }else {
                        showToast("尝试重新连接设备失败");
                    }
                }
            });
        }else{
            pendingSend = true;
            connect();
        }
    }

    /**
     * Runs one connection attempt off the main thread; on failure its finally block starts a new
     * task through connect until retryCount reaches 5.
     */
    public class ConnectTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... args) {
            try {
                // Closes any previous socket before opening a new one; stopped is cleared
                // afterwards because disconnect sets it.
                disconnect();
                stopped = false;
                Logger2.log("InitTCPClientTask tcp 开始连接");
                socket = new Socket(getHost(), getPort());
                // With this timeout, blocked reads in sendData and sendPayload throw after 10 s,
                // which sends them into connectDevice.
                socket.setSoTimeout(10000);//10s超时机制
                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();
                if (pendingSend){
                    pendingSend = false;
                    // The resend waits 2500 ms after the streams are ready.
                    ThreadUtils.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendPayload();
                        }
                    },2500L);
                }
                Logger2.log("InitTCPClientTask tcp 连接成功");
                //重置重连次数
                retryCount = 0;
                connected = true;
                state = 1;
                for (TCPListener listener : listeners) {
                    listener.onTCPConnectionStatusChanged(true);
                }
            } catch (SocketTimeoutException t) {
                Logger2.log(t.getMessage());
            } catch (UnknownHostException e) {
                ++retryCount;
                connected = false;
                e.printStackTrace();
                Logger2.log("InitTCPClientTask UnknownHostException 连接不上，第" + retryCount + "次");
            } catch (IOException e) {
                ++retryCount;
                connected = false;
                e.printStackTrace();
                Logger2.log("InitTCPClientTask IOException 连接不上，第" + retryCount + "次");
            } finally {
                //未连上且重连不足5次则重连，否则通知连接失败
                if (!connected && retryCount < 5) {
                    Logger2.log("第" + retryCount + "次重新连接");
                    state = 0;
                    connect();
                } else {
                    retryCount = 0;
                    if (!connected) {
                        for (TCPListener listener : listeners) {
                            listener.onTCPConnectionStatusChanged(false);
                        }
                    }
                }
            }

            // Still set only when the attempt failed before the resend was scheduled; kept for a queued retry.
            if (pendingSend && connectTask == this){
                pendingSend = false;
                state = 2;
            }
            return null;
        }
    }

    /**
     * Does nothing without a stored payload. Unlike sendData it keeps reading and forwarding every
     * JSON object until end of stream or a timeout, then reconnects; for DMS sends it returns
     * after the write without closing the connection.
     */
    public void sendPayload() {
        if (payload != null) {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        outputStream.write(payload);
                        outputStream.flush();
                        for (TCPListener listener : listeners) {
                            listener.onTCPMessageRecieved("send", imei);
                        }

                        if (isDms) {
                            return;
                        }

                        while (true) {
                            byte[] buff = new byte[1024];
                            int count = inputStream.read(buff);
                            if (count > 0) {
                                String buf = new String(buff, 0, count);
                                Logger2.log("received: " + buf);
                                if (!TextUtils.isEmpty(buf) && buf.contains("{") && buf.contains("}")) {
                                    String json = buf.substring(buf.indexOf("{"), buf.indexOf("}") + 1);
                                    Logger2.log("json: " + json);
                                    for (TCPListener listener : listeners) {
                                        listener.onTCPMessageRecieved(json, imei);
                                    }
                                }
                            } else if (count < 0) {
                                // Ending the stream is turned into an exception so that the catch
                                // below reconnects.
                                throw new IOException("end of stream");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        connectDevice();
                    }
                }
            });
        }
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }


    /**
     * Clears connected, sets state 0, resolves the address and starts a new ConnectTask; the OK it
     * returns means only that the task was started.
     */
    public TCPWriterErrors connect() {
        connected = false;
        state = 0;
        // Overrides any host and port set earlier: the box's own address on its hotspot (the system property
        // "apiUrls.box", host:port, puts another in its place, e.g. a box on this machine).
        String box = System.getProperty("apiUrls.box", "192.168.18.1:1234");
        setHost(box.substring(0, box.lastIndexOf(':')));
        setPort(Integer.parseInt(box.substring(box.lastIndexOf(':') + 1)));
        connectTask = new ConnectTask();
        connectTask.execute();
        return TCPWriterErrors.OK;
    }

    /**
     * sendData and connect only ever return OK.
     */
    public enum TCPWriterErrors {
        UnknownHostException, IOException, otherProblem, OK
    }

    /**
     * Skips a listener that is already present (by equals), so registering it twice does not
     * double its callbacks.
     */
    public void addListener(TCPListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
