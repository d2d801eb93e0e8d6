/*
 * Binds GoActivity's layout views to its fields and wires its click handling. inject looks up each
 * view by id through the Finder, casts it to the field's type and stores it on the target. For the
 * three clickable views (back_img, updata, updata1) it also installs a listener that forwards to
 * target.onViewClicked. reset sets every bound field back to null. The fields are usable only
 * after inject runs, and reset releases them once the screen is done with them.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;

public class GoActivity$$ViewInjector {
  /**
   * Each findRequiredView call passes a description naming the field, and the method when there is
   * one; ButterKnife puts it in the error raised when the id is absent from the source, so a
   * layout missing any of these ids fails here rather than later.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanravan.rabbitapp.activity.GoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    // All three listeners hand the clicked view to the same onViewClicked, so the activity must
    // tell them apart by view.getId().
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mMineHeadImg = (SimpleDraweeView) finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
    view = finder.findRequiredView(source, R.id.suggestEt, "field 'suggestEt'");
    target.suggestEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.updata, "field 'updata' and method 'onViewClicked'");
    target.updata = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.updata1, "field 'updata1' and method 'onViewClicked'");
    target.updata1 = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.name = (EditText) finder.findRequiredView(source, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (EditText) view;
    view = finder.findRequiredView(source, R.id.emila, "field 'emila'");
    target.emila = (EditText) view;
  }

  /**
   * Clears exactly the nine fields set by inject; a field added to inject needs a matching line
   * here.
   */
  public static void reset(com.lanravan.rabbitapp.activity.GoActivity target) {
    target.backImg = null;
    target.mMineHeadImg = null;
    target.suggestEt = null;
    target.num = null;
    target.updata = null;
    target.updata1 = null;
    target.name = null;
    target.phone = null;
    target.emila = null;
  }
}
