// Stand-in for the Alipay SDK's PayTask, not served here. There is no Alipay client or service, so
// payV2 answers unpaid (resultStatus 4000, payment failed). Only a test may make it answer paid (9000),
// with setPaidForTests(true).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTests;

    private final Activity activity;

    /**
     * For tests only: true makes every later payV2 answer paid; false (the default) unpaid.
     */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTests) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "no Alipay service here: not paid");
        }
        return result;
    }
}
