/*
 * Shows a pull-to-refresh list of questions fetched page by page from the server, where tapping a
 * row toggles its show flag. setViews hides locatedRe, registers with EventBus and configures the
 * list, and initData then loads the first page. The inherited pageNum is shared state: onRefresh
 * resets it to 1, onLoadMore advances it, and loadDatas requests that page. A successful response
 * replaces or appends rows, and a failure undoes the advance. The EventBus registration in
 * setViews is paired with unregistration in onDestroy.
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
import com.lanravan.rabbitapp.adapter.QuestionAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.bean.Question;
import com.lanravan.rabbitapp.callback.OnItemClick;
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

public class QuestionListActivity extends BaseActivity implements XRecyclerView.LoadingListener {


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
    @InjectView(R.id.xrecyclerview)
    XRecyclerView mRecyclerview;
    @InjectView(R.id.homeNoSuccessImage)
    ImageView homeNoSuccessImage;
    @InjectView(R.id.homeTextRefresh)
    TextView homeTextRefresh;
    @InjectView(R.id.homeButtonRefresh)
    RelativeLayout homeButtonRefresh;
    @InjectView(R.id.located_re)
    LinearLayout locatedRe;
    /**
     * Created with no rows in initXRecyclerView and filled only through clear and append in
     * loadDatas.
     */
    private QuestionAdapter questionAdapter;

    @Override
    public int getRootViewId() {
        return R.layout.activity_question;
    }

    @Override
    public void setViews() {
        locatedRe.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
        setTitleTv("常见问题");
        setBottomViewVisity(View.GONE);
        initXRecyclerView();
    }

    private void initXRecyclerView() {
        questionAdapter=new QuestionAdapter(this,null);
        mRecyclerview.setAdapter(questionAdapter);
        // One span in vertical orientation lays the rows out as a single column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        mRecyclerview.setRefreshProgressStyle(22);
        mRecyclerview.setLoadingMoreProgressStyle(7);
        mRecyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setLoadingListener(this);
        // Load-more starts switched off, and loadDatas switches it on only after a full page
        // arrives.
        mRecyclerview.setLoadingMoreEnabled(false);
        mRecyclerview.setPullRefreshEnabled(true);
        questionAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position, Object items, Object extra) {
                 // items is cast to a List of Question. A null or empty list skips the toggle, but
                 // the adapter is still told to redraw every row.
                 List<Question> mList= (List<Question>) items;
                if(null!=mList&&mList.size()>0){
                    mList.get(position).setShow(!mList.get(position).isShow());
                }

                questionAdapter.notifyDataSetChanged();
            }
        });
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
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {


    }

    @Override
    public void initData() {
        loadDatas();
    }

    /**
     * Shared by the refresh button and suggestRe. The refresh button reloads from the first page,
     * and suggestRe opens SuggestActivity.
     */
    @OnClick({R.id.homeButtonRefresh, R.id.suggestRe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homeButtonRefresh:
                onRefresh();
                break;
            case R.id.suggestRe:
                startActivity(new Intent(this,SuggestActivity.class));
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Going back to page 1 makes loadDatas clear the adapter before appending, so the list is
        // replaced rather than extended.
        pageNum=1;
        loadDatas();

    }
    @Override
    public void onLoadMore() {
        // The increment happens before the request. onFail takes it back, so a failed page is
        // requested again on the next load-more.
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
        // Binds the @InjectView fields and the @OnClick method to views of the current content
        // layout.
        ButterKnife.inject(this);
    }

    private void loadDatas() {
        // Requests page pageNum with the fixed argument "1" and the current time, and the response
        // is parsed into Question objects.
        NetUtils.getInstance().newsList(pageNum,"1", DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                locatedRe.setVisibility(View.GONE);
                // Both completion calls run whichever indicator was active, so they end either a
                // pull-to-refresh or a load-more.
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                List<Question> addrList= (List<Question>) model.getModelList();
                if(pageNum==1){

                    questionAdapter.clear();
                }
                questionAdapter.append(addrList);
                // A response with fewer than 10 rows is treated as the last page. For example, a
                // first page of 10 rows enables load-more and a second page of 4 disables it. A
                // first page with no rows shows locatedRe.
                if(addrList==null||addrList.size()<10){
                    if(pageNum==1&&(addrList == null || addrList.size() == 0)){
                        locatedRe.setVisibility(View.VISIBLE);

                    }else {
                        locatedRe.setVisibility(View.GONE);
                    }

                    mRecyclerview.setLoadingMoreEnabled(false);
                }else {
                    mRecyclerview.setLoadingMoreEnabled(true);
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // A failed first page shows locatedRe; a failed later page keeps its rows.
                if (pageNum > 1) {
                    // Example: a load-more from page 2 to page 3 that fails drops pageNum back to
                    // 2, so it again matches the rows already shown.
                    pageNum--;
                } else {
                    locatedRe.setVisibility(View.VISIBLE);
                }
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }

                // These codes end the session: log out and go to the login screen
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, Question.class);

    }
}
