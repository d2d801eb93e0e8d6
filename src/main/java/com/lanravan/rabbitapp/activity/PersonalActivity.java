/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday and province-city.
 * setViews builds the sex and date pickers, and initData fetches the profile into the text views,
 * writing placeholder texts when birthday or address is missing. onViewClicked opens a picker,
 * starts avatar selection behind permission checks, or saves. A chosen photo is compressed and
 * uploaded, and the returned URL is kept in imgUrl, which saveData sends with the other values
 * read back from the views. In both network calls, failure codes "2", "4" and "5" log the user out
 * and open LoginActivity.
 */
package com.lanravan.rabbitapp.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.bean.City;
import com.lanravan.rabbitapp.bean.County;
import com.lanravan.rabbitapp.bean.ExtendBean;
import com.lanravan.rabbitapp.bean.ImageFile;
import com.lanravan.rabbitapp.bean.Province;
import com.lanravan.rabbitapp.bean.UserInfo;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.AlertChooser;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.views.AddressPickTask;
import com.lanravan.rabbitapp.views.CustomDatePicker;
import com.lanravan.rabbitapp.views.SingBeanPicker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;
import net.solroto.okhttp.listener.Progress;
import net.solroto.okhttp.listener.UploadListener;

import org.greenrobot.eventbus.EventBus;
import org.haitao.common.utils.AppLog;
import org.haitao.common.utils.BitmapUtis;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * These fields are filled by ButterKnife.inject in onCreate and stay null until then.
     */
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.xfText)
    TextView xfText;
    @InjectView(R.id.head_image)
    SimpleDraweeView headImage;
    @InjectView(R.id.text1)
    TextView text1;
    /**
     * The sex text is both what is shown and what saveData sends, and showWorkSortPop matches it
     * against the picker titles.
     */
    @InjectView(R.id.sex)
    TextView sex;
    /**
     * Holds the birthday or the placeholder "未添加", which saveData and showDataPop both treat as no
     * birthday.
     */
    @InjectView(R.id.text3)
    TextView text3;
    @InjectView(R.id.birthdayLL)
    LinearLayout birthdayLL;
    /**
     * Holds "province-city" or the placeholder "请选择所在地", which saveData turns into an empty
     * address.
     */
    @InjectView(R.id.text4)
    TextView text4;
    @InjectView(R.id.placeLL)
    LinearLayout placeLL;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.sexLL)
    LinearLayout sexLL;

    @Override
    public int getRootViewId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    public void setViews() {
        initDatePicker();
    }

    private CustomDatePicker customDatePicker;
    private SingBeanPicker singStringPicker;

    /**
     * Appends the two sex options to sexs, so running it more than once would duplicate the
     * entries shown by the picker.
     */
    private void initDatePicker() {

        ExtendBean extendBean = new ExtendBean();
        extendBean.setTitle("男");
        ExtendBean extendBean1 = new ExtendBean();
        extendBean1.setTitle("女");
        sexs.add(extendBean);
        sexs.add(extendBean1);

        // now uses the same "yyyy-MM-dd HH:mm" pattern the picker expects, and serves as its
        // latest selectable moment.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());

        customDatePicker = new CustomDatePicker(PersonalActivity.this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns "yyyy-MM-dd HH:mm"; splitting on the space keeps only
                // "yyyy-MM-dd" for display and saving.
                text3.setText(time.split(" ")[0]);
            }
        }, "1900-01-01 00:00", now);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);

        // The chosen option's title goes straight into the sex view, so the saved sex is that
        // title text.
        singStringPicker = new SingBeanPicker(PersonalActivity.this, new SingBeanPicker.ResultHandler() {
            @Override
            public void handle(ExtendBean status) {
                sex.setText(status.getTitle());
            }
        }, sexs);
        singStringPicker.setIsLoop(false);

    }

    /**
     * Saves only if the cached user's AllowUpdateUname is "1" or the nickname is unchanged;
     * otherwise it shows the monthly-limit toast and sends nothing.
     */
    private void saveData() {
        if (TextUtils.equals("1",MyApplication.getInstance().user.getAllowUpdateUname())
                ||TextUtils.equals(name.getText().toString().trim(),MyApplication.getInstance().user.getUname())){
            // An empty nickname stops the save even when the nickname rule above passed.
            if (TextUtils.isEmpty(name.getText().toString().trim())){
                ToastUtil.showToast(getApplication(),"昵称不能为空");
                return;
            }
            String days=text3.getText().toString().trim();
            if (TextUtils.equals(days,"未添加")){
                days="";
            }

            String address=text4.getText().toString().trim();
            if(TextUtils.equals(address,"请选择所在地")){
                address="";
            }

            // A default avatar URL is replaced by an empty string before sending, and that empty
            // value is also what onSuccess caches.
            if (imgUrl.contains("default-man.png")||imgUrl.contains("default-woman.png")){
                imgUrl="";
            }

            // Sends avatar URL, current time, nickname, sex, birthday and address, with the result
            // parsed as a String.
            NetUtils.getInstance().saveMyData(imgUrl,
                    DateUtil.getCurrentTime(),
                    name.getText().toString().trim(),
                    sex.getText().toString(),
                    days,
                    address,
                    new NetCallBack() {
                        @Override
                        public void onSuccess(String result, String msg, ResultModel data) {
                            // The cached user is updated and saved before REFRESH_USER is posted,
                            // so listeners that reread the user see the new avatar.
                            MyApplication.getInstance().user.setFaces(imgUrl);
                            MyApplication.getInstance().saveUser(MyApplication.getInstance().user);
                            EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_USER));
                            finish();
                            ToastUtil.showToast(getApplicationContext(),"保存成功");
                        }

                        @Override
                        public void onFail(String result, String info, String msg) {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.showToast(getApplicationContext(),msg);
                            }
                            // These three result codes end the session: the push alias is cleared,
                            // the stored user is set to null, LOGIN_OUT is posted, and the login
                            // screen replaces this one.
                            if (TextUtils.equals("2", result) || TextUtils.equals("4", result) || TextUtils.equals("5", result)) {
                                JPushInterface.setAlias(getApplicationContext(), 1, "");
                                MyApplication.getInstance().saveUser(null);
                                EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                                finish();
                                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                            }
                        }
                    },String.class);
        }else {
            ToastUtil.showToast(getApplication(),"昵称每自然月可修改1次");
        }
    }

    @Override
    public void initData() {
        loadDatas();
    }

    /**
     * Fills the views from the server profile; imgUrl takes the server avatar, so saving without a
     * new photo resends it.
     */
    private void loadDatas() {
        NetUtils.getInstance().getMineInfo(DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel data) {
                UserInfo info=(UserInfo) data.getModel();
                // With a null model the views keep their layout text, and no placeholders are
                // written.
                if(info!=null){
                    headImage.setImageURI(info.getFaces());
                    imgUrl=info.getFaces();
                    name.setText(info.getUname());
                    sex.setText(info.getSex());
                    if (TextUtils.isEmpty(info.getBirthday())){
                        text3.setText("未添加");
                    }else {
                        text3.setText(info.getBirthday());
                    }
                    if (TextUtils.isEmpty(info.getAddress())){
                        text4.setText("请选择所在地");
                    }else {
                        text4.setText(info.getAddress());
                    }
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(),msg);
                }
                if (TextUtils.equals("2", result) || TextUtils.equals("4", result) || TextUtils.equals("5", result)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        },UserInfo.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, so the @InjectView fields are null until this line
        // has run.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.back_img, R.id.xfText, R.id.head_image,R.id.sexLL,R.id.birthdayLL,R.id.placeLL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.xfText:
                saveData();
                break;
            case R.id.head_image:
                // Both storage permissions are needed before the chooser opens; when they are
                // granted after a request, the library reruns requestExternalStorage (same code),
                // which goes straight to the gallery without showing the chooser.
                if (EasyPermissions.hasPermissions(PersonalActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showAlertChooser();
                } else {
                    EasyPermissions.requestPermissions(this, "是否开启权限", STORAGE_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.sexLL:
                // Opens the sex picker preselected on the current value.
                showWorkSortPop(singStringPicker,sex,sexs);
                break;
            case R.id.birthdayLL:
                showDataPop();
                break;
            case R.id.placeLL:
                // 仅选择省市
                AddressPickTask task = new AddressPickTask(this);
                // The county column is hidden, and the callback ignores county, writing text such
                // as "Province-City".
                task.setHideCounty(true);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        ToastUtil.showToast(getApplicationContext(),"数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        text4.setText(province.getAreaName()+"-"+city.getAreaName());
                    }
                });
                task.execute("北京市", "北京市");
                break;
        }
    }

    /**
     * Opens at the stored birthday, or at today's date part ("yyyy-MM-dd") when the placeholder is
     * shown.
     */
    private void showDataPop() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        if (!TextUtils.equals(text3.getText().toString(),"未添加")) {
            customDatePicker.show(text3.getText().toString());
        } else {
            customDatePicker.show(now.split(" ")[0]);
        }
    }

    /**
     * With non-empty text, shows the picker once for each item whose title matches, so text that
     * matches no title shows nothing; empty text shows the first item, which needs a non-empty
     * list.
     */
    private void showWorkSortPop(SingBeanPicker picker, TextView view,List<ExtendBean> list) {
        if (!TextUtils.isEmpty(view.getText().toString())) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(view.getText().toString(),list.get(i).getTitle())) {
                    picker.show(list.get(i));
                }
            }
        } else {
            picker.show(list.get(0));
        }
    }

    /**
     * Each item closes the dialog after acting; "拍照" goes through the camera permission check,
     * "从相册选择" opens the gallery.
     */
    private void showAlertChooser() {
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
     * Shared by gallery and camera, and ignores requestCode. Only the first photo is used; it is
     * compressed to 500×500 bounds and uploaded, and the upload response sets the preview and
     * imgUrl.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // A null result list means nothing was picked, so nothing changes.
            if (resultList == null) {
                return;
            }
            final PhotoInfo photoInfo = resultList.get(0);
            if (photoInfo == null) {
                return;
            }
            Log.e("PhotoPath", photoInfo.getPhotoPath());
            BitmapUtis.compress(photoInfo.getPhotoPath(), 500, 500, new BitmapUtis.CompressCallback() {
                @Override
                public void onsucces(String results) {
                    NetUtils.getInstance().imageUpload("400", "400", "image", new File(results), new UploadListener() {
                        @Override
                        public void onUIProgress(Progress progress) {

                        }

                        @Override
                        public void onUISuccess(final String response) {
                            // The upload callback's views are touched only inside runOnUiThread.
                            PersonalActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        AppLog.e("==========onUISuccess=======" + response);
                                        JSONObject jsStr = new JSONObject(response);
                                        // The upload URL is read from the "data" object of the
                                        // JSON reply; if that JSON is malformed, the exception is
                                        // printed and imgUrl keeps its old value.
                                        String data = jsStr.getString("data");
                                        ImageFile imageFi = JSON.parseObject(data, ImageFile.class);
                                        // The preview shows the local file, not the uploaded URL;
                                        // only imgUrl is sent on save.
                                        headImage.setImageURI("file://" + photoInfo.getPhotoPath());
                                        imgUrl=imageFi.getUploadUrl();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onUIFailure(Exception any) {
                            ToastUtil.showToast(getApplicationContext(),"上传失败!");
                            AppLog.e("==========onUIFailure=======" + any.getMessage());
                        }
                    });
                }

                @Override
                public void onfail() {
                    ToastUtil.showToast(getApplicationContext(),"图片压缩失败!");
                }
            });
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(PersonalActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Avatar URL sent by saveData; it starts empty and is set by loadDatas and by each successful
     * upload.
     */
    private String imgUrl="";
    public static final int CAMERA_PERMISSION = 10002;
    private static final int STORAGE_PERMISSION = 10001;
    /**
     * GalleryFinal request codes; the shared callback does not check them.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Filled by initDatePicker and read by both the sex picker and showWorkSortPop.
     */
    private List<ExtendBean> sexs=new ArrayList<>();

    /**
     * Opens a single-image gallery with forced square cropping, editing, rotation, camera and
     * preview; it does not check storage permission itself, relying on the check made when
     * head_image is clicked.
     */
    @AfterPermissionGranted(STORAGE_PERMISSION)
    public void requestExternalStorage() {
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableEdit(true)
                .setEnableRotate(true)
                .setEnableCrop(true)
                .setCropSquare(true)
                .setForceCrop(true)
                .setForceCropEdit(true)
                .setEnableCamera(true)
                .setEnablePreview(true)
                .build();
        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
    }

    @AfterPermissionGranted(CAMERA_PERMISSION)
    public void requestCameraStorage() {
        Log.e("info", "================111===================");
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            Log.e("info", "================222===================");
            GalleryFinal.openCamera(REQUEST_CODE_CAMERA, mOnHanlderResultCallback);
        } else {
            Log.e("info", "================333===================");
            EasyPermissions.requestPermissions(this, "是否开启权限", CAMERA_PERMISSION,
                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onPermissionsGranted(List<String> perms) {
        Log.e("info", "================444===================");
    }

    @Override
    public void onPermissionsDenied(List<String> perms) {
        Log.e("info", "================555===================");
    }
}
