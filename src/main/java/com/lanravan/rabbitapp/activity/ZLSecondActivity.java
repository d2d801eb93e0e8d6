/*
 * Shows one top-level category per ViewPager page, with a row of that category's children and a
 * fixed row of three ordering options. The current choice is posted on EventBus as a REFRESHLIST
 * event carrying a title and an extendId. initData reads the category list from the intent and
 * hands it to initview, which builds the pages and calls showTitle. Page changes, showTitle and
 * both row click listeners then keep currentIDs and currentTitle up to date and post the event.
 * showTitle uses mAdapter, so initRecyclerView, run from setViews, must come before initview.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.fragment.MessFragmentPagerAdapter;
import com.lanravan.rabbitapp.adapter.ZLSecoundFirstAdapter;
import com.lanravan.rabbitapp.adapter.ZLSecoundLastAdapter;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.ExtendBean;
import com.lanravan.rabbitapp.bean.ZLTreeBean;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.fragment.ZLSecoundFragment;
import com.lanravan.rabbitapp.views.CornerPagerSlidingTabStrip;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZLSecondActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.tabStrip)
    CornerPagerSlidingTabStrip tabStrip;
    @InjectView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @InjectView(R.id.home_viewpager)
    ViewPager homeViewpager;
    /**
     * Adapter for the child-category row; created with no data and filled by showTitle.
     */
    private ZLSecoundFirstAdapter mAdapter;
    /**
     * The catId sent as extendId in each REFRESHLIST: the selected child's catId, or the top-level
     * entry's own catId when it has no children.
     */
    private String currentIDs;
    /**
     * Top-level catId, set in showTitle's child branch and in onPageSelected.
     */
    private String currentFirstIDs; // 用于搜索
    /**
     * Label of the option picked in the second row, sent as the title of each REFRESHLIST; it
     * starts as 全部 to match the option that row marks selected at first.
     */
    private String currentTitle = "全部";

    @Override
    public int getRootViewId() {
        return R.layout.activity_zl_secound;
    }

    @Override
    public void setViews() {
        EventBus.getDefault().register(this);
        initRecyclerView();
    }


    /**
     * Builds one page per entry of ids, titled with its catName. Each ZLSecoundFragment gets the
     * first child's catId when the entry has children, else the entry's own catId; for example, an
     * entry with children [A, B] gives a fragment with A's catId. position is the page to open.
     */
    private void initview(final ArrayList<ZLTreeBean> ids, int position) {
        String[] titles = new String[ids.size()];
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            titles[i] = ids.get(i).getCatName();
            ZLSecoundFragment glSecoundFragment = new ZLSecoundFragment();
            if (ids.get(i).getChild() != null && ids.get(i).getChild().size() > 0) {
                glSecoundFragment.setCatId(ids.get(i).getChild().get(0).getCatId());
            } else {
                glSecoundFragment.setCatId(ids.get(i).getCatId());
            }
            list.add(glSecoundFragment);
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        MessFragmentPagerAdapter storeFragmentPagerAdapter =
                new MessFragmentPagerAdapter(supportFragmentManager, list, titles);
        homeViewpager.setAdapter(storeFragmentPagerAdapter);
        // 绑定tabStrip,与viewpager
        tabStrip.setViewPager(homeViewpager);

        // Fills the rows for page 0 before the listener exists. When position is not 0,
        // setCurrentItem below changes the page, ViewPager calls onPageSelected, and showTitle
        // runs again for the requested page.
        showTitle(ids, 0);

        homeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showTitle(ids, position);
                // Needed besides showTitle, which sets currentFirstIDs only for entries with
                // children; without it a childless page would keep the previous page's id for
                // search.
                currentFirstIDs = ids.get(position).getCatId();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        homeViewpager.setCurrentItem(position);
    }

    /**
     * Fills the child row from ids[position], selects its first child and makes it currentIDs,
     * then posts REFRESHLIST. With no children, both rows are hidden and currentIDs is the entry's
     * own catId.
     */
    private void showTitle(final ArrayList<ZLTreeBean> ids, int position) {
        final ZLTreeBean zlTreeBean = ids.get(position);
        final List<ZLTreeBean.ChildBean> child = zlTreeBean.getChild();
        if (child != null && child.size() > 0) {
            currentIDs = child.get(0).getCatId();
            currentFirstIDs = zlTreeBean.getCatId();
            // Flags are cleared first because the ZLTreeBean objects in ids persist across page
            // visits, so a child picked earlier would otherwise still show as selected.
            for (int i = 0; i < child.size(); i++) {
                child.get(i).setSelect(false);
            }
            child.get(0).setSelect(true);
            mAdapter.appendAll(child);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView1.setVisibility(View.VISIBLE);
        } else {
            currentIDs = zlTreeBean.getCatId();
            mAdapter.clear();
            recyclerView.setVisibility(View.GONE);
            recyclerView1.setVisibility(View.GONE);
        }
        // The event pairs the kept ordering choice with the new category. For example, with 人气
        // picked and a page whose first child is A, it carries title 人气 and extendId A's catId.
        EventBuss eventBuss = new EventBuss(EventBuss.REFRESHLIST);
        ExtendBean bena = new ExtendBean();
        bena.setTitle(currentTitle);
        bena.setExtendId(currentIDs);
        eventBuss.setMessage(bena);
        EventBus.getDefault().post(eventBuss);
    }


    /**
     * Sets up two horizontal single-row lists: the child-category row backed by mAdapter, and a
     * fixed ordering row of three options.
     */
    private void initRecyclerView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ZLSecoundFirstAdapter(this, null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int positon) {
                // Unchecked view of the adapter's list as ChildBean. Selection lives in the beans
                // themselves, so each tap clears every flag, sets the tapped one and redraws the
                // row.
                final List<ZLTreeBean.ChildBean> bean = data;
                if (bean != null && bean.size() > 0) {
                    for (int j = 0; j < bean.size(); j++) {
                        bean.get(j).setSelect(false);
                    }
                    bean.get(positon).setSelect(true);
                    currentIDs = bean.get(positon).getCatId();
                    mAdapter.notifyDataSetChanged();

                    EventBuss eventBuss = new EventBuss(EventBuss.REFRESHLIST);
                    ExtendBean bena = new ExtendBean();
                    bena.setTitle(currentTitle);
                    // Same value as the currentIDs just set, so this event matches what showTitle
                    // would post for that child.
                    bena.setExtendId(bean.get(positon).getCatId());
                    eventBuss.setMessage(bena);
                    EventBus.getDefault().post(eventBuss);
                }

            }
        });


        // 第二个横向列表
        StaggeredGridLayoutManager layoutManager1 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView1.setLayoutManager(layoutManager1);
        final ZLSecoundLastAdapter zlSecoundLastAdapter = new ZLSecoundLastAdapter(this, null);
        recyclerView1.setAdapter(zlSecoundLastAdapter);
        // Three fixed options with extendIds 0, 1 and 2; only their titles reach the events, via
        // currentTitle.
        List<ExtendBean> list = new ArrayList<>();
        ExtendBean allBean = new ExtendBean();
        allBean.setTitle("全部");
        allBean.setExtendId("0");
        allBean.setSelect(true);

        ExtendBean renQiBean = new ExtendBean();
        renQiBean.setTitle("人气");
        renQiBean.setExtendId("1");
        renQiBean.setSelect(false);

        ExtendBean jingPinBean = new ExtendBean();
        jingPinBean.setTitle("精品");
        jingPinBean.setExtendId("2");
        jingPinBean.setSelect(false);

        list.add(allBean);
        list.add(renQiBean);
        list.add(jingPinBean);
        zlSecoundLastAdapter.appendAll(list);

        zlSecoundLastAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int positon) {
                final List<ExtendBean> list = data;
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    // Saved so that later category changes in showTitle and in the child row keep
                    // this option. For example, tapping 精品 posts title 精品 with the current
                    // category id, and later page switches also send 精品.
                    currentTitle = list.get(positon).getTitle();

                    list.get(positon).setSelect(true);
                    zlSecoundLastAdapter.notifyDataSetChanged();
                    EventBuss eventBuss = new EventBuss(EventBuss.REFRESHLIST);
                    ExtendBean bena = new ExtendBean();
                    bena.setTitle(list.get(positon).getTitle());
                    bena.setExtendId(currentIDs);
                    eventBuss.setMessage(bena);
                    EventBus.getDefault().post(eventBuss);
                }

            }
        });

    }

    /**
     * Runs the base setup, then styles the status bar white with dark icons.
     */
    @Override
    protected void initImmersionBar() {
        //在BaseActivity里初始化
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.colorPrimary)
                .fitsSystemWindows(true)
                .init();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(final EventBuss event) {
    }

    @OnClick({R.id.back_img, R.id.searchRe, R.id.publishImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.searchRe:
                Intent searIntent = new Intent(getApplicationContext(), SearchZLActivity.class);
                // Passes the top-level catId rather than currentIDs.
                searIntent.putExtra("catId", currentFirstIDs);
                startActivity(searIntent);
                break;
            case R.id.publishImage:
                startActivity(new Intent(getApplicationContext(), GLPulishActivity.class));
                break;
        }
    }

    @Override
    public void initData() {
        // Unchecked cast of the serialized "list" extra. initview reads ids.size() at once, so the
        // extra must be present; "position" defaults to page 0.
        ArrayList<ZLTreeBean> list = (ArrayList<ZLTreeBean>) getIntent().getSerializableExtra("list");
        int position = getIntent().getIntExtra("position", 0);

        initview(list, position);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the @OnClick method through the generated
        // ZLSecondActivity$$ViewInjector.
        ButterKnife.inject(this);

    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in setViews so the finished activity no longer gets events.
        EventBus.getDefault().unregister(this);
    }
}
