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
    public static File scal(String fileName) {

        File file = new File(fileName);
        long size = file.length();
        if (size >= 200*1024) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileName, options);

            int height = options.outHeight;
            int width = options.outWidth;
            double be = Math.sqrt(((float)size)/(200*1024l));
            options.outHeight = (int)(height/be);
            options.outWidth = (int)(width/be);
            options.inSampleSize = (int)(be + 0.5);
            options.inJustDecodeBounds = false;

            Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);
            String path = createImageFile().getPath();
            File localFile1 = new File(path);

            try {
                FileOutputStream fos = new FileOutputStream(localFile1);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            } else {
                File localFile3 = new File(createImageFile().getPath());
                copyFileUsingFileChannels(localFile1 , localFile3);
                return localFile3 ;
            }

            return localFile1;

        } else {
            return file;
        }
    }
    public static Uri createImageFile(){
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(timeStamp, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(image);
    }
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
                inputChannel.close();
                outputChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
