// Stand-in for the C1 mini colour inkjet (mBrush), which the app reaches over the device's own Wi-Fi hotspot
// (mbrush.WifiConnectManager through WifiUtils, then api.C1Api on the device's HTTP address). The phone sees the
// hotspot in its Wi-Fi scan (Robolectric's WifiManager shadow) and joins it when the app asks for that network with
// the hotspot's password: the app's network request is matched against the hotspot's network and answered
// onAvailable (ConnectivityManager shadow), and WifiManager then reports the connection; when the app releases the
// request, the phone leaves the hotspot. The device's CGI (/cgi-bin/cmd?cmd=...) listens on this machine at the
// address of the system property apiUrls.device (default http://127.0.0.1:8091) and answers get_info (model,
// battery, version), get_conf, get_app_conf and `eval` of `cat FILE` from its own state; set_conf and set_app_conf
// replace that state and are printed on the console.
package devices;

import android.app.Application;
import android.content.Context;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Handler;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class C1Inkjet extends Devices.Device {
    /** The hotspot's factory password. */
    private static final String PASSWORD = "12345678";
    private static final String VERSION = "1.0.3";
    private static HttpServer server;
    /** The device switched on last answers on the address. */
    private static volatile C1Inkjet current;

    private final Application app = android.app.ActivityThread.currentApplication();
    private final String bssid;
    private final Network network;
    private final NetworkCapabilities hotspot;
    private final Map<String, String> files = new HashMap<>();
    private volatile String conf = "buzzer=1&sleep=600";
    private volatile String appConf = "invert=0&dpi_step=2";

    C1Inkjet(String name) {
        super("c1", name, null);
        bssid = String.format("C1:4B:00:%02X:%02X:%02X", name.hashCode() >> 16 & 0xff, name.hashCode() >> 8 & 0xff, name.hashCode() & 0xff);
        files.put("/opt/sn", "C1" + name.substring(name.lastIndexOf('_') + 1));
        network = (Network) statik("org.robolectric.shadows.ShadowNetwork", "newInstance", 44);
        hotspot = new NetworkCapabilities.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED)
                .setNetworkSpecifier(new WifiNetworkSpecifier.Builder().setSsid(name).setWpa2Passphrase(PASSWORD).build())
                .build();
        current = this;
        listen();
        ScanResult seen = new ScanResult();
        seen.SSID = name;
        seen.BSSID = bssid;
        seen.capabilities = "[WPA2-PSK-CCMP][ESS]";
        seen.level = -45;
        seen.frequency = 2437;
        Devices.call(Devices.shadow(wifi()), "setScanResults", Collections.singletonList(seen));
        Thread t = new Thread(this::watch, "device " + name);
        t.setDaemon(true);
        t.start();
        System.out.println("device: c1 \"" + name + "\" hotspot on (" + bssid + "), its address " + System.getProperty("apiUrls.device"));
    }

    @Override
    boolean classic() {
        return false;
    }

    private WifiManager wifi() {
        return (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    }

    /** A static method of a Robolectric class (only on the test class path). */
    private static Object statik(String type, String method, Object... args) {
        try {
            for (java.lang.reflect.Method m : Class.forName(type).getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    return m.invoke(null, args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(method, e);
        }
        throw new IllegalStateException("no " + method + " on " + type);
    }

    // ---- the hotspot, as the phone's Wi-Fi sees it ----

    /** Watches the app's network requests: a request for this hotspot with its password is joined; a released one is left. */
    private void watch() {
        Handler main = new Handler(Looper.getMainLooper());
        Set<Object> joined = Collections.newSetFromMap(new IdentityHashMap<>());
        Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        while (current == this) {
            try {
                Thread.sleep(50);
                Map<Object, Object> requests = requests();
                for (Map.Entry<Object, Object> r : requests.entrySet()) {
                    if (seen.add(r.getKey())) {
                        NetworkRequest request = (NetworkRequest) field(r.getValue(), "request");
                        if (request.getNetworkSpecifier() instanceof WifiNetworkSpecifier) {
                            WifiConfiguration asked = (WifiConfiguration) field(request.getNetworkSpecifier(), "wifiConfiguration");
                            // A request that matches the hotspot and carries its password is
                            // joined at once. On Android 10 and later, a real phone first shows
                            // the user a system dialog to approve a WifiNetworkSpecifier network;
                            // this stub skips that step.
                            if (request.canBeSatisfiedBy(hotspot) && ("\"" + PASSWORD + "\"").equals(asked.preSharedKey)) {
                                joined.add(r.getKey());
                                main.post(this::join);
                            } else {
                                System.out.println("device " + name + ": not joined (" + asked.SSID + ", password "
                                        + (("\"" + PASSWORD + "\"").equals(asked.preSharedKey) ? "right" : "wrong") + ")");
                            }
                        }
                    }
                }
                for (Object cb : joined.toArray()) {
                    if (!requests.containsKey(cb)) {
                        joined.remove(cb);
                        main.post(this::leave);
                    }
                }
            } catch (InterruptedException e) {
                return;
            } catch (RuntimeException e) { // the map changed while it was copied: next round
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> requests() {
        try {
            Field f = Class.forName("org.robolectric.shadows.ShadowConnectivityManager").getDeclaredField("networkCallbacks");
            f.setAccessible(true);
            return new LinkedHashMap<>((Map<Object, Object>) f.get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }

    /** The phone is on the hotspot: WifiManager reports it and the app's request gets the network. */
    private void join() {
        WifiInfo info = (WifiInfo) statik("org.robolectric.shadows.ShadowWifiInfo", "newInstance");
        Object shadow = Devices.shadow(info);
        Devices.call(shadow, "setSSID", name);
        Devices.call(shadow, "setBSSID", bssid);
        Devices.call(shadow, "setSupplicantState", SupplicantState.COMPLETED);
        Devices.call(shadow, "setNetworkId", 44);
        Devices.call(shadow, "setInetAddress", InetAddress.getLoopbackAddress());
        Devices.call(Devices.shadow(wifi()), "setConnectionInfo", info);
        Object cm = Devices.shadow(app.getSystemService(Context.CONNECTIVITY_SERVICE));
        Devices.call(cm, "setNetworkCallbacksEnabled", true);
        Devices.call(cm, "setNetworkCapabilities", network, hotspot);
        System.out.println("device " + name + ": the phone joined the hotspot");
    }

    private void leave() {
        Devices.call(Devices.shadow(wifi()), "setConnectionInfo", statik("org.robolectric.shadows.ShadowWifiInfo", "newInstance"));
        System.out.println("device " + name + ": the phone left the hotspot");
    }

    // ---- the device's CGI ----

    private static synchronized void listen() {
        if (server != null) {
            return;
        }
        URI at = URI.create(System.getProperty("apiUrls.device", "http://127.0.0.1:8091"));
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), at.getPort()), 0);
        } catch (IOException e) {
            throw new IllegalStateException("device c1: can't listen on " + at, e);
        }
        server.createContext("/cgi-bin/cmd", ex -> current.answer(ex));
        server.start();
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null) {
            for (String kv : s.split("&")) {
                int eq = kv.indexOf('=');
                m.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    private void answer(HttpExchange ex) throws IOException {
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        Map<String, String> body = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String cmd = String.valueOf(q.get("cmd"));
        String reply;
        try {
            switch (cmd) {
                case "get_info":
                    reply = new JSONObject().put("status", "ok").put("info", "mb:C1,bat:" + Devices.battery + ",v:" + VERSION).toString();
                    break;
                case "get_conf":
                    reply = new JSONObject().put("status", "ok").put("conf", conf).toString();
                    break;
                case "get_app_conf":
                    reply = new JSONObject().put("status", "ok").put("app_conf", appConf).toString();
                    break;
                case "set_conf":
                case "set_app_conf":
                    String value = body.get(cmd.equals("set_conf") ? "conf" : "app_conf");
                    if (value == null) {
                        reply = new JSONObject().put("status", "error").toString();
                        break;
                    }
                    if (cmd.equals("set_conf")) {
                        conf = value;
                    } else {
                        appConf = value;
                    }
                    System.out.println("device " + name + ": " + cmd.substring(4) + " " + value);
                    reply = new JSONObject().put("status", "ok").toString();
                    break;
                case "eval":
                    String val = String.valueOf(q.get("val"));
                    String file = val.startsWith("cat ") ? files.get(val.substring(4).trim()) : null;
                    reply = file != null ? "ok\n" + file : "error\nsh: " + val + ": not found";
                    break;
                default:
                    reply = new JSONObject().put("status", "error").put("msg", "unknown cmd " + cmd).toString();
            }
        } catch (JSONException e) {
            reply = "error";
        }
        System.out.println("device " + name + ": cmd " + cmd);
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }
}
