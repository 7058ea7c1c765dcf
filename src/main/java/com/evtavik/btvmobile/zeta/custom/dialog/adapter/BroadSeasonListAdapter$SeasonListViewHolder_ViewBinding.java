/*
 * Wires a BroadSeasonListAdapter.SeasonListViewHolder to its row by id lookup, filling the
 * container and title fields, and clears them on unbind. A second unbind throws.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class BroadSeasonListAdapter$SeasonListViewHolder_ViewBinding implements Unbinder {
  private BroadSeasonListAdapter.SeasonListViewHolder target;

  @UiThread
  public BroadSeasonListAdapter$SeasonListViewHolder_ViewBinding(
      BroadSeasonListAdapter.SeasonListViewHolder target, View source) {
    this.target = target;

    // Uses the same two ids as the basic list row, which lets both adapters inflate one shared row
    // layout.
    target.mContainer = Utils.findRequiredView(source, R.id.container_content_item_list, "field 'mContainer'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.custom_view_list_item_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadSeasonListAdapter.SeasonListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above.
    this.target = null;

    target.mContainer = null;
    target.mTitle = null;
  }
}
