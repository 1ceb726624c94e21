/*
 * Holds static SDK start-up calls: the crash-report and UMeng methods do nothing, initJPush hands
 * the context to JPushInterface.init, and initHX starts the HXManager singleton.
 */
package com.pelredor.dsexamination.manager;

import android.content.Context;

import com.pelredor.dsexamination.chat.HXManager;

import cn.jpush.android.api.JPushInterface;

/**
 * 同意隐私政策后才初始化的 SDK
 */
public class SDKInitManager {

    /**
     * 崩溃统计：本构建没有崩溃统计 SDK，不做任何事
     */
    public static void initCrashReport(Context context) {
    }

    /**
     * 友盟统计：本构建没有友盟 SDK，不做任何事
     */
    public static void initUMConfigure(Context context) {
    }

    public static void initJPush(Context context) {
        JPushInterface.init(context);
    }

    public static void initHX() {
        HXManager.getInstance().init();
    }
}
