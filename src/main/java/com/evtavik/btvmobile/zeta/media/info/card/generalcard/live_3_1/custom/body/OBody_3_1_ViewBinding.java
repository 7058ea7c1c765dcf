/*
 * Connects an OBody_3_1 to its RecyclerView: construction looks up the view with id rv_body under
 * the source view and stores it in the target's mRvBody, and unbind clears that field and the
 * stored target.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3_1.custom.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OBody_3_1_ViewBinding implements Unbinder {
  private OBody_3_1 target;

  @UiThread
  public OBody_3_1_ViewBinding(OBody_3_1 target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public OBody_3_1_ViewBinding(OBody_3_1 target, View source) {
    this.target = target;

    target.mRvBody = Utils.findRequiredViewAsType(source, R.id.rv_body, "field 'mRvBody'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OBody_3_1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBody = null;
  }
}
