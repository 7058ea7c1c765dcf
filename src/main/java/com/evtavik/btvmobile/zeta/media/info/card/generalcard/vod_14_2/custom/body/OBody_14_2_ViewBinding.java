/*
 * Binds the RecyclerView field of OBody_14_2 to the rv_body view of its layout and clears it again
 * on unbind, which may run only once.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_2.custom.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OBody_14_2_ViewBinding implements Unbinder {
  private OBody_14_2 target;

  @UiThread
  public OBody_14_2_ViewBinding(OBody_14_2 target) {
    // The view itself serves both as the target and as the root searched for the id.
    this(target, target);
  }

  @UiThread
  public OBody_14_2_ViewBinding(OBody_14_2 target, View source) {
    this.target = target;

    target.mRvBody = Utils.findRequiredViewAsType(source, R.id.rv_body, "field 'mRvBody'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OBody_14_2 target = this.target;
    // A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBody = null;
  }
}
