/*
 * Shows one guide's detail screen for the id passed in the intent extra "GLID". getData fetches
 * the guide, styles the bottom bar, reloads page 1 of the comments and loads the guide page into a
 * WebView in the list header. Top-level comments page through xrecyclerview with pageNum, while a
 * popup for one comment pages its replies with the separate page field and a second list. Agree
 * and collect run getData again on success, so the whole screen is redrawn from server state. Each
 * NetUtils failure with code "2", "4" or "5" clears the saved user and opens LoginActivity.
 */
package com.lanravan.rabbitapp.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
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
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.adapter.NumAdapter;
import com.lanravan.rabbitapp.adapter.TalkAdapter;
import com.lanravan.rabbitapp.adapter.TalkSecondAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.HomeBean;
import com.lanravan.rabbitapp.bean.JJBean;
import com.lanravan.rabbitapp.bean.NumBean;
import com.lanravan.rabbitapp.bean.TalkBean;
import com.lanravan.rabbitapp.callback.OnItemClick;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.SoftKeyBoardListener;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.views.BottomPopupOption;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 攻略详情
 */

public class GLDetialPageActivity extends BaseActivity implements XRecyclerView.LoadingListener{

    /**
     * The fields below are filled by ButterKnife.inject in onCreate and stay null until then;
     * onViewClicked handles clicks on back_img, writeRe, rtText, talkBottomNum, collect, share,
     * dsImage and sendText.
     */
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.writeRe)
    RelativeLayout writeRe;
    @InjectView(R.id.ll)
    LinearLayout ll;
    @InjectView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @InjectView(R.id.rtText)
    TextView rtText;
    @InjectView(R.id.talkBottomNum)
    TextView talkBottomNum;
    @InjectView(R.id.collect)
    TextView collect;
    @InjectView(R.id.share)
    TextView share;
    @InjectView(R.id.dsImage)
    ImageView dsImage;
    @InjectView(R.id.editLL)
    LinearLayout editLL;
    @InjectView(R.id.editFirst)
    EditText editFirst;
    @InjectView(R.id.sendText)
    TextView sendText;
    @InjectView(R.id.sendLL)
    LinearLayout sendLL;
    @InjectView(R.id.re)
    LinearLayout re;
    /**
     * Page of the reply list in the comment popup, kept apart from pageNum, which pages the
     * top-level list; load-more in the popup raises it, a failed fetch lowers it again and
     * dismissing the popup resets it to 1.
     */
    private int page = 1;//页码
    /**
     * Guide id, read again from the intent on each getData call and used by every request, the
     * share link and the list loads.
     */
    private String GLID;
    /**
     * Latest guide details from getData; the share texts and the web page address come from it,
     * and it stays null until the first successful fetch.
     */
    private HomeBean.StrategyDataBean bean;
    private WebView webview;
    /**
     * Share result callback given to every ShareAction; only error and cancel show a toast, while
     * start and success do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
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
    private LinearLayout scroolLl;
    /**
     * Comment count in the list header, kept in step with talkBottomNum by getData and
     * sendFirstMessage.
     */
    private TextView talkNum;
    /**
     * Reward amount sent by actRewardIntegral: it starts at "0", is set to the first preset when
     * the reward popup opens, and changes when a preset is tapped or an amount is typed.
     */
    private String numStr = "0";
    /**
     * The reply list and its adapter belong to the most recently opened comment popup; each
     * showTalkPop replaces both, and getSecondTalkList writes into whatever they hold when its
     * response arrives.
     */
    private XRecyclerView secoundRecyclverView;
    private TalkSecondAdapter talkSecondAdapter;
    /**
     * Last page of top-level comments returned by getTalkList.
     */
    private List<TalkBean> modelList;

    @Override
    public int getRootViewId() {
        return R.layout.activity_gl_page;
    }

    @Override
    public void setViews() {
        // The comment list and its header are set up first because getData later writes into the
        // header's talkNum and webview.
        initTalkRecyclerView();
        //监听键盘的显示与隐藏
        SoftKeyBoardListener.setListener(GLDetialPageActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int i) {
                //软键盘显示
                Log.e("ChatFragment", "键盘显示 " + "高度" + i);
                // While the keyboard is up, the agree button and the input row give way to the
                // send row; keyBoardHide restores them.
                rtText.setVisibility(View.GONE);
                editLL.setVisibility(View.GONE);
                sendLL.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int i) {
                //软键盘隐藏
                Log.e("ChatFragment", "键盘隐藏 " + " 高度" + i);
                rtText.setVisibility(View.VISIBLE);
                editLL.setVisibility(View.VISIBLE);
                sendLL.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(false)
                .fitsSystemWindows(false)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    private void initTalkRecyclerView() {
        // One span in a vertical staggered grid lays the items out as a plain single-column list.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        xrecyclerview.setLayoutManager(mLayoutManager);
        xrecyclerview.setPullRefreshEnabled(true);
        xrecyclerview.setLoadingListener(this);
        xrecyclerview.setLoadingMoreEnabled(true);
        xrecyclerview.setRefreshProgressStyle(22);
        xrecyclerview.setLoadingMoreProgressStyle(7);
        xrecyclerview.setHasFixedSize(true);
        xrecyclerview.setNestedScrollingEnabled(false);
        // The adapter starts with no data; getTalkList fills it page by page.
        tlakAdapter = new TalkAdapter(this, null);
        xrecyclerview.setAdapter(tlakAdapter);
        // Tapping a comment opens its reply popup for a logged-in user and the login screen
        // otherwise.
        tlakAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position, Object o, Object list) {
                //回复对话
                if (MyApplication.getInstance().isLogin()) {
                    TalkBean bean = (TalkBean) o;
                    showTalkPop(bean);
                } else {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        });
        // Added after the adapter is set so the header sits above the comments; it holds the
        // WebView and the talkNum counter.
        initHeadView();
    }


    //添加头部布局
    private void initHeadView() {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_gl_head, null);
        xrecyclerview.addHeaderView(view);
        webview = view.findViewById(R.id.webview);
        scroolLl = view.findViewById(R.id.scroolLl);
        talkNum = view.findViewById(R.id.talkNum);
    }

    @Override
    public void initData() {

    }

    /**
     * Runs on every onResume and after each successful agree or collect, so each of these fetches
     * the guide again, redraws the bar, restarts the comment list at page 1 and reloads the web
     * page.
     */
    public void getData() {
        GLID = getIntent().getStringExtra("GLID");
        NetUtils.getInstance().getStrategy(GLID, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String resulteCode, String msg, ResultModel resultModel) {
                bean = (HomeBean.StrategyDataBean) resultModel.getModel();
                if (bean != null) {
                    // talkBottomNum holds the bare count, which sendFirstMessage later parses as
                    // an integer to add one; talkNum shows the same count with a suffix.
                    talkBottomNum.setText(bean.getCommentNums());
                   talkNum.setText(bean.getCommentNums()+"条评论");
                    rtText.setText("认同 " + bean.getZanNums());
                    //初始化收藏的样式数据
                    if (TextUtils.equals(bean.getIsCollection(), "1")) {
                        //已经收藏
                        Drawable dra = getResources().getDrawable(R.mipmap.gl_collected);
                        // setCompoundDrawables draws a drawable only within its bounds, so each
                        // icon gets its intrinsic size first. isCollection and isZan equal to "1"
                        // pick the filled icon and highlighted style; any other value, null
                        // included, picks the plain ones.
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        collect.setCompoundDrawables(null, dra, null, null);
                    } else {
                        //未收藏
                        Drawable dra = getResources().getDrawable(R.mipmap.collect);
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        collect.setCompoundDrawables(null, dra, null, null);
                    }
                    //初始化认同数据样式
                    if (TextUtils.equals(bean.getIsZan(), "1")) {
                        rtText.setBackgroundResource(R.drawable.corner57);
                        rtText.setTextColor(getResources().getColor(R.color.app_color));
                        //认同成功
                        Drawable dra = getResources().getDrawable(R.mipmap.gl_zan);
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        rtText.setCompoundDrawables(dra, null, null, null);
                    } else {
                        //未认同
                        rtText.setBackgroundResource(R.drawable.corner58);
                        rtText.setTextColor(getResources().getColor(R.color.colorgrytext));
                        Drawable dra = getResources().getDrawable(R.mipmap.zan);
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        rtText.setCompoundDrawables(dra, null, null, null);
                    }
                    // This reloads the comment list from page 1.
                    pageNum = 1;
                    getTalkList(GLID);
                    initWebview(bean);
                }

            }

            @Override
            public void onFail(String resulteCode, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // These three codes clear the push alias and the saved user, post LOGIN_OUT, close
                // this screen and open the login page; only this handler also finishes the
                // activity, the others leave it open behind LoginActivity.
                if (TextUtils.equals("2", resulteCode) || TextUtils.equals("4", resulteCode) || TextUtils.equals("5", resulteCode)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", resulteCode)) {

                }
            }
        }, HomeBean.StrategyDataBean.class);
    }

    //显示webview
    private void initWebview(HomeBean.StrategyDataBean bean) {
        // The page address carries the id from the fetched bean with type 1; the share link built
        // in showSharePop uses GLID with type 0.
        String shopUrl = "https://api.appserver.example/home/strategyInfo?id=" + bean.getId() + "&&type=1";
        Log.e("攻略详情H5:", shopUrl);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView webView,
                                           SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });
        // These settings are applied on every load: JavaScript stays off (set here and again
        // below), file access is off, nothing is cached, and the cache is cleared before loading.
        WebSettings webSettings = webview.getSettings();
        webSettings.setSavePassword(false);
        //设置webview推荐使用的窗口
        webSettings.setUseWideViewPort(true);
        //设置webview加载的页面的模式
        webSettings.setLoadWithOverviewMode(true);
        //开启数据库
        webSettings.setDatabaseEnabled(true);
        // 关闭javascript
        webSettings.setJavaScriptEnabled(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setBuiltInZoomControls(false);
        // 设置地理定位数据库路径
        String appCachePath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(appCachePath);
        // 开启application cache
        webSettings.setAppCacheEnabled(true);
        // 地理定位
        webSettings.setGeolocationEnabled(true);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置脚本是否允许自动打开弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //屏蔽长按网页
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so the WebView's own long-press
                // handling, such as text selection, never starts.
                return true;
            }
        });
        //清除缓存
        webview.clearCache(true);
        webview.getSettings().setJavaScriptEnabled(false);
        // Pages that declare no charset are decoded as gb2312.
        webview.getSettings().setDefaultTextEncodingName("gb2312");
        webview.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.loadUrl(shopUrl);
    }

    //显示对话框
    private void showTalkPop(TalkBean bean) {
        // Builds the reply popup for one top-level comment: the header fields come from bean,
        // replies load into a fresh list paged by page, and send posts a reply under bean's
        // comment id.
        View layout = View.inflate(getApplicationContext(), R.layout.talk_ll, null);
        ImageView closeImage = (ImageView) layout.findViewById(R.id.closeImage);
        TextView name = (TextView) layout.findViewById(R.id.name);
        TextView time = (TextView) layout.findViewById(R.id.time);
        EditText edit = (EditText) layout.findViewById(R.id.edit);
        TextView content = (TextView) layout.findViewById(R.id.content);
        TextView numComment = (TextView) layout.findViewById(R.id.numComment);
        TextView send = (TextView) layout.findViewById(R.id.sendText);
        LinearLayout ll_other = layout.findViewById(R.id.ll_other);
        secoundRecyclverView = layout.findViewById(R.id.recyclverView);
        SimpleDraweeView mMineHeadImg = layout.findViewById(R.id.mMineHeadImg);
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        secoundRecyclverView.setPullRefreshEnabled(false);
        secoundRecyclverView.setLoadingMoreEnabled(true);
        // Load-more raises page and fetches the next page of replies for this comment; a failed
        // fetch steps page back.
        secoundRecyclverView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                page++;
                getSecondTalkList(bean, ll_other);
            }
        });
        secoundRecyclverView.setLayoutManager(mLayoutManager);
        talkSecondAdapter = new TalkSecondAdapter(this, null);
        secoundRecyclverView.setAdapter(talkSecondAdapter);
        name.setText(bean.getUserUname());
        time.setText(bean.getAddtime());
        content.setText(bean.getContent());
        numComment.setText(bean.getCount() + "条回复");
        mMineHeadImg.setImageURI(bean.getUserFaces());
        // Focusable with a background drawable so that outside touches and back close it; it is
        // anchored to re at the bottom while the window behind it is dimmed to 0.25.
        PopupWindow popWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.Animation_Bottom);
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.showAtLocation(re, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.25f);
        // Closing undoes the dim, resets both page counters to 1 and reloads the top-level
        // comments, so the list reflects any replies sent meanwhile.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                page = 1;
                pageNum = 1;
                getTalkList(GLID);
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        // Loads replies at the current page, which is 1 at first use and after every dismiss.
        getSecondTalkList(bean, ll_other);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text only shows a toast; otherwise the reply is sent along with this
                // popup's views so they can be cleared and closed on success.
                if (!TextUtils.isEmpty(edit.getText().toString())) {
                    sendMessage(bean, edit.getText().toString(), edit, ll_other, popWindow);
                } else {
                    ToastUtil.showToast(getApplicationContext(), "评论不能为空");
                }
            }
        });
    }

    //设置屏幕的透明度
    public void backgroundAlpha(float bgAlpha) {
        // Window alpha applies to the whole activity window: 0.25 or 0.2 dims it behind a popup
        // and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    //获取二级评论列表
    private void getSecondTalkList(TalkBean bean, LinearLayout ll_other) {
        // Fetches one page of replies for bean's comment, with page as the page number.
        NetUtils.getInstance().getStrategyComment(page, bean.getCommentId(), GLID, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String resulteCode, String msg, ResultModel resultModel) {
                List<TalkBean> modelList = resultModel.getModelList();
                // A null or empty result turns off load-more; on page 1 it also hides ll_other.
                // INVISIBLE keeps its space in the layout.
                if (modelList != null && modelList.size() > 0) {
                    ll_other.setVisibility(View.VISIBLE);
                    secoundRecyclverView.loadMoreComplete();
                    secoundRecyclverView.refreshComplete();
                    // Page 1 replaces the list and later pages append. A page of 10 or more items
                    // keeps load-more on, so 10 replies allow another request while 7 end the
                    // paging.
                    if (page == 1) {
                        talkSecondAdapter.clear();
                    }
                    talkSecondAdapter.append(modelList);
                    if (modelList != null && modelList.size() >= 10) {
                        secoundRecyclverView.setLoadingMoreEnabled(true);
                    } else {
                        if (pageNum == 1 && modelList != null && modelList.size() == 0) {
                        }
                        secoundRecyclverView.setLoadingMoreEnabled(false);
                    }
                } else {
                    secoundRecyclverView.setLoadingMoreEnabled(false);
                    if (page == 1) {
                        ll_other.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onFail(String resulteCode, String info, String msg) {
                // Stepping a failed page back means the next load-more asks for the same page
                // again: a failed page 3 leaves page at 2, and the retry requests 3.
                if (page > 1) {
                    page--;
                }
                secoundRecyclverView.loadMoreComplete();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", resulteCode) || TextUtils.equals("4", resulteCode) || TextUtils.equals("5", resulteCode)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", resulteCode)) {

                }
            }
        }, TalkBean.class);
    }

    @OnClick({R.id.back_img, R.id.writeRe, R.id.rtText, R.id.talkBottomNum, R.id.collect, R.id.share, R.id.dsImage, R.id.sendText})
    public void onViewClicked(View view) {
        // Dispatches every bound click by view id; writeRe, talkBottomNum, dsImage and sendText
        // require login, while back, agree, collect and share do no login check here.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.writeRe:
                if (MyApplication.getInstance().isLogin()) {
                    Intent intent = new Intent(getApplicationContext(), GLPulishActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                break;
            case R.id.rtText:
                //去认同
                glZan();
                break;
            case R.id.talkBottomNum:
                if (MyApplication.getInstance().isLogin()) {
                    // Shows the send row at once, the same swap keyBoardShow makes, so the input
                    // is reachable before the keyboard appears.
                    rtText.setVisibility(View.GONE);
                    editLL.setVisibility(View.GONE);
                    sendLL.setVisibility(View.VISIBLE);
                } else {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                break;
            case R.id.collect:
                //去收藏
                collectGl();
                break;
            case R.id.share:
                //分享
                showSharePop();
                break;
            case R.id.dsImage:
                //打赏
                if (MyApplication.getInstance().isLogin()) {
                    showPop();
                } else {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                break;
            case R.id.sendText:
                if (MyApplication.getInstance().isLogin()) {
                    //话题一级评论
                    if (!TextUtils.isEmpty(editFirst.getText().toString())) {
                        sendFirstMessage(editFirst.getText().toString(), editFirst);
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "评论不能为空");
                    }
                } else {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                break;
        }
    }

    //显示分享的对话框
    private void showSharePop() {
        // Share sheet: ids 0 to 3 pick the platform and 4 cancels; every choice ends with
        // pop.dismiss.
        BottomPopupOption pop = new BottomPopupOption(this);
        pop.showPopupWindow();
        pop.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int id) {
                // Every platform gets the same link with GLID and type 0, the app logo as a PNG
                // thumbnail, and bean's title and content as text, so bean must already have been
                // loaded by getData.
                UMImage image = new UMImage(getApplicationContext(), R.mipmap.logo);
                image.compressFormat = Bitmap.CompressFormat.PNG;
                UMWeb web = new UMWeb("https://api.appserver.example/home/strategyInfo?id=" + GLID + "&&type=0");
                switch (id) {
                    case 0:
                        //微信
                        web.setTitle(bean.getTitle());
                        web.setThumb(image);
                        web.setDescription(bean.getContent());
                        new ShareAction(GLDetialPageActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).withMedia(web).share();
                        break;
                    case 1:
                        //微信朋友圈
                        web.setTitle(bean.getTitle());
                        web.setThumb(image);
                        web.setDescription(bean.getContent());
                        new ShareAction(GLDetialPageActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).withMedia(web).share();
                        break;
                    case 2:
                        //QQ
                        //适配安卓6.0的版本注册权限
                        if (Build.VERSION.SDK_INT >= 23) {
                            String mPermissionList[] = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};
                            // The permissions are requested and the share goes ahead in the same
                            // call, without waiting for the grant result.
                            ActivityCompat.requestPermissions(GLDetialPageActivity.this, mPermissionList, 123);
                        }
                        web.setTitle(bean.getTitle());
                        web.setThumb(image);
                        web.setDescription(bean.getContent());
                        new ShareAction(GLDetialPageActivity.this).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).withMedia(web).share();
                        break;
                    case 3:
                        //新浪微博
                        web.setTitle(bean.getTitle());//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(bean.getContent());//描述
                        new ShareAction(GLDetialPageActivity.this).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).withMedia(web).share();
                        break;
                    case 4:
                        pop.dismiss();
                        break;
                }
                pop.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can finish platform shares and report to
        // shareListener.
        UMShareAPI.get(getApplicationContext()).onActivityResult(requestCode, resultCode, data);
    }

    //显示打赏对话框
    private void showPop() {

        // Builds the centred reward popup: it shows the user's integral, lists the preset amounts
        // from the user's strategyRewardArr with the first selected, and sends the chosen or typed
        // amount through actRewardIntegral.
        View layout = View.inflate(getApplicationContext(), R.layout.gl_ds, null);
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
        TextView yes = (TextView) layout.findViewById(R.id.yes);
        EditText num = (EditText) layout.findViewById(R.id.num);
        TextView myNum = (TextView) layout.findViewById(R.id.myNum);
        myNum.setText(MyApplication.getInstance().user.getIntegral());
        ImageView close = (ImageView) layout.findViewById(R.id.close);
        PopupWindow popWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.Animation_Center);
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.showAtLocation(ll, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.2f);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去打赏
                actRewardIntegral(popWindow, num);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        mLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        NumAdapter mAdapter = new NumAdapter(this, null);
        recyclerView.setAdapter(mAdapter);
        List<String> strategyRewardArr = MyApplication.getInstance().user.getStrategyRewardArr();
        // With no presets only a toast appears, and numStr keeps the value it already had, e.g.
        // "0" on first use.
        if (strategyRewardArr != null && strategyRewardArr.size() > 0) {
            List<NumBean> list = new ArrayList<>();
            for (int i = 0; i < strategyRewardArr.size(); i++) {
                NumBean rewardsBean = new NumBean();
                rewardsBean.setNum(strategyRewardArr.get(i));
                if (i == 0) {
                    rewardsBean.setSelect(true);
                    //设置默认选中的数据
                    numStr = rewardsBean.getNum();
                } else {
                    rewardsBean.setSelect(false);
                }
                list.add(rewardsBean);
            }
            mAdapter.appendAll(list);
        } else {
            ToastUtil.showToast(getApplicationContext(), "请联系客服添加打赏金额设置");
        }


        // Single selection: clears every item's flag, marks the tapped one, records its amount in
        // numStr and redraws the list.
        mAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                List<NumBean> list = data;
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                list.get(position).setSelect(true);
                numStr = list.get(position).getNum();
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Adapter of top-level comments, created in initTalkRecyclerView; page 1 results replace its
     * contents and later pages append.
     */
    private TalkAdapter tlakAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and click handlers through
        // GLDetialPageActivity$$ViewInjector once the base class's onCreate has run.
        ButterKnife.inject(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloading on each resume refreshes counts and styles after returning from login,
        // publishing or sharing.
        getData();

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1; onLoadMore advances pageNum, and getTalkList steps
        // it back if that page fails.
        pageNum = 1;
        getTalkList(GLID);
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        getTalkList(GLID);
    }

    private void sendFirstMessage(String content, EditText edit) {
        // Passes "0" in the slot where sendMessage passes the parent comment id, which posts a
        // top-level comment.
        NetUtils.getInstance().sendGLTalk("0", GLID, content, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String resulteCode, String msg, ResultModel resultModel) {
                edit.setText("");
                pageNum = 1;
                // Raises both counters locally from the current talkBottomNum text, so "12"
                // becomes "13" and "13条评论"; the text must be a plain integer or parseInt throws.
                // Afterwards it reloads page 1 and hides the keyboard, which lets keyBoardHide
                // restore the bottom bar.
                talkNum.setText(Integer.parseInt(talkBottomNum.getText().toString().trim()) + 1 + "条评论");
                talkBottomNum.setText(Integer.parseInt(talkBottomNum.getText().toString().trim()) + 1 + "");
                getTalkList(GLID);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

            }

            @Override
            public void onFail(String resulteCode, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", resulteCode) || TextUtils.equals("4", resulteCode) || TextUtils.equals("5", resulteCode)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", resulteCode)) {

                }
            }
        }, TalkBean.class);
    }

    //给回复评论
    private void sendMessage(TalkBean bean, String content, EditText edit, LinearLayout ll_other, PopupWindow popWindow) {
        // Posts a reply under bean's comment id; on success it clears the box, reloads the replies
        // and closes the popup, whose dismiss handler then reloads the top-level list.
        NetUtils.getInstance().sendGLTalk(bean.getCommentId(), GLID, content, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String resulteCode, String msg, ResultModel resultModel) {
                edit.setText("");
                pageNum = 1;
                getSecondTalkList(bean, ll_other);
                popWindow.dismiss();

            }

            @Override
            public void onFail(String resulteCode, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", resulteCode) || TextUtils.equals("4", resulteCode) || TextUtils.equals("5", resulteCode)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", resulteCode)) {

                }
            }
        }, TalkBean.class);
    }

    //评论列表
    private void getTalkList(String GLID) {
        // Top-level comments pass "0" where replies pass a comment id; pageNum selects the page,
        // and the same 10-item rule as the reply list decides whether load-more stays on.
        NetUtils.getInstance().getStrategyComment(pageNum, "0", GLID, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String resulteCode, String msg, ResultModel resultModel) {
                modelList = resultModel.getModelList();
                if (modelList != null && modelList.size() > 0) {
                    xrecyclerview.loadMoreComplete();
                    xrecyclerview.refreshComplete();
                    if (pageNum == 1) {
                        tlakAdapter.clear();
                    }
                    tlakAdapter.append(modelList);
                    if (modelList != null && modelList.size() >= 10) {
                        xrecyclerview.setLoadingMoreEnabled(true);
                    } else {
                        if (pageNum == 1 && modelList != null && modelList.size() == 0) {
                        }
                        xrecyclerview.setLoadingMoreEnabled(false);
                    }

                } else {
                    // A null or empty page only turns off load-more; the items already shown stay.
                    xrecyclerview.setLoadingMoreEnabled(false);
                }

            }

            @Override
            public void onFail(String resulteCode, String info, String msg) {
                // A failed load-more steps pageNum back so the next attempt asks for the same
                // page.
                if (pageNum > 1) {
                    pageNum--;
                }
                xrecyclerview.loadMoreComplete();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", resulteCode) || TextUtils.equals("4", resulteCode) || TextUtils.equals("5", resulteCode)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", resulteCode)) {

                }
            }
        }, TalkBean.class);
    }

    //去认同攻略
    private void glZan() {
        // Sends the agree request; on success getData reads isZan and the count again to restyle
        // rtText, instead of changing it locally.
        NetUtils.getInstance().glZan(GLID, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String resulteCode, String msg, ResultModel resultModel) {
                getData();
            }

            @Override
            public void onFail(String resulteCode, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", resulteCode) || TextUtils.equals("4", resulteCode) || TextUtils.equals("5", resulteCode)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", resulteCode)) {

                }
            }
        }, TalkBean.class);
    }

    //去收藏攻略
    private void collectGl() {
        // On success getData reads isCollection again to swap the collect icon.
        NetUtils.getInstance().collect(GLID, "3", DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String resulteCode, String msg, ResultModel resultModel) {
                getData();
            }

            @Override
            public void onFail(String resulteCode, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", resulteCode) || TextUtils.equals("4", resulteCode) || TextUtils.equals("5", resulteCode)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", resulteCode)) {

                }
            }
        }, TalkBean.class);
    }

    //攻略打赏
    private void actRewardIntegral(PopupWindow popWindow, EditText num) {
        // A typed amount wins over the selected preset and also overwrites numStr: with preset
        // "10" selected and "25" typed, "25" is sent.
        if (!TextUtils.isEmpty(num.getText().toString())) {
            numStr = num.getText().toString();
        }

        NetUtils.getInstance().actRewardIntegral(GLID, numStr, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String resulteCode, String msg, ResultModel resultModel) {
                // Only success closes the popup; on failure it stays open so the amount can be
                // changed and sent again.
                popWindow.dismiss();
                ToastUtil.showToast(getApplicationContext(), "打赏成功");
                EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_USER));
            }

            @Override
            public void onFail(String resulteCode, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", resulteCode) || TextUtils.equals("4", resulteCode) || TextUtils.equals("5", resulteCode)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, JJBean.class);
    }
}
