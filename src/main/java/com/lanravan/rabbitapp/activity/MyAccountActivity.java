/*
 * Shows the account's points, 职币 and purchase records as three fragments in a swipeable pager,
 * with a tab strip bound to it. The fragment list and the titles array are matched by index inside
 * the pager adapter. The status bar is set to white with dark icons.
 */
package com.lanravan.rabbitapp.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.fragment.BuyHistoryFragment;
import com.lanravan.rabbitapp.fragment.MessFragmentPagerAdapter;
import com.lanravan.rabbitapp.fragment.MyFenFragment;
import com.lanravan.rabbitapp.fragment.ZhiBiFragment;
import com.lanravan.rabbitapp.views.CornerPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账户: points log, 职币 and purchase records in three tabs.
 */
public class MyAccountActivity extends BaseActivity {

    /**
     * Tab labels in fragment order: index 0 goes with MyFenFragment, 1 with ZhiBiFragment and 2
     * with BuyHistoryFragment. Reordering one list without the other mislabels the tabs.
     */
    String[] titles = new String[]{"积分", "职币", "购买记录"};

    @Override
    public int getRootViewId() {
        return R.layout.activity_my_test;
    }

    @Override
    public void setViews() {
        setTitleTv("我的账户");
        setBottomViewVisity(View.GONE);
        // The order of these adds must match titles; the pager adapter pairs each fragment with
        // the label at the same index.
        List<Fragment> list = new ArrayList<>();
        list.add(new MyFenFragment());
        list.add(new ZhiBiFragment());
        list.add(new BuyHistoryFragment());
        ViewPager homeViewpager = (ViewPager) findViewById(R.id.home_viewpager);
        // The adapter is set before the tab strip is bound, so the strip can read its pages and
        // titles.
        homeViewpager.setAdapter(new MessFragmentPagerAdapter(getSupportFragmentManager(), list, titles));
        ((CornerPagerSlidingTabStrip) findViewById(R.id.tabStrip)).setViewPager(homeViewpager);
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

    /**
     * Nothing is fetched here; each tab's fragment loads its own data.
     */
    @Override
    public void initData() {
    }
}
