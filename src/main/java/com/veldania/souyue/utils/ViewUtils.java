/*
 * Applies the title bar look to a TextView: the default bold typeface.
 */
package com.veldania.souyue.utils;

import android.graphics.Typeface;
import android.widget.TextView;

public final class ViewUtils {

    /** Title bar text: bold. */
    public static void setTitleStyle(TextView title) {
        title.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
