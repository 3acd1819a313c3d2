/*
 * Reads the platform's status bar height in pixels by looking up the framework dimension by its
 * name.
 */
package com.veldania.souyue.utils;

import android.content.Context;

public final class ScreenUtils {

    /** The system's status bar height, 0 when the system has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is not found, which yields 0 here.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
