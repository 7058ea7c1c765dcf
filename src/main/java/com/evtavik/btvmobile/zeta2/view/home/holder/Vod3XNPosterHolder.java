/*
 * Shows one VOD entry as a poster tile. bindItem binds the item and sets its event tag, adult icon
 * and plain title. The binding's onBound then sizes pstrPath to ivwPoster and loads it, with
 * img_default_thumb_3xn_grid_poster as the default. The title is never indented for adult items. A
 * click passes the bound item to playVod.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.VodPosterItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class Vod3XNPosterHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPVodGrids, VodPosterItemBinding> {
    private static String TAG = "ah";

    public Vod3XNPosterHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        binding.executePendingBindings();
        // Registered after the first flush, so onBound waits for a pass that follows setItem.
        binding.addOnRebindCallback(rebindCallback);
    }

    OnRebindCallback rebindCallback = new OnRebindCallback<VodPosterItemBinding>() {
        @Override
        public void onBound(VodPosterItemBinding binding) {
            super.onBound(binding);
            boolean isAdult = false;
            try {
                isAdult = binding.getItem().isEros();
                String imageUrl = binding.getItem().pstrPath != null ? binding.getItem().pstrPath : "";
                // The width comes from the holder's binding field and the height from the callback
                // parameter; both are this tile's binding. Before layout, both are 0.
                imageUrl = ImageLoader.makeImageSizeUrl(imageUrl, Vod3XNPosterHolder.this.binding.ivwPoster.getWidth(), binding.ivwPoster.getHeight());
                ImageLoader.loadImage(binding.ivwPoster, imageUrl, isAdult, R.drawable.img_default_thumb_3xn_grid_poster);

            } catch (Exception e) {
                // Any failure, such as no item bound yet, is only printed.
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void bindItem(int position, ResponseAPIPVodGrids dataList) {
        if (dataList != null) {
            binding.setItem(dataList);
            binding.setHolder(this);

            int adultIconVisibility = View.GONE;
            if (dataList.isAdult()) {
                adultIconVisibility = View.VISIBLE;
            }

            String strEventTag = VodUtils.getEventTag(dataList.eventTag);
            // Cleared first so a reused poster drops an earlier item's tag.
            binding.tvEventTag.setVisibility(View.GONE);
            if (!CommonUtil.isEmpty(strEventTag)) {
                binding.tvEventTag.setVisibility(View.VISIBLE);
                binding.tvEventTag.setText(strEventTag);

                int tagRes = VodUtils.getEventTagDrawable(dataList.eventTag);

                // Read before setBackgroundResource and reapplied after it, since the new
                // background can replace the padding.
                int bottomPadding = binding.tvEventTag.getPaddingBottom();
                int topPadding = binding.tvEventTag.getPaddingTop();
                int leftPadding = binding.tvEventTag.getPaddingLeft();
                int rightPadding = binding.tvEventTag.getPaddingRight();

                binding.tvEventTag.setBackgroundResource(tagRes);
                binding.tvEventTag.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
            }
            binding.ivAdultTag.setVisibility(adultIconVisibility);
            String releaseYear = "";
            // Holds the title, or an empty string when the title is null.
            releaseYear = (dataList.title != null) ? dataList.title : "";
            binding.tvProgramTitle.setText(releaseYear);
        }
    }

    public void onClicked(View view) {
        LogWriter.debug(TAG, "Gen8Vod3XNPosterItemHolder::onClicked");
        this.playVod(binding.getItem());
    }
}
