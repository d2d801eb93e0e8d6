/*
 * Shows a page named by the "url" and "title" Intent extras in a ProgressWebView, with a title bar
 * whose back area and the hardware back key step through the page history before leaving. Links
 * with four chosen schemes are handed to external apps, and every other navigation is loaded in
 * the same WebView. A separate zxRe button opens a confirmation dialog. Confirming calls the
 * logout endpoint, and on success zxUser clears the stored user and push alias, broadcasts the
 * logout events and opens the login screen.
 */
package com.lanravan.rabbitapp.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lanravan.rabbitapp.base.ProgressWebView;
import com.lanravan.rabbitapp.bean.User;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ScreenUtils;
import com.lanravan.rabbitapp.utils.SpUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;

public class ZxWebActivity extends BaseActivity {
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
    @InjectView(R.id.next_img)
    ImageView nextImg;
    @InjectView(R.id.head_view)
    LinearLayout headView;
    @InjectView(R.id.baseweb_webview)
    ProgressWebView basewebWebview;
    protected ProgressWebView mWebView;
    /**
     * Default address, kept only when the activity has no Intent; otherwise setViews overwrites it
     * with the "url" extra, even when that extra is null.
     */
    private String url = "https://www.baidu.com/";
    private String title = "";

    @Override
    public int getRootViewId() {
        return R.layout.activity_zx_web;
    }

    @Override
    public void setViews() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).init();
        // mWebView is fetched by id and refers to the same view as the injected basewebWebview,
        // and the rest of the class uses mWebView.
        mWebView = (ProgressWebView) findViewById(R.id.baseweb_webview);
        // A missing "url" extra leaves url null, which leads to the "not yet online" toast below
        // instead of loading the default address.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
        }
        // An empty or absent title keeps whatever text the layout gives titleTv.
        if (title != null && !TextUtils.isEmpty(title))
            titleTv.setText(title);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {//API >=24；每次Url加载重定向的时候调用
                // Only this WebResourceRequest overload is overridden, so on older platforms these
                // rules are not applied.
                String url = request.getUrl() + "";
                boolean isTrue = false;
                if (url != null) {
                    try {
                        // These four schemes open through ACTION_VIEW in whichever app handles
                        // them, and returning true stops the WebView from trying to load them
                        // itself.
                        if (url.startsWith("weixin://") //微信
                                || url.startsWith("alipays://") //支付宝
                                || url.startsWith("mailto:") //邮件
                                || url.startsWith("tel:")//电话
                                ) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                        return isTrue;
                    }

                    // Every other URL is reloaded inside this WebView, so pages never open in an
                    // external browser.
                    mWebView.loadUrl(url);// 加载新的url
                    isTrue = true;
                }
                return isTrue; // 返回false表示此url默认由系统处理,url未加载到   返回true表示由应用内部处理,不会调用系统浏览器
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);

            }

        });

        // All settings are applied before the first loadUrl below, so the first page already uses
        // them.
        WebSettings wSet = mWebView.getSettings();
        wSet.setSavePassword(false);
        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);
        wSet.setDatabaseEnabled(true);
        wSet.setJavaScriptEnabled(false);
        wSet.setAllowFileAccess(false);
        wSet.setAllowContentAccess(true);
        wSet.setBuiltInZoomControls(false);
        // Geolocation data is stored under the app's private "database" directory.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE)
                .getPath();
        wSet.setGeolocationDatabasePath(dir);
        wSet.setAppCacheEnabled(true);
        wSet.setGeolocationEnabled(true);
        // With LOAD_NO_CACHE and the clearCache call below, each page is fetched from the network
        // instead of being served from cache.
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.clearCache(true);
        mWebView.getSettings().setJavaScriptEnabled(false);
        // gb2312 is only the fallback encoding, used for pages that declare none.
        mWebView.getSettings().setDefaultTextEncodingName("gb2312");
        mWebView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets HTTPS pages load HTTP subresources; the method exists only from Lollipop on,
            // hence the version check.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this.getApplicationContext(), "暂未上线，敬请期待", Toast.LENGTH_LONG).show();
        } else
            mWebView.loadUrl(url);
        // The key listener consumes only key-down of BACK while history exists. Returning false in
        // every other case, including key-up, leaves back to the activity, which then closes.
        mWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean ret = true;
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) { // 表示按返回键时的操作
                    mWebView.goBack();
                } else {
                    ret = false;
                }

                return ret;
            }
        });
        // The title-bar back area follows the same rule: step back in the page history if
        // possible, otherwise close the screen.
        lyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack())
                    mWebView.goBack();// 返回前一个页面
                else
                    finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Only zxRe reaches this handler; it builds a confirm dialog whose "sure" button starts the
     * logout request.
     */
    @OnClick(R.id.zxRe)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zxRe: {
                View itemMine = LayoutInflater.from(getApplicationContext()).inflate(R.layout.high_opinion_dialog_layout, null, false);
                // The dialog's width and background are set only after show(), since its window is
                // configured at that point.
                AlertDialog dialog = new AlertDialog.Builder(this).setView(itemMine).create();
                TextView content = itemMine.findViewById(R.id.content);
                TextView cancle = itemMine.findViewById(R.id.cancle);
                TextView sure = itemMine.findViewById(R.id.sure);
                content.setText("是否注销当前用户？");
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        zxUser();
                    }
                });
                dialog.show();
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.corner8);
                //宽度为屏幕宽度的3/4
                dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(getApplicationContext()) / 4 * 3, WindowManager.LayoutParams.WRAP_CONTENT);
                break;
            }
        }
    }
    /**
     * Calls the logout endpoint with the current time. On success it clears local session state in
     * the same order as the session-expiry path in ZhiLCActivity, and it also posts
     * LOGIN_OUT_CLOSE and sets the "LoginOut" preference.
     */
    private void zxUser(){
        NetUtils.getInstance().logoutUser(DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // An empty alias detaches this device from the user's push alias before the stored
                // user is removed.
                JPushInterface.setAlias(getApplicationContext(), 1,
                        "");
                ToastUtil.showToast(getApplicationContext(),"注销成功!");
                MyApplication.getInstance().saveUser(null);
                EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT_CLOSE));
                SpUtil.saveBooleanToSP(getApplicationContext(),"LoginOut",true);
                // finish() runs before the login screen starts, so back from the login screen does
                // not return here.
                finish();
                startActivity(new Intent(ZxWebActivity.this, LoginActivity.class));
            }

            @Override
            public void onFail(String result, String info, String msg) {
                // On failure only the server message is shown, when there is one; no local state
                // changes and the screen stays open.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, User.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
