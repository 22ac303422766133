/*
 * Stores the current user's settings in the private SharedPreferences file user_config, through
 * one shared Config object. Config keeps no values of its own: every getter reads the file again
 * through the application context, and every setter writes with apply(). Missing strings therefore
 * come back empty. The locale getters read the system's default locale, and getAppVersionCode asks
 * the package manager.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.talralio.apartmentsabc.views.MyApplication;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The signed-in user's settings (name, token, ids, profile fields), kept in a SharedPreferences file of
 * the application; SettingsAccessor reads and writes them through getConfig().
 */
public final class UserConfigManager {
    private static final String PREFS = "user_config";
    private static final UserConfigManager INSTANCE = new UserConfigManager();

    private final Config config = new Config();

    private UserConfigManager() {
    }

    public static UserConfigManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public Set<String> getKeys() {
        // Returns a new copy of the key names, so callers can change the set without touching the
        // stored preferences; keys of every value type are included.
        return new HashSet<>(config.prefs().getAll().keySet());
    }

    /** The stored values; each getter reads the current value, each setter writes it at once. */
    public static final class Config {
        Config() {
        }

        public Context getContext() {
            return MyApplication.getInstance().getApplicationContext();
        }

        SharedPreferences prefs() {
            return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        private String get(String key) {
            // A key that was never written, or was removed with removeKey, reads as the empty
            // string rather than null.
            return prefs().getString(key, "");
        }

        private void put(String key, String value) {
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so a following get already sees the new value.
            prefs().edit().putString(key, value).apply();
        }

        public void removeKey(String key) {
            prefs().edit().remove(key).apply();
        }

        public String getUserName() {
            return get("userName");
        }

        public void setUserName(String userName) {
            put("userName", userName);
        }

        public String getToken() {
            return get("token");
        }

        public void setToken(String token) {
            put("token", token);
        }

        public String getUserId() {
            return get("userId");
        }

        public void setUserId(String userId) {
            put("userId", userId);
        }

        public String getNickname() {
            return get("nickname");
        }

        public void setNickname(String nickname) {
            put("nickname", nickname);
        }

        public String getAvatarUrl() {
            return get("avatarUrl");
        }

        public void setAvatarUrl(String avatarUrl) {
            put("avatarUrl", avatarUrl);
        }

        public String getPhone() {
            return get("phone");
        }

        public void setPhone(String phone) {
            put("phone", phone);
        }

        public void setDeviceId(String deviceId) {
            put("deviceId", deviceId);
        }

        public String getEmail() {
            return get("email");
        }

        public String getAddress() {
            return get("address");
        }

        public int getThemeId() {
            // themeId is read as an int and defaults to 0 when absent; a string stored under the
            // same key would make getInt throw a ClassCastException.
            return prefs().getInt("themeId", 0);
        }

        public String getLanguage() {
            // Language and region come from the default locale at call time, not from the
            // preferences, so they follow changes to the system locale.
            return Locale.getDefault().getLanguage();
        }

        public String getRegion() {
            return Locale.getDefault().getCountry();
        }

        public String getCountryCode() {
            return Locale.getDefault().getCountry();
        }

        public int getAppVersionCode() {
            try {
                Context context = getContext();
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // versionCode is the installed package's integer version; any exception during the
                // lookup makes the method return 0.
                return info.versionCode;
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
