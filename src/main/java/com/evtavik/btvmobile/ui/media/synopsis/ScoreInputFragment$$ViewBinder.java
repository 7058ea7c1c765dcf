/*
 * Binds a ScoreInputFragment to its layout. It stores the user label and the rating bar in the
 * fragment's fields. The cancel and OK buttons send their clicks to the fragment's single OnClick
 * handler through debouncing listeners. unbind clears only the two fields, because the buttons are
 * never stored.
 */
package com.evtavik.btvmobile.ui.media.synopsis;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class ScoreInputFragment$$ViewBinder<T extends ScoreInputFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mUser = finder.castView((View) finder.findRequiredView(source, R.id.score_input_user, "field 'mUser'"), R.id.score_input_user, "field 'mUser'");
    target.mScore = finder.castView((View) finder.findRequiredView(source, R.id.score_input_ratingbar, "field 'mScore'"), R.id.score_input_ratingbar, "field 'mScore'");
    // The cancel and OK buttons are looked up only to attach listeners, so they need no field.
    view = finder.findRequiredView(source, R.id.score_input_cancel, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.score_input_ok, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mUser = null;
    target.mScore = null;
  }
}
