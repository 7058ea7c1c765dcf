/*
 * Binds the divider LinearLayout into a Divider_ViewHolder and clears it again on unbind. The
 * lookup throws if the view has no ll_card_dvivder child or that child is not a LinearLayout.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.divider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class Divider_ViewHolder_ViewBinding implements Unbinder {
  private Divider_ViewHolder holder;

  @UiThread
  public Divider_ViewHolder_ViewBinding(Divider_ViewHolder holder, View view) {
    this.holder = holder;

    holder.mLlDvivder = Utils.findRequiredViewAsType(view, R.id.ll_card_dvivder, "field 'mLlDvivder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Divider_ViewHolder holder = this.holder;
    // A second unbind throws, because the first call drops the holder reference.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mLlDvivder = null;
  }
}
