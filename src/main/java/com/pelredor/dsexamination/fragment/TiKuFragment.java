/*
 * Builds a question-bank screen that loads a category tree from the server, shows a one-row grid
 * of top-level categories, a one-row grid of the selected category's subjects, and a grid of
 * practice modules for the selected subject. Each selection resets the single selected state in
 * its list and cascades down to getSubjectType, which stores the subject id and name that every
 * module launch passes on. Module taps check that the module has questions and, for some, that the
 * user is logged in, before starting an activity. A membership popup offers three payment types:
 * the Alipay route runs the SDK on a worker thread and hands the result to mHandler, and a
 * broadcast receiver sets the vip flag on a payment broadcast. initView registers that receiver
 * and onDestroy unregisters it, so the two must stay paired.
 */
package com.pelredor.dsexamination.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.acyivity.KeChengJiHuoKaActivity;
import com.pelredor.dsexamination.acyivity.LoginActivity;
import com.pelredor.dsexamination.acyivity.SecretQuestionListActivity;
import com.pelredor.dsexamination.acyivity.SimulationExamActivity;
import com.pelredor.dsexamination.acyivity.TKuBannerWebActivity;
import com.pelredor.dsexamination.acyivity.TiKuDanYuanLianXiActivity;
import com.pelredor.dsexamination.acyivity.VideorImageActivityO;
import com.pelredor.dsexamination.acyivity.WrongTopicActivity;
import com.pelredor.dsexamination.adapter.TiKuTypeAAdapter;
import com.pelredor.dsexamination.adapter.TiKuTypeAdapter;
import com.pelredor.dsexamination.adapter.TiKuTypeBAdapter;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.base.BaseFragment;
import com.pelredor.dsexamination.bean.TiKuBean;
import com.pelredor.dsexamination.bean.TiKuTypeBean;
import com.pelredor.dsexamination.util.DensityUtil;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.StringUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.view.MyGridView;
import com.pelredor.dsexamination.view.popwindow.CenterPopWindow;
import com.pelredor.dsexamination.wxapi.PayResult;
import com.pelredor.dsexamination.wxapi.WXBean;
import com.pelredor.dsexamination.wxapi.WxConstants;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fields marked with Bind are injected by ButterKnife in onCreateView, so they stay null until
 * that bind call has run and must not be touched before it.
 */
public class TiKuFragment extends BaseFragment {

    @Bind(R.id.tv_title)
    LinearLayout tvTitle;
    @Bind(R.id.banner)
    MZBannerView mMZBanner;
    @Bind(R.id.gridv)
    GridView gridView;
    @Bind(R.id.gridv1)
    GridView gridView1;
    /**
     * Membership info popup, rebuilt on each tap of the membership image; its button listeners
     * dismiss this same field, so a later tap replaces the one they act on.
     */
    private CenterPopWindow window;
    @Bind(R.id.imghuiyuantequan)
    ImageView imghuiyuantequan;
    @Bind(R.id.imgxiaoshiniudao)
    ImageView imgxiaoshiniudao;

    @Bind(R.id.mygridview)
    MyGridView mygridview;
    @Bind(R.id.sl)
    ScrollView sl;
    @Bind(R.id.imgtop)
    ImageView imgtop;

    private boolean isPrepared = false;
    /**
     * Banner thumbnail URLs rebuilt from data1 on each successful category load, kept in data1
     * order so a banner page index maps straight back to the matching data1 entry.
     */
    private List<String> imgs;
    /**
     * Last parsed category response; null until the first successful load. The banner click
     * listener reads data1 from it by page index.
     */
    private TiKuBean tiKuBean;
    /**
     * Subjects of the selected top-level category. This same list instance is passed to
     * setGridView1 each time and refilled in place on every category change, so adapters built on
     * it keep seeing current data.
     */
    private List<TiKuBean.DataBean.SubjectsBean> subjectsBeanList = new ArrayList<>();
    /**
     * Modules of the current subject. tiKuTypeAdapter wraps this exact list, so it is always
     * cleared and refilled in place and the adapter notified, never reassigned. The fixed buttons
     * in onViewClicked read it by index 0 to 5.
     */
    private List<TiKuTypeBean.DataBean> dataBeanArrayList = new ArrayList<>();
    private TiKuTypeAdapter tiKuTypeAdapter;
    private TiKuTypeBean tiKuTypeBean;
    /**
     * Id of the selected subject, set by getSubjectType and sent as the subjectid extra to every
     * module activity; it stays 0 until the first subject has been chosen.
     */
    private int subjectid = 0;
    private MyBroadcastReceiver mbcr;
    /**
     * Name of the selected subject, set with subjectid and passed as the subjectname extra to the
     * exam and secret-question activities.
     */
    private String subjectname = "";
    /**
     * Payment choice in the purchase popup: 1, 2 or 3, which paySetmeal maps to the type values
     * ali, wx and yue. showbuypop resets it to 1 each time the popup opens.
     */
    private int ispay = 1;
    /**
     * Purchase popup built by showbuypop; the buy button and the payll area both dismiss it
     * through this field.
     */
    private CenterPopWindow centerPopWindow;
    /**
     * Message code the worker thread in alipay uses when it posts the payment result to mHandler;
     * handleMessage matches on it.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_xw;
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2 in alipay; PayResult reads the
                    // status code and result text from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only this branch writes the vip flag; status 8000 and every other status
                        // leave it unchanged, so a payment still being confirmed does not grant
                        // membership on the device.
                        showToast("支付成功");
                        // 支付成功后将VIP状态设置为已购买
                        SharedPreferencesUtils.setIntDate("vip",1);
                    } else {
                        // 该笔订单可能已经支付，但是没有处理成功。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回错误
                            showToast("支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        isPrepared = true;

        // Top margin equals the status bar height, pushing the title below it. The cast requires
        // tvTitle to sit in a RelativeLayout and throws ClassCastException otherwise.
        int statusBarHeight = DensityUtil.getStatusBarHeight(getActivity());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        params.topMargin = statusBarHeight;

        tvTitle.setLayoutParams(params);

        final DisplayMetrics dm1 = getResources().getDisplayMetrics();
        // Header image fills the screen width at a 2:1 ratio; for example a 1080 px wide screen
        // gives an image 540 px high.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) imgtop.getLayoutParams();
        layoutParams1.width = dm1.widthPixels;
        layoutParams1.height = dm1.widthPixels / 2;
        imgtop.setLayoutParams(layoutParams1);

        final DisplayMetrics dm2 = getResources().getDisplayMetrics();
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mMZBanner.getLayoutParams();
        layoutParams2.width = dm2.widthPixels;
        // Banner height is three sevenths of the screen width minus 20 dp. With 1080 px and a
        // density of 3 (20 dp = 60 px): (1080 - 60) * 3 / 7 = 3060 / 7 = 437 after integer
        // division. BannerViewHolder uses the same formula so each page fits the banner.
        layoutParams2.height = (dm2.widthPixels - DensityUtil.dip2px(getActivity(), 20)) * 3 / 7;
        mMZBanner.setLayoutParams(layoutParams2);

        // The page index i is used on tiKuBean.getData1(), which lines up because imgs was filled
        // from data1 in the same order.
        mMZBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                // Entries of type init, setmeal or course do nothing when tapped; any other type
                // opens TKuBannerWebActivity with the entry's value in the WZ extra.
                if (!"init".equals(tiKuBean.getData1().get(i).getType()) && !"setmeal".equals(tiKuBean.getData1().get(i).getType()) && !"course".equals(tiKuBean.getData1().get(i).getType())) {
                    startActivity(new Intent(getActivity(), TKuBannerWebActivity.class).putExtra("WZ", tiKuBean.getData1().get(i).getValue()));
                }
            }
        });
        //初始化广播
        IntentFilter reStartFilter = new IntentFilter();
        // WXPAYHUIYUAN2 is the only action MyBroadcastReceiver acts on. The receiver is registered
        // on the host activity here and removed in onDestroy.
        reStartFilter.addAction("WXPAYHUIYUAN2");
        mbcr = new MyBroadcastReceiver();
        getActivity().registerReceiver(mbcr, reStartFilter);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates the view first, then binding fills the Bind fields; initView,
        // initData and the banner calls in onPause and onResume all depend on these fields being
        // set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPause() {
        // Banner autoplay pauses while the fragment is not in the foreground and restarts in
        // onResume.
        super.onPause();
        //暂停轮播
        mMZBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        mMZBanner.start();

    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered in initView. unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered, so register and
        // unregister must happen on the same activity.
        getActivity().unregisterReceiver(mbcr);
        // Clears any payment result message still queued so handleMessage does not run for a
        // destroyed fragment.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // The module list is cleared and the adapter attached before any network result, so the
        // grid starts empty and getSubjectType later fills this same list.
        dataBeanArrayList.clear();
        tiKuTypeAdapter = new TiKuTypeAdapter(getActivity(), dataBeanArrayList);
        mygridview.setAdapter(tiKuTypeAdapter);
        mygridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A module whose total is 0 shows the notice dialog and opens nothing, which keeps
                // empty question sets out of the module screens.
                if (dataBeanArrayList.get(position).getTotal() == 0) {
                    new android.app.AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoico)
                            .setMessage("该模块正在上传题目信息中！敬请期待！")
                            .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                    return;
                }
                // Dispatch goes by the module's name string from the server, not by position; a
                // name that matches none of the six literals does nothing on tap.
                if ("单元练习".equals(dataBeanArrayList.get(position).getName())) {
                    startActivity(new Intent(getActivity(), TiKuDanYuanLianXiActivity.class).putExtra("name", "单元练习").putExtra("subjectid", subjectid));
                } else if ("真题训练".equals(dataBeanArrayList.get(position).getName())) {
                    // Only 真题训练 among the grid modules asks for login here; the others open
                    // without the check.
                    if (!SharedPreferencesUtils.getBooleanDate("login")) {
                        new android.app.AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoico)
                                .setMessage("请先登录，登录后可以查看更多内容！")
                                .setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The app-wide AppExit runs first, then LoginActivity is
                                        // started from this fragment's host activity. The same
                                        // sequence repeats in every login prompt below.
                                        BaseApplication.getApplication().AppExit();

                                        //重新启动到Activity
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        getActivity().startActivity(intent);
                                    }
                                }).create().show();
                        return;
                    }
                    // type 1 opens SimulationExamActivity as 真题训练; the imgxiaoshiniudao button
                    // opens the same activity with type 2.
                    startActivity(new Intent(getActivity(), SimulationExamActivity.class).putExtra("name", "真题训练").putExtra("subjectid", subjectid).putExtra("type", 1).putExtra("subjectname", subjectname));
                } else if ("考前密题".equals(dataBeanArrayList.get(position).getName())) {
                    startActivity(new Intent(getActivity(), SecretQuestionListActivity.class).putExtra("name", "考前密题").putExtra("subjectid", subjectid).putExtra("type", 3).putExtra("subjectname", subjectname));
                } else if ("错题排行".equals(dataBeanArrayList.get(position).getName())) {
                    startActivity(new Intent(getActivity(), WrongTopicActivity.class).putExtra("name", "错题排行").putExtra("subjectid", subjectid));
                } else if ("图片题库".equals(dataBeanArrayList.get(position).getName())) {
                    startActivity(new Intent(getActivity(), VideorImageActivityO.class).putExtra("name", "图片题库").putExtra("subjectid", subjectid).putExtra("type", 1));
                } else if ("视频题库".equals(dataBeanArrayList.get(position).getName())) {
                    startActivity(new Intent(getActivity(), VideorImageActivityO.class).putExtra("name", "视频题库").putExtra("subjectid", subjectid).putExtra("type", 2));
                }
            }
        });
        // Starts the load chain: category tree first, then, inside its callback, the modules of
        // the first subject.
        getTopicTaxonomy();
    }

    /**
     * Each of the six module buttons is tied to one fixed index of dataBeanArrayList, from 0 for
     * lldanyuanlianxi to 5 for llcuotipaihang. Each checks the list size before get, so a short or
     * empty list shows the notice instead of throwing IndexOutOfBoundsException.
     */
    @OnClick({R.id.imghuiyuantequan, R.id.lldanyuanlianxi, R.id.llzhentixunlian, R.id.lltupiantiku, R.id.llshipintiku, R.id.llcuotipaihang, R.id.llkaoqianmiti, R.id.imgxiaoshiniudao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imghuiyuantequan:
                // A new popup is built on every tap. When vip is nonzero and the user is logged
                // in, the cancel button is hidden and the confirm button gets the text 确定, so only
                // one button remains.
                window = new CenterPopWindow(getActivity(), R.layout.alertdialog_vipjs);
                window.setBackgroundDrawable(new PaintDrawable());
                if (SharedPreferencesUtils.getIntDate("vip") != 0 && SharedPreferencesUtils.getBooleanDate("login")) {
                    window.setText(R.id.tvqueding, "确定");
                    window.getView(R.id.tvquxiao).setVisibility(View.GONE);
                }
                // Confirm: a logged-out user gets the login prompt; otherwise the popup closes and
                // the purchase popup opens only while vip is still 0, so a member just sees the
                // popup close.
                window.getView(R.id.tvqueding).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!SharedPreferencesUtils.getBooleanDate("login")) {
                            new android.app.AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                                    .setMessage("请先登录，登录后可以查看更多内容！")
                                    .setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            BaseApplication.getApplication().AppExit();

                                            //重新启动到Activity
                                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                                            getActivity().startActivity(intent);
                                        }
                                    }).create().show();
                            return;
                        }
                        window.dismissPopupWindow();
                        if (SharedPreferencesUtils.getIntDate("vip") == 0 && SharedPreferencesUtils.getBooleanDate("login")) {
                            showbuypop();
                        }
                    }
                });
                // Cancel opens KeChengJiHuoKaActivity for a logged-in user and then closes the
                // popup; for members it is hidden and never reached.
                window.getView(R.id.tvquxiao).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!SharedPreferencesUtils.getBooleanDate("login")) {
                            new android.app.AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                                    .setMessage("请先登录，登录后可以查看更多内容！")
                                    .setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            BaseApplication.getApplication().AppExit();

                                            //重新启动到Activity
                                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                                            getActivity().startActivity(intent);
                                        }
                                    }).create().show();
                            return;
                        }
                        Intent intent = new Intent(getActivity(), KeChengJiHuoKaActivity.class);
                        startActivity(intent);
                        window.dismissPopupWindow();
                    }
                });
                // Taps on the llt and ll areas of the popup also close it without further action.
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
                break;
            case R.id.lldanyuanlianxi:
                // isEmpty is checked before get(0), so a list that has not loaded yet or came back
                // empty shows the notice rather than crashing.
                if (dataBeanArrayList.isEmpty() || dataBeanArrayList.get(0).getTotal() == 0) {
                    new android.app.AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoico)
                            .setMessage("该模块正在上传题目信息中！敬请期待！")
                            .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                    return;
                }
                startActivity(new Intent(getActivity(), TiKuDanYuanLianXiActivity.class).putExtra("name", "单元练习").putExtra("subjectid", subjectid));
                break;
            case R.id.llzhentixunlian:
                // size <= 1 means index 1 does not exist; the buttons below use the same pattern
                // for indices 2 to 5. This button also requires login after the module check.
                if (dataBeanArrayList.size() <= 1 || dataBeanArrayList.get(1).getTotal() == 0) {
                    new android.app.AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoico)
                            .setMessage("该模块正在上传题目信息中！敬请期待！")
                            .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                    return;
                }
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    new android.app.AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoico)
                            .setMessage("请先登录，登录后可以查看更多内容！")
                            .setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    BaseApplication.getApplication().AppExit();

                                    //重新启动到Activity
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    getActivity().startActivity(intent);
                                }
                            }).create().show();
                    return;
                }
                startActivity(new Intent(getActivity(), SimulationExamActivity.class).putExtra("name", "真题训练").putExtra("subjectid", subjectid).putExtra("type", 1).putExtra("subjectname", subjectname));
                break;
            case R.id.lltupiantiku:
                if (dataBeanArrayList.size() <= 2 || dataBeanArrayList.get(2).getTotal() == 0) {
                    new android.app.AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoico)
                            .setMessage("该模块正在上传题目信息中！敬请期待！")
                            .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                    return;
                }
                startActivity(new Intent(getActivity(), VideorImageActivityO.class).putExtra("name", "图片题库").putExtra("subjectid", subjectid).putExtra("type", 1));
                break;
            case R.id.llshipintiku:
                if (dataBeanArrayList.size() <= 3 || dataBeanArrayList.get(3).getTotal() == 0) {
                    new android.app.AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoico)
                            .setMessage("该模块正在上传题目信息中！敬请期待！")
                            .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                    return;
                }
                startActivity(new Intent(getActivity(), VideorImageActivityO.class).putExtra("name", "视频题库").putExtra("subjectid", subjectid).putExtra("type", 2));
                break;
            case R.id.llkaoqianmiti:
                if (dataBeanArrayList.size() <= 4 || dataBeanArrayList.get(4).getTotal() == 0) {
                    new android.app.AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoico)
                            .setMessage("该模块正在上传题目信息中！敬请期待！")
                            .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                    return;
                }
                startActivity(new Intent(getActivity(), SecretQuestionListActivity.class).putExtra("name", "考前密题").putExtra("subjectid", subjectid).putExtra("type", 3).putExtra("subjectname", subjectname));
                break;
            case R.id.llcuotipaihang:
                // Like llzhentixunlian, this button checks both that the module has questions and
                // that the user is logged in, in that order.
                if (dataBeanArrayList.size() <= 5 || dataBeanArrayList.get(5).getTotal() == 0) {
                    new android.app.AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoico)
                            .setMessage("该模块正在上传题目信息中！敬请期待！")
                            .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                    return;
                }
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    new android.app.AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoico)
                            .setMessage("请先登录，登录后可以查看更多内容！")
                            .setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    BaseApplication.getApplication().AppExit();

                                    //重新启动到Activity
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    getActivity().startActivity(intent);
                                }
                            }).create().show();
                    return;
                }
                startActivity(new Intent(getActivity(), WrongTopicActivity.class).putExtra("name", "错题排行").putExtra("subjectid", subjectid));
                break;
            // This button does not read the module list at all; it only requires login and then
            // opens SimulationExamActivity with type 2 and the name 考前模拟.
            case R.id.imgxiaoshiniudao:
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    new android.app.AlertDialog.Builder(getActivity()).setTitle("提示").setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！")
                            .setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    BaseApplication.getApplication().AppExit();

                                    //重新启动到Activity
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    getActivity().startActivity(intent);
                                }
                            }).create().show();
                    return;
                }
                startActivity(new Intent(getActivity(), SimulationExamActivity.class).putExtra("name", "考前模拟").putExtra("subjectid", subjectid).putExtra("type", 2).putExtra("subjectname", subjectname));
                break;
        }

    }


    /**
     * Sends an empty parameter map. The wait dialog stays up until hideWaitDialog runs in either
     * callback; when a subject exists, the chained getSubjectType request also calls
     * hideWaitDialog when it finishes.
     */
    public void getTopicTaxonomy() {
        showWaitDialog("初始化中...");
        HashMap<String, String> maps = new HashMap<>();
        BaseApplication.apiService.getTopicTaxonomy(maps).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // Retrofit returns a null body for unsuccessful HTTP responses, so toString
                    // throws here and the catch shows 服务器繁忙 and hides the dialog.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Any code other than 200 shows the server's msg and leaves the category,
                    // subject and module grids as they were.
                    if (200 == code) {
                        tiKuBean = new Gson().fromJson(response.body().toString(), TiKuBean.class);
                        if (tiKuBean != null && tiKuBean.getData() != null && tiKuBean.getData().size() > 0) {
                            // The first category is marked selected before its adapter is built so
                            // it renders highlighted; its first subject is marked the same way and
                            // that subject's modules are requested straight away.
                            tiKuBean.getData().get(0).setState(1);
                            setGridView(tiKuBean.getData());
                            subjectsBeanList.clear();
                            if (tiKuBean.getData().get(0).getSubjects() != null && tiKuBean.getData().get(0).getSubjects().size() > 0) {
                                tiKuBean.getData().get(0).getSubjects().get(0).setState(1);
                                subjectsBeanList.addAll(tiKuBean.getData().get(0).getSubjects());
                                setGridView1(subjectsBeanList);
                                getSubjectType(subjectsBeanList.get(0).getId(), subjectsBeanList.get(0).getName());
                            } else {
                                // A first category without subjects empties the subject row; the
                                // module list is left as it was on this path.
                                subjectsBeanList.clear();
                                setGridView1(subjectsBeanList);
                            }
                        }
                        // The banner is only rebuilt when data1 is non-empty; otherwise the pages
                        // from an earlier load stay in place.
                        if (tiKuBean != null && tiKuBean.getData1() != null && tiKuBean.getData1().size() > 0) {
                            imgs = new ArrayList<>();
                            for (int i = 0; i < tiKuBean.getData1().size(); i++) {
                                imgs.add(tiKuBean.getData1().get(i).getThumbnail());
                            }
                            // setPages replaces the banner pages with the thumbnails in imgs; the
                            // creator supplies a new BannerViewHolder whenever the banner asks for
                            // one.
                            mMZBanner.setPages(imgs, new MZHolderCreator<BannerViewHolder>() {
                                @Override
                                public BannerViewHolder createViewHolder() {
                                    return new BannerViewHolder();
                                }
                            });
                        }

                    } else {
                        showToast("" + msg);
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
     * 轮播图片的ViewHolder
     */
    private class BannerViewHolder implements MZViewHolder<String> {
        /**
         * Set in createView and then used by onBind, so onBind relies on createView having already
         * run on this holder.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            // Image width is the screen width minus 20 dp and its height three sevenths of that
            // width, the same height the banner gets in initView, so an image fills one page.
            final DisplayMetrics dm1 = getResources().getDisplayMetrics();
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
            layoutParams1.width = dm1.widthPixels - DensityUtil.dip2px(getActivity(), 20);
            layoutParams1.height = (dm1.widthPixels - DensityUtil.dip2px(getActivity(), 20)) * 3 / 7;
            mImageView.setLayoutParams(layoutParams1);


            return view;
        }

        /**
         * Picasso loads the thumbnail URL for this page into the image view asynchronously.
         */
        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            Picasso.with(context).load(data).into(mImageView);
        }
    }

    private void setGridView(List<TiKuBean.DataBean> tiKuBeanList) {


        // Grid width is column width times item count and numColumns equals the count, so all
        // categories sit in one row. At 1080 px each column is 1080 / 3 - 10 = 350 px, and 4
        // categories make the grid 1400 px wide, wider than the screen.
        int size = tiKuBeanList.size();
        //设置gridView布局
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        int widths = (dm.widthPixels / 3 - 10);
        // These LayoutParams are LinearLayout ones, which the parent of gridView must accept.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((widths) * size, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(widths);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);


        TiKuTypeAAdapter tiKuTypeAAdapter = new TiKuTypeAAdapter(getActivity(), tiKuBeanList);
        gridView.setAdapter(tiKuTypeAAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //用来记录当前选中的是第几条信息，也只有一个其他都为零了
                for (int i = 0; i < tiKuBeanList.size(); i++) {
                    if (i == position) {
                        tiKuBeanList.get(i).setState(1);
                    } else {
                        tiKuBeanList.get(i).setState(0);
                    }
                }

                //重新加载数据
                tiKuTypeAAdapter.notifyDataSetChanged();

                // The shared subject list is refilled from the tapped category. Every state is
                // reset to 0 and the first set to 1, because the beans keep the state left from an
                // earlier visit to that category.
                subjectsBeanList.clear();
                if (tiKuBeanList != null && tiKuBeanList.size() > 0 && tiKuBeanList.get(position).getSubjects() != null && tiKuBeanList.get(position).getSubjects().size() > 0) {
                    subjectsBeanList.addAll(tiKuBeanList.get(position).getSubjects());
                    for (int i = 0; i < subjectsBeanList.size(); i++) {
                        subjectsBeanList.get(i).setState(0);
                    }
                    subjectsBeanList.get(0).setState(1);
                    setGridView1(subjectsBeanList);
                    // Requests the first subject's modules, which also moves subjectid and
                    // subjectname to that subject.
                    getSubjectType(tiKuBeanList.get(position).getSubjects().get(0).getId(), tiKuBeanList.get(position).getSubjects().get(0).getName());

                } else {
                    subjectsBeanList.clear();
                    setGridView1(subjectsBeanList);

                    // A category without subjects also empties the module grid, so the module
                    // buttons in onViewClicked show the notice until another category is chosen.
                    dataBeanArrayList.clear();
                    tiKuTypeAdapter.notifyDataSetChanged();
                }

            }
        });
    }


    /**
     * Same single-row layout as setGridView but with columns of screen width / 3 - 30, e.g. 330 px
     * at 1080 px. A new adapter and listener are installed on each call; every caller passes
     * subjectsBeanList, so the listener works on that shared list.
     */
    private void setGridView1(List<TiKuBean.DataBean.SubjectsBean> subjectsBeans) {


        int size = subjectsBeans.size();
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        int widths = dm.widthPixels / 3 - 30;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((widths) * size, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView1.setLayoutParams(params);
        gridView1.setColumnWidth(widths);
        gridView1.setStretchMode(GridView.NO_STRETCH);
        gridView1.setNumColumns(size);


        // This local shadows the field of the same name, so notifyDataSetChanged in the listener
        // below refreshes the subject row, not the module grid.
        TiKuTypeBAdapter tiKuTypeAdapter = new TiKuTypeBAdapter(getActivity(), subjectsBeans);
        gridView1.setAdapter(tiKuTypeAdapter);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //用来记录当前选中的是第几条信息，也只有一个其他都为零了
                for (int i = 0; i < subjectsBeans.size(); i++) {
                    if (i == position) {
                        subjectsBeans.get(i).setState(1);
                    } else {
                        subjectsBeans.get(i).setState(0);
                    }
                }

                //重新加载数据
                tiKuTypeAdapter.notifyDataSetChanged();

                // Tapping any subject, including the one already selected, requests its modules
                // again and updates subjectid and subjectname.
                getSubjectType(subjectsBeans.get(position).getId(), subjectsBeans.get(position).getName());
            }
        });
    }

    /**
     * The id and name are stored before the request, so module launches already use the new
     * subject while its modules are still loading; the id is also saved under tikushardid in
     * shared preferences.
     */
    public void getSubjectType(int subjectid, String subjectname) {
        this.subjectname = subjectname;
        this.subjectid = subjectid;
        SharedPreferencesUtils.setIntDate("tikushardid", this.subjectid);
        Map<String, String> maps = new HashMap<>();
        maps.put("subject_id", "" + subjectid);
        // subject_id is sent as a decimal string built by concatenation, and api_token is read
        // from shared preferences.
        maps.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.getSubjectType(maps).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // The list is cleared on every parsed response, so a non-200 code or empty
                    // data leaves the module grid empty rather than showing the previous subject's
                    // modules.
                    dataBeanArrayList.clear();
                    if (200 == code) {
                        tiKuTypeBean = new Gson().fromJson(response.body().toString(), TiKuTypeBean.class);
                        if (tiKuTypeBean != null && tiKuTypeBean.getData() != null && tiKuTypeBean.getData().size() > 0) {
                            dataBeanArrayList.addAll(tiKuTypeBean.getData());
                        } else {
                            dataBeanArrayList.clear();
                        }
                    } else {
                        dataBeanArrayList.clear();
                        showToast("" + msg);
                    }
                    // Notifies the module adapter created in initData, which wraps this same list,
                    // so the grid redraws from the refilled data.
                    tiKuTypeAdapter.notifyDataSetChanged();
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

    //会员逻辑
    private void showbuypop() {
        // ispay goes back to 1 each time, so the first option is the default unless another row is
        // tapped.
        ispay = 1;
        centerPopWindow = new CenterPopWindow(getActivity(), R.layout.alertdialog_vippay);
        LinearLayout llZfpay = (LinearLayout) centerPopWindow.getView(R.id.ll_zfpay);
        LinearLayout payLl = (LinearLayout) centerPopWindow.getView(R.id.payll);
        LinearLayout llWxpay = (LinearLayout) centerPopWindow.getView(R.id.ll_wxpay);
        LinearLayout llYuepay = (LinearLayout) centerPopWindow.getView(R.id.ll_yuepay);
        ImageView ivZfpay = (ImageView) centerPopWindow.getView(R.id.iv_zfpay);
        ImageView ivWxpay = (ImageView) centerPopWindow.getView(R.id.iv_wxpay);
        ImageView iv_yuepay = (ImageView) centerPopWindow.getView(R.id.iv_yuepay);
        TextView tvPricebo = (TextView) centerPopWindow.getView(R.id.tvPricebo);
        TextView tvNowBuy = (TextView) centerPopWindow.getView(R.id.tvNowBuy);
        // Price text comes from vipprice in shared preferences, falling back to 9.9 formatted with
        // the pattern #0.00, which gives ￥9.90.
        tvPricebo.setText("￥" + SharedPreferencesUtils.getStringDate("vipprice", StringUtils.moneyDouble(9.9, "#0.00")));
        llZfpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ispay = 1;
                // Each option row sets ispay and shows the ok image only on its own check icon,
                // clearing the other two with resource 0.
                ivWxpay.setImageResource(0);
                iv_yuepay.setImageResource(0);
                ivZfpay.setImageResource(R.mipmap.ok);
            }
        });
        llWxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ispay = 2;
                ivWxpay.setImageResource(R.mipmap.ok);
                ivZfpay.setImageResource(0);
                iv_yuepay.setImageResource(0);
            }
        });
        llYuepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ispay = 3;
                iv_yuepay.setImageResource(R.mipmap.ok);
                ivWxpay.setImageResource(0);
                ivZfpay.setImageResource(0);
            }
        });
        tvNowBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current ispay is passed to paySetmeal and the popup closes at once; the
                // order request carries on in the background with its own wait dialog.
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
        // Tapping the payll area closes the popup without buying anything.
        payLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                centerPopWindow.dismissPopupWindow();
            }
        });
    }


    /**
     * PayTask.payV2 blocks until the payment flow ends, so it runs on a new thread; its result map
     * is posted to mHandler under SDK_PAY_FLAG and handled there.
     */
    private void alipay(String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    //购买套餐
    public void paySetmeal(final int type) {
        // type 1, 2 and 3 map to ali, wx and yue; any other value sends no type field at all.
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
        BaseApplication.apiService.buyMember(map).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // On 200 the type picks the follow-up: 1 passes the data string to alipay as
                    // order info, 2 parses the whole body into WXBean for WxConstants.wxpay, and 3
                    // shows msg and sets vip to 1 right away.
                    if (200 == code) {
                        switch (type) {
                            case 1:
                                String data = jsonObject.getString("data");
                                alipay(data);
                                break;
                            case 2:
                                WXBean wxBean = new Gson().fromJson(response.body().toString(), WXBean.class);
                                WxConstants.wxpay(wxBean, 1, 1, 5);
                                break;
                            case 3:
                                showToast(msg);
                                SharedPreferencesUtils.setIntDate("vip", 1);
                                break;
                        }
                    } else if (401 == code) {
                        // Code 401 hands off to DownUtil.YanZhengToken instead of showing a toast.
                        DownUtil.YanZhengToken();
                    } else {
                        showToast(msg);
                    }
                    // The dialog hides as soon as the order reply is handled; an Alipay payment
                    // still finishes later through mHandler.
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
     * 自定义全局广播接收器
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the WXPAYHUIYUAN2 action is handled. The success toast shows for any INTWHAT,
            // but the vip flag is set only when INTWHAT is 5.
            if ("WXPAYHUIYUAN2".equals(intent.getAction())) {
                ToastUtils.showInfo(getActivity(), "支付成功");
                // Missing extras fall back to INTWHAT 0, GID 1 and CID 1, so a broadcast without
                // INTWHAT shows the toast but does not set vip.
                int INTWHAT = intent.getIntExtra("INTWHAT", 0);
                int GID = intent.getIntExtra("GID", 1);
                int CID = intent.getIntExtra("CID", 1);
                if (5 == INTWHAT) {
                    getResources().getDrawable(R.mipmap.huiyuanhuangguanico);
                    SharedPreferencesUtils.setIntDate("vip", 1);
                }
            }
        }
    }

    @Override
    protected void lazyLoad() {

    }
}
