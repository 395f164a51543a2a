/*
 * Converts dp to whole pixels by screen density, rounding positive values to the nearest pixel.
 */
package com.garlerel.garlerel.utilities;

import android.content.Context;

public class Utility {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
