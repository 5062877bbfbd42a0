/*
 * Stateless static helpers; dip2px delegates to dp2px, so both give identical results.
 */
package com.quaneno.v2weather.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * dp to pixel conversion at the display's density, and bitmap scaling.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 13 dp at density 1.5 is 19.5, giving
        // 20.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dip) {
        return dp2px(context, dip);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
