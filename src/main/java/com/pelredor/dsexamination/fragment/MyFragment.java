/*
 * Runs the account page: it sizes the header, reloads the user's profile on each resume and routes
 * every tap through one id switch. When the "login" preference flag is false, a tap usually shows
 * a prompt leading to LoginActivity instead. myInfo fills myInfoBean, the views and the "vip" and
 * "phone" preferences, which the click handlers, sign-in and VIP purchase then read. Buying VIP
 * goes showbuypop, then paySetmeal, then either alipay with mHandler, WxConstants.wxpay, or an
 * immediate balance update. QR scans return through onActivityResult and may lead to
 * activationCard.
 */
package com.pelredor.dsexamination.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.acyivity.CaptureZXingActivity;
import com.pelredor.dsexamination.acyivity.KaoTiscActivity;
import com.pelredor.dsexamination.acyivity.KeChengJiHuoKaActivity;
import com.pelredor.dsexamination.acyivity.KeChengJiHuoKaInfoActivity;
import com.pelredor.dsexamination.acyivity.KstjActivity;
import com.pelredor.dsexamination.acyivity.LoginActivity;
import com.pelredor.dsexamination.acyivity.MyClassActivity;
import com.pelredor.dsexamination.acyivity.MyDonwlondActivity;
import com.pelredor.dsexamination.acyivity.MyInfoActivity;
import com.pelredor.dsexamination.acyivity.MyIntegralActivity;
import com.pelredor.dsexamination.acyivity.MyLiveActivity;
import com.pelredor.dsexamination.acyivity.MyLiveListActivity;
import com.pelredor.dsexamination.acyivity.MyShopActivity;
import com.pelredor.dsexamination.acyivity.MyWalletActivity;
import com.pelredor.dsexamination.acyivity.SettingActivity;
import com.pelredor.dsexamination.acyivity.ShouQuanActivity;
import com.pelredor.dsexamination.acyivity.SystemMessagenActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.base.BaseFragment;
import com.pelredor.dsexamination.bean.ActivateTheCardBean;
import com.pelredor.dsexamination.bean.MyInfoBean;
import com.pelredor.dsexamination.chat.HXManager;
import com.pelredor.dsexamination.config.API;
import com.pelredor.dsexamination.util.DensityUtil;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.EquipmentUtil;
import com.pelredor.dsexamination.util.SDCardUtils;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.StringUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.util.Tools;
import com.pelredor.dsexamination.view.CircleImageView;
import com.pelredor.dsexamination.view.PointOutDilog;
import com.pelredor.dsexamination.view.popwindow.CenterPopWindow;
import com.pelredor.dsexamination.wxapi.PayResult;
import com.pelredor.dsexamination.wxapi.WXBean;
import com.pelredor.dsexamination.wxapi.WxConstants;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFragment extends BaseFragment {
    /**
     * Holds the builder of the last notice dialog created by showTwo.
     */
    private AlertDialog.Builder builder;
    /**
     * Set only by initView; lazyLoad returns early while it is false.
     */
    private boolean isPrepared = false;
    /**
     * Shared by most click handlers and login prompts for the Intent they are about to start; each
     * assignment overwrites the last, so it carries nothing between taps.
     */
    private Intent intent;
    @Bind(R.id.iv)
    CircleImageView iv;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvphone)
    TextView tvphone;
    @Bind(R.id.tvqiandao)
    TextView tvqiandao;
    @Bind(R.id.tvyue)
    TextView tvyue;
    @Bind(R.id.tvjifen)
    TextView tvjifen;
    @Bind(R.id.tvtimushoucang)
    TextView tvtimushoucang;
    @Bind(R.id.tvhuiyuanzhuangtainame)
    TextView tvhuiyuanzhuangtainame;
    @Bind(R.id.tvlijikaitong)
    TextView tvlijikaitong;
    /**
     * Despite its prefix this is an ImageView; onResume swaps its image according to the login
     * flag.
     */
    @Bind(R.id.tvtuichu)
    ImageView tvtuichu;
    /**
     * Last profile parsed by myInfo: null until the first response with code 200, then replaced by
     * each later one. The sign-in tap checks it for null; the profile tap passes it on as is.
     */
    private MyInfoBean myInfoBean;

    @Bind(R.id.lltop)
    LinearLayout lltop;
    /**
     * Top row that initData pushes below the status bar.
     */
    @Bind(R.id.lltoptow)
    LinearLayout lltoptow;
    /**
     * Popup opened most recently from the VIP button or after a successful sign-in. Each new popup
     * replaces this reference, and the popup's own listeners dismiss it through this field.
     */
    private CenterPopWindow window;
    /**
     * Payment-method popup built by showbuypop, held apart from window; its buttons dismiss it
     * through this field.
     */
    private CenterPopWindow centerPopWindow;

    /**
     * Layout handed to BaseFragment; it must contain every id the ViewBinder looks up, or binding
     * fails at the first missing one.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my;
    }

    /**
     * Only marks the fragment as prepared for lazyLoad.
     */
    @Override
    protected void initView() {
        isPrepared = true;
    }

    @Override
    protected void initData() {
        // Starts both the status text and the name with the non-VIP icon, the same one myInfo
        // picks when is_vip is 0, so a logged-out user or a pending request shows that state.
        Drawable drawable = getResources().getDrawable(R.mipmap.huiyuannoico);
        tvhuiyuanzhuangtainame.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        // Adds the status bar height as lltoptow's top margin so the row clears the status bar.
        // The cast requires lltoptow's parent to be a LinearLayout, since getLayoutParams returns
        // the parent's params type.
        int statusBarHeight = DensityUtil.getStatusBarHeight(getActivity());
        LinearLayout.LayoutParams paramsOne = (LinearLayout.LayoutParams) lltoptow.getLayoutParams();
        paramsOne.topMargin = statusBarHeight;
        lltoptow.setLayoutParams(paramsOne);

        // Gives lltop the full screen width and half of it as height. A 1080-pixel-wide screen
        // gives 1080×540; integer division drops the remainder, so 1081 also gives 540.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        LinearLayout.LayoutParams paramso = (LinearLayout.LayoutParams) lltop.getLayoutParams();
        paramso.width = displayMetrics.widthPixels;
        paramso.height = displayMetrics.widthPixels / 2;
        lltop.setLayoutParams(paramso);

        // Registers the receiver on the activity for the WXPAYHUIYUAN action; onDestroy must
        // unregister the same instance from the same activity, so each run of initData needs one
        // matching onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("WXPAYHUIYUAN");
        mbcr = new MyBroadcastReceiver();
        getActivity().registerReceiver(mbcr, filter);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in initData.
        getActivity().unregisterReceiver(mbcr);
        // Passing null clears every pending message, including a pay result posted by the alipay
        // thread, so mHandler does not touch views after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns early unless initView has run and the base class reports the fragment visible;
     * profile loading itself happens in onResume.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    /**
     * Each resume re-reads the login flag. Coming back from LoginActivity, or after logout,
     * therefore switches the tvtuichu image and, when logged in, starts a fresh myInfo request. A
     * logged-out resume leaves the profile texts as they were.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SharedPreferencesUtils.getBooleanDate("login")) {
            myInfo();
            tvtuichu.setImageResource(R.mipmap.tuichudengluico);
        } else {
            tvtuichu.setImageResource(R.mipmap.lijidenglu);
        }
    }

    /**
     * ButterKnife.unbind runs the binder's unbind and nulls the stored view fields once the view
     * is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Every bound view reaches this method through the ViewBinder, and the id picks the action.
     * Most cases share one shape: if the "login" preference is true they start a screen; otherwise
     * they show an AlertDialog whose button calls the application's AppExit and then starts
     * LoginActivity. A new clickable id must be added both to this annotation list and to a case.
     */
    @OnClick({R.id.imgerweimasaomiao, R.id.imgset, R.id.imgmessage, R.id.imggengduoxuanze, R.id.llyue, R.id.lljifen, R.id.lltimushoucang,
            R.id.tvyaoqing, R.id.llwodekecheng, R.id.llwodezhibo, R.id.llwodexiazai, R.id.llwodecuoti, R.id.llwodejianli, R.id.llkechengjihuo, R.id.llfenxiaozhongxin,
            R.id.llzaixiankefu, R.id.lldingdan, R.id.llyouhuiquan, R.id.llgouwuche, R.id.llliulanjilu,R.id.tvqiandao, R.id.tvtuichu, R.id.tvName, R.id.tvphone, R.id.iv, R.id.tvlijikaitong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgerweimasaomiao:           //二维码扫描
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    // RxPermissions requests the camera permission. Only a grant starts the
                    // scanner, with request code 0x5f, which onActivityResult checks; a denial
                    // shows the app's permission dialog.
                    new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(b -> {
                        if (b) {
                            startActivityForResult(new Intent(getActivity(), CaptureZXingActivity.class), 0x5f);

                        } else {
                            Tools.showPermissionDialog(getActivity(), "相机权限");
                        }

                    });
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The prompt calls AppExit first and only then starts LoginActivity
                            // from this fragment's activity; every logged-out prompt below repeats
                            // this order.
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            case R.id.imggengduoxuanze:         //更多选择
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            case R.id.imgset:           //设置
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    intent = new Intent(getActivity(), SettingActivity.class);
                    startActivity(intent);
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            case R.id.imgmessage:         //消息
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    intent = new Intent(getActivity(), SystemMessagenActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            // Avatar, name and phone fall through into one branch that opens MyInfoActivity.
            case R.id.iv:       //我的信息
            case R.id.tvName:
            case R.id.tvphone:
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    intent = new Intent(getActivity(), MyInfoActivity.class);
                    Bundle bundle = new Bundle();   //创建Bundle对象
                    // The profile goes in as a Serializable extra under "entity"; before myInfo
                    // first succeeds, myInfoBean is null and so is the extra.
                    bundle.putSerializable("entity", myInfoBean);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            case R.id.tvqiandao:
                // A sign-in request is sent only when a profile is loaded and is_sing is 0; with
                // any other is_sing, or before myInfo returns, the tap does nothing.
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    if (myInfoBean != null && myInfoBean.getData() != null) {
                        if (myInfoBean.getData().getIs_sing() == 0) {
                            signIn();
                        }
                    }

                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            case R.id.tvtuichu:
                // tvtuichu serves both ways: logged in, it asks for confirmation before logging
                // out; logged out, it goes straight to LoginActivity without a prompt.
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    PointOutDilog.dialog(getActivity(), "提示", "是否要退出当前账号？", "再想想", "退出登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Logout resets stored state: both flags become false, apitoken
                            // becomes "-1", and zhanghao and mima become empty. Then AppAllExit
                            // runs, the HXManager logout starts asynchronously, and LoginActivity
                            // opens.
                            SharedPreferencesUtils.setBooleanDate("login", false);
                            SharedPreferencesUtils.setBooleanDate("alias", false);
                            SharedPreferencesUtils.setStringDate("apitoken", "-1");
                            SharedPreferencesUtils.setStringDate("zhanghao", "");
                            SharedPreferencesUtils.setStringDate("mima", "");
                            BaseApplication.getApplication().AppAllExit();
                            HXManager.getInstance().logoutAsync();
                            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    BaseApplication.getApplication().AppExit();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.tvlijikaitong:
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    // Reads the "vip" preference written by myInfo and the payment paths rather
                    // than myInfoBean, so it works before a profile loads. A value of 0 shows the
                    // intro popup with a buy action; any other value shows the same layout as a
                    // close-only dialog.
                    if (SharedPreferencesUtils.getIntDate("vip") == 0) {
                        window = new CenterPopWindow(getActivity(), R.layout.alertdialog_vipjs);
                        window.setBackgroundDrawable(new PaintDrawable());
                        window.getView(R.id.tvqueding).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirm closes the intro popup first and then opens the
                                // payment-method popup from showbuypop.
                                window.dismissPopupWindow();
                                showbuypop();
                            }
                        });
                        // Both branches inflate alertdialog_vipjs, so the second button is shown
                        // explicitly here and hidden in the VIP branch.
                        window.getView(R.id.tvquxiao).setVisibility(View.VISIBLE);
                        window.getView(R.id.tvquxiao).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This button opens KeChengJiHuoKaActivity instead of paying; the
                                // local Intent shadows the intent field.
                                Intent intent = new Intent(getActivity(), KeChengJiHuoKaActivity.class);
                                startActivity(intent);
                                window.dismissPopupWindow();
                            }
                        });
                        // Tapping llt or ll only closes the popup.
                        window.getView(R.id.llt).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.dismissPopupWindow();
                            }
                        });
                        window.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.dismissPopupWindow();
                            }
                        });
                    } else {
                        window = new CenterPopWindow(getActivity(), R.layout.alertdialog_vipjs);
                        window.setBackgroundDrawable(new PaintDrawable());
                        window.getView(R.id.tvqueding).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.dismissPopupWindow();
                            }
                        });
                        // For a VIP, the confirm button gets new text and only closes the popup;
                        // the second button is hidden.
                        window.setText(R.id.tvqueding, "确定");
                        window.getView(R.id.tvquxiao).setVisibility(View.GONE);
                        window.getView(R.id.tvquxiao).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.dismissPopupWindow();
                            }
                        });
                        window.getView(R.id.llt).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.dismissPopupWindow();
                            }
                        });
                        window.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.dismissPopupWindow();
                            }
                        });
                    }
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            case R.id.llyue:         //余额
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    intent = new Intent(getActivity(), MyWalletActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            case R.id.lljifen:      //积分
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    intent = new Intent(getActivity(), MyIntegralActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            case R.id.lltimushoucang:       //题目收藏
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    startActivity(new Intent(getActivity(), KaoTiscActivity.class));
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            case R.id.tvyaoqing:        //邀请分享
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    // The share link appends the stored invitecode, or the literal default when
                    // none is stored, to API.SHARE_HTTP; Tools.showpopshare receives the link, two
                    // texts and the logo.
                    Tools.showpopshare(getActivity(), API.SHARE_HTTP + "shareApp?invite_code=" + SharedPreferencesUtils.getStringDate("invitecode", "szrdm"),
                            "护考通，护理类考试、学习必备神器！", "护考通", R.mipmap.logoico);
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            case R.id.llwodekecheng:        //我的课程
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    intent = new Intent(getActivity(), MyLiveActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            case R.id.llwodezhibo:      //我的直播
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    intent = new Intent(getActivity(), MyLiveListActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            case R.id.llwodexiazai:     //我的下载
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    intent = new Intent(getActivity(), MyDonwlondActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            case R.id.llwodecuoti:      //我的错题
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    startActivity(new Intent(getActivity(), KstjActivity.class));
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            case R.id.llwodejianli:     //我的简历
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    intent = new Intent(getActivity(), MyClassActivity.class);
                    // The web page address is built from the stored apitoken plus device=android
                    // and passed as the "wz" extra; the distribution case below follows the same
                    // pattern with MyShopActivity.
                    intent.putExtra("wz", "http://app.example/resume/#/?token=" + SharedPreferencesUtils.getStringDate("apitoken") + "&device=android");
                    startActivity(intent);
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            case R.id.llkechengjihuo:       //课程激活
                if(SharedPreferencesUtils.getBooleanDate("login")) {
                    startActivity(new Intent(getActivity(), KeChengJiHuoKaActivity.class));
                }else{
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            case R.id.llfenxiaozhongxin:        //分销中心
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    intent = new Intent(getActivity(), MyShopActivity.class);
                    intent.putExtra("wz", "http://app.example/distribution/#/index?token=" + SharedPreferencesUtils.getStringDate("apitoken") + "&device=android");
                    startActivity(intent);
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            case R.id.llzaixiankefu:
                // The only case without a login check; DownUtil.kefu receives the literal "user".
                DownUtil.kefu(getActivity(), "user");
                break;
            case R.id.lldingdan:        //订单
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            case R.id.llyouhuiquan:     //优惠券
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            case R.id.llgouwuche:           //购物车
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            case R.id.llliulanjilu:        //浏览记录
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！");
                    dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }).create().show();
                }
                break;
        }
    }

    /**
     * Sends device details from EquipmentUtil and SDCardUtils together with the stored token, and
     * fills the header from the reply. On Android, Retrofit delivers the callback on the main
     * thread, so the views are written directly. Code 401 goes to DownUtil.YanZhengToken; other
     * codes toast the server's msg. A null body or a missing key ends in the catch with a generic
     * toast.
     */
    public void myInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("DeviceBrand", EquipmentUtil.getDeviceBrand());       //手机品牌
        map.put("SystemModel", EquipmentUtil.getSystemModel());   //手机型号
        map.put("SystemVersion", EquipmentUtil.getSystemVersion()); //手机系统版本
        map.put("SystemDevice", EquipmentUtil.getSystemDevice());   //设备驱动名
        map.put("DeviceUser", EquipmentUtil.getDeviceUser());    //设备用户
        map.put("DeviceProduct", EquipmentUtil.getDeviceProduct());  //手机产品名
        map.put("StorageInfo", SDCardUtils.getStorageInfo(getActivity(), 0));     //手机内存大小
        map.put("RAMInfo", SDCardUtils.getRAMInfo(getActivity()));                       //运行内存大小
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("device", "android");
        // enqueue returns at once. onResume can start a second request before the first answers,
        // and whichever response arrives last leaves its values in myInfoBean and the views.
        BaseApplication.apiService.myInfo(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // body() is null for an unsuccessful HTTP status, which throws here and lands
                    // in the catch.
                    JSONObject json = new JSONObject(response.body().toString());
                    // getInt and getString throw when "code" or "msg" is missing, which also ends
                    // in the catch.
                    int code = json.getInt("code");
                    String msg = json.getString("msg");
                    if (200 == code) {
                        // The body is parsed twice: once as a JSONObject for code and msg, and
                        // again by Gson into the full MyInfoBean.
                        myInfoBean = new Gson().fromJson(response.body().toString(), MyInfoBean.class);
                        if (myInfoBean != null && myInfoBean.getData() != null) {
                            Picasso.with(getActivity()).load(myInfoBean.getData().getThumbnail()).into(iv);
                            tvName.setText(myInfoBean.getData().getUsername());
                            tvphone.setText(myInfoBean.getData().getPhone());
                            // The phone is stored before the HXManager login below reads it back
                            // from preferences.
                            SharedPreferencesUtils.setStringDate("phone", myInfoBean.getData().getPhone());
                            // The balance is formatted by StringUtils.moneyDouble with "#0.00".
                            // Points and the collection count get "" appended so setText receives
                            // a String; an int would be taken as a resource id.
                            tvyue.setText(StringUtils.moneyDouble(myInfoBean.getData().getBalance(), "#0.00"));
                            tvjifen.setText(myInfoBean.getData().getIntegral() + "");
                            tvtimushoucang.setText(myInfoBean.getData().getCollection_topic() + "");
                            // is_vip 0 selects the non-VIP icon and text, and any other value
                            // counts as VIP; tvlijikaitong is visible in both cases with a
                            // different label.
                            if (myInfoBean.getData().getIs_vip() == 0) {
                                Drawable drawable = getResources().getDrawable(R.mipmap.huiyuannoico);
                                tvhuiyuanzhuangtainame.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                tvhuiyuanzhuangtainame.setText("您是普通用户，可升级为VIP会员");
                                tvlijikaitong.setVisibility(View.VISIBLE);
                                tvlijikaitong.setText("立即开通");
                                tvName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            } else {
                                Drawable drawable = getResources().getDrawable(R.mipmap.huiyuanhuangguanico);
                                tvhuiyuanzhuangtainame.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                tvhuiyuanzhuangtainame.setText("您已是VIP会员，可享受更多会员特权");
                                tvlijikaitong.setVisibility(View.VISIBLE);
                                tvlijikaitong.setText("查看权益");
                                tvName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            }
                            // Mirrors the check in the tvqiandao click: 0 leaves the sign-in label
                            // tappable, any other value shows the already-signed-in text.
                            if (myInfoBean.getData().getIs_sing() == 0) {
                                tvqiandao.setText("签到领积分");
                            } else {
                                tvqiandao.setText("今日已签到");
                            }
                            // This stored value is what the tvlijikaitong click reads.
                            SharedPreferencesUtils.setIntDate("vip", myInfoBean.getData().getIs_vip());
                        }
                        // Runs on every code 200, even when data was null; in that case it uses
                        // whatever phone an earlier call stored.
                        HXManager.getInstance().login(SharedPreferencesUtils.getStringDate("phone"), "CHAT_PASSWORD");
                    } else if (401 == code) {
                        DownUtil.YanZhengToken();
                    } else {
                        showToast(msg + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network failure gets a toast only; the views keep their previous values.
                showToast("服务器繁忙,请求失败");
            }
        });
    }

    /**
     * Posts only the token. On 200 it marks the label and the cached profile as signed in,
     * requests a fresh profile, and shows the item_pop_qiandao popup, whose two areas each dismiss
     * it. The only caller is the tvqiandao click, which first checks that myInfoBean and its data
     * are non-null, so the setIs_sing call can dereference them.
     */
    public void signIn() {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.signIn(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body().toString());
                    int code = json.getInt("code");
                    String msg = json.getString("msg");
                    if (200 == code) {
                        tvqiandao.setText("今日已签到");
                        // Marking the cached bean stops a second tap from sending another request
                        // before the refreshed profile arrives.
                        myInfoBean.getData().setIs_sing(1);
                        if (SharedPreferencesUtils.getBooleanDate("login")) {
                            myInfo();
                        }
                        // Reuses the window field, replacing any VIP popup reference held there.
                        window = new CenterPopWindow(getActivity(), R.layout.item_pop_qiandao);
                        window.setOnClickListener(R.id.ivqiandao, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.dismissPopupWindow();
                            }
                        });
                        window.setOnClickListener(R.id.llshow, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.dismissPopupWindow();
                            }
                        });
                    } else if (401 == code) {
                        // Token rejection and other errors follow the same pattern as in myInfo.
                        DownUtil.YanZhengToken();
                    } else {
                        showToast(msg + "");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙,请求失败");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's request code with non-null data is handled; a null extras bundle
        // returns without feedback.
        if (requestCode == 0x5f && data != null) {         //二维码扫描
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 carries the decoded text under result_string; 2 shows the
            // decode-failure toast; any other value is ignored.
            if (bundle.getInt("result_type") == 1) {        //解析成功
                String resultString = bundle.getString("result_string");
                // Card links are split on "?code=". There must be exactly two parts, and the first
                // with "?code=" added back must equal the card prefix. Example: the prefix
                // followed by AB12 yields the prefix base and AB12, and AB12 goes to
                // activationCard. A second "?code=" yields three parts, and an empty code yields
                // one because split drops trailing empty strings; both show the error toast.
                if (Tools.countStr(resultString, "http://card.example/cac?code=")) {
                    String[] senStrs = resultString.split("\\?code=");
                    if (2 == senStrs.length) {
                        String nava1 = senStrs[0] + "?code=";
                        if (nava1.equals("http://card.example/cac?code=")) {
                            activationCard(senStrs[1]);
                        } else {
                            Toast.makeText(getActivity(), "改二维码信息有误", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "改二维码信息有误", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Texts starting with "mok_" open ShouQuanActivity with the whole text as
                    // "strkey", but only when logged in; any other text gets the error toast.
                    if (resultString.startsWith("mok_")) {
                        if (SharedPreferencesUtils.getBooleanDate("login")) {
                            startActivity(new Intent(getActivity(), ShouQuanActivity.class).putExtra("strkey", resultString));
                        }else {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                                    .setMessage("请先登录，登录后可以查看更多内容！");
                            dialog.setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    BaseApplication.getApplication().AppExit();
                                    // A local Intent here, so the intent field is left untouched.
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    getActivity().startActivity(intent);
                                }
                            }).create().show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "改二维码信息有误", Toast.LENGTH_LONG).show();
                    }
                }
            } else if (bundle.getInt("result_type") == 2) {        //解析失败
                Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds the payment-method popup. ispay is reset to 1 on each open, and each row sets ispay
     * to 1, 2 or 3, puts the ok mark on its own image and clears the other two with resource 0.
     * tvNowBuy passes the current ispay to paySetmeal and then closes the popup; payll only closes
     * it.
     */
    private void showbuypop() {
        ispay = 1;
        centerPopWindow = new CenterPopWindow(getActivity(), R.layout.alertdialog_vippay);
        LinearLayout llZfpay = (LinearLayout) centerPopWindow.getView(R.id.ll_zfpay);
        LinearLayout llPay = (LinearLayout) centerPopWindow.getView(R.id.payll);
        LinearLayout llWxpay = (LinearLayout) centerPopWindow.getView(R.id.ll_wxpay);
        LinearLayout llYuepay = (LinearLayout) centerPopWindow.getView(R.id.ll_yuepay);
        ImageView ivZfpay = (ImageView) centerPopWindow.getView(R.id.iv_zfpay);
        ImageView ivWxpay = (ImageView) centerPopWindow.getView(R.id.iv_wxpay);
        ImageView iv_yuepay = (ImageView) centerPopWindow.getView(R.id.iv_yuepay);
        TextView tvPricebo = (TextView) centerPopWindow.getView(R.id.tvPricebo);
        TextView tvNowBuy = (TextView) centerPopWindow.getView(R.id.tvNowBuy);
        // The price comes from the "vipprice" preference, falling back to 9.90 formatted with
        // "#0.00".
        tvPricebo.setText("￥" + SharedPreferencesUtils.getStringDate("vipprice", StringUtils.moneyDouble(9.90, "#0.00")));
        llZfpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ispay = 1;
                ivWxpay.setImageResource(0);
                iv_yuepay.setImageResource(0);
                ivZfpay.setImageResource(R.mipmap.ok);
            }
        });
        llWxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ispay = 2;
                ivWxpay.setImageResource(R.mipmap.ok);
                ivZfpay.setImageResource(0);
                iv_yuepay.setImageResource(0);
            }
        });
        llYuepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ispay = 3;
                iv_yuepay.setImageResource(R.mipmap.ok);
                ivWxpay.setImageResource(0);
                ivZfpay.setImageResource(0);
            }
        });
        tvNowBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ispay == 1) {
                    paySetmeal(ispay);
                } else if (ispay == 3) {
                    paySetmeal(ispay);
                } else {
                    paySetmeal(ispay);
                }
                // The popup closes right after the order request starts; the result is shown
                // through paySetmeal's wait dialog and toasts.
                centerPopWindow.dismissPopupWindow();
            }
        });
        llPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
            }
        });
    }

    /**
     * Payment method chosen in the popup; paySetmeal maps 1 to "ali", 2 to "wx" and 3 to "yue".
     */
    private int ispay = 1;

    /**
     * Made with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. alipay posts the SDK result here from its worker thread so the view
     * updates run on that looper. Only SDK_PAY_FLAG messages are handled.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the Map returned by payV2; PayResult wraps it so resultStatus can be
                // read.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Status "9000" switches the header to VIP and stores vip 1 locally without asking
                // the server; "8000" and every other status only show a toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    showToast("支付成功");
                    Drawable drawable = getResources().getDrawable(R.mipmap.huiyuanhuangguanico);
                    tvhuiyuanzhuangtainame.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tvhuiyuanzhuangtainame.setText("您已是VIP会员，可享受更多会员特权");
                    tvlijikaitong.setVisibility(View.VISIBLE);
                    tvlijikaitong.setText("查看权益");
                    tvName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    SharedPreferencesUtils.setIntDate("vip", 1);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    showToast("支付结果确认中");
                } else {
                    showToast("支付失败");
                }
            }
        }
    };
    /**
     * Message tag shared by alipay, which sets it, and mHandler, which checks it.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created and registered in initData, unregistered in onDestroy.
     */
    private MyBroadcastReceiver mbcr;

    /**
     * PayTask.payV2 blocks until the payment flow ends, so it runs on a new thread. Its result map
     * goes back through mHandler instead of touching views from that thread.
     */
    private void alipay(final String sign) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(sign, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Shows a wait dialog, asks the server to create a VIP order for the chosen method, and hides
     * the dialog on every path: success, error code, exception or failure. A type outside 1 to 3
     * sends the request with no "type" key.
     */
    public void paySetmeal(final int type) {
        showWaitDialog("初始化中...");
        Map<String, String> map = new HashMap<>();
        switch (type) {
            case 1:
                map.put("type", "ali");
                break;
            case 2:
                map.put("type", "wx");
                break;
            case 3:
                map.put("type", "yue");
                break;
        }
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.buyMember(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body().toString());
                    int code = json.getInt("code");
                    String msg = json.getString("msg");
                    if (200 == code) {
                        // On 200 the type decides the next step. For 1, the "data" string is
                        // handed to alipay. For 2, the whole body is parsed into a WXBean for
                        // WxConstants.wxpay. For 3, no client payment step follows: the header
                        // switches to VIP at once and vip 1 is stored.
                        switch (type) {
                            case 1:
                                String data = json.getString("data");
                                alipay(data);
                                break;
                            case 2:
                                WxConstants.wxpay(new Gson().fromJson(response.body().toString(), WXBean.class), 1, 1, 4);
                                break;
                            case 3:
                                showToast(msg);
                                Drawable drawable = getResources().getDrawable(R.mipmap.huiyuanhuangguanico);
                                tvhuiyuanzhuangtainame.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                tvhuiyuanzhuangtainame.setText("您已是VIP会员，可享受更多会员特权");
                                tvlijikaitong.setVisibility(View.VISIBLE);
                                tvlijikaitong.setText("查看权益");
                                tvName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                SharedPreferencesUtils.setIntDate("vip", 1);
                                break;
                        }
                    } else if (401 == code) {
                        DownUtil.YanZhengToken();
                    } else {
                        showToast(msg);
                    }
                    // Placed after the branches, so it also runs for the 401 and error-code paths.
                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                    hideWaitDialog();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙");
                hideWaitDialog();
            }
        });
    }

    /**
     * Sends the scanned card code with the token. On 200 the parsed ActivateTheCardBean goes as
     * "entity" to KeChengJiHuoKaInfoActivity. Errors are handled as in paySetmeal, and the wait
     * dialog is hidden on every path.
     */
    public void activationCard(final String s) {
        showWaitDialog("提交数据中..");
        Map<String, String> map = new HashMap<>();
        map.put("code", s);
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.getActivationInfo(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body().toString());
                    int code = json.getInt("code");
                    String msg = json.getString("msg");
                    if (200 == code) {
                        ActivateTheCardBean activateTheCardBean = new Gson().fromJson(response.body().toString(), ActivateTheCardBean.class);
                        Bundle bundle = new Bundle();   //创建Bundle对象
                        bundle.putSerializable("entity", activateTheCardBean);
                        startActivity(new Intent(getActivity(), KeChengJiHuoKaInfoActivity.class).putExtras(bundle));
                    } else if (401 == code) {
                        DownUtil.YanZhengToken();
                    } else {
                        showToast(msg + "");
                    }
                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                    hideWaitDialog();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙");
                hideWaitDialog();
            }
        });
    }

    /**
     * Shows a one-button notice dialog and keeps its builder in the builder field.
     */
    private void showTwo() {
        builder = new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("该功能暂未开放！").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * Handles the WXPAYHUIYUAN broadcast registered in initData. It shows a toast first, then
     * refreshes the profile only when INTWHAT is 4 and the user is logged in, so the VIP state
     * then comes from the server.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("WXPAYHUIYUAN".equals(intent.getAction())) {
                ToastUtils.showInfo(getActivity(), "支付成功");
                // INTWHAT defaults to 0 when absent, which skips the refresh; GID and CID default
                // to 1.
                int intwhat = intent.getIntExtra("INTWHAT", 0);
                int gid = intent.getIntExtra("GID", 1);
                int cid = intent.getIntExtra("CID", 1);
                if (4 == intwhat) {
                    if (SharedPreferencesUtils.getBooleanDate("login")) {
                        myInfo();
                    }
                }
            }
        }
    }

}
