/*
 * Confirms and pays for one course whose id, name and price come from the "ProjectID", "name" and
 * "price" extras. The two pay rows set payType, and the pay button sends projectID and payType to
 * actBuyCourse. The PayInfo in the reply goes to Alipay when payType is 2 and to WeChat otherwise.
 * The screen listens on EventBus from setViews to onDestroy and closes itself when PAY_SUCCESS
 * arrives. A failed request shows its message and, for codes 2, 4 and 5, logs the user out.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.alipay.AliPayUtil;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.bean.PayInfo;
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
 * 课程下单: the course from the extras "ProjectID", "name" and "price", paid with WeChat (payType 1)
 * or Alipay (payType 2).
 */
public class ProjectSureOrderActivity extends BaseActivity implements View.OnClickListener {

    private ImageView wxImage;
    private ImageView aliImage;
    private TextView payTypeText;
    private String projectID;
    /**
     * Chosen payment: 1 for WeChat, the default shown on entry, and 2 for Alipay; it is sent as a
     * string with the order and read again when the reply comes.
     */
    private int payType = 1;

    @Override
    public int getRootViewId() {
        return R.layout.test_sure_order_activity;
    }

    @Override
    public void setViews() {
        // Registered here and unregistered in onDestroy, so the pay-success subscriber is live for
        // the whole life of the screen.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false, 0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.transparent)
                .init();
        wxImage = (ImageView) findViewById(R.id.wxImage);
        aliImage = (ImageView) findViewById(R.id.aliImage);
        payTypeText = (TextView) findViewById(R.id.payTypeText);
        // This layout also holds a redeem-code row; it is hidden because course orders do not use
        // it.
        findViewById(R.id.dhmLL).setVisibility(View.GONE);
        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.wxLL).setOnClickListener(this);
        findViewById(R.id.aliLL).setOnClickListener(this);
        findViewById(R.id.pay).setOnClickListener(this);
    }

    /**
     * Runs on the main thread so that finish is called on the UI thread; PAY_SUCCESS closes this
     * order screen, and any other state is ignored.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBuss) {
        if (eventBuss.getState() == EventBuss.PAY_SUCCESS) {
            finish();
        }
    }

    @Override
    public void initData() {
        // Kept in a field because the pay button sends it later; the price string is shown as
        // given in three places and is never parsed.
        projectID = getIntent().getStringExtra("ProjectID");
        String priceStr = getIntent().getStringExtra("price");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.price)).setText("￥" + priceStr);
        ((TextView) findViewById(R.id.allPrice)).setText("合计：" + priceStr + "元");
        ((TextView) findViewById(R.id.priceText)).setText("￥" + priceStr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in setViews; without it the bus would keep a reference to this
        // closed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.wxLL:
                payTypeText.setText("微信支付");
                // Each pay row swaps both icons, so exactly one of them looks selected.
                payType = 1;
                wxImage.setBackgroundResource(R.mipmap.wx_select);
                aliImage.setBackgroundResource(R.mipmap.no);
                break;
            case R.id.aliLL:
                payTypeText.setText("支付宝支付");
                payType = 2;
                wxImage.setBackgroundResource(R.mipmap.no);
                aliImage.setBackgroundResource(R.mipmap.ali_select);
                break;
            case R.id.pay:
                // The second argument is the fixed value "1"; payType goes as "1" or "2".
                NetUtils.getInstance().actBuyCourse(projectID, "1", payType + "", DateUtil.getCurrentTime(), new NetCallBack() {
                    @Override
                    public void onSuccess(String result, String msg, ResultModel model) {
                        PayInfo payInfo = (PayInfo) model.getModel();
                        // A reply without PayInfo does nothing, so no payment is started.
                        if (payInfo != null) {
                            // payType is read when the reply arrives, so if the user switches rows
                            // while the request is in flight, the newer choice is used.
                            if (payType == 2) {
                                new AliPayUtil(ProjectSureOrderActivity.this).payV2(payInfo.getOrderInfo(), payInfo.getOut_trade_no());
                            } else {
                                WXPayHelper.getInstance(ProjectSureOrderActivity.this, null).directPay(payInfo);
                            }
                        }
                    }

                    @Override
                    public void onFail(String code, String info, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(getApplicationContext(), msg);
                        }
                        // Codes 2, 4 and 5 clear the push alias and the saved user, post
                        // LOGIN_OUT, and replace this screen with the login screen.
                        if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                            JPushInterface.setAlias(getApplicationContext(), 1, "");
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
}
