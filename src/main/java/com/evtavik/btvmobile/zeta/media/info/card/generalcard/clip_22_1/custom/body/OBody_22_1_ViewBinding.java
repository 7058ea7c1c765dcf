/*
 * Binds OBody_22_1's RecyclerView field to the rv_body child of the source view and clears it
 * again on unbind, which throws if called a second time.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_22_1.custom.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OBody_22_1_ViewBinding implements Unbinder {
  private OBody_22_1 target;

  @UiThread
  public OBody_22_1_ViewBinding(OBody_22_1 target) {
    // The view itself serves as the search root.
    this(target, target);
  }

  @UiThread
  public OBody_22_1_ViewBinding(OBody_22_1 target, View source) {
    this.target = target;

    // Throws if rv_body is absent or is not a RecyclerView.
    target.mRvBody = Utils.findRequiredViewAsType(source, R.id.rv_body, "field 'mRvBody'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OBody_22_1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBody = null;
  }
}
