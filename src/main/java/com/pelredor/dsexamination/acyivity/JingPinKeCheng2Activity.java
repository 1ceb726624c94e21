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
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.webkit.JavascriptInterface;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZUtils;

import com.alipay.sdk.app.PayTask;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.MyExtendableListViewBAdapter;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.FileBean;
import com.pelredor.dsexamination.bean.KeChengXiangQingBean;
import com.pelredor.dsexamination.util.DensityUtil;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.FileUtils;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.StringUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.util.Tools;
import com.pelredor.dsexamination.view.CircleImageView;
import com.pelredor.dsexamination.view.JzvdStdSpeed;
import com.pelredor.dsexamination.view.NestedExpandaleListView;
import com.pelredor.dsexamination.view.popwindow.CenterPopWindow;
import com.pelredor.dsexamination.wxapi.PayResult;
import com.pelredor.dsexamination.wxapi.WXBean;
import com.pelredor.dsexamination.wxapi.WxConstants;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Course screen: plays lessons from a chapter list, using local copies matched by MD5 where found.
 * It reports study time and progress on timers and sells locked lessons through three payment
 * choices. Course data arrives later from getStage, so every reader of keChengXiangQingBean relies
 * on that call having succeeded.
 */
public class JingPinKeCheng2Activity extends AppCompatActivity {
    private WebView x5web;

    @Bind(R.id.videoplayer)
    JzvdStdSpeed myJzvdStd;
    @Bind(R.id.tvKeChengName)
    TextView tvKeChengName;
    @Bind(R.id.tvjiage)
    TextView tvjiage;

    @Bind(R.id.tvrenshu)
    TextView tvrenshu;
    @Bind(R.id.imgLaoShiTouXiang)
    CircleImageView imgLaoShiTouXiang;
    @Bind(R.id.tvLaoShiName)
    TextView tvLaoShiName;
    @Bind(R.id.tvLAoShiJieShao)
    TextView tvLAoShiJieShao;
    @Bind(R.id.tvmulu)
    TextView tvmulu;
    @Bind(R.id.tvziliao)
    TextView tvziliao;
    @Bind(R.id.tvjieda)
    TextView tvjieda;
    @Bind(R.id.expend_list)
    NestedExpandaleListView expandableListView;
    @Bind(R.id.imgZiLiao)
    ImageView imgZiLiao;
    @Bind(R.id.tvnull)
    TextView tvnull;
    @Bind(R.id.llshow)
    RelativeLayout rlshow;

    @Bind(R.id.imgPlay)
    ImageView imgPlay;
    @Bind(R.id.imgqiandaodaka)
    ImageView imgqiandaodaka;
    @Bind(R.id.imgqiandaodakaquanping)
    ImageView imgqiandaodakaquanping;
    @Bind(R.id.rlvideo)
    RelativeLayout rlvideo;

    /**
     * Null until getStage gets a 200 reply. Click handlers, onResume and payment callbacks all
     * index into it, and onResume skips its refresh while it is null.
     */
    private KeChengXiangQingBean keChengXiangQingBean;
    private MyExtendableListViewBAdapter myExtendableListViewAdapter;
    private DisplayMetrics dm;
    private int id = 0;//课程ID
    private int tid = 0;//老师的ID
    /**
     * Encrypted files found in the three scanned folders. A lesson counts as downloaded when its
     * MD5 equals an entry's getStrMD5. Rebuilt in onCreate and in every onResume, so files added
     * while away are picked up.
     */
    private List<FileBean> fileBeanList = new ArrayList<>();
    private AnimationSet setAnimation;
    /**
     * Half of 35dp in pixels, used as the absolute pivot for the badge animations. Integer
     * division drops any half pixel, so 105 px gives 52.
     */
    private int kongjiankuandu = 0;
    private String shareurl = "";
    private String sharename = "";
    private String shareimg = "";
    private MyBroadcastReceiver mbcr;
    /**
     * Id of the lesson now loaded in the player. It stays 0 until a lesson is clicked, and the
     * 20-second progress report sends it as it is.
     */
    private int curriculums = 0;
    /**
     * One handler drives three self-rescheduling loops, keyed by what: 7921 for the badge, 7920
     * for study time and 7925 for progress. Each handled message posts its own next copy, so a
     * loop runs until onDestroy removes it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // timecount counts 30-second ticks. The badge shows on the tick after the count passes
            // 20, and the count restarts. Starting from 0 it reappears 22 ticks later, 22 × 30 =
            // 660 s.
            if (7921 == msg.what) {
                //每几秒显示一次
                if (20 < timecount) {
                    timecount = 0;
                    imgqiandaodaka.startAnimation(setAnimation);
                    imgqiandaodakaquanping.startAnimation(setAnimation);
                    imgqiandaodaka.setVisibility(View.VISIBLE);
                    // Only the landscape layout uses the fullscreen copy of the badge; in portrait
                    // it stays hidden.
                    if (getResources().getConfiguration().orientation
                            == Configuration.ORIENTATION_LANDSCAPE) {
                        imgqiandaodakaquanping.setVisibility(View.VISIBLE);
                    } else {
                        imgqiandaodakaquanping.setVisibility(View.GONE);
                    }
                } else {
                    timecount++;
                }
                handler.sendEmptyMessageDelayed(7921, 30 * 1000);
            }
            if (7920 == msg.what) {
                //每三分钟上报一次学习时长
                if (myJzvdStd.state == 4) {
                    setStudentCourseTimes(3);
                } else {
                    Log.e("+++", myJzvdStd.state + "");
                }
                handler.sendEmptyMessageDelayed(7920, 3 * 60 * 1000);
            }
            if (7925 == msg.what) {
                //每20秒记录一次学习进度
                if (myJzvdStd.state == 4) {
                    Log.e("---", "STATE_PLAYING: " + myJzvdStd.progressBar.getProgress());
                    setStudentCourseProgress(curriculums, 100);
                } else if (myJzvdStd.state == 0) {
                    Log.e("---", "STATE_NORMAL: " + myJzvdStd.progressBar.getProgress());
                } else if (myJzvdStd.state == 1) {
                    Log.e("---", "STATE_PREPARING: " + myJzvdStd.progressBar.getProgress());
                } else if (myJzvdStd.state == 2) {
                    Log.e("---", "STATE_PREPARING_CHANGING_URL: " + myJzvdStd.progressBar.getProgress());
                } else if (myJzvdStd.state == 6) {
                    Log.e("---", "STATE_AUTO_COMPLETE: " + myJzvdStd.progressBar.getProgress());
                    setStudentCourseProgress(curriculums, 100);
                } else {
                    Log.e("---", myJzvdStd.state + "");
                }
                // The next tick comes 20 × 1000 ms later, whether or not anything was sent on this
                // one.
                handler.sendEmptyMessageDelayed(7925, 20 * 1000);
            }
        }
    };
    /**
     * Declared after the handler but read only when a message is handled, after construction has
     * finished.
     */
    private int timecount = 0;
    /**
     * Lesson id for the badge report. It is -1 until a lesson plays, and badge taps are ignored
     * while it is -1.
     */
    private int typeid = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jing_pin_ke_cheng2);
        ButterKnife.bind(this);
        BaseApplication.addActivity(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("SCREEN_ORIENTATION_LANDSCAPE");
        filter.addAction("WXPAY");
        mbcr = new MyBroadcastReceiver();
        // Registered as not exported, so only broadcasts sent from inside this app arrive.
        // onDestroy unregisters it.
        ContextCompat.registerReceiver(this, mbcr, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        dm = getResources().getDisplayMetrics();
        kongjiankuandu = DensityUtil.dip2px(this, 35) / 2;
        // Static flags shared by every JzvdStdSpeed, set afresh each time this screen is created.
        JzvdStdSpeed.SAVE_PROGRESS = true;
        JzvdStdSpeed.WIFI_TIP_DIALOG_SHOWED = false;
        // Initial source and cover. The player itself stays GONE and imgPlay shows until a lesson
        // is clicked.
        myJzvdStd.setUp("http://app.example/ked/2019jkjj/2019jkjj00.MP4",
                "视频课程", 0);
        Picasso.with(JingPinKeCheng2Activity.this)
                .load("http://images.example/jzvd-pic/1bb2ebbe-140d-4e2e-abd2-9e7e564f71ac.png")
                .into(myJzvdStd.thumbImageView);
        rlshow.setVisibility(View.VISIBLE);
        myJzvdStd.setVisibility(View.GONE);
        imgPlay.setVisibility(View.VISIBLE);
        // tvnull shows in place of the list while the adapter is unset or empty.
        expandableListView.setEmptyView(tvnull);
        imgqiandaodakaquanping.setVisibility(View.GONE);
        //判断本地是否存在加密文件，保存到集合中
        fileBeanList.clear();
        String shengwenjiananquanpath = Environment.getExternalStorageDirectory().getPath()
                + "/hukaotongjiamiwenjian";
        String shengdianshipingtaipath = Environment.getExternalStorageDirectory().getPath()
                + "/dianshijiaoyu/hukaotongjiamiwenjian";
        String shengbaiduwangpathh = Environment.getExternalStorageDirectory().getPath()
                + "/baidunetdisk";
        // A null or empty result from a folder is skipped, so a missing folder adds nothing.
        List<FileBean> fileBeanList1 = FileUtils.getFileList(shengwenjiananquanpath);
        if (null != fileBeanList1 && 0 < fileBeanList1.size()) {
            fileBeanList.addAll(fileBeanList1);
        }
        List<FileBean> fileBeanList2 = FileUtils.getFileList(shengdianshipingtaipath);
        if (null != fileBeanList2 && 0 < fileBeanList2.size()) {
            fileBeanList.addAll(fileBeanList2);
        }
        List<FileBean> fileBeanList3 = FileUtils.getFileList(shengbaiduwangpathh);
        if (null != fileBeanList3 && 0 < fileBeanList3.size()) {
            fileBeanList.addAll(fileBeanList3);
        }
        // A chapter click switches the header to that chapter's cover, title and teacher.
        // Returning false keeps the default expand and collapse.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Picasso.with(JingPinKeCheng2Activity.this)
                        .load(keChengXiangQingBean.getData().get(groupPosition).getThumbnail())
                        .into(imgPlay);
                tvKeChengName.setText(keChengXiangQingBean.getData().get(groupPosition).getName());
                Picasso.with(JingPinKeCheng2Activity.this)
                        .load(keChengXiangQingBean.getData().get(groupPosition).getTeacher_thumbnail())
                        .into(imgLaoShiTouXiang);
                tvLaoShiName.setText(keChengXiangQingBean.getData().get(groupPosition).getTeacher_name());
                tvLAoShiJieShao.setText(keChengXiangQingBean.getData().get(groupPosition).getTeacher_describe());
                // tid is passed to TeacherInfoActivity from onViewClicked.
                tid = keChengXiangQingBean.getData().get(groupPosition).getTeacher_id();
                return false;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition,
                                        final int childPosition, long id) {
                // Charge 0 is a free lesson and plays at once. Otherwise own == 1 plays it, and
                // any other value leads to the purchase prompt.
                if (0 == keChengXiangQingBean.getData().get(groupPosition).getCurriculums()
                        .get(childPosition).getCharge()) {
                    //暂停当前视频并保存播放进度
                    if (null != myJzvdStd) {
                        myJzvdStd.onStatePause();
                        if (null != myJzvdStd.mediaInterface) {
                            myJzvdStd.mediaInterface.pause();
                            long position = myJzvdStd.getCurrentPositionWhenPlaying();
                            // Saved under the URL being replaced, so the position belongs to the
                            // previous lesson, not the one about to load.
                            JZUtils.saveProgress(JingPinKeCheng2Activity.this, myJzvdStd.jzDataSource.getCurrentUrl(), position);
                        }
                    }
                    tvKeChengName.setText(keChengXiangQingBean.getData().get(groupPosition).getCurriculums()
                            .get(childPosition).getName());
                    String videodizhi = keChengXiangQingBean.getData().get(groupPosition).getCurriculums()
                            .get(childPosition).getPlay_address();
                    if (0 < fileBeanList.size()) {//判断集合中是否有加密文件
                        // There is no break, so every file whose MD5 matches is decoded and the
                        // last match decides the path. The decoded copy is read from
                        // hukaotongjiemiwenjian as the file name plus .MP4; onDestroy deletes that
                        // folder.
                        for (int i = 0; i < fileBeanList.size(); i++) {//遍历集合判断，客户端的视频服务器地址md5和集合中的视频服务器地址md5是否一样
                            if (keChengXiangQingBean.getData().get(groupPosition).getCurriculums()
                                    .get(childPosition).getMd5().equals(fileBeanList.get(i).getStrMD5())) {
                                //解密本地加密文件
                                DownUtil.JieMaShiPin(fileBeanList.get(i).getFilename(), fileBeanList.get(i).getFilepath());
                                //获取解密后的视频播放地址
                                videodizhi = Environment.getExternalStorageDirectory().getPath() + "/hukaotongjiemiwenjian/"
                                        + fileBeanList.get(i).getFilename() + ".MP4";
                            }
                        }
                    }
                    // Sharing always uses the server address, even while a local copy is playing.
                    shareurl = keChengXiangQingBean.getData().get(groupPosition).getCurriculums()
                            .get(childPosition).getPlay_address();
                    shareimg = keChengXiangQingBean.getData().get(groupPosition).getThumbnail();
                    sharename = keChengXiangQingBean.getData().get(groupPosition).getCurriculums()
                            .get(childPosition).getName();
                    myJzvdStd.setUp(videodizhi, keChengXiangQingBean.getData().get(groupPosition)
                            .getCurriculums().get(childPosition).getName(), 0);
                    Picasso.with(JingPinKeCheng2Activity.this)
                            .load(keChengXiangQingBean.getData().get(groupPosition).getThumbnail())
                            .into(myJzvdStd.thumbImageView);
                    myJzvdStd.setVisibility(View.VISIBLE);
                    myJzvdStd.startVideo();
                    // Both ids come from the same lesson: curriculums feeds the progress loop,
                    // typeid the badge report.
                    curriculums = keChengXiangQingBean.getData().get(groupPosition).getCurriculums()
                            .get(childPosition).getId();
                    typeid = keChengXiangQingBean.getData().get(groupPosition).getCurriculums()
                            .get(childPosition).getId();
                    // Posts a 7921 at once. Any 7921 already queued keeps its own schedule, and
                    // onDestroy removes all of them.
                    handler.sendEmptyMessage(7921);
                    imgPlay.setVisibility(View.GONE);
                } else {
                    // own == 1 means this paid lesson was bought; the playback steps are the same
                    // as in the free branch.
                    if (1 == keChengXiangQingBean.getData().get(groupPosition).getCurriculums()
                            .get(childPosition).getOwn()) {
                        //暂停当前视频并保存播放进度
                        if (null != myJzvdStd) {
                            myJzvdStd.onStatePause();
                            if (null != myJzvdStd.mediaInterface) {
                                myJzvdStd.mediaInterface.pause();
                                long position = myJzvdStd.getCurrentPositionWhenPlaying();
                                JZUtils.saveProgress(JingPinKeCheng2Activity.this, myJzvdStd.jzDataSource.getCurrentUrl(), position);
                            }
                        }
                        String videodizhi = keChengXiangQingBean.getData().get(groupPosition).getCurriculums()
                                .get(childPosition).getPlay_address();
                        if (0 < fileBeanList.size()) {//判断集合中是否有加密文件
                            for (int i = 0; i < fileBeanList.size(); i++) {//遍历集合判断，客户端的视频服务器地址md5和集合中的视频服务器地址md5是否一样
                                if (keChengXiangQingBean.getData().get(groupPosition).getCurriculums()
                                        .get(childPosition).getMd5().equals(fileBeanList.get(i).getStrMD5())) {
                                    //解密本地加密文件
                                    DownUtil.JieMaShiPin(fileBeanList.get(i).getFilename(), fileBeanList.get(i).getFilepath());
                                    //获取解密后的视频播放地址
                                    videodizhi = Environment.getExternalStorageDirectory().getPath() + "/hukaotongjiemiwenjian/"
                                            + fileBeanList.get(i).getFilename() + ".MP4";
                                }
                            }
                        }
                        shareurl = keChengXiangQingBean.getData().get(groupPosition).getCurriculums()
                                .get(childPosition).getPlay_address();
                        shareimg = keChengXiangQingBean.getData().get(groupPosition).getThumbnail();
                        sharename = keChengXiangQingBean.getData().get(groupPosition).getCurriculums()
                                .get(childPosition).getName();
                        tvKeChengName.setText(keChengXiangQingBean.getData().get(groupPosition).getCurriculums()
                                .get(childPosition).getName());
                        myJzvdStd.setUp(videodizhi, keChengXiangQingBean.getData().get(groupPosition)
                                .getCurriculums().get(childPosition).getName(), 0);
                        Picasso.with(JingPinKeCheng2Activity.this)
                                .load(keChengXiangQingBean.getData().get(groupPosition).getThumbnail())
                                .into(myJzvdStd.thumbImageView);
                        myJzvdStd.setVisibility(View.VISIBLE);
                        myJzvdStd.startVideo();
                        curriculums = keChengXiangQingBean.getData().get(groupPosition).getCurriculums()
                                .get(childPosition).getId();
                        typeid = keChengXiangQingBean.getData().get(groupPosition).getCurriculums()
                                .get(childPosition).getId();
                        handler.sendEmptyMessage(7921);
                        imgPlay.setVisibility(View.GONE);
                    } else {
                        // Not bought: offer purchase but require login first. The group and child
                        // positions travel with the payment so a success marks the right row.
                        new AlertDialog.Builder(JingPinKeCheng2Activity.this).setTitle("提示")
                                .setIcon(R.mipmap.tishi)
                                .setMessage("购买之后才可以观看该视频，请立即购买！")
                                .setPositiveButton("立即购买", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        if (!SharedPreferencesUtils.getBooleanDate("login")) {
                                            new AlertDialog.Builder(JingPinKeCheng2Activity.this).setTitle("提示")
                                                    .setIcon(R.mipmap.logoicon)
                                                    .setMessage("请先登录，登录后可以查看更多内容！")
                                                    .setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            BaseApplication.getApplication().AppExit();
                                                            Intent intent = new Intent(JingPinKeCheng2Activity.this,
                                                                    LoginActivity.class);
                                                            startActivity(intent);
                                                        }
                                                    }).create().show();
                                        } else {
                                            showbuypop(keChengXiangQingBean.getData().get(groupPosition).getCurriculums()
                                                    .get(childPosition), groupPosition, childPosition);
                                        }
                                    }
                                }).create().show();
                    }
                }
                // Returning true marks the child click as handled.
                return true;
            }
        });
        // Defaults to 0 when the extra is missing; it is sent to the server as stage.
        id = getIntent().getIntExtra("id", 0);
        getStage(id);
        // The catalogue tab starts selected, and onResume uses that to decide whether the list is
        // visible.
        tvmulu.setSelected(true);
        // Called with the same folder that decoded copies are played from; onDestroy deletes that
        // folder.
        FileUtils.createFile(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/hukaotongjiemiwenjian",
                "/hukaotongjiemiwenjian.txt");
        setAnimation = new AnimationSet(true);//添加动画组合,true使用同一个差值器
        //缩放
        Animation scale = new ScaleAnimation(1f, 0.5f, 1f, 0.5f,
                Animation.ABSOLUTE, kongjiankuandu,
                Animation.ABSOLUTE, kongjiankuandu);
        scale.setDuration(2000);//数值越大越慢
        scale.setRepeatMode(Animation.REVERSE);//往返播放
        scale.setRepeatCount(-1);//循环播放次数，-1表示无线
        //旋转
        RotateAnimation rotate = new RotateAnimation(0f, 359f,
                Animation.ABSOLUTE, kongjiankuandu,
                Animation.ABSOLUTE, kongjiankuandu);
        rotate.setDuration(2000);//数值越大越慢
        rotate.setRepeatMode(Animation.RESTART);//重新开始
        rotate.setRepeatCount(-1);//循环播放次数，-1表示无线
        // Both animations run together, so the badge spins while shrinking to half size and
        // growing back every 2000 ms.
        setAnimation.addAnimation(rotate);
        setAnimation.addAnimation(scale);
        // Both report loops start here and run for the activity's whole life, whether or not a
        // lesson is playing.
        handler.sendEmptyMessage(7920);
        handler.sendEmptyMessage(7925);
    }

    /**
     * One handler for all bound click targets; an id without a case does nothing.
     */
    @OnClick({R.id.imgLaoShiTouXiang, R.id.tvmulu, R.id.tvziliao, R.id.tvjieda,
            R.id.iv_back, R.id.rlright, R.id.rlXiaZai,
            R.id.imgqiandaodaka, R.id.imgqiandaodakaquanping,
            R.id.llLaoShiJianJie, R.id.tvlaoshijianjian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llLaoShiJianJie:
            case R.id.imgLaoShiTouXiang:
            case R.id.tvlaoshijianjian:
                startActivity(new Intent(JingPinKeCheng2Activity.this, TeacherInfoActivity.class)
                        .putExtra("tid", tid));
                break;
            case R.id.imgqiandaodaka:
            case R.id.imgqiandaodakaquanping:
                // Badge taps do nothing until a lesson has set typeid.
                if (-1 != typeid) {
                    clickStatistics(typeid);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlright:
                // The share artwork depends on the stored videoshardid; any value other than 2, 3
                // or 4 shares nothing.
                switch (SharedPreferencesUtils.getIntDate("videoshardid")) {
                    case 2:
                        Tools.xiaochengxunfenxiang(JingPinKeCheng2Activity.this,
                                "pages/sharePage1/sharePage1?url=" + shareurl + "&title=" + sharename + "&shareimg=" + shareimg,
                                "http://app.example/", sharename + "",
                                "护考通，护理类考试、学习必备神器！", R.mipmap.videohuli);
                        break;
                    case 3:
                        Tools.xiaochengxunfenxiang(JingPinKeCheng2Activity.this,
                                "pages/sharePage1/sharePage1?url=" + shareurl + "&title=" + sharename + "&shareimg=" + shareimg,
                                "http://app.example/", sharename + "",
                                "护考通，护理类考试、学习必备神器！", R.mipmap.videojianguan);
                        break;
                    case 4:
                        Tools.xiaochengxunfenxiang(JingPinKeCheng2Activity.this,
                                "pages/sharePage1/sharePage1?url=" + shareurl + "&title=" + sharename + "&shareimg=" + shareimg,
                                "http://app.example/", sharename + "",
                                "护考通，护理类考试、学习必备神器！", R.mipmap.videohushi);
                        break;
                }
                break;
            case R.id.rlXiaZai:
                // Logged-out users may open downloads only for a free course. This reads getData1,
                // so getStage must already have succeeded.
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    //课程免费则直接进入下载页，收费则提示登录
                    if (0 == keChengXiangQingBean.getData1().getCharge()) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", keChengXiangQingBean);
                        startActivity(new Intent(this, KeChengXiaZaiActivity.class).putExtras(bundle));
                    } else {
                        new AlertDialog.Builder(JingPinKeCheng2Activity.this).setTitle("提示")
                                .setIcon(R.mipmap.logoicon)
                                .setMessage("请先登录，登录后可以查看更多内容！")
                                .setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        BaseApplication.getApplication().AppExit();
                                        Intent intent = new Intent(JingPinKeCheng2Activity.this,
                                                LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }).create().show();
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("entity", keChengXiangQingBean);
                    startActivity(new Intent(this, KeChengXiaZaiActivity.class).putExtras(bundle));
                }
                break;
            // Each tab deselects all tabs, hides both panels, then selects and shows its own.
            // tvjieda leaves the panels as they were and opens the chat popup instead.
            case R.id.tvmulu:
                shouHeadView();
                showView();
                tvmulu.setSelected(true);
                expandableListView.setVisibility(View.VISIBLE);
                break;
            case R.id.tvziliao:
                shouHeadView();
                showView();
                tvziliao.setSelected(true);
                imgZiLiao.setVisibility(View.VISIBLE);
                break;
            case R.id.tvjieda:
                shouHeadView();
                tvjieda.setSelected(true);
                showpopchat();
                break;
        }
    }

    /**
     * Clears the selected state of all three tabs.
     */
    private void shouHeadView() {
        tvmulu.setSelected(false);
        tvziliao.setSelected(false);
        tvjieda.setSelected(false);
    }

    /**
     * Hides both tab panels.
     */
    private void showView() {
        expandableListView.setVisibility(View.GONE);
        imgZiLiao.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // aotoplay is set only in onPause, so the first onResume after creation does not call
        // goOnPlayOnResume.
        if (null != myJzvdStd) {
            if (aotoplay) {
                JzvdStdSpeed.goOnPlayOnResume();
            }
        }
        // Runs only once course data exists. It rescans the folders and rebuilds the adapter, so
        // files downloaded on another screen show as downloaded.
        if (null != keChengXiangQingBean) {
            //判断本地是否存在加密文件，保存到集合中，并刷新下载状态
            if (null != keChengXiangQingBean.getData()
                    && 0 < keChengXiangQingBean.getData().size()) {
                fileBeanList.clear();
                String shengwenjiananquanpath = Environment.getExternalStorageDirectory().getPath()
                        + "/hukaotongjiamiwenjian";
                String shengdianshipingtaipath = Environment.getExternalStorageDirectory().getPath()
                        + "/dianshijiaoyu/hukaotongjiamiwenjian";
                String shengbaiduwangpathh = Environment.getExternalStorageDirectory().getPath()
                        + "/baidunetdisk";
                List<FileBean> fileBeanList1 = FileUtils.getFileList(shengwenjiananquanpath);
                if (null != fileBeanList1 && 0 < fileBeanList1.size()) {
                    fileBeanList.addAll(fileBeanList1);
                }
                List<FileBean> fileBeanList2 = FileUtils.getFileList(shengdianshipingtaipath);
                if (null != fileBeanList2 && 0 < fileBeanList2.size()) {
                    fileBeanList.addAll(fileBeanList2);
                }
                List<FileBean> fileBeanList3 = FileUtils.getFileList(shengbaiduwangpathh);
                if (null != fileBeanList3 && 0 < fileBeanList3.size()) {
                    fileBeanList.addAll(fileBeanList3);
                }
                // Every lesson is reset to 0 first, so a deleted file stops being marked; any MD5
                // match sets 1.
                for (int i = 0; i < keChengXiangQingBean.getData().size(); i++) {
                    for (int j = 0; j < keChengXiangQingBean.getData().get(i).getCurriculums().size(); j++) {//循环多有状态都设置为未下载
                        keChengXiangQingBean.getData().get(i).getCurriculums().get(j).setXiazai(0);
                        if (0 < fileBeanList.size()) {
                            for (int k = 0; k < fileBeanList.size(); k++) {
                                if (keChengXiangQingBean.getData().get(i).getCurriculums().get(j)
                                        .getMd5().equals(fileBeanList.get(k).getStrMD5())) {
                                    keChengXiangQingBean.getData().get(i).getCurriculums().get(j).setXiazai(1);
                                }
                            }
                        }
                    }
                }
                myExtendableListViewAdapter = new MyExtendableListViewBAdapter(this, keChengXiangQingBean);
                expandableListView.setAdapter(myExtendableListViewAdapter);
            }
        }
        // List visibility follows whether the catalogue tab is selected.
        if (tvmulu.isSelected()) {
            expandableListView.setVisibility(View.VISIBLE);
        } else {
            expandableListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets aotoplay so the next onResume resumes the player.
        if (null != myJzvdStd) {
            JzvdStdSpeed.goOnPlayOnPause();//播放中退出
            aotoplay = true;
        }
    }

    private boolean aotoplay = false;

    /**
     * Back in landscape returns to the portrait layout instead of leaving. These are the same
     * steps as the SCREEN_ORIENTATION_LANDSCAPE broadcast in portrait direction.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            rlshow.setVisibility(View.VISIBLE);
            imgqiandaodakaquanping.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlvideo.getLayoutParams();
            layoutParams.width = dm.widthPixels;
            // 200dp is the portrait player height.
            layoutParams.height = DensityUtil.dip2px(JingPinKeCheng2Activity.this, 200);
            rlvideo.setLayoutParams(layoutParams);
            JzvdStdSpeed.setVideoImageDisplayType(1);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; unregistering the same receiver twice throws
        // IllegalArgumentException.
        unregisterReceiver(mbcr);
        if (null != myJzvdStd) {
            JzvdStdSpeed.releaseAllVideos();
            myJzvdStd = null;
            aotoplay = false;
        }
        // Stops all three loops so they no longer touch views after the activity is gone.
        handler.removeMessages(7921);
        handler.removeMessages(7920);
        handler.removeMessages(7925);
        // This is the decoded-copy folder, so decoded videos exist only while this screen is open.
        // The three scanned folders are left alone.
        String shengwenjiananquanpath = Environment.getExternalStorageDirectory().getPath()
                + "/hukaotongjiemiwenjian";
        FileUtils.DeleteFolder(shengwenjiananquanpath);
        super.onDestroy();
    }

    /**
     * Reports progress for one lesson. Only a 401 reply is acted on, by calling
     * DownUtil.YanZhengToken. A null body or non-JSON reply lands in the catch and is only logged.
     */
    public void setStudentCourseProgress(int curriculums, int progress) {
        Map<String, String> map = new HashMap<>();
        map.put("curriculums", curriculums + "");
        map.put("progress", progress + "");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        Call<String> setStudentCourseProgress = BaseApplication.apiService.setStudentCourseProgress(map);
        setStudentCourseProgress.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("msg");
                    if (401 == code) {
                        DownUtil.YanZhengToken();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure shows a toast, even for this background report.
                ToastUtils.showInfo(JingPinKeCheng2Activity.this, "服务器繁忙");
            }
        });
    }

    /**
     * Reports study time, with the same reply handling as setStudentCourseProgress.
     */
    public void setStudentCourseTimes(int times) {
        Map<String, String> map = new HashMap<>();
        map.put("times", times + "");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        Call<String> setStudentCourseTimes = BaseApplication.apiService.setStudentCourseTimes(map);
        setStudentCourseTimes.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("msg");
                    if (401 == code) {
                        DownUtil.YanZhengToken();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtils.showInfo(JingPinKeCheng2Activity.this, "服务器繁忙");
            }
        });
    }

    /**
     * 课程详情
     */
    public void getStage(int id) {
        // Sends id as stage. On 200 it fills the header and list, on 401 it calls
        // DownUtil.YanZhengToken, and other codes toast the server's msg.
        Map<String, String> map = new HashMap<>();
        map.put("stage", id + "");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        Call<String> getStage = BaseApplication.apiService.getChapterCurriculums(map);
        getStage.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String string_msg = jsonObject.getString("msg");
                    if (200 == code) {
                        // The body is parsed twice: once for code and msg, then in full by Gson.
                        keChengXiangQingBean = new Gson().fromJson(response.body().toString(), KeChengXiangQingBean.class);
                        //视频介绍
                        if (null != keChengXiangQingBean) {
                            if (null != keChengXiangQingBean.getData1()) {
                                Picasso.with(JingPinKeCheng2Activity.this)
                                        .load(keChengXiangQingBean.getData1().getThumbnail())
                                        .into(imgPlay);
                                tvKeChengName.setText(keChengXiangQingBean.getData1().getName());
                                if (0 == keChengXiangQingBean.getData1().getCharge()) {
                                    tvjiage.setText("免费");
                                } else {
                                    //判断是否已付款，已经付款就显示已购买,否则显示价格
                                    if (0 == keChengXiangQingBean.getData1().getOwn()) {
                                        tvjiage.setText("￥" + StringUtils.moneyDouble(
                                                keChengXiangQingBean.getData1().getUnivalence(),
                                                "#0.00") + "元");
                                    } else {
                                        tvjiage.setText("已购买");
                                    }
                                }
                                Picasso.with(JingPinKeCheng2Activity.this)
                                        .load(keChengXiangQingBean.getData1().getKit())
                                        .into(imgZiLiao);
                                tvrenshu.setText("学习人数：" + keChengXiangQingBean.getData1().getClick());
                                // The header shows the first teacher from getTeachers. This is
                                // skipped when that list is null or empty, which leaves tid at 0.
                                if (null != keChengXiangQingBean
                                        && null != keChengXiangQingBean.getData1()
                                        && null != keChengXiangQingBean.getData1().getTeachers()
                                        && 0 < keChengXiangQingBean.getData1().getTeachers().size()) {
                                    Picasso.with(JingPinKeCheng2Activity.this)
                                            .load(keChengXiangQingBean.getData1().getTeachers()
                                                    .get(0).getThumbnail())
                                            .into(imgLaoShiTouXiang);
                                    tvLaoShiName.setText(keChengXiangQingBean.getData1().getTeachers()
                                            .get(0).getName());
                                    tvLAoShiJieShao.setText(keChengXiangQingBean.getData1().getTeachers()
                                            .get(0).getDescribe());
                                    tid = keChengXiangQingBean.getData1().getTeachers().get(0).getId();
                                }
                            }
                        }

                        //填充章节信息
                        if (null != keChengXiangQingBean && null != keChengXiangQingBean.getData()
                                && 0 < keChengXiangQingBean.getData().size()) {
                            // Same download marking as onResume, using the list scanned in
                            // onCreate.
                            for (int i = 0; i < keChengXiangQingBean.getData().size(); i++) {
                                for (int j = 0; j < keChengXiangQingBean.getData().get(i).getCurriculums().size(); j++) {//循环多有状态都设置为未下载
                                    keChengXiangQingBean.getData().get(i).getCurriculums().get(j).setXiazai(0);
                                    if (0 < fileBeanList.size()) {
                                        for (int k = 0; k < fileBeanList.size(); k++) {
                                            if (keChengXiangQingBean.getData().get(i).getCurriculums().get(j)
                                                    .getMd5().equals(fileBeanList.get(k).getStrMD5())) {
                                                keChengXiangQingBean.getData().get(i).getCurriculums().get(j).setXiazai(1);
                                            }
                                        }
                                    }
                                }
                            }
                            myExtendableListViewAdapter = new MyExtendableListViewBAdapter(JingPinKeCheng2Activity.this, keChengXiangQingBean);
                            expandableListView.setAdapter(myExtendableListViewAdapter);
                            // With every group collapsed after setAdapter, getCount equals the
                            // group count, so every chapter gets expanded.
                            int groupCount = expandableListView.getCount();
                            for (int i = 0; i < groupCount; i++) {
                                expandableListView.expandGroup(i);
                            }
                            // Sharing defaults to the first lesson of the first chapter until
                            // another plays. An empty first chapter throws here and ends in the
                            // catch toast.
                            shareurl = keChengXiangQingBean.getData().get(0).getCurriculums()
                                    .get(0).getPlay_address();
                            shareimg = keChengXiangQingBean.getData().get(0).getThumbnail();
                            sharename = keChengXiangQingBean.getData().get(0).getCurriculums()
                                    .get(0).getName();
                        }
                    } else if (401 == code) {
                        DownUtil.YanZhengToken();
                    } else {
                        ToastUtils.showInfo(JingPinKeCheng2Activity.this, string_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showInfo(JingPinKeCheng2Activity.this, "服务器繁忙");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtils.showInfo(JingPinKeCheng2Activity.this, "服务器繁忙");
            }
        });
    }

    /**
     * True only when the path exists; an exception while checking counts as absent.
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

    private int ispay = 1;
    private CenterPopWindow centerPopWindow;

    /**
     * Payment popup for one lesson; ispay 1 is preselected each time it opens.
     */
    private void showbuypop(KeChengXiangQingBean.DataBean.CurriculumsBean curriculumsBean, int groupid, int childid) {
        ispay = 1;
        centerPopWindow = new CenterPopWindow(this, R.layout.alertdialog_vippay);
        LinearLayout zfpayLayout = (LinearLayout) centerPopWindow.getView(R.id.ll_zfpay);
        LinearLayout payLayout = (LinearLayout) centerPopWindow.getView(R.id.payll);
        LinearLayout wxpayLayout = (LinearLayout) centerPopWindow.getView(R.id.ll_wxpay);
        LinearLayout yuepayLayout = (LinearLayout) centerPopWindow.getView(R.id.ll_yuepay);
        final ImageView ivZfpay = (ImageView) centerPopWindow.getView(R.id.iv_zfpay);
        final ImageView ivWxpay = (ImageView) centerPopWindow.getView(R.id.iv_wxpay);
        final ImageView iv_yuepay = (ImageView) centerPopWindow.getView(R.id.iv_yuepay);
        TextView priceView = (TextView) centerPopWindow.getView(R.id.tvPricebo);
        TextView nowBuyView = (TextView) centerPopWindow.getView(R.id.tvNowBuy);
        priceView.setText("￥" + StringUtils.moneyDouble(curriculumsBean.getUnivalence(), "#0.00"));
        zfpayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ispay = 1;
                // Clearing the other two icons with resource 0 leaves only the chosen method
                // ticked.
                ivWxpay.setImageResource(0);
                iv_yuepay.setImageResource(0);
                ivZfpay.setImageResource(R.mipmap.ok);
            }
        });
        wxpayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ispay = 2;
                ivWxpay.setImageResource(R.mipmap.ok);
                ivZfpay.setImageResource(0);
                iv_yuepay.setImageResource(0);
            }
        });
        yuepayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ispay = 3;
                iv_yuepay.setImageResource(R.mipmap.ok);
                ivWxpay.setImageResource(0);
                ivZfpay.setImageResource(0);
            }
        });

        nowBuyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three branches make the same call, and paySetmeal maps ispay to the choice
                // field. The popup closes right after the request is queued, before any reply
                // arrives.
                if (1 == ispay) {
                    //支付宝支付
                    paySetmeal(curriculumsBean.getId(), groupid, childid, ispay);
                } else if (3 == ispay) {
                    //余额支付
                    paySetmeal(curriculumsBean.getId(), groupid, childid, ispay);
                } else {
                    //微信支付
                    paySetmeal(curriculumsBean.getId(), groupid, childid, ispay);
                }
                centerPopWindow.dismissPopupWindow();
            }
        });
        payLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
            }
        });
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Receives Alipay results on the main thread. arg1 and arg2 are the group and child positions
     * passed to alipay.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签并验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showInfo(JingPinKeCheng2Activity.this, "支付成功");
                        // Marks the row bought locally and redraws the list.
                        keChengXiangQingBean.getData().get(msg.arg1).getCurriculums().get(msg.arg2).setOwn(1);
                        myExtendableListViewAdapter.notifyDataSetChanged();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showInfo(JingPinKeCheng2Activity.this, "支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtils.showInfo(JingPinKeCheng2Activity.this, "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The order string and row positions go to a worker thread; the result comes back through
     * mHandler so the views are updated on the main thread.
     */
    private void alipay(final String orderInfo, final int groupid, final int childid) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(JingPinKeCheng2Activity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                msg.arg1 = groupid;
                msg.arg2 = childid;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * value is the lesson id, and payint 1, 2 or 3 selects ali, wx or yue. Any other payint sends
     * no choice.
     */
    public void paySetmeal(int value, int groupid, int childid, int payint) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "curriculum");//curriculum：课件
        map.put("value", value + "");
        switch (payint) {
            case 1:
                map.put("choice", "ali");//wx：微信支付，ali：支付宝支付，yue：余额支付
                break;
            case 2:
                map.put("choice", "wx");//wx：微信支付，ali：支付宝支付，yue：余额支付
                break;
            case 3:
                map.put("choice", "yue");//wx：微信支付，ali：支付宝支付，yue：余额支付
                break;
        }
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        Call<String> payCourseware = BaseApplication.apiService.payCourseware(map);
        payCourseware.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String string_msg = jsonObject.getString("msg");
                    if (200 == code) {
                        // For ali, data is passed on as the order string. For wx the whole body is
                        // parsed as WXBean. For yue the reply itself is taken as success and the
                        // row is marked bought.
                        String data = jsonObject.getString("data");
                        switch (payint) {
                            case 1:
                                alipay(data, groupid, childid);
                                break;
                            case 2:
                                WXBean payBean = new Gson().fromJson(response.body().toString(), WXBean.class);
                                WxConstants.wxpay(payBean, groupid, childid, 1);
                                break;
                            case 3:
                                ToastUtils.showInfo(JingPinKeCheng2Activity.this, "支付成功");
                                keChengXiangQingBean.getData().get(groupid).getCurriculums().get(childid).setOwn(1);
                                myExtendableListViewAdapter.notifyDataSetChanged();
                                break;
                        }
                    } else if (401 == code) {
                        DownUtil.YanZhengToken();
                    } else {
                        ToastUtils.showInfo(JingPinKeCheng2Activity.this, string_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showInfo(JingPinKeCheng2Activity.this, "服务器繁忙");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtils.showInfo(JingPinKeCheng2Activity.this, "服务器繁忙");
            }
        });
    }

    /**
     * Dialog whose only button just closes it.
     */
    private void showDailog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("改本地视频文件已失效，请记得重新下载最新的本地视频文件！未下载最新视频文件将以在线视频播放！");
        builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * On 200 the badge animation stops and both copies hide until the 7921 loop shows them again.
     * The server msg is toasted whatever the code, and failures are silent.
     */
    public void clickStatistics(int typeid) {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("type_id", typeid + "");
        Call<String> clickStatistics = BaseApplication.apiService.clickStatistics(map);
        clickStatistics.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        imgqiandaodaka.clearAnimation();
                        imgqiandaodakaquanping.clearAnimation();
                        imgqiandaodaka.setVisibility(View.GONE);
                        imgqiandaodakaquanping.setVisibility(View.GONE);
                    }
                    ToastUtils.showInfo(JingPinKeCheng2Activity.this, msg + "");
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
     * Pending WebView upload callbacks; each one is answered once and then set to null.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    public final static int FILECHOOSER_RESULTCODE = 1;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_6 = 3;
    private Uri imageUri;

    /**
     * Single-Uri chooser used by the openFileChooser callbacks; images only.
     */
    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"),
                FILECHOOSER_RESULTCODE);
    }

    /**
     * Array chooser used by onShowFileChooser; images only.
     */
    private void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return;
            }
            // A cancel or a missing intent gives null.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5) {
                return;
            }
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // An empty array rather than null still answers the callback, so the page's file input
            // is not left waiting.
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_6) {
            Uri result = imageUri;
            if (imageUri != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            imageUri = null;
            mUploadMessageForAndroid5 = null;
        }
    }

    /**
     * Configures the chat WebView, exposes AndroidJs to the page and loads the chat page.
     */
    private void setweb(WebView x5wb) {
        WebSettings webSettings = x5wb.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        // 设置webView支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //允许访问Content Provider
        webSettings.setAllowContentAccess(true);
        //不阻止网络资源加载
        webSettings.setBlockNetworkLoads(false);
        //不支持多窗口
        webSettings.setSupportMultipleWindows(false);
        //不阻止网络图片加载
        webSettings.setBlockNetworkImage(false);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        // Page scripts can call AndroidJs.closeweb() to close the chat popup.
        x5wb.addJavascriptInterface(new AndroidJs(this), "AndroidJs");
        x5wb.loadUrl("http://im.example/index/index/home?visiter_id=student9&visiter_name=visitor&avatar=http%3A%2F%2Fcdn.example%2Fupload%2F20200312%2F2020-03-12_1583986040_5e69b578b74bb.png&business_id=1&groupid=6&special=5&closeweb=1&device=android&from=护考通首页在线客服");
        x5wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView,
                                           SslErrorHandler sslErrorHandler,
                                           SslError sslError) {
                // A certificate error cancels the load instead of continuing.
                sslErrorHandler.cancel();
            }
        });

        x5wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                onenFileChooseImpleForAndroid(filePathCallback);
                return true;
            }

            // These overloads route to the single-Uri chooser.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooserImpl(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooserImpl(uploadMsg);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                openFileChooserImpl(uploadMsg);
            }
        });
    }

    private CenterPopWindow window;

    /**
     * Tapping the tab builds a new popup and WebView each time; tvclose and the page's closeweb
     * both dismiss it.
     */
    private void showpopchat() {
        window = new CenterPopWindow(this, R.layout.alertdialog_chrt);
        PaintDrawable dw = new PaintDrawable(); //实例化一个PaintDrawable对象
        window.setBackgroundDrawable(dw); //设置PopupWindow的背景
        x5web = (WebView) window.getView(R.id.x5web);
        window.setOnClickListener(R.id.tvclose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismissPopupWindow();
            }
        });
        setweb(x5web);
    }

    /**
     * Handles two in-app broadcasts: SCREEN_ORIENTATION_LANDSCAPE toggles the player between
     * portrait and fullscreen landscape, and WXPAY marks a lesson bought.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("SCREEN_ORIENTATION_LANDSCAPE".equals(intent.getAction())) {
                if (getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE) {
                    //设置竖屏
                    rlshow.setVisibility(View.VISIBLE);
                    imgqiandaodakaquanping.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlvideo.getLayoutParams();
                    layoutParams.width = dm.widthPixels;
                    layoutParams.height = DensityUtil.dip2px(JingPinKeCheng2Activity.this, 200);
                    rlvideo.setLayoutParams(layoutParams);
                    JzvdStdSpeed.setVideoImageDisplayType(1);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    //设置横屏
                    rlshow.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlvideo.getLayoutParams();
                    // dm holds portrait values in this branch, so swapping them fills the
                    // landscape screen: 1080 × 1920 becomes 1920 wide and 1080 high.
                    layoutParams.width = dm.heightPixels;
                    layoutParams.height = dm.widthPixels;
                    rlvideo.setLayoutParams(layoutParams);
                    JzvdStdSpeed.setVideoImageDisplayType(1);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            } else if ("WXPAY".equals(intent.getAction())) {
                //支付成功
                ToastUtils.showInfo(JingPinKeCheng2Activity.this, "支付成功");
                // The row is updated only when INTWHAT is 1; the toast above shows regardless.
                int intwhat = intent.getIntExtra("INTWHAT", 0);
                int gid = intent.getIntExtra("GID", 1);
                int cid = intent.getIntExtra("CID", 1);
                if (1 == intwhat) {
                    keChengXiangQingBean.getData().get(gid).getCurriculums().get(cid).setOwn(1);
                    myExtendableListViewAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public class AndroidJs {
        private Context mContext;

        public AndroidJs(Context mContext) {
            this.mContext = mContext;
        }

        @JavascriptInterface
        public void closeweb() {
            // Does nothing when the chat popup was never opened. Page scripts call in on a
            // background thread, so the popup is dismissed on the main thread.
            if (null != window) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        window.dismiss();
                    }
                });
            }
        }
    }
}
