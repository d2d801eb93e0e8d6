package com.lanravan.rabbitapp.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for the fragments. Like BaseActivity, subclasses supply the layout, view setup and data
 * loading; the views are set up once the subclass's onCreateView has injected them. The root view
 * is kept for the fragment's life, so a view that a pager drops and asks for again comes back as
 * it was, and setViews and initData run once per fragment.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Kept for the fragment's life and returned from every onCreateView.
     */
    private View rootView;
    private boolean viewsSet;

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
        // Only the first call inflates; later calls reuse the same view.
        if (rootView == null) {
            // false leaves attaching to the fragment manager.
            rootView = inflater.inflate(getRootViewId(), container, false);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs for every view creation; the flag makes setup and loading happen
        // once.
        if (!viewsSet) {
            viewsSet = true;
            setViews();
            initData();
        }
    }
}
