/*
 * Shows the posts of one category in a ViewPager with a tab strip, plus controls to go back,
 * search and publish. initData reads the title and the category id from the Intent, sets the
 * title, then calls initview. initview builds one GLSecoundFragment per entry in titles, gives
 * each the id, and links the pager to the tab strip. Search and publish open their screens only
 * when MyApplication reports a login; otherwise they open LoginActivity. Page visits are reported
 * to MobclickAgent in onResume and onPause.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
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
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.fragment.GLSecoundFragment;
import com.lanravan.rabbitapp.views.CornerPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GLSecoundActivity extends BaseActivity {

    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.searchRe)
    RelativeLayout searchRe;
    @InjectView(R.id.superImage)
    ImageView superImage;
    @InjectView(R.id.ll_name)
    LinearLayout llName;
    @InjectView(R.id.head_gl)
    LinearLayout headGl;
    @InjectView(R.id.tabStrip)
    CornerPagerSlidingTabStrip tabStrip;
    @InjectView(R.id.home_viewpager)
    ViewPager homeViewpager;
    @InjectView(R.id.ll)
    LinearLayout ll;

    /**
     * The number of entries decides how many pages initview builds; this array has one entry, so
     * there is one page.
     */
    String[] titles = {""};
    /**
     * Category id from the "id" extra, passed to each fragment and to the search screen.
     */
    private String id;


    @Override
    public int getRootViewId() {
        return R.layout.activity_gl_secound;
    }

    @Override
    public void setViews() {

        EventBus.getDefault().register(this);
    }

    private void initview() {
        //ViewPager的适配器
        List<android.support.v4.app.Fragment> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            GLSecoundFragment glSecoundFragment = new GLSecoundFragment();
            // The id must already be set; initData assigns it before calling initview.
            glSecoundFragment.setCatId(id);
            list.add(glSecoundFragment);
        }
        FragmentManager fm = getSupportFragmentManager();
        MessFragmentPagerAdapter adapter = new
                MessFragmentPagerAdapter(fm, list, titles);
        homeViewpager.setAdapter(adapter);
        //将标签栏与ViewPager关联
        tabStrip.setViewPager(homeViewpager);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.back)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    public void initData() {

        ArrayList list = (ArrayList) getIntent().getSerializableExtra("ids");

        String titleStr = getIntent().getStringExtra("name");

        // Read before initview runs so the fragments receive it, rather than null.
        id = getIntent().getStringExtra("id");
        name.setText(titleStr);

        initview();
    }


    @OnClick({R.id.name, R.id.searchRe, R.id.superImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.name:
                finish();
                break;
            case R.id.searchRe:
                // Without a login the user goes to LoginActivity, and the search screen is not
                // opened afterwards.
                if (MyApplication.getInstance().isLogin()) {
                    Intent intent = new Intent(getApplicationContext(), SearchGLSecoundActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                break;
            case R.id.superImage:

                if (MyApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getApplicationContext(),GLPulishActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }

                break;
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
        ButterKnife.inject(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Must stay paired with the onPause call below so each visit is counted from start to end.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Left empty; it exists so the register call in setViews finds a subscriber method on this
     * class.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBuss) {

    }
}
