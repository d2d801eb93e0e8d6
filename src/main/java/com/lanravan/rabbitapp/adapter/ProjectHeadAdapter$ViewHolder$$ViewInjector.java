/*
 * Binds the title, indicator and container fields of a ProjectHeadAdapter tab holder to views
 * under the row root, and clears them; ButterKnife.inject in the holder's constructor calls inject
 * here.
 */
package com.lanravan.rabbitapp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.rabbitapp.R;

public class ProjectHeadAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required; the view field needs no cast because it is declared as a plain View.
   */
  public static void inject(ButterKnife.Finder finder, final ProjectHeadAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.Re, "field 'Re'");
    target.Re = (RelativeLayout) view;
  }

  /**
   * Reverses inject by nulling all three references.
   */
  public static void reset(ProjectHeadAdapter.ViewHolder target) {
    target.title = null;
    target.view = null;
    target.Re = null;
  }
}
