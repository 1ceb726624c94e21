/*
 * Reads device description strings straight from android.os.Build fields (brand, model, OS
 * release, device, build user and product), with no caching or formatting.
 */
package com.pelredor.dsexamination.util;

import android.os.Build;

/**
 * 设备信息，随个人信息请求上报
 */
public class EquipmentUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemDevice() {
        return Build.DEVICE;
    }

    public static String getDeviceUser() {
        return Build.USER;
    }

    public static String getDeviceProduct() {
        return Build.PRODUCT;
    }
}
