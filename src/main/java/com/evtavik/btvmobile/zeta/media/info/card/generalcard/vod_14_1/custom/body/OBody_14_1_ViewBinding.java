/*
 * Fills OBody_14_1's RecyclerView field by looking up R.id.rv_body in the source view, and clears
 * that field on unbind. With the one-argument constructor, the source view is the body view
 * itself.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_1.custom.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

/**
 * Vod 14-1 Card 의 Body View 에 대한 java 클래스.
 */
public class OBody_14_1_ViewBinding implements Unbinder {
  private OBody_14_1 target;

  @UiThread
  public OBody_14_1_ViewBinding(OBody_14_1 target) {
    this(target, target);
  }

  @UiThread
  public OBody_14_1_ViewBinding(OBody_14_1 target, View source) {
    this.target = target;

    target.mRvBody = Utils.findRequiredViewAsType(source, R.id.rv_body, "field 'mRvBody'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OBody_14_1 target = this.target;
    // A second call to unbind throws IllegalStateException, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBody = null;
  }
}
