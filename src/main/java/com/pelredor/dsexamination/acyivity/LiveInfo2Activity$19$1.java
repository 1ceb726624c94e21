package com.pelredor.dsexamination.acyivity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.pelredor.dsexamination.dialog.ImageDownloadDialog;
import com.pelredor.dsexamination.util.BitmapUtil;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.util.Tools;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Confirm handler of the image download dialog. It asks for storage permissions, saves the shown
 * image, and closes the share dialog when saving succeeds.
 */
class LiveInfo2Activity$19$1 implements ImageDownloadDialog.PositiveListener {
          final LiveInfo2Activity$19 this$1;

          LiveInfo2Activity$19$1(LiveInfo2Activity$19 this$1) {
              this.this$1 = this$1;
          }

          @Override
          public void onConfirm(Drawable drawable) {
              // granted is true only when both permissions are granted. Otherwise the permission
              // dialog is shown and nothing is saved.
              new RxPermissions(this.this$1.this$0).request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").subscribe(granted -> {
                  if (!granted) {
                      Tools.showPermissionDialog(this.this$1.this$0);
                  } else {
                      String path = this.this$1.this$0.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + System.currentTimeMillis() + ".jpeg";
                      // The cast requires the dialog to pass a BitmapDrawable; any other Drawable
                      // type throws ClassCastException.
                      if (BitmapUtil.saveSignImage(((BitmapDrawable) drawable).getBitmap())) {
                          ToastUtils.showInfo("保存成功");
                          if (this.this$1.this$0.shareDialog != null) {
                              this.this$1.this$0.shareDialog.dismiss();
                              this.this$1.this$0.shareDialog = null;
                          }
                      } else {
                          ToastUtils.showInfo("保存失败");
                      }
                  }
              });
          }
      }
