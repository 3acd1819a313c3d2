/*
 * Wraps Toast.makeText with a string resource and the short duration, so callers pass only a
 * context and an id.
 */
package com.veldania.souyue.circle.ui;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the circle screens. */
public final class CircleToast {

    public static void show(Context context, int stringRes) {
        Toast.makeText(context, stringRes, Toast.LENGTH_SHORT).show();
    }
}
