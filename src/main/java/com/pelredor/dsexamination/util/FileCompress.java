/*
 * Shrinks large images before they are used elsewhere. scal decodes a downscaled bitmap,
 * re-encodes it as JPEG into a fresh temp file in the public Pictures directory, and returns that
 * file. On any step it cannot finish, it returns the original file. createImageFile supplies the
 * temp files, and copyFileUsingFileChannels duplicates a file in a single channel transfer.
 */
package com.pelredor.dsexamination.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileCompress {
    /**
     * Files under 200 KiB are returned unchanged. Larger files are subsampled so that their size
     * ends up near 200 KiB.
     */
    public static File scal(String fileName) {

        File file = new File(fileName);
        long size = file.length();
        if (size >= 200*1024) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileName, options);

            int height = options.outHeight;
            int width = options.outWidth;
            // Pixel count falls with the square of the sample factor, so a square root of the size
            // ratio is taken. For example, 819,200 bytes gives sqrt(4) = 2, and the line below
            // rounds 2.5 down to inSampleSize 2.
            double be = Math.sqrt(((float)size)/(200*1024l));
            options.outHeight = (int)(height/be);
            options.outWidth = (int)(width/be);
            options.inSampleSize = (int)(be + 0.5);
            options.inJustDecodeBounds = false;

            Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);
            // If no temp file can be created, the decoded bitmap is released and the original path
            // is used.
            Uri imageUri = createImageFile();
            if (imageUri == null) {
                bitmap.recycle();
                return file;
            }
            String path = imageUri.getPath();
            File localFile1 = new File(path);

            try {
                FileOutputStream fos = new FileOutputStream(localFile1);
                boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                fos.close();
                // A false return from compress is turned into an IOException, so it shares the
                // cleanup that deletes the partial file.
                if (!compressed) {
                    throw new IOException("Bitmap compress failed");
                }
            } catch (IOException e) {
                e.printStackTrace();
                localFile1.delete();
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                return file;
            }

            // In the normal case the bitmap is still live, so it is released and the new JPEG is
            // returned. Only an already-recycled bitmap leads to the copy into a second temp file.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            } else {
                Uri copyUri = createImageFile();
                if (copyUri == null) {
                    return localFile1;
                }
                File localFile3 = new File(copyUri.getPath());
                copyFileUsingFileChannels(localFile1 , localFile3);
                return localFile3 ;
            }

            return localFile1;

        } else {
            return file;
        }
    }
    /**
     * Creates an empty .jpg in the public Pictures directory. Its name starts with the current
     * timestamp, and createTempFile appends a unique suffix. An IOException returns null.
     */
    public static Uri createImageFile(){
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(timeStamp, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(image);
    }
    /**
     * Copies the whole source into dest with one transferFrom call. Errors are only printed, and
     * both channels are closed in finally.
     */
    public static void copyFileUsingFileChannels(File source, File dest){
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(source).getChannel();
            outputChannel = new FileOutputStream(dest).getChannel();
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            try {
                if (inputChannel != null) {
                    inputChannel.close();
                }
                if (outputChannel != null) {
                    outputChannel.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
