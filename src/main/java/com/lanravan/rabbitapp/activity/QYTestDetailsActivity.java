/*
 * Shows one test order's details: a header (image, name, counts) from one request, and lists of
 * bonus codes and of people from a second. View setup registers the activity with EventBus and
 * builds both list adapters, and initData reads the TestOverBean extra that both requests and the
 * result screen depend on. Tapping an unshared code opens a share popup; when sharing ends,
 * sendCodeState reports that code's bonus id to the server and reloads the data. currentBean is
 * the state shared between the code tap and the later share callback. The network failure codes
 * "2", "4" and "5" are handled identically in all three callbacks: the session is cleared and the
 * login screen opened.
 */
package com.lanravan.rabbitapp.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.adapter.CodeAdapter;
import com.lanravan.rabbitapp.adapter.PeopleAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.MessageBean;
import com.lanravan.rabbitapp.bean.QYTestDatialBean;
import com.lanravan.rabbitapp.bean.TestDatialBean;
import com.lanravan.rabbitapp.bean.TestOverBean;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.views.BottomPopupOption;

import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QYTestDetailsActivity extends BaseActivity {


    /**
     * Comes from the "TestOverBean" intent extra in initData. It supplies the test id and order id
     * for both requests and the test id passed on to TestResultActivity, so it must be set before
     * loadDatas runs or a person is tapped.
     */
    private TestOverBean testOverBean;
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.re)
    RelativeLayout re;
    @InjectView(R.id.head_image)
    SimpleDraweeView headImage;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.other)
    TextView other;
    @InjectView(R.id.numRecycler)
    RecyclerView numRecycler;
    @InjectView(R.id.peopleRecycler)
    RecyclerView peopleRecycler;
    @InjectView(R.id.numLl)
    LinearLayout numLl;
    @InjectView(R.id.peopleLl)
    LinearLayout peopleLl;
    @InjectView(R.id.ll)
    LinearLayout ll;

    @Override
    public int getRootViewId() {
        return R.layout.activity_test_qy_detail;
    }

    @Override
    public void setViews() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initCodeRecyclerView();
        initPeopleRecyclerView();


    }

    private CodeAdapter codeAdapter;

    private void initCodeRecyclerView() {
        // The adapter starts with no data; items arrive later through appendAll in loadDatas.
        codeAdapter = new CodeAdapter(this,null);
        numRecycler.setAdapter(codeAdapter);
        // A span count of 1 with vertical orientation makes a single-column list; the
        // setOrientation call repeats the orientation already given to the constructor.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        manager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        numRecycler.setLayoutManager(manager);
        codeAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List datas, int postion) {
                // currentBean is assigned before the status check, so it always holds the last
                // tapped code. For example, tapping a code whose status is "1" stores it but opens
                // no popup; sendCodeState later reads whatever is stored here.
                currentBean = (QYTestDatialBean.CodeBean) datas.get(postion);
                if (currentBean != null) {
                    // TextUtils.equals returns false for a null status, so such a code is treated
                    // as not shareable.
                    if(TextUtils.equals("0",currentBean.getIsStatus())){//只有未分享的码才能分享
                        shareCode(currentBean);
                    }
                }
            }
        });
    }

    //分享的码
    private QYTestDatialBean.CodeBean currentBean;

    private PeopleAdapter peopleAdapter;

    private void initPeopleRecyclerView() {
        peopleAdapter = new PeopleAdapter(this,null);
        peopleRecycler.setAdapter(peopleAdapter);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        manager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        peopleRecycler.setLayoutManager(manager);
        peopleAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List datas, int postion) {
                // The cast assumes the adapter's data holds UserBean items, which is what
                // loadDatas appends.
                QYTestDatialBean.UserBean userBean = (QYTestDatialBean.UserBean) datas.get(postion);
                if (TextUtils.equals("1", userBean.getIsSend())) {//测完了  去看评测结果把参数传给下一页
                    Intent intent = new Intent(getApplicationContext(), TestResultActivity.class);
                    // TestResultActivity receives the order's test id, the user's id, the user's
                    // bonus code as "uncode", and "isValue" fixed to "0". Tapping a user whose
                    // isSend is anything other than "1" does nothing.
                    intent.putExtra("testId", testOverBean.getTestId());
                    intent.putExtra("userID", userBean.getUsersId());
                    intent.putExtra("uncode", userBean.getBonusSn());
                    intent.putExtra("isValue","0");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status and navigation bars transparent with light status-bar text, and
        // disables the library's keyboard handling.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false, 0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.transparent)
                .init();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {

    }

    private void loadDatas() {
        // The two requests are independent and may complete in either order; each callback only
        // updates its own views. Each request also sends the current time from DateUtil.
        NetUtils.getInstance().getTestDetial(testOverBean.getTestId(), DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String s, String s1, ResultModel resultModel) {
                TestDatialBean bean = (TestDatialBean) resultModel.getModel();
                if (bean != null) {
                    headImage.setImageURI(bean.getTestThumb());
                    title.setText(bean.getTestName());
                    // With hits 120, testNumber 30 and reportNum 8 the text reads "120人测过 |
                    // 30道精选题目 | 测试报告8页".
                    other.setText(bean.getHits() + "人测过 | " + bean.getTestNumber() + "道精选题目 | 测试报告" + bean.getReportNum() + "页");
                }
            }

            @Override
            public void onFail(String s, String s1, String s2) {
                // s is used as a status code and s2 as the message; an empty message shows no
                // toast.
                if (!TextUtils.isEmpty(s2)) {
                    ToastUtil.showToast(getApplicationContext(), s2);
                }
                // These codes end the session: the push alias is reset, the stored user is
                // cleared, LOGIN_OUT is posted to other subscribers, and this screen is replaced
                // by LoginActivity. The "404" branch does nothing.
                if (TextUtils.equals("2", s) || TextUtils.equals("4", s) || TextUtils.equals("5", s)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", s)) {

                }

            }
        }, TestDatialBean.class);

        // This request is keyed by both the order id and the test id, while the header request
        // above uses only the test id.
        NetUtils.getInstance().getQYTestDetial(testOverBean.getOrderId(),testOverBean.getTestId(), DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String s, String s1, ResultModel resultModel) {
                QYTestDatialBean bean = (QYTestDatialBean) resultModel.getModel();
                if(bean!=null){
                    List<QYTestDatialBean.CodeBean> codelist = bean.getCode();
                    List<QYTestDatialBean.UserBean> userlist = bean.getUser();
                    // A null or empty code list leaves the code adapter and numLl unchanged,
                    // whereas the user list below hides its section in the same case.
                    if(codelist!=null&&codelist.size()>0){
                        codeAdapter.appendAll(codelist);
                    }
                    // peopleLl is shown only when at least one user is returned; for example, an
                    // empty list sets it to GONE.
                    if(userlist!=null&&userlist.size()>0){
                        peopleLl.setVisibility(View.VISIBLE);
                        peopleAdapter.appendAll(userlist);
                    }else{
                        peopleLl.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onFail(String s, String s1, String s2) {
                if (!TextUtils.isEmpty(s2)) {
                    ToastUtil.showToast(getApplicationContext(), s2);
                }
                if (TextUtils.equals("2", s) || TextUtils.equals("4", s) || TextUtils.equals("5", s)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", s)) {

                }
            }
        },QYTestDatialBean.class);

    }


    @Override
    public void initData() {
        // The key must match the one used by the screen that starts this activity; a missing extra
        // leaves testOverBean null before loadDatas dereferences it.
        testOverBean = (TestOverBean) getIntent().getSerializableExtra("TestOverBean");
        //网络请求
        loadDatas();
    }

    /**
     * Only back_img is wired to this method, and it just closes the screen.
     */
    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @InjectView fields stay null until this runs, and the list setup and network
        // callbacks all dereference them.
        ButterKnife.inject(this);
    }

    /**
     * A share result or a share error both call sendCodeState, so the server is told either way; a
     * cancel only shows a toast and leaves the code's status alone.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            sendCodeState();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getApplicationContext(), "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
            sendCodeState();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "分享取消", Toast.LENGTH_LONG).show();
        }
    };

    private void shareCode(final QYTestDatialBean.CodeBean bean) {

        // Popup positions 0 to 3 each share the code's bonus serial as plain text to a different
        // platform, and position 4 only closes the popup. The dismiss after the switch closes the
        // popup on every tap.
        final BottomPopupOption popupWindow = new BottomPopupOption(QYTestDetailsActivity.this);
        popupWindow.showPopupWindow();
        popupWindow.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {

                switch (position) {
                    case 0:
                        new ShareAction(QYTestDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).withText(bean.getBonusSn()).share();
                        break;
                    case 1:
                        new ShareAction(QYTestDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).withText(bean.getBonusSn()).share();

                        break;
                    case 2:
                        // requestPermissions returns at once, and the share below starts in the
                        // same call without waiting for the user's answer; request code 123 is not
                        // checked anywhere in this class.
                        if (Build.VERSION.SDK_INT >= 23) {
                            String[] mPermissionList = new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE};
                            ActivityCompat.requestPermissions(QYTestDetailsActivity.this, mPermissionList, 123);
                        }
                        new ShareAction(QYTestDetailsActivity.this).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).withText(bean.getBonusSn()).share();
                        break;
                    case 3:
                        new ShareAction(QYTestDetailsActivity.this).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).withText(bean.getBonusSn()).share();
                        break;
                    case 4:
                        popupWindow.dismiss();
                        break;
                }
                popupWindow.dismiss();
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK, which needs it to return results from
        // screens it opened back to shareListener.
        UMShareAPI.get(getApplicationContext()).onActivityResult(requestCode, resultCode, data);
    }

    //反馈分享结果
    private void sendCodeState() {
        // Nothing is sent if no code has been tapped yet.
        if (currentBean != null) {
            // The server is told this bonus id was shared; on success loadDatas runs again to
            // refresh both sections. The response is parsed as MessageBean but never read.
            NetUtils.getInstance().actSaveBonusStatus(currentBean.getBonusId(), DateUtil.getCurrentTime(), new NetCallBack() {
                @Override
                public void onSuccess(String s, String s1, ResultModel resultModel) {
                    //刷新数据
                    loadDatas();
                }

                @Override
                public void onFail(String s, String s1, String s2) {
                    if (!TextUtils.isEmpty(s2)) {
                        ToastUtil.showToast(getApplicationContext(), s2);
                    }

                    // Same session-ending handling as in loadDatas; a change to these codes has to
                    // be made in all three callbacks.
                    if (TextUtils.equals("2", s) || TextUtils.equals("4", s) || TextUtils.equals("5", s)) {
                        JPushInterface.setAlias(getApplicationContext(), 1, "");
                        MyApplication.getInstance().saveUser(null);
                        EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                        finish();
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    } else if (TextUtils.equals("404", s)) {

                    }
                }
            }, MessageBean.class);
        }
    }
}
