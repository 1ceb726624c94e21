/*
 * A static helper that builds a two-button AlertDialog on the given activity and shows it at once.
 */
package com.pelredor.dsexamination.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

//弹出 确认 对话框
public class PointOutDilog {

    /**
     * The order is easy to swap: tv labels the negative button and text labels the positive one. A
     * null listener makes its button only dismiss the dialog.
     */
    public static void dialog(Activity fragmentActivity, String title, String content, String tv, String text, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);
        builder.setMessage(content);
        builder.setTitle(title);
        builder.setPositiveButton(text, positiveListener);
        builder.setNegativeButton(tv, negativeListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }


}
