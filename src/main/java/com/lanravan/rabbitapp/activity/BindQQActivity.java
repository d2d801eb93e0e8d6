/*
 * Binds a phone number to a QQ sign-in. initData reads openid, access_token and unionid from the
 * launching intent. The code button asks the server for a verification code and starts a 60-second
 * countdown. The login button sends the phone number, the code and the QQ tokens through
 * QQRegister. If the returned user has an empty user name, the user is saved and a chain of popups
 * follows: fetch a title, show a name-and-gender popup that can fetch a random name and checks and
 * saves the chosen one, then show an invitation-code popup whose dismissal runs QQLogin to open
 * MainActivity. Otherwise the user goes straight to MainActivity. In most server-failure handlers,
 * codes "2", "4" and "5" clear the push alias and the saved user, post LOGIN_OUT and return to
 * LoginActivity.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.bean.NameBean;
import com.lanravan.rabbitapp.bean.TitleBean;
import com.lanravan.rabbitapp.bean.User;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.RegexValidateUtil;
import com.lanravan.rabbitapp.utils.SpUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;

public class BindQQActivity extends BaseActivity {


    @InjectView(R.id.back_img)
    ImageView backImg;
    @InjectView(R.id.back_tv)
    TextView backTv;
    @InjectView(R.id.ly_back)
    LinearLayout lyBack;
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.next_tv)
    TextView nextTv;
    @InjectView(R.id.next_back_tv)
    TextView nextBackTv;
    @InjectView(R.id.next_img)
    ImageView nextImg;
    @InjectView(R.id.searh_next_img)
    ImageView searhNextImg;
    @InjectView(R.id.view)
    View view;
    @InjectView(R.id.head_view_re)
    RelativeLayout headViewRe;
    @InjectView(R.id.head_view)
    LinearLayout headView;
    @InjectView(R.id.usename)
    EditText usename;
    @InjectView(R.id.password)
    EditText password;
    @InjectView(R.id.getcode_text)
    TextView getcodeText;
    @InjectView(R.id.re_login)
    RelativeLayout reLogin;
    @InjectView(R.id.loginLl)
    LinearLayout loginLl;

    public final static int READ_PHONE_STATE = 10002;
    /**
     * Set in initData from the intent extras. The login button does nothing while this field or
     * access_token is null.
     */
    private String openid;
    private String access_token;
    /**
     * Replaced by a new countdown after each successful code request.
     */
    private CountDownTimer mTimer;
    /**
     * Read from the intent, but none of the requests shown here send it.
     */
    private String unionid;

    @Override
    public int getRootViewId() {
        return R.layout.activity_bind_qq;
    }

    @Override
    public void setViews() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true, 0.2f)          //状态栏字体是深色，不写默认为亮色
                .keyboardEnable(false)
                .fitsSystemWindows(true)                 //解决状态栏和布局重叠问题
                .navigationBarColor(R.color.colorPrimary)
                //导航栏颜色，不写默认黑色
                .init();
    }

    @Override
    public void initData() {
        openid = getIntent().getStringExtra("openid");
        access_token = getIntent().getStringExtra("access_token");
        unionid = getIntent().getStringExtra("unionid");
    }

    @OnClick({R.id.getcode_text, R.id.re_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getcode_text:
                // The phone number is trimmed before validation, so surrounding spaces do not make
                // a valid number fail the check.
                String phone = usename.getText().toString().trim();
                if (!RegexValidateUtil.checkCellphone(phone)) {
                    Toast.makeText(getApplicationContext(), "请先输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    getCode(phone);
                }
                break;
            case R.id.re_login:
                // Checks run in order: phone format first, then a non-empty code. Only the first
                // failing check shows a toast.
                if (openid != null && access_token != null) {
                    if (!RegexValidateUtil.checkCellphone(usename.getText().toString().trim())) {
                        Toast.makeText(getApplicationContext(), "请填写正确的手机号", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(password.getText().toString().trim())) {
                        Toast.makeText(getApplicationContext(), "请填写手机验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        bindPhone();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends access_token, openid, the phone number, the literal "1", the entered code and the
     * current time, and parses the reply as a User.
     */
    private void bindPhone() {
        NetUtils.getInstance().QQRegister(access_token, openid, usename.getText().toString().trim(), "1",
                password.getText().toString().trim(), DateUtil.getCurrentTime(), new NetCallBack() {
                    @Override
                    public void onSuccess(String result, String msg, ResultModel model) {
                        User user = (User) model.getModel();
                        // An empty user name marks an account without a profile. It is saved so
                        // the session exists, and then the title fetch starts the profile popups
                        // instead of going to MainActivity.
                        if (TextUtils.isEmpty(user.getUserName())) {
                            MyApplication.getInstance().saveUser(user);
                            getPoTitle();
                        } else {
                            ToastUtil.showToast(getApplicationContext(), "登录成功");
                            MyApplication.getInstance().saveUser(user);
                            // Sets the push alias to the user's uuid so that pushes reach this
                            // account. The login event is posted before finish() so other screens
                            // can react.
                            JPushInterface.setAlias(getApplicationContext(), 1, user.getUuid());
                            Log.e("LoginActivity", "onSuccess！");
                            startActivity(new Intent(BindQQActivity.this, MainActivity.class));
                            EventBus.getDefault().post(new EventBuss(EventBuss.WXLOGINSUCCESS));
                            finish();
                        }

                    }

                    @Override
                    public void onFail(String result, String info, String msg) {
                        // Failures with an empty message give no feedback at all.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(getApplicationContext(), msg);
                        }
                    }
                }, User.class);
    }

    /**
     * Requests a verification code for the phone number. Only a successful reply starts the
     * countdown.
     */
    private void getCode(String phone) {
        NetUtils.getInstance().getCode(phone, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                startTimmer();
            }

            @Override
            public void onFail(String result, String info, String msg) {
                // Makes the button clickable again after a failed request, in case a countdown had
                // disabled it.
                getcodeText.setClickable(true);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, String.class);
    }

    private void startTimmer() {
        // Counts down 60000 ms in 1000 ms steps. The label shows whole seconds through integer
        // division, so 42700 ms remaining shows "42s".
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the button disabled on every tick, so no new code can be requested until
                // onFinish runs.
                getcodeText.setClickable(false);
                getcodeText.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Puts back the clickable state and the original label when the countdown ends.
                getcodeText.setClickable(true);
                getcodeText.setText("获取验证码");
            }
        };
        mTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields through BindQQActivity$$ViewInjector. Any code that runs
        // before this line sees them as null.
        ButterKnife.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause to come in pairs, which is why both
        // lifecycle methods call it.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Gender picked in the name popup, male by default. saveName sends it as "男" or "女".
     */
    private boolean isMan = true;

    /**
     * Popup where a new account picks a name and gender. The screen behind is dimmed to 0.25 while
     * it is shown and restored to full opacity on dismiss. The popup closes from saveName after
     * the server accepts the name, or through the back key, which a focusable popup handles.
     */
    private void showPop(TitleBean bean) {
        View layout = View.inflate(getApplicationContext(), R.layout.edit_sex_name, null);
        TextView title = layout.findViewById(R.id.title);
        TextView content = layout.findViewById(R.id.content);
        TextView man = layout.findViewById(R.id.man);
        TextView women = layout.findViewById(R.id.women);
        TextView tsText = layout.findViewById(R.id.tsText);
        EditText name = layout.findViewById(R.id.name);
        RelativeLayout goRe = layout.findViewById(R.id.goRe);
        ImageView imageName = layout.findViewById(R.id.imageName);

        title.setText(bean.getTitle());
        content.setText(bean.getDescs());

        final PopupWindow popWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.Animation_Center);
        // With a background drawable set, the focusable popup can be dismissed by the back key and
        // by touches outside it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setFocusable(true);
        popWindow.showAtLocation(loginLl, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.25f);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        // Fills the name field with a name fetched from the server.
        imageName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getName(name);
            }
        });
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMan = true;
                // Shows the selected icon on the man option and the unselected icon on the woman
                // option. setBounds is required, because setCompoundDrawables draws nothing for a
                // drawable with empty bounds.
                Drawable dra = getResources().getDrawable(R.mipmap.man);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                man.setCompoundDrawables(null, dra, null, null);

                Drawable dra1 = getResources().getDrawable(R.mipmap.women_select);
                dra1.setBounds(0, 0, dra1.getMinimumWidth(), dra1.getMinimumHeight());
                women.setCompoundDrawables(null, dra1, null, null);
            }
        });

        women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMan = false;
                Drawable dra = getResources().getDrawable(R.mipmap.man_noselect);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                man.setCompoundDrawables(null, dra, null, null);

                Drawable dra1 = getResources().getDrawable(R.mipmap.women);
                dra1.setBounds(0, 0, dra1.getMinimumWidth(), dra1.getMinimumHeight());
                women.setCompoundDrawables(null, dra1, null, null);
            }
        });

        // Refuses an empty trimmed name locally. Otherwise the server first checks the name, and
        // on success checkName saves it.
        goRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), "您还未编辑名称");
                } else {
                    checkName(tsText, popWindow, name);
                }

            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changing alpha on the activity window's attributes dims the whole screen behind the
        // popup. Both popups pass 0.25 while shown and 1 on dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void getPoTitle() {
        // Fetches the title and description shown in the name popup. A null model shows no popup,
        // and the flow stops there.
        NetUtils.getInstance().getTitle(DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                TitleBean bean = (TitleBean) model.getModel();
                if (bean != null) {
                    showPop(bean);
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // These three codes end the session: the push alias is cleared, the saved user is
                // removed, LOGIN_OUT is posted and the login screen opens. The same block is
                // repeated in getName, checkName, actUncodeUser and saveName.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, TitleBean.class);
    }

    private void getName(EditText name) {
        // Asks the server for a name and writes it into the popup's field.
        NetUtils.getInstance().getName(DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                NameBean bean = (NameBean) model.getModel();
                if (bean != null) {
                    name.setText(bean.getUniqueUname());
                    // Moves the cursor to the end of the inserted name, so the user can keep
                    // typing after it.
                    name.setSelection(bean.getUniqueUname().length());
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, NameBean.class);
    }

    private void checkName(TextView tsText, PopupWindow popWindow, EditText name) {
        // Sends the trimmed name to the server for checking. On success the hint text is cleared
        // and the name, read again from the field, is saved.
        NetUtils.getInstance().checkUname(name.getText().toString().trim(), DateUtil
                .getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                tsText.setText("");
                saveName(popWindow, name.getText().toString().trim());
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    // The server's message is shown both in the popup's hint line and as a toast.
                    tsText.setText(msg);
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, NameBean.class);
    }

    private void actUncodeUser(TextView wrongText, PopupWindow popWindow, EditText name) {
        // Sends the invitation code entered in the second popup.
        NetUtils.getInstance().actUncodeUser(name.getText().toString().trim(), DateUtil.getCurrentTime(),
                new NetCallBack() {
                    @Override
                    public void onSuccess(String result, String msg, ResultModel model) {
                        wrongText.setVisibility(View.INVISIBLE);
                        // Dismissing the popup runs its dismiss listener, which restores the
                        // window alpha and calls QQLogin.
                        popWindow.dismiss();
                    }

                    @Override
                    public void onFail(String code, String info, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            // The error line is only shown when the server sent a message. On
                            // success it is hidden again.
                            wrongText.setVisibility(View.VISIBLE);
                            ToastUtil.showToast(getApplicationContext(), msg);
                        }
                        if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                            JPushInterface.setAlias(getApplicationContext(), 1, "");
                            MyApplication.getInstance().saveUser(null);
                            EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                            finish();
                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        }
                    }
                }, NameBean.class
        );
    }

    private void saveName(PopupWindow popWindow, String trim) {
        // Saves the chosen name and the gender taken from isMan, with empty strings for the other
        // profile values.
        NetUtils.getInstance().saveMyData("", DateUtil.getCurrentTime(), trim,
                isMan ? "男" : "女", "", "", new NetCallBack() {
                    @Override
                    public void onSuccess(String result, String msg, ResultModel model) {
                        // The name popup is dismissed before showHYPop runs. Its dismiss listener
                        // resets alpha to 1 synchronously, and showHYPop then dims to 0.25 again.
                        // In the other order the second popup would end up undimmed.
                        popWindow.dismiss();
                        // Stores a "NewUser" flag of true in SharedPreferences before the
                        // invitation popup opens.
                        SpUtil.saveBooleanToSP(getApplication(), "NewUser", true);
                        showHYPop();
                    }

                    @Override
                    public void onFail(String code, String info, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(getApplicationContext(), msg);
                        }
                        if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                            JPushInterface.setAlias(getApplicationContext(), 1, "");
                            MyApplication.getInstance().saveUser(null);
                            EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                            finish();
                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        }
                    }
                }, NameBean.class);
    }

    private void showHYPop() {
        // Shows the invitation-code popup with the bound phone number displayed.
        View layout = View.inflate(getApplicationContext(), R.layout.huiyuan, null);

        TextView phone = layout.findViewById(R.id.phone);
        TextView wrongText = layout.findViewById(R.id.wrongText);
        EditText num = layout.findViewById(R.id.num);
        RelativeLayout sure = layout.findViewById(R.id.sure);
        ImageView close = layout.findViewById(R.id.close);

        phone.setText(usename.getText().toString().trim());

        final PopupWindow popWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.Animation_Center);
        // No background drawable is set here, unlike in showPop, and outside touches are disabled.
        // The popup closes through the close button or after a successful code.
        popWindow.setOutsideTouchable(false);
        popWindow.setFocusable(true);
        popWindow.showAtLocation(loginLl, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.25f);
        // Every dismissal, whether from the close button or from an accepted code, restores the
        // alpha and runs QQLogin. Skipping the code still finishes the login.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                QQLogin();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is checked only for emptiness, without trimming, before it is sent.
                if (TextUtils.isEmpty(num.getText().toString())) {
                    ToastUtil.showToast(getApplication(), "请输入邀请码");
                } else {
                    actUncodeUser(wrongText, popWindow, num);
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    private void QQLogin() {
        // Logs in with openid, access_token, the literal "1" and the current time, and parses the
        // reply as a User.
        NetUtils.getInstance().QQLogin(openid, access_token, "1", DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                User user = (User) model.getModel();
                Toast.makeText(getApplicationContext(), "登录成功!", Toast.LENGTH_SHORT).show();
                MyApplication.getInstance().saveUser(user);
                // Sets the push alias to the new user's uuid, posts the login event, then finishes
                // this screen before opening MainActivity.
                JPushInterface.setAlias(getApplicationContext(), 1, user.getUuid());
                EventBus.getDefault().post(new EventBuss(EventBuss.WXLOGINSUCCESS));
                finish();
                startActivity(new Intent(BindQQActivity.this, MainActivity.class));
            }

            @Override
            public void onFail(String result, String info, String msg) {
                // On failure only a toast is shown. The screen stays open with its popups already
                // dismissed.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, User.class);
    }

}
