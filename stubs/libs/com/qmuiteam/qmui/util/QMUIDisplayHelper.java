/* Stand-in for QMUI 1.x QMUIDisplayHelper (not served here): converts dp to pixels with the
   context's display density. */
package com.qmuiteam.qmui.util;

import android.content.Context;

/**
 * Screen measure helpers.
 */
public class QMUIDisplayHelper {

    /**
     * Converts a dp value to whole pixels for the given context, rounding to the nearest pixel.
     */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
