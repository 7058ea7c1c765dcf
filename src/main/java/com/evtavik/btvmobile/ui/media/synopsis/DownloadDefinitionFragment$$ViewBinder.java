/*
 * Connects a DownloadDefinitionFragment to its inflated layout. bind looks up each required view
 * by id and stores the SD and HD rows and their size labels in the fragment's fields. Clicks on
 * the SD row, the HD row and the close button all go to the fragment's single OnClick handler
 * through debouncing listeners. unbind clears the four fields again, so the fragment keeps no
 * views after teardown.
 */
package com.evtavik.btvmobile.ui.media.synopsis;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class DownloadDefinitionFragment$$ViewBinder<T extends DownloadDefinitionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout, and
    // the description string names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.synop_download_sd, "field 'mSD' and method 'OnClick'");
    target.mSD = (View) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.synop_download_hd, "field 'mHD' and method 'OnClick'");
    target.mHD = (View) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mSDSize = finder.castView((View) finder.findRequiredView(source, R.id.synop_download_sd_size, "field 'mSDSize'"), R.id.synop_download_sd_size, "field 'mSDSize'");
    target.mHDSize = finder.castView((View) finder.findRequiredView(source, R.id.synop_download_hd_size, "field 'mHDSize'"), R.id.synop_download_hd_size, "field 'mHDSize'");
    // The close button gets no field; it is looked up only to attach a listener that forwards to
    // OnClick.
    view = finder.findRequiredView(source, R.id.synop_download_definition_close, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the four fields set in bind are cleared, since the close button was never stored.
   */
  @Override public void unbind(T target) {
    target.mSD = null;
    target.mHD = null;
    target.mSDSize = null;
    target.mHDSize = null;
  }
}
