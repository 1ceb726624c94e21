/*
 * newInstance stores the mode in the fragment's arguments, and initDialog reads it back, wires the
 * three tap areas and relabels the second target to match. onClick passes the tapped target to the
 * single registered listener before it decides whether to dismiss, so the listener has to be set
 * before the user taps or the action goes nowhere.
 */
package com.pelredor.dsexamination.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelredor.dsexamination.R;

/**
 * Bottom share sheet with two targets: WeChat friends (WX) and a second one (WX_CIRCLE) that is
 * "朋友圈" in mode "wx_circle" and "保存二维码" in mode "download". The listener gets the action and
 * the tapped target's icon. A share closes the sheet; a download leaves it open for the screen to
 * close once the picture is saved.
 */
public class ShareDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Argument key for the mode; Android restores a fragment's arguments with the fragment, so the
     * mode survives recreation, which a value kept only in a field would not.
     */
    private static final String DIALOG_MODE = "dialog_share_mode";

    public enum SHARE_ACTION {
        WX, WX_CIRCLE
    }

    ImageView ivShareWx;
    ImageView ivShareCircle;
    TextView tvShareCircle;

    private String mode;
    private ShareChangeListener mListener;

    /**
     * Callers should create the dialog this way, since initDialog reads the mode from
     * getArguments() and would have no bundle otherwise.
     */
    public static ShareDialog newInstance(String mode) {
        Bundle args = new Bundle();
        args.putString(DIALOG_MODE, mode);
        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.dialog_share;
    }

    @Override
    public void initDialog() {
        // Pins the window to the bottom edge at full width and content height, which gives the
        // sheet its shape.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivShareWx = getDialog().findViewById(R.id.iv_share_wx);
        ivShareCircle = getDialog().findViewById(R.id.iv_share_circle);
        tvShareCircle = getDialog().findViewById(R.id.tv_share_circle);
        getDialog().findViewById(R.id.ll_share_wx).setOnClickListener(this);
        getDialog().findViewById(R.id.ll_share_circle).setOnClickListener(this);
        getDialog().findViewById(R.id.tv_cancel).setOnClickListener(this);

        mode = getArguments().getString(DIALOG_MODE);
        // The literal comes first so a null or unknown mode falls into the else branch and shows
        // the circle target.
        if ("download".equals(mode)) {
            ivShareCircle.setImageResource(R.drawable.adapter_share_download);
            tvShareCircle.setText("保存二维码");
        } else {
            ivShareCircle.setImageResource(R.drawable.adapter_share_circle);
            tvShareCircle.setText("朋友圈");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_share_wx) {
            // The listener runs before dismiss, so it acts while the sheet is still showing; with
            // no listener the tap only closes the sheet.
            if (mListener != null) mListener.onShareChanged(SHARE_ACTION.WX, ivShareWx.getDrawable());
            dismiss();
        } else if (view.getId() == R.id.ll_share_circle) {
            if (mListener != null) mListener.onShareChanged(SHARE_ACTION.WX_CIRCLE, ivShareCircle.getDrawable());
            if (!"download".equals(mode)) {
                dismiss();
            }
        } else if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    public interface ShareChangeListener {
        void onShareChanged(SHARE_ACTION action, Drawable icon);
    }

    public void setOnShareChangeListener(ShareChangeListener listener) {
        mListener = listener;
    }
}
