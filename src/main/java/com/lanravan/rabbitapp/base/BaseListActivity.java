/*
 * Builds a list screen on top of BaseActivity. The base onCreate inflates base_common_xlistview
 * and calls setViews, which binds the list, header, loading, no-network and music views, then
 * wires the adapter. Subclasses supply the head-view flag and contents, the adapter and the column
 * count. Because the class is registered as the list's LoadingListener, pull-to-refresh and
 * load-more events come back to it.
 */
package com.lanravan.rabbitapp.base;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

/********
 * <p/>
 * 公用列表   含设置导航
 * <p/>
 * *******
 */

public abstract class BaseListActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    public XRecyclerView mRecyclerview;
    protected View view;//导航下面的view
    public TextView bottom_text;
    protected MyBaseAdapter adapter;
    /**
     * This field hides BaseActivity's pageNum, so code in this class and its subclasses reads this
     * copy.
     */
    protected int pageNum=1;
    public LinearLayout noInterLL;//无网络
    public ImageView homeNoSuccessImage;//无网络图片
    public TextView homeTextRefresh;//无网络内容
    public TextView textReshre;//刷新内容
    public RelativeLayout homeButtonRefresh;//无网络按钮
    public RelativeLayout re_recycler;//无网络回来的布局
    public RelativeLayout address_add_re;//加载框
    public RelativeLayout address_add_re1;//加载框1
    public RelativeLayout ll;//加载框
    protected LinearLayout mHeadView;
    /**
     * Static, so one page size of 10 rows is shared by all list screens.
     */
    protected static int PAEG_SIZE = 10;//返回的数据行数
    public LinearLayout re_common;//列表父布局
    public RelativeLayout musicRe;//音乐布局
    public SimpleDraweeView playerImage;//音乐布局图片
    public TextView playerTitle;//音乐标题
    public ImageView play;//音乐播放暂停
    public TextView colse;//音乐关闭
    public ImageView next_img;//添加键图片
    public View pop_window;//蒙层


    @Override
    public int getRootViewId() {
        return R.layout.base_common_xlistview;
    }

    @Override
    public void setViews() {
        // Runs from BaseActivity.onCreate right after setContentView, so all ids below resolve
        // against base_common_xlistview.
        mRecyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        mHeadView = (LinearLayout) findViewById(R.id.head_view);
        address_add_re = (RelativeLayout) findViewById(R.id.address_add_re);
        ll = (RelativeLayout) findViewById(R.id.ll);
        address_add_re1 = (RelativeLayout) findViewById(R.id.address_add_re1);
        re_recycler = (RelativeLayout) findViewById(R.id.re_recycler);
        re_common = (LinearLayout) findViewById(R.id.re_common);
        bottom_text = (TextView) findViewById(R.id.bottom_text);
        noInterLL = (LinearLayout) findViewById(R.id.located_re);
        homeNoSuccessImage = (ImageView) findViewById(R.id.homeNoSuccessImage);
        homeTextRefresh = (TextView) findViewById(R.id.homeTextRefresh);
        textReshre = (TextView) findViewById(R.id.textReshre);
        homeButtonRefresh = (RelativeLayout) findViewById(R.id.homeButtonRefresh);
        pop_window = findViewById(R.id.pop_window);
        next_img = (ImageView) findViewById(R.id.next_img);


        // Must come after the bindings above, because setAdapter uses mRecyclerview and mHeadView.
        setAdapter();
    }


    /**
     * 设置头布局
     */
    protected abstract void setHeadViews();

    /**
     * 设置是否有头布局
     */
    protected abstract boolean isHaveHead();

    protected abstract MyBaseAdapter getAdapter();


    /**
     * 设置adapter
     */
    private void setAdapter() {
        // The head container's visibility is set before the subclass fills it in setHeadViews, and
        // before the adapter is fetched.
        setHeadView(isHaveHead());//设置是否有头布局
        setHeadViews();
        adapter = getAdapter();
        mRecyclerview.setAdapter(adapter);
        // A getLineNum of 0 is treated as one column. For example, 0 gives a single vertical list
        // and 2 gives a two-column staggered grid.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(getLineNum() == 0 ? 1 : getLineNum(), StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        mRecyclerview.setRefreshProgressStyle(22);
        mRecyclerview.setLoadingMoreProgressStyle(7);
        mRecyclerview.setArrowImageView(R.mipmap.logo);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // Registering the listener and enabling both loading modes last means refresh and
        // load-more start only once the adapter and layout manager are in place.
        mRecyclerview.setLoadingListener(this);
        mRecyclerview.setLoadingMoreEnabled(true);
        mRecyclerview.setPullRefreshEnabled(true);
    }

    private void setHeadView(boolean isHave) {
        if (!isHave) {
            mHeadView.setVisibility(View.GONE);
        } else {
            mHeadView.setVisibility(View.VISIBLE);

        }
    }

    protected abstract int getLineNum();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has already injected views and run setViews and initData, so
        // this injection happens a second time.
        ButterKnife.inject(this);//注入
    }
}
