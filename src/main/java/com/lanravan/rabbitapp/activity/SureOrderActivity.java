/*
 * Confirms a membership purchase. It reads the plan passed in the "listsBean" extra, shows its
 * title, prices and discount, and lets the user pick WeChat (payType 1, the default) or Alipay
 * (payType 2). On pay it asks the server to create an order and hands the returned PayInfo to the
 * matching payment helper. It registers with EventBus in setViews and unregisters in onDestroy.
 * While registered, a PAY_SUCCESS event posts REFRESH_USER and closes the page, and failure codes
 * 2, 4 and 5 log the user out.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.lanravan.rabbitapp.bean.SuperBean;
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

public class SureOrderActivity extends BaseActivity {
    /**
     * Plan being bought, set in initData from the intent; the pay request sends its id.
     */
    private SuperBean.ListsBean listsBean;
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.price)
    TextView price;
    @InjectView(R.id.zkText)
    TextView zkText;
    @InjectView(R.id.oldprice)
    TextView oldprice;
    @InjectView(R.id.totalprice)
    TextView totalprice;
    @InjectView(R.id.wxImage)
    ImageView wxImage;
    @InjectView(R.id.wxLL)
    LinearLayout wxLL;
    @InjectView(R.id.aliImage)
    ImageView aliImage;
    @InjectView(R.id.aliLL)
    LinearLayout aliLL;
    @InjectView(R.id.payTypeText)
    TextView payTypeText;
    @InjectView(R.id.priceText)
    TextView priceText;
    @InjectView(R.id.pay)
    TextView pay;
    @InjectView(R.id.buyRe)
    LinearLayout buyRe;
    /**
     * Selected payment method. It is sent to the server as a string and also picks the payment
     * helper when the order comes back.
     */
    private int payType=1;

    @Override
    public int getRootViewId() {
        return R.layout.sure_order_activity;
    }

    @Override
    public void setViews() {
        // Registration here is paired with the unregister in onDestroy, so the bus stops
        // delivering to this activity once it is destroyed.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false, 0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.transparent)
                .init();
    }

    /**
     * 在主线程执行，支付成功后刷新用户信息并关闭页面
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBuss) {
        // Priority 100 makes this subscriber run before lower-priority subscribers of the same
        // event. Only PAY_SUCCESS is acted on, and every other state is ignored.
        if (eventBuss.getState()==EventBuss.PAY_SUCCESS){
            EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_USER));
            finish();
        }
    }


    @Override
    public void initData() {
        // Without the extra, listsBean stays null and none of the text views are filled. For
        // example, a price of 30 shows as "￥30" and "合计：30元".
        listsBean = (SuperBean.ListsBean) getIntent().getSerializableExtra("listsBean");
        if (listsBean!=null){
            title.setText(listsBean.getTitle());
            price.setText("￥"+listsBean.getPrice());
            oldprice.setText("原价￥"+listsBean.getMarkePrice());
            zkText.setText(listsBean.getDiscount()+"折");
            totalprice.setText("合计："+listsBean.getPrice()+"元");
            priceText.setText("￥"+listsBean.getPrice());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }


    @OnClick({R.id.back_img, R.id.wxLL, R.id.aliLL, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;

            case R.id.wxLL:
                // Choosing a row sets the label and payType and swaps the two icons, so only the
                // chosen method shows its selected image.
                payTypeText.setText("微信支付");
                payType=1;
                wxImage.setBackgroundResource(R.mipmap.wx_select);
                aliImage.setBackgroundResource(R.mipmap.no);
                break;
            case R.id.aliLL:
                payTypeText.setText("支付宝支付");
                payType=2;
                wxImage.setBackgroundResource(R.mipmap.no);
                aliImage.setBackgroundResource(R.mipmap.ali_select);
                break;
            case R.id.pay:
                // The request sends the plan id, a fixed "1", payType as a string and the current
                // time, and the response is parsed into PayInfo.
                NetUtils.getInstance().actBuyUsersGood(listsBean.getId(), "1", payType+"", DateUtil.getCurrentTime(), new NetCallBack() {
                    @Override
                    public void onSuccess(String result, String msg, ResultModel model) {
                        PayInfo payInfo = (PayInfo) model.getModel();
                        // A null PayInfo starts no payment. payType 2 passes the order info and
                        // trade number to Alipay's payV2, and any other value sends the whole
                        // PayInfo to the WeChat helper.
                        if (payInfo != null) {
                            // 2为支付宝，其余为微信
                            if (payType == 2) {
                                AliPayUtil aliPayUtil = new AliPayUtil(SureOrderActivity.this);
                                aliPayUtil.payV2(payInfo.getOrderInfo(), payInfo.getOut_trade_no());
                            } else {
                                WXPayHelper.getInstance(SureOrderActivity.this, null).directPay(payInfo);
                            }
                        }
                    }

                    @Override
                    public void onFail(String code, String info, String msg) {
                        // The server message, if any, is shown before the code is checked.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(getApplicationContext(), msg);
                        }
                        // Same handling as the membership screen: reset the push alias, clear the
                        // saved user, broadcast LOGIN_OUT, then close this page and open the login
                        // screen.
                        if (TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)){
                            // 登录失效，退出登录并跳转登录页
                            JPushInterface.setAlias(getApplicationContext(), 1, ""); //极光
                            MyApplication.getInstance().saveUser(null);
                            EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                            finish();
                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        }
                    }
                }, PayInfo.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from keeping a reference to this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
