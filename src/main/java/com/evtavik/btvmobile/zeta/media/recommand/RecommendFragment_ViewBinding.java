/*
 * Binds the fragment's list, loading overlay and loading image from an inflated layout into its
 * fields, and clears them again on unbind.
 */
package com.evtavik.btvmobile.zeta.media.recommand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the quoted field in the message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.land_mybrand_listview, "field 'mListView'", RecyclerView.class);
    target.mLoadingBar = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLoadingBar'", ViewGroup.class);
    target.mLoadingImg = Utils.findRequiredViewAsType(source, R.id.layout_loading_image, "field 'mLoadingImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLoadingBar = null;
    target.mLoadingImg = null;
  }
}
