/*
 * Binds each layout view that ZLDetialActivity needs to its matching field, and routes clicks on
 * four of them to the activity's single click handler. inject looks up every view by id in the
 * given source, casts it to the field's type and assigns it. For back_img, loadText, collectText
 * and bqRe it also attaches a listener that passes the clicked view to onViewClicked. reset nulls
 * the same fifteen fields so the views are no longer referenced.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class ZLDetialActivity$$ViewInjector {
  /**
   * findRequiredView throws if an id is missing from the source, so every id listed here must
   * exist in the layout passed in. The description string only appears in that error.
   */
  public static void inject(ButterKnife.Finder finder, final ZLDetialActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    // The four listeners differ only by the view they sit on; onViewClicked tells them apart by
    // view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.loadText, "field 'loadText' and method 'onViewClicked'");
    target.loadText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.collectText, "field 'collectText' and method 'onViewClicked'");
    target.collectText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.jpImg, "field 'jpImg'");
    target.jpImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.typeNmae, "field 'typeNmae'");
    target.typeNmae = (TextView) view;
    view = finder.findRequiredView(source, R.id.typeImage, "field 'typeImage'");
    target.typeImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_zl, "field 'llZl'");
    target.llZl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.bqRe, "field 'bqRe' and method 'onViewClicked'");
    target.bqRe = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tsText, "field 'tsText'");
    target.tsText = (TextView) view;
    view = finder.findRequiredView(source, R.id.loadRe, "field 'loadRe'");
    target.loadRe = (RelativeLayout) view;
  }

  /**
   * Clears only the field references. The click listeners stay on the views.
   */
  public static void reset(ZLDetialActivity target) {
    target.backImg = null;
    target.loadText = null;
    target.collectText = null;
    target.ll = null;
    target.title = null;
    target.jpImg = null;
    target.num = null;
    target.name = null;
    target.typeNmae = null;
    target.typeImage = null;
    target.type = null;
    target.llZl = null;
    target.bqRe = null;
    target.tsText = null;
    target.loadRe = null;
  }
}
