/*
 * Scanner screen that embeds the zxing library's CaptureFragment with a custom camera layout and
 * reports the decoded text to the activity that started it. Both a successful and a failed decode
 * set RESULT_OK and finish, so callers tell them apart by the result_type extra (1 for success, 2
 * for failure) and read the text from result_string. One button toggles the flashlight and its
 * icon, and a close button finishes without setting a result.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class CaptureZXingActivity extends BaseActivity {
    @Bind(R.id.tvdeng)
    ImageView tvdeng;
    /**
     * Flashlight state: 0 means off and 1 means on; it starts at 0 and flips on each tvdeng click.
     */
    private int state = 0;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_capture_zxing);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        /*
         * 执行扫面Fragment的初始化操作
         */
        CaptureFragment captureFragment = new CaptureFragment();

        // The custom layout and the callback are set before the transaction is committed, so the
        // fragment has both when it starts.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);

        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    /**
     * Created by a field initializer, so it already exists when initData hands it to the fragment.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            CaptureZXingActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            // An empty string rather than a missing extra, so callers reading result_string on
            // failure still get a non-null value.
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            CaptureZXingActivity.this.finish();
        }
    };

    @OnClick({R.id.tvdeng, R.id.imgclose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvdeng:
                if (state == 0) {
                    state = 1;
                    CodeUtils.isLightEnable(true);
                    tvdeng.setImageResource(R.mipmap.shanguangdengyesico);
                } else {
                    state = 0;
                    CodeUtils.isLightEnable(false);
                    tvdeng.setImageResource(R.mipmap.shanguangdengnoico);
                }
                break;
            case R.id.imgclose:
                finish();
                break;
        }
    }
}
