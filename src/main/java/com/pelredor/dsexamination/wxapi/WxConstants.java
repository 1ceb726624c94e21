/*
 * Holds the WeChat app and merchant identifiers and starts a payment. wxpay builds a PayReq from
 * the order fields in WXBean and sends it through the SDK. It then posts the payment kind and ids
 * to WXPayEntryActivity's handler, so that activity's result callback knows which broadcast to
 * send.
 */
package com.pelredor.dsexamination.wxapi;

import android.os.Message;

import com.pelredor.dsexamination.base.BaseApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxConstants {
    /** 微信应用信息+商户号 */
    public static final String APP_ID = "YOUR_WX_APP_ID";// appid

    public static final String PARTNER_ID = "YOUR_PARTNER_ID";// 申请的商家id
    /**
     * 调起支付
     */
    public static void wxpay(WXBean wxBean, int gid, int cid, int intwhat) {

        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getApplication().getApplicationContext(), WxConstants.APP_ID);
        // registerApp runs before sendReq so that the SDK knows the app ID the request belongs to.
        api.registerApp(WxConstants.APP_ID);
        final PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = wxBean.getData().getPartnerid();
        req.prepayId = wxBean.getData().getPrepayid();
        // Sign=WXPay is the fixed package value used for app payment requests.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxBean.getData().getNoncestr();
        req.timeStamp = wxBean.getData().getTimestamp();
        req.sign = wxBean.getData().getSign();
        api.sendReq(req);
        // sendReq only hands the request off, so the result arrives later in WXPayEntryActivity.
        // The message posted here tells that activity which kind and ids the result belongs to.
        sendMessage(wxBean,gid,cid,intwhat);
    }



    public static void sendMessage(WXBean wxBean, int gid, int cid, int intwhat) {
        // obtainMessage takes a message from the shared pool, already targeted at this handler.
        Message message = WXPayEntryActivity.handler.obtainMessage();
        message.arg2 = cid;
        message.what = intwhat;
        message.arg1=gid;
        WXPayEntryActivity.handler.sendMessage(message);
    }
}
