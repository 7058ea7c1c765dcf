/*
 * Binds the three views of MlbRankingFragment: the constructor looks each one up by id in the
 * source view and assigns it to the matching fragment field. unbind nulls those fields and works
 * only once, because a second call finds target cleared and throws IllegalStateException.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner.CustomBaseballRankTabMenu;

public class MlbRankingFragment_ViewBinding implements Unbinder {
  private MlbRankingFragment target;

  @UiThread
  public MlbRankingFragment_ViewBinding(MlbRankingFragment target, View source) {
    this.target = target;

    target.mCuTabMenu = Utils.findRequiredViewAsType(source, R.id.cu_mlb_tab_menu, "field 'mCuTabMenu'", CustomBaseballRankTabMenu.class);
    target.mLlTeamItem = Utils.findRequiredViewAsType(source, R.id.ll_mlb_team_item, "field 'mLlTeamItem'", LinearLayout.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MlbRankingFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCuTabMenu = null;
    target.mLlTeamItem = null;
    target.mIvLoading = null;
  }
}
