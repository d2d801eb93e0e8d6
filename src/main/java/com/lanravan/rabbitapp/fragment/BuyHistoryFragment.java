/*
 * Shows a paged, pull-to-refresh list of order records fetched through NetUtils.getPayBuyLog.
 * setViews registers on the event bus and builds the list and its adapter. initData calls getData,
 * which requests the current page. onSuccess clears the adapter on page 1 and then appends the
 * rows. The shared page field drives paging: onRefresh resets it to 1, onLoadMore advances it and
 * onFail steps it back. A failure with code 2, 4 or 5 logs the user out and opens the login
 * screen.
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

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.activity.LoginActivity;
import com.lanravan.rabbitapp.activity.ProjectVideoDetialActivity;
import com.lanravan.rabbitapp.activity.ZYTestDetailsActivity;
import com.lanravan.rabbitapp.adapter.BuyHistroyAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseFragment;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.BuyHistoryBean;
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

public class BuyHistoryFragment extends BaseFragment implements XRecyclerView.LoadingListener {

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

    /**
     * 1-based page index sent with every request and shared by refresh, load-more and the failure
     * handler.
     */
    private int page = 1;

    private BuyHistroyAdapter mAdapter;

    /**
     * The injected ids must exist in this layout, or inject fails when the view is created.
     */
    @Override
    public int getRootViewId() {
        return R.layout.zl_fragment;
    }

    @Override
    public void initData() {
//    请求数据
        getData();
    }

    @Override
    public void setViews() {
        // Registered here and unregistered in onDestroy, not onDestroyView, so the registration
        // spans view recreation.
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    private void initRecyclerView() {

        // A single-span vertical staggered grid lays out as a plain one-column list; the
        // setOrientation call repeats the orientation the constructor already set.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        homeRecyclerviw.setLayoutManager(staggeredGridLayoutManager);
        homeRecyclerviw.setPullRefreshEnabled(true);
        homeRecyclerviw.setLoadingListener(this);
        homeRecyclerviw.setLoadingMoreEnabled(true);
        // 设置下拉刷新和加载更多的进度样式
        homeRecyclerviw.setRefreshProgressStyle(22);
        homeRecyclerviw.setLoadingMoreProgressStyle(7);
        // 设置头部加载文字显示
        homeRecyclerviw.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        // The adapter is created with a null list, and rows are added later by getData through
        // clear and append, so getData's success path depends on this having run.
        mAdapter = new BuyHistroyAdapter(getActivity(), null);
        homeRecyclerviw.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List datas, int position) {
                // The cast holds because getData only appends lists parsed as BuyHistoryBean.
                BuyHistoryBean bean = (BuyHistoryBean) datas.get(position);
                // orderType "2" opens ProjectVideoDetialActivity with extra ProjectID, and "4"
                // opens ZYTestDetailsActivity with extra id; any other type, including null, does
                // nothing on click.
                if (TextUtils.equals(bean.getOrderType(),"2")){
                    Intent intent = new Intent(getContext(), ProjectVideoDetialActivity.class);
                    intent.putExtra("ProjectID", bean.getId());
                    startActivity(intent);
                }else if (TextUtils.equals(bean.getOrderType(),"4")){
                    Intent intent = new Intent(getContext(), ZYTestDetailsActivity.class);
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // 不在最前端界面显示
            Log.e("onHiddenChanged", hidden + "11111");
        } else {
            //重新显示到最前端中
            onRefresh();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The injected fields stay null until this call and are nulled again by reset in
        // onDestroyView.
        ButterKnife.inject(this, view);
        return view;
    }


    @Override
    public void onRefresh() {
        // Setting page 1 makes onSuccess clear the old rows before appending the fresh ones.
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The page number moves forward before the request is sent. onFail moves it back.
        page = page + 1;
        initData();
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss messageEvent) {
    }
    private void getData() {
        // Sends the current page and the current time; the trailing class argument tells the
        // callback to parse the rows as BuyHistoryBean.
        NetUtils.getInstance().getPayBuyLog(page, DateUtil.getCurrentTime(),new NetCallBack() {
            @Override
            public void onSuccess(String code, String info, ResultModel resultModel) {
                // The reply can arrive after onDestroyView has nulled the views, and returning
                // here avoids touching them.
                if (homeRecyclerviw == null) {
                    return;
                }
                List<BuyHistoryBean> list= (List<BuyHistoryBean>) resultModel.getModelList();
                if (list != null && list.size() > 0) {
                    // Both spinners are stopped whichever gesture started the request.
                    homeRecyclerviw.loadMoreComplete();
                    homeRecyclerviw.refreshComplete();
                    // Page 1 replaces the list, and later pages add rows below the existing ones.
                    if (page==1){
                        mAdapter.clear();
                    }
                    mAdapter.append(list);
                    // A full page of 10 or more rows means more may follow, so load-more stays on;
                    // a reply of 7 rows turns it off.
                    if (list!=null &&list.size()>=10){
                        locatedRe.setVisibility(View.GONE);
                        homeRecyclerviw.setLoadingMoreEnabled(true); //设置true为有加载更多

                    }else {
                        if (page == 1 && (list == null || list.size() == 0)) {
                            locatedRe.setVisibility(View.VISIBLE);
                        }else {
                            locatedRe.setVisibility(View.GONE);
                        }
                        homeRecyclerviw.setLoadingMoreEnabled(false); //设置true为有加载更多
                    }
                } else {
                    homeRecyclerviw.loadMoreComplete();
                    homeRecyclerviw.refreshComplete();
                    // An empty reply on page 1 shows the empty view, while an empty later page
                    // only turns load-more off.
                    if (page == 1) {
                        locatedRe.setVisibility(View.VISIBLE);
                    }
                    homeRecyclerviw.setLoadingMoreEnabled(false); //设置true为有加载更多
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // A failed first page shows the empty-state view; a failed later page keeps the
                // rows already listed.
                if (page > 1) {
                    // For example, load-more raised page from 2 to 3 and the request failed, so
                    // page returns to 2 and the next load-more asks for 3 again.
                    page = page - 1;
                } else if (locatedRe != null) {
                    locatedRe.setVisibility(View.VISIBLE);
                }
                if (homeRecyclerviw != null) {
                    homeRecyclerviw.loadMoreComplete();
                    homeRecyclerviw.refreshComplete();
                }
                // A detached fragment has no context for the toast or for starting an activity, so
                // handling ends here.
                if (getActivity() == null) {
                    return;
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getContext(), msg);
                }
                // 登录失效时退出登录并跳转到登录页
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    // The push alias, the saved user and a LOGIN_OUT broadcast are reset in that
                    // order before the host activity finishes and LoginActivity starts.
                    JPushInterface.setAlias(getContext(), 1, "");// 清空别名
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    getActivity().finish();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {
                }
            }
        }, BuyHistoryBean.class);
    }
}
