/*
 * Shows a paged list of items under a header that holds a banner carousel and a three-column
 * category grid, and sends taps to the detail, category, publishing or login screens. Views are
 * built in setViews, where initRecyclerView must run before the banner listener is set, because
 * initHeadView is what creates xBanner. Each onResume and each pull-to-refresh sets the inherited
 * pageNum back to 1 and calls getAllData, while load-more raises pageNum first. The list callbacks
 * read pageNum to decide whether to replace or append rows, and server failure codes 2, 4 and 5
 * log the user out.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.stx.xhb.xbanner.XBanner;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.adapter.HomeZLAdapter;
import com.lanravan.rabbitapp.adapter.ZLHeadAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.BaseWebActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.BannerBean;
import com.lanravan.rabbitapp.bean.HomeBean;
import com.lanravan.rabbitapp.bean.ZLTreeBean;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the XRecyclerView loading listener, so pull-down and scroll-to-end gestures arrive at
 * onRefresh and onLoadMore.
 */
public class ZLActivity extends BaseActivity implements XRecyclerView.LoadingListener{

    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Adapter for the main list. It starts empty and is cleared or extended only in getHomeData.
     */
    private HomeZLAdapter mAdapter;
    /**
     * Adapter for the category grid inside the header, filled by getSort.
     */
    private ZLHeadAdapter homeHeadAdapter;
    /**
     * Banner carousel found inside the inflated header. It stays null until initHeadView runs.
     */
    private XBanner xBanner;


    @Override
    public int getRootViewId() {
        return R.layout.activity_zl;
    }

    @Override
    public void setViews() {
        EventBus.getDefault().register(this);
        // Must come before the banner listener below, because xBanner is assigned only inside
        // initHeadView, which initRecyclerView calls.
        initRecyclerView();
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                BannerBean bannerBean=((BannerBean) model);
                // A null model or an empty URL leaves the tap ignored, so banners without a link
                // open nothing.
                if(bannerBean==null||TextUtils.isEmpty(bannerBean.getUrl())){
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), BaseWebActivity.class);
                intent.putExtra("url", bannerBean.getUrl());
                intent.putExtra("title", bannerBean.getTitle());
                startActivity(intent);
            }
        });
    }
    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        // One span in a vertical staggered grid lays the items out as a single column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(true);
        // Pull-down and load-more gestures call back into onRefresh and onLoadMore of this
        // activity.
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // Created with no data; rows arrive later through the append in getHomeData.
        mAdapter = new HomeZLAdapter(ZLActivity.this, null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List dataList, int position) {
                // Opening an item needs a logged-in user. Otherwise the login screen opens instead
                // and the tapped item is not remembered.
                if(MyApplication.getInstance().isLogin()){
                    HomeBean.ArchiveDataBean archiveDataBean= (HomeBean.ArchiveDataBean) dataList.get(position);
                    Intent intent = new Intent(getApplicationContext(), ZLDetialActivity.class);
                    // Only the item's id goes to the detail screen, under the extra key ZLid.
                    intent.putExtra("ZLid", archiveDataBean.getId());
                    startActivity(intent);
                }else {
                    startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                }
            }
        });
        initHeadView();
    }
    /**
     * 初始化头部数据
     */
    private void initHeadView() {
        // Inflated without a parent. addHeaderView below attaches it to the list, so it scrolls
        // with the rows.
        View hView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_head_zl, null);
        xBanner = (XBanner) hView.findViewById(R.id.mHomeBanner);
        RecyclerView headRecycler = (RecyclerView) hView.findViewById(R.id.mHomeHeadRecylerView);
        recyclerView.addHeaderView(hView);
        // Categories are laid out three per row.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        headRecycler.setLayoutManager(layoutManager);
        homeHeadAdapter = new ZLHeadAdapter(ZLActivity.this, null);
        headRecycler.setAdapter(homeHeadAdapter);
        homeHeadAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List dataList, int position) {
                ArrayList<ZLTreeBean>modelList= (ArrayList<ZLTreeBean>) dataList;
                // The whole category list and the tapped position are passed on. An empty list
                // gives the next screen nothing to show, so it stops here with a toast.
                if(modelList==null||modelList.size()<=0){
                    ToastUtil.showToast(getApplicationContext(),"暂无下级分类");
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), ZLSecondActivity.class);
                // ArrayList is Serializable, so the full list travels in the intent and the next
                // screen can pick the entry by position.
                intent.putExtra("list",modelList);
                intent.putExtra("position",position);
                startActivity(intent);
            }
        });

    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sets a white status bar with dark icons and the primary-colour navigation bar, turns
        // keyboard handling off, and fits window insets so content does not sit under the status
        // bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.colorPrimary)
                .fitsSystemWindows(true)
                .init();
    }


    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss message) {
    }


    @OnClick({R.id.back_img, R.id.publishImage})
    public void onViewClicked(View view) {
        // Both bound buttons share this handler, and the view id tells them apart.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.publishImage:
                // Publishing requires login, so logged-out users are sent to the login screen.
                if(MyApplication.getInstance().isLogin()){
                    startActivity(new Intent(getApplicationContext(),GLPulishActivity.class));
                }else {
                    startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                }
                break;
        }
    }


    @Override
    public void initData() {

    }
    /**
     * Starts the banner, category and list requests one after another. Each callback updates only
     * its own view.
     */
    private void getAllData() {
        loadBannerDatas();
        getSort();
        getHomeData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen reloads from the first page, so pageNum is reset before
        // getHomeData reads it.
        pageNum = 1;
        getAllData();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public void onRefresh() {
        // getHomeData sees pageNum 1 here and clears the list before appending the fresh rows.
        pageNum = 1;
        getAllData();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so getHomeData asks for the next page. For example, from page
        // 2 the request asks for page 3, and if it fails onFail puts pageNum back to 2.
        pageNum++;
        getAllData();
    }

    private void getSort() {
        NetUtils.getInstance().getZLTrees( DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                List<ZLTreeBean> modelList= (List<ZLTreeBean>) model.getModelList();
                // A missing or empty list leaves the grid as it was.
                if(modelList!=null&&modelList.size()>0){
                    homeHeadAdapter.appendAll(modelList);
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if(!TextUtils.isEmpty(msg)){
                    ToastUtil.showToast(getApplicationContext(),msg);
                }
                // Codes 2, 4 and 5 end the session: the push alias is cleared, the stored user is
                // removed, a LOGIN_OUT event is posted, this screen closes and the login screen
                // opens.
                if(TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)){
                    JPushInterface.setAlias(getApplicationContext(),1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    return;
                }
                if(TextUtils.equals("404",code)){
                    return;
                }
            }
        },ZLTreeBean.class);
    }
    /**
     * 轮播图
     */
    private void loadBannerDatas() {
        NetUtils.getInstance().loadBannerDatas("7",  DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                List<BannerBean> bannerList= (List<BannerBean>) model.getModelList();
                // A null list keeps whatever the banner already shows.
                if(bannerList==null){
                    return;
                }
                xBanner.setData(R.layout.image_fresco,bannerList,null);
                // Auto-play is on only for two or more banners, so a single banner stays still.
                xBanner.setAutoPlayAble(bannerList.size()>1?true:false);
                xBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        SimpleDraweeView simpleDraweeView= (SimpleDraweeView) view;
                        // Each page view is the SimpleDraweeView from the item layout, and Fresco
                        // loads the banner's image URI into it.
                        simpleDraweeView.setImageURI(((BannerBean) model).getSimg());
                    }
                });
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if(!TextUtils.isEmpty(msg)){
                    ToastUtil.showToast(getApplicationContext(),msg);
                }
                // Same session-ending handling as in getSort.
                if(TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)){
                    JPushInterface.setAlias(getApplicationContext(),1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    return;
                }
                if(TextUtils.equals("404",code)){
                    return;
                }
            }
        },BannerBean.class);
    }


    public void getHomeData() {
        NetUtils.getInstance().getZLList(  pageNum,   DateUtil.getCurrentTime(),new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                // Both progress indicators are stopped, whichever gesture started the request.
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                List<HomeBean.ArchiveDataBean> modelList = (List<HomeBean.ArchiveDataBean>) model.getModelList();

                // Page 1 replaces the list; later pages append to it.
                if (pageNum==1) {
                    mAdapter.clear();
                }
                mAdapter.append(modelList);
                // Fewer than 10 rows counts as the last page and turns load-more off. For example,
                // page 2 returning 4 rows stops further paging, while exactly 10 rows keeps it on.
                if (modelList == null || modelList.size() < 10) {
                    if(pageNum==1&&modelList!=null&&modelList.size()==0){
                    }
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }

            }

            @Override
            public void onFail(String code, String info, String msg) {
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                // Undoes the increment from onLoadMore so the next attempt asks for the same page
                // again. Page 1 is never lowered.
                if(pageNum>1){
                    pageNum--;
                }
                if(!TextUtils.isEmpty(msg)){
                    ToastUtil.showToast(getApplicationContext(),msg);
                }
                // Same session-ending handling as in getSort.
                if(TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)){
                    JPushInterface.setAlias(getApplicationContext(),1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    return;
                }
                if(TextUtils.equals("404",code)){
                    return;
                }
            }
        }, HomeBean.ArchiveDataBean.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setViews, so the subscriber stops receiving events once
        // the activity is gone.
        EventBus.getDefault().unregister(this);
    }
}
