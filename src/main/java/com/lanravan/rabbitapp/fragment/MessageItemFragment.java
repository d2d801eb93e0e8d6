/*
 * Shows a paged, pull-to-refresh list of messages for one category code set through setType.
 * Tapping an item opens a web page or a detail screen, and a long press offers deletion. setViews
 * configures the XRecyclerView and adapter. initData calls loadDatas, which fetches page pageNum
 * for isType. The callback clears the adapter on page 1, appends the rows and decides whether
 * load-more stays on. onRefresh, onLoadMore and a finished delete all change pageNum and then call
 * initData. The view fields are bound in onCreateView and nulled in onDestroyView, so the
 * asynchronous callbacks test locatedRe before touching views.
 */
package com.lanravan.rabbitapp.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.activity.GLDetialPageActivity;
import com.lanravan.rabbitapp.activity.LoginActivity;
import com.lanravan.rabbitapp.activity.ZLDetialActivity;
import com.lanravan.rabbitapp.adapter.MessageItemAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseFragment;
import com.lanravan.rabbitapp.base.BaseWebActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.MessageBean;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ScreenUtils;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As the LoadingListener, this fragment has onRefresh called on a pull-down and onLoadMore called
 * when the list is scrolled to its end.
 */
public class MessageItemFragment extends BaseFragment implements XRecyclerView.LoadingListener{

    @InjectView(R.id.xRecyclerView)
    XRecyclerView recyclerviw;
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
     * Page sent with the next list request. It starts at 1, onRefresh resets it, onLoadMore
     * increments it, and a failed load past page 1 steps it back.
     */
    private int pageNum = 1;
    private MessageItemAdapter mAdapter;
    /**
     * Category code, null until setType runs. It is sent with every list and delete request, and
     * item clicks compare it with "0" to "3".
     */
    private String isType;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_item_message;
    }

    /**
     * Refresh and load-more both come through here, so the request uses whatever pageNum they
     * left.
     */
    @Override
    public void initData() {
        loadDatas();
    }

    @Override
    public void setViews() {
        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded. onDetach unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // These are the empty-list placeholder contents. onFail swaps them for the network-error
        // image and text.
        homeNoSuccessImage.setBackgroundResource(R.mipmap.empte_message);
        homeTextRefresh.setText("暂无消息！");
        initRecyclerView();
    }


    private void initRecyclerView() {
        // A single-span vertical staggered grid behaves as a plain vertical list.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        manager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerviw.setLayoutManager(manager);
        recyclerviw.setPullRefreshEnabled(true);
        recyclerviw.setLoadingListener(this);
        recyclerviw.setLoadingMoreEnabled(true);///是否使用加载更多功能
        recyclerviw.setRefreshProgressStyle(22);
        recyclerviw.setLoadingMoreProgressStyle(7);
        recyclerviw.setArrowImageView(R.mipmap.iconfont_downgrey);
        recyclerviw.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);//显示刷新时间
        // The adapter starts with no data; rows arrive through append in loadDatas.
        mAdapter = new MessageItemAdapter(getActivity(),null);
        recyclerviw.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                MessageBean messageBean = (MessageBean) data.get(position);
                // Category "0" opens a web page. Its query carries a param string and a matching
                // sign, both built by NetUtils from the current time and the message's sysId.
                if(TextUtils.equals(isType,"0")){
                    Intent intent = new Intent(getContext(), BaseWebActivity.class);
                    String data1 = NetUtils.getInstance().MapToJsonMessageH5(DateUtil.getCurrentTime(), messageBean.getSysId());
                    String data2 = NetUtils.getInstance().MapToJsonSignMessageH5(DateUtil.getCurrentTime(), messageBean.getSysId());
                    String SERCRETRULE = "https://api.sample.example/api/tool/articleInfo?param=" + data1 + "&sign=" + data2;
                    intent.putExtra("url",SERCRETRULE);
                    intent.putExtra("title",messageBean.getTitle());
                    Log.e("消息详情",SERCRETRULE);
                    startActivity(intent);
                }else if(TextUtils.equals(isType,"1")){
                    MessageBean.ExtBean ext = messageBean.getExt();
                    if(ext!=null){
                        if(ext.getType()!=null){
                            if(TextUtils.equals(ext.getType(),"3")){
                                Intent intent = new Intent(getContext(), GLDetialPageActivity.class);
                                intent.putExtra("GLID", messageBean.getIsValue());
                                startActivity(intent);
                            }else if(TextUtils.equals(ext.getType(),"1")){
                                Intent intent = new Intent(getActivity(), ZLDetialActivity.class);
                                intent.putExtra("ZLid",messageBean.getIsValue());
                                startActivity(intent);
                            }
                        }
                    }
                }else if(TextUtils.equals(isType,"2")){
                    Intent intent = new Intent(getContext(), GLDetialPageActivity.class);
                    intent.putExtra("GLID", messageBean.getIsValue());
                    startActivity(intent);
                }else if(TextUtils.equals(isType,"3")){
                    MessageBean.ExtBean ext = messageBean.getExt();
                    if(ext!=null){
                        if(ext.getType()!=null){
                            if(TextUtils.equals(ext.getType(),"3")){
                                Intent intent = new Intent(getContext(), GLDetialPageActivity.class);
                                intent.putExtra("GLID", messageBean.getIsValue());
                                startActivity(intent);
                            }else if(TextUtils.equals(ext.getType(),"1")){
                                Intent intent = new Intent(getActivity(), ZLDetialActivity.class);
                                intent.putExtra("ZLid",messageBean.getIsValue());
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
        // A long press asks for confirmation before deleting, except in category "0", where it
        // does nothing.
        mAdapter.setOnItemLongClickListener(new MyBaseAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                if(!TextUtils.equals("0",isType)){
                    final MessageBean messageBean = (MessageBean) data.get(position);
                    // The layout is inflated with no parent; the dialog supplies the container
                    // through setView.
                    View dialogCustomerService = LayoutInflater.from(getContext()).inflate(R.layout.high_opinion_dialog_layout,
                            null, false);
                    final AlertDialog payDialog = new AlertDialog.Builder(getActivity()).setView(dialogCustomerService).create();
                    final TextView dialog_tv_contect = (TextView) dialogCustomerService.findViewById(R.id.content);
                    final TextView dialog_tv_message_cancle = (TextView) dialogCustomerService.findViewById(R.id.cancle);
                    final TextView dialog_tv_message_sure = (TextView) dialogCustomerService.findViewById(R.id.sure);
                    dialog_tv_contect.setText("是否删除当前消息？");
                    dialog_tv_message_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payDialog.dismiss();
                        }
                    });

                    dialog_tv_message_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed first, then the delete request is sent; its
                            // result reloads the list.
                            payDialog.dismiss();
                            delect(messageBean);
                        }
                    });
                    // The window background and size are applied after show, on the dialog's
                    // window. The width is three quarters of the screen, with integer division
                    // first. For example, 1080 px gives 1080/4 = 270, then ×3 = 810 px, and 1081
                    // px also gives 810.
                    payDialog.show();
                    payDialog.getWindow().setBackgroundDrawableResource(R.drawable.corner8);
                    payDialog.getWindow().setLayout(ScreenUtils.getScreenWidth(getContext())/4*3, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        });

    }

    /**
     * Sends the single id as a JSON array. Success and failure both reload from page 1.
     */
    private void delect(MessageBean messageBean){
        ArrayList<String> ids = new ArrayList();
        ids.add(messageBean.getSysId());
        // The request carries the JSON array of ids, the current isType and the current time.
        NetUtils.getInstance().actDropSystemInfo(new Gson().toJson(ids), isType, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // onRefresh resets to page 1 and refetches, so the list is rebuilt whatever the
                // server answered.
                onRefresh();
            }
            @Override
            public void onFail(String code, String info, String msg) {
                onRefresh();
            }
        }, String.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @InjectView fields against the root view that BaseFragment created.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; callbacks still in flight detect this through locatedRe.
        ButterKnife.reset(this);
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the next successful load clear the adapter before appending.
        pageNum = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The next page is appended on success; on failure onFail steps pageNum back.
        pageNum++;
        initData();
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }


    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event){

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the guarded registration in setViews.
        EventBus.getDefault().unregister(this);
    }

    private void loadDatas() {
        // The response rows are parsed as MessageBean, per the class argument, and read back
        // through model.getModelList().
        NetUtils.getInstance().getInfoLists(pageNum, isType, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // locatedRe is null once onDestroyView has run, so the callback stops without
                // touching views.
                if (locatedRe == null){
                    return;
                }
                locatedRe.setVisibility(View.GONE);

                // Both indicators are stopped whichever gesture started the load.
                recyclerviw.loadMoreComplete();
                recyclerviw.refreshComplete();
                List<MessageBean> messageBeanList = (List<MessageBean>) model.getModelList();
                // Page 1 replaces the list; later pages add to it.
                if (pageNum == 1) {
                    mAdapter.clear();
                }
                mAdapter.setType(isType);
                mAdapter.append(messageBeanList);


                // Ten or more rows count as a full page and keep load-more on. Fewer rows mean the
                // last page, so load-more is switched off. For example, page 1 with 4 rows hides
                // the placeholder and disables load-more, and page 1 with 0 rows shows the
                // placeholder.
                if (messageBeanList != null && messageBeanList.size() >= 10) {
                    locatedRe.setVisibility(View.GONE);
                    recyclerviw.setLoadingMoreEnabled(true);
                } else {
                    if (pageNum == 1 && (messageBeanList == null || messageBeanList.size() == 0)) {
                        //界面没有数据时要显示文字
                        locatedRe.setVisibility(View.VISIBLE);
                    } else {
                        locatedRe.setVisibility(View.GONE);
                    }
                    recyclerviw.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // A failed page past 1 is handed back, so the next onLoadMore asks for it again.
                // For example, page 3 fails, pageNum returns to 2, and the next load-more requests
                // 3. A failed page 1 shows the placeholder.
                if (pageNum > 1) {
                    pageNum--;
                } else if (locatedRe != null) {
                    locatedRe.setVisibility(View.VISIBLE);
                }
                // Reuses the empty-list placeholder with the network-error image and text.
                // The views are skipped when onDestroyView has already cleared them.
                if (locatedRe != null) {
                    homeNoSuccessImage.setBackgroundResource(R.mipmap.network);
                    homeTextRefresh.setText("网络错误");

                    recyclerviw.loadMoreComplete();
                    recyclerviw.refreshComplete();
                }
                // Without an activity there is no context for the toast or the login screen, so
                // the callback stops here.
                if (getActivity() == null) {
                    return;
                }
                // A toast appears only when the server sent a non-empty message.
                if(!TextUtils.isEmpty(msg)){
                    ToastUtil.showToast(getContext(),msg);
                }
                // Codes "2", "4" and "5" clear the push alias and the saved user and post
                // LOGIN_OUT. They then close the current activity before opening the login screen.
                if(TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)){//退出登录并回到登录界面
                    //极光推送
                    JPushInterface.setAlias(getContext(), 1, "");
                    //清除用户信息
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    getActivity().finish();
                    //启动登录界面
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        }, MessageBean.class);
    }

    /**
     * Stores the category code used by every later request and click.
     */
    public void setType(String type){
        this.isType=type;
    }

}
