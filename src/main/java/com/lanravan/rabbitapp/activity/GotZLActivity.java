/*
 * Shows the user's archive entries as a paged, pull-to-refresh list. initData requests page
 * pageNum through myLists. onRefresh resets it to 1, while onLoadMore and a failed load-more move
 * it up and back down. The callback replaces or extends the adapter's rows, shows located_re when
 * the first page is empty, and turns load-more off when a page has fewer than 10 rows. Tapping a
 * row opens GotZLDetialActivity. Tapping an entry's image opens a popup: send fetches the file
 * link, downloads it and shares it to WeChat, and delete removes the entry and reloads from page
 * 1. The list also reloads whenever the screen is restarted.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.adapter.ZLAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.FileBean;
import com.lanravan.rabbitapp.bean.HomeBean;
import com.lanravan.rabbitapp.callback.OnItemClick;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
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
 * 描述:我的简历
 */

public class GotZLActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    /**
     * Filled by ButterKnife.inject in onCreate; null until then.
     */
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Created in initRecyclerView and fed only by initData, which clears it on page 1 and appends
     * afterwards.
     */
    private ZLAdapter mAdapter;
    @InjectView(R.id.homeNoSuccessImage)
    ImageView homeNoSuccessImage;
    @InjectView(R.id.homeTextRefresh)
    TextView homeTextRefresh;
    @InjectView(R.id.textReshre)
    TextView textReshre;
    @InjectView(R.id.homeButtonRefresh)
    RelativeLayout homeButtonRefresh;
    /**
     * Shown for an empty or failed first page, hidden whenever rows load.
     */
    @InjectView(R.id.located_re)
    LinearLayout locatedRe;

    @Override
    public int getRootViewId() {
        return R.layout.activity_gotzl;
    }

    @Override
    public void setViews() {
        EventBus.getDefault().register(this);

        // The list is configured here; rows arrive later from initData.
        initRecyclerView();
    }

    /**
     * 设置IRecyclerView
     */
    private void initRecyclerView() {
        // A single-column vertical staggered grid lays rows out as a plain list; the
        // setOrientation call repeats the constructor's orientation.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        recyclerView.setPullRefreshEnabled(true);
        // Pull-to-refresh and load-more both call back into this activity's onRefresh and
        // onLoadMore.
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        // Starts with null data, so the list is empty until the first page arrives.
        mAdapter = new ZLAdapter(GotZLActivity.this, null);
        recyclerView.setAdapter(mAdapter);//加载适配器
        //设置监听
        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position, Object item, Object anchor) {
                ImageView view = (ImageView) anchor;
                HomeBean.ArchiveDataBean dataBean = (HomeBean.ArchiveDataBean) item;
                showPop(dataBean, view);
            }
        });


        // A row tap opens the detail screen with the entry id under the key ZLid.
        mAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                HomeBean.ArchiveDataBean dataBean = (HomeBean.ArchiveDataBean) data.get(position);
                Intent intent = new Intent(getApplicationContext(), GotZLDetialActivity.class);
                intent.putExtra("ZLid", dataBean.getId());
                startActivity(intent);

            }
        });

    }


    /**
     * Builds a wrap-content popup from zl_view with a send and a delete action for one entry,
     * shown just below the tapped image.
     */
    private void showPop(HomeBean.ArchiveDataBean mutual, ImageView view) {
        View contentView = View.inflate(getApplicationContext(), R.layout.zl_view, null);

        TextView send = (TextView) contentView.findViewById(R.id.send);
        TextView delect = (TextView) contentView.findViewById(R.id.delect);
        // Held final so the delete callback can dismiss this popup after the server confirms.
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 效果
        popWindow.setAnimationStyle(R.style.Animation_Center);
        // 点击外部消失
        popWindow.setOutsideTouchable(true);
        // 设置可以获得焦点
        popWindow.setFocusable(true);
        // 设置popup的背景
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置popup显示的位置
        popWindow.showAsDropDown(view, 0, 0, 0);
        // Restores full window opacity whenever the popup closes, by any route.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });


        // Delete passes the popup along, so it stays open until deletion succeeds.
        delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delectZL(mutual, popWindow);
            }
        });

        // Send leaves the popup open; the share happens after the link is fetched and the file
        // downloaded.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareFile(mutual);
            }
        });

    }

    /**
     * Fetches the download link for one entry and passes it to downFile; a null FileBean model
     * does nothing.
     */
    private void getShareFile(HomeBean.ArchiveDataBean mutual) {
        NetUtils.getInstance().getArchiveFile(mutual.getId(), DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String info, ResultModel result) {
                FileBean fileBean = (FileBean) result.getModel();
                if (fileBean != null) {
                    downFile(fileBean.getDownFile());

                }
            }

            @Override
            public void onFail(String code, String errMsg, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // Same session-end handling as the other requests: codes 2, 4 and 5 clear the
                // alias and saved user, broadcast LOGIN_OUT and go to login.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    if (TextUtils.equals("404", code)) {
                    }
                }
            }
        }, FileBean.class);
    }

    /**
     * Downloads the linked file into the app's external files folder and then shares it; an empty
     * link only shows a toast.
     */
    private void downFile(String downFile) {
        if (!TextUtils.isEmpty(downFile)) {
            String mDestFileDir = getApplicationContext().getExternalFilesDir("").getAbsolutePath();//保存在我们的下载文件夹
            // Keeps the text from the last slash on, slash included: for a link ending
            // /docs/cv.pdf the name is /cv.pdf.
            final String mDestFileName = downFile.substring(downFile.lastIndexOf("/"));//文件名

            // The listener is constructed with the folder and name, and its onUI callbacks report
            // progress, failure and the finished file.
            NetUtils.getInstance().downFile(downFile, new DownloadListener(mDestFileDir, mDestFileName) {
                @Override
                public void onUIProgress(Progress progress) {
                    Log.e("下载中", "" + progress);

                }

                @Override
                public void onUIFailure(Exception e) {
                    Log.e("下载中", "失败");

                }

                @Override
                public void onUISuccess(File file) {
                    Log.e("下载中", "结束");
                    Log.e("mDestFileDir", mDestFileDir);
                    Log.e("mDestFileName", mDestFileName);
                    Log.e("File", file.getPath());
                    // The downloaded file is handed to the WeChat share helper; failures are only
                    // logged.
                    ShareUtils.shareFileToWechat(getApplicationContext(), file, 0);
                }
            });


        } else {
            ToastUtil.showToast(getApplication(), "文档链接失效");
        }
    }

    /**
     * Deletes one entry. On success it reloads from page 1, closes the popup and posts
     * REFRESH_USER for other subscribers.
     */
    private void delectZL(HomeBean.ArchiveDataBean mutual, final PopupWindow popWindow) {
        NetUtils.getInstance().delectZl(mutual.getId(), DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String info, ResultModel result) {
                onRefresh();
                popWindow.dismiss();
                EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_USER));
            }

            @Override
            public void onFail(String code, String errMsg, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    if (TextUtils.equals("404", code)) {
                    }
                }

            }
        }, String.class);
    }


    /**
     * Sets the whole window's alpha, where 1f is fully opaque; the popup's dismiss listener calls
     * it with 1f.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    //初始化状态栏
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)//状态栏颜色，不写默认透明色
                .statusBarDarkFont(true, 0.2f)//状态栏字体是深色，不写默认为亮色
                .keyboardEnable(false)
                .navigationBarColor(R.color.colorPrimary)//导航栏颜色，不写默认黑色
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Runs on the main thread at priority 100; the empty body accepts and ignores every EventBuss.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss buss) {


    }

    /**
     * Only back_img is bound, so the switch has one case.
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
        // Sends pageNum as text, e.g. page 2 becomes "2", plus the current time; the reply is
        // parsed as a list of archive entries.
        NetUtils.getInstance().myLists("" + pageNum, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String info, ResultModel result) {

                List<HomeBean.ArchiveDataBean> arrayList = (List<HomeBean.ArchiveDataBean>) result.getModelList();
                locatedRe.setVisibility(View.GONE);
                // Both spinners are stopped because this callback serves refresh and load-more
                // alike.
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();

                // Page 1 replaces the rows, so a refresh does not duplicate entries.
                if (pageNum == 1) {
                    mAdapter.clear();
                }
                mAdapter.append(arrayList);

                // A page under 10 rows is taken as the last one, so load-more is turned off. For
                // example, 7 rows on page 2 are appended and located_re stays hidden, while 0 rows
                // on page 1 shows located_re. A full page of 10 keeps load-more on.
                if (arrayList == null || arrayList.size() < 10) {
                    if (pageNum == 1 && (arrayList == null || arrayList.size() == 0)) {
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
            public void onFail(String code, String errMsg, String msg) {
                // A failed load-more steps back so the same page is requested again, and keeps the
                // rows shown. A failed first page shows located_re.
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    locatedRe.setVisibility(View.VISIBLE);
                }
                // Stopped on failure too, so the spinner never stays running.
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // Codes 2, 4 and 5 end the session as in the other callbacks.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, HomeBean.ArchiveDataBean.class);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Resets paging so the next response clears the adapter.
     */
    @Override
    public void onRefresh() {
        pageNum = 1;
        initData();
    }

    /**
     * The page number is raised before the request; onFail lowers it again if the request fails.
     */
    @Override
    public void onLoadMore() {
        pageNum++;
        initData();
    }

    /**
     * Reloads page 1 whenever the screen returns to view, e.g. back from the detail screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        // Unregisters so events stop reaching the destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
