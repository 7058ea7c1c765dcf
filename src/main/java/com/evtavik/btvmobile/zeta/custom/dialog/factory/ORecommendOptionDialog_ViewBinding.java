/*
 * Connects an ORecommendOptionDialog to its layout. It stores a background layout, five option
 * containers and the favourite icon and label in the dialog's fields. Each container gets a
 * debounced click listener that passes the clicked view to the matching handler: cancel, evaluate,
 * favourite, not interested or share. The containers are also kept in private fields, so unbind
 * can detach their listeners after clearing the dialog's fields. A second unbind throws.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class ORecommendOptionDialog_ViewBinding implements Unbinder {
  private ORecommendOptionDialog target;

  /**
   * Each of these five fields holds a container that received a click listener. They are used only
   * by unbind.
   */
  private View cancelContainerView;

  private View evaluateContainerView;

  private View favoriteContainerView;

  private View notInterestContainerView;

  private View shareContainerView;

  @UiThread
  public ORecommendOptionDialog_ViewBinding(ORecommendOptionDialog target) {
    // Searches the dialog's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ORecommendOptionDialog_ViewBinding(final ORecommendOptionDialog target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout that lacks one of these ids, or holds a view of
    // another type, fails during construction with a message naming the field.
    target.mLlBackground = Utils.findRequiredViewAsType(source, R.id.custom_dialog_recommend_card_background, "field 'mLlBackground'", LinearLayout.class);
    // One view serves as both field and click source. findRequiredView fetches it, castView checks
    // that it is a RelativeLayout, and the listener is set on that same instance.
    view = Utils.findRequiredView(source, R.id.rl_option_cancel_container, "field 'mRlCancelContainer' and method 'onClickCancel'");
    target.mRlCancelContainer = Utils.castView(view, R.id.rl_option_cancel_container, "field 'mRlCancelContainer'", RelativeLayout.class);
    cancelContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handlers here receive the clicked view as an argument, unlike the other bindings in
        // this package.
        target.onClickCancel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_option_evaluate_container, "field 'mRlEvaluateContainer' and method 'onClickEvaluate'");
    target.mRlEvaluateContainer = Utils.castView(view, R.id.rl_option_evaluate_container, "field 'mRlEvaluateContainer'", RelativeLayout.class);
    evaluateContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvaluate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_option_favorite_container, "field 'mRlFavoriteContainer' and method 'onClickFavorite'");
    target.mRlFavoriteContainer = Utils.castView(view, R.id.rl_option_favorite_container, "field 'mRlFavoriteContainer'", RelativeLayout.class);
    favoriteContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFavorite(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_option_not_interest_container, "field 'mRlNotInterestContainer' and method 'onClickNotInterest'");
    target.mRlNotInterestContainer = Utils.castView(view, R.id.rl_option_not_interest_container, "field 'mRlNotInterestContainer'", RelativeLayout.class);
    notInterestContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNotInterest(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_option_share_container, "field 'mRlShareContainer' and method 'onClickShare'");
    target.mRlShareContainer = Utils.castView(view, R.id.rl_option_share_container, "field 'mRlShareContainer'", RelativeLayout.class);
    shareContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    // The favourite icon and label are bound after the containers. They get no listeners, so
    // unbind only nulls them.
    target.mIvOptionFavorite = Utils.findRequiredViewAsType(source, R.id.iv_option_favorite, "field 'mIvOptionFavorite'", ImageView.class);
    target.mTvOptionFavorite = Utils.findRequiredViewAsType(source, R.id.tv_option_favorite, "field 'mTvOptionFavorite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ORecommendOptionDialog target = this.target;
    // target is cleared first, so a repeated call fails fast instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBackground = null;
    target.mRlCancelContainer = null;
    target.mRlEvaluateContainer = null;
    target.mRlFavoriteContainer = null;
    target.mRlNotInterestContainer = null;
    target.mRlShareContainer = null;
    target.mIvOptionFavorite = null;
    target.mTvOptionFavorite = null;

    // Listeners are removed through the kept references, because the dialog's fields were nulled
    // just above.
    cancelContainerView.setOnClickListener(null);
    cancelContainerView = null;
    evaluateContainerView.setOnClickListener(null);
    evaluateContainerView = null;
    favoriteContainerView.setOnClickListener(null);
    favoriteContainerView = null;
    notInterestContainerView.setOnClickListener(null);
    notInterestContainerView = null;
    shareContainerView.setOnClickListener(null);
    shareContainerView = null;
  }
}
