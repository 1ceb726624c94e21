/*
 * Shows an image loaded from a URL with cancel and confirm buttons, and hands the displayed image
 * to the confirm callback. newInstance stores the URL in the arguments. On each start, initDialog
 * looks up the views, registers the back-key handler and starts loading the image with Picasso.
 * Clicks arrive at onViewClicked through the view binder, which notifies a listener and dismisses.
 */
package com.pelredor.dsexamination.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.squareup.picasso.Picasso;

public class ImageDownloadDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    private static final String DIALOG_IMAGE = "dialog_image_url";

    TextView tvCancel;
    TextView tvAffirm;
    ImageView ivImage;

    private PositiveListener mPositiveListener;
    private NegativeListener mNegativeListener;
    private DialogKeyListener mListener;

    public static ImageDownloadDialog newInstance(String url) {
        Bundle args = new Bundle();
        // setData reads this back with getString, which returns it because the stored value is a
        // String.
        args.putCharSequence(DIALOG_IMAGE, url);

        ImageDownloadDialog fragment = new ImageDownloadDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int setLayoutView() {
        return R.layout.dialog_image_download;
    }

    @Override
    public void initDialog() {
        getDialog().setOnKeyListener(this);

        tvCancel = getDialog().findViewById(R.id.tv_cancel);
        tvAffirm = getDialog().findViewById(R.id.tv_affirm);
        ivImage = getDialog().findViewById(R.id.iv_image);
        // The image load restarts on every start, because initDialog runs from onStart.
        setData();
    }

    private void setData() {
        Bundle bundle = getArguments();
        String chardata = bundle.getString(DIALOG_IMAGE);
        loadImage(chardata);
    }

    private void loadImage(String url) {
        // Picasso loads asynchronously, so the ImageView may not hold the downloaded image yet
        // when the user confirms.
        Picasso.with(getContext()).load(url).into(ivImage);
    }


    @Override
    protected boolean setDialogOutsideCancelable() {
        return false;
    }


    @OnClick({R.id.tv_cancel, R.id.tv_affirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel dismisses before notifying, the reverse of confirm.
                dismiss();
                if (mNegativeListener != null) mNegativeListener.onCancel();
                break;
            case R.id.tv_affirm:
                // Passes the ImageView's current drawable, which may be null or not yet the
                // downloaded image if loading hasn't finished, and only then dismisses.
                if (mPositiveListener != null) mPositiveListener.onConfirm(ivImage.getDrawable());
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface PositiveListener {
        void onConfirm(Drawable drawable);
    }

    /**
     * 点击确认的回调
     */
    public ImageDownloadDialog setOnConfirmListener(PositiveListener l) {
        mPositiveListener = l;
        return this;
    }


    public interface NegativeListener {
        void onCancel();
    }

    /**
     * 点击取消的回调
     */
    public ImageDownloadDialog setOnCancelListener(NegativeListener l) {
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

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns false, so the back key still cancels the dialog. The listener is called once
        // per press, on key down.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mListener != null) {
            mListener.onBackPressed(this);
        }
        return false;
    }
}
