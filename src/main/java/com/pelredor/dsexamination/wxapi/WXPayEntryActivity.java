/*
 * Receives WeChat payment results and rebroadcasts successful ones under an action chosen by a
 * payment kind. WxConstants.sendMessage posts the kind, gid and cid to the static handler, which
 * copies them into static fields. Because those fields outlive any instance, they must be set
 * before the SDK delivers the result. initView inflates the layout, binds views, creates the API
 * and passes the launch intent to handleIntent, which calls onResp; onNewIntent repeats the
 * dispatch for later intents. onResp broadcasts GID, CID and INTWHAT on success, or shows a toast
 * on failure or cancel, and finishes in the branches it handles.
 */
package com.pelredor.dsexamination.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.tvt)
    TextView tvt;


    private IWXAPI api;

    private Intent intent;
    /**
     * These hold the payment kind and ids from the most recent message. They stay 0 until a
     * message arrives, and kind 0 matches no case in onResp.
     */
    public static int intwhat;
    public static int gid, cid;

    /**
     * This handler acts as a one-slot mailbox: each message overwrites all three fields, so the
     * last message wins. Its no-argument constructor binds it to the looper of the thread that
     * first initializes this class.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            intwhat = msg.what;
            gid = msg.arg1;
            cid = msg.arg2;
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The api field is only assigned in initView, so this re-dispatch relies on initView
        // having run for this instance.
        api.handleIntent(intent, this);
    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.activity_payjg);
        ButterKnife.bind(this);
        // The two-argument createWXAPI is used here, unlike the explicit false flag in
        // WXEntryActivity.
        api = WXAPIFactory.createWXAPI(this, WxConstants.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // An errCode of 0 means success, -1 means failure and -2 means the user cancelled. Any
        // other code gets no toast and no finish.
        if (resp.errCode == 0) {// 支付成功
            // Kinds 1 to 3 share the WXPAY action and differ only in the INTWHAT extra. Kinds 4 to
            // 8 map to WXPAYHUIYUAN through WXPAYHUIYUAN5, 9 to WXPAYLIVE and 12 to WXPAYSHOPPING,
            // while 10 and 11 only close.
            switch (intwhat) {
                case 1:
                    intent = new Intent();
                    intent.putExtra("GID", gid);
                    intent.putExtra("CID", cid);
                    intent.putExtra("INTWHAT", intwhat);
                    intent.setAction("WXPAY");
                    // Receivers pick up this result by its action string, so the action must match
                    // what they register for.
                    BaseApplication.getApplication().sendBroadcast(intent);
                    finish();
                    break;
                case 2:
                    intent = new Intent();
                    intent.putExtra("GID", gid);
                    intent.putExtra("CID", cid);
                    intent.putExtra("INTWHAT", intwhat);
                    intent.setAction("WXPAY");
                    BaseApplication.getApplication().sendBroadcast(intent);
                    finish();
                    break;
                case 3:
                    intent = new Intent();
                    intent.putExtra("GID", gid);
                    intent.putExtra("CID", cid);
                    intent.putExtra("INTWHAT", intwhat);
                    intent.setAction("WXPAY");
                    BaseApplication.getApplication().sendBroadcast(intent);
                    finish();
                    break;
                case 4:
                    //会员
                    intent = new Intent();
                    intent.putExtra("GID", gid);
                    intent.putExtra("CID", cid);
                    intent.putExtra("INTWHAT", intwhat);
                    intent.setAction("WXPAYHUIYUAN");
                    BaseApplication.getApplication().sendBroadcast(intent);
                    finish();
                    break;
                case 5:
                    //会员
                    intent = new Intent();
                    intent.putExtra("GID", gid);
                    intent.putExtra("CID", cid);
                    intent.putExtra("INTWHAT", intwhat);
                    intent.setAction("WXPAYHUIYUAN2");
                    BaseApplication.getApplication().sendBroadcast(intent);
                    finish();
                    break;
                case 6:
                    //会员
                    intent = new Intent();
                    intent.putExtra("GID", gid);
                    intent.putExtra("CID", cid);
                    intent.putExtra("INTWHAT", intwhat);
                    intent.setAction("WXPAYHUIYUAN3");
                    BaseApplication.getApplication().sendBroadcast(intent);
                    finish();
                    break;
                case 7:
                    //会员
                    intent = new Intent();
                    intent.putExtra("GID", gid);
                    intent.putExtra("CID", cid);
                    intent.putExtra("INTWHAT", intwhat);
                    intent.setAction("WXPAYHUIYUAN4");
                    BaseApplication.getApplication().sendBroadcast(intent);
                    finish();
                    break;
                case 8:
                    //会员
                    intent = new Intent();
                    intent.putExtra("GID", gid);
                    intent.putExtra("CID", cid);
                    intent.putExtra("INTWHAT", intwhat);
                    intent.setAction("WXPAYHUIYUAN5");
                    BaseApplication.getApplication().sendBroadcast(intent);
                    finish();
                    break;
                case 9:
                    //直播
                    intent = new Intent();
                    intent.putExtra("GID", gid);
                    intent.putExtra("CID", cid);
                    intent.putExtra("INTWHAT", intwhat);
                    intent.setAction("WXPAYLIVE");
                    BaseApplication.getApplication().sendBroadcast(intent);
                    finish();
                    break;
                case 10:
                    finish();
                    //其他
                    break;
                case 11:
                    finish();
                    //其他
                    break;
                case 12:
                    intent = new Intent();
                    intent.putExtra("GID", gid);
                    intent.putExtra("CID", cid);
                    intent.putExtra("INTWHAT", intwhat);
                    intent.setAction("WXPAYSHOPPING");
                    BaseApplication.getApplication().sendBroadcast(intent);
                    finish();
                    break;
                // An unknown kind, including 0 before any message has arrived, leaves the activity
                // open and sends no broadcast.
                default:
                    break;
            }
        } else if (resp.errCode == -1) {
            showToast("支付失败");
            finish();
        } else if (resp.errCode == -2) {
            showToast("支付取消");
            finish();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * This is the click target that the view binder wires to tvt. It has an empty body.
     */
    @OnClick(R.id.tvt)
    public void onViewClicked() {
    }

}
