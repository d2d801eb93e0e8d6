/*
 * Binds the views of a MyCollectionActivity layout to that activity's fields and wires its two
 * click targets, using ButterKnife's Finder to look up each id in the given source. inject looks
 * up seventeen ids in a fixed order, casts each result to the field's declared type and assigns
 * it. The allText and numText views also get click listeners that forward to target.onViewClicked.
 * reset sets the same seventeen fields back to null so the activity no longer refers to those
 * views.
 */
package com.lanravan.rabbitapp.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.views.CornerPagerSlidingTabStrip;

public class MyCollectionActivity$$ViewInjector
{
  /**
   * findRequiredView fails with an error quoting the description string when an id is not found,
   * and a view of another type fails at the cast. Either way the fields after that point stay
   * unassigned.
   */
  public static void inject(ButterKnife.Finder finder, final MyCollectionActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.tabStrip, "field 'storeIndicator'");
    target.storeIndicator = ((CornerPagerSlidingTabStrip)view);
    view = finder.findRequiredView(source, R.id.home_viewpager, "field 'homeViewpager'");
    target.homeViewpager = ((ViewPager)view);
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv'");
    target.backTv = ((TextView)view);
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack'");
    target.lyBack = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = ((TextView)view);
    view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv'");
    target.nextTv = ((TextView)view);
    view = finder.findRequiredView(source, R.id.next_back_tv, "field 'nextBackTv'");
    target.nextBackTv = ((TextView)view);
    view = finder.findRequiredView(source, R.id.next_img, "field 'nextImg'");
    target.nextImg = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.searh_next_img, "field 'searhNextImg'");
    target.searhNextImg = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // This field is declared as a plain View, so it is stored without a cast.
    target.view = view;
    view = finder.findRequiredView(source, R.id.head_view_re, "field 'headViewRe'");
    target.headViewRe = ((RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.delectLL, "field 'delectLL'");
    target.delectLL = ((LinearLayout)view);
    // The description names both the field and the method because this one view fills the field
    // and also receives the click listener.
    view = finder.findRequiredView(source, R.id.allText, "field 'allText' and method 'onViewClicked'");
    target.allText = ((TextView)view);
    // target is final so the anonymous listener can capture it; onViewClicked tells the two views
    // apart by id.
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.numText, "field 'numText' and method 'onViewClicked'");
    target.numText = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
  }
  
  /**
   * Only the field references are cleared; the listeners set in inject stay on the views
   * themselves.
   */
  public static void reset(MyCollectionActivity target)
  {
    target.storeIndicator = null;
    target.homeViewpager = null;
    target.ll = null;
    target.backImg = null;
    target.backTv = null;
    target.lyBack = null;
    target.titleTv = null;
    target.nextTv = null;
    target.nextBackTv = null;
    target.nextImg = null;
    target.searhNextImg = null;
    target.view = null;
    target.headViewRe = null;
    target.headView = null;
    target.delectLL = null;
    target.allText = null;
    target.numText = null;
  }
}
