/*
 * Binds each view that SurePhoneActivity needs to its field and connects click handling. inject
 * looks up every required id through the finder on source, casts the view to the field's type and
 * stores it in target. The back image, the get-code text and the confirm layout also get a click
 * listener that forwards to target.onViewClicked, which then branches on the view's id. reset
 * nulls the same fields, so the activity stops holding the views; inject has to run before any of
 * these fields are read.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class SurePhoneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SurePhoneActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (ImageView) view;
    // Each listener is a new anonymous instance, but all of them call the same onViewClicked, so
    // the activity tells the clicks apart only by p0's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv'");
    target.backTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack'");
    target.lyBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv'");
    target.nextTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.next_back_tv, "field 'nextBackTv'");
    target.nextBackTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.next_img, "field 'nextImg'");
    target.nextImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.searh_next_img, "field 'searhNextImg'");
    target.searhNextImg = (ImageView) view;
    // The field is a plain View, so this is the one lookup stored without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.head_view_re, "field 'headViewRe'");
    target.headViewRe = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title_ts, "field 'titleTs'");
    target.titleTs = (TextView) view;
    view = finder.findRequiredView(source, R.id.getCodeState, "field 'getCodeState'");
    target.getCodeState = (TextView) view;
    view = finder.findRequiredView(source, R.id.usename, "field 'usename'");
    target.usename = (TextView) view;
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (EditText) view;
    // This is the get-code button; onViewClicked sends a code request for it, and the countdown
    // toggles its clickable state and text.
    view = finder.findRequiredView(source, R.id.getcode_text, "field 'getcodeText' and method 'onViewClicked'");
    target.getcodeText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.updata, "field 'updata'");
    target.updata = (TextView) view;
    // Tapping this layout submits the confirmation once both the number and the code are
    // non-empty.
    view = finder.findRequiredView(source, R.id.re_login, "field 'reLogin' and method 'onViewClicked'");
    target.reLogin = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears every field that inject assigned. Listeners already attached stay on the views
   * themselves.
   */
  public static void reset(SurePhoneActivity target) {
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
    target.titleTs = null;
    target.getCodeState = null;
    target.usename = null;
    target.password = null;
    target.getcodeText = null;
    target.updata = null;
    target.reLogin = null;
  }
}
