/*
 * Shows a paged, pull-to-refresh list of projects under a header that holds a banner, a strip of
 * top-level categories and a strip of the selected category's children. initData starts three
 * separate requests: the paged list, the banner and the category tree. Refresh and load-more both
 * change pageNum and rerun all three. The category tree is kept in list, and type records the
 * selected entry, so the More button can open that category. On failure, each request shows the
 * server message and, for codes 2, 4 or 5, logs the user out and switches to the login screen.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.stx.xhb.xbanner.XBanner;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.adapter.Project1Adapter;
import com.lanravan.rabbitapp.adapter.ProjectHead1Adapter;
import com.lanravan.rabbitapp.adapter.ProjectHeadAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.BannerBean;
import com.lanravan.rabbitapp.bean.HomeBean;
import com.lanravan.rabbitapp.bean.ProjectTreeBean;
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
 * Gets pull-to-refresh and load-more callbacks because initRecyclerView registers this activity as
 * the recycler's LoadingListener.
 */
public class ProjectActivity extends BaseActivity implements XRecyclerView.LoadingListener{
    /**
     * Bound in onCreate by ButterKnife.inject; clicks on this view and on searchRe reach
     * onViewClicked.
     */
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @InjectView(R.id.searchRe)
    RelativeLayout searchRe;
    private XBanner xBanner;
    /**
     * Feeds the top-level category strip; its selection decides what homeHeadAdapter1 shows.
     */
    private ProjectHeadAdapter homeHeadAdapter;
    /**
     * Shows the children of the selected category; getSort fills it for the first entry and
     * category clicks refill it.
     */
    private ProjectHead1Adapter homeHeadAdapter1;
    private Project1Adapter mAdapter;

    @Override
    public int getRootViewId() {
        return R.layout.activity_pro;
    }

    @Override
    public void setViews() {
        // Matched by the unregister in onDestroy, so the bus holds no reference to the activity
        // after it is destroyed.
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // A staggered grid with one vertical column acts as a plain vertical list of projects.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // Starts with no data; getHomeData fills it page by page.
        mAdapter = new Project1Adapter(this, null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                // The adapter passes its own data list, so position indexes straight into the
                // course beans; the detail screen gets the course id under the ProjectID key.
                HomeBean.CourseDataBean bean = (HomeBean.CourseDataBean) data.get(position);
                Intent intent = new Intent(getApplicationContext(), ProjectVideoDetialActivity.class);
                intent.putExtra("ProjectID", bean.getId());
                startActivity(intent);
            }
        });
        initHeadView();

    }

    private void initHeadView() {
        // Inflated with no parent and added as a header row of the main list, so the banner and
        // both strips scroll together with the projects.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_head_project, null);
        xBanner = (XBanner) view.findViewById(R.id.mHomeBanner);
        RecyclerView recylerView = (RecyclerView) view.findViewById(R.id.recylerView);
        RecyclerView recylerView1 = (RecyclerView) view.findViewById(R.id.recylerView1);
        LinearLayout projectLL = (LinearLayout) view.findViewById(R.id.projectLL);
        RelativeLayout moreRe = (RelativeLayout) view.findViewById(R.id.moreRe);
        recyclerView.addHeaderView(view);
        // A staggered grid with one horizontal row puts the top-level categories side by side.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recylerView.setLayoutManager(layoutManager);
        homeHeadAdapter = new ProjectHeadAdapter(this, null);
        recylerView.setAdapter(homeHeadAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recylerView1.setLayoutManager(linearLayoutManager1);
        homeHeadAdapter1 = new ProjectHead1Adapter(this, null);
        recylerView1.setAdapter(homeHeadAdapter1);
        projectLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full project list whatever category is selected.
                Intent intent = new Intent(getApplicationContext(), ProjectListActivity.class);
                startActivity(intent);
            }
        });

        homeHeadAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List chineseHeadBeanList, int position) {
                List<ProjectTreeBean> chineseHeadBeans = chineseHeadBeanList;
                // Only a category with at least one child can be selected. Its index goes into
                // type, every flag is cleared so one entry is highlighted, and its children go to
                // the second strip. Example: tapping position 2 with three children sets type to 2
                // and shows those three. A null or empty child list leaves type unchanged and
                // shows a toast saying the category has no content yet.
                if (chineseHeadBeans.get(position).getChild() != null && chineseHeadBeans.get(position).getChild().size() > 0) {
                    type = position;
                    for (int i = 0; i < chineseHeadBeans.size(); i++) {
                        chineseHeadBeans.get(i).setSelect(false);
                    }
                    chineseHeadBeans.get(position).setSelect(true);
                    homeHeadAdapter.notifyDataSetChanged();
                    homeHeadAdapter1.appendAll(chineseHeadBeans.get(position).getChild());
                } else {
                    ToastUtil.showToast(getApplicationContext(), "当前类目下暂无内容");
                }
            }
        });
        moreRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // list stays null until getSort succeeds and may come back empty, so this guard
                // stops an out-of-range get. Otherwise the selected category's name and id go to
                // the type list screen.
                if (list == null || type >= list.size()) {
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), ProjectTypeListActivity.class);
                intent.putExtra("title", list.get(type).getCatName());
                intent.putExtra("catID", list.get(type).getCatId());
                startActivity(intent);
            }
        });
        homeHeadAdapter1.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                // Items of the child strip are ChildBean objects; their id goes under the same
                // ProjectID key that the main list uses.
                ProjectTreeBean.ChildBean bean = (ProjectTreeBean.ChildBean) data.get(position);
                Intent intent = new Intent(getApplicationContext(), ProjectVideoDetialActivity.class);
                intent.putExtra("ProjectID", bean.getId());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Gray status and navigation bars with dark status icons; fitsSystemWindows keeps content
        // clear of the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_color)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.gray_color)
                .fitsSystemWindows(true)
                .init();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
    }

    @OnClick({R.id.back_img, R.id.searchRe})
    public void onViewClicked(View view) {
        // back_img closes the screen and searchRe opens project search; any other id does nothing.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.searchRe:
                Intent intent = new Intent(this, SearchProjectActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initData() {
        // The three requests finish in any order, and each callback updates only its own part of
        // the screen.
        getHomeData();
        loadBannerDatas();
        getSort();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes getHomeData clear the list before appending; the banner and
        // categories are reloaded too.
        pageNum = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Advances before the request; if it fails, onFail in getHomeData steps pageNum back so
        // the next load-more asks for the same page.
        pageNum++;
        initData();
    }

    /**
     * Category tree from the last successful getSort; null until then.
     */
    private List<ProjectTreeBean> list;
    /**
     * Index into list of the selected category; reset to 0 when a non-empty tree arrives and set
     * by clicks on a category that has children.
     */
    private int type = 0;

    private void getSort() {
        NetUtils.getInstance().getProjectTrees(DateUtil.getCurrentTime(), new NetCallBack() {

            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                list = (List<ProjectTreeBean>) model.getModelList();
                // With a non-empty tree the first category is selected, and its children replace
                // what the second strip held, because clear runs before appendAll. An empty or
                // null tree changes no adapter.
                if (list != null && list.size() > 0) {
                    type = 0;
                    list.get(type).setSelect(true);
                    homeHeadAdapter.appendAll(list);
                    homeHeadAdapter1.clear();
                    List<ProjectTreeBean.ChildBean> chineseHeadBeans1 = list.get(0).getChild();
                    if (chineseHeadBeans1 != null && chineseHeadBeans1.size() > 0) {
                        homeHeadAdapter1.appendAll(chineseHeadBeans1);
                    }
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // For codes 2, 4 or 5 the push alias is set to an empty string, the stored user is
                // dropped, LOGIN_OUT is posted on the bus, and this screen gives way to the login
                // screen.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }

        }, ProjectTreeBean.class);
    }

    private void loadBannerDatas() {
        NetUtils.getInstance().loadBannerDatas("8", DateUtil.getCurrentTime(), new NetCallBack() {

            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                List<BannerBean> bannerList = (List<BannerBean>) model.getModelList();
                // A null list leaves the banner as it was; one image is shown still and two or
                // more rotate automatically.
                if (bannerList == null) {
                    return;
                }
                xBanner.setData(R.layout.image_fresco, bannerList, null);
                xBanner.setAutoPlayAble(bannerList.size() > 1);
                // XBanner gives each page the view inflated from image_fresco, which is cast to a
                // SimpleDraweeView and loaded from the banner's image URI.
                xBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        SimpleDraweeView draweeView = (SimpleDraweeView) view;
                        draweeView.setImageURI(((BannerBean) model).getSimg());
                    }
                });
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {
                }
            }

        }, BannerBean.class);
    }

    public void getHomeData() {
        NetUtils.getInstance().getProjectList(pageNum, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                // Both indicators stop first, so the spinner ends whether a refresh or a load-more
                // started the request.
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                List<HomeBean.CourseDataBean> data = (List<HomeBean.CourseDataBean>) model.getModelList();
                // A page-1 response replaces the list; later pages add to it.
                if (pageNum == 1) {
                    mAdapter.clear();
                }
                mAdapter.append(data);
                // A page of 10 or more items keeps load-more on, and a shorter or null page turns
                // it off. Example: 10 items on page 2 leave it on for page 3, while 6 items turn
                // it off until a page-1 response of 10 or more turns it back on.
                if (data != null && data.size() >= 10) {
                    recyclerView.setLoadingMoreEnabled(true);
                    return;
                }
                if (pageNum == 1 && data != null && data.size() == 0) {

                }
                recyclerView.setLoadingMoreEnabled(false);
            }

            @Override
            public void onFail(String code, String info, String msg) {
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                // Undoes the increment from onLoadMore: a failed request for page 3 sets pageNum
                // back to 2. Page 1 is never lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {
                }
            }

        }, HomeBean.CourseDataBean.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus registration made in setViews.
        EventBus.getDefault().unregister(this);
    }
}
