/*
 * Screen for changing the signed-in account's phone number in two steps: the user types the new
 * number into usename and taps getcode_text to request a verification code, then types the code
 * into password and taps re_login to submit. Both requests go through NetUtils and report back
 * through NetCallBack. A successful code request starts mTimer, a 60 second countdown that shows
 * the seconds left on getcode_text and keeps it unclickable. A successful change shows a toast and
 * closes the screen, while failure codes 2, 4 or 5 from either request sign the user out.
 * ButterKnife.inject in onCreate must run before any field or click handler is used.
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

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;

public class ChangePhoneActivity extends BaseActivity {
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
    @InjectView(R.id.usename)
    EditText usename;
    @InjectView(R.id.password)
    EditText password;
    @InjectView(R.id.getcode_text)
    TextView getcodeText;
    @InjectView(R.id.updata)
    TextView updata;
    @InjectView(R.id.re_login)
    RelativeLayout reLogin;
    /**
     * Holds the latest countdown; each successful code request replaces it with a new one.
     */
    private CountDownTimer mTimer;

    @Override
    public int getRootViewId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void setViews() {

        // Colours the status and navigation bars with the primary colour and uses dark status bar
        // text.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.colorPrimary)
                .init();

    }

    @Override
    public void initData() {
    }

    /**
     * Bound by the injector for these three ids only; any other id falls through the switch and
     * does nothing.
     */
    @OnClick({R.id.back_img, R.id.re_login, R.id.getcode_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.getcode_text:
                String phone = usename.getText().toString().trim();
                // An invalid number shows a toast and returns before any request is made, so the
                // button stays usable.
                if (!RegexValidateUtil.checkCellphone(phone)){
                    Toast.makeText(getApplicationContext(),"请先输入正确的手机号码",Toast.LENGTH_SHORT).show();
                return;
                }
                getCode(phone);
                break;
            case R.id.re_login:
                // Only emptiness is checked here; the number's format is checked only in the
                // getcode_text branch.
                if (TextUtils.isEmpty(usename.getText().toString().trim())){
                    Toast.makeText(getApplicationContext(),"请填写正确的手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(password.getText().toString().trim())){
                    Toast.makeText(getApplicationContext(),"请填写手机验证码",Toast.LENGTH_SHORT).show();
                    return;
                }
                changePhone();
                break;
        }
    }

    private void changePhone() {
        // Both fields are read again and trimmed at submit time, so any edits made after the code
        // request are what get sent.
        NetUtils.getInstance().changeMobile(usename.getText().toString().trim(), password.getText().toString().trim(), DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel resultModel) {
                ToastUtil.showToast(getApplicationContext(),"更换手机号成功");
                finish();
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }

                // Codes 2, 4 and 5 sign the user out and go back to login
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    // Posting LOGIN_OUT lets EventBus subscribers elsewhere react to the sign-out.
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, String.class);
    }

    private void getCode(String phone) {
        NetUtils.getInstance().getCode(phone, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel resultModel) {
                startTimmer();
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // Clickability is restored on failure so the user can ask again; the button is
                // disabled only by the countdown's ticks.
                getcodeText.setClickable(true);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }

                // Same sign-out path as in changePhone, taken on the same three codes.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }

            }
        }, String.class);
    }

    private void startTimmer() {
        // Runs 60000 ms with a tick every 1000 ms; integer division turns a remaining 59400 ms
        // into the text 59s, and onFinish runs once the time is up.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabled on every tick, so further taps cannot request another code until
                // onFinish.
                getcodeText.setClickable(false);
                getcodeText.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                getcodeText.setClickable(true);
                // Resets the label to its request text, so the next tap asks for a fresh code.
                getcodeText.setText("获取验证码");
            }
        };
        mTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection follows super.onCreate; until it runs, every @InjectView field is null.
        ButterKnife.inject(this);
    }
}
