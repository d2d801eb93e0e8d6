/*
 * Shows a paged, pull-to-refresh single-column list of test items for the category given by the
 * "catId" intent extra. initData reads the category and loads the first page. onRefresh resets
 * pageNum to 1 and onLoadMore advances it, and both go through loadDatas. Its callback clears or
 * extends the adapter, shows or hides the empty view locatedRe and decides whether load-more stays
 * enabled. pageNum is the state shared by these calls and the network callbacks. Tapping a row
 * opens FreeTestDetailsActivity with the item's id, and some failure codes send the user back to
 * LoginActivity.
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
import com.lanravan.rabbitapp.adapter.FreeTestAdapter;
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

public class FreeTestListActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @InjectView(R.id.xrecyclerview)
    XRecyclerView mRecyclerview;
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
    /**
     * Category filter read from the launching intent. It is null when that extra is absent and is
     * passed to getTestList unchanged.
     */
    private String catId;
    /**
     * Adapter whose rows loadDatas replaces on page 1 and extends on later pages.
     */
    private FreeTestAdapter homeGLAdapter;

    @Override
    public int getRootViewId() {
        return R.layout.activity_gllist;
    }

    @Override
    public void setViews() {
        // The empty view starts hidden. loadDatas shows it only when page 1 fails or comes back
        // empty.
        locatedRe.setVisibility(View.GONE);
        // onDestroy undoes this registration, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        setTitleTv("免费评测");
        setBottomViewVisity(View.GONE);
        initXRecyclerView();
    }

    private void initXRecyclerView() {
        homeGLAdapter = new FreeTestAdapter(this, null);
        mRecyclerview.setAdapter(homeGLAdapter);
        // One span in vertical orientation gives a single-column list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        mRecyclerview.setRefreshProgressStyle(22);
        mRecyclerview.setLoadingMoreProgressStyle(7);
        mRecyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setLoadingListener(this);
        // Load-more stays off until some page returns at least 10 items. Pull-to-refresh is on
        // from the start.
        mRecyclerview.setLoadingMoreEnabled(false);
        mRecyclerview.setPullRefreshEnabled(true);

        homeGLAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                // The cast expects every adapter row to be a TestBean.ChildBean, which matches
                // loadDatas parsing its lists as that class.
                TestBean.ChildBean bean = (TestBean.ChildBean) data.get(position);
                Intent intent = new Intent(getApplicationContext(), FreeTestDetailsActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onDataSynEvent(EventBuss eventBuss) {


    }

    @Override
    public void initData() {
        // The category must be read before loadDatas, which sends it with the request.
        catId = getIntent().getStringExtra("catId");
        loadDatas();
    }

    @OnClick(R.id.homeButtonRefresh)
    public void onViewClicked(View view) {
        // Only the retry button is bound here. Its click restarts from page 1 through onRefresh.
        switch (view.getId()) {
            case R.id.homeButtonRefresh:
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes a success clear the old rows before appending. A failure then shows
        // the empty view instead of stepping pageNum back.
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request is sent, and onFail steps it back if the
        // request fails.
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
        // Passes an empty string and the current time along with the page and category. The
        // response's model list is parsed as TestBean.ChildBean.
        NetUtils.getInstance().getTestList(pageNum, catId, "", DateUtil.getCurrentTime(), new NetCallBack() {

            @Override
            public void onSuccess(String code, String info, ResultModel result) {
                locatedRe.setVisibility(View.GONE);
                // Both completion calls run whichever gesture started the request, so the refresh
                // header and the load-more footer both stop.
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                List<TestBean.ChildBean> addrList = (List<TestBean.ChildBean>) result.getModelList();
                if (pageNum == 1) {
                    homeGLAdapter.clear();
                }
                homeGLAdapter.append(addrList);
                // Fewer than 10 rows counts as the last page. For example, page 1 with 0 rows
                // shows the empty view and page 3 with 4 rows hides it, and both cases turn
                // load-more off. A page of exactly 10 rows keeps load-more on.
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
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                // For example, if page 3 fails, pageNum goes back to 2, so the next load-more asks
                // for page 3 again. A failed page 1 keeps 1 and shows the empty view with its
                // retry button.
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    locatedRe.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(getApplicationContext(), msg);
                // For codes 2, 4 or 5, the push alias is set to an empty string, the saved user is
                // cleared and LOGIN_OUT is posted to other subscribers. Then this screen closes
                // and LoginActivity opens.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, TestBean.ChildBean.class);
    }


}
