// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): payment is a service not had here; every payment answers unpaid (6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String UNPAID = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Answers at once, on the caller's thread, as a payment left without paying.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", UNPAID);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
