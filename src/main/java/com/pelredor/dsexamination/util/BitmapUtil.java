/*
 * Static bitmap helpers: Drawable-to-Bitmap conversion, scaling, writing a compressed file, and
 * saving a PNG to the public Pictures folder. saveSignImage builds on save and judges success by
 * the size of the written file.
 */
package com.pelredor.dsexamination.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtil {

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable's own bitmap is returned, so the caller shares it rather than
            // getting a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size, such as a ColorDrawable reporting -1, cannot be drawn
        // at a fixed size, so this throws.
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("drawable has no size");
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap scaledBitmap(Bitmap bitmap, float scale) {
        // Each side is truncated and kept at least 1 px; for example, 100x3 at scale 0.2 gives
        // 20x1, not 20x0. The true flag turns on filtering.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }

    public static void save(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality is 100, which PNG ignores. Write failures are only logged, so callers must
            // check the file themselves.
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存到相册目录，成功返回 true
     */
    public static boolean saveSignImage(Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".png");
        save(bitmap, file, Bitmap.CompressFormat.PNG);
        // Because save swallows errors, a non-empty file is the success test; a missing file has
        // length 0.
        return file.length() > 0;
    }
}
