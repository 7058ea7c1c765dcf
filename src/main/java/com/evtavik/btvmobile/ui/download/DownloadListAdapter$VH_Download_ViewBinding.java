/*
 * Connects a VH_Download holder to the views of its row layout. The constructor looks up each view
 * by resource id and stores it in the matching holder field, casting it where a concrete type such
 * as TextView, ImageView, Button or CustomProgress is needed. unbind later nulls every one of
 * those fields and drops the holder reference, so it can succeed only once per binding.
 */
package com.evtavik.btvmobile.ui.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class DownloadListAdapter$VH_Download_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It becomes null after unbind, which is how a second unbind
   * call is detected.
   */
  private DownloadListAdapter.VH_Download target;

  @UiThread
  public DownloadListAdapter$VH_Download_ViewBinding(DownloadListAdapter.VH_Download target,
      View source) {
    this.target = target;

    // Every lookup here is required: the description string names the field in the error raised
    // when the id is missing from the source view. So a layout lacking any of these ids fails when
    // the holder is created, not later with a null field.
    target.myHeader = Utils.findRequiredViewAsType(source, R.id.download_content_my_header, "field 'myHeader'", TextView.class);
    target.otherHeader = Utils.findRequiredView(source, R.id.download_content_other_header, "field 'otherHeader'");
    target.container = Utils.findRequiredView(source, R.id.download_content_container, "field 'container'");
    target.dimContainer = Utils.findRequiredView(source, R.id.download_content_other_dim_container, "field 'dimContainer'");
    target.poster = Utils.findRequiredViewAsType(source, R.id.download_content_iv_poster, "field 'poster'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.download_content_tv_title, "field 'title'", TextView.class);
    target.definition = Utils.findRequiredViewAsType(source, R.id.download_content_tv_definition, "field 'definition'", TextView.class);
    target.adult = Utils.findRequiredView(source, R.id.download_content_rating_icon, "field 'adult'");
    target.validInfo = Utils.findRequiredViewAsType(source, R.id.download_content_tv_valid_info, "field 'validInfo'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.download_content_progressbar, "field 'progress'", CustomProgress.class);
    target.downloadInfo = Utils.findRequiredView(source, R.id.download_content_download_info, "field 'downloadInfo'");
    target.stateText = Utils.findRequiredViewAsType(source, R.id.download_content_tv_state, "field 'stateText'", TextView.class);
    target.sizeInfo = Utils.findRequiredViewAsType(source, R.id.download_content_tv_size_info, "field 'sizeInfo'", TextView.class);
    target.toggleBtn = Utils.findRequiredView(source, R.id.download_content_btn_toggle, "field 'toggleBtn'");
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.download_content_checkbox, "field 'checkBox'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadListAdapter.VH_Download target = this.target;
    // Clearing target before the fields makes the binding one-shot, so a repeated call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each view reference the holder was given in the constructor.
    target.myHeader = null;
    target.otherHeader = null;
    target.container = null;
    target.dimContainer = null;
    target.poster = null;
    target.title = null;
    target.definition = null;
    target.adult = null;
    target.validInfo = null;
    target.progress = null;
    target.downloadInfo = null;
    target.stateText = null;
    target.sizeInfo = null;
    target.toggleBtn = null;
    target.checkBox = null;
  }
}
