/*
 * Connects CenterSelectionView's mRecyclerView field to its rv_center_selection child and clears
 * that field again on unbind.
 */
package com.evtavik.btvmobile.zeta.media.playback.controlpanel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class CenterSelectionView_ViewBinding implements Unbinder {
  private CenterSelectionView target;

  @UiThread
  public CenterSelectionView_ViewBinding(CenterSelectionView target) {
    this(target, target);
  }

  @UiThread
  public CenterSelectionView_ViewBinding(CenterSelectionView target, View source) {
    this.target = target;

    // Fails if the child is missing or is not a CenterSelectionRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_center_selection, "field 'mRecyclerView'", CenterSelectionRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterSelectionView target = this.target;
    // Clearing target marks this binding as used up, so any later unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
