/*
 * Shows a paginated list of courses in an XRecyclerView and opens a detail screen when an item is
 * tapped. The first load, pull-to-refresh and the retry button all reset the inherited pageNum to
 * 1, and load-more increments it. Each of these paths then calls loadDatas. The network callback
 * either replaces the list (page 1) or appends to it, and it decides whether load-more stays on
 * and whether the empty view shows. On failure, the page counter is rolled back. Certain error
 * codes clear the login state and send the user to LoginActivity.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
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
import com.lanravan.rabbitapp.adapter.Project1Adapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.HomeBean;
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

public class ProjectListActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @InjectView(R.id.xrecyclerview)
    XRecyclerView mRecyclerview;
    private Project1Adapter homeGLAdapter;
    @InjectView(R.id.head_view_re)
    RelativeLayout headViewRe;
    @InjectView(R.id.head_view)
    LinearLayout headView;
    @InjectView(R.id.located_re)
    LinearLayout locatedRe;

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
    @InjectView(R.id.view)
    View view;
    @InjectView(R.id.next_back_tv)
    TextView nextBackTv;
    @InjectView(R.id.next_img)
    ImageView nextImg;
    @InjectView(R.id.searh_next_img)
    ImageView searhNextImg;

    @InjectView(R.id.homeNoSuccessImage)
    ImageView homeNoSuccessImage;
    @InjectView(R.id.homeTextRefresh)
    TextView homeTextRefresh;
    @InjectView(R.id.textReshre)
    TextView textReshre;
    @InjectView(R.id.homeButtonRefresh)
    RelativeLayout homeButtonRefresh;


    @Override
    public int getRootViewId() {
        return R.layout.activity_gllist;
    }

    /**
     * Registers with EventBus here, and the matching unregister happens in onDestroy. The
     * empty-state container is hidden before any data has been requested.
     */
    @Override
    public void setViews() {
        locatedRe.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
        setTitleTv("课程");
        setBottomViewVisity(View.GONE);
        initXRecyclerView();

    }

    //初始化XrecylerView
    private void initXRecyclerView() {

        // The adapter starts with no data, and rows arrive only through clear/append in loadDatas.
        homeGLAdapter = new Project1Adapter(this, null);
        mRecyclerview.setAdapter(homeGLAdapter);
        // A staggered grid with one column and vertical orientation behaves as a plain vertical
        // list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        mRecyclerview.setRefreshProgressStyle(22);
        mRecyclerview.setLoadingMoreProgressStyle(7);
        mRecyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setLoadingListener(this);
        // Load-more starts disabled and is switched on only after a response returns a full enough
        // page (see loadDatas).
        mRecyclerview.setLoadingMoreEnabled(false);
        mRecyclerview.setPullRefreshEnabled(true);
        // Assumes every adapter item is a HomeBean.CourseDataBean, and passes its id to the detail
        // screen under the extra key "ProjectID".
        homeGLAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List datas, int position) {
                HomeBean.CourseDataBean datasBean = (HomeBean.CourseDataBean) datas.get(position);
                Intent intent=new Intent(getApplicationContext(), ProjectVideoDetialActivity.class);
                intent.putExtra("ProjectID",datasBean.getId());
                startActivity(intent);
            }
        });


    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.white).keyboardEnable(false).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).navigationBarColor(R.color.colorPrimary).init();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBuss) {
    }
    @Override
    public void initData() {

        onRefresh();

    }

    @OnClick({R.id.homeButtonRefresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homeButtonRefresh:
                onRefresh();
                break;

        }
    }

    /**
     * Setting pageNum to 1 is what makes a successful response clear the adapter instead of
     * appending.
     */
    @Override
    public void onRefresh() {
        pageNum = 1;
        loadDatas();
    }

    /**
     * The counter is incremented before the request. If the request fails, onFail decrements it
     * again, so a retry asks for the same page: a failure on page 3 leaves pageNum at 2, and the
     * next load-more requests 3 again.
     */
    @Override
    public void onLoadMore() {
        pageNum++;
        loadDatas();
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

    //获取课程列表
    private void loadDatas() {
        // The response is parsed into a list of HomeBean.CourseDataBean through the class argument
        // passed last.
        NetUtils.getInstance().getProjectList(pageNum,"0","",DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel resultModel) {
                // Both spinners are stopped whichever one triggered the request, since this
                // callback does not know which one it was.
                locatedRe.setVisibility(View.GONE);
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                List<HomeBean.CourseDataBean> data = (List<HomeBean.CourseDataBean>) resultModel.getModelList();
                if (pageNum == 1){
                    homeGLAdapter.clear();
                }
                homeGLAdapter.append(data);
                // Ten or more items are taken to mean more pages may follow. For example, 10 items
                // turn load-more on, while 7 items turn it off and end paging.
                if (data != null && data.size() >= 10) {
                    mRecyclerview.setLoadingMoreEnabled(true);
                } else {
                    // The empty view appears only when the first page comes back null or empty. A
                    // short later page keeps the existing rows visible.
                    if (pageNum==1&&(data==null||data.size()==0)){
                        locatedRe.setVisibility(View.VISIBLE);
                    }else{
                        locatedRe.setVisibility(View.GONE);
                    }
                    mRecyclerview.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // A failed later page only rolls the counter back. A failed first page leaves
                // nothing to show, so the empty view is displayed instead.
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    locatedRe.setVisibility(View.VISIBLE);
                }
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                if (!TextUtils.isEmpty(msg)){
                    ToastUtil.showToast(getApplicationContext(),msg);
                }
                // For codes "2", "4" and "5" only, the push alias and stored user are cleared and
                // a LOGIN_OUT event is broadcast. The activity then finishes and starts
                // LoginActivity.
                if(TextUtils.equals("2", code)
                        || TextUtils.equals("4", code)
                        || TextUtils.equals("5", code)) {
                    //退出登录，跳转到登录页面。
                    JPushInterface.setAlias(getApplicationContext(), 1, ""); //清空极光推送的Alias
                    MyApplication.getInstance().saveUser(null);							//清空用户信息
                    //广播退出登录事件
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, HomeBean.CourseDataBean.class);
    }

}
