/*
 * Lists purchasable products of a VOD title, showing each MoreContentItem's name and a price or
 * status line chosen from its purchase codes. onBindViewHolder first checks purchaseInfoCode: "9",
 * compared ignoring case, replaces the whole price area with the no-service text. Any other code
 * switches on purchaseInfoType, which either shows a fixed status string or the formatted sale
 * price with an optional struck-through list price, and shows or hides the band-movie area.
 * Afterwards the row at currentPosition is marked selected and the item is stored as the
 * container's tag for the shared click listener.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.zeta.datetime.FormatUtils;
import com.evtavik.btvmobile.zeta.media.info.card.vod.contentinfo.MoreContentItem;

import java.util.List;

public class MovieProductListAdapter extends RecyclerView.Adapter<MovieProductListAdapter.ProductListViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<MoreContentItem> products;

    /**
     * Starts at 0, so the first product is drawn as selected until setCurrentPosition is called.
     */
    private int currentPosition;

    private View.OnClickListener clickListener;

    public MovieProductListAdapter(Context context, List<MoreContentItem> products, View.OnClickListener clickListener) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.products = products;
        this.clickListener = clickListener;
    }

    @Override
    public ProductListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView adds the row itself.
        final View view = inflater.inflate(R.layout.content_item_product, parent, false);
        ProductListViewHolder listViewHolder = new ProductListViewHolder(view);
        return listViewHolder;
    }

    @Override
    public void onBindViewHolder(ProductListViewHolder holder, int position) {
        String title = products.get(position).contentName;
        holder.title.setText(title);

        // The literal comes first, so a null purchaseInfoCode takes the switch path instead of
        // throwing.
        if(!"9".equalsIgnoreCase(products.get(position).purchaseInfoCode)) {
            // Types 1, 3, 5, 6, 7, 10 and 11 show a fixed string in salePrice and hide both price
            // views. Types 2, 4, 8, 9 and 12 show a computed price. Only 10 and 12 show the
            // band-movie area, both with the same text.
            switch (products.get(position).purchaseInfoType) {
                case 1:
                    holder.salePrice.setVisibility(View.VISIBLE);
                    // Each fixed-text branch hides price and priceWon, so price text left over
                    // from a recycled row is not shown.
                    holder.salePrice.setText(context.getString(R.string.vod_purchased_completed));
                    holder.price.setVisibility(View.GONE);
                    holder.priceWon.setVisibility(View.GONE);

                    holder.containerBandMovie.setVisibility(View.GONE);
                    break;

                case 3:
                    holder.salePrice.setVisibility(View.VISIBLE);
                    holder.salePrice.setText(context.getString(R.string.vod_purchased_completed_monthly_nscreen));
                    holder.price.setVisibility(View.GONE);
                    holder.priceWon.setVisibility(View.GONE);

                    holder.containerBandMovie.setVisibility(View.GONE);
                    break;

                case 5:
                    holder.salePrice.setVisibility(View.VISIBLE);
                    holder.salePrice.setText(context.getString(R.string.vod_purchased_svod));
                    holder.price.setVisibility(View.GONE);
                    holder.priceWon.setVisibility(View.GONE);

                    holder.containerBandMovie.setVisibility(View.GONE);
                    break;

                // Types 6 and 7 share one branch and show the same free-viewing text as 10, which
                // differs only by also showing the band-movie area.
                case 6:
                case 7:
                    holder.salePrice.setVisibility(View.VISIBLE);
                    holder.salePrice.setText(context.getString(R.string.vod_free_viewing));
                    holder.price.setVisibility(View.GONE);
                    holder.priceWon.setVisibility(View.GONE);

                    holder.containerBandMovie.setVisibility(View.GONE);
                    break;

                case 10:
                    holder.salePrice.setVisibility(View.VISIBLE);
                    holder.salePrice.setText(context.getString(R.string.vod_free_viewing));
                    holder.price.setVisibility(View.GONE);
                    holder.priceWon.setVisibility(View.GONE);

                    holder.containerBandMovie.setVisibility(View.VISIBLE);
                    holder.bandMovie.setText(context.getString(R.string.vod_detail_band_movie_popup_str));
                    break;

                case 2:
                case 4:
                case 8:
                case 9:
                    holder.salePrice.setVisibility(View.VISIBLE);

                    // The sale price carries the price_won suffix inside its own text, while the
                    // list price below relies on the separate priceWon view for it.
                    String salePriceStr = FormatUtils.priceWon(products.get(position).salePrice) + context.getString(R.string.price_won);
                    holder.salePrice.setText(salePriceStr);

                    // The list price appears only when the item carries one. Both it and its
                    // currency label get the strike-through flag ORed into their existing paint
                    // flags, so their other paint settings are kept.
                    if(!ObjectUtil.isEmpty(products.get(position).price)) {
                        holder.price.setVisibility(View.VISIBLE);
                        holder.price.setText(FormatUtils.priceWon(products.get(position).price));
                        holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        holder.priceWon.setVisibility(View.VISIBLE);
                        holder.priceWon.setPaintFlags(holder.priceWon.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }

                    holder.containerBandMovie.setVisibility(View.GONE);
                    break;

                // Same price display as the 2/4/8/9 branch, but with the band-movie area shown.
                case 12:
                    holder.salePrice.setVisibility(View.VISIBLE);

                    String salePriceMAndBStr = FormatUtils.priceWon(products.get(position).salePrice) + context.getString(R.string.price_won);
                    holder.salePrice.setText(salePriceMAndBStr);

                    if(!ObjectUtil.isEmpty(products.get(position).price)) {
                        holder.price.setVisibility(View.VISIBLE);
                        holder.price.setText(FormatUtils.priceWon(products.get(position).price));
                        holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        holder.priceWon.setVisibility(View.VISIBLE);
                        holder.priceWon.setPaintFlags(holder.priceWon.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }

                    holder.containerBandMovie.setVisibility(View.VISIBLE);
                    holder.bandMovie.setText(context.getString(R.string.vod_detail_band_movie_popup_str));
                    break;

                // Shows the same monthly text as type 3.
                case 11:
                    holder.salePrice.setVisibility(View.VISIBLE);
                    holder.salePrice.setText(context.getString(R.string.vod_purchased_completed_monthly_nscreen));
                    holder.price.setVisibility(View.GONE);
                    holder.priceWon.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        } else {
            // Code "9" overrides purchaseInfoType entirely: the row shows only the no-service
            // text, with the prices and the band-movie area hidden.
            holder.salePrice.setVisibility(View.VISIBLE);
            holder.salePrice.setText(context.getString(R.string.detail_no_service));
            holder.price.setVisibility(View.GONE);
            holder.priceWon.setVisibility(View.GONE);

            holder.containerBandMovie.setVisibility(View.GONE);
        }


        // Selection is set in both branches so a recycled holder drops any earlier highlight.
        if(currentPosition == position) {
            holder.container.setSelected(true);
        } else {
            holder.container.setSelected(false);
        }

        // Stores the MoreContentItem on the container, so the shared listener can get it from the
        // clicked view's tag.
        holder.container.setTag(products.get(position));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Changes which index is drawn as selected. Rows refresh only when the caller notifies the
     * adapter.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public class ProductListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container_content_item_product)
        View container;

        @BindView(R.id.container_content_item_product_band_movie_info_area)
        View containerBandMovie;

        @BindView(R.id.tv_content_item_product_title)
        TextView title;

        @BindView(R.id.tv_content_item_product_sale_price)
        TextView salePrice;

        @BindView(R.id.tv_content_item_product_won)
        TextView priceWon;

        @BindView(R.id.tv_content_item_product_price)
        TextView price;

        @BindView(R.id.tv_content_item_product_band_movie)
        TextView bandMovie;

        public ProductListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Attached once per holder. Because holders are recycled, the tag set in
            // onBindViewHolder identifies the item, not the holder.
            container.setOnClickListener(clickListener);
        }
    }
}
