/* Stand-in for WeChat Pay (a billing service: the WeChat open SDK's pay request and the WeChat app
 * that answers it). Nothing is charged: every order answers ERR_USER_CANCEL (unpaid). Only a test's
 * own call to payNextOrder() makes the next order answer ERR_OK (paid), and notifies the order's notify_url as the
 * Alipay stand-in does. */
package com.tencent.mm.opensdk;

import android.content.Context;

import com.alipay.sdk.app.PayTask;

public class WXPay {

    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;

    private static boolean payNext;

    public static void payNextOrder() {
        payNext = true;
    }

    public static int pay(Context context, String orderInfo) {
        int errCode = payNext ? ERR_OK : ERR_USER_CANCEL;
        if (payNext) {
            PayTask.notifyPaid(orderInfo);
        }
        payNext = false;
        return errCode;
    }
}
