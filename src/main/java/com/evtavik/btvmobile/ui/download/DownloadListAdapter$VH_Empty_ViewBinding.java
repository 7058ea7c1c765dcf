/*
 * Binds the VH_Empty holder's single vodMenu field to its view by id, and clears it again in
 * unbind, which throws if called a second time.
 */
package com.evtavik.btvmobile.ui.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class DownloadListAdapter$VH_Empty_ViewBinding implements Unbinder {
  private DownloadListAdapter.VH_Empty target;

  @UiThread
  public DownloadListAdapter$VH_Empty_ViewBinding(DownloadListAdapter.VH_Empty target, View source) {
    this.target = target;

    // Required lookup: construction fails with an error naming 'vodMenu' when the inflated layout
    // lacks this id.
    target.vodMenu = Utils.findRequiredView(source, R.id.downloadbox_btn_vod_menu, "field 'vodMenu'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadListAdapter.VH_Empty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vodMenu = null;
  }
}
