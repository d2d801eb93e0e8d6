/*
 * Shows the user's own courses in a pull-to-refresh, load-more list that is fetched page by page
 * with NetUtils.myCourse. onRefresh and onLoadMore set the inherited pageNum and call initData.
 * The initData callback either replaces or extends the adapter's rows and decides whether more
 * pages may be loaded. Tapping a row opens ProjectVideoDetialActivity with the course id, and a
 * long press asks for confirmation before calling delect. A failure code of "2", "4" or "5" logs
 * the user out, and the activity stays registered on the default EventBus from setViews until
 * onDestroy.
 */
package com.lanravan.rabbitapp.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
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

import com.gyf.barlibrary.ImmersionBar;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.adapter.ProjectAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.HomeBean;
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

public class MyProjectActivity extends BaseActivity implements XRecyclerView.LoadingListener {


    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.recyclerView)
    XRecyclerView recyclerView;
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
    private ProjectAdapter mAdapter;

    @Override
    public int getRootViewId() {
        return R.layout.activity_myproject;
    }

    @Override
    public void setViews() {
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        manager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mAdapter = new ProjectAdapter(this, null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                // The adapter's rows are the CourseDataBean lists appended in initData, so each
                // item is cast to that type.
                HomeBean.CourseDataBean courseDataBean = (HomeBean.CourseDataBean) data.get(position);
                Intent intent = new Intent(getApplicationContext(), ProjectVideoDetialActivity.class);
                intent.putExtra("ProjectID", courseDataBean.getId());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemLongClickListener(new MyBaseAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                final HomeBean.CourseDataBean bean = (HomeBean.CourseDataBean) data.get(position);
                View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.high_opinion_dialog_layout, null, false);
                final AlertDialog dialog = new AlertDialog.Builder(MyProjectActivity.this)
                        .setView(inflate)
                        .create();
                TextView content = (TextView) inflate.findViewById(R.id.content);
                TextView cancle = (TextView) inflate.findViewById(R.id.cancle);
                TextView sure = (TextView) inflate.findViewById(R.id.sure);
                content.setText("是否删除当前课程？");
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // bean is the row captured when the dialog was built, so the course that
                        // is dropped is the one that was long-pressed.
                        delect(bean);
                    }
                });
                dialog.show();
                // Background and size are applied after show(). The width is three quarters of the
                // screen in integer steps: 1081 px gives 1081/4 = 270, then times 3 = 810 px. The
                // height wraps the content.
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.corner8);
                dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(getApplicationContext()) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);

            }
        });
    }


    /**
     * Asks the server to drop the course. The list is then reloaded from page 1
     * whether the call succeeds or fails, so it follows the server either way.
     */
    private void delect(final HomeBean.CourseDataBean bean) {
        NetUtils.getInstance().actDropMyCourse(bean.getId(), DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                onRefresh();
                // Only a successful drop posts REFRESH_USER to other subscribers; a failure only
                // reloads this list.
                EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_USER));
            }

            @Override
            public void onFail(String code, String info, String msg) {
                onRefresh();
            }
        }, String.class);
    }

    @Override
    protected void initImmersionBar() {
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
    public void onDataSynEvent(EventBuss event) {

    }

    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        // The injector wires only back_img to this method, so any other view id falls through with
        // no effect.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        // Serves both refresh and load more: the page fetched is whatever pageNum holds when this
        // is called, as set by onRefresh or onLoadMore.
        NetUtils.getInstance().myCourse(pageNum + "", DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                List<HomeBean.CourseDataBean> modelList = (List<HomeBean.CourseDataBean>) model.getModelList();
                locatedRe.setVisibility(View.GONE);
                // Both end calls run because this request may have been started by either a
                // pull-down refresh or a load-more.
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                // Page 1 replaces the list and later pages add to it. For example, a refresh after
                // three pages drops all rows before the new first page is appended.
                if (pageNum == 1) {
                    mAdapter.clear();
                }
                mAdapter.append(modelList);
                // Ten or more rows counts as a full page, so another page may exist; fewer rows
                // stops paging. For example, page 2 with 7 rows disables load more, and page 1
                // with no rows shows the empty view locatedRe.
                if (modelList != null && modelList.size() >= 10) {
                    locatedRe.setVisibility(View.GONE);
                    recyclerView.setLoadingMoreEnabled(true);
                } else {
                    if (pageNum == 1 && (modelList == null || modelList.size() == 0)) {
                        locatedRe.setVisibility(View.VISIBLE);
                    } else {
                        locatedRe.setVisibility(View.GONE);
                    }
                    recyclerView.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                // Rolls back the increment from onLoadMore so that the next load-more asks for the
                // same page again; a failure on page 3 leaves pageNum at 2. A failed first page
                // shows locatedRe instead.
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    locatedRe.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // These codes end the session: the push alias is reset, the stored user is set to
                // null and LOGIN_OUT is posted. Then this screen closes and the login screen
                // opens.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));

                    MyProjectActivity.this.finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, HomeBean.CourseDataBean.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the back button's click handler to views in this
        // activity's layout.
        ButterKnife.inject(this);

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes initData clear the adapter before appending. The size of that first
        // page then decides again whether load more is enabled.
        pageNum = 1;
        initData();

    }

    @Override
    public void onLoadMore() {
        // pageNum moves forward before the request and moves back if the request fails.
        pageNum++;
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
