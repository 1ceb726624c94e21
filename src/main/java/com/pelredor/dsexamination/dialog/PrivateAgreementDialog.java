/*
 * Shows the privacy agreement with scrollable text and forwards confirm, cancel and taps on two
 * text views to a single listener. The dialog never dismisses itself, so the listener must do it.
 * On each resume the window is sized to 80% of the screen width with wrapped height; for example,
 * 864 px on a 1080 px screen.
 */
package com.pelredor.dsexamination.dialog;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.uuzuche.lib_zxing.DisplayUtil;

public class PrivateAgreementDialog extends BaseDialog implements View.OnClickListener {

    private DialogOnclickListener mListener;

    public static PrivateAgreementDialog newInstance() {
        PrivateAgreementDialog fragment = new PrivateAgreementDialog();
        return fragment;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.dialog_private_agreement;
    }

    @Override
    public void initDialog() {

        // The layout must contain all four ids, because a null result from findViewById would fail
        // here.
        getDialog().findViewById(R.id.btn_agreement).setOnClickListener(this);
        getDialog().findViewById(R.id.tv_cancel).setOnClickListener(this);
        getDialog().findViewById(R.id.tv2).setOnClickListener(this);
        getDialog().findViewById(R.id.tv4).setOnClickListener(this);

        TextView tvContent = getDialog().findViewById(R.id.tv_private_desc);
        // Lets the description TextView scroll its own text.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        getDialog().getWindow().setLayout((int) (DisplayUtil.screenWidthPx*0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean setDialogOutsideCancelable() {
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_agreement) {
            // The listener is called without a null check, so setOnDialogClickListener must be
            // called before the dialog can be tapped.
            mListener.onConfirm();
        }
        if (view.getId() == R.id.tv_cancel) {
            mListener.onCancel();
        }
        if (view.getId() == R.id.tv2||view.getId() == R.id.tv4) {
            // The tapped view is passed along so the listener can tell tv2 from tv4 by id.
            mListener.onTextView(view);
        }
    }
    public interface DialogOnclickListener {
        void onConfirm();

        void onCancel();

        void onTextView(View view);
    }

    public void setOnDialogClickListener(DialogOnclickListener listener) {
        this.mListener = listener;

    }
}
