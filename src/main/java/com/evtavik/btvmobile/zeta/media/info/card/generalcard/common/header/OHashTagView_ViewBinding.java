/*
 * Wires an OHashTagView to its inflated children. It finds the tag area and the title, assigns
 * them to the view's fields, and routes taps on the tag area to onClick. unbind reverses this and
 * may be called only once.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OHashTagView_ViewBinding implements Unbinder {
  private OHashTagView target;

  private View viewTagArea;

  @UiThread
  public OHashTagView_ViewBinding(OHashTagView target) {
    // The single-argument form searches the view's own hierarchy, which holds the layout
    // OHashTagView inflates into itself.
    this(target, target);
  }

  @UiThread
  public OHashTagView_ViewBinding(final OHashTagView target, View source) {
    this.target = target;

    View view;
    // The tag area is also kept in a field here, so unbind can remove its click listener after the
    // target's fields are nulled.
    view = Utils.findRequiredView(source, R.id.ll_hash_tag_area, "field 'mTagArea' and method 'onClick'");
    target.mTagArea = Utils.castView(view, R.id.ll_hash_tag_area, "field 'mTagArea'", LinearLayout.class);
    viewTagArea = view;
    // Taps pass through ButterKnife's debouncing listener, which drops taps that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag_title, "field 'mTvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OHashTagView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTagArea = null;
    target.mTvTag = null;

    // Detaching the listener stops the inflated view from calling back into a chip whose bindings
    // are cleared.
    viewTagArea.setOnClickListener(null);
    viewTagArea = null;
  }
}
