/*
 * Shows the signed-in user's own strategy posts in a paginated, pull-to-refresh list, under a
 * header that shows level, points income and post count. initData requests the page held in the
 * shared pageNum field: onResume and onRefresh set it to 1, onLoadMore advances it, and the
 * callback either replaces or appends rows depending on that number. Tapping a row opens the
 * detail page with the row's id. Tapping the header's explain link fetches rules and shows them in
 * a centred popup that dims the window. On failure codes 2, 4 or 5, both network callbacks log the
 * user out and open the login screen.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.lanravan.rabbitapp.adapter.MemerAdapter;
import com.lanravan.rabbitapp.adapter.MyGLAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.GLBean;
import com.lanravan.rabbitapp.bean.HomeBean;
import com.lanravan.rabbitapp.bean.JJBean;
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
 * Registered as the list's loading listener, so pull-down and scroll-to-bottom events come back
 * through onRefresh and onLoadMore.
 */
public class MyGLActivity extends BaseActivity implements XRecyclerView.LoadingListener {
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

    @InjectView(R.id.ll)
    LinearLayout ll;

    /**
     * Header text views, assigned in initHeadView and refilled on every successful page load. They
     * stay null until the header is built.
     */
    private TextView djText, jfText, num;
    private MyGLAdapter mAdapter;

    @Override
    public int getRootViewId() {
        return R.layout.activity_mine_gl;
    }

    @Override
    public void setViews() {
        // Unregistered in onDestroy. onDataSynEvent is the only subscriber method, and its body is
        // empty.
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // A one-column vertical staggered grid, which lays the rows out as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // The adapter starts with no data, and rows only arrive through initData.
        mAdapter = new MyGLAdapter(this, null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                // The click data is the adapter's row list, which initData fills with
                // StrategyDataBean items, so this cast matches what was appended.
                HomeBean.StrategyDataBean bean = (HomeBean.StrategyDataBean) data.get(position);
                Intent intent = new Intent(getApplicationContext(), GLDetialPageActivity.class);
                intent.putExtra("GLID", bean.getId());
                startActivity(intent);
            }
        });
        initHeadView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the detail page, and reloads from
        // page 1.
        pageNum = 1;
        initData();
    }

    private void initHeadView() {
        // Inflated without a parent; addHeaderView then attaches it above the rows for the life of
        // the list.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_head_mygl, null);
        djText = (TextView) view.findViewById(R.id.djText);
        TextView howJJText = (TextView) view.findViewById(R.id.howJJText);
        jfText = (TextView) view.findViewById(R.id.jfText);
        num = (TextView) view.findViewById(R.id.num);
        howJJText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUpExplain();
            }
        });
        recyclerView.addHeaderView(view);
    }

    private void getUpExplain() {
        // As with every request here, the current time from DateUtil is sent along with it.
        NetUtils.getInstance().getUpExplain(DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                List<JJBean> list = (List<JJBean>) model.getModelList();
                // A missing or empty list shows nothing, so a successful tap can end with no
                // visible result.
                if (list != null && list.size() > 0) {
                    showPop(list);
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // On codes 2, 4 or 5 the session is dropped: the push alias is reset, the stored
                // user is cleared, a LOGIN_OUT event goes to other subscribers, and this screen is
                // replaced by the login screen.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, JJBean.class);
    }

    private void showPop(List<JJBean> list) {
        View layout = View.inflate(getApplicationContext(), R.layout.gl_jjsm, null);
        // This local list shadows the activity's recyclerView field and exists only inside the
        // popup.
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
        TextView yes = (TextView) layout.findViewById(R.id.yes);
        final PopupWindow popWindow = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.Animation_Center);
        //点击其他地方消失
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        // Setting a background together with focusable and outside-touchable lets a touch outside
        // the popup dismiss it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.showAtLocation(ll, Gravity.CENTER, 0, 0);
        // The dim to 0.2 alpha is undone by the dismiss listener below, which restores 1 whether
        // the popup closes through the yes button or an outside touch.
        backgroundAlpha(0.2f);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        MemerAdapter mAdapter = new MemerAdapter(this, null);
        recyclerView.setAdapter(mAdapter);
        // Rows are appended after the popup is already showing, and the list fills in place.
        mAdapter.appendAll(list);
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha applies to the whole activity window: 1 is opaque, and 0.2 leaves the content only
        // faintly visible behind the popup.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(MyGLActivity.this)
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
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        // pageNum is sent as text. The callbacks read pageNum again when they run, so they see any
        // change made in the meantime.
        NetUtils.getInstance().myGL(pageNum + "", DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {

                GLBean bean = (GLBean) model.getModel();
                if (bean != null) {
                    List<HomeBean.StrategyDataBean> modelList = bean.getLists();
                    // Post count and level come from the cached user object rather than the
                    // response; only the points total comes from bean.
                    num.setText("篇数 " + MyApplication.getInstance().user.getStrategyCount());
                    jfText.setText("收入 " + bean.getIntegralTotal() + "积分");
                    djText.setText(MyApplication.getInstance().user.getLevel() + "级");

                    locatedRe.setVisibility(View.GONE);
                    // Both progress indicators are stopped, whichever one started the request.
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                    // Page 1 replaces the whole list, and later pages extend it.
                    if (pageNum == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.append(modelList);
                    // Ten rows count as a full page. For example, page 1 with 0 rows shows the
                    // empty view and stops load-more. Page 1 with 10 rows hides the empty view and
                    // allows load-more. Page 3 with 4 rows appends them and stops load-more.
                    if (modelList == null || modelList.size() < 10) {
                        if ((pageNum == 1) && (modelList == null || modelList.size() == 0)) {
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
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // A failed first page shows the empty view; a failed later page keeps its rows.
                if (pageNum > 1) {
                    // Stepping back means the next load-more asks for the same page again instead
                    // of skipping it.
                    pageNum--;
                } else {
                    locatedRe.setVisibility(View.VISIBLE);
                }
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // These are the same session-ending codes that the explain request handles.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, GLBean.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and wires the back button's click through the view
        // injector.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the success callback clear the list before appending.
        pageNum = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request is sent, and onFail lowers it again if the page
        // does not load.
        pageNum++;
        initData();
    }
}
