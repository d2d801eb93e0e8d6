/*
 * Shows one store item and lets the user buy it by WeChat Pay, Alipay or a redemption code. The
 * item arrives as a ShopDetialsBean intent extra and fills the title and price views. The payment
 * rows set payType and switch between the pay row and the code-entry row. Pay sends a buy request
 * carrying payType and hands the returned PayInfo to Alipay or WeChat, while confirm sends a
 * request for the code path. The screen listens on EventBus from setViews until onDestroy and
 * closes itself when a PAY_SUCCESS event arrives.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.alipay.AliPayUtil;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.bean.PayInfo;
import com.lanravan.rabbitapp.bean.ShopDetialsBean;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.wxpay.WXPayHelper;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城下单
 */

public class StoreSureOrderActivity extends BaseActivity{

    /**
     * These fields are filled by ButterKnife.inject in onCreate. Each id must exist in the layout,
     * or injection throws.
     */
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.price)
    TextView price;
    @InjectView(R.id.allPrice)
    TextView allPrice;
    @InjectView(R.id.wxImage)
    ImageView wxImage;
    @InjectView(R.id.wxLL)
    LinearLayout wxLL;
    @InjectView(R.id.aliImage)
    ImageView aliImage;
    @InjectView(R.id.aliLL)
    LinearLayout aliLL;
    @InjectView(R.id.dhmImage)
    ImageView dhmImage;
    @InjectView(R.id.dhmLL)
    LinearLayout dhmLL;
    @InjectView(R.id.wrongText)
    TextView wrongText;
    @InjectView(R.id.editNum)
    EditText editNum;
    @InjectView(R.id.sure)
    TextView sure;
    @InjectView(R.id.ll_num)
    LinearLayout llNum;
    @InjectView(R.id.imageView)
    ImageView imageView;
    @InjectView(R.id.payTypeText)
    TextView payTypeText;
    @InjectView(R.id.priceText)
    TextView priceText;
    @InjectView(R.id.pay)
    TextView pay;
    @InjectView(R.id.buyRe)
    LinearLayout buyRe;

    /**
     * payType encodes the chosen method: 1 for WeChat (the default), 2 for Alipay, 4 for the
     * redemption code. It is sent as a string to actBuyLog and also picks the payment library in
     * the pay callback.
     */
    private int payType = 1;
    /**
     * bean is set in initData, and the click handlers read its goods id, so they depend on
     * initData having run.
     */
    private ShopDetialsBean bean;
    @Override
    public int getRootViewId() {
        return R.layout.test_sure_order_activity;
    }

    /**
     * This registration is matched by the unregister in onDestroy; without that, EventBus would
     * keep a reference to the finished activity and keep delivering events to it.
     */
    @Override
    public void setViews() {
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(false, 0.2f) //状态栏字体是否深色，不写默认为亮色
                .keyboardEnable(false)
                .navigationBarColor(R.color.transparent)
                .init();  //必须调用方可沉浸式
    }

    /**
     * Runs on the main thread with priority 100, so it is delivered ahead of lower-priority
     * subscribers. A PAY_SUCCESS event closes this screen once a payment completes elsewhere, and
     * every other state is ignored.
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss buss){
        if (buss.getState() == EventBuss.PAY_SUCCESS) {
             finish();
        }
    }


    @Override
    public void initData() {
        // The starting intent must carry a ShopDetialsBean under the key "ShopDetialsBean"; if it
        // does not, bean is null and the next line throws NullPointerException. For a price of
        // 9.9, the three views show "￥9.9", "合计：9.9元" and "￥9.9".
        bean = (ShopDetialsBean) getIntent().getSerializableExtra("ShopDetialsBean");
        title.setText(bean.getGoodsName());
        price.setText("￥" + bean.getGoodsPrice());
        allPrice.setText("合计：" + bean.getGoodsPrice() + "元");
        priceText.setText("￥" + bean.getGoodsPrice());
        // The code option starts hidden, so at first only the WeChat and Alipay rows can be
        // tapped.
        dhmLL.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to Umeng analytics after the base class has handled it.
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so the content view must already be set by then.
        // The view fields stay null until this call.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.back_img, R.id.sure, R.id.wxLL, R.id.aliLL, R.id.pay, R.id.dhmLL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.sure:
                // Confirm only checks that something was typed. An empty field shows a toast and
                // sends no request.
                String s = editNum.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.showToast(getApplicationContext(), "请输入兑换码");
                    return;
                }

                // The request passes "1" and "0" as the second and third arguments, plus the
                // current time from DateUtil. Success just closes the screen, and the result is
                // parsed as a plain String.
                NetUtils.getInstance().actBuyLog(bean.getGoodsId(), "1", "0", DateUtil.getCurrentTime(),
                        new NetCallBack() {
                            @Override
                            public void onSuccess(String result, String msg, ResultModel resultModel) {
                                finish();
                            }

                            @Override
                            public void onFail(String errorCode, String errorMsg, String resultMsg) {
                                // The server message goes to the inline error view even when it is
                                // empty, which clears any earlier message.
                                wrongText.setText(resultMsg);

                                if (!TextUtils.isEmpty(resultMsg)) {
                                    ToastUtil.showToast(getApplicationContext(),resultMsg);
                                }
                                // 登录失效时退出登录并跳转登录页
                                if (TextUtils.equals("2",errorCode)||TextUtils.equals("4",errorCode)
                                        ||TextUtils.equals("5",errorCode)) {
                                    // Logout runs in this order: clear the push alias, drop the
                                    // saved user, broadcast LOGIN_OUT so other subscribers can
                                    // react, then close this screen and open the login page.
                                    JPushInterface.setAlias(StoreSureOrderActivity.this.getApplicationContext(), 1, "");
                                    MyApplication.getInstance().saveUser(null);
                                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                                    finish();
                                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                                }
                            }
                        }, String.class);
                break;
            case R.id.wxLL:
                // Switching method wipes any typed code and error text, marks only the WeChat icon
                // as selected, hides the code row and shows the pay row.
                editNum.setText("");
                wrongText.setText("");
                payTypeText.setText("微信支付");
                payType = 1;
                wxImage.setBackgroundResource(R.mipmap.wx_select);
                aliImage.setBackgroundResource(R.mipmap.no);
                dhmImage.setBackgroundResource(R.mipmap.no);
                llNum.setVisibility(View.GONE);
                buyRe.setVisibility(View.VISIBLE);
                break;
            case R.id.aliLL:
                editNum.setText("");
                wrongText.setText("");
                payTypeText.setText("支付宝支付");
                payType = 2;
                wxImage.setBackgroundResource(R.mipmap.no);
                aliImage.setBackgroundResource(R.mipmap.ali_select);
                dhmImage.setBackgroundResource(R.mipmap.no);
                llNum.setVisibility(View.GONE);
                buyRe.setVisibility(View.VISIBLE);
                break;
            case R.id.pay:
                // payType is sent as its decimal string, so Alipay sends "2". The response is
                // parsed into PayInfo.
                NetUtils.getInstance().actBuyLog(bean.getGoodsId(), "1", payType + "", DateUtil.getCurrentTime(),
                        new NetCallBack() {
                            @Override
                            public void onSuccess(String result, String msg, ResultModel resultModel) {
                                // A null model is ignored without any message. payType 2 starts
                                // Alipay with the order string and trade number, and any other
                                // value, including the default 1, goes to WeChat's direct pay with
                                // the whole PayInfo.
                                PayInfo info = (PayInfo) resultModel.getModel();
                                if (info != null) {
                                    if (payType == 2) {
                                        AliPayUtil util = new AliPayUtil(StoreSureOrderActivity.this);
                                        util.payV2(info.getOrderInfo(),info.getOut_trade_no());
                                    }else {
                                        WXPayHelper helper = WXPayHelper.getInstance(StoreSureOrderActivity.this, null);
                                        helper.directPay(info);
                                    }
                                }

                            }

                            @Override
                            public void onFail(String errorCode, String errorMsg, String resultMsg) {
                                // Unlike the confirm path, this failure path only shows a toast
                                // and leaves wrongText unchanged.
                                if (!TextUtils.isEmpty(resultMsg)) {
                                    ToastUtil.showToast(getApplicationContext(),resultMsg);
                                }
                                // 登录失效时退出登录并跳转登录页
                                if (TextUtils.equals("2",errorCode)||TextUtils.equals("4",errorCode)
                                        ||TextUtils.equals("5",errorCode)) {
                                    JPushInterface.setAlias(StoreSureOrderActivity.this.getApplicationContext(), 1, "");
                                    MyApplication.getInstance().saveUser(null);
                                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                                    finish();
                                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                                }
                            }
                        },PayInfo.class);
                break;
            case R.id.dhmLL:
                // The code path shows the code row and hides the pay row, the reverse of the
                // WeChat and Alipay cases, and sets payType to 4.
                editNum.setText("");
                wrongText.setText("");
                payTypeText.setText("兑换码兑换");
                payType = 4;
                wxImage.setBackgroundResource(R.mipmap.no);
                aliImage.setBackgroundResource(R.mipmap.no);
                dhmImage.setBackgroundResource(R.mipmap.dhm_select);
                llNum.setVisibility(View.VISIBLE);
                buyRe.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further EventBus deliveries to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
