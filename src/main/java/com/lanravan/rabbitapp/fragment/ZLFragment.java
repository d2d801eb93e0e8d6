/*
 * Shows the user's collected items as a paged, pull-to-refresh list and deletes the ones the user
 * selects. Lifecycle hooks, XRecyclerView gestures and EventBus events all lead to onRefresh (page
 * 1) or onLoadMore (next page), and both call loadDatas; its callback rebuilds allList and appends
 * the page to the adapter. Selection is kept as a flag on each bean, and currentList points at
 * whichever list was last selected from, so delect reads ids from it. The selected count is
 * published by posting REFRESH_COLLECTZL11 with the count as a string. The host activity must be a
 * MyCollectionActivity, because its isEdit flag is read directly.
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
import com.lanravan.rabbitapp.activity.LoginActivity;
import com.lanravan.rabbitapp.activity.MyCollectionActivity;
import com.lanravan.rabbitapp.activity.ZLDetialActivity;
import com.lanravan.rabbitapp.adapter.CollectZLAdapter;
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
 * Implements LoadingListener so that XRecyclerView calls onRefresh on pull-down and onLoadMore
 * when the end of the list is reached.
 */
public class ZLFragment extends BaseFragment implements XRecyclerView.LoadingListener {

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
     * Holds only the most recent page returned by the server.
     */
    private List<HomeBean.ArchiveDataBean> addrList;
    /**
     * Accumulates every page loaded since the last page-1 load; select-all works on this list.
     */
    private List<HomeBean.ArchiveDataBean> allList = new ArrayList<>();


    private CollectZLAdapter mAdapter;
    /**
     * Sent unchanged as the type argument of every collection request.
     */
    private String isType = "1";
    /**
     * Holds a reference to allList or to the adapter's list, never its own copy, so selection
     * flags set elsewhere are visible here.
     */
    private List<HomeBean.ArchiveDataBean> currentList = new ArrayList<>();
    /**
     * Written and read only by the select-all branch of onDataSynEvent.
     */
    private int selectNum = 0;
    /**
     * One-based page number. The callbacks read it when the response arrives, not when the request
     * was sent.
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

    private void initRecyclerView() {
        // A staggered grid with one vertical span lays out a plain single-column list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        homeRecyclerviw.setLayoutManager(layoutManager);
        homeRecyclerviw.setPullRefreshEnabled(true);
        homeRecyclerviw.setLoadingListener(this);
        homeRecyclerviw.setLoadingMoreEnabled(true);
        homeRecyclerviw.setRefreshProgressStyle(22);
        homeRecyclerviw.setLoadingMoreProgressStyle(7);
        homeRecyclerviw.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // The adapter starts with no data. loadDatas callbacks use mAdapter, so this must run
        // before any response is handled.
        mAdapter = new CollectZLAdapter(getActivity(), null);
        homeRecyclerviw.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                // While the host activity is in edit mode, taps do not open the detail screen.
                if (!((MyCollectionActivity) getActivity()).isEdit) {
                    HomeBean.ArchiveDataBean bean = (HomeBean.ArchiveDataBean) data.get(position);
                    Intent intent = new Intent(getActivity(), ZLDetialActivity.class);
                    intent.putExtra("ZLid", bean.getId());
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position, Object data, Object extra) {
                List<HomeBean.ArchiveDataBean> list = (List<HomeBean.ArchiveDataBean>) data;
                // The count goes into a local variable, so the selectNum field is untouched. For
                // example, with two of four items selected, tapping an unselected one posts "3".
                int selectNum = 0;
                if (list != null && list.size() > 0) {
                    list.get(position).setSelect(!list.get(position).isSelect());
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isSelect()) {
                            selectNum += 1;
                        }
                    }
                    // Delete now reads selection flags from the adapter's list.
                    currentList = list;
                    mAdapter.notifyDataSetChanged();
                    EventBuss eventBuss = new EventBuss(EventBuss.REFRESH_COLLECTZL11);
                    eventBuss.setMessage(selectNum + "");
                    EventBus.getDefault().post(eventBuss);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding only logs; showing the fragment again reloads page 1.
        if (hidden) {
            Log.e("onHiddenChanged", hidden + "11111");
        } else {
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, so data changed on another screen appears on return.
        onRefresh();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Injection must follow super.onCreateView, which inflates the root view that the ids are
        // looked up in.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the load callback clear the adapter and allList before appending.
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; onFail steps it back if the request fails.
        pageNum += 1;
        loadDatas();
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views; loadDatas callbacks test locatedRe to detect this.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setViews, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, because the handlers touch the adapter and views.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
        if (event.getState() == EventBuss.REFRESH_ZL) {
            onRefresh();
        }
        if (event.getState() == EventBuss.delect_zl) {
            // The delete event's message must be an Integer, or the cast throws.
            int currentType = (int) event.getMessage();
            delect(currentType);
        }
        if (event.getState() == EventBuss.REFRESH_COLLECTZL1) {
            // The select-all message must be a Boolean. With five items, true gives a count of 5
            // and false gives 0.
            boolean isAllSelect = (boolean) event.getMessage();
            if (allList != null && allList.size() > 0) {
                // count afresh so repeated select-all does not add up
                selectNum = 0;
                for (int i = 0; i < allList.size(); i++) {
                    if (isAllSelect) {
                        allList.get(i).setSelect(true);
                        selectNum += 1;
                    } else {
                        allList.get(i).setSelect(false);
                        selectNum = 0;
                    }
                }
                currentList = allList;
                // Passes a shallow copy, so the adapter does not hold allList itself.
                mAdapter.appendAll(new ArrayList<>(allList));
                EventBuss eventBuss = new EventBuss(EventBuss.REFRESH_COLLECTZL11);
                eventBuss.setMessage(selectNum + "");
                EventBus.getDefault().post(eventBuss);
            }
        }
    }


    private void loadDatas() {
        NetUtils.getInstance().getMyCollection(pageNum, isType, DateUtil.getCurrentTime(),
                new NetCallBack() {
                    @Override
                    public void onSuccess(String result, String msg, ResultModel model) {
                        if (locatedRe != null) {
                            locatedRe.setVisibility(View.GONE);
                            homeRecyclerviw.loadMoreComplete();
                            homeRecyclerviw.refreshComplete();
                            addrList = (List<HomeBean.ArchiveDataBean>) model.getModelList();
                            // A page-1 response replaces everything; later pages are appended.
                            if (pageNum == 1) {
                                mAdapter.clear();
                                allList = new ArrayList<>();
                            }
                            if (addrList != null) {
                                allList.addAll(addrList);
                            }
                            currentList = allList;
                            mAdapter.append(addrList);
                            mAdapter.setCanEdit(((MyCollectionActivity) getActivity()).isEdit);

                            // A full page of 10 or more items means more may follow. For example,
                            // seven items on page 2 switches load-more off.
                            if (addrList != null && addrList.size() >= 10) {
                                locatedRe.setVisibility(View.GONE);
                                homeRecyclerviw.setLoadingMoreEnabled(true);
                            } else {
                                // The located_re layout is shown only when the first page is
                                // empty; an empty later page keeps it hidden.
                                if (pageNum == 1 && (addrList == null || addrList.size() == 0)) {
                                    locatedRe.setVisibility(View.VISIBLE);
                                } else {
                                    locatedRe.setVisibility(View.GONE);
                                }
                                homeRecyclerviw.setLoadingMoreEnabled(false);
                            }

                            // Reports zero selected after each successful load.
                            EventBuss eventBuss = new EventBuss(EventBuss.REFRESH_COLLECTZL11);
                            eventBuss.setMessage("0");
                            EventBus.getDefault().post(eventBuss);

                        }
                    }

                    @Override
                    public void onFail(String code, String info, String msg) {
                        // Undoes onLoadMore's increment. If page 3 fails, pageNum returns to 2,
                        // and the next load-more asks for page 3 again.
                        if (pageNum > 1) {
                            pageNum--;
                        } else if (locatedRe != null) {
                            locatedRe.setVisibility(View.VISIBLE);
                        }
                        // views are gone once the view has been destroyed
                        if (locatedRe != null) {
                            homeRecyclerviw.loadMoreComplete();
                            homeRecyclerviw.refreshComplete();
                        }
                        if (!TextUtils.isEmpty(msg) && getContext() != null) {
                            ToastUtil.showToast(getContext(), msg);
                        }
                        // These codes log the user out: the push alias and saved user are cleared,
                        // LOGIN_OUT is posted, the host activity is finished and the login screen
                        // is opened.
                        if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                            //清空标签
                            JPushInterface.setAlias(MyApplication.getInstance(), 1, "");
                            MyApplication.getInstance().saveUser(null);
                            EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                            if (getActivity() != null) {
                                getActivity().finish();
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            }
                        }
                    }
                }, HomeBean.ArchiveDataBean.class);
    }


    private void delect(int currentType) {
        // Collects the ids of every selected item in currentList.
        List<String> list = new ArrayList<>();
        if (currentList != null && currentList.size() > 0) {
            for (int i = 0; i < currentList.size(); i++) {
                if (currentList.get(i).isSelect()) {
                    list.add(currentList.get(i).getId());
                }
            }
        }
        // With nothing selected, the user gets a toast and no request is sent.
        if (list == null || list.size() == 0) {
            ToastUtil.showToast(getActivity().getApplicationContext(), "请选择删除的内容");
        } else {
            // The ids are sent as a JSON array of strings, for example ["12","15"], with the type
            // converted to a string.
            NetUtils.getInstance().delectCollection(new Gson().toJson(list), currentType + "", DateUtil.getCurrentTime(),
                    new NetCallBack() {
                        @Override
                        public void onSuccess(String result, String msg, ResultModel model) {
                            // Announces that the delete is complete, then reloads from page 1 so
                            // removed items disappear.
                            EventBuss eventBuss = new EventBuss(EventBuss.delect_zl_complect);
                            EventBus.getDefault().post(eventBuss);
                            onRefresh();
                        }

                        @Override
                        public void onFail(String code, String info, String msg) {
                            // Same logout handling as in loadDatas for codes 2, 4 and 5.
                            if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                                //清空标签
                                JPushInterface.setAlias(MyApplication.getInstance(), 1, "");
                                MyApplication.getInstance().saveUser(null);
                                EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                                if (getActivity() != null) {
                                    getActivity().finish();
                                    startActivity(new Intent(getContext(), LoginActivity.class));
                                }
                            } else if (TextUtils.equals("404", code)) {
                            }
                        }
                    }, HomeBean.StrategyDataBean.class);
        }
    }
}
