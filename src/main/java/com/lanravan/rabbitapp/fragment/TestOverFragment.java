/*
 * Shows the user's tests as a paged, pull-to-refresh list and lets a long press delete one.
 * loadDatas asks NetUtils for page pageNum of the current type. onRefresh resets to page 1 and
 * onLoadMore advances, and the success callback then clears or appends to the adapter and decides
 * whether more pages may load. onResume, showing the fragment again and a successful delete all go
 * through onRefresh. Both network callbacks check the injected views for null, because
 * ButterKnife.reset clears them in onDestroyView while a request may still be pending, and failure
 * codes 2, 4 and 5 log the user out.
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
import com.lanravan.rabbitapp.activity.TestResultActivity;
import com.lanravan.rabbitapp.adapter.OverTestAdapter;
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

public class TestOverFragment extends BaseFragment implements XRecyclerView.LoadingListener {


    @InjectView(R.id.homeNoSuccessImage)
    ImageView         homeNoSuccessImage;
    @InjectView(R.id.homeTextRefresh)
    TextView          homeTextRefresh;
    @InjectView(R.id.textReshre)
    TextView          textReshre;
    @InjectView(R.id.homeButtonRefresh)
    RelativeLayout    homeButtonRefresh;
    @InjectView(R.id.located_re)
    LinearLayout      locatedRe;
    @InjectView(R.id.recyclerviw)
    XRecyclerView     homeRecyclerviw;
    @InjectView(R.id.ll)
    LinearLayout      ll;
    /**
     * Created in initRecyclerView and filled only by the success callback in loadDatas.
     */
    private OverTestAdapter    mAdapter;
    /**
     * Holds only the most recent page returned, not the whole list, because each successful load
     * replaces it.
     */
    private List<TestOverBean> addrList;                  //主测评列表试题
    /**
     * Sent as the list type on every getMyTestList call; setType changes it for the next load only
     * and does not reload by itself.
     */
    private String             type   = "0";
    /**
     * The page that loadDatas requests, starting at 1; onLoadMore raises it and a failed page
     * above 1 lowers it back.
     */
    private int                pageNum = 1;

    @Override
    public int getRootViewId() {
        return R.layout.zl_fragment;
    }

    @Override
    public void initData() {
        // pageNum is still 1 here, so this first load fills the list from the start.
        loadDatas();
    }

    @Override
    public void setViews() {
        // Registration spans the fragment's whole life, because the matching unregister is in
        // onDestroy and not in onDestroyView.
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // One span in a vertical staggered grid gives a single-column list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        homeRecyclerviw.setLayoutManager(layoutManager);
        // Pull-to-refresh and load-more call back into this fragment's onRefresh and onLoadMore
        // through the LoadingListener set below.
        homeRecyclerviw.setPullRefreshEnabled(true);
        homeRecyclerviw.setLoadingListener(this);
        homeRecyclerviw.setLoadingMoreEnabled(true);
        homeRecyclerviw.setRefreshProgressStyle(22);
        homeRecyclerviw.setLoadingMoreProgressStyle(7);
        homeRecyclerviw.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // The adapter starts with no data, and loadDatas fills it.
        mAdapter = new OverTestAdapter(getActivity(), null);
        homeRecyclerviw.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                TestOverBean bean = (TestOverBean)data.get(position);
                // The tapped bean's testId, name and isValue are passed to TestResultActivity,
                // with uncode fixed at "0".
                Intent       intent = new Intent(getContext(), TestResultActivity.class);
                intent.putExtra("testId", bean.getTestId());//测评id
                intent.putExtra("title", bean.getTestName());
                intent.putExtra("isValue", bean.getIsValue());
                intent.putExtra("uncode", "0");
                startActivity(intent);

            }
        });
        mAdapter.setOnItemLongClickListener(new MyBaseAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                // A long press asks for confirmation in a custom dialog before deleting this bean;
                // bean is final so the click listeners below can capture it.
                final TestOverBean   bean = (TestOverBean)data.get(position);

                LayoutInflater   inflater = LayoutInflater.from(getContext());
                View view1 = inflater.inflate(R.layout.high_opinion_dialog_layout,null,false);
                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view1)
                       .create();
                TextView content = (TextView) view1.findViewById(R.id.content);
                TextView cancle = (TextView) view1.findViewById(R.id.cancle);
                TextView sure = (TextView) view1.findViewById(R.id.sure);
                content.setText("是否删除当前测评？");
                cancle.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes first and then the delete request is sent, and the
                        // list refreshes only when the server reports success.
                        dialog.dismiss();
                        delect(bean);
                    }
                });

                dialog.show();
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.corner8);
                // The width is three quarters of the screen, worked in integer steps: a 1080-pixel
                // screen gives 1080/4 = 270, times 3 = 810. The height wraps the content.
                dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(getContext())/4*3,ViewGroup.LayoutParams.WRAP_CONTENT);

            }
        });

    }

    /**
     * Deletes one test on the server, keyed by its isValue and testId plus the current time. It
     * then reloads the list from page 1 and posts REFRESH_USER to other EventBus subscribers.
     */
    private void delect(TestOverBean bean) {

        NetUtils.getInstance().actDropMyTest(bean.getIsValue(),bean.getTestId(),DateUtil.getCurrentTime(), new NetCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg, ResultModel resultModel) {
                // Reloads from page 1, so the adapter is cleared before the new items are
                // appended.
                onRefresh();
                EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_USER));

            }

            @Override
            public void onFail(String s, String info, String msg) {
                // Any delete failure shows the locatedRe panel and stops both loading indicators,
                // but only while the view still exists.
                if (locatedRe != null) {
                    locatedRe.setVisibility(View.VISIBLE);
                    homeRecyclerviw.loadMoreComplete();
                    homeRecyclerviw.refreshComplete();
                }
                // A detached fragment has no activity, so the toast and navigation below are
                // skipped.
                if (getActivity() == null) {
                    return;
                }
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(getContext(), msg);
                // Codes 2, 4 and 5 end the session: the push alias is set to an empty string, the
                // saved user is set to null, LOGIN_OUT is broadcast, and this activity is replaced
                // by LoginActivity.
                if (TextUtils.equals("2", s) ||
                        TextUtils.equals("4", s) ||
                        TextUtils.equals("5", s)) {
                    //退出登录
                    JPushInterface.setAlias(getContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    //发送一条eventbus退出登录的信息
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    //finsh当前界面
                    getActivity().finish();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }else if(TextUtils.equals("404",s) && locatedRe != null){
                    locatedRe.setVisibility(View.VISIBLE);
                }
            }
        }, String.class);
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding only logs, while becoming visible again reloads page 1.
        if (hidden) {
            //不在最前端界面显示
            Log.e("onHiddenChanged", hidden + "11111");
        } else {
            //重新显示到最前端
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, so coming back from TestResultActivity or another screen
        // shows the data as it is now.
        onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @InjectView fields to the root view returned by the superclass, through
        // TestOverFragment$$ViewInjector.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Setting the page back to 1 makes the success callback clear the adapter instead of
        // appending to it.
        pageNum = 1;
        loadDatas();
    }


    @Override
    public void onLoadMore() {

        // The page number is raised before the request and is rolled back if it fails.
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
        // Nulls the injected views; network callbacks that arrive after this find locatedRe null
        // and skip their view updates.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
    }


    /**
     * 获取我的测评
     */
    private void loadDatas() {
        // Requests page pageNum of the current type, stamped with the current time; the rows
        // arrive through model.getModelList().
        NetUtils.getInstance().getMyTestList(pageNum, type, DateUtil.getCurrentTime(), new NetCallBack<TestOverBean>() {

            @Override
            public void onSuccess(String s, String info, ResultModel<TestOverBean> model) {
                // With no views, the view was destroyed while the request ran, so the result is
                // dropped.
                if (locatedRe == null) return;
                locatedRe.setVisibility(View.GONE);
                homeRecyclerviw.loadMoreComplete();
                homeRecyclerviw.refreshComplete();
                addrList = model.getModelList();
                // Page 1 replaces the list and later pages append to it. After a refresh, a first
                // page of 10 items shows rows 1 to 10, and a second page of 10 brings the list to
                // 20.
                if (pageNum == 1) {
                    mAdapter.clear();
                }
                mAdapter.append(addrList);

                // A page of at least 10 items is taken to mean more may follow, and a shorter page
                // turns load-more off. For example, page 3 returning 7 items stops further
                // loading, and page 1 returning none shows the locatedRe panel instead of an empty
                // list.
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
            public void onFail(String s, String info, String msg) {
                if (locatedRe != null) {
                    homeRecyclerviw.loadMoreComplete();
                    homeRecyclerviw.refreshComplete();
                }
                // Undoing the increment from onLoadMore lets the next load-more retry the same
                // page, while a failed first page shows the locatedRe panel instead.
                if (pageNum > 1) {
                    pageNum -= 1;
                } else if (locatedRe != null) {
                    locatedRe.setVisibility(View.VISIBLE);
                }
                if (getActivity() == null) {
                    return;
                }

                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(getContext(), msg);
                // Same logout handling as in the failure callback of delect.
                if (TextUtils.equals("2", s) ||
                        TextUtils.equals("4", s) ||
                        TextUtils.equals("5", s)) {
                    //退出登录
                    JPushInterface.setAlias(getContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    //发送一条eventbus退出登录的信息
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    //finsh当前界面
                    getActivity().finish();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        }, TestOverBean.class);
    }

    /**
     * Takes effect on the next loadDatas call, for example on the next resume or refresh.
     */
    public void setType(String type) {
        this.type = type;
    }
}
