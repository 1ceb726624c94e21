// Stand-in for the QR scanner library's DisplayUtil (com.uuzuche.lib_zxing): screen size in px, filled by ZXingLibrary.initDisplayOpinion.
package com.uuzuche.lib_zxing;

import android.content.Context;

public class DisplayUtil {
    public static int screenWidthPx;
    public static int screenhightPx;

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
