package com.pelredor.dsexamination.acyivity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.FaYandapter;
import com.pelredor.dsexamination.bean.FaYanBean;
import com.pelredor.dsexamination.chat.HXManager;
import com.pelredor.dsexamination.util.DensityUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.view.JzvdStdSpeedLive;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiveInfo2Activity extends AppCompatActivity {

    private MyBroadcastReceiver mbcr;
    private DisplayMetrics dm;

    @Bind(R.id.videoplayer)
    JzvdStdSpeedLive myJzvdStd;//直播
    @Bind(R.id.rlvideo)
    RelativeLayout rlvideo;//视频
    @Bind(R.id.imgZiLiao)
    ImageView imgZiLiao;
    @Bind(R.id.expend_list)
    ExpandableListView expandableListView;//章节目录
    @Bind(R.id.imgkechengxiangqing)
    ImageView imgkechengxiangqing;//课程详情
    @Bind(R.id.wvkechengjiangyishow)
    WebView wvkechengjiangyishow;

    @Bind(R.id.tvmulu)
    TextView tvmulu;
    @Bind(R.id.tvziliao)
    TextView tvziliao;
    @Bind(R.id.tvkechengxiangqin)
    TextView tvkechengxiangqin;
    @Bind(R.id.tvdianzijiangyi)
    TextView tvdianzijiangyi;
    @Bind(R.id.tvzhibodating)
    TextView tvzhibodating;
    @Bind(R.id.tvzaixianqiangda)
    TextView tvzaixianqiangda;

    @Bind(R.id.tvweidati)
    TextView tvweidati;
    @Bind(R.id.tvyidati)
    TextView tvyidati;
    @Bind(R.id.tvquanbuti)
    TextView tvquanbuti;

    @Bind(R.id.llzaixiandati)
    LinearLayout llzaixiandati;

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
    @Bind(R.id.livefayanzhanshi)
    ListView livefayanzhanshi;
    @Bind(R.id.lltaolunfayanshow)
    RelativeLayout lltaolunfayanshow;
    @Bind(R.id.llshow)
    RelativeLayout rlshow;
    private int id = 0;
    private boolean aotoplay = false;
    private FaYandapter listdongtaixianshifaYandapter;
    private List<FaYanBean> quanpingyanBeanList = new ArrayList<>();

    /**
     * Resets all three question filters to the white, unselected style.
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
     * Clears the selected state of all six header tabs.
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
     * Hides every content panel; whichever panel should appear must be made visible after this
     * call.
     */
    private void showView() {
        expandableListView.setVisibility(View.GONE);
        imgZiLiao.setVisibility(View.GONE);
        imgkechengxiangqing.setVisibility(View.GONE);
        wvkechengjiangyishow.setVisibility(View.GONE);
        lltaolunfayanshow.setVisibility(View.GONE);
        llzaixiandati.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (myJzvdStd != null) {
            if (aotoplay) {
                myJzvdStd.goOnPlayOnResume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (myJzvdStd != null) {
            myJzvdStd.goOnPlayOnPause();
            // Marks that playback was paused here, so onResume resumes only after a pause and not
            // on the first start.
            aotoplay = true;
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back leaves full screen and restores the portrait layout instead of
        // closing; finish() runs only in portrait.
        if (LiveInfo2Activity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rlshow.setVisibility(View.VISIBLE);
            livemessage.setVisibility(View.GONE);
            liveliwu.setVisibility(View.GONE);
            livefenxiang.setVisibility(View.GONE);
            livefayanzhanshi.setVisibility(View.GONE);
            quanpingyanBeanList.clear();
            // Empties the full-screen message list and refreshes its view; the adapter must
            // already be set here, or this throws.
            listdongtaixianshifaYandapter.notifyDataSetChanged();
            liveqiehuanshipinyuan.setVisibility(View.GONE);
            livejianyan.setVisibility(View.GONE);
            // The cast requires rlvideo's parent to be a LinearLayout, and dm must already be
            // filled in. The video area gets the full screen width and a 200 dp height, which is
            // 600 px at density 3.0.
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
        // Throws IllegalArgumentException if mbcr was never registered.
        unregisterReceiver(mbcr);
        if (myJzvdStd != null) {
            myJzvdStd = null;
            aotoplay = false;
        }
        // Tags are removed only when a non-empty "tags" value is stored; 3 is the request sequence
        // passed to JPush.
        if(!TextUtils.isEmpty(SharedPreferencesUtils.getStringDate("tags",""))){
            Set<String>set=new HashSet<>();
            set.add(SharedPreferencesUtils.getStringDate("tags"));
            JPushInterface.deleteTags(getApplicationContext(), 3, set);
        }
        if (mHandler != null) {
            // A null token drops every pending callback and message, so none of them runs after
            // the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        LiveInOut("live" + id, "2", id + "");
        HXManager.getInstance().removeMessageEventListener();
        super.onDestroy();
    }

}
