/*
 * Runs a feedback form: the user types a message, with a count of how many of 300 characters
 * remain, plus an e-mail and a phone number, and may attach pictures from the camera or gallery.
 * Each picture is compressed and uploaded at once. Its returned URL is kept in storeImageList,
 * while the adapter shows the local file. Submitting checks the three fields in order, then sends
 * them with the URL list as a JSON array and the current time. A failed submit with certain error
 * values logs the user out and opens the login screen.
 */
package com.lanravan.rabbitapp.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.permission.AfterPermissionGranted;
import cn.finalteam.galleryfinal.permission.EasyPermissions;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.adapter.MyUpImageAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.ImageFile;
import com.lanravan.rabbitapp.callback.OnItemDelectClick;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.AlertChooser;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;
import net.solroto.okhttp.listener.Progress;
import net.solroto.okhttp.listener.UploadListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.haitao.common.utils.AppLog;
import org.haitao.common.utils.BitmapUtis;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */

public class SuggestActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.suggestEt)
    EditText suggestEt;
    @InjectView(R.id.num)
    TextView num;
    @InjectView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @InjectView(R.id.updata)
    RelativeLayout updata;
    @InjectView(R.id.email)
    EditText email;
    @InjectView(R.id.phone)
    EditText phone;
    private static final int STORAGE_PERMISSION = 10001;
    public static final int CAMERA_PERMISSION = 10002;
    private MyUpImageAdapter adapter;
    private PhotoInfo photoInfo;
    /**
     * Server URLs of uploaded pictures in upload order. Its size gates the chooser at three, and
     * it is sent as a JSON array on submit.
     */
    private List<String> storeImageList = new ArrayList<String >();

    @Override
    public int getRootViewId() {
        return R.layout.activity_suggest_question;
    }

    /**
     * Request codes for GalleryFinal. The shared result callback does not read which one came
     * back.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    private String imgs = "";
    @Override
    public void setViews() {
        // Registration is paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        initRecy();
        suggestEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many of 300 characters remain after each edit. For example, 120 typed
                // characters show 300 - 120 = 180.
                num.setText("剩余"+(300-s.length())+"字");
            }
        });
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true,0.2f).keyboardEnable(false)
                .navigationBarColor(R.color.colorPrimary).fitsSystemWindows(true).init();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBuss) {
    }
    private void initRecy() {
        // One span laid out horizontally gives a single row of thumbnails that scrolls sideways;
        // vertical scrolling is switched off.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerview.setLayoutManager(staggeredGridLayoutManager);
        adapter = new MyUpImageAdapter(this, null);
        mRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, List data, int position) {
                // Opens the chooser only while fewer than three URLs are stored. With two uploads
                // a tap opens it; with three the tap does nothing.
                if (storeImageList.size()<3){
                    showAlertChooser();
                }
            }
        });

        adapter.setOnItemDelectClick(new OnItemDelectClick() {
            @Override
            public void onItemDelectClick(int postion) {
                // Drops the URL at the deleted position so the submitted list no longer carries
                // that picture; an empty list is left untouched.
                if(storeImageList.size()>0){
                    storeImageList.remove(postion);
                }
            }
        });
    }

    @Override
    public void initData() {
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the @OnClick handler; those fields are null until this
        // call.
        ButterKnife.inject(this);

    }

    @Override
    protected void onDestroy() {
        // The check keeps unregister from running for a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    @OnClick({R.id.back_img,R.id.updata})
    public void onViewClicked(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.back_img:
                // Hides the keyboard through the decor view's window token before the screen
                // closes.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                finish();
                break;
            case R.id.updata:
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                final String content=suggestEt.getText().toString().trim();
                final String emailStr=email.getText().toString().trim();
                String phoneStr=phone.getText().toString().trim();
                // Fields are checked in the order message, e-mail, phone, and only the first empty
                // one is reported. Nothing is sent until all three are filled. Because of trim(),
                // input of only spaces counts as empty.
                if (TextUtils.isEmpty(content)){
                    ToastUtil.showToast(getApplicationContext(),"请输入意见反馈");
                }else if (TextUtils.isEmpty(emailStr)){
                    ToastUtil.showToast(getApplicationContext(),"请输入邮箱地址");
                }else if (TextUtils.isEmpty(phoneStr)){
                    ToastUtil.showToast(getApplicationContext(),"请输入手机号码");
                }else {
                    // Pictures are optional. fastjson turns the URL list into a JSON array string,
                    // so no uploads send [] and two uploads send a two-element array of URL
                    // strings.
                    NetUtils.getInstance().suggestCallback(emailStr, content, phoneStr, JSON.toJSON(storeImageList).toString(), DateUtil.getCurrentTime(), new NetCallBack() {
                        @Override
                        public void onSuccess(String result, String msg, ResultModel data) {
                            // On success the server's message is shown and the screen closes.
                            ToastUtil.showToast(getApplicationContext(),msg);
                            finish();
                        }

                        @Override
                        public void onFail(String error, String errorCode, String msg) {
                            // An empty message is not shown, but the error value is still checked
                            // below.
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.showToast(getApplicationContext(),msg);
                            }
                            // Error values 2, 4 and 5 clear the push alias and the saved user,
                            // post LOGIN_OUT, close this screen and open LoginActivity. Any other
                            // error only shows the message.
                            if (TextUtils.equals("2",error)||TextUtils.equals("4",error)||TextUtils.equals("5",error)){
                                    JPushInterface.setAlias(getApplicationContext(),1,"");
                                    MyApplication.getInstance().saveUser(null);
                                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                                    finish();
                                    startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                            }
                        }
                    },String.class);
                }
                break;
            default:
                break;
        }
    }

    private void showAlertChooser() {
        // Each item dismisses the dialog right after starting its action; the permission methods
        // then decide whether a picker actually opens.
        new AlertChooser.Builder(this)
                .setTitle("更换头像")
                .addItem("拍照", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser alertChooser) {
                        requestCameraStorage();
                        alertChooser.dismiss();
                    }
                })
                .addItem("从相册选择", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser alertChooser) {
                        requestExternalStorage();
                        alertChooser.dismiss();
                    }
                })
                .setNegativeItem("取消", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser alertChooser) {
                        alertChooser.dismiss();
                    }
                })
                .show();
    }



    /**
     * EasyPermissions calls this again once the STORAGE_PERMISSION request is granted, so the
     * gallery opens on that second pass.
     */
    @AfterPermissionGranted(STORAGE_PERMISSION)
    public void requestExternalStorage(){
        // Single-pick gallery with a forced square crop; rotation, camera and preview are on,
        // editing is off.
        final FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableEdit(false)
                .setEnableRotate(true)
                .setEnableCrop(true)
                .setCropSquare(true)
                .setForceCrop(true)
                .setForceCropEdit(true)
                .setEnableCamera(true)
                .setEnablePreview(true)
                .build();
        // Both storage permissions must be held before the gallery opens. Otherwise they are
        // requested under STORAGE_PERMISSION and this method waits to be called again.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //执行需要权限的方法

            GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
        } else {
            //第二个参数是被拒绝后再次申请该权限的解释
            //第三个参数是请求码
            //第四个参数是要申请的权限
            EasyPermissions.requestPermissions(this, "是否开启权限", STORAGE_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
    /**
     * Works like requestExternalStorage, but only CAMERA is checked before opening the camera,
     * while the request also asks for both storage permissions.
     */
    @AfterPermissionGranted(CAMERA_PERMISSION)
    public void requestCameraStorage(){
        Log.e("info","================111===================");
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            Log.e("info","================222===================");
            //执行需要权限的方法

            GalleryFinal.openCamera(REQUEST_CODE_CAMERA, mOnHanlderResultCallback);
        } else {
            //第二个参数是被拒绝后再次申请该权限的解释
            //第三个参数是请求码
            //第四个参数是要申请的权限
            Log.e("info","================333===================");
            EasyPermissions.requestPermissions(this, "是否开启权限", CAMERA_PERMISSION, Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
    @Override
    public void onPermissionsGranted(List<String> perms) {
        Log.e("info","================444===================");
        //成功回调
    }

    @Override
    public void onPermissionsDenied(List<String> perms) {
        //失败回调
        Log.e("info","================555===================");
    }

    /**
     * Camera and gallery both deliver here. It takes the first photo, compresses it and uploads
     * it, and on success records the URL and shows the local file.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                // Only the first result is used, matching single-pick mode. It is kept in a field
                // so the upload callback below can read its path.
                photoInfo = resultList.get(0);
                if (photoInfo!=null){
                    Log.e("PhotoPath", photoInfo.getPhotoPath());
                    // Compression runs before upload; if it fails a toast is shown and nothing is
                    // uploaded or recorded.
                    BitmapUtis.compress(photoInfo.getPhotoPath(), 500, 500, new BitmapUtis.CompressCallback() {
                        @Override
                        public void onsucces(String path) {
                            NetUtils.getInstance().imageUpload("400","400","image", new File(path), new UploadListener() {
                                @Override
                                public void onUISuccess(final String response) {
                                    // The URL list and the adapter change together here, on the
                                    // main thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                AppLog.e("==========onUISuccess=======" + response);
                                                String data = new JSONObject(response).getString("data");
                                                ImageFile imageFile = JSON.parseObject(data, ImageFile.class);
                                                storeImageList.add(imageFile.getUploadUrl());
                                                adapter.appendOne("file://"+photoInfo.getPhotoPath());
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onUIFailure(Exception e) {
                                    // A failed upload only shows a toast; nothing is recorded, so
                                    // the count toward three is unchanged.
                                    ToastUtil.showToast(getApplicationContext(),"上传文件异常!");
                                    AppLog.e("==========onUIFailure=======" + e.getMessage());
                                }

                                @Override
                                public void onUIProgress(Progress progress) {
                                }
                            });
                        }

                        @Override
                        public void onfail() {
                            ToastUtil.showToast(getApplicationContext(),"图片压缩失败!");
                        }
                    });
                }
            }
        }
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Picker errors are shown with the message GalleryFinal supplies.
            Toast.makeText(SuggestActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
}
