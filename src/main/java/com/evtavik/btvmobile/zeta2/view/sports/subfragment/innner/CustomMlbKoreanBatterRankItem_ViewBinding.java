/*
 * Binds the single mLlPlayerItem field of CustomMlbKoreanBatterRankItem to the ll_player_item view
 * found under source, and unbind clears it again. The one-argument constructor searches from the
 * item itself.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class CustomMlbKoreanBatterRankItem_ViewBinding implements Unbinder {
  private CustomMlbKoreanBatterRankItem target;

  @UiThread
  public CustomMlbKoreanBatterRankItem_ViewBinding(CustomMlbKoreanBatterRankItem target) {
    this(target, target);
  }

  @UiThread
  public CustomMlbKoreanBatterRankItem_ViewBinding(CustomMlbKoreanBatterRankItem target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a LinearLayout, so a successful bind never
    // leaves the container null.
    target.mLlPlayerItem = Utils.findRequiredViewAsType(source, R.id.ll_player_item, "field 'mLlPlayerItem'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CustomMlbKoreanBatterRankItem target = this.target;
    // Unbinding twice fails, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // After this, adding a batter row would throw NullPointerException.
    target.mLlPlayerItem = null;
  }
}
