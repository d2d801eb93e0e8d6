/*
 * Shows the details of one test, chosen by the "id" extra of the launching Intent. loadDatas
 * fetches the details on every resume and fills the header, the price lines, an optional
 * three-score bar and a WebView page from the result. It keeps the result in bean for the click
 * handlers. Clicks go back, send a collect request that reloads on success, open a share sheet, or
 * open an order screen for a single or group purchase, either directly or through a bottom popup.
 * A failed request with code 2, 4 or 5 logs the user out and opens LoginActivity.
 */
package com.lanravan.rabbitapp.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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

public class ZYTestDetailsActivity extends BaseActivity {

    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.collect)
    ImageView collect;
    @InjectView(R.id.share)
    ImageView share;
    @InjectView(R.id.re)
    RelativeLayout re;
    @InjectView(R.id.llbar)
    LinearLayout llbar;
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
    @InjectView(R.id.head_image)
    SimpleDraweeView headImage;
    @InjectView(R.id.num1)
    TextView num1;
    @InjectView(R.id.num2)
    TextView num2;
    @InjectView(R.id.num3)
    TextView num3;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Both are read from the launching Intent in loadDatas. id keys both the details request and
     * the collect request; content is only used as the share description.
     */
    private String id, content;
    /**
     * True when the server marks the test with isGroup equal to "1". It is set again on each
     * successful load.
     */
    private boolean isQY;
    /**
     * Latest loaded details; null until the first successful response.
     */
    private TestDatialBean bean;


    @Override
    public int getRootViewId() {
        return R.layout.activity_test_detail;
    }

    @Override
    public void setViews() {
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status and navigation bars transparent with non-dark status bar text;
        // keyboardEnable(false) leaves keyboard resizing to the window.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false, 0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.transparent)
                .init();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss buss) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the order or login screens shows fresh
        // details and the current collect state.
        loadDatas();
    }

    private void loadDatas() {
        // Both extras are read again on each load rather than once. The id read here is also what
        // collectTest sends.
        id = getIntent().getStringExtra("id");
        content = getIntent().getStringExtra("content");
        // The callback receives its model parsed as TestDatialBean, the class passed as the last
        // argument.
        NetUtils.getInstance().getTestDetial(id, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String msg, String dat, ResultModel resultModel) {
                // Stored for the click handlers, the share sheet and the purchase popup. A null
                // model leaves the page as it was.
                bean = ((TestDatialBean) resultModel.getModel());
                if (bean != null) {
                    headImage.setImageURI(bean.getTestThumb());
                    title.setText(bean.getTestName());
                    // Joins the hit count, the question count and the report page count into one
                    // line, between fixed Chinese labels.
                    other.setText(bean.getHits() + "人测过 | " + bean.getTestNumber() + "道精选题目 | 测试报告" + bean.getReportNum() + "页");
                    text2.setText("单次测试 " + bean.getTestPrice() + "/次");
                    text4.setText("团购价  " + bean.getGroupPrice() + "/" + bean.getGroupNumber() + "次");

                    initWebview(bean);

                    // Only the exact string "1" counts as collected; null or any other value shows
                    // the white icon.
                    if (TextUtils.equals(bean.getIsCollection(), "1")) {
                        collect.setBackgroundResource(R.mipmap.collected);
                    } else {
                        collect.setBackgroundResource(R.mipmap.collect_white);
                    }

                    List<TestDatialBean.ExtBean> extBeans = bean.getExt();

                    // The bottom buy bar becomes visible only after a successful load that returns
                    // a model.
                    llBottom.setVisibility(View.VISIBLE);

                    if (TextUtils.equals(bean.getIsGroup(), "1")) {
                        isQY = true;
                    } else {
                        isQY = false;
                    }

                    // The score bar needs exactly three ext entries. A null list or any other size
                    // hides the bar.
                    if (extBeans != null && extBeans.size() == 3) {
                        llbar.setVisibility(View.VISIBLE);
                        text7.setText(extBeans.get(0).getName());
                        text8.setText(extBeans.get(1).getName());
                        text9.setText(extBeans.get(2).getName());

                        // Each score string is parsed, multiplied by 20 and truncated to int. For
                        // example, "3.5" gives 70, and "4.99" gives 99.8, which the cast cuts to
                        // 99.
                        circularProgressView1.setProgress((int) (Double.parseDouble(extBeans.get(0).getScore()) * 20));
                        circularProgressView2.setProgress((int) (Double.parseDouble(extBeans.get(1).getScore()) * 20));
                        circularProgressView3.setProgress((int) (Double.parseDouble(extBeans.get(2).getScore()) * 20));
                        // The number labels show the raw score strings, not the scaled progress
                        // values.
                        num1.setText(extBeans.get(0).getScore());
                        num2.setText(extBeans.get(1).getScore());
                        num3.setText(extBeans.get(2).getScore());
                    } else {
                        llbar.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFail(String code, String msg, String errorMsg) {
                // Any non-empty error message is shown first, whatever the code.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showToast(getApplicationContext(), errorMsg);
                }

                // Codes 2, 4 and 5 end the session. The push alias is cleared, the saved user is
                // set to null and LOGIN_OUT is posted to subscribers. Then this screen closes and
                // LoginActivity starts.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));

                } else if (TextUtils.equals("404", code)) {
                }
            }
        }, TestDatialBean.class);
    }

    //  webview 加载
    private void initWebview(TestDatialBean bean) {
        final String[] shopUrl = {""};
        // param carries the test id and the current time encoded by NetUtils. sign is computed
        // from the same two values, passed in the opposite argument order.
        shopUrl[0] = "https://api.testapp.example/api/tool/testInfo?param=" + NetUtils.getInstance().MapToJsonTestDet(bean.getId(), DateUtil.getCurrentTime()) + "&sign=" + NetUtils.getInstance().MapToJsonSignTestDet(DateUtil.getCurrentTime(), bean.getId());
        Log.e("测试详情H5:", shopUrl[0]);
        // A new client is set on every load, since loadDatas calls this method after each
        // successful response.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancelling the handler stops the load whenever the certificate check reports an
                // error, so the page is not shown in that case.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page navigates to is loaded in this same WebView. Returning true
                // tells WebView the navigation was handled here, so links do not open in another
                // app.
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings settings = webview.getSettings();
        settings.setUseWideViewPort(true);//设定支持viewport
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(false);
        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setAppCacheEnabled(true);
        settings.setGeolocationEnabled(true);
        // LOAD_NO_CACHE together with clearCache(true) makes each load fetch the page from the
        // network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webview.clearCache(true);
        webview.getSettings().setJavaScriptEnabled(false);
        // gb2312 is used only for pages that do not declare their own encoding.
        webview.getSettings().setDefaultTextEncodingName("gb2312");
        webview.getSettings().setDomStorageEnabled(true); // 开启 DOM storage API 功能
        // TEXT_AUTOSIZING is used from API 19 up; older devices use NORMAL.
        if (Build.VERSION.SDK_INT >= 19) {
            webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        webview.loadUrl(shopUrl[0]);
    }

    @Override
    public void initData() {
        // Also reached from collectTest after a successful collect, which redraws the page with
        // the server's new state.
        loadDatas();
    }

    /**
     * The six ids must match the views that the injector wires to this method.
     */
    @OnClick({R.id.back_img, R.id.collect, R.id.share, R.id.testNew, R.id.Re1, R.id.Re2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.collect:
                collectTest();
                break;
            case R.id.share:
                showSharePop();
                break;
            case R.id.testNew:
                showPop();
                break;

            // Single purchase: group "1", num "1" and the single test price are sent to
            // TestSureOrderActivity. The popup's Re1 sends the same extras.
            case R.id.Re1:
                Intent intent1 = new Intent(getApplicationContext(), TestSureOrderActivity.class);
                intent1.putExtra("testID", bean.getId());
                intent1.putExtra("group", "1");
                intent1.putExtra("name", bean.getTestName());
                intent1.putExtra("price", bean.getTestPrice());
                intent1.putExtra("num", "1");
                startActivity(intent1);
                break;
            // Group purchase: group "2", with the group price as price and the group size as num.
            case R.id.Re2:
                Intent intent2 = new Intent(getApplicationContext(), TestSureOrderActivity.class);
                intent2.putExtra("testID", bean.getId());
                intent2.putExtra("group", "2");
                intent2.putExtra("name", bean.getTestName());
                intent2.putExtra("price", bean.getGroupPrice());
                intent2.putExtra("num", bean.getGroupNumber());
                startActivity(intent2);
                break;
        }
    }

    private void showSharePop() {
        // The sheet is shown before its listener is set. Each choice builds a link card with the
        // fixed share URL, the test name as title, the logo as thumbnail and content as
        // description.
        final BottomPopupOption bottomPopupOption = new BottomPopupOption(this);
        bottomPopupOption.showPopupWindow();
        bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Without loaded details there is no title to share, so the sheet is just closed.
                if (bean == null) {
                    bottomPopupOption.dismiss();
                    return;
                }
                // The logo thumbnail is compressed as PNG.
                UMImage image = new UMImage(getApplicationContext(), R.mipmap.logo);
                image.compressFormat = Bitmap.CompressFormat.PNG;
                UMWeb web = new UMWeb("https://api.testapp.example/api/tool/share");
                // Positions 0 to 3 select SHARE_MEDIA.WEIXIN, WEIXIN_CIRCLE, QQ and SINA. Position
                // 4 only closes the sheet, and any other position shares nothing.
                switch (position) {
                    case 0:
                        web.setTitle(bean.getTestName());//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(content);//描述
                        new ShareAction(ZYTestDetailsActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(shareListener)
                                .withMedia(web)
                                .share();
                        break;
                    case 1:
                        web.setTitle(bean.getTestName());//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(content);//描述
                        new ShareAction(ZYTestDetailsActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(shareListener)
                                .withMedia(web)
                                .share();
                        break;
                    case 2:
                        // On API 23 and above, storage, location and phone-state permissions are
                        // requested under request code 123. The QQ share then starts in the same
                        // pass.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};
                            ActivityCompat.requestPermissions(ZYTestDetailsActivity.this, mPermissionList, 123);

                        }
                        web.setTitle(bean.getTestName());//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(content);//描述
                        new ShareAction(ZYTestDetailsActivity.this)
                                .setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(shareListener)
                                .withMedia(web)
                                .share();

                        break;
                    case 3:
                        web.setTitle(bean.getTestName());//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(content);//描述
                        new ShareAction(ZYTestDetailsActivity.this)
                                .setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(shareListener)
                                .withMedia(web)
                                .share();

                        break;
                    case 4:
                        bottomPopupOption.dismiss();
                        break;
                }
                // Closes the sheet after any choice, including one whose share has just been
                // started.
                bottomPopupOption.dismiss();
            }
        });
    }

    //分享回调
    private UMShareListener shareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors show the failure text followed by the throwable's message. onStart and
            // onResult show nothing.
            Toast.makeText(getApplicationContext(), "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "分享取消", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to UMShareAPI, which the share SDK uses to receive results back
        // from the platform apps that ShareAction opened.
        UMShareAPI.get(getApplicationContext()).onActivityResult(requestCode, resultCode, data);
    }


    //收藏
    private void collectTest() {
        // Sends a collect request for the current id with type "4". The response is parsed as
        // TalkBean but never read.
        NetUtils.getInstance().collect(id, "4", DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String msg, String dat, ResultModel resultModel) {
                // Reloads the details on success, which redraws the collect icon from the server's
                // isCollection value.
                initData();
            }

            @Override
            public void onFail(String code, String msg, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showToast(getApplicationContext(), errorMsg);
                }

                // Same logout handling as the failure branch of loadDatas.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {
                }
            }
        }, TalkBean.class);
    }


    private void showPop() {
        // The popup is inflated again each time it opens. Its text2, text4, Re1 and Re2 are looked
        // up in popView, so they are separate from the activity's bound fields with the same ids.
        View popView = View.inflate(getApplicationContext(), R.layout.buy_zy, null);
        TextView no = (TextView) popView.findViewById(R.id.no);
        TextView text22 = (TextView) popView.findViewById(R.id.text2);
        TextView text44 = (TextView) popView.findViewById(R.id.text4);
        // Fills the same price lines as loadDatas, so bean must already be loaded when the popup
        // opens.
        text22.setText("单次测试 " + bean.getTestPrice() + "/次");
        text44.setText("团购价  " + bean.getGroupPrice() + "/" + bean.getGroupNumber() + "次");
        RelativeLayout Re11 = (RelativeLayout) popView.findViewById(R.id.Re1);
        RelativeLayout Re22 = (RelativeLayout) popView.findViewById(R.id.Re2);


        // Full width and content height; being focusable lets the back key close it.
        final PopupWindow popWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.Animation_Bottom);
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        // A background drawable is set so that, together with setOutsideTouchable, touches outside
        // the popup dismiss it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchored at the bottom of the window through the ll view, with no offset.
        popWindow.showAtLocation(ll, Gravity.BOTTOM, 0, 0);
        // Dims the activity window to 25% while the popup is open. onDismiss restores 1, and that
        // also covers dismissals made by the buttons below.
        backgroundAlpha(0.25f);//设置屏幕透明度

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);//恢复屏幕透明度
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        // Both buy choices dismiss the popup first, which restores the window alpha, then start
        // TestSureOrderActivity with the same extras as Re1 and Re2 on the page.
        Re11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();

                Intent intent = new Intent(getApplicationContext(), TestSureOrderActivity.class);
                intent.putExtra("testID", bean.getId());
                intent.putExtra("group", "1");
                intent.putExtra("name", bean.getTestName());
                intent.putExtra("price", bean.getTestPrice());
                intent.putExtra("num", "1");
                startActivity(intent);
            }
        });

        Re22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                Intent intent = new Intent(getApplicationContext(), TestSureOrderActivity.class);
                intent.putExtra("testID", bean.getId());
                intent.putExtra("group", "2");
                intent.putExtra("name", bean.getTestName());
                intent.putExtra("price", bean.getGroupPrice());
                intent.putExtra("num", bean.getGroupNumber());
                startActivity(intent);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window, from 0.0 transparent to 1.0 opaque. The
        // change takes effect only when the attributes are set back on the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in setViews, so EventBus no longer holds a
        // reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the @OnClick method after super.onCreate. Every binding
        // is required, so all those views must already be findable in this activity at this point.
        ButterKnife.inject(this);
    }
}
