/*
 * Groups four public static final String constants, an ID and a secret for each of two prefixes.
 */
package com.pelredor.dsexamination.config;


public class TenCentConstant {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_SECRET = "YOUR_QQ_APP_SECRET";
}
