/*
 * Collects a rating for the item named by the testId extra: three separate five-star scores plus
 * an optional text comment, which are then submitted. Star taps store the chosen score as a string
 * in stars1, stars2 or stars3 and redraw that row. A text watcher keeps a remaining-character
 * label up to date, and the submit tap sends everything through NetUtils. On success the page
 * closes. On failure codes 2, 4 or 5 the session is cleared and the user is sent to login. The
 * activity registers with EventBus in setViews and unregisters in onDestroy.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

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

public class AppraiseActivity extends BaseActivity {

    @Override
    public int getRootViewId() {

        return R.layout.activity_appraise;
    }

    @Override
    public void setViews() {
        // Paired with the unregister in onDestroy. Without that pairing, the bus would keep a
        // reference to the closed activity.
        EventBus.getDefault().register(this);
        // Only afterTextChanged does any work; TextWatcher requires the other two callbacks.
        suggestEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Counts down from 200 as text changes, e.g. 15 characters shows 剩余185字.
                num.setText("剩余" + (200 - s.length()) + "字");
            }
        });
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons. fitsSystemWindows keeps the content below the status
        // bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)  //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true,0.2f) //状态栏字体是深色，不写默认为亮色
                .keyboardEnable(false)  //解决软键盘
                .navigationBarColor(R.color.colorPrimary)  //导航栏颜色，不写默认黑色
                .fitsSystemWindows(true)  //解决布局与状态栏重叠问题
                .init();
    }
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss data) {
    }

    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.updata)
    TextView updata;
    @InjectView(R.id.suggestEt)
    EditText suggestEt;
    @InjectView(R.id.num)
    TextView num;
    @InjectView(R.id.star1)
    ImageView star1;
    @InjectView(R.id.star2)
    ImageView star2;
    @InjectView(R.id.star3)
    ImageView star3;
    @InjectView(R.id.star4)
    ImageView star4;
    @InjectView(R.id.star5)
    ImageView star5;
    @InjectView(R.id.star11)
    ImageView star11;
    @InjectView(R.id.star22)
    ImageView star22;
    @InjectView(R.id.star33)
    ImageView star33;
    @InjectView(R.id.star44)
    ImageView star44;
    @InjectView(R.id.star55)
    ImageView star55;
    @InjectView(R.id.star111)
    ImageView star111;
    @InjectView(R.id.star222)
    ImageView star222;
    @InjectView(R.id.star333)
    ImageView star333;
    @InjectView(R.id.star444)
    ImageView star444;
    @InjectView(R.id.star555)
    ImageView star555;
    /**
     * Scores for the three rows. Each stays "0" until a star in that row is tapped, so an
     * untouched row is submitted as 0.
     */
    private String stars1="0";
    private String stars2="0";
    private String stars3="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields. They are null until this runs.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.star1,R.id.star2,R.id.star3,R.id.star4, R.id.back_img,R.id.star5, R.id.updata,R.id.star11,R.id.star22,R.id.star33,R.id.star44,R.id.star55,R.id.star111,R.id.star222,R.id.star333,R.id.star444,R.id.star555})
    public void onViewClicked(View view) {
        // One handler for every clickable view, dispatched on the view id. An id without a case is
        // ignored.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.updata:
                // Trimmed, so a comment of only spaces is sent as an empty string.
                String content=suggestEt.getText().toString().trim();
                // Sends testId, the comment, the three scores and the current time. String.class
                // is passed as the result type for the callback.
                NetUtils.getInstance().actSaveStars(testId, content,stars1,stars2,stars3,DateUtil.getCurrentTime(), new NetCallBack() {
                    @Override
                    public void onSuccess(String result, String msg, ResultModel resultModel) {
                        // Shows the server's message, then closes the form. The application
                        // context lets the toast outlive the page.
                        ToastUtil.showToast(getApplicationContext(),msg);
                        finish();
                    }

                    // errorCode is compared as a string with TextUtils.equals, which also accepts
                    // null.
                    @Override
                    public void onFail(String errorCode, String url, String errorMd) {
                        // Only non-empty error text is shown. A failure without a message stays
                        // silent unless its code forces logout.
                        if (!TextUtils.isEmpty(errorMd)) {
                            ToastUtil.showToast(getApplicationContext(), errorMd);
                        }

                        //==2或4或5  清除缓存 跳转登录界面
                        if (TextUtils.equals("2",errorCode)||TextUtils.equals("4",errorCode)||TextUtils.equals("5",errorCode)){
                            // Logout sequence: clear the push alias, drop the saved user, post
                            // LOGIN_OUT to other subscribers, close this page and open login.
                            JPushInterface.setAlias(getApplicationContext(), 1, "");
                            MyApplication.getInstance().saveUser(null);
                            EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                            finish();
                            startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                        }
                    }
                },String.class);
                break;
            case R.id.star1:
                // Tapping star n of a row sets that row's score to n, fills stars 1 to n and
                // empties the rest. For example, star3 sets stars1 to "3" and leaves star4 and
                // star5 empty. Each case redraws all five images, so tapping a lower star after a
                // higher one clears the extra stars.
                stars1="1";
                star1.setBackgroundResource(R.mipmap.pj_stared);
                star2.setBackgroundResource(R.mipmap.pj_star);
                star3.setBackgroundResource(R.mipmap.pj_star);
                star4.setBackgroundResource(R.mipmap.pj_star);
                star5.setBackgroundResource(R.mipmap.pj_star);
                break;
            case R.id.star2:
                stars1="2";
                star1.setBackgroundResource(R.mipmap.pj_stared);
                star2.setBackgroundResource(R.mipmap.pj_stared);
                star3.setBackgroundResource(R.mipmap.pj_star);
                star4.setBackgroundResource(R.mipmap.pj_star);
                star5.setBackgroundResource(R.mipmap.pj_star);
                break;
            case R.id.star3:
                stars1="3";
                star1.setBackgroundResource(R.mipmap.pj_stared);
                star2.setBackgroundResource(R.mipmap.pj_stared);
                star3.setBackgroundResource(R.mipmap.pj_stared);
                star4.setBackgroundResource(R.mipmap.pj_star);
                star5.setBackgroundResource(R.mipmap.pj_star);
                break;
            case R.id.star4:
                stars1="4";
                star1.setBackgroundResource(R.mipmap.pj_stared);
                star2.setBackgroundResource(R.mipmap.pj_stared);
                star3.setBackgroundResource(R.mipmap.pj_stared);
                star4.setBackgroundResource(R.mipmap.pj_stared);
                star5.setBackgroundResource(R.mipmap.pj_star);            
                break;
            case R.id.star5:
                stars1="5";
                star1.setBackgroundResource(R.mipmap.pj_stared);
                star2.setBackgroundResource(R.mipmap.pj_stared);
                star3.setBackgroundResource(R.mipmap.pj_stared);
                star4.setBackgroundResource(R.mipmap.pj_stared);
                star5.setBackgroundResource(R.mipmap.pj_stared);
                break;
            case R.id.star11:
                // Same pattern for the second row, writing stars2.
                stars2="1";
                star11.setBackgroundResource(R.mipmap.pj_stared);
                star22.setBackgroundResource(R.mipmap.pj_star);
                star33.setBackgroundResource(R.mipmap.pj_star);
                star44.setBackgroundResource(R.mipmap.pj_star);
                star55.setBackgroundResource(R.mipmap.pj_star);
                break;
            case R.id.star22:
                stars2="2";
                star11.setBackgroundResource(R.mipmap.pj_stared);
                star22.setBackgroundResource(R.mipmap.pj_stared);
                star33.setBackgroundResource(R.mipmap.pj_star);
                star44.setBackgroundResource(R.mipmap.pj_star);
                star55.setBackgroundResource(R.mipmap.pj_star);
                break;
            case R.id.star33:
                stars2="3";
                star11.setBackgroundResource(R.mipmap.pj_stared);
                star22.setBackgroundResource(R.mipmap.pj_stared);
                star33.setBackgroundResource(R.mipmap.pj_stared);
                star44.setBackgroundResource(R.mipmap.pj_star);
                star55.setBackgroundResource(R.mipmap.pj_star);
                break;
            case R.id.star44:
                stars2="4";
                star11.setBackgroundResource(R.mipmap.pj_stared);
                star22.setBackgroundResource(R.mipmap.pj_stared);
                star33.setBackgroundResource(R.mipmap.pj_stared);
                star44.setBackgroundResource(R.mipmap.pj_stared);
                star55.setBackgroundResource(R.mipmap.pj_star);
                break;
            case R.id.star55:
                stars2="5";
                star11.setBackgroundResource(R.mipmap.pj_stared);
                star22.setBackgroundResource(R.mipmap.pj_stared);
                star33.setBackgroundResource(R.mipmap.pj_stared);
                star44.setBackgroundResource(R.mipmap.pj_stared);
                star55.setBackgroundResource(R.mipmap.pj_stared);
                break;
            case R.id.star111:
                // Same pattern for the third row, writing stars3.
                stars3="1";
                star111.setBackgroundResource(R.mipmap.pj_stared);
                star222.setBackgroundResource(R.mipmap.pj_star);
                star333.setBackgroundResource(R.mipmap.pj_star);
                star444.setBackgroundResource(R.mipmap.pj_star);
                star555.setBackgroundResource(R.mipmap.pj_star);
                break;
            case R.id.star222:
                stars3="2";
                star111.setBackgroundResource(R.mipmap.pj_stared);
                star222.setBackgroundResource(R.mipmap.pj_stared);
                star333.setBackgroundResource(R.mipmap.pj_star);
                star444.setBackgroundResource(R.mipmap.pj_star);
                star555.setBackgroundResource(R.mipmap.pj_star);
                break;
            case R.id.star333:
                stars3="3";
                star111.setBackgroundResource(R.mipmap.pj_stared);
                star222.setBackgroundResource(R.mipmap.pj_stared);
                star333.setBackgroundResource(R.mipmap.pj_stared);
                star444.setBackgroundResource(R.mipmap.pj_star);
                star555.setBackgroundResource(R.mipmap.pj_star);
                break;
            case R.id.star444:
                stars3="4";
                star111.setBackgroundResource(R.mipmap.pj_stared);
                star222.setBackgroundResource(R.mipmap.pj_stared);
                star333.setBackgroundResource(R.mipmap.pj_stared);
                star444.setBackgroundResource(R.mipmap.pj_stared);
                star555.setBackgroundResource(R.mipmap.pj_star);
                break;
            case R.id.star555:
                stars3="5";
                star111.setBackgroundResource(R.mipmap.pj_stared);
                star222.setBackgroundResource(R.mipmap.pj_stared);
                star333.setBackgroundResource(R.mipmap.pj_stared);
                star444.setBackgroundResource(R.mipmap.pj_stared);
                star555.setBackgroundResource(R.mipmap.pj_stared);
                break;


        }
    }

    /**
     * Set in initData from the starting Intent. It is null when no testId extra was passed, and it
     * is sent to the request as is.
     */
    private String testId;

    @Override
    public void initData() {
        testId = getIntent().getStringExtra("testId");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the register call in setViews so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }
}
