/*
 * Binds eight view fields of ZxWebActivity by id and attaches a single click listener, on zxRe,
 * that calls onViewClicked; reset clears the eight fields.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.ProgressWebView;

public class ZxWebActivity$$ViewInjector {
  /**
   * Every id must exist in the source layout and each cast must match the field's type, otherwise
   * injection throws at the first view that does not fit.
   */
  public static void inject(ButterKnife.Finder finder, final ZxWebActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv'");
    target.backTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack'");
    target.lyBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv'");
    target.nextTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.next_img, "field 'nextImg'");
    target.nextImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.baseweb_webview, "field 'basewebWebview'");
    target.basewebWebview = (ProgressWebView) view;
    // zxRe is looked up only to attach the click listener; no field holds it, so reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.zxRe, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls the eight field references; the zxRe listener stays on its view.
   */
  public static void reset(ZxWebActivity target) {
    target.backImg = null;
    target.backTv = null;
    target.lyBack = null;
    target.titleTv = null;
    target.nextTv = null;
    target.nextImg = null;
    target.headView = null;
    target.basewebWebview = null;
  }
}
