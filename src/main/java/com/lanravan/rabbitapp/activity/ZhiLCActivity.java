/*
 * Shows a paged, two-column store list under a header with the user's integral count and face
 * image. Pull-to-refresh resets pageNum to 1 and load-more advances it; both go through loadDatas,
 * whose callback either replaces or extends the adapter's rows. An EventBus subscription,
 * registered in setViews and removed in onDestroy, triggers a refresh from elsewhere in the app.
 * Certain failure codes end the session and send the user to the login screen.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.adapter.StoreAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.ShopBean;
import com.lanravan.rabbitapp.callback.OnItemClick;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.utils.Tools;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements XRecyclerView.LoadingListener so the list can hand pull-to-refresh and load-more
 * gestures straight to onRefresh and onLoadMore.
 */
public class ZhiLCActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @InjectView(R.id.gthImage)
    ImageView gthImage;
    @InjectView(R.id.jlRe)
    RelativeLayout jlRe;
    private StoreAdapter mAdapter;
    /**
     * Integral label inside the list header; it is only assigned by initHeadView, and
     * onDataSynEvent writes to it.
     */
    private TextView num;

    @Override
    public int getRootViewId() {
        return R.layout.activity_zlc;
    }

    @Override
    public void setViews() {
        // Registration is paired with the unregister in onDestroy; without it onDataSynEvent would
        // never receive REFRESH_STORES.
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setPullRefreshEnabled(true);
        // Routes the list's refresh and load-more callbacks to this activity.
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        // The adapter starts without rows; loadDatas fills it once the first page arrives.
        mAdapter = new StoreAdapter(this, null);
        recyclerView.setAdapter(mAdapter);
        // The header is added after the adapter is set, and it must exist before any refresh
        // event, because onDataSynEvent updates num.
        initHeadView();
        // Both this listener and the one below open the same details screen with the same GoodsId
        // extra: this one reads the row from the list by position, the other receives the ShopBean
        // directly.
        mAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                ShopBean bean = (ShopBean) data.get(position);
                Intent intent = new Intent(getApplicationContext(), ShopDetailsActivity.class);
                intent.putExtra("GoodsId", bean.getGoodsId());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int VALUE, Object Strings, Object flag) {
                ShopBean bean = (ShopBean) Strings;
                Intent intent = new Intent(getApplicationContext(), ShopDetailsActivity.class);
                intent.putExtra("GoodsId", bean.getGoodsId());
                startActivity(intent);
            }
        });
    }

    private void initHeadView() {
        View headView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_head_zlc, null);
        num = headView.findViewById(R.id.num);
        // Fills the header from the application-wide user object, so that user has to be present
        // when the list is built.
        num.setText(MyApplication.getInstance().user.getIntegral());
        SimpleDraweeView mMineHeadImg = headView.findViewById(R.id.mMineHeadImg);
        mMineHeadImg.setImageURI(MyApplication.getInstance().user.getFaces());
        recyclerView.addHeaderView(headView);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).keyboardEnable(false).
                navigationBarColor(R.color.colorPrimary).fitsSystemWindows(true).init();
    }

    /**
     * Runs on the main thread because it touches views; priority 100 makes EventBus deliver it
     * before lower-priority subscribers in the same thread mode.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
        // Only REFRESH_STORES is acted on: the list reloads from page 1 and the integral label is
        // read again from the stored user.
        if (event.getState() == EventBuss.REFRESH_STORES) {
            onRefresh();
            num.setText(MyApplication.getInstance().user.getIntegral());
        }
    }

    /**
     * One handler serves all three bound views, and the view id picks the action.
     */
    @OnClick({R.id.back_img, R.id.gthImage, R.id.jlRe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.gthImage:
                startActivity(new Intent(getApplicationContext(), IntegralDescriptionActivity.class));
                break;
            case R.id.jlRe:
                Intent intent = new Intent(getApplicationContext(), ChangeHistoryActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initData() {
        loadDatas();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields; none of them can be used before this call.
        ButterKnife.inject(this);
    }

    @Override
    public void onRefresh() {
        // Starting again at page 1 makes the success callback clear the adapter before appending,
        // so a refresh replaces the rows instead of adding to them.
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request and is rolled back on failure.
        pageNum++;
        loadDatas();
    }

    /**
     * Requests the page held in pageNum together with the current time. The callback handles both
     * refresh and load-more, so it reads pageNum again instead of being told which one started the
     * request.
     */
    private void loadDatas() {
        NetUtils.getInstance().getShopLists(pageNum, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // Both indicators are stopped whatever started the request, because only one of
                // them can be showing.
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                List<ShopBean> list = model.getModelList();
                if (pageNum == 1) {
                    mAdapter.clear();
                }
                mAdapter.append(list);
                // A null list or a batch of fewer than 10 rows (say 7) turns load-more off.
                // Exactly 10 leaves it on, so onLoadMore can fire for the next page.
                if (list == null || list.size() < 10) {
                    //不显示不能点击
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                Tools.dismissWaitDialog();
                // Undoes the increment made by onLoadMore: a failed load of page 3 returns pageNum
                // to 2, so the next attempt asks for page 3 again. A failed page 1 stays at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // Codes "2", "4" and "5" end the session: the push alias is cleared, the stored
                // user is removed, LOGIN_OUT is broadcast, and the login screen replaces this one.
                // Other codes only show the message.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    //取消激光推送注册
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {
                }
            }
        }, ShopBean.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
