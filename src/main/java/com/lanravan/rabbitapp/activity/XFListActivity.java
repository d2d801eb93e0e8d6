/*
 * Lists the member's 消费记录 with pull-to-refresh and page-by-page loading, using the pageNum counter
 * from BaseActivity. initData sends the first request. onRefresh resets pageNum to 1, and
 * onLoadMore moves it forward; both then call loadDatas. A success clears the rows on page 1 and
 * appends the new ones, and a failure steps pageNum back or shows the placeholder. Error codes 2,
 * 4 and 5 end the session and open the login screen.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.adapter.MemberXFAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.bean.XFbean;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员消费记录
 */
public class XFListActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    private XRecyclerView mRecyclerview;
    private LinearLayout locatedRe;
    private MemberXFAdapter xfAdapter;

    @Override
    public int getRootViewId() {
        return R.layout.activity_gllist;
    }

    @Override
    public void setViews() {
        mRecyclerview = (XRecyclerView) findViewById(R.id.xrecyclerview);
        locatedRe = (LinearLayout) findViewById(R.id.located_re);
        // Hidden until loadDatas finds page 1 empty or failed.
        locatedRe.setVisibility(View.GONE);
        setTitleTv("消费记录");
        setBottomViewVisity(View.GONE);
        xfAdapter = new MemberXFAdapter(this, null);
        mRecyclerview.setAdapter(xfAdapter);
        mRecyclerview.setRefreshProgressStyle(22);
        mRecyclerview.setLoadingMoreProgressStyle(7);
        mRecyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerview.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerview.setLoadingListener(this);
        // Load-more starts off and is turned on only after a reply with a full page.
        mRecyclerview.setLoadingMoreEnabled(false);
        mRecyclerview.setPullRefreshEnabled(true);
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
        // No extras are read; the request is keyed only by page and time.
        loadDatas();
    }

    @Override
    public void onRefresh() {
        // Starting again at page 1 makes the next success clear the old rows.
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        // onFail takes this step back if the request fails, so the same page is asked for again.
        pageNum++;
        loadDatas();
    }

    private void loadDatas() {
        NetUtils.getInstance().getUsersGoodsLog(pageNum, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // Stopped on every reply, since the request may have come from either a pull or a
                // load-more.
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                List<XFbean> addrList = (List<XFbean>) model.getModelList();
                // Page 1 replaces the rows; later pages are added after them.
                if (pageNum == 1) {
                    xfAdapter.clear();
                }
                xfAdapter.append(addrList);
                boolean empty = addrList == null || addrList.size() == 0;
                // The placeholder shows only for an empty first page.
                locatedRe.setVisibility(pageNum == 1 && empty ? View.VISIBLE : View.GONE);
                // Load-more stays on only for a page of at least 10 records; e.g. a page of 4
                // records ends paging.
                mRecyclerview.setLoadingMoreEnabled(!empty && addrList.size() >= 10);
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // Undo the forward step for a failed later page; a failed first page shows the
                // placeholder instead.
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    locatedRe.setVisibility(View.VISIBLE);
                }
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // These three codes drop the push alias and the saved user, post LOGIN_OUT, and
                // replace this screen with the login screen.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, XFbean.class);
    }
}
