/*
 * Screen that shows the user's invite code and lets them share an invite link. initData fetches
 * the code from the server and writes it into codeShare, and a long press on codeShare copies it
 * to the clipboard. Tapping send opens a bottom popup whose item index picks a share platform;
 * every share reports failure or cancellation through the one shareListener. The activity
 * registers with EventBus in setViews, unregisters in onDestroy, and forwards activity results to
 * the share SDK.
 */
package com.lanravan.rabbitapp.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.bean.HistroyBean;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.views.BottomPopupOption;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareFriendActivity extends BaseActivity {
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.code_share)
    TextView codeShare;
    @InjectView(R.id.send)
    ImageView send;
    @InjectView(R.id.ll)
    LinearLayout ll;

    /**
     * Last invite-code response. It is set only in a successful loadDatas callback, and stays null
     * until then or when the response has no model.
     */
    private HistroyBean bean;

    @Override
    public int getRootViewId() {
        return R.layout.activity_share;
    }

    @Override
    public void setViews() {
        // Paired with the unregister in onDestroy; registering needs at least one @Subscribe
        // method in this class, which onDataSynEvent provides.
        EventBus.getDefault().register(this);
        codeShare.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text currently shown. That is whatever loadDatas last wrote, or the
                // layout's initial text if no request has succeeded yet.
                cm.setText(codeShare.getText().toString());
                ToastUtil.showToast(getApplicationContext(),"邀请码已复制到剪切板，快去粘贴吧~");
                return false;
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Makes the status and navigation bars transparent and does not fit system windows, so the
        // layout draws behind both bars; status bar icons are switched to dark.
        ImmersionBar.with(this).fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.transparent)
        .init();
    }

    /**
     * Receives EventBuss posts on the main thread at priority 100 and does nothing with them; its
     * presence lets EventBus.register accept this class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onDataSynEvent(EventBuss event) {
    }


    private void loadDatas() {
        // Sends the current time with the request and asks NetUtils to parse the result model as a
        // HistroyBean.
        NetUtils.getInstance().getInviteCode(DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                bean=(HistroyBean) model.getModel();
                // A success that has no model leaves codeShare unchanged.
                if (bean!=null){
                    codeShare.setText(bean.getUncode());
                }
            }

            @Override
            public void onFail(String code, String errorCode, String msg) {
                // The server message is shown first for every failure code that carries one.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }

                // Codes 2, 4 and 5 log the user out: the push alias is reset, the saved user is
                // cleared, LOGIN_OUT is posted to other subscribers, and this screen is replaced
                // by LoginActivity. Code 404 and all other codes get only the toast.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {// 什么业务都不发生

                }
            }
        }, HistroyBean.class);
    }


    @Override
    public void initData() {
        loadDatas();
    }

    @OnClick({R.id.back_img, R.id.send})
    public void onViewClicked(View view) {
        // Reached from the injector's click listeners on back_img and send; any other id has no
        // effect.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.send:
                showSharePop();
                break;
        }
    }



    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the whole window's alpha, from 0.0 fully transparent to 1.0 opaque; for example
        // 0.5f shows the screen at half opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass runs first, then ButterKnife fills the @InjectView fields through
        // ShareFriendActivity$$ViewInjector.
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    private void showSharePop() {
        // A new popup is built on each tap, and the listener closes over this instance so it can
        // dismiss the same popup.
        final BottomPopupOption pop = new BottomPopupOption(ShareFriendActivity.this);
        pop.showPopupWindow();
        pop.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The PNG logo image and the link are built for every index, including 4, before
                // the platform is chosen; the link carries the logged-in user's uuid read from
                // MyApplication.
                UMImage image = new UMImage(getApplicationContext(), R.mipmap.logo);//资源文件
                image.compressFormat = Bitmap.CompressFormat.PNG;
                UMWeb web = new UMWeb("https://api.invite-service.example/api/tool/shareInviteCode?uuid="+ MyApplication.getInstance().user.getUuid());
                Log.e("邀请好友","https://api.invite-service.example/api/tool/shareInviteCode?uuid="+ MyApplication.getInstance().user.getUuid());

                // Indexes 0 to 3 pick SHARE_MEDIA.WEIXIN, WEIXIN_CIRCLE, QQ and SINA, each with
                // the same title, thumbnail and description; index 4 only dismisses the popup.
                switch (index) {
                    case 0:

                        web.setTitle("职兔-你的专业职场加速器");//标题

                        web.setThumb(image);  //缩略图
                        web.setDescription("随手可得的职场干货，攻略指南，测评解析和成长课程。");//描述
                        new ShareAction(ShareFriendActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(shareListener)
                                .withMedia(web)
                                .share();
                        break;
                    case 1://朋友圈
                        web.setTitle("职兔-你的专业职场加速器");//标题

                        web.setThumb(image);  //缩略图
                        web.setDescription("随手可得的职场干货，攻略指南，测评解析和成长课程。");//描述
                        new ShareAction(ShareFriendActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(shareListener)
                                .withMedia(web)
                                .share();
                        break;
                    case 2:
                        // On API 23 and up, the QQ branch asks for storage, location and
                        // phone-state permissions with request code 123; requestPermissions
                        // returns at once, so the share below starts in the same call.
                        if (Build.VERSION.SDK_INT >= 23) {
                            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE};
                            ActivityCompat.requestPermissions(ShareFriendActivity.this, mPermissionList, 123);
                        }

                        web.setTitle("职兔-你的专业职场加速器");//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription("随手可得的职场干货，攻略指南，测评解析和成长课程。");//描述
                        new ShareAction(ShareFriendActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(shareListener)
                                .withMedia(web)
                                .share();
                        break;
                    case 3:
                        web.setTitle("职兔-你的专业职场加速器");//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription("随手可得的职场干货，攻略指南，测评解析和成长课程。");//描述
                        new ShareAction(ShareFriendActivity.this).setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(shareListener)
                                .withMedia(web)
                                .share();
                        break;
                    case 4:
                        pop.dismiss();
                        break;
                }
                // Runs after every index, so the popup closes whatever item was chosen.
                pop.dismiss();
            }
        });
    }


    /**
     * Shared by all four share branches. Start and success are ignored, while an error shows the
     * throwable's message and a cancel shows a fixed notice, both as long toasts.
     */
    private UMShareListener shareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(getApplicationContext(), "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getApplicationContext(), "分享取消", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the results on to UMShareAPI, which uses them to finish share flows that returned
        // to this activity.
        UMShareAPI.get(getApplicationContext()).onActivityResult(requestCode,resultCode,data);
    }


}
