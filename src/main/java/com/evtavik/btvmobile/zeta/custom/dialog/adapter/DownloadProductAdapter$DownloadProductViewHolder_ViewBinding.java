/*
 * Connects a DownloadProductAdapter.DownloadProductViewHolder to its row layout by looking up the
 * container and the quality and size text views by id. It then nulls those fields when unbind is
 * called. The holder reference is kept until that point, and a repeated unbind throws
 * IllegalStateException.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class DownloadProductAdapter$DownloadProductViewHolder_ViewBinding implements Unbinder {
  private DownloadProductAdapter.DownloadProductViewHolder target;

  @UiThread
  public DownloadProductAdapter$DownloadProductViewHolder_ViewBinding(
      DownloadProductAdapter.DownloadProductViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails at once, naming the quoted field, when the id is missing from the
    // row. The typed lookups also fail on a view of another class.
    target.container = Utils.findRequiredView(source, R.id.container_content_item_download_product, "field 'container'");
    target.quality = Utils.findRequiredViewAsType(source, R.id.tv_content_item_download_product_quality, "field 'quality'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.tv_content_item_download_product_size, "field 'size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadProductAdapter.DownloadProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.quality = null;
    target.size = null;
  }
}
