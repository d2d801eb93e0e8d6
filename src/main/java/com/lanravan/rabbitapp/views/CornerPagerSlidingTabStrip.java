/*
 * Builds one TextView tab per adapter page inside a horizontal LinearLayout, linked both ways with
 * a ViewPager. A tap on a tab sets the pager's current item, and the pager's page-selected
 * callback restyles the tabs through selectTab. selectTab gives the chosen tab a new rounded
 * app-coloured background and white text, turns the others grey, and scrolls the strip to centre
 * the chosen tab. setViewPager needs the pager's adapter to be set already.
 */
package com.lanravan.rabbitapp.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravan.rabbitapp.R;

/**
 * A scrolling row of tabs, one per page title of a ViewPager. The current page's tab sits on a
 * rounded background; a tap on a tab opens its page. Few tabs share the width evenly.
 */
public class CornerPagerSlidingTabStrip extends HorizontalScrollView {

    private LinearLayout mTabsContainer;
    private ViewPager mPager;

    public CornerPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport stretches the container to the strip's width when the tabs are
        // narrower, so the tabs' weights can spread the spare space.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The tabs are rebuilt from scratch on each call.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // Weight 1 on a wrap-content width shares only leftover width. Once the tabs overflow
            // the strip there is none left, and the strip scrolls instead.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, 1);
            lp.gravity = Gravity.CENTER_VERTICAL;
            mTabsContainer.addView(tab, lp);
        }
        // Highlights the current page at once, because onPageSelected fires only on later changes.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            if (i == position) {
                GradientDrawable corner = new GradientDrawable();
                // The corner radius equals the text size in pixels, so larger text gets rounder
                // corners.
                corner.setCornerRadius(tab.getTextSize());
                corner.setColor(getResources().getColor(R.color.app_color));
                tab.setBackground(corner);
                // For the scroll that follows, the target x is the tab's left edge minus half the
                // spare width. For example, a 200-px tab at x 500 in a 720-px strip scrolls to
                // 240, which centres it.
                tab.setTextColor(Color.WHITE);
                // Keeps the current tab on screen.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            } else {
                // Unselected tabs lose the rounded background and go back to grey text.
                tab.setBackground(null);
                tab.setTextColor(Color.parseColor("#666666"));
            }
        }
    }
}
