/*
 * Binds the rating form's back button, submit label, comment box, remaining-count label and three
 * rows of five star images into an AppraiseActivity. Each clickable view gets a listener that
 * forwards to the target's single onViewClicked, which tells the views apart by id. The comment
 * box and the count label get no listener. reset nulls all nineteen fields in the same order they
 * were bound.
 */
package com.lanravan.rabbitapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class AppraiseActivity$$ViewInjector {
  /**
   * Views are looked up in source and stored on target. Each cast assumes the layout view has the
   * matching widget type; otherwise a ClassCastException is thrown here.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanravan.rabbitapp.activity.AppraiseActivity target, Object source) {
    View view;
    // The quoted text names the field and method, and it appears in the error findRequiredView
    // raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (LinearLayout) view;
    // Each anonymous listener captures target, which is why the parameter is declared final.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // All clicks go through one handler. A new clickable view therefore needs both a
          // listener here and a case in the activity's switch.
          target.onViewClicked(p0);
        }
      });
    // Submit label. Its click sends the ratings and comment.
    view = finder.findRequiredView(source, R.id.updata, "field 'updata' and method 'onViewClicked'");
    target.updata = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The comment box only needs a reference; the activity attaches its text watcher itself.
    view = finder.findRequiredView(source, R.id.suggestEt, "field 'suggestEt'");
    target.suggestEt = (EditText) view;
    // Label for the remaining-character count, written by the activity's watcher.
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    // First star row. The activity maps these five ids to its first score.
    view = finder.findRequiredView(source, R.id.star1, "field 'star1' and method 'onViewClicked'");
    target.star1 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.star2, "field 'star2' and method 'onViewClicked'");
    target.star2 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.star3, "field 'star3' and method 'onViewClicked'");
    target.star3 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.star4, "field 'star4' and method 'onViewClicked'");
    target.star4 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Last view of the first row. All five listeners are the same and differ only in which view
    // they are set on.
    view = finder.findRequiredView(source, R.id.star5, "field 'star5' and method 'onViewClicked'");
    target.star5 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Second star row, feeding the second score.
    view = finder.findRequiredView(source, R.id.star11, "field 'star11' and method 'onViewClicked'");
    target.star11 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.star22, "field 'star22' and method 'onViewClicked'");
    target.star22 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.star33, "field 'star33' and method 'onViewClicked'");
    target.star33 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.star44, "field 'star44' and method 'onViewClicked'");
    target.star44 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.star55, "field 'star55' and method 'onViewClicked'");
    target.star55 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Third star row, feeding the third score.
    view = finder.findRequiredView(source, R.id.star111, "field 'star111' and method 'onViewClicked'");
    target.star111 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.star222, "field 'star222' and method 'onViewClicked'");
    target.star222 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.star333, "field 'star333' and method 'onViewClicked'");
    target.star333 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.star444, "field 'star444' and method 'onViewClicked'");
    target.star444 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Final lookup. Each binding is independent, so the order of lookups does not matter.
    view = finder.findRequiredView(source, R.id.star555, "field 'star555' and method 'onViewClicked'");
    target.star555 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears every reference so a finished activity no longer holds its views. Nothing is checked,
   * so calling this on an unbound target just writes nulls.
   */
  public static void reset(com.lanravan.rabbitapp.activity.AppraiseActivity target) {
    target.backImg = null;
    target.updata = null;
    target.suggestEt = null;
    target.num = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.star11 = null;
    target.star22 = null;
    target.star33 = null;
    target.star44 = null;
    target.star55 = null;
    target.star111 = null;
    target.star222 = null;
    target.star333 = null;
    target.star444 = null;
    target.star555 = null;
  }
}
