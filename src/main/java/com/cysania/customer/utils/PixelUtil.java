package com.cysania.customer.utils;

import android.content.Context;

public class PixelUtil {
    /** Density-independent pixels as pixels on this screen. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
