/*
 * Connects MultipleDateSelector's timeline ViewPager by its id, and throws if the view is missing
 * or is not a ViewPager; unbind clears the field again and throws on a second call.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class MultipleDateSelector_ViewBinding implements Unbinder {
  private MultipleDateSelector target;

  @UiThread
  public MultipleDateSelector_ViewBinding(MultipleDateSelector target) {
    // The selector itself is the lookup root, so its layout must be inflated before binding.
    this(target, target);
  }

  @UiThread
  public MultipleDateSelector_ViewBinding(MultipleDateSelector target, View source) {
    this.target = target;

    target.mVPTimeline = Utils.findRequiredViewAsType(source, R.id.date_selector_vp_timeline, "field 'mVPTimeline'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleDateSelector target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVPTimeline = null;
  }
}
