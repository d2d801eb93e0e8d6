/*
 * Shows the details of one test and lets the user collect it, share it, start it or go to the
 * membership screen. Each time the screen resumes, loadDatas reads "id" and "content" from the
 * launching intent, fetches the test details and fills the header, stats line, score rings and
 * embedded page from the returned bean. A successful collect request only triggers a fresh load,
 * so the collect icon always shows what the server returned. Both network callbacks treat codes
 * "2", "4" and "5" alike: they clear the stored user, post a logout event and open the login
 * screen.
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
import android.view.WindowManager;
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

public class HYTestDetailsActivity extends BaseActivity {

    @InjectView(R.id.head_image)
    SimpleDraweeView headImage;
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.collect)
    ImageView collect;
    @InjectView(R.id.share)
    ImageView share;
    @InjectView(R.id.re)
    RelativeLayout re;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.other)
    TextView other;
    @InjectView(R.id.testNew)
    RelativeLayout testNew;
    @InjectView(R.id.num1)
    TextView num1;
    @InjectView(R.id.circularProgressView1)
    CircularProgressView circularProgressView1;
    @InjectView(R.id.text7)
    TextView text7;
    @InjectView(R.id.num2)
    TextView num2;
    @InjectView(R.id.circularProgressView2)
    CircularProgressView circularProgressView2;
    @InjectView(R.id.text8)
    TextView text8;
    @InjectView(R.id.num3)
    TextView num3;
    @InjectView(R.id.circularProgressView3)
    CircularProgressView circularProgressView3;
    @InjectView(R.id.text9)
    TextView text9;
    @InjectView(R.id.llbar)
    LinearLayout llbar;
    @InjectView(R.id.webview)
    WebView webview;
    @InjectView(R.id.webLL)
    LinearLayout webLL;
    @InjectView(R.id.getSuper)
    TextView getSuper;
    @InjectView(R.id.getSuperRe)
    RelativeLayout getSuperRe;
    @InjectView(R.id.hyLL)
    LinearLayout hyLL;
    @InjectView(R.id.ll)
    LinearLayout ll;

    /**
     * Read again from the intent on every load; the collect request and the testNew extras use it.
     */
    private String id;
    /**
     * The intent's "content" extra, used only as the description of shared links.
     */
    private String content;
    /**
     * Latest successful details response.
     */
    private TestDatialBean bean;
    /**
     * Layout the injector searches, so it must contain every id bound there.
     */
    @Override
    public int getRootViewId() {
        return R.layout.activity_test_hy_detail;
    }

    /**
     * Registration is matched by the unregister in onDestroy.
     */
    @Override
    public void setViews() {
        EventBus.getDefault().register(this);
    }
    /**
     * Makes both system bars transparent and keeps light status-bar icons over the header image.
     */
    @Override
    protected void initImmersionBar() {
       super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false,0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.transparent)
                .init();
    }

    /**
     * Reloading on every resume refreshes the VIP visibility and the collect state after returning
     * from the membership or test screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Receives every EventBuss posted while registered, including the LOGIN_OUT this class posts
     * itself; the body does nothing with it.
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss even) {
    }

    /**
     * Extras are re-read on each call, so a new intent value only takes effect on the next load.
     */
    private void loadDatas(){
        id=getIntent().getStringExtra("id");
        content=getIntent().getStringExtra("content");
        NetUtils.getInstance().getTestDetial(id, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel models) {
                // bean stays null until a load succeeds. Until then share does nothing and testNew
                // passes a null title.
                bean= (TestDatialBean) models.getModel();
                // A null model leaves every view as it was last shown.
                if(bean!=null){
                    // isVip "1" hides the membership bar; any other value, including null, shows
                    // it.
                    if(TextUtils.equals("1", MyApplication.getInstance().user.getIsVip())){//1是vip0不是
                        hyLL.setVisibility(View.GONE);
                    }else{
                        hyLL.setVisibility(View.VISIBLE);
                    }
                    headImage.setImageURI(bean.getTestThumb());
                    title.setText(bean.getTestName());
                    // Example: hits 120, testNumber 30 and reportNum 8 give "120人测过 | 30道精选题目 |
                    // 测试报告8页".
                    other.setText(bean.getHits()+"人测过 | "+bean.getTestNumber()+"道精选题目 | "+"测试报告"+bean.getReportNum()+"页");
                    initWebview(bean);
                    if(TextUtils.equals(bean.getIsCollection(),"1")){
                        collect.setBackgroundResource(R.mipmap.collected);
                    }else{
                        collect.setBackgroundResource(R.mipmap.collect_white);
                    }
                    // The score bar is shown only when there are exactly three ext entries; null,
                    // fewer or more hide the whole bar.
                    List<TestDatialBean.ExtBean> ext=bean.getExt();
                    if(ext!=null&&ext.size()==3){
                        llbar.setVisibility(View.VISIBLE);
                        text7.setText(ext.get(0).getName());
                        text8.setText(ext.get(1).getName());
                        text9.setText(ext.get(2).getName());
                        // Scores are parsed and multiplied by 20, with the cast truncating: "4.2"
                        // gives 84 and "4.33" gives 86. A non-numeric score throws
                        // NumberFormatException, and a null score throws NullPointerException,
                        // inside the callback.
                        circularProgressView1.setProgress((int) (Double.parseDouble(ext.get(0).getScore())*20));
                        circularProgressView2.setProgress((int) (Double.parseDouble(ext.get(1).getScore())*20));
                        circularProgressView3.setProgress((int) (Double.parseDouble(ext.get(2).getScore())*20));
                        // The rings get the scaled value, while the labels show the raw score text
                        // unchanged.
                        num1.setText(ext.get(0).getScore());
                        num2.setText(ext.get(1).getScore());
                        num3.setText(ext.get(2).getScore());
                    }else{
                        llbar.setVisibility(View.GONE);
                    }
                }
            }

            // The server message is shown whenever it is non-empty, before the code is checked.
            @Override
            public void onFail(String code, String str, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    // Resets the push alias, clears the saved user and tells subscribers about the
                    // logout before this screen closes and the login screen opens.
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {

                }
            }
        },TestDatialBean.class);
    }

    /**
     * The page address carries the bean's id and the current time both in a JSON param and in a
     * separate sign value, each built by its own NetUtils call.
     */
    private void initWebview(TestDatialBean bean) {
        final String shopUrl="https://api.testapp.example/api/tool/testInfo"+"?param="+
                NetUtils.getInstance().MapToJsonTestDet(bean.getId(), DateUtil.getCurrentTime())+"&sign="+
                NetUtils.getInstance().MapToJsonSignTestDet(DateUtil.getCurrentTime(),bean.getId());

        Log.e("测试详情H5:",shopUrl);
        // Only SSL errors are overridden, and they go straight to the default handling, which
        // cancels the load.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        // Several settings below are set more than once; the later call is the one in effect, for
        // example JavaScript ends up disabled.
        WebSettings settings = webview.getSettings();
        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(false);//是否允许执行js代码
        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(true);
        settings.setBuiltInZoomControls(false);//不显示缩放按钮
        settings.setAppCacheEnabled(true);//使用缓存
        settings.setGeolocationEnabled(true);//使用地理位置
        // LOAD_NO_CACHE together with clearCache(true) fetches the page afresh on each load.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webview.clearCache(true);
        webview.getSettings().setJavaScriptEnabled(false); // 设置是否开启JavaScript功能
        // gb2312 is only used for pages that declare no charset.
        webview.getSettings().setDefaultTextEncodingName("gb2312");//设置默认编码
        webview.getSettings().setDomStorageEnabled(true);//启用DOM存储
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//支持https和http混合加载
            webview.getSettings().setMixedContentMode(0);
        }
        // Each reload of the details calls this again, so the page reloads with fresh time and
        // sign values.
        webview.loadUrl(shopUrl);
    }

    /**
     * The only path to loading; onResume and a successful collect both come through here.
     */
    @Override
    public void initData() {
        loadDatas();
    }

    /**
     * Shared by the five listeners set in the injector and dispatched by the clicked view's id.
     */
    @OnClick({R.id.back_img, R.id.getSuperRe,R.id.collect,R.id.share,R.id.testNew})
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
                // Non-VIP users are sent to the membership screen. VIP users start the test with
                // this screen's id and fixed extras, and the title is null if the details have not
                // loaded yet.
                if(!TextUtils.equals(MyApplication.getInstance().user.getIsVip(),"1")) {
                    startActivity(new Intent(getApplicationContext(), SuperMemberActivity.class));
                }else{
                    Intent intent = new Intent(getApplicationContext(), TtDetailActivity.class);
                    intent.putExtra("isType", "0");
                    intent.putExtra("testId", id);
                    intent.putExtra("isValue", "0");
                    intent.putExtra("uncode", "");
                    intent.putExtra("title", bean == null ? null : bean.getTestName());
                    startActivity(intent);
                }
                break;

            case R.id.getSuperRe:
                // For VIP users this tap does nothing.
                if(!TextUtils.equals(MyApplication.getInstance().user.getIsVip(),"1")) {
                    startActivity(new Intent(getApplicationContext(), SuperMemberActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * On success the response body is ignored and the details are reloaded, so the icon switches
     * only after the server reports the new isCollection value. "4" is passed unchanged as the
     * request's type argument.
     */
    private void collectTest(){
        NetUtils.getInstance().collect(id, "4", DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel models) {
                initData();
            }

            @Override
            public void onFail(String code, String str, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {

                }
            }
        },TalkBean.class);
    }

    /**
     * 设置屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Reads the current window attributes and writes them back with only alpha changed, so the
        // other attributes stay as they were; the expected range is 0.0 to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Unregisters what setViews registered, so the destroyed activity no longer receives events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * inject runs the generated injector against this activity's views, so the layout must already
     * be set when it runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Positions 0 to 3 share the same fixed link to WeChat, WeChat Moments, QQ and Sina in that
     * order; position 4 only closes the popup. The title comes from the loaded bean, and the
     * description comes from the content extra.
     */
    private void showSharePop() {
        final com.lanravan.rabbitapp.views.BottomPopupOption pop = new BottomPopupOption(this);
        pop.showPopupWindow();
        pop.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                UMImage image = new UMImage(getApplicationContext(), R.mipmap.logo);//资源文件
                image.compressFormat = Bitmap.CompressFormat.PNG;
                UMWeb web = new UMWeb("https://api.testapp.example/api/tool/share");
                // Without loaded details nothing is shared and the popup just closes.
                if (bean == null) {
                    pop.dismiss();
                    return;
                }
                switch (position) {
                    case 0:
                        web.setTitle(bean.getTestName());//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(content);//描述
                        new ShareAction(HYTestDetailsActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(shareListener)
                                .withMedia(web)
                                .share();
                        break;
                    case 1:
                        web.setTitle(bean.getTestName());//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(content);//描述
                        new ShareAction(HYTestDetailsActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(shareListener)
                                .withMedia(web)
                                .share();
                        break;
                    case 2:
                        // Only the QQ branch asks for permissions, on API 23 and above. The share
                        // starts right away without waiting for the permission result.
                        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M){
                            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE  };
                            ActivityCompat.requestPermissions(HYTestDetailsActivity.this,mPermissionList,123);
                        }
                        web.setTitle(bean.getTestName());//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(content);//描述
                        new ShareAction(HYTestDetailsActivity.this)
                                .setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(shareListener)
                                .withMedia(web)
                                .share();
                        break;
                    case 3:
                        web.setTitle(bean.getTestName());//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(content);//描述
                        new ShareAction(HYTestDetailsActivity.this)
                                .setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(shareListener)
                                .withMedia(web)
                                .share();
                        break;
                    case 4:
                        pop.dismiss();
                        break;
                }
                // Runs after every position, so position 4 dismisses twice.
                pop.dismiss();
            }
        });
    }

    /**
     * Forwarding the result lets the share SDK finish the round trip with the platform app it
     * launched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getApplicationContext()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only errors, shown with the throwable's message, and cancellations produce a toast; start
     * and success pass silently.
     */
    private UMShareListener shareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {}
        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(getApplicationContext(),"分享失败"+throwable.getMessage(),Toast.LENGTH_LONG).show();
        }
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getApplicationContext(),"分享取消",Toast.LENGTH_LONG).show();
        }
    };

}
