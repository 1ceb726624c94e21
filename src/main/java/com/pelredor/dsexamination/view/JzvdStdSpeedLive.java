package com.pelredor.dsexamination.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseApplication;

/**
 * Live player on the standard jzvd layout. Its fullscreen button broadcasts
 * "SCREEN_ORIENTATION_LANDSCAPE1", which the live screen turns into landscape and back.
 */
public class JzvdStdSpeedLive extends JzvdStd {

    public JzvdStdSpeedLive(Context context) {
        super(context);
    }

    public JzvdStdSpeedLive(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fullscreen) {//点击全屏 发送横屏广播
            Intent i = new Intent();
            i.setAction("SCREEN_ORIENTATION_LANDSCAPE1");
            BaseApplication.getApplication().sendBroadcast(i);
            return;
        }
        super.onClick(v);
    }
}
