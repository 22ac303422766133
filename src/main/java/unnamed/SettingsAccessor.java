/*
 * Static getters and setters for the current user's profile and app settings. Each call fetches
 * UserConfigManager.getInstance().getConfig() again and forwards to the matching method, so every
 * read and write acts on whichever config the manager holds at that moment. No value is kept here.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

/**
 * Declared abstract and has only static methods, so it is used through the class name and never
 * instantiated.
 */
public abstract class SettingsAccessor {


    public static String getUserName() {
        return UserConfigManager.getInstance().getConfig().getUserName();
    }

    public static void setUserName(String userName) {
        UserConfigManager.getInstance().getConfig().setUserName(userName);
    }

    /**
     * Removes one entry by key through the config, not through one of the typed setters.
     */
    public static void removeKey(String key) {
        UserConfigManager.getInstance().getConfig().removeKey(key);
    }

    public static String getToken() {
        return UserConfigManager.getInstance().getConfig().getToken();
    }

    public static void setToken(String tk) {
        // Writes go straight to the config instance, and nothing here checks the token or ids for
        // null or empty values.
        UserConfigManager.getInstance().getConfig().setToken(tk);
    }

    public static String getUserId() {
        return UserConfigManager.getInstance().getConfig().getUserId();
    }

    public static void setUserId(String userId) {
        UserConfigManager.getInstance().getConfig().setUserId(userId);
    }

    public static String getNickname() {
        return UserConfigManager.getInstance().getConfig().getNickname();
    }

    public static void setNickname(String nickname) {
        UserConfigManager.getInstance().getConfig().setNickname(nickname);
    }

    public static String getAvatarUrl() {
        return UserConfigManager.getInstance().getConfig().getAvatarUrl();
    }

    public static void setAvatarUrl(String newAva) {
        UserConfigManager.getInstance().getConfig().setAvatarUrl(newAva);
    }

    public static String getPhone() {
        return UserConfigManager.getInstance().getConfig().getPhone();
    }

    public static void setPhone(String newPhone) {
        UserConfigManager.getInstance().getConfig().setPhone(newPhone);
    }

    /**
     * Only a getter exists for the version code and for the values below; device id has a setter
     * but no getter here.
     */
    public static int getAppVersionCode() {
        return UserConfigManager.getInstance().getConfig().getAppVersionCode();
    }

    public static void setDeviceId(String deviceId) {
        UserConfigManager.getInstance().getConfig().setDeviceId(deviceId);
    }

    public static Context getContext(){
        return UserConfigManager.getInstance().getConfig().getContext();
    }

    public static String getLanguage(){
        return UserConfigManager.getInstance().getConfig().getLanguage();
    }

    public static int getThemeId(){
        return UserConfigManager.getInstance().getConfig().getThemeId();
    }

    public static String getRegion(){
        return UserConfigManager.getInstance().getConfig().getRegion();
    }

    public static String getCountryCode(){
        return UserConfigManager.getInstance().getConfig().getCountryCode();
    }

    public static String getEmail(){
        return UserConfigManager.getInstance().getConfig().getEmail();
    }
    public static String getAddress(){
        return UserConfigManager.getInstance().getConfig().getAddress();
    }

    /**
     * The key set comes from UserConfigManager itself, not from its config object, unlike every
     * other method here.
     */
    public static Set<String> getAllKeys() {
        return UserConfigManager.getInstance().getKeys();
    }
}
