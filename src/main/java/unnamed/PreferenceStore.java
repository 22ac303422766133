/*
 * Reads and writes app settings in one private SharedPreferences file, reached through the
 * application context on every call. Writes go through apply(), and reads catch ClassCastException
 * so a key holding another type yields the caller's default. Most public methods are aliases that
 * forward to a small core of put and get methods. Objects are written as JSON together with
 * companion keys holding the class name and, for a non-empty collection, the first element's
 * class. getGenericObject uses both to parse the JSON back, and remove deletes all three keys.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

/**
 * App-wide key/value store over one SharedPreferences file. Objects are kept as JSON (Gson);
 * saveObject/putObject also keep the class name (and a collection's item class), so getGenericObject can rebuild the object.
 */
public class PreferenceStore {
    private static final String FILE_NAME = "share_data";
    /**
     * Companion keys are the object key plus a suffix: saving under "user" also writes
     * "user#class" and "user#item", so other keys should not end in these suffixes.
     */
    private static final String CLASS_SUFFIX = "#class";
    private static final String ITEM_SUFFIX = "#item";
    private static final Gson GSON = new Gson();

    private static SharedPreferences sp(Context context) {
        // Looked up on each call; going through the application context means any Context, an
        // Activity or a Service, reaches the same file.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    // ---- int ----
    public static void putInt(Context context, String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        sp(context).edit().putInt(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void putAppInt(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        try {
            // Android throws ClassCastException when the key holds a non-int, for example a String
            // written by putString; the default is returned instead.
            return sp(context).getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    /** Reads an int; the device flags the callers pass don't change the stored value. */
    public static int getInt(Context context, String key, int defValue, Object... flags) {
        return getInt(context, key, defValue);
    }

    public static int getAppInt(Context context, String key, int defValue) {
        return getInt(context, key, defValue);
    }

    /** Reads an int; the extra device flags of the callers don't change the stored value. */
    public static int getIntWithFlags(Context context, String key, int defValue, Object... flags) {
        return getInt(context, key, defValue);
    }

    public static int getIntWithFlag(Context context, String key, int defValue, Object... flags) {
        return getInt(context, key, defValue);
    }

    public static int getIntWithOptions(Context context, String key, int defValue, Object... flags) {
        return getInt(context, key, defValue);
    }

    public static int getIntOr(Context context, String key, int defValue, Object... flags) {
        return getInt(context, key, defValue);
    }

    public static int getPaperType(Context context, String key, int defValue, Object... flags) {
        return getInt(context, key, defValue);
    }

    public static int getDeviceInt(Context context, String key, int defValue, Object... flags) {
        return getInt(context, key, defValue);
    }

    public static int getIntByDevice(Context context, String key, int defValue, Object... flags) {
        return getInt(context, key, defValue);
    }

    public static int getIntForDevice(Context context, String key, int defValue, Object... flags) {
        return getInt(context, key, defValue);
    }

    // ---- boolean / long / float ----
    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        try {
            return sp(context).getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    /** Boxed so callers can chain longValue(); unboxes where a long is expected. */
    public static Long getLong(Context context, String key, long defValue) {
        try {
            // Autoboxed here, so the result is never null: either the stored long or defValue.
            return sp(context).getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putFloat(Context context, String key, float value) {
        sp(context).edit().putFloat(key, value).apply();
    }

    public static float getFloat(Context context, String key, float defValue) {
        try {
            return sp(context).getFloat(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    // ---- String ----
    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /** An int given to putString is kept as an int, so getInt/getAppInt read it back. */
    public static void putString(Context context, String key, int value) {
        // Example: putString(ctx, "n", 5) stores an int, so getString(ctx, "n", "x") hits the
        // ClassCastException and returns "x".
        putInt(context, key, value);
    }

    public static void putString2(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void putStringValue(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        try {
            return sp(context).getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static String getString(Context context, String key) {
        // A missing or non-string key yields the empty default rather than null.
        return getString(context, key, "");
    }

    public static String getStringWithDefault(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static String getStringOrDefault(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static String readString(Context context, String key) {
        return getString(context, key, "");
    }

    /** Length of the stored text (used as its size in bytes by the cache screens). */
    public static long getStringLength(Context context, String key) {
        String value = getString(context, key, "");
        // The empty default makes a missing key count as 0.
        return value == null ? 0 : value.length();
    }

    // ---- any primitive ----
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value == null) {
            // Null removes only this key; remove() also clears the companion keys.
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Types without a case fall back to toString: a Double 1.5 is stored as the string
            // "1.5" and must be read with getString, not getFloat.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void putValue(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static void remove(Context context, String key) {
        // Clears the value and both companion keys in one edit, so getGenericObject returns null
        // afterwards.
        sp(context).edit().remove(key).remove(key + CLASS_SUFFIX).remove(key + ITEM_SUFFIX).apply();
    }

    // ---- objects (JSON) ----
    public static void saveObject(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value == null) {
            editor.remove(key).remove(key + CLASS_SUFFIX).remove(key + ITEM_SUFFIX);
        } else {
            // Only the first element decides the item class. An empty collection gives null, and
            // putString with null removes the item key, so the collection is later rebuilt from
            // its class name alone. A Map is not a Collection and never gets an item class.
            Object item = value instanceof Collection && !((Collection<?>) value).isEmpty() ? ((Collection<?>) value).iterator().next() : null;
            editor.putString(key, GSON.toJson(value)).putString(key + CLASS_SUFFIX, value.getClass().getName())
                    .putString(key + ITEM_SUFFIX, item == null ? null : item.getClass().getName());
        }
        editor.apply();
    }

    public static void putObject(Context context, String key, Object value) {
        saveObject(context, key, value);
    }

    public static void commitObject(Context context, String key, Object value) {
        saveObject(context, key, value);
    }

    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        String json = getString(context, key, null);
        // Covers both a missing key and a stored empty string; a parse failure below also yields
        // null instead of throwing.
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object getObject(Context context, String key) {
        return getGenericObject(context, key);
    }

    public static <T> T getObjectAs(Context context, String key, Class<T> clazz) {
        return getObject(context, key, clazz);
    }

    public static Object getObjectAs(Context context, String key) {
        return getGenericObject(context, key);
    }

    public static <T> T getBean(Context context, String key, Class<T> clazz) {
        return getObject(context, key, clazz);
    }

    /** Rebuilds an object stored by saveObject/putObject, as the class it was saved as. */
    public static Object getGenericObject(Context context, String key) {
        String className = getString(context, key + CLASS_SUFFIX, null);
        String itemName = getString(context, key + ITEM_SUFFIX, null);
        // A value written with putString has no class key, so it is not rebuilt here and null
        // comes back even though the JSON exists.
        if (TextUtils.isEmpty(className)) return null;
        try {
            // Without an item class, plain objects and empty collections are parsed as the saved
            // class alone.
            if (TextUtils.isEmpty(itemName)) return getObject(context, key, Class.forName(className));
            // With an item class the type is parameterised, so ArrayList and User give
            // ArrayList<User> and the elements come back as User instead of Gson's generic maps.
            return GSON.fromJson(getString(context, key, null), TypeToken.getParameterized(Class.forName(className), Class.forName(itemName)).getType());
        } catch (Exception e) {
            // A class name that no longer loads, or JSON that no longer fits the class, ends here
            // as null.
            return null;
        }
    }

    public static Object readObject(Context context, String key) {
        return getGenericObject(context, key);
    }
}
