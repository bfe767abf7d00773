/*
 * Decodes a drawable resource into a Bitmap; the result is null when the resource can't be
 * decoded, as with a vector drawable.
 */
package me.welrenor.spcharedittool.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.DrawableRes;

public class PhotoBitmapUtils {

    public static Bitmap gainBitmap(Context context, @DrawableRes int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
