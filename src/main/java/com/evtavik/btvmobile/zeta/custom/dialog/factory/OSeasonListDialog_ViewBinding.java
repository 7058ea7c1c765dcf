/*
 * Binds OSeasonListDialog's title, middle area and recycler view fields to its layout, and routes
 * taps on the bottom close button to onCloseClick with the tapped view. unbind clears those fields
 * and the close button's listener, and may be called only once.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OSeasonListDialog_ViewBinding implements Unbinder {
  private OSeasonListDialog target;

  private View viewClose;

  @UiThread
  public OSeasonListDialog_ViewBinding(OSeasonListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OSeasonListDialog_ViewBinding(final OSeasonListDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.custom_dialog_list_tv_top_season_title, "field 'mTvTitle'", TextView.class);
    // The middle area is looked up without a type cast; the dialog only changes its layout params.
    target.mRlMiddleArea = Utils.findRequiredView(source, R.id.custom_dialog_list_rl_season_middle, "field 'mRlMiddleArea'");
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.custom_dialog_list_rv_season_list, "field 'mRvList'", RecyclerView.class);
    // The close button has no field. It is kept in viewClose only so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.custom_dialog_list_btn_season_bottom_close, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OSeasonListDialog target = this.target;
    // Throws on a second call, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlMiddleArea = null;
    target.mRvList = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
