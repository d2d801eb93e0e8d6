/*
 * Presents the user's assessments as three swipeable tabs, each a fragment in a ViewPager whose
 * tab strip shows the titles array. initview builds the fragments and gives each one a type
 * string. It passes them with the titles to MessFragmentPagerAdapter and selects the first page.
 * onResume and onPause report this screen's active time to Umeng's MobclickAgent.
 */
package com.lanravan.rabbitapp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.fragment.MessFragmentPagerAdapter;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.fragment.TestNoOverFragment;
import com.lanravan.rabbitapp.fragment.TestOverFragment;
import com.lanravan.rabbitapp.fragment.TestQYFragment;
import com.lanravan.rabbitapp.views.CornerPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyTestActivity extends BaseActivity {


    @InjectView(R.id.tabStrip)
    CornerPagerSlidingTabStrip storeIndicator;
    @InjectView(R.id.home_viewpager)
    ViewPager homeViewpager;
    @InjectView(R.id.ll)
    LinearLayout ll;
    @InjectView(R.id.back_img)
    ImageView backImg;
    @InjectView(R.id.back_tv)
    TextView backTv;
    @InjectView(R.id.ly_back)
    LinearLayout lyBack;
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.next_tv)
    TextView nextTv;
    @InjectView(R.id.next_back_tv)
    TextView nextBackTv;
    @InjectView(R.id.next_img)
    ImageView nextImg;
    @InjectView(R.id.searh_next_img)
    ImageView searhNextImg;
    @InjectView(R.id.view)
    View view;
    @InjectView(R.id.head_view_re)
    RelativeLayout headViewRe;
    @InjectView(R.id.head_view)
    LinearLayout headView;
    @InjectView(R.id.delectLL)
    LinearLayout delectLL;
    @InjectView(R.id.allText)
    TextView allText;
    @InjectView(R.id.numText)
    TextView numText;

    /**
     * Index of the page selected when the pager is first set up; 0 is the first entry of titles.
     */
    private int currentPosition = 0;
    /**
     * Position i of this array labels fragment i in the list built by initview, so both must keep
     * the same order.
     */
    String[] titles = new String[]{"已完成", "待完成", "企业测"};

    @Override
    public int getRootViewId() {
        return R.layout.activity_my_test;
    }

    @Override
    public void setViews() {
        setTitleTv("我的测评");
        setBottomViewVisity(View.GONE);
        initview();
    }

    private void initview() {
        List<Fragment> list = new ArrayList<>();
        TestOverFragment testOverFragment = new TestOverFragment();
        // Each fragment gets a different type string, and here that string matches the fragment's
        // page index.
        testOverFragment.setType("0");
        TestNoOverFragment testNoOverFragment = new TestNoOverFragment();
        testNoOverFragment.setType("1");
        TestQYFragment testQYFragment = new TestQYFragment();
        testQYFragment.setType("2");
        list.add(testOverFragment);
        list.add(testNoOverFragment);
        list.add(testQYFragment);
        // The support-library manager matches the android.support.v4 Fragment type used in the
        // list.
        FragmentManager fm = getSupportFragmentManager();
        MessFragmentPagerAdapter adapter = new MessFragmentPagerAdapter(fm, list, titles);
        homeViewpager.setAdapter(adapter);
        // The pager already has its adapter when it is handed to the tab strip, so its pages exist
        // at that point.
        storeIndicator.setViewPager(homeViewpager);
        homeViewpager.setCurrentItem(currentPosition);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    public void initData() {
        loadDatas();
    }

    @OnClick({ })
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields to views in this activity's layout.
        ButterKnife.inject(this);

    }

    //启动
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);       //统计时长
    }

    //挂起
    @Override
    public void onPause() {
        super.onPause();
        // Ends the span started by MobclickAgent.onResume; the two calls must stay paired for each
        // visible period of this screen.
        MobclickAgent.onPause(this);
    }

    private void loadDatas() {


    }


}
