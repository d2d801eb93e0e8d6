/*
 * Binds the views of a SuggestActivity's layout to its fields and later clears them. inject looks
 * each view up by id as a required view, casts it to the field's type and stores it. The two
 * clickable views also get a listener that passes the click on to the target's onViewClicked.
 * reset sets every injected field back to null.
 */
package com.lanravan.rabbitapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

// Generated code from Butter Knife. Do not modify!
public class SuggestActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanravan.rabbitapp.activity.SuggestActivity target, Object source) {
    View view;
    // The description string names the field and method in the error Butter Knife raises when the
    // id is missing from the source, so a layout without back_img fails here rather than at first
    // use.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    // Both listeners call the same handler, which tells the two views apart by the clicked view's
    // id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.suggestEt, "field 'suggestEt'");
    target.suggestEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.updata, "field 'updata' and method 'onViewClicked'");
    target.updata = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = (EditText) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (EditText) view;
  }

  /**
   * After reset the target's view fields are null, so they must not be touched until inject runs
   * again.
   */
  public static void reset(com.lanravan.rabbitapp.activity.SuggestActivity target) {
    target.backImg = null;
    target.suggestEt = null;
    target.num = null;
    target.mRecyclerview = null;
    target.updata = null;
    target.email = null;
    target.phone = null;
  }
}
