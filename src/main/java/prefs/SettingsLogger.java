/*
 * Static helpers over one SharedPreferences file. Each put stores one key, and each get returns 0,
 * "" or false for a key that is missing.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the lighting settings in the "LIGHTPREFS" file that the editor, the themes
 * screen and the overlay service share.
 */
public class SettingsLogger {
    public static final String PREFS_NAME = "LIGHTPREFS";

    /**
     * Android returns the same cached object for the same name, so calling this on every access
     * does not reread the file.
     */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putInt(String key, int value, Context context) {
        // apply updates the in-memory map at once and writes to disk later, so a get right
        // afterwards sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * The String methods take the context first, while the int and boolean methods take it last.
     */
    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static boolean getBoolean(String key, Context context) {
        return prefs(context).getBoolean(key, false);
    }
}
