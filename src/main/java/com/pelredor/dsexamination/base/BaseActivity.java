/*
 * Common base for the app's screens. Each screen registers with BaseApplication on creation and
 * unregisters on destruction. Subclasses build the UI in initView before initData loads content.
 * The base also keeps one progress dialog per activity, shown by showWaitDialog and dismissed by
 * hideWaitDialog or on destroy.
 */
package com.pelredor.dsexamination.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super runs first so that initView can call setContentView on a fully created activity.
        super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps the dialog from outliving its window.
        hideWaitDialog();
        BaseApplication.removeActivity(this);
        super.onDestroy();
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected void showToast(String msg) {
        // The application context lets a toast show even while this activity is finishing.
        ToastUtils.showInfo(BaseApplication.getApplication().getApplicationContext(), msg);
    }

    /**
     * 提问：交给在线客服
     */
    protected void showAlertDialog() {
        DownUtil.kefu(this, "user");
    }

    protected void showWaitDialog(String message) {
        if (this.mProgressDialog == null) {
            this.mProgressDialog = new ProgressDialog(this);
        }
        if (this.mProgressDialog.isShowing()) {
            this.mProgressDialog.dismiss();
        }
        this.mProgressDialog.setMessage(message);
        this.mProgressDialog.setCancelable(false);
        this.mProgressDialog.setCanceledOnTouchOutside(false);
        this.mProgressDialog.show();
    }

    protected void hideWaitDialog() {
        if (this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
            this.mProgressDialog.dismiss();
            // Dropping the dialog means the next showWaitDialog builds a fresh one.
            this.mProgressDialog = null;
        }
    }
}
