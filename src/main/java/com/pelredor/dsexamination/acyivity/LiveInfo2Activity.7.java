package com.pelredor.dsexamination.acyivity;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.LiWuImgAdapter;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.LiWuBean;
import com.pelredor.dsexamination.bean.LiveInfoBean;
import com.pelredor.dsexamination.dialog.CancelOrConfirmDialog;
import com.pelredor.dsexamination.dialog.LoadingDialog;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.StringUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.view.popwindow.CenterPopWindow;
import com.pelredor.dsexamination.wxapi.WXBean;
import com.pelredor.dsexamination.wxapi.WxConstants;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen for one live course, with payment pickers for the course and for membership, group chat
 * posting and the gift grid.
 */
public class LiveInfo2Activity extends AppCompatActivity {

    /**
     * Popup introducing membership; its confirm button opens the membership payment picker.
     */
    private CenterPopWindow window;
    /**
     * Payment picker, shared by the course purchase and the membership purchase. Listeners dismiss
     * through this field, so they close whichever picker was built last.
     */
    private CenterPopWindow centerPopWindow;

    private LiveInfoBean liveInfoBean;

    private int id = 0;

    @Bind(R.id.etfayan)
    EditText etfayan;

    @Bind(R.id.gridviewliwu)
    GridView gridviewliwu;

    @Bind(R.id.lltaolunfayanshow)
    RelativeLayout lltaolunfayanshow;

    private List<LiWuBean.DataBean> integerList = new ArrayList<>();
    private LiWuBean liWuBean;
    private LiWuImgAdapter liWuImgAdapter;

    /**
     * Payment channel picked in the popup: 1 is sent as "ali", 2 as "wx" and 3 as "yue". Both
     * pickers share this field.
     */
    private int ispay = 1;

    LoadingDialog loadingDialog;

    /**
     * Preloads the image at s into Picasso's cache behind a loading dialog. An empty URL only
     * shows a toast and loads nothing.
     */
    private void showLoadImageDialog(String s) {
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showInfo("数据异常");
            return;
        }
        // The one dialog is reused across calls; a visible one is dismissed first so it is never
        // shown twice.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance("加载中...");
        }
        if (loadingDialog.isVisible()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show(getSupportFragmentManager(), "LoadingDialog");
        // fetch() has no target view; the dialog closes on success and on error alike, so a failed
        // load never leaves it on screen.
        Picasso.with(this).load(s).fetch(new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Any exception, such as NullPointerException from new File(null), counts as "not there".
     */
    private boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Membership payment picker. Unlike the course picker, it has no VIP check and no free path.
     */
    private void showbuypop() {
        // Resets the shared channel so a choice from an earlier popup does not carry over.
        ispay = 1;
        centerPopWindow = new CenterPopWindow(LiveInfo2Activity.this, R.layout.alertdialog_vippay);

        LinearLayout ll_zfpay = (LinearLayout) centerPopWindow.getView(R.id.ll_zfpay);
        LinearLayout payll = (LinearLayout) centerPopWindow.getView(R.id.payll);
        LinearLayout ll_wxpay = (LinearLayout) centerPopWindow.getView(R.id.ll_wxpay);
        LinearLayout ll_yuepay = (LinearLayout) centerPopWindow.getView(R.id.ll_yuepay);
        ImageView iv_zfpay = (ImageView) centerPopWindow.getView(R.id.iv_zfpay);
        ImageView iv_wxpay = (ImageView) centerPopWindow.getView(R.id.iv_wxpay);
        ImageView iv_yuepay = (ImageView) centerPopWindow.getView(R.id.iv_yuepay);

        TextView tvPricebo = (TextView) centerPopWindow.getView(R.id.tvPricebo);
        TextView tvnowbuy = (TextView) centerPopWindow.getView(R.id.tvNowBuy);
        // Uses the stored "vipprice" string, falling back to 9.9 formatted with "#0.00" when none
        // has been stored.
        tvPricebo.setText("￥" + SharedPreferencesUtils.getStringDate("vipprice", StringUtils.moneyDouble(9.9, "#0.00")));
        ll_zfpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ispay = 1;
                iv_wxpay.setImageResource(0);
                iv_yuepay.setImageResource(0);
                iv_zfpay.setImageResource(R.mipmap.ok);
            }
        });
        ll_wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ispay = 2;
                iv_wxpay.setImageResource(R.mipmap.ok);
                iv_zfpay.setImageResource(0);
                iv_yuepay.setImageResource(0);
            }
        });
        ll_yuepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ispay = 3;
                iv_yuepay.setImageResource(R.mipmap.ok);
                iv_wxpay.setImageResource(0);
                iv_zfpay.setImageResource(0);
            }
        });

        // Every channel goes to paySetmeal(int) unchanged; the popup closes right after the
        // request is queued, before any reply.
        tvnowbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ispay == 1) {
                    paySetmeal(ispay);
                } else if (ispay == 3) {
                    paySetmeal(ispay);
                } else {
                    paySetmeal(ispay);
                }
                centerPopWindow.dismissPopupWindow();
            }
        });

        payll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
            }
        });

    }

    /**
     * Course purchase entry. A null bean means details have not loaded yet, so only a toast is
     * shown.
     */
    private void showbuypop(LiveInfoBean.DataBean dataBean) {
        if (null == dataBean) {
            ToastUtils.showInfo("数据加载中");
            return;
        }
        // Local membership flag; paySetmeal(int) sets it to 1 after a balance payment succeeds.
        int vip = SharedPreferencesUtils.getIntDate("vip");
        // VIP-only course and the user is not a member: offer membership instead of selling the
        // course.
        if (dataBean.getVip().intValue() == 1 && vip == 0) {
            CancelOrConfirmDialog cancelOrConfirmDialog = CancelOrConfirmDialog.newInstance("提示", getString(R.string.vip_tips_content), false);
            cancelOrConfirmDialog.setPositiveText("开通");
            cancelOrConfirmDialog.setOnConfirmListener(new CancelOrConfirmDialog.PositiveListener() {
                @Override
                public void onConfirm() {
                    showVipByPop();
                }
            });
            cancelOrConfirmDialog.show(getSupportFragmentManager(), "vipOpenDialog");
        } else {
            // intValue() yields an int, so this holds only when that int is 0 or below. Such
            // courses skip the picker and are requested with type 3 straight away.
            if (dataBean.getCharge().intValue() <= 0.01) {
                paySetmeal(dataBean.getId(), 3);
            } else {
                // Resets the shared channel so the picker starts at 1 each time it opens.
                ispay = 1;

                centerPopWindow = new CenterPopWindow(LiveInfo2Activity.this, R.layout.alertdialog_vippay);

                LinearLayout ll_zfpay = (LinearLayout) centerPopWindow.getView(R.id.ll_zfpay);
                LinearLayout payll = (LinearLayout) centerPopWindow.getView(R.id.payll);
                LinearLayout ll_wxpay = (LinearLayout) centerPopWindow.getView(R.id.ll_wxpay);
                LinearLayout ll_yuepay = (LinearLayout) centerPopWindow.getView(R.id.ll_yuepay);
                ImageView iv_zfpay = (ImageView) centerPopWindow.getView(R.id.iv_zfpay);
                ImageView iv_wxpay = (ImageView) centerPopWindow.getView(R.id.iv_wxpay);
                ImageView iv_yuepay = (ImageView) centerPopWindow.getView(R.id.iv_yuepay);

                TextView tvPricebo = (TextView) centerPopWindow.getView(R.id.tvPricebo);
                TextView tvnowbuy = (TextView) centerPopWindow.getView(R.id.tvNowBuy);
                // The price shown is univalence, while the free check above uses charge.
                tvPricebo.setText("￥" + StringUtils.moneyDouble(dataBean.getUnivalence(), "#0.00"));
                ll_zfpay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ispay = 1;
                        iv_wxpay.setImageResource(0);
                        iv_yuepay.setImageResource(0);
                        iv_zfpay.setImageResource(R.mipmap.ok);
                    }
                });
                ll_wxpay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ispay = 2;
                        iv_wxpay.setImageResource(R.mipmap.ok);
                        iv_zfpay.setImageResource(0);
                        iv_yuepay.setImageResource(0);
                    }
                });
                ll_yuepay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ispay = 3;
                        iv_yuepay.setImageResource(R.mipmap.ok);
                        iv_wxpay.setImageResource(0);
                        iv_zfpay.setImageResource(0);
                    }
                });

                tvnowbuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (ispay == 1) {
                            paySetmeal(dataBean.getId(), ispay);
                        } else if (ispay == 3) {
                            paySetmeal(dataBean.getId(), ispay);
                        } else {
                            paySetmeal(dataBean.getId(), ispay);
                        }
                        centerPopWindow.dismissPopupWindow();
                    }
                });

                payll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        centerPopWindow.dismissPopupWindow();
                    }
                });
            }
        }
    }

    /**
     * Confirm closes this popup and opens the membership picker. Cancel opens
     * KeChengJiHuoKaActivity. Taps on llt or ll only close it.
     */
    private void showVipByPop() {

        window = new CenterPopWindow(LiveInfo2Activity.this, R.layout.alertdialog_vipjs);

        window.setBackgroundDrawable(new PaintDrawable());
        window.getView(R.id.tvqueding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismissPopupWindow();

                showbuypop();
            }
        });
        window.getView(R.id.tvquxiao).setVisibility(View.VISIBLE);
        window.getView(R.id.tvquxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        LiveInfo2Activity.this,
                        KeChengJiHuoKaActivity.class);
                startActivity(intent);
                window.dismissPopupWindow();
            }
        });

        window.getView(R.id.llt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismissPopupWindow();
            }
        });

        window.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismissPopupWindow();
            }
        });
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread. The result map is
     * posted to mHandler with what = 1 for handling on the handler's thread.
     */
    private void alipay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                //alipay支付操作
                // 构造PayTask 对象
                PayTask alipay = new PayTask(LiveInfo2Activity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 启动支付子线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Buys a live course. The server gets type "live", the course id as value, and the channel as
     * choice. A paytype outside 1 to 3 sends no choice.
     */
    public void paySetmeal(int id, final int paytype) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "live");
        params.put("value", id + "");
        switch (paytype) {
            case 1:
                params.put("choice", "ali");
                break;
            case 2:
                params.put("choice", "wx");
                break;
            case 3:
                params.put("choice", "yue");
                break;
        }
        params.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));

        BaseApplication.apiService.payCourseware(params)
                .enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        try {
                            // A reply without a body makes body() null. The exception is caught
                            // below and shown as the "server busy" toast.
                            JSONObject json = new JSONObject(response.body().toString());
                            int code = json.getInt("code");
                            String msg = json.getString("msg");
                            if (200 == code) {
                                // For channel 1, data is the order string passed to Alipay.
                                String data = json.getString("data");
                                switch (paytype) {
                                    case 1:
                                        alipay(data);
                                        break;
                                    case 2:
                                        // For channel 2, the whole reply body, not just data, is
                                        // parsed into WXBean.
                                        WXBean wxBean = new Gson().fromJson(response.body().toString(), WXBean.class);
                                        WxConstants.wxpay(wxBean, 1, 1, 9);
                                        break;
                                    case 3:
                                        // Balance payment finishes here, so ownership is set
                                        // locally without reloading course details.
                                        ToastUtils.showInfo(LiveInfo2Activity.this, "预约成功");
                                        liveInfoBean.getData().setOwn(1);
                                        if (liveInfoBean.getData().getOwn() == 0) {
                                            showPrice();
                                            llgoumai.setVisibility(View.VISIBLE);
                                            tvkechengxiangqin.setSelected(true);
                                            tvdianzijiangyi.setVisibility(View.GONE);
                                            tvdianzijiangyi2.setVisibility(View.GONE);
                                            tvzhibodating.setVisibility(View.GONE);
                                            tvzhibodating2.setVisibility(View.GONE);
                                        } else {
                                            llgoumai.setVisibility(View.GONE);
                                            tvdianzijiangyi.setVisibility(View.VISIBLE);
                                            tvdianzijiangyi2.setVisibility(View.VISIBLE);
                                            tvzhibodating.setVisibility(View.VISIBLE);
                                            tvzhibodating2.setVisibility(View.GONE);
                                            tvkechengxiangqin.setVisibility(View.GONE);

                                            // With the course owned, the purchase bar and details
                                            // tab give way to handout and live-room entries, and
                                            // the chat input is shown.
                                            shouHeadView();
                                            showView();
                                            tvzhibodating.setSelected(true);
                                            lltaolunfayanshow.setVisibility(View.VISIBLE);
                                        }
                                        // Sends WXPAYLIVE with GID, CID and INTWHAT extras so
                                        // receivers of that action learn of the purchase.
                                        Intent intent = new Intent();
                                        intent.putExtra("GID", 1);
                                        intent.putExtra("CID", 1);
                                        intent.putExtra("INTWHAT", 13);
                                        intent.setAction("WXPAYLIVE");
                                        sendBroadcast(intent);
                                        break;

                                    default:
                                        break;

                                }


                            } else if (401 == code) {
                                // Code 401 is handed to DownUtil.YanZhengToken(); other non-200
                                // codes show the server's msg.
                                DownUtil.YanZhengToken();
                            } else {
                                ToastUtils.showInfo(LiveInfo2Activity.this, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showInfo(LiveInfo2Activity.this, "服务器繁忙");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        ToastUtils.showInfo(LiveInfo2Activity.this, "服务器繁忙");
                    }
                });
    }

    /**
     * 开通会员支付
     *
     * @param type
     */
    public void paySetmeal(int type) {
        // Here the channel goes in the "type" key, whereas the course purchase sends it as
        // "choice".
        Map<String, String> params = new HashMap<String, String>();

        switch (type) {
            case 1:
                params.put("type", "ali");
                break;
            case 2:
                params.put("type", "wx");
                break;
            case 3:
                params.put("type", "yue");
                break;
        }
        params.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.buyMember(params)
                .enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body().toString());
                            int code = json.getInt("code");
                            String msg = json.getString("msg");
                            if (200 == code) {
                                switch (type) {
                                    case 1:
                                        // Only Alipay reads data; WeChat parses the whole body,
                                        // and balance uses only msg.
                                        String data = json.getString("data");
                                        alipay(data);
                                        break;
                                    case 2:
                                        WXBean wxBean = new Gson().fromJson(response.body().toString(), WXBean.class);
                                        WxConstants.wxpay(wxBean, 1, 1, 4);
                                        break;
                                    case 3:
                                        ToastUtils.showInfo(msg);
                                        // Only a balance payment marks the user as a member right
                                        // away; the Alipay and WeChat cases do not change the flag
                                        // here.
                                        SharedPreferencesUtils.setIntDate("vip", 1);
                                        break;
                                }
                            } else if (401 == code) {
                                DownUtil.YanZhengToken();
                            } else {
                                ToastUtils.showInfo(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showInfo("服务器繁忙");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        ToastUtils.showInfo("服务器繁忙");
                    }
                });
    }

    @Bind(R.id.tv_price_prefix)
    TextView tvPricePrefix;
    @Bind(R.id.tv_price_suffix)
    TextView tvPriceSuffix;

    /**
     * VIP takes precedence over price. A VIP course shows the member label, and charge 0 shows the
     * free label. Only in those two cases are the prefix and suffix hidden and the text size 16.
     * Otherwise univalence is shown at size 18.
     */
    private void showPrice() {
        if (liveInfoBean.getData().getVip().intValue() == 1) {
            tvmoney.setText("会员课程");
            tvPricePrefix.setVisibility(View.INVISIBLE);
            tvPriceSuffix.setVisibility(View.INVISIBLE);
            tvmoney.setTextSize(16);
        } else if (liveInfoBean.getData().getCharge().intValue() == 0) {
            tvmoney.setText("免费课程");
            tvPricePrefix.setVisibility(View.INVISIBLE);
            tvPriceSuffix.setVisibility(View.INVISIBLE);
            tvmoney.setTextSize(16);
        } else {
            tvPricePrefix.setVisibility(View.VISIBLE);
            tvPriceSuffix.setVisibility(View.VISIBLE);
            tvmoney.setTextSize(18);
            tvmoney.setText(StringUtils.moneyDouble(liveInfoBean.getData().getUnivalence(), "#0.00"));
        }
    }

    @Bind(R.id.tvdianzijiangyi2)
    ImageView tvdianzijiangyi2;
    @Bind(R.id.tvkechengxiangqin)
    TextView tvkechengxiangqin;
    @Bind(R.id.tvmoney)
    TextView tvmoney;
    @Bind(R.id.llgoumai)
    LinearLayout llgoumai;
    @Bind(R.id.tvdianzijiangyi)
    TextView tvdianzijiangyi;
    @Bind(R.id.tvzhibodating)
    TextView tvzhibodating;
    @Bind(R.id.tvzhibodating2)
    ImageView tvzhibodating2;

    /**
     * 群聊
     *
     * @param tag_name
     * @param content
     */
    public void pushGroupChat(String tag_name, String content) {
        // Posts content to the group chat identified by tag_name.
        Map<String, String> params = new HashMap<String, String>();
        params.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        params.put("tag_name", tag_name);
        params.put("content", content);
        BaseApplication.apiService.pushGroupChat(params)
                .enqueue(new retrofit2.Callback<String>() {

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body().toString());
                            int code = json.getInt("code");
                            String msg = json.getString("msg");
                            // The input is cleared only on code 200, so text stays for a retry.
                            // Other codes and failures are silent.
                            if (200 == code) {
                                ToastUtils.showInfo(LiveInfo2Activity.this, "" + msg);
                                // The view may already be unbound when the reply arrives.
                                if (etfayan != null) {
                                    etfayan.setText(null);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });
    }

    /**
     * 直播礼物列表
     */
    public void liveFlower() {
        // The list is emptied before the request. If the request fails or returns no gifts, it
        // stays empty.
        integerList.clear();
        Map<String, String> params = new HashMap<String, String>();
        BaseApplication.apiService.liveFlower(params)
                .enqueue(new retrofit2.Callback<String>() {

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body().toString());
                            int code = json.getInt("code");
                            String msg = json.getString("msg");
                            if (200 == code) {
                                liWuBean = new Gson().fromJson(response.body().toString(), LiWuBean.class);
                                // The adapter is replaced only when at least one gift comes back;
                                // otherwise the grid keeps its current adapter.
                                if (liWuBean != null && liWuBean.getData() != null && liWuBean.getData().size() > 0) {
                                    integerList.addAll(liWuBean.getData());
                                    liWuImgAdapter = new LiWuImgAdapter(LiveInfo2Activity.this, integerList);
                                    gridviewliwu.setAdapter(liWuImgAdapter);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });
    }

}
