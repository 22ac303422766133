package com.talralio.apartmentsabc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cn.jpush.android.service.PushDelivery;

/**
 * The phone's part in the start command: its gallery and shared storage (MediaStore's provider over
 * real files in the external storage), its camera, other apps that share or open a file with the app,
 * push messages, the network, other apps' intents (a partner app, WeChat's replies), the user's answer to the app's
 * permission requests (allow) and the permissions that the user grants in the settings.
 * <pre>
 * photo FILE         put an image into the gallery (DCIM/Camera)
 * camera FILE        the camera sees that image from now on (camera stand-ins, QR scan views)
 * file FILE          put a document into the shared storage (Download)
 * share FILE [TYPE]  another app sends the file to the app (ACTION_SEND with a content Uri)
 * open FILE [TYPE]   another app opens the file with the app (ACTION_VIEW)
 * push JSON          a notification {"title","alert","extras":{...}} arrives and the user opens it
 * network wifi [SSID]|off   Wi-Fi connects / the network goes away
 * grant PERMISSION...  the user grants the app these permissions in the system settings
 * intent ACTION [FILE] [EXTRAS-JSON]   another app sends the app this action (with the file, with these extras);
 *                    wechat.auth|share|pay|miniprogram|show: WeChat's reply, built with the WeChat SDK
 * </pre>
 * The system's dialogs that the app opens are answered as a user would: permissions are allowed, and the
 * document picker returns the newest file of a type that the app asks for.
 */
final class Phone {
    private static Media media;

    private Phone() {
    }

    /** The steps photo, camera, file, push, network, grant; share/open/intent give the intent that the other app starts (none for WeChat, whose SDK channel starts it). */
    static Intent step(String line) throws IOException, JSONException {
        String[] w = line.split("\\s+", 3);
        Context app = RuntimeEnvironment.getApplication();
        switch (w[0]) {
            case "photo":
                System.out.println("gallery: " + add(new File(w[1]), Environment.DIRECTORY_DCIM + "/Camera", null));
                return null;
            case "file":
                System.out.println("storage: " + add(new File(w[1]), Environment.DIRECTORY_DOWNLOADS, null));
                return null;
            case "camera":
                System.setProperty("camera.image", new File(w[1]).getAbsolutePath());
                return null;
            case "share":
            case "open": {
                Uri uri = add(new File(w[1]), Environment.DIRECTORY_DOWNLOADS, w.length > 2 ? w[2] : null);
                String type = app.getContentResolver().getType(uri);
                Intent intent = w[0].equals("share") ? new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri)
                        : new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type);
                return intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            case "push": {
                JSONObject push = new JSONObject(line.substring(4).trim());
                JSONObject extras = push.optJSONObject("extras");
                PushDelivery.notificationOpened(app, push.optString("title"), push.optString("alert"),
                        extras == null ? null : extras.toString());
                return null;
            }
            case "network":
                network(app, w[1].equals("wifi"), w.length > 2 ? w[2] : "PhoneWiFi");
                return null;
            case "grant": {
                String[] names = line.substring(5).trim().split("\\s+");
                for (int i = 0; i < names.length; i++) {
                    names[i] = names[i].contains(".") ? names[i] : "android.permission." + names[i];
                }
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                System.out.println("permission: granted in the settings " + Arrays.toString(names));
                return null;
            }
            case "intent": {
                String rest = w.length > 2 ? w[2] : "";
                String file = rest.startsWith("{") || rest.isEmpty() ? null : rest.split("\\s+", 2)[0];
                String json = file == null ? rest : rest.substring(file.length()).trim();
                JSONObject extras = new JSONObject(json.isEmpty() ? "{}" : json);
                return w[1].startsWith("wechat.") ? WeChat.reply(app, w[1].substring(7), file, extras.toString())
                        : intent(w[1], file, extras);
            }
            default:
                throw new IllegalArgumentException("unknown step " + w[0]);
        }
    }

    /** What the app's partner apps send with ACTION: where the file goes (extra name); others give it as the data. */
    private static final Map<String, String> FILE_EXTRA = Map.of("com.readboy.printer.pdf", "pdf_path");

    /** The file put into the shared storage's Download folder (as `file` puts it), by its path there. */
    private static String download(String file) throws IOException {
        add(new File(file), Environment.DIRECTORY_DOWNLOADS, null);
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), new File(file).getName()).getPath();
    }

    /** Another app's intent with ACTION: the file copied into the shared storage (Download), the extras as given. */
    private static Intent intent(String action, String file, JSONObject extras) throws IOException, JSONException {
        Intent intent = new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (file != null && FILE_EXTRA.containsKey(action)) {
            intent.putExtra(FILE_EXTRA.get(action), download(file));
        } else if (file != null) {
            Uri uri = add(new File(file), Environment.DIRECTORY_DOWNLOADS, null);
            intent.setDataAndType(uri, RuntimeEnvironment.getApplication().getContentResolver().getType(uri))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        for (Iterator<String> it = extras.keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = extras.get(key);
            if (value instanceof Integer) {
                intent.putExtra(key, (int) (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (boolean) (Boolean) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (long) (Long) value);
            } else if (value instanceof Number) {
                intent.putExtra(key, ((Number) value).doubleValue());
            } else {
                intent.putExtra(key, String.valueOf(value));
            }
        }
        return intent;
    }

    /** Copies the file into the shared storage folder and adds it to the media store, as the phone's scanner does. */
    private static Uri add(File source, String folder, String type) throws IOException {
        if (media == null) {
            media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        }
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        File file = new File(dir, source.getName());
        Files.copy(source.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        String mime = type != null ? type : URLConnection.guessContentTypeFromName(file.getName());
        mime = mime != null ? mime : "application/octet-stream";
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        long now = System.currentTimeMillis();
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DATA, file.getPath());
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        v.put(MediaStore.MediaColumns.TITLE, file.getName().replaceFirst("\\.[^.]*$", ""));
        v.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        v.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2 : mime.startsWith("video/") ? 3 : 0);
        v.put(MediaStore.MediaColumns.SIZE, file.length());
        v.put(MediaStore.MediaColumns.WIDTH, Math.max(0, bounds.outWidth));
        v.put(MediaStore.MediaColumns.HEIGHT, Math.max(0, bounds.outHeight));
        v.put(MediaStore.MediaColumns.DATE_ADDED, now / 1000);
        v.put(MediaStore.MediaColumns.DATE_MODIFIED, now / 1000);
        v.put(MediaStore.MediaColumns.DATE_TAKEN, now);
        v.put(MediaStore.MediaColumns.BUCKET_ID, dir.getPath().toLowerCase().hashCode());
        v.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, dir.getName());
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, folder + "/");
        long id = media.db.insert("files", null, v);
        return ContentUris.withAppendedId(mime.startsWith("image/") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Files.getContentUri("external"), id);
    }

    private static void network(Context app, boolean wifi, String ssid) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        WifiManager wm = app.getSystemService(WifiManager.class);
        NetworkInfo info = ShadowNetworkInfo.newInstance(wifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        Network network = cm.getActiveNetwork();
        shadowOf(cm).setActiveNetworkInfo(wifi ? info : null);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        network = wifi ? cm.getActiveNetwork() : network;
        shadowOf(cm).setNetworkCapabilities(network, wifi ? caps : null);
        wm.setWifiEnabled(wifi);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID(wifi ? ssid : WifiManager.UNKNOWN_SSID); // getSSID() quotes it, as on a phone
        shadowOf(wifiInfo).setSupplicantState(wifi ? SupplicantState.COMPLETED : SupplicantState.DISCONNECTED);
        shadowOf(wm).setConnectionInfo(wifiInfo);
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, wifi ? WifiManager.WIFI_STATE_ENABLED : WifiManager.WIFI_STATE_DISABLED));
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !wifi));
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            if (wifi) {
                callback.onAvailable(network);
                callback.onCapabilitiesChanged(network, caps);
            } else {
                callback.onLost(network);
            }
        }
        System.out.println("network: " + (wifi ? "Wi-Fi " + ssid : "off"));
    }

    /** The user allows, in the system's permission dialog, what the activity asked for. */
    static void allow(Activity activity, Intent request) {
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        System.out.println("permission: allow " + Arrays.toString(names) + " (asked by " + activity.getClass().getSimpleName() + ")");
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
    }

    /** The phone's document picker (GET_CONTENT, OPEN_DOCUMENT, PICK): the user picks the newest file of a type asked for. */
    static boolean pick(Activity activity, Intent request) {
        if (media == null || !Arrays.asList(Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_PICK).contains(request.getAction())) {
            return false;
        }
        String[] types = request.getStringArrayExtra(Intent.EXTRA_MIME_TYPES);
        String type = request.getType() != null ? request.getType()
                : request.getData() != null && request.getData().getPathSegments().contains("images") ? "image/*" : "*/*";
        try (Cursor c = media.db.query("files", new String[]{"_id", "mime_type"}, null, null, null, null, "_id DESC")) {
            while (c.moveToNext()) {
                for (String wanted : types != null ? types : new String[]{type}) {
                    if (ClipDescription.compareMimeTypes(c.getString(1), wanted)) {
                        Uri uri = ContentUris.withAppendedId(c.getString(1).startsWith("image/") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                : MediaStore.Files.getContentUri("external"), c.getLong(0));
                        System.out.println("picker: the user picks " + uri);
                        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri)
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * WeChat's replies to the app (login, share, mini-program return, pay, a message with a file that the user opens):
     * the SDK's own response or request put into a bundle by its toBundle, sent through the SDK's channel
     * (MMessageActV2, which starts the activity itself) as WeChat sends it, to the app's wxapi entry activity
     * (pay results to WXPayEntryActivity).
     */
    static final class WeChat {
        private WeChat() {
        }

        static Intent reply(Context app, String kind, String file, String json) throws IOException, JSONException {
            Gson gson = new Gson();
            Bundle bundle = new Bundle();
            switch (kind) {
                case "auth":
                    gson.fromJson(json, SendAuth.Resp.class).toBundle(bundle);
                    break;
                case "share":
                    gson.fromJson(json, SendMessageToWX.Resp.class).toBundle(bundle);
                    break;
                case "pay":
                    gson.fromJson(json, PayResp.class).toBundle(bundle);
                    break;
                case "miniprogram":
                    gson.fromJson(json, WXLaunchMiniProgram.Resp.class).toBundle(bundle);
                    break;
                case "show": {
                    JSONObject fields = new JSONObject(json);
                    WXAppExtendObject object = new WXAppExtendObject();
                    object.extInfo = fields.optString("extInfo", null);
                    object.filePath = file == null ? null : download(file);
                    ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
                    req.message = new WXMediaMessage(object);
                    req.message.description = fields.optString("description", null);
                    req.toBundle(bundle);
                    break;
                }
                default:
                    throw new IllegalArgumentException("unknown WeChat reply " + kind + " (auth, share, pay, miniprogram, show)");
            }
            bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = app.getPackageName();
            args.targetClassName = kind.equals("pay") ? app.getPackageName() + ".wxapi.WXPayEntryActivity" : null;
            args.bundle = bundle;
            Context weChat = new ContextWrapper(app) { // the sender: WeChat
                @Override
                public String getPackageName() {
                    return MMessageActV2.MM_ENTRY_PACKAGE_NAME;
                }
            };
            System.out.println("WeChat: " + kind + " " + json + (MMessageActV2.send(weChat, args) ? "" : " (not sent)"));
            return null; // the channel starts the entry activity (an activity start of the app's that the start command follows)
        }
    }

    /**
     * WeChat's provider (com.tencent.mm.sdk.comm.provider), through which the WeChat SDK hands WeChat the requests
     * that it sends by a query (the customer-service chat: app id, enterprise id, chat address): WeChat takes them
     * and opens the chat, which is printed here; the last one is kept.
     */
    public static class WeChatRequests extends ContentProvider {
        static final String AUTHORITY = "com.tencent.mm.sdk.comm.provider";
        static volatile String[] lastCustomerServiceChat;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if ("openCustomerServiceChat".equals(uri.getLastPathSegment())) {
                lastCustomerServiceChat = args;
                System.out.println("WeChat: customer-service chat " + Arrays.toString(args));
            }
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** MediaStore's provider as the phone has it: one table of the files in the shared storage. */
    public static class Media extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT, mime_type TEXT,"
                    + " media_type INTEGER, _size INTEGER, width INTEGER, height INTEGER, orientation INTEGER DEFAULT 0,"
                    + " duration INTEGER DEFAULT 0, date_added INTEGER, date_modified INTEGER, datetaken INTEGER, bucket_id INTEGER,"
                    + " bucket_display_name TEXT, relative_path TEXT, volume_name TEXT DEFAULT 'external_primary', is_pending INTEGER DEFAULT 0)");
            return true;
        }

        /** The rows that a collection or item Uri names. */
        private static String where(Uri uri, String selection) {
            List<String> path = uri.getPathSegments();
            String scope = path.contains("images") ? "media_type=1" : path.contains("audio") ? "media_type=2"
                    : path.contains("video") ? "media_type=3" : path.contains("downloads") ? "relative_path LIKE 'Download/%'" : "1";
            scope += uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+") ? " AND _id=" + uri.getLastPathSegment() : "";
            return selection == null || selection.isEmpty() ? scope : scope + " AND (" + selection + ")";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.getPathSegments().contains("thumbnails")) {
                return new MatrixCursor(projection); // no thumbnails are made
            }
            return db.query("files", projection, where(uri, selection), args, null, null, sort);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle q, CancellationSignal signal) {
            if (uri.getPathSegments().contains("thumbnails")) {
                return new MatrixCursor(projection);
            }
            q = q == null ? Bundle.EMPTY : q;
            String limit = !q.containsKey(ContentResolver.QUERY_ARG_LIMIT) ? q.getString("android:query-arg-sql-limit")
                    : q.getInt(ContentResolver.QUERY_ARG_LIMIT) + " OFFSET " + q.getInt(ContentResolver.QUERY_ARG_OFFSET);
            String sort = q.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
            if (sort == null && q.containsKey(ContentResolver.QUERY_ARG_SORT_COLUMNS)) {
                sort = String.join(", ", q.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS))
                        + (q.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION) == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING ? " DESC" : "");
            }
            return db.query("files", projection, where(uri, q.getString(ContentResolver.QUERY_ARG_SQL_SELECTION)),
                    q.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), null, null, sort, limit);
        }

        @Override
        public String getType(Uri uri) {
            try (Cursor c = query(uri, new String[]{"mime_type"}, null, null, null)) {
                return c.moveToFirst() ? c.getString(0) : null;
            }
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
                if (!c.moveToFirst()) {
                    throw new FileNotFoundException(uri.toString());
                }
                return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
            }
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("files", where(uri, selection), args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("files", values, where(uri, selection), args);
        }
    }
}
