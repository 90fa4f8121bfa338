/*
 * Converts between dp and pixels by the display density; at density 2.0, 10dp is 20px and 20px is
 * 10dp.
 */
package com.garlaren.dsp.internal.util;

import android.content.Context;

public class DisplayUtils {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
