/*
 * Reads and writes the SDK's per-user settings in one private SharedPreferences file through a
 * lazily created singleton; writes go into a shared editor that asyncCommit applies and drops.
 */
package com.baidu.netdisk.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.netdisk.BaseApplication;

/**
 * Per-user settings of the SDK, kept in SharedPreferences. Puts are collected in an editor and
 * written by asyncCommit (putString also writes at once, as CloudConfigJob expects).
 */
public class PersonalConfig {

    private static PersonalConfig instance;

    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private PersonalConfig(Context context) {
        preferences = context.getSharedPreferences("netdisk_personal_config", Context.MODE_PRIVATE);
    }

    /**
     * BaseApplication.mContext must be set before the first call; later calls reuse the same
     * instance.
     */
    public static synchronized PersonalConfig getInstance() {
        if (instance == null) {
            instance = new PersonalConfig(BaseApplication.mContext);
        }
        return instance;
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * The commit also applies any earlier putBoolean still pending in the shared editor.
     */
    public synchronized void putString(String key, String value) {
        edit().putString(key, value);
        asyncCommit();
    }

    /**
     * Stays unwritten until asyncCommit or the next putString, and getBoolean returns the old
     * value until then.
     */
    public synchronized void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    public synchronized void asyncCommit() {
        if (editor != null) {
            // apply updates memory at once and writes to disk in the background; clearing the
            // field makes the next put open a fresh editor.
            editor.apply();
            editor = null;
        }
    }
}
