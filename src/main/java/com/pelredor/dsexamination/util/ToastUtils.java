/*
 * Shows short toasts from a string or a string resource, optionally formatted or placed by gravity
 * with zero offsets. The overload without a Context falls back to BaseApplication's application,
 * so callbacks that hold no Context, as in ShareUtil, can still toast.
 */
package com.pelredor.dsexamination.util;

import android.content.Context;
import android.widget.Toast;

import com.pelredor.dsexamination.base.BaseApplication;

public class ToastUtils {

    public static void showInfo(Context context, int resId) {
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
    }

    /**
     * A single int after resId resolves to this gravity overload, not the varargs one, so
     * showInfo(ctx, id, 5) sets gravity 5 instead of formatting with 5.
     */
    public static void showInfo(Context context, int resId, int gravity) {
        Toast toast = Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT);
        toast.setGravity(gravity,0,0);
        toast.show();
    }

    public static void showInfo(Context context, int resId, Object... args) {
        Toast.makeText(context, context.getResources().getString(resId,args), Toast.LENGTH_SHORT).show();
    }

    public static void showInfo(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    public static void showInfo(Context context, String info, int gravity) {
        Toast toast = Toast.makeText(context, info, Toast.LENGTH_SHORT);
        toast.setGravity(gravity,0,0);
        toast.show();
    }

    public static void showInfo(String info) {
        showInfo(BaseApplication.getApplication(), info);
    }
}
