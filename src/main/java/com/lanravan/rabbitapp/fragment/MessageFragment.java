/*
 * Builds the message screen's tabs each time the fragment becomes visible. It fetches a list of
 * tab titles from the server, creates one MessageItemFragment per title, and installs them in a
 * pager linked to the tab strip. When the request fails, error codes "2", "4" and "5" sign the
 * user out and open the login screen. setViews registers the fragment with the default EventBus
 * and onDetach unregisters it.
 */
package com.lanravan.rabbitapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.activity.LoginActivity;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseFragment;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.views.CornerPagerSlidingTabStrip;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment implements XRecyclerView.LoadingListener {


    @InjectView(R.id.editText)
    TextView editText;
    @InjectView(R.id.headView)
    RelativeLayout headView;
    @InjectView(R.id.tabStrip)
    CornerPagerSlidingTabStrip tabStrip;
    @InjectView(R.id.home_viewpager)
    ViewPager homeViewpager;
    @InjectView(R.id.ll)
    LinearLayout ll;
    int pageNum = 1;


    String[] titles = new String[]{"系统", "评论&认同", "打赏", "审核", "邀请"};


    @Override
    public int getRootViewId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initData() {

    }

    private void getTitleList() {
        // The request is stamped with DateUtil's current time, and the passed String.class makes
        // the result a list of strings.
        NetUtils.getInstance().getInfoTrees(DateUtil.getCurrentTime(), new NetCallBack() {
                    @Override
                    public void onSuccess(String result, String msg, ResultModel model) {
                        // The view may have been destroyed before the response arrives;
                        // ButterKnife.reset has then nulled homeViewpager.
                        if (homeViewpager == null) {
                            return;
                        }
                        List<String> list = (List<String>) model.getModelList();

                        initview(list);
                    }

                    @Override
                    public void onFail(String errorCode, String errorInfo, String msg) {
                        // No context means the fragment is detached, so there is nothing to show
                        // or navigate from.
                        if (getContext() == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(getContext(), msg);
                        }
                        if (TextUtils.equals("2", errorCode) || TextUtils.equals("4", errorCode) || TextUtils.equals("5", errorCode)) {
                            // Sign-out sequence: reset the push alias, drop the saved user,
                            // broadcast LOGIN_OUT, close the host activity, then open
                            // LoginActivity.
                            JPushInterface.setAlias(getContext(), 1, "");
                            MyApplication.getInstance().saveUser(null);
                            EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                            getActivity().finish();
                            startActivity(new Intent(getContext(), LoginActivity.class));

                        } else if (TextUtils.equals("404", errorCode)) {

                        }
                    }
                }

                , String.class);

    }

    @Override
    public void setViews() {
        // Not guarded with isRegistered, so setViews should run once per attach; onDetach undoes
        // it.
        EventBus.getDefault().register(this);

    }


    private void initview(List<String> titles) {
        // A null or empty title list leaves any pager built earlier unchanged.
        if (titles != null && titles.size() > 0) {


            List<Fragment> fragmentList = new ArrayList();

            for (int i = 0; i < titles.size(); i++) {
                MessageItemFragment myActivityFragment = new MessageItemFragment();
                // Each page's type is its zero-based index as text: the third title gets "2".
                myActivityFragment.setType(i + "");
                fragmentList.add(myActivityFragment);

            }

            FragmentManager fgManager = getFragmentManager();
            // The titles double as page titles, so the array and the fragment list always have the
            // same length and getPageTitle stays in range.
            MessFragmentPagerAdapter storeFragmentPagerAdapter = new MessFragmentPagerAdapter(fgManager, fragmentList, titles.toArray(new String[titles.size()]));
            homeViewpager.setAdapter(storeFragmentPagerAdapter);
            // The strip is bound after the adapter is set so it can read the page count and
            // titles.
            tabStrip.setViewPager(homeViewpager);
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding only logs; every time the fragment is shown again the titles are re-fetched and a
        // new set of page fragments is built.
        if (hidden) {
            Log.e("onHiddenChanged", hidden + "11111");

        } else {
            getTitleList();

            //加载数据更新ui
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views through MessageFragment$$ViewInjector.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.reset(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Advances the page counter; onRefresh leaves it unchanged.
        pageNum++;
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss bus) {
    }
}
