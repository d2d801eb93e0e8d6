/*
 * Binds ShareFriendActivity's four view fields from a layout source and sends clicks on the
 * back_img and send views to its onViewClicked; reset nulls those same fields.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class ShareFriendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShareFriendActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing, so the cast below
    // always gets a view; the same view object also receives the click listener.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.codeShare = (TextView) finder.findRequiredView(source, R.id.code_share, "field 'codeShare'");
    view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.ll = (LinearLayout) finder.findRequiredView(source, R.id.ll, "field 'll'");
  }

  /**
   * Clears every field that inject set, so the activity keeps no view references after unbinding.
   */
  public static void reset(ShareFriendActivity target) {
    target.backImg = null;
    target.codeShare = null;
    target.send = null;
    target.ll = null;
  }
}
