/*
 * Gives subclasses one view that is inflated once and reused when the view is re-created. Each
 * onCreateView binds ButterKnife to that view and then runs initView and initData. User-visibility
 * hints become onVisible/onInvisible calls, and onVisible runs lazyLoad. One reusable progress
 * dialog backs the wait-dialog helpers.
 */
package com.pelredor.dsexamination.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.pelredor.dsexamination.util.ToastUtils;

public abstract class BaseFragment extends Fragment {
    /**
     * Created on the first showWaitDialog and nulled by hideWaitDialog, so the next show builds it
     * on the current activity.
     */
    private ProgressDialog mProgressDialog;
    protected boolean isVisible;
    protected View layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (layout == null) {
            // Runs only once per instance; with no parent passed, the root element's layout_*
            // attributes are not applied.
            layout = inflater.inflate(getLayoutRes(), null);
        }
        // The cached layout may still be attached to a previous parent
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            // A view that still has a parent makes the container throw IllegalStateException when
            // it adds it, so it is detached first.
            parent.removeView(layout);
        }
        // Binding and both init hooks run on every call, even when the cached layout is reused, so
        // initView and initData must tolerate repeats.
        ButterKnife.bind(this, layout);
        initView();
        initData();
        return layout;
    }

    protected void showToast(String msg) {
        ToastUtils.showInfo(BaseApplication.getApplication().getApplicationContext(), msg);
    }

    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing here checks that layout exists yet, so lazyLoad can't assume bound views are
        // set.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        // Runs on every visible hint, not only the first, so lazyLoad repeats unless the subclass
        // guards it.
        lazyLoad();
    }

    protected abstract void lazyLoad();

    protected void onInvisible() {
    }

    protected abstract int getLayoutRes();

    protected abstract void initView();

    protected abstract void initData();

    protected void showWaitDialog(String message) {
        if (this.mProgressDialog == null) {
            this.mProgressDialog = new ProgressDialog(this.getActivity());
        }

        if (this.mProgressDialog.isShowing()) {
            // Dismissing first lets a second call re-show the same dialog with the new message.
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
            this.mProgressDialog = null;
        }

    }



}
