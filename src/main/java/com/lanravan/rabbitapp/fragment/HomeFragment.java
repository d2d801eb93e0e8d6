/*
 * Builds the home screen: an XRecyclerView whose header holds a banner, a shortcut row, and cards
 * and lists for courses, strategies, archives and tests. initHeadView creates those header views
 * and adapters. getHomeData and loadBannerDatas then write into them on resume, when the fragment
 * is shown again and on pull-to-refresh. A privacy dialog appears until its clear button stores a
 * flag; that button also starts the X5 web kernel once storage permission is held. Many handlers
 * send logged-out users to LoginActivity, and several failure paths log the user out on server
 * codes 2, 4 or 5.
 */
package com.lanravan.rabbitapp.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.permission.EasyPermissions;
import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.activity.FreeTestDetailsActivity;
import com.lanravan.rabbitapp.activity.GLDetialPageActivity;
import com.lanravan.rabbitapp.activity.HYTestDetailsActivity;
import com.lanravan.rabbitapp.activity.LoginActivity;
import com.lanravan.rabbitapp.activity.ProjectActivity;
import com.lanravan.rabbitapp.activity.ProjectVideoDetialActivity;
import com.lanravan.rabbitapp.activity.SuperMemberActivity;
import com.lanravan.rabbitapp.activity.TestActivity;
import com.lanravan.rabbitapp.activity.TestChangeMaActivity;
import com.lanravan.rabbitapp.activity.ZLActivity;
import com.lanravan.rabbitapp.activity.ZLDetialActivity;
import com.lanravan.rabbitapp.activity.ZYTestDetailsActivity;
import com.lanravan.rabbitapp.activity.ZhiLCActivity;
import com.lanravan.rabbitapp.adapter.HomeAdapter;
import com.lanravan.rabbitapp.adapter.HomeGLAdapter;
import com.lanravan.rabbitapp.adapter.HomeHeadAdapter;
import com.lanravan.rabbitapp.adapter.HomeProjectAdapter;
import com.lanravan.rabbitapp.adapter.HomeTestAdapter;
import com.lanravan.rabbitapp.adapter.HomeZLAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseFragment;
import com.lanravan.rabbitapp.base.BaseWebActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.BannerBean;
import com.lanravan.rabbitapp.bean.HomeBean;
import com.lanravan.rabbitapp.bean.TalkBean;
import com.lanravan.rabbitapp.bean.User;
import com.lanravan.rabbitapp.callback.OnItemClick;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.SpUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.views.BottomPopupOption;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements XRecyclerView.LoadingListener, EasyPermissions.PermissionCallbacks {

    /**
     * Banner at the top of the header. loadBannerDatas fills it, and a tapped item opens its url
     * in BaseWebActivity.
     */
    private XBanner xBanner;
    int pageNum = 1;
    /**
     * These header views and adapters are assigned in initHeadView and stay null until it has run.
     * getHomeData and loadBannerDatas write into them, so neither may run before the header is
     * built.
     */
    private RecyclerView glRecycler;
    private LinearLayout projectMore;
    private LinearLayout gl_ll;
    private LinearLayout zl_ll;
    private LinearLayout test_ll;
    private RecyclerView testRecycler;
    private RecyclerView projectRecycler;
    private RecyclerView zlRecycler;
    private LinearLayout project_ll;
    private SimpleDraweeView firstImage;
    private TextView projectTitle;
    private TextView test;
    private TextView testTitle;
    private TextView go;
    private TextView content;
    private HomeGLAdapter homeGLAdapter;
    private HomeTestAdapter homeTestAdapter;
    private HomeProjectAdapter homeProjectAdapter;
    private HomeZLAdapter homeZLAdapter;
    /**
     * Points at the test list from the latest response. getHomeData removes element 0 after
     * putting it in the large test card, so afterwards the list holds only the remaining tests
     * that go to homeTestAdapter.
     */
    private List<HomeBean.TestDataBean> testData;
    /**
     * Untrimmed copy of the latest test list, refilled on each successful home load. The
     * first-test card reads element 0 from here, because testData no longer contains it.
     */
    private List<HomeBean.TestDataBean> oldTestData = new ArrayList<>();
    /**
     * Untrimmed copy of the latest course list. The large course card and its title open course 0
     * from here after courseData has lost that element.
     */
    private List<HomeBean.CourseDataBean> oldProjectData = new ArrayList<>();

    @Override
    public int getRootViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        // The flag defaults to false and only the dialog's clear button writes it as true. The
        // dialog is therefore posted, 500 ms later, on every initData until the user taps clear.
        boolean showHomePop = SpUtil.getBooleanSP(getContext(), "showHomePop", false);
        if (!showHomePop) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPop();
                }
            }, 500);
        }

    }

    /**
     * Kept as a field so the button listeners created inside showPop can dismiss the same window.
     */
    private PopupWindow popWindow;

    /**
     * Shows the privacy-consent dialog centred over the ll layout and dims the activity window to
     * 0.25 alpha while it is up.
     */
    private void showPop() {
        MyApplication.getInstance().setShowPop(true);
        View layout = View.inflate(getContext(), R.layout.ys_pop, null);
        TextView sure = (TextView) layout.findViewById(R.id.sure);
        TextView clear = (TextView) layout.findViewById(R.id.clear);
        TextView content = (TextView) layout.findViewById(R.id.content);
        // callService finds the two links by searching for 《服 and 《隐. The titles quoted earlier in
        // the text use plain quotes, so the first matches are the bracketed titles near the end;
        // both must stay in the text.
        String text = "请你务必审慎阅读，充分理解\"服务协议\"和\"隐私政策\"各条款，包括但不限于：为了向你提供即时的内容更新，登录设备保护等服务，我们需收集你的设备信息、操作日志等信息，你可以在\"设置\"中查看、变更、删除个人信息并管理你的授权。你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务。";
        callService(text, content);
        popWindow = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.Animation_Center);
        popWindow.setOutsideTouchable(false);
        popWindow.setTouchable(true);
        // A non-focusable PopupWindow does not take key events, so the back key goes to the
        // activity rather than to this window.
        popWindow.setFocusable(false);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.showAtLocation(ll, Gravity.CENTER, 0, 0);
        // Dims the whole activity window behind the dialog. The dismiss listener below resets
        // alpha to 1.0, so the screen is restored whichever button closes the dialog.
        backgroundAlpha(0.25f);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        // The sure button closes the dialog and then finishes the activity and ends the process.
        // It does not save showHomePop, so the dialog returns on the next launch. The 10 ms post
        // lets the dismiss be handled before System.exit runs.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().finish();
                        System.exit(0);
                    }
                }, 10);
            }
        });
        // The clear button records consent, so the dialog stops appearing. It then starts the X5
        // kernel at once if both storage permissions are held. Otherwise it requests them under
        // STORAGE_PERMISSION, and the answer is handled in onRequestPermissionsResult.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                SpUtil.saveBooleanToSP(getContext(), "showHomePop", true);
                if (EasyPermissions.hasPermissions(getContext(), PERMISSIONS_STORAGE)) {
                    initTenceTBS();
                } else {
                    EasyPermissions.requestPermissions(HomeFragment.this, "开启权限才可以阅读文档", STORAGE_PERMISSION, PERMISSIONS_STORAGE);
                }
            }
        });

    }


    /**
     * Turns the two bracketed titles in content into tappable links, each opening BaseWebActivity
     * with a signed h5 URL and a page title. If either indexOf returned -1, setSpan would get a
     * negative start and throw, so the text passed in must contain both markers.
     */
    private void callService(String content, TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int i = content.indexOf("《服");
        int j = content.indexOf("《隐");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View vi) {
                Intent intent = new Intent(getContext(), BaseWebActivity.class);
                // param and sign are both built by NetUtils from the current time and a page
                // argument, and the URL carries them as query parameters. The privacy link below
                // does the same with its own argument.
                String param = NetUtils.getInstance().MapToJsonH5(DateUtil.getCurrentTime(), "2");//服务协议
                String sign = NetUtils.getInstance().MapToJsonSignH5(DateUtil.getCurrentTime(), "2");
                String SERCRETRULE = "https://api.tool-service.example/api/tool/h5?param=" + param + "&sign=" + sign;
                intent.putExtra("url", SERCRETRULE);
                Log.e("服务协议", SERCRETRULE);
                intent.putExtra("title", "服务协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The base call applies the default link styling first; the colour and underline
                // set afterwards override it.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.app_color));
                ds.setUnderlineText(true);
            }
        };


        // Span ends are exclusive, so i to i + 6 covers the bracket, four characters and the
        // closing bracket of 《服务协议》. For example, with 《 at index 100 the link covers indexes 100
        // through 105. The privacy link uses the same arithmetic for 《隐私政策》.
        builder.setSpan(clickableSpan1, i, i + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BaseWebActivity.class);
                String param = NetUtils.getInstance().MapToJsonH5(DateUtil.getCurrentTime(), "12");//隐私协议
                String sign = NetUtils.getInstance().MapToJsonSignH5(DateUtil.getCurrentTime(), "12");
                String SERVICERULE = "https://api.tool-service.example/api/tool/h5?param=" + param + "&sign=" + sign;
                intent.putExtra("url", SERVICERULE);
                intent.putExtra("title", "隐私政策");
                Log.e("隐私政策", SERVICERULE);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.app_color));
                ds.setUnderlineText(true);
            }
        };
        builder.setSpan(clickableSpan, j, j + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight keeps the tapped link from being drawn with a coloured
        // background. LinkMovementMethod is what routes touches on the text to each span's
        // onClick; without it the links would not respond.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just this fragment, and needs
        // getActivity() to be non-null when called. showPop passes 0.25 and its dismiss listener
        // passes 1.0.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Request code that onRequestPermissionsResult matches in order to start the X5 kernel after
     * the consent dialog's permission request.
     */
    private static final int STORAGE_PERMISSION = 10001;
    /**
     * Also listed among the permissions the QQ share branch requests.
     */
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * Read and write storage are requested together by the consent flow.
     * onRequestPermissionsResult only checks grantResults[0], the read permission, before starting
     * the kernel.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * 开启腾讯X5内核
     */
    private void initTenceTBS() {
        // Prepares the Tencent X5 web kernel. It first allows downloading over mobile data and
        // registers a download listener, then calls initX5Environment. The init callback only logs
        // whether X5 loaded.
        Log.e("initTenceTBS", "下载X5");

        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int progress) {
                Log.d("QbSdk", "onDownloadFinish -->下载X5内核完成：" + progress);
                // A finished download that reports anything other than 100 is treated as
                // incomplete and is restarted through TbsDownloader.startDownload.
                if (progress != 100) {
                    TbsDownloader.startDownload(getContext());
                }
            }

            @Override
            public void onInstallFinish(int progress) {
                Log.d("QbSdk", "onInstallFinish -->安装X5内核进度：" + progress);

            }

            @Override
            public void onDownloadProgress(int progress) {
                Log.e("QbSdk", "下载X5内核进度：" + progress);
            }
        });
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean loaded) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.e("TenceTBS", "initTenceTBS初始化" + loaded);
            }

            @Override
            public void onCoreInitFinished() {
                Log.e("TenceTBS", " initTenceTBS初始化结束");
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getContext(),  cb);


    }


    @Override
    public void setViews() {
        // Registers for EventBus before the list is built so that onDataSynEvent can receive login
        // and profile events; onDetach unregisters.
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    /**
     * 获取首页数据
     */
    public void getHomeData() {
        // Fetches all home sections and spreads them out. The first course and the first test get
        // their own cards, and the rest go to the horizontal course list and the test list.
        // Strategies and archives go whole to their adapters. A section is hidden when its list is
        // null or empty.
        NetUtils.getInstance().getHomeData(DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                // The response can arrive after onDestroyView has reset the injected fields. A
                // null list means the view is gone, so nothing is touched.
                if (homeRecyclerviw == null) {
                    return;
                }
                // Both stop calls run whichever path started the request (pull-to-refresh,
                // load-more or a lifecycle reload), so any spinner that is showing stops.
                homeRecyclerviw.loadMoreComplete();
                homeRecyclerviw.refreshComplete();
                HomeBean bean = (HomeBean) model.getModel();
                if (bean!=null){
                    // The copies are taken before the bean's lists are trimmed further down. That
                    // way oldTestData and oldProjectData keep element 0 for the card click
                    // handlers.
                    oldTestData.clear();
                    oldTestData.addAll(bean.getTestData());
                    oldProjectData.clear();
                    oldProjectData.addAll(bean.getCourseData());
                    Log.e("oldTestData", oldTestData.size() + "");
                    testData   = bean.getTestData();
                    List<HomeBean.StrategyDataBean> strategyData = bean.getStrategyData();//攻略
                    List<HomeBean.CourseDataBean> courseData = bean.getCourseData();//课程
                    List<HomeBean.ArchiveDataBean> archiveData = bean.getArchiveData();//档案

                    if (oldProjectData != null && oldProjectData.size() > 0 ) {//第一个课程
                        // The first course fills the large card: title and thumbnail. Both views
                        // get listeners that open ProjectVideoDetialActivity for that course when
                        // logged in, or LoginActivity otherwise.
                        project_ll.setVisibility(View.VISIBLE);
                        projectTitle.setText(oldProjectData.get(0).getCourseName());
                        firstImage.setImageURI(oldProjectData.get(0).getCourseThumb());
                        // These listeners are created again on every successful load. They read
                        // oldProjectData when tapped, so they always use the latest response.
                        firstImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (MyApplication.getInstance().isLogin()) {
                                    HomeBean.CourseDataBean bean = oldProjectData.get(0);
                                    Intent intent = new Intent(getContext(), ProjectVideoDetialActivity.class);
                                    intent.putExtra("ProjectID", bean.getId());
                                    startActivity(intent);
                                } else {
                                    HomeFragment.this.startActivity(new Intent(HomeFragment.this.getActivity(), LoginActivity.class));
                                }

                            }
                        });
                        // With one course, only the large card is filled and homeProjectAdapter
                        // is emptied. With n > 1, the other n - 1 go to the horizontal list; for
                        // example, 4 courses give 1 card + 3 list items.
                        if (courseData.size() > 1) {//其余课程
                            // Removing from courseData changes the bean's own list, not
                            // oldProjectData, which is a separate copy.
                            courseData.remove(0);
                            homeProjectAdapter.appendAll(courseData);
                        } else {
                            homeProjectAdapter.clear();
                        }
                        projectTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (MyApplication.getInstance().isLogin()) {
                                    HomeBean.CourseDataBean bean = oldProjectData.get(0);
                                    Intent intent = new Intent(getContext(), ProjectVideoDetialActivity.class);
                                    intent.putExtra("ProjectID", bean.getId());
                                    startActivity(intent);
                                } else {
                                    HomeFragment.this.startActivity(new Intent(HomeFragment.this.getActivity(), LoginActivity.class));
                                }
                            }
                        });
                    } else {
                        project_ll.setVisibility(View.GONE);
                    }
                    // Strategies and archives have no card of their own. Their whole list goes to
                    // the adapter, and nothing is removed as it is for courses and tests.
                    if (strategyData != null && strategyData.size() > 0) {//攻略
                        gl_ll.setVisibility(View.VISIBLE);
                        homeGLAdapter.appendAll(strategyData);
                    } else {
                        gl_ll.setVisibility(View.GONE);
                    }
                    if (archiveData != null && archiveData.size() > 0) {//档案
                        zl_ll.setVisibility(View.VISIBLE);
                        homeZLAdapter.appendAll(archiveData);
                    } else {
                        zl_ll.setVisibility(View.GONE);
                    }
                    // The first test fills the card's name and description, and the rest go to
                    // homeTestAdapter. For example, 3 tests give the card plus 2 list rows, while
                    // 1 test gives the card and an emptied list. testData is the bean's list, so
                    // remove(0) leaves oldTestData intact.
                    if (testData != null && testData.size() > 0) {//测评
                        test_ll.setVisibility(View.VISIBLE);
                        testTitle.setText(testData.get(0).getTestName());
                        content.setText(testData.get(0).getTestDescs());
                        if (testData.size() > 1) {
                            testData.remove(0);
                            homeTestAdapter.appendAll(testData);
                        } else {
                            homeTestAdapter.clear();
                        }
                    } else {
                        test_ll.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // On failure the same view-gone check applies. The spinners stop and the server
                // message is toasted when there is one; the sections keep whatever they showed
                // before.
                if (homeRecyclerviw == null) {
                    return;
                }
                homeRecyclerviw.loadMoreComplete();
                homeRecyclerviw.refreshComplete();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getContext(), msg);
                }
            }
        }, HomeBean.class);
    }

    /**
     * Sets up the outer XRecyclerView with pull-to-refresh on and load-more off, and makes this
     * fragment its LoadingListener. It gets a HomeAdapter built with null data. The home sections
     * are shown in the header that initHeadView adds.
     */
    private void initRecyclerView() {
        // A staggered grid with a single span lays items out as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        homeRecyclerviw.setLayoutManager(layoutManager);
        homeRecyclerviw.setPullRefreshEnabled(true);//设置是否下拉刷新
        homeRecyclerviw.setLoadingListener(this);//设置加载更多监听
        homeRecyclerviw.setLoadingMoreEnabled(false);//设置是否加载更多
        homeRecyclerviw.setRefreshProgressStyle(22);//设置刷新样式
        homeRecyclerviw.setLoadingMoreProgressStyle(7);//设置加载更多的样式
        homeRecyclerviw.setArrowImageView(R.mipmap.logo);
        homeRecyclerviw.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        HomeAdapter mAdapter = new HomeAdapter(getActivity(), null);
        homeRecyclerviw.setAdapter(mAdapter);
        initHeadView();
    }

    /**
     * Inflates layout_head_home and wires everything in it: section containers, the shortcut row,
     * the four section recyclers with their adapters, and the click handlers. It then adds the
     * view as the list's header. It must run before getHomeData or loadBannerDatas, which write
     * into the fields assigned here.
     */
    private void initHeadView() {
        // Inflated without a parent, so the layout_ attributes on the XML root are not applied
        // here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_head_home, null);
        xBanner = (XBanner) view.findViewById(R.id.mHomeBanner);
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Only a banner whose url is non-empty opens a page; a tap on any other banner
                // does nothing.
                BannerBean bean = (BannerBean) model;
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getUrl())) {
                        Intent intent = new Intent(getContext(), BaseWebActivity.class);
                        intent.putExtra("url", bean.getUrl());
                        intent.putExtra("title", bean.getTitle());
                        startActivity(intent);
                    }
                }

            }
        });
        gl_ll = (LinearLayout) view.findViewById(R.id.gl_ll);
        LinearLayout test_more = (LinearLayout) view.findViewById(R.id.test_more);
        LinearLayout first_test_ll = (LinearLayout) view.findViewById(R.id.first_test_ll);
        LinearLayout gl = (LinearLayout) view.findViewById(R.id.gl);

        test_ll = (LinearLayout) view.findViewById(R.id.test_ll);
        zl_ll = (LinearLayout) view.findViewById(R.id.zl_ll);
        RecyclerView headRecycler = (RecyclerView) view.findViewById(R.id.mHomeHeadRecylerView);
        glRecycler = (RecyclerView) view.findViewById(R.id.gl_recycler);
        testRecycler = (RecyclerView) view.findViewById(R.id.test_recycler);
        projectRecycler = (RecyclerView) view.findViewById(R.id.project_recycler);
        zlRecycler = (RecyclerView) view.findViewById(R.id.zl_recycler);
        LinearLayout zlMore = (LinearLayout) view.findViewById(R.id.zlMore);

        // Like most handlers below, this checks login when tapped and sends logged-out users to
        // LoginActivity instead of the target screen.
        zlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), ZLActivity.class));
                } else {
                    HomeFragment.this.startActivity(new Intent(HomeFragment.this.getActivity(), LoginActivity.class));
                }

            }
        });
        project_ll = (LinearLayout) view.findViewById(R.id.project_ll);
        projectMore = (LinearLayout) view.findViewById(R.id.projectMore);
        projectMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), ProjectActivity.class));
                } else {
                    HomeFragment.this.startActivity(new Intent(HomeFragment.this.getActivity(), LoginActivity.class));
                }

            }
        });
        firstImage = (SimpleDraweeView) view.findViewById(R.id.firstImage);
        projectTitle = (TextView) view.findViewById(R.id.projectTitle);
        test = (TextView) view.findViewById(R.id.test);
        testTitle = (TextView) view.findViewById(R.id.testTitle);
        go = (TextView) view.findViewById(R.id.go);
        content = (TextView) view.findViewById(R.id.content);

        // This handler starts no activity. It posts SHOWGL on EventBus and leaves the reaction to
        // other subscribers; this fragment's onDataSynEvent does not handle that state.
        gl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBuss(EventBuss.SHOWGL));
            }
        });
        homeRecyclerviw.addHeaderView(view);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headRecycler.setLayoutManager(linearLayoutManager);
        HomeHeadAdapter homeHeadAdapter = new HomeHeadAdapter(getActivity(), null);
        headRecycler.setAdapter(homeHeadAdapter);
        // The order of these five labels must match the position switch in the listener below.
        // Position 0 opens ZLActivity, 1 posts SHOWGL, 2 opens TestActivity, 3 opens
        // ProjectActivity and 4 opens ZhiLCActivity.
        List<String> list = new ArrayList<>();
        list.add("资料");
        list.add("攻略");
        list.add("测评");
        list.add("课程");
        list.add("职乐池");
        homeHeadAdapter.appendAll(list);
        homeHeadAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                // Position 1 has no login check because it only posts an event; every other
                // position checks login first.
                switch (position) {
                    case 0:
                        if (MyApplication.getInstance().isLogin()) {
                            startActivity(new Intent(getActivity(), ZLActivity.class));
                        } else {
                            HomeFragment.this.startActivity(new Intent(HomeFragment.this.getActivity(), LoginActivity.class));
                        }

                        break;
                    case 1:
                        EventBus.getDefault().post(new EventBuss(EventBuss.SHOWGL));
                        break;
                    case 2:
                        if (MyApplication.getInstance().isLogin()) {
                            startActivity(new Intent(getActivity(), TestActivity.class));
                        } else {
                            HomeFragment.this.startActivity(new Intent(HomeFragment.this.getActivity(), LoginActivity.class));
                        }

                        break;
                    case 3:
                        if (MyApplication.getInstance().isLogin()) {
                            startActivity(new Intent(getActivity(), ProjectActivity.class));
                        } else {
                            HomeFragment.this.startActivity(new Intent(HomeFragment.this.getActivity(), LoginActivity.class));
                        }
                        break;
                    case 4:
                        if (MyApplication.getInstance().isLogin()) {
                            startActivity(new Intent(getActivity(), ZhiLCActivity.class));
                        } else {
                            HomeFragment.this.startActivity(new Intent(HomeFragment.this.getActivity(), LoginActivity.class));
                        }

                        break;
                }
            }
        });


        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        glRecycler.setLayoutManager(linearLayoutManager1);
        homeGLAdapter = new HomeGLAdapter(getActivity(), null);
        glRecycler.setAdapter(homeGLAdapter);
        // Opening a strategy's detail page has no login check, unlike the course, test and archive
        // rows.
        homeGLAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                HomeBean.StrategyDataBean bean = (HomeBean.StrategyDataBean) data.get(position);
                Intent intent = new Intent(getActivity(), GLDetialPageActivity.class);
                intent.putExtra("GLID", bean.getId());
                startActivity(intent);
            }
        });

        // A separate callback for controls inside a strategy row: state 0 opens the share sheet
        // and state 1 sends a like. Any other state is ignored.
        homeGLAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int statePosition, Object obj, Object obj1) {
                HomeBean.StrategyDataBean strategyDataBean = (HomeBean.StrategyDataBean) obj;
                switch (statePosition) {
                    case 0://分享
                        showSharePop(strategyDataBean);
                        break;
                    case 1://点赞
                        glZan(strategyDataBean);
                        break;
                }

            }
        });


        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        testRecycler.setLayoutManager(linearLayoutManager2);
        homeTestAdapter = new HomeTestAdapter(getActivity(), null);
        testRecycler.setAdapter(homeTestAdapter);
        test_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), TestActivity.class));
                } else {
                    HomeFragment.this.startActivity(new Intent(HomeFragment.this.getActivity(), LoginActivity.class));
                }

            }
        });

        // The large test card reads oldTestData, because testData has lost element 0. The detail
        // screen is chosen by the tab text. A tab that matches none of the three strings does
        // nothing, and so does a tap before the first successful load, while the list is still
        // empty.
        first_test_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogin()) {
                    if (oldTestData != null && oldTestData.size() > 0) {
                        Log.e("oldTestData", oldTestData.size() + "");
                        HomeBean.TestDataBean bean = oldTestData.get(0);
                        if (TextUtils.equals("免费测评", bean.getTabs())) {//免费测评详情
                            Intent intent = new Intent(getContext(), FreeTestDetailsActivity.class);
                            intent.putExtra("id", bean.getId());
                            startActivity(intent);
                        } else if (TextUtils.equals("专业测评", bean.getTabs())) {//专业测评详情
                            Intent intent = new Intent(getContext(), ZYTestDetailsActivity.class);
                            intent.putExtra("id", bean.getId());
                            startActivity(intent);
                        } else if (TextUtils.equals("会员专享", bean.getTabs())) {//会员专享测评详情
                            Intent intent = new Intent(getContext(), HYTestDetailsActivity.class);
                            intent.putExtra("id", bean.getId());
                            startActivity(intent);
                        }

                    }
                } else {
                    HomeFragment.this.startActivity(new Intent(HomeFragment.this.getActivity(), LoginActivity.class));
                }
            }
        });


        // These rows hold the tests after the first, so data.get(position) already gives the right
        // bean without any offset. Routing by tab text works the same way as for the card.
        homeTestAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                HomeBean.TestDataBean bean = (HomeBean.TestDataBean) data.get(position);
                if (MyApplication.getInstance().isLogin()) {
                    if (TextUtils.equals("免费测评", bean.getTabs())) {//免费测评详情
                        Intent intent = new Intent(getContext(), FreeTestDetailsActivity.class);
                        intent.putExtra("id", bean.getId());
                        startActivity(intent);
                    } else if (TextUtils.equals("专业测评", bean.getTabs())) {//专业测评详情
                        Intent intent = new Intent(getContext(), ZYTestDetailsActivity.class);
                        intent.putExtra("id", bean.getId());
                        startActivity(intent);
                    } else if (TextUtils.equals("会员专享", bean.getTabs())) {//会员专享测评详情
                        Intent intent = new Intent(getContext(), HYTestDetailsActivity.class);
                        intent.putExtra("id", bean.getId());
                        startActivity(intent);
                    }
                } else {
                    HomeFragment.this.startActivity(new Intent(HomeFragment.this.getActivity(), LoginActivity.class));
                }
            }
        });

        // Courses after the first are shown in a horizontal list; each opens
        // ProjectVideoDetialActivity with its id when logged in.
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity());
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        projectRecycler.setLayoutManager(linearLayoutManager3);
        homeProjectAdapter = new HomeProjectAdapter(getActivity(), null);
        projectRecycler.setAdapter(homeProjectAdapter);
        homeProjectAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                if (MyApplication.getInstance().isLogin()) {
                    HomeBean.CourseDataBean bean = (HomeBean.CourseDataBean) data.get(position);
                    Intent intent = new Intent(getContext(), ProjectVideoDetialActivity.class);
                    intent.putExtra("ProjectID", bean.getId());
                    startActivity(intent);
                } else {
                    HomeFragment.this.startActivity(new Intent(HomeFragment.this.getActivity(), LoginActivity.class));
                }

            }
        });

        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getActivity());
        linearLayoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        zlRecycler.setLayoutManager(linearLayoutManager4);
        homeZLAdapter = new HomeZLAdapter(getActivity(), null);
        zlRecycler.setAdapter(homeZLAdapter);
        // Archive rows open ZLDetialActivity with the row's id under the key ZLid.
        homeZLAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                if (MyApplication.getInstance().isLogin()) {
                    HomeBean.ArchiveDataBean bean = (HomeBean.ArchiveDataBean) data.get(position);
                    Intent intent = new Intent(getActivity(), ZLDetialActivity.class);
                    intent.putExtra("ZLid", bean.getId());
                    startActivity(intent);
                } else {
                    HomeFragment.this.startActivity(new Intent(HomeFragment.this.getActivity(), LoginActivity.class));
                }


            }
        });


    }


    /**
     * Sends a like for one strategy. On success it reloads all home data, so the row shows what
     * the server returns rather than a local change.
     */
    private void glZan(HomeBean.StrategyDataBean strategyDataBean) {
        NetUtils.getInstance().glZan(strategyDataBean.getId(), DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                getHomeData();
            }

            @Override
            public void onFail(String result, String info, String msg) {
                // getContext() is null once the fragment has left its activity, so the handler
                // stops before using it.
                if (getContext() == null) {
                    return;
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getContext(), msg);
                }
                // Codes 2, 4 and 5 clear the push alias and the saved user, post LOGIN_OUT and
                // open LoginActivity. Any other code, 404 included, only gets the toast.
                if (TextUtils.equals("2", result) || TextUtils.equals("4", result) || TextUtils.equals("5", result)) {
                    JPushInterface.setAlias(getContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", result)) {
                }
            }
        }, TalkBean.class);
    }

    /**
     * 分享攻略弹窗
     *
     * @param strategyDataBean1
     */
    private void showSharePop(HomeBean.StrategyDataBean strategyDataBean1) {
        // Shows the bottom share sheet for one strategy. Options 0 to 3 share the same web page,
        // built from the strategy id, with the strategy's title, its content as description and
        // the app logo as thumbnail. Each goes to a different platform: WeChat friend, WeChat
        // moments, QQ and Weibo. Option 4 only closes the sheet.
        BottomPopupOption pop = new BottomPopupOption(getActivity());
        pop.showPopupWindow();
        pop.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int per) {
                UMImage thumb = new UMImage(getContext(), R.mipmap.logo);
                thumb.compressFormat = Bitmap.CompressFormat.PNG;
                UMWeb web = new UMWeb("https://api.tool-service.example/home/strategyInfo?id=" + strategyDataBean1.getId());
                switch (per) {
                    case 0://微信好友
                        web.setTitle(strategyDataBean1.getTitle());//标题
                        web.setThumb(thumb);  //缩略图
                        web.setDescription(strategyDataBean1.getContent());//描述
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).withMedia(web).share();
                        break;
                    case 1://朋友圈
                        web.setTitle(strategyDataBean1.getTitle());//标题
                        web.setThumb(thumb);  //缩略图
                        web.setDescription(strategyDataBean1.getContent());//描述
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).withMedia(web).share();
                        break;
                    case 2://QQ
                        // On Android 6.0 and later the QQ branch requests these permissions
                        // through the activity with request code 123. It does not wait for the
                        // answer; the share starts straight away.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            //要申请的权限
                            String[] mPermissionList = new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.READ_PHONE_STATE,
                                    READ_EXTERNAL_STORAGE
                            };
                            ActivityCompat.requestPermissions(getActivity(), mPermissionList, 123);
                        }
                        web.setTitle(strategyDataBean1.getTitle());//标题
                        web.setThumb(thumb);  //缩略图
                        web.setDescription(strategyDataBean1.getContent());//描述
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).withMedia(web).share();
                        break;
                    case 3://微博
                        web.setTitle(strategyDataBean1.getTitle());//标题
                        web.setThumb(thumb);  //缩略图
                        web.setDescription(strategyDataBean1.getContent());//描述
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).withMedia(web).share();
                        break;
                    case 4://取消分享
                        pop.dismiss();
                        break;
                }
                // Runs after every option, so the sheet closes as soon as a share has been
                // started.
                pop.dismiss();
            }
        });
    }

    //分享的回调
    private UMShareListener shareListener = new UMShareListener() {

        // All four share actions use this listener. Errors and cancels show a toast, while start
        // and success are silent.
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_LONG).show();
        }

    };

    //把返回结果交给友盟分享处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to UMShareAPI whatever its request code, after the base
        // fragment has seen it.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 首页banner
     */
    private void loadBannerDatas() {
        // Requests the banner items and hands them to xBanner, with image_fresco as each page's
        // layout. Banners load only from onHiddenChanged, onRefresh and onLoadMore; onResume does
        // not call this.
        NetUtils.getInstance().loadBannerDatas("6", DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                List<BannerBean> bannerList = (List<BannerBean>) model.getModelList();
                xBanner.setData(R.layout.image_fresco, bannerList, null);
                // Auto-play is on only when there are at least two items. For example, a null
                // list, 0 items or 1 item leaves the banner still, while 2 items make it cycle.
                xBanner.setAutoPlayAble(bannerList != null && bannerList.size() > 1);
                xBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner xBanner, Object model, View view, int position) {
                        // Each page view is the root of image_fresco, so the cast holds only while
                        // that root stays a SimpleDraweeView.
                        SimpleDraweeView draweeView = (SimpleDraweeView) view;
                        BannerBean bean = (BannerBean) model;
                        draweeView.setImageURI(bean.getSimg());
                    }
                });
            }

            @Override
            public void onFail(String result, String info, String msg) {
                // onRefresh starts this request together with getHomeData, so a failure here also
                // stops the list's spinners. On codes 2, 4 or 5 it logs out as glZan does, but
                // also finishes the activity and resets the immersion bar without
                // fitsSystemWindows.
                if (homeRecyclerviw == null) {
                    return;
                }
                homeRecyclerviw.loadMoreComplete();
                homeRecyclerviw.refreshComplete();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getContext(), msg);
                }
                if (TextUtils.equals("2", result) || TextUtils.equals("4", result) || TextUtils.equals("5", result)) {
                    JPushInterface.setAlias(getContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    getActivity().finish();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    ImmersionBar.with(getActivity())
                            .reset()
                            .fitsSystemWindows(false)
                            .navigationBarColor(R.color.colorPrimary)
                            .keyboardEnable(false)
                            .init();
                } else if (TextUtils.equals("404", result)) {
                }
            }
        }, BannerBean.class);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            Log.e("onHiddenChanged",hidden+"11111");
        }else{

            getHomeData();
            loadBannerDatas();
            if (MyApplication.getInstance().isLogin()) {
                getMineData();
            }

        }
    }

    @Override
    public void onResume() {
        // Reloads only the home sections. Banners and the profile come from onHiddenChanged,
        // refresh or the login events in onDataSynEvent.
        super.onResume();
        getHomeData();

    }

    /**
     * 获取个人中心数据
     */
    public void getMineData() {
        // Fetches the profile and saves it, then updates the greeting. The name is cut to four
        // characters: a six-character name abcdef shows as Hello,abcd..., and a four-character
        // name shows whole.
        NetUtils.getInstance().getMineData(DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                User user = (User) model.getModel();
                // The response's token is replaced by the token already stored, so this needs a
                // user saved in MyApplication; every caller checks isLogin first.
                user.setToken(MyApplication.getInstance().user.getToken());
                MyApplication.getInstance().saveUser(user);
                // This check comes after saveUser, so the profile is stored even when the view is
                // gone; only the greeting update is skipped.
                if (homeRecyclerviw == null) {
                    return;
                }
                if (MyApplication.getInstance().user.getUname().length() > 4) {
                    name.setText("Hello," + MyApplication.getInstance().user.getUname().substring(0, 4) + "...");
                } else {
                    name.setText("Hello," + MyApplication.getInstance().user.getUname());
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (homeRecyclerviw == null) {
                    return;
                }
                // Every failure first resets the immersion bar: it fits system windows, uses
                // primary-coloured bars and dark status-bar text. Codes 2, 4 or 5 then log out,
                // finish the activity and reset the bar again without fitsSystemWindows.
                ImmersionBar.with(getActivity())
                        .reset()
                        .fitsSystemWindows(true)
                        .navigationBarColor(R.color.colorPrimary)
                        .statusBarColor(R.color.colorPrimary)
                        .statusBarDarkFont(true, 0.2f)
                        .keyboardEnable(false)
                        .init();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getContext(), msg);
                }
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    getActivity().finish();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    ImmersionBar.with(getActivity())
                            .reset()
                            .fitsSystemWindows(false)
                            .navigationBarColor(R.color.colorPrimary)
                            .keyboardEnable(false)
                            .init();
                } else if (TextUtils.equals("404", code)) {

                }
            }
        }, User.class);


    }


    /**
     * These fields are bound by ButterKnife in onCreateView and set back to null in onDestroyView.
     * Network callbacks check homeRecyclerviw for null to tell whether they are still bound.
     */
    @InjectView(R.id.name)
    TextView name;

    @InjectView(R.id.dhmTest)
    TextView dhmTest;
    @InjectView(R.id.superImage)
    ImageView superImage;
    @InjectView(R.id.ll_name)
    LinearLayout llName;
    @InjectView(R.id.head_view)
    LinearLayout headView;
    /**
     * The outer list; the home sections live in the header view that initHeadView adds to it.
     */
    @InjectView(R.id.home_recyclerviw)
    XRecyclerView homeRecyclerviw;
    @InjectView(R.id.ll)
    LinearLayout ll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @InjectView fields to the root view from the base class. initRecyclerView and
        // the other users of these fields need this binding in place first.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset the bound fields are null, so callbacks that arrive later find null instead
        // of views from a destroyed layout.
        ButterKnife.reset(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the sections and the banners. Both requests stop the spinner on
        // failure, but on success only getHomeData stops it.
        getHomeData();
        loadBannerDatas();
    }

    @Override
    public void onLoadMore() {
        // Makes the same two requests as a refresh; initRecyclerView turns load-more off.
        getHomeData();
        loadBannerDatas();
    }

    @OnClick({R.id.name, R.id.superImage, R.id.dhmTest})
    public void onViewClicked(View view) {
        // Handles the three views the view injector gives click listeners. name and superImage
        // both lead to SuperMemberActivity and dhmTest leads to TestChangeMaActivity, each only
        // when logged in.
        switch (view.getId()) {
            case R.id.name:
                if (MyApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), SuperMemberActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            case R.id.superImage://超级会员
                if (MyApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), SuperMemberActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            case R.id.dhmTest:
                if (MyApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), TestChangeMaActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops EventBus delivery to onDataSynEvent once the fragment leaves its activity;
        // setViews registers it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * eventbus 订阅
     *
     * @param eventBuss
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBuss) {
        // Delivered on the main thread. Priority 100 puts it ahead of lower-priority subscribers
        // to the same event type on the same thread mode. NOTIFYMINEDATA only redraws the greeting
        // from the stored user, with the same four-character cut as getMineData. WXLOGINSUCCESS
        // and LOGINSUCCESS fetch a fresh profile.
        if (eventBuss.getState() == EventBuss.NOTIFYMINEDATA) {
            if (MyApplication.getInstance().isLogin()) {
                if (MyApplication.getInstance().user.getUname().length() > 4) {
                    name.setText("Hello," + MyApplication.getInstance().user.getUname().substring(0, 4) + "...");
                } else {
                    name.setText("Hello," + MyApplication.getInstance().user.getUname());
                }
            }
        }

        if (eventBuss.getState() == EventBuss.WXLOGINSUCCESS || eventBuss.getState() == EventBuss.LOGINSUCCESS) {
            if (MyApplication.getInstance().isLogin()) {
                getMineData();
            }
        }
    }


    @Override
    public void onPermissionsGranted(List<String> perms) {
        // These EasyPermissions callbacks only log. The X5 kernel is started after a grant in
        // onRequestPermissionsResult below.
        Log.e("权限回调", "================444===================");
    }

    @Override
    public void onPermissionsDenied(List<String> perms) {
        Log.e("权限回调", "================555===================");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("initTenceTBS", "下载X5onRequestPermissionsResult");
        // Request code 1 always shows the no-permission toast without looking at the results.
        // STORAGE_PERMISSION comes from the consent dialog, and the first result alone decides
        // whether initTenceTBS runs.
        switch (requestCode) {
            case 1:
                Toast.makeText(getContext(), "您将没有阅读资料文档的权限", Toast.LENGTH_SHORT).show();
                break;
            case STORAGE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getContext(), "开始初始化文档内核器", Toast.LENGTH_SHORT).show();
                    initTenceTBS();
                } else {
                    Toast.makeText(getContext(), "您将没有阅读资料文档的权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
