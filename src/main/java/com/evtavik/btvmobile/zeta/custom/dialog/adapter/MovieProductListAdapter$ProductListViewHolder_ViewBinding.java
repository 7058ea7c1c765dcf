/*
 * Binds a MovieProductListAdapter.ProductListViewHolder to its product row. The constructor
 * resolves the row container, the band-movie info area and five text views (title, sale price, won
 * label, list price and band-movie text) by id into the holder's fields, and unbind sets all seven
 * back to null. Binding and unbinding happen on the UI thread, and unbind is allowed once.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class MovieProductListAdapter$ProductListViewHolder_ViewBinding implements Unbinder {
  private MovieProductListAdapter.ProductListViewHolder target;

  @UiThread
  public MovieProductListAdapter$ProductListViewHolder_ViewBinding(
      MovieProductListAdapter.ProductListViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container_content_item_product, "field 'container'");
    // The band-movie area is looked up as a plain View because the adapter only toggles its
    // visibility; its text lives in bandMovie.
    target.containerBandMovie = Utils.findRequiredView(source, R.id.container_content_item_product_band_movie_info_area, "field 'containerBandMovie'");
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_content_item_product_title, "field 'title'", TextView.class);
    target.salePrice = Utils.findRequiredViewAsType(source, R.id.tv_content_item_product_sale_price, "field 'salePrice'", TextView.class);
    target.priceWon = Utils.findRequiredViewAsType(source, R.id.tv_content_item_product_won, "field 'priceWon'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_content_item_product_price, "field 'price'", TextView.class);
    target.bandMovie = Utils.findRequiredViewAsType(source, R.id.tv_content_item_product_band_movie, "field 'bandMovie'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieProductListAdapter.ProductListViewHolder target = this.target;
    // Guards against a second unbind after the target reference has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.containerBandMovie = null;
    target.title = null;
    target.salePrice = null;
    target.priceWon = null;
    target.price = null;
    target.bandMovie = null;
  }
}
