// Part of the backend stand-in (Backend.java): the box maker's print cloud (the OpenAPI that YinJiYunApiClient calls) for
// the smart cloud box. A box that the app binds from its scanned code is kept with the user (print_cloud/devices); the
// box itself reports here when it has joined a network (device/online, sent by stubs/devices/BoxDevice), and from then
// on the device list and details show it online. Documents and pictures that the app uploads are kept as files
// (print_cloud/files; pictures are put on A4 pages of a PDF, as the preview reads a PDF, and other documents
// are converted to one by DocToPdf), a print preview gives the upload's PDF, and a print is kept as a job
// with its file (print_cloud/jobs), printed on the console.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

final class PrintCloud {
    private static final String DEVICES = "print_cloud/devices", FILES = "print_cloud/files", JOBS = "print_cloud/jobs";

    private PrintCloud() {
    }

    /** The answer to a print-cloud path, or null for a path that is not one. */
    static JsonObject answer(String name, Map<String, String> p, String uid) {
        if (!name.matches("bind_device|get_device_(list|details|status)|get_box_pg2_status|modify_device|set_default_device|unbind_(all_)?devices?"
                + "|fetch_token|check_new_iot_support|upload_document|upload_picture|photo_xerox|(get_)?print_preview|print_document|device/online")) return null;
        JsonObject boxes = Backend.state.has("boxes") ? Backend.state.getAsJsonObject("boxes") : new JsonObject();
        Backend.state.add("boxes", boxes);
        if (name.equals("device/online")) { // the box's own report: it has joined a network
            JsonObject box = new JsonObject();
            for (String k : new String[]{"name", "wifi", "printer"}) box.addProperty(k, p.getOrDefault(k, ""));
            boxes.add(p.getOrDefault("imei", ""), box);
            System.out.println("backend stand-in: box " + p.get("imei") + " online on " + p.get("wifi"));
            return Backend.envelope(1, "", null);
        }
        if (uid == null) return Backend.envelope(0, "please sign in", null);
        JsonArray devices = Backend.mine(uid, DEVICES, true);
        JsonObject bean = json(Backend.first(p, "entity", "device_bean", "data_bean", "bean", "preview_bean"));
        String imei = Backend.first(p, "imei").isEmpty() ? Backend.str(bean, "imei") : Backend.first(p, "imei");
        JsonObject device = null;
        for (JsonElement e : devices) if (Backend.str(e.getAsJsonObject(), "imei").equals(imei)) device = e.getAsJsonObject();
        switch (name) {
            case "bind_device": { // the scanned code: the box's IMEI, and after "?" the suffix of its hotspot's name
                String code = Backend.first(p, "result");
                imei = code.contains("?") ? code.substring(0, code.indexOf('?')) : code;
                for (JsonElement e : devices) if (Backend.str(e.getAsJsonObject(), "imei").equals(imei)) return Backend.envelope(1, "绑定成功", e);
                JsonObject d = new JsonObject();
                d.addProperty("id", Backend.next());
                d.addProperty("imei", imei);
                d.addProperty("type", Integer.parseInt(Backend.first(p, "type").isEmpty() ? "0" : p.get("type")));
                d.addProperty("device_name", "");
                d.addProperty("wifi_suffix", code.contains("?") ? code.substring(code.indexOf('?') + 1) : imei.substring(Math.max(0, imei.length() - 4)));
                d.addProperty("is_default", devices.isEmpty() ? 1 : 0);
                d.addProperty("is_manage", 1);
                d.addProperty("status", 1);
                d.addProperty("create_time", System.currentTimeMillis() / 1000);
                devices.add(d);
                return Backend.envelope(1, "绑定成功", d);
            }
            case "get_device_list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : devices) list.add(shown(e.getAsJsonObject(), boxes));
                return Backend.envelope(1, "", list);
            }
            case "get_device_details":
            case "get_device_status":
            case "get_box_pg2_status":
                if (device == null) return Backend.envelope(0, "该设备未绑定", null);
                return Backend.envelope(1, "", name.equals("get_device_details") ? shown(device, boxes) : shown(device, boxes).get("devices"));
            case "modify_device":
            case "set_default_device":
                if (device == null) return Backend.envelope(0, "该设备未绑定", null);
                if (name.startsWith("modify")) device.addProperty("device_name", Backend.str(bean, "device_name"));
                else for (JsonElement e : devices) e.getAsJsonObject().addProperty("is_default", e == device ? 1 : 0);
                return Backend.envelope(1, "修改成功", null);
            case "fetch_token": { // the cloud's credential for the user's uploads: the account's token, for two hours
                JsonObject t = new JsonObject();
                t.add("value", Backend.state.getAsJsonObject("users").getAsJsonObject(uid).get("token"));
                t.addProperty("expiration", System.currentTimeMillis() / 1000 + 7200);
                t.addProperty("tokenType", "Bearer");
                return Backend.envelope(1, "", t);
            }
            case "unbind_device":
            case "unbind_all_devices":
                if (device == null) return Backend.envelope(0, "该设备未绑定", null);
                devices.remove(device);
                return Backend.envelope(1, "解绑成功", null);
            case "check_new_iot_support":
                return Backend.envelope(device != null ? 1 : 0, device != null ? "" : "该设备未绑定", null);
            case "upload_document":
            case "upload_picture":
            case "photo_xerox": {
                JsonObject f = new JsonObject();
                f.addProperty("id", Backend.next());
                try {
                    if (name.equals("photo_xerox")) { // the pictures, one to an A4 page
                        Path pdf = Backend.FILES.resolve("pictures-" + Backend.str(f, "id") + ".pdf");
                        Document doc = new Document(PageSize.A4, 36, 36, 36, 36);
                        try (OutputStream out = Files.newOutputStream(pdf)) {
                            PdfWriter.getInstance(doc, out);
                            doc.open();
                            for (JsonElement u : bean.getAsJsonArray("picUrlList")) {
                                Image image = Image.getInstance(stored(u.getAsString()).toString());
                                image.scaleToFit(PageSize.A4.getWidth() - 72, PageSize.A4.getHeight() - 72);
                                doc.newPage();
                                doc.add(image);
                            }
                            doc.close();
                        }
                        String any = bean.getAsJsonArray("picUrlList").get(0).getAsString();
                        f.addProperty("url", any.substring(0, any.lastIndexOf('/') + 1) + pdf.getFileName());
                    } else if (name.equals("upload_document") && !p.get("file").toLowerCase().endsWith(".pdf")) { // converted as upload_doc does
                        Path upload = stored(p.get("file"));
                        String pdf = upload.getFileName().toString().replaceFirst("\\.[^.]*$", "") + ".pdf";
                        DocToPdf.convert(upload, Backend.FILES.resolve(pdf));
                        f.addProperty("url", p.get("file").substring(0, p.get("file").lastIndexOf('/') + 1) + pdf);
                    } else {
                        f.addProperty("url", p.get("file"));
                    }
                    f.addProperty("totalPage", name.equals("upload_picture") ? 1 : new PdfReader(stored(Backend.str(f, "url")).toString()).getNumberOfPages());
                } catch (Exception e) {
                    return Backend.envelope(0, "the file could not be read: " + e.getMessage(), null);
                }
                f.addProperty("path", stored(Backend.str(f, "url")).toAbsolutePath().toString());
                Backend.mine(uid, FILES, true).add(f);
                JsonObject r = f.deepCopy();
                r.addProperty("aliyunUrl", Backend.str(f, "url"));
                r.addProperty("sourceFileId", Backend.str(f, "id"));
                JsonArray ids = new JsonArray();
                ids.add(f.get("id"));
                r.add("fileIds", ids);
                return Backend.envelope(1, "", r);
            }
            case "print_preview":
            case "get_print_preview": // the PDF made of the upload (upload_document, or upload_doc's conversion)
                for (String group : new String[]{FILES, "doc"}) for (JsonElement e : Backend.mine(uid, group, false)) if (Backend.str(e.getAsJsonObject(), "id").equals(Backend.str(bean, "fileId"))) {
                    JsonObject r = new JsonObject();
                    r.add("url", e.getAsJsonObject().get("url"));
                    return Backend.envelope(1, "", r);
                }
                return Backend.envelope(0, "文件不存在", null);
            default: { // print_document: a job for each file of the request, on the user's box, which has to be online
                if (device == null) return Backend.envelope(0, "该设备未绑定", null);
                if (!boxes.has(imei)) return Backend.envelope(0, "设备离线", null);
                JsonArray docs = new JsonArray();
                for (JsonElement e : bean.getAsJsonArray("params")) {
                    JsonObject job = e.getAsJsonObject().deepCopy();
                    String file = null;
                    for (JsonElement f : Backend.mine(uid, FILES, false)) if (Backend.str(f.getAsJsonObject(), "id").equals(Backend.str(job, "fileId"))) file = Backend.str(f.getAsJsonObject(), "path");
                    for (JsonElement f : Backend.mine(uid, "doc", false)) if (Backend.str(f.getAsJsonObject(), "id").equals(Backend.str(job, "fileId"))) file = stored(Backend.str(f.getAsJsonObject(), "url")).toAbsolutePath().toString();
                    if (file == null) return Backend.envelope(0, "文件不存在", null);
                    job.addProperty("id", Backend.next());
                    job.addProperty("imei", imei);
                    job.addProperty("file", file);
                    Backend.mine(uid, JOBS, true).add(job);
                    docs.add(Backend.str(job, "id"));
                    System.out.println("backend stand-in: print job " + Backend.str(job, "id") + " on box " + imei + " (" + Backend.str(boxes.getAsJsonObject(imei), "printer")
                            + "): " + file + ", pages " + Backend.str(job, "startPage") + "-" + Backend.str(job, "endPage") + ", " + Backend.str(job, "copies") + " copies");
                }
                JsonObject r = new JsonObject();
                r.addProperty("print_code", "P" + docs.get(0).getAsString());
                r.addProperty("front_people", 0);
                r.addProperty("supportFragment", false);
                r.add("printDocIds", docs);
                return Backend.envelope(1, "", r);
            }
        }
    }

    /** A bound box as the app reads it: the record, and under devices the box itself (online once it reported). */
    private static JsonObject shown(JsonObject d, JsonObject boxes) {
        JsonObject r = d.deepCopy();
        JsonObject box = boxes.has(Backend.str(d, "imei")) ? boxes.getAsJsonObject(Backend.str(d, "imei")) : null;
        JsonObject b = new JsonObject();
        b.add("imei", d.get("imei"));
        b.addProperty("name", !Backend.str(d, "device_name").isEmpty() ? Backend.str(d, "device_name") : box != null ? Backend.str(box, "name") : Backend.str(d, "imei"));
        b.add("device_name", d.get("imei")); // the model is read from the box's own name (its IMEI: PG2..., PG3...)
        b.addProperty("status", box != null ? 2 : 0);
        b.addProperty("device_status", box != null ? 2 : 0);
        b.addProperty("wifiName", box != null ? Backend.str(box, "wifi") : "");
        b.addProperty("device_wifi", box != null ? Backend.str(box, "wifi") : "");
        b.addProperty("printerName", box != null ? Backend.str(box, "printer") : "");
        b.addProperty("supportDoubleSide", false);
        b.addProperty("support_ito", 1);
        r.add("devices", b);
        return r;
    }

    /** The file under target/backend-files that an upload's address names. */
    private static Path stored(String url) {
        return Backend.FILES.resolve(url.substring(url.lastIndexOf('/') + 1));
    }

    private static JsonObject json(String s) {
        try {
            return JsonParser.parseString(s).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
