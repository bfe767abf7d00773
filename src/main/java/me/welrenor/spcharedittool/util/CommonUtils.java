/*
 * Window helpers for activities: fullScreen sets the orientation, status bar colour, icon shade
 * and layout mode, and callPhone hands a number to the dialer.
 */
package me.welrenor.spcharedittool.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class CommonUtils {

    /**
     * Status bar of the given colour (-1 white, 0 transparent: the screen then runs under it and topView is padded
     * down by its height), with dark icons when lightStatusBar; horScreen turns the screen to landscape.
     */
    public static void fullScreen(Activity activity, boolean lightStatusBar, boolean horScreen, int statusBarColor, View topView) {
        if (horScreen) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        Window window = activity.getWindow();
        // Without this flag the window ignores setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = lightStatusBar ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
        if (statusBarColor == Color.TRANSPARENT) {
            // A transparent bar lets content draw under it; LAYOUT_STABLE keeps that layout from
            // shifting when the bars hide or show.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(statusBarColor);
        // topView is padded whatever the colour. The height is added to its current padding, so
        // each call pushes it further down; when the status_bar_height resource is missing it adds
        // 0.
        if (topView != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            topView.setPadding(topView.getPaddingLeft(), topView.getPaddingTop() + height, topView.getPaddingRight(), topView.getPaddingBottom());
        }
    }

    /**
     * Opens the dialer on a "tel:" url.
     */
    public static void callPhone(Activity activity, String telUrl) {
        // ACTION_DIAL only fills in the number, so no call permission is needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(telUrl)));
    }
}
