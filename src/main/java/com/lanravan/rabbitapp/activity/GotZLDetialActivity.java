/*
 * Shows the details of one shared document, chosen by the id in the intent's "ZLid" extra, and
 * renders its file inside the page. initData fetches the record, fills the header views and
 * downloads the file into the app's external files directory; when the download completes,
 * openFile builds the path and displayFile hands it to a TbsReaderView added to llZl. The id in
 * zLid is sent with the collect and actSaveArchive requests, and the record kept in bean feeds the
 * popup from showLoadPop, so that popup needs initData to have succeeded. In initData, collectZl,
 * initColect and loadZL, server error codes 2, 4 and 5 clear the session and return to the login
 * screen.
 */
package com.lanravan.rabbitapp.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.tencent.smtt.sdk.TbsReaderView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.bean.FileModel;
import com.lanravan.rabbitapp.bean.HomeBean;
import com.lanravan.rabbitapp.bean.TalkBean;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;

import java.io.File;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;
import net.solroto.okhttp.listener.DownloadListener;
import net.solroto.okhttp.listener.Progress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GotZLDetialActivity extends BaseActivity {


    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.collectText)
    ImageView collectText;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.jpImg)
    ImageView jpImg;
    @InjectView(R.id.num)
    TextView num;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.typeNmae)
    TextView typeNmae;
    @InjectView(R.id.typeImage)
    ImageView typeImage;
    @InjectView(R.id.type)
    TextView type;
    @InjectView(R.id.ll_zl)
    RelativeLayout llZl;
    @InjectView(R.id.bqRe)
    RelativeLayout bqRe;
    @InjectView(R.id.tsText)
    TextView tsText;
    @InjectView(R.id.loadRe)
    RelativeLayout loadRe;
    @InjectView(R.id.ll)
    LinearLayout ll;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * Record from the first getArchive response in initData. It stays null until that succeeds,
     * and showLoadPop reads its title and type.
     */
    private HomeBean.ArchiveDataBean bean;
    /**
     * A new reader is created on each displayFile call; onDestroy stops the last one.
     */
    private TbsReaderView mTbsReaderView;
    /**
     * Scratch folder passed to the reader as tempPath, built from the external storage root when
     * the activity is constructed.
     */
    private String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";
    /**
     * Read from the "ZLid" extra in initData and sent with every request this screen makes.
     */
    private String zLid;
    /**
     * Joins directory and name by plain concatenation, so the name must begin with a separator.
     * initData passes a name cut at the URL's last slash: dir /x/files with name /report.pdf gives
     * the path /x/files/report.pdf and the base /x/files.
     */
    private void openFile(String mDestFileDir, String mDestFileName) {
        FileModel fileModel = new FileModel();
        fileModel.setPath(mDestFileDir + mDestFileName);
        fileModel.setBase(mDestFileDir);
        fileModel.setName(mDestFileName);
        displayFile(fileModel);
    }

    public void displayFile(FileModel fileModel) {

        // The reader callback ignores every action it receives.
        mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {

            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {
            }
        });

        // If the temp folder is missing it is created with mkdir, which makes only the last path
        // level, and a toast is shown. The method then goes on to open the file in either case.
        String folder = tbsReaderTemp;
        File filed = new File(folder);
        if (!filed.exists()) {
            Log.d("print", "文件不存在准备创建/TbsReaderTemp！！");
            boolean b = filed.mkdir();
            if (!b) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
            Toast.makeText(this, "文件不存在！", Toast.LENGTH_SHORT).show();
        }
        llZl.addView(mTbsReaderView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // 通过bundle把文件传给x5，打开的事情由x5完成
        Bundle localBundle = new Bundle();
        // filePath and tempPath are the bundle keys the reader looks up when it opens the file.
        localBundle.putString("filePath", fileModel.getPath());
        localBundle.putString("tempPath", tbsReaderTemp);
        // preOpen gets the extension from getFileType, for example "pdf" for /report.pdf. On true
        // the file is opened and the loading overlay loadRe is hidden; on false loadRe stays
        // visible and tsText explains that viewing failed but downloading still works.
        boolean b = mTbsReaderView.preOpen(getFileType(fileModel.getName()), false);
        Log.d("print", "查看文档---" + b);
        if (b) {
            mTbsReaderView.openFile(localBundle);
            loadRe.setVisibility(View.GONE);
        } else {
            loadRe.setVisibility(View.VISIBLE);
            tsText.setText("文档初始化异常，请退出APP重新尝试查看或打开查看授权，但不影响下载后查阅。");
        }

    }

    /**
     * Returns the text after the last dot: "/report.pdf" gives "pdf" and "a.b.docx" gives "docx".
     * Null or empty input, a name with no dot, and a name ending in a dot all give an empty
     * string.
     */
    private String getFileType(String paramString) {
        String str = "";

        if (TextUtils.isEmpty(paramString)) {
            Log.d("print", "paramString---->null");
            return str;
        }
        Log.d("print", "paramString:" + paramString);
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            Log.d("print", "i <= -1");
            return str;
        }

        str = paramString.substring(i + 1);
        Log.d("print", "paramString.substring(i + 1)------>" + str);
        return str;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in setViews.
        EventBus.getDefault().unregister(this);

        // The reader exists only if a download reached displayFile, so it may still be null here.
        if (null != mTbsReaderView) {
            mTbsReaderView.onStop();
            mTbsReaderView.destroyDrawingCache();
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_got_zl_detial;
    }

    @Override
    public void setViews() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getPermission();
        // EventBus accepts this registration only because onDataSynEvent gives the class a
        // @Subscribe method.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark text; fitsSystemWindows keeps the content clear of the system
        // bars.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.colorPrimary)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Receives EventBuss posts at priority 100 on the main thread and does nothing with them; the
     * method's presence is what lets setViews register.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBuss) {
    }

    /**
     * Dispatches on the clicked view's id: back closes the screen, collectText sends the collect
     * request, and bqRe opens BQSuggestActivity.
     */
    @OnClick({R.id.back_img, R.id.collectText, R.id.bqRe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.collectText:
                collectZl();
                break;
            case R.id.bqRe:
                startActivity(new Intent(getApplicationContext(), BQSuggestActivity.class));
                break;
            case R.id.loadText:
                showLoadPop();
                break;
        }
    }


    @Override
    public void initData() {
        zLid = getIntent().getStringExtra("ZLid");
        NetUtils.getInstance().getArchive(zLid, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String response, String showMsg, ResultModel result) {
                // The callback is given HomeBean.ArchiveDataBean.class, so the model is cast to
                // that type. A null model leaves every view as the layout set it.
                bean = (HomeBean.ArchiveDataBean) result.getModel();
                if (bean != null) {
                    title.setText(bean.getTitle());
                    name.setText("分享者：" + bean.getAuthor());
                    num.setText("阅读量 " + bean.getHits());
                    typeNmae.setText(bean.getPosition());
                    type.setText(bean.getTypename());
                    // String.valueOf turns a null type name into "null", so the switch cannot
                    // throw. Any name outside the four cases leaves typeImage's background
                    // unchanged.
                    switch (String.valueOf(bean.getTypename())) {
                        case "WORD":
                            typeImage.setBackgroundResource(R.mipmap.w);
                            break;
                        case "PDF":
                            typeImage.setBackgroundResource(R.mipmap.p);
                            break;
                        case "PPT":
                            typeImage.setBackgroundResource(R.mipmap.pp);
                            break;
                        case "EXCEL":
                            typeImage.setBackgroundResource(R.mipmap.x);
                            break;
                    }
                    // The flags arrive as strings and only "1" counts as set, so null or any other
                    // value hides jpImg and shows the uncollected icon.
                    if (TextUtils.equals(bean.getIsHot(), "1")) {
                        jpImg.setVisibility(View.VISIBLE);
                    } else {
                        jpImg.setVisibility(View.GONE);
                    }
                    if (TextUtils.equals(bean.getIsCollection(), "1")) {
                        collectText.setBackgroundResource(R.mipmap.collected);
                    } else {
                        collectText.setBackgroundResource(R.mipmap.collect);
                    }
                    if (!TextUtils.isEmpty(bean.getFiles())) {
                        //设定下载文件的路径
                        String mDestFileDir = getApplicationContext().getExternalFilesDir("").getAbsolutePath();
                        // The name keeps its leading slash, for example a/b/report.pdf gives
                        // /report.pdf, which openFile relies on when joining it to the directory.
                        // A link with no slash makes lastIndexOf return -1, and substring then
                        // throws.
                        String mDestFileName = bean.getFiles().substring(bean.getFiles().lastIndexOf("/"));

                        // Downloads to the same directory and name. Only onUISuccess moves on,
                        // opening the saved file in the reader; progress and failure are only
                        // logged.
                        NetUtils.getInstance().downFile(bean.getFiles(), new DownloadListener(mDestFileDir, mDestFileName) {

                            @Override
                            public void onUISuccess(File file) {//下载完成回调
                                Log.e("下载中", "结束");
                                Log.e("mDestFileDir", mDestFileDir);
                                Log.e("mDestFileName", mDestFileName);
                                openFile(mDestFileDir, mDestFileName);
                            }

                            @Override
                            public void onUIProgress(Progress progress) {//下载中回调，进度等
                                Log.e("下载中", "" + progress);

                            }

                            @Override
                            public void onUIFailure(Exception e) {//下载失败
                                Log.e("下载中", "失败");
                            }
                        });
                    } else {
                        ToastUtil.showToast(getApplication(), "文档链接失效");
                    }


                }
            }

            // A non-empty server message is shown first. Codes 2, 4 and 5 then clear the push
            // alias, drop the stored user, post LOGIN_OUT, close this screen and open
            // LoginActivity; 404 and other codes do nothing further.
            @Override
            public void onFail(String errCode, String errInfo, String showMsg) {
                if (!TextUtils.isEmpty(showMsg)) {
                    ToastUtil.showToast(getApplicationContext(), showMsg);
                }
                if (TextUtils.equals("2", errCode) || TextUtils.equals("4", errCode) || TextUtils.equals("5", errCode)) {
                    /**
                     * 2、4、5  token失效 退出登录
                     */
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", errCode)) {


                }


            }
        }, HomeBean.ArchiveDataBean.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with @InjectView are null until this call returns.
        ButterKnife.inject(this);
    }

    /**
     * 加载的pop
     */
    private void showLoadPop() {
        // Builds and shows the bottom sheet from pop_load. Its views, including the locals tsText
        // and loadRe, belong to the popup and shadow the activity fields of the same names, so the
        // listeners below act on the popup's widgets.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 获取自定义布局文件pop_load的视图
        View layout = View.inflate(getApplicationContext(), R.layout.pop_load, null);
        EditText edit = (EditText) layout.findViewById(R.id.edit);
        TextView close = (TextView) layout.findViewById(R.id.close);
        TextView text1 = (TextView) layout.findViewById(R.id.text1);
        ImageView imageType = (ImageView) layout.findViewById(R.id.imageType);
        TextView tsText = (TextView) layout.findViewById(R.id.tsText);
        ImageView superImage = (ImageView) layout.findViewById(R.id.superImage);
        TextView loadText = (TextView) layout.findViewById(R.id.loadText);
        RelativeLayout loadRe = (RelativeLayout) layout.findViewById(R.id.loadRe);
        // Reads bean, so this may run only after initData's getArchive has returned a record; the
        // type switch matches the one in initData.
        text1.setText(bean.getTitle());
        switch (String.valueOf(bean.getTypename())) {
            case "WORD":
                imageType.setBackgroundResource(R.mipmap.w);
                break;
            case "PDF":
                imageType.setBackgroundResource(R.mipmap.p);
                break;
            case "PPT":
                imageType.setBackgroundResource(R.mipmap.pp);
                break;
            case "EXCEL":
                imageType.setBackgroundResource(R.mipmap.x);
                break;

        }
        // With the user's isVip flag at "1", the loadText button is shown; otherwise superImage
        // replaces it and leads to SuperMemberActivity.
        if (TextUtils.equals(MyApplication.getInstance().user.getIsVip(), "1")) {
            superImage.setVisibility(View.GONE);
            loadText.setVisibility(View.VISIBLE);
        } else {
            superImage.setVisibility(View.VISIBLE);
            loadText.setVisibility(View.GONE);
        }
        // 创建PopupWindow对象
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the EditText take typing and lets the popup receive the back key.
        popupWindow.setAnimationStyle(R.style.Animation_Bottom);
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);

        // The empty BitmapDrawable background, together with outside-touchable, lets taps outside
        // the popup dismiss it on Android versions that need a background for that.
        BitmapDrawable drawable = new BitmapDrawable();
        popupWindow.setBackgroundDrawable(drawable);

        // 在底部显示
        popupWindow.showAtLocation(ll,
                Gravity.BOTTOM, 0, 0);

        // Dims the activity window to 0.25 opacity while the popup is open. The dismiss listener
        // restores 1, so every way of closing the popup, including outside taps, undoes the
        // dimming.
        backgroundAlpha(0.25f);
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        superImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                startActivity(new Intent(getApplication(), SuperMemberActivity.class));
            }
        });
        loadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the trimmed text with type "1"; the popup closes only when the request
                // succeeds.
                loadZL(edit.getText().toString().trim(), "1", tsText, popupWindow);
            }
        });
        loadRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This path hides the keyboard first and sends type "2".
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                loadZL(edit.getText().toString().trim(), "2", tsText, popupWindow);
            }
        });
        // The popup's hint text also opens SuperMemberActivity; loadZL may replace that text with
        // the server message for code 100005.
        tsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                startActivity(new Intent(getApplication(), SuperMemberActivity.class));
            }
        });

    }

    /**
     * Sends the typed code and isType for record zLid. Success toasts the server message and
     * closes the popup. Failure codes 2, 4 and 5 log out as in initData, and 100005 writes the
     * server message into the popup's hint text and leaves the popup open.
     */
    private void loadZL(String uncode, String isType, TextView tsText, PopupWindow popupWindow) {
        NetUtils.getInstance().actSaveArchive(zLid, uncode, isType, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String response, String showMsg, ResultModel result) {
                ToastUtil.showToast(getApplicationContext(), showMsg);
                popupWindow.dismiss();
            }

            @Override
            public void onFail(String errCode, String errInfo, String showMsg) {
                if (TextUtils.equals("2", errCode) || TextUtils.equals("4", errCode) || TextUtils.equals("5", errCode)) {
                    /**
                     * 2、4、5  token失效 退出登录
                     */
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("100005", errCode)) {
                    tsText.setText(showMsg);

                } else if (TextUtils.equals("404", errCode)) {


                }


            }
        }, TalkBean.class);

    }

    /**
     * Applies to this activity's window, not the popup's, so only the page behind the popup fades.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 收藏
     */
    private void collectZl() {
        // Sends a collect request with flag "1". On success, instead of reading this reply,
        // initColect fetches the record again so the icon shows the state the server stored.
        NetUtils.getInstance().collect(zLid, "1", DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String response, String showMsg, ResultModel result) {

                initColect();
            }

            @Override
            public void onFail(String errCode, String errInfo, String showMsg) {
                if (!TextUtils.isEmpty(showMsg)) {
                    ToastUtil.showToast(getApplicationContext(), showMsg);
                }
                if (TextUtils.equals("2", errCode) || TextUtils.equals("4", errCode) || TextUtils.equals("5", errCode)) {
                    /**
                     * 2、4、5  token失效 退出登录
                     */
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", errCode)) {


                }


            }
        }, TalkBean.class);


    }

    private void initColect() {
        NetUtils.getInstance().getArchive(zLid, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String response, String showMsg, ResultModel result) {
                // This local bean shadows the field, so only the collect icon is refreshed; the
                // field that showLoadPop reads keeps the first response.
                HomeBean.ArchiveDataBean bean = (HomeBean.ArchiveDataBean) result.getModel();
                if (bean != null) {

                    if (TextUtils.equals(bean.getIsCollection(), "1")) {
                        collectText.setBackgroundResource(R.mipmap.collected);
                    } else {
                        collectText.setBackgroundResource(R.mipmap.collect);
                    }


                }
            }

            @Override
            public void onFail(String errCode, String errInfo, String showMsg) {
                if (!TextUtils.isEmpty(showMsg)) {
                    ToastUtil.showToast(getApplicationContext(), showMsg);
                }
                if (TextUtils.equals("2", errCode) || TextUtils.equals("4", errCode) || TextUtils.equals("5", errCode)) {
                    /**
                     * 2、4、5  token失效 退出登录
                     */
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", errCode)) {


                }


            }
        }, HomeBean.ArchiveDataBean.class);
    }

    /**
     * Both storage permissions are requested together, while getPermission checks only the read
     * permission to decide whether to ask.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * Prompts only when READ_EXTERNAL_STORAGE is not granted. Request code 1 identifies the user's
     * answer when it reaches the activity's permission result callback.
     */
    private void getPermission() {
        int permission = ActivityCompat.checkSelfPermission(this,
                READ_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }


}
