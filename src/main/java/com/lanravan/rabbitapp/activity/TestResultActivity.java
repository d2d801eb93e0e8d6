/*
 * Shows one test's result page: a web page whose URL is built from intent extras, a paged list of
 * top-level comments with an input box for posting one, a pop-up listing replies to a tapped
 * comment, a list of related tests that opens their detail screens, and a share menu. initData
 * reads testId, isValue, userID, uncode and title from the intent, then starts the comment and
 * related-test requests and loads the web view; by the time those responses arrive, the adapters
 * created in setViews must already exist. Top-level comments page through pageNum and replies
 * through page; closing the reply pop-up resets both to 1 and reloads the top-level comments.
 * Every failed request that returns code 2, 4 or 5 clears the stored user, posts a logout event
 * and moves to the login screen.
 */
package com.lanravan.rabbitapp.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import android.view.View;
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
import android.widget.ScrollView;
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
import com.lanravan.rabbitapp.adapter.FreeTestAdapter;
import com.lanravan.rabbitapp.adapter.TalkAdapter;
import com.lanravan.rabbitapp.adapter.TalkSecondAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.TalkBean;
import com.lanravan.rabbitapp.bean.TestBean;
import com.lanravan.rabbitapp.callback.OnItemClick;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.views.BottomPopupOption;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 测试结果详情
 */
public class TestResultActivity extends BaseActivity implements XRecyclerView.LoadingListener{
    /**
     * Each annotated field is filled in by ButterKnife.inject(this) in onCreate, through
     * TestResultActivity$$ViewInjector.
     */
    @InjectView(R.id.sendText)
    TextView sendText;
    @InjectView(R.id.sendLL)
    LinearLayout sendLL;
    @InjectView(R.id.re)
    RelativeLayout re;
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.finish)
    TextView finish;
    @InjectView(R.id.webview)
    WebView webview;
    @InjectView(R.id.writeRe)
    RelativeLayout writeRe;
    @InjectView(R.id.shareRe)
    RelativeLayout shareRe;
    @InjectView(R.id.other_ll)
    LinearLayout otherLl;
    @InjectView(R.id.recycler)
    RecyclerView recycler;
    @InjectView(R.id.likeLL)
    LinearLayout likeLL;
    @InjectView(R.id.talkNum)
    TextView talkNum;
    @InjectView(R.id.talkRecycler)
    XRecyclerView talkRecycler;
    @InjectView(R.id.talkLL)
    LinearLayout talkLL;
    @InjectView(R.id.scrollView)
    ScrollView scrollView;
    @InjectView(R.id.ll)
    LinearLayout ll;
    @InjectView(R.id.edittext)
    EditText edittext;
    /**
     * Adapter for the top-level comments. getTalkList clears it when it loads page 1 and appends
     * to it for later pages.
     */
    private TalkAdapter tlakAdapter;
    /**
     * Comes from the "testId" extra and is sent with every comment request and placed in both the
     * web URL and the share URL.
     */
    private String testId;
    private FreeTestAdapter freeTestAdapter;
    /**
     * Reply list inside the most recently opened pop-up. showTalkPop replaces it each time it
     * runs, so the reply callbacks always update the latest pop-up.
     */
    private XRecyclerView secoundRecyclverView;
    /**
     * Adapter for the reply list, also recreated by each showTalkPop call.
     */
    private TalkSecondAdapter talkSecondAdapter;
    /**
     * Page number for reply requests, starting at 1. It goes up on load-more, comes back down when
     * a request for a page above 1 fails, and is reset to 1 when the pop-up closes.
     */
    private int page=1;
    /**
     * Optional extra. When it is null, the URLs use the logged-in user's uuid instead.
     */
    private String userID;
    /**
     * initData overwrites the "" initial value with the extra, which may be null. That is why both
     * URL builders check for null.
     */
    private String uncode="";
    private String title;// 分享标题
    /**
     * Passed unchanged into every comment request and both URLs.
     */
    private String isValue;

    @Override
    public int getRootViewId() {
        return R.layout.activity_test_result;
    }

    @Override
    public void setViews() {
        // The comment list is set up first, then the related-test list. Both need the injected
        // views to be in place.
        initTalkRecyclerView();
        initLikeRecyclerView();
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).keyboardEnable(false).fitsSystemWindows(false).navigationBarColor(R.color.back).init();
    }
    /**
     * 评论列表
     */
    private void initTalkRecyclerView() {
        // A staggered grid with one vertical column lays the items out as a plain vertical list.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        manager.setOrientation(OrientationHelper.VERTICAL);
        talkRecycler.setLayoutManager(manager);
        // Pull-to-refresh is switched off and load-more is switched on, so reaching the end of the
        // list calls this activity's onLoadMore.
        talkRecycler.setPullRefreshEnabled(false);
        talkRecycler.setLoadingListener(this);
        talkRecycler.setLoadingMoreEnabled(true);
        talkRecycler.setRefreshProgressStyle(22);
        talkRecycler.setLoadingMoreProgressStyle(7);
        // The adapter starts with no data; getTalkList fills it.
        tlakAdapter = new TalkAdapter(this, null);
        talkRecycler.setAdapter(tlakAdapter);
        tlakAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position, Object obj, Object extra) {
                // The cast assumes TalkAdapter passes the tapped comment's TalkBean as obj.
                TalkBean bean= (TalkBean) obj;
                showTalkPop(bean);
            }
        });
    }
    private void initLikeRecyclerView() {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycler.setLayoutManager(manager);
        freeTestAdapter=new FreeTestAdapter(this,null);
        recycler.setAdapter(freeTestAdapter);
        freeTestAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final List data, final int position) {
                // The item's tab label decides which detail screen opens, each given the item's id
                // as "id". An item whose label matches none of the three opens nothing.
                TestBean.ChildBean entity = (TestBean.ChildBean) data.get(position);
                //跳转测试详情
                if (TextUtils.equals("免费测评",entity.getTabs())){
                    Intent intent = new Intent(getApplicationContext(), FreeTestDetailsActivity.class);
                    intent.putExtra("id",entity.getId());
                    startActivity(intent);
                }else if (TextUtils.equals("专业测评",entity.getTabs())) {
                    Intent intent = new Intent(getApplicationContext(), ZYTestDetailsActivity.class);
                    intent.putExtra("id",entity.getId());
                    startActivity(intent);
                }else if (TextUtils.equals("会员专享",entity.getTabs())) {
                    Intent intent = new Intent(getApplicationContext(), HYTestDetailsActivity.class);
                    intent.putExtra("id",entity.getId());
                    startActivity(intent);
                }
            }
        });
    }
    @Override
    public void initData() {
        // An extra that was not supplied comes back as null.
        testId = getIntent().getStringExtra("testId");
        isValue = getIntent().getStringExtra("isValue");
        userID=getIntent().getStringExtra("userID");
        uncode=getIntent().getStringExtra("uncode");
        title=getIntent().getStringExtra("title");
        // The requests are asynchronous, so the web view starts loading while the comment and
        // related-test responses are still pending.
        getTalkList(testId);
        getLikeData();
        initWebview();
    }
    private void initWebview() {
        // A null uncode becomes an empty value and a null userID falls back to the current user's
        // uuid. testId and isValue are appended as they are, so a null one becomes the text
        // "null". Example: uncode null, userID "u1", testId "7", isValue "1" gives
        // "…?type=1&uncode=&uuid=u1&id=7&isValue=1". The share URL is identical apart from type=0.
        String url="https://api.sample-host.example/home/testResultInfo"+"?"+"type=1"+"&"+"uncode="+((this.uncode==null)?"":this.uncode)+"&"
                +"uuid="+((this.userID==null)?MyApplication.getInstance().user.getUuid():this.userID)+"&"+"id="+testId+"&"
                +"isValue="+isValue;
        Log.e("测试结果详情H5:",url);
        // Setting a WebViewClient keeps page navigation inside this WebView. The SSL error
        // callback only defers to the default handling.
        webview.setWebViewClient(new WebViewClient() { // 设置侦听
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setDatabaseEnabled(true);
        // This call is overridden further down, where JavaScript is enabled, so the page ends up
        // running with JavaScript on.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves cached copies when they exist. The clearCache(true) call
        // just below empties the cache first, so the first load comes from the network.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webview.clearCache(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDefaultTextEncodingName("gb2312");
        webview.getSettings().setDomStorageEnabled(true);
        // setMixedContentMode only exists from API 21, hence the version check.
        if(Build.VERSION.SDK_INT >= 21){
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.loadUrl(url);
        // Returning true consumes the long press, which suppresses the WebView's default
        // long-press behaviour.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }
    /**
     * 点击评论展示
     */
    private void showTalkPop(final TalkBean bean) {
        // Builds a bottom pop-up for one comment: its author, time, text and reply count, a paged
        // reply list, and an input for replying to it.
        View inflate = View.inflate(getApplicationContext(), R.layout.talk_ll, null);
        ImageView closeImage=inflate.findViewById(R.id.closeImage);
        TextView name=inflate.findViewById(R.id.name);
        TextView time=inflate.findViewById(R.id.time);
        final EditText edit=inflate.findViewById(R.id.edit);
        TextView content=inflate.findViewById(R.id.content);
        TextView numComment=inflate.findViewById(R.id.numComment);
        TextView send=inflate.findViewById(R.id.sendText);
        final LinearLayout ll_other=inflate.findViewById(R.id.ll_other);
        // Stored in a field rather than a local so the getSecondTalkList callbacks can reach the
        // reply list.
        secoundRecyclverView = inflate.findViewById(R.id.recyclverView);
        SimpleDraweeView mMineHeadImg=inflate.findViewById(R.id.mMineHeadImg);
        //适配器
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
        manager.setOrientation(OrientationHelper.VERTICAL);
        secoundRecyclverView.setPullRefreshEnabled(false);
        secoundRecyclverView.setLoadingMoreEnabled(true);
        // Load-more raises page before fetching; if the request fails, getSecondTalkList lowers it
        // again.
        secoundRecyclverView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }
            @Override
            public void onLoadMore() {
                page++;
                getSecondTalkList(bean,ll_other);
            }
        });
        secoundRecyclverView.setLayoutManager(manager);
        talkSecondAdapter=new TalkSecondAdapter(this,null);
        secoundRecyclverView.setAdapter(talkSecondAdapter);
        name.setText(bean.getUserUname());
        time.setText(bean.getAddtime());
        content.setText(bean.getContent());
        // Shows the comment's reply count followed by a "replies" label.
        numComment.setText(bean.getCount()+"条回复");
        mMineHeadImg.setImageURI(bean.getUserFaces());
        // The pop-up spans the full width, wraps its height and is shown at the bottom of the
        // screen, anchored to re.
        final PopupWindow popWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.Animation_Bottom);
        popWindow.setOutsideTouchable(true);
        // Focusable so the pop-up's EditText can receive input. The background drawable set next
        // is what lets an outside touch dismiss it.
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.showAtLocation(re, Gravity.BOTTOM, 0, 0);
        // Dims the window to 25% alpha while the pop-up is open; onDismiss restores it to full.
        backgroundAlpha(0.25f);
        //设置popupwindow关闭监听，恢复亮度
        popWindow.setOnDismissListener( new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss() {
                // On close, both page counters go back to 1 and the top-level list is reloaded
                // from the start, so it reflects any replies just added.
                backgroundAlpha(1f);
                page=1;//接口的page
                pageNum=1;
                getTalkList(testId);
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        // The first reply fetch uses the current page, which is 1 on first use and after every
        // dismissal.
        getSecondTalkList(bean,ll_other);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty input is refused. Whitespace-only text is still sent, because
                // isEmpty checks length alone.
                if (!TextUtils.isEmpty(edit.getText().toString())){
                    sendMessage(bean,edit.getText().toString(),edit,ll_other,popWindow);
                }else {
                    ToastUtil.showToast(getApplicationContext(),"评论不能为空");
                }
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度.
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not of a single view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 二级评论列表
     */
    private void getSecondTalkList(TalkBean bean, final LinearLayout ll_other) {
        // Requests page `page` of replies to the bean's comment id, parsing the response as
        // TalkBean items.
        NetUtils.getInstance().getTestComment(isValue,page,bean.getCommentId(),testId,DateUtil.getCurrentTime(),new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel result) {
                List<TalkBean> list= (List<TalkBean>) result.getModelList();
                // With items: show the reply area, stop the loading indicators, clear the list
                // when on page 1, then append. A page of 10 or more items keeps load-more on, and
                // fewer turns it off; for example 10 items leaves it on, while 7 ends paging.
                if (list!=null&&list.size()>0){
                    ll_other.setVisibility(View.VISIBLE);
                    secoundRecyclverView.loadMoreComplete();
                    secoundRecyclverView.refreshComplete();
                    if (page==1){
                        talkSecondAdapter.clear();
                    }
                    talkSecondAdapter.append(list);
                    if (list!=null&&list.size()>=10){
                        secoundRecyclverView.setLoadingMoreEnabled(true);
                    }else {
                        if (pageNum==1&&list!=null&&list.size()==0){
                        }
                        secoundRecyclverView.setLoadingMoreEnabled(false);
                    }
                }else {
                    // A null or empty page ends paging. On page 1 it also hides the reply area,
                    // with INVISIBLE keeping the space it took up.
                    secoundRecyclverView.setLoadingMoreEnabled(false);
                    if (page==1){
                        ll_other.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onFail(String code, String msg, String Message) {
                // Rolls back the increment from load-more so the next attempt asks for the same
                // page.
                if (page>1){
                    page--;
                }
                secoundRecyclverView.loadMoreComplete();
                if (!TextUtils.isEmpty(Message)){
                    ToastUtil.showToast(getApplicationContext(),Message);
                }
                // Codes 2, 4 and 5 clear the push alias and the saved user, broadcast LOGIN_OUT,
                // close this screen and open the login screen.
                if (TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)){
                    //再次登录
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                }else {
                    if (TextUtils.equals("404",code)){
                        //暂无数据
                    }
                }
            }
        },TalkBean.class);
    }

    // 发送评论给指定某人
    private void sendMessage(final TalkBean bean, String msg, final EditText edit, final LinearLayout ll_other, final PopupWindow popWindow) {
        // Posts a reply under the bean's comment id. On success it clears the input, reloads the
        // replies and dismisses the pop-up. Dismissing triggers onDismiss, which reloads the
        // top-level comments from page 1.
        NetUtils.getInstance().sendTestTalk(isValue,bean.getCommentId(),testId,msg,DateUtil.getCurrentTime(),new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel result) {
                edit.setText("");
                getSecondTalkList(bean, ll_other);
                popWindow.dismiss();
                // Clears focus from the main comment box on the activity, not from the pop-up's
                // input.
                edittext.clearFocus();
            }
            @Override
            public void onFail(String code, String msg, String Message) {
                if (!TextUtils.isEmpty(Message)){
                    ToastUtil.showToast(getApplicationContext(),Message);
                }
                if (TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)){
                    //再次登录
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                }else {
                    if (TextUtils.equals("404",code)){
                        //暂无数据
                    }
                }
            }
        },TalkBean.class);
    }

    /**
     * 评论列表
     */
    private void getTalkList(String GLID) {
        // Requests page pageNum of comments, using "0" as the parent comment id. sendFirstMessage
        // posts new top-level comments with that same value.
        NetUtils.getInstance().getTestComment(isValue,pageNum,"0",GLID,DateUtil.getCurrentTime(),new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel result) {
                List<TalkBean> list= (List<TalkBean>) result.getModelList();
                if (list!=null&&list.size()>0){
                    // The number shown is the size of the page just received, not a total across
                    // pages.
                    talkNum.setText(list.size()+"评论");
                    talkLL.setVisibility(View.VISIBLE);
                    talkRecycler.loadMoreComplete();
                    talkRecycler.refreshComplete();
                    // Page 1 replaces the list, and later pages add to it. The 10-item rule
                    // decides whether load-more stays on, the same as for replies.
                    if (pageNum==1){
                        tlakAdapter.clear();//清除一级
                    }
                    tlakAdapter.append(list);
                    if (list!=null&&list.size()>=10){
                        talkRecycler.setLoadingMoreEnabled(true);
                    }else {
                        if (pageNum==1&&list!=null&&list.size()==0){
                        }
                        talkRecycler.setLoadingMoreEnabled(false);
                    }
                }else {
                    // An empty or null result ends paging, and on page 1 it hides the whole
                    // comment section with GONE.
                    talkRecycler.setLoadingMoreEnabled(false);
                    if (pageNum==1){
                        talkLL.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(String code, String msg, String Message) {
                // Undoes the increment from onLoadMore so the failed page is requested again next
                // time.
                if (pageNum>1){
                    pageNum--;
                }
                talkRecycler.loadMoreComplete();
                if (!TextUtils.isEmpty(Message)){
                    ToastUtil.showToast(getApplicationContext(),Message);
                }
                if (TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)){
                    //再次登录
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                }else {
                    if (TextUtils.equals("404",code)){
                        //暂无数据
                    }
                }
            }
        },TalkBean.class);
    }
    //测试相似匹配
    public void getLikeData() {
        // One unpaged request for the related tests, appended with appendAll. An empty or null
        // result hides the section.
        NetUtils.getInstance().getRecomlists( DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel result) {
                List<TestBean.ChildBean> list= (List<TestBean.ChildBean>) result.getModelList();
                if (list!=null&&list.size()>0){
                    likeLL.setVisibility(View.VISIBLE);
                    freeTestAdapter.appendAll(list);
                }else {
                    likeLL.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFail(String code, String msg, String Message) {
                if (!TextUtils.isEmpty(Message)){
                    ToastUtil.showToast(getApplicationContext(),Message);
                }
                if (TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)){
                    //再次登录
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                }else {
                    if (TextUtils.equals("404",code)){
                        //暂无数据
                    }
                }
            }
        },TestBean.ChildBean.class);
    }

    @OnClick({R.id.back_img, R.id.sendText, R.id.writeRe, R.id.shareRe,R.id.finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.writeRe:
                //为此测试写评论
                Intent intent=new Intent(getApplicationContext(),AppraiseActivity.class);
                intent.putExtra("testId",testId);
                startActivity(intent);
                break;
            case R.id.sendText:
                //评论
                if (!TextUtils.isEmpty(edittext.getText().toString())){
                    sendFirstMessage(edittext.getText().toString(),edittext);
                }else {
                    ToastUtil.showToast(getApplicationContext(), "评论不能为空");
                }
                break;
            case R.id.finish:
                finish();
                break;
            case R.id.shareRe:
                //分享好友
                showSharePop();
                break;
        }
    }
    /**
     * Shows a bottom menu where index 0 to 3 each share the result page to one platform and index
     * 4 cancels. The menu is dismissed after any choice.
     */
    private void showSharePop() {
        final BottomPopupOption pop = new BottomPopupOption(this);
        pop.showPopupWindow();
        pop.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int index) {
                UMImage image = new UMImage(getApplicationContext(), R.mipmap.logo);
                image.compressFormat = Bitmap.CompressFormat.PNG;
                // Same parameters as the web view URL, but with type=0.
                String url="https://api.sample-host.example/home/testResultInfo"+"?"+"type=0"+"&"+"uncode="+((uncode==null)?"":uncode)+"&"
                        +"uuid="+((userID==null)?MyApplication.getInstance().user.getUuid():userID)+"&"+"id="+testId+"&"
                        +"isValue="+isValue;
                UMWeb web1 = new UMWeb(url);
                Log.e("测试结果分享详情H5:","https://api.sample-host.example/home/testResultInfo"+"?id="+testId+"&"+"&"+"type=0"+"&"+"&"+"uuid="+MyApplication.getInstance().user.getUuid());
                switch (index) {
                    case 0://微信好友
                        // A missing title falls back to a default report title. The thumbnail is
                        // the app logo encoded as PNG.
                        web1.setTitle(title!=null?title:"测试报告");//标题
                        web1.setThumb(image);  //缩略图
                        web1.setDescription("测试答案，在这里发现更加精彩的自己。");//描述
                        new ShareAction(TestResultActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener)
                                .withMedia(web1)
                                .share();
                        break;
                    case 1://微信朋友圈
                        web1.setTitle(title!=null?title:"测试报告");//标题
                        web1.setThumb(image);  //缩略图
                        web1.setDescription("测试答案，在这里发现更加精彩的自己。");//描述
                        new ShareAction(TestResultActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener)
                                .withMedia(web1)
                                .share();
                        break;
                    case 2://QQ好友
                        // From Android 6 on, the QQ choice first asks for these permissions. The
                        // request is asynchronous, so the share goes ahead without waiting for the
                        // user's answer.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                            String[] mPermissionList = new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE};
                            ActivityCompat.requestPermissions(TestResultActivity.this, mPermissionList, 123);
                        }
                        web1.setTitle(title!=null?title:"测试报告");//标题
                        web1.setThumb(image);  //缩略图
                        web1.setDescription("测试答案，在这里发现更加精彩的自己。");//描述
                        new ShareAction(TestResultActivity.this).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener)
                                .withMedia(web1)
                                .share();
                        break;
                    case 3://微博
                        web1.setTitle(title!=null?title:"测试报告");//标题
                        web1.setThumb(image);  //缩略图
                        web1.setDescription("测试答案，在这里发现更加精彩的自己。");//描述
                        new ShareAction(TestResultActivity.this).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener)
                                .withMedia(web1)
                                .share();
                        break;
                    case 4://取消
                        pop.dismiss();
                        break;
                }
                pop.dismiss();
            }
        });
    }
    /**
     * Shared by every share action. Only failure and cancellation give the user feedback, as long
     * toasts; start and success do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }
        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The toast includes the throwable's message after the failure text.
            Toast.makeText(getApplicationContext(),"分享失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }
        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(),"分享取消",Toast.LENGTH_LONG).show();
        }
    };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so the share SDK can finish its callbacks after
        // returning from the other app.
        UMShareAPI.get(getApplicationContext()).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields once super.onCreate has run. Every method that touches those
        // views depends on this.
        ButterKnife.inject(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Keeps the analytics session paired with this screen's resume and pause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Pull-to-refresh is disabled on talkRecycler, so this is left empty.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Moves on to the next top-level page; getTalkList moves back if that request fails.
        pageNum++;
        getTalkList(testId);
    }

    /**
     * Posts a top-level comment with "0" as the parent id. On success it clears the input, reloads
     * the list from page 1 and hides the soft keyboard.
     */
    private void sendFirstMessage(String msg, final EditText edit) {
        NetUtils.getInstance().sendTestTalk(isValue,"0",testId,msg,DateUtil.getCurrentTime(),new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel result) {
                edit.setText("");
                pageNum=1;//接口的page
                getTalkList(testId);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            @Override
            public void onFail(String code, String msg, String Message) {
                if (!TextUtils.isEmpty(Message)){
                    ToastUtil.showToast(getApplicationContext(),Message);
                }
                if (TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)){
                    //再次登录
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                }else {
                    if (TextUtils.equals("404",code)){
                        //暂无数据
                    }
                }
            }
        },TalkBean.class);
    }
}
