// Stand-in for an HP Wi-Fi printer (machine type 8) on the phone's network. As a real one, it announces itself over
// multicast DNS as an IPP printer (_ipp._tcp.local., named NAME, with its model in the "ty" record and a UUID), which the
// device screen's and the Tools page's JmDNS search find, and it takes jobs over IPP (HTTP) at the address and port that
// it announces: the phone's network address (on the host 0.0.0.0, which reaches this machine) and a free port.
// Get-Printer-Attributes, Validate-Job, Print-Job and Get-Jobs are answered from its own state; each Print-Job's
// document is kept as a file, target/devices/NAME-jobN.pdf (the extension follows the document format; -Ddevices.dir=
// moves it), and its path is printed. Its set-up hotspot is the network of its name (HP_..._XXXX), which the phone
// joins with `network wifi NAME`.
package devices;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

final class HpPrinter extends Devices.Device {
    private static final String TYPE = "_ipp._tcp.local.";
    /** The printer switched on last; switching on another one (or in a new start) takes this one off the network. */
    private static HpPrinter current;

    private final String model;
    private final HttpServer server;
    private final JmDNS mdns;
    private final List<String> jobs = new ArrayList<>();
    private final String address;

    HpPrinter(String name) throws IOException {
        super("hp", name, null);
        if (current != null) {
            current.off();
        }
        model = name.replaceFirst("_[^_]*$", "").replace('_', ' ');
        InetAddress lo = InetAddress.getLoopbackAddress();
        // On the phone's network: the address that the phone's Wi-Fi has (0.0.0.0 on the host: this machine), as the
        // app's search takes it; the IPP server itself listens on loopback, which that address reaches.
        WifiManager wifi = (WifiManager) android.app.ActivityThread.currentApplication().getSystemService(Context.WIFI_SERVICE);
        InetAddress lan = InetAddress.getByName(Formatter.formatIpAddress(wifi.getConnectionInfo().getIpAddress()));
        server = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        server.createContext("/", this::exchange);
        server.start();
        int port = server.getAddress().getPort();
        Map<String, String> txt = new LinkedHashMap<>();
        txt.put("ty", model);
        txt.put("UUID", UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString());
        txt.put("rp", "ipp/print");
        txt.put("pdl", "application/pdf,image/jpeg,image/png");
        address = lan.getHostAddress();
        mdns = JmDNS.create(lan, name);
        mdns.registerService(ServiceInfo.create(TYPE, name, port, 0, 0, txt));
        current = this;
        System.out.println("device: hp \"" + name + "\" on at ipp://" + lan.getHostAddress() + ":" + port + "/ipp/print (" + model + ")");
    }

    @Override
    boolean classic() {
        return false;
    }

    private void off() {
        try {
            mdns.unregisterAllServices();
            mdns.close();
        } catch (IOException ignored) {
        }
        server.stop(0);
    }

    private void exchange(HttpExchange ex) throws IOException {
        DataInputStream in = new DataInputStream(ex.getRequestBody());
        in.readShort(); // version
        int op = in.readShort();
        int request = in.readInt();
        Map<String, String> attrs = new LinkedHashMap<>();
        for (int tag = in.readByte(); tag != 0x03; tag = in.readByte()) { // the groups up to end-of-attributes
            if (tag < 0x10) {
                continue; // a group's tag: its attributes follow
            }
            byte[] key = new byte[in.readShort()];
            in.readFully(key);
            byte[] v = new byte[in.readShort()];
            in.readFully(v);
            if (key.length > 0 && tag >= 0x40) attrs.put(new String(key, StandardCharsets.UTF_8), new String(v, StandardCharsets.UTF_8));
        }
        byte[] document = in.readAllBytes();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        out.writeShort(0x0101);
        out.writeShort(op == 0x000B || op == 0x0004 || op == 0x0002 || op == 0x000A ? 0x0000 : 0x0501); // else operation-not-supported
        out.writeInt(request);
        out.writeByte(0x01);
        attr(out, 0x47, "attributes-charset", "utf-8");
        attr(out, 0x48, "attributes-natural-language", "en");
        if (op == 0x000B) {
            out.writeByte(0x04);
            attr(out, 0x42, "printer-name", name);
            attr(out, 0x41, "printer-make-and-model", model);
            attr(out, 0x45, "printer-uri-supported", "ipp://" + address + ":" + server.getAddress().getPort() + "/ipp/print");
            number(out, 0x23, "printer-state", 3); // idle: each job is done as it comes
            number(out, 0x21, "queued-job-count", 0);
            out.writeByte(0x22);
            out.writeShort("printer-is-accepting-jobs".length());
            out.writeBytes("printer-is-accepting-jobs");
            out.writeShort(1);
            out.writeByte(1);
            attr(out, 0x49, "document-format-supported", "application/pdf");
            attr(out, 0x49, "", "image/jpeg");
            attr(out, 0x49, "", "image/png");
        } else if (op == 0x0002) {
            File dir = new File(System.getProperty("devices.dir", "target/devices"));
            dir.mkdirs();
            String format = attrs.getOrDefault("document-format", "application/octet-stream");
            String ext = format.equals("application/pdf") ? "pdf" : format.equals("image/jpeg") ? "jpg" : format.equals("image/png") ? "png" : "bin";
            File file = new File(dir, name + "-job" + (jobs.size() + 1) + "." + ext);
            Files.write(file.toPath(), document);
            jobs.add(attrs.getOrDefault("job-name", file.getName()));
            System.out.println("device " + name + ": job " + jobs.size() + " \"" + jobs.get(jobs.size() - 1) + "\" (" + format + ", "
                    + document.length + " bytes) -> " + file.getAbsolutePath());
            out.writeByte(0x02);
            job(out, jobs.size());
        } else if (op == 0x000A) {
            for (int i = 1; i <= jobs.size(); i++) {
                out.writeByte(0x02);
                job(out, i);
                attr(out, 0x42, "job-name", jobs.get(i - 1));
            }
        }
        out.writeByte(0x03);
        byte[] reply = body.toByteArray();
        ex.getResponseHeaders().add("Content-Type", "application/ipp");
        ex.sendResponseHeaders(200, reply.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply);
        }
    }

    private void job(DataOutputStream out, int id) throws IOException {
        number(out, 0x21, "job-id", id);
        attr(out, 0x45, "job-uri", "ipp://" + address + ":" + server.getAddress().getPort() + "/ipp/print/job-" + id);
        number(out, 0x23, "job-state", 9); // completed
    }

    private static void attr(DataOutputStream out, int tag, String key, String value) throws IOException {
        byte[] v = value.getBytes(StandardCharsets.UTF_8);
        out.writeByte(tag);
        out.writeShort(key.length());
        out.writeBytes(key);
        out.writeShort(v.length);
        out.write(v);
    }

    private static void number(DataOutputStream out, int tag, String key, int value) throws IOException {
        out.writeByte(tag);
        out.writeShort(key.length());
        out.writeBytes(key);
        out.writeShort(4);
        out.writeInt(value);
    }
}
