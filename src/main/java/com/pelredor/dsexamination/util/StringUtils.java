/*
 * Formats an amount with a DecimalFormat pattern using half-up rounding; for example, 2.5 with
 * "#0" gives "3".
 */
package com.pelredor.dsexamination.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class StringUtils {

    /**
     * 金额格式化，如 moneyDouble(9.9, "#0.00") 得 "9.90"
     */
    public static String moneyDouble(double money, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(money);
    }
}
