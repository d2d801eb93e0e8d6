/*
 * Lists the user's test results (TestOverBean) in a pull-to-refresh, load-more XRecyclerView.
 * Tapping an item opens its details; long-pressing asks whether to delete it. onRefresh sets
 * pageNum to 1 and onLoadMore increments it, and both then call loadDatas, whose callback clears
 * or appends to the adapter and toggles load-more and the empty-state view locatedRe. A successful
 * delete posts REFRESH_USER and reloads from page 1. In both requests, failure codes 2, 4 and 5
 * log the user out and open LoginActivity.
 */
package com.lanravan.rabbitapp.fragment;

import android.app.AlertDialog;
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
import com.lanravan.rabbitapp.activity.QYTestDetailsActivity;
import com.lanravan.rabbitapp.adapter.QyTestAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseFragment;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.TestOverBean;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ScreenUtils;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestQYFragment extends BaseFragment implements XRecyclerView.LoadingListener{


    /**
     * Created empty in initRecyclerView and filled only by loadDatas; it holds every page fetched
     * since the last refresh.
     */
    private QyTestAdapter mAdapter;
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
     * Filter sent with each list request; setType changes it, but the change only applies from the
     * next loadDatas call.
     */
    private String type = "0";

    /**
     * Holds only the most recently received page, not the whole list shown.
     */
    private List<TestOverBean> addrList;
    /**
     * 1-based page index, shared by onRefresh, onLoadMore and the list callback, which reads it to
     * decide between clearing and appending.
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

        // A single span lays the items out as a one-column list.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        homeRecyclerviw.setLayoutManager(layoutManager);
        homeRecyclerviw.setPullRefreshEnabled(true);
        // The view calls this fragment's onRefresh on pull-down and its onLoadMore when the user
        // scrolls to the end.
        homeRecyclerviw.setLoadingListener(this);
        homeRecyclerviw.setLoadingMoreEnabled(true);
        homeRecyclerviw.setRefreshProgressStyle(22);
        homeRecyclerviw.setLoadingMoreProgressStyle(7);
        homeRecyclerviw.getDefaultRefreshHeaderView()
                .setRefreshTimeVisible(true);
        mAdapter = new QyTestAdapter(getActivity(), null);
        homeRecyclerviw.setAdapter(mAdapter);//测评详情

        mAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                // data is the adapter's list, so position indexes the tapped bean directly.
                TestOverBean testOverBean = (TestOverBean) data.get(position);
                if (testOverBean != null) {
                    Intent intent = new Intent(getContext(), QYTestDetailsActivity.class);
                    intent.putExtra("TestOverBean", testOverBean);
                    startActivity(intent);
                }
            }


        });
        mAdapter.setOnItemLongClickListener(new MyBaseAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                // Kept final so the confirm button's listener deletes exactly the long-pressed
                // item.
                final TestOverBean testOverBean = (TestOverBean) data.get(position);
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.high_opinion_dialog_layout, null, false);
                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(inflate).create();
                TextView content = inflate.findViewById(R.id.content);
                TextView cancle = inflate.findViewById(R.id.cancle);
                TextView sure = inflate.findViewById(R.id.sure);
                content.setText("是否删除当前测评？");
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        delect(testOverBean);
                    }
                });
                // The window is sized after show(). For example, on a 1080-pixel-wide screen the
                // width is 1080 / 4 * 3 = 810; because of integer division, 1081 gives 810 too.
                dialog.show();
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.corner8);
                dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

    }

    private void delect(TestOverBean testOverBean) {
        // Sends the item's isValue and testId with the current time; the result is parsed as a
        // plain String.
        NetUtils.getInstance().actDropMyTest(testOverBean.getIsValue(), testOverBean.getTestId(), DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel resultModel) {
                // Other subscribers are told to refresh user data, and the list reloads from page
                // 1 so the deleted item disappears.
                EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_USER));
                onRefresh();
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // A null locatedRe means the views are already unbound, so the spinners and the
                // empty-state view are left alone.
                if (locatedRe != null) {
                    locatedRe.setVisibility(View.VISIBLE);
                    homeRecyclerviw.loadMoreComplete();
                    homeRecyclerviw.refreshComplete();
                }
                // After detachment there is no context for a toast or navigation, so handling
                // stops here.
                if (getActivity() == null) {
                    return;
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getContext(), msg);
                }
                // Clears the push alias and the stored user, broadcasts LOGIN_OUT, finishes the
                // host activity and opens the login screen.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    getActivity().finish();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                if (TextUtils.equals("404", code) && locatedRe != null) {
                    locatedRe.setVisibility(View.VISIBLE);
                }
            }
        }, String.class);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding only logs; each time the fragment becomes visible again, the list reloads from
        // page 1.
        if (hidden) {
            Log.e("onHiddenChanged", hidden + "11111");
            return;
        }
        onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the root view built by the superclass; every view field is
        // null until this runs.
        ButterKnife.inject(this, view);
        return view;
    }


    @Override
    public void onRefresh() {
        // Setting page 1 makes the success callback clear the adapter before appending, so the
        // list is replaced rather than extended.
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request, and onFail decrements it so a retry asks for
        // the same page.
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
        super.onDestroyView();
        // Nulls the bound views; late callbacks detect this through locatedRe and skip UI work.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setViews.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBuss) {

    }

    private void loadDatas() {
        NetUtils.getInstance().getMyTestList(pageNum, type, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel resultModel) {

                // A result that arrives after the view is destroyed is discarded here, and pageNum
                // keeps its incremented value.
                if (locatedRe == null) return;
                locatedRe.setVisibility(View.GONE);
                homeRecyclerviw.loadMoreComplete();
                homeRecyclerviw.refreshComplete();
                // The model list holds TestOverBean items because TestOverBean.class is passed as
                // the result type below.
                addrList = resultModel.getModelList();
                if (pageNum == 1) mAdapter.clear();
                mAdapter.append(addrList);
                // Ten is taken as a full page. For example, 10 items on page 2 keep load-more on,
                // while 7 items mark the last page and turn it off.
                if (addrList != null && addrList.size() >= 10) {
                    locatedRe.setVisibility(View.GONE);
                    homeRecyclerviw.setLoadingMoreEnabled(true);
                } else {
                    // An empty first page shows the empty-state view; an empty later page keeps
                    // the list and just stops loading more.
                    if (pageNum == 1 && (addrList == null || addrList.size() == 0))
                        locatedRe.setVisibility(View.VISIBLE);
                    else locatedRe.setVisibility(View.GONE);

                    homeRecyclerviw.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // A failed load-more rolls the page back: if page 3 fails, pageNum returns to 2
                // and the next onLoadMore asks for 3 again. A failure on page 1 shows the
                // empty-state view instead.
                if (pageNum > 1) {
                    pageNum--;
                } else if (locatedRe != null) {
                    locatedRe.setVisibility(View.VISIBLE);
                }
                // Spinners are stopped only while views are bound, since reset leaves
                // homeRecyclerviw null.
                if (locatedRe != null) {
                    homeRecyclerviw.loadMoreComplete();
                    homeRecyclerviw.refreshComplete();
                }
                if (getActivity() == null) {
                    return;
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getContext(), msg);
                }
                // Codes 2, 4 and 5 force logout.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    getActivity().finish();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }

            }
        }, TestOverBean.class);
    }

    /**
     * Stores the filter without reloading; call onRefresh afterwards to fetch with the new type.
     */
    public void setType(String type) {
        this.type = type;
    }
}
