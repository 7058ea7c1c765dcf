/*
 * Binds OBody_3's RecyclerView field to the view with the grid id, looked up in the view itself
 * when only the target is given, and clears it on unbind. A missing or mistyped view makes
 * construction fail, and unbinding twice throws IllegalStateException.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3.custom.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OBody_3_ViewBinding implements Unbinder {
  private OBody_3 target;

  @UiThread
  public OBody_3_ViewBinding(OBody_3 target) {
    this(target, target);
  }

  @UiThread
  public OBody_3_ViewBinding(OBody_3 target, View source) {
    this.target = target;

    target.mRvBody = Utils.findRequiredViewAsType(source, R.id.card_live_3_rv_body, "field 'mRvBody'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OBody_3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBody = null;
  }
}
