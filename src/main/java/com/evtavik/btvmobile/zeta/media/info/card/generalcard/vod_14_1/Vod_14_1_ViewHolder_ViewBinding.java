/*
 * Connects a Vod_14_1_ViewHolder to its view. The constructor looks up the header and body views
 * by id in the source view and stores them in the holder's fields, and unbind clears them again.
 * The lookup fails when a view is missing or has the wrong type.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHeader;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_1.custom.body.OBody_14_1;

/**
 * View binding of the 14-1 Vod Card holder.
 *
 */
public class Vod_14_1_ViewHolder_ViewBinding implements Unbinder {
  private Vod_14_1_ViewHolder target;

  @UiThread
  public Vod_14_1_ViewHolder_ViewBinding(Vod_14_1_ViewHolder target, View source) {
    this.target = target;

    target.mCustomOHeader = Utils.findRequiredViewAsType(source, R.id.custom_header, "field 'mCustomOHeader'", OHeader.class);
    target.mCustomBody = Utils.findRequiredViewAsType(source, R.id.custom_body, "field 'mCustomBody'", OBody_14_1.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Vod_14_1_ViewHolder target = this.target;
    // A second call to unbind throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomOHeader = null;
    target.mCustomBody = null;
  }
}
