/*
 * Picks an image through the system content picker, optionally center-crops it to the
 * aspectX:aspectY ratio, shrinks it to fit the width and height extras, saves it as a JPEG in the
 * cache folder and returns the file path; it finishes after any outcome.
 */
package com.pelredor.dsexamination.acyivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.pelredor.dsexamination.util.BitmapUtil;
import com.pelredor.dsexamination.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tools.SelectImg 的选图页：系统相册选一张图，缩小到要求的宽高以内（crop 时先按比例裁剪）后存成文件，
 * 路径以 "image_Path" 返回
 */
public class ImageSelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                Intent intent = getIntent();
                if (intent.getBooleanExtra("crop", false)) {
                    int aspectX = intent.getIntExtra("aspectX", 1);
                    int aspectY = intent.getIntExtra("aspectY", 1);
                    // For a 4000x3000 image at 1:1, w = min(4000, 3000) = 3000 and h = 3000, so
                    // the crop starts at x = 500, y = 0.
                    int w = Math.min(bitmap.getWidth(), bitmap.getHeight() * aspectX / aspectY);
                    int h = w * aspectY / aspectX;
                    bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
                }
                // Capped at 1f so images only shrink; a 3000x3000 image with width and height 600
                // gets scale 0.2, giving 600x600.
                float scale = Math.min(1f, Math.min(intent.getIntExtra("width", 0) / (float) bitmap.getWidth(),
                        intent.getIntExtra("height", 0) / (float) bitmap.getHeight()));
                bitmap = BitmapUtil.scaledBitmap(bitmap, scale);
                File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
                BitmapUtil.save(bitmap, file, Bitmap.CompressFormat.JPEG);
                setResult(RESULT_OK, new Intent().putExtra("image_Path", file.getAbsolutePath()));
            } catch (IOException | RuntimeException e) {
                ToastUtils.showInfo(this, "图片读取失败");
            }
        }
        // With no setResult, the caller receives RESULT_CANCELED.
        finish();
    }
}
