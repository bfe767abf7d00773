/*
 * Reads the picture twice through the ContentResolver, first for its EXIF rotation and then for
 * its pixels, and rotates the bitmap when needed. It then writes the result as a full-quality JPEG
 * into the cache folder, named by the current time. Any failure along the way, from an unreadable
 * stream to a failed write, ends in an empty string.
 */
package me.welrenor.spcharedittool.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Turns a camera picture behind a content Uri into a local file, upright as its EXIF says.
 */
public class AndroidQFileUtils {

    /**
     * @return the path of the upright JPEG in the cache folder, "" when the Uri can't be read
     */
    public static String getAmendRotatePhotoString(Context context, Uri uri) {
        if (context == null || uri == null) {
            return "";
        }
        try {
            int degree = 0;
            // A fresh stream is opened for each pass because ExifInterface reads through the first
            // one, and a content stream can't be rewound.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in != null) {
                    degree = new ExifInterface(in).getRotationDegrees();
                }
            }
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                return "";
            }
            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                // A degree of 90 or 270 swaps width and height; filtering smooths the rotated
                // pixels.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            File file = new File(context.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}
