/*
 * Shrinks and turns upright a picture before upload. encodeFile runs encode on a new thread and
 * hands the resulting file, or null, to the listener on the main thread. encode reads only the
 * bounds first and picks a power-of-two sample size. It then decodes, scales the longest side down
 * to MAX_SIZE, rotates by the EXIF orientation and writes a JPEG into the cache dir.
 */
package com.garrilix.newfarmer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.garrilix.newfarmer.MApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 上传前压缩图片
 */
public class PictureUtils {

    /**
     * Longest side of the encoded picture, in pixels.
     */
    private static final int MAX_SIZE = 1280;

    /**
     * JPEG quality on the 0 to 100 scale used by Bitmap.compress.
     */
    private static final int JPEG_QUALITY = 80;

    public interface TaskFinishedListener {
        /**
         * Called on the main thread; file is null when the picture could not be encoded.
         */
        void onFinished(File file);
    }

    /**
     * Scales the picture at path down to a small JPEG in the cache dir, off the main thread.
     */
    public static void encodeFile(final String path, final TaskFinishedListener listener) {
        // Bound to the main looper, not the caller's thread, so encodeFile can be called from any
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Decoding and compressing run on this worker thread; encode reports failure as a
                // null file.
                final File file = encode(path);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinished(file);
                    }
                });
            }
        }).start();
    }

    private static File encode(String path) {
        Context context = MApplication.getContext();
        if (TextUtils.isEmpty(path) || context == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds no bitmap is returned and only outWidth and outHeight are
        // filled; a file that cannot be decoded leaves them negative, which the next check
        // rejects.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = 1;
        // Doubles the sample size only while the longest side, halved once more, still stays at
        // least MAX_SIZE. For a 4000x3000 picture, 4000/2 = 2000 gives 2, and 4000/4 = 1000 stops
        // the loop, so it decodes at about 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Scale the rest of the way and turn the picture upright.
        Matrix matrix = new Matrix();
        // Continuing the example, 1280/2000 = 0.64 gives 1280x960. A picture already within
        // MAX_SIZE has scale >= 1 and is not enlarged.
        float scale = (float) MAX_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            matrix.postScale(scale, scale);
        }
        // The rotation is applied after the scale; createBitmap places the transformed result at
        // the origin of the new bitmap.
        matrix.postRotate(rotation(path));
        // With no scale and no rotation the matrix is the identity, and createBitmap may return
        // the source bitmap itself, which the finally block allows for.
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // The timestamp gives each call a new file name; old files are not removed here.
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // A false result from compress gives null, just like an exception.
            return result.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out) ? file : null;
        } catch (IOException e) {
            Log.e("PictureUtils", "encode failed", e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            // Skips the first recycle when createBitmap returned the source, so the same bitmap is
            // not recycled twice.
            if (result != bitmap) {
                result.recycle();
            }
            bitmap.recycle();
        }
    }

    private static int rotation(String path) {
        try {
            // A missing tag reads as ORIENTATION_NORMAL; the flipped and transposed orientations
            // also fall through to 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file's EXIF gives 0, so the picture is kept as decoded.
            return 0;
        }
    }
}
