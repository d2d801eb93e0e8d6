/*
 * Runs the splash screen. It first calls checkToken with an empty token, waits three seconds,
 * stores search keywords, a sort list and the guide image and link, then picks the next screen. A
 * logged-in user gets a second check with the stored token that routes to the ad or main screen;
 * others go to the guide on first use, otherwise to the ad or main screen depending on the guide
 * image. If the first check fails, stored values decide between the guide, ad and login screens.
 * onPause finishes the splash, the callbacks check isFinishing so a splash already left opens
 * nothing, and the back key is swallowed.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.bean.TokenResult;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.SpUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

public class WelComeActivity extends BaseActivity {

    @Override
    public int getRootViewId() {
        return R.layout.wel_activity;
    }

    @Override
    public void setViews() {
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .hideBar(BarHide.FLAG_HIDE_BAR)  //隐藏状态栏和导航栏
                .init();
    }

    @Override
    public void initData() {
        // Starts the request chain that decides which screen follows the splash.
        checkOpen();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Finishing on every pause removes the splash once the next screen covers it, and also if
        // the user leaves the app during the wait; the isFinishing checks in the callbacks then
        // skip navigation.
        finish();
    }

    private void checkToken() {
        // Second check, sent only for a logged-in user, with that user's stored token instead of
        // the empty one checkOpen uses.
        NetUtils.getInstance().checkToken(DateUtil.getCurrentTime(), MyApplication.getInstance().user.getToken(), new NetCallBack() {
            @Override
            public void onSuccess(String method, String message, ResultModel resultModel) {
                // A splash left meanwhile (onPause finished it) opens nothing.
                if (isFinishing()) {
                    return;
                }
                TokenResult tokenResult = (TokenResult) resultModel.getModel();
                // A null model leaves the splash without any navigation.
                if (tokenResult != null) {
                    // These app-wide settings are written again from this response, replacing the
                    // values checkOpen just stored.
                    MyApplication.getInstance().setArchiveKeyword(tokenResult.getArchiveKeyword());
                    MyApplication.getInstance().setCourseKeyword(tokenResult.getCourseKeyword());
                    MyApplication.getInstance().setStrategyKeyword(tokenResult.getStrategyKeyword());
                    MyApplication.getInstance().setQsnKeyword(tokenResult.getQsnKeyword());
                    MyApplication.getInstance().setFPsort(tokenResult.getExtendArr());
                    Intent intent;
                    // Status is compared as a string, so a null or any value other than "1" takes
                    // the else branch and goes to the main screen.
                    if (TextUtils.equals(tokenResult.getStatus(), "1")) {
                        // ADImage was last written by checkOpen from the guide image just before
                        // this request, so a non-empty guide image sends a logged-in user to the
                        // ad screen.
                        String adImage = SpUtil.getStringSP(getApplicationContext(), "ADImage", "");
                        if (!TextUtils.isEmpty(adImage)) {
                            intent = new Intent(WelComeActivity.this, ADActivity.class);
                            startActivity(intent);
                        } else {
                            intent = new Intent(WelComeActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        startActivity(new Intent(WelComeActivity.this, MainActivity.class));
                        Log.e("WelComeActivity", "LoginActivity33333");
                    }
                    finish();
                }
            }

            @Override
            public void onFail(String method, String error, String message) {
                if (isFinishing()) {
                    return;
                }
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(getApplicationContext(), message);
                }
                // A failed check goes home as any status but "1" does.
                startActivity(new Intent(WelComeActivity.this, MainActivity.class));
                finish();
            }
        }, TokenResult.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
    private void checkOpen() {
        // Sent before the login state is looked at, with an empty string in place of the user's
        // token.
        NetUtils.getInstance().checkToken(DateUtil.getCurrentTime(), "", new NetCallBack() {
            @Override
            public void onSuccess(String method, String message, final ResultModel resultModel) {
                // Kept final so the Runnable can use it after the delay. The no-argument Handler
                // binds to the calling thread's Looper, so this callback must run on a thread that
                // has one, such as the main thread. The delay of 3000 ms counts from this
                // response, not from launch.
                final TokenResult tokenResult = (TokenResult) resultModel.getModel();
                //当操作的代码需要延迟执行的时候
                //使用handler的postDelayed实现延时跳转。
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the model is null, the splash stays and the back key is blocked. A
                        // splash left meanwhile (onPause finished it) opens nothing.
                        if (tokenResult != null && !isFinishing()) {
                            MyApplication.getInstance().setArchiveKeyword(tokenResult.getArchiveKeyword());
                            MyApplication.getInstance().setCourseKeyword(tokenResult.getCourseKeyword());
                            MyApplication.getInstance().setStrategyKeyword(tokenResult.getStrategyKeyword());
                            MyApplication.getInstance().setQsnKeyword(tokenResult.getQsnKeyword());
                            MyApplication.getInstance().setFPsort(tokenResult.getExtendArr());
                            // The guide image saved here as ADImage is what later routing reads,
                            // both in checkToken and in the failure path of a later launch.
                            SpUtil.saveStringToSP(getApplicationContext(),"ADImage",tokenResult.getGuideImage());
                            SpUtil.saveStringToSP(getApplicationContext(),"ADImageUrl",tokenResult.getGuideLink());

                            // When logged in, navigation waits for the second token check instead
                            // of happening here.
                            if (MyApplication.getInstance().isLogin()) {
                                //如果已经登录
                                checkToken();
                            } else {
                                // finish() only marks the splash for closing, so the startActivity
                                // calls below still run. FirstUse reads as true when it was never
                                // saved, so a fresh install sees the guide first.
                                finish();
                                //判断是否是第一次开启应用
                                boolean isFirstOpen = SpUtil.getBooleanSP(getApplicationContext(), "FirstUse", true);
                                //如果是第一次启动，则先进入功能引导页
                                if (isFirstOpen) {
                                    startActivity(new Intent(WelComeActivity.this, GuideActivity.class));

                                } else {
                                    // Here the guide image just received decides, not the stored
                                    // ADImage.
                                    if (!TextUtils.isEmpty(tokenResult.getGuideImage())) {
                                        startActivity(new Intent(WelComeActivity.this, ADActivity.class));
                                    } else {
                                        startActivity(new Intent(WelComeActivity.this, MainActivity.class));
                                    }
                                }
                                Log.e("WelComeActivity", "LoginActivity11111");
                            }
                        }
                    }
                }, 3000);  //延迟3秒
            }

            @Override
            public void onFail(String method, String error, String message) {
                if (isFinishing()) {
                    return;
                }
                // Without settings from the server, routing falls back to values stored on the
                // device.
                finish();
                //判断是否是第一次开启应用
                boolean isFirstOpen = SpUtil.getBooleanSP(getApplicationContext(), "FirstUse", true);
                //如果是第一次启动，则先进入功能引导页
                if (isFirstOpen) {
                    startActivity(new Intent(WelComeActivity.this, GuideActivity.class));
                } else {
                    Intent intent;
                    // ADImage holds whatever the last successful checkOpen saved; with none, the
                    // user goes to login rather than to the main screen as on the success path.
                    String adImage = SpUtil.getStringSP(getApplicationContext(), "ADImage", "");
                    if (!TextUtils.isEmpty(adImage)) {
                        intent = new Intent(WelComeActivity.this, ADActivity.class);
                        startActivity(intent);
                    } else {
                        intent = new Intent(WelComeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
                Log.e("WelComeActivity", "LoginActivity11111");
            }
        }, TokenResult.class);
    }

    @Override
    //屏蔽返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the splash cannot be left with it; other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
