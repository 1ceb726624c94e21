package com.pelredor.dsexamination.acyivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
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

import cn.jpush.android.api.JPushInterface;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.FaYandapter;
import com.pelredor.dsexamination.adapter.LiWuImgAdapter;
import com.pelredor.dsexamination.adapter.MyExtendableListViewCAdapter;
import com.pelredor.dsexamination.adapter.TextCAdapter;
import com.pelredor.dsexamination.adapter.TextListBAdapter;
import com.pelredor.dsexamination.adapter.ZaiXianDaTiAdapter;
import com.pelredor.dsexamination.bean.Answer;
import com.pelredor.dsexamination.bean.DaTiTongJiBean;
import com.pelredor.dsexamination.bean.FaYanBean;
import com.pelredor.dsexamination.bean.LiWuBean;
import com.pelredor.dsexamination.bean.LiveDATiBean;
import com.pelredor.dsexamination.bean.LiveInfoBean;
import com.pelredor.dsexamination.bean.MyInfoBean;
import com.pelredor.dsexamination.bean.ZaiXianDaTiListBean;
import com.pelredor.dsexamination.dialog.LoadingDialog;
import com.pelredor.dsexamination.dialog.ShareDialog;
import com.pelredor.dsexamination.util.DensityUtil;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.view.CircleImageView;
import com.pelredor.dsexamination.view.JzvdStdSpeedLive;
import com.pelredor.dsexamination.view.popwindow.CenterPopWindow;
import com.pelredor.dsexamination.wxapi.PayResult;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 直播课程详情页面
 */
public class LiveInfo2Activity extends AppCompatActivity {
    @Bind(R.id.videoplayer)
    JzvdStdSpeedLive myJzvdStd;
    @Bind(R.id.lvtaolunfayan)
    ListView lvtaolunfayan;

    private int own = 0;//是否已经购买  1是已经购买 0是没有购买
    private int kongjiankuandu = 0;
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
    private List<LiWuBean.DataBean> integerList = new ArrayList<>();
    @Bind(R.id.tvliwunum)
    TextView tvliwunum;//礼物数量
    @Bind(R.id.tvrenshu)
    TextView tvrenshu;
    @Bind(R.id.tvmoney)
    TextView tvmoney;
    @Bind(R.id.tvfayanfasong)
    TextView tvfayanfasong;

    private int zhankai = 0;
    @Bind(R.id.tvjiage)//价格
            TextView tvjiage;
    @Bind(R.id.llgoumai)//立即购买
            LinearLayout llgoumai;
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
    private TextCAdapter textCAdapter;
    private ZaiXianDaTiListBean zaiXianDaTiListBean;
    private ZaiXianDaTiAdapter zaiXianDaTiAdapter;

    private CenterPopWindow centerPopWindow;
    private CenterPopWindow window;

    private static final int LIVETI = 2;//定义一个全局常量
    private static final int SDK_PAY_FLAG = 1;
    private FaYandapter faYandapter;

    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            //millisInFuture:时间总长（毫秒），countDownInterval:单位时间（毫秒）
            super(millisInFuture, countDownInterval);
        }

        @Override//计时过程
        public void onTick(long l) {
            if (centerPopWindow != null)
                centerPopWindow.setText(R.id.tvlivetijiao, "立即提交" + l / 1000 + "s");
        }

        @Override//计时完毕时触发
        public void onFinish() {
            if (centerPopWindow != null)
                centerPopWindow.dismissPopupWindow();//关闭对话框
        }
    }

    private static final int MSG_SET_TAGS = 1001;//设置1001

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_TAGS:
                    Set<String> tagSet = new HashSet<String>();
                    tagSet.add((String) msg.obj);
                    JPushInterface.setTags(getApplicationContext(), 2, tagSet);
                    LiveInOut("live" + id, "1", id + "");//进直播间
                    //------心跳时间--------------//
                    mHandler.sendEmptyMessageDelayed(123456, 60000);//60秒一次发送动态获取通道
                    break;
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
                    String data = String.valueOf(msg.obj);
                    LiveDATiBean liveDATiBean = new Gson().fromJson(data,LiveDATiBean.class);
                    if (liveDATiBean == null) return;
                    if (liveDATiBean.getId() != sid) return;//id不等于那么久不往下走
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

                    TextListBAdapter textListBAdapter = new TextListBAdapter(LiveInfo2Activity.this, answerList, 0);
                    //---------设置弹窗-------//
                    if (centerPopWindow != null)
                        centerPopWindow.dismissPopupWindow();//关闭对话框
                    centerPopWindow = new CenterPopWindow(LiveInfo2Activity.this, R.layout.alertdialog_live);
                    //-----------配置数据---------//
                    centerPopWindow.setListAdapter(R.id.mlist, textListBAdapter);
                    centerPopWindow.setText(R.id.tvTi, liveDATiBean.getTi().getTitle());
                    centerPopWindow.setOnClickListener(R.id.tvlivetijiao, new View.OnClickListener() {//点击确定
                        @Override
                        public void onClick(View view) {
                            if (centerPopWindow != null)
                                centerPopWindow.dismissPopupWindow();
                            liveTiJiaoDaTi(String.valueOf(liveDATiBean.getTi().getId()), liveDATiBean.getTi().getAnswer());
                        }
                    });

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
                    VerifyCodeTimer timer_big = new VerifyCodeTimer(21000, 1000);
                    //-------21秒--------//
                    timer_big.start();
                    break;
                case 10000:
                    int pos = msg.arg1;
                    posid = dataBeanList.get(pos).getId();
                    if (dataBeanList.get(pos).getIs_sel() == 0) {//0是没有选中
                        //------选中这个答案---------//

                        dataBeanList.get(pos).setIs_sel(9);
                        if (zaiXianDaTiListBean != null && zaiXianDaTiListBean.getData() != null && zaiXianDaTiListBean.getData().size() > 0) {
                            for (int i = 0; i < zaiXianDaTiListBean.getData().size(); i++) {
                                if (dataBeanList.get(pos).getId() == zaiXianDaTiListBean.getData().get(i).getId()) {
                                    zaiXianDaTiListBean.getData().get(i).setIs_sel(1);
                                }
                            }
                        }
                        zaiXianDaTiAdapter.notifyDataSetChanged();
                        liveDaTi(String.valueOf(dataBeanList.get(pos).getId()), "live" + id);
                    } else {
                        //---------查看答题统计----------//
                        lldongtaixianshi.setVisibility(View.GONE);
                        liveDaTiCensus(posid + "");
                    }
                    break;
                case 123456:
                    if (myExtendableListViewAdapter != null)
                        myExtendableListViewAdapter.notifyDataSetChanged();
                    //------心跳时间--------------//
                    mHandler.sendEmptyMessageDelayed(123456, 60000);//60秒一次发送动态获取通道
                    break;
                case 1:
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
                        liveInfoBean.getData().setOwn(1);//已购买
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
    LoadingDialog loadingDialog;
    private DisplayMetrics dm;
    private String liveid = "-1";
    private String livetitel = "护考通";
    private int id = 0;
    private int tid = 0;//老师id
    private LiveInfoBean liveInfoBean;
    private List<FaYanBean> yanBeanList = new ArrayList<>();//发言列表
    private List<FaYanBean> quanpingyanBeanList = new ArrayList<>();//全屏的发言列表
    private int selbl = 0;
    private boolean aotoplay = false;//判断是否自动播放了
    private List<String> stringList = new ArrayList<>();
    private ImageView imhxueshengtouxiang;//学生头像
    ShareDialog shareDialog;
    private FaYandapter listdongtaixianshifaYandapter;//动态列表

    private int gpos = -1;
    private int cpos = -1;
    private int ispay = 1;
    private int jiaodu = 0;

    private int posid = -1;
    private List<ZaiXianDaTiListBean.DataBean> dataBeanList = new ArrayList<>();

    private MyBroadcastReceiver mbcr;
    private MyInfoBean myInfoBean;
    private DaTiTongJiBean daTiTongJiBean;
    private LiWuBean liWuBean;
    private int liwunum = 1;//礼物数量
    private LiWuImgAdapter liWuImgAdapter;
    private MyExtendableListViewCAdapter myExtendableListViewAdapter;
}
