/*
 * Binds MineFragment's view fields to the views of its inflated layout and later lets them go.
 * inject looks up each id in source through the finder, casts the result to the field's declared
 * type and stores it on the target. For seventeen of those views it also installs a click listener
 * that forwards to target.onViewClicked, so every tap goes through one handler that branches on
 * the view id. reset nulls the same thirty-four fields. MineFragment reaches inject through
 * ButterKnife.inject in onCreateView and reset through ButterKnife.reset in onDestroyView, so the
 * two calls bracket the fragment's view lifetime.
 */
package com.lanravan.rabbitapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.views.StretBackScrollView;

public class MineFragment$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it, and each listener keeps the
   * fragment referenced for as long as its view lives. findRequiredView throws when an id is
   * absent from source. The third argument only feeds that error message, naming the field and
   * method that needed the view.
   */
  public static void inject(ButterKnife.Finder finder, final MineFragment target, Object source) {
    // Reused for every lookup: each step overwrites it, and only its latest value is read.
    View view;
    // The id editText is an ImageView here. If the layout puts another widget type under this id,
    // the cast throws ClassCastException, and the fields after it are left unset.
    view = finder.findRequiredView(source, R.id.editText, "field 'editText' and method 'onViewClicked'");
    target.editText = (ImageView) view;
    // Every listener in this method does the same thing: it passes the clicked view p0 to
    // onViewClicked, which picks the destination from p0.getId(). A new clickable view needs both
    // a listener here and a case in that switch; without the case, the tap does nothing.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // A description without "and method" marks a view that is only bound. Taps on such views are
    // not routed anywhere.
    view = finder.findRequiredView(source, R.id.headView, "field 'headView'");
    target.headView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
    target.mMineHeadImg = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = (ImageView) view;
    view = finder.findRequiredView(source, R.id.djText, "field 'djText'");
    target.djText = (TextView) view;
    view = finder.findRequiredView(source, R.id.superImage, "field 'superImage'");
    target.superImage = (ImageView) view;
    // The id mine_ll fills the field mineLl, and onViewClicked switches on the id, so trace clicks
    // by id rather than by field name.
    view = finder.findRequiredView(source, R.id.mine_ll, "field 'mineLl' and method 'onViewClicked'");
    target.mineLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tuiguang, "field 'tuiguang'");
    target.tuiguang = (TextView) view;
    view = finder.findRequiredView(source, R.id.gotZL, "field 'gotZL' and method 'onViewClicked'");
    target.gotZL = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mineGL, "field 'mineGL' and method 'onViewClicked'");
    target.mineGL = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.myproject, "field 'myproject' and method 'onViewClicked'");
    target.myproject = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memberImage, "field 'memberImage' and method 'onViewClicked'");
    target.memberImage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zbNum, "field 'zbNum'");
    target.zbNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.accountLL, "field 'accountLL' and method 'onViewClicked'");
    target.accountLL = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.hyLL, "field 'hyLL' and method 'onViewClicked'");
    target.hyLL = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.collectText, "field 'collectText' and method 'onViewClicked'");
    target.collectText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zlcText, "field 'zlcText' and method 'onViewClicked'");
    target.zlcText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.goText, "field 'goText' and method 'onViewClicked'");
    target.goText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The id real_re maps to the field realRe in the same way.
    view = finder.findRequiredView(source, R.id.real_re, "field 'realRe'");
    target.realRe = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fpText, "field 'fpText' and method 'onViewClicked'");
    target.fpText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bqText, "field 'bqText' and method 'onViewClicked'");
    target.bqText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.suggestText, "field 'suggestText' and method 'onViewClicked'");
    target.suggestText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.questionText, "field 'questionText' and method 'onViewClicked'");
    target.questionText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The cast needs the layout to declare the app's own StretBackScrollView class under this id.
    view = finder.findRequiredView(source, R.id.stretbackscrollview, "field 'stretbackscrollview'");
    target.stretbackscrollview = (StretBackScrollView) view;
    view = finder.findRequiredView(source, R.id.getZl, "field 'getZl'");
    target.getZl = (TextView) view;
    view = finder.findRequiredView(source, R.id.myPc, "field 'myPc'");
    target.myPc = (TextView) view;
    view = finder.findRequiredView(source, R.id.minGl, "field 'minGl'");
    target.minGl = (TextView) view;
    view = finder.findRequiredView(source, R.id.mineProject, "field 'mineProject'");
    target.mineProject = (TextView) view;
    view = finder.findRequiredView(source, R.id.myTest, "field 'myTest' and method 'onViewClicked'");
    target.myTest = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hyDes, "field 'hyDes'");
    target.hyDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.dhmText, "field 'dhmText' and method 'onViewClicked'");
    target.dhmText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // Stored as a plain View, so no cast is involved. MineFragment toggles its visibility from the
    // user's bonus count.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  /**
   * Nulls every field that inject assigned, in the same order, so the fragment keeps no references
   * into a destroyed view hierarchy. Until the next inject these fields read null, which is why
   * MineFragment.getData checks name before touching views.
   */
  public static void reset(MineFragment target) {
    target.editText = null;
    target.headView = null;
    target.mMineHeadImg = null;
    target.name = null;
    target.sex = null;
    target.djText = null;
    target.superImage = null;
    target.mineLl = null;
    target.tuiguang = null;
    target.gotZL = null;
    target.mineGL = null;
    target.myproject = null;
    target.memberImage = null;
    target.zbNum = null;
    target.accountLL = null;
    target.endTime = null;
    target.hyLL = null;
    target.collectText = null;
    target.zlcText = null;
    target.goText = null;
    target.realRe = null;
    target.fpText = null;
    target.bqText = null;
    target.suggestText = null;
    target.questionText = null;
    target.stretbackscrollview = null;
    target.getZl = null;
    target.myPc = null;
    target.minGl = null;
    target.mineProject = null;
    target.myTest = null;
    target.hyDes = null;
    target.dhmText = null;
    target.view = null;
  }
}
