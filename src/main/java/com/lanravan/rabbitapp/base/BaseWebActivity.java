/*
 * Opens a ProgressWebView on a URL taken from the Intent. setViews sets the status bar, installs a
 * WebViewClient that sends certain schemes to other apps, applies the WebSettings, then loads the
 * URL or shows a notice when none is given. The hardware back key and the title bar's back control
 * both use the page history. initData does nothing; mWebView is protected so subclasses can reach
 * the view.
 */
package com.lanravan.rabbitapp.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.lanravan.rabbitapp.R;

/**
 * Shows the page given by the "url" extra, with the "title" extra (optional) in the title bar.
 * Links open in the same view; the back button and key step back through the page history first.
 */
public class BaseWebActivity extends BaseActivity {

    protected ProgressWebView mWebView;

    @Override
    public int getRootViewId() {
        return R.layout.activity_base_web;
    }

    @Override
    public void setViews() {
        // Dark status-bar text on a white bar.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).init();
        mWebView = (ProgressWebView) findViewById(R.id.baseweb_webview);
        // Null when the extra is missing; the TextUtils.isEmpty check below treats null and an
        // empty string the same way.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.title_tv)).setText(title);
        }
        // This shouldOverrideUrlLoading overload, taking a WebResourceRequest, is only called on
        // API 24 and later; older systems use the default link handling.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Joining with an empty string turns the Uri into its string form.
                String url = request.getUrl() + "";
                // These schemes go to another app; a missing app leaves the page as it is.
                if (url.startsWith("weixin://") || url.startsWith("alipays://")
                        || url.startsWith("mailto:") || url.startsWith("tel:")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        // Returning false leaves the URL to the WebView's own handling.
                        return false;
                    }
                    return true;
                }
                // Any other link loads in this same view, and returning true keeps an outside
                // browser from opening.
                mWebView.loadUrl(url);
                return true;
            }
        });
        WebSettings wSet = mWebView.getSettings();
        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);
        // file: URLs cannot be opened in this view.
        wSet.setAllowFileAccess(false);
        wSet.setDomStorageEnabled(true);
        // Every load goes to the network; nothing is served from the cache.
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, an HTTPS page may load HTTP content; older versions allow this by
            // default.
            wSet.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (TextUtils.isEmpty(url)) {
            // Shown when the url extra is null or empty, and nothing is loaded.
            Toast.makeText(getApplicationContext(), "暂未上线，敬请期待", Toast.LENGTH_LONG).show();
        } else {
            mWebView.loadUrl(url);
        }
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event is consumed, and only when there is history; otherwise
                // it falls through to the normal back handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.ly_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's back control follows the same order as the key: history first,
                // then finish.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {

    }
}
