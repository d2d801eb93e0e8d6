/*
 * Shows a paged, pull-to-refresh list of strategy items under a banner header, for the category
 * given through setCatId. initData starts two requests, getHomeData for the page in pageNum and
 * loadBannerDatas for the banner, whose callbacks fill the homeGLAdapter and xBanner built by
 * initRecyclerView and initHeadView. pageNum is the shared paging state: onRefresh and
 * onHiddenChanged reset it to 1, onLoadMore advances it, and a failed later page steps it back.
 * Row taps open a detail or web screen, row actions go to showSharePop and glZan, and error codes
 * 2, 4 or 5 in a failure sign the user out.
 */
package com.lanravan.rabbitapp.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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
import com.lanravan.rabbitapp.activity.LoginActivity;
import com.lanravan.rabbitapp.adapter.HomeGLAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseFragment;
import com.lanravan.rabbitapp.base.BaseWebActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.BannerBean;
import com.lanravan.rabbitapp.bean.HomeBean;
import com.lanravan.rabbitapp.bean.TalkBean;
import com.lanravan.rabbitapp.callback.OnItemClick;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.views.BottomPopupOption;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is the list's own loading listener, so pull-down and scroll-to-end both land in
 * onRefresh and onLoadMore below.
 */
public class GLSecoundFragment extends BaseFragment implements XRecyclerView.LoadingListener{
    @InjectView(R.id.home_recyclerviw)
    XRecyclerView homeRecyclerviw;
    @InjectView(R.id.homeNoSuccessImage)
    ImageView homeNoSuccessImage;
    @InjectView(R.id.homeTextRefresh)
    TextView homeTextRefresh;
    @InjectView(R.id.textReshre)
    TextView textReshre;
    @InjectView(R.id.homeButtonRefresh)
    RelativeLayout homeButtonRefresh;
    /**
     * Shown as the empty or failed state only for page 1; any reply for a later page hides it.
     */
    @InjectView(R.id.located_re)
    LinearLayout locatedRe;
    /**
     * Created once in initRecyclerView with no rows; getHomeData clears it on page 1 and appends
     * the rows of every page.
     */
    private HomeGLAdapter homeGLAdapter;
    /**
     * Lives in the header inflated by initHeadView; loadBannerDatas either fills it or hides it.
     */
    private XBanner xBanner;
    /**
     * Stays null until setCatId is called; getHomeData sends whatever it holds when the request is
     * made.
     */
    private String catId;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_secound_gl;
    }

    @Override
    public void initData() {
        // Both requests run at once and may finish in any order; each callback touches only its
        // own views. Load more also comes through here, so the banner is fetched again with every
        // page.
        getHomeData();
        loadBannerDatas();
    }

    @Override
    public void setViews() {
        // Paired with the unregister in onDetach; onDataSynEvent is the subscribing method.
        EventBus.getDefault().register(this);
        initRecyclerView();


    }

    private void initRecyclerView() {
        // A single vertical column, so the staggered grid lays rows out as a plain list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        homeRecyclerviw.setLayoutManager(layoutManager);
        homeRecyclerviw.setPullRefreshEnabled(true);
        homeRecyclerviw.setLoadingListener(this);
        homeRecyclerviw.setLoadingMoreEnabled(true);
        homeRecyclerviw.setRefreshProgressStyle(22);
        homeRecyclerviw.setLoadingMoreProgressStyle(7);
        homeRecyclerviw.setArrowImageView(R.mipmap.logo);
        homeRecyclerviw.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        //        初始化适配器
        homeGLAdapter = new HomeGLAdapter(getActivity(),null);
        // The adapter starts empty; rows arrive only from getHomeData.
        homeRecyclerviw.setAdapter(homeGLAdapter);

        homeGLAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List datas, int position) {
                // datas is the adapter's row list, filled with StrategyDataBean by getHomeData;
                // the detail screen gets the row id under GLID.
                HomeBean.StrategyDataBean bean = (HomeBean.StrategyDataBean) datas.get(position);
                Intent intent = new Intent(getActivity(),GLDetialPageActivity.class);
                intent.putExtra("GLID",bean.getId());
                startActivity(intent);
            }
        });

        homeGLAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position, Object datas, Object netDatas) {
                HomeBean.StrategyDataBean ourNetBean = (HomeBean.StrategyDataBean) datas;
                // Here position names the action, not the row: 0 opens the share sheet and 1 likes
                // the item; any other value does nothing.
                switch (position){
                    case 0:
                        showSharePop(ourNetBean);
                        break;
                    case 1:
                        glZan(ourNetBean);
                        break;
                }
            }
        });

        initHeadView();
    }

    private void initHeadView() {
        // Inflated without a parent, so the header's root layout params are not taken from a
        // container.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_head_secound_gl, null);
        xBanner = (XBanner) headView.findViewById(R.id.mHomeBanner);
        // xBanner is looked up before the header is attached, so the banner request's callbacks
        // find it set.
        homeRecyclerviw.addHeaderView(headView);

        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                BannerBean bean = (BannerBean) model;
                // A banner with no url does nothing on tap; one with a url opens the web screen
                // with its url and title as extras.
                if(bean!=null&&!TextUtils.isEmpty(bean.getUrl())){
                    Intent intent = new Intent(getContext(),BaseWebActivity.class);
                    intent.putExtra("url",bean.getUrl());
                    intent.putExtra("title",bean.getTitle());
                    startActivity(intent);
                }
            }
        });
    }

    private void showSharePop(final HomeBean.StrategyDataBean bean) {
        // A new sheet is built for each share tap; bean is final so the listener below shares that
        // row.
        final BottomPopupOption popupOption = new BottomPopupOption(getActivity());
        popupOption.showPopupWindow();
        popupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The logo thumbnail and the link with the row id are built on every tap,
                // including position 4 where nothing is shared.
                UMImage umImage = new UMImage(getContext(), R.mipmap.logo);
                umImage.compressFormat = Bitmap.CompressFormat.PNG;
                UMWeb web = new UMWeb("https://api.share-host.example/home/strategyInfo?id="+bean.getId());
                // Positions 0 to 3 each pick a share platform and fill the same title, thumbnail
                // and description from the row; 4 only closes the sheet.
                switch (position){
                    case 0:
                        web.setTitle(bean.getTitle());//标题
                        web.setThumb(umImage);  //缩略图
                        web.setDescription(bean.getContent());//描述
                        //分享
                        new ShareAction(GLSecoundFragment.this.getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback( shareListener).withMedia(web).share();
                        break;
                    case 1:
                        web.setTitle(bean.getTitle());//标题
                        web.setThumb(umImage);  //缩略图
                        web.setDescription(bean.getContent());//描述
                        new ShareAction(GLSecoundFragment.this.getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback( shareListener).withMedia(web).share();
                        break;
                    case 2:
                        // The runtime permission request is made only on Android 6.0 and later; it
                        // runs asynchronously and the share call follows at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String mPermissionList[] = {"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.ACCESS_FINE_LOCATION","android.permission.READ_PHONE_STATE","android.permission.READ_EXTERNAL_STORAGE"};
                            ActivityCompat.requestPermissions(GLSecoundFragment.this.getActivity(), mPermissionList, 123);
                        }
                        web.setTitle(bean.getTitle());//标题
                        web.setThumb(umImage);  //缩略图
                        web.setDescription(bean.getContent());//描述
                        new ShareAction(GLSecoundFragment.this.getActivity()).setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(shareListener).withMedia(web).share();
                        break;
                    case 3:
                        web.setTitle(bean.getTitle());//标题
                        web.setThumb(umImage);  //缩略图
                        web.setDescription(bean.getContent());//描述
                        //分享
                        new ShareAction(GLSecoundFragment.this.getActivity()).setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(shareListener).withMedia(web).share();
                        break;
                    case 4:
                        popupOption.dismiss();
                        break;
                }
                // Every tap ends by closing the sheet.
                popupOption.dismiss();
            }
        });
    }

    /**
     * One listener serves every share call; only errors and cancels give feedback, as long toasts.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            Toast.makeText(getActivity(),"分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(GLSecoundFragment.this.getActivity(),"分享取消", Toast.LENGTH_LONG).show();
        }
    };
    private void glZan(HomeBean.StrategyDataBean bean) {
        // On success the list is requested again from page 1, so the like shows in the
        // data.
        NetUtils.getInstance().glZan(bean.getId(), DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel resultModel) {
                pageNum = 1;
                getHomeData();
            }

            @Override
            public void onFail(String code, String info, String error) {
                // A detached fragment has no context, so a failed like shows nothing.
                if(getContext()==null){
                    return;
                }
                //统一错误
                if(!TextUtils.isEmpty(error)){
                    ToastUtil.showToast(getContext(),error);
                }
                // Codes 2, 4 and 5 clear the push alias and stored user, post LOGIN_OUT and open
                // the login screen; unlike the list and banner failures, this path does not finish
                // the hosting activity.
                if(TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)){
                    //                    token失效，置空
                    JPushInterface.setAlias(getContext(),1,"");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }else if(TextUtils.equals("404",code)){
                    //                    404界面
                }
                //统一错误
            }
        }, TalkBean.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to the share library so it can complete its own
        // authorization flows.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);// 授权回调
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads page 1 and the banner through onRefresh; hiding only
        // logs.
        if(hidden){
            Log.e("onHiddenChanged", hidden+"11111");
        }else{
            onRefresh();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The ids are looked up in the root view the base class returns.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. Network callbacks check them for null before touching them.
        ButterKnife.reset(this);
    }

    @Override
    public void onRefresh() {
        // Page 1 makes getHomeData clear the adapter before appending the reply.
        pageNum = 1;
        initData();
    }
    /**
     * Read by getHomeData both when it sends a request and again when the reply arrives, so a
     * change in between alters how that reply is handled.
     */
    private int pageNum = 1;
    @Override
    public void onLoadMore() {
        // Advanced before the request is sent. On failure, onFail steps it back, so the next load
        // more asks for the same page: for example 2 goes to 3, a failure returns it to 2, and the
        // next load more requests 3 again.
        pageNum++;
        initData();
    }

    @OnClick({})
    public void onViewClicked(View view) {
    }


    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss baseEvent) {

    }
    public void getHomeData(){
        // Requests the page in pageNum for catId, with an empty third argument and the current
        // time; the reply is parsed into StrategyDataBean rows.
        NetUtils.getInstance().getStrategyList(pageNum, catId,
                "", DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel resultModel) {
                // A null locatedRe means the view was destroyed, so the reply is dropped.
                if(locatedRe==null){
                    return;
                }
                locatedRe.setVisibility(View.GONE);
                // Both spinners are stopped whichever gesture started the request.
                homeRecyclerviw.loadMoreComplete();
                homeRecyclerviw.refreshComplete();
                List<HomeBean.StrategyDataBean> list = (List<HomeBean.StrategyDataBean>) resultModel.getModelList();
                // Page 1 replaces the rows; later pages are appended.
                if(pageNum==1){
                    homeGLAdapter.clear();
                }
                homeGLAdapter.append(list);
                // Ten or more rows keep load more on, and fewer end paging. For example, page 1
                // with 10 rows leaves load more on; page 2 with 3 rows appends them and turns it
                // off; page 1 with 0 rows or a null list shows locatedRe and turns it off.
                if(list!=null&&list.size()>=10){
                    locatedRe.setVisibility(View.GONE);
                    homeRecyclerviw.setLoadingMoreEnabled(true);
                }else{
                    if(pageNum == 1&&(list==null||list.size()==0)) {
                        locatedRe.setVisibility(View.VISIBLE);
                    }else{
                        locatedRe.setVisibility(View.GONE);
                    }
                    homeRecyclerviw.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onFail(String code, String info, String error) {
                // A failed first page shows locatedRe; a failed later page keeps its rows.
                if(pageNum>1){
                    pageNum--;
                }else if(locatedRe!=null){
                    locatedRe.setVisibility(View.VISIBLE);
                }
                // Comes after the page rollback, so pageNum is corrected even when the view is
                // gone.
                if(locatedRe==null){
                    return;
                }
                homeRecyclerviw.loadMoreComplete();
                homeRecyclerviw.refreshComplete();
                //统一错误
                if(!TextUtils.isEmpty(error)){
                    ToastUtil.showToast(getContext(),error);
                }
                // Codes 2, 4 and 5 sign the user out. The push alias and stored user are cleared,
                // LOGIN_OUT is posted, the hosting activity is finished, the login screen is
                // started and the system bar settings are reset.
                if(TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)){
                    //                    token失效，置空
                    JPushInterface.setAlias(getContext(),1,"");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    GLSecoundFragment.this.getActivity().finish();
                    startActivity(new Intent(getContext(),LoginActivity.class));
                    ImmersionBar.with(getActivity()).reset()
                            .fitsSystemWindows(false)
                            .navigationBarColor(R.color.colorPrimary)
                            .keyboardEnable(false).init();
                }else if(TextUtils.equals("404",code)){
                    //                    404界面
                }
                //统一错误
            }
        }, HomeBean.StrategyDataBean.class);
    }

    private void loadBannerDatas() {
        // Sends the fixed value "9" with the current time; the reply is parsed into BannerBean
        // items.
        NetUtils.getInstance().loadBannerDatas("9", DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel resultModel) {
                List<BannerBean> list = (List<BannerBean>) resultModel.getModelList();
                // A null or empty list hides the banner. One item is shown without auto-play, and
                // two or more rotate.
                if(list!=null&&list.size()>0){
                    xBanner.setVisibility(View.VISIBLE);
                    xBanner.setData(R.layout.image_fresco,list,null);
                    xBanner.setAutoPlayAble(list.size() > 1);
                    xBanner.loadImage(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                            SimpleDraweeView draweeView = (SimpleDraweeView) view;
                            // Each banner page is a Fresco drawee view that loads the item's simg.
                            draweeView.setImageURI(((BannerBean) model).getSimg());
                        }
                    });
                } else {
                    xBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String code, String info, String error) {
                // Checks homeRecyclerviw for a destroyed view, then stops the list's spinners,
                // since a refresh also reloads the banner.
                if(homeRecyclerviw==null){
                    return;
                }
                homeRecyclerviw.loadMoreComplete();
                homeRecyclerviw.refreshComplete();
                //统一错误
                if(!TextUtils.isEmpty(error)){
                    ToastUtil.showToast(getContext(),error);
                }
                // Same sign-out path as a failed list load.
                if(TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)){
                    //                    token失效，置空
                    JPushInterface.setAlias(getContext(),1,"");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    GLSecoundFragment.this.getActivity().finish();
                    startActivity(new Intent(getContext(),LoginActivity.class));
                    ImmersionBar.with(getActivity()).reset()
                            .fitsSystemWindows(false)
                            .navigationBarColor(R.color.colorPrimary)
                            .keyboardEnable(false).init();
                }else if(TextUtils.equals("404",code)){
                    //                    404界面
                }
                //统一错误
            }
        }, BannerBean.class);
    }

    /**
     * Takes effect on the next getHomeData call; it does not reload rows already shown.
     */
    public void setCatId(String catId) {
        this.catId = catId;
    }
}
