/*
 * Connects an OMovieScoreDialog to its layout: the user name text, the star RatingBar and the
 * cancel and ok buttons are looked up and stored in the dialog's fields. Button taps are forwarded
 * to onCancel and onOk through debouncing listeners. unbind clears the four fields and both
 * listeners and fails on a second call.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OMovieScoreDialog_ViewBinding implements Unbinder {
  private OMovieScoreDialog target;

  private View cancelView;

  private View okView;

  @UiThread
  public OMovieScoreDialog_ViewBinding(OMovieScoreDialog target) {
    // Searches the dialog window's decor view, so the dialog's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OMovieScoreDialog_ViewBinding(final OMovieScoreDialog target, View source) {
    this.target = target;

    View view;
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.custom_dialog_movie_score_tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mRvStarScore = Utils.findRequiredViewAsType(source, R.id.custom_dialog_movie_score_rb_star, "field 'mRvStarScore'", RatingBar.class);
    // The lookup fails if the id is missing, so any layout used with this dialog needs both
    // buttons.
    view = Utils.findRequiredView(source, R.id.custom_dialog_movie_score_btn_cancel, "field 'mBtnCancel' and method 'onCancel'");
    target.mBtnCancel = Utils.castView(view, R.id.custom_dialog_movie_score_btn_cancel, "field 'mBtnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_dialog_movie_score_btn_ok, "field 'mBtnOk' and method 'onOk'");
    target.mBtnOk = Utils.castView(view, R.id.custom_dialog_movie_score_btn_ok, "field 'mBtnOk'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OMovieScoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes repeat calls throw at the check above.
    this.target = null;

    target.mTvUserName = null;
    target.mRvStarScore = null;
    target.mBtnCancel = null;
    target.mBtnOk = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
