/*
 * Application class that restores the saved login user and exposes itself through the static
 * instance and context fields. Its onCreate sets up the image, gallery, push, analytics and
 * sharing libraries. Login state is the user field: saveUser writes it to memory and to SpUtil
 * under the key "user", and isLogin tests it for null. The search keywords, FPsort and the popup
 * flag are held only in memory through their setters, so they are lost when the process restarts.
 */
package com.lanravan.rabbitapp.application;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.lanravan.rabbitapp.bean.TokenResult;
import com.lanravan.rabbitapp.bean.User;
import com.lanravan.rabbitapp.utils.GlideImageLoader;
import com.lanravan.rabbitapp.utils.SpUtil;
import com.lanravan.rabbitapp.utils.Tools;

import java.io.File;

import org.haitao.common.utils.FileUtils;

public class MyApplication extends Application {
    public User user;
    public boolean downApp;
    /**
     * Set in onCreate, so getInstance returns null before that runs.
     */
    public static MyApplication instance;
    private TokenResult.ExtendArrBean FPsort;

    public TokenResult.ExtendArrBean getFPsort() {
        return FPsort;
    }

    private String mImgEndpoint ="http://img-cn-beijing.aliyuncs.com";
    private String archiveKeyword;
    private String courseKeyword;
    private String strategyKeyword;
    private String qsnKeyword;
    public String getArchiveKeyword() {
        return archiveKeyword;
    }

    public String getCourseKeyword() {
        return courseKeyword;
    }

    public String getStrategyKeyword() {
        return strategyKeyword;
    }

    public String getQsnKeyword() {
        return qsnKeyword;
    }





    private static final String TAG = "MyApplication";
    public static Context context;
    private boolean isShowPop;

    public boolean isShowPop() {
        return isShowPop;
    }

    public void setShowPop(boolean showPop) {
        isShowPop = showPop;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Reads back the object that saveUser stored under the same "user" key. isLogin depends on
        // this result being non-null.
        user = SpUtil.getBeanByFastJson(this, "user", User.class);
        // initImageLoader below reads FileUtils.getImageFile() for its disk cache, so FileUtils is
        // initialized first.
        FileUtils.init(this);
        initFresco();
        // The static instance and context are assigned only here, after the user load and Fresco
        // init.
        instance = this;
        context = this;
        Tools.setContext(this);
        //初始化ImageLoader
        initImageLoader(this);
        //初始化画廊
        initGalleryFinal();
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        //友盟
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        Config.isNeedAuth = true;

        //极光
        initPush();


        UMConfigure.setLogEnabled(true);
        //友盟
        UMConfigure.init(getApplicationContext(),UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * Starts the X5 web core environment. The callback only logs the view-init result and the end
     * of core init.
     */
    private void initTenceTBS() {

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {


            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("app", " initTenceTBS初始化" +b);
            }

            @Override
            public void onCoreInitFinished() {
                Log.d("app", " initTenceTBS初始化结束");
            }
        };
//x5內核初始化接口
        QbSdk.initX5Environment(getApplicationContext(),cb);
    }

    private void initPush() {
        // Library debug logging is turned on before init, so initialization is logged too.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }


    private void initFresco() {
        Fresco.initialize(this);
    }

    /**
     * Login means only that a user object is held; no token or expiry is checked here.
     */
    public boolean isLogin() {
        return user != null;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    private void initGalleryFinal() {
        // Orange rgb(235, 92, 32) colors the title bar, the floating button in both states and
        // checked items; text, icons and unchecked boxes are white.
        ThemeConfig theme = new ThemeConfig.Builder()
                .setTitleBarBgColor(Color.rgb(235, 92, 32))
                .setTitleBarTextColor(Color.WHITE)
                .setTitleBarIconColor(Color.WHITE)
                .setFabNornalColor(Color.rgb(235, 92, 32))
                .setFabPressedColor(Color.rgb(235, 92, 32))
                .setCheckNornalColor(Color.WHITE)
                .setCheckSelectedColor(Color.rgb(235, 92, 32))
                .build();

        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableEdit(false)//是否开启编辑
                .setEnableRotate(false)//是否开启旋转
                .setEnableCrop(false) //是否开启裁切
                .setCropSquare(false)   //裁剪正方形
                .setForceCrop(true)   //启动强制裁剪功能,一进入编辑就显示裁剪界面
                .setForceCropEdit(true) //在开启强制裁剪功能时是否可以对图片进行编辑（也就是是否显示旋转图标和拍照图标）
                .setEnableCamera(true)//是否开启拍照
                .setEnablePreview(true)  //预览功能
                .build();

        // The picker loads its images through this GlideImageLoader, passed in CoreConfig, not
        // through the ImageLoader set up in initImageLoader.
        GlideImageLoader imageloader = new GlideImageLoader();

        CoreConfig coreConfig = new CoreConfig.Builder(this, imageloader, theme)
                .setNoAnimcation(true)    //不需要动画
                .setFunctionConfig(functionConfig)
                .build();
        GalleryFinal.init(coreConfig);
    }

    /**
     * Static so it can run with any Context. ImageLoader.getInstance() must be initialized this
     * way before it displays images.
     */
    public static void initImageLoader(Context context) {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        File images = FileUtils.getImageFile();
        ImageLoaderConfiguration cf = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3) //线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new UsingFreqLimitedMemoryCache(((int) (Runtime.getRuntime().maxMemory() / 8)))) // 内存缓存为最大内存的八分之一
                .memoryCacheSizePercentage(13)
                .defaultDisplayImageOptions(defaultOptions)//上面的options对象，一些属性配置
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())// 将保存的时候的URI名称用MD5 加密
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .diskCache(new UnlimitedDiskCache(images))
                .build();
        ImageLoader.getInstance().init(cf);
    }

    /**
     * Updates the in-memory user that isLogin checks, and persists it under "user" so the next
     * onCreate restores it.
     */
    public void saveUser(User user) {
        this.user = user;
        SpUtil.saveBeanByFastJson(this, "user", user);

    }

    public void setArchiveKeyword(String archiveKeyword) {
        this.archiveKeyword = archiveKeyword;
    }

    public void setCourseKeyword(String courseKeyword) {
        this.courseKeyword = courseKeyword;
    }

    public void setStrategyKeyword(String strategyKeyword) {
        this.strategyKeyword = strategyKeyword;
    }

    public void setQsnKeyword(String qsnKeyword) {
        this.qsnKeyword = qsnKeyword;
    }

    /**
     * Stores the value only in memory; getFPsort returns null until this is called.
     */
    public void setFPsort(TokenResult.ExtendArrBean FPsort) {
        this.FPsort = FPsort;
    }
}
