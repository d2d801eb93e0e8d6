/*
 * Shows a paged list of MyCodeBean entries fetched from NetUtils.getBonusLists, with
 * pull-to-refresh and load-more on an XRecyclerView. setViews registers with EventBus and builds
 * the list and adapter; initData requests the page held in pageNum. onRefresh and onLoadMore first
 * set pageNum and then call initData, and the network callbacks read that same pageNum to decide
 * whether to replace or append rows and whether more pages exist. On failure, error codes 2, 4 or
 * 5 end the session and send the user to LoginActivity.
 */
package com.lanravan.rabbitapp.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.lanravan.rabbitapp.adapter.MyCodeAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.bean.MyCodeBean;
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

/**
 * Implements XRecyclerView.LoadingListener so the list's pull and scroll gestures call onRefresh
 * and onLoadMore.
 */
public class MyCodeActivity extends BaseActivity implements XRecyclerView.LoadingListener {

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

    /**
     * Created once in initRecyclerView with no data; the request callbacks clear and append to it.
     */
    private MyCodeAdapter mAdapter;

    @Override
    public int getRootViewId() {
        return R.layout.activity_mycode;
    }

    @Override
    public void setViews() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    /**
     * 初始化视图
     */
    private void initRecyclerView() {

        // One vertical column, so the staggered grid lays rows out as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);


        // Starts with a null list; rows only arrive through append in initData.
        mAdapter = new MyCodeAdapter(this, null);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position, Object obj1, Object obj2) {
                List<MyCodeBean> list = (List<MyCodeBean>) obj1;
                int i = (int) obj2;
                switch (i) {
                    case 0: //复制
                        ClipboardManager clipboard = (ClipboardManager) getSystemService
                                (getApplicationContext().CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("Label", list.get(position).getBonusSn());
                        clipboard.setPrimaryClip(clipData);
                        ToastUtil.showToast(getApplicationContext(), "复制成功");
                        break;
                    case 1:

                        ToastUtil.showToast(getApplicationContext(), list.get(position).getDescs());

                        break;
                    default:
                        break;
                }

            }
        });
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
    public void onDataSynEvent(EventBuss eventBus) {

    }

    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        // Only back_img is handled; it closes this screen.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        // The page number is sent as a string together with the current time; MyCodeBean.class
        // tells the callback what type of items model.getModelList() holds.
        NetUtils.getInstance().getBonusLists(pageNum + "", DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String desc, ResultModel model) {
                List<MyCodeBean> list = (List<MyCodeBean>) model.getModelList();
                locatedRe.setVisibility(View.GONE);
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                // A first-page result replaces the rows; any later page is appended.
                if (pageNum == 1) {
                    mAdapter.clear();
                }
                mAdapter.append(list);
                // A page with fewer than 10 items counts as the last page and stops load-more. For
                // example, page 3 returning 4 items appends them, hides the empty view and
                // disables load-more. Page 1 returning null or 0 items shows the empty view
                // instead.
                if (list == null || list.size() < 10) {
                    if (pageNum == 1 && (list == null || list.size() == 0)) {
                        locatedRe.setVisibility(View.VISIBLE);

                    } else {
                        locatedRe.setVisibility(View.GONE);
                    }
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    locatedRe.setVisibility(View.GONE);
                    recyclerView.setLoadingMoreEnabled(true);
                }
            }

            @Override
            public void onFail(String errCode, String result, String desc) {
                // A failed first page shows the empty view; a failed later page keeps the rows.
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                // Undoing the increment from onLoadMore keeps paging aligned. If page 3 fails,
                // pageNum goes back to 2, so the next load-more asks for page 3 again.
                if (pageNum > 1) {
                    pageNum -= 1;
                } else {
                    locatedRe.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(desc)) {
                    ToastUtil.showToast(getApplicationContext(), desc);
                }

                // Any of these three codes ends the session. The push alias is cleared, the stored
                // user is dropped and LOGIN_OUT is broadcast. Then this screen closes and the
                // login screen opens.
                if (TextUtils.equals("2", errCode) || TextUtils.equals("4", errCode) || TextUtils
                        .equals("5", errCode)) {
                    //取消别名
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    //清空用户信息
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }

            }
        }, MyCodeBean.class);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the back-click handler through
        // MyCodeActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so this activity stops receiving events before it is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onSuccess clear the old rows before appending the fresh first page.
        pageNum = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onFail rolls it back if the page fails to load.
        pageNum += 1;
        initData();
    }
}
