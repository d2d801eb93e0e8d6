/*
 * Pages through history records fetched from the server into a pull-to-refresh list. Tapping a row
 * downloads the record's file and shares it; a long press asks for confirmation, deletes the
 * record and reloads from the first page. The page counter pageNum is the state every load shares:
 * onRefresh sets it to 1, onLoadMore advances it, and loadDatas reads it to decide whether to
 * clear the adapter and whether to show locatedRe. A listing or delete failure with code 2, 4 or 5
 * clears the stored user and push alias, broadcasts a logout event and switches to LoginActivity.
 */
package com.lanravan.rabbitapp.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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

import com.gyf.barlibrary.ImmersionBar;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.adapter.ChangeAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.HistroyBean;
import com.lanravan.rabbitapp.callback.OnItemClick;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ScreenUtils;
import com.lanravan.rabbitapp.utils.ShareUtils;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

import java.io.File;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;
import net.solroto.okhttp.listener.DownloadListener;
import net.solroto.okhttp.listener.Progress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the list's LoadingListener, so the XRecyclerView calls onRefresh on a pull and
 * onLoadMore at the end of the list.
 */
public class ChangeHistoryActivity extends BaseActivity implements XRecyclerView.LoadingListener {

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
    /**
     * Shown when page 1 fails or returns no rows, or when a delete fails. It is hidden whenever
     * rows arrive.
     */
    @InjectView(R.id.located_re)
    LinearLayout locatedRe;
    /**
     * Starts with null data; loadDatas clears it on page 1 and appends every page it receives.
     */
    private ChangeAdapter mAdapter;

    @Override
    public int getRootViewId() {
        return R.layout.activity_history;
    }

    @Override
    public void setViews() {
        // Undone in onDestroy. The empty onDataSynEvent gives the class the subscriber method
        // EventBus needs to accept this registration.
        EventBus.getDefault().register(this);
        initRecyclerView();

    }

    private void initRecyclerView() {
        // One span in vertical orientation makes the staggered grid a single-column list.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        manager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mAdapter = new ChangeAdapter(this, null);
        recyclerView.setAdapter(mAdapter);

        // A long press opens the delete confirmation for the pressed row's record, taken from the
        // adapter's data at that position.
        mAdapter.setOnItemLongClickListener(new MyBaseAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                HistroyBean bean = (HistroyBean) data.get(position);
                if (bean != null) {
                    showDelectPop(bean);
                }
            }
        });
        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position, Object o, Object tag) {
                HistroyBean bean = (HistroyBean) o;
                if (bean != null) {
                    downFile(bean.getGoodsFile());
                }
            }
        });

    }

    private void downFile(String downUrl) {
        // A null or empty URL skips the download and only shows a toast.
        if (!TextUtils.isEmpty(downUrl)) {
            String mDestFileDir = getApplicationContext().getExternalFilesDir("").getAbsolutePath();//保存的路径
            // The name is everything from the last slash on, slash included: a URL ending in
            // /docs/a.pdf gives /a.pdf. That name is passed with the app's external files
            // directory to the DownloadListener.
            String mDestFileName = downUrl.substring(downUrl.lastIndexOf("/"));//保存到本地怎么命名
            NetUtils.getInstance().downFile(downUrl, new DownloadListener(mDestFileDir, mDestFileName) {

                @Override
                public void onUISuccess(File file) {
                    Log.e("下载中", "结束");
                    Log.e("mDestFileDir", mDestFileDir);
                    Log.e("mDestFileName", mDestFileName);
                    Log.e("File", file.getPath());
                    // The saved file is handed to ShareUtils for sharing; failure and progress
                    // below are only logged.
                    ShareUtils.shareFileToWechat(getApplicationContext(), file, 0);
                }

                @Override
                public void onUIFailure(Exception e) {
                    Log.e("下载中", "失败");
                }

                @Override
                public void onUIProgress(Progress progress) {
                    Log.e("下载中", progress + "");
                }

            });
        } else {
            ToastUtil.showToast(getApplication(), "文档链接失效");
        }
    }

    /**
     * Builds the confirmation from a custom layout. Cancel only dismisses it; confirm dismisses it
     * and then sends the delete request for this record.
     */
    private void showDelectPop(HistroyBean bean) {

        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.high_opinion_dialog_layout, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(contentView).create();

        TextView content = (TextView) contentView.findViewById(R.id.content);
        TextView cancle = (TextView) contentView.findViewById(R.id.cancle);
        TextView sure = (TextView) contentView.findViewById(R.id.sure);
        content.setText("是否确认删除");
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
                delect(bean);
            }
        });
        dialog.show();
        // Background and size are applied to the window after show(). Width divides before
        // multiplying, so a 1080-pixel screen gives 1080 / 4 * 3 = 810, and 1081 also gives 810.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.corner8);
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(getApplicationContext()) / 4 * 3, LinearLayout.LayoutParams.WRAP_CONTENT); // 整个对话框的大小

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)//设置状态栏背景颜色
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.colorPrimary)//设置底部导航栏颜色
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * 事件监听器方法
     * priority为接收优先级，threadMode指定在主线程运行
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss msg) {

    }

    /**
     * Bound to the back button through the view injector; the switch acts only on back_img and
     * closes the screen.
     */
    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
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
        // Binds the annotated fields and the back-button click through
        // ChangeHistoryActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Returning to page 1 makes loadDatas clear the adapter before appending.
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request. onFail in loadDatas steps it back, so a failed page is
        // requested again on the next load-more.
        pageNum++;
        loadDatas();
    }

    private void loadDatas() {
        // Requests page pageNum with the current time and has rows parsed as HistroyBean. Both
        // callbacks read pageNum as it stands when they run.
        NetUtils.getInstance().buyLogList(pageNum, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                locatedRe.setVisibility(View.GONE);
                // Both indicators are stopped because this one callback serves a pull refresh and
                // a load-more alike.
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                List<HistroyBean> addrList = (List<HistroyBean>) model.getModelList();
                if (pageNum == 1) {
                    mAdapter.clear();
                }
                mAdapter.append(addrList);
                // A page of 10 or more rows keeps load-more on; a shorter page ends paging. For
                // example, 10 rows on page 2 allow page 3, 4 rows on page 3 turn load-more off,
                // and 0 rows on page 1 show locatedRe.
                if (addrList != null && addrList.size() >= 10) {
                    locatedRe.setVisibility(View.GONE);
                    recyclerView.setLoadingMoreEnabled(true);
                } else {
                    if (pageNum == 1 && (addrList == null || addrList.size() == 0)) {
                        locatedRe.setVisibility(View.VISIBLE);
                    } else {
                        locatedRe.setVisibility(View.GONE);
                    }
                    recyclerView.setLoadingMoreEnabled(false);
                }

            }

            @Override
            public void onFail(String code, String info, String msg) {
                // A failed later page rolls pageNum back by one, e.g. 3 to 2. A failed first page
                // shows locatedRe instead.
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    locatedRe.setVisibility(View.VISIBLE);
                }
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(getApplicationContext(), msg);
                // Codes 2, 4 and 5 end the session: the push alias is cleared, the stored user is
                // set to null, a LOGIN_OUT event is posted, and this screen is replaced by
                // LoginActivity.
                if (TextUtils.equals("2", code)
                        || TextUtils.equals("4", code)
                        || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, HistroyBean.class);
    }

    private void delect(HistroyBean bean) {
        // Sends the record's log ID with the current time and parses the response as a String;
        // success only triggers a reload.
        NetUtils.getInstance().actDropBuyLog(bean.getLogId(), DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // This reloads from page 1, so the list is cleared before the rows are appended.
                pageNum = 1;
                initData();
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // Any delete failure shows locatedRe and stops both list indicators, whatever page
                // is loaded. Codes 2, 4 and 5 log out as in loadDatas.
                locatedRe.setVisibility(View.VISIBLE);
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(getApplicationContext(), msg);
                if (TextUtils.equals("2", code)
                        || TextUtils.equals("4", code)
                        || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {
                    locatedRe.setVisibility(View.VISIBLE);
                }

            }
        }, String.class);
    }
}
