package me.welrenor.spcharedittool.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.welrenor.spcharedittool.SpApplication;

public class GlideLoadImageUtils {

    /**
     * 采用默认磁盘缓存策略，以及默认动画过渡策略
     *
     * @param context
     * @param imageUrl
     * @param imageView
     */
    public static void showImageView(Context context, String imageUrl, int placeholder, ImageView imageView) {
        // The placeholder doubles as the error image, so a failed load keeps showing it.
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions() //使用高级功能（transform systems），须使用RequestOptions进行设置
                        .centerCrop() //居中裁剪填满ImageView
                        .placeholder(placeholder)
                        .error(placeholder) //加载失败时显示的图片
                )
                .into(imageView);
    }

    /**
     * 显示一个本地资源图片，ImageView自适应图片大小
     *
     * @param context
     * @param id
     * @param imageView
     */
    public static void showImageView(Context context, int id, ImageView imageView) {
        Glide.with(context)
                .load(id)
                .apply(new RequestOptions()
                        .centerCrop() //使用居中裁剪方式填充满ImageView
                        .fitCenter()
                )
                .into(imageView);
    }

    /**
     * 显示bitmap图片，ImageView自适应图片大小
     *
     * @param context
     * @param bitmap
     * @param imageView
     */
    public static void showImageView(Context context, Bitmap bitmap, ImageView imageView) {
        // Fit-centered; a failed load shows the app's placeholder mipmap.
        Glide.with(context)
                .load(bitmap)
                .apply(new RequestOptions()
                        .fitCenter()
                )
                .error(me.welrenor.spcharedittool.R.mipmap.placeholder)
                .into(imageView);
    }

    /**
     * 显示gif图片
     *
     * @param context
     * @param imageUrl
     * @param placeholder    加载的时候显示的图片
     * @param imageView
     */
    public static void showImageViewGifUrl(Context context, String imageUrl, @DrawableRes int placeholder, ImageView imageView) {
        // Decoded as a GIF so it animates; the AUTOMATIC strategy lets Glide choose what to cache
        // on disk.
        Glide.with(context).asGif()
                .load(imageUrl)
                .apply(new RequestOptions()
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(placeholder)
                        .error(placeholder)
                )
                .into(imageView);
    }


    public static boolean isGif(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Takes the text after the last dot, or the whole string when there is none (index -1
            // + 1 = 0): "a.GIF" gives "GIF" and counts, while "a.gif?v=1" gives "gif?v=1" and does
            // not.
            String end = url.substring(url.lastIndexOf(".") + 1);
            return "gif".equalsIgnoreCase(end);
        }
        return false;
    }


    public static void showImage(Context context, String url, int placeholder, ImageView imageView) {
        // An asset that cannot be decoded leaves the view unchanged, without a placeholder.
        if (!TextUtils.isEmpty(url) && url.startsWith("local://")) {
            Bitmap bitmap = getImageFromAssetsFile(context, url.replace("local://", ""));
            if (bitmap != null) {
                GlideLoadImageUtils.showImageView(context, bitmap, imageView);
            }
        } else {
            // Rewritten only when a base domain is set; otherwise the URL is loaded as is.
            if (!TextUtils.isEmpty(url) && url.startsWith("domain://") && !TextUtils.isEmpty(SpApplication.instance.getBaseDomain())) {
                if (url.startsWith("domain:///")) {
                    url = url.replace("domain:///", SpApplication.instance.getBaseDomain());
                } else {
                    url = url.replace("domain://", SpApplication.instance.getBaseDomain());
                }
            }

            if (isGif(url)) {
                GlideLoadImageUtils.showImageViewGifUrl(context, url, placeholder, imageView);
            } else {
                GlideLoadImageUtils.showImageView(context, url, placeholder, imageView);
            }
        }
    }


    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        Bitmap image = null;
        AssetManager am = context.getAssets();
        try {
            InputStream is;
            // Names ending in jpg or png are opened as given under img/, and anything else gets
            // ".jpg" appended, so "avatar" opens "img/avatar.jpg". The match is case-sensitive, so
            // "a.PNG" becomes "img/a.PNG.jpg".
            String pattern = ".*(.jpg|.png)$";
            Pattern r = Pattern.compile(pattern);
            Matcher m = r.matcher(fileName);

            if (m.matches()) {
                is = am.open("img/" + fileName);
            } else {
                is = am.open("img/" + fileName + ".jpg");
            }

            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;

    }

    private static MediaScannerConnection msc = null;


    /**
     * Receives the width and height, in pixels, of the loaded bitmap.
     */
    public interface WHBake {
        void getWH(int w, int h);
    }

    public static void getWH(Context context, String url, WHBake whBake) {
        // Asset images report their size at once, and not at all if decoding fails.
        if (!TextUtils.isEmpty(url) && url.startsWith("local://")) {
            Bitmap bitmap = getImageFromAssetsFile(context, url.replace("local://", ""));
            if (bitmap != null) {
                whBake.getWH(bitmap.getWidth(), bitmap.getHeight());
            }
        } else {
            // Same base-domain rewrite as in showImage.
            if (!TextUtils.isEmpty(url) && url.startsWith("domain://") && !TextUtils.isEmpty(SpApplication.instance.getBaseDomain())) {
                if (url.startsWith("domain:///")) {
                    url = url.replace("domain:///", SpApplication.instance.getBaseDomain());
                } else {
                    url = url.replace("domain://", SpApplication.instance.getBaseDomain());
                }
            }
            // Loads into a custom target rather than a view, so only the decoded bitmap's size is
            // delivered; whBake is called only from onResourceReady, never on a failed load.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            whBake.getWH(resource.getWidth(), resource.getHeight());
                        }

                        // The target never keeps the bitmap, so there is nothing to release when
                        // it is cleared.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }
}
