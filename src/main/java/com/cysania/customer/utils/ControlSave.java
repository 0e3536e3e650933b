/*
 * A thin static wrapper over one private SharedPreferences file named control_save, storing
 * strings by key.
 */
package com.cysania.customer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app's stored texts (the encrypted user, third-party login data, devices) in its
 * preferences.
 */
public class ControlSave {
    private static final String NAME = "control_save";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String read(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void save(Context context, String key, String value) {
        // apply() writes to disk in the background, but a read right after save in the same
        // process already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void delete(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
