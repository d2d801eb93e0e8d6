/*
 * A form screen where the user enters a name, phone, email and a self-introduction, then submits
 * them through NetUtils.messageGo. setViews registers for EventBus events and attaches a watcher
 * that keeps the remaining-character label in step with the introduction text. initData shows the
 * current user's image in the header. The back button closes the screen, and both submit areas
 * hide the keyboard and call go. go validates the fields in order and stops at the first empty
 * one. A successful submit closes the screen, and failure codes 2, 4 and 5 log the user out and
 * open the login screen.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:自我推荐
 */

public class GoActivity extends BaseActivity {

    /**
     * These fields are filled by the generated injector when ButterKnife.inject runs in onCreate;
     * before that they are null.
     */
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.mMineHeadImg)
    SimpleDraweeView mMineHeadImg;
    @InjectView(R.id.suggestEt)
    EditText suggestEt;
    @InjectView(R.id.num)
    TextView num;
    @InjectView(R.id.updata)
    RelativeLayout updata;
    @InjectView(R.id.updata1)
    RelativeLayout updata1;
    @InjectView(R.id.name)
    EditText name;
    @InjectView(R.id.phone)
    EditText phone;
    @InjectView(R.id.emila)
    EditText emila;

    /**
     * Layout resource whose ids must include every id bound by the injector.
     */
    @Override
    public int getRootViewId() {
        return R.layout.activity_go;
    }

    @Override
    public void setViews() {
        // Paired with the unregister in onDestroy; EventBus refuses to register an object with no
        // @Subscribe method, which onDataSynEvent provides.
        EventBus.getDefault().register(this);
        // Keeps the soft keyboard closed when the screen opens even though the form starts with
        // text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        suggestEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts down from 300 as the text grows: after 12 characters the label reads
                // 剩余288字. Spaces count too, unlike the trimmed value sent by go.
                num.setText("剩余" + (300 - s.length()) + "字");
            }
        });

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
     * Received on the main thread at priority 100; the body is empty, so any EventBuss posted
     * while this screen is registered is accepted and ignored.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss buss) {


    }

    /**
     * Every branch hides the keyboard first, since the screen either closes or shows a toast next.
     */
    @OnClick({R.id.back_img, R.id.updata, R.id.updata1})
    public void onViewClicked(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.back_img:
                // Uses the decor view's token so the keyboard closes whichever field has focus.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                finish();
                break;
            case R.id.updata:
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                go();
                break;
            // updata1 behaves exactly like updata; both submit the form.
            case R.id.updata1:
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                go();
                break;
        }
    }

    @Override
    public void initData() {
        // The header image comes from the stored user's getGoImage value, read once when data is
        // initialised.
        mMineHeadImg.setImageURI(MyApplication.getInstance().user.getGoImage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated injector, assigning every @InjectView field and the onViewClicked
        // click bindings.
        ButterKnife.inject(this);
    }

    /**
     * Reads all four fields trimmed, so input of only spaces counts as empty.
     */
    private void go() {
        String nameStr = name.getText().toString().trim();
        String phoneStr = phone.getText().toString().trim();
        String emilaStr = emila.getText().toString().trim();
        String suggestEtStr = suggestEt.getText().toString().trim();

        // Checks run name, phone, email, introduction; only the first empty field gets a toast and
        // nothing is sent.
        if (TextUtils.isEmpty(nameStr)) {
            ToastUtil.showToast(getApplicationContext(), "请输入您的姓名");
            return;
        }
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtil.showToast(getApplicationContext(), "请输入您的手机号名");
            return;
        }
        if (TextUtils.isEmpty(emilaStr)) {
            ToastUtil.showToast(getApplicationContext(), "请输入您的邮箱");
            return;
        }
        if (TextUtils.isEmpty(suggestEtStr)) {
            ToastUtil.showToast(getApplicationContext(), "请输入自我介绍");
            return;
        }


        // The introduction goes first, then name, phone and email, followed by the current time
        // from DateUtil; the reply is parsed as a plain String.
        NetUtils.getInstance().messageGo(suggestEtStr, nameStr, phoneStr, emilaStr, DateUtil.getCurrentTime(), new
                NetCallBack() {
                    @Override
                    public void onSuccess(String code, String info, ResultModel result) {
                        // On success the user sees a confirmation toast and the form closes.
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        finish();
                    }

                    @Override
                    public void onFail(String code, String errMsg, String msg) {
                        // The server's message is shown whenever it is non-empty, before the code
                        // is checked.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(getApplicationContext(), msg);
                        }
                        // Codes 2, 4 and 5 end the session: the push alias is cleared, the saved
                        // user is set to null, LOGIN_OUT is broadcast so other subscribers react,
                        // and this screen closes and opens login.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
