package com.pelredor.dsexamination.acyivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.OnClick;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.ZaiXianDaTiAdapter;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.LiWuBean;
import com.pelredor.dsexamination.bean.LiveInfoBean;
import com.pelredor.dsexamination.bean.ZaiXianDaTiListBean;
import com.pelredor.dsexamination.config.API;
import com.pelredor.dsexamination.dialog.ShareDialog;
import com.pelredor.dsexamination.util.DateUtils;
import com.pelredor.dsexamination.util.DensityUtil;
import com.pelredor.dsexamination.util.ShareUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.util.Tools;
import com.pelredor.dsexamination.view.CircleImageView;
import com.pelredor.dsexamination.view.JzvdStdSpeedLive;
import com.pelredor.dsexamination.view.MyIJKMediaSystem;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.List;

/**
 * Live-course detail screen. One click handler walks the course's sections (gpos and cpos), gates
 * paid sections, plays live streams or opens replays, and runs sign-in, chat, gifts, sharing and
 * the admin controls.
 */
public class LiveInfo2Activity extends AppCompatActivity {
    private DisplayMetrics dm;
    private LiveInfoBean liveInfoBean;
    @Bind(R.id.tvzhibodating2)
    ImageView tvzhibodating2;
    @Bind(R.id.tvdianzijiangyi2)
    ImageView tvdianzijiangyi2;
    @Bind(R.id.videoplayer)
    JzvdStdSpeedLive myJzvdStd;
    @Bind(R.id.imgplayvideo)
    ImageView imgplayvideo;
    @Bind(R.id.imgPlay)
    ImageView imgPlay;
    @Bind(R.id.tvzhiboshijianzhanshi)
    TextView tvzhiboshijianzhanshi;
    @Bind(R.id.tvjiage)
    TextView tvjiage;
    @Bind(R.id.llgoumai)
    LinearLayout llgoumai;
    @Bind(R.id.tvkechengxiangqin)
    TextView tvkechengxiangqin;
    @Bind(R.id.tvdianzijiangyi)
    TextView tvdianzijiangyi;
    @Bind(R.id.tvziliao)
    TextView tvziliao;
    @Bind(R.id.tvzhibodating)
    TextView tvzhibodating;
    @Bind(R.id.tvzaixianqiangda)
    TextView tvzaixianqiangda;
    @Bind(R.id.tvmulu)
    TextView tvmulu;
    @Bind(R.id.imgkechengxiangqing)
    ImageView imgkechengxiangqing;
    @Bind(R.id.expend_list)
    ExpandableListView expandableListView;
    @Bind(R.id.wvkechengjiangyishow)
    WebView wvkechengjiangyishow;
    @Bind(R.id.imgZiLiao)
    ImageView imgZiLiao;
    @Bind(R.id.imglaoshi)
    CircleImageView imglaoshi;
    @Bind(R.id.tvLAoShiJieShao)
    TextView tvLAoShiJieShao;
    @Bind(R.id.tvzhankaiorclose)
    TextView tvzhankaiorclose;
    @Bind(R.id.tvlaoshiname)
    TextView tvlaoshiname;
    @Bind(R.id.tvKeChengName)
    TextView tvKeChengName;
    @Bind(R.id.llzaixiandati)
    LinearLayout llzaixiandati;
    @Bind(R.id.tvquanbuti)
    TextView tvquanbuti;
    @Bind(R.id.tvweidati)
    TextView tvweidati;
    @Bind(R.id.tvyidati)
    TextView tvyidati;
    @Bind(R.id.lldongtaixianshi)
    LinearLayout lldongtaixianshi;
    @Bind(R.id.rlvideo)
    RelativeLayout rlvideo;

    @Bind(R.id.imgqiandaodaka)
    ImageView imgqiandaodaka;
    @Bind(R.id.imgqiandaodakaquanping)
    ImageView imgqiandaodakaquanping;
    @Bind(R.id.imgqiehuanxianlu)
    ImageView imgqiehuanxianlu;
    @Bind(R.id.imgquantijinyan)
    ImageView imgquantijinyan;

    @Bind(R.id.llgengduocaozuo)
    LinearLayout llgengduocaozuo;
    @Bind(R.id.liveliwu)
    ImageView liveliwu;
    @Bind(R.id.livefenxiang)
    ImageView livefenxiang;
    @Bind(R.id.livefayanzhanshi)
    ListView livefayanzhanshi;
    @Bind(R.id.liveqiehuanshipinyuan)
    ImageView liveqiehuanshipinyuan;
    @Bind(R.id.llshow)
    RelativeLayout rlshow;
    @Bind(R.id.lltaolunfayanshow)
    RelativeLayout lltaolunfayanshow;
    @Bind(R.id.llliwushow)
    LinearLayout llliwushow;
    @Bind(R.id.livemessage)
    ImageView livemessage;

    @Bind(R.id.etfayan)
    EditText etfayan;
    @Bind(R.id.tvfayanfasong)
    TextView tvfayanfasong;
    @Bind(R.id.livejianyan)
    ImageView livejianyan;
    @Bind(R.id.tvliwunum)
    TextView tvliwunum;
    @Bind(R.id.rlfengxiang)
    RelativeLayout rlfengxiang;
    private ZaiXianDaTiAdapter zaiXianDaTiAdapter;
    private ZaiXianDaTiListBean zaiXianDaTiListBean;
    ShareDialog shareDialog;

    private AnimationSet setAnimation;

    private int id = 0;
    private int tid = 0;
    /**
     * liveid and livetitel describe the last section started from the play button. liveid stays
     * "-1" until then and is used in the share link and for loading questions.
     */
    private String liveid = "-1";
    private String livetitel = "护考通";
    private int own = 0;
    private int kongjiankuandu = 0;
    /**
     * sid is -1 until a live section is playing.
     */
    private int sid = -1;
    private List<LiWuBean.DataBean> integerList = new ArrayList<>();
    /**
     * 0 means the teacher intro is collapsed, 1 expanded.
     */
    private int zhankai = 0;
    private int liwunum = 1;

    /**
     * 0 means no live source applies (replay, not started, or nothing played); 1 and 2 are the two
     * sources named at the switch.
     */
    private int selbl = 0;
    /**
     * gpos indexes getData1() (groups) and cpos indexes that group's getLive_section(); -1 means
     * not positioned yet.
     */
    private int gpos = -1;
    private int cpos = -1;
    private int posid = -1;
    /**
     * The three question-filter tabs clear and refill this list in place, then notify the adapter.
     */
    private List<ZaiXianDaTiListBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * A no-op unless the input method is active and a focused view with a window token exists.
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
     * Every bound view ends up here, dispatched by view id.
     */
    @OnClick({R.id.imgplayvideo, R.id.tvlijiyuyue, R.id.tvmulu, R.id.tvzhibodating, R.id.tvzaixianqiangda, R.id.tvdianzijiangyi, R.id.tvziliao, R.id.tvzhankaiorclose, R.id.tvweidati, R.id.tvyidati, R.id.tvquanbuti, R.id.tvanniu, R.id.tvclose, R.id.imgqiandaodaka, R.id.imgqiandaodakaquanping, R.id.iv_back, R.id.iv_share_lesson, R.id.rlfengxiang, R.id.liveqiehuanshipinyuan, R.id.liveliwu, R.id.livefenxiang, R.id.tvfayanfasong, R.id.livemessage, R.id.livejianyan, R.id.tvliwuchongzhi, R.id.tvliwunum, R.id.tvliwuzengsong, R.id.tvliwuclose, R.id.tvkechengxiangqin, R.id.rllijixiake, R.id.full, R.id.rlshangkedaka, R.id.rlxiakeqiandao, R.id.rlshangkeqiandao, R.id.rlright, R.id.rlquantijinyan, R.id.rlqiehuanxianlu, R.id.rlyanshituotang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回按钮
                finish();
                break;
            case R.id.iv_share_lesson://分享
                shareDialog = ShareDialog.newInstance("download");
                shareDialog.setOnShareChangeListener(new ShareDialog.ShareChangeListener() {
                    @Override
                    public void onShareChanged(ShareDialog.SHARE_ACTION action, Drawable iconDrawable) {
                        // The data is checked when a target is picked, not when the dialog opens,
                        // because the course may still be loading.
                        if (liveInfoBean != null && liveInfoBean.getData() != null) {
                            switch (action) {
                                case WX:
                                    // The mini-program path carries the course id as start.
                                    ShareUtil.shareToMiniProgram(ShareUtil.getWXApi(LiveInfo2Activity.this), LiveInfo2Activity.this, liveInfoBean.getData().getPoster(), liveInfoBean.getData().getTitle(), "desc", "pages/liveCourse/liveCourse?start=" + liveInfoBean.getData().getId());
                                    break;
                                case WX_CIRCLE:
                                    // From this share button the circle option only shows the
                                    // course QR code image.
                                    showLoadImageDialog(liveInfoBean.getData().getShare_live_qrcode());
                                    break;
                            }
                        }
                    }
                });
                shareDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.imgplayvideo://播放
                // The play button does nothing until gpos and cpos both leave -1. The first press
                // plays the first section, and each later press plays the next one.
                if (-1 != gpos && -1 != cpos) {
                    // The login check returns before gpos and cpos move, so a logged-out press
                    // does not skip a section.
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
                        // (0,0) can only come from the initial state, because stepping forward
                        // never gives gpos 0 and cpos 0 again. So only the first press checks
                        // whether the first section is already over.
                        if (0 == gpos && 0 == cpos) {
                            //第一次进来，判断此直播课程是否已经结束
                            gpos = 0;
                            cpos = 0;
                            String string = liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getTime_describe();///data1[0]->live_section[0]["time_describe"]
                            // time_describe must hold a date part ending in 日, then the start and
                            // end times joined by "-" (e.g. "...日19:00-21:00" gives split[0] = the
                            // date part and split1 = {"19:00", "21:00"}). Without a 日 or a "-"
                            // after it, the index reads throw. Both times are rebuilt as "<date>日
                            // <time>" and parsed with the same pattern, so the start and end
                            // always fall on the same day.
                            String[] split = string.split("日");
                            String[] split1 = split[1].split("-");
                            int timestamp1 = DateUtils.getTimestamp(split[0] + "日 " + split1[0], "yyyy年MM月dd日 HH:mm");
                            int timestamp2 = DateUtils.getTimestamp(split[0] + "日 " + split1[1], "yyyy年MM月dd日 HH:mm");
                            if ((int) (System.currentTimeMillis() / 1000) > timestamp2) {
                                //当前时间大于直播结束时间，说明直播已经结束，取下一节
                                cpos = 1;
                            }
                        } else {
                            // Each press after the first advances one section: within the group,
                            // then to index 0 of the next group. At the very last section nothing
                            // moves, so further presses replay that same section.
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
                    // Gating has two levels. The whole course is open when own or is_free is 1.
                    // Otherwise each section's free flag decides, and 0 means locked. This reads
                    // getData() and getData1() without the emptiness check above, so both must be
                    // loaded.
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
                            // Images are loaded into views that are hidden at this point, so they
                            // are ready when their tabs are opened.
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
                            // Each tab switch calls shouHeadView and showView before marking one
                            // tab selected and showing its panel. The tab handlers below keep that
                            // order.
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
                            // Compared in epoch seconds. After the end time a replay opens in
                            // PlayVideoActivity, and selbl 0 turns off source switching. With no
                            // replay URL (lb) the press silently does nothing, yet gpos and cpos
                            // have already advanced.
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
                                // Only the in-progress branch sets selbl and sid. Sign-in, source
                                // switching and the admin actions below all check sid against -1,
                                // so they stay inert until a live section has been started here.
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
                                // Only non-admins (is_admin 0) get the sign-in badge. Codes 1, 2
                                // and 3 pick its image, and 0 or any other value hides it. The
                                // admin buttons further down send these same three codes.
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
                                // The pulse runs whenever qiandao > 0, including for admins, whose
                                // badge visibility is not changed above.
                                if (liveInfoBean.getData1().get(gpos).getLive_section().get(cpos).getQiandao() > 0) {
                                    // true makes the set share one interpolator across the
                                    // rotation and the scale.
                                    setAnimation = new AnimationSet(true);
                                    Animation scaleAnimatio;
                                    // The pivot is kongjiankuandu pixels on both axes for both
                                    // animations. At its initial 0 that is the view's top-left
                                    // corner.
                                    scaleAnimatio = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.ABSOLUTE, kongjiankuandu, Animation.ABSOLUTE, kongjiankuandu);
                                    // The scale goes 1.0 to 0.5 in 2 s and back, forever. The
                                    // rotation below restarts every 2 s, so the two cycles stay in
                                    // step.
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
                                // The section's pdf URL is appended as-is as the bundled pdf.js
                                // viewer's file parameter.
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
            // The action string has to match whatever receiver switches to landscape.
            case R.id.full:
                Intent intent = new Intent();
                intent.setAction("SCREEN_ORIENTATION_LANDSCAPE1");
                sendBroadcast(intent);
                break;
            case R.id.tvlijiyuyue://立即预约
                showbuypop(liveInfoBean.getData());
                break;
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
            case R.id.tvzaixianqiangda://在线抢答
                shouHeadView();
                showView();
                tvzaixianqiangda.setSelected(true);

                llzaixiandati.setVisibility(View.VISIBLE);
                // Uses liveid as it stands, so it is "-1" before any section has been played.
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
            case R.id.tvweidati:
                // is_sel 0 counts as unanswered and anything else as answered; the all tab copies
                // every item. The adapter must already exist, because it is notified even when
                // there is no data.
                shouTiView();
                tvweidati.setBackgroundResource(R.color.colorAccent);
                tvweidati.setTextColor(getResources().getColor(R.color.white));
                // Cleared first, so with null or empty question data the list ends up empty.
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
            case R.id.tvanniu:
                // Hides the panel, then reports posid as text.
                lldongtaixianshi.setVisibility(View.GONE);
                liveDaTiCensus(posid + "");
                break;
            case R.id.tvclose:
                lldongtaixianshi.setVisibility(View.GONE);
                break;
            case R.id.tvzhankaiorclose://直播介绍展开收起
                // Expanded allows 100 lines and collapsed shows 1. The arrow icon and label flip
                // along with it.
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
            case R.id.imgqiandaodaka://小屏签到
                // Looks up the sign-in state of the section playing (sid) across all groups; if
                // ids repeat, the last match wins. It sends only when a sign-in is open (> 0). The
                // small-screen badge sends 2 and the full-screen one sends 1.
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
            case R.id.livefenxiang://分享
                // This and the other overlay buttons leave full screen first: the bar icons are
                // hidden, the video goes back to full width and 200 dp high, and the screen
                // returns to portrait without the fullscreen flag. dm must be set before any of
                // them is tapped.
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
                // The shared link points at the last played section (liveid).
                Tools.showpopshare(this, API.SHARE_HTTP + "web_live?live_section=" + liveid, livetitel + "", "护考通老师在线视频教学，帮你轻松应对各种问题！", R.mipmap.new_shipintikuico);
                break;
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

                // selbl and the icon flip between 1 and 2 before the user confirms. With selbl 0
                // or no live section the tap does nothing. return and break end the tap the same
                // way here.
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
                // The local mute state and the icon flip before the confirmation dialog. Any state
                // other than "jinyan", null included, is taken as not muted.
                if ("jinyan".equals(liveInfoBean.getData().getState())) {
                    liveInfoBean.getData().setState("normal");
                    imgquantijinyan.setImageResource(R.mipmap.quantijianyanico1);
                    showcaozuotankuan("确定要解除全体禁言吗?", "jiechujinyan", "all");
                } else {
                    liveInfoBean.getData().setState("jinyan");
                    imgquantijinyan.setImageResource(R.mipmap.quantijianyanico);
                    showcaozuotankuan("确定要开启全体禁言吗?", "jinyan", "all");
                }
                break;
            case R.id.rlquantijinyan:
                llgengduocaozuo.setVisibility(View.GONE);
                if ("jinyan".equals(liveInfoBean.getData().getState())) {
                    liveInfoBean.getData().setState("normal");
                    imgquantijinyan.setImageResource(R.mipmap.quantijianyanico1);
                    showcaozuotankuan("确定要解除全体禁言吗?", "jiechujinyan", "all");
                } else {
                    liveInfoBean.getData().setState("jinyan");
                    imgquantijinyan.setImageResource(R.mipmap.quantijianyanico);
                    showcaozuotankuan("确定要开启全体禁言吗?", "jinyan", "all");
                }
                break;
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
            case R.id.tvliwuchongzhi://礼物充值
                //我的积分
                Intent inte = new Intent(LiveInfo2Activity.this, MyIntegralActivity.class);
                startActivity(inte);
                break;
            case R.id.tvliwuclose://礼物界面关闭
                llliwushow.setVisibility(View.GONE);
                break;
            case R.id.rlfengxiang:
                // Non-admins open their own info here. Admins toggle the extra-actions panel,
                // where 8 is View.GONE.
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
                // Empty text is ignored. The chat group name is "live" plus id, and the field is
                // not cleared here.
                String content = etfayan.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    hintKeyBoard();
                    pushGroupChat("live" + id, content);
                }
                break;
            case R.id.tvliwunum:
                // Goes up by one per tap with no upper limit, and the gift count sent is read back
                // from this label.
                liwunum++;
                tvliwunum.setText(liwunum + "");
                break;
            case R.id.tvliwuzengsong://贈送
                // The gift sent is the last item with state 1. With none selected, nothing is
                // sent.
                int liooid = -1;
                if (null != integerList && integerList.size() > 0) {
                    for (int i = 0; i < integerList.size(); i++) {
                        if (1 == integerList.get(i).getState()) {
                            liooid = integerList.get(i).getId();
                        }
                    }
                }
                if (-1 == liooid) {return;}
                String numss = "1";
                if (null != tvliwunum) {
                    numss = tvliwunum.getText().toString();
                }
                pushFlower("live" + id, liooid + "", numss, tid + "");
                break;
            case R.id.rlshangkeqiandao:
                // The admin sign-in kinds are 1, 2 and 3, the same codes the badge switch reads.
                // Nothing happens before a live section has set sid.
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
                // The delay defaults to "30" minutes and is passed as typed text. The phone input
                // type still allows characters that are not digits, and empty input is ignored.
                // Mode 1 means delay.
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
                        if (!TextUtils.isEmpty(input)) {
                            changeLiveTime(sid, 1, input);
                        }
                    }
                }).create().show();
                break;
            case R.id.rllijixiake:
                new AlertDialog.Builder(this).setTitle("提示").setIcon(R.mipmap.logoicon).setMessage("确定要现在结束直播课程吗？").setNeutralButton("再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Mode 2 ends the class, with "10" passed as the value.
                        changeLiveTime(sid, 2, "10");
                    }
                }).create().show();
                break;
            case R.id.rlright://分享到微信
                // This variant toasts while data is missing, and its circle option shares a web
                // link with the QR code passed along.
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

}
