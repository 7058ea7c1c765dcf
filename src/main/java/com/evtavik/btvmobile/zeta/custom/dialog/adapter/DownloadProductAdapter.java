/*
 * Lists the download quality options of a VOD item, one row per QualityInfo, with its quality
 * label and size text. Rows are inflated from the download product layout, and each container gets
 * the shared click listener when its holder is built. Binding stores the QualityInfo in the
 * container's tag so the listener can recover the chosen option.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.vod.download.QualityInfo;

import java.util.List;

public class DownloadProductAdapter extends RecyclerView.Adapter<DownloadProductAdapter.DownloadProductViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<QualityInfo> products;

    private int currentPosition;

    private View.OnClickListener clickListener;

    public DownloadProductAdapter(Context context, List<QualityInfo> products, View.OnClickListener clickListener) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.products = products;
        this.clickListener = clickListener;
    }

    @Override
    public DownloadProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to RecyclerView.
        final View view = inflater.inflate(R.layout.content_item_download_product, parent, false);
        DownloadProductViewHolder listViewHolder = new DownloadProductViewHolder(view);
        return listViewHolder;
    }

    @Override
    public void onBindViewHolder(DownloadProductViewHolder holder, int position) {
        // Both texts come straight from the QualityInfo strings; no formatting is applied here.
        String quality = products.get(position).qualityInfoStr;
        holder.quality.setText(quality);

        String productSize = products.get(position).sizeInfo;
        holder.size.setText(productSize);

        // The tag is the only link from a clicked view back to its QualityInfo.
        holder.container.setTag(products.get(position));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public class DownloadProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container_content_item_download_product)
        View container;

        @BindView(R.id.tv_content_item_download_product_quality)
        TextView quality;

        @BindView(R.id.tv_content_item_download_product_size)
        TextView size;

        public DownloadProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // One listener instance serves every row, so it must tell rows apart by the
            // container's tag.
            container.setOnClickListener(clickListener);
        }
    }
}
