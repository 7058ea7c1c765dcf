/*
 * Connects CommentListActivity to its layout. Each bound field is filled with the view found by ID
 * under the given root, and the back button, the scroll-to-top view and the refresh button are
 * wired to the activity's OnClick through debouncing listeners. unbind reverses this once, nulling
 * the activity's fields and detaching the listeners through the view references kept here.
 */
package com.evtavik.btvmobile.ui.comment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity_ViewBinding;

public class CommentListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommentListActivity target;

  private View viewBtnBack;

  private View viewTopBtn;

  private View viewBtnRefresh;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // Binds against the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws when the ID is absent, naming the field in the message, so a layout
    // missing any of these views fails at bind time rather than later.
    target.mTopPadding = Utils.findRequiredView(source, R.id.commentlist_top_padding, "field 'mTopPadding'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_text_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.actionbar_btn_back, "field 'mBtnBack' and method 'OnClick'");
    target.mBtnBack = Utils.castView(view, R.id.actionbar_btn_back, "field 'mBtnBack'", Button.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.commentlist, "field 'mListView'", RecyclerView.class);
    // mTopBtn is typed as a plain View, so no cast step is needed.
    view = Utils.findRequiredView(source, R.id.commentlist_top, "field 'mTopBtn' and method 'OnClick'");
    target.mTopBtn = view;
    viewTopBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The refresh button has no field in the activity, so only its click is bound. The view is
    // kept so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.actionbar_right_btn_refresh, "method 'OnClick'");
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentListActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopPadding = null;
    target.mTvTitle = null;
    target.mBtnBack = null;
    target.mListView = null;
    target.mTopBtn = null;

    // Clearing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTopBtn.setOnClickListener(null);
    viewTopBtn = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;

    super.unbind();
  }
}
