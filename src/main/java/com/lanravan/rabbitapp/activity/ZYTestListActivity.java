/*
 * Shows a paged two-column list of entries for the catId passed in the intent, loaded through
 * NetUtils.getTestList. Pull-to-refresh and the retry button reset pageNum to 1, and load-more
 * advances it. loadDatas' callback either replaces or extends the adapter's rows, toggles the
 * empty view locatedRe and turns load-more on only after a full page. Tapping an entry opens
 * ZYTestDetailsActivity with its id, and failures with certain codes clear the stored user and
 * move to LoginActivity.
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
import com.lanravan.rabbitapp.adapter.ZYTestAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.TestBean;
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

/**
 * 专业评测列表界面
 */
public class ZYTestListActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @InjectView(R.id.back_img)
    ImageView backImg;
    @InjectView(R.id.back_tv)
    TextView backTv;
    @InjectView(R.id.ly_back)
    LinearLayout lyBack;
    @InjectView(R.id.next_tv)
    TextView nextTv;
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
    @InjectView(R.id.xrecyclerview)
    XRecyclerView mRecyclerview;
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.next_back_tv)
    TextView nextBackTv;
    @InjectView(R.id.located_re)
    LinearLayout locatedRe;
    @InjectView(R.id.homeNoSuccessImage)
    ImageView homeNoSuccessImage;
    @InjectView(R.id.homeTextRefresh)
    TextView homeTextRefresh;
    @InjectView(R.id.textReshre)
    TextView textReshre;
    @InjectView(R.id.homeButtonRefresh)
    RelativeLayout homeButtonRefresh;

    /**
     * Adapter for the list; starts empty and is filled only by loadDatas.
     */
    private ZYTestAdapter homeGLAdapter;
    /**
     * Category id from the intent, sent with every page request.
     */
    private String catId;

    @Override
    public int getRootViewId() {
        return R.layout.activity_gllist;
    }

    @Override
    public void setViews() {
        // Kept hidden until a load result decides whether the list is empty.
        locatedRe.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
        setTitleTv("专业评测");
        setBottomViewVisity(View.GONE);
        initXRecyclerView();
    }

    private void initXRecyclerView() {
        homeGLAdapter = new ZYTestAdapter(this, null);
        mRecyclerview.setAdapter(homeGLAdapter);
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        mRecyclerview.setRefreshProgressStyle(22);
        mRecyclerview.setLoadingMoreProgressStyle(7);
        mRecyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setLoadingListener(this);
        // Load-more starts off and is switched on only when a page returns at least 10 rows.
        mRecyclerview.setLoadingMoreEnabled(false);
        mRecyclerview.setPullRefreshEnabled(true);

        homeGLAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int positon) {
                // Unchecked cast of the adapter's raw list; the tapped row's id is what the detail
                // screen receives as "id".
                List<TestBean.ChildBean> listBean = data;
                final TestBean.ChildBean bean = listBean.get(positon);
                Intent intent = new Intent(getApplicationContext(), ZYTestDetailsActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        //在BaseActivity里初始化
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(final EventBuss event) {
    }


    @Override
    public void initData() {
        catId = getIntent().getStringExtra("catId");
        loadDatas();
    }

    @OnClick(R.id.homeButtonRefresh)
    public void onViewClicked(View view) {
        // Any click on the bound button reloads from page 1.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // pageNum is inherited rather than declared here; resetting it makes loadDatas' success
        // path clear the adapter before adding rows.
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; onFail steps it back if the page does not load.
        pageNum++;
        loadDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in setViews.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields and the homeButtonRefresh click through the generated
        // ZYTestListActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    private void loadDatas() {
        // Requests page pageNum of catId. The callback reads pageNum again to choose between
        // replacing and appending, so refresh and load-more both end up here.
        NetUtils.getInstance().getTestList(pageNum, catId, "", DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                locatedRe.setVisibility(View.GONE);
                // Both spinners are stopped whichever kind of load this was.
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                List<TestBean.ChildBean> addrList = (List<TestBean.ChildBean>) model.getModelList();
                // Page 1 replaces the rows; later pages append.
                if (pageNum == 1) {
                    homeGLAdapter.clear();
                }
                homeGLAdapter.append(addrList);
                // Fewer than 10 rows is taken as the last page. For example, page 1 with 0 rows
                // shows the empty view and disables load-more, and page 1 with 10 rows enables it.
                // Page 3 with 4 rows keeps all rows, hides the empty view and disables load-more.
                if (addrList == null || addrList.size() < 10) {
                    if (pageNum == 1 && (addrList == null || addrList.size() == 0)) {
                        locatedRe.setVisibility(View.VISIBLE);
                    } else {
                        locatedRe.setVisibility(View.GONE);
                    }
                    mRecyclerview.setLoadingMoreEnabled(false);
                } else {
                    locatedRe.setVisibility(View.GONE);
                    mRecyclerview.setLoadingMoreEnabled(true);
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // A failed first page shows the empty view; a failed later page keeps its rows.
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                if (pageNum > 1) {
                    // Undoes onLoadMore's increment so the next load-more asks for the same page
                    // again: a failed page 3 leaves pageNum at 2, and the next request is for 3.
                    pageNum--;
                } else {
                    locatedRe.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // For codes 2, 4 and 5, the push alias and the stored user are cleared and
                // LOGIN_OUT is posted. This screen then closes and LoginActivity opens.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(loginIntent);
                }
            }
        }, TestBean.ChildBean.class);
    }
}
