/*
 * Connects MediaTutorialView to its inflated layout. The constructor looks up each view under
 * source by id, stores it in the matching target field, and attaches listeners to three views that
 * call back into target's handlers. unbind reverses this once: it clears the fields, then detaches
 * the listeners. The binding keeps the listened-to views in its own fields because target's fields
 * are already null by that point.
 */
package com.evtavik.btvmobile.zeta.media.tutorial;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

/**
 * Finds the views of MediaTutorialView (both the portrait and the landscape layout) and wires its
 * touch and click handlers. Every field is optional; the touch area and the close button are
 * required because their handlers are.
 */
public class MediaTutorialView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings are gone and a second unbind call
   * throws.
   */
  private MediaTutorialView target;

  /**
   * These three views are kept only so that unbind can remove the listeners set on them.
   */
  private View touchAreaView;

  private View closeView;

  private View myBrandBgCloseView;

  @UiThread
  public MediaTutorialView_ViewBinding(MediaTutorialView target) {
    // Uses the tutorial view itself as the root that every id is looked up under.
    this(target, target);
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public MediaTutorialView_ViewBinding(final MediaTutorialView target, View source) {
    this.target = target;

    View view;
    // An optional lookup leaves the field null when the current layout has no view with this id,
    // instead of failing.
    target.mTutorialBg = Utils.findOptionalViewAsType(source, R.id.media_tutorial_bg, "field 'mTutorialBg'", ImageView.class);
    target.mTutorialContainer = Utils.findOptionalViewAsType(source, R.id.media_tutorial_container, "field 'mTutorialContainer'", ImageView.class);
    // A required lookup fails at bind time if the id is missing; the message names both the field
    // and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.media_tutorial_close, "field 'mTutorialClose' and method 'onTutorialCloseClick'");
    target.mTutorialClose = Utils.castView(view, R.id.media_tutorial_close, "field 'mTutorialClose'", ImageButton.class);
    closeView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, so a quick double tap closes the tutorial only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTutorialCloseClick();
      }
    });
    target.mRatioTutorial = Utils.findOptionalViewAsType(source, R.id.tutorial_galaxy_screen_ratio_box, "field 'mRatioTutorial'", ImageView.class);
    target.mMyBrandBg = Utils.findOptionalViewAsType(source, R.id.media_tutorial_my_brand_bg, "field 'mMyBrandBg'", LinearLayout.class);
    target.mMyBrandTutorial = Utils.findOptionalViewAsType(source, R.id.media_tutorial_my_brand_box, "field 'mMyBrandTutorial'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.media_tutorial_touch_area, "field 'mTutorialTouchArea' and method 'onTutorialTouch'");
    target.mTutorialTouchArea = view;
    touchAreaView = view;
    // onTutorialTouch's result is passed back as-is; returning true consumes the event before the
    // area's own touch handling.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTutorialTouch(v);
      }
    });
    // Looked up by hand because the view is optional, yet it carries a handler. The listener is
    // attached only when the view exists, and unbind checks for the same case.
    view = source.findViewById(R.id.media_tutorial_my_brand_bg_close);
    target.mMyBrandBgClose = Utils.castView(view, R.id.media_tutorial_my_brand_bg_close, "field 'mMyBrandBgClose'", ImageView.class);
    if (view != null) {
      myBrandBgCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onMyBrandClose();
        }
      });
    }
    target.mTutorialSynopMovie = Utils.findOptionalViewAsType(source, R.id.media_tutorial_synop_movie, "field 'mTutorialSynopMovie'", LinearLayout.class);
    target.mPortFullGuideContainer = Utils.findOptionalViewAsType(source, R.id.media_tutorial_full_player_guide, "field 'mPortFullGuideContainer'", ImageView.class);
    target.mFloatingPlayerGuideContainer = Utils.findOptionalViewAsType(source, R.id.media_tutorial_floating_player_guide, "field 'mFloatingPlayerGuideContainer'", ImageView.class);
    target.mT1MultiViewGuideContainer = Utils.findOptionalViewAsType(source, R.id.media_tutorial_t1_multiview_guide, "field 'mT1MultiViewGuideContainer'", ImageView.class);
    target.mTutorialPinchZoom = Utils.findOptionalViewAsType(source, R.id.media_tutorial_pinch_zoom_guide, "field 'mTutorialPinchZoom'", ImageView.class);
    target.mTutorialBaseballInfo = Utils.findOptionalViewAsType(source, R.id.media_tutorial_baseball_info_guide, "field 'mTutorialBaseballInfo'", ImageView.class);
    // A plain findViewById with no cast; if the layout lacks this id, the field is null.
    target.mTutorial5GXMax = source.findViewById(R.id.media_tutorial_5gx_max);
    target.mTutorial5GBroad = Utils.findOptionalViewAsType(source, R.id.media_tutorial_5g_broadcast_guide, "field 'mTutorial5GBroad'", ImageView.class);
    target.mTutorialTIleMultiView = Utils.findOptionalViewAsType(source, R.id.media_tutorial_tile_multiview_info_guide, "field 'mTutorialTIleMultiView'", ImageView.class);
    target.mTutorialPortUWV = Utils.findOptionalViewAsType(source, R.id.media_tutorial_port_uwv_guide, "field 'mTutorialPortUWV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaTutorialView target = this.target;
    // Bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTutorialBg = null;
    target.mTutorialContainer = null;
    target.mTutorialClose = null;
    target.mRatioTutorial = null;
    target.mMyBrandBg = null;
    target.mMyBrandTutorial = null;
    target.mTutorialTouchArea = null;
    target.mMyBrandBgClose = null;
    target.mTutorialSynopMovie = null;
    target.mPortFullGuideContainer = null;
    target.mFloatingPlayerGuideContainer = null;
    target.mT1MultiViewGuideContainer = null;
    target.mTutorialPinchZoom = null;
    target.mTutorialBaseballInfo = null;
    target.mTutorial5GXMax = null;
    target.mTutorial5GBroad = null;
    target.mTutorialTIleMultiView = null;
    target.mTutorialPortUWV = null;

    // These views were required in the constructor, so they are used here without a null check.
    closeView.setOnClickListener(null);
    closeView = null;
    touchAreaView.setOnTouchListener(null);
    touchAreaView = null;
    // May be null when the layout has no brand close view; the optional case set up in the
    // constructor.
    if (myBrandBgCloseView != null) {
      myBrandBgCloseView.setOnClickListener(null);
      myBrandBgCloseView = null;
    }
  }
}
