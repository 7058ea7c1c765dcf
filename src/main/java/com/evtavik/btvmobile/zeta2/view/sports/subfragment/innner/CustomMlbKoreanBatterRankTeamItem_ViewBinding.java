/*
 * Attaches the seven TextViews of CustomMlbKoreanBatterRankTeamItem to the views under source by
 * id, and unbind nulls them again. Binding stops at the first missing or mistyped id. A layout
 * that lacks one of these ids therefore fails when the row is constructed, not when it is filled.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class CustomMlbKoreanBatterRankTeamItem_ViewBinding implements Unbinder {
  private CustomMlbKoreanBatterRankTeamItem target;

  @UiThread
  public CustomMlbKoreanBatterRankTeamItem_ViewBinding(CustomMlbKoreanBatterRankTeamItem target) {
    this(target, target);
  }

  @UiThread
  public CustomMlbKoreanBatterRankTeamItem_ViewBinding(CustomMlbKoreanBatterRankTeamItem target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView. The quoted text only
    // names the field in that error, and the lookups run in field order.
    target.mTvPlayerName = Utils.findRequiredViewAsType(source, R.id.tv_player_name, "field 'mTvPlayerName'", TextView.class);
    target.mTvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
    target.mTvHitRate = Utils.findRequiredViewAsType(source, R.id.tv_hit_rate, "field 'mTvHitRate'", TextView.class);
    target.mTvHits = Utils.findRequiredViewAsType(source, R.id.tv_hits, "field 'mTvHits'", TextView.class);
    target.mTvHomerun = Utils.findRequiredViewAsType(source, R.id.tv_homerun, "field 'mTvHomerun'", TextView.class);
    target.mTvHitScore = Utils.findRequiredViewAsType(source, R.id.tv_hit_score, "field 'mTvHitScore'", TextView.class);
    target.mTvGetScore = Utils.findRequiredViewAsType(source, R.id.tv_get_score, "field 'mTvGetScore'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CustomMlbKoreanBatterRankTeamItem target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Once these are null, calling setMlbKoreanBatterRankTeamInfo on the row would throw
    // NullPointerException.
    target.mTvPlayerName = null;
    target.mTvTeamName = null;
    target.mTvHitRate = null;
    target.mTvHits = null;
    target.mTvHomerun = null;
    target.mTvHitScore = null;
    target.mTvGetScore = null;
  }
}
