/*
 * Shows a small square progress dialog with an optional description. Neither the back key nor
 * outside touches can close it, so the caller must dismiss it. The description travels in the
 * arguments, and initDialog shows it when it is non-empty.
 */
package com.pelredor.dsexamination.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.pelredor.dsexamination.R;
import com.uuzuche.lib_zxing.DisplayUtil;

public class LoadingDialog extends BaseDialog {

    private static final String PARAM_DESC = "loading_desc";

    @Bind(R.id.tv_desc)
    TextView tvDesc;
    private String mDesc;

    public static LoadingDialog newInstance(String desc) {
        Bundle args = new Bundle();
        args.putString(PARAM_DESC, desc);

        LoadingDialog dialog = new LoadingDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static LoadingDialog newInstance() {
        return newInstance("");
    }

    @Override
    protected int setLayoutView() {
        return R.layout.dialog_loading;
    }

    @Override
    public void initDialog() {
        Bundle bundle = getArguments();
        if(bundle == null) return;
        mDesc = bundle.getString(PARAM_DESC);
        // Empty text, as from newInstance(), leaves tvDesc at the layout's own visibility.
        if (!TextUtils.isEmpty(mDesc)) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(mDesc);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the window a square with sides of 30% of the screen width; for example, a 1080 px
        // wide screen gives 324 x 324 px.
        getDialog().getWindow().setLayout((int) (DisplayUtil.screenWidthPx*0.3), (int) (DisplayUtil.screenWidthPx*0.3));
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Consumes every back-key event, both down and up, so back never cancels the
                // dialog.
                return i ==  KeyEvent.KEYCODE_BACK;
            }
        });


    }


    @Override
    protected boolean setDialogOutsideCancelable() {
        return false;
    }
}
