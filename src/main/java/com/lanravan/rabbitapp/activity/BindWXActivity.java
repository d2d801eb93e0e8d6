/*
 * Lets a user who arrives with WeChat credentials bind a phone number and finish logging in. The
 * openid, access_token and unionid extras read in initData feed the bind and login requests. The
 * code button requests an SMS code and starts a 60-second countdown, and the login button sends
 * phone, code and credentials to wechatRegister. A user whose reply carries a name goes straight
 * to MainActivity; one without a name goes through a chain of popups: title fetch, name and gender
 * entry, name check, profile save, then an invitation-code popup whose dismissal triggers wxLogin.
 * Every request is asynchronous, and each callback starts the next step.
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
import android.view.KeyEvent;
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

public class BindWXActivity extends BaseActivity {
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
    /**
     * Set only from intent extras in initData; openid and access_token must be non-null for the
     * login button to do anything, while unionid is sent exactly as it was read.
     */
    private String openid;
    private String access_token;
    private String unionid;
    /**
     * True only while the name and gender popup is open; onKeyDown reads it to decide how the back
     * key is handled.
     */
    private boolean showPop = false;
    /**
     * Gender chosen in the name popup, male by default; saveName turns it into the sex value sent
     * to the server.
     */
    private boolean isMan = true;
    public static final int READ_PHONE_STATE = 10002;

    @Override
    public int getRootViewId() {
        return R.layout.activity_bind_wx;
    }

    @Override
    public void setViews() {
      ImmersionBar.with(this)
              .statusBarColor(R.color.transparent)
              .statusBarDarkFont(true, 0.2f)
              .keyboardEnable(false)
              .fitsSystemWindows(true)
              .navigationBarColor(R.color.colorPrimary)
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
                // The phone is trimmed before validation, and that same trimmed value is what
                // getCode sends.
                String phone = usename.getText().toString().trim();
                if (RegexValidateUtil.checkCellphone(phone)) {
                    getCode(phone);
                } else {
                    Toast.makeText(getApplicationContext(), "请先输入正确的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            // If openid or access_token is null, this branch shows nothing and sends nothing;
            // otherwise the phone is validated first and the code field is checked for emptiness
            // second.
            case R.id.re_login:
                //要确保openid和access_token不为空
                if (null != openid && null != access_token) {
                    //微信登录
                    if (RegexValidateUtil.checkCellphone(usename.getText().toString().trim())) {
                        if (!TextUtils.isEmpty(password.getText().toString().trim())) {
                            bindPhone();
                        } else {
                            Toast.makeText(getApplicationContext(), "请填写手机验证码", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "请填写正确的手机号", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Sends access_token, openid, the trimmed phone, unionid, the trimmed SMS code and the current
     * time in one request, and parses the reply as a User.
     */
    private void bindPhone() {
        NetUtils.getInstance().wechatRegister(access_token, openid, usename.getText().toString().trim(), unionid, "1", password.getText().toString().trim(), DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                User user = (User) model.getModel();
                // An empty user name means the account has no profile yet: the user is saved, and
                // the title fetch starts the popup chain instead of opening MainActivity.
                if (TextUtils.isEmpty(user.getUserName())) {
                    MyApplication.getInstance().saveUser(user);
                    getPoTitle();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "登录成功");

                    MyApplication.getInstance().saveUser(user);
                    // Registers the user's uuid as the push alias; wxLogin does the same on the
                    // popup path.
                    JPushInterface.setAlias(getApplicationContext(), 1, user.getUuid());
                    Log.e("LoginActivity", "onSuccess！");
                    startActivity(new Intent(BindWXActivity.this, MainActivity.class));
                    // WXLOGINSUCCESS is posted so EventBus subscribers learn of the login before
                    // this screen finishes.
                    EventBus.getDefault().post(new EventBuss(EventBuss.WXLOGINSUCCESS));
                    finish();
                }
            }
            @Override
            public void onFail(String result, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, User.class);
    }

    /**
     * Requests an SMS code for an already validated phone; the countdown starts only when the
     * request succeeds.
     */
    private void getCode(String phone) {

        NetUtils.getInstance().getCode(phone, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                startTimmer();
            }

            @Override
            public void onFail(String result, String info, String msg) {
                // Makes the button clickable again after a failure so the user can request another
                // code.
                getcodeText.setClickable(true);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, String.class);
    }

    /**
     * Kept in a field so the running countdown has a reference; each successful getCode replaces
     * it with a new timer.
     */
    private CountDownTimer mTimer;

    private void startTimmer() {
        // Counts 60000 ms in 1000 ms steps; each tick shows whole seconds by integer division, so
        // 59987 ms left gives "59s".
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Clickability is switched off on every tick, so the button ignores taps until
                // onFinish.
                getcodeText.setClickable(false);
                getcodeText.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // At zero the button is enabled again and its label goes back to the get-code
                // text.
                getcodeText.setClickable(true);
                getcodeText.setText("获取验证码");
            }
        };
        mTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @InjectView field through the view injector; none of those fields may be
        // used before this line runs.
        ButterKnife.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume here and MobclickAgent.onPause below are called as a pair, so the
        // analytics session covers the time this screen is in front.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Builds the name and gender popup from R.layout.edit_sex_name and fills its title and
     * description from the TitleBean; the listeners below capture these local views and the single
     * popup instance.
     */
    private void showPop(TitleBean titleBean) {
        // Set before the popup opens and cleared by its dismiss listener, so onKeyDown treats the
        // popup as open for exactly that span.
        showPop = true;
        View view = View.inflate(getApplicationContext(), R.layout.edit_sex_name, null);
        TextView title = view.findViewById(R.id.title);
        TextView content = view.findViewById(R.id.content);
        TextView man = view.findViewById(R.id.man);
        TextView women = view.findViewById(R.id.women);
        TextView tsText = view.findViewById(R.id.tsText);
        EditText name = view.findViewById(R.id.name);
        RelativeLayout goRe = view.findViewById(R.id.goRe);
        ImageView imageName = view.findViewById(R.id.imageName);
        title.setText(titleBean.getTitle());
        content.setText(titleBean.getDescs());
        // Full width and content height; the popup is focusable so the name EditText can take
        // typed input.
        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.Animation_Center);
        // A background drawable is set so that the focusable popup can be dismissed by a touch
        // outside it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setFocusable(true);
        // loginLl only supplies the window to attach to; Gravity.CENTER with zero offsets centers
        // the popup on screen.
        popWindow.showAtLocation(loginLl, Gravity.CENTER, 0, 0);
        // Dims the activity window while the popup shows; the dismiss listener restores full
        // opacity.
        backgroundAlpha(0.25f);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
                showPop = false;
            }
        });
        //获取名字
        imageName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getName(name);
            }
        });
        //点击男生
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the choice and swaps the top drawables of both options; bounds must be
                // set first because setCompoundDrawables draws with each drawable's own bounds.
                isMan = true;
                Drawable dra = getResources().getDrawable(R.mipmap.man);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                man.setCompoundDrawables(null, dra, null, null);
                Drawable dra1 = getResources().getDrawable(R.mipmap.women_select);
                dra1.setBounds(0, 0, dra1.getMinimumWidth(), dra1.getMinimumHeight());
                women.setCompoundDrawables(null, dra1, null, null);

            }
        });
        //点击女生
        women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the man handler with the icons swapped the other way; with isMan false,
                // saveName sends the female value.
                isMan = false;
                Drawable dra = getResources().getDrawable(R.mipmap.man_noselect);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                man.setCompoundDrawables(null, dra, null, null);
                Drawable dra1 = getResources().getDrawable(R.mipmap.women);
                dra1.setBounds(0, 0, dra1.getMinimumWidth(), dra1.getMinimumHeight());
                women.setCompoundDrawables(null, dra1, null, null);

            }
        });
        //点击提交
        goRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty trimmed name stops here with a toast; otherwise the server decides
                // whether the name can be used.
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
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.25f while a popup shows, and 1.0f to
        // restore it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 获取弹窗的标题和说明
     */
    private void getPoTitle() {
        // First step of the profile chain; a success reply without a TitleBean leaves the user on
        // this screen with no popup.
        NetUtils.getInstance().getTitle( DateUtil.getCurrentTime(), new NetCallBack() {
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
                // Codes "2", "4" and "5" are treated as a lost session. This clears the JPush
                // alias, drops the saved user, posts LOGIN_OUT, closes this screen and opens
                // LoginActivity. The same block repeats in every popup-flow request below.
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

    /**
     * 获取随机名字
     *
     * @param name
     */
    private void getName(EditText name) {
        // Asks the server for a random name and writes it into the popup's EditText; a failure
        // leaves the field unchanged.
        NetUtils.getInstance().getName( DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                NameBean nameBean = (NameBean) model.getModel();
                if (nameBean != null) {
                    name.setText(nameBean.getUniqueUname());
                    name.setSelection(nameBean.getUniqueUname().length());//定位光标在当前文本的最后位置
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

    /**
     * 判断名字是否存在
     *
     * @param tsText
     * @param popWindow
     * @param name
     */
    private void checkName(TextView tsText, PopupWindow popWindow, EditText name) {
        // Success means the trimmed name was accepted, and that same trimmed text goes on to
        // saveName; on failure the message appears inline in tsText as well as in a toast.
        NetUtils.getInstance().checkUname(name.getText().toString().trim(),  DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {

                // Clears any earlier error text before the save request starts.
                tsText.setText("");
                saveName(popWindow, name.getText().toString().trim());
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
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

    /**
     * Activates the invitation code; the EditText passed as name is the num field from showHYPop,
     * and its trimmed text is sent.
     */
    private void actUncodeUser(TextView wrongText, PopupWindow popWindow, EditText name) {
        NetUtils.getInstance().actUncodeUser(name.getText().toString().trim(),  DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {

                wrongText.setVisibility(View.INVISIBLE);
                // Dismissing here fires the member popup's dismiss listener, which runs wxLogin.
                popWindow.dismiss();
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    // wrongText becomes visible only when the server returned a message.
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
        }, NameBean.class);
    }

    /**
     * Description: 保存用户昵称
     */
    private void saveName(PopupWindow popWindow, String trim) {
        // Sends the trimmed name and 男 or 女 according to isMan; the empty strings fill fields this
        // screen does not edit.
        NetUtils.getInstance().saveMyData("",  DateUtil.getCurrentTime(), trim, isMan ? "男" : "女", "", "", new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // Dismissing the name popup runs its listener first (alpha back to 1.0f, showPop
                // false); showHYPop then dims the window again.
                popWindow.dismiss();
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

    /**
     * 会员弹窗
     */
    private void showHYPop() {
        // Builds the member popup from R.layout.huiyuan and shows the bound phone number in it.
        View view = View.inflate(getApplicationContext(), R.layout.huiyuan, null);
        TextView phone = view.findViewById(R.id.phone);
        TextView wrongText = view.findViewById(R.id.wrongText);
        EditText num = view.findViewById(R.id.num);
        RelativeLayout sure = view.findViewById(R.id.sure);
        ImageView close = view.findViewById(R.id.close);

        phone.setText(usename.getText().toString().trim());

        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.Animation_Center);
        // Unlike the name popup, this one sets no background drawable, turns off outside touches
        // and leaves showPop unchanged.
        popWindow.setOutsideTouchable(false);
        popWindow.setFocusable(true);
        popWindow.showAtLocation(loginLl, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.25f);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
                // Login is tied to dismissal, so a successful code activation and the close button
                // both end in the same wxLogin call.
                wxLogin();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness check uses the untrimmed text, while actUncodeUser sends the
                // trimmed value.
                if (TextUtils.isEmpty(num.getText().toString())) {
                    ToastUtil.showToast(getApplication(), "请输入邀请码");
                } else {
                    //激活邀请码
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

    /**
     * Logs in with openid and unionid only, parses the reply as a User, then repeats the
     * returning-user steps of bindPhone: save the user, set the push alias, post WXLOGINSUCCESS,
     * finish and open MainActivity.
     */
    private void wxLogin() {
        NetUtils.getInstance().wxLogin(openid, unionid,  DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                User user = (User) model.getModel();
                Toast.makeText(getApplicationContext(), "登录成功!", Toast.LENGTH_SHORT).show();
                MyApplication.getInstance().saveUser(user);
                JPushInterface.setAlias(getApplicationContext(), 1, user.getUuid());
                EventBus.getDefault().post(new EventBuss(EventBuss.WXLOGINSUCCESS));
                finish();
                startActivity(new Intent(BindWXActivity.this, MainActivity.class));
            }

            @Override
            public void onFail(String result, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, User.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press while showPop is true returns false without calling super, so the
        // activity's own back handling does not run; any other key, and back with no name popup,
        // goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (showPop) {
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Reached only for the back key while showPop is true.
        return false;
    }
}
