package com.pelredor.dsexamination.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseApplication;

/**
 * Course player: the speed button and the fullscreen1 button (which broadcasts
 * "SCREEN_ORIENTATION_LANDSCAPE") come from JzvdStdSpeedSmall. The back button of the top bar
 * also broadcasts "CLOSE", which closes the playing screen.
 */
public class JzvdStdSpeed extends JzvdStdSpeedSmall {

    public JzvdStdSpeed(Context context) {
        super(context);
    }

    public JzvdStdSpeed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.back) {//点击返回 发送关闭广播
            Intent i = new Intent();
            i.setAction("CLOSE");
            BaseApplication.getApplication().sendBroadcast(i);
        }
    }
}
