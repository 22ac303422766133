// Stand-in for the smart cloud box (PG2, the Wi-Fi model: `device box WelveVio-PG2-XXXX`), a box that takes print jobs
// from the box maker's print cloud for the printer attached to it. It advertises its name over Bluetooth LE (GattDevice,
// service AE00: the app writes to AE01 and reads notifications on AE02) and carries its code on a label: the QR of its
// IMEI, PG2000000000 and the name's last four characters, which the app's device screen scans to bind it. Over BLE it
// takes the set-up frames of the box's network page (02 01 01, a payload, FF; in 20-byte packets): a payload 00 asks for
// the networks that it sees (the phone's: the network it is on and its scan results, and those it has seen before, less
// its own hotspot), answered as {"wifi":[...]} in the same frame; a JSON {"ssid","psw",...} joins that network,
// answered 02 01 01 09 FF (started) and then 02 01 01 s FF: 1 joined, 3 a password under 8 characters, 4 no such network.
// Once joined it reports to the print cloud (the backend stand-in at apiUrls.local: openapi/device/online with its IMEI,
// name, network and printer), which shows it online.
// The low-end box (`device lowbox WelveVio-PG2-XXXX`) has no Bluetooth: its code is PG2000000100 and the four characters
// (a 1 at index 9, the app's PG2 code), the phone joins its open hotspot NAME (`network wifi NAME`), and it takes the
// same frames over TCP at its address on that hotspot (the system property apiUrls.box, host:port, which the pom sets to
// this machine for the start command and the tests), answering on the connection. Its other kind, whose hotspot is
// CMQLINK-590039-XXXX (`device lowbox CMQLINK-590039-XXXX`), takes the same frames; its code is 33 characters (08650590039,
// zeros, the four characters, H) and its label carries the four after a "?" (the code "...XXXXH?XXXX" that the app's scan takes).
package devices;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BoxDevice {
    static final String PRINTER = "USB打印机";
    final String name;
    final String imei;
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();
    /** The networks around the box. */
    private final Set<String> around = new LinkedHashSet<>();
    private static ServerSocket server;
    /** The low-end box switched on last answers at the address. */
    private static volatile BoxDevice current;

    BoxDevice(String name, boolean low) {
        this.name = name;
        String suffix = name.substring(name.lastIndexOf('-') + 1);
        boolean cmq = name.startsWith("CMQLINK-590039-");
        imei = cmq ? "0865059003900000000000000000" + suffix + "H" : (low ? "PG2000000100" : "PG2000000000") + suffix;
        around.addAll(SppPrinter.networks());
        System.out.println("device box " + name + ": its code (QR label) " + imei + (cmq ? "?" + suffix : ""));
    }

    /** The low-end box: set up over TCP at its address on its hotspot. */
    static synchronized void listen(BoxDevice box) {
        current = box;
        String at = System.getProperty("apiUrls.box", "127.0.0.1:9091");
        if (server == null) {
            try {
                server = new ServerSocket(Integer.parseInt(at.substring(at.lastIndexOf(':') + 1)), 50, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                throw new IllegalStateException("device lowbox: can't listen on " + at, e);
            }
            Thread t = new Thread(() -> {
                while (true) {
                    try {
                        Socket s = server.accept();
                        Thread link = new Thread(() -> serve(s), "device lowbox link");
                        link.setDaemon(true);
                        link.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "device lowbox");
            t.setDaemon(true);
            t.start();
        }
        System.out.println("device lowbox " + box.name + ": hotspot " + box.name + " (open), set-up at " + at);
    }

    /** One TCP link from the app: its frames, each answered on the link. */
    private static void serve(Socket s) {
        System.out.println("device lowbox " + current.name + ": the app connected");
        try (Socket link = s; InputStream in = link.getInputStream(); OutputStream out = link.getOutputStream()) {
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                for (byte[] p : current.take(Arrays.copyOf(buf, n))) answer.write(p);
                out.write(answer.toByteArray());
                out.flush();
            }
        } catch (IOException e) { // the app closed the link
        }
    }

    /** A packet that the app wrote; the notifications that answer it, once its frame is whole (ends with FF). */
    synchronized List<byte[]> take(byte[] packet) {
        frame.write(packet, 0, packet.length);
        List<byte[]> out = new ArrayList<>();
        byte[] f = frame.toByteArray();
        if (f.length == 0 || (f[f.length - 1] & 0xff) != 0xff) return out;
        frame.reset();
        if (f.length < 5 || f[0] != 2 || f[1] != 1 || f[2] != 1) {
            System.out.println("device box " + name + ": unknown frame " + Arrays.toString(f));
            return out;
        }
        String payload = new String(f, 3, f.length - 4, StandardCharsets.UTF_8);
        if (!payload.startsWith("{")) { // the network list
            StringBuilder json = new StringBuilder("{\"wifi\":[");
            around.addAll(SppPrinter.networks());
            around.remove(name);
            List<String> seen = new ArrayList<>(around);
            for (int i = 0; i < seen.size(); i++) json.append(i > 0 ? "," : "").append('"').append(seen.get(i)).append('"');
            byte[] body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
            byte[] whole = new byte[body.length + 4];
            whole[0] = 2;
            whole[1] = 1;
            whole[2] = 1;
            System.arraycopy(body, 0, whole, 3, body.length);
            whole[whole.length - 1] = (byte) 0xff;
            for (int i = 0; i < whole.length; i += 20) out.add(Arrays.copyOfRange(whole, i, Math.min(whole.length, i + 20)));
            System.out.println("device box " + name + ": networks " + json);
            return out;
        }
        String ssid = field(payload, "ssid"), psw = field(payload, "psw");
        around.addAll(SppPrinter.networks());
        around.remove(name);
        int status = !around.contains(ssid) ? 4 : psw.length() < 8 ? 3 : 1;
        System.out.println("device box " + name + ": Wi-Fi " + ssid + ": " + (status == 1 ? "joined" : status == 3 ? "password too short" : "network not found"));
        out.add(new byte[]{2, 1, 1, 9, (byte) 0xff});
        if (status == 1) online(ssid);
        out.add(new byte[]{2, 1, 1, (byte) status, (byte) 0xff});
        return out;
    }

    /** Tells the print cloud that the box is on the network. */
    private void online(String ssid) {
        String form = "imei=" + enc(imei) + "&name=" + enc(name) + "&wifi=" + enc(ssid) + "&printer=" + enc(PRINTER);
        try {
            HttpURLConnection c = (HttpURLConnection) URI.create(System.getProperty("apiUrls.local", "http://127.0.0.1:8089") + "/openapi/device/online").toURL().openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.getBytes(StandardCharsets.UTF_8));
            }
            System.out.println("device box " + name + ": reported online to the print cloud (" + c.getResponseCode() + ")");
        } catch (IOException e) {
            System.out.println("device box " + name + ": the print cloud is not reached: " + e);
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }
}
