/*
 * Drives a test home screen built on a pull-to-refresh XRecyclerView whose single header holds a
 * banner, a test-code entry box and three sections of test items. onResume calls onRefresh, which
 * runs initData, and initData fires three independent NetUtils requests whose callbacks fill the
 * banner and the section adapters. Each request's failure path treats codes "2", "4" and "5" the
 * same way: it clears the saved user, posts LOGIN_OUT, closes this screen and opens LoginActivity.
 * Views are injected in onCreate, the header is built from setViews, and the EventBus registration
 * made there is undone in onDestroy.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.stx.xhb.xbanner.XBanner;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.adapter.FreeTestAdapter;
import com.lanravan.rabbitapp.adapter.HomeZLAdapter;
import com.lanravan.rabbitapp.adapter.HyTestAdapter;
import com.lanravan.rabbitapp.adapter.ZYTestAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.BaseWebActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.BannerBean;
import com.lanravan.rabbitapp.bean.Resultbean;
import com.lanravan.rabbitapp.bean.TestBean;
import com.lanravan.rabbitapp.bean.ZLTreeBean;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ShowToastUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 测评首页
 */
public class TestActivity extends BaseActivity implements XRecyclerView.LoadingListener {


    /**
     * TestActivity$$ViewInjector.inject writes these six fields directly and reset nulls them.
     * They therefore cannot be private and must keep these exact names and types.
     */
    @InjectView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @InjectView(R.id.back_img)
    TextView backImg;
    @InjectView(R.id.searchRe)
    RelativeLayout searchRe;
    @InjectView(R.id.superImage)
    TextView superImage;
    @InjectView(R.id.ll_name)
    LinearLayout llName;
    @InjectView(R.id.head_gl)
    LinearLayout headGl;

    /**
     * Assigned in initHeadView and used by the banner callback in loadBannerDatas, so the header
     * must be built before banner data arrives.
     */
    private XBanner xBanner;
    /**
     * The three section adapters start with null data in initHeadView and receive their items only
     * through appendAll in getHomeData.
     */
    private ZYTestAdapter zyTestAdapter;
    private HyTestAdapter hyTestAdapter;
    private FreeTestAdapter freeTestAdapter;
    /**
     * Section containers are switched between VISIBLE and GONE by getHomeData, depending on
     * whether the matching category has any children.
     */
    private LinearLayout zyLL, hyLL, freeLL;
    /**
     * The "more" labels get click listeners only after a successful, non-empty home response, so a
     * tap before then does nothing.
     */
    private TextView moreText1, moreText2, moreText3;

    @Override
    public int getRootViewId() {
        return R.layout.activity_test;
    }

    @Override
    public void setViews() {
        // Registration is paired with the unregister in onDestroy. EventBus accepts it because
        // onDataSynEvent carries @Subscribe.
        EventBus.getDefault().register(this);
        initRecyclerView();

    }

    /**
     * Needs recyclerView to be injected already. It ends by building the header, which in turn
     * needs the outer list to exist.
     */
    private void initRecyclerView() {

        // A staggered grid with one span lays items out as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        // LinearLayoutManager.VERTICAL and StaggeredGridLayoutManager.VERTICAL share the value 1,
        // so this repeats the orientation set in the constructor.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setPullRefreshEnabled(true);// 刷新监听 【下拉刷新】
        // Because this activity implements LoadingListener, a pull gesture calls onRefresh, which
        // reloads all three data sources.
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setRefreshProgressStyle(22);// 刷新动画
        recyclerView.setLoadingMoreProgressStyle(7);
        // 显示刷新时间
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        // The outer adapter is created with null data, and nothing in this class adds items to it.
        // What is visible comes from the header view added in initHeadView.
        HomeZLAdapter mAdapter = new HomeZLAdapter(this, null);
        recyclerView.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List datas, int position) {
            }

        });

        initHeadView();
    }


    /**
     * Inflates the header, wires up the banner, the test-code box and the three nested lists, and
     * attaches the header to the outer list. The nested lists start empty until getHomeData fills
     * them.
     */
    private void initHeadView() {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_head_test, null);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        ImageView goSuper = (ImageView) view.findViewById(R.id.goSuper);
        final EditText editNum = (EditText) view.findViewById(R.id.editNum);
        xBanner = (XBanner) view.findViewById(R.id.mHomeBanner);
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The banner model is cast to BannerBean. A web page opens only when the bean is
                // non-null and its url is non-empty, and the bean's title is passed along.
                BannerBean bean = (BannerBean) model;
                if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
                    Intent intent = new Intent(getApplication(), BaseWebActivity.class);
                    intent.putExtra("url", bean.getUrl());
                    intent.putExtra("title", bean.getTitle());
                    startActivity(intent);
                }
            }
        });
        zyLL = (LinearLayout) view.findViewById(R.id.zyLL);
        moreText1 = (TextView) view.findViewById(R.id.moreText1);
        RecyclerView recyclerView1 = (RecyclerView) view.findViewById(R.id.recyclerView1);
        hyLL = (LinearLayout) view.findViewById(R.id.hyLL);
        moreText2 = (TextView) view.findViewById(R.id.moreText2);
        RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.recyclerView2);
        freeLL = (LinearLayout) view.findViewById(R.id.freeLL);
        moreText3 = (TextView) view.findViewById(R.id.moreText3);
        RecyclerView recyclerView3 = (RecyclerView) view.findViewById(R.id.recyclerView3);
        recyclerView.addHeaderView(view);

        // The ZY section lays its items out in two columns, while the HY and Free sections below
        // use a single column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(layoutManager);
        zyTestAdapter = new ZYTestAdapter(this, null);
        recyclerView1.setAdapter(zyTestAdapter);
        zyTestAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List datas, int position) {
                // Section rows hold TestBean.ChildBean items. The item's id and test description
                // are forwarded as "id" and "content" to the detail screen for that section.
                TestBean.ChildBean bean = (TestBean.ChildBean) datas.get(position);
                Intent intent = new Intent(getApplicationContext(), ZYTestDetailsActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("content", bean.getTestDescs());
                startActivity(intent);
            }
        });
        // This reads the user from MyApplication, so a user must be stored when the header is
        // built. An isVip of "1" hides the upgrade button, and any other value, including null,
        // shows it.
        if (TextUtils.equals("1", MyApplication.getInstance().user.getIsVip())) {
            goSuper.setVisibility(View.GONE);
        } else {
            goSuper.setVisibility(View.VISIBLE);
        }
        goSuper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SuperMemberActivity.class);
                startActivity(intent);
            }
        });
        StaggeredGridLayoutManager HYlayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(HYlayoutManager);
        hyTestAdapter = new HyTestAdapter(this, null);
        recyclerView2.setAdapter(hyTestAdapter);
        hyTestAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List datas, int position) {
                TestBean.ChildBean bean = (TestBean.ChildBean) datas.get(position);
                Intent intent = new Intent(getApplicationContext(), HYTestDetailsActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("content", bean.getTestDescs());
                startActivity(intent);
            }
        });
        StaggeredGridLayoutManager FreelayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView3.setLayoutManager(FreelayoutManager);
        freeTestAdapter = new FreeTestAdapter(this, null);
        recyclerView3.setAdapter(freeTestAdapter);
        freeTestAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List datas, int position) {
                TestBean.ChildBean bean = (TestBean.ChildBean) datas.get(position);
                Intent intent = new Intent(getApplicationContext(), FreeTestDetailsActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("content", bean.getTestDescs());
                startActivity(intent);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The soft keyboard is hidden before the input is checked, so it closes even when
                // the field is empty.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                // The input is trimmed first, so a code made only of spaces counts as empty and
                // triggers the "enter test code" toast without any request being sent.
                final String content = editNum.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(getApplicationContext(), "请输入测试码");
                } else {
                    // The entered code is the third argument and the current time from DateUtil is
                    // the sixth. The response model is parsed as a Resultbean.
                    NetUtils.getInstance().actBuyTest("0", "1", content,
                            "4", "1", DateUtil.getCurrentTime(), new NetCallBack() {
                                @Override
                                public void onSuccess(String result, String msg, ResultModel model) {
                                    Resultbean bean = (Resultbean) model.getModel();
                                    // For a team test (isGroup "1"), a toast naming the test is
                                    // shown for 3000 ms, and then the screen navigates as it would
                                    // for any other test.
                                    if (TextUtils.equals("1", bean.getIsGroup())) {//团队测试
                                        ShowToastUtil.showToast(getApplicationContext(), "您正在受邀参加" + bean.getTestName(), 3000);
                                    }

                                    // orderId must be a decimal integer string. A positive value
                                    // such as "12" sends isType "1", while "0" or a negative value
                                    // sends isType "0". Both branches open TtDetailActivity with
                                    // otherwise identical extras.
                                    if (Integer.parseInt(bean.getOrderId()) > 0) {
                                        Intent intent = new Intent(getApplicationContext(), TtDetailActivity.class);
                                        intent.putExtra("isValue", "0");
                                        intent.putExtra("uncode", content);
                                        intent.putExtra("isType", "1");
                                        intent.putExtra("title", bean.getTestName());
                                        intent.putExtra("testId", bean.getTestId());
                                        intent.putExtra("title", bean.getTestName());
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getApplicationContext(), TtDetailActivity.class);
                                        intent.putExtra("isValue", "0");
                                        intent.putExtra("uncode", content);
                                        intent.putExtra("isType", "0");
                                        intent.putExtra("title", bean.getTestName());
                                        intent.putExtra("testId", bean.getTestId());
                                        intent.putExtra("title", bean.getTestName());
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onFail(String code, String info, String msg) {
                                    // Any server message is shown before the session check, so it
                                    // stays visible even after this screen closes.
                                    if (!TextUtils.isEmpty(msg)) {
                                        ShowToastUtil.showToast(getApplicationContext(), msg, 3000);
                                    }
                                    // Codes "2", "4" and "5" end the session. The push alias is
                                    // reset, the stored user is replaced with null, LOGIN_OUT is
                                    // broadcast to other subscribers, this activity finishes and
                                    // LoginActivity opens. The same sequence appears in every
                                    // failure callback in this class.
                                    if (TextUtils.equals("2", code)||TextUtils.equals("4", code)||TextUtils.equals("5", code)
                                            ) {
                                        JPushInterface.setAlias(getApplicationContext(), 1, "");
                                        MyApplication.getInstance().saveUser(null);
                                        // The logout event is posted before finish, so other
                                        // registered screens can react while this one is still
                                        // registered. This screen's own handler ignores it.
                                        EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                                        TestActivity.this.finish();
                                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                                    }
                                }
                            }, Resultbean.class);
                }


            }
        });
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sets the status and navigation bar colours, dark status-bar icons and window fitting for
        // this screen, after the base class's own setup.
        ImmersionBar.with(this)
                .statusBarColor(R.color.back)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.back)
                .fitsSystemWindows(true)
                .init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onDataSynEvent(EventBuss data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate returns, so the layout containing the bound ids must
        // already be set by then, or findRequiredView fails.
        ButterKnife.inject(this);
    }

    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Does the same full reload as a pull-to-refresh.
     */
    @Override
    public void onLoadMore() {
        initData();
    }


    /**
     * The three requests run independently, and their callbacks may finish in any order. Each
     * callback touches only its own part of the screen.
     */
    @Override
    public void initData() {
        getHomeData();
        loadBannerDatas();
        getSort();
    }

    private void getSort() {
        // The result is parsed as ZLTreeBean, and the success callback reads the model list
        // without storing it anywhere.
        NetUtils.getInstance().getZLTrees(DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                model.getModelList();
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", code)||TextUtils.equals("4", code)||TextUtils.equals("5", code)
                        ) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    TestActivity.this.finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, ZLTreeBean.class);
    }

    private void loadBannerDatas() {
        // The response list is parsed as BannerBean items. The current time from DateUtil is
        // passed along with the request.
        NetUtils.getInstance().loadBannerDatas("10", DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                final List<BannerBean> bannerList = (List<BannerBean>) model.getModelList();
                // Each banner page is inflated from image_fresco. loadBanner below casts that page
                // view to SimpleDraweeView, so the layout's root must be one.
                xBanner.setData(R.layout.image_fresco, bannerList, null);
                // Autoplay runs only when there are at least two pages. For example, 3 banners
                // enable it, while 1 banner or a null list disables it.
                xBanner.setAutoPlayAble(bannerList != null && bannerList.size() > 1);
                xBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        SimpleDraweeView draweeView = (SimpleDraweeView) view;
                        BannerBean bannerBean = (BannerBean) model;
                        // The image URI comes from the bean's simg field and is loaded through
                        // Fresco's SimpleDraweeView.
                        draweeView.setImageURI(bannerBean.getSimg());
                    }
                });
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", code)||TextUtils.equals("4", code)||TextUtils.equals("5", code)
                        ) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    TestActivity.this.finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {
                }
            }
        }, BannerBean.class);
    }

    /**
     * Fills the three sections from the test list. Both callbacks first stop the refresh and
     * load-more indicators, so the spinner ends whether the request succeeds or fails.
     */
    public void getHomeData() {
        NetUtils.getInstance().getTestList(DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                final List<TestBean> list = (List<TestBean>) model.getModelList();
                if (list != null && list.size() > 0) {
                    // Categories are matched by position: index 0 feeds HY, index 1 feeds ZY and
                    // index 2 feeds Free. For example, a list of two gives ZY list[1] and HY
                    // list[0], while Free gets null and its section is hidden.
                    TestBean zy_bean = list.size() > 1 ? list.get(1) : null;
                    TestBean hy_bean = list.get(0);
                    TestBean free_bean = list.size() > 2 ? list.get(2) : null;


                    if (zy_bean != null) {
                        List<TestBean.ChildBean> child = zy_bean.getChild();
                        // A section is shown only when its category has at least one child, and a
                        // null child list hides it the same way an empty one does.
                        if (child != null && child.size() > 0) {
                            zyLL.setVisibility(View.VISIBLE);
                            zyTestAdapter.appendAll(child);
                        } else {
                            zyLL.setVisibility(View.GONE);
                        }
                    } else {
                        zyLL.setVisibility(View.GONE);
                    }
                    // The listener captures the response list and reads the category's catId when
                    // tapped, not when it is set. It is installed whenever the list is non-empty,
                    // even if the ZY section is hidden.
                    moreText1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), ZYTestListActivity.class);
                            intent.putExtra("catId", list.get(1).getCatId());
                            startActivity(intent);
                        }
                    });

                    if (hy_bean != null) {
                        List<TestBean.ChildBean> child = hy_bean.getChild();
                        if (child != null && child.size() > 0) {
                            hyLL.setVisibility(View.VISIBLE);
                            hyTestAdapter.appendAll(child);
                        } else {
                            hyLL.setVisibility(View.GONE);
                        }
                    } else {
                        hyLL.setVisibility(View.GONE);
                    }
                    // The HY "more" label opens the list screen for the category at index 0.
                    moreText2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), HYTestListActivity.class);
                            intent.putExtra("catId", list.get(0).getCatId());
                            startActivity(intent);
                        }
                    });

                    if (free_bean != null) {
                        List<TestBean.ChildBean> child = free_bean.getChild();
                        if (child != null && child.size() > 0) {
                            freeLL.setVisibility(View.VISIBLE);
                            freeTestAdapter.appendAll(child);
                        } else {
                            freeLL.setVisibility(View.GONE);
                        }
                    } else {
                        freeLL.setVisibility(View.GONE);
                    }
                    // The Free "more" label opens the list screen for the category at index 2.
                    moreText3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), FreeTestListActivity.class);
                            intent.putExtra("catId", list.get(2).getCatId());
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", code)||TextUtils.equals("4", code)||TextUtils.equals("5", code)
                        ) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    TestActivity.this.finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {
                }
            }
        }, TestBean.class);
    }


    @OnClick({R.id.back_img, R.id.searchRe, R.id.superImage})
    public void onViewClicked(View view) {
        // Reached through the injector's click listeners for these three ids. The switch tells the
        // views apart by id, and any other id falls through to default and does nothing.
        switch (view.getId()) {

            case R.id.back_img:
                finish();
                break;
            case R.id.searchRe:
                startActivity(new Intent(getApplicationContext(), SearchTestActivity.class));
                break;
            case R.id.superImage:
                startActivity(new Intent(getApplicationContext(), MyTestActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This refresh runs on every return to the screen, including the first one, so the initial
        // data load happens here and not in setViews.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in setViews, so events are no longer
        // delivered to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
