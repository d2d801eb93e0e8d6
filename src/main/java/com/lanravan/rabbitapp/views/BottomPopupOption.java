/*
 * Builds a bottom popup in code: a row of four equal-width platform labels above a cancel label.
 * Each label is a TextView whose tap passes its index to the registered listener. showPopupWindow
 * creates a new PopupWindow on each call and keeps it for dismiss. A tap does not close the sheet
 * by itself.
 */
package com.lanravan.rabbitapp.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The share sheet at the bottom of the screen. A tap reports its position: 0 WeChat friends,
 * 1 WeChat Moments, 2 QQ, 3 Weibo, 4 cancel; the listener dismisses the sheet.
 */
public class BottomPopupOption {

    private static final String[] ITEMS = {"微信好友", "微信朋友圈", "QQ", "微博"};

    private Activity mActivity;
    private PopupWindow mPopupWindow;
    private onPopupWindowItemClickListener mItemClickListener;

    public interface onPopupWindowItemClickListener {
        void onItemClick(int position);
    }

    public BottomPopupOption(Activity activity) {
        mActivity = activity;
    }

    public void setItemClickListener(onPopupWindowItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void showPopupWindow() {
        LinearLayout content = new LinearLayout(mActivity);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout platforms = new LinearLayout(mActivity);
        for (int i = 0; i < ITEMS.length; i++) {
            // Zero width with weight 1 splits the row into four equal columns.
            platforms.addView(item(ITEMS[i], i), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(platforms);
        // Cancel's position is ITEMS.length, which is 4, right after the last platform.
        content.addView(item("取消", ITEMS.length));
        // The last argument makes the window focusable. Together with the background drawable and
        // outside touchability set below, this lets a tap outside the sheet dismiss it.
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private TextView item(String text, final int position) {
        TextView item = new TextView(mActivity);
        item.setText(text);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        // Converts 16dp to pixels, for example 32 px at density 2.0, used above and below each
        // label.
        int padding = (int) (16 * mActivity.getResources().getDisplayMetrics().density);
        item.setPadding(0, padding, 0, padding);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        return item;
    }

    public void dismiss() {
        // Does nothing if the sheet was never shown.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
