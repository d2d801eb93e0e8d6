/*
 * Runs the login screen: sign-in by phone number and SMS code, or through WeChat or QQ via the
 * Umeng social API, each gated on the terms checkbox. Taps reach onViewClicked, which sets
 * loginType and starts either the phone request or a third-party authorization that reports to
 * umAuthListener. When a phone login returns a user without a name, a chain follows: getPoTitle,
 * showPop, checkName, saveName and then showHYPop, whose dismissal calls login again. Success
 * saves the user, sets the push alias, posts an EventBus event and finishes, and some failure
 * statuses clear the user and reopen this screen.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.BaseWebActivity;
import com.lanravan.rabbitapp.bean.NameBean;
import com.lanravan.rabbitapp.bean.TitleBean;
import com.lanravan.rabbitapp.bean.User;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.RegexValidateUtil;
import com.lanravan.rabbitapp.utils.SpUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;

import java.util.Map;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    private static final int STORAGE_PERMISSION = 10001;

    /**
     * These fields are filled by ButterKnife.inject in onCreate and stay null until then.
     */
    @InjectView(R.id.wxImage)
    ImageView wxImage;
    @InjectView(R.id.qqImage)
    ImageView qqImage;
    @InjectView(R.id.rule_image)
    ImageView ruleImage;
    @InjectView(R.id.rule_re)
    RelativeLayout ruleRe;
    @InjectView(R.id.rule_text)
    TextView ruleText;
    @InjectView(R.id.rule1_text)
    TextView rule1Text;
    @InjectView(R.id.usename)
    EditText usename;
    @InjectView(R.id.password)
    EditText password;
    @InjectView(R.id.getcode_text)
    TextView getcodeText;
    @InjectView(R.id.re_login)
    RelativeLayout reLogin;
    @InjectView(R.id.login_ll)
    RelativeLayout loginLl;

    /**
     * Becomes true when the user ticks the terms box through rule_re. The phone, WeChat and QQ
     * entries in onViewClicked each refuse to start while it is false.
     */
    private boolean isSelect = false;
    /**
     * Flipped by the man and women buttons in the profile popup; saveName sends 男 when it is true
     * and 女 when it is false.
     */
    private boolean isMan = true;//默认男生
    /**
     * Set just before each login starts and read later in umAuthListener.onComplete to pick the
     * WeChat or QQ backend call. With 0, onComplete makes no backend call.
     */
    private int loginType = 0;//默认否 0否  1微信 2qq

    @Override
    public int getRootViewId() {
        return R.layout.login_activity;
    }


    @Override
    public void setViews() {
        // Registration here is paired with the unregister in onDestroy, so onDataSynEvent receives
        // events for as long as this activity exists.
        EventBus.getDefault().register(this);

        //状态栏透明和间距处理
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Only WXLOGINSUCCESS closes the screen. The WeChat and QQ paths both post it, so any other
     * LoginActivity still registered closes as well. The phone path posts LOGINSUCCESS, which this
     * handler ignores. The handler runs on the main thread because it calls finish.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
        if (event.getState() == EventBuss.WXLOGINSUCCESS) {
            finish();
        }
    }

    @OnClick({R.id.getcode_text, R.id.re_login, R.id.wxImage, R.id.qqImage, R.id.rule_re, R.id.rule_text, R.id.rule1_text})
    public void onViewClicked(View view) {
        // Each case is chosen by view id. The phone login, WeChat and QQ cases first check
        // isSelect and only show a toast while the terms are not accepted.
        switch (view.getId()) {
            case R.id.getcode_text://获取验证码
                // The number is trimmed, then checked by RegexValidateUtil, before any request is
                // sent. The countdown starts only after the server accepts the request in getCode.
                String phone = usename.getText().toString().trim();
                if (!RegexValidateUtil.checkCellphone(phone)) {
                    Toast.makeText(getApplicationContext(), "请先输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    getCode(phone);
                }
                break;
            case R.id.re_login://登录
                if (!isSelect) {
                    ToastUtil.showToast(getApplicationContext(), "请先阅读并同意条款...");
                } else {
                    // loginType goes back to 0 so that a later third-party callback cannot act on
                    // an earlier WeChat or QQ value.
                    loginType = 0;
                    login();
                }
                break;
            case R.id.login_ll:
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.wxImage://微信
                if (!isSelect) {
                    ToastUtil.showToast(getApplicationContext(), "请先阅读并同意条款...");
                } else {
                    loginType = 1;
                    // Only the WeChat branch sets this config, which asks for authorization when
                    // fetching user info; the QQ branch calls getPlatformInfo without setting one.
                    UMShareConfig config = new UMShareConfig();
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(this).setShareConfig(config);
                    UMShareAPI.get(getBaseContext()).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                }
                break;
            case R.id.qqImage://QQ
                if (!isSelect) {
                    ToastUtil.showToast(getApplicationContext(), "请先阅读并同意条款...");
                } else {
                    loginType = 2;
                    UMShareAPI.get(getBaseContext()).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                }
                break;
            case R.id.rule_re:
                // Toggles the terms flag and swaps the checkbox picture to match, so a second tap
                // reverts both.
                isSelect = !isSelect;
                ruleImage.setBackgroundResource(isSelect ? R.mipmap.login_select : R.mipmap.login_noselect);
                Log.e("isSelect", isSelect + "-----");
                break;
            case R.id.rule_text://用户条款
                Intent intent = new Intent(this, BaseWebActivity.class);
                // The page address carries a param and a sign, each built by NetUtils from the
                // current time and the string 2. The privacy case below builds them the same way
                // with 12.
                String SERCRETRULE = "https://api.appserver.example/api/tool/h5" +
                        "?param=" + NetUtils.getInstance().MapToJsonH5(DateUtil.getCurrentTime(), "2") +
                        "&sign=" + NetUtils.getInstance().MapToJsonSignH5(DateUtil.getCurrentTime(), "2");
                intent.putExtra("url", SERCRETRULE);
                intent.putExtra("title", "用户使用协议");
                Log.e("用户使用协议",SERCRETRULE);
                startActivity(intent);
                break;
            case R.id.rule1_text://隐私协议
                Intent intent2 = new Intent(this, BaseWebActivity.class);
                String SERVICERULE = "https://api.appserver.example/api/tool/h5" +
                        "?param=" + NetUtils.getInstance().MapToJsonH5(DateUtil.getCurrentTime(), "12") +
                        "&sign=" + NetUtils.getInstance().MapToJsonSignH5(DateUtil.getCurrentTime(), "12");
                intent2.putExtra("url", SERVICERULE);
                intent2.putExtra("title", "隐私协议");
                Log.e("隐私协议",SERVICERULE);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Receives the result of getPlatformInfo for both WeChat and QQ. onComplete turns the returned
     * identifiers into a backend login, picked by loginType.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("UMAuthListener", platform.toString() + "-------onStart");

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("UMAuthListener", platform.toString() + "-------onComplete");
            System.out.println("uid========" + data.get("uid"));
            System.out.println("name========" + data.get("name"));
            System.out.println("iconurl========" + data.get("iconurl"));
            System.out.println("openid========" + data.get("openid"));
            System.out.println("unionid========" + data.get("unionid"));

            // These values are final so that the nested NetCallBack can pass them on to the bind
            // screens.
            final String openid = data.get("openid");
            final String access_token = data.get("access_token");
            final String unionid = data.get("unionid");
            if (loginType == 1) {//微信
                // The WeChat login sends openid and unionid with the current time. The QQ branch
                // below sends openid and access_token instead.
                NetUtils.getInstance().wxLogin(openid, unionid, DateUtil.getCurrentTime(), new NetCallBack() {
                    @Override
                    public void onSuccess(String status, String data, ResultModel model) {
                        User user = (User) model.getModel();
                        // A user with no mobile number is sent to BindWXActivity with all three
                        // identifiers instead of being logged in, and this screen stays open.
                        if (TextUtils.isEmpty(user.getMobile())) {
                            Intent in = new Intent(LoginActivity.this, BindWXActivity.class);
                            in.putExtra("openid", openid);
                            in.putExtra("unionid", unionid);
                            in.putExtra("access_token", access_token);
                            startActivity(in);
                        } else {
                            Toast.makeText(getApplicationContext(), "登录成功!", Toast.LENGTH_SHORT).show();
                            MyApplication.getInstance().saveUser(user);
                            JPushInterface.setAlias(getApplicationContext(), 1, user.getUuid());
                            // LoginOut defaults to false. Only when it is true is MainActivity
                            // started, and the flag is then cleared so the next login skips that
                            // step. In both cases the event is posted and this screen finishes.
                            boolean loginOut = SpUtil.getBooleanSP(getApplicationContext(), "LoginOut", false);
                            if (loginOut) {
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                SpUtil.saveBooleanToSP(getApplicationContext(), "LoginOut", false);
                            }
                            EventBus.getDefault().post(new EventBuss(EventBuss.WXLOGINSUCCESS));
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String status, String data, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(getApplicationContext(), msg);
                        }
                    }
                }, User.class);
            } else if (loginType == 2) {//QQ
                NetUtils.getInstance().QQLogin(openid, access_token, "1", DateUtil.getCurrentTime(), new NetCallBack() {
                    @Override
                    public void onSuccess(String status, String data, ResultModel model) {
                        User user = (User) model.getModel();
                        // Same branching as the WeChat callback, except the bind screen is
                        // BindQQActivity; a successful login still posts WXLOGINSUCCESS.
                        if (TextUtils.isEmpty(user.getMobile())) {
                            Intent in = new Intent(LoginActivity.this, BindQQActivity.class);
                            in.putExtra("openid", openid);
                            in.putExtra("unionid", unionid);
                            in.putExtra("access_token", access_token);
                            startActivity(in);
                        } else {
                            Toast.makeText(getApplicationContext(), "登录成功!", Toast.LENGTH_SHORT).show();
                            MyApplication.getInstance().saveUser(user);
                            JPushInterface.setAlias(getApplicationContext(), 1, user.getUuid());
                            boolean loginOut = SpUtil.getBooleanSP(getApplicationContext(), "LoginOut", false);
                            if (loginOut) {
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                SpUtil.saveBooleanToSP(getApplicationContext(), "LoginOut", false);
                            }
                            EventBus.getDefault().post(new EventBuss(EventBuss.WXLOGINSUCCESS));
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String status, String data, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(getApplicationContext(), msg);
                        }
                    }
                }, User.class);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // If the throwable has no message, concatenation prints null here; the user sees the
            // same failure toast either way.
            Log.e("UMAuthListener", t.getMessage() + "-------onComplete");
            Toast.makeText(getApplicationContext(), "登录失败！", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "登录取消!", Toast.LENGTH_SHORT).show();
        }
    };


    //获取验证码
    private void getCode(String phone) {
        // On success the 60-second countdown starts. On failure the code button is made clickable
        // again, and any non-empty server message is shown.
        NetUtils.getInstance().getCode(phone, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String status, String data, ResultModel model) {
                //开启倒计时
                startTimmer();
            }

            @Override
            public void onFail(String status, String data, String msg) {
                getcodeText.setClickable(true);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, String.class);
    }

    /**
     * Replaced by each call to startTimmer.
     */
    private CountDownTimer mTimer;

    //倒计时60s
    private void startTimmer() {
        // Ticks every 1000 ms for 60000 ms, and l / 1000 is integer division, so 45500 ms left
        // shows as 45s. The button stays unclickable while the timer ticks, and onFinish restores
        // both its clickability and its label.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                getcodeText.setClickable(false);
                getcodeText.setText(l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                getcodeText.setClickable(true);
                getcodeText.setText("获取验证码");
            }
        };
        mTimer.start();
    }

    //登录
    private void login() {
        // Checks the phone number first, then requires a non-empty code from the password field
        // before calling NetUtils.login. Each failed check shows its own toast and sends nothing.
        String phone = usename.getText().toString().trim();
        if (!RegexValidateUtil.checkCellphone(phone)) {
            ToastUtil.showToast(getApplicationContext(), "请输入正确的手机号码...");
        } else {
            String passwordStr = password.getText().toString().trim();
            if (TextUtils.isEmpty(passwordStr)) {
                ToastUtil.showToast(getApplicationContext(), "请输入验证码...");
            } else {
                NetUtils.getInstance().login(passwordStr, DateUtil.getCurrentTime(), phone, "1", new NetCallBack() {
                    @Override
                    public void onSuccess(String status, String data, ResultModel model) {
                        User user = (User) model.getModel();
                        //如果第一次登录但是没有填写完个人信息
                        if (TextUtils.isEmpty(user.getUserName())) {
                            // The user is saved even though the profile is incomplete, and then
                            // the profile popups start. The push alias, event and finish wait for
                            // the later login call made when the invite popup closes.
                            MyApplication.getInstance().saveUser(user);
                            getPoTitle();
                        } else {
                            ToastUtil.showToast(getApplicationContext(), "登录成功");
                            MyApplication.getInstance().saveUser(user);
                            JPushInterface.setAlias(getApplicationContext(), 1, user.getUuid());
                            Log.e("LoginActivity", "onSuccess！");
                            boolean loginOut = SpUtil.getBooleanSP(getApplicationContext(), "LoginOut", false);
                            if (loginOut) {
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                SpUtil.saveBooleanToSP(getApplicationContext(), "LoginOut", false);
                            }
                            // Phone login posts LOGINSUCCESS, which onDataSynEvent ignores; this
                            // screen finishes right after posting.
                            EventBus.getDefault().post(new EventBuss(EventBuss.LOGINSUCCESS));
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String status, String data, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(getApplicationContext(), msg);
                        }
                    }
                }, User.class);
            }
        }
    }


    /**
     * Shows the name-and-sex popup centered over loginLl with the title and description from bean.
     * It dims the window to 0.25 while open and restores 1 on dismiss. Tapping goRe with a
     * non-empty trimmed name starts checkName, which leads to saveName and then to the invite
     * popup.
     */
    private void showPop(TitleBean bean) {
        //加载布局
        View layout = View.inflate(getApplicationContext(), R.layout.edit_sex_name, null);
        TextView title = (TextView) layout.findViewById(R.id.title);
        TextView content = (TextView) layout.findViewById(R.id.content);
        TextView man = (TextView) layout.findViewById(R.id.man);
        TextView women = (TextView) layout.findViewById(R.id.women);
        TextView tsText = (TextView) layout.findViewById(R.id.tsText);
        EditText name = (EditText) layout.findViewById(R.id.name);
        RelativeLayout goRe = (RelativeLayout) layout.findViewById(R.id.goRe);
        ImageView imageName = (ImageView) layout.findViewById(R.id.imageName);
        title.setText(bean.getTitle());
        content.setText(bean.getDescs());


        //创建popwindow对象
        final PopupWindow popWindow = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置进出的动画
        popWindow.setAnimationStyle(R.style.Animation_Center);
        //设置背景圖片
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // Focusable so that the name EditText inside the popup can take typing.
        popWindow.setFocusable(true);
        popWindow.showAtLocation(loginLl, Gravity.CENTER, 0, 0);
        //添加 窗口的变暗效果
        backgroundAlpha(0.25f);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        imageName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the server for a name and writes it into the field.
                getName(name);
            }
        });

        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks man as chosen and swaps both icons. setBounds is needed because
                // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with the
                // bounds as given.
                isMan = true;
                Drawable dra = getResources().getDrawable(R.mipmap.man);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                man.setCompoundDrawables(null, dra, null, null);


                Drawable dra1 = getResources().getDrawable(R.mipmap.women_select);
                dra1.setBounds(0, 0, dra1.getMinimumWidth(), dra1.getMinimumHeight());
                women.setCompoundDrawables(null, dra1, null, null);
            }
        });

        women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the man handler: isMan becomes false, man gets its unselected icon and
                // women its selected one.
                isMan = false;
                Drawable dra = getResources().getDrawable(R.mipmap.man_noselect);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                man.setCompoundDrawables(null, dra, null, null);


                Drawable dra1 = getResources().getDrawable(R.mipmap.women);
                dra1.setBounds(0, 0, dra1.getMinimumWidth(), dra1.getMinimumHeight());
                women.setCompoundDrawables(null, dra1, null, null);
            }
        });

        //进入邀请码验证
        goRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or whitespace-only name is stopped here and never reaches the server.
                if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), "您还未编辑名称");
                } else {
                    checkName(tsText, popWindow, name);
                }
            }
        });
    }

    /**
     * Shows the invite-code popup after the profile is saved, with the entered phone number as a
     * label. It closes either through success in actUncodeUser or through the close icon. Either
     * way the dismiss listener restores opacity and calls login again, which reuses the phone and
     * code still in the fields.
     */
    private void showHYPop() {
        //加载布局
        View layout = View.inflate(getApplicationContext(), R.layout.huiyuan, null);
        TextView phone = (TextView) layout.findViewById(R.id.phone);
        TextView wrongText = (TextView) layout.findViewById(R.id.wrongText);
        EditText num = (EditText) layout.findViewById(R.id.num);
        RelativeLayout sure = (RelativeLayout) layout.findViewById(R.id.sure);
        ImageView close = (ImageView) layout.findViewById(R.id.close);
        phone.setText(usename.getText().toString().trim());

        //创建popwindow对象
        final PopupWindow popWindow = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置进出的动画
        popWindow.setAnimationStyle(R.style.Animation_Center);
        // Outside touches do not close this popup; it is closed through sure or close.
        popWindow.setOutsideTouchable(false);
        popWindow.setFocusable(true);
        popWindow.showAtLocation(loginLl, Gravity.CENTER, 0, 0);
        //添加 窗口的变暗效果
        backgroundAlpha(0.25f);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                login();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected here; actUncodeUser trims the code when it sends
                // it.
                if (TextUtils.isEmpty(num.getText().toString())) {
                    ToastUtil.showToast(getApplication(), "请输入邀请码");
                } else {
                    actUncodeUser(wrongText, popWindow, num);
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the click handler through the view injector; the fields
        // are null before this call.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, balancing the register in setViews, so the bus holds
        // no reference to this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //修改透明度
    public void backgroundAlpha(float bgAlpha) {
        // Popups call this with 0.25 when shown and 1 when dismissed, dimming the whole activity
        // window behind them.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    //将第三方登录的授权结果交给友盟处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    //获取PO标题
    private void getPoTitle() {
        // Fetches the title and description for the profile popup. If the model is null, no popup
        // appears.
        NetUtils.getInstance().getTitle(DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String status, String data, ResultModel model) {
                TitleBean bean = (TitleBean) model.getModel();
                if (bean != null) {
                    showPop(bean);
                }
            }

            @Override
            public void onFail(String status, String data, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // Statuses 2, 4 and 5 clear the push alias and the stored user, then close this
                // screen and open a fresh login screen. The same check repeats in every failure
                // handler of the profile steps.
                if (TextUtils.equals("2", status) || TextUtils.equals("4", status) || TextUtils.equals("5", status)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, TitleBean.class);
    }

    //获取名字
    private void getName(final EditText name) {
        NetUtils.getInstance().getName(DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String status, String data, ResultModel model) {
                NameBean bean = (NameBean) model.getModel();
                if (bean != null) {
                    //设置name
                    name.setText(bean.getUniqueUname());
                    // Puts the cursor after the suggested name; for a 6-character name the
                    // selection index is 6.
                    name.setSelection(bean.getUniqueUname().length());
                }
            }

            @Override
            public void onFail(String status, String data, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", status) || TextUtils.equals("4", status) || TextUtils.equals("5", status)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, NameBean.class);
    }

    //验证名字
    private void checkName(final TextView tsText, final PopupWindow popWindow, final EditText name) {
        NetUtils.getInstance().checkUname(name.getText().toString().trim(), DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String status, String data, ResultModel model) {
                //验证通过
                tsText.setText("");
                saveName(popWindow, name.getText().toString().trim());
            }

            @Override
            public void onFail(String status, String data, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    // The server message appears both under the field and as a toast; an empty
                    // message shows neither.
                    tsText.setText(msg);
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", status) || TextUtils.equals("4", status) || TextUtils.equals("5", status)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, NameBean.class);
    }

    //验证邀请码
    private void actUncodeUser(final TextView wrongText, final PopupWindow popWindow, final EditText name) {
        NetUtils.getInstance().actUncodeUser(name.getText().toString().trim(), DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String status, String data, ResultModel model) {
                // Only success dismisses the popup, which runs the re-login in its dismiss
                // listener. A wrong code leaves the popup open with wrongText visible.
                wrongText.setVisibility(View.INVISIBLE);
                popWindow.dismiss();//成功了再关闭
            }

            @Override
            public void onFail(String status, String data, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    wrongText.setVisibility(View.VISIBLE);
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", status) || TextUtils.equals("4", status) || TextUtils.equals("5", status)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, NameBean.class);
    }

    //完善用户信息 保存 名字
    private void saveName(final PopupWindow popWindow, String name) {
        // Sends the trimmed name and 男 or 女 taken from isMan, with the other arguments empty. On
        // success it dismisses the name popup, which restores opacity through its listener. It
        // then records NewUser as true in shared preferences and opens the invite popup.
        NetUtils.getInstance().saveMyData("", DateUtil.getCurrentTime(), name, isMan ? "男" : "女", "", "", new NetCallBack() {
            @Override
            public void onSuccess(String status, String data, ResultModel model) {
                popWindow.dismiss();
                SpUtil.saveBooleanToSP(getApplication(), "NewUser", true);
                showHYPop();
            }

            @Override
            public void onFail(String status, String data, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", status) || TextUtils.equals("4", status) || TextUtils.equals("5", status)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, NameBean.class);
    }
}
