/*
 * Attaches a LoginPopup's views once its layout exists: bind looks up the fail-count text view and
 * the confirm button by id through the Finder, stores them in the target's fields, and routes
 * confirm clicks to the target's OnClick. unbind clears both fields so the target keeps no view
 * references.
 */
package com.evtavik.btvmobile.ui.login.popup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class LoginPopup$$ViewBinder<T extends LoginPopup> implements ButterKnife.ViewBinder<T> {
  @Override
public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.POPUP_LOGIN_FAIL_COUNT, "field 'mTvLoginFailCount'");
    target.mTvLoginFailCount = finder.castView(view, R.id.POPUP_LOGIN_FAIL_COUNT, "field 'mTvLoginFailCount'");
    // One view serves both the field and the click handler, so the message names both;
    // findRequiredView reports it if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.POPUP_LOGIN_FAIL_COMFIRM, "field 'mBtnConfirm' and method 'OnClick'");
    target.mBtnConfirm = finder.castView(view, R.id.POPUP_LOGIN_FAIL_COMFIRM, "field 'mBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvLoginFailCount = null;
    target.mBtnConfirm = null;
  }
}
