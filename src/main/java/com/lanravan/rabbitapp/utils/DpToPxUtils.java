package com.lanravan.rabbitapp.utils;

import android.content.Context;

public class DpToPxUtils {

    /**
     * Converts dp to whole pixels, rounded.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest, e.g. 3dp at density 1.5 is 4.5 and
        // becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
