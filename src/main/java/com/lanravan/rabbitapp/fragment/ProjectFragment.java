/*
 * Lists the user's collected items of request type "2" in a paged list inside
 * MyCollectionActivity, and lets the user select rows and delete them. loadDatas fetches the page
 * in pageNum, fills ProjectFragmentAdapter and keeps allList as every row loaded since the last
 * refresh. Row toggles and select-all set selection flags and point currentList at the rows delect
 * reads. It works with the host over EventBus: it reloads on REFRESH_PROJECT, deletes on
 * delect_project, selects all or none on REFRESH_COLLECTZL4, and posts the selected count as
 * REFRESH_COLLECTZL44. The host must be a MyCollectionActivity, because its isEdit flag is read
 * through a cast.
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
import com.lanravan.rabbitapp.activity.ProjectVideoDetialActivity;
import com.lanravan.rabbitapp.adapter.ProjectFragmentAdapter;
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
 * Its own LoadingListener: pull-to-refresh calls onRefresh and scrolling to the end calls
 * onLoadMore.
 */
public class ProjectFragment extends BaseFragment implements XRecyclerView.LoadingListener {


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
    private ProjectFragmentAdapter mAdapter;

    // 收藏列表请求的类型
    private String isType = "2";

    /**
     * delect reads selected ids from this list. A row toggle replaces it with the adapter's list,
     * and select all replaces it with allList.
     */
    private List<HomeBean.CourseDataBean> currentList = new ArrayList<>();

    /**
     * Holds the rows of every page loaded since the last refresh.
     */
    private List<HomeBean.CourseDataBean> allList = new ArrayList<>();

    /**
     * Selected-row count posted after select all or none: the number of rows in allList when
     * selecting, and 0 when clearing.
     */
    private int selectNum = 0;

    /**
     * Rows of the most recent page, read only inside the success callback.
     */
    private List<HomeBean.CourseDataBean> addrList;


    /**
     * 1-based page number for loadDatas. Refresh sets it to 1, load-more raises it, and a failed
     * load-more lowers it.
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
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        homeRecyclerviw.setLayoutManager(layoutManager);
        homeRecyclerviw.setPullRefreshEnabled(true);
        homeRecyclerviw.setLoadingListener(this);
        homeRecyclerviw.setLoadingMoreEnabled(true);
        homeRecyclerviw.setRefreshProgressStyle(22);
        homeRecyclerviw.setLoadingMoreProgressStyle(7);
        homeRecyclerviw.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mAdapter = new ProjectFragmentAdapter(getActivity(), null);
        homeRecyclerviw.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, List mDatas, int position) {

                // Outside edit mode, a tap opens the detail screen for the row's id under the
                // "ProjectID" extra; in edit mode, taps do nothing here. The cast throws
                // ClassCastException if the host is not a MyCollectionActivity.
                if (!((MyCollectionActivity) getActivity()).isEdit) {

                    HomeBean.CourseDataBean bIn = (HomeBean.CourseDataBean) mDatas.get(position);
                    Intent intent1 = new Intent(getContext(), ProjectVideoDetialActivity.class);
                    intent1.putExtra("ProjectID", bIn.getId());

                    startActivity(intent1);

                }


            }
        });
        // Selection toggle from the adapter: o is the adapter's row list and pos is the tapped
        // row. It flips that row, counts every selected row and posts the count. For example, with
        // 5 rows of which 2 are selected, tapping an unselected one gives X = 3 and posts "3". An
        // empty or null list does nothing.
        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int pos, Object o, Object o2) {
                //刷新列表
                int X = 0;
                List<HomeBean.CourseDataBean> MList = (List<HomeBean.CourseDataBean>) o;
                if (MList != null && MList.size() > 0) {
                    MList.get(pos).setSelect(!MList.get(pos).isSelect());
                    for (int i = 0; i < MList.size(); i++) {
                        if (MList.get(i).isSelect()) {
                            X++;
                        }
                    }
                    // Pointing currentList at the adapter's own list lets delect see the flag just
                    // flipped.
                    currentList = MList;
                    mAdapter.notifyDataSetChanged();

                    EventBuss eventBus = new EventBuss(EventBuss.REFRESH_COLLECTZL44);
                    eventBus.setMessage(X + "");
                    EventBus.getDefault().post(eventBus);

                }

            }
        });

    }

    /**
     * 用来判断fragment是否可见，不可见的时候用hide
     *
     * @param hidden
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
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so returning from the detail screen shows the current
        // collection.
        onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);

        return rootView;
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the success callback clear both the adapter and allList.
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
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
        // Nulls the injected fields; the load callbacks test locatedRe to skip responses that
        // arrive afterwards.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment is registered in setViews and removed only here, so events still arrive
        // between onDestroyView and onDestroy; the load callbacks guard against the nulled views.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBuss) {

        if (eventBuss.getState() == EventBuss.REFRESH_PROJECT) {
            onRefresh();
        }

        //删除选中的收藏
        if (eventBuss.getState() == EventBuss.delect_project) {

            // The message must be an Integer; it is sent to the server as the delete type.
            int currentType = (Integer) eventBuss.getMessage();
            delect(currentType);

        }

        //刷新全选
        if (eventBuss.getState() == EventBuss.REFRESH_COLLECTZL4) {

            // The message must be a Boolean: true selects every loaded row, and false clears them
            // all.
            boolean isAllSelect = (boolean) eventBuss.getMessage();

            // With no rows loaded, nothing happens and no count is posted. For example, 12 loaded
            // rows with select all leave selectNum at 12, while clearing leaves it at 0.
            if (allList != null && allList.size() > 0) {
                selectNum = 0;

                for (int i = 0; i < allList.size(); i++) {

                    if (isAllSelect) {
                        allList.get(i).setSelect(true);
                        selectNum++;
                    } else {
                        allList.get(i).setSelect(false);
                        selectNum = 0;
                    }

                }

                // delect now reads allList, so a following delete covers every loaded row marked
                // here.
                currentList = allList;

                mAdapter.appendAll(allList);
                EventBuss eventBus = new EventBuss(EventBuss.REFRESH_COLLECTZL44);
                eventBus.setMessage(selectNum + "");
                EventBus.getDefault().post(eventBus);

            }

        }


    }


    private void loadDatas() {
        NetUtils.getInstance().getMyCollection(pageNum, isType, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String msgCode, String msg, ResultModel result) {
                // locatedRe is null after onDestroyView. Both views are nulled together, so this
                // one check also covers homeRecyclerviw.
                if (locatedRe != null) {
                    locatedRe.setVisibility(View.GONE);
                    homeRecyclerviw.loadMoreComplete();
                    homeRecyclerviw.refreshComplete();
                    addrList = (List<HomeBean.CourseDataBean>) result.getModelList();

                    // Page 1 replaces both the adapter rows and allList, keeping allList equal to
                    // the rows loaded since this refresh.
                    if (pageNum == 1) {
                        mAdapter.clear();
                        allList.clear();
                    }
                    if (addrList != null) {
                        allList.addAll(addrList);
                    }
                    mAdapter.append(addrList);
                    // Each load passes the host's current edit mode to the adapter.
                    mAdapter.setCanEdit(((MyCollectionActivity) getActivity()).isEdit);
                    // Ten or more rows means more may follow, and a shorter page turns load-more
                    // off. For example, page 2 with 7 rows appends them and stops further
                    // load-more.
                    if (addrList != null && addrList.size() >= 10) {
                        locatedRe.setVisibility(View.GONE);
                        homeRecyclerviw.setLoadingMoreEnabled(true);
                    } else {

                        if (pageNum == 1 && (addrList == null || addrList.size() == 0)) {
                            //什么都没有，请刷新
                            locatedRe.setVisibility(View.VISIBLE);
                        } else {
                            locatedRe.setVisibility(View.GONE);
                        }

                        homeRecyclerviw.setLoadingMoreEnabled(false);
                    }

                    // After every successful load, the host is told the selected count is 0.
                    EventBuss eventBus = new EventBuss(EventBuss.REFRESH_COLLECTZL44);
                    eventBus.setMessage("0");
                    EventBus.getDefault().post(eventBus);

                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg, String sql) {
                // Undoes onLoadMore's increment so the next load-more retries the same page; for
                // example, a failed page 3 sets pageNum back to 2. Only a failed page 1 shows
                // locatedRe.
                if (pageNum > 1) {
                    pageNum--;
                } else if (locatedRe != null) {
                    locatedRe.setVisibility(View.VISIBLE);
                }

                if (locatedRe != null) {
                    homeRecyclerviw.loadMoreComplete();
                    homeRecyclerviw.refreshComplete();
                }
                // The third callback argument becomes the toast text when it is present and the
                // fragment has a context.
                if (!TextUtils.isEmpty(sql) && getContext() != null) {

                    ToastUtil.showToast(getContext(), sql);
                }

                // Error codes 2, 4 and 5 sign the user out. The push alias is reset, the stored
                // user cleared and LOGIN_OUT posted even when detached; finishing the host and
                // opening LoginActivity need an attached activity.
                if (TextUtils.equals("2", errorCode) || TextUtils.equals("4", errorCode) || TextUtils.equals("5", errorCode)) {
                    JPushInterface.setAlias(MyApplication.getInstance(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().finish();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
            }
        }, HomeBean.CourseDataBean.class);
    }


    /**
     * Collects the ids of selected rows in currentList, in list order, and sends them as one
     * delete request with currentType as the type. For example, 4 rows with the first and third
     * selected send a JSON array of those two ids. With nothing selected, no request is made and
     * only a toast prompt is shown.
     */
    private void delect(int currentType) {
        ArrayList arrayList = new ArrayList<String>();


        if (currentList != null && currentList.size() > 0) {

            for (int c = 0; c < currentList.size(); c++) {
                if (currentList.get(c).isSelect()) {

                    arrayList.add(currentList.get(c).getId());
                }
            }
        }


        if (arrayList != null && arrayList.size() != 0) {

            NetUtils.getInstance().delectCollection(new Gson().toJson(arrayList), currentType + "", DateUtil.getCurrentTime(), new NetCallBack() {
                @Override
                public void onSuccess(String msgCode, String msg, ResultModel result) {

                    // On success, the host is told the delete finished, then page 1 is reloaded so
                    // removed rows disappear and allList is rebuilt.
                    EventBuss eventBus = new EventBuss(EventBuss.delect_project_complect);
                    EventBus.getDefault().post(eventBus);

                    onRefresh();


                }

                @Override
                public void onFail(String errorCode, String errorMsg, String sql) {

                    // Same sign-out handling for error codes 2, 4 and 5 as in loadDatas.
                    if (TextUtils.equals("2", errorCode) || TextUtils.equals("4", errorCode) || TextUtils.equals("5", errorCode)) {
                        JPushInterface.setAlias(MyApplication.getInstance(), 1, "");
                        MyApplication.getInstance().saveUser(null);
                        EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().finish();
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        return;
                    }

                    if (TextUtils.equals("404", errorCode)) {

                    }


                }
            }, HomeBean.StrategyDataBean.class);

        } else {

            ToastUtil.showToast(getActivity().getApplicationContext(), "请选择删除的内容");
        }


    }


}
