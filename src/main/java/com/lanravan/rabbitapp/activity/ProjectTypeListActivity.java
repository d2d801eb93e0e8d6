/*
 * Shows a pull-to-refresh list of courses for the category given in the launching intent, and
 * opens a detail screen when a row is tapped. getRootViewId, setViews and initData override
 * BaseActivity: they supply the layout, configure the list and the EventBus registration, and
 * start the first load. onRefresh and onLoadMore change the inherited pageNum and call loadDatas.
 * Its callback replaces or extends the adapter rows, turns paging on or off, and shows the
 * empty-state view locatedRe. For some failure codes the callback clears the stored user and goes
 * to the login screen.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.adapter.Project1Adapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.HomeBean;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectTypeListActivity extends BaseActivity implements XRecyclerView.LoadingListener {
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
    @InjectView(R.id.xrecyclerview)
    XRecyclerView mRecyclerview;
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
    /**
     * The adapter is created with null data; rows only ever reach it through clear and append in
     * the load callback.
     */
    private Project1Adapter homeGLAdapter;

    @Override
    public int getRootViewId() {
        return R.layout.activity_gllist;
    }

    @Override
    public void setViews() {
        // The empty-state view stays hidden until a load reports an empty first page or a
        // first-page failure.
        locatedRe.setVisibility(View.GONE);
        // This registration is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTitleTv(getIntent().getStringExtra("title"));
        setBottomViewVisity(View.GONE );
        initXRecyclerView();
    }

    private void initXRecyclerView() {
        homeGLAdapter = new Project1Adapter(this, null);
        mRecyclerview.setAdapter(homeGLAdapter);
        // A staggered grid with one vertical span behaves as a single-column list; setOrientation
        // just repeats the orientation already given to the constructor.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
       mRecyclerview.setRefreshProgressStyle(22);
        mRecyclerview.setLoadingMoreProgressStyle(7);
        mRecyclerview.setArrowImageView( R.mipmap.iconfont_downgrey);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setLoadingListener(this);
        // Load-more starts off; loadDatas switches it on only after a page comes back with at
        // least 10 rows.
        mRecyclerview.setLoadingMoreEnabled(false);
        mRecyclerview.setPullRefreshEnabled(true);
        // Each row is cast to CourseDataBean, and its id is sent to the detail screen as the
        // "ProjectID" extra.
        homeGLAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View fromView, List res, int position) {
                HomeBean.CourseDataBean  bean = (HomeBean.CourseDataBean) res.get(position);
                Intent it = new Intent(getApplicationContext(), ProjectVideoDetialActivity.class);
                it.putExtra("ProjectID",bean.getId() );
                startActivity(it);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .keyboardEnable(false)
                .statusBarDarkFont(true,0.2f)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event){
    }
    @Override
    public void initData() {
        onRefresh();
    }

    /**
     * This click is also wired by the view injector; the switch keeps it limited to the refresh
     * button's id.
     */
    @OnClick(R.id.homeButtonRefresh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homeButtonRefresh:
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the callback clear the adapter before it appends, so a refresh
        // replaces the rows instead of adding to them.
        pageNum =1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent; onFail steps it back if that page
        // fails.
        pageNum++;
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

        ButterKnife.inject(this);


    }


    private void loadDatas() {
        // The category is read from the intent on every load; the request also carries the current
        // page, an empty string and the current time.
        String catID = getIntent().getStringExtra("catID");
        NetUtils
                .getInstance()
                .getProjectList(pageNum, catID, "", DateUtil.getCurrentTime(), new NetCallBack() {
                    @Override
                    public void onSuccess(String result, String msg, ResultModel what) {
                        locatedRe.setVisibility(View.GONE);
                        mRecyclerview.loadMoreComplete();
                        mRecyclerview.refreshComplete();
                        // The result list is built from the class passed as the last argument,
                        // CourseDataBean, so this unchecked cast matches it.
                        List<HomeBean.CourseDataBean> addrList = (List<HomeBean.CourseDataBean>) what.getModelList();
                        if (pageNum == 1) {
                            homeGLAdapter.clear();
                        }
                        homeGLAdapter.append(addrList);
                        // For example, a first page of 10 rows turns paging on. A first page of 7
                        // rows turns it off and keeps the empty-state view hidden. An empty first
                        // page shows that view. An empty page 3 leaves it hidden and stops paging.
                        if(addrList!=null&&addrList.size()>=10){
                            locatedRe.setVisibility(View.GONE);
                            mRecyclerview.setLoadingMoreEnabled(true);
                        }else {
                            if(pageNum ==1&&(addrList==null||addrList.size()==0)){
                                locatedRe.setVisibility(View.VISIBLE);
                            }else {
                                locatedRe.setVisibility(View.GONE);
                            }
                            mRecyclerview.setLoadingMoreEnabled(false);
                        }
                    }

                    @Override
                    public void onFail(String code, String info, String msg) {
                        // A failed first page shows the placeholder; a failed later page keeps
                        // the rows already on screen.
                        mRecyclerview.loadMoreComplete();
                        mRecyclerview.refreshComplete();
                        // A failed page 3 sets pageNum back to 2, so the next onLoadMore asks for
                        // page 3 again rather than skipping it.
                        if (pageNum > 1) {
                            pageNum--;
                        } else {
                            locatedRe.setVisibility(View.VISIBLE);
                        }
                        if(!TextUtils.isEmpty(msg)){
                            ToastUtil.showToast(getApplicationContext(),msg);
                        }
                        // For the codes "2", "4" and "5", the push alias and the stored user are
                        // cleared and LOGIN_OUT is posted before this screen closes and the login
                        // screen starts.
                        if (TextUtils.equals("2", code) ||
                                TextUtils.equals("4", code) ||
                                TextUtils.equals("5", code)
                                ) {
                            JPushInterface.setAlias(getApplicationContext(), 1, "");
                            MyApplication.getInstance().saveUser(null);
                            EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                            finish();
                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        }
                    }
                }, HomeBean.CourseDataBean.class);
    }
    }
