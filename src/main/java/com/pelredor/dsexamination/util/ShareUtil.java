/*
 * Builds share requests for WeChat and QQ and hands them to each SDK, reporting problems through
 * toasts. Text and in-memory image shares are assembled and sent at once. Link and mini-program
 * shares first download a thumbnail with Picasso and send only from the load callback, so the
 * request goes out later, or, for links, not at all if the download fails. Pending download
 * targets are parked in a static set by hold() and removed in their callbacks. WeChat text, image
 * and mini-program requests take a timestamped transaction id from buildTransaction, and every QQ
 * method first checks that QQ is installed.
 */
package com.pelredor.dsexamination.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.wxapi.Util;
import com.pelredor.dsexamination.wxapi.WxConstants;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class ShareUtil {

    // Picasso holds targets weakly, so pending ones are kept here until a callback runs.
    private static final Set<Target> PENDING_TARGETS = new HashSet<>();

    /**
     * Registers the target and returns it unchanged so it can be passed inline to into(); the set
     * is static, so the target stays reachable until its load or failure callback removes it.
     */
    private static Target hold(Target target) {
        PENDING_TARGETS.add(target);
        return target;
    }

    /**
     * 微信文本分享
     *
     * @param shareText 分享内容
     */
    public static void shareWx(IWXAPI iwxapi, String shareText, int channel,String type) {
        // Sends plain text only; the same string also fills the description, and the scene is
        // whatever channel the caller passes.
        WXTextObject textObject = new WXTextObject();
        textObject.text = shareText;

        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = textObject;
        wxMediaMessage.description = shareText;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The caller's type becomes the transaction prefix here, and a null type yields digits
        // only.
        req.transaction = buildTransaction(type);
        req.message = wxMediaMessage;
        req.scene = channel;

        iwxapi.sendReq(req);
    }

    /**
     * 微信网页链接分享
     *
     * @param webpageUrl 分享的链接
     * @param title 分享标题
     * @param description 分享描述
     * @param imgUrl 分享图片地址
     */
    public static void shareUrlWx(final IWXAPI iwxapi, String webpageUrl, String title, String description, final int channel, final String type, final Context context, String imgUrl) {
        // msg is final because the anonymous Target reads it later; title and description are set
        // now, the thumbnail only once Picasso delivers the bitmap.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        // Nothing is sent until the image arrives: if imgUrl fails to load, only a toast appears
        // and no share request goes out.
        Picasso.with(context)
                .load(imgUrl)
                .into(hold(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Removing itself first lets the target be released whichever branch
                        // follows, including the early return.
                        PENDING_TARGETS.remove(this);
                        Bitmap resizedBimap;
                        // If building or drawing the RGB_565 copy throws IllegalStateException, a
                        // toast replaces the share and the callback returns.
                        try {
                            resizedBimap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
                            Canvas canvas = new Canvas(resizedBimap);
                            Rect desRect = new Rect(0, 0, resizedBimap.getWidth(), resizedBimap.getWidth());
                            canvas.drawBitmap(bitmap, null, desRect, null);
                        } catch (IllegalStateException e) {
                            ToastUtils.showInfo("图片异常，请重试");
                            return;
                        }

                        // The thumbnail is scaled from the original bitmap to a fixed 150x150
                        // without keeping aspect ratio, so a 600x300 image is squeezed to 150x150.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                        resizedBimap.recycle();
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                        WXMediaMessage message = new WXMediaMessage();
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // This path uses the fixed transaction "webpage" instead of
                        // buildTransaction, so its id carries no timestamp.
                        req.transaction = "webpage";
                        req.message = msg;
                        req.scene = channel;

                        iwxapi.sendReq(req);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        // Failure only toasts; unlike shareToMiniProgram, there is no fallback
                        // thumbnail and nothing is sent.
                        PENDING_TARGETS.remove(this);
                        ToastUtils.showInfo("图片异常，请重试");
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                }));
    }

    /**
     * 微信图片分享
     *
     * @param drawable 分享的图片
     */
    public static void shareWxImage(IWXAPI iwxapi, Drawable drawable, int channel, String type) {
        // Converts the drawable, passes it through BitmapUtil.scaledBitmap with 0.5f and embeds it
        // as PNG bytes; a conversion failure toasts and returns before anything is sent.
        WXImageObject imgObj = new WXImageObject();

        Bitmap bitmap;
        try {
            bitmap = BitmapUtil.drawableToBitmap(drawable);
        } catch (IllegalStateException e) {
            ToastUtils.showInfo("图片异常，请重试");
            return;
        }
        Bitmap scaledBitmap = BitmapUtil.scaledBitmap(bitmap, 0.5f);

        byte[] bytes = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            bytes = baos.toByteArray();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        imgObj.imageData = bytes;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The prefix is always "img"; the type parameter is not read in this method.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = channel;

        iwxapi.sendReq(req);
    }

    public static void shareToMiniProgram(IWXAPI iwxapi, Context context, String thumbImageUrl, String title, String description, String mPath) {
        // Without a thumbnail URL the share is skipped silently, with no toast.
        if(TextUtils.isEmpty(thumbImageUrl)){
            return;
        }
        //小程序
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl="http://www.qq.com";// 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始id
        miniProgramObj.path=mPath;//小程序页面路径

        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;// 小程序消息title
        msg.description = description;// 小程序消息desc

        // Either callback sends the request: a loaded bitmap becomes the thumbnail, and on failure
        // the error drawable is used instead, so a broken URL still shares unless that drawable
        // cannot be converted.
        Picasso.with(context)
                .load(thumbImageUrl)
                .into(hold(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        PENDING_TARGETS.remove(this);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Dividing by the rounded density shrinks the thumbnail: with density
                        // 2.75, rounded to 3, a 600x450 bitmap becomes 200x150.
                        int screenDensity = Math.round(BaseApplication.getApplication().getResources().getDisplayMetrics().density);
                        Bitmap resizedBimap = Bitmap.createBitmap(bitmap.getWidth() / screenDensity, bitmap.getHeight() / screenDensity, Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(resizedBimap);
                        Rect desRect = new Rect(0, 0, resizedBimap.getWidth(), resizedBimap.getHeight());
                        canvas.drawBitmap(bitmap, null, desRect, null);

                        // PNG is lossless, so Bitmap.compress ignores this quality value.
                        int quality = 80;
                        resizedBimap.compress(Bitmap.CompressFormat.PNG, quality, baos);
                        msg.thumbData = baos.toByteArray();

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("miniProgram");
                        req.message = msg;
                        // The scene is fixed to a chat session; this method takes no channel
                        // argument.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        iwxapi.sendReq(req);

                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        PENDING_TARGETS.remove(this);
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapUtil.drawableToBitmap(errorDrawable);
                        } catch (IllegalStateException e) {
                            ToastUtils.showInfo("图片异常，请重试");
                            return;
                        }
                        Bitmap scaledBitmap = BitmapUtil.scaledBitmap(bitmap, 0.5f);

                        byte[] bytes = null;
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            bytes = baos.toByteArray();
                            baos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        msg.thumbData = bytes;

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("miniProgram");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;

                        iwxapi.sendReq(req);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                }));
    }

    /**
     * Reports each QQ SDK outcome as a toast prefixed with the channel name given at construction;
     * warnings are ignored.
     */
    public static class ShareQQListener implements IUiListener {
        private String channelName;
        public ShareQQListener(String channelName) {
            this.channelName = channelName;
        }

        @Override
        public void onComplete(Object o) {
            ToastUtils.showInfo(channelName + "分享完成:" + o.toString());
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showInfo(channelName + "分享失败:" + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            ToastUtils.showInfo(channelName + "分享取消");
        }

        @Override
        public void onWarning(int i) {

        }

    }

    /**
     * QQ分享
     *
     * @param title 分享标题
     * @param summary 分享内容
     * @param targetUrl 点击链接
     * @param imageUrl 分享图片
     * @param shareQQListener QQ调用返回监听
     */
    public static void shareQQ(Tencent tencent, Activity activity, String title, String summary, String targetUrl, String imageUrl, ShareQQListener shareQQListener) {
        // Returns with a toast before building params when QQ is missing, so the listener is never
        // called in that case.
        if (!tencent.isQQInstalled(activity)) {
            ToastUtils.showInfo("请先安装QQ");
            return;
        }

        final Bundle params = new Bundle();
        // This link form sends title, summary, target URL and image URL together in one bundle
        // read by the QQ SDK.
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        tencent.shareToQQ(activity, params, shareQQListener);
    }

    public static void shareQQ(Tencent tencent, Activity activity, Drawable drawable, ShareQQListener shareQQListener) {
        if (!tencent.isQQInstalled(activity)) {
            ToastUtils.showInfo("请先安装QQ");
            return;
        }

        Bitmap b;
        try {
            b = BitmapUtil.drawableToBitmap(drawable);
        } catch (IllegalStateException e) {
            ToastUtils.showInfo("图片异常，请重试");
            return;
        }
        Bitmap bitmap = BitmapUtil.scaledBitmap(b, 1f);

        // The bitmap is written as a JPEG named by the current milliseconds inside the app's
        // external files "cache" directory, so each share creates a new file.
        String fileName = activity.getExternalFilesDir("cache").toString() + "/" + System.currentTimeMillis() + ".jpg";
        File file2 = new File(fileName);
        BitmapUtil.save(bitmap, file2, Bitmap.CompressFormat.JPEG);

        // Files of 5 * 1024 * 1024 = 5,242,880 bytes or more are refused through the listener's
        // onError with code 100, so the caller hears of it like an SDK failure and nothing is
        // shared.
        if (file2.length() >= 5 * 1024 * 1024) {
            shareQQListener.onError(new UiError(100, "图片不能大于5M", "图片不能大于5M"));
            return;
        }

        try {
            // Also inserts the image into the system gallery; a FileNotFoundException is only
            // logged and sharing still continues from the local file.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), file2.getAbsolutePath(), file2.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        // This form shares the saved file's local path rather than a URL.
        params.putString("imageLocalUrl", file2.getAbsolutePath());
        params.putInt("cflag", 2);
        tencent.shareToQQ(activity, params, shareQQListener);
    }

    public static void shareQQIntent(final Tencent tencent, Activity activity, String text) {
        // The Tencent object serves only the install check here; the text goes out through a plain
        // ACTION_SEND intent.
        if (!tencent.isQQInstalled(activity)) {
            ToastUtils.showInfo("请先安装QQ");
            return;
        }

        //创建分享的Intent
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Naming QQ's component explicitly skips the system chooser and opens QQ directly.
        ComponentName componentName = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        intent.setComponent(componentName);
        activity.startActivity(intent);
    }

    private static String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the prefix: type "img" at 12345 ms gives
        // "img12345", and a null type gives just "12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static IWXAPI getWXApi(Context context){
        return WXAPIFactory.createWXAPI(context, WxConstants.APP_ID, true);
    }

    public static Tencent getTenApi(Context context){
        // Passes the application context rather than the given one, so a short-lived Activity
        // passed in is not handed to the SDK.
        return Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
    }
}
