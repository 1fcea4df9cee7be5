// Stand-in for the Alipay SDK's PayTask, not served here. There is no Alipay client or service, so
// payV2 answers unpaid (resultStatus 4000, payment failed). Only a test may make it answer paid (9000),
// with setPaidForTests(true); then it also posts Alipay's payment notice to the order's notify_url.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTests;

    /**
     * For tests only: true makes every later payV2 answer paid; false (the default) unpaid.
     */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTests) {
            notifyMerchant(orderInfo);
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

    /**
     * As Alipay does after a payment, posts the asynchronous notice (out_trade_no, total_amount,
     * trade_status=TRADE_SUCCESS) to the order string's notify_url, if it has one.
     */
    private static void notifyMerchant(String orderInfo) {
        Map<String, String> order = new HashMap<>();
        for (String pair : String.valueOf(orderInfo).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    order.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        String notifyUrl = order.get("notify_url");
        if (notifyUrl == null) {
            return;
        }
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(notifyUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String body = "trade_status=TRADE_SUCCESS&out_trade_no=" + java.net.URLEncoder.encode(String.valueOf(order.get("out_trade_no")), "UTF-8")
                    + "&total_amount=" + java.net.URLEncoder.encode(String.valueOf(order.get("total_amount")), "UTF-8");
            try (java.io.OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (java.io.IOException e) {
            // The notice is lost, as when the merchant's server is down; the payment result stays.
        }
    }
}
