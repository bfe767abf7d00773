/*
 * Helpers that close the soft keyboard and tell whether a touch fell outside the focused text
 * field.
 */
package me.welrenor.spcharedittool.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void hideInput(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when the touch lands outside the focused input field.
     */
    public static boolean isShouldHideKeyboard(View focus, MotionEvent event) {
        if (!(focus instanceof EditText)) {
            return false;
        }
        int[] l = new int[2];
        focus.getLocationOnScreen(l);
        float x = event.getRawX();
        float y = event.getRawY();
        // Both sides are screen coordinates: a field at (100, 400) sized 300x80 and a touch at
        // (50, 420) gives true, as 50 is left of 100.
        return x < l[0] || x > l[0] + focus.getWidth() || y < l[1] || y > l[1] + focus.getHeight();
    }
}
