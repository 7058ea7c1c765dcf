/*
 * Connects an OBody_7_2 to its RecyclerView with id rv_body, searching the target itself when no
 * other source view is given, and clears the field and the stored target on unbind.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2.custom.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OBody_7_2_ViewBinding implements Unbinder {
  private OBody_7_2 target;

  @UiThread
  public OBody_7_2_ViewBinding(OBody_7_2 target) {
    this(target, target);
  }

  @UiThread
  public OBody_7_2_ViewBinding(OBody_7_2 target, View source) {
    this.target = target;

    target.mRvBody = Utils.findRequiredViewAsType(source, R.id.rv_body, "field 'mRvBody'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OBody_7_2 target = this.target;
    // Calling unbind a second time throws IllegalStateException, as the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBody = null;
  }
}
