/*
 * Sets up a pull-to-refresh list whose header shows the current user's integral above a two-column
 * grid. initData, onRefresh, onLoadMore and the event handler have empty bodies, so neither
 * adapter receives rows beyond the null data it starts with. Views are bound in onCreateView and
 * released in onDestroyView. EventBus registration runs from setViews and is undone in onDestroy.
 */
package com.lanravan.rabbitapp.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.adapter.CollectZLAdapter;
import com.lanravan.rabbitapp.adapter.ZhiBiAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseFragment;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZhiBiFragment extends BaseFragment implements XRecyclerView.LoadingListener {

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
     * Adapter of the outer list, which sits below the header.
     */
    private CollectZLAdapter mAdapter;
    /**
     * Two-column grid inside the header view.
     */
    private RecyclerView headRecycler;
    private ZhiBiAdapter zhiBiAdapter;

    @Override
    public int getRootViewId() {
        return R.layout.zl_fragment;
    }

    @Override
    public void initData() {
    }

    @Override
    public void setViews() {
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        homeRecyclerviw.setLayoutManager(layoutManager);
        homeRecyclerviw.setPullRefreshEnabled(true);
        homeRecyclerviw.setLoadingListener(this);
        homeRecyclerviw.setLoadingMoreEnabled(true);
        homeRecyclerviw.setRefreshProgressStyle(22);
        homeRecyclerviw.setLoadingMoreProgressStyle(7);
        homeRecyclerviw.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // The list adapter is set before the header is added, and starts with no data.
        mAdapter = new CollectZLAdapter(getActivity(), null);
        homeRecyclerviw.setAdapter(mAdapter);
        initHeadView();
    }

    private void initHeadView() {
        // Inflated with no parent. The header only joins the hierarchy through addHeaderView.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_head_zhibi,null);
        headRecycler = (RecyclerView) headView.findViewById(R.id.recycler);
        TextView zbNum = (TextView) headView.findViewById(R.id.zbNum);
        TextView historyText = (TextView) headView.findViewById(R.id.historyText);
        TextView sure = (TextView) headView.findViewById(R.id.sure);
        // Reads the user held by MyApplication. That user must be set before this fragment builds
        // its views, or this line fails.
        zbNum.setText(MyApplication.getInstance().user.getIntegral());

        homeRecyclerviw.addHeaderView(headView);
        // Two spans give the header grid two columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        headRecycler.setLayoutManager(layoutManager);
        zhiBiAdapter = new ZhiBiAdapter(getActivity(), null);
        headRecycler.setAdapter(zhiBiAdapter);
    }

    /**
     * Showing the fragment calls onRefresh, which does nothing here.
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
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Makes no request, so a pull-to-refresh loads nothing and the list stays as it is.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through the generated reset.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in setViews.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {

    }
}
