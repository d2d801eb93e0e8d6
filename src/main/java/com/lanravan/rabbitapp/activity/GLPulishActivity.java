/*
 * Lets a logged-in user write and submit a post with a category, a title and a body. All bound
 * clicks land in onViewClicked. Depending on the view, it closes the screen, fetches the
 * explanation list or the category tree from NetUtils and shows it in a dimmed popup, validates
 * and sends the form through actSave, or opens a web page in BaseWebActivity. The category picked
 * in the sort popup is kept in catId and catName and written into the sort label, which the submit
 * check reads back. Every failure callback shows the server message and, for codes 2, 4 or 5, logs
 * the user out and opens LoginActivity.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.lanravan.rabbitapp.adapter.SortAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.BaseWebActivity;
import com.lanravan.rabbitapp.bean.JJBean;
import com.lanravan.rabbitapp.bean.ZLTreeBean;
import com.lanravan.rabbitapp.callback.OnItemClick;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;

import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GLPulishActivity extends BaseActivity {


    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.jjsmRe)
    RelativeLayout jjsmRe;
    @InjectView(R.id.sort)
    TextView sort;
    @InjectView(R.id.sortLL)
    LinearLayout sortLL;
    @InjectView(R.id.title)
    EditText title;
    @InjectView(R.id.num)
    TextView num;
    @InjectView(R.id.suggestEt)
    EditText suggestEt;
    @InjectView(R.id.publish)
    RelativeLayout publish;
    @InjectView(R.id.ll)
    LinearLayout ll;

    /**
     * Both stay null until an item is picked in showSortPop, and both are sent unchanged to
     * actSave.
     */
    private String catId;
    private String catName;
    @Override
    public int getRootViewId() {
        return R.layout.activity_gl_publish;
    }

    @Override
    public void setViews() {

        // Paired with the unregister in onDestroy. The empty onDataSynEvent gives this class the
        // @Subscribe method that EventBus requires before it accepts a registration.
        EventBus.getDefault().register(this);

        // Keeps the keyboard closed when the screen opens, even if an EditText takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        suggestEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Shows 2000 minus the current length; for example, 150 characters displays
                // 剩余1850字. This only updates the counter and does not limit the input.
                num.setText("剩余"+(2000-editable.length())+"字");

            }
        });


    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.colorPrimary)
                .fitsSystemWindows(true)
                .init();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBuss) {

    }

    @OnClick({R.id.back_img, R.id.jjsmRe, R.id.sortLL, R.id.publish,R.id.bqText})
    public void onViewClicked(View view) {

        // Fetched once for every branch, although only back_img and publish use it to close the
        // keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.back_img:
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                finish();
                break;
            case R.id.jjsmRe:
                getUpExplain();
                break;
            case R.id.sortLL:
                getSort();
                break;
            case R.id.publish:

                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                String sortStr = sort.getText().toString().trim();
                String titleStr = title.getText().toString().trim();
                String content = suggestEt.getText().toString().trim();

                // If the sort label still holds its prompt text after trimming, no category was
                // chosen. The checks run in order, so only the first missing item is reported.
                if (TextUtils.equals("点击选择分类",sortStr)) {
                    ToastUtil.showToast(getApplicationContext(),"请选择分类");
                } else if (TextUtils.isEmpty(titleStr)) {
                    ToastUtil.showToast(getApplicationContext(),"请输入标题");
                } else if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(getApplicationContext(),"请输入内容");
                } else {
                    // Sends the title, the category id and name, the body and the current time. On
                    // success it shows the server message s1 and closes the screen.
                    NetUtils.getInstance().actSave(titleStr,catId,catName,content, DateUtil.getCurrentTime(), new NetCallBack() {
                        @Override
                        public void onSuccess(String s, String s1, ResultModel resultModel) {
                            ToastUtil.showToast(getApplicationContext(),s1);
                            finish();
                        }

                        @Override
                        public void onFail(String code, String s1, String s2) {
                            if (!TextUtils.isEmpty(s2)) {
                                ToastUtil.showToast(getApplicationContext(), s2);
                            }
                            // These three codes end the session: the push alias is reset, the
                            // saved user is cleared, LOGIN_OUT is broadcast, and this screen is
                            // swapped for LoginActivity. The same block appears in all three
                            // failure callbacks, so a change must be made in each one.
                            if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                                JPushInterface.setAlias(getApplicationContext(), 1, "");
                                MyApplication.getInstance().saveUser(null);
                                EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                                finish();
                                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                            }
                        }
                    }, String.class);
                }

                break;
            case R.id.bqText:

                Intent intent = new Intent(this, BaseWebActivity.class);
                // The query takes a param and a sign, both built by NetUtils from the current time
                // and the value "17". The page is opened with its own title extra.
                final StringBuilder builder = new StringBuilder("https://api.toolsite.example/api/tool/h5");
                builder.append("?param=");
                builder.append(NetUtils.getInstance().MapToJsonH5(DateUtil.getCurrentTime(), "17"));
                builder.append("&sign=");
                builder.append(NetUtils.getInstance().MapToJsonSignH5(DateUtil.getCurrentTime(), "17"));
                String SERCRETRULE = builder.toString();
                intent.putExtra("url", SERCRETRULE);
                intent.putExtra("title", "用户协议及隐私政策");
                Log.e("用户协议及隐私政策", SERCRETRULE);
                startActivity(intent);

                break;
        }
    }

    /**
     * Requests the explanation list. The popup opens only when the server returns at least one
     * JJBean, so a null or empty list shows nothing.
     */
    private void getUpExplain() {

        NetUtils.getInstance().getUpExplain(DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String s, String s1, ResultModel resultModel) {

                // The cast relies on JJBean.class being the model type passed as the last argument
                // of the request.
                List<JJBean> list = (List<JJBean>) resultModel.getModelList();

                if (list != null && list.size() > 0) {
                    showPop(list);
                }

            }

            @Override
            public void onFail(String code, String s1, String s2) {
                if (!TextUtils.isEmpty(s2)) {
                    ToastUtil.showToast(getApplicationContext(), s2);
                }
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


    @Override
    public void initData() {


    }

    /**
     * Requests the category tree and opens the picker only for a non-empty list. Failures are
     * handled as in the other requests.
     */
    private void getSort() {

        NetUtils.getInstance().getTrees(DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String s, String s1, ResultModel resultModel) {

                List<ZLTreeBean> list = (List<ZLTreeBean>) resultModel.getModelList();

                if (list != null && list.size() > 0) {
                    showSortPop(list);
                }

            }

            @Override
            public void onFail(String code, String s1, String s2) {
                if (!TextUtils.isEmpty(s2)) {
                    ToastUtil.showToast(getApplicationContext(), s2);
                }
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, ZLTreeBean.class);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields stay null until inject has run here after super.onCreate.
        ButterKnife.inject(this);
    }

    /**
     * Shows a single-column category list anchored to the bottom of ll and dims the window to
     * 0.25. The window is set back to 1 on every kind of dismissal: an outside touch, the no
     * button, or a choice.
     */
    private void showSortPop(List<ZLTreeBean> list) {

        View view = View.inflate(getApplicationContext(), R.layout.publish_sort, null);
        final RecyclerView mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerView);
        final TextView no = (TextView) view.findViewById(R.id.no);
        // The adapter starts empty and gets the fetched list from appendAll once the layout
        // manager is set.
        final SortAdapter sortAdapter = new SortAdapter(this, null);
        mRecyclerview.setAdapter(sortAdapter);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(layoutManager);
        sortAdapter.appendAll(list);

        final PopupWindow popWindow = new PopupWindow(view, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.Animation_Bottom);
        //点击外部消失
        popWindow.setOutsideTouchable(true);
        //设置可以获取焦点
        popWindow.setFocusable(true);
        //设置背景
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        //在指定位置显示
        popWindow.showAtLocation(ll, Gravity.BOTTOM, 0, 0);

        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        backgroundAlpha(0.25f);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });

        sortAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int i, Object o, Object view) {

                // The first argument tells what o holds: 0 for a ChildBean, 1 for a top-level
                // ZLTreeBean. Other values do nothing, and a null bean leaves the popup open with
                // the earlier choice unchanged.
                switch (i) {
                    case 0:

                        ZLTreeBean.ChildBean bean = (ZLTreeBean.ChildBean)o;
                        if (bean != null) {
                            sort.setText(bean.getCatName());
                            catId = bean.getCatId();
                            catName = bean.getCatName();
                            popWindow.dismiss();
                        }

                        break;
                    case 1:

                        ZLTreeBean zlTreeBean = (ZLTreeBean) o;

                        if (zlTreeBean != null) {
                            sort.setText(zlTreeBean.getCatName());
                            catId = zlTreeBean.getCatId();
                            catName = zlTreeBean.getCatName();
                            popWindow.dismiss();
                        }

                        break;
                }

            }
        });
    }


    /**
     * Shows the explanation list in a centered popup that dims the window to 0.2. The yes button
     * or an outside touch closes it, and the dismiss listener restores full brightness.
     */
    private void showPop(List<JJBean> list) {

        //加载弹窗
        View view = View.inflate(getApplicationContext(), R.layout.gl_jjsm, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        TextView yes = (TextView) view.findViewById(R.id.yes);

        final PopupWindow popWindow = new PopupWindow(view, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.Animation_Center);
        //点击外部消失
        popWindow.setOutsideTouchable(true);
        //设置可以获取焦点
        popWindow.setFocusable(true);
        //设置背景
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        //在指定位置显示
        popWindow.showAtLocation(ll, Gravity.CENTER, 0, 0);

        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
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
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        MemerAdapter mAdapter = new MemerAdapter(this, null);
        recyclerView.setAdapter(mAdapter);

        mAdapter.appendAll(list);
    }

    //设置屏幕透明度
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer holds this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
