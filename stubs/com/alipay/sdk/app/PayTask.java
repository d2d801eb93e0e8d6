/* Stand-in for the Alipay SDK's PayTask (a billing service; the real SDK needs the Alipay app or its
 * servers). Nothing is charged: every order answers resultStatus "6001" (cancelled, unpaid). Only a
 * test's own call to payNextOrder() makes the next order answer "9000" (paid); a paid order is then notified to the
 * order's notify_url with its out_trade_no, as the payment service tells the merchant's server. */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import java.io.IOException;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PayTask {

    private static volatile boolean payNext;

    public static void payNextOrder() {
        payNext = true;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Returns at once, showing nothing; the real payV2 blocks while Alipay's payment screens run.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", payNext ? "9000" : "6001");
        if (payNext) {
            notifyPaid(orderInfo);
        }
        payNext = false;
        return result;
    }

    public static void notifyPaid(String orderInfo) {
        Uri order = Uri.parse("pay://order?" + orderInfo);
        RequestBody form = new FormBody.Builder().add("out_trade_no", order.getQueryParameter("out_trade_no")).build();
        try {
            new OkHttpClient().newCall(new Request.Builder().url(order.getQueryParameter("notify_url")).post(form).build()).execute().close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
