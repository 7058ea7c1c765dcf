/*
 * Concrete binding for the portrait Uwv layout. It collects the ScrollView root and ten views that
 * have ids into an 11-slot array, passes the views upward, and keeps the root. One dirty-flag
 * word, guarded by synchronized(this), is set by invalidateAll, reported by hasPendingBindings and
 * cleared by executeBindings. The LiveBaseballView variable is only stored, and executeBindings
 * reads nothing from it.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballView;

public class PortraitUwvBindingImpl extends PortraitUwvBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts. Ids map to slots 1 through 10, with slot 0 left for the root.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vp_baseball_info, 1);
    sViewsWithIds.put(R.id.ll_viewpager_indicator, 2);
    sViewsWithIds.put(R.id.iv_viewpager_indicator_1, 3);
    sViewsWithIds.put(R.id.iv_viewpager_indicator_2, 4);
    sViewsWithIds.put(R.id.v_divider, 5);
    sViewsWithIds.put(R.id.sub_tap, 6);
    sViewsWithIds.put(R.id.fl_plaer_container, 7);
    sViewsWithIds.put(R.id.b_toggle_button, 8);
    sViewsWithIds.put(R.id.b_fullview_button, 9);
    sViewsWithIds.put(R.id.baseball_uwv_player_container, 10);
  }
  /**
   * All bits set at the start, so hasPendingBindings is true from construction onward.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.ScrollView rootView;

  public PortraitUwvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the array length: the root plus ten mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private PortraitUwvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields because nothing is observed. The casts follow the id table; for example, slot
    // 1 is vp_baseball_info, which becomes vpBaseballInfo.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[8]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.custom.OSynopTopTab) bindings[6]
        , (android.view.View) bindings[5]
        , (android.support.v4.view.ViewPager) bindings[1]
        );
    this.rootView = (android.widget.ScrollView) bindings[0];
    // Drops the root's lookup tag now that the root is held in a field, then records this binding
    // on root for later bind calls.
    this.rootView.setTag(null);
    setRootTag(root);
    // Called after every assignment, so the scheduled pass sees a finished object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true until the next executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only id 8 is accepted; other ids return false and change nothing.
    boolean variableSet = true;
    // 8: id of the "view" variable
    if (8 == variableId) {
      setView((LiveBaseballView) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setView(@Nullable LiveBaseballView View) {
    // Stores the value only, with no dirty bit and no rebind.
    this.view = View;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so this always reports no change.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Swaps the flags for zero under the lock; no view depends on them.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
