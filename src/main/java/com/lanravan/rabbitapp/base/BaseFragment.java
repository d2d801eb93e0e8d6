package com.lanravan.rabbitapp.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for the fragments. Like BaseActivity, subclasses supply the layout, view setup and data
 * loading; the views are set up once the subclass's onCreateView has injected them.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 设置布局
     */
    public abstract int getRootViewId();

    /**
     *初始化View
     */
    public abstract void setViews();

    /**
     * 初始化数据
     */
    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getRootViewId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViews();
        initData();
    }
}
