/*
 * Shows the user's collected test items in a pull-to-refresh, load-more list, and lets them be
 * selected and deleted. loadDatas fetches page pageNum. A successful page 1 replaces both the
 * adapter rows and allList, and later pages append to both. The selection count goes out as an
 * EventBus REFRESH_COLLECTZL33 message, and select-all, delete and refresh arrive as incoming
 * events. The fragment registers on EventBus in setViews and unregisters in onDestroy. It reads
 * isEdit by casting getActivity() to MyCollectionActivity, so it only works inside that activity.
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

import com.google.gson.Gson;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.activity.FreeTestDetailsActivity;
import com.lanravan.rabbitapp.activity.LoginActivity;
import com.lanravan.rabbitapp.activity.MyCollectionActivity;
import com.lanravan.rabbitapp.adapter.TestAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseFragment;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.HomeBean;
import com.lanravan.rabbitapp.callback.OnItemClick;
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
 * Description:收藏的试题列表
 */
public class TestFragment extends BaseFragment implements XRecyclerView.LoadingListener {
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
    private TestAdapter mAdapter;
    /**
     * Rows of the most recently received page.
     */
    private List<HomeBean.TestDataBean> addrList;
    /**
     * Every row loaded since the last page-1 load, across all pages.
     */
    private List<HomeBean.TestDataBean> allList = new ArrayList<>();
    /**
     * Collection type sent with every list request.
     */
    private String isType = "4";
    /**
     * Rows whose selection flags delect reads, set by a row toggle (the adapter's list) or by
     * select-all (allList).
     */
    private List<HomeBean.TestDataBean> currentList = new ArrayList<>();
    /**
     * Count posted after a select-all event.
     */
    private int selectNum = 0;
    /**
     * One-based page of the next request; refresh resets it, load-more advances it, a failed later
     * page steps it back.
     */
    private int pageNum = 1;
    @Override
    public int getRootViewId() {
        return R.layout.zl_fragment;
    }

    @Override
    public void initData() {
        loadDatas();
    }

    @Override
    public void setViews() {
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    /**
     * A one-column vertical staggered grid, which lays the rows out as a plain list.
     */
    private void initRecyclerView() {
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        homeRecyclerviw.setLayoutManager(mLayoutManager);
        homeRecyclerviw.setPullRefreshEnabled(true);

        homeRecyclerviw.setLoadingListener(this);
        homeRecyclerviw.setLoadingMoreEnabled(true);
        homeRecyclerviw.setRefreshProgressStyle(22);
        homeRecyclerviw.setLoadingMoreProgressStyle(7);
        homeRecyclerviw.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // Starts with no data; rows only arrive through append in loadDatas.
        mAdapter = new TestAdapter(getActivity(),null);
        homeRecyclerviw.setAdapter(mAdapter);
        //监听
        mAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                // In edit mode a tap does not open the details screen; otherwise it passes the
                // row's id to FreeTestDetailsActivity.
                if(!((MyCollectionActivity)getActivity()).isEdit){
                    HomeBean.TestDataBean homeBean = (HomeBean.TestDataBean) data.get(position);
                    Intent intent = new Intent(getContext(), FreeTestDetailsActivity.class);
                    intent.putExtra("id", homeBean.getId());
                    startActivity(intent);
                }
            }
        });

        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position, Object data, Object extra) {
                List<HomeBean.TestDataBean> list = (List<HomeBean.TestDataBean>) data;
                int num = 0;
                if(list!=null&&list.size()>0){
                    list.get(position).setSelect(!list.get(position).isSelect());
                    for (int i=0;i<list.size();i++){
                        if(list.get(i).isSelect()){
                            num ++;
                        }
                    }
                    // Points delect at the same list the adapter shows, so it deletes what the
                    // user marked.
                    currentList = list;
                    mAdapter.notifyDataSetChanged();
                    EventBuss eventBus = new EventBuss(EventBuss.REFRESH_COLLECTZL33);
                    eventBus.setMessage(num+"");
                    EventBus.getDefault().post(eventBus);
                }
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            Log.e("onHiddenChanged",hidden+"11111");
        }else{
            onRefresh();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view the base class inflated.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the next success clear the adapter and allList before appending.
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; onFail undoes it, so a retry asks for the same page.
        pageNum++;
        loadDatas();
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onDestroyView() {
        // Nulls the bound views; the network callbacks treat locatedRe == null as "view gone".
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setViews.
        EventBus.getDefault().unregister(this);
    }

    //----------------------event------------------------//
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
        if(event.getState()==EventBuss.REFRESH_TEST){
            onRefresh();
        }
        if(event.getState()==EventBuss.delect_test){
            int type = (int) event.getMessage();
            delect(type);
        }
        //全选
        if(event.getState()==EventBuss.REFRESH_COLLECTZL3){
            boolean allSelect = (boolean) event.getMessage();
            // Sets every loaded row, so selectNum ends at allList.size() or 0. For example, 12
            // rows with allSelect true posts "12". With no rows loaded, nothing is marked or
            // posted.
            if(allList.size()>0){
                selectNum = 0;
                for(int i=0;i<allList.size();i++){
                    if (allSelect){
                        allList.get(i).setSelect(true);
                        selectNum ++;
                    }else{
                        allList.get(i).setSelect(false);
                        selectNum=0;
                    }
                }
                // Makes delect see the marks just set on allList.
                currentList = allList;
                mAdapter.notifyDataSetChanged();
                EventBuss eventBus = new EventBuss(EventBuss.REFRESH_COLLECTZL33);
            eventBus.setMessage(selectNum+"");
            EventBus.getDefault().post(eventBus);
            }

        }
    }

    private void loadDatas() {
        // Requests pageNum with isType and the current time; rows are parsed as TestDataBean.
        NetUtils.getInstance().getMyCollection(pageNum, isType, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel result) {
                // The view was torn down before the reply arrived, so the result is dropped.
                if(locatedRe==null) return;
                locatedRe.setVisibility(View.GONE);
                // Both indicators are stopped because the callback does not know whether a refresh
                // or a load-more started it.
                homeRecyclerviw.loadMoreComplete();
                homeRecyclerviw.refreshComplete();
                addrList = (List<HomeBean.TestDataBean>) result.getModelList();
                // On page 1 the old rows are cleared first, so a refresh replaces the list rather
                // than duplicating it.
                if(pageNum==1){
                    mAdapter.clear();
                    allList.clear();
                }
                mAdapter.append(addrList);
                if(addrList!=null){
                    allList.addAll(addrList);
                }
                // Passes the host's edit mode on to the adapter.
                mAdapter.setCanEdit(((MyCollectionActivity)getActivity()).isEdit);
                // A page of 10 or more is taken as full, so more may follow. For example, 10 rows
                // keep load-more on and 7 turn it off. The empty-state view appears only when page
                // 1 returns nothing.
                if (addrList != null && addrList.size()>=10) {
                    locatedRe.setVisibility(View.GONE);
                    homeRecyclerviw.setLoadingMoreEnabled(true);
                } else {//不足一页
                    if(pageNum==1&&(addrList==null||addrList.size()==0)){
                        locatedRe.setVisibility(View.VISIBLE);
                    }else{
                        locatedRe.setVisibility(View.GONE);
                    }
                    homeRecyclerviw.setLoadingMoreEnabled(false);
                }
                // After every successful load the reported selection count is "0".
                EventBuss eventBus = new EventBuss(EventBuss.REFRESH_COLLECTZL33);
                eventBus.setMessage(0+"");
                EventBus.getDefault().post(eventBus);
            }

            @Override
            public void onFail(String code, String msg, String result) {
                // A failed later page rolls pageNum back; a failed page 1 shows the empty-state
                // view instead.
                if(pageNum>1){
                    pageNum--;
                }else if(locatedRe!=null){
                    locatedRe.setVisibility(View.VISIBLE);
                }
                if(locatedRe!=null){
                    homeRecyclerviw.loadMoreComplete();
                    homeRecyclerviw.refreshComplete();
                }
                // A detached fragment has no context for a toast or navigation.
                if(getActivity()==null){
                    return;
                }
                if(!TextUtils.isEmpty(result)){
                    ToastUtil.showToast(getContext(),result);
                }
                // Codes 2, 4 and 5 clear the push alias and the saved user, broadcast LOGIN_OUT,
                // close the host and open LoginActivity.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code)||TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    //发布
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    getActivity().finish();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        }, HomeBean.TestDataBean.class);
    }

    private void delect(final int type) {
        // Sends the ids of the selected rows in currentList as a JSON array together with type.
        // With nothing selected it shows a toast and sends no request.
        List list = new ArrayList<>();
        if(currentList!=null&&currentList.size()>0){
            for(int i=0;i<currentList.size();i++){
                if(currentList.get(i).isSelect()){
                    list.add(currentList.get(i).getId());
                }
            }
        }
        if(list==null||list.size()==0){
            ToastUtil.showToast(getActivity().getApplicationContext(), "请选择删除的内容");
            return;
        }
        // On success it announces completion and reloads page 1; the reply is parsed as
        // StrategyDataBean.
        NetUtils.getInstance().delectCollection(new Gson().toJson(list), type + "", DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel result) {
                EventBuss eventBus = new EventBuss(EventBuss.delect_test_complect);
                EventBus.getDefault().post(eventBus);
                onRefresh();
            }

            @Override
            public void onFail(String code, String msg, String result) {
                // Unlike loadDatas, the alias and user are cleared and LOGIN_OUT is posted before
                // the detached check, so they happen even when no activity remains.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code)||TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    //发布
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    if(getActivity()==null){
                        return;
                    }
                    getActivity().finish();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {
                }
            }
        }, HomeBean.StrategyDataBean.class);
    }
}
