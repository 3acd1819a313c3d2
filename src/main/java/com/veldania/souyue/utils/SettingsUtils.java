/*
 * Reads and writes the app's "settings" preferences file. The instance methods always use the
 * application context from MainApplication, while the static ones take the caller's context. Both
 * reach the same file, so a value written one way is read back the other way. Writes use apply,
 * which updates the in-memory copy at once and saves to disk later.
 */
package com.veldania.souyue.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldania.souyue.MainApplication;

/** The app's saved settings ("settings" preferences). */
public final class SettingsUtils {

    private static final String PREFS = "settings";
    /**
     * The eager singleton holds no state, and every call opens the preferences by name again.
     */
    private static final SettingsUtils INSTANCE = new SettingsUtils();

    public static SettingsUtils getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        prefs(MainApplication.getInstance()).edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs(MainApplication.getInstance()).getBoolean(key, defValue);
    }

    /** Saves the font size name: "small", "middle" or "big". */
    public static void saveFontSize(String size, Context context) {
        prefs(context).edit().putString("font_size", size).apply();
    }

    /**
     * This does the same as saveFontSize, with no extra step.
     */
    public static void setFontSize(String size, Context context) {
        saveFontSize(size, context);
    }

    /** The saved font size name, "middle" when none is saved. */
    public static String getFontSize(Context context) {
        return prefs(context).getString("font_size", "middle");
    }

    public static boolean isDetailSwitchOn(Context context) {
        // Defaults to false, so the switch reads as off until setDetailSwitchOn saves true.
        return prefs(context).getBoolean("detail_switch", false);
    }

    public static void setDetailSwitchOn(Context context, boolean on) {
        prefs(context).edit().putBoolean("detail_switch", on).apply();
    }
}
