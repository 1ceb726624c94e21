/*
 * Reports storage and memory as "available/total" strings formatted by Formatter.formatFileSize,
 * using StatFs for a storage path and ActivityManager.MemoryInfo for RAM.
 */
package com.pelredor.dsexamination.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

public class SDCardUtils {

    /**
     * 存储空间 "可用/总共"；type 0 为外部存储，其余为内部存储
     */
    public static String getStorageInfo(Context context, int type) {
        // Any type other than 0, including negative values, reads the data partition.
        StatFs statFs = new StatFs(type == 0 ? Environment.getExternalStorageDirectory().getPath()
                : Environment.getDataDirectory().getPath());
        return Formatter.formatFileSize(context, statFs.getAvailableBytes()) + "/"
                + Formatter.formatFileSize(context, statFs.getTotalBytes());
    }

    public static String getRAMInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // Both figures come from the system's memory snapshot taken at this call.
        return Formatter.formatFileSize(context, info.availMem) + "/" + Formatter.formatFileSize(context, info.totalMem);
    }
}
