/*
 * Finds the header and body custom views of Clip_22_1_ViewHolder by id, assigns them to its bound
 * fields, and clears them again on unbind. Neither view gets a click handler here, because the
 * holder sets its own listeners during bind.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_22_1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_22_1.custom.body.OBody_22_1;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHeader;

public class Clip_22_1_ViewHolder_ViewBinding implements Unbinder {
  private Clip_22_1_ViewHolder target;

  @UiThread
  public Clip_22_1_ViewHolder_ViewBinding(Clip_22_1_ViewHolder target, View source) {
    this.target = target;

    target.mCustomOHeader = Utils.findRequiredViewAsType(source, R.id.custom_header, "field 'mCustomOHeader'", OHeader.class);
    target.mCustomBody = Utils.findRequiredViewAsType(source, R.id.custom_body, "field 'mCustomBody'", OBody_22_1.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Clip_22_1_ViewHolder target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomOHeader = null;
    target.mCustomBody = null;
  }
}
