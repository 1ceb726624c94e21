/*
 * A video player view built on JzvdStd that adds a playback speed button and its own fullscreen
 * button. The chosen speed is held as an index in currentSpeedIndex and mirrored into slot 0 of
 * the data source's objects array. Both screen-mode methods read that slot back and relabel the
 * button. onClick and setseep write the slot, so a chosen rate is restored after a screen switch.
 */
package com.pelredor.dsexamination.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseApplication;

/**
 * 自定义播放样式：添加倍速按钮和全屏按钮
 */

public class JzvdStdSpeedSmall extends JzvdStd {

    private TextView tvSpeed;
    /**
     * Index into the 0..6 table of getSpeedFromIndex; 2 is the normal 1.0x rate.
     */
    private int currentSpeedIndex = 2;
    private ImageView fullscreen;

    public JzvdStdSpeedSmall(Context context) {
        super(context);
    }

    public JzvdStdSpeedSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);

        // Both views come from the layout returned by getLayoutId, so the other methods rely on
        // init having run first.
        tvSpeed = (TextView) findViewById(R.id.tv_speed);
        tvSpeed.setOnClickListener(this);
        fullscreen = (ImageView) findViewById(R.id.fullscreen1);
        fullscreen.setOnClickListener(this);

    }

    //非全屏时显示倍速按钮并恢复当前倍速

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();

        // The button is made visible only when SDK_INT is at least 23; below that its visibility
        // is left unchanged.
        if (Build.VERSION.SDK_INT >= 23)
            tvSpeed.setVisibility(VISIBLE);

        // The first display of a source has no stored speed, so slot 0 is seeded with index 2.
        // Later calls restore the saved index, for example 4, which is labelled "1.5X".
        if (jzDataSource.objects == null) {
            jzDataSource.objects = new Object[]{2};
            currentSpeedIndex = 2;
        } else {
            currentSpeedIndex = (int) jzDataSource.objects[0];
        }

        // At normal speed a generic label is shown instead of "1.0X".
        if (currentSpeedIndex == 2) {
            tvSpeed.setText("倍速");
        } else {
            tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
        }

    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        // Uses the same restore steps as setScreenNormal, so the two methods must be changed
        // together.
        if (Build.VERSION.SDK_INT >= 23)
            tvSpeed.setVisibility(VISIBLE);
        if (jzDataSource.objects == null) {
            jzDataSource.objects = new Object[]{2};
            currentSpeedIndex = 2;
        } else {
            currentSpeedIndex = (int) jzDataSource.objects[0];
        }

        if (currentSpeedIndex == 2) {
            tvSpeed.setText("倍速");
        } else {
            tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
        }

    }

    //退出、切换视频等会回调该方法
    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);

        //仅全屏时显示标题
        if (screen == SCREEN_FULLSCREEN) {
            // The title is shown only in fullscreen. INVISIBLE still reserves its space in the
            // layout.
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.INVISIBLE);
        }


    }


    @Override
    public void onClick(View v) {
        // The base class handles the stock controls first, and the two custom ids are then checked
        // separately.
        super.onClick(v);
        if (v.getId() == R.id.tv_speed) {//点击状态改变 调节倍速
            // Taps cycle the index 0 to 6 and wrap, so a tap at 2.0x drops to 0.5x.
            if (currentSpeedIndex == 6) {
                currentSpeedIndex = 0;
            } else {
                currentSpeedIndex++;
            }

            mediaInterface.setSpeed(getSpeedFromIndex(currentSpeedIndex));
            // After a tap the label always uses the "X" form, including "1.0X" at index 2.
            tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
            // This line relies on objects already existing, which the screen-mode methods ensure
            // by seeding it.
            jzDataSource.objects[0] = currentSpeedIndex;
        }

        if (v.getId() == R.id.fullscreen1) {//点击全屏 发送横屏广播
            Intent i =  new Intent();
            // The custom action is sent through the application context; this view does not rotate
            // the screen itself.
            i.setAction("SCREEN_ORIENTATION_LANDSCAPE");
            BaseApplication.getApplication().sendBroadcast(i);

        }
    }

    /**
     * Jumps straight to index 6 (2.0x), then applies, labels and saves it the same way a tap does.
     */
    public void setseep() {
        currentSpeedIndex = 6;
        mediaInterface.setSpeed(getSpeedFromIndex(currentSpeedIndex));
        tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
        jzDataSource.objects[0] = currentSpeedIndex;
    }

    /**
     * Indexes 0..6 map to 0.5x through 2.0x in steps of 0.25, and any other index gives 0f.
     */
    private float getSpeedFromIndex(int currentSpeedIndex) {
        return currentSpeedIndex == 0 ? 0.5f :
                currentSpeedIndex == 1 ? 0.75f :
                        currentSpeedIndex == 2 ? 1.0f :
                                currentSpeedIndex == 3 ? 1.25f :
                                        currentSpeedIndex == 4 ? 1.5f :
                                                currentSpeedIndex == 5 ? 1.75f :
                                                        currentSpeedIndex == 6 ? 2.0f : 0f;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the tv_speed and fullscreen1 views that init looks up.
        return R.layout.layout_std_speed_small;
    }
}
