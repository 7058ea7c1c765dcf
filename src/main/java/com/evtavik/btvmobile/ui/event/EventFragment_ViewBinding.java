/*
 * Looks up an EventFragment's image and loading views by ID in a given source view and assigns
 * them to its fields. unbind sets them to null and throws if the binding was already cleared.
 */
package com.evtavik.btvmobile.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class EventFragment_ViewBinding implements Unbinder {
  private EventFragment target;

  @UiThread
  public EventFragment_ViewBinding(EventFragment target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.event_imgview, "field 'mImage'", ImageView.class);
    // The loading view is found as a plain View, with no type check.
    target.mLoading = Utils.findRequiredView(source, R.id.event_loading, "field 'mLoading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EventFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mLoading = null;
  }
}
