/*
 * Butter Knife binder for TileViewFragment. The constructor looks up each view by id in the
 * inflated source view and assigns it to the matching fragment field, and unbind sets those fields
 * back to null. Binding must happen after the layout is inflated, and unbinding when the
 * fragment's view goes away, so the fragment holds no views past their lifetime. No click
 * listeners are attached here, only field references.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class TileViewFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a repeated unbind is detected.
   */
  private TileViewFragment target;

  @UiThread
  public TileViewFragment_ViewBinding(TileViewFragment target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing from the layout, and
    // the AsType form also casts the view to the given class.
    target.mControlPanelContainer = Utils.findRequiredViewAsType(source, R.id.fl_control_panel_container, "field 'mControlPanelContainer'", ViewGroup.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mLeftTileVideo = Utils.findRequiredViewAsType(source, R.id.tile_video_left, "field 'mLeftTileVideo'", RelativeLayout.class);
    target.mRightTileVideo = Utils.findRequiredViewAsType(source, R.id.tile_video_right, "field 'mRightTileVideo'", RelativeLayout.class);
    target.mMainTileVideo = Utils.findRequiredViewAsType(source, R.id.tile_video_main, "field 'mMainTileVideo'", RelativeLayout.class);
    target.mMapTileVideo = Utils.findRequiredViewAsType(source, R.id.tile_video_map, "field 'mMapTileVideo'", RelativeLayout.class);
    target.mScreenContainer = Utils.findRequiredViewAsType(source, R.id.fl_screen_above_surface_view, "field 'mScreenContainer'", ViewGroup.class);
    // The selector views are kept as plain View, so no cast is made.
    target.mLeftSelector = Utils.findRequiredView(source, R.id.v_left_selector, "field 'mLeftSelector'");
    target.mRIghtSelector = Utils.findRequiredView(source, R.id.v_right_selector, "field 'mRIghtSelector'");
    target.mMapSelector = Utils.findRequiredView(source, R.id.v_map_selector, "field 'mMapSelector'");
    target.mBottomBarContainer = Utils.findRequiredViewAsType(source, R.id.fl_bottom_bar_container, "field 'mBottomBarContainer'", ViewGroup.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.iv_content_info_logo, "field 'mLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TileViewFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mControlPanelContainer = null;
    target.mIvLoading = null;
    target.mLeftTileVideo = null;
    target.mRightTileVideo = null;
    target.mMainTileVideo = null;
    target.mMapTileVideo = null;
    target.mScreenContainer = null;
    target.mLeftSelector = null;
    target.mRIghtSelector = null;
    target.mMapSelector = null;
    target.mBottomBarContainer = null;
    target.mLogo = null;
  }
}
