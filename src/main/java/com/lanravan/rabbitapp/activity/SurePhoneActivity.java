/*
 * Confirms the logged-in user's current mobile number with an SMS code before opening
 * ChangePhoneActivity. initData shows the stored user's number. The get-code tap validates that
 * number, requests a code and starts a 60-second countdown that locks the button. The confirm tap
 * checks that the number and the code are non-empty, then submits the code. On failure, both
 * requests show the server message, and for codes "2", "4" or "5" they clear the session and go to
 * LoginActivity. The view fields are bound by ButterKnife.inject in onCreate, after super.onCreate
 * returns.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.RegexValidateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.utils.Tools;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;

public class SurePhoneActivity extends BaseActivity {



    @InjectView(R.id.back_img)
    ImageView backImg;
    @InjectView(R.id.back_tv)
    TextView backTv;
    @InjectView(R.id.ly_back)
    LinearLayout lyBack;
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.next_tv)
    TextView nextTv;
    @InjectView(R.id.next_back_tv)
    TextView nextBackTv;
    @InjectView(R.id.next_img)
    ImageView nextImg;
    @InjectView(R.id.searh_next_img)
    ImageView searhNextImg;
    @InjectView(R.id.view)
    View view;
    @InjectView(R.id.head_view_re)
    RelativeLayout headViewRe;
    @InjectView(R.id.head_view)
    LinearLayout headView;
    @InjectView(R.id.title_ts)
    TextView titleTs;
    @InjectView(R.id.getCodeState)
    TextView getCodeState;
    @InjectView(R.id.usename)
    TextView usename;
    @InjectView(R.id.password)
    EditText password;
    @InjectView(R.id.getcode_text)
    TextView getcodeText;
    @InjectView(R.id.updata)
    TextView updata;
    @InjectView(R.id.re_login)
    RelativeLayout reLogin;

    /**
     * Only startTimmer creates this, after a code request succeeds.
     */
    private CountDownTimer mTimer;

    /**
     * The layout id the base class uses for this screen.
     */
    @Override
    public int getRootViewId() {
        return R.layout.activity_sure_mobile;
    }


    @Override
    public void setViews() {
        // Sets the status and navigation bars to the primary colour with dark status-bar icons, at
        // 0.2 alpha where dark icons are unavailable. Keyboard adjustment by the bar library stays
        // off.
        ImmersionBar.with(this).fitsSystemWindows(true) //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }


    @Override
    public void initData() {
        // usename is a TextView, not an input, so the number to confirm always comes from the
        // stored user and not from typing.
        usename.setText(MyApplication.getInstance().user.getMobile());
    }



    @OnClick({R.id.back_img, R.id.re_login, R.id.getcode_text})
    public void onViewClicked(View view) {
        // The ids handled here are the three wired with click listeners; no other view reaches
        // this method.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.getcode_text:
                // The displayed number is checked with checkCellphone, and a code is requested
                // only if it passes; otherwise a toast asks for a valid number.
                String phone = usename.getText().toString().trim();
                if (RegexValidateUtil.checkCellphone(phone)) {
                    getCode(phone);
                } else {
                    Toast.makeText(getApplicationContext(), "请先输入正确的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.re_login:
                // These checks only test for empty text. The number is not sent by surePhone,
                // which submits just the code and the current time.
                if (TextUtils.isEmpty(usename.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "请填写正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(password.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "请填写手机验证码", Toast.LENGTH_SHORT).show();
                } else {
                    surePhone();
                }


                break;
        }
    }



    private void surePhone() {
        // The code is sent trimmed, together with the current time from DateUtil. The response is
        // parsed as String.
        NetUtils.getInstance().sureMobile(password.getText().toString().trim(), DateUtil.getCurrentTime(), new NetCallBack<String>() {


            @Override
            public void onSuccess(String result, String msg, ResultModel resultModel) {

                // finish after startActivity removes this screen from the back stack, so Back from
                // ChangePhoneActivity skips it.
                startActivity(new Intent(getApplicationContext(), ChangePhoneActivity.class));
                finish();
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)){
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // codes 2, 4 and 5: log out and go back to the login screen
                if (TextUtils.equals("2", code)||TextUtils.equals("4", code)||TextUtils.equals("5", code)) {
                    // Logout sequence: clear the push alias, drop the saved user, broadcast
                    // LOGIN_OUT, close this screen and open LoginActivity.
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, String.class);
    }

    private void getCode(String phone) {
        // The wait dialog opened here is dismissed in both callbacks, whatever the outcome.
        Tools.showDialog(this);
        NetUtils.getInstance().getCode(phone, DateUtil.getCurrentTime(), new NetCallBack<String>() {
            @Override
            public void onSuccess(String s, String msg, ResultModel resultModel) {
                Tools.dismissWaitDialog();
                // The status text is revealed only after a successful request, and the countdown
                // starts at the same moment.
                getCodeState.setVisibility(View.VISIBLE);
                startTimmer();
            }

            @Override
            public void onFail(String code, String info, String msg) {
                Tools.dismissWaitDialog();
                // The button is made clickable again, so a failed request can be retried at once.
                getcodeText.setClickable(true);
                if (!TextUtils.isEmpty(msg)){
                    ToastUtil.showToast(getApplicationContext(),msg);
                }
                // codes 2, 4 and 5: log out and go back to the login screen
                if (TextUtils.equals("2", code)||TextUtils.equals("4", code)||TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    SurePhoneActivity.this.finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }

            }
        }, String.class);

    }

    private void startTimmer() {
        // Runs for 60000 ms and ticks every 1000 ms. Integer division truncates, so 45999 ms left
        // shows "45s".
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button is kept unclickable on every tick, which blocks another request
                // during the countdown.
                getcodeText.setClickable(false);
                getcodeText.setText(millisUntilFinished / 1000 + "s");

            }

            @Override
            public void onFinish() {
                // At the end the label returns to "获取验证码" ("get code") and tapping is allowed
                // again.
                getcodeText.setClickable(true);
                getcodeText.setText("获取验证码");

            }
        };
        mTimer.start();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers to this activity's views.
        ButterKnife.inject(this);

    }

}
