/*
 * Feedback screen where the user picks a category, writes up to 500 characters, enters an email
 * and a phone number, attaches up to three photos, agrees to a statement and submits. Photos come
 * from the camera or the gallery after a permission check, are compressed and uploaded, and each
 * uploaded URL is stored in storeImageList while a local preview goes into the adapter. On submit,
 * the fields are validated and sent together with the URL list serialized as JSON. Some failure
 * codes log the user out and open the login screen.
 */
package com.lanravan.rabbitapp.activity;

import android.Manifest;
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
import android.widget.ImageView;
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
import com.lanravan.rabbitapp.base.BaseWebActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.ExtendBean;
import com.lanravan.rabbitapp.bean.ImageFile;
import com.lanravan.rabbitapp.bean.TokenResult;
import com.lanravan.rabbitapp.callback.OnItemDelectClick;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.AlertChooser;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.views.SingBeanPicker;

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
 * 建议反馈
 */
public class BQSuggestActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Holds the local preview items shown in the horizontal image row.
     */
    private MyUpImageAdapter adapter;
    /**
     * Server URLs of the uploaded photos, kept in the same order as the adapter's previews. The
     * item-click check keeps it at no more than three entries.
     */
    private List<String> storeImageList = new ArrayList<>();
    private static final int STORAGE_PERMISSION = 10001;
    public static final int CAMERA_PERMISSION = 10002;
    // 拍照的request码
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * The most recent pick. The upload success callback reads it again later to add that photo's
     * local path to the preview list.
     */
    private PhotoInfo photoInfo;
    private SingBeanPicker singStringPicker;
    private String imgs = "";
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
    @InjectView(R.id.type)
    TextView type;
    @InjectView(R.id.email)
    EditText email;
    @InjectView(R.id.phone)
    EditText phone;
    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.bqText)
    TextView bqText;
    /**
     * Whether the statement is accepted. The image click toggles it, and submit is refused while
     * it is false.
     */
    private boolean isOk = false;
    /**
     * Category choices filled in initDatePicker and shown by singStringPicker.
     */
    private List<ExtendBean> bqList = new ArrayList<>();

    @Override
    public int getRootViewId() {
        return R.layout.activity_suggest_bq;
    }

    @Override
    public void setViews() {
        // greenrobot EventBus only registers a class that has at least one @Subscribe method, and
        // onDataSynEvent provides it. onDestroy unregisters.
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
                // Shows how many characters remain out of 500. For example, after typing 20
                // characters it reads 剩余480字.
                num.setText("剩余" + (500 - s.length()) + "字");
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons, primary-colour navigation bar, and content fitted to
        // the system windows.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).keyboardEnable(false)
                .navigationBarColor(R.color.colorPrimary).fitsSystemWindows(true)
                .init();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
    }

    private void initRecy() {
        // One horizontal row. canScrollVertically returns false, so the row never scrolls
        // vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerview.setLayoutManager(layoutManager);
        // The adapter starts with null data. Previews are added one at a time with appendOne after
        // each upload succeeds.
        adapter = new MyUpImageAdapter(this, null);
        mRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                // Opens the camera/gallery chooser only while fewer than three photos are
                // uploaded. With three photos stored, a click does nothing.
                if (storeImageList.size() < 3) {
                    showAlertChooser();
                }
            }
        });
        adapter.setOnItemDelectClick(new OnItemDelectClick() {
            @Override
            public void onItemDelectClick(int position) {
                // Removes the URL at the same position as the deleted preview. This relies on URLs
                // and previews being appended together, so their indexes line up.
                if (storeImageList.size() > 0) {
                    storeImageList.remove(position);
                }
            }
        });
    }

    @OnClick({R.id.bqText, R.id.back_img, R.id.updata, R.id.type, R.id.image})
    public void onViewClicked(View view) {

        // Used by the back and submit branches to hide the keyboard before the screen closes or
        // the request starts.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.image:
                // Flips the agreement flag and switches the image between the yes and no drawables
                // to match.
                isOk = !isOk;
                image.setBackgroundResource(isOk ? R.mipmap.yes : R.mipmap.no);
                break;
            case R.id.back_img:
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                finish();
                break;
            case R.id.updata:
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                // Checks category, content, email, phone and then agreement, in that order. The
                // first one that fails shows its toast and returns without sending anything.
                String typeStr = type.getText().toString().trim();
                String content = suggestEt.getText().toString().trim();
                String emailStr = email.getText().toString().trim();
                String phoneStr = phone.getText().toString().trim();
                if (TextUtils.isEmpty(typeStr)) {
                    ToastUtil.showToast(getApplicationContext(), "请输入类型");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(getApplicationContext(), "请输入意见反馈");
                    return;
                }
                if (TextUtils.isEmpty(emailStr)) {
                    ToastUtil.showToast(getApplicationContext(), "请输入邮箱地址");
                    return;
                }
                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtil.showToast(getApplicationContext(), "请输入手机号码");
                    return;
                }
                if (!isOk) {
                    ToastUtil.showToast(getApplicationContext(), "您未同意声明");
                    return;
                }
                // The URL list goes as a JSON array string. Two uploads give ["url1","url2"] and
                // no uploads give []. On success the server message is toasted and the screen
                // closes.
                NetUtils.getInstance().bqCallback(typeStr, emailStr, content,
                        phoneStr, JSON.toJSON(storeImageList).toString(), DateUtil.getCurrentTime(), new NetCallBack() {
                            @Override
                            public void onSuccess(String result, String msg, ResultModel resultModel) {
                                ToastUtil.showToast(getApplicationContext(), msg);
                                finish();
                            }

                            @Override
                            public void onFail(String code, String info, String msg) {
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtil.showToast(getApplicationContext(), msg);
                                }
                                // For codes 2, 4 or 5 the session is cleared: push alias reset,
                                // saved user set to null, LOGIN_OUT posted to subscribers, then
                                // this screen closes and the login screen opens. Other codes only
                                // show the message.
                                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                                    MyApplication.getInstance().saveUser(null);
                                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                                    finish();
                                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                                }

                            }
                        }, String.class);
                break;
            case R.id.type:
                // Opens the picker preselected on the current category. The picker's handler
                // writes the choice back into type.
                showWorkSortPop(singStringPicker, type, bqList);
                break;
            case R.id.bqText:
                Intent intent = new Intent(this, BaseWebActivity.class);
                // Builds the agreement page address from param and sign values, both computed from
                // the current time and the code "17". It is passed to BaseWebActivity with a fixed
                // title.
                String SERCRETRULE="https://api.service.example/api/tool/h5?param="+ NetUtils.getInstance()
                        .MapToJsonH5(DateUtil.getCurrentTime(), "17")
                        +"&sign="+NetUtils.getInstance().MapToJsonSignH5(DateUtil.getCurrentTime(), "17");
                intent.putExtra("url",SERCRETRULE );
                intent.putExtra("title","用户协议及隐私政策");
                Log.e("用户协议及隐私政策",SERCRETRULE);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //选择类型
    private void showWorkSortPop(SingBeanPicker picker, TextView view, List<ExtendBean> list) {
        // With text present, the picker opens once for each entry whose title matches that text,
        // and not at all if none match. With no text, it opens at the first entry, or with null if
        // the list is empty.
        if (!TextUtils.isEmpty(view.getText().toString())) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(view.getText().toString(), list.get(i).getTitle())) {
                    picker.show(list.get(i));
                }
            }
        } else {
            picker.show(list.isEmpty() ? null : list.get(0));
        }
    }

    @Override
    public void initData() {
        initDatePicker();
    }

    private void initDatePicker() {

        // Reads the category tree cached on the application and copies each child of ext4 into an
        // ExtendBean with its name as title and its id.
        TokenResult.ExtendArrBean fPsort = MyApplication.getInstance().getFPsort();
        TokenResult.ExtendArrBean.Ext4Bean ext4 = fPsort.getExt4();

        for (int i = 0; i < ext4.getChild().size(); i++) {
            ExtendBean bean = new ExtendBean();
            bean.setTitle(ext4.getChild().get(i).getName());
            bean.setExtendId(ext4.getChild().get(i).getId());
            bqList.add(bean);
        }
        // The result handler puts the chosen title into the type TextView, which is the value
        // submit validates and sends.
        singStringPicker = new SingBeanPicker(this, new SingBeanPicker.ResultHandler() {
            @Override
            public void handle(ExtendBean beanResult) {
                BQSuggestActivity.this.type.setText(beanResult.getTitle());
            }
        }, bqList);
        // Turns off wraparound so the list stops at its first and last items.
        singStringPicker.setIsLoop(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and @OnClick handler after super.onCreate.
        ButterKnife.inject(this);//注入
    }

    /*选择拍照或相册*/
    private void showAlertChooser() {
        // Offers camera, gallery or cancel. Each item dismisses the dialog after starting its
        // action.
        new AlertChooser.Builder(this)
                .setTitle("更换头像")
                .addItem("拍照", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        requestCameraStorage();
                        chooser.dismiss();
                    }
                })
                .addItem("从相册选择", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        requestExternalStorage();
                        chooser.dismiss();
                    }
                })
                .setNegativeItem("取消", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        chooser.dismiss();
                    }
                })
                .show();
    }

    /**
     * When STORAGE_PERMISSION is granted, EasyPermissions calls this method again, so the check
     * passes and the gallery opens without a second tap.
     */
    @AfterPermissionGranted(STORAGE_PERMISSION)
    public void requestExternalStorage() {
        //配置功能
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableEdit(false)
                .setEnableRotate(true)
                .setEnableCrop(true)
                .setCropSquare(true)
                .setForceCrop(true)
                .setForceCropEdit(true)
                .setEnableCamera(true)
                .setEnablePreview(true)
                .build();
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);

        } else {
            EasyPermissions.requestPermissions(this, "是否开启权限", STORAGE_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Only the first result is used, because both picks are single-photo.
            if (resultList != null) {
                photoInfo = resultList.get(0);
                if (photoInfo != null) {
                    Log.e("PhotoPath", photoInfo.getPhotoPath());
                    // Compresses the photo to fit 500 by 500 and uploads the compressed file. The
                    // preview, however, uses the original photo path.
                    BitmapUtis.compress(photoInfo.getPhotoPath(), 500, 500, new BitmapUtis.CompressCallback() {

                        @Override
                        public void onsucces(String filePath) {
                            NetUtils.getInstance().imageUpload("400", "400", "image", new File(filePath), new UploadListener() {
                                @Override
                                public void onUISuccess(final String object) {
                                    // Runs the list and adapter updates on the main thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                AppLog.e("==========onUISuccess=======" + object);
                                                JSONObject jsonObject = new JSONObject(object);
                                                // The response's data field holds the ImageFile. If
                                                // the JSON cannot be parsed, the JSONException is
                                                // only logged and neither the URL list nor the
                                                // preview list grows.
                                                String strImg = jsonObject.getString("data");
                                                ImageFile imageFile = JSON.parseObject(strImg, ImageFile.class);
                                                // The URL and the preview are appended in the same
                                                // step, so their indexes stay matched for deletion.
                                                storeImageList.add(imageFile.getUploadUrl());
                                                adapter.appendOne("file://" + photoInfo.getPhotoPath());
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onUIFailure(Exception e) {
                                    // Upload failure shows a toast and adds nothing to either
                                    // list.
                                    ToastUtil.showToast(getApplicationContext(), "上传失败!");
                                    AppLog.e("==========onUIFailure=======" + e.getMessage());
                                }

                                @Override
                                public void onUIProgress(Progress progress) {
                                }
                            });
                        }

                        @Override
                        public void onfail() {
                            // Compression failure stops the flow before any upload.
                            ToastUtil.showToast(getApplicationContext(), "图片压缩失败!");
                        }
                    });

                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // GalleryFinal's error message is shown as is.
            Toast.makeText(BQSuggestActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    @AfterPermissionGranted(CAMERA_PERMISSION)
    public void requestCameraStorage() {
        Log.e("info", "================111===================");
        // Only the camera permission is checked before opening the camera.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            Log.e("info", "================222===================");
            GalleryFinal.openCamera(REQUEST_CODE_CAMERA, mOnHanlderResultCallback);
        } else {
            Log.e("info", "================333===================");
            // The request also asks for storage permissions so the photo file can be created. Once
            // CAMERA_PERMISSION is granted, EasyPermissions calls this method again.
            EasyPermissions.requestPermissions(this, "是否开启权限", CAMERA_PERMISSION
                    //拍照权限和创建照片文件权限
                    , Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onPermissionsGranted(List<String> perms) {
        Log.e("info", "================444===================");
    }

    /**
     * Only logs, so a denial leaves the chooser closed with no message.
     */
    @Override
    public void onPermissionsDenied(List<String> perms) {
        Log.e("info", "================555===================");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setViews.
        EventBus.getDefault().unregister(this);
    }
}
