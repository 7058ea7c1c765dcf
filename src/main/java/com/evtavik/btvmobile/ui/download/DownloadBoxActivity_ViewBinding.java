/*
 * Butter Knife binding for DownloadBoxActivity. It looks up the activity's views by id, assigns
 * them to the activity's fields, and sends clicks on six views to the activity's OnClick. The
 * constructor runs the superclass binding first and then binds this screen's views. unbind clears
 * those fields and click listeners, then calls the superclass unbind. It works once per binding: a
 * second call throws IllegalStateException.
 */
package com.evtavik.btvmobile.ui.download;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity_ViewBinding;

public class DownloadBoxActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private DownloadBoxActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View viewTabInternal;

  private View viewTabExternal;

  private View viewBtnSelectAll;

  private View viewMyContent;

  private View viewOtherContent;

  private View viewBtnDelete;

  @UiThread
  public DownloadBoxActivity_ViewBinding(DownloadBoxActivity target) {
    // Looks views up from the window's decor view, so any id in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadBoxActivity_ViewBinding(final DownloadBoxActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and method the view is bound to, for the error raised
    // when a required id is missing.
    view = Utils.findRequiredView(source, R.id.downloadbox_storage_internal, "field 'mTabInternal' and method 'OnClick'");
    target.mTabInternal = view;
    viewTabInternal = view;
    // Debounced listener, so quick repeated taps do not each reach OnClick; every click handler
    // forwards the tapped view to the same OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTvInternal = Utils.findRequiredViewAsType(source, R.id.tv_internal, "field 'mTvInternal'", TextView.class);
    target.mTvExternal = Utils.findRequiredViewAsType(source, R.id.tv_external, "field 'mTvExternal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.downloadbox_storage_external, "field 'mTabExternal' and method 'OnClick'");
    target.mTabExternal = view;
    viewTabExternal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mStorageProgressBar = Utils.findRequiredViewAsType(source, R.id.downloadbox_storage_info_progressbar, "field 'mStorageProgressBar'", ProgressBar.class);
    target.mStorageProgressText = Utils.findRequiredViewAsType(source, R.id.downloadbox_storage_info_tv, "field 'mStorageProgressText'", TextView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.downloadbox_swipe_container, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.downloadbox_recyclerview, "field 'mListView'", RecyclerView.class);
    target.mEditModeView = Utils.findRequiredView(source, R.id.downloadbox_editmode_container, "field 'mEditModeView'");
    view = Utils.findRequiredView(source, R.id.downloadbox_editmode_btn_select_all, "field 'mBtnSelectAll' and method 'OnClick'");
    // castView checks that the view is a Button for the field, while the uncast view is kept for
    // listener removal.
    target.mBtnSelectAll = Utils.castView(view, R.id.downloadbox_editmode_btn_select_all, "field 'mBtnSelectAll'", Button.class);
    viewBtnSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mRlStorageInfo = Utils.findRequiredViewAsType(source, R.id.downloadbox_storage_info, "field 'mRlStorageInfo'", RelativeLayout.class);
    target.mUserTab = Utils.findRequiredView(source, R.id.downloadbox_tab_user, "field 'mUserTab'");
    view = Utils.findRequiredView(source, R.id.downloadbox_user_my, "field 'mMyContent' and method 'OnClick'");
    target.mMyContent = Utils.castView(view, R.id.downloadbox_user_my, "field 'mMyContent'", TextView.class);
    viewMyContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadbox_user_other, "field 'mOtherContent' and method 'OnClick'");
    target.mOtherContent = Utils.castView(view, R.id.downloadbox_user_other, "field 'mOtherContent'", TextView.class);
    viewOtherContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The delete button has only a click binding and no activity field; viewBtnDelete is the only
    // reference this class keeps to it.
    view = Utils.findRequiredView(source, R.id.downloadbox_editmode_btn_delete, "method 'OnClick'");
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadBoxActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer reaches its views through these references
    // after unbind.
    target.mTabInternal = null;
    target.mTvInternal = null;
    target.mTvExternal = null;
    target.mTabExternal = null;
    target.mStorageProgressBar = null;
    target.mStorageProgressText = null;
    target.mSwipeLayout = null;
    target.mListView = null;
    target.mEditModeView = null;
    target.mBtnSelectAll = null;
    target.mRlStorageInfo = null;
    target.mUserTab = null;
    target.mMyContent = null;
    target.mOtherContent = null;

    // The listeners capture target, so removing them stops the views from holding the activity.
    viewTabInternal.setOnClickListener(null);
    viewTabInternal = null;
    viewTabExternal.setOnClickListener(null);
    viewTabExternal = null;
    viewBtnSelectAll.setOnClickListener(null);
    viewBtnSelectAll = null;
    viewMyContent.setOnClickListener(null);
    viewMyContent = null;
    viewOtherContent.setOnClickListener(null);
    viewOtherContent = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;

    // The superclass is unbound last, after this screen's fields have been released.
    super.unbind();
  }
}
