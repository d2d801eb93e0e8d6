/*
 * Shows the detail page for one free test. It reads the test id and a share description from the
 * starting Intent, requests the test's details over the network, and fills the header, prices,
 * collect icon, three score rings and an embedded web page from the returned bean. The loaded bean
 * is shared state: the start-test button and the share popup only act once it is set. Collecting
 * calls the server and then reloads the whole page so the icon shows the new state. Failure codes
 * 2, 4 or 5 log the user out and open the login screen, and results from share targets come back
 * through onActivityResult.
 */
package com.lanravan.rabbitapp.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.bean.TalkBean;
import com.lanravan.rabbitapp.bean.TestDatialBean;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.views.BottomPopupOption;
import com.lanravan.rabbitapp.views.CircularProgressView;

import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with the default EventBus in setViews and unregisters in onDestroy; its one subscriber
 * method has an empty body.
 */
public class FreeTestDetailsActivity extends BaseActivity{
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.llbar)
    LinearLayout llbar;
    @InjectView(R.id.collect)
    ImageView collect;
    @InjectView(R.id.share)
    ImageView share;
    @InjectView(R.id.re)
    RelativeLayout re;
    @InjectView(R.id.head_image)
    SimpleDraweeView headImage;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.other)
    TextView other;
    @InjectView(R.id.testNew)
    RelativeLayout testNew;
    @InjectView(R.id.circularProgressView1)
    CircularProgressView circularProgressView1;
    @InjectView(R.id.circularProgressView2)
    CircularProgressView circularProgressView2;
    @InjectView(R.id.circularProgressView3)
    CircularProgressView circularProgressView3;
    @InjectView(R.id.webview)
    WebView webview;
    @InjectView(R.id.webLL)
    LinearLayout webLL;
    @InjectView(R.id.text1)
    TextView text1;
    @InjectView(R.id.text2)
    TextView text2;
    @InjectView(R.id.Re1)
    RelativeLayout Re1;
    @InjectView(R.id.text3)
    TextView text3;
    @InjectView(R.id.text4)
    TextView text4;
    @InjectView(R.id.Re2)
    RelativeLayout Re2;
    @InjectView(R.id.ll)
    LinearLayout ll;
    @InjectView(R.id.text7)
    TextView text7;
    @InjectView(R.id.text8)
    TextView text8;
    @InjectView(R.id.text9)
    TextView text9;
    @InjectView(R.id.num1)
    TextView num1;
    @InjectView(R.id.num2)
    TextView num2;
    @InjectView(R.id.num3)
    TextView num3;
    /**
     * Test id read from the Intent extra "id" on every load; the detail request, the collect call
     * and the start-test Intent all use it.
     */
    private String id;
    /**
     * Null until the first successful load; the start button and the share choices check it.
     */
    private TestDatialBean bean;
    /**
     * Share description from the Intent extra "content". It is null if that extra is absent, and
     * it is passed unchanged as the description of every shared link.
     */
    private String content;
    @Override
    public int getRootViewId() {
        // The injector looks up its view ids in this layout, so each bound id must exist here or
        // binding throws.
        return R.layout.activity_test_free_detail;
    }

    @Override
    public void setViews() {
        // This registration is balanced by unregister in onDestroy. The subscriber below runs on
        // the main thread with priority 100 but takes no action.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status and navigation bars transparent and keeps the status bar text light;
        // keyboardEnable(false) turns off the library's keyboard-driven layout adjustment.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false,0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.transparent)
                .init();
    }

    @Subscribe(priority=100, threadMode= ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBuss) {
    }
    /**
     * Reads both extras again on every call, so a reload after collecting uses the same Intent
     * values. The request sends the id plus the current time, and the last argument names the
     * class the response is parsed into.
     */
    private void loadDatas() {
        content = getIntent().getStringExtra("content");
        id = getIntent().getStringExtra("id");
        NetUtils.getInstance().getTestDetial(id, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel resultModel) {
                // The model is stored before the null check, so a reply without a model also
                // clears the bean from an earlier load, while the views keep their earlier
                // content.
                bean = (TestDatialBean) resultModel.getModel();
                if(bean!=null){
                    headImage.setImageURI(bean.getTestThumb());
                    title.setText(bean.getTestName());
                    // With 120 hits, test number 30 and report number 12 this reads "120人测过 |
                    // 30道精选题目 | 测试报告12页". Values are joined exactly as returned, so a null
                    // reference shows as the text null.
                    other.setText(bean.getHits()+"人测过 | "+bean.getTestNumber()+"道精选题目 | 测试报告"+
                                                                        bean.getReportNum()+"页");
                    // Prices are shown as returned, with no formatting; the group line joins price
                    // and count, so 99 and 3 give "团购价  99/3次".
                    text2.setText("单次测试 "+bean.getTestPrice()+"/次");
                    text4.setText("团购价  "+bean.getGroupPrice()+"/"+bean.getGroupNumber()+"次");

                    // The web page is rebuilt on every successful load, including the reload that
                    // follows a collect.
                    initWebview(bean);
                    // Only the exact string "1" shows the collected icon; any other value, null
                    // included, shows collect_white.
                    if(TextUtils.equals(bean.getIsCollection(),"1")){
                        collect.setBackgroundResource(R.mipmap.collected);
                    }else{
                        collect.setBackgroundResource(R.mipmap.collect_white);
                    }

                    List<TestDatialBean.ExtBean> ext = bean.getExt();
                    // The score panel needs exactly three entries. A null list, or a list of any
                    // other size, hides llbar completely instead of filling it in part.
                    if(ext!=null&&ext.size()==3){
                        llbar.setVisibility(View.VISIBLE);
                        text7.setText(ext.get(0).getName());
                        text8.setText(ext.get(1).getName());
                        text9.setText(ext.get(2).getName());
                        // Each score is parsed as a double, multiplied by 20 and truncated, so
                        // "4.5" gives progress 90 and "3.33" gives 66. A non-numeric score throws
                        // NumberFormatException from this callback, and a null score throws
                        // NullPointerException.
                        circularProgressView1.setProgress((int)(Double.parseDouble(ext.get(0).getScore())*20));
                        circularProgressView2.setProgress((int)(Double.parseDouble(ext.get(1).getScore())*20));
                        circularProgressView3.setProgress((int)(Double.parseDouble(ext.get(2).getScore())*20));
                        // These labels show the raw score strings, not the scaled progress values.
                        num1.setText(ext.get(0).getScore());
                        num2.setText(ext.get(1).getScore());
                        num3.setText(ext.get(2).getScore());
                    }else{
                        llbar.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFail(String code, String method, String msg) {
                // An empty or null message skips the toast, but the code checks below still run.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // Codes 2, 4 and 5 all log the user out. The push alias is reset to an empty
                // string, the saved user is cleared, a LOGIN_OUT event is posted to subscribers,
                // and this screen closes before the login screen opens.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                if (TextUtils.equals("404", code)) {

                }
            }
        }, TestDatialBean.class); }

    /**
     * Builds the page URL from a param string and a sign string that NetUtils makes from the
     * bean's own id and the current time, then configures the WebView and loads the URL. The
     * Intent id is not used here.
     */
    private void initWebview(TestDatialBean app) {
        String url= "https://api.app-backend.example/api/tool/testInfo?param="+
                NetUtils.getInstance().MapToJsonTestDet(app.getId(), DateUtil.getCurrentTime())+
                "&sign="+NetUtils.getInstance().MapToJsonSignTestDet(DateUtil.getCurrentTime(), app.getId());
        Log.e("测试详情H5:",url);
        // This override only calls the default WebViewClient handling, so certificate errors are
        // handled as the platform does by default.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });
        WebSettings settings = webview.getSettings();
        // A wide viewport together with overview mode fits the page width to the screen when it is
        // first shown.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(false);
        /**
         * 设置WebView是否储存密码信息。
         */
        settings.setSavePassword(false);
        /**
         * 设置WebView是否允许访问文件。
         */
        settings.setAllowFileAccess(false);
        /**
         * 设置WebView是否支持内容URL访问。
         */
        settings.setAllowContentAccess(true);
        /**
         * 设置WebView是否使用其内置的缩放机制。
         */
        settings.setBuiltInZoomControls(false);
        settings.setAppCacheEnabled(true);
        settings.setGeolocationEnabled(true);
        // LOAD_NO_CACHE, together with clearCache(true) below, makes each load fetch the page from
        // the network rather than reuse a stored copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置可以自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
       webview.clearCache(true);
       // JavaScript stays off after this line, so the page is shown without running its scripts.
       webview.getSettings().setJavaScriptEnabled(false);
       // gb2312 is only the default text encoding; it applies to pages that do not declare their
       // own charset.
       webview.getSettings().setDefaultTextEncodingName("gb2312");
       webview.getSettings().setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, which is why it sits behind the version
        // check; older versions keep their default handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.loadUrl(url);
    }


    @Override
    public void initData() {
        // Each call sends a fresh detail request, and collectTest calls this again after a
        // successful collect.
        loadDatas();
    }

    @OnClick({R.id.back_img,R.id.collect,R.id.share,R.id.testNew})
    public void onViewClicked(View view) {
        // All four click bindings arrive here and are told apart by view id; an id not listed
        // falls through and nothing happens.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.collect:
                collectTest(); //收藏
                break;
            case R.id.share:
                showSharePop();
                break;
            case R.id.testNew:
                // Clicks that come before the details arrive are ignored, because the title comes
                // from bean. The Intent carries the Intent-supplied id as testId and fixed values
                // for the other extras.
                if(bean!=null){
                    Intent intent=new Intent(getApplicationContext(), TtDetailActivity.class);
                    intent.putExtra("spped",0+"");
                    intent.putExtra("isType","0");
                    intent.putExtra("testId",id);
                    intent.putExtra("isValue","0");
                    intent.putExtra("uncode","");
                    intent.putExtra("title",bean.getTestName());
                    startActivity(intent);
                }
                break;
        }
    }

    /** 收藏试题 */
    private void collectTest() {
        // Sends the test id, the fixed type string "4" and the current time. On success the reply
        // is not read and the page reloads; this method never changes the collect icon itself, so
        // the reload is what switches it.
        NetUtils.getInstance().collect(id, "4", DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel resultModel) {
                initData();
            }

            @Override
            public void onFail(String code, String method, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // Matches the failure handling of the detail request: codes 2, 4 and 5 clear the
                // user and open the login screen.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                if (TextUtils.equals("404", code)) {

                }
            }
        }, TalkBean.class);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering means the default EventBus no longer holds this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after the base onCreate returns. Clicks only reach onViewClicked once
        // this binding has attached the listeners.
        ButterKnife.inject(this);
    }
/** 分享 */
    private UMShareListener shareListener = new UMShareListener() {
        // The start and result callbacks do nothing. Only errors and cancels show a long toast,
        // and the error toast adds the Throwable's message.
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getApplicationContext(), "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "分享取消", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Opens the bottom popup and shares the web link for the chosen item. Positions 0 to 3 choose
     * WEIXIN, WEIXIN_CIRCLE, QQ and SINA, and position 4 only closes the popup.
     */
    private void showSharePop(){
        final BottomPopupOption pop=new BottomPopupOption(this);
        pop.showPopupWindow();
        pop.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener(){
            @Override
            public void onItemClick(int position) {
                // If the details never loaded there is no title to share, so any choice just
                // closes the popup.
                if (bean == null) {
                    pop.dismiss();
                    return;
                }
                // Every share builds the same link with the logo as a PNG thumbnail, the bean's
                // test name as title and the Intent's content as description; only the platform
                // changes with the position.
                UMImage image = new UMImage(getApplicationContext(),R.mipmap.logo);
                image.compressFormat = Bitmap.CompressFormat.PNG;
                UMWeb  web = new UMWeb("https://api.app-backend.example/api/tool/share");
                switch (position) {
                    case 0:
                        web.setTitle(bean.getTestName());//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(content);//描述
                        new ShareAction(FreeTestDetailsActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(shareListener)
                                .withMedia(web)
                                .share();
                        break;
                    case 1:
                        web.setTitle(bean.getTestName());//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(content);//描述
                        new ShareAction(FreeTestDetailsActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(shareListener)
                                .withMedia(web)
                                .share();
                        break;
                    case 2:
                        // On API 23 and later, the QQ choice first asks for storage, location and
                        // phone-state permissions with request code 123. The share starts right
                        // after that call; this code does not wait for the answer.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};
                            ActivityCompat.requestPermissions(FreeTestDetailsActivity.this, mPermissionList, 123);
                        }
                        web.setTitle(bean.getTestName());//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(content);//描述
                        new ShareAction(FreeTestDetailsActivity.this)
                                .setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(shareListener)
                                .withMedia(web)
                                .share();
                        break;
                    case 3:
                        web.setTitle(bean.getTestName());//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(content);//描述
                        new ShareAction(FreeTestDetailsActivity.this)
                                .setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(shareListener)
                                .withMedia(web)
                                .share();
                        break;
                    case 4:
                        pop.dismiss(); //取消
                        break;
                }
                // Every path, unknown positions included, ends by closing the popup after any
                // share has been started.
                pop.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, every result is passed to UMShareAPI, so the share SDK sees
        // results returned from the target apps and can call shareListener.
        UMShareAPI.get(getApplicationContext()).onActivityResult(requestCode, resultCode, data);
    }
}
