/*
 * Connects ZLSecondActivity's view fields and click handling to the layout. inject finds each id
 * through the Finder, casts it into the matching field, and sends clicks from back_img, searchRe
 * and publishImage to the one onViewClicked method, which tells them apart by view id. reset nulls
 * the five fields again but does not remove the listeners.
 */
package com.lanravan.rabbitapp.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.views.CornerPagerSlidingTabStrip;

public class ZLSecondActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ZLSecondActivity target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with the quoted description rather than returning null
    // when the id is absent, so the casts below never operate on null.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tabStrip, "field 'tabStrip'");
    target.tabStrip = (CornerPagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.recyclerView1, "field 'recyclerView1'");
    target.recyclerView1 = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.home_viewpager, "field 'homeViewpager'");
    target.homeViewpager = (ViewPager) view;
    // searchRe and publishImage are bound for clicks only, with no field, which is why reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.searchRe, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.publishImage, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(ZLSecondActivity target) {
    target.backImg = null;
    target.recyclerView = null;
    target.tabStrip = null;
    target.recyclerView1 = null;
    target.homeViewpager = null;
  }
}
