/*
 * Shows a title, a message and a confirm button, with an optional cancel button and close icon,
 * and calls back on confirm, cancel and the back key. newInstance stores the title and content in
 * the arguments. The chained setters store options in fields, and initDialog applies them when the
 * dialog starts, reading the arguments through setData. Clicks reach onViewClicked through the
 * view binder, and each button dismisses the dialog.
 */
package com.pelredor.dsexamination.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.fragment.app.DialogFragment;

import butterknife.OnClick;

import com.pelredor.dsexamination.R;

public class CancelOrConfirmDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    private static final String DIALOG_TITLE = "dialog_title";
    private static final String DIALOG_CONTENT = "dialog_content";
    private static final String DIALOG_CONTENT_RICH_TEXT = "dialog_content_rich_text";

    /**
     * These views are looked up in initDialog rather than bound as fields, so they stay null until
     * the dialog first starts.
     */
    TextView tvContent;
    TextView tvCancel;
    TextView tvAffirm;
    View vLine;
    ImageView ivClose;
    TextView tvDialogTitle;
    private PositiveListener mPositiveListener;
    private NegativeListener mNegativeListener;
    private DialogKeyListener mListener;

    /**
     * By default the cancel button and its divider are shown and the close icon is hidden.
     */
    private boolean mCancelShow = true;
    private boolean mCloseShow = false;
    private int mContentGravity = Gravity.CENTER;
    private String mNegativeText = "取消";
    private String mPositiveText = "确认";
    /**
     * Zero means the layout's text color is kept, so a fully transparent color can't be set
     * through these fields.
     */
    private int mPositiveTextColor = 0;
    private int mNegativeTextColor = 0;

    /**
     * isRich only chooses the argument key. setData reads the plain key first and falls back to
     * the rich one, and both are shown the same way with setText.
     */
    public static CancelOrConfirmDialog newInstance(CharSequence title, CharSequence content,boolean isRich ) {
        Bundle args = new Bundle();
        args.putCharSequence(DIALOG_TITLE, title);
        if(isRich){
            args.putCharSequence(DIALOG_CONTENT_RICH_TEXT, content);
        }else {
            args.putCharSequence(DIALOG_CONTENT, content);
        }

        CancelOrConfirmDialog fragment = new CancelOrConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static CancelOrConfirmDialog newInstance(CharSequence title, CharSequence content) {
        return newInstance(title,content,false);
    }

    /**
     * Like the other setters, this takes effect only if called before the dialog starts, because
     * initDialog reads the fields at that point.
     */
    public CancelOrConfirmDialog setCancelShow(boolean show) {
        mCancelShow = show;
        return this;
    }
    public CancelOrConfirmDialog setCloseShow(boolean show) {
        mCloseShow = show;
        return this;
    }

    public CancelOrConfirmDialog setContentGravity(int gravity) {
        mContentGravity = gravity;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is the only place the cancel label is set; the null checks skip it while the views
        // have not been looked up.
        if (tvCancel!=null){
            tvCancel.setText(mNegativeText);}
        if (tvAffirm!=null){
            tvAffirm.setText(mPositiveText);}
    }

    @Override
    protected int setLayoutView() {
        return R.layout.dialog_cancel_confirm;
    }

    @Override
    public void initDialog() {
        // Registers this dialog's onKey so back presses reach the key listener.
        getDialog().setOnKeyListener(this);

        tvContent = getDialog().findViewById(R.id.tv_dialog_content);
        tvCancel = getDialog().findViewById(R.id.tv_cancel);
        tvAffirm = getDialog().findViewById(R.id.tv_affirm);
        View lineView = getDialog().findViewById(R.id.v_line_v);
        ivClose = getDialog().findViewById(R.id.iv_close);
        tvDialogTitle = getDialog().findViewById(R.id.tv_dialog_title);


        tvCancel.setVisibility(mCancelShow ? View.VISIBLE : View.GONE);
        lineView.setVisibility(mCancelShow ? View.VISIBLE : View.GONE);
        ivClose.setVisibility(mCloseShow ? View.VISIBLE : View.GONE);

        tvAffirm.setText(mPositiveText);
        tvContent.setGravity(mContentGravity);
        if (mPositiveTextColor != 0) tvAffirm.setTextColor(mPositiveTextColor);
        if (mNegativeTextColor != 0) tvCancel.setTextColor(mNegativeTextColor);

        // Without a cancel button, the confirm button gets the common_selector_button_interaction
        // background in place of its layout background.
        if(!mCancelShow){
            tvAffirm.setBackground(mContext.getResources().getDrawable(R.drawable.common_selector_button_interaction));
        }
        setData();
    }

    private void setData() {

        Bundle bundle = getArguments();
        CharSequence chardata = bundle.getCharSequence(DIALOG_TITLE);
        CharSequence chardataContent = bundle.getCharSequence(DIALOG_CONTENT);
        if (chardataContent == null) chardataContent = bundle.getCharSequence(DIALOG_CONTENT_RICH_TEXT);
        // The title is hidden when null or empty, so newInstance("", msg) shows only the message.
        // The content keeps the layout's text when neither key holds a value.
        tvDialogTitle.setVisibility(TextUtils.isEmpty(chardata)?View.GONE:View.VISIBLE);
        tvDialogTitle.setText(chardata);
        if (chardataContent!=null){
            tvContent.setText(chardataContent);
        }
    }

    @Override
    protected boolean setDialogOutsideCancelable() {
        // Touches outside don't close this dialog; only its buttons or the back key do.
        return false;
    }

    public CancelOrConfirmDialog setNegativeText(String text) {
        mNegativeText = text;
        return this;
    }

    public CancelOrConfirmDialog setNegativeTextColor(@ColorInt int color) {
        mNegativeTextColor = color;
        return this;
    }


    public CancelOrConfirmDialog setPositiveText(String text) {
        mPositiveText = text;
        return this;
    }

    public CancelOrConfirmDialog setPositiveTextColor(@ColorInt int color) {
        mPositiveTextColor = color;
        return this;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_affirm,R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel dismisses first and then notifies, while confirm notifies first and then
            // dismisses, so the confirm listener runs while the dialog is still showing.
            case R.id.tv_cancel:
                dismiss();
                if (mNegativeListener != null) mNegativeListener.onCancel();
                break;
            case R.id.tv_affirm:
                if (mPositiveListener != null) mPositiveListener.onConfirm();
                dismiss();
                break;
            // Close only dismisses, and no listener is told.
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface PositiveListener {
        void onConfirm();
    }

    /**
     * 点击确认的回调
     */
    public CancelOrConfirmDialog setOnConfirmListener(PositiveListener l) {
        mPositiveListener = l;
        return this;
    }


    public interface NegativeListener {
        void onCancel();
    }

    /**
     * 点击取消的回调
     */
    public CancelOrConfirmDialog setOnCancelListener(NegativeListener l) {
        mNegativeListener = l;
        return this;
    }

    /**
     * 返回键回调接口
     */
    public interface DialogKeyListener {
        void onBackPressed(DialogFragment dialog);
    }

    /**
     * 返回键的回调
     */
    public void setKeyDownListener(DialogKeyListener listener) {
        mListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns false, so the back key still cancels the dialog after the listener runs. The
     * listener is called once per press, on key down.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mListener != null) {
            mListener.onBackPressed(this);
        }
        return false;
    }
}
