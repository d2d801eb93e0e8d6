/*
 * Sends an Alipay order string to the SDK and turns the answer into an event or a toast. Each
 * payV2 call starts its own thread. The activity given at construction is used both to build the
 * PayTask and to show the failure toast.
 */
package com.lanravan.rabbitapp.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 支付宝支付。PayTask blocks, so it runs on a worker thread and its answer comes back on the main
 * thread: resultStatus "9000" (paid) posts EventBuss.PAY_SUCCESS, anything else shows a toast.
 */
public class AliPayUtil {

    private Activity activity;
    /**
     * Tied to the main looper whatever thread builds this object, so posted results run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public AliPayUtil(Activity activity) {
        this.activity = activity;
    }

    public void payV2(final String orderInfo, final String outTradeNo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // true asks the SDK to show its own loading view; the call returns only once the
                // payment flow ends.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String status = result.get("resultStatus");
                        // outTradeNo is used only in this log line.
                        Log.e("支付宝支付", outTradeNo + " " + status);
                        if (TextUtils.equals("9000", status)) {
                            EventBus.getDefault().post(new EventBuss(EventBuss.PAY_SUCCESS));
                        } else {
                            ToastUtil.showToast(activity, "支付失败");
                        }
                    }
                });
            }
        }).start();
    }
}
