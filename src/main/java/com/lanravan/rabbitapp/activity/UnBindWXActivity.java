/*
 * Binds a WeChat account to the current user's phone number, which the user confirms with an SMS
 * code. The number comes from the app-wide user and is shown in a text view. Tapping the get-code
 * text validates it, asks the server for a code and starts a 60-second countdown that keeps the
 * label unclickable. Tapping the bind row checks the number and the typed code, then asks the
 * Umeng share SDK for the WeChat profile. Its listener passes openid, access_token and unionid
 * with the code to bindWx, and success closes the screen; onActivityResult hands activity results
 * to the SDK.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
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

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.bean.User;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.RegexValidateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;

import java.util.Map;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

public class UnBindWXActivity extends BaseActivity {

    /**
     * Each annotated field is filled by ButterKnife.inject in onCreate from the layout id named in
     * its annotation.
     */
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
    @InjectView(R.id.usename)
    TextView usename;
    @InjectView(R.id.password)
    EditText password;
    @InjectView(R.id.getcode_text)
    TextView getcodeText;
    @InjectView(R.id.re_login)
    RelativeLayout reLogin;

    public static final int READ_PHONE_STATE = 10002;
    /**
     * Countdown that drives the get-code label; a new timer is built and started on each
     * successful code request.
     */
    private CountDownTimer mTimer;
    private String openid;
    private String access_token;


    @Override
    public int getRootViewId() {
        // Layout that must contain every id the injected fields are looked up by.
        return R.layout.activity_unbind_wx;
    }

    @Override
    public void setViews() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    public void initData() {
        // The number shown here is the one both click paths validate and the one the code is sent
        // to; it assumes MyApplication holds a user object.
        usename.setText(MyApplication.getInstance().user.getMobile());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    public void onResume() {
        super.onResume();
        // Starts the Umeng analytics page session; MobclickAgent.onPause in onPause closes it.
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.getcode_text, R.id.re_login})
    public void onViewClicked(View view) {
        // Both clickable views share this handler, so the view id decides the action; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.getcode_text:
                // The number is trimmed before the format check, so leading or trailing spaces do
                // not fail it.
                String phone = usename.getText().toString().trim();
                if (!RegexValidateUtil.checkCellphone(phone)) {//手机号码合法性
                    Toast.makeText(getApplicationContext(), "请先输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                getCode(phone);
                break;
            case R.id.re_login:
                if (!RegexValidateUtil.checkCellphone(usename.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "请填写正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The code is only checked for being non-empty here; its correctness is judged by
                // the server when bindWx is sent.
                if (TextUtils.isEmpty(password.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "请填写手机验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The profile arrives in umAuthListener.onComplete, which sends the bind request
                // with the entered code for the server to check.
                UMShareAPI.get(getBaseContext()).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);//微信

                break;
        }
    }


    /**
     * 第三方登录
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        // Log only; the flow continues in onComplete, onError or onCancel.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("UMAuthListener", platform.toString() + "-------onStart");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("UMAuthListener", data.toString() + "-------onComplete");
            // Map.get yields null for a key the profile lacks, and such nulls are passed on
            // unchanged. These locals, not the activity fields of the same names, carry the
            // values.
            String openid = data.get("openid");
            String access_token = data.get("access_token");
            String unionid = data.get("unionid");
            // The verification code is read from the password field when bindPhone runs, not when
            // the bind row was tapped.
            bindPhone(openid, access_token, unionid);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.e("UMAuthListener", t.getMessage() + "-------onComplete");
            // An SDK error ends this attempt with a toast; the user can tap the bind row again to
            // retry.
            Toast.makeText(getApplicationContext(), "登录失败！", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "登录取消!", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The request takes unionid, access_token and openid in that order, the reverse of this
     * method's parameters, plus the code and the current time. The response is parsed as User, but
     * onSuccess closes the screen without reading it.
     */
    private void bindPhone(String openid, String access_token, String unionid) {
        NetUtils.getInstance().bindWx(unionid,access_token,openid, password.getText().toString().trim(), DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String method, String message, ResultModel resultModel) {
                finish();
            }

            @Override
            public void onFail(String method, String error, String message) {
                // An empty server message shows no toast, so such a failure gives the user no
                // feedback.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(getApplicationContext(), message);
                }
            }
        },User.class);
    }
    /**
     * Asks the server to send a code to phone; the response is parsed as a String and not read,
     * since success only starts the countdown.
     */
    private void getCode(String phone) {
        NetUtils.getInstance().getCode(phone, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String method, String message, ResultModel resultModel) {
                startTimmer();//获取验证码之后调用此方法
            }

            @Override
            public void onFail(String method, String error, String message) {
                // Makes the label clickable again so the user can retry after a failed request.
                getcodeText.setClickable(true);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(getApplicationContext(), message);
                }
            }
        },String.class);
    }
    private void startTimmer() {
        // 60 000 ms in total with a tick each 1000 ms; the label shows whole seconds by integer
        // division, e.g. 42 500 ms left shows "42s".
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling on every tick keeps the label unclickable for the whole countdown.
                getcodeText.setClickable(false);
                getcodeText.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // Once the minute is up, the label text is restored and new requests are allowed.
                getcodeText.setClickable(true);
                getcodeText.setText("获取验证码");
            }
        };
        mTimer.start();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the Umeng SDK, which uses them to deliver its callbacks, such
        // as those of umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
