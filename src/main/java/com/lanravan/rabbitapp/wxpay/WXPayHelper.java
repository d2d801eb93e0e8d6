/*
 * Runs one payment synchronously through the SDK's pay call with the order string from PayInfo,
 * reports the result to the optional listener, and then either posts the pay-success event on the
 * default EventBus or shows a toast.
 */
package com.lanravan.rabbitapp.wxpay;

import android.app.Activity;

import com.lanravan.rabbitapp.bean.PayInfo;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.tencent.mm.opensdk.WXPay;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付。A paid order posts EventBuss.PAY_SUCCESS, which the order screens wait for; any other
 * answer shows a toast.
 */
public class WXPayHelper {

    public interface PayListener {
        void onPayResult(boolean paid);
    }

    private Activity activity;
    private PayListener listener;

    private WXPayHelper(Activity activity, PayListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public static WXPayHelper getInstance(Activity activity, PayListener listener) {
        // Each call builds a new helper; instances share nothing.
        return new WXPayHelper(activity, listener);
    }

    public void directPay(PayInfo payInfo) {
        // Only ERR_OK counts as paid; every other result code is a failure.
        boolean paid = WXPay.pay(activity, payInfo.getOrderInfo()) == WXPay.ERR_OK;
        // The listener hears the result before the event is posted or the toast is shown.
        if (listener != null) {
            listener.onPayResult(paid);
        }
        if (paid) {
            EventBus.getDefault().post(new EventBuss(EventBuss.PAY_SUCCESS));
        } else {
            ToastUtil.showToast(activity, "支付失败");
        }
    }
}
