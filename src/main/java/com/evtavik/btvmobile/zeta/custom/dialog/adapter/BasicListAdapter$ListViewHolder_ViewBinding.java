/*
 * Wires a BasicListAdapter.ListViewHolder to its inflated row. The constructor looks up the
 * container and title views by id into the holder's fields, and unbind clears them again; unbind
 * may run only once per binding.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class BasicListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private BasicListAdapter.ListViewHolder target;

  @UiThread
  public BasicListAdapter$ListViewHolder_ViewBinding(BasicListAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field, if the row layout lacks that id.
    target.mContainer = Utils.findRequiredView(source, R.id.container_content_item_list, "field 'mContainer'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.custom_view_list_item_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicListAdapter.ListViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mTitle = null;
  }
}
