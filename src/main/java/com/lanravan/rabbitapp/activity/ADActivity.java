/*
 * Shows a full-screen splash ad with a six-second skip countdown, then moves on to the next
 * screen. initData starts a CountDownTimer that rewrites the skip label each second. When the
 * timer runs out, or the skip area is tapped while skipping is still allowed, the active network
 * is checked. The app then opens MainActivity if connected, or LoginActivity if not. Tapping the
 * ad image opens its saved link in a web page. Leaving the page finishes it, and onDestroy cancels
 * the timer.
 */
package com.lanravan.rabbitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.BaseWebActivity;
import com.lanravan.rabbitapp.utils.SpUtil;

public class ADActivity extends BaseActivity {

    private CountDownTimer mTimer;
    /**
     * Total countdown in milliseconds. With the 1000 ms tick in startTimmer this gives about six
     * label updates.
     */
    private int times = 6000;

    @Override
    public int getRootViewId() {
        return R.layout.ad_activity;
    }

    @Override
    public void setViews() {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .keyboardEnable(false)  //解决软键盘
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        // Read from shared preferences under ADImage, with an empty default when nothing was
        // saved.
        String adImage = SpUtil.getStringSP(getApplicationContext(), "ADImage", "");
        mMineHeadImg.setImageURI(adImage);
    }

    @Override
    public void initData() {
        startTimmer();

    }

    /**
     * Set to false in the last second of the countdown. After that, taps on the skip area are
     * ignored and only onFinish navigates.
     */
    private boolean canClick=true;//能否点击


    private void startTimmer() {
        mTimer = new CountDownTimer(times, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, e.g. 4300 ms left shows 跳过(4).
                time.setText("跳过("+millisUntilFinished/1000+")");
                if (millisUntilFinished<1000){
                    canClick=false;
                }
            }

            @Override
            public void onFinish() {
                ConnectivityManager manger;
                manger = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
                NetworkInfo info = manger.getActiveNetworkInfo();
                // getActiveNetworkInfo can return null when there is no network, so the null check
                // must come before isConnected.
                if (info != null && info.isConnected()) {
                    if (MyApplication.getInstance().isLogin()) {
                        startActivity(new Intent(ADActivity.this, MainActivity.class));
                    } else {
                        startActivity(new Intent(ADActivity.this, MainActivity.class));
                    }
                    finish();
                } else {
                    //没连上网
                    startActivity(new Intent(ADActivity.this,LoginActivity.class));
                }

            }
        };
        mTimer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing here closes the splash whenever another screen covers it, including the ad web
        // page, so the user never comes back to it.
        finish();//离开此页面时关闭它

        MobclickAgent.onPause(this);
    }

    @InjectView(R.id.mMineHeadImg)
    SimpleDraweeView mMineHeadImg;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.next_re)
    RelativeLayout nextRe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.mMineHeadImg, R.id.next_re})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mMineHeadImg:
                //点击进行跳转广告模式
                String adImageUrl = SpUtil.getStringSP(getApplicationContext(), "ADImageUrl", "");
                // When no link is saved under ADImageUrl, tapping the image does nothing.
                if (adImageUrl != null && !TextUtils.isEmpty(adImageUrl)) {
                    Intent intent = new Intent(this, BaseWebActivity.class);
                    intent.putExtra("url", adImageUrl);
                    Log.e("广告链接", adImageUrl);
                    startActivity(intent);
                }

                break;
            case R.id.next_re:
                if (canClick) {
                    ConnectivityManager manger;
                    manger = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
                    NetworkInfo info = manger.getActiveNetworkInfo();
                    // Same routing as onFinish, just triggered early by the user.
                    if (info != null && info.isConnected()) {
                        if (MyApplication.getInstance().isLogin()) {
                            startActivity(new Intent(ADActivity.this, MainActivity.class));
                        } else {
                            startActivity(new Intent(ADActivity.this, MainActivity.class));
                        }
                        finish();
                    } else {
                        //没连上网
                        startActivity(new Intent(this,LoginActivity.class));
                    }

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so onFinish cannot open another screen after this one is gone.
        mTimer.cancel();
    }

    //拦截掉返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user on the splash until the countdown ends or the skip
        // area is tapped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
