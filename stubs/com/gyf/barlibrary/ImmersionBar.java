/* Stand-in for ImmersionBar (com.gyf.barlibrary, not served by Maven Central): keeps the bar settings of each
 * activity and applies them to its window on init(). */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * ImmersionBar.with returns the same object for an activity on every call, so settings from an
 * earlier chain carry into later ones until reset() clears them or destroy() drops the entry. Each
 * setter only records its value, and nothing reaches the window until init() runs.
 */
public class ImmersionBar {

    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();

    private final Activity activity;
    private int statusBarColor;
    private int navigationBarColor;
    private boolean darkFont;
    private boolean fitsSystemWindows;
    private boolean keyboardEnable;
    private BarHide barHide;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        reset();
    }

    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    public ImmersionBar reset() {
        statusBarColor = Color.TRANSPARENT;
        navigationBarColor = Color.BLACK;
        darkFont = false;
        fitsSystemWindows = false;
        keyboardEnable = false;
        barHide = null;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = activity.getResources().getColor(colorRes);
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColor = activity.getResources().getColor(colorRes);
        return this;
    }

    /**
     * The alpha only darkens the bar where dark icons aren't supported; they always are here.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar hideBar(BarHide hide) {
        barHide = hide;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (barHide == BarHide.FLAG_HIDE_BAR) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void destroy() {
        BARS.remove(activity);
    }
}
