/*
 * Forwards dp-to-pixel conversion to DensityUtils, so both give the same rounded result.
 */
package common;

import android.content.Context;

import com.veldania.souyue.utils.DensityUtils;

public final class UnitConverter {

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }
}
