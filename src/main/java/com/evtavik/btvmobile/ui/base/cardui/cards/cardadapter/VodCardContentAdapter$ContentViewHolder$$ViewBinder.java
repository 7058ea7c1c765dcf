/*
 * Fills the view fields of a ContentViewHolder from its inflated item view through ButterKnife,
 * and clears them again on unbind. bind looks up three views as required and the other ten as
 * optional. A layout may leave out any optional view, and that field is then null. unbind sets
 * every field that bind assigns back to null.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class VodCardContentAdapter$ContentViewHolder$$ViewBinder<T extends VodCardContentAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails the bind when the id is absent, so every item layout used with this
    // holder must contain iv_thumb, iv_19_badge and tv_content_name.
    target.thumb = finder.castView((View) finder.findRequiredView(source, R.id.iv_thumb, "field 'thumb'"), R.id.iv_thumb, "field 'thumb'");
    target.adultBadge = (View) finder.findRequiredView(source, R.id.iv_19_badge, "field 'adultBadge'");
    target.contentName = finder.castView((View) finder.findRequiredView(source, R.id.tv_content_name, "field 'contentName'"), R.id.tv_content_name, "field 'contentName'");
    // Optional lookups give a null field instead of an error when the id is missing, which is why
    // the adapter checks these fields for null before using them.
    target.imageContainer = finder.findOptionalView(source, R.id.image_container, null);
    // castView is still applied to optional lookups, so a view that is present but of the wrong
    // type fails the bind.
    target.poster = finder.castView((View) finder.findOptionalView(source, R.id.iv_poster, null), R.id.iv_poster, "field 'poster'");
    target.contentNameContainer = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.content_name_container, null), R.id.content_name_container, "field 'contentNameContainer'");
    target.synopsisOrSalesComment = finder.castView((View) finder.findOptionalView(source, R.id.tv_synopsis_or_sales_comment, null), R.id.tv_synopsis_or_sales_comment, "field 'synopsisOrSalesComment'");
    target.useDuration = finder.castView((View) finder.findOptionalView(source, R.id.tv_use_duration, null), R.id.tv_use_duration, "field 'useDuration'");
    target.salePriceContainer = finder.findOptionalView(source, R.id.sale_price_container, null);
    target.originalPrice = finder.castView((View) finder.findOptionalView(source, R.id.tv_original_price, null), R.id.tv_original_price, "field 'originalPrice'");
    target.salePrice = finder.castView((View) finder.findOptionalView(source, R.id.tv_sale_price, null), R.id.tv_sale_price, "field 'salePrice'");
    target.bottomDivider = finder.findOptionalView(source, R.id.bottom_divider, null);
    target.topSpace = finder.findOptionalView(source, R.id.card_item_list_top_space, null);
  }

  @Override
  public void unbind(T target) {
    // These are the same thirteen fields that bind assigns, and any field added to bind needs a
    // matching line here.
    target.thumb = null;
    target.adultBadge = null;
    target.contentName = null;
    target.imageContainer = null;
    target.poster = null;
    target.contentNameContainer = null;
    target.synopsisOrSalesComment = null;
    target.useDuration = null;
    target.salePriceContainer = null;
    target.originalPrice = null;
    target.salePrice = null;
    target.bottomDivider = null;
    target.topSpace = null;
  }
}
