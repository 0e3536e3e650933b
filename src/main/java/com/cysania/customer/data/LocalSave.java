/*
 * Stores and reads boolean flags by key in one private SharedPreferences file.
 */
package com.cysania.customer.data;

import android.content.Context;

/**
 * Remembers the app's yes/no choices ("isShow", "isGuide") in its preferences.
 */
public class LocalSave {
    private static final String NAME = "local_save";

    /**
     * Returns def when the key has never been saved.
     */
    public static boolean read(Context context, String key, boolean def) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, def);
    }

    public static void save(Context context, String key, boolean value) {
        // apply writes to disk in the background, but a read right after sees the new value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
