package com.veldania.souyue.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/** Screen brightness (0..255): the window's and the saved value. */
public final class BrightnessUtils {

    public static void setScreenBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }

    public static void saveBrightness(Context context, int brightness) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("brightness", brightness).apply();
    }
}
