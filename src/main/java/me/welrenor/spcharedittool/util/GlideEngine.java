/*
 * Adapts Glide to the EasyPhotos ImageEngine interface, so the photo picker draws its thumbnails,
 * GIFs and cached bitmaps through Glide. One lazily made instance is shared, created under the
 * class lock so that two threads can't build two.
 */
package me.welrenor.spcharedittool.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Loads the album's pictures through Glide.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static synchronized GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, Uri gifUri, ImageView imageView) {
        // asBitmap shows the GIF as a still first frame, for places that should not animate.
        Glide.with(context).asBitmap().load(gifUri).into(imageView);
    }

    @Override
    public void loadGif(Context context, Uri gifUri, ImageView imageView) {
        Glide.with(context).asGif().load(gifUri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * Blocks until Glide has the bitmap, so it must not run on the main thread. Null on failure.
     */
    @Override
    public Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) {
        try {
            // submit starts the load at the given size and get waits for it; an interrupted,
            // failed or cancelled load lands in the catch and gives null.
            return Glide.with(context).asBitmap().load(uri).submit(width, height).get();
        } catch (Exception e) {
            return null;
        }
    }
}
