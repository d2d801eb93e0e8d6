/*
 * Callbacks that let a custom footer view react to load-more progress, completion and no-more
 * state.
 */
package com.lanravan.rabbitapp.xrecyclerview;

import android.view.View;

public interface CustomFooterViewCallBack {
    public void onLoadingMore(View footerView);
    public void onLoadMoreComplete(View footerView);
    public void onSetNoMore(View footerView, boolean isNoMore);
}
