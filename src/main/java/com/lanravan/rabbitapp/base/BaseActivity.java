/*
 * Gives screens one shared header bar (title, back button, a "next" button that shows as text or
 * as an image, an extra text button and a bottom line) and a fixed startup sequence. onCreate
 * saves the bundle, locks portrait, inflates the layout from getRootViewId, injects views with
 * ButterKnife, optionally applies ImmersionBar, then calls setViews and initData in that order.
 * Each header helper looks its view up by id on every call, so the subclass layout must contain
 * those ids.
 */
package com.lanravan.rabbitapp.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.lanravan.rabbitapp.R;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Keeps the bundle given to onCreate, null on a first launch, so subclasses can read it inside
     * setViews or initData.
     */
    public Bundle savedInstanced;
    /**
     * Page counter for paged loading, starting at 1; nothing in this class changes it.
     */
    protected int pageNum=1;

    /**
     * 设置中间标题
     */
    public  void setTitleTv(int ids){
        // If the inflated layout lacks this id, findViewById returns null and the call throws
        // NullPointerException; the other header helpers behave the same way.
        TextView titleTv= (TextView) findViewById(R.id.title_tv);
        titleTv.setText(ids);
    }
    /**
     * 是否显示标题下面的线的
     */
    public  void setBottomViewVisity(int ids){
       View view= findViewById(R.id.view);
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE, not a resource id.
        view.setVisibility(ids);
    }
    /**
     * 设置头布局颜色
     */
    public  void setHeadColor(int ids){
        RelativeLayout view= (RelativeLayout) findViewById(R.id.head_view_re);
        // Takes a resolved color int, not a color resource id.
        view.setBackgroundColor(ids);
    }
    /**
     * 设置头布局回退按键背景
     */
    public  void setBackImage(int color){
        ImageView view= (ImageView) findViewById(R.id.back_img);
        // Despite the parameter name, this is a drawable resource id.
        view.setBackgroundResource(color);
    }

    /**
     * 设置中间标题
     */
    public  void setTitleTv(String ids){
        TextView titleTv= (TextView) findViewById(R.id.title_tv);
        titleTv.setText(ids);
    }
    /**
     * 设置中间标题颜色
     */
    public  void setTitleTvColor(int color){
        TextView titleTv= (TextView) findViewById(R.id.title_tv);
        titleTv.setTextColor(color);

    }


    /**
     * 设置下一步按钮text
     */
    public  void setNextTv(String ids){
        TextView nextTv= (TextView) findViewById(R.id.next_tv);
        // Text mode and image mode of the next button are kept exclusive: showing text hides
        // next_img, and setNextImage does the reverse.
        nextTv.setVisibility(View.VISIBLE);
        nextTv.setText(ids);
        findViewById(R.id.next_img).setVisibility(View.GONE);
    }
    /**
     * 设置下一步按钮text
     */
    public  void setNextTvColor(String ids,int color){
        TextView nextTv= (TextView) findViewById(R.id.next_tv);
        nextTv.setVisibility(View.VISIBLE);
        nextTv.setTextColor(color);
        nextTv.setText(ids);
        findViewById(R.id.next_img).setVisibility(View.GONE);
    }

    public TextView getNextTv(){
        TextView nextTv= (TextView) findViewById(R.id.next_tv);
        return nextTv;
    }
    /**
     * 设置多行可见
     */
    public  void setDHKJvisible(){
        findViewById(R.id.next_back_tv).setVisibility(View.VISIBLE);
    }

    public void setDHKOnClick(View.OnClickListener click){
        TextView nextTv= (TextView) findViewById(R.id.next_back_tv);
        nextTv.setOnClickListener(click);
    }

    /**
     * 设置返回键不显示
     */
    public  void setBackGone(){
       findViewById(R.id.ly_back).setVisibility(View.GONE);
    }

    /**
     * 设置回退
     */
    public  void back(View view) {
        // peekDecorView returns null before the window has a decor view; the keyboard hide is then
        // skipped, but finish still runs.
        View   v =  getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        finish();
    }

    /**
     * 设置下一步按钮背景
     */
    @SuppressLint("NewApi")
    public  void setNextTvBG(Drawable drawable){
        TextView nextTv= (TextView) findViewById(R.id.next_tv);
        // View.setBackground needs API 16, which is why the NewApi lint check is suppressed.
        nextTv.setBackground(drawable);
    }

    /**
     * 设置下一步按钮图片
     */
    public  void setNextImage(int ids){

        TextView textView= (TextView) findViewById(R.id.next_tv);
        textView.setVisibility(View.GONE);
        ImageView nextTv= (ImageView) findViewById(R.id.next_img);
        nextTv.setVisibility(View.VISIBLE);
        nextTv.setImageResource(ids);
    }

    /**
     * 中间标题点击
     */
    protected void setTitleOnClick(View.OnClickListener listener) {
        TextView titleTv= (TextView) findViewById(R.id.title_tv);
        titleTv.setOnClickListener(listener);
    }

    /**
     * 下一步按钮点击事件
     */
    public void setNextOnClick(View.OnClickListener listener) {
        TextView nextTv= (TextView) findViewById(R.id.next_tv);
        // The same listener goes on both the text and the image, so whichever mode is showing
        // responds.
        nextTv.setOnClickListener(listener);
        View imgv= findViewById(R.id.next_img);
        imgv.setOnClickListener(listener);
    }
    /**
     * 隐藏下一步按钮
     */
    public void setNextGone() {
        TextView nextTv= (TextView) findViewById(R.id.next_tv);
        nextTv.setVisibility(View.GONE);
        ImageView img= (ImageView) findViewById(R.id.next_img);
        img.setVisibility(View.GONE);
    }


    /**
     * 设置布局
     */
    public abstract int getRootViewId() ;

    /**
     *初始化View
     */
    public abstract void setViews();

    /**
     * 初始化数据
     */
    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanced) {
        super.onCreate(savedInstanced);
        this.savedInstanced = savedInstanced;
        // Every subclass is forced into portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before injection and before setViews looks up views; initData
        // runs last, so views already exist.
        setContentView(getRootViewId());
        ButterKnife.inject(this);//注入
        if (isImmersionBarEnabled()) {
            // Subclasses opt out by overriding isImmersionBarEnabled to return false.
            initImmersionBar();
        }
        setViews();
        initData();
    }


    /**
     * 初始化Immersion
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this).init();
    }

    /**
     * 是否可以实现沉浸式，默认为true
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity directly, without the keyboard hiding that back(View) does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            this.finish();
        }

        // Every key, Back included, returns false, reporting the event as not consumed.
        return false;

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state bound to this activity in initImmersionBar.
        ImmersionBar.with(this).destroy();

    }

}
