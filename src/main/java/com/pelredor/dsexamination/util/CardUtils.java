/*
 * Checks mainland mobile numbers with one regex; null or empty input gives false instead of
 * throwing.
 */
package com.pelredor.dsexamination.util;

import android.text.TextUtils;

public class CardUtils {

    /**
     * 11 位手机号，1 开头，第二位 3-9
     */
    public static boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }
}
