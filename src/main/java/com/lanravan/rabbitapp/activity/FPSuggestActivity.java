/*
 * Screen for requesting an invoice: the user picks an invoice type, chooses personal or company,
 * fills in title, tax number, amount and phone, accepts the terms and submits. setViews registers
 * with EventBus and hides the company-only rows. initData fills the type picker from the
 * application's stored invoice categories and loads the invoiceable amount. onViewClicked handles
 * every tap, using the shared flags isGr (personal vs company) and isOk (terms accepted) to
 * validate and then send the request through NetUtils. Failures with codes 2, 4 or 5 end the
 * session and open LoginActivity, and onDestroy unregisters from EventBus.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.adapter.MyUpImageAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.BaseWebActivity;
import com.lanravan.rabbitapp.bean.ExtendBean;
import com.lanravan.rabbitapp.bean.JFBean;
import com.lanravan.rabbitapp.bean.TokenResult;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.views.SingBeanPicker;

import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请发票
 */

public class FPSuggestActivity extends BaseActivity {
    private static final int STORAGE_PERMISSION = 10001;
    public static final int CAMERA_PERMISSION = 10002;
    private MyUpImageAdapter adapter;
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.updata)
    RelativeLayout updata;
    @InjectView(R.id.fpTYpe)
    TextView fpTYpe;
    @InjectView(R.id.grText)
    TextView grText;
    @InjectView(R.id.qyText)
    TextView qyText;
    @InjectView(R.id.fpttText)
    EditText fpttText;
    @InjectView(R.id.nsrText)
    EditText nsrText;
    @InjectView(R.id.money)
    TextView money;
    @InjectView(R.id.editMoney)
    EditText editMoney;
    @InjectView(R.id.phone)
    EditText phone;
    private List<String> storeImageList = new ArrayList<>();
    private final int REQUEST_CODE_CAMERA = 1000; //相机
    private final int REQUEST_CODE_GALLERY = 1001; //相册
    private String imgs = "";


    private PhotoInfo photoInfo;
    /**
     * Built by initDatePicker and shared by the picker and showWorkSortPop, which looks up the
     * current selection by title in it.
     */
    private List<ExtendBean> fpList = new ArrayList<>();
    /**
     * Stays null until initDatePicker runs, and is only shown from showWorkSortPop.
     */
    private SingBeanPicker singStringPicker;
    /**
     * isGr starts true, so the screen opens in personal mode. isOk starts false, so submission is
     * blocked until the image toggle is tapped once.
     */
    private boolean isGr = true, isOk = false;
    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.view1)
    View view1;
    @InjectView(R.id.ll_tt)
    LinearLayout llTt;
    @InjectView(R.id.view2)
    View view2;
    @InjectView(R.id.ll_sh)
    LinearLayout llSh;
    @InjectView(R.id.rule)
    TextView rule;
    @InjectView(R.id.kpsmText)
    TextView kpsmText;

    @Override
    public int getRootViewId() {
        return R.layout.activity_suggest_fp;
    }

    @Override
    public void setViews() {

        // EventBus rejects a subscriber class with no @Subscribe method, so the empty
        // onDataSynEvent below is what lets this register succeed. It is balanced by unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        // isGr is still true here, so this hides the title and tax-number rows and clears both
        // fields.
        showTTSH();
        kpsmText.setText("开票说明\n" +
                "1、\t当前可开发票金额显示一年内消费金额\n" +
                "2、\t累积消费金额达到50元集中开具；\n" +
                "3、\t如遇问题可点击【沟通反馈】");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).keyboardEnable(false).
                navigationBarColor(R.color.colorPrimary).fitsSystemWindows(true).init();
    }

    /**
     * Has no body; it only gives the class the subscriber method it needs to register with
     * EventBus.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBuss) {
    }


    /**
     * Copies each child of the stored category's ext1 into an ExtendBean holding its name as title
     * and its id. It then builds a non-looping picker over that list.
     */
    private void initDatePicker() {
        TokenResult.ExtendArrBean FPsort = MyApplication.getInstance().getFPsort();
        TokenResult.ExtendArrBean.Ext1Bean ext1 = FPsort.getExt1();
        for (int i = 0; i < ext1.getChild().size(); i++) {
            ExtendBean extendBean = new ExtendBean();
            extendBean.setTitle(ext1.getChild().get(i).getName());
            extendBean.setExtendId(ext1.getChild().get(i).getId());
            fpList.add(extendBean);
        }

        singStringPicker = new SingBeanPicker(FPSuggestActivity.this, new SingBeanPicker.ResultHandler() {
            @Override
            public void handle(ExtendBean item) {
                // Only the title is written back to fpTYpe, and submission sends that text, so the
                // chosen item's id is not kept.
                fpTYpe.setText(item.getTitle());
            }
        }, fpList);
        singStringPicker.setIsLoop(false);
    }

    @OnClick({R.id.image,R.id.back_img, R.id.updata, R.id.fpTYpe, R.id.grText, R.id.qyText, R.id.rule})
    public void onViewClicked(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {

            case R.id.image:
                // Tapping flips the flag and the icon together. Starting from false, one tap gives
                // true with the yes icon, and a second tap reverts both.
                isOk=!isOk;
                image.setBackgroundResource(isOk?R.mipmap.yes:R.mipmap.no);
                break;
            case R.id.back_img:
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                this.finish();

                break;
            case R.id.updata:
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                // All four values are read and trimmed before any check, so text made only of
                // spaces counts as empty.
                String fpttStr = fpttText.getText().toString().trim();
                String nsrStr = nsrText.getText().toString().trim();
                String editMoneyStr = editMoney.getText().toString().trim();
                String phoneStr = phone.getText().toString().trim();
                // Company mode requires both title and tax number. Personal mode skips those
                // checks.
                if (!isGr) {
                    if (TextUtils.isEmpty(fpttStr)) {
                        ToastUtil.showToast(getApplicationContext(), "请输入发票抬头");
                        return;
                    } else if (TextUtils.isEmpty(nsrStr)) {
                        ToastUtil.showToast(getApplicationContext(), "请输入纳税人识别号");
                        return;
                    }
                }else {
                    // Only the field's display text changes here; fpttStr was read above and is
                    // the value passed to fpCallback.
                    fpttText.setText("个人");
                }
                // The checks run in order and stop at the first failure with a toast. For example,
                // an amount of 30 with an empty phone reports only the amount error.
                if (TextUtils.isEmpty(editMoneyStr)) {
                    ToastUtil.showToast(getApplicationContext(), "请输入发票金额");
                    return;
                } else if (parseMoney(editMoneyStr)<50) {
                    ToastUtil.showToast(getApplicationContext(), "发票金额需达到50元");
                    return;
                }

                else if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtil.showToast(getApplicationContext(), "请输入手机号码");
                    return;
                }

                else if (!isOk) {
                    ToastUtil.showToast(getApplicationContext(), "请阅读并同意开票须知");
                    return;
                }
                // Sends the type text, the personal or company label, phone, title, tax number,
                // the amount string as typed, a fixed content label and the current time. The
                // response is expected as a String.
                NetUtils.getInstance().fpCallback(
                        fpTYpe.getText().toString(),
                        isGr ? "个人" : "企事业",
                        phoneStr,
                        fpttStr,
                        nsrStr,
                        editMoneyStr,
                        "咨询费",
                        DateUtil.getCurrentTime(),

                        new NetCallBack() {
                            @Override
                            public void onSuccess(String code, String msg, ResultModel model) {
                                ToastUtil.showToast(getApplicationContext(), msg);
                                // A successful submission shows the server message and closes the
                                // screen.
                                finish();
                            }

                            @Override
                            public void onFail(String code, String msg, String nickMsg) {
                                if (!TextUtils.isEmpty(nickMsg)) {
                                    ToastUtil.showToast(getApplicationContext(), nickMsg);
                                }
                                // These three codes clear the push alias and the saved user,
                                // broadcast LOGIN_OUT, close this screen and open LoginActivity.
                                // getMoney repeats the same handling.
                                if (TextUtils.equals("2", code) ||
                                        TextUtils.equals("4", code) ||
                                        TextUtils.equals("5", code)
                                        ) {
                                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                                    MyApplication.getInstance().saveUser(null);
                                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                                    finish();
                                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));

                                }

                            }
                        }
                        , String.class);
                break;
            case R.id.fpTYpe:
                showWorkSortPop(singStringPicker, fpTYpe, fpList);
                break;
            case R.id.grText:
                // The two options behave like radio buttons. The selected one gets the tt_mine
                // icon and the other gets no. setBounds is required because setCompoundDrawables
                // draws with the drawable's existing bounds.
                isGr = true;
                Drawable dra = getResources().getDrawable(R.mipmap.tt_mine);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                grText.setCompoundDrawables(dra, null, null, null);

                Drawable dra1 = getResources().getDrawable(R.mipmap.no);
                dra1.setBounds(0, 0, dra1.getMinimumWidth(), dra1.getMinimumHeight());
                qyText.setCompoundDrawables(dra1, null, null, null);
                fpttText.setHint("填写真实姓名");
                // showTTSH clears the title and tax-number fields on every switch, including a tap
                // on the option already selected.
                showTTSH();

                break;
            case R.id.qyText:
                isGr = false;
                Drawable dra2 = getResources().getDrawable(R.mipmap.no);
                dra2.setBounds(0, 0, dra2.getMinimumWidth(), dra2.getMinimumHeight());
                grText.setCompoundDrawables(dra2, null, null, null);

                Drawable dra3 = getResources().getDrawable(R.mipmap.tt_mine);
                dra3.setBounds(0, 0, dra3.getMinimumWidth(), dra3.getMinimumHeight());
                qyText.setCompoundDrawables(dra3, null, null, null);
                fpttText.setHint("填写需要开具发票的企业名称");
                showTTSH();
                break;
            case R.id.rule:
                Intent intent = new Intent(this, BaseWebActivity.class);
                // The help page URL carries a param and a sign, both computed by NetUtils from the
                // current time and the value "16". BaseWebActivity opens it using the url and
                // title extras.
                String SERCRETRULE = "https://api.app.example/api/tool/h5?param="+NetUtils.getInstance().MapToJsonH5(DateUtil.getCurrentTime(),"16")
                        +"&sign="+NetUtils.getInstance().MapToJsonSignH5(DateUtil.getCurrentTime(),"16");
                intent.putExtra("url", SERCRETRULE);
                intent.putExtra("title", "开票须知");
                Log.e("开票须知",SERCRETRULE);
                startActivity(intent);
                break;
        }
    }

    /**
     * When the field already has text, each item whose title equals it is passed to show. If no
     * title matches, show is not called. With empty text the first item is shown, or null when the
     * list is empty.
     */
    private void showWorkSortPop(SingBeanPicker singStringPicker, TextView singTV, List<ExtendBean> datas) {
        //是否第一次  默认显示第一项
        if (!(TextUtils.isEmpty(singTV.getText().toString()))) {
            for (int i = 0; i < datas.size(); i++) {
                if (TextUtils.equals(singTV.getText().toString(), datas.get(i).getTitle())) {
                    singStringPicker.show(datas.get(i));
                }
            }
        } else {
            singStringPicker.show(datas.isEmpty() ? null : datas.get(0));
        }
    }

    @Override
    public void initData() {
        // The picker list has to be built here before the type field is tapped, because
        // showWorkSortPop uses singStringPicker.
        initDatePicker();
       getMoney();

    }

    /**
     * Company mode shows the two divider views and the title and tax-number rows, while personal
     * mode hides them with GONE. Both branches empty the two fields.
     */
    public void showTTSH() {
        if (!isGr) {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            llSh.setVisibility(View.VISIBLE);
            llTt.setVisibility(View.VISIBLE);
            fpttText.setText("");
            nsrText.setText("");
        } else {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            llSh.setVisibility(View.GONE);
            llTt.setVisibility(View.GONE);
            fpttText.setText("");
            nsrText.setText("");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and click bindings through the generated injector, so the
        // views must already be in the window at this point.
        ButterKnife.inject(this);
    }
    /**
     * Returns -1 for text that is not a number, so any invalid input falls below the 50 minimum
     * and is rejected by the same check.
     */
    private static double parseMoney(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
    /**
     * Requests the invoiceable amount for the current time and shows it in money. A null model
     * leaves the text unchanged.
     */
    private void getMoney(){
        NetUtils.getInstance().getMoney(DateUtil.getCurrentTime(),new NetCallBack(){

            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                JFBean jfBean = (JFBean) model.getModel();
                if (jfBean!=null){
                    money.setText(jfBean.getMoney());
                }

            }

            @Override
            public void onFail(String code, String msg, String nickMsg) {
                if (!TextUtils.isEmpty(nickMsg)) {
                    ToastUtil.showToast(getApplicationContext(), nickMsg);
                }
                if (TextUtils.equals("2", code) ||
                        TextUtils.equals("4", code) ||
                        TextUtils.equals("5", code)
                        ) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));

                }

            }
        },JFBean.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setViews so this activity stops receiving events after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
