/*
 * Shows a paged, pull-to-refresh list of archive items loaded from the server through
 * NetUtils.getZLList. onRefresh sets pageNum to 1 and onLoadMore raises it by one; both then call
 * initData, which calls getHomeData. On success, the request callback clears the adapter for page
 * 1 and appends the new rows. It shows the empty view locatedRe only for an empty first page and
 * turns load-more off once a page has fewer than 10 rows. The filter fields order and catId are
 * set by a REFRESHLIST EventBus event or by setCatId, and are read by every request.
 */
package com.lanravan.rabbitapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lanravan.rabbitapp.activity.LoginActivity;
import com.lanravan.rabbitapp.activity.ZLDetialActivity;
import com.lanravan.rabbitapp.adapter.HomeZLAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseFragment;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.ExtendBean;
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

public class ZLSecoundFragment extends BaseFragment implements XRecyclerView.LoadingListener {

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
    @InjectView(R.id.recyclerviw)
    XRecyclerView homeRecyclerviw;
    @InjectView(R.id.ll)
    LinearLayout ll;
    private HomeZLAdapter mAdapter;
    /**
     * One-based page index. onLoadMore raises it before the request, and onFail lowers it again
     * when a later page fails.
     */
    private int pageNum = 1;
    /**
     * Holds a display label until getHomeData maps it to its code, "0", "1" or "2". After that the
     * code itself stays here. A label not listed in that switch is sent unchanged.
     */
    private String order="全部";
    /**
     * Stays null until setCatId or an event sets it, and is passed as-is to each request.
     */
    private String catId;

    @Override
    public int getRootViewId() {
        return R.layout.zl_fragment;
    }

    @Override
    public void initData() {
        getHomeData();
    }

    @Override
    public void setViews() {
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // One span, so the staggered grid lays the items out as a single vertical column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        homeRecyclerviw.setLayoutManager(layoutManager);
        homeRecyclerviw.setPullRefreshEnabled(true);
        homeRecyclerviw.setLoadingListener(this);
        homeRecyclerviw.setLoadingMoreEnabled(true);
        homeRecyclerviw.setRefreshProgressStyle(22);
        homeRecyclerviw.setLoadingMoreProgressStyle(7);
        homeRecyclerviw.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // The adapter starts with no data. Rows only arrive through append in the request
        // callback.
        mAdapter = new HomeZLAdapter(getActivity(), null);
        homeRecyclerviw.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                // The cast relies on the adapter holding ArchiveDataBean rows, which is the only
                // type getHomeData appends. The id goes to the detail screen as the extra "ZLid".
                HomeBean.ArchiveDataBean archiveDataBean = (HomeBean.ArchiveDataBean) data.get(position);
                Intent intent = new Intent(getContext(), ZLDetialActivity.class);
                intent.putExtra("ZLid", archiveDataBean.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Reloads page 1 on every resume, so returning to the screen always refetches the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * Showing the fragment again reloads page 1; hiding it only writes a log line.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.e("onHiddenChanged", hidden + "11111");
        } else {
            onRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @InjectView fields from the inflated view. homeRecyclerviw and the other views
        // are null until this runs.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        initData();
    }

    /**
     * The id set is empty, so this handler is bound to no view.
     */
    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. That is why the request callbacks check homeRecyclerviw and
        // locatedRe for null before using them.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in setViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Priority 100 runs this before lower-priority subscribers on the main thread. A REFRESHLIST
     * event sets the label from the bean's title and catId from its extendId, then reloads page 1.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
        if (event.getState() == EventBuss.REFRESHLIST) {
            ExtendBean bean = (ExtendBean) event.getMessage();
            order = bean.getTitle();
            catId = bean.getExtendId();
            onRefresh();
        }
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void getHomeData() {
        // Example: "人气" becomes "1". On the next call "1" matches no case, so it is sent again
        // unchanged.
        switch (order) {
            case "全部":
                order="0";
                break;
            case "人气":
                order="1";
                break;
            case "精品":
                order="2";
                break;
        }

        // The response is parsed into ArchiveDataBean rows. The request also carries the current
        // page, catId, an empty string and the current time.
        NetUtils.getInstance().getZLList(order, pageNum, catId, "", DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String success, String msg, ResultModel result) {
                // The reply can arrive after onDestroyView has cleared the views. In that case the
                // whole update is skipped.
                if (null != homeRecyclerviw) {
                    locatedRe.setVisibility(View.GONE);
                    homeRecyclerviw.loadMoreComplete();
                    homeRecyclerviw.refreshComplete();
                    List<HomeBean.ArchiveDataBean> modelList = result.getModelList();
                    // Page 1 replaces the list contents; any later page is added after the
                    // existing rows.
                    if (pageNum == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.append(modelList);
                    // A page with fewer than 10 rows is taken as the last one. Example: page 1
                    // with 0 rows shows the empty view and turns load-more off. Page 3 with 4 rows
                    // appends them, hides the empty view and turns load-more off. A full page of
                    // 10 turns load-more back on.
                    if (null == modelList || modelList.size() < 10) {
                        if (pageNum == 1 && (null == modelList || modelList.size() == 0)) {
                            locatedRe.setVisibility(View.VISIBLE);
                        } else {
                            locatedRe.setVisibility(View.GONE);
                        }
                        homeRecyclerviw.setLoadingMoreEnabled(false);
                    } else {
                        locatedRe.setVisibility(View.GONE);
                        homeRecyclerviw.setLoadingMoreEnabled(true);
                    }
                }
            }

            @Override
            public void onFail(String fail, String error, String msg) {
                // A failed first page shows the empty view; a failed later page keeps its rows.
                if (pageNum > 1) {
                    // Undoes the increment from onLoadMore. Example: if page 3 fails, pageNum goes
                    // back to 2, so the next load-more asks for page 3 again.
                    pageNum--;
                } else if (locatedRe != null) {
                    locatedRe.setVisibility(View.VISIBLE);
                }
                if (null != homeRecyclerviw) {
                    // Any failure stops both loading indicators.
                    homeRecyclerviw.loadMoreComplete();
                    homeRecyclerviw.refreshComplete();
                }
                if (!TextUtils.isEmpty(msg) && getContext() != null) {
                    ToastUtil.showToast(getContext(), msg);
                }
                // Fail codes "2", "4" and "5" log the user out. The code clears the push alias and
                // the saved user, then posts LOGIN_OUT. It then finishes the host activity and
                // opens LoginActivity.
                if (TextUtils.equals("2", fail) || TextUtils.equals("4", fail) || TextUtils.equals("5", fail)) {
                    JPushInterface.setAlias(MyApplication.getInstance(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    // A detached fragment has no activity to finish or start from, so the logout
                    // stops after the event is posted.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().finish();
                    Intent intent = new Intent(getContext(), LoginActivity.class);

                    startActivity(intent);
                    // Resets the immersion bar styling of the activity, giving it a colorPrimary
                    // navigation bar and no fitsSystemWindows or keyboard handling.
                    ImmersionBar.with(getActivity()).reset().fitsSystemWindows(false)
                            .navigationBarColor(R.color.colorPrimary).keyboardEnable(false).init();
                } else if (TextUtils.equals("404", fail)) {
                }
            }
        }, HomeBean.ArchiveDataBean.class);
    }
}
