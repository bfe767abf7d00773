package me.welrenor.spcharedittool.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import me.welrenor.spcharedittool.bean.UpImageBean;
import me.welrenor.spcharedittool.http.ApiClient;
import me.welrenor.spcharedittool.http.bean.BaseResult;
import me.welrenor.spcharedittool.http.bean.BaseSubscriber;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Shrinks a picture to a JPEG in the cache folder, then uploads it through common/image/upload.
 */
public class CompressUtils {
    /**
     * Longest side allowed after sampling; sampling halves in steps, so the result may fall well
     * below it.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality on the 0 to 100 scale.
     */
    private static final int QUALITY = 80;

    public interface UpImageOnBack {
        void onSuccess(UpImageBean bean, File file);

        void onFailure(int errCode, String errMsg);
    }

    public interface UpUrlOnBack {
        /**
         * @param url "domain://bucket/relativePath"
         */
        void onSuccess(String url);
    }

    public static void compress(Context context, String path, UpImageOnBack onBack) {
        File file = compressFile(context, path);
        if (file == null) {
            // -1 marks a local compression failure, apart from server error codes.
            onBack.onFailure(-1, "图片压缩失败");
            return;
        }
        upload(file, null, onBack);
    }

    /**
     * Only a successful upload calls back; the compressed copy is deleted either way.
     */
    public static void compress(Context context, String path, String remark, UpUrlOnBack onBack) {
        File file = compressFile(context, path);
        if (file == null) {
            return;
        }
        upload(file, remark, new UpImageOnBack() {
            @Override
            public void onSuccess(UpImageBean bean, File f) {
                f.delete();
                if (bean != null) {
                    onBack.onSuccess("domain://" + bean.getBucket() + "/" + bean.getRelativePath());
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                file.delete();
            }
        });
    }

    private static void upload(File file, String remark, UpImageOnBack onBack) {
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        ApiClient.requestService.imageUpload(part, remark)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<UpImageBean>>() {
                    @Override
                    public void onSuccess(BaseResult<UpImageBean> result) {
                        // A null result reaches the caller as a null bean, so callers must check
                        // it.
                        onBack.onSuccess(result == null ? null : result.getData(), file);
                    }

                    @Override
                    public void onFailure(BaseResult<UpImageBean> result, int errCode, String errMsg) {
                        onBack.onFailure(errCode, errMsg);
                    }
                });
    }

    /**
     * Scales the longer side down to at most MAX_SIDE pixels. Null when the file is no picture.
     */
    private static File compressFile(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the size is read and no pixels are allocated. For a
        // non-picture, outWidth and outHeight come back as -1, so the loop ends at 1 and the
        // second decode returns null.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles until the longer side fits: a 4000x3000 photo tries 4000, then 2000, then 1000,
        // so sample is 4 and the bitmap decodes at about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            return file;
        } catch (Exception e) {
            return null;
        } finally {
            // The bitmap is freed whether or not the write worked, after compress has already
            // copied its pixels into the file.
            bitmap.recycle();
        }
    }
}
