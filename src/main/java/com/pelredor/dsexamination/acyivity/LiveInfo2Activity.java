/*
 * Runs the screen for one live course: it loads the course with its grouped sections, then for
 * each section decides whether to play the live stream, open a replay or ask for purchase. Around
 * the player it runs chat, gifts, quizzes, sign-in, moderation and payment. Server calls go
 * through BaseApplication.apiService with the stored api_token. Their callbacks fill shared fields
 * (liveInfoBean, sid, gpos, cpos, own, selbl, liveid) that later taps read, so most buttons do
 * little until getStage has answered. Live-room events arrive as broadcasts. MyBroadcastReceiver
 * turns them into chat rows, mute changes, stream switches, sign-in prompts and quiz popups, the
 * last delayed through mHandler. mHandler also handles the push-tag join, a 60-second list
 * refresh, quiz-list taps and Alipay results.
 */
package com.pelredor.dsexamination.acyivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import com.alipay.sdk.app.PayTask;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.FaYandapter;
import com.pelredor.dsexamination.adapter.LiWuImgAdapter;
import com.pelredor.dsexamination.adapter.MyExtendableListViewCAdapter;
import com.pelredor.dsexamination.adapter.TextCAdapter;
import com.pelredor.dsexamination.adapter.TextListBAdapter;
import com.pelredor.dsexamination.adapter.ZaiXianDaTiAdapter;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.Answer;
import com.pelredor.dsexamination.bean.DaTiTongJiBean;
import com.pelredor.dsexamination.bean.FaYanBean;
import com.pelredor.dsexamination.bean.LiWuBean;
import com.pelredor.dsexamination.bean.LiveDATiBean;
import com.pelredor.dsexamination.bean.LiveInfoBean;
import com.pelredor.dsexamination.bean.MyInfoBean;
import com.pelredor.dsexamination.bean.QiangDaBean;
import com.pelredor.dsexamination.bean.ZaiXianDaTiListBean;
import com.pelredor.dsexamination.bean.ZhiBoQianDaoBean;
import com.pelredor.dsexamination.chat.HXManager;
import com.pelredor.dsexamination.config.API;
import com.pelredor.dsexamination.dialog.CancelOrConfirmDialog;
import com.pelredor.dsexamination.dialog.ImageDownloadDialog;
import com.pelredor.dsexamination.dialog.LoadingDialog;
import com.pelredor.dsexamination.dialog.ShareDialog;
import com.pelredor.dsexamination.util.BitmapUtil;
import com.pelredor.dsexamination.util.DateUtils;
import com.pelredor.dsexamination.util.DensityUtil;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.EquipmentUtil;
import com.pelredor.dsexamination.util.RoundTransform;
import com.pelredor.dsexamination.util.SDCardUtils;
import com.pelredor.dsexamination.util.ShareUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.StringUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.util.Tools;
import com.pelredor.dsexamination.view.CircleImageView;
import com.pelredor.dsexamination.view.CircularStatisticsView;
import com.pelredor.dsexamination.view.JzvdStdSpeedLive;
import com.pelredor.dsexamination.view.MyIJKMediaSystem;
import com.pelredor.dsexamination.view.popwindow.CenterPopWindow;
import com.pelredor.dsexamination.wxapi.PayResult;
import com.pelredor.dsexamination.wxapi.WXBean;
import com.pelredor.dsexamination.wxapi.WxConstants;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;
import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 直播课程详情页面
 */
public class LiveInfo2Activity extends AppCompatActivity {
    @Bind(R.id.videoplayer)
    JzvdStdSpeedLive myJzvdStd;
    @Bind(R.id.lvtaolunfayan)
    ListView lvtaolunfayan;

    /**
     * Read by MyBroadcastReceiver, which drops every live-room message while this is 0. It is set
     * from getStage, from the purchase and free-section branches of the play paths, and after a
     * successful payment.
     */
    private int own = 0;//是否已经购买  1是已经购买 0是没有购买
    /**
     * Pivot in pixels for the sign-in icon's scale and rotate animations. It is half of what
     * DensityUtil.dip2px returns for 100, so a result of 300 gives 150; it is set once in
     * onCreate.
     */
    private int kongjiankuandu = 0;
    /**
     * Id of the section currently played live, -1 until one starts. Quiz popups, sign-in lookups,
     * source switching, the delay and end-class requests and the "qiandao" messages all match
     * against it.
     */
    private int sid = -1;
    @Bind(R.id.imgkechengxiangqing)//课程详情图片
            ImageView imgkechengxiangqing;

    @Bind(R.id.tvmulu)//目录
            TextView tvmulu;
    @Bind(R.id.imgPlay)
            ImageView imgPlay;
    @Bind(R.id.imgplayvideo)
            ImageView imgplayvideo;
    @Bind(R.id.tvKeChengName)
    TextView tvKeChengName;
    @Bind(R.id.tvLAoShiJieShao)//老师介绍
            TextView tvLAoShiJieShao;
    @Bind(R.id.tv_price_prefix)
            TextView tvPricePrefix;
    @Bind(R.id.tv_price_suffix)
            TextView tvPriceSuffix;
    /**
     * Gift choices shown in the grid. liveFlower fills it, the grid tap leaves one entry with
     * state 1, and the give button sends that entry's id.
     */
    private List<LiWuBean.DataBean> integerList = new ArrayList<>();
    @Bind(R.id.tvliwunum)
    TextView tvliwunum;//礼物数量
    @Bind(R.id.tvrenshu)
    TextView tvrenshu;
    @Bind(R.id.tvmoney)
    TextView tvmoney;
    @Bind(R.id.tvfayanfasong)
    TextView tvfayanfasong;

    /**
     * 0 while the teacher introduction is collapsed to one line, 1 while it is expanded;
     * tvzhankaiorclose flips it.
     */
    private int zhankai = 0;
    @Bind(R.id.tvjiage)//价格
            TextView tvjiage;
    @Bind(R.id.llgoumai)//立即购买
            LinearLayout llgoumai;
    /**
     * Pulsing animation on the sign-in icon. It is rebuilt each time a section with a positive
     * qiandao starts or a sign-in message arrives, and sigingo clears it from the view after a
     * successful sign-in.
     */
    private AnimationSet setAnimation;//动画
    @Bind(R.id.gridviewliwu)
            GridView gridviewliwu;
    @Bind(R.id.livemessage)//留言按钮
            ImageView livemessage;
    @Bind(R.id.liveliwu)//礼物按钮
            ImageView liveliwu;
    @Bind(R.id.livefenxiang)//分享按钮
            ImageView livefenxiang;
    @Bind(R.id.livefayanzhanshi)//全部发言栏
            ListView livefayanzhanshi;
    @Bind(R.id.livejianyan)
            ImageView livejianyan;
    @Bind(R.id.imgZiLiao)//资料按钮
            ImageView imgZiLiao;
    @Bind(R.id.tvziliao)//资料页面
            TextView tvziliao;
    @Bind(R.id.imgfengxiang)//视频页面分享
            ImageView imgfengxiang;
    @Bind(R.id.imgquantijinyan)//全体禁言
            ImageView imgquantijinyan;
    @Bind(R.id.tvzhankaiorclose)//展开或者关闭
            TextView tvzhankaiorclose;
    @Bind(R.id.lldongtaixianshi)//动态显示信息
            LinearLayout lldongtaixianshi;
    @Bind(R.id.imgqiandaodaka)//签到打卡
            ImageView imgqiandaodaka;
    @Bind(R.id.imgqiehuanxianlu)
            ImageView imgqiehuanxianlu;
    @Bind(R.id.liveqiehuanshipinyuan)//品质切换
            ImageView liveqiehuanshipinyuan;
    @Bind(R.id.llgengduocaozuo)//更多按钮
            LinearLayout llgengduocaozuo;
    @Bind(R.id.imgqiandaodakaquanping)//全屏幕打卡
            ImageView imgqiandaodakaquanping;
    @Bind(R.id.full)//全屏幕
            ImageView fullscreen1;
    @Bind(R.id.rlvideo)
    RelativeLayout rlvideo;
    @Bind(R.id.etfayan)
    EditText etfayan;
    @Bind(R.id.tvzaixianqiangda)//在线抢答
            TextView tvzaixianqiangda;
    @Bind(R.id.llliwushow)//礼物显示
            LinearLayout llliwushow;
    @Bind(R.id.tvweidati)//未达
            TextView tvweidati;
    @Bind(R.id.tvyidati)//已达
            TextView tvyidati;
    @Bind(R.id.tvquanbuti)//全部提
            TextView tvquanbuti;
    @Bind(R.id.listzaixiandati)//抢答列表
            ListView listzaixiandati;
    @Bind(R.id.listdongtaixianshi)//动态显示列表
            ListView listdongtaixianshi;
    @Bind(R.id.tvzaixiandatishow)//在线动态列表显示
            TextView tvzaixiandatishow;
    @Bind(R.id.tvdatizongrenshu)//答题总人数
            TextView tvdatizongrenshu;
    @Bind(R.id.llshow)
            RelativeLayout rlshow;
    @Bind(R.id.lltaolunfayanshow)
            RelativeLayout lltaolunfayanshow;
    @Bind(R.id.llzaixiandati)//在线答题
            LinearLayout llzaixiandati;
    @Bind(R.id.expend_list)
    ExpandableListView expandableListView;
    @Bind(R.id.tvkechengxiangqin)
    TextView tvkechengxiangqin;
    /**
     * Settings of the handout WebView, configured once in onCreate before any PDF URL is loaded.
     */
    private WebSettings settings;

    @Bind(R.id.tvjifen)
    TextView tvjifen;
    @Bind(R.id.tvLaoShiName)
            TextView tvLaoShiName;
    @Bind(R.id.tvlaoshiname)//老师名称
            TextView tvlaoshiname;
    @Bind(R.id.tvdatiduirenshu)
    TextView tvdatiduirenshu;//答题对人数
    @Bind(R.id.tvzhibodating)//直播大厅
            TextView tvzhibodating;
    @Bind(R.id.tvzhibodating2)//直播大厅
            ImageView tvzhibodating2;
    @Bind(R.id.tvdianzijiangyi)//电子讲义
            TextView tvdianzijiangyi;
    @Bind(R.id.tvdianzijiangyi2)//电子讲义
            ImageView tvdianzijiangyi2;
    @Bind(R.id.wvkechengjiangyishow)//课程讲义
            WebView wvkechengjiangyishow;
    @Bind(R.id.tvzhiboshijianzhanshi)//直播时间显示
            TextView tvzhiboshijianzhanshi;

    /**
     * The six option bars of the quiz statistics popup, A to F. They are looked up again each time
     * showDaTiQingKuang builds a new popup.
     */
    private ProgressBar progress_bar_a;
    private ProgressBar progress_bar_b;
    private ProgressBar progress_bar_c;
    private ProgressBar progress_bar_d;
    private ProgressBar progress_bar_e;
    private ProgressBar progress_bar_f;
    @Bind(R.id.rlfengxiang)//分享
            RelativeLayout rlfengxiang;
    @Bind(R.id.imgLaoShiTouXiang)
            CircleImageView imgLaoShiTouXiang;
    @Bind(R.id.imglaoshi)
            CircleImageView imglaoshi;
    /**
     * Adapter over stringList, the running feed of answer texts that "liveqiangda" messages append
     * while a question is open.
     */
    private TextCAdapter textCAdapter;
    /**
     * Full question list from the last liveGetTi reply. The three filter tabs rebuild dataBeanList
     * from it, and case 10000 marks its entries as sent.
     */
    private ZaiXianDaTiListBean zaiXianDaTiListBean;
    private ZaiXianDaTiAdapter zaiXianDaTiAdapter;

    /**
     * Shared by the quiz popup, both payment pickers, the stats popup and the admin dialogs. Each
     * new popup replaces the reference, and their listeners read the field when tapped, so they
     * act on whichever popup was created last.
     */
    private CenterPopWindow centerPopWindow;
    /**
     * The membership information popup built by showVipByPop.
     */
    private CenterPopWindow window;
    /**
     * Countdown of the quiz popup currently shown. It is cancelled on submit, before a new
     * question and in onDestroy.
     */
    private VerifyCodeTimer timer_big;

    /**
     * Handler what for a quiz question that arrives in a "tuiti" message.
     */
    private static final int LIVETI = 2;//定义一个全局常量
    /**
     * Handler what for the result map that alipay posts from its worker thread. It only has to
     * differ from the other codes switched on here: 2, 1001, 10000 and 123456.
     */
    private static final int SDK_PAY_FLAG = 1;
    private FaYandapter faYandapter;

    /**
     * Limits the quiz popup's answer time. Each tick rewrites the submit button's label with the
     * seconds left; when it finishes, the popup closes without sending an answer.
     */
    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            //millisInFuture:时间总长（毫秒），countDownInterval:单位时间（毫秒）
            super(millisInFuture, countDownInterval);
        }

        /**
         * l / 1000 truncates, so 20999 ms left shows as 20s. Nothing is written once no popup
         * reference exists.
         */
        @Override//计时过程
        public void onTick(long l) {
            if (centerPopWindow != null)
                centerPopWindow.setText(R.id.tvlivetijiao, "立即提交" + l / 1000 + "s");
        }

        /**
         * Closing here sends nothing; only the submit button calls liveTiJiaoDaTi, so letting the
         * timer run out means no answer is recorded.
         */
        @Override//计时完毕时触发
        public void onFinish() {
            if (centerPopWindow != null)
                centerPopWindow.dismissPopupWindow();//关闭对话框
        }
    }

    /**
     * Handler what for joining the room's push tag. It is sent once from onCreate with the stored
     * tag string as obj.
     */
    private static final int MSG_SET_TAGS = 1001;//设置1001

    /**
     * Created while the activity is constructed on the UI thread, so every case below runs there
     * and may touch views. The Alipay worker thread reaches the UI only by posting here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Joins the push tag for this room, tells the server the user entered with type
                // "1", and starts the 60-second cycle of what 123456. This is the only place that
                // cycle begins.
                case MSG_SET_TAGS:
                    Set<String> tagSet = new HashSet<String>();
                    tagSet.add((String) msg.obj);
                    // The 2 is the sequence number JPush hands back with this call's result;
                    // onDestroy uses 3 for the matching deleteTags, so the two results can be told
                    // apart.
                    JPushInterface.setTags(getApplicationContext(), 2, tagSet);
                    LiveInOut("live" + id, "1", id + "");//进直播间
                    //------心跳时间--------------//
                    mHandler.sendEmptyMessageDelayed(123456, 60000);//60秒一次发送动态获取通道
                    break;
                // Shows a question the teacher pushed; it arrives 5 s after a "tuiti" message, and
                // only for non-admins. A landscape screen is first put back to portrait with the
                // 200 dp video frame, so the popup opens over the normal layout.
                case LIVETI:
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        rlshow.setVisibility(View.VISIBLE);
                        livemessage.setVisibility(View.GONE);
                        liveliwu.setVisibility(View.GONE);
                        livefenxiang.setVisibility(View.GONE);
                        livefayanzhanshi.setVisibility(View.GONE);
                        liveqiehuanshipinyuan.setVisibility(View.GONE);
                        livejianyan.setVisibility(View.GONE);
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlvideo.getLayoutParams(); //取控件当前的布局参数
                        linearParams.width = dm.widthPixels;// 控件的宽,强制改为dm.widthPixels
                        linearParams.height = DensityUtil.dip2px(LiveInfo2Activity.this, 200);// 控件的高强制设置
                        rlvideo.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        //退出全屏显示
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    // obj is the JSON text from the message's from field. A question whose id is
                    // not sid is dropped, so questions meant for another section never pop up
                    // here.
                    String data = String.valueOf(msg.obj);
                    LiveDATiBean liveDATiBean = new Gson().fromJson(data,LiveDATiBean.class);
                    if (liveDATiBean == null) return;
                    if (liveDATiBean.getId() != sid) return;//id不等于那么久不往下走
                    // Empty options are skipped, so the list has one row per filled option in
                    // order 1 to 6. Each Answer gets the correct-answer string, 0 as its selection
                    // mark and 0 for its last value.
                    List<Answer> answerList = new ArrayList<>();
                    if (!TextUtils.isEmpty(liveDATiBean.getTi().getOption1())) {
                        //----------答题---------//
                        answerList.add(new Answer(liveDATiBean.getTi().getAnswer(), liveDATiBean.getTi().getOption1(), 0, 0));
                    }
                    if (!TextUtils.isEmpty(liveDATiBean.getTi().getOption2())) {
                        //----------答题---------//
                        answerList.add(new Answer(liveDATiBean.getTi().getAnswer(), liveDATiBean.getTi().getOption2(), 0, 0));
                    }
                    if (!TextUtils.isEmpty(liveDATiBean.getTi().getOption3())) {
                        //----------答题---------//
                        answerList.add(new Answer(liveDATiBean.getTi().getAnswer(), liveDATiBean.getTi().getOption3(), 0, 0));
                    }
                    if (!TextUtils.isEmpty(liveDATiBean.getTi().getOption4())) {
                        //----------答题---------//
                        answerList.add(new Answer(liveDATiBean.getTi().getAnswer(), liveDATiBean.getTi().getOption4(), 0, 0));
                    }
                    if (!TextUtils.isEmpty(liveDATiBean.getTi().getOption5())) {
                        //----------答题---------//
                        answerList.add(new Answer(liveDATiBean.getTi().getAnswer(), liveDATiBean.getTi().getOption5(), 0, 0));
                    }
                    if (!TextUtils.isEmpty(liveDATiBean.getTi().getOption6())) {
                        //----------答题---------//
                        answerList.add(new Answer(liveDATiBean.getTi().getAnswer(), liveDATiBean.getTi().getOption6(), 0, 0));
                    }

                    // Cleared only after the rows are built, so each row keeps the correct answer
                    // while the answer to submit starts empty. Submitting without tapping a row
                    // therefore sends an empty answer.
                    liveDATiBean.getTi().setAnswer("");
                    TextListBAdapter textListBAdapter = new TextListBAdapter(LiveInfo2Activity.this, answerList, 0);
                    //---------设置弹窗-------//
                    if (centerPopWindow != null)
                        centerPopWindow.dismissPopupWindow();//关闭对话框
                    centerPopWindow = new CenterPopWindow(LiveInfo2Activity.this, R.layout.alertdialog_live);
                    //-----------配置数据---------//
                    centerPopWindow.setListAdapter(R.id.mlist, textListBAdapter);
                    centerPopWindow.setText(R.id.tvTi, liveDATiBean.getTi().getTitle());
                    // Submitting closes the popup and cancels the countdown before sending, so
                    // onFinish cannot run afterwards for this question.
                    centerPopWindow.setOnClickListener(R.id.tvlivetijiao, new View.OnClickListener() {//点击确定
                        @Override
                        public void onClick(View view) {
                            if (centerPopWindow != null)
                                centerPopWindow.dismissPopupWindow();
                            if (timer_big != null)
                                timer_big.cancel();
                            liveTiJiaoDaTi(String.valueOf(liveDATiBean.getTi().getId()), liveDATiBean.getTi().getAnswer());
                        }
                    });

                    // Marks the tapped row with its 1-based number and every other row with 0,
                    // then stores the same number as the answer. Tapping the row at pos 2 stores
                    // "3"; tapping another row replaces it.
                    centerPopWindow.setItemListener(R.id.mlist, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                            //----------选择答案--------//
                            for (int i = 0; i < answerList.size(); i++) {
                                if (pos == i) {
                                    answerList.get(i).setQd_id(i + 1);
                                } else {
                                    answerList.get(i).setQd_id(0);
                                }
                            }
                            liveDATiBean.getTi().setAnswer(String.valueOf(pos + 1));
                            textListBAdapter.notifyDataSetChanged();
                        }
                    });
                    // A countdown left from an earlier question is cancelled, so two timers never
                    // relabel the same button. 21000 ms in 1000 ms steps gives roughly twenty
                    // labelled ticks before onFinish.
                    if (timer_big != null)
                        timer_big.cancel();
                    timer_big = new VerifyCodeTimer(21000, 1000);
                    //-------21秒--------//
                    timer_big.start();
                    break;
                // Tap on a row of the admin question list. mHandler is passed to
                // ZaiXianDaTiAdapter in onCreate, which is where these messages can come from.
                // arg1 is an index into dataBeanList, the filtered list on screen, not into the
                // full list.
                case 10000:
                    int pos = msg.arg1;
                    // Kept so the tvanniu button can fetch statistics for the question most
                    // recently tapped.
                    posid = dataBeanList.get(pos).getId();
                    // Is_sel 0 means the question has not been sent to the room yet: the tap sends
                    // it. Any other value means it was sent, and the tap opens its statistics
                    // instead.
                    if (dataBeanList.get(pos).getIs_sel() == 0) {//0是没有选中
                        //------选中这个答案---------//

                        if (zaiXianDaTiListBean != null && zaiXianDaTiListBean.getData() != null && zaiXianDaTiListBean.getData().size() > 0) {
                            for (int i = 0; i < zaiXianDaTiListBean.getData().size(); i++) {
                                if (dataBeanList.get(pos).getId() == zaiXianDaTiListBean.getData().get(i).getId()) {
                                    zaiXianDaTiListBean.getData().get(i).setIs_sel(1);
                                }
                            }
                        }
                        dataBeanList.get(pos).setIs_sel(9);
                        zaiXianDaTiAdapter.notifyDataSetChanged();
                        // Pushes the question to the room's tag "live" + id. On a 200 reply
                        // liveDaTi opens the live answer panel with zeroed counters.
                        liveDaTi(String.valueOf(dataBeanList.get(pos).getId()), "live" + id);
                    } else {
                        //---------查看答题统计----------//
                        lldongtaixianshi.setVisibility(View.GONE);
                        liveDaTiCensus(posid + "");
                    }
                    break;
                // Redraws the section list every 60 s and queues itself again. The cycle ends only
                // when onDestroy removes all pending messages.
                case 123456:
                    if (myExtendableListViewAdapter != null)
                        myExtendableListViewAdapter.notifyDataSetChanged();
                    //------心跳时间--------------//
                    mHandler.sendEmptyMessageDelayed(123456, 60000);//60秒一次发送动态获取通道
                    break;
                // Result of alipay(), read through PayResult. The status strings are compared as
                // text, and the two named codes are described in the notes below.
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showInfo(LiveInfo2Activity.this, "支付成功");
                        // The course is marked owned both in liveInfoBean and in own, so live-room
                        // messages are processed from now on. The owned layout follows: purchase
                        // bar hidden, handout and hall tabs shown, hall tab selected with its chat
                        // panel.
                        liveInfoBean.getData().setOwn(1);//已购买
                        own = 1;
                        if (liveInfoBean.getData().getOwn() == 0) {//证明没有购买
                            showPrice();//显示价格
                            llgoumai.setVisibility(View.VISIBLE);
                            tvkechengxiangqin.setSelected(true);//初始化课程详情
                            tvdianzijiangyi.setVisibility(View.GONE);//电子讲义
                            tvdianzijiangyi2.setVisibility(View.GONE);//电子讲义
                            tvzhibodating.setVisibility(View.GONE);//讨论
                            tvzhibodating2.setVisibility(View.GONE);//讨论
                        } else {
                            //-------显示讨论栏-------//
                            llgoumai.setVisibility(View.GONE);
                            tvdianzijiangyi.setVisibility(View.VISIBLE);//电子讲义
                            tvdianzijiangyi2.setVisibility(View.VISIBLE);//电子讲义
                            tvzhibodating.setVisibility(View.VISIBLE);//讨论
                            tvzhibodating2.setVisibility(View.GONE);//讨论
                            tvkechengxiangqin.setVisibility(View.GONE);//课程详情

                            shouHeadView();
                            showView();
                            tvzhibodating.setSelected(true);//初始化课程详情
                            lltaolunfayanshow.setVisibility(View.VISIBLE);
                        }

                        //修改直播课程下方页面显示
                        Intent intent = new Intent();
                        intent.putExtra("GID", 1);
                        intent.putExtra("CID", 1);
                        intent.putExtra("INTWHAT", 13);
                        intent.setAction("WXPAYLIVE");
                        sendBroadcast(intent);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showInfo(LiveInfo2Activity.this, "支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtils.showInfo(LiveInfo2Activity.this, "支付失败");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Spinner for showLoadImageDialog. It is set to null when the Picasso load ends either way, so
     * the next share builds a new one.
     */
    LoadingDialog loadingDialog;
    /**
     * Display metrics read in onCreate. Every portrait restore uses widthPixels for the 200 dp
     * video frame, and landscape mode swaps widthPixels and heightPixels.
     */
    private DisplayMetrics dm;
    /**
     * Section id as text, used by the share link and by liveGetTi for the quiz tab. It stays "-1"
     * until a section row or the play button picks one.
     */
    private String liveid = "-1";
    /**
     * Title used in the landscape share popup. It holds the default text until a section is
     * chosen.
     */
    private String livetitel = "护考通";
    /**
     * Course id from the "ID" extra, 0 when the extra is missing. It builds the room tag "live" +
     * id used by chat, gifts, moderation and the push tags.
     */
    private int id = 0;
    /**
     * Sent as teacher_id with gifts. getStage fills it from the course teacher, and starting a
     * section replaces it with that section's teacher.
     */
    private int tid = 0;//老师id
    private LiveInfoBean liveInfoBean;
    /**
     * All live-room chat rows shown in the discussion tab, appended by MyBroadcastReceiver and
     * never trimmed.
     */
    private List<FaYanBean> yanBeanList = new ArrayList<>();//发言列表
    /**
     * Only "system" messages, for the landscape chat overlay. It is emptied whenever the screen
     * enters or leaves landscape.
     */
    private List<FaYanBean> quanpingyanBeanList = new ArrayList<>();//全屏的发言列表
    /**
     * Stream source of the section playing live: 0 when nothing is live, 1 or 2 for the two
     * sources the play paths note as phone and computer. The switch buttons flip it between 1 and
     * 2.
     */
    private int selbl = 0;
    /**
     * Becomes true at the first onPause and false in onDestroy. onResume resumes the player only
     * when it is true.
     */
    private boolean aotoplay = false;//判断是否自动播放了
    /**
     * Answer texts for textCAdapter. liveDaTi clears it and "liveqiangda" messages append to it.
     */
    private List<String> stringList = new ArrayList<>();
    private ImageView imhxueshengtouxiang;//学生头像
    ShareDialog shareDialog;
    private FaYandapter listdongtaixianshifaYandapter;//动态列表

    /**
     * -1 until getStage loads sections. After that the pair points at the last section, in list
     * order, whose end time has passed, or (0,0) if none has. The play button steps forward from
     * there.
     */
    private int gpos = -1;
    private int cpos = -1;
    /**
     * Payment method picked in a purchase popup: 1 Alipay (the default each time a picker opens),
     * 2 WX, 3 account balance, sent as "ali", "wx" and "yue".
     */
    private int ispay = 1;
    private int jiaodu = 0;

    /**
     * Question id for the statistics button. It is -1 until a row of the admin list is tapped.
     */
    private int posid = -1;
    /**
     * Rows the question list shows. It is rebuilt by liveGetTi and the three filter tabs, and its
     * objects are shared with zaiXianDaTiListBean.
     */
    private List<ZaiXianDaTiListBean.DataBean> dataBeanList = new ArrayList<>();

    private MyBroadcastReceiver mbcr;
    private MyInfoBean myInfoBean;
    private DaTiTongJiBean daTiTongJiBean;
    private LiWuBean liWuBean;
    /**
     * Number of the chosen gift to send. Each tap on the count adds one and choosing a gift resets
     * it to 1.
     */
    private int liwunum = 1;//礼物数量
    private LiWuImgAdapter liWuImgAdapter;
    /**
     * Section list adapter. It is created once getStage has sections, and the 60-second refresh
     * redraws it.
     */
    private MyExtendableListViewCAdapter myExtendableListViewAdapter;

    /**
     * Views are bound before anything touches them. The receiver and the message listener are
     * registered before any request, so no reply can arrive first. Then the course and gift list
     * are requested and the room join is queued.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveinfo2);
        ButterKnife.bind(this);
        BaseApplication.addActivity(this);
        // The full-screen button sends SCREEN_ORIENTATION_LANDSCAPE1 to this same receiver, so
        // switching into and out of landscape also goes through MyBroadcastReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SCREEN_ORIENTATION_LANDSCAPE1");
        intentFilter.addAction("WXPAYLIVE");
        intentFilter.addAction(HXManager.HX_MESSAGE_RECEIVER);
        mbcr = new MyBroadcastReceiver();
        // Unregistered in onDestroy, together with removeMessageEventListener, so the pair must
        // stay matched with the registration here.
        registerReceiver(mbcr, intentFilter);
        //注册消息监听--记录收到的消息
        HXManager.getInstance().addMessageEventListener();
        //获取屏幕固定宽高
        dm = getResources().getDisplayMetrics();
        // Computed once; the pivot stays correct only while the icon's size matches the 100 dp
        // this assumes.
        kongjiankuandu = DensityUtil.dip2px(this, 100.0F) / 2;//空间宽度
        // The static flag is reset so the player's WIFI_TIP_DIALOG_SHOWED check starts fresh on
        // this screen.
        JzvdStdSpeedLive.WIFI_TIP_DIALOG_SHOWED = false;
        // The empty view shows while the question list has no rows, for example between
        // liveGetTi's clear and its reply.
        listzaixiandati.setEmptyView(tvzaixiandatishow);
        // The adapter gets mHandler, which lets a row tap reach case 10000 with the row index in
        // arg1.
        zaiXianDaTiAdapter = new ZaiXianDaTiAdapter(this, dataBeanList, mHandler);
        listzaixiandati.setAdapter(zaiXianDaTiAdapter);
        stringList.clear();
        textCAdapter = new TextCAdapter(this, stringList);
        listdongtaixianshi.setAdapter(textCAdapter);
        //设置缩率图
        Picasso.with(this).load("http://media.example/medical/upload/729323d7-0312-4c85-a740-102813be8fab.jpg").into(myJzvdStd
                .thumbImageView);
        //默认的状态
        rlshow.setVisibility(View.VISIBLE);
        // Starting state: only the cover with its play button. The player and every landscape
        // control stay hidden until a section plays or the orientation changes.
        myJzvdStd.setVisibility(View.GONE);
        imgPlay.setVisibility(View.VISIBLE);
        livemessage.setVisibility(View.GONE);
        liveliwu.setVisibility(View.GONE);
        livefenxiang.setVisibility(View.GONE);
        livefayanzhanshi.setVisibility(View.GONE);
        liveqiehuanshipinyuan.setVisibility(View.GONE);
        livejianyan.setVisibility(View.GONE);
        //WebView加载页面设置
        settings = wvkechengjiangyishow.getSettings();
        // JavaScript is needed by the bundled pdf.js viewer that shows the handouts. On API 16 and
        // up, where these setters exist, file URLs are barred from reaching other files or other
        // origins.
        settings.setAllowContentAccess(true);
        // 打开WebView页面支持JS执行
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }
        //设置扩展列表的指示符
        expandableListView.setGroupIndicator(null);
        // Replaced by the listener set further down; only the last group listener set takes
        // effect.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });
        //扩展列表点击事件
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long
                    id) {
                clickHandle(groupPosition, childPosition);
                return true;
            }
        });
        // 替换上面的分组点击监听，返回true，点击分组不展开收起
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Switches the send button between the grey and the highlighted background as the box
        // empties or fills. The click handler checks for empty text again before sending.
        etfayan.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tvfayanfasong.setBackgroundResource(R.drawable.shape_text_bg_bfbfbf);
                } else {
                    tvfayanfasong.setBackgroundResource(R.drawable.shape_text_bg_f2724f);
                }
            }
        });
        // Two chat adapters over different lists: the overlay list holds only system messages for
        // landscape, the discussion list holds every message for the portrait hall tab.
        listdongtaixianshifaYandapter = new FaYandapter(this, quanpingyanBeanList);
        livefayanzhanshi.setAdapter(listdongtaixianshifaYandapter);
        faYandapter = new FaYandapter(this, yanBeanList);
        lvtaolunfayan.setAdapter(faYandapter);
        // Only admins get the moderation dialog, and not for rows from "system" or "admin".
        // liveInfoBean must already be loaded, because the check reads it.
        lvtaolunfayan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //管理员--其它的人没有权限
                if (liveInfoBean.getData().getIs_admin() != 0) {
                    if (!"system".equals(yanBeanList.get(position).getFrom_type()) && !"admin".equals(yanBeanList
                            .get(position)
                            .getFrom_type())) {
                        showguanliyuancaozuo(yanBeanList.get(position));
                    }
                }
            }
        });
        //礼物的点击事件
        gridviewliwu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                liwunum = 1;//设置默认
                tvliwunum.setText(liwunum + "");
                for (int i = 0; i < integerList.size(); i++) {
                    if (i == position) {
                        integerList.get(i).setState(1);
                    } else {
                        integerList.get(i).setState(0);
                    }
                }
                liWuImgAdapter.notifyDataSetChanged();
            }
        });
        //获取到id
        id = getIntent().getIntExtra("ID", 0);
        //获取数据
        getStage(id);
        // The gift list needs no token and is fetched in parallel with the course.
        liveFlower();
        //写入发布key--
        SharedPreferencesUtils.setStringDate("tags", "live" + id);
        //获取保存的发布key--交给Handler处理一次
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringDate("tags", ""))) {
            // The stored key is "live" plus the id (for example "live42" when ID is 42). It goes
            // to the handler once as MSG_SET_TAGS, with the string as obj.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, SharedPreferencesUtils.getStringDate("tags")));
        }
    }

    /**
     * Handles a tap on a section row. Logged-out users get a login prompt. Otherwise the section
     * is played, replayed or locked behind purchase, depending on course ownership, the course and
     * section free flags, and the current time against the section's time_describe window.
     */
    private void clickHandle(int groupPosition,int childPosition) {

        if (!SharedPreferencesUtils.getBooleanDate("login")) {
            new AlertDialog.Builder(LiveInfo2Activity.this)
                    .setTitle("提示")
                    .setIcon(R.mipmap.logoicon)
                    .setMessage("请先登录，登录后可以查看更多内容！")
                    .setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            Intent intent = new Intent(LiveInfo2Activity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }).create().show();
        } else {

            // Set before the ownership check, so even a locked section becomes the target of the
            // share link and the quiz tab.
            liveid = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getId() + "";
            // The whole course is owned or free: the time window alone decides what happens to
            // this section.
            if (1 == liveInfoBean.getData().getOwn()||1 == liveInfoBean.getData().getIs_free()) {
                liveid = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getId() + "";
                livetitel = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTitle() + "";
                // time_describe is split at 日: the left piece is the date, the right piece holds
                // start and end times joined by -. A right piece of 19:00-21:00 yields 19:00 and
                // 21:00, and each is joined back to the date with a space to fit this pattern.
                String pattern = "yyyy年MM月dd日 HH:mm";
                String[] fenge = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTime_describe().split("日");
                String[] fengeshijian = fenge[1].split("-");


                // DateUtils returns epoch seconds. The current time is reduced to seconds too, so
                // the three values compare directly.
                int createTime = DateUtils.getTimestamp(fenge[0]+"日 "+fengeshijian[0],pattern);
                int overTime = DateUtils.getTimestamp(fenge[0]+"日 "+fengeshijian[1],pattern);
                int timestamp = (int) (System.currentTimeMillis() / 1000);

                // After the end: the replay opens in PlayVideoActivity with type "2" when lb is
                // set, and nothing happens when it is empty. selbl returns to 0, so the
                // source-switch buttons do nothing.
                if(timestamp>overTime){//直播结束就播放回放
                    selbl=0;

                    String piplayurl = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getLb();
                    if (!TextUtils.isEmpty(piplayurl)) {
                        Intent intent = new Intent(LiveInfo2Activity.this, PlayVideoActivity.class);
                        intent.putExtra("playurl", piplayurl);
                        intent.putExtra("type", "2");
                        startActivity(intent);
                    }
                }else if(timestamp<createTime){//没有开始
                    selbl=0;
                    ToastUtils.showInfo(LiveInfo2Activity.this,"该视频直播课程还未开始");
                }else{
                    // Inside the window: sel_bl chooses the source icon. 1 shows the phone icon,
                    // any other non-zero value the computer icon, and 0 leaves the icon as it was.
                    selbl =liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getSel_bl();
                    if (selbl != 0) {
                        if (1 == selbl) {
                            imgqiehuanxianlu.setImageResource(R.mipmap.qiehuanshipinyuanico);
                        } else {
                            imgqiehuanxianlu.setImageResource(R.mipmap.qiehuanshipinyuanico1);
                        }
                    }
                    // From here on quiz popups, sign-in and source switching refer to this
                    // section.
                    sid = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getId();
                    String playurl = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getBl_url();
                    tvKeChengName.setText(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTitle());
                    // The player gets bl_url with MyIJKMediaSystem and starts at once; the course
                    // thumbnail replaces the default cover.
                    myJzvdStd.setUp(playurl
                            , liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTitle()
                            , 0, MyIJKMediaSystem.class);
                    Picasso.with(LiveInfo2Activity.this)
                            .load(liveInfoBean.getData().getThumbnail())
                            .into(myJzvdStd.thumbImageView);
                    myJzvdStd.setVisibility(View.VISIBLE);
                    myJzvdStd.startVideo();
                    // The sign-in icon is shown only to non-admin viewers. qiandao 1, 2 and 3 pick
                    // the start sign-in, end sign-in and check-in images; 0 or any other value
                    // hides it.
                    if(0==liveInfoBean.getData().getIs_admin()){
                        switch (liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getQiandao()) {
                            case 0:{
                                imgqiandaodakaquanping.setVisibility(View.GONE);
                            }
                            break;
                            case 1:{
                                imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                imgqiandaodakaquanping.setImageResource(R.mipmap.shangkeqiandaoyesico);
                            }
                            break;
                            case 2:{
                                imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                imgqiandaodakaquanping.setImageResource(R.mipmap.xiakeqiandaoyesico);
                            }
                            break;
                            case 3:{
                                imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                imgqiandaodakaquanping.setImageResource(R.mipmap.shangkedakayesico);
                            }
                            break;
                            default:{
                                imgqiandaodakaquanping.setVisibility(View.GONE);
                            }
                            break;
                        }
                    }
                    // Any positive qiandao starts the pulse: a 2 s scale from 1 to 0.5 played back
                    // and forth, plus a 2 s turn from 0 to 359 degrees. Both repeat without end
                    // around the kongjiankuandu point.
                    if(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getQiandao()>0) {
                        setAnimation = new AnimationSet(true);
                        Animation animation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.ABSOLUTE, kongjiankuandu,
                                Animation.ABSOLUTE, kongjiankuandu);
                        animation.setDuration(2000);//设置动画持续事件
                        animation.setRepeatMode(Animation.REVERSE);//重放方式
                        animation.setRepeatCount(Animation.INFINITE);//设置重复播放次数无限循环
                        //旋转动画效果参数说明:
                        //第一个参数:fromDegrees,开始角度
                        //第二个参数:toDegrees,结束角度
                        // 第三个参数:pivotXType,x轴中心点的类型 第四个参数:pivotXValue,x轴中心点坐标
                        // 第五个参数:pivotYType,y轴中心点的类型 第六个参数:pivotYValue,y轴中心点坐标
                        RotateAnimation animation_rotate = new RotateAnimation(0, 359, Animation.ABSOLUTE, kongjiankuandu, Animation.ABSOLUTE, kongjiankuandu);
                        animation_rotate.setDuration(2000);//设置动画持续时间
                        animation_rotate.setRepeatMode(Animation.RESTART);
                        animation_rotate.setRepeatCount(Animation.INFINITE);//设置重复播放次数为无限循环
                        //为AnimationSet添加动画
                        setAnimation.addAnimation(animation_rotate);
                        setAnimation.addAnimation(animation);
                        imgqiandaodakaquanping.startAnimation(setAnimation);
                    }
                    // The cover and its status button are hidden once the player is running.
                    imgPlay.setVisibility(View.GONE);
                    imgplayvideo.setVisibility(View.GONE);

                    tvzhiboshijianzhanshi.setVisibility(View.GONE);
                    // The header text switches from the course schedule to this section's own time
                    // text.
                    tvjiage.setText(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTime_describe());
                    //课程详情
                    Picasso.with(LiveInfo2Activity.this)
                            .load(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getDetails())
                            .into(imgkechengxiangqing);
                    //课程资料
                    Picasso.with(LiveInfo2Activity.this)
                            .load(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getKit())
                            .into(imgZiLiao);
                    // The teacher block shows the section's teacher, replacing the course teacher
                    // that getStage set, and tid follows it for gifts.
                    if (liveInfoBean!=null&&liveInfoBean.getData1()!=null&&liveInfoBean.getData1().size()>0&&liveInfoBean.getData1().get(groupPosition).getLive_section()!=null&&liveInfoBean.getData1().get(groupPosition).getLive_section().size()>0) {///老师信息
                        Picasso.with(this)
                                .load(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTeacher_info().getThumbnail())
                                .into(imglaoshi);
                        tvlaoshiname.setText(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTeacher_info().getName());
                        tvLAoShiJieShao.setText(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTeacher_info().getDescribe());
                        tid = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTeacher_info().getId();
                    }
                    // The section PDF opens in the bundled pdf.js viewer, with its URL passed as
                    // the file query parameter.
                    wvkechengjiangyishow.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getPdf() + "");
                }
            } else if (liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getFree() == 0) {//未购买
                own = 0;
                showPrice();
                llgoumai.setVisibility(View.VISIBLE);
                tvkechengxiangqin.setVisibility(View.VISIBLE);
                tvdianzijiangyi.setVisibility(View.GONE);
                tvdianzijiangyi2.setVisibility(View.GONE);
                tvzhibodating.setVisibility(View.GONE);
                tvzhibodating2.setVisibility(View.GONE);
                imgkechengxiangqing.setVisibility(View.GONE);
                imgZiLiao.setVisibility(View.GONE);

                //课程资料
                Picasso.with(LiveInfo2Activity.this)
                        .load(liveInfoBean.getData().getKit())
                        .into(imgZiLiao);
                //课程详情
                Picasso.with(LiveInfo2Activity.this)
                        .load(liveInfoBean.getData().getDetails())
                        .into(imgkechengxiangqing);
                Picasso.with(LiveInfo2Activity.this)
                        .load(liveInfoBean.getData().getThumbnail())
                        .into(myJzvdStd.thumbImageView);
                myJzvdStd.setVisibility(View.GONE);
                imgPlay.setVisibility(View.VISIBLE);
                //标题栏显示状态
                tvmulu.setSelected(true);
                expandableListView.setVisibility(View.VISIBLE);
                new AlertDialog.Builder(LiveInfo2Activity.this)
                        .setTitle("提示")
                        .setIcon(R.mipmap.tishi)
                        .setMessage("购买之后才可以观看该视频，请立即购买！")
                        .setPositiveButton("立即购买", new  DialogInterface.OnClickListener() {
                            @Override
                            public  void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showbuypop(liveInfoBean.getData());
                            }
                        })
                        .create().show();
            } else {//免费小节
                // A free section of an unowned course: own becomes 1 so live-room messages are
                // processed, the owned tab layout is shown, and then the same time-window choice
                // as for an owned course runs.
                own = 1;
                llgoumai.setVisibility(View.GONE);
                tvdianzijiangyi.setVisibility(View.VISIBLE);
                tvdianzijiangyi2.setVisibility(View.VISIBLE);
                tvzhibodating.setVisibility(View.VISIBLE);
                tvzhibodating2.setVisibility(View.GONE);
                tvkechengxiangqin.setVisibility(View.GONE);
                imgkechengxiangqing.setVisibility(View.GONE);
                shouHeadView();
                showView();
                tvzhibodating.setSelected(true);
                lltaolunfayanshow.setVisibility(View.VISIBLE);
                liveid = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getId() + "";
                livetitel = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTitle() + "";
                // Same parsing of time_describe and the same three outcomes (replay, not started,
                // live) as in the owned branch above.
                String pattern = "yyyy年MM月dd日 HH:mm";
                String[] fenge = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTime_describe().split("日");
                String[] fengeshijian = fenge[1].split("-");


                int createTime = DateUtils.getTimestamp(fenge[0]+"日 "+fengeshijian[0],pattern);
                int overTime = DateUtils.getTimestamp(fenge[0]+"日 "+fengeshijian[1],pattern);
                int timestamp = (int) (System.currentTimeMillis() / 1000);

                if(timestamp>overTime){//直播结束就播放回放
                    selbl=0;

                    String piplayurl = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getLb();
                    if (!TextUtils.isEmpty(piplayurl)) {
                        Intent intent = new Intent(LiveInfo2Activity.this, PlayVideoActivity.class);
                        intent.putExtra("playurl", piplayurl);
                        intent.putExtra("type", "2");
                        startActivity(intent);
                    }
                }else if(timestamp<createTime){//没有开始
                    selbl=0;
                    ToastUtils.showInfo(LiveInfo2Activity.this,"该视频直播课程还未开始");
                }else{
                    selbl =liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getSel_bl();
                    if (selbl != 0) {
                        if (1 == selbl) {
                            imgqiehuanxianlu.setImageResource(R.mipmap.qiehuanshipinyuanico);
                        } else {
                            imgqiehuanxianlu.setImageResource(R.mipmap.qiehuanshipinyuanico1);
                        }
                    }
                    // The free section becomes the current live section, so its quiz and sign-in
                    // messages are accepted.
                    sid = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getId();
                    String playurl = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getBl_url();
                    tvKeChengName.setText(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTitle());
                    myJzvdStd.setUp(playurl
                            , liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTitle()
                            , 0, MyIJKMediaSystem.class);
                    Picasso.with(LiveInfo2Activity.this)
                            .load(liveInfoBean.getData().getThumbnail())
                            .into(myJzvdStd.thumbImageView);
                    myJzvdStd.setVisibility(View.VISIBLE);
                    myJzvdStd.startVideo();
                    // The same qiandao-to-image mapping applies; admins never see the icon made
                    // visible here.
                    if(0==liveInfoBean.getData().getIs_admin()){
                        switch (liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getQiandao()) {
                            case 0:{
                                imgqiandaodakaquanping.setVisibility(View.GONE);
                            }
                            break;
                            case 1:{
                                imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                imgqiandaodakaquanping.setImageResource(R.mipmap.shangkeqiandaoyesico);
                            }
                            break;
                            case 2:{
                                imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                imgqiandaodakaquanping.setImageResource(R.mipmap.xiakeqiandaoyesico);
                            }
                            break;
                            case 3:{
                                imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                imgqiandaodakaquanping.setImageResource(R.mipmap.shangkedakayesico);
                            }
                            break;
                            default:{
                                imgqiandaodakaquanping.setVisibility(View.GONE);
                            }
                            break;
                        }
                    }
                    if(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getQiandao()>0) {
                        setAnimation = new AnimationSet(true);
                        Animation animation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.ABSOLUTE, kongjiankuandu,
                                Animation.ABSOLUTE, kongjiankuandu);
                        animation.setDuration(2000);//设置动画持续事件
                        animation.setRepeatMode(Animation.REVERSE);//重放方式
                        animation.setRepeatCount(Animation.INFINITE);//设置重复播放次数无限循环
                        RotateAnimation animation_rotate = new RotateAnimation(0, 359, Animation.ABSOLUTE, kongjiankuandu, Animation.ABSOLUTE, kongjiankuandu);
                        animation_rotate.setDuration(2000);//设置动画持续时间
                        animation_rotate.setRepeatMode(Animation.RESTART);
                        animation_rotate.setRepeatCount(Animation.INFINITE);//设置重复播放次数为无限循环
                        //为AnimationSet添加动画
                        setAnimation.addAnimation(animation_rotate);
                        setAnimation.addAnimation(animation);
                        imgqiandaodakaquanping.startAnimation(setAnimation);
                    }
                    imgPlay.setVisibility(View.GONE);
                    imgplayvideo.setVisibility(View.GONE);

                    tvzhiboshijianzhanshi.setVisibility(View.GONE);
                    tvjiage.setText(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTime_describe());
                    //课程详情
                    Picasso.with(LiveInfo2Activity.this)
                            .load(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getDetails())
                            .into(imgkechengxiangqing);
                    //课程资料
                    Picasso.with(LiveInfo2Activity.this)
                            .load(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getKit())
                            .into(imgZiLiao);
                    if (liveInfoBean!=null&&liveInfoBean.getData1()!=null&&liveInfoBean.getData1().size()>0&&liveInfoBean.getData1().get(groupPosition).getLive_section()!=null&&liveInfoBean.getData1().get(groupPosition).getLive_section().size()>0) {///老师信息
                        Picasso.with(this)
                                .load(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTeacher_info().getThumbnail())
                                .into(imglaoshi);
                        tvlaoshiname.setText(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTeacher_info().getName());
                        tvLAoShiJieShao.setText(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTeacher_info().getDescribe());
                        tid = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTeacher_info().getId();
                    }
                    // The free section's handout is loaded into the handout tab, as for an owned
                    // course.
                    wvkechengjiangyishow.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getPdf() + "");
                }
            }
        }
    }

    /**
     * Hides the soft keyboard for the focused view, and does nothing when no view has focus or it
     * has no window token. The send button calls it before posting a chat message.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (mInputMethodManager.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    /**
     * One ButterKnife handler for every view in the list, dispatched on the view id. Several
     * landscape controls first undo landscape mode with the same steps as onBackPressed, then open
     * their panel in portrait.
     */
    @OnClick({R.id.imgplayvideo, R.id.tvlijiyuyue, R.id.tvmulu, R.id.tvzhibodating, R.id.tvzaixianqiangda, R.id.tvdianzijiangyi, R.id.tvziliao, R.id.tvzhankaiorclose, R.id.tvweidati, R.id.tvyidati, R.id.tvquanbuti, R.id.tvanniu, R.id.tvclose, R.id.imgqiandaodaka, R.id.imgqiandaodakaquanping, R.id.iv_back, R.id.iv_share_lesson, R.id.rlfengxiang, R.id.liveqiehuanshipinyuan, R.id.liveliwu, R.id.livefenxiang, R.id.tvfayanfasong, R.id.livemessage, R.id.livejianyan, R.id.tvliwuchongzhi, R.id.tvliwunum, R.id.tvliwuzengsong, R.id.tvliwuclose, R.id.tvkechengxiangqin, R.id.rllijixiake, R.id.full, R.id.rlshangkedaka, R.id.rlxiakeqiandao, R.id.rlshangkeqiandao, R.id.rlright, R.id.rlquantijinyan, R.id.rlqiehuanxianlu, R.id.rlyanshituotang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回按钮
                finish();
                break;
            // The "download" share dialog: WX sends a mini-program card that opens the live course
            // page with this course's id, and WX_CIRCLE loads the course's share QR image for
            // saving. Before the course loads it does nothing.
            case R.id.iv_share_lesson://分享
                shareDialog = ShareDialog.newInstance("download");
                shareDialog.setOnShareChangeListener(new ShareDialog.ShareChangeListener() {
                    @Override
                    public void onShareChanged(ShareDialog.SHARE_ACTION action, Drawable iconDrawable) {
                        if (liveInfoBean != null && liveInfoBean.getData() != null) {
                            switch (action) {
                                case WX:
                                    ShareUtil.shareToMiniProgram(ShareUtil.getWXApi(LiveInfo2Activity.this), LiveInfo2Activity.this, liveInfoBean.getData().getPoster(), liveInfoBean.getData().getTitle(), "desc", "pages/liveCourse/liveCourse?start=" + liveInfoBean.getData().getId());
                                    break;
                                case WX_CIRCLE:
                                    showLoadImageDialog(liveInfoBean.getData().getShare_live_qrcode());
                                    break;
                            }
                        }
                    }
                });
                shareDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.imgplayvideo://播放
                // gpos and cpos stay -1 until getStage has loaded sections, so taps before then do
                // nothing.
                if (-1 != gpos && -1 != cpos) {
                    // The same login gate as clickHandle, but return stops the click here.
                    if (!SharedPreferencesUtils.getBooleanDate("login")) {
                        new AlertDialog.Builder(this)
                                .setTitle("提示")
                                .setIcon(R.mipmap.logoicon)
                                .setMessage("请先登录，登录后可以查看更多内容！")
                                .setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        BaseApplication.getApplication().AppExit();
                                        Intent intent = new Intent(LiveInfo2Activity.this, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .create().show();
                        return;
                    }
                    if (liveInfoBean != null && liveInfoBean.getData1() != null && liveInfoBean.getData1().size() > 0) {
                        // (0,0) can mean that no section has ended or that the first one has, so
                        // the first section is checked again. If it has ended, play moves to the
                        // second section of group 0, or to the first of group 1 when group 0 has a
                        // single section.
                        if (0 == gpos && 0 == cpos) {
                            //第一次进来，判断此直播课程是否已经结束
                            gpos = 0;
                            cpos = 0;
                            String string = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTime_describe();///data1[0]->live_section[0]["time_describe"]
                            String[] split = string.split("日");
                            String[] split1 = split[1].split("-");
                            int timestamp1 = DateUtils.getTimestamp(split[0] + "日 " + split1[0], "yyyy年MM月dd日 HH:mm");
                            int timestamp2 = DateUtils.getTimestamp(split[0] + "日 " + split1[1], "yyyy年MM月dd日 HH:mm");
                            if ((int) (System.currentTimeMillis() / 1000) > timestamp2) {
                                //当前时间大于直播结束时间，说明直播已经结束，取下一节
                                if (liveInfoBean.getData1().get(0).getLive_section().size() > 1) {
                                    cpos = 1;
                                } else if (liveInfoBean.getData1().size() > 1) {
                                    gpos = 1;
                                }
                            }
                        } else {
                            // Otherwise the pair points at an ended section and play moves one
                            // step on. With groups of 2 and 3 sections, (0,1) becomes (1,0) and
                            // (1,0) becomes (1,1), and the last section stays where it is. The new
                            // pair is kept, so every tap moves further.
                            if ((gpos + 1) == liveInfoBean.getData1().size() && (cpos + 1) == liveInfoBean.getData1().get(gpos).getLive_section().size()) {
                                //已经是最后一组的最后一节，不再后移
                            } else {
                                if ((cpos + 1) == liveInfoBean.getData1().get(gpos).getLive_section().size()) {
                                    //如果当前子栏目等于当前组课程的子栏目的最后一个，取下一组课程的第一位数据
                                    gpos = gpos + 1;
                                    cpos = 0;
                                } else {
                                    //否则取当前组课程的当前组件加1的数据
                                    cpos = cpos + 1;
                                }
                            }
                        }
                    }
                    // Course neither owned nor free: a non-free section brings up the same
                    // purchase prompt as clickHandle, and a free one plays as in an owned course.
                    if (1 != liveInfoBean.getData().getOwn() && 1 != liveInfoBean.getData().getIs_free()) {
                        //当前课程需要购买
                        if (0 == liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getFree()) {
                            //该节不免费，提示购买
                            own = 0;
                            showPrice();
                            llgoumai.setVisibility(View.VISIBLE);
                            tvkechengxiangqin.setVisibility(View.VISIBLE);
                            tvdianzijiangyi.setVisibility(View.GONE);
                            tvdianzijiangyi2.setVisibility(View.GONE);
                            tvzhibodating.setVisibility(View.GONE);
                            tvzhibodating2.setVisibility(View.GONE);
                            imgkechengxiangqing.setVisibility(View.GONE);
                            imgZiLiao.setVisibility(View.GONE);
                            Picasso.with(this).load(liveInfoBean.getData().getKit()).into(imgZiLiao);
                            Picasso.with(this).load(liveInfoBean.getData().getDetails()).into(imgkechengxiangqing);
                            Picasso.with(this).load(liveInfoBean.getData().getThumbnail()).into(myJzvdStd.thumbImageView);
                            myJzvdStd.setVisibility(View.GONE);
                            imgPlay.setVisibility(View.VISIBLE);
                            tvmulu.setSelected(true);
                            expandableListView.setVisibility(View.VISIBLE);
                            new AlertDialog.Builder(this)
                                    .setTitle("提示")
                                    .setIcon(R.mipmap.tishi)
                                    .setMessage("购买之后才可以观看该视频，请立即购买！")
                                    .setPositiveButton("立即购买", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            showbuypop(liveInfoBean.getData());
                                        }
                                    })
                                    .create().show();
                        } else {
                            //该节免费，直接播放
                            own = 1;
                            llgoumai.setVisibility(View.GONE);
                            tvdianzijiangyi.setVisibility(View.VISIBLE);
                            tvdianzijiangyi2.setVisibility(View.VISIBLE);
                            tvzhibodating.setVisibility(View.VISIBLE);
                            tvzhibodating2.setVisibility(View.GONE);
                            tvkechengxiangqin.setVisibility(View.GONE);
                            imgkechengxiangqing.setVisibility(View.GONE);
                            shouHeadView();
                            showView();
                            tvzhibodating.setSelected(true);
                            lltaolunfayanshow.setVisibility(View.VISIBLE);
                            //根据gpos cpos获取到要播放的数据
                            //播放视频之前先根据当前的时间和结束时间判断，如果当前时间大于结束时间取回放。否则正常播放
                            //判断选择视频源
                            //根据选择的视频源读取qiandao判断是否存在签到等
                            liveid = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getId() + "";
                            livetitel = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTitle() + "";
                            String string = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTime_describe();///data1[0]->live_section[0]["time_describe"]
                            String[] split = string.split("日");
                            String[] split1 = split[1].split("-");
                            int timestamp1 = DateUtils.getTimestamp(split[0] + "日 " + split1[0], "yyyy年MM月dd日 HH:mm");
                            int timestamp2 = DateUtils.getTimestamp(split[0] + "日 " + split1[1], "yyyy年MM月dd日 HH:mm");
                            int nowtime = (int) (System.currentTimeMillis() / 1000);
                            if (nowtime > timestamp2) {//回放课程
                                selbl = 0;
                                String lb = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getLb();
                                // An empty replay URL ends the click with no feedback.
                                if (TextUtils.isEmpty(lb)) {return;}
                                Intent intent = new Intent(LiveInfo2Activity.this, PlayVideoActivity.class);
                                intent.putExtra("playurl", lb);
                                intent.putExtra("type", "2");
                                startActivity(intent);
                            } else if (nowtime < timestamp1) {
                                selbl = 0;
                                ToastUtils.showInfo(this, "该视频直播课程还未开始");
                            } else {
                                // sel_bl sets the source icon, and selbl keeps it for the switch
                                // buttons.
                                selbl = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getSel_bl();
                                //1-手机视频源 2-电脑视频源
                                if (0 != selbl) {
                                    if (1 == selbl) {
                                        imgqiehuanxianlu.setImageResource(R.mipmap.qiehuanshipinyuanico);
                                    } else {
                                        imgqiehuanxianlu.setImageResource(R.mipmap.qiehuanshipinyuanico1);
                                    }
                                }
                                sid = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getId();
                                String bl_url = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getBl_url();
                                tvKeChengName.setText(liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTitle());
                                myJzvdStd.setUp(bl_url, liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTitle(), 0, MyIJKMediaSystem.class);
                                Picasso.with(this).load(liveInfoBean.getData().getThumbnail()).into(myJzvdStd.thumbImageView);
                                myJzvdStd.setVisibility(View.VISIBLE);
                                myJzvdStd.startVideo();
                                if (0 == liveInfoBean.getData().getIs_admin()) {
                                    switch (liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getQiandao()) {
                                        case 1:
                                            //"上课签到（签到中）";
                                            imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                            imgqiandaodakaquanping.setImageResource(R.mipmap.shangkeqiandaoyesico);
                                            break;
                                        case 3:
                                            //"上课打卡（打卡中）";
                                            imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                            imgqiandaodakaquanping.setImageResource(R.mipmap.shangkedakayesico);
                                            break;
                                        case 2:
                                            //"下课签到（签到中）";
                                            imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                            imgqiandaodakaquanping.setImageResource(R.mipmap.xiakeqiandaoyesico);
                                            break;
                                        case 0:
                                            imgqiandaodakaquanping.setVisibility(View.GONE);
                                            break;
                                        default:
                                            imgqiandaodakaquanping.setVisibility(View.GONE);
                                            break;
                                    }
                                }
                                // The same endless scale-and-turn pulse as in clickHandle,
                                // pivoting on kongjiankuandu.
                                if (liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getQiandao() > 0) {
                                    setAnimation = new AnimationSet(true);
                                    Animation scaleAnimatio;
                                    scaleAnimatio = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.ABSOLUTE, kongjiankuandu, Animation.ABSOLUTE, kongjiankuandu);
                                    scaleAnimatio.setDuration(2000);
                                    scaleAnimatio.setRepeatMode(Animation.REVERSE);
                                    scaleAnimatio.setRepeatCount(Animation.INFINITE);
                                    Animation rotateAnimation = new RotateAnimation(0, 359, Animation.ABSOLUTE, kongjiankuandu, Animation.ABSOLUTE, kongjiankuandu);
                                    rotateAnimation.setDuration(2000);
                                    rotateAnimation.setRepeatMode(Animation.RESTART);
                                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                                    setAnimation.addAnimation(rotateAnimation);
                                    setAnimation.addAnimation(scaleAnimatio);
                                    imgqiandaodakaquanping.startAnimation(setAnimation);
                                }
                                imgplayvideo.setVisibility(View.GONE);
                                tvzhiboshijianzhanshi.setVisibility(View.GONE);
                                imgPlay.setVisibility(View.GONE);
                                tvjiage.setText(liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTime_describe());
                                Picasso.with(this).load(liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getDetails()).into(imgkechengxiangqing);
                                Picasso.with(this).load(liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getKit()).into(imgZiLiao);
                                //取课程老师信息
                                if (null != liveInfoBean && null != liveInfoBean.getData1() && liveInfoBean.getData1().size() > 0 && null != liveInfoBean.getData1().get(gpos).getLive_section() && liveInfoBean.getData1().get(gpos).getLive_section().size() > 0) {
                                    Picasso.with(this).load(liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTeacher_info().getThumbnail()).into(imglaoshi);
                                    tvlaoshiname.setText(liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTeacher_info().getName());
                                    tvLAoShiJieShao.setText(liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTeacher_info().getDescribe());
                                    tid = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTeacher_info().getId();
                                }
                                // The handout of the section now playing replaces the one loaded
                                // earlier.
                                wvkechengjiangyishow.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getPdf());
                            }
                        }
                    } else {
                        //如果当前课程是免费的，或者已经购买，直接播放视频
                        liveid = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getId() + "";
                        livetitel = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTitle() + "";
                        String string = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTime_describe();///data1[0]->live_section[0]["time_describe"]
                        String[] split = string.split("日");
                        String[] split1 = split[1].split("-");
                        int timestamp1 = DateUtils.getTimestamp(split[0] + "日 " + split1[0], "yyyy年MM月dd日 HH:mm");
                        int timestamp2 = DateUtils.getTimestamp(split[0] + "日 " + split1[1], "yyyy年MM月dd日 HH:mm");
                        int nowtime = (int) (System.currentTimeMillis() / 1000);
                        // Past the end time the replay opens in a separate screen, provided its
                        // URL is not empty.
                        if (nowtime > timestamp2) {//回放课程
                            selbl = 0;
                            String lb = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getLb();
                            if (TextUtils.isEmpty(lb)) {return;}
                            Intent intent = new Intent(LiveInfo2Activity.this, PlayVideoActivity.class);
                            intent.putExtra("playurl", lb);
                            intent.putExtra("type", "2");
                            startActivity(intent);
                        } else if (nowtime < timestamp1) {
                            selbl = 0;
                            ToastUtils.showInfo(this, "该视频直播课程还未开始");
                        } else {
                            // The section is live: it is set up exactly as in the unowned free
                            // branch.
                            selbl = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getSel_bl();
                            //1-手机视频源 2-电脑视频源
                            if (0 != selbl) {
                                if (1 == selbl) {
                                    imgqiehuanxianlu.setImageResource(R.mipmap.qiehuanshipinyuanico);
                                } else {
                                    imgqiehuanxianlu.setImageResource(R.mipmap.qiehuanshipinyuanico1);
                                }
                            }
                            sid = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getId();
                            String bl_url = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getBl_url();
                            tvKeChengName.setText(liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTitle());

                            myJzvdStd.setUp(bl_url, liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTitle(), 0, MyIJKMediaSystem.class);
                            Picasso.with(this).load(liveInfoBean.getData().getThumbnail()).into(myJzvdStd.thumbImageView);
                            myJzvdStd.setVisibility(View.VISIBLE);
                            myJzvdStd.startVideo();
                            if (0 == liveInfoBean.getData().getIs_admin()) {
                                switch (liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getQiandao()) {
                                    case 1:
                                        //"上课签到（签到中）";
                                        imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                        imgqiandaodakaquanping.setImageResource(R.mipmap.shangkeqiandaoyesico);
                                        break;
                                    case 3:
                                        //"上课打卡（打卡中）";
                                        imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                        imgqiandaodakaquanping.setImageResource(R.mipmap.shangkedakayesico);
                                        break;
                                    case 2:
                                        //"下课签到（签到中）";
                                        imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                        imgqiandaodakaquanping.setImageResource(R.mipmap.xiakeqiandaoyesico);
                                        break;
                                    case 0:
                                        imgqiandaodakaquanping.setVisibility(View.GONE);
                                        break;
                                    default:
                                        imgqiandaodakaquanping.setVisibility(View.GONE);
                                        break;
                                }
                            }
                            if (liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getQiandao() > 0) {
                                setAnimation = new AnimationSet(true);
                                Animation scaleAnimatio;
                                scaleAnimatio = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.ABSOLUTE, kongjiankuandu, Animation.ABSOLUTE, kongjiankuandu);
                                scaleAnimatio.setDuration(2000);
                                scaleAnimatio.setRepeatMode(Animation.REVERSE);
                                scaleAnimatio.setRepeatCount(Animation.INFINITE);
                                Animation rotateAnimation = new RotateAnimation(0, 359, Animation.ABSOLUTE, kongjiankuandu, Animation.ABSOLUTE, kongjiankuandu);
                                rotateAnimation.setDuration(2000);
                                rotateAnimation.setRepeatMode(Animation.RESTART);
                                rotateAnimation.setRepeatCount(Animation.INFINITE);
                                setAnimation.addAnimation(rotateAnimation);
                                setAnimation.addAnimation(scaleAnimatio);
                                imgqiandaodakaquanping.startAnimation(setAnimation);
                            }
                            imgplayvideo.setVisibility(View.GONE);
                            tvzhiboshijianzhanshi.setVisibility(View.GONE);
                            imgPlay.setVisibility(View.GONE);
                            tvjiage.setText(liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTime_describe());
                            Picasso.with(this).load(liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getDetails()).into(imgkechengxiangqing);
                            Picasso.with(this).load(liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getKit()).into(imgZiLiao);
                            //取课程老师信息
                            if (null != liveInfoBean && null != liveInfoBean.getData1() && liveInfoBean.getData1().size() > 0 && null != liveInfoBean.getData1().get(gpos).getLive_section() && liveInfoBean.getData1().get(gpos).getLive_section().size() > 0) {
                                Picasso.with(this).load(liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTeacher_info().getThumbnail()).into(imglaoshi);
                                tvlaoshiname.setText(liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTeacher_info().getName());
                                tvLAoShiJieShao.setText(liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTeacher_info().getDescribe());
                                tid = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTeacher_info().getId();
                            }
                            wvkechengjiangyishow.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getPdf());
                        }
                    }
                }
                break;
            case R.id.full:
                // The receiver in this activity handles this action, so the full-screen button
                // toggles landscape through MyBroadcastReceiver, not here.
                Intent intent = new Intent();
                intent.setAction("SCREEN_ORIENTATION_LANDSCAPE1");
                sendBroadcast(intent);
                break;
            case R.id.tvlijiyuyue://立即预约
                // showbuypop answers null course data with "数据加载中".
                showbuypop(liveInfoBean.getData());
                break;
            // Each tab case first deselects every tab (shouHeadView) and hides every panel
            // (showView), then selects itself and shows its own panel, so one panel is visible at
            // a time.
            case R.id.tvmulu://目录
                shouHeadView();
                showView();
                tvmulu.setSelected(true);
                expandableListView.setVisibility(View.VISIBLE);
                break;
            case R.id.tvkechengxiangqin://课程详情
                shouHeadView();
                showView();
                tvkechengxiangqin.setSelected(true);
                imgkechengxiangqing.setVisibility(View.VISIBLE);
                break;
            // The quiz tab also requests the question list for liveid; the list stays on its empty
            // view until the reply arrives.
            case R.id.tvzaixianqiangda://在线抢答
                shouHeadView();
                showView();
                tvzaixianqiangda.setSelected(true);

                llzaixiandati.setVisibility(View.VISIBLE);
                liveGetTi(liveid);
                break;
            case R.id.tvdianzijiangyi://电子讲义
                shouHeadView();
                showView();
                tvdianzijiangyi.setSelected(true);
                wvkechengjiangyishow.setVisibility(View.VISIBLE);
                break;
            case R.id.tvziliao://资料
                shouHeadView();
                showView();
                tvziliao.setSelected(true);
                imgZiLiao.setVisibility(View.VISIBLE);
                break;
            case R.id.tvzhibodating://直播大厅
                shouHeadView();
                showView();
                tvzhibodating.setSelected(true);
                lltaolunfayanshow.setVisibility(View.VISIBLE);
                break;
            // The three filters rebuild the on-screen list from the full one: Is_sel 0 for not
            // sent, any non-zero value (9 included) for sent, or everything. Before liveGetTi has
            // answered they leave the list empty.
            case R.id.tvweidati:
                shouTiView();
                tvweidati.setBackgroundResource(R.color.colorAccent);
                tvweidati.setTextColor(getResources().getColor(R.color.white));
                dataBeanList.clear();
                if (null != zaiXianDaTiListBean && null != zaiXianDaTiListBean.getData() && zaiXianDaTiListBean.getData().size() > 0) {
                    for (int i = 0; i < zaiXianDaTiListBean.getData().size(); i++) {
                        if (0 == zaiXianDaTiListBean.getData().get(i).getIs_sel()) {
                            dataBeanList.add(zaiXianDaTiListBean.getData().get(i));
                        }
                    }
                }
                zaiXianDaTiAdapter.notifyDataSetChanged();
                break;
            case R.id.tvyidati:
                shouTiView();
                tvyidati.setBackgroundResource(R.color.colorAccent);
                tvyidati.setTextColor(getResources().getColor(R.color.white));
                dataBeanList.clear();
                if ( null != zaiXianDaTiListBean && null != zaiXianDaTiListBean.getData() && zaiXianDaTiListBean.getData().size() > 0) {
                    for (int i = 0; i < zaiXianDaTiListBean.getData().size(); i++) {
                        if (0 != zaiXianDaTiListBean.getData().get(i).getIs_sel()) {
                            dataBeanList.add(zaiXianDaTiListBean.getData().get(i));
                        }
                    }
                }
                zaiXianDaTiAdapter.notifyDataSetChanged();
                break;
            case R.id.tvquanbuti:
                shouTiView();
                tvquanbuti.setBackgroundResource(R.color.colorAccent);
                tvquanbuti.setTextColor(getResources().getColor(R.color.white));
                dataBeanList.clear();
                if (null != zaiXianDaTiListBean && null != zaiXianDaTiListBean.getData() && zaiXianDaTiListBean.getData().size() > 0) {
                    dataBeanList.addAll(zaiXianDaTiListBean.getData());
                }
                zaiXianDaTiAdapter.notifyDataSetChanged();
                break;
            // Opens the statistics of posid, the last question tapped, which is -1 if none was.
            case R.id.tvanniu:
                lldongtaixianshi.setVisibility(View.GONE);
                liveDaTiCensus(posid + "");
                break;
            case R.id.tvclose:
                lldongtaixianshi.setVisibility(View.GONE);
                break;
            // 100 lines works as "no limit" for the introduction; collapsing goes back to 1 line
            // and swaps the arrow icon and label.
            case R.id.tvzhankaiorclose://直播介绍展开收起
                if (0 == zhankai) {
                    zhankai = 1;
                    tvLAoShiJieShao.setMaxLines(100);
                    Drawable no = getResources().getDrawable(R.mipmap.jiantoushangico);
                    tvzhankaiorclose.setCompoundDrawablesWithIntrinsicBounds(no, null, null, null);
                    tvzhankaiorclose.setText("点击收起简介");
                } else {
                    zhankai = 0;
                    tvLAoShiJieShao.setMaxLines(1);
                    Drawable no = getResources().getDrawable(R.mipmap.jiantouxiaico);
                    tvzhankaiorclose.setCompoundDrawablesWithIntrinsicBounds(no, null, null, null);
                    tvzhankaiorclose.setText("展开查看简介");
                }
                break;
            // Looks up the current section's qiandao by sid. A positive value sends sigingo with
            // type 2 for the small screen; a section not found, or a zero or negative value, sends
            // nothing.
            case R.id.imgqiandaodaka://小屏签到
                int kk1 = 0;
                if (null != liveInfoBean && null != liveInfoBean.getData1() && liveInfoBean.getData1().size() > 0) {
                    for (int i = 0; i < liveInfoBean.getData1().size(); i++) {
                        if (null != liveInfoBean.getData1().get(i) && null != liveInfoBean.getData1().get(i).getLive_section() && liveInfoBean.getData1().get(i).getLive_section().size() > 0) {
                            for (int j = 0; j < liveInfoBean.getData1().get(i).getLive_section().size(); j++) {
                                if (sid == liveInfoBean.getData1().get(i).getLive_section().get(j).getId()) {
                                    kk1 = liveInfoBean.getData1().get(i).getLive_section().get(j).getQiandao();
                                }
                            }
                        }
                    }
                }
                int qiandao1 = kk1;
                if (qiandao1 > 0) {
                    sigingo(sid, 2);
                }
                break;
            // The full-screen twin of the sign-in above, sending type 1.
            case R.id.imgqiandaodakaquanping://全屏签到
                int kk2 = 0;
                if (null != liveInfoBean && null != liveInfoBean.getData1() && liveInfoBean.getData1().size() > 0) {
                    for (int i = 0; i < liveInfoBean.getData1().size(); i++) {
                        if (null != liveInfoBean.getData1().get(i) && null != liveInfoBean.getData1().get(i).getLive_section() && liveInfoBean.getData1().get(i).getLive_section().size() > 0) {
                            for (int j = 0; j < liveInfoBean.getData1().get(i).getLive_section().size(); j++) {
                                if (sid == liveInfoBean.getData1().get(i).getLive_section().get(j).getId()) {
                                    kk2 = liveInfoBean.getData1().get(i).getLive_section().get(j).getQiandao();
                                }
                            }
                        }
                    }
                }
                int qiandao2 = kk2;
                if (qiandao2 > 0) {
                    sigingo(sid, 1);
                }
                break;
            // Landscape is undone first so the share popup opens in portrait. The link carries
            // liveid, which is "-1" when no section has been picked.
            case R.id.livefenxiang://分享
                rlshow.setVisibility(View.VISIBLE);
                livemessage.setVisibility(View.GONE);
                liveliwu.setVisibility(View.GONE);
                livefenxiang.setVisibility(View.GONE);
                livefayanzhanshi.setVisibility(View.GONE);
                liveqiehuanshipinyuan.setVisibility(View.GONE);
                livejianyan.setVisibility(View.GONE);
                LinearLayout.LayoutParams liveinfoshou = (LinearLayout.LayoutParams) rlvideo.getLayoutParams();
                liveinfoshou.width = dm.widthPixels;
                liveinfoshou.height = DensityUtil.dip2px(this, 200);
                rlvideo.setLayoutParams(liveinfoshou);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                Tools.showpopshare(this, API.SHARE_HTTP + "web_live?live_section=" + liveid, livetitel + "", "护考通老师在线视频教学，帮你轻松应对各种问题！", R.mipmap.new_shipintikuico);
                break;
            // Landscape is undone and the hall tab is shown before switching source. The more
            // panel is hidden as well.
            case R.id.liveqiehuanshipinyuan://切换手机视频源
                rlshow.setVisibility(View.VISIBLE);
                livemessage.setVisibility(View.GONE);
                liveliwu.setVisibility(View.GONE);
                livefenxiang.setVisibility(View.GONE);
                livefayanzhanshi.setVisibility(View.GONE);
                liveqiehuanshipinyuan.setVisibility(View.GONE);
                livejianyan.setVisibility(View.GONE);
                LinearLayout.LayoutParams liveinfoshou1 = (LinearLayout.LayoutParams) rlvideo.getLayoutParams();
                liveinfoshou1.width = dm.widthPixels;
                liveinfoshou1.height = DensityUtil.dip2px(this, 200);
                rlvideo.setLayoutParams(liveinfoshou1);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                shouHeadView();
                showView();
                tvzhibodating.setSelected(true);
                lltaolunfayanshow.setVisibility(View.VISIBLE);
                llgengduocaozuo.setVisibility(View.GONE);

                // Only for a live section (selbl non-zero and sid set). The local value and icon
                // flip at once, but the server request goes out only on confirm: from 2 the target
                // is "1" (phone), from 1 it is "2" (computer).
                if (0 != selbl && -1 != sid) {
                    if (2 == selbl) {
                        selbl = 1;
                        imgqiehuanxianlu.setImageResource(R.mipmap.qiehuanshipinyuanico);
                        showcaozuotankuanshipinyuan("确定要切换为【手机】视频源吗?", "1", sid);
                    } else {
                        selbl = 2;
                        imgqiehuanxianlu.setImageResource(R.mipmap.qiehuanshipinyuanico1);
                        showcaozuotankuanshipinyuan("确定要切换为【电脑】视频源吗?", "2", sid);
                    }
                } else {
                    return;
                }
                break;
            case R.id.rlqiehuanxianlu:
                // The same flip from the admin's more panel, with no orientation change needed.
                llgengduocaozuo.setVisibility(View.GONE);

                if (0 != selbl && -1 != sid) {
                    if (2 == selbl) {
                        selbl = 1;
                        imgqiehuanxianlu.setImageResource(R.mipmap.qiehuanshipinyuanico);
                        showcaozuotankuanshipinyuan("确定要切换为【手机】视频源吗?", "1", sid);
                    } else {
                        selbl = 2;
                        imgqiehuanxianlu.setImageResource(R.mipmap.qiehuanshipinyuanico1);
                        showcaozuotankuanshipinyuan("确定要切换为【电脑】视频源吗?", "2", sid);
                    }
                } else {
                    return;
                }
                break;
            // The landscape mute button undoes landscape first and then asks for confirmation of
            // muting everyone.
            case R.id.livejianyan://全体禁言
                rlshow.setVisibility(View.VISIBLE);
                livemessage.setVisibility(View.GONE);
                liveliwu.setVisibility(View.GONE);
                livefenxiang.setVisibility(View.GONE);
                livefayanzhanshi.setVisibility(View.GONE);
                liveqiehuanshipinyuan.setVisibility(View.GONE);
                livejianyan.setVisibility(View.GONE);
                LinearLayout.LayoutParams liveinfoshou2 = (LinearLayout.LayoutParams) rlvideo.getLayoutParams();
                liveinfoshou2.width = dm.widthPixels;
                liveinfoshou2.height = DensityUtil.dip2px(this, 200);
                rlvideo.setLayoutParams(liveinfoshou2);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                shouHeadView();
                showView();
                tvzhibodating.setSelected(true);
                lltaolunfayanshow.setVisibility(View.VISIBLE);
                llgengduocaozuo.setVisibility(View.GONE);
                // The local mute state and the icon change only when the dialog is confirmed. Any
                // state other than "jinyan", null included, is taken as not muted.
                if ("jinyan".equals(liveInfoBean.getData().getState())) {
                    showcaozuotankuan("确定要解除全体禁言吗?", "jiechujinyan", "all");
                } else {
                    showcaozuotankuan("确定要开启全体禁言吗?", "jinyan", "all");
                }
                break;
            case R.id.rlquantijinyan:
                llgengduocaozuo.setVisibility(View.GONE);
                if ("jinyan".equals(liveInfoBean.getData().getState())) {
                    showcaozuotankuan("确定要解除全体禁言吗?", "jiechujinyan", "all");
                } else {
                    showcaozuotankuan("确定要开启全体禁言吗?", "jinyan", "all");
                }
                break;
            // The landscape gift button goes back to portrait, then myInfo loads the user's points
            // and opens the gift panel.
            case R.id.liveliwu://礼物
                rlshow.setVisibility(View.VISIBLE);
                livemessage.setVisibility(View.GONE);
                liveliwu.setVisibility(View.GONE);
                livefenxiang.setVisibility(View.GONE);
                livefayanzhanshi.setVisibility(View.GONE);
                liveqiehuanshipinyuan.setVisibility(View.GONE);
                livejianyan.setVisibility(View.GONE);
                LinearLayout.LayoutParams liveinfoshou3 = (LinearLayout.LayoutParams) rlvideo.getLayoutParams();
                liveinfoshou3.width = dm.widthPixels;
                liveinfoshou3.height = DensityUtil.dip2px(this, 200);
                rlvideo.setLayoutParams(liveinfoshou3);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                shouHeadView();
                showView();
                tvzhibodating.setSelected(true);
                lltaolunfayanshow.setVisibility(View.VISIBLE);
                myInfo();
                break;
            // Topping up points happens in MyIntegralActivity; the points label refreshes only
            // when myInfo runs again.
            case R.id.tvliwuchongzhi://礼物充值
                //我的积分
                Intent inte = new Intent(LiveInfo2Activity.this, MyIntegralActivity.class);
                startActivity(inte);
                break;
            case R.id.tvliwuclose://礼物界面关闭
                llliwushow.setVisibility(View.GONE);
                break;
            // getStage gives this button a gift icon for viewers and a menu icon for admins.
            // Viewers open the gift panel; for admins 8 is View.GONE, so a tap toggles the more
            // panel.
            case R.id.rlfengxiang:
                if (0 == liveInfoBean.getData().getIs_admin()) {//不是管理员
                    myInfo();
                } else {
                    if (8 == llgengduocaozuo.getVisibility()) {
                        llgengduocaozuo.setVisibility(View.VISIBLE);
                    } else {
                        llgengduocaozuo.setVisibility(View.GONE);
                    }
                }
                break;
            // The landscape message button just returns to portrait with the hall tab open, where
            // the chat box is.
            case R.id.livemessage://消息
                rlshow.setVisibility(View.VISIBLE);
                livemessage.setVisibility(View.GONE);
                liveliwu.setVisibility(View.GONE);
                livefenxiang.setVisibility(View.GONE);
                livefayanzhanshi.setVisibility(View.GONE);
                liveqiehuanshipinyuan.setVisibility(View.GONE);
                livejianyan.setVisibility(View.GONE);
                LinearLayout.LayoutParams liveinfoshou4 = (LinearLayout.LayoutParams) rlvideo.getLayoutParams();
                liveinfoshou4.width = dm.widthPixels;
                liveinfoshou4.height = DensityUtil.dip2px(this, 200);
                rlvideo.setLayoutParams(liveinfoshou4);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                shouHeadView();
                showView();
                tvzhibodating.setSelected(true);
                lltaolunfayanshow.setVisibility(View.VISIBLE);
                break;
            case R.id.tvfayanfasong:
                String content = etfayan.getText().toString();
                // Only non-empty text is sent, to the room tag. pushGroupChat clears the box only
                // on a 200 reply, so a failed send keeps the text.
                if (!TextUtils.isEmpty(content)) {
                    hintKeyBoard();
                    pushGroupChat("live" + id, content);
                }
                break;
            case R.id.tvliwunum:
                // Unbounded; the label's text is what the give button sends.
                liwunum++;
                tvliwunum.setText(liwunum + "");
                break;
            case R.id.tvliwuzengsong://贈送
                // Takes the last gift with state 1, and the grid tap keeps at most one marked.
                // With no gift chosen, liooid stays -1 and nothing is sent.
                int liooid = -1;
                if (null != integerList && integerList.size() > 0) {
                    for (int i = 0; i < integerList.size(); i++) {
                        if (1 == integerList.get(i).getState()) {
                            liooid = integerList.get(i).getId();
                        }
                    }
                }
                if (-1 == liooid) {return;}
                // Falls back to "1" only when the label is null; otherwise the label text, which
                // shows liwunum, is sent.
                String numss = "1";
                if (null != tvliwunum) {
                    numss = tvliwunum.getText().toString();
                }
                pushFlower("live" + id, liooid + "", numss, tid + "");
                break;
            // Admin sign-in launches: 1 start-of-class sign-in, 2 end-of-class sign-in, 3
            // start-of-class check-in, the same numbers viewers see as qiandao. Nothing happens
            // before a section is live.
            case R.id.rlshangkeqiandao:
                if (-1 != sid) {
                    showcaozuotankuanqiandao(sid, "确定现在发起上课签到吗?", 1);
                }
                break;
            case R.id.rlxiakeqiandao:
                if (-1 != sid) {
                    showcaozuotankuanqiandao(sid, "确定现在发起下课签到吗?", 2);
                }
                break;
            case R.id.rlshangkedaka:
                if (-1 != sid) {
                    showcaozuotankuanqiandao(sid, "确定现在发起上课打卡吗?", 3);
                }
                break;
            case R.id.rlyanshituotang:
                // Asks for a delay in minutes, prefilled with 30. Confirming with non-empty text
                // and a live section sends changeLiveTime with type 1.
                EditText et = new EditText(this);
                et.setText("30");
                et.setInputType(InputType.TYPE_CLASS_PHONE);
                //将EditText直接显示到dialog中
                et.setGravity(Gravity.CENTER_HORIZONTAL);
                new AlertDialog.Builder(this).setTitle("请输入要延时的时间（单位：分钟）").setView(et).setNeutralButton("再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String input = et.getText().toString();
                        if (!TextUtils.isEmpty(input) && -1 != sid) {
                            changeLiveTime(sid, 1, input);
                        }
                    }
                }).create().show();
                break;
            case R.id.rllijixiake:
                // Ending class sends changeLiveTime with type 2 and time "10". Cancelling sends
                // nothing.
                new AlertDialog.Builder(this).setTitle("提示").setIcon(R.mipmap.logoicon).setMessage("确定要现在结束直播课程吗？").setNeutralButton("再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (-1 != sid) {
                            changeLiveTime(sid, 2, "10");
                        }
                    }
                }).create().show();
                break;
            case R.id.rlright://分享到微信
                // The "wx_circle" variant: WX_CIRCLE shares a web link to this course with the QR
                // image, instead of saving the image. Before load it only shows "数据加载中".
                shareDialog = ShareDialog.newInstance("wx_circle");
                shareDialog.setOnShareChangeListener(new ShareDialog.ShareChangeListener() {
                    @Override
                    public void onShareChanged(ShareDialog.SHARE_ACTION action, Drawable iconDrawable) {
                        if (liveInfoBean != null && liveInfoBean.getData() != null) {
                            switch (action) {
                                case WX:
                                    ShareUtil.shareToMiniProgram(ShareUtil.getWXApi(LiveInfo2Activity.this), LiveInfo2Activity.this, liveInfoBean.getData().getPoster(), liveInfoBean.getData().getTitle(), "desc", "pages/liveCourse/liveCourse?start=" + liveInfoBean.getData().getId());
                                    break;
                                case WX_CIRCLE:
                                    ShareUtil.shareUrlWx(ShareUtil.getWXApi(LiveInfo2Activity.this),
                                             API.SHARE_HTTP
                                                     + "web_live?live_section=" + liveInfoBean.getData().getId(),
                                            liveInfoBean.getData().getTitle() + "",
                                            "护考通老师在线视频教学，帮你轻松应对各种问题！",
                                            1,
                                            "wx_circle",
                                            LiveInfo2Activity.this,
                                            liveInfoBean.getData().getShare_live_qrcode());
                                    break;
                            }
                        } else {
                            ToastUtils.showInfo("数据加载中");
                        }
                    }
                });
                shareDialog.show(getSupportFragmentManager(), "");
                break;
            default:
                break;
        }

    }

    /**
     * Resets the three filter buttons to white with the normal text color, before the tapped one
     * is highlighted.
     */
    private void shouTiView() {
        tvweidati.setBackgroundResource(R.color.white);
        tvweidati.setTextColor(this.getResources().getColor(R.color.text_color));
        tvyidati.setBackgroundResource(R.color.white);
        tvyidati.setTextColor(this.getResources().getColor(R.color.text_color));
        tvquanbuti.setBackgroundResource(R.color.white);
        tvquanbuti.setTextColor(this.getResources().getColor(R.color.text_color));
    }

    /**
     * Deselects every tab header, the first half of the tab-switch pattern.
     */
    private void shouHeadView() {
        tvmulu.setSelected(false);
        tvziliao.setSelected(false);
        tvkechengxiangqin.setSelected(false);
        tvdianzijiangyi.setSelected(false);
        tvzhibodating.setSelected(false);
        tvzaixianqiangda.setSelected(false);
    }

    /**
     * Hides all six content panels, the second half of the tab-switch pattern.
     */
    private void showView() {
        expandableListView.setVisibility(View.GONE);
        imgZiLiao.setVisibility(View.GONE);
        imgkechengxiangqing.setVisibility(View.GONE);
        wvkechengjiangyishow.setVisibility(View.GONE);
        lltaolunfayanshow.setVisibility(View.GONE);
        llzaixiandati.setVisibility(View.GONE);
    }

    /**
     * Resumes playback only after this activity has been paused once, so the first resume after
     * onCreate does not start the player by itself.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (myJzvdStd != null) {
            if (aotoplay) {
                myJzvdStd.goOnPlayOnResume();
            }
        }
    }

    /**
     * Pauses the player and sets aotoplay, which allows the next onResume to continue playback.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (myJzvdStd != null) {
            myJzvdStd.goOnPlayOnPause();
            aotoplay = true;
        }
    }

    /**
     * In landscape, back restores portrait: the overlay list is emptied, the video frame goes back
     * to full width by 200 dp, and full-screen mode is cleared. Only in portrait does it close the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (LiveInfo2Activity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rlshow.setVisibility(View.VISIBLE);
            livemessage.setVisibility(View.GONE);
            liveliwu.setVisibility(View.GONE);
            livefenxiang.setVisibility(View.GONE);
            livefayanzhanshi.setVisibility(View.GONE);
            quanpingyanBeanList.clear();
            listdongtaixianshifaYandapter.notifyDataSetChanged();
            liveqiehuanshipinyuan.setVisibility(View.GONE);
            livejianyan.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlvideo.getLayoutParams();
            layoutParams.width = dm.widthPixels;
            layoutParams.height = DensityUtil.dip2px(LiveInfo2Activity.this, 200.0F);
            rlvideo.setLayoutParams(layoutParams);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Must stay first: no broadcast may reach views after teardown begins.
        unregisterReceiver(mbcr);
        if (myJzvdStd != null) {
            // Releases every player and drops the reference, so onResume-style checks on myJzvdStd
            // find null afterwards.
            JzvdStdSpeedLive.releaseAllVideos();
            myJzvdStd = null;
            aotoplay = false;
        }
        // Reads the same "tags" value onCreate stored, "live" + id, and removes it with sequence
        // 3.
        if(!TextUtils.isEmpty(SharedPreferencesUtils.getStringDate("tags",""))){
            Set<String>set=new HashSet<>();
            set.add(SharedPreferencesUtils.getStringDate("tags"));
            JPushInterface.deleteTags(getApplicationContext(), 3, set);
        }
        if (timer_big != null) {
            timer_big.cancel();
        }
        // Removes the 60-second refresh, any queued quiz popup and any unhandled payment result in
        // one call.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Reports leaving with type "2", the counterpart of the "1" sent when the tags were set.
        LiveInOut("live" + id, "2", id + "");
        HXManager.getInstance().removeMessageEventListener();
        super.onDestroy();
    }

    /**
     * Loads the course and its sections, then sets up mute state, role-specific controls,
     * ownership layout, teacher, handout and the section list. It also finds the last ended
     * section for the play button and sets that button's status icon.
     */
    public void getStage(final int id) {
        Map<String, String> map = new HashMap<>();
        map.put("curriculum", id + "");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.getLiveSection(map).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // Any exception from here on, including time text without 日 or - during the
                    // section scan, ends in the "服务器繁忙" toast and skips whatever setup remained.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");

                    if (200 == code) {
                        liveInfoBean = new Gson().fromJson(response.body().toString(),LiveInfoBean.class);
                        if (liveInfoBean != null && liveInfoBean.getData() != null){

                            // "jinyan" disables the chat box with a muted hint and shows the muted
                            // icon; any other state, null included, enables it.
                            if ("jinyan".equals(liveInfoBean.getData().getState())) {
                                etfayan.setText(null);
                                etfayan.setHint("你已被管理员禁言");

                                etfayan.setFocusable(false);
                                etfayan.setFocusableInTouchMode(false);
                                tvfayanfasong.setEnabled(false);
                                imgquantijinyan.setImageResource(R.mipmap.quantijianyanico);
                            } else {
                                etfayan.setText(null);
                                etfayan.setHint("");
                                etfayan.setFocusable(true);
                                etfayan.setFocusableInTouchMode(true);
                                etfayan.requestFocus();
                                tvfayanfasong.setEnabled(true);
                                imgquantijinyan.setImageResource(R.mipmap.quantijianyanico1);
                            }

                            // Viewers see false_num as the online count and get the materials tab.
                            // Admins see num and get the quiz tab instead.
                            if (liveInfoBean.getData().getIs_admin()==0){
                                imgfengxiang.setImageResource(R.mipmap.zhibosonghuaico);
                                tvrenshu.setText(liveInfoBean.getData().getFalse_num()+"人在线");
                                tvzaixianqiangda.setVisibility(View.GONE);
                                tvziliao.setVisibility(View.VISIBLE);
                            }else {
                                imgfengxiang.setImageResource(R.mipmap.livegegduoico);
                                tvrenshu.setText(liveInfoBean.getData().getNum()+"人在线");
                                tvzaixianqiangda.setVisibility(View.VISIBLE);
                                tvziliao.setVisibility(View.GONE);
                            }

                            Picasso.with(LiveInfo2Activity.this).load(liveInfoBean.getData().getThumbnail()).into(imgPlay);//视频封面缩略图
                            tvKeChengName.setText(liveInfoBean.getData().getTitle());
                            // Builds the schedule line from start date, weekday text and
                            // start-stop times; it is replaced by a section's time text once one
                            // plays.
                            tvjiage.setText(liveInfoBean.getData().getStart_date() + "开始每" + liveInfoBean.getData().getWeek() + liveInfoBean.getData().getStart_time() + "-" + liveInfoBean.getData().getStop_time());
                            // Sets the first tab layout from ownership. The same two layouts are
                            // used after payment and in the play paths.
                            if (liveInfoBean.getData().getOwn() == 0) {
                                /**
                                 * 0未购买  1已购买
                                 *
                                 */
                                own = 0;
                              showPrice();

                                llgoumai.setVisibility(View.VISIBLE);
                                tvkechengxiangqin.setSelected(true);
                                tvdianzijiangyi.setVisibility(View.GONE);
                                tvdianzijiangyi2.setVisibility(View.GONE);
                                tvzhibodating.setVisibility(View.GONE);
                                tvzhibodating2.setVisibility(View.GONE);
                            } else {
                                own = 1;
                                llgoumai.setVisibility(View.GONE);
                                tvdianzijiangyi.setVisibility(View.VISIBLE);
                                tvdianzijiangyi2.setVisibility(View.VISIBLE);


                                tvzhibodating.setVisibility(View.VISIBLE);
                                tvzhibodating2.setVisibility(View.GONE);
                                tvkechengxiangqin.setVisibility(View.GONE);
                                shouHeadView();
                                showView();
                                tvzhibodating.setSelected(true);
                                lltaolunfayanshow.setVisibility(View.VISIBLE);
                            }

                            Picasso.with(LiveInfo2Activity.this).load(liveInfoBean.getData().getDetails()).into(imgkechengxiangqing);
                            // The handout tab starts with the first section's PDF, when such a
                            // section exists.
                            if (liveInfoBean != null && liveInfoBean.getData1() != null && liveInfoBean.getData1().size() > 0
                                    && liveInfoBean.getData1().get(0).getLive_section() != null && liveInfoBean.getData1().get(0).getLive_section().size() > 0
                                    && liveInfoBean.getData1().get(0).getLive_section().get(0) != null ) {
                                wvkechengjiangyishow.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + liveInfoBean.getData1().get(0).getLive_section().get(0).getPdf());

                            }
                            Picasso.with(LiveInfo2Activity.this).load(liveInfoBean.getData().getKit()).into(imgZiLiao);
                            // The course teacher is shown until a section starts and replaces it
                            // with its own teacher.
                            if (liveInfoBean != null && liveInfoBean.getData() != null && liveInfoBean.getData().getTeacher_info() != null) {
                                Picasso.with(LiveInfo2Activity.this).load(liveInfoBean.getData().getTeacher_info().getThumbnail()).into(imglaoshi);
                                tvlaoshiname.setText(liveInfoBean.getData().getTeacher_info().getName());
                                tvLAoShiJieShao.setText(liveInfoBean.getData().getTeacher_info().getDescribe());
                                tid=liveInfoBean.getData().getTeacher_info().getId();
                            }

                        }

                        if (liveInfoBean != null && liveInfoBean.getData1() != null && liveInfoBean.getData1().size()>0){
                            myExtendableListViewAdapter = new MyExtendableListViewCAdapter(LiveInfo2Activity.this,liveInfoBean);
                            expandableListView.setAdapter(myExtendableListViewAdapter);
                            // A row's share icon opens a share for that section; any other tap on
                            // the row goes to clickHandle.
                            myExtendableListViewAdapter.setChildItemClickListener(new MyExtendableListViewCAdapter.ChildItemClickListener() {
                                @Override
                                public void onChildItemClick(final int groupPosition, int childPosition, View view) {
                                    if (view.getId()==R.id.iv_share) {
                                        shareDialog = ShareDialog.newInstance("download");
                                        shareDialog.setOnShareChangeListener(new ShareDialog.ShareChangeListener() {
                                            @Override
                                            public void onShareChanged(ShareDialog.SHARE_ACTION action, Drawable drawable) {
                                                if (liveInfoBean != null && liveInfoBean.getData1() != null) {
                                                    LiveInfoBean.Data1Bean.LiveSectionBean liveSectionBean = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition);
                                                    switch (action) {
                                                        case WX:
                                                            ShareUtil.shareToMiniProgram(ShareUtil.getWXApi(LiveInfo2Activity.this)
                                                                    , LiveInfo2Activity.this, liveSectionBean.getPoster(), liveSectionBean.getTitle()
                                                                    , "desc", "pages/liveCourse/liveCourse?start=" + liveSectionBean.getId());

                                                            break;
                                                        case WX_CIRCLE:
                                                            showLoadImageDialog(liveSectionBean.getShare_live_qrcode());
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                }
                                            }
                                        });
                                        shareDialog.show(getSupportFragmentManager(), "");
                                    }else {
                                        clickHandle(groupPosition,childPosition);
                                    }
                                }
                            });

                            // Read right after setting the adapter, while all groups are
                            // collapsed, so the count is the number of groups and every group gets
                            // expanded.
                            int groupCount = expandableListView.getCount();
                            for (int i=0; i<groupCount; i++) {
                                expandableListView.expandGroup(i);
                            }

                            // The scan leaves gpos/cpos on the last section, in list order, whose
                            // stop time is before now. It stays at (0,0) when none has ended.
                            gpos=0;cpos=0;
                            //时间判断
                           for (int i=0;i<liveInfoBean.getData1().size();i++){
                               if (liveInfoBean.getData1().get(i) != null && liveInfoBean.getData1().get(i).getLive_section()!=null
                                       && liveInfoBean.getData1().get(i).getLive_section().size()>0 ){
                                   for (int y=0;y<liveInfoBean.getData1().get(i).getLive_section().size();y++){
                                       String shijianstr = liveInfoBean.getData1().get(i).getLive_section().get(y).getTime_describe();
                                       String shijianstr1[] = shijianstr.split("日");//日期部分
                                       String shijianstr2[] = shijianstr1[1].split("-");//开始-结束时刻
                                       String shijian1 = shijianstr1[0]+"日 " + shijianstr2[0];
                                       String shijian2 = shijianstr1[0]+"日 " + shijianstr2[1];

                                       int start_time=DateUtils.getTimestamp(shijian1, "yyyy年MM月dd日 HH:mm");
                                       int stop_time =DateUtils.getTimestamp(shijian2, "yyyy年MM月dd日 HH:mm");
                                       int nowtime =(int) (System.currentTimeMillis() / 1000);//获得现在的时间
                                       if (nowtime>stop_time){
                                           gpos=i;cpos=y;
                                       }
                                   }
                               }
                           }

                           //最后一个元素时间判断是否开始 包括按钮设置
                            if ((gpos+1)==liveInfoBean.getData1().size() && (cpos+1)==liveInfoBean.getData1().get(gpos).getLive_section().size()){
                                // At the very last section, the button shows that section's own
                                // status: the ended icon hides the time line, while not started
                                // and live show its time text.
                                String shijianstr = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTime_describe();
                                String shijianstr1[] = shijianstr.split("日");//日期部分
                                String shijianstr2[] = shijianstr1[1].split("-");//开始-结束时刻
                                String shijian1 = shijianstr1[0]+"日 " + shijianstr2[0];
                                String shijian2 = shijianstr1[0]+"日 " + shijianstr2[1];

                                int start_time=DateUtils.getTimestamp(shijian1, "yyyy年MM月dd日 HH:mm");
                                int stop_time =DateUtils.getTimestamp(shijian2, "yyyy年MM月dd日 HH:mm");
                                int nowtime =(int) (System.currentTimeMillis() / 1000);//获得现在的时间
                                if (nowtime>stop_time){
                                    imgplayvideo.setImageResource(R.mipmap.newyijieshuico);
                                    tvzhiboshijianzhanshi.setVisibility(View.GONE);
                                } else if (nowtime<start_time){
                                    imgplayvideo.setImageResource(R.mipmap.newweikaishiico);
                                    tvzhiboshijianzhanshi.setVisibility(View.VISIBLE);
                                    tvzhiboshijianzhanshi.setText("直播时间:"+shijianstr);
                                } else {
                                    imgplayvideo.setImageResource(R.mipmap.newzhibozhongico);
                                    tvzhiboshijianzhanshi.setVisibility(View.VISIBLE);
                                    tvzhiboshijianzhanshi.setText("直播时间:"+shijianstr);
                                }
                            }else if (gpos==0 && cpos==0){
                                // At (0,0) the button shows the first section's status. If that
                                // one has ended, it shows section 1 of group 0 as not started or
                                // live; with a single section in group 0, the ended icon.
                                String shijianstr = liveInfoBean.getData1().get(0).getLive_section().get(0).getTime_describe();
                                String shijianstr1[] = shijianstr.split("日");//日期部分
                                String shijianstr2[] = shijianstr1[1].split("-");//开始-结束时刻
                                String shijian1 = shijianstr1[0]+"日 " + shijianstr2[0];
                                String shijian2 = shijianstr1[0]+"日 " + shijianstr2[1];

                                int start_time=DateUtils.getTimestamp(shijian1, "yyyy年MM月dd日 HH:mm");
                                int stop_time =DateUtils.getTimestamp(shijian2, "yyyy年MM月dd日 HH:mm");
                                int nowtime =(int) (System.currentTimeMillis() / 1000);//获得现在的时间
                                if (nowtime>stop_time){
                                    if (liveInfoBean.getData1().get(0).getLive_section().size()>1){
                                        String shijianstr003 = liveInfoBean.getData1().get(0).getLive_section().get(1).getTime_describe();
                                        String shijianstr004[] = shijianstr003.split("日");//日期部分
                                        String shijianstr005[] = shijianstr004[1].split("-");//开始-结束时刻
                                        String shijian003 = shijianstr004[0]+"日 " + shijianstr005[0];
                                        String shijian004 = shijianstr004[0]+"日 " + shijianstr005[1];

                                        int start_time005=DateUtils.getTimestamp(shijian003, "yyyy年MM月dd日 HH:mm");
                                        int stop_time006 =DateUtils.getTimestamp(shijian004, "yyyy年MM月dd日 HH:mm");
                                        int nowtime008 =(int) (System.currentTimeMillis() / 1000);//获得现在的时间
                                        if (nowtime008<start_time005){
                                            imgplayvideo.setImageResource(R.mipmap.newweikaishiico);
                                            tvzhiboshijianzhanshi.setVisibility(View.VISIBLE);
                                            tvzhiboshijianzhanshi.setText("直播时间:"+shijianstr003);
                                        }else {
                                            imgplayvideo.setImageResource(R.mipmap.newzhibozhongico);
                                            tvzhiboshijianzhanshi.setVisibility(View.VISIBLE);
                                            tvzhiboshijianzhanshi.setText("直播时间:"+shijianstr003);
                                        }


                                    }else {
                                        imgplayvideo.setImageResource(R.mipmap.newyijieshuico);
                                        tvzhiboshijianzhanshi.setVisibility(View.GONE);
                                    }
                                } else if (nowtime<start_time){
                                    imgplayvideo.setImageResource(R.mipmap.newweikaishiico);
                                    tvzhiboshijianzhanshi.setVisibility(View.VISIBLE);
                                    tvzhiboshijianzhanshi.setText("直播时间:"+shijianstr);
                                } else {
                                    imgplayvideo.setImageResource(R.mipmap.newzhibozhongico);
                                    tvzhiboshijianzhanshi.setVisibility(View.VISIBLE);
                                    tvzhiboshijianzhanshi.setText("直播时间:"+shijianstr);
                                }
                            }else {
                                // Otherwise the button describes the section after gpos/cpos: the
                                // first of the next group when cpos is its group's last, else cpos
                                // + 1. Only not started and live are told apart for it.
                                if ((cpos+1)==liveInfoBean.getData1().get(gpos).getLive_section().size()){
                                    String shijianstr = liveInfoBean.getData1().get(gpos+1).getLive_section().get(0).getTime_describe();
                                    String shijianstr1[] = shijianstr.split("日");//日期部分
                                    String shijianstr2[] = shijianstr1[1].split("-");//开始-结束时刻
                                    String shijian1 = shijianstr1[0]+"日 " + shijianstr2[0];
                                    String shijian2 = shijianstr1[0]+"日 " + shijianstr2[1];

                                    int start_time=DateUtils.getTimestamp(shijian1, "yyyy年MM月dd日 HH:mm");
                                    int stop_time =DateUtils.getTimestamp(shijian2, "yyyy年MM月dd日 HH:mm");
                                    int nowtime =(int) (System.currentTimeMillis() / 1000);//获得现在的时间
                                    if (nowtime<start_time){
                                        imgplayvideo.setImageResource(R.mipmap.newweikaishiico);
                                        tvzhiboshijianzhanshi.setVisibility(View.VISIBLE);
                                        tvzhiboshijianzhanshi.setText("直播时间:"+shijianstr);
                                    }else {
                                        imgplayvideo.setImageResource(R.mipmap.newzhibozhongico);
                                        tvzhiboshijianzhanshi.setVisibility(View.VISIBLE);
                                        tvzhiboshijianzhanshi.setText("直播时间:"+shijianstr);
                                    }

                                }else {
                                    String shijianstr = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos+1).getTime_describe();
                                    String shijianstr1[] = shijianstr.split("日");//日期部分
                                    String shijianstr2[] = shijianstr1[1].split("-");//开始-结束时刻
                                    String shijian1 = shijianstr1[0]+"日 " + shijianstr2[0];
                                    String shijian2 = shijianstr1[0]+"日 " + shijianstr2[1];

                                    int start_time=DateUtils.getTimestamp(shijian1, "yyyy年MM月dd日 HH:mm");
                                    int stop_time =DateUtils.getTimestamp(shijian2, "yyyy年MM月dd日 HH:mm");
                                    int nowtime =(int) (System.currentTimeMillis() / 1000);//获得现在的时间
                                    if (nowtime<start_time){
                                        imgplayvideo.setImageResource(R.mipmap.newweikaishiico);
                                        tvzhiboshijianzhanshi.setVisibility(View.VISIBLE);
                                        tvzhiboshijianzhanshi.setText("直播时间:"+shijianstr);
                                    }else {
                                        imgplayvideo.setImageResource(R.mipmap.newzhibozhongico);
                                        tvzhiboshijianzhanshi.setVisibility(View.VISIBLE);
                                        tvzhiboshijianzhanshi.setText("直播时间:"+shijianstr);
                                    }
                                }
                            }

                            //时间判断end

                            imgplayvideo.setVisibility(View.VISIBLE);
                        }
                    } else if (401 == code) {
                        // 401 hands over to DownUtil.YanZhengToken; none of the setup above runs.
                        DownUtil.YanZhengToken();
                    }  else {
                        ToastUtils.showInfo(LiveInfo2Activity.this, msg);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showInfo(LiveInfo2Activity.this, "服务器繁忙");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure leaves the screen in its default, unloaded state.
                ToastUtils.showInfo(LiveInfo2Activity.this, "服务器繁忙");
            }
        });
    }

    /**
     * Loads the image at s behind a loading dialog, then offers it in ImageDownloadDialog for saving.
     * An empty URL only shows a toast and loads nothing.
     */
    private void showLoadImageDialog(String s) {
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showInfo("数据异常");
            return;
        }
        // A dialog left from a load still running is reused; a visible one is dismissed first so it
        // is never shown twice.
        if (loadingDialog == null) {
            // A spinner left from a load still in progress is reused.
            loadingDialog = LoadingDialog.newInstance("加载中...");
        }
        if (loadingDialog.isVisible()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show(getSupportFragmentManager(), "LoadingDialog");
        // fetch only downloads into Picasso's cache without a target. On success the download
        // dialog receives the same URL.
        Picasso.with(this).load(s).fetch(new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                ImageDownloadDialog instance = ImageDownloadDialog.newInstance(s);
                instance.setOnConfirmListener(new ImageDownloadDialog.PositiveListener() {
                    /**
                     * Asks for storage permissions, saves the shown image, and closes the share
                     * dialog when saving succeeds.
                     */
                    @Override
                    public void onConfirm(Drawable drawable) {
                        // Both storage permissions are requested on every save. A refusal shows
                        // the permission dialog from Tools, and nothing is saved.
                        new RxPermissions(LiveInfo2Activity.this).request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").subscribe(granted -> {
                            if (!granted) {
                                Tools.showPermissionDialog(LiveInfo2Activity.this);
                            } else {
                                String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + System.currentTimeMillis() + ".jpeg";
                                // The drawable the dialog hands back is cast to BitmapDrawable, so
                                // the dialog must supply one. Success also closes the share dialog
                                // that led here.
                                if (BitmapUtil.saveSignImage(((BitmapDrawable) drawable).getBitmap())) {
                                    ToastUtils.showInfo("保存成功");
                                    if (shareDialog != null) {
                                        shareDialog.dismiss();
                                        shareDialog = null;
                                    }
                                } else {
                                    ToastUtils.showInfo("保存失败");
                                }
                            }
                        });
                    }
                });
                instance.show(getSupportFragmentManager(), "ImageDownloadDialog");
            }

            @Override
            public void onError() {
                // A failed load only closes the spinner; no message is shown.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        });
    }

    /**
     * Returns false both when the path does not exist and when the File calls throw, such as for a
     * null path.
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
     * Payment picker for membership. It opens with method 1 preselected and sends the chosen
     * method to paySetmeal(int).
     */
    private void showbuypop() {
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
        // The price text comes from the "vipprice" preference and falls back to 9.9 formatted as
        // "#0.00", which shows "9.90".
        tvPricebo.setText("￥" + SharedPreferencesUtils.getStringDate("vipprice", StringUtils.moneyDouble(9.9, "#0.00")));
        // Each method row sets ispay and moves the tick to its own icon, clearing the other two.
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
                // All three branches call paySetmeal with the chosen ispay; the popup then closes
                // without waiting for the reply.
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

        // Tapping the outer layout closes the picker without paying.
        payll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
            }
        });

    }

    /**
     * Purchase entry for the course. A VIP-only course offered to a user whose "vip" preference is
     * 0 leads to membership first; otherwise a charge that is 0 or less as an int pays at once
     * with method 3, and any other charge opens the picker.
     */
    private void showbuypop(LiveInfoBean.DataBean dataBean) {
        if (null == dataBean) {
            ToastUtils.showInfo("数据加载中");
            return;
        }
        int vip = SharedPreferencesUtils.getIntDate("vip");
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
            // intValue drops the fraction, so the comparison really tests for an int of 0 or less.
            if (dataBean.getCharge().intValue() <= 0.01) {
                paySetmeal(dataBean.getId(), 3);
            } else {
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
                // The picker shows univalence with two decimals, so 19.9 shows as "19.90".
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
                            // Every method sends the course id with the chosen ispay to
                            // paySetmeal(int, int).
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
     * Membership information popup: confirming opens the membership payment picker, the other
     * button opens KeChengJiHuoKaActivity, and tapping either outer layout closes it.
     */
    private void showVipByPop() {

        window = new CenterPopWindow(LiveInfo2Activity.this, R.layout.alertdialog_vipjs);

        window.setBackgroundDrawable(new PaintDrawable());
        window.getView(R.id.tvqueding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismissPopupWindow();

                // The popup is dismissed before showbuypop builds the picker, since the two popups
                // are separate objects.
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
     * posted to mHandler with what = SDK_PAY_FLAG for handling on the handler's thread.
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
                // The result is posted from the worker thread without touching views; SDK_PAY_FLAG
                // in mHandler does the UI work.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 启动支付子线程
        Thread payThread = new Thread(payRunnable);
        // A new thread per payment; nothing keeps or joins it.
        payThread.start();
    }

    /**
     * Orders the course ("live" with the course id) and dispatches on paytype once the server
     * accepts. 1 passes the order text to alipay, 2 hands a WXBean to WxConstants.wxpay, and 3
     * (balance) counts as paid immediately.
     */
    public void paySetmeal(int id, final int paytype) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "live");
        params.put("value", id + "");
        // A paytype other than 1, 2 or 3 sends no choice key at all.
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
                            JSONObject json = new JSONObject(response.body().toString());
                            int code = json.getInt("code");
                            String msg = json.getString("msg");
                            if (200 == code) {
                                String data = json.getString("data");
                                switch (paytype) {
                                    case 1:
                                        // data holds the order text, which goes to alipay
                                        // unchanged; the outcome arrives later through
                                        // SDK_PAY_FLAG.
                                        alipay(data);
                                        break;
                                    case 2:
                                        // The whole reply body is parsed as WXBean. The 9 passed
                                        // here matches the INTWHAT value the WXPAYLIVE receiver
                                        // acts on.
                                        WXBean wxBean = new Gson().fromJson(response.body().toString(), WXBean.class);
                                        WxConstants.wxpay(wxBean, 1, 1, 9);
                                        break;
                                    case 3:
                                        // A balance payment has finished once the server answers
                                        // 200, so ownership and layout change right here.
                                        ToastUtils.showInfo(LiveInfo2Activity.this, "预约成功");
                                        liveInfoBean.getData().setOwn(1);
                                        own = 1;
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

                                            shouHeadView();
                                            showView();
                                            tvzhibodating.setSelected(true);
                                            lltaolunfayanshow.setVisibility(View.VISIBLE);
                                        }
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
        Map<String, String> params = new HashMap<String, String>();

        // Same method codes as the course order, but sent under the key type to buyMember; no
        // course id goes with it.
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
                                        String data = json.getString("data");
                                        alipay(data);
                                        break;
                                    case 2:
                                        WXBean wxBean = new Gson().fromJson(response.body().toString(), WXBean.class);
                                        // 4 is passed here, unlike 9 for a course, so the
                                        // WXPAYLIVE receiver does not mark the course owned.
                                        WxConstants.wxpay(wxBean, 1, 1, 4);
                                        break;
                                    case 3:
                                        ToastUtils.showInfo(msg);
                                        // Setting "vip" to 1 stops showbuypop from sending this
                                        // user to membership for VIP-only courses.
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

    /**
     * The price line: a VIP course shows "会员课程", a course whose charge is 0 as an int shows
     * "免费课程", and anything else shows univalence with two decimals, such as 19.9 as "19.90". The
     * VIP check comes first.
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

    /**
     * 群聊
     *
     * @param tag_name
     * @param content
     */
    public void pushGroupChat(String tag_name, String content) {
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
                            if (200 == code) {
                                ToastUtils.showInfo(LiveInfo2Activity.this, "" + msg);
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
        // Cleared before the request, so the grid's list is empty while it runs.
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

    /**
     * Sends the device description with the token and, on 200, shows the user's points and opens
     * the gift panel. This is the step that shows the panel for both gift buttons.
     */
    public void myInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("DeviceBrand", EquipmentUtil.getDeviceBrand());
        map.put("SystemModel", EquipmentUtil.getSystemModel());
        map.put("SystemVersion", EquipmentUtil.getSystemVersion());
        map.put("SystemDevice", EquipmentUtil.getSystemDevice());
        map.put("DeviceUser", EquipmentUtil.getDeviceUser());
        map.put("DeviceProduct", EquipmentUtil.getDeviceProduct());
        map.put("StorageInfo", SDCardUtils.getStorageInfo(this, 0));
        map.put("RAMInfo", SDCardUtils.getRAMInfo(LiveInfo2Activity.this));
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("device", "android");

        BaseApplication.apiService.myInfo(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());
                    int code = jsonObject1.getInt("code");
                    String msg = jsonObject1.getString("msg");
                    if (200 == code) {
                        myInfoBean = new Gson().fromJson(response.body().toString(), MyInfoBean.class);
                        if (myInfoBean != null && myInfoBean.getData() != null) {
                            tvjifen.setText("已有" + myInfoBean.getData().getIntegral() + "积分");
                            llliwushow.setVisibility(View.VISIBLE);
                        }
                    } else if (401 == code) {
                        DownUtil.YanZhengToken();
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
     * Sends gifts to the room. The reply's msg is toasted for every code, and the panel closes
     * only on 200.
     */
    public void pushFlower(String tag_name, String flower, String number, String teacher_id) {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("tag_name", tag_name);
        map.put("flower", flower);
        map.put("number", number);
        map.put("teacher_id", teacher_id);
        BaseApplication.apiService.pushFlower(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());
                    int code = jsonObject1.getInt("code");
                    String msg = jsonObject1.getString("msg");
                    if (200 == code) {
                        llliwushow.setVisibility(View.GONE);
                    }
                    ToastUtils.showInfo(LiveInfo2Activity.this, msg + "");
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
     * Reports entering (type "1", from MSG_SET_TAGS) or leaving (type "2", from onDestroy) the
     * room. The reply is parsed but not acted on.
     */
    public void LiveInOut(String tag_name, String type, String curriculum_id) {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("type", type);
        map.put("tag_name", tag_name);
        map.put("curriculum_id", curriculum_id);
        BaseApplication.apiService.LiveInOut(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());
                    int code = jsonObject1.getInt("code");
                    String msg = jsonObject1.getString("msg");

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
     * Sends a quiz answer, the 1-based option number as text, and toasts the reply message only on
     * 200.
     */
    public void liveTiJiaoDaTi(String question_id, String answer) {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("question_id", question_id);
        map.put("answer", answer);
        BaseApplication.apiService.liveTiJiaoDaTi(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());
                    int code = jsonObject1.getInt("code");
                    String msg = jsonObject1.getString("msg");
                    if (200 == code) {
                        ToastUtils.showInfo(LiveInfo2Activity.this, msg + "");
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
     * The rows are cleared before the request and the list is redrawn on success, error and
     * failure, so the list never keeps rows from another section.
     */
    public void liveGetTi(String section_id) {
        dataBeanList.clear();
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("section_id", section_id);
        BaseApplication.apiService.liveGetTi(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());
                    int code = jsonObject1.getInt("code");
                    String msg = jsonObject1.getString("msg");
                    if (200 == code) {
                        zaiXianDaTiListBean = new Gson().fromJson(response.body().toString(), ZaiXianDaTiListBean.class);
                        if (zaiXianDaTiListBean != null && zaiXianDaTiListBean.getData() != null && zaiXianDaTiListBean.getData().size() > 0) {
                            dataBeanList.addAll(zaiXianDaTiListBean.getData());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                zaiXianDaTiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                zaiXianDaTiAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Pushes a question to the room. On 200 the live panel opens with both counters at zero and an
     * empty feed, which "liveqiangda" messages then fill.
     */
    public void liveDaTi(String question_id, String tag_name) {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("question_id", question_id);
        map.put("tag_name", tag_name);
        BaseApplication.apiService.liveDaTi(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());
                    int code = jsonObject1.getInt("code");
                    String msg = jsonObject1.getString("msg");
                    if (200 == code) {
                        lldongtaixianshi.setVisibility(View.VISIBLE);
                        tvdatizongrenshu.setText("已有0人抢答");
                        tvdatiduirenshu.setText("答对0人");
                        stringList.clear();
                        textCAdapter.notifyDataSetChanged();
                    }
                    // The reply message is toasted whatever the code.
                    ToastUtils.showInfo(LiveInfo2Activity.this, msg + "");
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
     * Builds the statistics popup: correct against wrong in the circular view, the correct rate,
     * totals, and each option's share as text and as a bar.
     */
    private void showDaTiQingKuang(DaTiTongJiBean daTiTongJiBean) {
        centerPopWindow = new CenterPopWindow(this, R.layout.alertdialog_datiqingkuang);
        CircularStatisticsView csv = (CircularStatisticsView) centerPopWindow.getView(R.id.csv);
        progress_bar_a = (ProgressBar) centerPopWindow.getView(R.id.progress_bar_a);
        progress_bar_b = (ProgressBar) centerPopWindow.getView(R.id.progress_bar_b);
        progress_bar_c = (ProgressBar) centerPopWindow.getView(R.id.progress_bar_c);
        progress_bar_d = (ProgressBar) centerPopWindow.getView(R.id.progress_bar_d);
        progress_bar_e = (ProgressBar) centerPopWindow.getView(R.id.progress_bar_e);
        progress_bar_f = (ProgressBar) centerPopWindow.getView(R.id.progress_bar_f);

        centerPopWindow.setOnClickListener(R.id.tvguangbi, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
            }
        });
        // 150 is the ring width; the two colors are used for correct and wrong.
        csv.setCircleWidth(150, Color.parseColor("#F05A4A"), Color.parseColor("#7ca4ff"));
        if (daTiTongJiBean != null && daTiTongJiBean.getData() != null) {
            csv.setPercentage(daTiTongJiBean.getData().getCorrectCount(), daTiTongJiBean.getData().getWrongCount());
            centerPopWindow.setText(R.id.tvzhengquelv, getPer(daTiTongJiBean.getData().getCorrectCount(), daTiTongJiBean.getData().getAll()));
            centerPopWindow.setText(R.id.tvdatirenshu, "总答题人数：" + daTiTongJiBean.getData().getAll() + "人");
            centerPopWindow.setText(R.id.tvdaduirenshu, "答对人数：" + daTiTongJiBean.getData().getCorrectCount() + "人");
            centerPopWindow.setText(R.id.tvdacuorenshu, "答错人数：" + daTiTongJiBean.getData().getWrongCount() + "人");
            centerPopWindow.setText(R.id.tva, getPer(daTiTongJiBean.getData().getSel1(), daTiTongJiBean.getData().getAll()));
            centerPopWindow.setText(R.id.tvb, getPer(daTiTongJiBean.getData().getSel2(), daTiTongJiBean.getData().getAll()));
            centerPopWindow.setText(R.id.tvc, getPer(daTiTongJiBean.getData().getSel3(), daTiTongJiBean.getData().getAll()));
            centerPopWindow.setText(R.id.tvd, getPer(daTiTongJiBean.getData().getSel4(), daTiTongJiBean.getData().getAll()));
            centerPopWindow.setText(R.id.tve, getPer(daTiTongJiBean.getData().getSel5(), daTiTongJiBean.getData().getAll()));
            centerPopWindow.setText(R.id.tvf, getPer(daTiTongJiBean.getData().getSel6(), daTiTongJiBean.getData().getAll()));

            // Each bar's progress is the option's count with the total as maximum, so 3 of 8 fills
            // three eighths.
            progress_bar_a.setProgress(daTiTongJiBean.getData().getSel1());
            progress_bar_a.setMax(daTiTongJiBean.getData().getAll());

            progress_bar_b.setProgress(daTiTongJiBean.getData().getSel2());
            progress_bar_b.setMax(daTiTongJiBean.getData().getAll());

            progress_bar_c.setProgress(daTiTongJiBean.getData().getSel3());
            progress_bar_c.setMax(daTiTongJiBean.getData().getAll());

            progress_bar_d.setProgress(daTiTongJiBean.getData().getSel4());
            progress_bar_d.setMax(daTiTongJiBean.getData().getAll());

            progress_bar_e.setProgress(daTiTongJiBean.getData().getSel5());
            progress_bar_e.setMax(daTiTongJiBean.getData().getAll());

            progress_bar_f.setProgress(daTiTongJiBean.getData().getSel6());
            progress_bar_f.setMax(daTiTongJiBean.getData().getAll());
        }
    }

    /**
     * Percentage with no decimals, using NumberFormat's default half-even rounding: 3 of 8 is 37.5
     * and shows "38%", while 1 of 8 is 12.5 and shows "12%".
     */
    private String getPer(float f, float z) {
        //获取格式化对象
        NumberFormat nt = NumberFormat.getInstance();
        //不保留小数
        nt.setMaximumFractionDigits(0);
        return nt.format((f / z) * 100) + "%";
    }

    /**
     * Fetches statistics for one question and opens the popup only when the reply has data.
     */
    public void liveDaTiCensus(String question_id) {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("question_id", question_id);
        BaseApplication.apiService.liveDaTiCensus(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());
                    int code = jsonObject1.getInt("code");
                    String msg = jsonObject1.getString("msg");
                    if (200 == code) {
                        daTiTongJiBean = new Gson().fromJson(response.body().toString(), DaTiTongJiBean.class);
                        if (daTiTongJiBean != null && daTiTongJiBean.getData() != null) {
                            showDaTiQingKuang(daTiTongJiBean);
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
     * Moderation dialog for one chat row's author. Mute and kick both call forbiddenWords with the
     * author's from value as alias, on this room and course.
     */
    private void showguanliyuancaozuo(FaYanBean dataBean) {
        centerPopWindow = new CenterPopWindow(this, R.layout.alertdialog_guanliyuancaozuo);
        imhxueshengtouxiang = (ImageView) centerPopWindow.getView(R.id.imhxueshengtouxiang);

        centerPopWindow.setOnClickListener(R.id.tvguanbitanchuang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
            }
        });
        centerPopWindow.setOnClickListener(R.id.tvjianyanzhibojian, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
                forbiddenWords("live" + id, dataBean.getFrom(), "jinyan", id + "");
            }
        });
        centerPopWindow.setOnClickListener(R.id.tvtichuzhibojian, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
                forbiddenWords("live" + id, dataBean.getFrom(), "tichu", id + "");
            }
        });

        if (dataBean != null) {
            Picasso.with(this).load(dataBean.getThumbnail()).transform(new RoundTransform(200)).into(imhxueshengtouxiang);
            centerPopWindow.setText(R.id.tvxueshengxingming, dataBean.getUsername() + "");
        }

    }

    /**
     * Sends a mute, unmute or kick for one alias or "all". The effect reaches clients through
     * live-room messages; here only the reply text is shown.
     */
    public void forbiddenWords(String tag_name, String alias, String type, String curriculum) {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("tag_name", tag_name);
        map.put("alias", alias);
        map.put("type", type);
        map.put("curriculum", curriculum);
        BaseApplication.apiService.forbiddenWords(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());
                    int code = jsonObject1.getInt("code");
                    String msg = jsonObject1.getString("msg");
                    ToastUtils.showInfo(LiveInfo2Activity.this, msg + "");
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
     * Confirmation for an admin sign-in launch. Confirming closes the dialog, then sends
     * liveLaunchAttendance with the section and the type (1, 2 or 3).
     */
    private void showcaozuotankuanqiandao(int section_id, String name, int type) {
        centerPopWindow = new CenterPopWindow(this, R.layout.alertdialog_caozuotankuan);
        centerPopWindow.setOnClickListener(R.id.tvguanbitanchuang1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
            }
        });
        centerPopWindow.setText(R.id.tvxueshengxingming1, name);
        centerPopWindow.setOnClickListener(R.id.tvquedinganniu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
                liveLaunchAttendance(section_id, type);
            }
        });
    }

    /**
     * Confirm dialog for forbiddenWords, used for muting everyone. Like the admin dialog, it builds
     * tag_name "live" + id and curriculum from the id field at tap time. Confirming also sets the
     * local mute state and its icon.
     */
    private void showcaozuotankuan(String name, String type, String alias) {
        centerPopWindow = new CenterPopWindow(this, R.layout.alertdialog_caozuotankuan);
        centerPopWindow.setOnClickListener(R.id.tvguanbitanchuang1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
            }
        });
        centerPopWindow.setText(R.id.tvxueshengxingming1, name);
        centerPopWindow.setOnClickListener(R.id.tvquedinganniu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
                boolean jinyan = "jinyan".equals(type);
                liveInfoBean.getData().setState(jinyan ? "jinyan" : "normal");
                imgquantijinyan.setImageResource(jinyan ? R.mipmap.quantijianyanico : R.mipmap.quantijianyanico1);
                forbiddenWords("live" + id, alias, type, id + "");
            }
        });
    }

    /**
     * Confirmation for a source switch. Confirming closes the dialog, then sends changeLiveUrl
     * with the target ("1" or "2") and the section.
     */
    private void showcaozuotankuanshipinyuan(String name, String type, int section_id) {
        centerPopWindow = new CenterPopWindow(this, R.layout.alertdialog_caozuotankuan);
        centerPopWindow.setOnClickListener(R.id.tvguanbitanchuang1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
            }
        });
        centerPopWindow.setText(R.id.tvxueshengxingming1, name);
        centerPopWindow.setOnClickListener(R.id.tvquedinganniu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
                changeLiveUrl(type, section_id + "");
            }
        });
    }

    /**
     * Asks the server to switch the section's stream source. Viewers receive the new stream
     * through a "xianlu" message; here only the reply text is shown.
     */
    public void changeLiveUrl(String url_type, String section_id) {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("url_type", url_type);
        map.put("section_id", section_id);
        BaseApplication.apiService.changeLiveUrl(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());
                    int code = jsonObject1.getInt("code");
                    String msg = jsonObject1.getString("msg");
                    ToastUtils.showInfo(LiveInfo2Activity.this, msg + "");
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
     * A viewer signs in for section id. The type argument only picks between two identical icon
     * mappings.
     */
    public void sigingo(int id, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("id", "" + id);
        BaseApplication.apiService.studentLaunchAttendance(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        int qiandao = 0;
                        if (null != liveInfoBean && null != liveInfoBean.getData1() && liveInfoBean.getData1().size() > 0) {
                            for (int i = 0; i < liveInfoBean.getData1().size(); i++) {
                                if (null != liveInfoBean.getData1().get(i) && null != liveInfoBean.getData1().get(i).getLive_section() && liveInfoBean.getData1().get(i).getLive_section().size() > 0) {
                                    for (int j = 0; j < liveInfoBean.getData1().get(i).getLive_section().size(); j++) {
                                        if (id == liveInfoBean.getData1().get(i).getLive_section().get(j).getId()) {

                                            // On success the section's qiandao is negated, so 1
                                            // becomes -1. The sign-in taps require a positive
                                            // value, so the same prompt cannot be answered twice.
                                            int qd = liveInfoBean.getData1().get(i).getLive_section().get(j).getQiandao();
                                            qd = -qd;
                                            liveInfoBean.getData1().get(i).getLive_section().get(j).setQiandao(qd);

                                            qiandao = liveInfoBean.getData1().get(i).getLive_section().get(j).getQiandao();
                                        }
                                    }
                                }
                            }
                        }
                        // A negated value falls to the default case, so the icon is hidden either
                        // way.
                        if (1 == type) {
                            switch (qiandao) {
                                case 0:
                                    imgqiandaodakaquanping.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                    imgqiandaodakaquanping.setImageResource(R.mipmap.shangkeqiandaoyesico);
                                    break;
                                case 2:
                                    imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                    imgqiandaodakaquanping.setImageResource(R.mipmap.xiakeqiandaoyesico);
                                    break;
                                case 3:
                                    imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                    imgqiandaodakaquanping.setImageResource(R.mipmap.shangkedakayesico);
                                    break;
                                default:
                                    imgqiandaodakaquanping.setVisibility(View.GONE);
                                    break;
                            }
                        } else {
                            switch (qiandao) {
                                case 0:
                                    imgqiandaodakaquanping.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                    imgqiandaodakaquanping.setImageResource(R.mipmap.shangkeqiandaoyesico);
                                    break;
                                case 2:
                                    imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                    imgqiandaodakaquanping.setImageResource(R.mipmap.xiakeqiandaoyesico);
                                    break;
                                case 3:
                                    imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                    imgqiandaodakaquanping.setImageResource(R.mipmap.shangkedakayesico);
                                    break;
                                default:
                                    imgqiandaodakaquanping.setVisibility(View.GONE);
                                    break;
                            }
                        }

                        // The pulse is cleared and the icon hidden after a successful sign-in,
                        // until a new "qiandao" message starts another prompt.
                        if (null != setAnimation) {
                            imgqiandaodakaquanping.clearAnimation();
                        }
                        imgqiandaodakaquanping.setVisibility(View.GONE);
                    }
                    ToastUtils.showInfo(LiveInfo2Activity.this, "" + msg);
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
     * Starts a sign-in round (state 1, 2 or 3) for a section; the reply's code is read but only
     * its message is shown.
     */
    public void liveLaunchAttendance(int id, int state) {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("id", "" + id);
        map.put("state", "" + state);
        BaseApplication.apiService.liveLaunchAttendance(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    ToastUtils.showInfo(LiveInfo2Activity.this, "" + msg);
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
     * Type 1 delays the class by time minutes; type 2 ends it, sent with time "10". Only the reply
     * text is shown.
     */
    public void changeLiveTime(int id, int type, String time) {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("type", "" + type);
        map.put("id", "" + id);
        map.put("time", "" + time);
        BaseApplication.apiService.changeLiveTime(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    ToastUtils.showInfo(LiveInfo2Activity.this, "" + msg);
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
     * Registered in onCreate and unregistered in onDestroy. Broadcasts reach it on the UI thread,
     * so it edits views directly.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        /**
         * 处理屏幕旋转、支付结果和直播间消息的广播
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // The full-screen button's broadcast toggles landscape. In landscape it restores
            // portrait with the 200 dp frame; in portrait it builds the role's overlay, swaps the
            // frame to landscape size and enters full screen.
            if ("SCREEN_ORIENTATION_LANDSCAPE1".equals(intent.getAction())) {
                //当前是否是横屏
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    //显示填写区域
                    rlshow.setVisibility(View.VISIBLE);

                    livemessage.setVisibility(View.GONE);
                    liveliwu.setVisibility(View.GONE);
                    livefenxiang.setVisibility(View.GONE);
                    livefayanzhanshi.setVisibility(View.GONE);
                    quanpingyanBeanList.clear();
                    listdongtaixianshifaYandapter.notifyDataSetChanged();
                    liveqiehuanshipinyuan.setVisibility(View.GONE);
                    livejianyan.setVisibility(View.GONE);
                    LinearLayout.LayoutParams ps2 = (LinearLayout.LayoutParams) rlvideo.getLayoutParams();
                    ps2.width = dm.widthPixels;
                    ps2.height = DensityUtil.dip2px(LiveInfo2Activity.this, 200.0F);
                    rlvideo.setLayoutParams(ps2);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换竖屏
                    //清除window的标识,退出全屏
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    // Viewer overlay, also used while liveInfoBean has not loaded: message, gift
                    // and share buttons, plus the sign-in icon for the current section's qiandao.
                    if (liveInfoBean == null || liveInfoBean.getData() == null || liveInfoBean.getData().getIs_admin()==0){
                    //隐藏填写区域
                    rlshow.setVisibility(View.GONE);

                    livemessage.setVisibility(View.VISIBLE);
                    liveliwu.setVisibility(View.VISIBLE);
                    livefenxiang.setVisibility(View.VISIBLE);
                    livefayanzhanshi.setVisibility(View.GONE);

                    liveqiehuanshipinyuan.setVisibility(View.GONE);
                    livejianyan.setVisibility(View.GONE);
                    // The state is looked up by sid; a section not found leaves 0, which hides the
                    // icon.
                    int qiandaozhuangtai = 0;
                    if (liveInfoBean != null) {
                        if (liveInfoBean.getData1() != null && liveInfoBean.getData1().size() > 0) {
                            for (int i = 0; i < liveInfoBean.getData1().size(); i++) {
                                if (liveInfoBean.getData1().get(i) != null) {
                                    if (liveInfoBean.getData1().get(i).getLive_section() != null && liveInfoBean.getData1().get(i).getLive_section().size() > 0) {
                                        for (int j = 0; j < liveInfoBean.getData1().get(i).getLive_section().size(); j++) {
                                            if (sid == liveInfoBean.getData1().get(i).getLive_section().get(j).getId()) {
                                                qiandaozhuangtai = liveInfoBean.getData1().get(i).getLive_section().get(j).getQiandao();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    switch (qiandaozhuangtai) {
                        case 0:
                            imgqiandaodakaquanping.setVisibility(View.GONE);
                            break;
                        case 1:
                            imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                            imgqiandaodakaquanping.setImageResource(R.mipmap.shangkeqiandaoyesico);
                            break;
                        case 2:
                            imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                            imgqiandaodakaquanping.setImageResource(R.mipmap.xiakeqiandaoyesico);
                            break;
                        case 3:
                            imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                            imgqiandaodakaquanping.setImageResource(R.mipmap.shangkedakayesico);
                            break;
                        default:
                            imgqiandaodakaquanping.setVisibility(View.GONE);
                            break;
                    } }else {
                        // Admin overlay: message button, the system-message list, source switch
                        // and mute; no gift or share buttons.
                        rlshow.setVisibility(View.GONE);

                        livemessage.setVisibility(View.VISIBLE);
                        liveliwu.setVisibility(View.GONE);
                        livefenxiang.setVisibility(View.GONE);
                        livefayanzhanshi.setVisibility(View.VISIBLE);

                        liveqiehuanshipinyuan.setVisibility(View.VISIBLE);
                        livejianyan.setVisibility(View.VISIBLE);
                    }
                    // The overlay list starts empty each time landscape is entered.
                    quanpingyanBeanList.clear();
                    listdongtaixianshifaYandapter.notifyDataSetChanged();
                    // The frame takes the display height as its width and the display width as its
                    // height, matching the rotated screen.
                    LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) rlvideo.getLayoutParams();
                    ps.width = dm.heightPixels;
                    ps.height = dm.widthPixels;
                    rlvideo.setLayoutParams(ps);
                    //设置横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//切换到横屏

                    //设置window标识
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                }
            } else if ("WXPAYLIVE".equals(intent.getAction())) {
                // The toast shows for every WXPAYLIVE broadcast. Ownership and layout change only
                // for INTWHAT 9, the code the course's WX payment passes.
                ToastUtils.showInfo(LiveInfo2Activity.this, "支付成功");
                int intxiaojiezongjiagoumai = intent.getIntExtra("INTWHAT", 0);
                if (9 == intxiaojiezongjiagoumai) {
                    liveInfoBean.getData().setOwn(1);
                    own = 1;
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
                        shouHeadView();
                        showView();
                        tvzhibodating.setSelected(true);
                        lltaolunfayanshow.setVisibility(View.VISIBLE);
                    }
                }
            } else if (HXManager.HX_MESSAGE_RECEIVER.equals(intent.getAction())) {
                // Users who own neither the course nor a free section ignore every live-room
                // message, chat included.
                if (own == 0) {
                    //只能回答
                    return;
                }
                String str = intent.getStringExtra("customMessage");
                if (TextUtils.isEmpty(str)) {
                    return;
                }

                // The message JSON is in the customMessage extra. Its type picks the action and
                // from carries the payload.
                FaYanBean faYanBean = new Gson().fromJson(str, FaYanBean.class);
                if (faYanBean != null) {
                    // "xianlu" switches the player to the URL in from and starts it at once,
                    // hiding the cover and status views. It is not added to the chat.
                    if ("xianlu".equals(faYanBean.getType()) && !TextUtils.isEmpty(faYanBean.getFrom())) {
                        //大屏视频
                        if (myJzvdStd != null) {
                            myJzvdStd.setUp(faYanBean.getFrom(), "直播课程", 0, MyIJKMediaSystem.class);
                            myJzvdStd.startVideo();
                            myJzvdStd.setVisibility(View.VISIBLE);
                        }
                        imgplayvideo.setVisibility(View.GONE);
                        tvzhiboshijianzhanshi.setVisibility(View.GONE);
                        imgPlay.setVisibility(View.GONE);
                    } else if ("qiandao".equals(faYanBean.getType()) && !TextUtils.isEmpty(faYanBean.getFrom())) {
                        // A "qiandao" message enters the chat only when its section id is sid.
                        ZhiBoQianDaoBean zhiBoQianDaoBean = new Gson().fromJson(faYanBean.getFrom(), ZhiBoQianDaoBean.class);
                        if (sid == zhiBoQianDaoBean.getId()) {
                            yanBeanList.add(faYanBean);
                            faYandapter.notifyDataSetChanged();
                            if ("system".equals(faYanBean.getFrom_type())) {
                                quanpingyanBeanList.add(faYanBean);
                                listdongtaixianshifaYandapter.notifyDataSetChanged();
                            }
                        }
                    } else {

                        // Every other type, including mutes, kicks and quiz events, is added to
                        // the chat as well; "system" ones also go to the landscape list.
                        yanBeanList.add(faYanBean);
                        faYandapter.notifyDataSetChanged();
                        if ("system".equals(faYanBean.getFrom_type())) {
                            quanpingyanBeanList.add(faYanBean);
                            listdongtaixianshifaYandapter.notifyDataSetChanged();
                        }
                    }
                    // A second pass acts on the type: mute all, mute or kick this account (matched
                    // against the "zhanghao" preference), unmute, quiz question, online count,
                    // answer feed and sign-in.
                    if ("jinyan".equals(faYanBean.getType())) {
                        if ("all".equals(faYanBean.getFrom())) {
                            etfayan.setText(null);
                            etfayan.setHint("管理员发起全员禁言");
                            etfayan.setFocusable(false);
                            etfayan.setFocusableInTouchMode(false);
                            tvfayanfasong.setEnabled(false);
                        } else {
                            // An account-specific mute applies only when from equals this user's
                            // stored account.
                            if (SharedPreferencesUtils.getStringDate("zhanghao").equals(faYanBean.getFrom())) {
                                etfayan.setText(null);
                                etfayan.setHint("你已被管理员禁言");
                                etfayan.setFocusable(false);
                                etfayan.setFocusableInTouchMode(false);
                                tvfayanfasong.setEnabled(false);
                            }
                        }

                    } else if ("jiechujinyan".equals(faYanBean.getType())) {
                        // Unmuting enables the box for everyone, including users muted one by one.
                        etfayan.setText(null);
                        etfayan.setHint("");

                        etfayan.setFocusable(true);
                        etfayan.setFocusableInTouchMode(true);
                        etfayan.requestFocus();
                        tvfayanfasong.setEnabled(true);
                    } else if ("tichu".equals(faYanBean.getType())) {
                        // A kick closes the screen, but only for the account named in from.
                        if (SharedPreferencesUtils.getStringDate("zhanghao").equals(faYanBean.getFrom())) {
                            etfayan.setText(null);
                            etfayan.setHint("你已被管理员禁言");
                            etfayan.setFocusable(false);
                            etfayan.setFocusableInTouchMode(false);
                            tvfayanfasong.setEnabled(false);
                            ToastUtils.showInfo(LiveInfo2Activity.this, "你已被管理员踢出直播间！");
                            finish();
                        }
                    } else if ("tuiti".equals(faYanBean.getType())) {
                        // Viewers get the question 5 s later through LIVETI; admins ignore it. The
                        // delayed message is cleared if the screen is destroyed first.
                        if (TextUtils.isEmpty(faYanBean.getFrom())) {
                            return;
                        }
                        if (liveInfoBean.getData().getIs_admin() == 0) {
                            Message message = new Message();
                            message.what = LIVETI;
                            message.obj = faYanBean.getFrom();
                            mHandler.sendMessageDelayed(message, 5000L);
                        }
                    } else if ("jinchu".equals(faYanBean.getType())) {
                        if (TextUtils.isEmpty(faYanBean.getFrom())) {
                            return;
                        }
                        // from holds course data; viewers see false_num as the online count and
                        // admins see num.
                        LiveInfoBean.DataBean dataBean = new Gson().fromJson(faYanBean.getFrom(), LiveInfoBean.DataBean.class);
                        if (dataBean != null) {
                            if (liveInfoBean.getData().getIs_admin() == 0) {
                                imgfengxiang.setImageResource(R.mipmap.zhibosonghuaico);
                                tvrenshu.setText(dataBean.getFalse_num() + "人在线");
                            } else {
                                imgfengxiang.setImageResource(R.mipmap.livegegduoico);
                                tvrenshu.setText(dataBean.getNum() + "人在线");
                            }
                        }
                    }else if ("liveqiangda".equals(faYanBean.getType())) {
                        if (TextUtils.isEmpty(faYanBean.getFrom())) {
                            return;
                        }
                        // Updates the totals and appends the answer text to the live panel's feed.
                        QiangDaBean qiangDaBean = new Gson().fromJson(faYanBean.getFrom(), QiangDaBean.class);
                        if (qiangDaBean != null) {
                            tvdatizongrenshu.setText("已有"+qiangDaBean.getAll()+"人抢答");
                            tvdatiduirenshu.setText("答对"+qiangDaBean.getTrueCount()+"人");
                            stringList.add(qiangDaBean.getContent());
                        }
                        textCAdapter.notifyDataSetChanged();
                    }
                    else if ("qiandao".equals(faYanBean.getType())) {
                        if (TextUtils.isEmpty(faYanBean.getFrom())) {
                            return;
                        }
                        // For viewers and the current section only: the section's stored qiandao
                        // takes the new state, so the sign-in taps send again, and the icon shows
                        // that state's image.
                        ZhiBoQianDaoBean qiangDaBean = new Gson().fromJson(faYanBean.getFrom(), ZhiBoQianDaoBean.class);
                        if (liveInfoBean.getData().getIs_admin() == 0) {
                            if (sid == qiangDaBean.getId()) {
                                final int intpingmushuxiang = getResources().getConfiguration().orientation;
                                imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                                for (int i = 0; i < liveInfoBean.getData1().size(); i++) {
                                    for (int j = 0; j < liveInfoBean.getData1().get(i).getLive_section().size(); j++) {
                                        if (sid == liveInfoBean.getData1().get(i).getLive_section().get(j).getId()) {
                                            liveInfoBean.getData1().get(i).getLive_section().get(j).setQiandao(qiangDaBean.getState());
                                        }
                                    }
                                }
                                switch (qiangDaBean.getState()) {
                                    case 1:
                                        imgqiandaodakaquanping.setImageResource(R.mipmap.shangkeqiandaoyesico);
                                        break;
                                    case 2:
                                        imgqiandaodakaquanping.setImageResource(R.mipmap.xiakeqiandaoyesico);
                                        break;
                                    case 3:
                                        imgqiandaodakaquanping.setImageResource(R.mipmap.shangkedakayesico);
                                        break;
                                }
                                // The same endless scale-and-turn pulse as when a section starts,
                                // pivoting on kongjiankuandu; -1 is Animation.INFINITE.
                                setAnimation = new AnimationSet(true);


//                                        缩放动画
                                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.ABSOLUTE
                                        , kongjiankuandu, Animation.ABSOLUTE, kongjiankuandu);
                                scaleAnimation.setDuration(2000);
                                scaleAnimation.setRepeatMode(Animation.REVERSE);
                                scaleAnimation.setRepeatCount(-1);

//                                        旋转动画
                                RotateAnimation ra = new RotateAnimation(0, 359, Animation.ABSOLUTE
                                        , kongjiankuandu, Animation.ABSOLUTE, kongjiankuandu);
                                ra.setDuration(2000);
                                ra.setRepeatMode(Animation.RESTART);
                                ra.setRepeatCount(-1);

                                setAnimation.addAnimation(ra);
                                setAnimation.addAnimation(scaleAnimation);
                                imgqiandaodakaquanping.startAnimation(setAnimation);
                            }
                        }
                    }
                }

            }
        }
    }
}
