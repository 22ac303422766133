package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.talralio.common.sp.SPKey;

import java.util.ArrayList;
import java.util.List;

/** Gson front for the app: objects and lists to/from JSON, under the names the callers use. */
public class JsonUtils {
    private static final Gson GSON = new Gson();
    private static final JsonUtils INSTANCE = new JsonUtils();

    public static JsonUtils getInstance() {
        return INSTANCE;
    }

    public static Gson getGson() {
        return GSON;
    }

    // ---- to JSON ----
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String toJsonString(Object object) { return toJson(object); }
    public static String listToJson(Object list) { return toJson(list); }
    public static String toText(Object object) { return toJson(object); }
    public static String bytesToJson(byte[] bytes) { return toJson(bytes); }
    public static String stringify(byte[] bytes) { return toJson(bytes); }

    // ---- objects ----
    /**
     * The JSON as an object of the class, or, when the JSON is an array, as a list of such objects
     * (callers assign the result to either); null for a body that does not parse as one.
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Class<?> clazz) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            if (json.trim().startsWith("[") && !clazz.isArray() && !List.class.isAssignableFrom(clazz)) {
                return (T) parseList(json, clazz);
            }
            return (T) GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T parseObject(String json, Class<?> clazz) { return fromJson(json, clazz); }
    public static <T> T parseJson(String json, Class<?> clazz) { return fromJson(json, clazz); }

    // ---- lists ----
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) return list;
        JsonElement element = JsonParser.parseString(json);
        if (!element.isJsonArray()) return list;
        JsonArray array = element.getAsJsonArray();
        for (JsonElement item : array) {
            list.add(GSON.fromJson(item, clazz));
        }
        return list;
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) { return parseList(json, clazz); }
    public static <T> List<T> toList(String json, Class<T> clazz) { return parseList(json, clazz); }
    public static <T> List<T> parseArray(String json, Class<T> clazz) { return parseList(json, clazz); }
    public static <T> List<T> fromJsonArray(String json, Class<T> clazz) { return parseList(json, clazz); }
    public static <T> List<T> a(String json, Class<T> clazz) { return parseList(json, clazz); }

    public static List<List<String>> parseStringLists(String json) {
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        return GSON.fromJson(json, new TypeToken<List<List<String>>>() {}.getType());
    }

    /** Keeps a copy of a JSON list under the backup key, if it parses as a list of clazz. */
    public static <T> void saveBackup(Context context, String json, Class<T> clazz, SPKey backupKey) {
        try {
            parseList(json, clazz);
        } catch (Exception e) {
            return;
        }
        PreferenceStore.putString(context, backupKey.getKey(), json);
    }

    /** Parses the list; when it is unreadable, falls back to the copy kept by saveBackup. */
    public static <T> List<T> parseListWithBackup(Context context, String json, Class<T> clazz, SPKey backupKey) {
        try {
            return parseList(json, clazz);
        } catch (Exception e) {
            try {
                return parseList(PreferenceStore.getString(context, backupKey.getKey(), ""), clazz);
            } catch (Exception backupError) {
                return null;
            }
        }
    }

    public static <T> List<T> fromJsonList(Context context, String json, Class<T> clazz, SPKey backupKey) {
        return parseListWithBackup(context, json, clazz, backupKey);
    }

    public static <T> List<T> parseList(Context context, String json, Class<T> clazz, SPKey backupKey) {
        return parseListWithBackup(context, json, clazz, backupKey);
    }

    public static <T> List<T> getListWithBackup(Context context, String json, Class<T> clazz, SPKey backupKey) {
        return parseListWithBackup(context, json, clazz, backupKey);
    }

    /** Protocol-relative or escaped URLs from the server made usable. */
    public static String normalizeUrl(String url) {
        if (url == null) return null;
        String result = url.trim().replace("\\/", "/");
        if (result.startsWith("//")) result = "https:" + result;
        return result;
    }
}
