/*
 * Shows one shop item, fetched by the "GoodsId" intent extra, as an image banner, a price or point
 * cost, stock, and an HTML description page in a WebView. loadDatas stores the reply in bean, and
 * the click handler, the confirm popup and the purchase call all read it later. For isType "1"
 * items the action button opens StoreSureOrderActivity with the bean; otherwise the result of
 * comparing the user's points with the item's points sets canBuy, and only then does the button
 * open a confirm popup whose "yes" runs sure(). On certain failure codes either request logs the
 * user out and opens LoginActivity, and the activity stays registered on EventBus from setViews
 * until onDestroy.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.stx.xhb.xbanner.XBanner;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.bean.ShopDetialsBean;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;

import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopDetailsActivity extends BaseActivity {

    /**
     * The fields stay null until ButterKnife.inject(this) in onCreate runs the generated injector,
     * so no code here may touch them before that.
     */
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.re)
    RelativeLayout re;
    @InjectView(R.id.homeNoSuccessImage)
    ImageView homeNoSuccessImage;
    @InjectView(R.id.homeTextRefresh)
    TextView homeTextRefresh;
    @InjectView(R.id.textReshre)
    TextView textReshre;
    @InjectView(R.id.homeButtonRefresh)
    RelativeLayout homeButtonRefresh;
    @InjectView(R.id.located_re)
    LinearLayout locatedRe;
    @InjectView(R.id.mHomeBanner)
    XBanner mHomeBanner;
    @InjectView(R.id.indicator_text)
    TextView indicatorText;
    @InjectView(R.id.bannerRe)
    RelativeLayout bannerRe;
    @InjectView(R.id.price)
    TextView price;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.webview)
    WebView webview;
    @InjectView(R.id.webLL)
    LinearLayout webLL;
    @InjectView(R.id.myFen)
    TextView myFen;
    @InjectView(R.id.myFen1)
    TextView myFen1;
    @InjectView(R.id.llMoney)
    LinearLayout llMoney;
    @InjectView(R.id.dhText)
    TextView dhText;
    @InjectView(R.id.sureRe)
    RelativeLayout sureRe;
    @InjectView(R.id.ll)
    LinearLayout ll;
    @InjectView(R.id.dwText)
    TextView dwText;
    @InjectView(R.id.num)
    TextView num;

    @Override
    public int getRootViewId() {
        return R.layout.activity_shop;
    }

    @Override
    public void setViews() {
        // Registration must be balanced by the unregister in onDestroy, or the default bus keeps a
        // reference to this finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBus) {

    }

    /**
     * Null until the details request succeeds; onViewClicked and showPop check for null, and
     * sure() relies on its callers having done so.
     */
    private ShopDetialsBean bean;

    private void loadDatas() {
        // The id comes only from the launching intent; without the extra, null is passed on to the
        // request.
        String GoodsId = getIntent().getStringExtra("GoodsId");
        NetUtils.getInstance().getShopDet(GoodsId, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // Success with a null model leaves the screen unchanged and bean null, so the
                // action button does nothing.
                bean = (ShopDetialsBean) model.getModel();
                if (bean != null) {
                    locatedRe.setVisibility(View.GONE);
                    num.setText("库存：" + bean.getGoodsNums() + "件");
                    title.setText(bean.getGoodsName());
                    title.setText(bean.getGoodsName());
                    // isType "1" is sold for money: the button reads buy, and the total and price
                    // show the cash price with no unit. Any other value is an exchange for points.
                    if (TextUtils.equals("1", bean.getIsType())) {
                        dhText.setText("立即购买");
                        myFen.setVisibility(View.VISIBLE);
                        myFen.setText("共计：￥" + bean.getGoodsPrice());
                        price.setText("￥" + bean.getGoodsPrice());
                        dwText.setText("");
                    } else {
                        price.setText(bean.getGoodsIntegral());
                        dwText.setText("积分");
                        dhText.setText("确认兑换");
                        // Both the user's points and the item's points are numeric strings parsed
                        // as doubles. For example, 120 points against an item costing 100 gives
                        // 120 >= 100, so canBuy becomes true and the button gets corner26. With 80
                        // points, canBuy is false, the user's balance row shows, and the button
                        // gets corner21.
                        if (Double.parseDouble(MyApplication.getInstance().user.getIntegral()) >= Double.parseDouble(bean.getGoodsIntegral())) {
                            myFen.setText("共计：" + bean.getGoodsIntegral() + "积分");
                            myFen.setVisibility(View.VISIBLE);
                            llMoney.setVisibility(View.GONE);
                            sureRe.setBackgroundResource(R.drawable.corner26);
                            canBuy = true;
                        } else {
                            canBuy = false;
                            myFen1.setText("我的积分" + MyApplication.getInstance().user.getIntegral());
                            myFen.setVisibility(View.GONE);
                            llMoney.setVisibility(View.VISIBLE);
                            sureRe.setBackgroundResource(R.drawable.corner21);
                        }
                    }

                    initWebview(bean);
                    // The banner area is shown only for a non-null, non-empty image list, which
                    // also keeps loadBannerDatas from dividing by a zero size.
                    List<String> goodsImgs = bean.getGoodsImgs();
                    if (goodsImgs != null&&goodsImgs.size()>0) {
                        bannerRe.setVisibility(View.VISIBLE);
                        loadBannerDatas(goodsImgs);
                    }else{
                        bannerRe.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // Codes "2", "4" and "5" clear the push alias and the saved user, broadcast
                // LOGIN_OUT, close this screen and open login. Code "404" only reveals the
                // locatedRe view that success hides.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {
                    locatedRe.setVisibility(View.VISIBLE);
                }
            }
        }, ShopDetialsBean.class);
    }

    private void initWebview(ShopDetialsBean bean) {
        // Both the param and sign parts come from NetUtils, using the goods id and the current
        // time, and are appended as query values of the description page URL.
        String shopUrl = "https://api.shop.example/api/tool/goodsInfo?param=" + NetUtils.getInstance().MapToJsonShopDet(bean.getGoodsId(), DateUtil.getCurrentTime()) + "&sign=" + NetUtils.getInstance().MapToJsonSignShopDet(DateUtil.getCurrentTime(), bean.getGoodsId());
        Log.e("商品详情H5:", shopUrl);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                super.onReceivedSslError(view, handler, error);
            }
        });
        WebSettings setting = webview.getSettings();
        setting.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        setting.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        setting.setDatabaseEnabled(true);
        setting.setJavaScriptEnabled(false);
        setting.setSavePassword(false);
        setting.setAllowFileAccess(false);
        setting.setAllowContentAccess(true);
        setting.setBuiltInZoomControls(false);
        setting.setAppCacheEnabled(true);
        setting.setGeolocationEnabled(true);
        // LOAD_NO_CACHE together with clearCache(true) makes each opening fetch the page from the
        // network instead of reusing stored copies.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        webview.clearCache(true);
        webview.getSettings().setJavaScriptEnabled(false);
        webview.getSettings().setDefaultTextEncodingName("gb2312");
        webview.getSettings().setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, so the guard keeps older devices from
        // calling it.
        if (Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(0);
        }
        webview.loadUrl(shopUrl);
    }

    private void loadBannerDatas(List<String> goodsImgs) {
        // The caller guarantees a non-empty list, so the counter starts at "1/n" before any page
        // change fires.
        indicatorText.setText("1/" + goodsImgs.size());
        mHomeBanner.setData(R.layout.image_fresco, goodsImgs, null);
        // Auto-play runs only when there are at least two images, so a single image stays still.
        mHomeBanner.setAutoPlayAble(goodsImgs.size() > 1);
        mHomeBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each page view is the SimpleDraweeView from image_fresco, and each model is one
                // image URL string from goodsImgs.
                SimpleDraweeView draweeView = (SimpleDraweeView) view;
                draweeView.setImageURI((String) model);
            }
        });
        mHomeBanner.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // The modulo maps positions past the list length back into it; with three images,
                // position 4 gives 4 % 3 + 1 = 2, so the counter reads "2/3".
                indicatorText.setText((position % goodsImgs.size() + 1) + "/" + goodsImgs.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initData() {
        loadDatas();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection follows super.onCreate, since the views exist only after the base class has
        // set the content view.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.back_img, R.id.sureRe, R.id.homeButtonRefresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.sureRe:
                // details not loaded yet
                if (bean == null) {
                    break;
                }
                // Money items hand the whole bean to the order screen and close this one, so
                // pressing back there does not return here.
                if (TextUtils.equals("1", bean.getIsType())) {
                    Intent intent = new Intent(getApplicationContext(), StoreSureOrderActivity.class);
                    intent.putExtra("ShopDetialsBean", bean);
                    startActivity(intent);
                    finish();
                } else {
                    // For point items the button does nothing unless loadDatas found enough
                    // points; canBuy also stays false while details are missing.
                    if (canBuy) {
                        showPop();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Written only on the points branch of loadDatas; money items never read it.
     */
    private boolean canBuy = false;

    private void showPop() {
        // The popup uses the get_shop layout, shows the item thumbnail when bean is set, and is
        // anchored at the bottom of the ll view across the full width.
        View view1 = View.inflate(getApplicationContext(), R.layout.get_shop, null);
        TextView no = (TextView) view1.findViewById(R.id.no);
        TextView yes = (TextView) view1.findViewById(R.id.yes);
        SimpleDraweeView image = (SimpleDraweeView) view1.findViewById(R.id.image);
        if (bean != null) {
            image.setImageURI(bean.getGoodsThumb());
        }
        final PopupWindow popWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.Animation_Bottom);//设置窗口的进入出去动画类型
        popWindow.setOutsideTouchable(true);                                    // 设置点击窗口外边窗口消失
        popWindow.setFocusable(true);                                                    // 设置此参数获得焦点，否则无法点击
        // PopupWindow needs a non-null background for the outside-touch and back-key dismissal set
        // above to take effect.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.showAtLocation(ll, Gravity.BOTTOM, 0, 0);                // 显示窗口位置,底部
        // The window dims while the popup shows, and the dismiss listener restores full opacity
        // whichever way the popup closes.
        backgroundAlpha(0.25f);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 确定之后

                popWindow.dismiss();
                // The popup is dismissed before the request starts, and the purchase is sent only
                // when bean is still set.
                if (bean != null)
                    sure(popWindow);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消之后
                popWindow.dismiss();
            }
        });
    }

    private void sure(final PopupWindow popWindow) {
        // Records the exchange for this item; success shows a toast, posts REFRESH_USER so that
        // listeners can reload the user's points, and closes the screen.
        NetUtils.getInstance().actBuyLog(bean.getGoodsId(), "1", "0", DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                popWindow.dismiss();
                ToastUtil.showToast(getApplicationContext(), "兑换成功可在换购记录\u2fa5查看兑换码／下载");
                EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_USER));
                finish();

            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // Failure handling is the same as in loadDatas, so a rejected session during the
                // exchange also sends the user to login.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {
                    locatedRe.setVisibility(View.VISIBLE);
                }
            }
        }, String.class);
    }

    public void backgroundAlpha(float bgAlpha) {
        // alpha is applied to the whole activity window, from 0.0 (transparent) to 1.0 (opaque).
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in setViews; without it the bus would keep delivering events to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
