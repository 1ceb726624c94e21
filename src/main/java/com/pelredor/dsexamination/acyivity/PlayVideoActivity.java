/*
 * Plays one video in a JzvdStdSpeed player. With type "2" it streams the given replay URL.
 * Otherwise it reads a FileBean from the "entity" extra, calls DownUtil.JieMaShiPin with the name
 * minus ".dse", and plays an .MP4 of that name from the hukaotongjiemiwenjian folder, which
 * onDestroy deletes. A receiver registered in onCreate and unregistered in onDestroy switches
 * between portrait and landscape on "SCREEN_ORIENTATION_LANDSCAPE" and finishes on "CLOSE". In
 * landscape, back returns to portrait instead of closing the screen.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jzvd.JZUtils;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.FileBean;
import com.pelredor.dsexamination.util.DensityUtil;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.FileUtils;
import com.pelredor.dsexamination.view.JzvdStdSpeed;
import com.squareup.picasso.Picasso;

import java.io.File;

public class PlayVideoActivity extends AppCompatActivity {

    @Bind(R.id.videoplayer)
    JzvdStdSpeed mtd;
    private MyBroadcastReceiver receiver;
    /**
     * Captured once in onCreate; the landscape branch swaps its width and height.
     */
    private DisplayMetrics displayMetrics;
    private FileBean fileBean;
    /**
     * Set only by onPause, so the first onResume after creation does not resume playback; cleared
     * in onDestroy.
     */
    private  boolean aotoplay = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        ButterKnife.bind(this);
        BaseApplication.addActivity(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("SCREEN_ORIENTATION_LANDSCAPE");
        filter.addAction("CLOSE");
        receiver = new MyBroadcastReceiver();
        registerReceiver(receiver, filter);
        displayMetrics = getResources().getDisplayMetrics();
        // These are static flags shared by every player. SAVE_PROGRESS is switched off again in
        // onDestroy.
        JzvdStdSpeed.SAVE_PROGRESS = true;
        JzvdStdSpeed.WIFI_TIP_DIALOG_SHOWED = false;
        // A missing "type" extra also takes the local-file branch.
        if ("2".equals(getIntent().getStringExtra("type"))) {
            String playurl = getIntent().getStringExtra("playurl");
            mtd.setUp(playurl, "直播回放", 1);
            Picasso.with(this).load("http://cdn.example/medical/upload/729323d7-0312-4c85-a740-102813be8fab.jpg").into(mtd.thumbImageView);
            mtd.setVisibility(View.VISIBLE);
            mtd.startVideo();
        } else {
            fileBean = (FileBean) getIntent().getExtras().getSerializable("entity");
            if (mtd != null) {
                mtd.onStatePause();
                // If a media interface already exists, it is paused and its position saved under
                // the current URL.
                if (mtd.mediaInterface != null) {
                    mtd.mediaInterface.pause();
                    long pos = mtd.getCurrentPositionWhenPlaying();
                    JZUtils.saveProgress(this, mtd.jzDataSource.getCurrentUrl(), pos);
                }
            }
            // Creates the folder and a text file inside it before anything else uses it.
            FileUtils.createFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hukaotongjiemiwenjian", "/hukaotongjiemiwenjian.txt");
            String filepath = fileBean.getFilepath();
            DownUtil.JieMaShiPin(fileBean.getFilename().replace(".dse", ""), filepath);
            // Example: "lesson1.dse" becomes ".../hukaotongjiemiwenjian/lesson1.MP4", the same
            // stripped name given to JieMaShiPin.
            String s = Environment.getExternalStorageDirectory().getPath() + "/hukaotongjiemiwenjian/" + fileBean.getFilename().replace(".dse", "") + ".MP4";
            mtd.setUp(s, fileBean.getFilename(), 1);
            Picasso.with(this).load("http://cdn.example/medical/upload/729323d7-0312-4c85-a740-102813be8fab.jpg").into(mtd.thumbImageView);
            mtd.setVisibility(View.VISIBLE);
            mtd.startVideo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mtd!=null&&aotoplay){
            JzvdStdSpeed.goOnPlayOnResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mtd!=null){
            JzvdStdSpeed.goOnPlayOnPause();
            aotoplay = true;
        }
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The current orientation decides the direction, so repeating this action toggles.
            if ("SCREEN_ORIENTATION_LANDSCAPE".equals(intent.getAction())) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    //切换成竖屏
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mtd.getLayoutParams();
                    linearParams.width = displayMetrics.widthPixels;
                    linearParams.height = DensityUtil.dip2px(PlayVideoActivity.this, 200);
                    mtd.setLayoutParams(linearParams);
                    JzvdStdSpeed.setVideoImageDisplayType(1);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    //切换成横屏
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mtd.getLayoutParams();
                    // Example: with 1080×1920 metrics, the player becomes 1920 wide and 1080 tall.
                    linearParams.width = displayMetrics.heightPixels;
                    linearParams.height = displayMetrics.widthPixels;
                    mtd.setLayoutParams(linearParams);
                    JzvdStdSpeed.setVideoImageDisplayType(1);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            } else if ("CLOSE".equals(intent.getAction())) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the receiver's portrait branch, keeping the screen open.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mtd.getLayoutParams();
            linearParams.width = displayMetrics.widthPixels;
            linearParams.height = DensityUtil.dip2px(this, 200);
            mtd.setLayoutParams(linearParams);
            JzvdStdSpeed.setVideoImageDisplayType(1);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration made in onCreate.
        unregisterReceiver(receiver);
        if (mtd != null) {
            JzvdStdSpeed.goOnPlayOnPause();
            // Releases every player, then turns progress saving off so later players don't inherit
            // it.
            JzvdStdSpeed.releaseAllVideos();
            JzvdStdSpeed.SAVE_PROGRESS = false;
            mtd = null;
            aotoplay = false;
        }
        String fileurl = Environment.getExternalStorageDirectory().getPath() + "/hukaotongjiemiwenjian";
        // Removes the played .MP4 and the text file together with the folder.
        FileUtils.DeleteFolder(fileurl);
        super.onDestroy();
    }

     /**
      * Returns false when the path is missing or when checking it throws.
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
}
