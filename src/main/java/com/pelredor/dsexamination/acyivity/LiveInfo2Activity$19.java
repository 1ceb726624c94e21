package com.pelredor.dsexamination.acyivity;

import com.pelredor.dsexamination.dialog.ImageDownloadDialog;
import com.squareup.picasso.Callback;

    /**
     * Picasso callback for val$url. On success it closes the loading dialog and shows the download
     * dialog for that URL; on error it only closes the loading dialog.
     */
    class LiveInfo2Activity$19 implements Callback {
        final LiveInfo2Activity this$0;
        final String val$url;

        LiveInfo2Activity$19(LiveInfo2Activity this$0, String str) {
            this.this$0 = this$0;
            this.val$url = str;
        }

        @Override
        public void onSuccess() {
            // Nulled after dismiss so the other callback path never dismisses it twice.
            if (this.this$0.loadingDialog != null) {
                this.this$0.loadingDialog.dismiss();
                this.this$0.loadingDialog = null;
            }
            ImageDownloadDialog instance = ImageDownloadDialog.newInstance(this.val$url);
            instance.setOnConfirmListener(new LiveInfo2Activity$19$1(this));
            instance.show(this.this$0.getSupportFragmentManager(), "ImageDownloadDialog");
        }

        @Override
        public void onError() {
            if (this.this$0.loadingDialog != null) {
                this.this$0.loadingDialog.dismiss();
                this.this$0.loadingDialog = null;
            }
        }
    }
