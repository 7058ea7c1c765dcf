/*
 * Looks up the views of a MyCommentActivity layout by id, stores them in the activity's fields and
 * sends clicks on six of them to the activity's single OnClick method. The constructor does all
 * lookups and listener wiring. unbind reverses it: it nulls the activity fields, removes every
 * listener and then hands off to the base binding. The target field doubles as the "still bound"
 * flag shared by both.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity_ViewBinding;

public class MyCommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled at the start of unbind, so a null here means the bindings
   * were already cleared.
   */
  private MyCommentActivity target;

  private View viewMovie;

  private View viewBroad;

  private View viewClip;

  private View viewTopBtn;

  /**
   * The select-all and delete buttons have no field on the activity, so these two references are
   * the only way unbind can reach them to remove their listeners.
   */
  private View viewSelectAll;

  private View viewDelete;

  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommentActivity_ViewBinding(final MyCommentActivity target, View source) {
    // The base binding runs first, so the fields it owns are bound before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // The quoted description only feeds the exception message that ButterKnife throws when the id
    // is absent or the view has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_text_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mycomment_movie, "field 'mBtnMovie' and method 'OnClick'");
    target.mBtnMovie = view;
    viewMovie = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mycomment_broad, "field 'mBtnBroad' and method 'OnClick'");
    target.mBtnBroad = view;
    viewBroad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mycomment_clip, "field 'mBtnClip' and method 'OnClick'");
    target.mBtnClip = view;
    viewClip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mListLayout = Utils.findRequiredView(source, R.id.mycomment_list_wrapper, "field 'mListLayout'");
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.mycomment_list_empty, "field 'mEmptyLayout'");
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mycomment_list, "field 'mListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mycomment_list_btn_floating, "field 'mTopBtn' and method 'OnClick'");
    target.mTopBtn = view;
    viewTopBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mycomment_list_editmode_btn_select_all, "method 'OnClick'");
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mycomment_list_editmode_btn_delete, "method 'OnClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyCommentActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnMovie = null;
    target.mBtnBroad = null;
    target.mBtnClip = null;
    target.mListLayout = null;
    target.mEmptyLayout = null;
    target.mListView = null;
    target.mTopBtn = null;

    // Each listener is detached before its reference is dropped, since the views can outlive this
    // binding.
    viewMovie.setOnClickListener(null);
    viewMovie = null;
    viewBroad.setOnClickListener(null);
    viewBroad = null;
    viewClip.setOnClickListener(null);
    viewClip = null;
    viewTopBtn.setOnClickListener(null);
    viewTopBtn = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;

    // Runs last so the base binding clears its own fields only after this class's cleanup is
    // complete.
    super.unbind();
  }
}
