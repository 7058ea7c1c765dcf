/*
 * Connects the title and empty-message text views of an empty-card holder to views found by id
 * under a source view, and clears those references again when unbound.
 */
package com.evtavik.btvmobile.zeta2.view.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class NewsFragment$EmptyCardHolder_ViewBinding implements Unbinder {
  private NewsFragment.EmptyCardHolder target;

  @UiThread
  public NewsFragment$EmptyCardHolder_ViewBinding(NewsFragment.EmptyCardHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing from the source view or is not a TextView,
    // so both views must exist in the inflated layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_reply_title, "field 'title'", TextView.class);
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.tv_empty_message, "field 'emptyMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment.EmptyCardHolder target = this.target;
    // A second unbind call fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.emptyMessage = null;
  }
}
