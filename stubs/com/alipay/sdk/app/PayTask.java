/* Stand-in for the Alipay SDK's PayTask (a billing service; the real SDK needs the Alipay app or its
 * servers). Nothing is charged: every order answers resultStatus "6001" (cancelled, unpaid). Only a
 * test's own call to payNextOrder() makes the next order answer "9000" (paid). */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean payNext;

    public static void payNextOrder() {
        payNext = true;
    }

    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", payNext ? "9000" : "6001");
        payNext = false;
        return result;
    }
}
