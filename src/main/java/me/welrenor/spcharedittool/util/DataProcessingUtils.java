/*
 * Decides how a block shows its background string. Colours starting with "#" go onto the layout
 * through Color.parseColor, and any other non-empty text is loaded by Glide into the ImageView,
 * which is visible only in that case.
 */
package me.welrenor.spcharedittool.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import me.welrenor.spcharedittool.R;

public class DataProcessingUtils {

    /**
     * "#RRGGBB" or "#AARRGGBB" as a colour int.
     */
    public static int hex2ARGB(String hex) {
        // Color.parseColor throws IllegalArgumentException for text it can't read, such as "#FFF".
        return Color.parseColor(hex);
    }

    /**
     * A block's background: a colour ("#...") is painted on layout, an image url is shown in ivBg.
     */
    public static void setImageOrBg(Context context, ImageView ivBg, View layout, String bg) {
        boolean colour = bg != null && bg.startsWith("#");
        ivBg.setVisibility(colour || TextUtils.isEmpty(bg) ? View.GONE : View.VISIBLE);
        if (colour) {
            layout.setBackgroundColor(hex2ARGB(bg));
        } else if (!TextUtils.isEmpty(bg)) {
            GlideLoadImageUtils.showImage(context, bg, R.mipmap.placeholder, ivBg);
        }
    }
}
