/*
 * Runs one test session. It fetches the questions for the test id passed in the intent, marks
 * options already answered from an optional earlier result, and shows one LxDetailFragment per
 * question in a pager that cannot be swiped. notyfyTitle recounts the selected options across
 * lists into the result map and the progress bar whenever the page changes or a REFRESHPROGRESS
 * event arrives. Submitting or leaving goes through a confirmation popup; exit then sends result,
 * resultStr and the intent values to the server and finishes the activity. setViews registers with
 * EventBus and onDestroy unregisters.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.fragment.MessFragmentPagerAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.bean.LetterBean;
import com.lanravan.rabbitapp.bean.QuestionBean;
import com.lanravan.rabbitapp.bean.TestOverBean;
import com.lanravan.rabbitapp.bean.TestResultBean;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.fragment.LxDetailFragment;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.utils.Tools;
import com.lanravan.rabbitapp.views.NoSwipeViewPager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TtDetailActivity extends BaseActivity {

    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.title)
    TextView title;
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
    @InjectView(R.id.viewpager)
    public NoSwipeViewPager viewpager;

    /**
     * Built in initLxFragment once the questions arrive; null until then.
     */
    public MessFragmentPagerAdapter fragmentPagerAdapter;
    @InjectView(R.id.updata)
    RelativeLayout updata;
    @InjectView(R.id.ll)
    LinearLayout ll;
    /**
     * Zero-based index of the page shown. It is set from restored answers before the pager exists,
     * then from onPageSelected.
     */
    public int currentPosition = 0;

    /**
     * Answers keyed by 1-based question number as a string, rebuilt from scratch by every
     * notyfyTitle call. It is what exit submits and what the submit check compares against lists.
     */
    private LinkedHashMap<String, LetterBean> result = new LinkedHashMap<>();
    @InjectView(R.id.currentNum)
    TextView currentNum;
    @InjectView(R.id.tatalNum)
    TextView tatalNum;
    @InjectView(R.id.lastNext)
    TextView lastNext;
    @InjectView(R.id.brightness_progressbar)
    ProgressBar brightnessProgressbar;
    @InjectView(R.id.progressText)
    TextView progressText;
    /**
     * Percentage answered as digits without the percent sign, for example "75"; stays "0" until
     * notyfyTitle first runs.
     */
    private String resultStr = "0";
    /**
     * Questions from the server in display order; null until the fetch succeeds, which the submit
     * check guards against.
     */
    public List<QuestionBean> lists;
    private String isValue;
    private String testId;
    /**
     * Earlier answers from the "result" extra, used only to preselect options when the questions
     * load; null when the extra is absent.
     */
    private List<TestOverBean.ResultBean> resultList;
    private String titleStr;
    private String uncode;
    /**
     * When equal to "1", submitting first asks for the tester's name.
     */
    private String isType;

    /**
     * Priority 100 and the main thread mode let this run before lower-priority subscribers and
     * touch views directly. The message is cast to a question list without checks, so anyone
     * posting REFRESHPROGRESS must send a List of QuestionBean.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
        if (event.getState() == EventBuss.REFRESHPROGRESS) {
            List<QuestionBean> list = (List<QuestionBean>) event.getMessage();
            notyfyTitle(list);
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_tt;
    }

    /**
     * Reads all intent extras before starting the fetch, since the network callback and later
     * submission use testId, uncode, isValue and isType.
     */
    @Override
    public void initData() {
        isValue = getIntent().getStringExtra("isValue");
        uncode = getIntent().getStringExtra("uncode");
        testId = getIntent().getStringExtra("testId");
        TestOverBean bean = (TestOverBean) getIntent().getSerializableExtra("result");
        if (bean != null) {
            resultList = bean.getResult();
        }
        titleStr = getIntent().getStringExtra("title");
        isType = getIntent().getStringExtra("isType");
        title.setText(titleStr);
        getAllExercisesList();
    }

    @Override
    public void setViews() {
        // The isRegistered check keeps a second setViews call from registering twice, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The loading panel stays visible until the fetch outcome replaces it.
        locatedRe.setVisibility(View.VISIBLE);
        homeTextRefresh.setText("数据加载中...");
    }


    @OnClick({R.id.back_img, R.id.updata, R.id.lastNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only moves back one page. Swiping is disabled, so forward moves depend on other
            // callers of setCurrentItem.
            case R.id.lastNext:
                if (currentPosition > 0) {
                    viewpager.setCurrentItem(currentPosition - 1);
                } else {
                    ToastUtil.showToast(getApplicationContext(), "当前是第一题");
                }

                break;
            case R.id.back_img:
                showExitPop();
                break;
            case R.id.updata:
                // Submission needs an answer entry for every question: with 5 questions and 4 keys
                // in result, the toast shows and nothing is sent. A null lists means the fetch has
                // not succeeded yet.
                if (lists == null || result.size() < lists.size()) {
                    ToastUtil.showToast(getApplicationContext(), "完成测试才能提交测试");
                    return;
                }

                // For isType "1" the name popup comes first and opens the submit popup itself.
                // Otherwise submission goes straight to confirmation with an empty name and type
                // "0".
                if (TextUtils.equals(isType, "1")) {
                    showUserNamePop();
                } else {
                    showUpPop("", "0");
                }

                break;
        }
    }

    private void getAllExercisesList() {
        // The current time is passed along with testId, and QuestionBean.class tells the callback
        // which type the model list holds.
        NetUtils.getInstance().getTestQuestion(testId, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                lists = (List<QuestionBean>) model.getModelList();
                // Only a non-empty list hides the loading panel and builds the pager; an empty or
                // null list leaves the panel showing the no-data text.
                if (lists != null && lists.size() > 0) {
                    locatedRe.setVisibility(View.GONE);
                    // Restores earlier answers. Each entry's key is a 1-based question number, so
                    // key "3" matches lists index 2, and an option is selected when both its
                    // letter and score equal the entry's.
                    if (resultList != null && resultList.size() > 0) {
                        for (int i = 0; i < resultList.size(); i++) {
                            TestOverBean.ResultBean resultBean = resultList.get(i);
                            String key = resultBean.getKey();
                            for (int j = 0; j < lists.size(); j++) {
                                // Integer.parseInt throws on a non-numeric key; the inner loop
                                // only locates the matching index.
                                if (Integer.parseInt(key) - 1 == j) {
                                    List<QuestionBean.OptionsBean> options = lists.get(j).getOptions();
                                    for (int k = 0; k < options.size(); k++) {
                                        QuestionBean.OptionsBean optionsBean = options.get(k);
                                        if (TextUtils.equals(optionsBean.getLetter(), resultBean.getLetter()) && TextUtils.equals(optionsBean.getScore(), resultBean.getScore())) {
                                            optionsBean.setSelect(true);
                                            options.set(k, optionsBean);
                                            lists.get(j).setOptions(options);
                                            // Resumes on the question after the last restored one,
                                            // taken in resultList order. Restoring question 5 of 5
                                            // gives 5, which wraps to 0, so the pager starts on
                                            // the first page.
                                            currentPosition = j + 1;
                                            if (currentPosition >= lists.size()) {
                                                currentPosition = 0;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                    Log.e("currentPosition", "" + currentPosition);
                    Log.e("lists", "" + lists.toString());
                    initLxFragment();
                } else {
                    locatedRe.setVisibility(View.VISIBLE);
                    homeTextRefresh.setText("当前无数据");
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                Tools.dismissWaitDialog();
                locatedRe.setVisibility(View.VISIBLE);
                homeTextRefresh.setText("当前无数据");
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }

                // Codes "2", "4" and "5" are handled as a lost session: the push alias is cleared,
                // the stored user is set to null, LOGIN_OUT is broadcast, and this screen is
                // replaced by LoginActivity.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {

                }
            }
        }, QuestionBean.class);
    }

    private void initLxFragment() {

        // One fragment per question, in the same order as lists, so pager index i shows question i
        // + 1.
        ArrayList<Fragment> list = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            LxDetailFragment lxDetailFragment = new LxDetailFragment();
            lxDetailFragment.setCurrentProblem(lists.get(i));
            list.add(lxDetailFragment);
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        fragmentPagerAdapter = new MessFragmentPagerAdapter(supportFragmentManager, list, null);
        viewpager.setAdapter(fragmentPagerAdapter);
        viewpager.setOffscreenPageLimit(1);
        // Set to the restored position before the listener is attached, so this jump does not
        // reach onPageSelected. That is why notyfyTitle is called directly below.
        viewpager.setCurrentItem(currentPosition);
        // With swiping off, pages change only through setCurrentItem calls.
        viewpager.setCanSwipe(false);
        viewpager.addOnPageChangeListener(new ScrollListener());

        notyfyTitle(lists);

    }

    /**
     * Recomputes progress from the selection flags in lists instead of updating counts step by
     * step, so it stays correct after any fragment changes a selection. The header shows
     * currentPosition + 1 over the question count.
     */
    private void notyfyTitle(List<QuestionBean> lists) {
        result.clear();
        int questioned = 0;
        currentNum.setText(currentPosition + 1 + "");
        tatalNum.setText(lists.size() + "");
        for (int i = 0; i < lists.size(); i++) {
            List<QuestionBean.OptionsBean> options = lists.get(i).getOptions();
            for (int j = 0; j < options.size(); j++) {
                // Each selected option is stored under its question's key, so a later selected
                // option of the same question replaces the earlier one in the map.
                if (options.get(j).isSelect()) {
                    LetterBean bean = new LetterBean();
                    bean.setLetter(options.get(j).getLetter());
                    bean.setScore(options.get(j).getScore());
                    Log.e("答题选项", (i + 1) + bean.toString());
                    result.put((i + 1) + "", bean);
                    questioned++;
                }
            }
        }
        // The local result string hides the field of the same name here. With 3 of 4 questions
        // answered, 0.75 formats as "75%", resultStr becomes "75" and the bar is set to 75. The
        // cast to float keeps the division from truncating to 0.
        DecimalFormat df = new DecimalFormat("0%");
        String result = df.format((float) questioned / lists.size());
        progressText.setText(result);
        resultStr = result.substring(0, result.length() - 1);
        brightnessProgressbar.setProgress(Integer.parseInt(resultStr));
    }

    private class ScrollListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            Log.e("测试位置", "当前位置" + currentPosition);
            // Reaching index 4 of 5 questions shows the last-question toast.
            if (currentPosition + 1 == lists.size()) {
                ToastUtil.showToast(getApplicationContext(), "当前是最后一题");
            }
            // REFRESHTITLE is posted before the local recount; the recount then refreshes the
            // header and progress for the new index.
            EventBus.getDefault().post(new EventBuss(EventBuss.REFRESHTITLE));
            notyfyTitle(lists);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler from the activity's content view, which
        // must already contain all the ids.
        ButterKnife.inject(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.back)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.back)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // The back key is not passed to super, so it opens the exit confirmation instead of
        // closing the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitPop();
            b = false;
        } else {
            b = super.onKeyDown(keyCode, event);
        }

        return b;
    }

    /**
     * 退出确认PopupWindow
     */
    private void showExitPop() {
        // Confirming sends the current answers with an empty name and type "0" and finishes
        // without showing the result screen; cancelling just dismisses the popup.
        View pop = View.inflate(getApplicationContext(), R.layout.lx_exit_pop, null);
        TextView sure = (TextView) pop.findViewById(R.id.sure);
        TextView clear = (TextView) pop.findViewById(R.id.clear);
        final PopupWindow popWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.Animation_Center);
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup; the dismiss listener then undims the window.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.showAtLocation(ll, Gravity.CENTER, 0, 0);
        // Dims the window to 25% opacity while the popup is showing.
        backgroundAlpha(0.25f);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {// 在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit(popWindow, false, "", "0");
            }
        });

    }

    /**
     * 提交确认PopupWindow
     */
    private void showUpPop(final String trim, final String type) {
        // trim and type pass unchanged to exit. Confirming here also opens TestResultActivity once
        // the save succeeds.
        View pop = View.inflate(getApplicationContext(), R.layout.lx_up_pop, null);
        TextView sure = (TextView) pop.findViewById(R.id.sure);
        TextView clear = (TextView) pop.findViewById(R.id.clear);
        final PopupWindow popWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.Animation_Center);
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.showAtLocation(ll, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.25f);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {// 在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit(popWindow, true, trim, type);
            }
        });

    }

    /**
     * 填写测试者姓名PopupWindow
     */
    private void showUserNamePop() {
        View pop = View.inflate(getApplicationContext(), R.layout.user_pop, null);
        TextView sure = (TextView) pop.findViewById(R.id.sure);
        TextView clear = (TextView) pop.findViewById(R.id.clear);
        final EditText name = (EditText) pop.findViewById(R.id.name);
        final PopupWindow popWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.Animation_Center);
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.showAtLocation(ll, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.25f);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {// 在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Cancelling still leads to the submit confirmation, with whatever name was typed
        // (possibly empty) and type "0".
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
                showUpPop(name.getText().toString().trim(), "0");
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming requires a non-blank name and marks it with type "1".
                if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), "请填写测试者姓名");
                } else {
                    popWindow.dismiss();
                    showUpPop(name.getText().toString().trim(), "1");
                }
            }
        });

    }


    /**
     * Sends the answer map, resultStr as the percentage, and the identifiers from the intent. The
     * popup is dismissed and the activity finished only when the response holds a TestResultBean;
     * on failure or a null model the popup stays open for another try.
     */
    private void exit(final PopupWindow popWindow, final boolean isShowFinish, String trim, String type) {
        NetUtils.getInstance().actSaveTestResult(uncode, isValue, type, testId, trim, result, isType, resultStr, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                TestResultBean bena = (TestResultBean) model.getModel();
                if (bena != null) {
                    popWindow.dismiss();
                    if (isShowFinish) {
                        Intent intent = new Intent(getApplicationContext(), TestResultActivity.class);
                        intent.putExtra("title", titleStr);
                        intent.putExtra("testId", testId);
                        // The result screen gets the isValue returned by the server, not the one
                        // this activity received.
                        intent.putExtra("isValue", bena.getIsValue());
                        startActivity(intent);
                    }
                    finish();
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, TestResultBean.class);
    }

    /**
     * Sets the alpha of this activity's window: 0.25f dims it under a popup and 1f restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setViews.
        EventBus.getDefault().unregister(this);
    }
}
