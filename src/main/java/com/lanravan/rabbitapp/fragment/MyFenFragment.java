/*
 * Shows the signed-in user's integral log as a paged, pull-to-refresh list, under a header with
 * the user's face image and integral value. setViews registers on EventBus and builds the list and
 * header. initData, onRefresh and onLoadMore all lead to getMyIntegralLog, which requests the page
 * held in page and fills FenAdapter from the callback. page is the state shared between the
 * listeners and the callbacks: refresh resets it to 1, load-more raises it, and a failure lowers
 * it again. onCreateView must set the injected fields before setViews runs, and onDestroyView
 * nulls them, so the callbacks check them first.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.activity.IntegralDescriptionActivity;
import com.lanravan.rabbitapp.activity.LoginActivity;
import com.lanravan.rabbitapp.activity.ZhiLCActivity;
import com.lanravan.rabbitapp.adapter.FenAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseFragment;
import com.lanravan.rabbitapp.bean.JFBean;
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
 * Registered as its own LoadingListener, so pull-to-refresh on the list calls onRefresh and
 * reaching the end calls onLoadMore.
 */
public class MyFenFragment extends BaseFragment implements XRecyclerView.LoadingListener {


    @InjectView(R.id.homeNoSuccessImage)
    ImageView homeNoSuccessImage;
    @InjectView(R.id.homeTextRefresh)
    TextView homeTextRefresh;
    @InjectView(R.id.textReshre)
    TextView textReshre;
    @InjectView(R.id.homeButtonRefresh)
    RelativeLayout homeButtonRefresh;
    /**
     * Shown when loading page 1 fails, and hidden whenever a non-empty page arrives.
     */
    @InjectView(R.id.located_re)
    LinearLayout locatedRe;
    @InjectView(R.id.recyclerviw)
    XRecyclerView homeRecyclerviw;
    @InjectView(R.id.ll)
    LinearLayout ll;
    private FenAdapter mAdapter;

    /**
     * 1-based page number sent with each request. The refresh, load-more and failure paths keep it
     * in step with the rows the adapter holds.
     */
    private int page = 1;

    @Override
    public int getRootViewId() {
        return R.layout.zl_fragment;
    }

    @Override
    public void initData() {
        getMyIntegralLog();
    }

    @Override
    public void setViews() {
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // A span count of 1 makes the staggered grid a single vertical column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        homeRecyclerviw.setLayoutManager(layoutManager);
        homeRecyclerviw.setPullRefreshEnabled(true);
        homeRecyclerviw.setLoadingListener(this);
        homeRecyclerviw.setLoadingMoreEnabled(true);
        homeRecyclerviw.setRefreshProgressStyle(22);
        homeRecyclerviw.setLoadingMoreProgressStyle(7);
        homeRecyclerviw.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        // Starts with no rows; getMyIntegralLog fills it through clear and append.
        mAdapter = new FenAdapter(getActivity(), null);
        homeRecyclerviw.setAdapter(mAdapter);

        initHeadView();

    }

    /**
     * Builds the header once, from the user stored in MyApplication at that moment. Refreshing the
     * list does not rebuild it, so the face image and integral value stay as first read. A null
     * stored user makes this throw.
     */
    private void initHeadView() {

        View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_head_fen, null);

        TextView howButton = headView.findViewById(R.id.howButton);
        TextView zlcText = headView.findViewById(R.id.zlcText);
        SimpleDraweeView mMineHeadImg = headView.findViewById(R.id.mMineHeadImg);
        mMineHeadImg.setImageURI(MyApplication.getInstance().user.getFaces());
        zlcText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ZhiLCActivity.class));
            }
        });
        TextView money = headView.findViewById(R.id.money);
        money.setText(MyApplication.getInstance().user.getIntegral());
        howButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), IntegralDescriptionActivity.class));
            }
        });

        homeRecyclerviw.addHeaderView(headView);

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
            // Becoming visible again reloads from page 1.
            onRefresh();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);

        return rootView;
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the success callback clear the adapter before appending.
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; onFail lowers it again if the page does not arrive.
        page++;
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
        // Nulls the injected fields, which is why the network callbacks check homeRecyclerviw or
        // locatedRe before touching the views.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBuss) {
    }

    private void getMyIntegralLog() {

        NetUtils.getInstance().myIntegralLog(page, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String msgCode, String msg, ResultModel result) {

                // A response arriving after onDestroyView finds the fields null and is dropped.
                if (homeRecyclerviw == null) {
                    return;
                }
                List<JFBean> collection = (List<JFBean>) result.getModelList();
                if (collection != null && collection.size() > 0) {

                    homeRecyclerviw.loadMoreComplete();
                    homeRecyclerviw.refreshComplete();
                    // Page 1 replaces the rows; later pages add to them.
                    if (page == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.append(collection);

                    // Ten or more rows means more may follow, so load-more stays on, and a shorter
                    // page is treated as the last. For example, page 3 returning 4 rows appends
                    // them, hides locatedRe and turns load-more off.
                    if (collection != null && collection.size() >= 10) {
                        locatedRe.setVisibility(View.GONE);
                        homeRecyclerviw.setLoadingMoreEnabled(true);
                    } else {

                        if (page == 1 && (collection == null || collection.size() == 0)) {
                            locatedRe.setVisibility(View.VISIBLE);
                        } else {
                            locatedRe.setVisibility(View.GONE);
                        }

                        homeRecyclerviw.setLoadingMoreEnabled(false);
                    }

                } else {

                    // An empty or null page ends the refresh and turns load-more off, leaving the
                    // rows and locatedRe as they were.
                    homeRecyclerviw.refreshComplete();
                    homeRecyclerviw.setLoadingMoreEnabled(false);

                }

            }

            @Override
            public void onFail(String errorCode, String errorMsg, String sql) {

                // Undoes onLoadMore's increment so the next load-more asks for the same page
                // again; for example, a failed page 3 sets page back to 2. Only a failure on page
                // 1 shows locatedRe.
                if (page > 1) {
                    page--;
                } else if (locatedRe != null) {
                    locatedRe.setVisibility(View.VISIBLE);
                }
                if (homeRecyclerviw == null) {
                    return;
                }
                homeRecyclerviw.loadMoreComplete();
                homeRecyclerviw.refreshComplete();

                // The third callback argument becomes the toast text when it is present.
                if (!TextUtils.isEmpty(sql)) {

                    ToastUtil.showToast(getContext(), sql);

                }


                // Error codes 2, 4 and 5 sign the user out: the push alias is reset, the stored
                // user is cleared, LOGIN_OUT is broadcast, the host is finished and LoginActivity
                // is opened.
                if (TextUtils.equals("2", errorCode) || TextUtils.equals("4", errorCode) || TextUtils.equals("5", errorCode)) {
                    JPushInterface.setAlias(getContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    getActivity().finish();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }

                if (TextUtils.equals("404", errorCode)) {

                }


            }
        }, JFBean.class);

    }


}
