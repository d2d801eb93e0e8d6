/*
 * Shows the details of one archive document whose id arrives as the "ZLid" intent extra, downloads
 * its file and displays it inline in a TBS reader view. setViews checks storage permissions and
 * then calls initWordData, which fetches the record, fills the header views and starts the
 * download; the download callback leads to openFile and then displayFile. The fetched record is
 * kept in the bean field, and the download popup and collect button work from it and from zLid. If
 * the reader refuses the file type, the X5 core is initialised once and a successful init repeats
 * the whole load. Server failures with codes "2", "4" or "5" all log the user out the same way and
 * open the login screen.
 */
package com.lanravan.rabbitapp.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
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

import cn.finalteam.galleryfinal.permission.EasyPermissions;
import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.QbSdk;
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
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;
import net.solroto.okhttp.listener.DownloadListener;
import net.solroto.okhttp.listener.Progress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZLDetialActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private TbsReaderView mTbsReaderView; //文档阅读器
    private boolean tbsInitTried;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * Computed once when the activity is created; displayFile uses this directory as the reader's
     * tempPath and creates it if it is missing.
     */
    private String tbsReaderTemp =Environment.getExternalStorageDirectory() + "/TbsReaderTemp";
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Request code passed to EasyPermissions when both storage permissions are asked for together.
     */
    private static final int STORAGE_PERMISSION = 10001;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.loadText)
    TextView loadText;
    @InjectView(R.id.collectText)
    TextView collectText;
    @InjectView(R.id.ll)
    LinearLayout ll;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.jpImg)
    ImageView jpImg;
    @InjectView(R.id.num)
    TextView num;
    /**
     * Null until the first getArchive call succeeds; showLoadPop checks for this.
     */
    private HomeBean.ArchiveDataBean bean;
    private String zLid;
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

    @Override
    public int getRootViewId() {
        return R.layout.activity_zl_detial;
    }

    @Override
    public void setViews() {
        //设置背景透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The document load starts here only when both storage permissions are already held.
        if (!EasyPermissions.hasPermissions(this, PERMISSIONS_STORAGE)) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "开启权限才可以阅读文档", STORAGE_PERMISSION,
                    PERMISSIONS_STORAGE);
        }else {
            initWordData();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.colorPrimary).fitsSystemWindows(true).init();

    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBuss) {

    }

    @Override
    public void initData() {


    }

    @OnClick({R.id.back_img, R.id.loadText, R.id.collectText,R.id.bqRe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.loadText:
                showLoadPop();
                break;
            case R.id.collectText:
                collectZl();
                break;
            case R.id.bqRe:
                // bqRe opens the suggestion screen without passing the document id.
                startActivity(new Intent(getApplicationContext(),BQSuggestActivity.class));
                break;
        }
    }

    /**
     * 加载资料详情，下载并打开文档
     */
    private void initWordData() {
        // The id is also kept for the later download and collect requests.
        zLid = getIntent().getStringExtra("ZLid");
        NetUtils.getInstance().getArchive(zLid, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // bean stays null until this succeeds. Until then showLoadPop does nothing.
                bean = (HomeBean.ArchiveDataBean) model.getModel();
                if (bean != null) {
                    title.setText(bean.getTitle());
                    name.setText("分享者："+bean.getAuthor());
                    num.setText("阅读量 " + bean.getHits());
                    typeNmae.setText(bean.getPosition());
                    // A null typename is shown as it is here. The switch below works on its
                    // String.valueOf form.
                    type.setText(bean.getTypename());
                    // A null typename becomes "null" and, like any value other than these four,
                    // leaves the icon as it was.
                    switch (String.valueOf(bean.getTypename())) {
                        case "PPT":
                            typeImage.setBackgroundResource(R.mipmap.pp);
                            break;
                        case "WORD":
                            typeImage.setBackgroundResource(R.mipmap.w);
                            break;
                        case "PDF":
                            typeImage.setBackgroundResource(R.mipmap.p);
                            break;
                        case "EXCEL":
                            typeImage.setBackgroundResource(R.mipmap.x);
                            break;
                    }

                    if (TextUtils.equals(bean.getIsHot(), "1")) {
                        jpImg.setVisibility(View.VISIBLE);
                    } else {
                        jpImg.setVisibility(View.GONE);
                    }
                    // The collect icon is set with setBounds before setCompoundDrawables, because
                    // that call draws each drawable at the bounds it already has.
                    if (TextUtils.equals(bean.getIsCollection(), "1")) {
                        collectText.setTextColor(getResources().getColor(R.color.app_color));
                        Drawable dra = getResources().getDrawable(R.mipmap.collected);
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        collectText.setCompoundDrawables(null, dra, null, null);
                    } else {
                        collectText.setTextColor(getResources().getColor(R.color.text3));
                        Drawable dra = getResources().getDrawable(R.mipmap.collect);
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        collectText.setCompoundDrawables(null, dra, null, null);
                    }
                    //下载下来并打开
                    if (!TextUtils.isEmpty(bean.getFiles())) {
                        final String mDestFileDir = getApplicationContext().getExternalFilesDir("").getAbsolutePath();
                        // lastIndexOf("/") keeps the leading slash, so that joining with the
                        // directory in openFile makes a full path. For example, a URL ending in
                        // "/a/doc.pdf" gives "/doc.pdf".
                        final String mDestFileName =bean.getFiles().substring(bean.getFiles().lastIndexOf("/"));
                        NetUtils.getInstance().downFile(bean.getFiles(), new DownloadListener(mDestFileDir,mDestFileName) {
                            @Override
                            public void onUISuccess(File file) {
                                Log.e("下载中", "结束");
                                Log.e("mDestFileDir",mDestFileDir);
                                Log.e("mDestFileName",mDestFileName);
                                // Display starts only after the download has finished. A failed
                                // download is only logged and leaves the reader area empty.
                                openFile(mDestFileDir,mDestFileName);
                            }

                            @Override
                            public void onUIProgress(Progress progress) {
                                Log.e("下载中", progress+"");
                            }

                            @Override
                            public void onUIFailure(Exception e) {
                                Log.e("下载中", "失败");
                            }
                        });

                    }else {
                        ToastUtil.showToast(getApplication(), "文档链接失效");
                    }
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // The server message is shown first whatever the code, then codes "2", "4" and "5"
                // clear the push alias and the saved user, broadcast LOGIN_OUT, close this screen
                // and open login.
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(getApplicationContext(), msg);
                if (TextUtils.equals("2", code) ||
                        TextUtils.equals("4", code) ||
                        TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {

                }
            }
        }, HomeBean.ArchiveDataBean.class);
    }


    /**
     * 退出时的销毁工作
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The reader view exists only if a download reached displayFile.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
            mTbsReaderView.destroyDrawingCache();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers through the generated injector; anything
        // that touches those fields must run after this call.
        ButterKnife.inject(this);

    }

    /**
     * 显示下载资料的弹窗
     */
    private void showLoadPop() {
        if (bean == null) {
            return;
        }
        // Kept final so the loadRe listener below can hide the keyboard after the popup has been
        // built.
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View layout = View.inflate(getApplicationContext(), R.layout.pop_load, null);
        final EditText edit = (EditText) layout.findViewById(R.id.edit);
        TextView close = (TextView) layout.findViewById(R.id.close);
        TextView text1 = (TextView) layout.findViewById(R.id.text1);
        ImageView imageType = (ImageView) layout.findViewById(R.id.imageType);
        // This local tsText and loadText belong to the popup layout and shadow the activity's
        // fields of the same names; loadZL writes into this one.
        final TextView tsText = (TextView) layout.findViewById(R.id.tsText);
        ImageView superImage = (ImageView) layout.findViewById(R.id.superImage);
        TextView loadText = (TextView) layout.findViewById(R.id.loadText);
        RelativeLayout loadRe = (RelativeLayout) layout.findViewById(R.id.loadRe);
        text1.setText(bean.getTitle());
        switch (String.valueOf(bean.getTypename())) {
            case "PPT":
                imageType.setBackgroundResource(R.mipmap.pp);
                break;
            case "WORD":
                imageType.setBackgroundResource(R.mipmap.w);
                break;
            case "PDF":
                imageType.setBackgroundResource(R.mipmap.p);
                break;
            case "EXCEL":
                imageType.setBackgroundResource(R.mipmap.x);
                break;
        }
        // VIP users ("1") see the direct download text; everyone else sees the upgrade image
        // instead.
        if (TextUtils.equals(MyApplication.getInstance().user.getIsVip(), "1")) {
            superImage.setVisibility(View.GONE);
            loadText.setVisibility(View.VISIBLE);
        } else {
            superImage.setVisibility(View.VISIBLE);
            loadText.setVisibility(View.GONE);
        }

        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //动画效果的设置
        popupWindow.setAnimationStyle(R.style.Animation_Bottom);
        //点击其他弹窗的其他区域是否可以使弹窗消失
        popupWindow.setOutsideTouchable(true);
        //一定要设置这个属性，PopupWindow才会响应Touch事件
        popupWindow.setFocusable(true);
        //点击其他弹窗的其他区域是否可以使弹窗消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // The popup is anchored to ll at the bottom of the window, and the whole activity window
        // is dimmed to 25% alpha. The dismiss listener below restores full alpha whichever way the
        // popup closes.
        popupWindow.showAtLocation(ll, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.25f);
        //添加pop窗口关闭事件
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

                // The typed code is trimmed and sent with isType "1" from the VIP button, and with
                // "2" from loadRe below; the popup stays open until the request succeeds.
                loadZL(edit.getText().toString().trim(), "1", tsText,popupWindow);
            }
        });
        loadRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                loadZL(edit.getText().toString().trim(), "2", tsText,popupWindow);
            }
        });
        tsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                startActivity(new Intent(getApplication(), SuperMemberActivity.class));
            }
        });
    }

    /**
     * 下载资料
     */
    private void loadZL(String uncode, String isType, final TextView tsText, final PopupWindow popupWindow) {
        // zLid comes from initWordData, so this must only run after that method has read the
        // intent.
        NetUtils.getInstance().actSaveArchive(zLid, uncode, isType, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                ToastUtil.showToast(getApplicationContext(), "下载成功，请点击“我的”-“下载资料”查看");
                popupWindow.dismiss();
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(getApplicationContext(), msg);
                if (TextUtils.equals("2", code) ||
                        TextUtils.equals("4", code) ||
                        TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {

                } else if (TextUtils.equals("100005", code)) {
                    tsText.setText(msg);
                }
            }
        }, TalkBean.class);
    }

    /**
     * 设置界面背景透明
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not of a single view; 1f is fully
        // opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 收藏资料
     */
    private void collectZl() {
        // Sends "1" for the collect flag, then on success fetches the record again rather than
        // flipping the icon locally.
        NetUtils.getInstance().collect(zLid, "1", DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                initColect();
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(getApplicationContext(), msg);
                if (TextUtils.equals("2", code) ||
                        TextUtils.equals("4", code) ||
                        TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {

                }
            }
        }, TalkBean.class);
    }

    private void initColect() {
        NetUtils.getInstance().getArchive(zLid, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // This local bean shadows the field, so only the collect icon is refreshed; the
                // stored bean and the header keep the earlier state.
                HomeBean.ArchiveDataBean bean = (HomeBean.ArchiveDataBean) model.getModel();
                if (bean != null) {
                    if (TextUtils.equals(bean.getIsCollection(), "1")) {
                        collectText.setTextColor(getResources().getColor(R.color.app_color));
                        Drawable dra = getResources().getDrawable(R.mipmap.collected);
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        collectText.setCompoundDrawables(null, dra, null, null);
                    } else {
                        collectText.setTextColor(getResources().getColor(R.color.text3));
                        Drawable dra = getResources().getDrawable(R.mipmap.collect);
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        collectText.setCompoundDrawables(null, dra, null, null);
                    }
                }

            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(getApplicationContext(), msg);
                if (TextUtils.equals("2", code) ||
                        TextUtils.equals("4", code) ||
                        TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {

                }
            }
        }, HomeBean.ArchiveDataBean.class);
    }


    @Override
    public void onPermissionsGranted(List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(List<String> perms) {

    }

    private void initTenceTBS() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                // b reports whether the X5 view init succeeded. On success initWordData runs
                // again, which fetches the record, downloads the file and calls displayFile anew.
                Log.d("app", "initTenceTBS初始化" + b);
                //x5內核初始化完成回调接口，成功时重新加载文档
                if (b) {
                    initWordData();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "文档初始化异常");
                }
            }

            @Override
            public void onCoreInitFinished() {
                //x5内核初始化完成的回调
                Log.d("app", " initTenceTBS初始化结束");
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }


    private void openFile(String mDestFileDir,String mDestFileName) {
        FileModel fileModel = new FileModel();
        // With the example above, the path becomes the external files directory followed by
        // "/doc.pdf". The name keeps its slash, and getFileType only looks at what follows the
        // last dot.
        fileModel.setPath(mDestFileDir+mDestFileName);
        fileModel.setBase(mDestFileDir);
        fileModel.setName(mDestFileName);
        displayFile(fileModel);
    }


    public void displayFile(FileModel fileModel) {
        // A new reader view is created on every call and added to llZl below.
        mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {

            }
        });


        String bsReaderTemp = tbsReaderTemp;
        File bsReaderTempFile = new File(bsReaderTemp);
        // The temp directory is created on demand. The toast appears whenever the directory was
        // missing, whether or not mkdir succeeded.
        if (!bsReaderTempFile.exists()) {
            Log.d("print", "文件不存在准备创建/TbsReaderTemp！！");
            boolean mkdir = bsReaderTempFile.mkdir();
            if (!mkdir) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
            Toast.makeText(this, "文件不存在！", Toast.LENGTH_SHORT).show();
        }
        // The reader must be attached to llZl before preOpen and openFile are called on it.
        llZl.addView(mTbsReaderView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Bundle bundle = new Bundle();
        bundle.putString("filePath", fileModel.getPath());
        bundle.putString("tempPath", tbsReaderTemp);
        // The type passed is the file extension, e.g. "pdf". If preOpen refuses it, the notice in
        // loadRe is shown and the X5 core is initialised, at most once.
        boolean result = mTbsReaderView.preOpen(getFileType(fileModel.getName()), false);
        Log.e("资料文档", "查看文档---" + result);
        if (result) {
            mTbsReaderView.openFile(bundle);
            loadRe.setVisibility(View.GONE);
        }else {
            loadRe.setVisibility(View.VISIBLE);
            tsText.setText("文档初始化异常，请退出APP重新尝试查看或打开查看授权，但不影响下载后查阅。");
            // tbsInitTried stops repeated refusals from starting a new X5 init each time.
            if (!tbsInitTried) {
                tbsInitTried = true;
                initTenceTBS();
            }
        }

    }


    /**
     * Returns the text after the last dot, or "" when the name is empty or has no dot. For
     * example, "/doc.pdf" gives "pdf", "/a.b.docx" gives "docx" and "/readme" gives "".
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


}
