/*
 * Binds the four sort controls of a CommonSortButton by id and sends every click on any of them to
 * the target's single OnClick(View), which tells them apart by the clicked view's id. Each
 * listener is a DebouncingOnClickListener, so doClick runs only for clicks that pass its debounce,
 * and p0 is the clicked view. unbind nulls all four fields, so the target keeps none of these
 * views.
 */
package com.evtavik.btvmobile.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class CommonSortButton$$ViewBinder<T extends CommonSortButton> implements ButterKnife.ViewBinder<T> {
  @Override
public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for each id, so each listener must be attached before view is
    // reassigned to the next control.
    view = finder.findRequiredView(source, R.id.COMMON_BASE_TV_SORTING_BTN_NEWEST, "field 'mTVSortingNewest' and method 'OnClick'");
    target.mTVSortingNewest = finder.castView(view, R.id.COMMON_BASE_TV_SORTING_BTN_NEWEST, "field 'mTVSortingNewest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.COMMON_BASE_TV_SORTING_BTN_POPULARITY, "field 'mTVSortingPopularity' and method 'OnClick'");
    target.mTVSortingPopularity = finder.castView(view, R.id.COMMON_BASE_TV_SORTING_BTN_POPULARITY, "field 'mTVSortingPopularity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.COMMON_BASE_TV_SORTING_BTN_GPA, "field 'mTVSortingGPA' and method 'OnClick'");
    target.mTVSortingGPA = finder.castView(view, R.id.COMMON_BASE_TV_SORTING_BTN_GPA, "field 'mTVSortingGPA'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    // The three sort options are cast to LinearLayout by their field types, while the close
    // control is cast to an ImageButton.
    view = finder.findRequiredView(source, R.id.COMMON_BASE_IB_SORTING_BTN_CLOSE, "field 'mIBCloseSort' and method 'OnClick'");
    target.mIBCloseSort = finder.castView(view, R.id.COMMON_BASE_IB_SORTING_BTN_CLOSE, "field 'mIBCloseSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTVSortingNewest = null;
    target.mTVSortingPopularity = null;
    target.mTVSortingGPA = null;
    target.mIBCloseSort = null;
  }
}
