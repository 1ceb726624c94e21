package com.pelredor.dsexamination.acyivity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.LiveInfoBean;
import com.pelredor.dsexamination.util.DateUtils;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.view.CircleImageView;
import com.pelredor.dsexamination.view.JzvdStdSpeedLive;
import com.pelredor.dsexamination.view.MyIJKMediaSystem;
import com.squareup.picasso.Picasso;

/**
 * Screen for one live course: tapping a section (child) of a chapter (group) in expandableListView
 * runs clickHandle, which either plays the live stream, opens a replay, or offers a purchase.
 */
public class LiveInfo2Activity extends AppCompatActivity  {


    /**
     * Pivot for the badge animations, in pixels. It starts at 0.
     */
    private int kongjiankuandu=0;///控件宽度
    private AnimationSet setAnimation;///动画集合
    /**
     * "-1" until a section is tapped, then the tapped section's id as a string.
     */
    private String liveid = "-1";
    private String livetitel = "护考通";
    /**
     * 0 after tapping a locked section and 1 after tapping a free one. The full-access branch
     * leaves it unchanged.
     */
    private int own = 0;
    private int tid = 0;
    /**
     * -1 until a section starts playing live.
     */
    private int sid = -1;
    /**
     * Line choice of the live section: 0 when not live, 1 or another value picks the switch icon.
     */
    private int selbl = 0;
    @Bind(R.id.expend_list)
    ExpandableListView expandableListView;
    @Bind(R.id.imgPlay)
    ImageView imgPlay;
    @Bind(R.id.imgZiLiao)
    ImageView imgZiLiao;
    @Bind(R.id.tvkechengxiangqin)
    TextView tvkechengxiangqin;//课程详情
    @Bind(R.id.imgkechengxiangqing)
    ImageView imgkechengxiangqing;
    @Bind(R.id.imglaoshi)
    CircleImageView imglaoshi;
    @Bind(R.id.imgplayvideo)
    ImageView imgplayvideo;
    private LiveInfoBean liveInfoBean;
    @Bind(R.id.imgqiandaodakaquanping)
    ImageView imgqiandaodakaquanping;
    @Bind(R.id.imgqiehuanxianlu)
    ImageView imgqiehuanxianlu;
    @Bind(R.id.llgoumai)
    LinearLayout llgoumai;
    @Bind(R.id.lltaolunfayanshow)
    RelativeLayout lltaolunfayanshow;
    @Bind(R.id.videoplayer)
    JzvdStdSpeedLive myJzvdStd;
    @Bind(R.id.tvKeChengName)
    TextView tvKeChengName;
    @Bind(R.id.tvLAoShiJieShao)
    TextView tvLAoShiJieShao;
    @Bind(R.id.tvdianzijiangyi)
    TextView tvdianzijiangyi;
    @Bind(R.id.tvdianzijiangyi2)
    ImageView tvdianzijiangyi2;
    @Bind(R.id.tvjiage)
    TextView tvjiage;
    @Bind(R.id.tvlaoshiname)
    TextView tvlaoshiname;
    @Bind(R.id.tvmulu)
    TextView tvmulu;
    @Bind(R.id.tvzhibodating)
    TextView tvzhibodating;
    @Bind(R.id.tvzhibodating2)
    ImageView tvzhibodating2;
    @Bind(R.id.tvzhiboshijianzhanshi)
    TextView tvzhiboshijianzhanshi;
    @Bind(R.id.wvkechengjiangyishow)
    WebView wvkechengjiangyishow;

    /**
     * Handles a tap on section childPosition of chapter groupPosition. When logged in,
     * liveInfoBean must be loaded and both positions must be in range, since they are indexed
     * without checks.
     */
    private void clickHandle(int groupPosition,int childPosition) {

        // Login is checked before any section data is read, so a logged-out tap only shows the
        // dialog.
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

            // liveid is taken from the tapped section before access is decided, so even a locked
            // section updates it.
            liveid = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getId() + "";
            // Owning the course or the course being free opens every section. Otherwise the
            // section's own free flag decides below.
            if (1 == liveInfoBean.getData().getOwn()||1 == liveInfoBean.getData().getIs_free()) {
                liveid = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getId() + "";
                livetitel = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTitle() + "";
                String pattern = "yyyy年MM月dd日 HH:mm";
                // time_describe must hold the day ending in 日 followed by a start-end range joined
                // by "-", such as "...日09:00-11:00". Without 日 or "-", the indexing below throws.
                // fenge[0] is the date without 日 and fenge[1] is the range.
                String[] fenge = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTime_describe().split("日");
                String[] fengeshijian = fenge[1].split("-");


                // Both ends are rebuilt as date + "日 " + time to fit pattern, so start and end
                // share one day. A range crossing midnight, such as 23:00-01:00, gives an end
                // earlier than the start.
                int createTime = DateUtils.getTimestamp(fenge[0]+"日 "+fengeshijian[0],pattern);
                int overTime = DateUtils.getTimestamp(fenge[0]+"日 "+fengeshijian[1],pattern);
                // Current time is cut to whole seconds to be compared with the int values from
                // getTimestamp.
                int timestamp = (int) (System.currentTimeMillis() / 1000);

                // Both checks are strict, so the exact start and end seconds fall into the live
                // branch.
                if(timestamp>overTime){//直播结束就播放回放
                    selbl=0;

                    // Replay opens only when lb is non-empty. Otherwise a finished section does
                    // nothing on tap.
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
                    // selbl 1 picks the first line-switch icon and any other non-zero value picks
                    // the second. 0 leaves the icon as it was.
                    selbl =liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getSel_bl();
                    if (selbl != 0) {
                        if (1 == selbl) {
                            imgqiehuanxianlu.setImageResource(R.mipmap.qiehuanshipinyuanico);
                        } else {
                            imgqiehuanxianlu.setImageResource(R.mipmap.qiehuanshipinyuanico1);
                        }
                    }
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
                    // The sign-in badge is set only for non-admins, so for admins it keeps its
                    // earlier visibility. The animation below still starts whenever qiandao > 0.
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
                        // The same kongjiankuandu is the pivot for x and y. At its initial 0 the
                        // badge scales and turns around its top-left corner.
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
                        // Rotation runs 0 to 359 and restarts, while scale reverses, so every 2000
                        // ms the badge turns once and goes from full to half size or back.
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
                    // This only guards against null or empty lists. The same indices were already
                    // used above, so an out-of-range position fails before reaching here.
                    if (liveInfoBean!=null&&liveInfoBean.getData1()!=null&&liveInfoBean.getData1().size()>0&&liveInfoBean.getData1().get(groupPosition).getLive_section()!=null&&liveInfoBean.getData1().get(groupPosition).getLive_section().size()>0) {///老师信息
                        Picasso.with(this)
                                .load(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTeacher_info().getThumbnail())
                                .into(imglaoshi);
                        tvlaoshiname.setText(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTeacher_info().getName());
                        tvLAoShiJieShao.setText(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTeacher_info().getDescribe());
                        tid = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTeacher_info().getId();
                    }
                    // The section's pdf value goes unchanged into the file query of the bundled
                    // pdf.js viewer.
                    wvkechengjiangyishow.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getPdf() + "");
                }
            } else if (liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getFree() == 0) {//未购买
                own = 0;
                // Locked state: purchase bar and course detail tab are visible, while handout and
                // live lobby tabs are hidden.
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
                // The player is hidden and the play image is shown, so nothing streams for a
                // locked section.
                myJzvdStd.setVisibility(View.GONE);
                imgPlay.setVisibility(View.VISIBLE);
                //标题栏显示状态
                tvmulu.setSelected(true);
                // The section list stays visible so another section can be chosen after the
                // dialog.
                expandableListView.setVisibility(View.VISIBLE);
                new AlertDialog.Builder(LiveInfo2Activity.this)
                        .setTitle("提示")
                        .setIcon(R.mipmap.tishi)
                        .setMessage("购买之后才可以观看该视频，请立即购买！")
                        .setPositiveButton("立即购买", new  DialogInterface.OnClickListener() {
                            @Override
                            public  void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The purchase popup gets the course-level data, not the tapped
                                // section.
                                showbuypop(liveInfoBean.getData());
                            }
                        })
                        .create().show();
            } else {//免费小节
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
                String pattern = "yyyy年MM月dd日 HH:mm";
                String[] fenge = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTime_describe().split("日");
                String[] fengeshijian = fenge[1].split("-");


                int createTime = DateUtils.getTimestamp(fenge[0]+"日 "+fengeshijian[0],pattern);
                int overTime = DateUtils.getTimestamp(fenge[0]+"日 "+fengeshijian[1],pattern);
                int timestamp = (int) (System.currentTimeMillis() / 1000);

                // Same rule as the full-access branch: past the end means replay, strictly before
                // the start means a notice, otherwise play live.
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
                    // selbl is kept only while a section is live. Both other branches reset it to
                    // 0.
                    selbl =liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getSel_bl();
                    if (selbl != 0) {
                        if (1 == selbl) {
                            imgqiehuanxianlu.setImageResource(R.mipmap.qiehuanshipinyuanico);
                        } else {
                            imgqiehuanxianlu.setImageResource(R.mipmap.qiehuanshipinyuanico1);
                        }
                    }
                    // sid changes only when a live stream starts, so it keeps the last live
                    // section while liveid follows every tap.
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
                    // As above, the badge is set for non-admins only, while the animation below
                    // does not check is_admin.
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
                        // 359 rather than 360 together with RESTART keeps the loop from showing
                        // the 0/360 angle twice.
                        RotateAnimation animation_rotate = new RotateAnimation(0, 359, Animation.ABSOLUTE, kongjiankuandu, Animation.ABSOLUTE, kongjiankuandu);
                        animation_rotate.setDuration(2000);//设置动画持续时间
                        animation_rotate.setRepeatMode(Animation.RESTART);
                        animation_rotate.setRepeatCount(Animation.INFINITE);//设置重复播放次数为无限循环
                        //为AnimationSet添加动画
                        setAnimation.addAnimation(animation_rotate);
                        setAnimation.addAnimation(animation);
                        // Each tap builds a new AnimationSet and starts it on the same view,
                        // replacing the one already running.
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
                    // Teacher fields, including tid, are refreshed only here. A replay or
                    // not-yet-started tap leaves the previous teacher shown.
                    if (liveInfoBean!=null&&liveInfoBean.getData1()!=null&&liveInfoBean.getData1().size()>0&&liveInfoBean.getData1().get(groupPosition).getLive_section()!=null&&liveInfoBean.getData1().get(groupPosition).getLive_section().size()>0) {///老师信息
                        Picasso.with(this)
                                .load(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTeacher_info().getThumbnail())
                                .into(imglaoshi);
                        tvlaoshiname.setText(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTeacher_info().getName());
                        tvLAoShiJieShao.setText(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTeacher_info().getDescribe());
                        tid = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTeacher_info().getId();
                    }
                    wvkechengjiangyishow.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getPdf() + "");
                }
            }
        }
    }
}
