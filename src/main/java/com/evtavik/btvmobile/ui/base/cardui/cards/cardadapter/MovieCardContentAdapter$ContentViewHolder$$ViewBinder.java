/*
 * Finds the views of a ContentViewHolder in a layout and releases them again. bind looks up the
 * thumbnail, adult badge and name views as required, so the finder raises an error when one of
 * those ids is missing. All other fields are looked up as optional and stay null when absent.
 * unbind nulls all sixteen fields so the holder drops every view reference it got from bind.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class MovieCardContentAdapter$ContentViewHolder$$ViewBinder<T extends MovieCardContentAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The shared view variable holds the raw lookup result so that castView can check it
        // against the field's declared type and report the field name on a mismatch.
        view = (View) finder.findRequiredView(source, R.id.iv_thumb, "field 'thumb'");
        target.thumb = (ImageView) finder.castView(view, R.id.iv_thumb, "field 'thumb'");
        // The adult badge is declared as a plain View, so the required lookup needs no castView
        // step.
        target.adultBadge = (View) finder.findRequiredView(source, R.id.iv_19_badge, "field 'adultBadge'");
        view = (View) finder.findRequiredView(source, R.id.tv_content_name, "field 'contentName'");
        target.contentName = (TextView) finder.castView(view, R.id.tv_content_name, "field 'contentName'");
        // From here on every lookup is optional, so a layout without the id leaves the field null.
        // This is why the adapter null-checks these fields before touching them.
        target.imageContainer = (View) finder.findOptionalView(source, R.id.image_container, null);
        // The optional result is passed straight into castView, so a missing view stays null and a
        // view of the wrong type is still reported.
        target.poster = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.iv_poster, null), R.id.iv_poster, "field 'poster'");
        target.contentNameContainer = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.content_name_container, null), R.id.content_name_container, "field 'contentNameContainer'");
        target.synopsisOrSalesComment = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_synopsis_or_sales_comment, null), R.id.tv_synopsis_or_sales_comment, "field 'synopsisOrSalesComment'");
        target.useDuration = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_use_duration, null), R.id.tv_use_duration, "field 'useDuration'");
        target.salePriceContainer = (View) finder.findOptionalView(source, R.id.sale_price_container, null);
        target.originalPrice = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_original_price, null), R.id.tv_original_price, "field 'originalPrice'");
        target.salePrice = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_sale_price, null), R.id.tv_sale_price, "field 'salePrice'");
        target.scoreContainer = (View) finder.findOptionalView(source, R.id.score_container, null);
        target.star = (View) finder.findOptionalView(source, R.id.star, null);
        target.score = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_score, null), R.id.tv_score, "field 'score'");
        target.bottomDivider = (View) finder.findOptionalView(source, R.id.bottom_divider, null);
        target.topSpace = (View) finder.findOptionalView(source, R.id.card_item_list_top_space, null);
    }

    @Override
    public void unbind(final T target) {
        // Clearing every field is what lets a holder outlive its layout without holding on to its
        // views; the order of the assignments does not matter.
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
        target.scoreContainer = null;
        target.star = null;
        target.score = null;
        target.bottomDivider = null;
        target.topSpace = null;
    }
}
