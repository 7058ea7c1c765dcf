/*
 * Connects a Vod_14_2_ViewHolder to its layout by looking up the header and body views by id and
 * writing them into the holder's fields, and clears them again on unbind.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHeader;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_2.custom.body.OBody_14_2;

public class Vod_14_2_ViewHolder_ViewBinding implements Unbinder {
  private Vod_14_2_ViewHolder target;

  @UiThread
  public Vod_14_2_ViewHolder_ViewBinding(Vod_14_2_ViewHolder target, View source) {
    this.target = target;

    // Fails with an exception if the layout lacks the id or the view found there is of another
    // class.
    target.mCustomOHeader = Utils.findRequiredViewAsType(source, R.id.custom_header, "field 'mCustomOHeader'", OHeader.class);
    target.mCustomBody = Utils.findRequiredViewAsType(source, R.id.custom_body, "field 'mCustomBody'", OBody_14_2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Vod_14_2_ViewHolder target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomOHeader = null;
    target.mCustomBody = null;
  }
}
