/*
 * Shows a paged list of the user's tests, opens a detail or membership screen on tap, and deletes
 * an item after a long-press confirmation. Pull-to-refresh, resume and becoming visible again all
 * set pageNum to 1 and call loadDatas. Load-more increments pageNum first. loadDatas and its
 * callback share pageNum, type and mAdapter: page 1 clears the adapter, and a failed later page
 * rolls pageNum back. Views are bound in onCreateView and nulled in onDestroyView, so the network
 * callbacks check locatedRe before they touch any view.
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
import com.lanravan.rabbitapp.activity.SuperMemberActivity;
import com.lanravan.rabbitapp.activity.TtDetailActivity;
import com.lanravan.rabbitapp.adapter.NoOverTestAdapter;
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

public class TestNoOverFragment extends BaseFragment implements XRecyclerView.LoadingListener {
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
    private NoOverTestAdapter mAdapter;
    private List<TestOverBean> addrList;
    /**
     * Sent with every list request; setType changes it, and the new value applies from the next
     * load.
     */
    private String type="0";
    /**
     * 1-based page number sent to getMyTestList. onRefresh resets it to 1, onLoadMore increments
     * it, and a failed later page decrements it.
     */
    private int pageNum=1;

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
        // Registration lasts until onDestroy, not onDestroyView, so it outlives the bound views.
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts paging, so pages added by load-more are replaced by a fresh page 1.
        onRefresh();
    }

    private void initRecyclerView() {
        // A single-span staggered grid lays the items out as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        homeRecyclerviw.setLayoutManager(layoutManager);
        homeRecyclerviw.setPullRefreshEnabled(true);
        homeRecyclerviw.setLoadingListener(this);
        homeRecyclerviw.setLoadingMoreEnabled(true);
        homeRecyclerviw.setRefreshProgressStyle(22);
        homeRecyclerviw.setLoadingMoreProgressStyle(7);
        homeRecyclerviw.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // The adapter starts with no data; loadDatas fills it through clear and append.
        mAdapter = new NoOverTestAdapter(getActivity(), null);
        //为homeRecyclerviw设置适配器
        homeRecyclerviw.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                TestOverBean tp = (TestOverBean) data.get(position);
                // Items with isType "1" pass their own isType to the detail screen. All other
                // items pass "0", and those whose tabs equal "会员专享" open the detail screen only
                // when the user's isVip is "1". Otherwise they open SuperMemberActivity.
                if (TextUtils.equals(tp.getIsType(), "1")) {
                    Intent intent = new Intent(getContext(), TtDetailActivity.class);
                    intent.putExtra("isValue", tp.getIsValue());
                    intent.putExtra("uncode", "");
                    intent.putExtra("isType", tp.getIsType());
                    intent.putExtra("result", tp);
                    intent.putExtra("testId", tp.getTestId());
                    intent.putExtra("title", tp.getTestName());
                    startActivity(intent);
                } else {
                    if (TextUtils.equals(tp.getTabs(), "会员专享")) {
                        if (!TextUtils.equals(MyApplication.getInstance().user.getIsVip(), "1")) {
                            Intent intent = new Intent(getContext(), SuperMemberActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), TtDetailActivity.class);
                            intent.putExtra("isValue", tp.getIsValue());
                            intent.putExtra("uncode", "");
                            intent.putExtra("isType", "0");
                            intent.putExtra("result", tp);
                            intent.putExtra("testId", tp.getTestId());
                            intent.putExtra("title", tp.getTestName());
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(getContext(), TtDetailActivity.class);
                        intent.putExtra("isValue", tp.getIsValue());
                        intent.putExtra("uncode", "");
                        intent.putExtra("isType", "0");
                        intent.putExtra("result", tp);
                        intent.putExtra("testId", tp.getTestId());
                        intent.putExtra("title", tp.getTestName());
                        startActivity(intent);
                    }

                }


            }
        });
        mAdapter.setOnItemLongClickListener(new MyBaseAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                TestOverBean tp = (TestOverBean) data.get(position);
                // Builds a confirm dialog from a custom layout; the tapped item tp is captured for
                // the confirm button.
                View mRootView = LayoutInflater.from(getContext()).inflate(R.layout.high_opinion_dialog_layout, null, false);
                final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setView(mRootView).create();
                TextView content = mRootView.findViewById(R.id.content);
                TextView cancle = mRootView.findViewById(R.id.cancle);
                TextView sure = mRootView.findViewById(R.id.sure);
                content.setText("是否删除当前测评？");
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes before the request is sent; the list changes only
                        // after the server reports success in delect.
                        dialog.dismiss();

                                delect(tp);


                    }
                });
                dialog.show();
                // The window is sized after show(). The width is three quarters of the screen with
                // integer division: a 1080 px screen gives 1080 / 4 * 3 = 810.
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.corner8);
                dialog.getWindow().setLayout((ScreenUtils.getScreenWidth(getContext())) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);

            }
        });

    }

    /**
     * Deletes by isValue and testId. On success it reloads from page 1 and posts
     * REFRESH_USER so other subscribers can update.
     */
    private void delect(TestOverBean tp) {
        NetUtils.getInstance().actDropMyTest(tp.getIsValue(), tp.getTestId(), DateUtil.getCurrentTime(), new NetCallBack(){
            @Override
            public void onSuccess(String data, String info, ResultModel resultModel) {
                onRefresh();
                EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_USER));


            }

            @Override
            public void onFail(String code, String data, String msg) {
                // Any failed delete shows the empty-state view and stops both loading indicators,
                // even if the list still holds items.
                if (locatedRe != null) {
                    locatedRe.setVisibility(View.VISIBLE);
                    homeRecyclerviw.loadMoreComplete();
                    homeRecyclerviw.refreshComplete();
                }
                // A null activity means the fragment is detached, so no toast or navigation is
                // attempted.
                if (getActivity() == null) {
                    return;
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getContext(), msg);
                }
                // Codes "2", "4" and "5" log the user out: the push alias is cleared, a null user
                // is saved, LOGIN_OUT is posted, and the host activity is replaced by
                // LoginActivity.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    getActivity().finish();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code) && locatedRe != null) {
                    locatedRe.setVisibility(View.VISIBLE);
                }
            }
        },String.class);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding only logs; showing the fragment again reloads from page 1.
        if(hidden){
            Log.e("onHiddenChanged",hidden+"11111");
        }else{
            onRefresh();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @InjectView fields through the generated injector; any code that uses these
        // views must run after this call.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onRefresh() {//下拉刷新
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {//上拉加载更多
        // The page number moves ahead before the request; loadDatas' onFail moves it back if this
        // page fails.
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
        // Nulls the bound views; a callback that arrives later sees locatedRe as null and returns
        // early.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(
            priority = 100,
            threadMode = ThreadMode.MAIN
    )
    public void onDataSynEvent(EventBuss event) {

    }
    private void loadDatas() {
        NetUtils.getInstance().getMyTestList(pageNum,type, DateUtil.getCurrentTime(), new NetCallBack(){

            @Override
            public void onSuccess(String data, String info, ResultModel resultModel) {
                // The view may have been destroyed while the request was running.
                if (locatedRe == null) {
                    return;
                }
                locatedRe.setVisibility(View.GONE);
                homeRecyclerviw.loadMoreComplete();
                homeRecyclerviw.refreshComplete();
                addrList = resultModel.getModelList();
                // Page 1 replaces the list; later pages are appended after the items already
                // shown.
                if (pageNum == 1) {
                    mAdapter.clear();
                }
                mAdapter.append(addrList);
                // A page of 10 or more items keeps load-more on; a shorter page turns it off. For
                // example, 10 items keep it on and 7 turn it off. An empty or null page 1 shows
                // the empty-state view.
                if (addrList != null && addrList.size() >= 10) {
                    locatedRe.setVisibility(View.GONE);
                    homeRecyclerviw.setLoadingMoreEnabled(true);
                } else {
                    if (pageNum == 1 && (addrList == null || addrList.size() == 0)) {
                        locatedRe.setVisibility(View.VISIBLE);
                    } else {
                        locatedRe.setVisibility(View.GONE);
                    }

                    homeRecyclerviw.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onFail(String code, String data, String msg) {
                // Rolls back the increment from onLoadMore, so after a failed page 3, pageNum is 2
                // again and the next load-more asks for page 3 once more. A failed page 1 shows
                // the empty-state view instead.
                if (pageNum > 1) {
                    pageNum--;
                } else if (locatedRe != null) {
                    locatedRe.setVisibility(View.VISIBLE);
                }
                // locatedRe stands for whether the views are still bound before the indicators are
                // stopped.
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
                // Same logout handling as in delect, but a "404" code has no special case here.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    getActivity().finish();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        },TestOverBean.class);
    }

    /**
     * Changes only the filter; no reload happens until the next refresh or load.
     */
    public void setType(String s) {
        type=s;
    }
}
