package com.pelredor.dsexamination.acyivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.FaYandapter;
import com.pelredor.dsexamination.adapter.TextCAdapter;
import com.pelredor.dsexamination.bean.FaYanBean;
import com.pelredor.dsexamination.bean.LiveInfoBean;
import com.pelredor.dsexamination.bean.QiangDaBean;
import com.pelredor.dsexamination.bean.ZhiBoQianDaoBean;
import com.pelredor.dsexamination.chat.HXManager;
import com.pelredor.dsexamination.util.DensityUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.view.JzvdStdSpeedLive;
import com.pelredor.dsexamination.view.MyIJKMediaSystem;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

public class LiveInfo2Activity extends AppCompatActivity {


    @Bind(R.id.tvzhibodating)
    TextView tvzhibodating;
    @Bind(R.id.tvzhibodating2)
    ImageView tvzhibodating2;
    @Bind(R.id.tvdianzijiangyi)
    TextView tvdianzijiangyi;
    @Bind(R.id.tvdianzijiangyi2)
    ImageView tvdianzijiangyi2;
    @Bind(R.id.tvkechengxiangqin)
    TextView tvkechengxiangqin;
    @Bind(R.id.videoplayer)
    JzvdStdSpeedLive myJzvdStd;
    @Bind(R.id.rlvideo)
    RelativeLayout rlvideo;
    @Bind(R.id.llgoumai)
    LinearLayout llgoumai;
    @Bind(R.id.livefayanzhanshi)
    ListView livefayanzhanshi;
    @Bind(R.id.etfayan)
    EditText etfayan;
    @Bind(R.id.tvfayanfasong)
    TextView tvfayanfasong;
    @Bind(R.id.lltaolunfayanshow)
    RelativeLayout lltaolunfayanshow;

    @Bind(R.id.llshow)
    RelativeLayout rlshow;
    @Bind(R.id.livemessage)
    ImageView livemessage;
    @Bind(R.id.liveliwu)
    ImageView liveliwu;
    @Bind(R.id.livefenxiang)
    ImageView livefenxiang;
    @Bind(R.id.liveqiehuanshipinyuan)
    ImageView liveqiehuanshipinyuan;
    @Bind(R.id.livejianyan)
    ImageView livejianyan;
    @Bind(R.id.imgfengxiang)
    ImageView imgfengxiang;
    @Bind(R.id.tvrenshu)
    TextView tvrenshu;
    @Bind(R.id.imgqiandaodakaquanping)
    ImageView imgqiandaodakaquanping;
    private TextCAdapter textCAdapter;
    private FaYandapter faYandapter;
    private FaYandapter listdongtaixianshifaYandapter;
    private LiveInfoBean liveInfoBean;



    @Bind(R.id.imgPlay)
    ImageView imgPlay;

    @Bind(R.id.imgplayvideo)
    ImageView imgplayvideo;

    @Bind(R.id.tvzhiboshijianzhanshi)
    TextView tvzhiboshijianzhanshi;

    private int own=0;//是否可以聊天


    private List<FaYanBean> yanBeanList = new ArrayList<>();

    private List<FaYanBean> quanpingyanBeanList = new ArrayList<>();

    private int sid = -1;//小节的id
    private DisplayMetrics dm;

    private int kongjiankuandu=0;


    private AnimationSet setAnimation;
    @Bind(R.id.tvdatizongrenshu)
    TextView tvdatizongrenshu;
    @Bind(R.id.tvdatiduirenshu)
    TextView tvdatiduirenshu;
    private List<String> stringList = new ArrayList<>();


    public class MyBroadcastReceiver extends BroadcastReceiver {

        /**
         * 处理屏幕旋转、支付结果和直播间消息的广播
         */
        @Override
        public void onReceive(Context context, Intent intent) {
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
                    if (liveInfoBean.getData().getIs_admin()==0){
                    //隐藏填写区域
                    rlshow.setVisibility(View.GONE);

                    livemessage.setVisibility(View.VISIBLE);
                    liveliwu.setVisibility(View.VISIBLE);
                    livefenxiang.setVisibility(View.VISIBLE);
                    livefayanzhanshi.setVisibility(View.GONE);

                    liveqiehuanshipinyuan.setVisibility(View.GONE);
                    livejianyan.setVisibility(View.GONE);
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
                        rlshow.setVisibility(View.GONE);

                        livemessage.setVisibility(View.VISIBLE);
                        liveliwu.setVisibility(View.GONE);
                        livefenxiang.setVisibility(View.GONE);
                        livefayanzhanshi.setVisibility(View.VISIBLE);

                        liveqiehuanshipinyuan.setVisibility(View.VISIBLE);
                        livejianyan.setVisibility(View.VISIBLE);
                    }
                    quanpingyanBeanList.clear();
                    listdongtaixianshifaYandapter.notifyDataSetChanged();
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
                ToastUtils.showInfo(LiveInfo2Activity.this, "支付成功");
                int intxiaojiezongjiagoumai = intent.getIntExtra("INTWHAT", 0);
                if (9 == intxiaojiezongjiagoumai) {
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
                        tvdianzijiangyi2.setVisibility(View.GONE);
                        tvzhibodating.setVisibility(View.VISIBLE);
                        tvzhibodating2.setVisibility(View.VISIBLE);
                        tvkechengxiangqin.setVisibility(View.GONE);
                        shouHeadView();
                        showView();
                        tvzhibodating.setSelected(true);
                        lltaolunfayanshow.setVisibility(View.VISIBLE);
                    }
                }
            } else if (HXManager.HX_MESSAGE_RECEIVER.equals(intent.getAction())) {
                if (own == 0) {
                    //只能回答
                    return;
                }
                String str = intent.getStringExtra("customMessage");
                if (TextUtils.isEmpty(str)) {
                    return;
                }

                FaYanBean faYanBean = new Gson().fromJson(str, FaYanBean.class);
                if (faYanBean != null) {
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

                        yanBeanList.add(faYanBean);
                        faYandapter.notifyDataSetChanged();
                        if ("system".equals(faYanBean.getFrom_type())) {
                            quanpingyanBeanList.add(faYanBean);
                            listdongtaixianshifaYandapter.notifyDataSetChanged();
                        }
                    }
                    if ("jinyan".equals(faYanBean.getType())) {
                        if ("all".equals(faYanBean.getFrom())) {
                            etfayan.setText(null);
                            etfayan.setHint("管理员发起全员禁言");
                            etfayan.setFocusable(false);
                            etfayan.setFocusableInTouchMode(false);
                            tvfayanfasong.setEnabled(false);
                        } else {
                            if (SharedPreferencesUtils.getStringDate("zhanghao").equals(faYanBean.getFrom())) {
                                etfayan.setText(null);
                                etfayan.setHint("你已被管理员禁言");
                                etfayan.setFocusable(false);
                                etfayan.setFocusableInTouchMode(false);
                                tvfayanfasong.setEnabled(false);
                            }
                        }

                    } else if ("jiechujinyan".equals(faYanBean.getType())) {
                        etfayan.setText(null);
                        etfayan.setHint("");

                        etfayan.setFocusable(true);
                        etfayan.setFocusableInTouchMode(true);
                        etfayan.requestFocus();
                        tvfayanfasong.setEnabled(true);
                    } else if ("tichu".equals(faYanBean.getType())) {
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
                        if (TextUtils.isEmpty(faYanBean.getFrom())) {
                            return;
                        }
                        if (liveInfoBean.getData().getIs_admin() == 0) {
                            Message message = new Message();
                            message.what = 2;
                            message.obj = faYanBean.getFrom();
                            mHandler.sendMessageDelayed(message, 5000L);
                        }
                    } else if ("jinchu".equals(faYanBean.getType())) {
                        if (TextUtils.isEmpty(faYanBean.getFrom())) {
                            return;
                        }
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
