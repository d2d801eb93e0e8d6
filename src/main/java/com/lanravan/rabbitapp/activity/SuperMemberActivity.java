/*
 * Shows the membership screen: the signed-in user's avatar, name and expiry, a three-column grid
 * of plans loaded from the server, and a benefits image that can be expanded. setViews builds the
 * grid and its adapter, and initData, which onResume calls again, fills the user header and
 * requests the plan list. A successful response stores the plans in lists, preselects the first
 * one and appends them to the adapter. Tapping a plan moves the selected flag, and the pay button
 * opens SureOrderActivity with each selected plan. Failure codes 2, 4 and 5 log the user out and
 * open LoginActivity.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.adapter.MoneyAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.BaseWebActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.SuperBean;
import com.lanravan.rabbitapp.bean.User;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;

import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;

public class SuperMemberActivity extends BaseActivity {
    /**
     * True while the benefits image is expanded; it starts false and each showText click flips it.
     */
    private boolean isShow=false;
    /**
     * Plans from the last successful response; null until one arrives, and the pay button reads
     * it.
     */
    private List<SuperBean.ListsBean> lists;
    private MoneyAdapter moneyAdapter;
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.mMineHeadImg)
    SimpleDraweeView mMineHeadImg;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.recyclerview1)
    SimpleDraweeView recyclerview1;
    @InjectView(R.id.showText)
    TextView showText;
    @InjectView(R.id.xfText)
    TextView xfText;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.superImage)
    ImageView superImage;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.goToPay)
    TextView goToPay;
    @InjectView(R.id.xzText)
    TextView xzText;

    @Override
    public int getRootViewId() {
        return R.layout.super_activity;
    }

    @Override
    public void setViews() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false, 0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.transparent)
                .init();
        initXRecyclerView();
    }
    /**
     * The adapter starts with null data, and rows only appear once getUsersGoodsLists appends the
     * server's plans.
     */
    private void initXRecyclerView() {
        moneyAdapter = new MoneyAdapter(this, null);
        // Three columns with a vertical scroll.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(moneyAdapter);
        moneyAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                // Raw list from the adapter, assumed to hold SuperBean.ListsBean items, otherwise
                // get throws a ClassCastException.
                List<SuperBean.ListsBean> list = data;
                // Clearing every flag before setting the tapped one leaves exactly one selected
                // item. For example, tapping position 2 of three plans leaves only item 2 marked,
                // and notifyDataSetChanged then redraws all rows.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                list.get(position).setSelect(true);
                moneyAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        // Header text is filled only for a logged-in user, but the VIP branch below runs either
        // way.
        User user = MyApplication.getInstance().user;
        if (MyApplication.getInstance().isLogin()) {
            mMineHeadImg.setImageURI(user.getFaces());
            name.setText(user.getUname());
            time.setText(user.getVipTime()+"  到期，购买后有效期将顺延");
        }
        // A value of "1" shows the badge, the expiry line and the renew label. Any other value,
        // null included since TextUtils.equals accepts null, hides both views and shows the open
        // label.
        if(TextUtils.equals("1",user.getIsVip())){
            superImage.setVisibility(View.VISIBLE);
            goToPay.setText("立即续费");
            time.setVisibility(View.VISIBLE);
        }else{
            time.setVisibility(View.GONE);
            superImage.setVisibility(View.GONE);
            goToPay.setText("立即开通");
        }
        // Each call re-requests the plan list, and every success appends its plans to the adapter.
        getUsersGoodsLists();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running initData on every resume refreshes the header after the user returns from
        // another screen.
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks the views up in this activity, so every required id must already be
        // present or the injector throws.
        ButterKnife.inject(this);
    }
    @OnClick({R.id.back_img, R.id.xfText, R.id.showText, R.id.shareImage, R.id.goToPay, R.id.ruleText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;

            case R.id.xfText:
                startActivity(new Intent(getApplicationContext(),XFListActivity.class));
                break;
            case R.id.showText:
                // The first tap shows the image, labels the text "收起" and places the member_shang
                // icon under it. The next tap restores the other label, hides the image and
                // switches to the member_xia icon.
                isShow=!isShow;
                if (isShow){
                    showText.setText("收起");
                    recyclerview1.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.mipmap.member_shang);
                    // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                    // minimum size first, or it would not show.
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    showText.setCompoundDrawables(null,null,null,drawable);
                }else{
                    showText.setText("查看会员权益");
                    recyclerview1.setVisibility(View.GONE);
                    Drawable drawable = getResources().getDrawable(R.mipmap.member_xia);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    showText.setCompoundDrawables(null,null,null,drawable);
                }
                break;
            case R.id.goToPay:
                // Starts SureOrderActivity once for every plan whose flag is set. With lists null
                // or empty, or no plan selected, the tap does nothing.
                if (lists!=null&&lists.size()>0){
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).isSelect()){
                            SuperBean.ListsBean listsBean = lists.get(i);
                            Intent intent = new Intent(getApplicationContext(), SureOrderActivity.class);
                            // The plan goes in as a Serializable extra, which SureOrderActivity
                            // reads back with getSerializableExtra.
                            intent.putExtra("listsBean",listsBean);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.shareImage:
                startActivity(new Intent(getApplicationContext(),ShareFriendActivity.class));
                break;
            case R.id.ruleText:
                Intent intent = new Intent(this, BaseWebActivity.class);
                // The page URL carries a param and a sign, each computed by NetUtils from the
                // current time and the fixed argument "15".
                String SERCRETRULE= "https://api.app.example/api/tool/h5?param="+NetUtils.getInstance().MapToJsonH5(DateUtil.getCurrentTime(),"15")+"&sign="+NetUtils.getInstance().MapToJsonSignH5(DateUtil.getCurrentTime(),"15");
                intent.putExtra("url", SERCRETRULE);
                intent.putExtra("title","用户协议及隐私政策");
                Log.e("用户协议及隐私政策",SERCRETRULE);
                startActivity(intent);
                break;
        }
    }
    /**
     * Results arrive through NetCallBack, with the response parsed into SuperBean because of the
     * class passed last.
     */
    private void getUsersGoodsLists(){
        NetUtils.getInstance().getUsersGoodsLists(DateUtil.getCurrentTime(),new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                SuperBean bean = (SuperBean) model.getModel();
                // A null model leaves the screen as it was; otherwise the ads section supplies the
                // benefits image and description.
                if (bean!=null){
                    SuperBean.AdsBean ads = bean.getAds();
                    recyclerview1.setImageURI(ads.getSimg());
                    xzText.setText(ads.getDescs());
                    lists = bean.getLists();
                    if (lists!=null&&lists.size()>0){
                        // Preselecting the first plan lets the pay button work before the user
                        // taps any plan.
                        lists.get(0).setSelect(true);
                        moneyAdapter.appendAll(lists);
                    }

                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // Any server message is shown, whatever the code.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // For these codes the push alias is reset with sequence 1, the saved user is
                // cleared and LOGIN_OUT is broadcast. Then this screen closes and the login screen
                // opens. Other codes only get the toast.
                if (TextUtils.equals("2",code)||TextUtils.equals("4",code)||TextUtils.equals("5",code)){
                    // 登录失效，退出登录并跳转登录页
                    JPushInterface.setAlias(getApplicationContext(), 1, ""); //极光
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }else if (TextUtils.equals("404",code)){
                }
            }
        },SuperBean.class);
    }
}
