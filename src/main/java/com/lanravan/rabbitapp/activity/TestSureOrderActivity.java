/*
 * Order screen for one test: initData fills the title and price labels from intent extras, the
 * user picks a method through wxLL, aliLL or dhmLL, which sets payType and swaps panels, and then
 * either pays or submits a code. pay sends actBuyTest with testID and payType and hands the
 * returned PayInfo to AliPayUtil or WXPayHelper, while sure sends the typed code and opens
 * TtDetailActivity. A PAY_SUCCESS event on EventBus, received while registered between setViews
 * and onDestroy, opens the detail screen for group "1" orders and closes this one.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.lanravan.rabbitapp.bean.Resultbean;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ShowToastUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.wxpay.WXPayHelper;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestSureOrderActivity extends BaseActivity {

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
    @InjectView(R.id.pay)
    TextView pay;
    @InjectView(R.id.buyRe)
    LinearLayout buyRe;
    @InjectView(R.id.priceText)
    TextView priceText;


    /**
     * testID, nameStr and group are copied from intent extras in initData and reused by the
     * requests and by the success event; each is null when its extra is missing.
     */
    private String testID;
    private String nameStr;
    private String group;
    /**
     * Method code sent to the server: 1 for wxLL, 2 for aliLL, 4 for dhmLL; it starts at 1, the
     * wxLL choice.
     */
    private int payType = 1;

    @Override
    public int getRootViewId() {
        return R.layout.test_sure_order_activity;
    }

    @Override
    public void setViews() {
        // Pairs with the unregister in onDestroy; without this call onDataSynEvent is never
        // delivered.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false, 0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.transparent)
                .init();
    }

    /**
     * Counts navigations made from the success event; once it is nonzero, later PAY_SUCCESS events
     * skip TtDetailActivity and only finish.
     */
    private int sueecssCode = 0;

    /**
     * Priority 100 on the main thread: delivered ahead of lower-priority subscribers of the same
     * event and on the UI thread, so it can start activities directly.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBuss) {
        // Only PAY_SUCCESS is handled and always finishes this screen; it first opens
        // TtDetailActivity with isType "0" and an empty uncode only when group is "1" and
        // sueecssCode is 0, so group "0" just closes.
        if (eventBuss.getState() == EventBuss.PAY_SUCCESS) {
            if (sueecssCode == 0) {
                if (TextUtils.equals("1", group)) {
                    sueecssCode++;
                    Intent intent = new Intent(getApplicationContext(), TtDetailActivity.class);
                    intent.putExtra("spped", "0");
                    intent.putExtra("isType", "0");
                    intent.putExtra("testId", testID);
                    intent.putExtra("isValue", "0");
                    intent.putExtra("uncode", "");
                    intent.putExtra("title", nameStr);
                    startActivity(intent);
                    Log.e("支付成功", "111111111");
                }
            }
            finish();
        }
    }

    @Override
    public void initData() {
        testID = getIntent().getStringExtra("testID");
        nameStr = getIntent().getStringExtra("name");
        group = getIntent().getStringExtra("group");
        // priceStr and num only feed labels: price "9.9" with num "3" shows "9.9/3次", num "1"
        // shows "9.9/次", and the total and priceText repeat priceStr unchanged.
        String priceStr = getIntent().getStringExtra("price");
        String num = getIntent().getStringExtra("num");
        title.setText(nameStr);
        if (TextUtils.equals("1", num)) {
            price.setText(priceStr + "/次");
        } else {
            price.setText(priceStr + "/" + num + "次");
        }
        allPrice.setText("合计：" + priceStr + "元");
        priceText.setText("￥" + priceStr);
        // The code option row is shown only for group "1"; other groups see just the wxLL and
        // aliLL methods.
        if (TextUtils.equals("1", group)) {
            dhmLL.setVisibility(View.VISIBLE);
        } else {
            dhmLL.setVisibility(View.GONE);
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
        // Binding must follow super.onCreate; until it runs the annotated fields are null.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.back_img, R.id.sure, R.id.wxLL, R.id.aliLL, R.id.pay, R.id.dhmLL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.sure:
                // The text is not trimmed here, so only a fully empty field shows the toast.
                String numText = editNum.getText().toString();
                if (TextUtils.isEmpty(numText)) {
                    ToastUtil.showToast(getApplicationContext(), "请输入兑换码");
                    return;
                }
                // Code redemption sends an empty first argument, the typed code, the current
                // payType and group; after choosing dhmLL payType is 4.
                NetUtils.getInstance().actBuyTest("", "1", numText, payType + "", group, DateUtil.getCurrentTime(), new NetCallBack() {
                    @Override
                    public void onSuccess(String result, String msg, ResultModel model) {
                        Resultbean resultbean = (Resultbean) model.getModel();
                        if (TextUtils.equals("1", resultbean.getIsGroup())) {
                            ShowToastUtil.showToast(getApplicationContext(), "您正在受邀参加" + resultbean.getTestName(), 3000);
                        }
                        // A positive parsed order id gives isType "1", otherwise "0"; in both
                        // cases this screen finishes after starting the detail screen.
                        if (Integer.parseInt(resultbean.getOrderId()) > 0) {
                            Intent intent = new Intent(getApplicationContext(), TtDetailActivity.class);
                            intent.putExtra("spped", "0");
                            intent.putExtra("isValue", "0");
                            intent.putExtra("uncode", numText);
                            intent.putExtra("isType", "1");
                            intent.putExtra("title", resultbean.getTestName());
                            intent.putExtra("testId", resultbean.getTestId());
                            intent.putExtra("title", resultbean.getTestName());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), TtDetailActivity.class);
                            intent.putExtra("spped", "0");
                            intent.putExtra("isValue", "0");
                            intent.putExtra("uncode", numText);
                            intent.putExtra("isType", "0");
                            intent.putExtra("title", resultbean.getTestName());
                            intent.putExtra("testId", resultbean.getTestId());
                            intent.putExtra("title", resultbean.getTestName());
                            startActivity(intent);
                        }
                        finish();
                    }

                    @Override
                    public void onFail(String code, String info, String msg) {
                        // wrongText takes msg as is, so an empty message also clears an earlier
                        // error.
                        wrongText.setText(msg);
                        if (!TextUtils.isEmpty(msg)){
                            ToastUtil.showToast(getApplicationContext(), msg);
                        }
                        // Codes 2, 4 and 5 log the user out: alias reset, user cleared, LOGIN_OUT
                        // posted, this screen finished and LoginActivity opened.
                        if (TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)){
                            JPushInterface.setAlias(getApplicationContext(),1,"");
                            MyApplication.getInstance().saveUser(null);
                            EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                            finish();
                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        }
                    }
                }, Resultbean.class);
                break;
            case R.id.wxLL:
                // Each method switch first clears the code field and error text, so nothing typed
                // for a code carries over.
                editNum.setText("");
                wrongText.setText("");
                payTypeText.setText("微信支付");
                payType = 1;
                wxImage.setBackgroundResource(R.mipmap.wx_select);
                aliImage.setBackgroundResource(R.mipmap.no);
                dhmImage.setBackgroundResource(R.mipmap.no);
                // The two pay methods hide the code panel llNum and show buyRe.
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
            case R.id.dhmLL:
                editNum.setText("");
                wrongText.setText("");
                payTypeText.setText("兑换码兑换");
                // 4 selects code redemption, and the panels invert so llNum shows and buyRe hides.
                payType = 4;
                wxImage.setBackgroundResource(R.mipmap.no);
                aliImage.setBackgroundResource(R.mipmap.no);
                dhmImage.setBackgroundResource(R.mipmap.dhm_select);
                llNum.setVisibility(View.VISIBLE);
                buyRe.setVisibility(View.GONE);
                break;
            case R.id.pay:
                // Payment request: stored testID, empty code and the selected payType; the
                // response is parsed as PayInfo rather than Resultbean.
                NetUtils.getInstance().actBuyTest(testID, "1", "", payType + "", group, DateUtil.getCurrentTime(), new NetCallBack() {
                    @Override
                    public void onSuccess(String result, String msg, ResultModel model) {
                        PayInfo payInfo = (PayInfo) model.getModel();
                        // A null PayInfo does nothing; payType 2 passes the order info and trade
                        // number to AliPayUtil, and any other value hands the whole PayInfo to
                        // WXPayHelper.
                        if (payInfo != null) {
                            if (payType == 2) {
                                new AliPayUtil(TestSureOrderActivity.this).payV2(payInfo.getOrderInfo(), payInfo.getOut_trade_no());
                            } else {
                                WXPayHelper.getInstance(TestSureOrderActivity.this, null).directPay(payInfo);
                            }
                        }

                    }

                    @Override
                    public void onFail(String code, String info, String msg) {
                        if (!TextUtils.isEmpty(msg)){
                            ToastUtil.showToast(getApplicationContext(), msg);
                        }
                        if (TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)){
                            JPushInterface.setAlias(getApplicationContext(),1,"");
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
        // Unregisters after super.onDestroy so no later event reaches the finished activity.
        EventBus.getDefault().unregister(this);
    }
}
