/*
 * Base for the app's dialogs built as fragments. Subclasses supply a layout, and may override the
 * style, the outside-touch rule and the initDialog hook. The context saved in onAttach is used by
 * onCreateDialog to build a Dialog, set its content view and bind its views to this fragment.
 * onStart then calls initDialog, so that hook runs again on each start. show and dismiss both
 * allow state loss, and dismiss reports to an optional listener after the dismiss request.
 */
package com.pelredor.dsexamination.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.pelredor.dsexamination.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public abstract class BaseDialog extends DialogFragment {

    /**
     * Set in onAttach and used by onCreateDialog, so it holds a usable context only once the
     * fragment is attached.
     */
    protected Context mContext;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        WeakReference<Context> mContxt = new WeakReference<>(context);
        if (mContxt.get() == null) {
            mContext = getActivity();
        }else {
            mContext = mContxt.get();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, setDialogStyle());

        dialog.setContentView(setLayoutView());
        // 点击弹窗以外的范围是否可以让弹窗自动关闭
        dialog.setCanceledOnTouchOutside(setDialogOutsideCancelable());
        // Binds the dialog's views and click handlers to this fragment; it must follow
        // setContentView so the views exist, and onDestroyView unbinds them.
        ButterKnife.bind(this, dialog);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every onStart, so anything initDialog does is repeated when the dialog comes
        // back from the background.
        initDialog();
    }

    @LayoutRes
    protected abstract int setLayoutView();


    // 点击屏幕是否可以关闭弹窗
    protected boolean setDialogOutsideCancelable() {
        return true;
    }

    @StyleRes
    protected int setDialogStyle() {
        return R.style.app_dialog;
    }

    public abstract void initDialog();

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // A destroyed manager can't run a transaction, so the call returns without showing
        // anything.
        if( manager.isDestroyed()){
            return;
        }
        // This method doesn't call super.show, so it sets the DialogFragment fields mDismissed and
        // mShownByMe to false itself by reflection; if either field is not found, the stack trace
        // is printed and showing continues.
        try {
            Class dialogFragment = Class.forName("androidx.fragment.app.DialogFragment");
            Field dismissed = dialogFragment.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this,false);
            Field shownByMe = dialogFragment.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this,false);
        } catch (Exception e){
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        // An already added fragment is removed and re-added in the same transaction, so it is not
        // added twice.
        if (isAdded()) {
            ft.remove(this);
        }
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // The listener runs right after the dismiss request, whether or not the dialog was
        // actually showing.
        dismissAllowingStateLoss();
        if (mDismissListener != null) mDismissListener.onDismiss(this);
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    private OnDismissListener mDismissListener;

    public void setDismissListener(OnDismissListener onDismissListener) {
        mDismissListener = onDismissListener;
    }
}
