/*
 * Shows the user's collection entries of the type held in isType in a paged, pull-to-refresh
 * XRecyclerView, and lets entries be selected and deleted while the hosting MyCollectionActivity
 * is in edit mode. Each loadDatas call fetches one page: onRefresh resets to page 1 and onLoadMore
 * moves to the next page. Each successful page is appended to both the adapter and loadedList.
 * Selection changes, from an item tap or an all-select event, update currentList and post the
 * selected count as a REFRESH_COLLECTZL22 event. A delect_gl event sends the ids selected in
 * currentList to the server and reloads page 1 when that succeeds.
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
import com.lanravan.rabbitapp.activity.GLDetialPageActivity;
import com.lanravan.rabbitapp.activity.LoginActivity;
import com.lanravan.rabbitapp.activity.MyCollectionActivity;
import com.lanravan.rabbitapp.adapter.CollectGLAdapter;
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
 * As the recycler's LoadingListener, a pull-down calls onRefresh and scrolling to the end calls
 * onLoadMore.
 */
public class CollectGLFragment extends BaseFragment implements XRecyclerView.LoadingListener {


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
     * Holds only the rows of the most recent page response, while loadedList gathers them across
     * pages.
     */
    private List<HomeBean.StrategyDataBean> addrList;
    private CollectGLAdapter mAdapter;
    /**
     * Sent unchanged as the type argument of every collection request; deletes take their type
     * from the event instead.
     */
    private String isType="3";
    /**
     * The list whose selected rows delect sends: the adapter's list after an item tap, or
     * loadedList after an all-select event.
     */
    private List<HomeBean.StrategyDataBean> currentList = new ArrayList<>();
    /**
     * Count computed by the all-select handler; the item-tap handler counts into its own local
     * variable.
     */
    private int selectNum = 0;
    /**
     * Every row loaded since the last page-1 response, emptied when page 1 arrives again.
     */
    private List<HomeBean.StrategyDataBean> loadedList = new ArrayList<>();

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
        // One span, so the staggered grid lays the rows out as a single vertical column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        homeRecyclerviw.setLayoutManager(layoutManager);
        homeRecyclerviw.setPullRefreshEnabled(true);
        homeRecyclerviw.setLoadingListener(this);
        homeRecyclerviw.setLoadingMoreEnabled(true);
        homeRecyclerviw.setRefreshProgressStyle(22);
        homeRecyclerviw.setLoadingMoreProgressStyle(7);
        homeRecyclerviw.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // Starts without data; rows arrive later through append in loadDatas.
        mAdapter = new CollectGLAdapter(getActivity(), null);
        homeRecyclerviw.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List datas, int position) {
                // Opens GLDetialPageActivity with the row's id only while the activity is not in
                // edit mode.
                if (!((MyCollectionActivity) getActivity()).isEdit) {
                    HomeBean.StrategyDataBean bean = (HomeBean.StrategyDataBean) datas.get(position);
                    Intent intent = new Intent(getActivity(), GLDetialPageActivity.class);
                    intent.putExtra("GLID", bean.getId());
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int postion, Object o, Object o2) {
                // Toggles the tapped row's select flag, then counts selected rows over the whole
                // list; with rows 0 and 2 already selected, tapping row 1 gives a count of 3.
                List<HomeBean.StrategyDataBean> list = (List<HomeBean.StrategyDataBean>) o;
                int selectNum = 0;
                if (list != null && list.size() > 0) {
                    list.get(postion).setSelect(!list.get(postion).isSelect());
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isSelect()) {
                            selectNum++;
                        }
                    }
                    // Keeps this list so a later delete reads the same select flags.
                    currentList = list;
                    mAdapter.notifyDataSetChanged();
                    // The count travels as a string in the event message.
                    EventBuss buss = new EventBuss(EventBuss.REFRESH_COLLECTZL22);
                    buss.setMessage("" + selectNum);
                    EventBus.getDefault().post(buss);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, so changes made elsewhere appear on
        // return.
        onRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.e("onHiddenChanged", hidden + "11111");
        } else {
            // Becoming visible again also reloads page 1.
            onRefresh();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mInFlate = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @InjectView fields to the inflated view; ButterKnife.reset in onDestroyView
        // sets them back to null.
        ButterKnife.inject(this, mInFlate);
        return mInFlate;
    }


    @Override
    public void onRefresh() {
        // Page 1 makes loadDatas clear the adapter and loadedList before appending.
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request is sent; onFail steps it back if that page fails.
        pageNum++;
        loadDatas();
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
        // After this the bound views are null, which the locatedRe null checks in the network
        // callbacks detect.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in setViews, so events keep arriving until the fragment
        // itself is destroyed, not just its view.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
        if (event.getState() == EventBuss.REFRESH_GL) {
            onRefresh();
        }
        if (event.getState() == EventBuss.delect_gl) {
            // The message must hold an Integer, which is passed to the delete request as its type.
            int currentType = (int) event.getMessage();
            delect(currentType);
        }
        if (event.getState() == EventBuss.REFRESH_COLLECTZL2) {
            // Recounted from zero on each all-select event.
            selectNum = 0;
            boolean isAllSelect = (boolean) event.getMessage();
            if (loadedList != null && loadedList.size() > 0) {
                for (int i = 0; i < loadedList.size(); i++) {
                    // Selecting all counts every loaded row, so 25 rows give 25; clearing sets
                    // every flag to false and leaves the count at 0.
                    if (isAllSelect) {
                        loadedList.get(i).setSelect(true);
                        selectNum++;
                    } else {
                        loadedList.get(i).setSelect(false);
                        selectNum = 0;
                    }
                }
                // loadedList holds every page loaded since the last refresh, so all of them are
                // marked.
                currentList = loadedList;
                mAdapter.notifyDataSetChanged();
                EventBuss buss = new EventBuss(EventBuss.REFRESH_COLLECTZL22);
                buss.setMessage("" + selectNum);
                EventBus.getDefault().post(buss);
            }
        }
    }

    /**
     * Page asked for by the next loadDatas call, starting at 1.
     */
    private int pageNum = 1;

    private void loadDatas() {
        // The request carries the page number, isType, the current time from DateUtil and the bean
        // class used to parse the result list.
        NetUtils.getInstance().getMyCollection(pageNum, isType,DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String successCode, String info, ResultModel resultModel) {
                // Bound views are null once the view is destroyed, so a late response is dropped
                // without touching the UI.
                if (locatedRe != null) {
                    locatedRe.setVisibility(View.GONE);
                    // Both calls are made so whichever indicator started this request, refresh or
                    // load-more, is stopped.
                    homeRecyclerviw.loadMoreComplete();
                    homeRecyclerviw.refreshComplete();
                    addrList = (List<HomeBean.StrategyDataBean>) resultModel.getModelList();
                    // A page-1 result replaces everything shown; later pages are appended.
                    if (pageNum == 1) {
                        mAdapter.clear();
                        loadedList.clear();
                    }
                    mAdapter.append(addrList);
                    if (addrList != null) {
                        loadedList.addAll(addrList);
                    }
                    // Copies the activity's current edit flag so the adapter's edit state matches
                    // it after each load.
                    mAdapter.setCanEdit(((MyCollectionActivity) getActivity()).isEdit);
                    // Ten or more rows means another page may exist: 10 rows on page 2 keep
                    // load-more on, while 7 rows turn it off.
                    if (addrList != null && addrList.size() >= 10) {
                        locatedRe.setVisibility(View.GONE);
                        homeRecyclerviw.setLoadingMoreEnabled(true);
                    } else {
                        // The empty view appears only when page 1 returns nothing; an empty later
                        // page just ends paging.
                        if (pageNum == 1 && (addrList == null || addrList.size() == 0)) {
                            locatedRe.setVisibility(View.VISIBLE);
                        } else {
                            locatedRe.setVisibility(View.GONE);
                        }
                        homeRecyclerviw.setLoadingMoreEnabled(false);
                    }
                    // Reports a selection count of 0 after every successful load.
                    EventBuss buss = new EventBuss(EventBuss.REFRESH_COLLECTZL22);
                    buss.setMessage("0");
                    EventBus.getDefault().post(buss);
                }
            }

            @Override
            public void onFail(String failCode, String info, String resultMsg) {
                // A failed later page is rolled back: failing page 3 leaves pageNum at 2, so the
                // next load-more asks for 3 again. A failed page 1 shows the empty view instead.
                if (pageNum > 1) {
                    pageNum--;
                } else if (locatedRe != null) {
                    locatedRe.setVisibility(View.VISIBLE);
                }
                // Stops once the fragment is detached, since the toast and logout steps below need
                // a context.
                if (getActivity() == null) {
                    return;
                }
                if (locatedRe != null) {
                    homeRecyclerviw.loadMoreComplete();
                    homeRecyclerviw.refreshComplete();
                }
                if (!TextUtils.isEmpty(resultMsg)) {
                    ToastUtil.showToast(getContext(), resultMsg);
                }
                // Fail codes 2, 4 and 5 clear the push alias and the saved user, broadcast
                // LOGIN_OUT, close this activity and open LoginActivity.
                if (TextUtils.equals("2", failCode) || TextUtils.equals("4", failCode) || TextUtils.equals("5", failCode)) {
                    JPushInterface.setAlias(getContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    getActivity().finish();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        }, HomeBean.StrategyDataBean.class);
    }
    private void delect(int currentType) {
        // Gathers the ids of the selected rows in currentList; with none selected, no request is
        // sent and a toast prompt is shown.
        ArrayList list = new ArrayList<>();
        if (currentList != null && currentList.size() > 0) {
            for (int i = 0; i < currentList.size(); i++) {
                if (currentList.get(i).isSelect()) {
                    list.add(currentList.get(i).getId());
                }
            }
        }
        if (list != null && list.size() != 0) {
            // The ids go as a JSON array string built by Gson, with the type sent as a string.
            NetUtils.getInstance().delectCollection(new Gson().toJson(list), currentType + "",DateUtil.getCurrentTime(), new NetCallBack() {
                @Override
                public void onSuccess(String successCode, String info, ResultModel resultModel) {
                    // Tells subscribers the delete finished, then reloads page 1 so the removed
                    // rows disappear.
                    EventBuss eventBuss = new EventBuss(EventBuss.delect_gl_complect);
                    EventBus.getDefault().post(eventBuss);
                    onRefresh();
                }

                @Override
                public void onFail(String failCode, String info, String resultMsg) {
                    if (TextUtils.equals("2", failCode) || TextUtils.equals("4", failCode) || TextUtils.equals("5", failCode)) {
                        JPushInterface.setAlias(getContext(), 1, "");
                        MyApplication.getInstance().saveUser(null);
                        EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                        // Session data is cleared and LOGIN_OUT posted before this check; only the
                        // switch to LoginActivity needs an attached fragment.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().finish();
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else if (TextUtils.equals("404", failCode)) {
                    }
                }
            }, HomeBean.StrategyDataBean.class);
        } else {
            ToastUtil.showToast(getActivity().getApplicationContext(), "请选择删除的内容");
        }
    }
}
