/*
 * Shows a paged, pull-to-refresh list of strategy entries and lets the user open, share or like
 * each one. Pages are fetched by loadDatas through NetUtils.getStrategyList, driven by the
 * inherited pageNum counter. onRefresh resets that counter to 1 and onLoadMore advances it;
 * loadDatas reads it to decide between replacing and appending adapter content. A reload of page
 * one is triggered by onResume, pull-to-refresh, the refresh button and a successful like. Failure
 * codes 2, 4 and 5 from either request clear the saved user and open LoginActivity.
 */
package com.lanravan.rabbitapp.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.adapter.HomeGLAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.HomeBean;
import com.lanravan.rabbitapp.bean.TalkBean;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GLListActivity extends BaseActivity implements XRecyclerView.LoadingListener {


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
    @InjectView(R.id.next_back_tv)
    TextView nextBackTv;
    @InjectView(R.id.next_img)
    ImageView nextImg;
    @InjectView(R.id.searh_next_img)
    ImageView searhNextImg;
    @InjectView(R.id.view)
    View view;
    @InjectView(R.id.head_view_re)
    RelativeLayout headViewRe;
    @InjectView(R.id.head_view)
    LinearLayout headView;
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
    @InjectView(R.id.xrecyclerview)
    XRecyclerView mRecyclerview;


    /**
     * Holds the list rows. It is created empty in initXRecyclerView and then cleared or appended
     * to by loadDatas.
     */
    private HomeGLAdapter homeGLAdapter;


    @Override
    public int getRootViewId() {
        return R.layout.activity_gllist;
    }

    @Override
    public void setViews() {
        // The placeholder stays hidden until a first-page load returns nothing or fails.
        locatedRe.setVisibility(View.GONE);
        // Paired with the unregister call in onDestroy so the bus drops this activity when it is
        // destroyed.
        EventBus.getDefault().register(this);
        setTitleTv("攻略");
        setBottomViewVisity(View.GONE);
        initXRecyclerView();
        // Sets the default image for an empty list. onFail swaps it for a network-error image.
        homeNoSuccessImage.setBackgroundResource(R.mipmap.empte_message);
    }

    private void initXRecyclerView() {

        homeGLAdapter = new HomeGLAdapter(this, null);
        mRecyclerview.setAdapter(homeGLAdapter);
        //瀑布流布局
        StaggeredGridLayoutManager staggeredGridManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        //瀑布流布局的摆放方向
        staggeredGridManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        //设置刷新进度条的样式
        mRecyclerview.setRefreshProgressStyle(22);
        //上拉产生进度条的样式
        mRecyclerview.setLoadingMoreProgressStyle(7);
        mRecyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(staggeredGridManager);
        //设置刷新和更多的监听
        mRecyclerview.setLoadingListener(this);
        //设置初始是否可以加载更多
        mRecyclerview.setLoadingMoreEnabled(false);
        //设置初始是否可以下拉刷新
        mRecyclerview.setPullRefreshEnabled(true);

        homeGLAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {

                // The adapter's list holds StrategyDataBean items, so the tapped row's id can be
                // passed to the detail screen under the "GLID" extra.
                HomeBean.StrategyDataBean bean = (HomeBean.StrategyDataBean) data.get(position);
                Intent intent = new Intent(getApplicationContext(),GLDetialPageActivity.class);
                intent.putExtra("GLID",bean.getId());
                startActivity(intent);

            }
        });

        homeGLAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position, Object obj, Object obj2) {

                HomeBean.StrategyDataBean strategyDataBean = (HomeBean.StrategyDataBean) obj;
                // Here position carries the action code rather than a row index: 0 means share and
                // 1 means like, and any other value is ignored.
                switch (position) {

                    //分享
                    case 0:
                        showSharePop(strategyDataBean);
                        break;

                    //点赞
                    case 1:
                        glZan(strategyDataBean);
                        break;
                }

            }
        });

    }

    /**
     * 分享弹窗
     * @param bean
     */
    private void showSharePop(final HomeBean.StrategyDataBean bean) {
        final BottomPopupOption pop = new BottomPopupOption(this);
        pop.showPopupWindow();
        pop.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int tag) {

                // Every tag builds the PNG logo thumbnail and a web link ending in the entry's id.
                // Tags 0 to 3 then differ only in the target platform.
                UMImage image = new UMImage(GLListActivity.this.getApplication(), R.mipmap.logo);//资源文件
                image.compressFormat = Bitmap.CompressFormat.PNG;
                UMWeb web = new UMWeb("https://api.strategy-share.example/home/strategyInfo?id=" + bean.getId());
                switch (tag) {

                    // 微信
                    case 0:

                        web.setTitle(bean.getTitle());
                        web.setThumb(image);
                        web.setDescription(bean.getContent());
                        new ShareAction(GLListActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener)
                                .withMedia(web)
                                .share();
                        break;

                    // 朋友圈
                    case 1:
                        web.setTitle(bean.getTitle());
                        web.setThumb(image);
                        web.setDescription(bean.getContent());
                        new ShareAction(GLListActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener)
                                .withMedia(web)
                                .share();
                        break;

                    // QQ
                    case 2:
                        // On API 23 and above, the permission request with code 123 is sent, but
                        // the share continues at once without waiting for the user's answer.
                        if (Build.VERSION.SDK_INT >= 23) {
                            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};
                            ActivityCompat.requestPermissions(GLListActivity.this, mPermissionList, 123);
                        }

                        web.setTitle(bean.getTitle());
                        web.setThumb(image);
                        web.setDescription(bean.getContent());
                        new ShareAction(GLListActivity.this).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener)
                                .withMedia(web).share();

                        break;

                    //新浪微博
                    case 3:
                        web.setTitle(bean.getTitle());
                        web.setThumb(image);
                        web.setDescription(bean.getContent());
                        new ShareAction(GLListActivity.this).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener)
                                .withMedia(web)
                                .share();
                        break;

                    // 取消
                    case 4:
                        pop.dismiss();
                        break;
                }
                // Runs for every tag, so the share popup always closes after a choice. For tag 4
                // this is the second dismiss call.
                pop.dismiss();
            }
        });
    }


    /**
     * Only errors and cancellations reach the user, as long toasts. Start and success are silent.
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
            Toast.makeText(GLListActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(GLListActivity.this, "分享取消", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 点赞
     * @param strategyDataBean
     */
    private void glZan(final HomeBean.StrategyDataBean strategyDataBean) {
        // Sends the entry id with the current time, and TalkBean is given as the result model
        // class. On success the list reloads from page one so the updated row is shown.
        NetUtils.getInstance().glZan(strategyDataBean.getId(),DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                  onRefresh();
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if(!TextUtils.isEmpty(msg)){
                    ToastUtil.showToast(GLListActivity.this,msg);
                }
                // Codes 2, 4 and 5 are treated as a lost session: the push alias is cleared, the
                // stored user is removed, LOGIN_OUT is broadcast and the login screen opens.
                // Unlike loadDatas, this path leaves this activity open. Code 404 does nothing.
                if(TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)){
                    JPushInterface.setAlias(GLListActivity.this, 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    startActivity(new Intent(GLListActivity.this,LoginActivity.class));
                }
                else if(TextUtils.equals("404",code)){

                }
            }
        }, TalkBean.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can finish platform callbacks such as the QQ
        // share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.white).keyboardEnable(false).
                statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).navigationBarColor(R.color.colorPrimary).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every time the activity returns to the foreground, for example back from the detail
        // page, page one is reloaded.
        onRefresh();
    }

    /**
     * Gives register() in setViews a subscriber method to find. EventBus refuses to register a
     * class that has none.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBuss) {
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.homeButtonRefresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homeButtonRefresh:
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Setting the counter to 1 makes loadDatas clear the adapter before appending the result.
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        // The counter advances before the request is made. onFail rolls it back, so retrying asks
        // for the same page: if page 3 fails, pageNum returns to 2 and the next load-more asks for
        // 3 again.
        pageNum = pageNum + 1;
        loadDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and connects the refresh button to onViewClicked.
        ButterKnife.inject(this);

    }


    private void loadDatas(){
        // Passes the current pageNum with fixed "0" and "" arguments and the current time. Results
        // are parsed as StrategyDataBean items.
        NetUtils.getInstance().getStrategyList(pageNum, "0","",DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                locatedRe.setVisibility(View.GONE);
                // Both completion calls run whichever gesture started the load, so any refresh or
                // load-more indicator stops.
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                List<HomeBean.StrategyDataBean> addrList = (List<HomeBean.StrategyDataBean>) model.getModelList();
                // Page one replaces the list and later pages add to it. A null or empty result
                // therefore leaves the list empty on page one and unchanged otherwise.
                if (pageNum == 1) {
                    homeGLAdapter.clear();
                }
                homeGLAdapter.append(addrList);
                // A page with at least 10 items counts as full and enables loading more. Anything
                // shorter marks the end. For example, 7 items on page 2 disables load-more and
                // hides the placeholder, while 0 items or null on page 1 shows it.
                if(addrList != null && addrList.size() >= 10){
                    locatedRe.setVisibility(View.GONE);
                    mRecyclerview.setLoadingMoreEnabled(true);
                }else{
                    if(pageNum == 1 && (addrList == null || addrList.size() == 0)){
                        locatedRe.setVisibility(View.VISIBLE);
                    }else{
                        locatedRe.setVisibility(View.GONE);
                    }
                    mRecyclerview.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // The placeholder is switched to the network image and error text before the page
                // check, so a failed first page shows it with the refresh button.
                homeNoSuccessImage.setBackgroundResource(R.mipmap.network);
                homeTextRefresh.setText("网络错误");
                // Rolls back the increment from onLoadMore. Only a failure on page one reveals the
                // placeholder, because later pages keep the rows already loaded.
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                } else {
                    locatedRe.setVisibility(View.VISIBLE);
                }
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                if(!TextUtils.isEmpty(msg)){
                    ToastUtil.showToast(getApplicationContext(),msg);
                }
                // Same lost-session handling as the like request. Here the activity finishes
                // before the login screen is started.
                if(TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)){
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                }
            }
        }, HomeBean.StrategyDataBean.class);
    }
}
