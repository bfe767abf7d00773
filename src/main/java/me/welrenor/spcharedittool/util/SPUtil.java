/*
 * Wraps the private SharedPreferences file named by AppConstants with typed getters and setters.
 * Each newInstance makes a new wrapper, but Android returns the same preferences object for that
 * name within the process.
 */
package me.welrenor.spcharedittool.util;

import android.content.Context;
import android.content.SharedPreferences;

import me.welrenor.spcharedittool.AppConstants;

/**
 * The app's settings file.
 */
public class SPUtil {
    private final SharedPreferences sp;

    private SPUtil(Context context) {
        sp = context.getSharedPreferences(AppConstants.SHARE_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtil newInstance(Context context) {
        return new SPUtil(context);
    }

    /**
     * null when the key was never written.
     */
    public String getString(String key) {
        return sp.getString(key, null);
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
