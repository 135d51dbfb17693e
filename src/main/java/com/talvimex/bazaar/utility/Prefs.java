/*
 * Wraps one MODE_PRIVATE SharedPreferences file holding string values. In clearData, clear() takes
 * effect before the put in the same edit, so the token read beforehand survives. If that token was
 * null, putting null removes the key instead.
 */
package com.talvimex.bazaar.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

    private static final String PREFS_NAME = "bazaar_prefs";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply() updates memory at once and writes to disk in the background.
     */
    public static void saveString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return get(context).getString(key, defaultValue);
    }

    /** Clears every key but the device's token, which Firebase hands on only when it changes. */
    public static void clearData(Context context) {
        get(context).edit().clear().putString(Constants.TOKEN_ID, getString(context, Constants.TOKEN_ID, null)).apply();
    }
}
