/*
 * Runs the settings screen: the account phone, WeChat binding state, cache size, app version,
 * information links, logout and in-app update. On each resume, initData fills the local values,
 * requests the user profile and then calls checkToken, whose result is kept in tokenResult and
 * decides whether the update row shows. Confirming an update starts downLoadApk on a background
 * thread, which reports through mHandler on the main thread; the handler calls installApk, which
 * installs only an archive signed like the running app. Certain server failure codes clear the
 * stored user and open LoginActivity, and EventBus logout events close this screen.
 */
package com.lanravan.rabbitapp.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.permission.EasyPermissions;
import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.BaseWebActivity;
import com.lanravan.rabbitapp.bean.TokenResult;
import com.lanravan.rabbitapp.bean.User;
import com.lanravan.rabbitapp.callback.CallbackResult;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.AllCacheUtil;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ScreenUtils;
import com.lanravan.rabbitapp.utils.SpUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.haitao.common.utils.AppLog;

/**
 * Implements the EasyPermissions callbacks so the storage request made from the update row has a
 * receiver. Both callbacks are empty, so after a grant the user has to tap the update row again.
 */
public class SettingActiviity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    private static final String TAG = "SettingActiviity";
    /**
     * These fields are filled by ButterKnife.inject in onCreate and stay null until then. reset in
     * the generated injector clears them again.
     */
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.phone)
    TextView phone;
    @InjectView(R.id.changePhone)
    RelativeLayout changePhone;
    @InjectView(R.id.wxText)
    TextView wxText;
    @InjectView(R.id.re_bind)
    RelativeLayout reBind;
    @InjectView(R.id.cacheTv)
    TextView cacheTv;
    @InjectView(R.id.clerCacheRv)
    RelativeLayout clerCacheRv;
    @InjectView(R.id.tsImage)
    ImageView tsImage;
    @InjectView(R.id.re_tsmessage)
    RelativeLayout reTsmessage;
    @InjectView(R.id.re_about)
    RelativeLayout reAbout;
    @InjectView(R.id.fwText)
    RelativeLayout fwText;
    @InjectView(R.id.ysText)
    RelativeLayout ysText;
    @InjectView(R.id.updata)
    TextView updata;
    @InjectView(R.id.version)
    TextView version;
    @InjectView(R.id.loginOutTv)
    RelativeLayout loginOutTv;
    @InjectView(R.id.copyright)
    TextView copyright;
    @InjectView(R.id.ll)
    LinearLayout ll;

    private CallbackResult callback;
    /**
     * Request code passed with the storage permission request made from the update row.
     */
    private static final int STORAGE_PERMISSION = 10001;
    public static final int CAMERA_PERMISSION = 10002;
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    private ProgressDialog progressDialog;
    /**
     * savePath, fos and apkFile are written by the download thread; installApk reads apkFile later
     * on the main thread.
     */
    private String savePath;
    private FileOutputStream fos;
    /**
     * Holds the last successful checkToken result and stays null until one arrives. The update
     * row, the error retry in mHandler and onKeyDown all read it.
     */
    private TokenResult tokenResult;
    private File apkFile;
    /**
     * Loop flag for the download. downLoadApk resets it to false at each start, and the loop sets
     * it to true when the stream ends.
     */
    private boolean canceled;

    @Override
    public int getRootViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void setViews() {
        // Registers this activity for EventBus logout events; onDestroy unregisters it, so the two
        // calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(false)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls initData on every resume rather than once, so the phone and binding label refresh
        // after returning from the phone-change or binding screens.
        initData();
    }

    /**
     * Runs on the main thread at priority 100. Either logout state closes this screen, including
     * the events that this activity posts itself.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
        if (event.getState() == EventBuss.LOGIN_OUT || event.getState() == EventBuss.LOGIN_OUT_CLOSE) {
            finish();
        }
    }


    @Override
    public void initData() {
        //动态获取版本号
        PackageManager packageManager = getPackageManager();
        try {
            // Shows versionName, the display string, while checkToken compares the integer
            // versionCode. If the lookup fails, the version text is left unchanged.
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            String versionCodeNmae = packageInfo.versionName;
            version.setText(versionCodeNmae);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            // Any exception while measuring the cache is only printed, and the cache text keeps
            // whatever it showed before.
            cacheTv.setText(AllCacheUtil.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Requests the user profile. On success it sets the phone text and copies the WeChat open
        // id into the shared user, and the label shows the bind text when the id is empty and the
        // unbind text otherwise. A null model changes nothing.
        NetUtils.getInstance().getMineData(DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                User user = (User) model.getModel();
                if (user != null) {
                    phone.setText(user.getMobile());
                    // The re_bind click reads the open id from MyApplication's user, not from this
                    // response, so this copy is what keeps that click in step with the label.
                    MyApplication.getInstance().user.setWxOpenId(user.getWxOpenId());
                    if (TextUtils.isEmpty(user.getWxOpenId())){
                        wxText.setText("绑定");
                    }else {
                        wxText.setText("解绑");
                    }
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // For server codes "2", "4" or "5", this clears the push alias, saves a null user,
                // posts LOGIN_OUT, finishes and opens LoginActivity. Any other code, including
                // "404", does nothing.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {
                }
            }
        }, User.class);
        // Runs straight after the profile request is started rather than in its callback, so the
        // two requests proceed independently and either may finish first.
        checkToken();
    }

    private void checkToken() {
        // Sends the token of MyApplication's user, so that user must be non-null whenever initData
        // runs.
        NetUtils.getInstance().checkToken(DateUtil.getCurrentTime(),MyApplication.getInstance().user.getToken(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                tokenResult = (TokenResult) model.getModel();
                if (tokenResult != null) {
                    PackageManager packageManager = getApplicationContext().getPackageManager();
                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = packageManager.getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_ACTIVITIES);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    int versionCode = packageInfo.versionCode;
                    //本地版本小于服务器版本
                    if (versionCode < Double.parseDouble(TextUtils.isEmpty(tokenResult.getVersion()) ? "1.0" : tokenResult.getVersion())) {
                        updata.setVisibility(View.VISIBLE);
                    } else {
                        updata.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                // Shows the server message when there is one, then applies the same logout rule
                // for codes "2", "4" and "5" as the profile request does.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }

                if (TextUtils.equals("2", result) || TextUtils.equals("4", result) || TextUtils.equals("5", result)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, TokenResult.class);
    }


    /**
     * One handler serves every listed id. The generated injector attaches listeners for the same
     * ids, and each case switches on view.getId().
     */
    @OnClick({R.id.back_img, R.id.re_bind, R.id.changePhone, R.id.lx_about, R.id.re_about, R.id.zxRe, R.id.fwText, R.id.ysText, R.id.loginOutTv, R.id.clerCacheRv, R.id.updata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            //检查更新
            case R.id.updata:
                // The update path needs both read and write storage access, because the archive is
                // saved under external storage. Without them, the code requests access and
                // returns, and the user must tap again once it is granted.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //链接不为空 双重保险，防止空指针
                    if (tokenResult != null && !TextUtils.isEmpty(tokenResult.getAppAndroidUrl())) {
                        // tokenResult is null until checkToken succeeds, so a tap before then
                        // shows the no-link toast instead of the popup.
                        initPop(tokenResult);//弹窗
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "暂无最新版本链接");
                    }
                } else {
                    EasyPermissions.requestPermissions(this, "是否开启权限", STORAGE_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.changePhone:
                startActivity(new Intent(getApplicationContext(), SurePhoneActivity.class));
                break;
            case R.id.re_bind:
                // An empty open id opens UnBindWXActivity. Otherwise a confirm dialog runs
                // unbindWx, whose success re-runs initData to refresh the label.
                if (TextUtils.isEmpty(MyApplication.getInstance().user.getWxOpenId())){
                    startActivity(new Intent(this,UnBindWXActivity.class));
                }else {
                    // This confirm dialog layout is reused in three places: the content text is
                    // set, cancle only dismisses, and sure dismisses and then acts.
                    View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.high_opinion_dialog_layout, null, false);
                    final AlertDialog dialog = new AlertDialog.Builder(this).setView(inflate).create();
                    TextView content = (TextView) inflate.findViewById(R.id.content);
                    TextView cancle = (TextView) inflate.findViewById(R.id.cancle);
                    TextView sure = (TextView) inflate.findViewById(R.id.sure);

                    content.setText("是否解除绑定？");

                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            unbindWx();
                        }
                    });

                    dialog.show();

                    // The window background and size are set after show, because the dialog
                    // window's layout is applied when it is shown. The width divides before
                    // multiplying: a 1080-pixel screen gives 1080 / 4 * 3 = 810, and 1081 also
                    // gives 270 * 3 = 810.
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.corner8);
                    dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(getApplicationContext()) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            case R.id.clerCacheRv://清除缓存
                View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.high_opinion_dialog_layout, null, false);
                final AlertDialog dialog = new AlertDialog.Builder(this).setView(inflate).create();
                TextView content = (TextView) inflate.findViewById(R.id.content);
                TextView cancle = (TextView) inflate.findViewById(R.id.cancle);
                TextView sure = (TextView) inflate.findViewById(R.id.sure);

                content.setText("是否确认清除缓存？");

                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        AllCacheUtil.clearAllCache(getApplicationContext());
                        try {
                            // Re-reads the size after clearing; an empty result is shown as
                            // "0.00M". Any exception is printed, and the old text stays.
                            String cache = AllCacheUtil.getTotalCacheSize(getApplicationContext());
                            if (!TextUtils.isEmpty(cache)) {
                                cacheTv.setText(cache);
                            } else {
                                cacheTv.setText("0.00M");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                dialog.show();

                dialog.getWindow().setBackgroundDrawableResource(R.drawable.corner8);
                dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(getApplicationContext()) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.lx_about:
                showKFPop();
                break;
            case R.id.re_about:
                Intent intent = new Intent(this, BaseWebActivity.class);
                // Each web row builds the same H5 address with a different type value ("1" here;
                // "2", "12" and "18" below). NetUtils makes both param and sign from the current
                // time and that type. The address is logged before the page opens.
                String about = "https://api.app-service.example/api/tool/h5" + "?param=" + NetUtils.getInstance().MapToJsonH5(DateUtil.getCurrentTime(), "1") + "&sign=" + NetUtils.getInstance().MapToJsonSignH5(DateUtil.getCurrentTime(), "1");
                intent.putExtra("url", about);
                Log.e("关于我们", about);
                intent.putExtra("title", "关于我们");
                startActivity(intent);
                break;
            case R.id.fwText:
                Intent intent1 = new Intent(this, BaseWebActivity.class);
                String SERVICERULE = "https://api.app-service.example/api/tool/h5" + "?param=" + NetUtils.getInstance().MapToJsonH5(DateUtil.getCurrentTime(), "2") + "&sign=" + NetUtils.getInstance().MapToJsonSignH5(DateUtil.getCurrentTime(), "2");
                intent1.putExtra("url", SERVICERULE);
                Log.e("用户协议", SERVICERULE);
                intent1.putExtra("title", "用户协议");
                startActivity(intent1);
                break;
            case R.id.ysText:
                Intent intent2 = new Intent(this, BaseWebActivity.class);
                String SERCRETRULE = "https://api.app-service.example/api/tool/h5" + "?param=" + NetUtils.getInstance().MapToJsonH5(DateUtil.getCurrentTime(), "12") + "&sign=" + NetUtils.getInstance().MapToJsonSignH5(DateUtil.getCurrentTime(), "12");
                intent2.putExtra("url", SERCRETRULE);
                intent2.putExtra("title", "隐私政策");
                Log.e("隐私政策", SERCRETRULE);
                startActivity(intent2);
                break;
            case R.id.zxRe:
                // Unlike the other web rows, this one opens ZxWebActivity rather than
                // BaseWebActivity.
                Intent intent3 = new Intent(this, ZxWebActivity.class);
                String ZHUXIAORULE = "https://api.app-service.example/api/tool/h5" + "?param=" + NetUtils.getInstance().MapToJsonH5(DateUtil.getCurrentTime(), "18") + "&sign=" + NetUtils.getInstance().MapToJsonSignH5(DateUtil.getCurrentTime(), "18");
                intent3.putExtra("url", ZHUXIAORULE);
                Log.e("注销说明", ZHUXIAORULE);
                intent3.putExtra("title", "注销说明");
                startActivity(intent3);
                break;
            case R.id.loginOutTv:
                //关闭别名绑定
                JPushInterface.setAlias(this, 1, "");
                ToastUtil.showToast(getApplicationContext(), "退出成功!");
                MyApplication.getInstance().saveUser(null);//退出登录后把用户完整信息置空
                EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                // Posting both states reaches subscribers of either one. This activity's own
                // subscriber also matches, and it is finished explicitly below as well.
                EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT_CLOSE));
                SpUtil.saveBooleanToSP(getApplicationContext(), "LoginOut", true);
                finish();
                startActivity(new Intent(this, LoginActivity.class));
                break;
            default:

                break;
        }
    }

    /**
     * Shows the support phone in a popup centred on ll and dims the window to 0.25 until the popup
     * is dismissed. Tapping the number closes the popup and asks for confirmation before
     * ACTION_DIAL, which opens the dialer with the number filled in but does not place the call.
     */
    private void showKFPop() {
        View layout = View.inflate(getApplicationContext(), R.layout.kf_pop, null);
        // This local phone shadows the injected phone field; it refers to the view inside the
        // popup layout.
        TextView phone = (TextView) layout.findViewById(R.id.phone);
        phone.setText("客服电话：" + MyApplication.getInstance().user.getHostTel());
        final PopupWindow popWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.Animation_Center);  //动画效果
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        // A background drawable is set so that outside touches can dismiss the popup along with
        // focusable.
        popWindow.setBackgroundDrawable(new BitmapDrawable());   //设置背景
        popWindow.showAtLocation(ll, Gravity.CENTER, 0, 0);

        backgroundAlpha(0.25f);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity however the popup closes, including when tapping the
                // number dismisses it.
                backgroundAlpha(1.0f);
            }
        });
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.high_opinion_dialog_layout, null, false);
                final AlertDialog dialog = new AlertDialog.Builder(SettingActiviity.this).setView(inflate).create();
                TextView content = (TextView) inflate.findViewById(R.id.content);
                TextView cancle = (TextView) inflate.findViewById(R.id.cancle);
                TextView sure = (TextView) inflate.findViewById(R.id.sure);

                content.setText("是否联系客服？");

                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.getInstance().user.getHostTel()));
                        startActivity(intent);
                    }
                });

                dialog.show();

                dialog.getWindow().setBackgroundDrawableResource(R.drawable.corner8);
                dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(getApplicationContext()) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

    }

    /**
     * 设置屏幕背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha runs from 0.0 (transparent) to 1.0 (opaque) and applies to the whole activity
        // window. showKFPop uses it, and initPop repeats the same steps inline.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * On success, initData runs again, so the binding label and the shared open id are refreshed
     * from the server.
     */
    private void unbindWx() {
        NetUtils.getInstance().unbindWX(DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                initData();
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // Unlike the other two failure handlers, this one does not call finish. Posting
                // LOGIN_OUT reaches onDataSynEvent on the main thread, and that handler finishes
                // this screen.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {
                }
            }
        }, String.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the layout's views must already exist. Every injected
        // field depends on this call.
        ButterKnife.inject(this);
    }

    @Override
    public void onPermissionsGranted(List<String> perms) {

    }
    @Override
    public void onPermissionsDenied(List<String> perms) {

    }

    /**
     * Fills the update popup from tokenResult and shows it centred on ll with the window dimmed.
     * When isForce is "1", the touchable, focusable and outside-touchable settings are skipped, so
     * the popup is not focusable and an outside tap does not dismiss it; onKeyDown then swallows
     * back. The sure button starts the download.
     */
    public void initPop(final TokenResult tokenResult) {
        View contentView = View.inflate(getApplicationContext(), R.layout.pop_version, null);
        RelativeLayout sure = (RelativeLayout) contentView.findViewById(R.id.sure);
        TextView title = (TextView) contentView.findViewById(R.id.title);
        TextView content = (TextView) contentView.findViewById(R.id.content);
        title.setText("发现新版本" + " (" + tokenResult.getVersionShow() + ")");
        content.setText(tokenResult.getVersionCont());
        PopupWindow popWnd = new PopupWindow(getApplicationContext());
        popWnd.setContentView(contentView);
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!TextUtils.equals("1", tokenResult.getIsForce())) {
            popWnd.setTouchable(true);
            popWnd.setFocusable(true);
            popWnd.setOutsideTouchable(true);
        }
        // Gives the popup a background drawable, which outside-touch dismissal needs in the
        // non-forced case.
        popWnd.setBackgroundDrawable(new ColorDrawable());
        popWnd.setAnimationStyle(R.style.popwin_anim_style);
        popWnd.showAtLocation(ll, Gravity.CENTER, 0, 0);
        // The same dimming as backgroundAlpha(0.25f), undone in the dismiss listener below.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.25f;
        getWindow().setAttributes(lp);
        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-empty download address closes the popup and starts the download.
                // Otherwise the toast shows and the popup stays open.
                if (tokenResult.getAppAndroidUrl() != null && !TextUtils.isEmpty(tokenResult.getAppAndroidUrl())) {
                    popWnd.dismiss();
                    progressDialog = new ProgressDialog(SettingActiviity.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setMessage("正在下载新版本");
                    // Not cancelable, so only the handler closes it: at the end of the download or
                    // on an error code.
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    downLoadApk(tokenResult.getAppAndroidUrl());

                } else {
                    ToastUtil.showToast(getApplicationContext(), "下载地址解析错误");
                }
            }
        });

    }

    private void downLoadApk(final String appAndroidUrl) {
        // The archive is always saved as dydcw.apk in a dydcw folder under external storage, so
        // each download overwrites the previous file.
        savePath = Environment.getExternalStorageDirectory().toString() + "/dydcw";
        canceled = false;
        new Thread() {
            @Override
            public void run() {
                AppLog.e("开始下载");
                URL url;
                try {
                    url = new URL(appAndroidUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Only a 5-second connect timeout is set here.
                    conn.setConnectTimeout(5000);
                    conn.connect();
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    // A status other than 200 sends message 6, and no file is created.
                    if (conn.getResponseCode() == 200) {
                        File file = new File(savePath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        apkFile = new File(savePath, "dydcw.apk");
                        fos = new FileOutputStream(apkFile);
                        int count = 0;
                        byte buf[] = new byte[1024];
                        int lastRate = 0;
                        do {
                            int numread = is.read(buf);
                            count += numread;
                            // The percent is the bytes read so far over the content length. For
                            // example, 512000 of 1024000 bytes gives 50. Message 1 is sent only
                            // when the percent has risen by at least one since the last send, so
                            // the dialog gets at most one update per percent.
                            int curProgress = (int) (((float) count / length) * 100);

                            Message msg = mHandler.obtainMessage();
                            msg.what = 1;
                            msg.arg1 = curProgress;
                            if (curProgress >= lastRate + 1) {
                                mHandler.sendMessage(msg);
                                lastRate = curProgress;
                                if (callback != null) {
                                    // The optional callback receives the same throttled percent as
                                    // the dialog.
                                    callback.OnBackResult(curProgress);
                                }
                            }
                            // read returns -1 at end of stream and the loop stops. Message 0 is
                            // sent once both streams are closed.
                            if (numread <= 0) {
                                canceled = true;
                                break;
                            }
                            fos.write(buf, 0, numread);
                        } while (!canceled);
                        // Both streams are closed before message 0, so installApk reads a
                        // complete, closed file.
                        fos.close();
                        is.close();
                        mHandler.sendEmptyMessage(0);
                    } else {
                        mHandler.sendEmptyMessage(6);
                    }
                } catch (FileNotFoundException e) {
                    mHandler.sendEmptyMessage(7);
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    mHandler.sendEmptyMessage(6);
                    e.printStackTrace();
                } catch (IOException e) {
                    mHandler.sendEmptyMessage(6);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there, and
     * the download thread can safely touch views through it.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The app-wide downApp flag is true while progress messages arrive and false
                    // again on completion or on message 2.
                    MyApplication.getInstance().downApp = false;
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    installApk();
                    break;
                case 1:
                    int rate = msg.arg1;
                    // The dialog is created before the download thread starts, so it exists when
                    // this message arrives. Installation starts when the loop ends, not when the
                    // progress reaches 100.
                    MyApplication.getInstance().downApp = true;
                    // progressDialog is never null here because it is created before the download
                    // thread starts. Installation starts when the loop ends, not when progress
                    // reaches 100.
                    progressDialog.setProgress(rate);
                    break;
                case 2:
                    MyApplication.getInstance().downApp = false;
                    break;
                case 6:
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    ToastUtil.showToast(getApplicationContext(), "下载地址解析错误");
                    // On an address or network error, reopens the update popup from the stored
                    // tokenResult so the user can retry.
                    if (tokenResult != null) {
                        initPop(tokenResult);
                    }
                    break;
                case 7:
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    ToastUtil.showToast(getApplicationContext(), "请打开文件存储权限");
                    break;
            }
        }
    };

    /**
     * 安装APK
     */
    private void installApk() {
        // Refuses to install when no file was written or its signature check fails. A rejected
        // file is deleted and a verification-failure toast is shown.
        if (apkFile == null || !isSignedLikeThisApp(apkFile)) {
            if (apkFile != null) {
                apkFile.delete();
            }
            ToastUtil.showToast(getApplicationContext(), "安装包校验失败");
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // Opens the system installer on the saved file as a new task, using the package-archive
        // MIME type.
        intent.setDataAndType(Uri.fromFile(new File(apkFile.getAbsolutePath())), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Returns true only when the archive's package name equals this app's and its non-empty
     * signature array equals the installed app's element by element. A different package name
     * returns false before any signatures are compared, and so does an archive that cannot be
     * parsed.
     */
    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals requires the same length and order; for example, a single matching
            // signing certificate on both sides gives true.
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //强制更新时返回键无效
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed, by returning false without calling super, only when tokenResult
        // exists and isForce is "1". This holds whenever the last checkToken reported a forced
        // update, whether or not the popup is showing. Every other key and case goes to super.
        boolean b = false;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (tokenResult != null) {
                Log.e("onKeyDown", "111111");
                if (TextUtils.equals("1", tokenResult.getIsForce())) {
                    Log.e("onKeyDown", "2222");
                    b = false;
                } else {
                    b = super.onKeyDown(keyCode, event);
                }
            } else {
                Log.e("onKeyDown", "33333");
                b = super.onKeyDown(keyCode, event);
            }
        } else {
            b = super.onKeyDown(keyCode, event);
        }

        return b;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in setViews, so no logout event reaches a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
