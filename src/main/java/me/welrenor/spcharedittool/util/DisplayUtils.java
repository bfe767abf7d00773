/*
 * Converts dp to pixels and reads screen widths from the display metrics.
 */
package me.welrenor.spcharedittool.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 5dp at density 1.5 is 7.5,
        // giving 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int getScreenWidth(Context context) {
        // The app's usable width, which can be narrower than getScreenRealWidth when a system bar
        // takes width.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Width of the whole display, system bars included.
     */
    public static int getScreenRealWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels;
    }
}
