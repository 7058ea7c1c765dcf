/*
 * Fills the two view fields of a CustomMlbRankItem when constructed and clears them on unbind.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class CustomMlbRankItem_ViewBinding implements Unbinder {
  private CustomMlbRankItem target;

  @UiThread
  public CustomMlbRankItem_ViewBinding(CustomMlbRankItem target) {
    this(target, target);
  }

  @UiThread
  public CustomMlbRankItem_ViewBinding(CustomMlbRankItem target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from
    // source or the view is not of the expected type.
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mLlTeamItem = Utils.findRequiredViewAsType(source, R.id.ll_team_item, "field 'mLlTeamItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomMlbRankItem target = this.target;
    // target is set to null on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArea = null;
    target.mLlTeamItem = null;
  }
}
