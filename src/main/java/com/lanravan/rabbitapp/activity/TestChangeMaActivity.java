/*
 * Screen where the user types a code, submits it, and is sent to TtDetailActivity for the test the
 * server returns. onCreate binds the views, after which the click handler reads editNum; a submit
 * hides the keyboard, rejects blank input and calls NetUtils.actBuyTest with the trimmed code. On
 * success the isType extra is chosen from the returned order id. Failure codes 2, 4 or 5 clear the
 * saved user and jump to LoginActivity.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.bean.Resultbean;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ShowToastUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;

public class TestChangeMaActivity extends BaseActivity {


    /**
     * These fields are filled by ButterKnife.inject in onCreate and nulled by the injector's
     * reset; before injection they are null.
     */
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.editNum)
    EditText editNum;
    @InjectView(R.id.sure)
    TextView sure;
    @InjectView(R.id.tsText)
    TextView tsText;


    @Override
    public int getRootViewId() {
        return R.layout.test_ma_activity;
    }

    @Override
    public void setViews() {
        // Fixed four-line notice joined with newline characters; this class sets it once and
        // changes it nowhere else.
        tsText.setText("1、欢迎使用职兔专业心理测评。\n" +
                "2、此兑换码为虚拟产品，不支持退换，本兑换码仅限一次使用。\n" +
                "3、测试结束后可在“我的测评”中随时查看报告。\n" +
                "4、本测试结果仅供参考。");
    }

    /**
     * Nothing to load up front: the only input is read from editNum at click time.
     */
    @Override
    public void initData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Transparent status bar with dark font turned off and a primary-colored navigation bar,
        // applied after the base class setup.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .keyboardEnable(false)
                .statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to the MobclickAgent analytics session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate; the annotated fields stay null until this call binds
        // them.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.back_img, R.id.sure})
    public void onViewClicked(View view) {
        // The keyboard is closed through the decor view's window token, so it hides regardless of
        // which field has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.back_img:
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                finish();
                break;
            case R.id.sure:
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                // Trimmed first, so input made only of spaces counts as empty and shows the toast
                // instead of sending a request.
                String trim = editNum.getText().toString().trim();
                if (TextUtils.isEmpty(trim)){
                    ToastUtil.showToast(getApplicationContext(),"请输入测试码");
                    return;
                }
                // The code goes third and the fourth argument is "4", the same value
                // TestSureOrderActivity uses as payType for code redemption; the timestamp is
                // taken from DateUtil at the moment of the click.
                NetUtils.getInstance()
                        .actBuyTest("0", "1", trim, "4", "1", DateUtil.getCurrentTime(), new NetCallBack() {
                            @Override
                            public void onSuccess(String result, String msg, ResultModel model) {
                                Resultbean resultbean =(Resultbean) model.getModel();
                                // An isGroup of "1" adds a three-second toast naming the test
                                // before navigation.
                                if (TextUtils.equals("1",resultbean.getIsGroup())){
                                    ShowToastUtil.showToast(getApplicationContext(),"您正在受邀参加"+resultbean.getTestName(),3000);
                                }
                                // The order id is parsed as an integer: a positive id such as "12"
                                // opens the detail screen with isType "1", zero or below with
                                // isType "0"; the other extras match, and this screen is not
                                // finished, so back returns to code entry.
                                if (Integer.parseInt(resultbean.getOrderId())>0){
                                    Intent intent = new Intent(getApplicationContext(),TtDetailActivity.class);
                                    intent.putExtra("isValue","0");
                                    intent.putExtra("uncode",trim);
                                    intent.putExtra("isType","1");
                                    intent.putExtra("title",resultbean.getTestName());
                                    intent.putExtra("testId",resultbean.getTestId());
                                    intent.putExtra("title",resultbean.getTestName());
                                    startActivity(intent);
                                }else{
                                    Intent intent = new Intent(getApplicationContext(),TtDetailActivity.class);
                                    intent.putExtra("isValue","0");
                                    intent.putExtra("uncode",trim);
                                    intent.putExtra("isType","0");
                                    intent.putExtra("title",resultbean.getTestName());
                                    intent.putExtra("testId",resultbean.getTestId());
                                    intent.putExtra("title",resultbean.getTestName());
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onFail(String code, String info, String msg) {

                                // The server message, when present, is shown for three seconds.
                                if (!TextUtils.isEmpty(msg)){
                                    ShowToastUtil.showToast(getApplicationContext(),msg,3000);

                                }

                                // Codes 2, 4 and 5 end the session: the JPush alias is reset, the
                                // stored user set to null, LOGIN_OUT posted on EventBus, then this
                                // screen finishes and LoginActivity starts.
                                if (TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)){
                                    JPushInterface.setAlias(getApplicationContext(),1,"");
                                    MyApplication.getInstance().saveUser(null);
                                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                                    finish();
                                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                                }
                            }
                        },Resultbean.class);
                break;
        }
    }
}
