/*
 * Connects Live_3_ViewHolder's header and body fields to the views with matching ids inside the
 * item view, and clears them on unbind. Construction fails if either view is missing or of the
 * wrong type.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHeader;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3.custom.body.OBody_3;

public class Live_3_ViewHolder_ViewBinding implements Unbinder {
  private Live_3_ViewHolder target;

  @UiThread
  public Live_3_ViewHolder_ViewBinding(Live_3_ViewHolder target, View source) {
    this.target = target;

    target.mCustomOHeader = Utils.findRequiredViewAsType(source, R.id.custom_header, "field 'mCustomOHeader'", OHeader.class);
    target.mCustomBody = Utils.findRequiredViewAsType(source, R.id.custom_body, "field 'mCustomBody'", OBody_3.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Live_3_ViewHolder target = this.target;
    // The target is dropped on the first call, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomOHeader = null;
    target.mCustomBody = null;
  }
}
