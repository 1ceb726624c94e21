/*
 * Activity-level helpers: sharing a WeChat mini-program card, or a link via WeChat or QQ through
 * ShareUtil; opening ImageSelectActivity; prompting the user to open app settings; a substring
 * test; and opening the dialer. The share methods build a request and hand it to ShareUtil's API
 * objects. SelectImg's result arrives in the caller's onActivityResult.
 */
package com.pelredor.dsexamination.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;

import com.pelredor.dsexamination.acyivity.ImageSelectActivity;
import com.pelredor.dsexamination.wxapi.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

public class Tools {

    /**
     * 分享小程序到微信好友，缩略图用本地图片
     */
    public static void xiaochengxunfenxiang(Activity activity, String path, String webpageUrl, String title, String description, int imgRes) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl;
        // Targets the release build of the mini program.
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObj.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = description;
        // imgRes must name a bitmap resource: decodeResource returns null for others, such as
        // vectors, and createScaledBitmap then throws.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), imgRes);
        // Scaled to a fixed 150x120, so images with another aspect ratio are stretched.
        msg.thumbData = Util.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, 150, 120, true), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tagged with the current time, so each request gets its own transaction id.
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msg;
        // Session scene: the card goes to a chat, not to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        ShareUtil.getWXApi(activity).sendReq(req);
    }

    /**
     * 分享链接：微信好友、朋友圈、QQ
     */
    public static void showpopshare(final Activity activity, final String url, final String title, final String description, int imgRes) {
        final IWXAPI api = ShareUtil.getWXApi(activity);
        // An android.resource URI built from the package name and the numeric resource id, so the
        // image reaches ShareUtil as a string, not a bitmap.
        final String imgUrl = "android.resource://" + activity.getPackageName() + "/" + imgRes;
        new AlertDialog.Builder(activity).setTitle("分享到")
                .setItems(new String[]{"微信好友", "朋友圈", "QQ"}, (dialog, which) -> {
                    // The item index picks the target: 2 is QQ, 0 is a WeChat chat and 1 is
                    // Moments.
                    if (which == 2) {
                        Tencent tencent = ShareUtil.getTenApi(activity);
                        ShareUtil.shareQQ(tencent, activity, title, description, url, imgUrl, new ShareUtil.ShareQQListener("QQ"));
                    } else {
                        ShareUtil.shareUrlWx(api, url, title, description,
                                which == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline,
                                "webpage", activity, imgUrl);
                    }
                }).show();
    }

    /**
     * 图片选择，结果以 requestCode 21、extra "image_Path" 回到 activity
     */
    public static void SelectImg(Activity activity, boolean crop, int width, int height, int aspectX, int aspectY) {
        // The caller must handle request code 21 and read the path from the "image_Path" extra.
        activity.startActivityForResult(new Intent(activity, ImageSelectActivity.class)
                .putExtra("crop", crop).putExtra("width", width).putExtra("height", height)
                .putExtra("aspectX", aspectX).putExtra("aspectY", aspectY), 21);
    }

    public static void showPermissionDialog(final Activity activity, String permission) {
        // The positive button opens this app's details page in system settings, where the user can
        // grant the permission by hand; cancel only closes the dialog.
        new AlertDialog.Builder(activity).setTitle("权限申请")
                .setMessage("需要" + permission + "才能使用此功能，请在设置中打开")
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton("取消", null).show();
    }

    public static void showPermissionDialog(Activity activity) {
        // Defaults the permission name to storage.
        showPermissionDialog(activity, "存储权限");
    }

    /**
     * text 是否含有 sub
     */
    public static boolean countStr(String text, String sub) {
        // Null text gives false; a null sub with non-null text throws NullPointerException from
        // contains.
        return text != null && text.contains(sub);
    }

    public static void call(Context context, String phone) {
        // ACTION_DIAL only fills in the number in the dialer, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-Activity context, such as the application, start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
