/*
 * Binds the views of GLDetialPageActivity's layout to its fields and wires up its clicks. inject
 * looks up each of fourteen view ids through ButterKnife's Finder, casts each view to the field's
 * declared type and stores it on the target. For eight of those views it also installs a listener
 * that forwards the click to target.onViewClicked. reset later sets the same fourteen fields back
 * to null. inject must run before the activity touches any of these fields, and the activity tells
 * the eight clickable views apart only by id.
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
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

public class GLDetialPageActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout lacking one of these ids fails here instead of
   * leaving a null field; the description string names the field, and the method where one is
   * bound, for that failure. The casts assume the layout declares each id with the matching widget
   * class.
   */
  public static void inject(ButterKnife.Finder finder, final GLDetialPageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    // Every listener calls the same onViewClicked with the clicked view, so the switch on the view
    // id in the activity decides the action; this one routes back_img.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.writeRe, "field 'writeRe' and method 'onViewClicked'");
    target.writeRe = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // ll, xrecyclerview, editLL, editFirst, sendLL and re are bound as fields only and get no
    // click listener.
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.xrecyclerview, "field 'xrecyclerview'");
    target.xrecyclerview = (XRecyclerView) view;
    view = finder.findRequiredView(source, R.id.rtText, "field 'rtText' and method 'onViewClicked'");
    target.rtText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.talkBottomNum, "field 'talkBottomNum' and method 'onViewClicked'");
    target.talkBottomNum = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dsImage, "field 'dsImage' and method 'onViewClicked'");
    target.dsImage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.editLL, "field 'editLL'");
    target.editLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.editFirst, "field 'editFirst'");
    target.editFirst = (EditText) view;
    view = finder.findRequiredView(source, R.id.sendText, "field 'sendText' and method 'onViewClicked'");
    target.sendText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sendLL, "field 'sendLL'");
    target.sendLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.re, "field 're'");
    target.re = (LinearLayout) view;
  }

  /**
   * Clears all fourteen references that inject set, so the target no longer holds the views; any
   * later access to these fields sees null.
   */
  public static void reset(GLDetialPageActivity target) {
    target.backImg = null;
    target.writeRe = null;
    target.ll = null;
    target.xrecyclerview = null;
    target.rtText = null;
    target.talkBottomNum = null;
    target.collect = null;
    target.share = null;
    target.dsImage = null;
    target.editLL = null;
    target.editFirst = null;
    target.sendText = null;
    target.sendLL = null;
    target.re = null;
  }
}
