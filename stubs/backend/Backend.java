// Stand-in for the vendor's backend (the admin, data and cloud-print API hosts that unnamed.ApiUrls
// names): a small HTTP server on loopback at the port of the system property apiUrls.local. It answers
// from the request, by the kind of path: accounts (login creates or finds the user and issues a token),
// the user's own records (added, edited, deleted, listed with filter and paging), points, unpaid orders,
// and vendor content from seed.json beside this file. State lives in memory and in target/backend-state.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Backend {
    private static final Path STATE = Paths.get("target", "backend-state.json");
    private static final Path SEED = Paths.get("stubs", "backend", "seed.json");
    static final Path FILES = Paths.get("target", "backend-files");
    /** The firmware images that basic/firmware offers, served under public/upload/firmware/. */
    private static final Path FIRMWARE = Paths.get("stubs", "backend", "firmware");
    /** The files of the cloud drives (seed "hp/netdisk"), served under public/upload/netdisk/ as their download links. */
    private static final Path NETDISK = Paths.get("stubs", "backend", "netdisk");
    /** The seed's pictures (plain placeholders), served under public/upload/images/; the seed names them by that path. */
    private static final Path IMAGES = Paths.get("stubs", "backend", "images");
    private static final Pattern WORDS = Pattern.compile("[a-z]+|[A-Z][a-z]*|[0-9]+");
    private static final String[][] VERBS = {
            {"login", "verify"},
            {"delete", "del", "delone", "remove", "unbind", "uncollect", "clean", "clear", "cancel", "unfollow"},
            {"edit", "modify", "update", "rename", "change", "set", "setting", "save", "follow", "read"},
            {"add", "create", "created", "store", "bind", "join", "submit", "upload", "collect", "apply", "send", "printed", "printe", "report", "log", "event"},
            {"sign", "unbox", "exchange", "convert", "consume", "buy", "order", "pay"},
            {"list", "lists", "search", "find", "devices", "all", "page", "ask"},
            {"index", "detail", "details", "info", "get", "cover", "code", "basic", "init"},
    };
    private static final String[] KINDS = {"login", "delete", "edit", "add", "points", "list", "item"};
    /** Words of a last part with no verb that name a thing read: the user's records of the group (lockStatus, guard_app/records). */
    private static final String[] READS = {"status", "isbind", "message", "records"};
    /** The key and IV that the client encrypts with before get_code has handed over its own (CryptoUtils.encryptAes). */
    private static final String[] FIRST_KEY = {"AES_KEY_16BYTES!", "AES_IV_16_BYTES!"};

    private static HttpServer server;
    static JsonObject state;
    private static JsonObject seed;
    private static final Gson GSON = new Gson();

    /** Starts listening on loopback at the port of apiUrls.local (once). */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        URI base = URI.create(System.getProperty("apiUrls.local", "http://127.0.0.1:8089"));
        state = Files.exists(STATE) ? JsonParser.parseString(Files.readString(STATE)).getAsJsonObject() : new JsonObject();
        seed = JsonParser.parseString(Files.readString(SEED)).getAsJsonObject();
        if (!state.has("key")) {
            state.addProperty("key", random16());
            state.addProperty("iv", random16());
            state.addProperty("next", 10001);
            for (String k : new String[]{"users", "tokens", "records"}) state.add(k, new JsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), base.getPort()), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", Backend::exchange);
        server.start();
        System.out.println("backend stand-in: listening at " + base);
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] raw = ex.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        Path dir = path.startsWith("/public/upload/firmware/") ? FIRMWARE : path.startsWith("/public/upload/netdisk/") ? NETDISK
                : path.startsWith("/public/upload/images/") ? IMAGES : FILES;
        if ((dir != FILES || path.startsWith("/" + FILES.getFileName() + "/")) && Files.isRegularFile(dir.resolve(path.substring(path.lastIndexOf('/') + 1)))) {
            byte[] file = Files.readAllBytes(dir.resolve(path.substring(path.lastIndexOf('/') + 1))); // a stored upload, a firmware image, a drive's file or a seed picture, served back
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        JsonObject reply;
        try {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = type != null && type.startsWith("multipart/") ? multipart(raw, type, ex.getRequestHeaders().getFirst("Host"))
                    : params(ex.getRequestURI().getRawQuery(), body, type);
            form(ex.getRequestURI().getRawQuery(), params);
            // The cloud-print OpenAPI sends the token that the user info hands out (engi_token) as a bearer token.
            String token = ex.getRequestHeaders().getFirst("ildtoken");
            String bearer = ex.getRequestHeaders().getFirst("Authorization");
            if ((token == null || token.isEmpty()) && bearer != null) token = bearer.replaceFirst("^Bearer ", "");
            synchronized (Backend.class) {
                reply = answer(path, params, token, ex.getRequestHeaders().getFirst("appversion"));
                Files.createDirectories(STATE.getParent());
                Files.writeString(STATE, GSON.toJson(state));
            }
        } catch (RuntimeException e) {
            reply = envelope(0, path + ": " + e, null);
        }
        if (reply.get("status").getAsInt() == 0) System.out.println("backend stand-in: " + path + " -> " + reply.get("msg").getAsString());
        // The seed's pictures go out as addresses on the host that the app asked.
        reply = JsonParser.parseString(GSON.toJson(reply).replace("\"/public/upload/images/", "\"http://" + ex.getRequestHeaders().getFirst("Host") + "/public/upload/images/")).getAsJsonObject();
        // The data host's clients decrypt the data field (all but the dictionary and poem searches).
        if (path.startsWith("/api/") && !path.matches("/api/(cnword|poems)/.*") && reply.has("data")) {
            JsonElement d = reply.get("data");
            reply.addProperty("data", crypt(Cipher.ENCRYPT_MODE, d.isJsonPrimitive() ? d.getAsString() : d.toString()));
        }
        // An A4 Wi-Fi printer is online once the stand-in printer of its address has joined a network (devices.Devices).
        if (path.matches(".*/awifi/.*") && reply.has("data")) reply.add("data", online(reply.get("data").deepCopy()));
        if (path.matches(".*/(openapi|awifi)/.*")) {
            reply.addProperty("code", reply.get("status").getAsInt() == 1 ? 200 : 0);
            // The cloud-print API's data (OpenAPI, A4 Wi-Fi) is JSON text: its clients read it as a string.
            if (reply.has("data") && !reply.get("data").isJsonPrimitive()) reply.addProperty("data", reply.get("data").toString());
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A cloud-drive file's download link: its file in stubs/backend/netdisk, served under public/upload/netdisk/. */
    private static String netdiskLink(JsonObject f) {
        return System.getProperty("apiUrls.local", "http://127.0.0.1:8089") + "/public/upload/netdisk/" + str(f, "file");
    }

    /** The printers in an A4 Wi-Fi answer (an object with address and online, at any depth) with the printer's own online state. */
    private static JsonElement online(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement i : e.getAsJsonArray()) online(i);
        if (!e.isJsonObject()) return e;
        JsonObject o = e.getAsJsonObject();
        if (o.has("online") && o.has("address")) o.addProperty("online", devices.Devices.onCloud(o.get("address").getAsString()));
        for (Map.Entry<String, JsonElement> f : o.entrySet()) online(f.getValue());
        return e;
    }

    /** The request's fields: query, form or multipart fields, and JSON bodies (the encrypted "data" of one opened). */
    private static Map<String, String> params(String query, String body, String type) {
        Map<String, String> p = new LinkedHashMap<>();
        form(query, p);
        if (body.trim().startsWith("{")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            if (json.size() == 1 && json.has("data") && json.get("data").isJsonPrimitive()) {
                String data = json.get("data").getAsString();
                String plain;
                try {
                    plain = crypt(Cipher.DECRYPT_MODE, data);
                } catch (IllegalArgumentException beforeGetCode) {
                    plain = crypt(Cipher.DECRYPT_MODE, data, FIRST_KEY[0], FIRST_KEY[1]);
                }
                json = JsonParser.parseString(plain).getAsJsonObject();
            }
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (!body.isEmpty()) {
            form(body, p);
            // A form whose one field is the encrypted "data" (the question bank's clients) is opened like a JSON body.
            if (p.size() == 1 && p.containsKey("data") && !p.get("data").trim().startsWith("{")) {
                try {
                    return params(null, "{\"data\":" + GSON.toJson(p.get("data")) + "}", type);
                } catch (RuntimeException notEncrypted) {
                    return p;
                }
            }
        }
        return p;
    }

    /**
     * The fields of a multipart body; a file part is stored under target/backend-files (the path goes to the
     * console) and stands as the address it is served back at, with uri and name beside it for the upload answer.
     */
    private static Map<String, String> multipart(byte[] raw, String type, String host) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        String text = new String(raw, StandardCharsets.ISO_8859_1); // one char per byte, so offsets are byte offsets
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (int at = text.indexOf(boundary); at >= 0; ) {
            int next = text.indexOf(boundary, at + boundary.length());
            int head = text.indexOf("\r\n\r\n", at);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(text.substring(at, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("name=\"([^\"]+)\"(?:; filename=\"([^\"]*)\")?").matcher(headers);
            byte[] value = Arrays.copyOfRange(raw, head + 4, next - 2);
            boolean named = m.find();
            if (named && m.group(2) != null) {
                Files.createDirectories(FILES);
                Path file = FILES.resolve(UUID.randomUUID().toString().substring(0, 8) + "-" + Paths.get(m.group(2)).getFileName());
                Files.write(file, value);
                System.out.println("backend stand-in: stored " + file.toAbsolutePath() + " (" + value.length + " bytes)");
                String uri = "http://" + host + "/" + FILES.getFileName() + "/" + file.getFileName();
                p.put(m.group(1), uri);
                p.put("uri", uri);
                p.put("name", m.group(2));
            } else if (named) {
                p.put(m.group(1), new String(value, StandardCharsets.UTF_8));
            }
            at = next;
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).trim(), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static JsonObject answer(String path, Map<String, String> p, String token, String appVersion) {
        String name = path.replaceFirst("^/(public/)?(api/)?", "").replaceFirst("^(test-gateway/)?openapi/", "");
        String last = name.substring(name.lastIndexOf('/') + 1);
        String kind = null;
        boolean un = false, own = false;
        boolean print = false; // "print" makes a job (print_document) unless a word read follows it (print_status) or a verb came first
        for (Matcher m = WORDS.matcher(last); m.find(); ) {
            own |= m.group().matches("(?i)user|my|mine");
            for (int i = 0; i < VERBS.length; i++) {
                for (String v : VERBS[i]) if (v.equalsIgnoreCase(m.group())) kind = un && i == 3 ? "delete" : KINDS[i];
            }
            un = m.group().equalsIgnoreCase("un");
            if (kind == null && m.group().equalsIgnoreCase("print")) {
                kind = "add";
                print = true;
            }
            if ((kind == null || print) && Arrays.asList(READS).contains(m.group().toLowerCase())) kind = m.group().equalsIgnoreCase("records") ? "list" : "item";
        }
        // A last part that names an id and no verb (pc/index/uuid, the card's activation code eword/device/imei) hands out a
        // new one, kept as a record of its group.
        if (kind == null && last.matches("(?i)uuid|imei")) {
            kind = "add";
            p.put(last.toLowerCase(), last.equalsIgnoreCase("imei") ? String.format("86%012d", (long) (new SecureRandom().nextDouble() * 1e12)) : UUID.randomUUID().toString());
        }
        // A last part that names no verb takes a setting verb of the parts before it (Set/language, phone/setting/wechat).
        if (kind == null && name.contains("/") && name.substring(0, name.lastIndexOf('/')).matches("(?i)(.*/)?(set|setting)(/.*)?")) kind = "edit";
        if (kind == null && !seed.has(name) && (own || name.matches("(?i)(.*/)?(user|my)/.*"))) kind = "list"; // userFormula, shop/user/voucher: the user's own list
        if (name.equals("harmony/check")) kind = "login"; // registration check of the direct login: accounts are made on demand
        if (name.matches("member/(index|task/coin)|.*/pay/.*")) kind = "points"; // sign-ins and payments, whose last words name no verb
        // The group of records: the path less its last part, or, for a one-part path (submit_feedback), less its verbs.
        String coll = kind == null ? name : name.contains("/") ? name.substring(0, name.lastIndexOf('/'))
                : String.join("_", Arrays.stream(name.split("_")).filter(w -> !isVerb(w)).toArray(String[]::new));
        JsonElement content = seed.has(name) ? seed.get(name) : seed.get(coll);
        // A seed key "PATH?FIELD" answers the requests at PATH that carry FIELD (transform/gushi: the home, or a topic's list).
        for (String f : p.keySet()) if (seed.has(name + "?" + f)) content = seed.get(name + "?" + f);
        // A seed object declares what a write at its path does: "group" the group its records go to, "new" the fields that a record
        // made or changed there takes (see ref), "user" the account fields that it sets, "requires" a group of the user's records
        // one of which the request has to agree with (the code that an SMS send gave), "account" the account's fields that the
        // request has to name (ai/unbind: the bound phone); "user": "delete" removes the account with its records and tokens.
        JsonObject decl = content != null && content.isJsonObject() ? content.getAsJsonObject() : new JsonObject();
        if (decl.has("group")) coll = decl.get("group").getAsString();
        if (kind == null && (decl.has("group") || decl.has("new"))) kind = "add"; // mistake/incutio, member/parentage/scan
        JsonObject fresh = kind != null && kind.matches("add|edit|points") && decl.has("new") ? decl.getAsJsonObject("new") : null;
        if (fresh != null || decl.has("group")) content = seed.get(coll) != null && !seed.get(coll).isJsonPrimitive() ? seed.get(coll) : null;
        JsonObject users = state.getAsJsonObject("users");
        String uid = token == null || token.isEmpty() ? null : str(state.getAsJsonObject("tokens"), token);
        JsonObject user = uid == null ? null : users.getAsJsonObject(uid);
        if (name.endsWith("get_code") || name.endsWith("basic/code")) {
            JsonObject code = new JsonObject();
            code.add("key", state.get("key"));
            code.add("iv", state.get("iv"));
            code.addProperty("update_time", System.currentTimeMillis() / 1000);
            return envelope(1, "", name.endsWith("get_code") ? code : new JsonPrimitive(crypt(Cipher.ENCRYPT_MODE, code.toString())));
        }
        if ("login".equals(kind) && (p.containsKey("unionid") || p.containsKey("openid") || p.containsKey("clientid"))) {
            String account = first(p, "unionid", "openid", "clientid");
            for (Map.Entry<String, JsonElement> e : users.entrySet()) {
                if (account.equals(str(e.getValue().getAsJsonObject(), "account"))) user = e.getValue().getAsJsonObject();
            }
            if (user == null) {
                int id = next();
                user = record(p, id);
                user.addProperty("account", account);
                user.addProperty("note_num", String.valueOf(id));
                if (str(user, "screen_name").isEmpty()) user.addProperty("screen_name", "User " + id);
                users.add(String.valueOf(id), user);
            }
            String t = UUID.randomUUID().toString().replace("-", "");
            state.getAsJsonObject("tokens").addProperty(t, str(user, "id"));
            user.addProperty("token", t);
            JsonObject r = envelope(1, "", user.deepCopy());
            r.getAsJsonObject("data").addProperty("is_register", 1);
            r.addProperty("token", t);
            return r;
        }
        if (token != null && !token.isEmpty() && user == null) {
            return envelope(404, "token expired, please sign in again", null);
        }
        JsonObject cloud = PrintCloud.answer(name, p, uid); // the print cloud's box paths (PrintCloud.java)
        if (cloud != null) return cloud;
        if (decl.has("user")) {
            if (user == null) return envelope(0, "please sign in", null);
            boolean agreed = !decl.has("requires");
            if (!agreed) for (JsonElement e : mine(uid, decl.get("requires").getAsString(), false)) agreed |= agrees(e.getAsJsonObject(), p);
            if (!agreed) return envelope(0, "wrong code", null);
            if (decl.has("account")) for (Map.Entry<String, JsonElement> f : decl.getAsJsonObject("account").entrySet()) {
                if (!ref(f.getValue(), p, uid).equals(user.get(f.getKey()))) return envelope(0, "not the account's " + f.getKey(), null);
            }
            if (decl.get("user").isJsonPrimitive()) { // user/uncancel: the account goes; the next sign-in makes a new one
                users.remove(uid);
                state.getAsJsonObject("records").remove(uid);
                state.getAsJsonObject("tokens").entrySet().removeIf(t -> t.getValue().getAsString().equals(uid));
                return envelope(1, "", null);
            }
            Map<String, String> q = new HashMap<>(p); // the app's version that the request carries, as "$appversion"
            if (appVersion != null) q.putIfAbsent("appversion", appVersion);
            for (Map.Entry<String, JsonElement> f : decl.getAsJsonObject("user").entrySet()) {
                JsonElement v = ref(f.getValue(), q, uid);
                if (!v.isJsonNull()) user.add(f.getKey(), v);
            }
            return envelope(1, "", shapes(user));
        }
        // The device check (verify_device, verify_device_auth): a device passes when the user key that it gave holds its
        // serial and the seed that the app asked it with (serial-seed, as the devices' stand-in makes it); any other fails.
        if (name.matches("verify_device(_auth)?")) {
            String info = first(p, "pc20_dev_info", "dev_info");
            JsonObject d = info.isEmpty() ? new JsonObject() : JsonParser.parseString(info).getAsJsonObject();
            boolean ok = !str(d, "sn").isEmpty() && (str(d, "sn") + "-" + str(d, "randomNumber")).equals(str(d, "userKey").trim());
            return envelope(ok ? 1 : 0, ok ? "" : "device check failed", null);
        }
        // The firmware check: the seed's image for the family asked (default_state) whose version is above the device's
        // (version_h); none (no data) when the device has it already.
        if (name.equals("basic/firmware")) {
            for (JsonElement f : seed.getAsJsonArray(name)) {
                if (str(f.getAsJsonObject(), "default_state").equals(first(p, "default_state"))
                        && newer(str(f.getAsJsonObject(), "version"), first(p, "version_h"))) return envelope(1, "", f);
            }
            return envelope(1, "", null);
        }
        // The C1 templates of a tag (paged by per_page, see page()); the tab 全部 asks with tag_id -1 (ToolsMbrushTempFragment),
        // i.e. every tag.
        if (name.equals("mbrush/template/skin")) {
            Map<String, String> q = new HashMap<>(p);
            if ("-1".equals(q.get("tag_id"))) q.remove("tag_id");
            return envelope(1, "", listing(seed.get(name), null, q));
        }
        // The points ranking: the accounts by their points, most first, with the asking user's own place (user_info); the app
        // sends the page's index (from 0) as per_page and its size as page.
        if (name.equals("member/coin/ranks")) {
            List<JsonObject> all = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : users.entrySet()) all.add(e.getValue().getAsJsonObject());
            all.sort(Comparator.comparingInt(u -> -(u.has("coin") ? u.get("coin").getAsInt() : 0)));
            JsonObject r = new JsonObject();
            JsonArray ranks = new JsonArray();
            int size = (int) num(p, 20, "page"), from = (int) num(p, 0, "per_page") * size;
            for (int i = 0; i < all.size(); i++) {
                JsonObject row = new JsonObject();
                row.add("screen_name", all.get(i).get("screen_name"));
                row.add("user_avater", all.get(i).get("profile_image_url"));
                row.addProperty("coin", String.valueOf(all.get(i).has("coin") ? all.get(i).get("coin").getAsInt() : 0));
                row.addProperty("number", i + 1);
                if (i >= from && i < from + size) ranks.add(row);
                if (all.get(i) == user) r.add("user_info", row);
            }
            r.addProperty("date_time", LocalDate.now().toString());
            r.add("ranks", ranks);
            return envelope(1, "", r);
        }
        // Real-name verification: an ID number of the national form (18 characters: area, a real birth date, sequence, and
        // the check character of ISO 7064 MOD 11-2) and a name pass, and the user is kept verified; any other is refused.
        if (name.equals("verify_real_name")) {
            if (user == null) return envelope(0, "please sign in", null);
            boolean ok = !first(p, "username").isBlank() && idNumber(first(p, "idcard_number").trim().toUpperCase());
            if (ok) user.addProperty("real_name", p.get("username"));
            if (ok) user.addProperty("is_real_name", 1);
            return envelope(ok ? 1 : 0, ok ? "verified" : "the name or the ID number is not valid", null);
        }
        // Whether a student's account may be deleted (get_account_type): status 1, refused, while a parent-child bind names it
        // (a member/parentage/bind record, which has a relation_id: its own, or another account's whose note_num is its own), else 0 and the deletion goes on.
        if (name.equals("get_account_type") && user != null) {
            boolean bound = false;
            for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("records").entrySet()) {
                for (JsonElement r : mine(e.getKey(), "member/parentage", false)) {
                    bound |= r.getAsJsonObject().has("relation_id") && (e.getKey().equals(uid) || str(r.getAsJsonObject(), "note_num").equals(str(user, "note_num")));
                }
            }
            return envelope(bound ? 1 : 0, bound ? "" : "bound to no parent: the account may be deleted", null);
        }
        // The parent-child list (member/parentage): the account's own binds, and the binds of other accounts that name it
        // (note_num: a student's parent), each as this account sees it: the binding account's name, avatar and role.
        if (name.equals("member/parentage") && user != null) {
            JsonArray rows = mine(uid, name, false).deepCopy();
            for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("records").entrySet()) {
                if (e.getKey().equals(uid)) continue;
                for (JsonElement r : mine(e.getKey(), name, false)) {
                    if (!str(r.getAsJsonObject(), "note_num").equals(str(user, "note_num"))) continue;
                    JsonObject row = r.getAsJsonObject().deepCopy(), binder = users.getAsJsonObject(e.getKey());
                    row.add("user_name", binder.get("screen_name"));
                    row.add("user_avatar", binder.get("profile_image_url"));
                    row.add("role_id", binder.get("role_id"));
                    rows.add(row);
                }
            }
            return envelope(1, "", listing(rows, null, p));
        }
        // A material's pictures (chat/image, as the print preview lists them): the images of the seed's material (chat/recommend)
        // that wc_id names, each with its material and author, and image_favorite 1 where the user collected that picture (a
        // chat/favorite record with its image_id); none: no data.
        if (name.equals("chat/image")) {
            JsonArray images = new JsonArray();
            Set<String> collected = new HashSet<>();
            for (JsonElement f : uid == null ? new JsonArray() : mine(uid, "chat/recommend", false)) collected.add(str(f.getAsJsonObject(), "image_id"));
            for (JsonElement m : seed.getAsJsonArray("chat/recommend")) {
                if (!str(m.getAsJsonObject(), "id").equals(first(p, "wc_id"))) continue;
                for (JsonElement i : m.getAsJsonObject().getAsJsonArray("images")) {
                    JsonObject image = i.getAsJsonObject().deepCopy();
                    image.add("target_user_id", m.getAsJsonObject().get("user_id"));
                    image.addProperty("image_favorite", collected.contains(str(image, "id")) ? 1 : 0);
                    images.add(image);
                }
            }
            return envelope(1, "", images.isEmpty() ? null : images);
        }
        // The teen-guardian lock: lock2/lockCreate keeps the password, question and answer as the user's lock record; base tells
        // its kind (0 none, the fingerprint or face that lock2/save set, else 3 the password), lockStatus its state (with no lock
        // the seed's); checkPassword and checkAnswer compare with it (a wrong one is refused; the right answer gives the code that
        // resetPassword takes; an empty answer asks for the lock's question); lockReset ends it.
        if (name.matches("lock2/(base|lockStatus|checkPassword|checkAnswer|resetPassword|lockReset)") && user != null) {
            JsonArray locks = mine(uid, "lock2", true);
            JsonObject lock = locks.isEmpty() ? null : locks.get(locks.size() - 1).getAsJsonObject();
            if (lock == null && last.matches("base|lockStatus")) return envelope(1, "", content);
            if (lock == null) return envelope(0, "no guardian lock is set", null);
            JsonObject r = new JsonObject();
            switch (last) {
                case "base":
                    r.addProperty("status", str(lock, "status").matches("[12]") ? Integer.parseInt(str(lock, "status")) : 3);
                    return envelope(1, "", r);
                case "lockStatus":
                    return envelope(1, "", lock);
                case "lockReset":
                    locks.remove(lock);
                    r.addProperty("lock_exit", 0);
                    return envelope(1, "", r);
                case "checkPassword":
                    if (!str(lock, "password").equals(first(p, "password"))) return envelope(0, "wrong password", null);
                    r.addProperty("que_code", str(lock, "id"));
                    return envelope(1, "", r);
                default:
                    if (last.equals("checkAnswer") && first(p, "que_ans").isEmpty()) { // the reset page's question
                        for (JsonElement q : seed.getAsJsonArray("lock2/queList")) if (str(q.getAsJsonObject(), "que_id").equals(str(lock, "que_id"))) r = q.getAsJsonObject().deepCopy();
                        return envelope(1, "", r);
                    }
                    if (!str(lock, "que_ans").equals(first(p, "que_ans")) || last.equals("resetPassword") && !str(lock, "id").equals(first(p, "que_code"))) {
                        return envelope(0, "wrong answer", null);
                    }
                    if (last.equals("resetPassword")) lock.addProperty("password", first(p, "password"));
                    r.add("que_id", lock.get("que_id"));
                    r.addProperty("que_code", str(lock, "id"));
                    return envelope(1, "", r);
            }
        }
        // A recording's originals (detailOriginal): the user's originals of the raw record asked (createdOriginal's
        // super_mistake/original records), each with the crops made from it (hasCrop: createdCrop's super_mistake records),
        // and the recording's title and scores as raw_info; none: no data.
        if (name.matches("(educate|pc|member)/original/detailOriginal") && user != null) {
            JsonArray originals = new JsonArray();
            for (JsonElement e : mine(uid, "super_mistake/original", false)) {
                if (!str(e.getAsJsonObject(), "raw_id").equals(first(p, "raw_id"))) continue;
                JsonObject o = e.getAsJsonObject().deepCopy();
                JsonArray crops = new JsonArray();
                for (JsonElement c : mine(uid, "super_mistake", false)) if (str(c.getAsJsonObject(), "original_id").equals(str(o, "id"))) crops.add(c);
                o.add("hasCrop", crops);
                if (!crops.isEmpty()) o.addProperty("status", 1); // framed: the page's count (N题) reads its crops
                originals.add(o);
            }
            if (originals.isEmpty()) return envelope(1, "", null);
            JsonObject r = new JsonObject(), raw = new JsonObject();
            for (String k : new String[]{"id", "title", "score", "total_score", "category", "subject_id", "class_id", "image_uri", "create_time"}) {
                if (originals.get(0).getAsJsonObject().has(k)) raw.add(k, originals.get(0).getAsJsonObject().get(k));
            }
            r.add("original", originals);
            r.add("raw_info", raw);
            return envelope(1, "", r);
        }
        // Deleting recordings (batchDelOriginal, the records page: the rows' raw ids) and changing one (modifyOriginal: its raw id,
        // with an original's id where one page's picture changes) act on the user's originals of those raw records (createdOriginal's
        // super_mistake/original records): the delete removes them, the change sets the fields sent but ids and 0s (the numbers
        // that the app leaves unset) on the original named or, with none named, on each of the recording.
        if (name.matches("(educate|pc)/original/(batchDelOriginal|modifyOriginal)") && user != null) {
            JsonArray originals = mine(uid, "super_mistake/original", false), hit = new JsonArray();
            List<String> raws = Arrays.asList(first(p, "raw_ids", "raw_id").replaceAll("[\\[\\] ]", "").split(","));
            String named = first(p, "original_id");
            for (JsonElement e : originals) {
                if (raws.contains(str(e.getAsJsonObject(), "raw_id")) && named.matches("0?|" + str(e.getAsJsonObject(), "id"))) hit.add(e);
            }
            if (hit.isEmpty()) return envelope(0, "no such record", null);
            for (JsonElement e : hit) {
                if (last.equals("batchDelOriginal")) originals.remove(e);
                else for (Map.Entry<String, String> f : p.entrySet()) if (!f.getKey().endsWith("id") && !f.getValue().equals("0")) e.getAsJsonObject().add(f.getKey(), value(f.getValue()));
            }
            return envelope(1, "", last.equals("batchDelOriginal") ? hit : hit.get(0));
        }
        // The records page (educate/original/index): the user's recordings, one row each as its first original holds it
        // (createdOriginal's super_mistake/original records by raw_id), the raw id as the row's id (the row opens detailOriginal
        // with it), the day (the list's headers) and the subject's name (seed xue2/getCourse); filtered and paged.
        if (name.equals("educate/original/index") && user != null) {
            Map<String, JsonObject> raws = new LinkedHashMap<>();
            for (JsonElement e : mine(uid, "super_mistake/original", false)) raws.putIfAbsent(str(e.getAsJsonObject(), "raw_id"), e.getAsJsonObject().deepCopy());
            JsonArray rows = new JsonArray();
            for (JsonObject o : raws.values()) {
                o.add("id", o.get("raw_id"));
                o.addProperty("record_date", LocalDate.ofEpochDay(o.get("create_time").getAsLong() / 86400).toString());
                for (JsonElement c : seed.getAsJsonArray("xue2/getCourse")) if (str(c.getAsJsonObject(), "courseId").equals(str(o, "subject_id"))) o.add("subject_name", c.getAsJsonObject().get("title"));
                rows.add(o);
            }
            return envelope(1, "", listing(rows, null, p));
        }
        // The super book's filters (super_mistake/init): the seed's sources and wrong counts, and as knowledge points the ones
        // that the user's crops of the subject asked name (createdCrop's knowledges), each with how many crops name it.
        if (name.equals("super_mistake/init") && user != null) {
            JsonObject r = seed.getAsJsonObject(name).deepCopy();
            Map<String, JsonObject> nodes = new LinkedHashMap<>();
            for (JsonElement e : mine(uid, "super_mistake", false)) {
                JsonObject crop = e.getAsJsonObject();
                if (!first(p, "subject_id").isEmpty() && !str(crop, "subject_id").equals(first(p, "subject_id"))) continue;
                if (crop.has("knowledges") && crop.get("knowledges").isJsonArray()) for (JsonElement k : crop.getAsJsonArray("knowledges")) {
                    JsonObject node = nodes.computeIfAbsent(str(k.getAsJsonObject(), "node_id"), id -> new JsonObject());
                    node.addProperty("id", str(k.getAsJsonObject(), "node_id"));
                    node.add("title", k.getAsJsonObject().get("name"));
                    node.addProperty("num", node.has("num") ? node.get("num").getAsInt() + 1 : 1);
                }
            }
            JsonArray list = new JsonArray();
            nodes.values().forEach(list::add);
            r.add("nodes", list);
            return envelope(1, "", r);
        }
        // The word plan (enplan/index): the seed's plan of the book asked, kept as the user's plan (choosing a book sends nothing
        // else); asked with no book (0), the plan of the user's book.
        if (name.equals("enplan/index") && user != null) {
            JsonArray plans = mine(uid, "enplan", true);
            String kept = plans.isEmpty() ? "" : str(plans.get(plans.size() - 1).getAsJsonObject(), "book_id");
            if (first(p, "book_id").matches("0?")) p.put("book_id", kept);
            JsonElement plan = listing(seed.get(name), null, p);
            if (plan != null && !p.get("book_id").isEmpty() && !p.get("book_id").equals(kept)) plans.add(record(p, next()));
            return envelope(1, "", plan);
        }
        // The word recital's entry (enbook/newUser): a user is new until the word plan holds a record of theirs (enplan/index
        // with a book, change, edit, recite).
        if (name.equals("enbook/newUser")) {
            JsonObject r = new JsonObject();
            r.addProperty("is_new_user", uid == null || mine(uid, "enplan", false).isEmpty() ? 1 : 0);
            return envelope(1, "", r);
        }
        // The dictionary answers the seed's entry for the word (either language); a translation is made of the entries' words
        // (an English word by its entry, a Chinese one by the entry it translates), the words with no entry kept as they are.
        if (name.matches("transform/youdao_(dict|translate)")) {
            JsonArray words = seed.getAsJsonArray("transform/youdao_dict");
            String q = first(p, "query").trim();
            if (last.endsWith("dict")) {
                for (JsonElement e : words) {
                    JsonObject w = e.getAsJsonObject();
                    if (q.equalsIgnoreCase(str(w, "word")) || q.equals(str(w, "trans"))) return envelope(1, "", w.get("text"));
                }
                return envelope(0, "no entry for " + q, null);
            }
            StringBuilder t = new StringBuilder();
            List<JsonElement> longestFirst = new ArrayList<>();
            words.forEach(longestFirst::add);
            longestFirst.sort(Comparator.comparingInt(e -> -str(e.getAsJsonObject(), "trans").length()));
            for (Matcher m = Pattern.compile("[A-Za-z']+|[^A-Za-z']+").matcher(q); m.find(); ) {
                String part = m.group();
                for (JsonElement e : longestFirst) {
                    JsonObject w = e.getAsJsonObject();
                    if (part.matches("[A-Za-z']+") && part.equalsIgnoreCase(str(w, "word"))) {
                        part = str(w, "trans");
                        break;
                    }
                    if (!part.matches("[A-Za-z']+")) part = part.replace(str(w, "trans"), " " + str(w, "word") + " ");
                }
                t.append(part);
            }
            String out = t.toString().replaceAll(" {2,}", " ").trim();
            JsonObject sentence = new JsonObject(), segment = new JsonObject(), r = new JsonObject();
            sentence.addProperty("orig", q);
            sentence.addProperty("trans", out);
            segment.addProperty("src", q);
            segment.addProperty("tgt", out);
            JsonArray sentences = new JsonArray(), row = new JsonArray(), rows = new JsonArray();
            sentences.add(sentence);
            row.add(segment);
            rows.add(row);
            r.addProperty("src", q);
            r.addProperty("errorCode", 0);
            r.add("sentences", sentences);
            r.add("translateResult", rows);
            return envelope(1, "", r);
        }
        // The daily sentence: the seed's sentences in turn, one a day (by the day's number), dated the day it is for: the day
        // asked (time), each day of a range (start_date, end_date), or, with no day asked, the last three days.
        if (name.equals("jin/sentence")) {
            JsonArray all = seed.getAsJsonArray(name), days = new JsonArray();
            LocalDate to = p.containsKey("time") ? LocalDate.parse(p.get("time")) : p.containsKey("end_date") ? LocalDate.parse(p.get("end_date")) : LocalDate.now();
            LocalDate from = p.containsKey("time") ? to : p.containsKey("start_date") ? LocalDate.parse(p.get("start_date")) : to.minusDays(2);
            for (LocalDate d = to; !d.isBefore(from); d = d.minusDays(1)) {
                JsonObject day = all.get((int) Math.floorMod(d.toEpochDay(), (long) all.size())).getAsJsonObject().deepCopy();
                day.addProperty("dateline", d.toString());
                days.add(day);
            }
            return envelope(1, "", p.containsKey("time") ? days.get(0) : days);
        }
        // A document for the cloud print (upload_doc) is converted to an A4 PDF, kept beside the upload, and recorded with
        // the address and page count that the app reads (url, totalPage; the seed gives sourceFileId and fileIds).
        if (name.equals("upload_doc") && p.containsKey("current_file")) {
            String stored = p.get("current_file").substring(p.get("current_file").lastIndexOf('/') + 1);
            Path pdf = FILES.resolve(stored.replaceFirst("\\.[^.]*$", "") + ".pdf");
            try {
                p.put("totalPage", String.valueOf(DocToPdf.convert(FILES.resolve(stored), pdf)));
            } catch (IOException | RuntimeException e) {
                return envelope(0, "the document could not be converted: " + e.getMessage(), null);
            }
            System.out.println("backend stand-in: converted to " + pdf.toAbsolutePath() + " (" + p.get("totalPage") + " pages)");
            p.put("url", p.get("current_file").substring(0, p.get("current_file").lastIndexOf('/') + 1) + pdf.getFileName());
        }
        // The Baidu netdisk that the HP document home imports from (HpApi's hp/*bai_du* paths): the drive of the seed's
        // "hp/netdisk" for the token that the authorisation page handed over; a folder lists the entries right under its
        // path (search_path, the root by default), a search those under it whose name holds the words, a file's info gives
        // its download link, served from stubs/backend/netdisk.
        if (name.matches("hp/(get_bai_du_(user_info|files_list|file_info)|search_bai_du_files)")) {
            if (first(p, "token").isEmpty()) return envelope(0, "not authorised", null);
            JsonObject drive = seed.getAsJsonObject("hp/netdisk").getAsJsonObject("baidu");
            if (last.endsWith("user_info")) {
                JsonObject u = drive.getAsJsonObject("user").deepCopy();
                u.addProperty("token", p.get("token"));
                return envelope(1, "", u);
            }
            String dir = first(p, "search_path").isEmpty() ? "/" : p.get("search_path");
            JsonArray out = new JsonArray();
            for (JsonElement e : drive.getAsJsonArray("files")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                String at = str(f, "path");
                boolean hit = last.endsWith("file_info") ? str(f, "fs_id").equals(first(p, "fs_id"))
                        : last.startsWith("search") ? at.startsWith(dir.endsWith("/") ? dir : dir + "/") && str(f, "server_filename").contains(first(p, "search_content"))
                        : at.substring(0, Math.max(1, at.lastIndexOf('/'))).equals(dir);
                if (!hit) continue;
                if (last.endsWith("file_info")) {
                    f.addProperty("filename", str(f, "server_filename"));
                    f.addProperty("dlink", netdiskLink(f));
                }
                out.add(f);
            }
            return envelope(1, "", page(out, Map.of("page", first(p, "page_num").isEmpty() ? "1" : p.get("page_num"), "size", "500")));
        }
        // The China Mobile cloud drive (HpApi's hp/*yi_dong* paths): its return to the authorisation page gets an access token,
        // kept here, for the drive of the seed's "hp/netdisk"; the other paths take only a token handed out so. A folder
        // (search_path, a catalog id, "root" by default) lists its catalogs and files, a search the files whose name holds
        // the words, and a file's download gives its link, served from stubs/backend/netdisk.
        if (name.matches("hp/(get_yi_dong_(access_token|user_info|files_list)|search_yi_dong_files|download_yi_dong_files?)")) {
            JsonObject drive = seed.getAsJsonObject("hp/netdisk").getAsJsonObject("yidong");
            if (!state.has("ydpan")) state.add("ydpan", new JsonObject());
            JsonObject tokens = state.getAsJsonObject("ydpan");
            if (last.endsWith("access_token")) {
                if (first(p, "yi_dong_uuid").isEmpty()) return envelope(0, "no authorisation", null);
                JsonObject t = drive.getAsJsonObject("user").deepCopy();
                t.addProperty("accessToken", "yd-" + UUID.randomUUID().toString().replace("-", ""));
                t.addProperty("expiresIn", 86400000L); // a day, in the milliseconds that the document home compares with
                tokens.addProperty(t.get("accessToken").getAsString(), p.get("yi_dong_uuid"));
                return envelope(1, "", t);
            }
            String given = last.endsWith("user_info") ? str(JsonParser.parseString(first(p, "yi_dong_info").isEmpty() ? "{}" : p.get("yi_dong_info")).getAsJsonObject(), "accessToken")
                    : first(p, "access_token");
            if (!tokens.has(given)) return envelope(0, "the access token is not valid", null);
            if (last.endsWith("user_info")) return envelope(1, "", drive.get("user"));
            if (last.startsWith("download")) {
                String id = first(p, "content_i_d", "file_id");
                for (JsonElement e : drive.getAsJsonArray("contents")) {
                    if (str(e.getAsJsonObject(), "contentID").equals(id)) {
                        return envelope(1, "", new JsonPrimitive(netdiskLink(e.getAsJsonObject())));
                    }
                }
                return envelope(0, "no such file", null);
            }
            String dir = first(p, "search_path").isEmpty() ? "root" : p.get("search_path");
            JsonArray catalogs = new JsonArray(), contents = new JsonArray();
            for (JsonElement e : drive.getAsJsonArray("catalogs")) if (!last.startsWith("search") && str(e.getAsJsonObject(), "parentCatalogId").equals(dir)) catalogs.add(e);
            for (JsonElement e : drive.getAsJsonArray("contents")) {
                JsonObject f = e.getAsJsonObject();
                if (last.startsWith("search") ? str(f, "contentName").contains(first(p, "search_content")) : str(f, "parentCatalogId").equals(dir)) contents.add(f);
            }
            JsonObject r = new JsonObject(), c = new JsonObject(), f = new JsonObject();
            c.add("catalogInfo", catalogs);
            f.add("contentInfo", contents);
            r.addProperty("nodeCount", String.valueOf(catalogs.size() + contents.size()));
            r.add("catalogList", c);
            r.add("contentList", f);
            r.addProperty("isCompleted", "1");
            return envelope(1, "", r);
        }
        // The account itself: its edits (login/edit_user, set_school, ...) and the paths that read it (with the seed's fields for
        // it, "$me.key" the account's own), the user with its children (device/childrens) and its family (member/family/detail) among them.
        boolean account = coll.equals("login") || !name.contains("/") && "edit".equals(kind) && !seed.has(name) || name.matches("(?i)(v2/)?member(/(basic|coin|family/detail))?|.*user_?(info|cover)|.*/childrens");
        // A seed "$group", the whole entry or a field of it, holds the user's records of that group that the request's fields
        // select (a child's devices by family, the chat's messages); a field "#group field" of a seed item counts the user's
        // records of that group whose field is the item's (or, where the item lacks it, the item's id: a book's questions).
        boolean joined = content != null && content.isJsonPrimitive() && content.getAsString().startsWith("$");
        if (joined) content = uid == null ? new JsonArray() : filter(mine(uid, content.getAsString().substring(1), false), p);
        if (content != null && content.isJsonObject() && !account) {
            content = content.deepCopy();
            for (Map.Entry<String, JsonElement> e : content.getAsJsonObject().entrySet()) {
                String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
                if (v.matches("\\$[A-Za-z].*/.*")) e.setValue(uid == null ? new JsonArray() : filter(mine(uid, v.substring(1), false), p));
                if (v.startsWith("$me.") && uid != null) e.setValue(ref(e.getValue(), p, uid)); // the account's own (user_coin)
            }
        }
        if (content != null && content.isJsonArray() && uid != null) {
            content = content.deepCopy();
            for (JsonElement item : content.getAsJsonArray()) {
                if (!item.isJsonObject()) continue;
                for (Map.Entry<String, JsonElement> e : item.getAsJsonObject().entrySet()) {
                    String[] v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString().split(" ") : new String[0];
                    if (v.length != 2 || !v[0].startsWith("#")) continue;
                    int n = 0;
                    String key = item.getAsJsonObject().has(v[1]) ? v[1] : "id";
                    for (JsonElement r : mine(uid, v[0].substring(1), false)) n += str(r.getAsJsonObject(), v[1]).equals(str(item.getAsJsonObject(), key)) ? 1 : 0;
                    e.setValue(new JsonPrimitive(n));
                }
            }
        }
        if (content != null && !account && (kind == null || kind.matches("list|item") || seed.has(name) && fresh == null && !decl.has("group"))) {
            // The user's own records come with the vendor's items where the path says so (user/my) or the seed is only a shape.
            boolean shapeOnly = content.isJsonObject() || content.getAsJsonArray().isEmpty();
            return envelope(1, "", listing(content, user == null || joined || !own && !shapeOnly ? null : mine(uid, coll, false), p));
        }
        if (kind == null && user != null && last.matches(".*[^s]s") && !mine(uid, name.substring(0, name.lastIndexOf('/')), false).isEmpty()) {
            kind = "list"; // a plural read in a group that holds the user's records (incutio/cate_images) lists them
            coll = name.substring(0, name.lastIndexOf('/'));
        }
        // Any other last part with no verb (mistake/incutio, a4_behave/base): a request with fields beyond ids, paging and
        // selectors writes a record of the group, one with none reads the user's record of it.
        if (kind == null && !account && content == null && !p.isEmpty()) {
            kind = p.keySet().stream().anyMatch(k -> !k.toLowerCase().matches(".*(id|ids|imei|sn|mac)|page|number|limit|size|page_?size|rows|token|type|mode")) ? "add" : "item";
            coll = name.contains("/") ? name.substring(0, name.lastIndexOf('/')) : name;
        }
        if (kind == null && !account || "login".equals(kind)) {
            return envelope(0, "unknown path", null);
        }
        if (user == null) {
            return kind != null && kind.matches("list|item") ? envelope(1, "", null) : envelope(0, "please sign in", null);
        }
        if (account) {
            if ("edit".equals(kind)) for (Map.Entry<String, String> e : p.entrySet()) user.add(e.getKey(), value(e.getValue()));
            // A one-part edit names the field that its content sets (update_signature).
            if ("edit".equals(kind) && !name.contains("/") && p.containsKey("content")) user.add(coll, value(p.get("content")));
            JsonObject u = shapes(user);
            if (content != null && content.isJsonObject()) for (Map.Entry<String, JsonElement> e : content.getAsJsonObject().entrySet()) u.add(e.getKey(), ref(e.getValue(), p, uid).deepCopy());
            // A task of member/basic's user_jobs reads done (coin_status 1) once its reward is paid today (member/task/coin's member/coin record of its mode).
            if (u.has("user_jobs")) for (JsonElement c : mine(uid, "member/coin", false)) for (JsonElement j : u.getAsJsonArray("user_jobs")) {
                if (str(c.getAsJsonObject(), "mode").equals(str(j.getAsJsonObject(), "mode")) && today(c.getAsJsonObject())) j.getAsJsonObject().addProperty("coin_status", 1);
            }
            return envelope(1, "", u);
        }
        if ("add".equals(kind) && first(p, "operate").startsWith("un")) kind = "delete"; // chat/favorite operate=unfavorite takes it back
        JsonArray list = mine(uid, coll, kind.matches("add|points"));
        switch (kind) {
            case "add": {
                // A record that reads the account that its field names ("$note_num@users.key": the parent-child scan and bind) needs that account.
                if (fresh != null) for (Map.Entry<String, JsonElement> f : fresh.entrySet()) {
                    Matcher m = Pattern.compile("\\$(\\w+)@users\\..*").matcher(f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "");
                    if (m.matches() && !users.has(first(p, m.group(1)))) return envelope(0, "no such user", null);
                }
                int id = next();
                JsonObject r = record(p, id);
                if (fresh != null) for (Map.Entry<String, JsonElement> f : fresh.entrySet()) {
                    String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "";
                    // "$field or $id": the field as sent where the request gives one other than 0 (a batch's raw id), else the new id
                    if (v.matches("\\$\\w+ or \\$id")) v = first(p, v.substring(1, v.indexOf(' '))).matches("0?") ? "$id" : v.substring(0, v.indexOf(' '));
                    r.add(f.getKey(), v.contains("$id") ? value(v.replace("$id", String.valueOf(id))) : ref(v.startsWith("$") ? new JsonPrimitive(v) : f.getValue(), p, uid));
                }
                // Adding (collecting, binding) a vendor item keeps the item's fields and id, and takes the fields its "bound" names.
                JsonArray items = content != null && content.isJsonObject() && content.getAsJsonObject().has("one_of")
                        ? content.getAsJsonObject().getAsJsonArray("one_of") : content != null && content.isJsonArray() ? content.getAsJsonArray() : new JsonArray();
                for (JsonElement e : items) {
                    if (e.isJsonObject() && matches(e.getAsJsonObject(), p)) {
                        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) if (!p.containsKey(f.getKey())) r.add(f.getKey(), f.getValue());
                        if (r.has("bound")) for (Map.Entry<String, JsonElement> f : r.remove("bound").getAsJsonObject().entrySet()) r.add(f.getKey(), f.getValue());
                    }
                }
                list.add(r);
                return envelope(1, "", r);
            }
            case "edit":
            case "delete": {
                JsonArray hit = new JsonArray();
                // Records that the request names by their id come first (incutio_id beside the cate_id that all of them share).
                for (JsonElement e : list) if (matches(e.getAsJsonObject(), p, true)) hit.add(e);
                if (hit.isEmpty()) for (JsonElement e : list) if (matches(e.getAsJsonObject(), p, false)) hit.add(e);
                boolean named = p.keySet().stream().anyMatch(k -> k.toLowerCase().matches(".*(id|ids|imei|sn|mac)"));
                if (hit.isEmpty() && !named && "edit".equals(kind) && !list.isEmpty()) hit.add(list.get(list.size() - 1)); // a setting
                for (JsonElement e : hit) {
                    if ("delete".equals(kind)) list.remove(e);
                    else for (Map.Entry<String, String> f : p.entrySet()) e.getAsJsonObject().add(f.getKey(), value(f.getValue()));
                    if (fresh != null && "edit".equals(kind)) for (Map.Entry<String, JsonElement> f : fresh.entrySet()) e.getAsJsonObject().add(f.getKey(), ref(f.getValue(), p, uid));
                }
                if (hit.isEmpty() && "edit".equals(kind)) { // a setting not made before
                    JsonObject r = record(p, next());
                    mine(uid, coll, true).add(r);
                    return envelope(1, "", r);
                }
                return hit.isEmpty() ? envelope(0, "no such record", null) : envelope(1, "", hit.size() == 1 ? hit.get(0) : hit);
            }
            case "points": {
                // The price: the request's, else that of the vendor item it names.
                JsonObject priced = new JsonObject();
                for (JsonElement e : content != null && content.isJsonArray() ? content.getAsJsonArray() : new JsonArray()) {
                    if (e.isJsonObject() && matches(e.getAsJsonObject(), p)) priced = e.getAsJsonObject().deepCopy();
                }
                // A task's reward (member/task/coin): the coin and the title (its record's remark) of the task of that mode (the
                // user's tasks, member/basic's user_jobs).
                if (name.equals("member/task/coin")) for (JsonElement e : seed.getAsJsonObject("member/basic").getAsJsonArray("user_jobs")) {
                    if (!str(e.getAsJsonObject(), "mode").equals(first(p, "mode"))) continue;
                    priced.add("coin", e.getAsJsonObject().get("coin"));
                    p.put("title", str(e.getAsJsonObject(), "title"));
                }
                for (Map.Entry<String, String> e : p.entrySet()) priced.add(e.getKey(), value(e.getValue()));
                int cost = 0;
                for (String k : new String[]{"coin", "integral", "points", "price", "num"}) if (priced.has(k)) cost = (int) priced.get(k).getAsDouble();
                int balance = user.has("coin") ? user.get("coin").getAsInt() : 0;
                boolean order = name.matches("(?i).*(order|pay|buy).*");
                boolean spend = last.matches("(?i).*(exchange|convert|consume).*");
                if (spend && cost > balance) return envelope(0, "not enough points", null);
                JsonObject made = new JsonObject(); // the declared fields of the earning (its remark), else the request's
                if (fresh != null) for (Map.Entry<String, JsonElement> f : fresh.entrySet()) {
                    JsonElement v = ref(f.getValue(), p, uid);
                    if (!v.isJsonNull()) made.add(f.getKey(), v); // a field that the request lacks is left out: the state file keeps no nulls
                }
                // An earning that the user already made today (the daily sign-in, a task's reward) is not paid again.
                for (JsonElement e : order || spend ? new JsonArray() : list) {
                    boolean same = true;
                    for (Map.Entry<String, JsonElement> f : made.entrySet()) same &= f.getValue().equals(e.getAsJsonObject().get(f.getKey()));
                    if ((fresh != null ? same : agrees(e.getAsJsonObject(), p)) && today(e.getAsJsonObject())) return envelope(1, "", e);
                }
                int id = next();
                JsonObject r = record(p, id);
                for (Map.Entry<String, JsonElement> f : made.entrySet()) r.add(f.getKey(), f.getValue());
                if (order) {
                    r.addProperty("pay_status", 0);
                    r.addProperty("order_sn", "SO" + id);
                    r.addProperty("coin", balance);
                } else { // a points record: the amount, its type as the records list shows it (1 spent, 0 earned), and the day
                    int amount = spend || cost > 0 ? cost : 10; // an earning of no price (the daily sign-in) pays 10
                    user.addProperty("coin", balance + (spend ? -amount : amount));
                    r.addProperty("coin", amount);
                    r.addProperty("type", spend ? 1 : 0);
                    r.addProperty("record_date", java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString());
                }
                list.add(r);
                return envelope(1, "", r);
            }
            case "item": {
                if (list.isEmpty()) return envelope(1, "", null);
                for (JsonElement e : list) if (matches(e.getAsJsonObject(), p)) return envelope(1, "", e);
                return envelope(1, "", list.get(list.size() - 1));
            }
            default:
                return envelope(1, "", listing(content == null ? new JsonArray() : content, list, p));
        }
    }

    /** An ID number of the national form: 17 digits (area, a real birth date yyyyMMdd, sequence) and the check character. */
    private static boolean idNumber(String id) {
        if (!id.matches("[1-9]\\d{16}[0-9X]")) return false;
        try {
            LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        return id.charAt(17) == "10X98765432".charAt(sum % 11);
    }

    static int next() {
        int id = state.get("next").getAsInt();
        state.addProperty("next", id + 1);
        return id;
    }

    private static boolean isVerb(String word) {
        for (String[] verbs : VERBS) for (String v : verbs) if (v.equalsIgnoreCase(word)) return true;
        return false;
    }

    /** The user's records of one collection (kept in the state when keep is set). */
    static JsonArray mine(String uid, String coll, boolean keep) {
        JsonObject records = state.getAsJsonObject("records");
        if (!records.has(uid)) records.add(uid, new JsonObject());
        JsonObject mine = records.getAsJsonObject(uid);
        JsonArray list = mine.has(coll) ? mine.getAsJsonArray(coll) : new JsonArray();
        if (keep) mine.add(coll, list);
        return list;
    }

    /**
     * Seed items and the user's records, filtered and paged. A seed object gives the shape: its first
     * list field receives them (with total), or, named one_of, the first item kept is the answer; a seed
     * list is answered as a list.
     */
    private static JsonElement listing(JsonElement seedItems, JsonArray records, Map<String, String> p) {
        JsonObject shape = seedItems.isJsonObject() ? seedItems.getAsJsonObject().deepCopy() : null;
        String field = null;
        if (shape != null) for (Map.Entry<String, JsonElement> e : shape.entrySet()) if (field == null && e.getValue().isJsonArray()) field = e.getKey();
        if (shape != null && field == null) return shape;
        JsonArray all = new JsonArray();
        all.addAll(shape != null ? shape.getAsJsonArray(field) : seedItems.getAsJsonArray());
        if (records != null) all.addAll(records);
        JsonArray found = filter(all, p);
        if (shape == null) return found.isEmpty() ? null : page(found, p); // an empty list goes as no data, which list and object readers take
        // one_of: the first item kept, or, for an item that binding changes ("bound"), the user's record of it where there is one.
        if (field.equals("one_of")) {
            if (found.isEmpty()) return null;
            JsonElement pick = found.get(0);
            if (records != null && pick.isJsonObject() && pick.getAsJsonObject().has("bound")) for (JsonElement e : found) if (records.contains(e)) pick = e;
            return strip(pick);
        }
        shape.add(field, page(found, p));
        shape.addProperty("total", found.size());
        if (shape.has("count")) shape.addProperty("count", found.size()); // the shape's own count (super_mistake/index)
        return shape;
    }

    /** An item as it is answered: without the fields that binding it would give ("bound"). */
    private static JsonElement strip(JsonElement item) {
        if (!item.isJsonObject() || !item.getAsJsonObject().has("bound")) return item;
        JsonObject o = item.getAsJsonObject().deepCopy();
        o.remove("bound");
        return o;
    }

    /** The user as the beans read it: flat, and again under user_info and user (user_name, user_avatar, user_extend). */
    private static JsonObject shapes(JsonObject user) {
        JsonObject u = user.deepCopy();
        u.add("user_name", user.get("screen_name"));
        u.add("user_avatar", user.get("profile_image_url"));
        u.addProperty("coin", user.has("coin") ? user.get("coin").getAsInt() : 0);
        JsonObject extend = new JsonObject();
        for (String k : new String[]{"school", "grade_id", "class_id", "purpose", "sex", "age"}) if (user.has(k)) extend.add(k, user.get(k));
        u.add("user_extend", extend);
        // The print-cloud user (box and A4 Wi-Fi requests): its tokens are the account's token, its uuid the account's id.
        u.add("engi_token", user.get("token"));
        u.add("engi_token_new", user.get("token"));
        u.add("engi_uuid", user.get("id"));
        JsonObject r = u.deepCopy();
        r.add("user_info", u);
        r.add("user", r.deepCopy()); // v2/member's "user" is read as the account with its user_info
        return r;
    }

    /** A record from the request's fields, with its id and time. */
    private static JsonObject record(Map<String, String> p, int id) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) r.add(e.getKey(), value(e.getValue()));
        r.addProperty("id", id);
        r.addProperty("create_time", System.currentTimeMillis() / 1000);
        return r;
    }

    /** An edit or delete hits the records whose id (or any *id/*_ids field given) is named in the request. */
    private static boolean matches(JsonObject r, Map<String, String> p) {
        return matches(r, p, false);
    }

    /** The same, by the record's id alone when byId is set, which also reads the ids in a list of objects ({"incutios": [...]}). */
    private static boolean matches(JsonObject r, Map<String, String> p, boolean byId) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            JsonElement list = byId ? value(e.getValue()) : JsonNull.INSTANCE;
            for (JsonElement o : list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                Map<String, String> named = new LinkedHashMap<>();
                if (o.isJsonObject()) for (Map.Entry<String, JsonElement> f : o.getAsJsonObject().entrySet()) named.put(f.getKey(), str(o.getAsJsonObject(), f.getKey()));
                if (matches(r, named, true)) return true;
            }
            if (!e.getKey().toLowerCase().matches(".*(id|ids|imei|sn|mac)")) continue;
            for (String v : e.getValue().replaceAll("[\\[\\]\" ]", "").split(",")) {
                if (!v.isEmpty() && (v.equals(str(r, "id")) || !byId && v.equals(str(r, e.getKey())))) return true;
            }
        }
        return false;
    }

    /** Whether a record agrees with every request field that it also holds (an SMS code's record with the bind that sends it back). */
    private static boolean agrees(JsonObject r, Map<String, String> p) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (r.has(e.getKey()) && !str(r, e.getKey()).equals(value(e.getValue()).isJsonPrimitive() ? value(e.getValue()).getAsString() : value(e.getValue()).toString())) return false;
        }
        return true;
    }

    /**
     * A declared field's value: "$field" the request's field (as records keep it: JSON text parsed), "$field as text" the
     * field as sent, "$field.key" a key of its JSON (or of its address's query), "$field@group.key" the key of the user's record of that group whose id
     * the field holds ("users": the accounts), "$me.key" the signed-in account's key, "#group" how many records the user has in that group; null where the request lacks it;
     * any other value as it stands.
     */
    private static JsonElement ref(JsonElement v, Map<String, String> p, String uid) {
        if (v.isJsonPrimitive() && v.getAsString().matches("#[\\w/]+")) return new JsonPrimitive(mine(uid, v.getAsString().substring(1), false).size()); // "#group": the count
        Matcher m = Pattern.compile("\\$(\\w+)(?:@([\\w/]+))?(?:\\.(\\w+))?( as text)?").matcher(v.isJsonPrimitive() ? v.getAsString() : "");
        if (!m.matches()) return v;
        boolean me = m.group(1).equals("me") && !p.containsKey("me"); // "$me.key": the signed-in account's key
        if (p.get(m.group(1)) == null && !me) return JsonNull.INSTANCE;
        if (m.group(4) != null) return new JsonPrimitive(p.get(m.group(1)).equals("[]") ? "" : p.get(m.group(1))); // no pictures: no text
        JsonElement found = me ? state.getAsJsonObject("users").get(uid) : value(p.get(m.group(1)));
        if (m.group(2) != null) {
            JsonArray in = m.group(2).equals("users") ? new JsonArray() : mine(uid, m.group(2), false);
            if (m.group(2).equals("users")) for (Map.Entry<String, JsonElement> u : state.getAsJsonObject("users").entrySet()) in.add(u.getValue());
            found = null;
            for (JsonElement r : in) if (str(r.getAsJsonObject(), "id").equals(p.get(m.group(1)))) found = r;
        }
        if (m.group(3) != null && found != null && found.isJsonPrimitive()) { // a key of an address's query (the pen's code ...?m=SERIAL)
            Map<String, String> q = new HashMap<>();
            form(found.getAsString().contains("?") ? found.getAsString().substring(found.getAsString().indexOf('?') + 1) : null, q);
            found = q.containsKey(m.group(3)) ? new JsonPrimitive(q.get(m.group(3))) : null;
        } else if (m.group(3) != null) found = found != null && found.isJsonObject() ? found.getAsJsonObject().get(m.group(3)) : null;
        return found == null ? JsonNull.INSTANCE : found;
    }

    /** Keeps the items that agree with each request field they carry (0 or -1: none chosen); a query word matches any text. */
    private static JsonArray filter(JsonArray items, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            boolean keep = true;
            for (Map.Entry<String, String> f : p.entrySet()) {
                String v = f.getValue().trim().toLowerCase();
                if (!e.isJsonObject() || v.isEmpty() || v.matches("0|-1") || f.getKey().matches("page|number|limit|size|page_size|pageSize|rows|token")) continue;
                JsonObject o = e.getAsJsonObject();
                if (f.getKey().matches("keyword|word|query|key|search|search_key|keywords|title|name|content")) {
                    keep &= o.toString().toLowerCase().contains(v);
                } else if (o.has(f.getKey()) && o.get(f.getKey()).isJsonPrimitive()) {
                    keep &= o.get(f.getKey()).getAsString().equalsIgnoreCase(v);
                }
            }
            if (keep) out.add(e);
        }
        return out;
    }

    private static JsonArray page(JsonArray items, Map<String, String> p) {
        int page = Math.max(1, (int) num(p, 1, "page", "pageNum", "page_no"));
        int size = (int) num(p, 1000, "number", "limit", "size", "page_size", "pageSize", "rows");
        if (size == 0) size = 1000; // a size of 0 is a size not chosen (the question bank's pageSize left at its default)
        if (p.containsKey("per_page") && p.get("per_page").matches("\\d+")) { // the material and template clients: per_page the index (from 0), page the size
            size = (int) num(p, 1000, "page");
            page = Integer.parseInt(p.get("per_page")) + 1;
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) out.add(items.get(i));
        return out;
    }

    private static double num(Map<String, String> p, double dflt, String... keys) {
        for (String k : keys) {
            if (p.containsKey(k) && p.get(k).matches("\\d+")) return Double.parseDouble(p.get(k));
        }
        return dflt;
    }

    private static JsonElement value(String v) {
        String t = v.trim();
        if (t.startsWith("{") || t.startsWith("[")) {
            try {
                return JsonParser.parseString(t);
            } catch (RuntimeException ignored) {
            }
        }
        return new JsonPrimitive(v);
    }

    /** Whether version a (V1.3.2) is above b (V1.3.1_SD), part by part. */
    private static boolean newer(String a, String b) {
        Matcher x = Pattern.compile("\\d+").matcher(a.replaceFirst("_.*", ""));
        Matcher y = Pattern.compile("\\d+").matcher(b.replaceFirst("_.*", ""));
        while (x.find()) {
            int d = Integer.parseInt(x.group()) - (y.find() ? Integer.parseInt(y.group()) : 0);
            if (d != 0) return d > 0;
        }
        return false;
    }

    static String first(Map<String, String> p, String... keys) {
        for (String k : keys) if (p.get(k) != null && !p.get(k).isEmpty()) return p.get(k);
        return "";
    }

    /** Whether a record was made today (UTC; its create_time in seconds). */
    static boolean today(JsonObject record) {
        return record.get("create_time").getAsLong() / 86400 == System.currentTimeMillis() / 86400000;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : o.has(key) ? o.get(key).toString() : (key.equals("id") ? "" : "");
    }

    /** status 1 (and code 2000000, which the newer clients read) with msg (a success's own, else 操作成功) and data; another status carries only msg. */
    static JsonObject envelope(int status, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("code", status == 1 ? 2000000 : status);
        if (status == 1 && msg.isEmpty()) msg = "操作成功"; // the clients read an empty msg as a failure (the SMS send's countdown)
        r.addProperty("msg", msg);
        r.addProperty("message", msg);
        if (data != null) r.add("data", data);
        return r;
    }

    /** AES/CBC with the key and IV that get_code hands over, Base64 as the client reads it. */
    private static String crypt(int mode, String text) {
        return crypt(mode, text, state.get("key").getAsString(), state.get("iv").getAsString());
    }

    private static String crypt(int mode, String text, String key, String iv) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            if (mode == Cipher.ENCRYPT_MODE) return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("the data is not encrypted with the key that get_code hands over");
        }
    }

    private static String random16() {
        String a = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder b = new StringBuilder();
        SecureRandom r = new SecureRandom();
        for (int i = 0; i < 16; i++) b.append(a.charAt(r.nextInt(a.length())));
        return b.toString();
    }

    public static void main(String[] args) throws IOException {
        start();
    }
}
