/*
 * Binds the views of SettingActiviity's layout to its fields and sends their clicks to one
 * handler. inject looks up each id through the ButterKnife Finder on source, casts the view to the
 * field's widget type and stores it on target. For ids bound to a method, it also attaches a
 * listener that passes the clicked View to target.onViewClicked. reset nulls the same fields so
 * the activity no longer holds the views. inject must run once the layout exists, because every
 * lookup is a required one.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class SettingActiviity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a missing id stops injection with an error built from
   * the description string, which names the field or method involved. Each cast assumes the
   * layout's widget type matches the field's declared type. The single local view is reused for
   * every lookup that also needs a listener.
   */
  public static void inject(ButterKnife.Finder finder, final SettingActiviity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    // The listener passes the clicked view to onViewClicked, which switches on its id. Every
    // clickable row therefore shares one handler, and adding a row means adding a case there as
    // well.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.phone = (TextView) finder.findRequiredView(source, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.changePhone, "field 'changePhone' and method 'onViewClicked'");
    target.changePhone = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.wxText = (TextView) finder.findRequiredView(source, R.id.wxText, "field 'wxText'");
    view = finder.findRequiredView(source, R.id.re_bind, "field 'reBind' and method 'onViewClicked'");
    target.reBind = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.cacheTv = (TextView) finder.findRequiredView(source, R.id.cacheTv, "field 'cacheTv'");
    view = finder.findRequiredView(source, R.id.clerCacheRv, "field 'clerCacheRv' and method 'onViewClicked'");
    target.clerCacheRv = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tsImage = (ImageView) finder.findRequiredView(source, R.id.tsImage, "field 'tsImage'");
    // re_tsmessage is bound as a field only and gets no click listener, so tapping it reaches no
    // handler.
    view = finder.findRequiredView(source, R.id.re_tsmessage, "field 'reTsmessage'");
    target.reTsmessage = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.re_about, "field 'reAbout' and method 'onViewClicked'");
    target.reAbout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fwText, "field 'fwText' and method 'onViewClicked'");
    target.fwText = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ysText, "field 'ysText' and method 'onViewClicked'");
    target.ysText = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.updata, "field 'updata' and method 'onViewClicked'");
    target.updata = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.version = (TextView) finder.findRequiredView(source, R.id.version, "field 'version'");
    view = finder.findRequiredView(source, R.id.loginOutTv, "field 'loginOutTv' and method 'onViewClicked'");
    target.loginOutTv = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.copyright = (TextView) finder.findRequiredView(source, R.id.copyright, "field 'copyright'");
    // ll is the anchor view the activity passes to showAtLocation for its centred popup windows.
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
    // lx_about and zxRe have no field on target; they are looked up only so the shared click
    // listener can be attached.
    view = finder.findRequiredView(source, R.id.lx_about, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zxRe, "method 'onViewClicked'");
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
   * Nulls the seventeen fields that inject set. The two listener-only views, lx_about and zxRe,
   * have no field, so nothing here refers to them.
   */
  public static void reset(SettingActiviity target) {
    target.backImg = null;
    target.phone = null;
    target.changePhone = null;
    target.wxText = null;
    target.reBind = null;
    target.cacheTv = null;
    target.clerCacheRv = null;
    target.tsImage = null;
    target.reTsmessage = null;
    target.reAbout = null;
    target.fwText = null;
    target.ysText = null;
    target.updata = null;
    target.version = null;
    target.loginOutTv = null;
    target.copyright = null;
    target.ll = null;
  }
}
