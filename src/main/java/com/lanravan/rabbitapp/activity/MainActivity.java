/*
 * Hosts four tab fragments in one frame and switches between them by hiding all of them and
 * showing one, which keeps each fragment's state. Tab clicks, new intents and EventBus events
 * follow the same steps: set position, reset the immersion bar, recolor the tabs with
 * setTabSelect, show fragments[position] with setDefaultFragment, and on most paths bounce the tab
 * with springAnim. Tabs 2 and 3 and the test entry open LoginActivity instead when no user is
 * logged in. On resume and after a login event, a logged-in user triggers a points request, and a
 * positive result is shown in a centered popup over a dimmed window.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.gyf.barlibrary.ImmersionBar;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.bean.User;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.fragment.GLFragment;
import com.lanravan.rabbitapp.fragment.HomeFragment;
import com.lanravan.rabbitapp.fragment.MessageFragment;
import com.lanravan.rabbitapp.fragment.MineFragment;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.SpUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @InjectView(R.id.framLayoutId)
    FrameLayout framLayoutId;

    @InjectView(R.id.tab_test)
    LinearLayout tabTest;
    @InjectView(R.id.textView)
    TextView textView;

    @InjectView(R.id.mainTab)
    RelativeLayout mainTab;

    /**
     * Unselected and selected tab icons; both arrays are indexed like tabs and fragments, so 0 is
     * home, 1 gl, 2 message and 3 mine.
     */
    private int[] norId = {R.mipmap.home_noselect, R.mipmap.gl_noselect, R.mipmap.message_noselect,
            R.mipmap.mine_noselect};
    private int[] preId = {R.mipmap.home_select, R.mipmap.gl_select, R.mipmap.message_select, R.mipmap.mine_select};

    private FragmentTransaction fragmentTransaction;

    /**
     * Created with the activity; the first call to setDefaultFragment either adds these or
     * replaces them with the fragments the manager restored under the tags tab0 to tab3.
     */
    private Fragment[] fragments = {new HomeFragment(), new GLFragment(), new MessageFragment(), new MineFragment()};

    /**
     * Filled in setViews from the injected tab layouts in index order, so each entry must match
     * the same index in norId, preId and fragments.
     */
    private ViewGroup[] tabs;

    /**
     * Index of the tab currently shown; a path that does not change it shows the same tab again.
     */
    private int position = 0;
    @InjectView(R.id.tab_home)
    LinearLayout tabHome;
    @InjectView(R.id.tab_gl)
    LinearLayout tabGl;
    @InjectView(R.id.tab_message)
    LinearLayout tabMessage;
    @InjectView(R.id.tab_me)
    LinearLayout tabMe;
    @InjectView(R.id.message)
    View message;
    @InjectView(R.id.main_actuvuty)
    LinearLayout mainActuvuty;

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;
    private Toast toast;


    @Override
    public int getRootViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void setViews() {
        // Pairs with the unregister in onDestroy, which stops the default EventBus from holding
        // this activity after it is destroyed.
        EventBus.getDefault().register(this);
        tabs = new ViewGroup[]{tabHome, tabGl, tabMessage, tabMe};
        setDefaultFragment(true, 0);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true, 0.2f)
                .keyboardEnable(false)
                .fitsSystemWindows(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

    }

    /**
     * Only the first call may pass first=true. It adds all four fragments, or reuses the ones the
     * fragment manager restored, and adding an already added fragment again throws. Later calls
     * only hide all four and show fragments[index], so
     * index must be 0 to 3 and each fragment keeps its state across switches.
     */
    private void setDefaultFragment(boolean first, int index) {
        fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        if (first) {
            for (int i = 0; i < fragments.length; i++) {
                // The tag ties a restored fragment to its index, so after recreation the array
                // points at the instances the manager already holds rather than at the new ones.
                Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (restored != null) {
                    fragments[i] = restored;
                } else {
                    fragmentTransaction.add(R.id.framLayoutId, fragments[i], "tab" + i);
                }
            }
        }
        fragmentTransaction.hide(fragments[0]);
        fragmentTransaction.hide(fragments[1]);
        fragmentTransaction.hide(fragments[2]);
        fragmentTransaction.hide(fragments[3]);
        fragmentTransaction.show(fragments[index]);
        // commitAllowingStateLoss lets a switch go through even after the state has been saved, at
        // the cost that such a switch may not be kept if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Called for the four bottom tabs. An unknown id keeps the current position, so the current
     * tab is selected and bounced again. Example: a logged-out tap on tab_message returns before
     * position or the tabs change, so the previous tab stays visible under LoginActivity.
     */
    public void onTabClicked(View view) {

        switch (view.getId()) {
            case R.id.tab_home:
                position = 0;
                ImmersionBar.with(this).reset().fitsSystemWindows(true)
                        .navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true, 0.2f).init();
                break;
            case R.id.tab_gl:
                position = 1;
                ImmersionBar.with(this).reset().fitsSystemWindows(true)
                        .navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true, 0.2f).init();
                break;
            case R.id.tab_message:
                if (MyApplication.getInstance().isLogin()) {
                    position = 2;
                    ImmersionBar.with(this).reset().fitsSystemWindows(true)
                            .navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true, 0.2f).init();
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            case R.id.tab_me:
                if (MyApplication.getInstance().isLogin()) {
                    position = 3;
                    ImmersionBar.with(this).reset().fitsSystemWindows(true)
                            .navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true, 0.2f).init();
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            default:
                break;
        }
        // Tabs are recolored, then the fragment is switched, then the tab is animated; position is
        // only ever set to 0 to 3 in this class, so tabs[position] stays in range.
        setTabSelect(position);
        setDefaultFragment(false, position);
        springAnim(tabs[position]);

    }

    private void springAnim(final View view) {
        // Each call builds a new spring that moves toward 1; tension 250 with the low friction of
        // 8 makes it overshoot and settle, so the tab scales past full size and bounces back.
        SpringSystem mSpringSystem = SpringSystem.create();
        Spring mSpring = mSpringSystem.createSpring();
        SpringConfig config = SpringConfig.fromOrigamiTensionAndFriction(250, 8);
        mSpring.setSpringConfig(config);
        mSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
        mSpring.setEndValue(1);
    }

    /**
     * Relies on each tab having an ImageView as child 0 and a TextView as child 1; other child
     * types throw ClassCastException. Example: position 2 gives tab 2 preId[2] and the bule color,
     * and gives tabs 0, 1 and 3 their norId icons and the grey text color.
     */
    private void setTabSelect(int position) {
        for (int i = 0; i < tabs.length; i++) {
            if (position == i) {
                ((ImageView) ((tabs[i]).getChildAt(0))).setImageResource(preId[i]);
                ((TextView) ((tabs[i]).getChildAt(1))).setTextColor(getResources().getColor(R.color.bule));
            } else {
                ((ImageView) ((tabs[i]).getChildAt(0))).setImageResource(norId[i]);
                ((TextView) ((tabs[i]).getChildAt(1))).setTextColor(getResources().getColor(R.color.colorgrytext));
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super here, so the default finish does not run; exit alone
        // decides whether the app closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Example: a press at 5000 ms that comes after a recorded press at 2000 ms is 3000 ms later,
     * so it only records 5000 and shows the toast; a press at 6500 ms is 1500 ms later and exits.
     * A gap of exactly 2000 ms also exits, because the test is strictly greater.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            exitTime = System.currentTimeMillis();

            toast = Toast.makeText(getBaseContext(), "再按一次退出程序", Toast.LENGTH_SHORT);
            toast.show();

        } else {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }

            // After 10 ms the activity finishes, and System.exit then ends the whole process, not
            // just this activity.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    finish();
                    System.exit(0);
                }
            }, 10);

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点击空白处隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked; when it hides the keyboard the event is consumed, so the
        // touched view never receives that gesture's down.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                if (hideInputMethod(this, view)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds; the comparisons are strict, so a touch exactly on an edge counts as outside.
     * Example: an EditText at (100, 200) sized 300x50 covers x 100 to 400 and y 200 to 250, so a
     * touch at (50, 220) returns true.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Returns true only if the keyboard was actually hidden; when it was already closed the result
     * is false and the touch is dispatched as usual.
     */
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    private static final int RESULT_LOAD_IMAGE = 1;

    private String mPicturePath = "";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        homeIntent = intent;
        super.onNewIntent(intent);
        if (homeIntent != null) {
            // A missing id extra reads as 0, so any new intent without it returns to the home tab;
            // a nonzero id leaves the current tab as it is, and this path does not run springAnim.
            int id = homeIntent.getIntExtra("id", 0);
            if (id == 0) {
                position = 0;
                ImmersionBar.with(this).reset().fitsSystemWindows(true)
                        .navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true, 0.2f).init();
                setTabSelect(position);
                setDefaultFragment(false, position);
            }
        }
    }

    /**
     * Priority 100 ranks this subscriber ahead of lower-priority ones, and ThreadMode.MAIN
     * delivers the event on the main thread, which the view and fragment calls here need. The
     * checks are separate ifs, so each state is compared in turn.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
        if (event.getState() == EventBuss.SHOWGL) {
            position = 1;
            ImmersionBar.with(this).reset().fitsSystemWindows(true)
                    .navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true, 0.2f).init();
            setTabSelect(position);
            setDefaultFragment(false, position);
            springAnim(tabs[position]);
        }
        if (event.getState() == EventBuss.SHOWHOME) {
            position = 0;
            ImmersionBar.with(this).reset().fitsSystemWindows(true)
                    .navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true, 0.2f).init();
            setTabSelect(position);
            setDefaultFragment(false, position);
            springAnim(tabs[position]);
        }
        if (event.getState() == EventBuss.LOGIN_OUT_CLOSE) {
            finish();
        }
        if (event.getState() == EventBuss.LOGINSUCCESS || event.getState() == EventBuss.WXLOGINSUCCESS) {
            // The NewUser flag is read when the event arrives, not when the posted task runs;
            // showIntegralPop later clears it, so only a request made while it is still set uses
            // type 1.
            final boolean newUser = SpUtil.getBooleanSP(getApplication(), "NewUser", false);
            // Posting to mainActuvuty defers both the login check and the request to a later turn
            // of the main thread's message queue.
            mainActuvuty.post(new Runnable() {
                @Override
                public void run() {
                    if (MyApplication.getInstance().isLogin()) {
                        Log.e("弹出弹窗", "新人--" + newUser);
                        if (newUser) {
                            showIntegral("1");
                        } else {
                            showIntegral("2");
                        }
                    }
                }
            });

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen while logged in sends another points
        // request; the popup still appears only for a positive result.
        final boolean newUser = SpUtil.getBooleanSP(getApplication(), "NewUser", false);
        mainActuvuty.post(new Runnable() {
            @Override
            public void run() {
                if (MyApplication.getInstance().isLogin()) {
                    Log.e("弹出弹窗", "新人--" + newUser);
                    if (newUser) {
                        showIntegral("1");
                    } else {
                        showIntegral("2");
                    }
                }
            }
        });

    }

    private Intent homeIntent;
    private Intent in;

    /**
     * Bound to tab_test by the injector's click listener; a logged-out user is sent to
     * LoginActivity instead of TestActivity.
     */
    @OnClick({R.id.tab_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_test:
                if (MyApplication.getInstance().isLogin()) {
                    Intent intent = new Intent(getApplicationContext(), TestActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * type is sent with the current time, and the reply is parsed as a User; type 1 labels the
     * popup 新人奖励, and any other type labels it 每日登陆.
     */
    private void showIntegral(final String type) {
        NetUtils.getInstance().actSaveIntegral(DateUtil.getCurrentTime(), type, new NetCallBack() {


            @Override
            public void onSuccess(String requestUrl, String showMsg, ResultModel resultModel) {
                User bean = (User) resultModel.getModel();
                if (null != bean) {
                    String integral = bean.getIntegral();
                    // integral must be a decimal integer string, since Integer.parseInt throws
                    // NumberFormatException otherwise; zero or a negative count shows nothing.
                    if (Integer.parseInt(integral) > 0) {
                        if (TextUtils.equals("1", type)) {
                            showIntegralPop(integral, "新人奖励");
                        } else {
                            showIntegralPop(integral, "每日登陆");
                        }
                    }
                }

            }

            @Override
            public void onFail(String requestUrl, String errorCode, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showToast(getApplicationContext(), errorMsg);
                }
            }
        }, User.class);
    }

    private void showIntegralPop(String num, String type) {
        // Clearing NewUser before the popup is shown means every later request from onResume or a
        // login event sends type 2.
        SpUtil.saveBooleanToSP(getApplication(), "NewUser", false);
        View layout = View.inflate(getApplicationContext(), R.layout.jf_pop, null);
        TextView typeStr = (TextView) layout.findViewById(R.id.type);
        TextView numStr = (TextView) layout.findViewById(R.id.num);
        numStr.setText(num);
        typeStr.setText(type);
        ImageView close = (ImageView) layout.findViewById(R.id.close);
        final PopupWindow popWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.Animation_Center);// 设置动画
        popWindow.setOutsideTouchable(true);// 点击外部窗口消失
        popWindow.setFocusable(true);// 设置允许获得焦点
        popWindow.setBackgroundDrawable(new BitmapDrawable());// 必须设置，点击外部窗口消失
        popWindow.showAtLocation(mainActuvuty, Gravity.CENTER, 0, 0);
        // The dim stays until the dismiss listener resets the alpha to 1, which runs whether the
        // popup closes through the close button or through an outside touch.
        backgroundAlpha(0.2f);//弹出窗口时设置屏幕的透明度
        //popWindow消失监听方法
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);

            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    /*设置添加屏幕的背景透明度
     *@param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to this activity's whole window, from 0 for fully transparent to 1 for
        // opaque; the popup has its own window and so is not dimmed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

}
