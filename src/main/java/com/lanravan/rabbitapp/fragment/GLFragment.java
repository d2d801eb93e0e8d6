/*
 * Shows a paged list of strategy items in an XRecyclerView, with a header that holds a banner and
 * a horizontal category strip. getHomeData, loadBannerDatas, getSort and glZan call NetUtils and
 * handle their replies in callbacks. getHomeData reads the shared pageNum field. pageNum is set
 * back to 1 on refresh, on resume, when the fragment is shown again and after a successful like,
 * and is raised by one on load more. Failure codes "2", "4" and "5" clear the saved user, post
 * LOGIN_OUT and open LoginActivity. The fragment registers with EventBus in setViews and
 * unregisters in onDetach.
 */
package com.lanravan.rabbitapp.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.activity.GLDetialPageActivity;
import com.lanravan.rabbitapp.activity.GLListActivity;
import com.lanravan.rabbitapp.activity.GLPulishActivity;
import com.lanravan.rabbitapp.activity.GLSecoundActivity;
import com.lanravan.rabbitapp.activity.LoginActivity;
import com.lanravan.rabbitapp.activity.SearchGLActivity;
import com.lanravan.rabbitapp.adapter.GLHeadAdapter;
import com.lanravan.rabbitapp.adapter.HomeGLAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseFragment;
import com.lanravan.rabbitapp.base.BaseWebActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.BannerBean;
import com.lanravan.rabbitapp.bean.GLTreeBean;
import com.lanravan.rabbitapp.bean.HomeBean;
import com.lanravan.rabbitapp.bean.TalkBean;
import com.lanravan.rabbitapp.callback.OnItemClick;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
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
 * Implementing LoadingListener lets homeRecyclerviw send pull-to-refresh to onRefresh and
 * scroll-to-end to onLoadMore.
 */
public class GLFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    /**
     * Set only in initHeadView; the success callback of loadBannerDatas dereferences it, so a
     * banner load depends on initHeadView having run first.
     */
    private XBanner xBanner;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_gl;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setViews() {
        // EventBus registration needs at least one @Subscribe method on this class, and
        // onDataSynEvent is that method even though it is empty.
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // A staggered grid with one span lays the items out as a single vertical column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        homeRecyclerviw.setLayoutManager(layoutManager);
        homeRecyclerviw.setPullRefreshEnabled(true);
        homeRecyclerviw.setLoadingListener(this);
        homeRecyclerviw.setLoadingMoreEnabled(true);
        homeRecyclerviw.setRefreshProgressStyle(22);
        homeRecyclerviw.setLoadingMoreProgressStyle(7);
        homeRecyclerviw.setArrowImageView(R.mipmap.logo);
        homeRecyclerviw.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // The adapter starts with no data; rows arrive only through clear and append in
        // getHomeData.
        homeGLAdapter = new HomeGLAdapter(getActivity(),null);
        homeRecyclerviw.setAdapter(homeGLAdapter);
        // Tapping a row opens the detail page and passes the item id under "GLID". The cast
        // assumes the adapter's list holds only StrategyDataBean items.
        homeGLAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                HomeBean.StrategyDataBean bean = (HomeBean.StrategyDataBean) data.get(position);
                Intent intent = new Intent(getActivity(), GLDetialPageActivity.class);
                intent.putExtra("GLID",bean.getId());
                startActivity(intent);
            }
        });
        // In this callback, position is an action index rather than a row index: 0 opens the share
        // popup, 1 sends a like, and any other value does nothing.
        homeGLAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position, Object item, Object bean) {
                HomeBean.StrategyDataBean strategyDataBean = (HomeBean.StrategyDataBean) item;
                switch (position){
                    case 0:
                        showSharePop(strategyDataBean);
                        break;
                    case 1:
                        glZan(strategyDataBean);
                        break;
                }
            }
        });
        // The header is built after the list adapter is set, and it reuses homeRecyclerviw, so it
        // needs the injected views.
        initHeadView();
    }

    private void initHeadView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_head_gl,null);
        xBanner = (XBanner) view.findViewById(R.id.mHomeBanner);
        RecyclerView headRecycler = (RecyclerView) view.findViewById(R.id.mHomeHeadRecylerView);
        LinearLayout gl_ll = (LinearLayout) view.findViewById(R.id.gl_ll);
        // A banner tap opens BaseWebActivity only when the bean is non-null and has a non-empty
        // url; it passes url and title as extras.
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                BannerBean bean = (BannerBean) model;
                if (null != bean) {
                    if (!TextUtils.isEmpty(bean.getUrl())) {
                        Intent intent = new Intent(getContext(), BaseWebActivity.class);
                        intent.putExtra("url",bean.getUrl());
                        intent.putExtra("title",bean.getTitle());
                        startActivity(intent);
                    }
                }
            }
        });
        // Adding the inflated layout as an XRecyclerView header makes the banner and the category
        // strip scroll above the list rows.
        homeRecyclerviw.addHeaderView(view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headRecycler.setLayoutManager(linearLayoutManager);
        // Starts empty; getSort fills it with appendAll.
        glHeadAdapter = new GLHeadAdapter(getActivity(),null);
        headRecycler.setAdapter(glHeadAdapter);
        gl_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),GLListActivity.class);
                startActivity(intent);
            }
        });
        // Tapping a category opens GLSecoundActivity with the category name, its child list under
        // "ids" and its id.
        glHeadAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                GLTreeBean bean = (GLTreeBean) data.get(position);
                Intent intent = new Intent(getActivity(),GLSecoundActivity.class);
                intent.putExtra("name",bean.getCatName());
                // The cast to ArrayList selects the putExtra(String, Serializable) overload. It
                // throws ClassCastException if getChild returns another List type.
                intent.putExtra("ids", (ArrayList) bean.getChild());
                intent.putExtra("id",bean.getCatId());
                startActivity(intent);
            }
        });
    }

    /**
     * Each popup choice builds a web share of the item's page link, keyed by the bean id, with the
     * logo as thumbnail. Choices 0 to 3 pick WeChat, WeChat Circle, QQ and Sina in that order, and
     * 4 only closes the popup.
     */
    private void showSharePop(final HomeBean.StrategyDataBean bean) {
        final BottomPopupOption pop = new BottomPopupOption(getActivity());
        pop.showPopupWindow();
        pop.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The logo image is rebuilt on every click, and its PNG compress format is set
                // before any share uses it.
                UMImage image = new UMImage(getContext(), R.mipmap.logo);//资源文件
                image.compressFormat = Bitmap.CompressFormat.PNG;
                UMWeb web = new UMWeb( "https://api.app-share.example/home/strategyInfo?id="+bean.getId());
                switch (position){
                    case 0:
                        web.setTitle(bean.getTitle());
                        web.setThumb(image);
                        web.setDescription(bean.getContent());
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).withMedia(web).share();
                        break;
                    case 1:
                        web.setTitle(bean.getTitle());
                        web.setThumb(image);
                        web.setDescription(bean.getContent());
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).withMedia(web).share();
                        break;
                    case 2:
                        // On Android M and above, the QQ choice also asks for runtime permissions
                        // with request code 123. requestPermissions returns at once, so the share
                        // starts without waiting for the user's answer.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            String[] mPermissionList = new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};
                            ActivityCompat.requestPermissions(getActivity(), mPermissionList, 123);
                        }
                        web.setTitle(bean.getTitle());
                        web.setThumb(image);
                        web.setDescription(bean.getContent());
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).withMedia(web).share();
                        break;
                    case 3:
                        web.setTitle(bean.getTitle());
                        web.setThumb(image);
                        web.setDescription(bean.getContent());
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).withMedia(web).share();
                        break;
                    case 4:
                        pop.dismiss();
                        break;
                }
                // This runs after every choice, including positions outside 0 to 4, so the popup
                // always closes after a click.
                pop.dismiss();
            }
        });
    }

    /**
     * Both adapters are created in initRecyclerView and initHeadView and stay null until setViews
     * has run.
     */
    private HomeGLAdapter homeGLAdapter;
    private GLHeadAdapter glHeadAdapter;
    /**
     * These six fields are filled by ButterKnife.inject in onCreateView and nulled by
     * ButterKnife.reset in onDestroyView. They are package-private so the generated injector in
     * this package can assign them.
     */
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.superImage)
    ImageView superImage;
    @InjectView(R.id.ll_name)
    LinearLayout llName;
    @InjectView(R.id.head_gl)
    LinearLayout head_gl;
    @InjectView(R.id.home_recyclerviw)
    XRecyclerView homeRecyclerviw;
    @InjectView(R.id.searchRe)
    RelativeLayout searchRe;

    /**
     * Sends the item id with the current time as a like request and parses the reply as TalkBean.
     */
    private void glZan(HomeBean.StrategyDataBean strategyDataBean) {
        NetUtils.getInstance().glZan(strategyDataBean.getId(),DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // After a successful like, the list is fetched again from page 1.
                pageNum = 1;
                getHomeData();
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // Returns early when the fragment is no longer attached, because the toast and the
                // login handling both need a Context.
                if (getContext() == null) return;
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(getContext(),msg);
                // Failure codes "2", "4" and "5" lead to the same logout as in the other loaders:
                // clear the push alias, drop the saved user, post LOGIN_OUT and open
                // LoginActivity. Unlike the list, banner and category loaders, this one leaves the
                // host activity running.
                if (TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)) {
                    JPushInterface.setAlias(getContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else if (TextUtils.equals("404",code)) {
                }
            }
        }, TalkBean.class);
    }

    /**
     * Only onError and onCancel react, with a long toast; the start and result callbacks do
     * nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI, which Umeng uses to finish share flows that
        // came back from another app.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.e("onHiddenChanged",hidden +"11111");
        } else {
            pageNum = 1;
            getHomeData();
            loadBannerDatas();
            getSort();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the injected fields and click listeners to the root view that BaseFragment builds
        // from getRootViewId.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields, so async callbacks that arrive after this point see
        // homeRecyclerviw == null and return early.
        ButterKnife.reset(this);
    }

    /**
     * The callbacks read pageNum when the reply arrives, not when the request is sent, so any
     * change in between decides whether the list is cleared or the page is rolled back.
     */
    private int pageNum = 1;

    @Override
    public void onRefresh() {
        pageNum = 1;
        getHomeData();
        loadBannerDatas();
        getSort();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume reloads only the list, starting again from page 1.
        pageNum = 1;
        getHomeData();
    }

    @Override
    public void onLoadMore() {
        // Raises the page before the request: after page 1 has loaded, scrolling to the end asks
        // for page 2. Each load more also reloads the banner and categories.
        pageNum ++;
        getHomeData();
        loadBannerDatas();
        getSort();
    }

    /**
     * The name view posts SHOWHOME. Search and publish open their screens only for a logged-in
     * user and send others to LoginActivity.
     */
    @OnClick({R.id.name,R.id.searchRe, R.id.superImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.name:
                EventBus.getDefault().post(new EventBuss(EventBuss.SHOWHOME));
                break;
            case R.id.searchRe:
                if (MyApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), SearchGLActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.superImage:
                if (MyApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), GLPulishActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in setViews; until onDetach the fragment keeps receiving
        // events, even after its view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread with priority 100; the body is empty, so an event posted here has no
     * effect.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event){

    }

    /**
     * Asks for page pageNum, with the current time, and parses the items as StrategyDataBean.
     */
    public void getHomeData(){
        NetUtils.getInstance().getStrategyList(pageNum,DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                // Returns if onDestroyView has already reset the views.
                if (homeRecyclerviw == null) return;
                // Both indicators are ended because the same request serves refresh and load more.
                homeRecyclerviw.loadMoreComplete();
                homeRecyclerviw.refreshComplete();
                List<HomeBean.StrategyDataBean> list = (List<HomeBean.StrategyDataBean>) model.getModelList();
                // Page 1 replaces the current rows, and later pages are appended to them.
                if (pageNum == 1) {
                    homeGLAdapter.clear();
                }
                homeGLAdapter.append(list);
                // Ten or more items count as a full page and keep load more on. A shorter or null
                // list turns it off: a page 2 of 7 items stops further loading, while a page 1 of
                // 10 items allows it.
                if (list != null && list.size() >= 10) {
                    homeRecyclerviw.setLoadingMoreEnabled(true);
                } else {
                    if (pageNum == 1 && list != null && list.size() == 0) {
                    }
                    homeRecyclerviw.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // Rolls back the increment from onLoadMore so the next attempt asks for the same
                // page again: if page 3 fails, pageNum goes back to 2 and the next load more
                // requests page 3 again. Page 1 stays at 1.
                if (pageNum > 1) pageNum--;
                if (homeRecyclerviw == null) return;
                homeRecyclerviw.loadMoreComplete();
                homeRecyclerviw.refreshComplete();
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(getContext(),msg);
                // Besides the logout steps, this loader finishes the host activity and resets the
                // ImmersionBar settings for the current activity.
                if (TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)) {
                    JPushInterface.setAlias(getContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    getActivity().finish();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    ImmersionBar
                            .with(getActivity())
                            .reset()
                            .fitsSystemWindows(false)
                            .navigationBarColor(R.color.colorPrimary)
                            .keyboardEnable(false)
                            .init();
                } else if (TextUtils.equals("404",code)) {
                }
            }
        }, HomeBean.StrategyDataBean.class);
    }


    private void loadBannerDatas() {
        // Passes the fixed argument "9" and the current time, and parses the banners as
        // BannerBean.
        NetUtils.getInstance().loadBannerDatas("9",DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                List<BannerBean> bannerList = (List<BannerBean>) model.getModelList();
                // Each banner page inflates image_fresco, and loadImage then fills its
                // SimpleDraweeView from getSimg.
                xBanner.setData(R.layout.image_fresco, bannerList, null);
                // Auto-play is on only with more than one banner: a single banner stays still, and
                // a null list also disables it.
                xBanner.setAutoPlayAble(bannerList != null && bannerList.size() > 1);
                xBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        SimpleDraweeView draweeView = (SimpleDraweeView) view;
                        draweeView.setImageURI(((BannerBean) model).getSimg());
                    }
                });
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // Unlike the success path, the failure path checks homeRecyclerviw and ends its
                // refresh and load-more indicators.
                if (homeRecyclerviw == null) return;
                homeRecyclerviw.loadMoreComplete();
                homeRecyclerviw.refreshComplete();
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(getContext(),msg);
                if (TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)) {
                    JPushInterface.setAlias(getContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    getActivity().finish();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    ImmersionBar
                            .with(getActivity())
                            .reset()
                            .fitsSystemWindows(false)
                            .navigationBarColor(R.color.colorPrimary)
                            .keyboardEnable(false)
                            .init();
                } else if (TextUtils.equals("404",code)) {
                }
            }
        }, BannerBean.class);
    }

    private void getSort() {
        NetUtils.getInstance().getTrees(DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                List<GLTreeBean> list = (List<GLTreeBean>) model.getModelList();
                // Appends only a non-empty list, so an empty or failed reply leaves the current
                // categories in place.
                if (list != null && list.size() > 0) {
                    glHeadAdapter.appendAll(list);
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // Returns once the views are reset. This failure path leaves the list's refresh
                // and load-more indicators as they are.
                if (homeRecyclerviw == null) return;
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(getContext(),msg);
                if (TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)) {
                    JPushInterface.setAlias(getContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    getActivity().finish();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        }, GLTreeBean.class);
    }
}
