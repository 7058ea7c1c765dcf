/*
 * Wires the share dialog's seven buttons to its fields and click handlers, and undoes that on
 * unbind. The constructor looks up each id in the source view, stores it in the dialog's button
 * field and keeps the view so unbind can clear its listener. Six buttons forward their clicks to
 * onClickShare with the clicked view; the close button calls onClickClose. After unbind the
 * dialog's button fields are null and a second unbind throws.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

/**
 * Holds the bound dialog until unbind; null afterwards marks the bindings as cleared.
 */
public class OSocialMediaShareDialog_ViewBinding implements Unbinder {
  private OSocialMediaShareDialog target;

  /**
   * Each view is kept here only so unbind can remove its click listener.
   */
  private View viewKakao;

  private View viewFacebook;

  private View viewSms;

  private View viewLinkCopy;

  private View viewEmail;

  private View viewOther;

  private View viewClose;

  @UiThread
  public OSocialMediaShareDialog_ViewBinding(OSocialMediaShareDialog target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OSocialMediaShareDialog_ViewBinding(final OSocialMediaShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_kakao, "field 'mBtnKakao' and method 'onClickShare'");
    // castView throws when the view is not an ImageButton.
    target.mBtnKakao = Utils.castView(view, R.id.btn_kakao, "field 'mBtnKakao'", ImageButton.class);
    viewKakao = view;
    // ButterKnife's debouncing listener ignores a further click until it re-enables itself on the
    // main thread, so a quick double tap reaches onClickShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so onClickShare can tell the channel by its id.
        target.onClickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fb, "field 'mBtnFacebook' and method 'onClickShare'");
    target.mBtnFacebook = Utils.castView(view, R.id.btn_fb, "field 'mBtnFacebook'", ImageButton.class);
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sms, "field 'mBtnSms' and method 'onClickShare'");
    target.mBtnSms = Utils.castView(view, R.id.btn_sms, "field 'mBtnSms'", ImageButton.class);
    viewSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_link_copy, "field 'mBtnLinkCopy' and method 'onClickShare'");
    target.mBtnLinkCopy = Utils.castView(view, R.id.btn_link_copy, "field 'mBtnLinkCopy'", ImageButton.class);
    viewLinkCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_email, "field 'mBtnEmail' and method 'onClickShare'");
    target.mBtnEmail = Utils.castView(view, R.id.btn_email, "field 'mBtnEmail'", ImageButton.class);
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'mBtnOther' and method 'onClickShare'");
    target.mBtnOther = Utils.castView(view, R.id.btn_other, "field 'mBtnOther'", ImageButton.class);
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onClickClose'");
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", ImageButton.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Close takes no view argument, matching onClickClose.
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OSocialMediaShareDialog target = this.target;
    // A second unbind fails fast, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnKakao = null;
    target.mBtnFacebook = null;
    target.mBtnSms = null;
    target.mBtnLinkCopy = null;
    target.mBtnEmail = null;
    target.mBtnOther = null;
    target.mBtnClose = null;

    // Removing each listener drops the reference to target that the anonymous listener holds.
    viewKakao.setOnClickListener(null);
    viewKakao = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewSms.setOnClickListener(null);
    viewSms = null;
    viewLinkCopy.setOnClickListener(null);
    viewLinkCopy = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewOther.setOnClickListener(null);
    viewOther = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
