/*
 * Binds SubTabMenuViewHolder's mTopTab to the top_tap view under the given root view, and clears
 * it again on unbind.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.custom.OSynopTopTab;

public class SubTabMenuViewHolder_ViewBinding implements Unbinder {
  private SubTabMenuViewHolder target;

  @UiThread
  public SubTabMenuViewHolder_ViewBinding(SubTabMenuViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is absent or not an OSynopTopTab, so the layout
    // must contain it.
    target.mTopTab = Utils.findRequiredViewAsType(source, R.id.top_tap, "field 'mTopTab'", OSynopTopTab.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubTabMenuViewHolder target = this.target;
    // A second unbind throws rather than clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTab = null;
  }
}
