/*
 * Binds the action-bar and tutorial views of a BaseActivity layout into the activity's fields and
 * routes clicks on five buttons to its onBaseClick. The constructor finds each view by id under a
 * root view and assigns it to the matching activity field. For clickable views it also keeps its
 * own reference, so unbind can later detach the listener. unbind must run once, after binding, and
 * clears both the activity fields and those listeners.
 */
package com.evtavik.btvmobile.ui.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private BaseActivity activity;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the other four button
   * fields below.
   */
  private View menuButton;

  private View backButton;

  private View searchButton;

  private View editButton;

  private View closeButton;

  /**
   * Uses the window's decor view as root, so ids are searched across the whole window content. The
   * content must already be set, or the required lookups fail.
   */
  @UiThread
  public BaseActivity_ViewBinding(BaseActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity activity, View view) {
    this.activity = activity;

    // findRequiredView throws IllegalStateException, quoting this description, if the id is
    // absent. castView throws if the view is not a Button, so a layout missing any bound id fails
    // at construction.
    View view1 =
        Utils.findRequiredView(
            view, R.id.actionbar_btn_menu, "field 'mBtnMenu' and method 'onBaseClick'");
    activity.mBtnMenu = Utils.castView(view1, R.id.actionbar_btn_menu, "field 'mBtnMenu'", Button.class);
    menuButton = view1;
    // The anonymous listener captures the activity, which is why unbind must detach it.
    view1.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            activity.onBaseClick(v);
          }
        });
    view1 =
        Utils.findRequiredView(
            view, R.id.actionbar_btn_back, "field 'mBtnBack' and method 'onBaseClick'");
    activity.mBtnBack = Utils.castView(view1, R.id.actionbar_btn_back, "field 'mBtnBack'", Button.class);
    backButton = view1;
    view1.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            activity.onBaseClick(v);
          }
        });
    // The title and the views bound below are fields only, with no listener, so this class keeps
    // no reference to them and unbind only nulls the activity field.
    activity.mTvTitle = Utils.findRequiredViewAsType(view, R.id.actionbar_text_title, "field 'mTvTitle'", TextView.class);
    view1 =
        Utils.findRequiredView(
            view, R.id.actionbar_btn_search, "field 'mBtnSearch' and method 'onBaseClick'");
    activity.mBtnSearch = Utils.castView(view1, R.id.actionbar_btn_search, "field 'mBtnSearch'", Button.class);
    searchButton = view1;
    view1.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            activity.onBaseClick(v);
          }
        });
    view1 =
        Utils.findRequiredView(
            view, R.id.actionbar_btn_edit, "field 'mBtnEdit' and method 'onBaseClick'");
    activity.mBtnEdit = Utils.castView(view1, R.id.actionbar_btn_edit, "field 'mBtnEdit'", Button.class);
    editButton = view1;
    view1.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            activity.onBaseClick(v);
          }
        });
    view1 =
        Utils.findRequiredView(
            view, R.id.actionbar_btn_close, "field 'mBtnClose' and method 'onBaseClick'");
    // Close is cast to ImageButton, unlike the Button-typed ones, so a layout that declares it
    // differently throws here.
    activity.mBtnClose = Utils.castView(view1, R.id.actionbar_btn_close, "field 'mBtnClose'", ImageButton.class);
    closeButton = view1;
    view1.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            activity.onBaseClick(v);
          }
        });
    activity.mLayoutRightBtnGroup = Utils.findRequiredViewAsType(view, R.id.actionbar_right_btn_group, "field 'mLayoutRightBtnGroup'", LinearLayout.class);
    activity.mBtnReset = Utils.findRequiredViewAsType(view, R.id.actionbar_btn_reset, "field 'mBtnReset'", Button.class);
    activity.mBtnRightRefresh = Utils.findRequiredViewAsType(view, R.id.actionbar_right_btn_refresh, "field 'mBtnRightRefresh'", Button.class);
    activity.mBtnLeftRefresh = Utils.findRequiredViewAsType(view, R.id.actionbar_left_btn_refresh, "field 'mBtnLeftRefresh'", Button.class);
    activity.mTutorialContainer = Utils.findRequiredViewAsType(view, R.id.base_front_container_tutorial, "field 'mTutorialContainer'", ViewGroup.class);
  }

  /**
   * CallSuper requires subclasses that bind more views to still call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.activity;
    // A second unbind throws instead of passing silently, because activity is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    target.mBtnMenu = null;
    target.mBtnBack = null;
    target.mTvTitle = null;
    target.mBtnSearch = null;
    target.mBtnEdit = null;
    target.mBtnClose = null;
    target.mLayoutRightBtnGroup = null;
    target.mBtnReset = null;
    target.mBtnRightRefresh = null;
    target.mBtnLeftRefresh = null;
    target.mTutorialContainer = null;

    // Removing the listeners drops the references they hold to the activity, so these views no
    // longer keep it reachable.
    menuButton.setOnClickListener(null);
    menuButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
    searchButton.setOnClickListener(null);
    searchButton = null;
    editButton.setOnClickListener(null);
    editButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
