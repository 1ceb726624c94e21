/*
 * Decodes images at reduced resolution and optionally saves them as PNG. It uses a two-pass
 * decode: the first pass reads only the bounds, calculateInSampleSize turns those bounds and a
 * requested size into a subsampling factor, and the second pass decodes the pixels.
 */
package com.pelredor.dsexamination.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    /**
     * Returns 1 when the image already fits. Otherwise it returns the smaller of the rounded
     * height and width ratios. For example, 4000x3000 with a request of 1000x500 gives a width
     * ratio of 4 and a height ratio of 6, so the result is 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
    /**
     * The first decode fills only outWidth and outHeight. inJustDecodeBounds must be cleared
     * before the second decode, or no bitmap is returned.
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Decodes filePath at reduced size and writes it as PNG to savePath, replacing any existing
     * file. It returns true after a successful write. Any exception, including a null bitmap from
     * a failed decode, makes it return false.
     */
    public static boolean saveSmallBitmap(String filePath, int reqWidth, int reqHeight,String savePath) {
        Bitmap smallBitmap = getSmallBitmap(filePath, reqWidth, reqHeight);
        FileOutputStream fileOutputStream = null;
        File targetFile = null;
        String FolderPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Makes sure targetDirimg exists under external storage, independent of where savePath
        // points.
        File constantsDir = new File(FolderPath+"/targetDirimg");
        if(!constantsDir.exists()){
            constantsDir.mkdirs();
        }
        targetFile = new File(savePath);
        if (targetFile.exists()){
            targetFile.delete();
        }
        try {
            fileOutputStream = new FileOutputStream(targetFile);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            smallBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
