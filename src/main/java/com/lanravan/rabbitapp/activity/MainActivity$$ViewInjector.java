/*
 * Binds MainActivity's view fields to the views with matching resource ids, and clears them again.
 * inject looks up each id in source through the finder, casts the view to the field's type and
 * stores it on target. The tab_test view also gets a click listener that forwards to
 * target.onViewClicked. reset sets the same ten fields back to null.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanravan.rabbitapp.activity.MainActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent, so every binding here
    // assumes the inflated layout contains all ten ids; the string names the field for that
    // failure message.
    view = finder.findRequiredView(source, R.id.framLayoutId, "field 'framLayoutId'");
    target.framLayoutId = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tab_home, "field 'tabHome'");
    target.tabHome = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tab_gl, "field 'tabGl'");
    target.tabGl = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tab_message, "field 'tabMessage'");
    target.tabMessage = (android.widget.LinearLayout) view;

    view = finder.findRequiredView(source, R.id.tab_me, "field 'tabMe'");
    target.tabMe = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = view;
    view = finder.findRequiredView(source, R.id.mainTab, "field 'mainTab'");
    target.mainTab = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tab_test, "field 'tabTest' and method 'onViewClicked'");
    target.tabTest = (android.widget.LinearLayout) view;

    // The listener holds target, so clicks keep reaching this activity even after reset clears its
    // fields, because reset does not remove the listener.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });

    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.main_actuvuty, "field 'mainActuvuty'");
    target.mainActuvuty = (android.widget.LinearLayout) view;

  }

  public static void reset(com.lanravan.rabbitapp.activity.MainActivity target) {
    target.framLayoutId = null;
    target.tabHome = null;
    target.tabGl = null;
    target.tabMessage = null;
    target.tabMe = null;
    target.message = null;
    target.mainTab = null;
    target.tabTest = null;
    target.textView = null;
    target.mainActuvuty = null;

  }
}
