/*
 * Binds the four views of TestChangeMaActivity into its fields and sends clicks on back_img and
 * sure to the activity's onViewClicked, while reset nulls the same fields. Each lookup uses
 * findRequiredView, which throws with the quoted field description when the id is absent, so every
 * id listed must exist in the layout.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class TestChangeMaActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TestChangeMaActivity target, Object source) {
    View view;
    // The shared local view holds each clickable view just long enough to cast it into its field
    // and attach the forwarding listener.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.editNum = (EditText) finder.findRequiredView(source, R.id.editNum, "field 'editNum'");
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tsText = (TextView) finder.findRequiredView(source, R.id.tsText, "field 'tsText'");
  }

  /**
   * Clears each reference inject set; listeners already attached to the views are left as they
   * are.
   */
  public static void reset(TestChangeMaActivity target) {
    target.backImg = null;
    target.editNum = null;
    target.sure = null;
    target.tsText = null;
  }
}
