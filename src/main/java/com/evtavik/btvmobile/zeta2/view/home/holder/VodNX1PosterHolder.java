/*
 * Shows one VOD entry as a poster tile. bindItem binds the item and fills in the event tag, adult
 * icon and plain title. The binding's onBound then loads pstrPath sized to ivwPoster, with
 * img_default_thumb_nx1_flick_poster as the default. The image load relies on setItem in bindItem
 * running before the flush. A click passes the bound item to playVod.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.VodNx1PosterItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class VodNX1PosterHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPVodGrids, VodNx1PosterItemBinding> {
    private static String TAG = "ai";

    public VodNX1PosterHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        binding.executePendingBindings();
        // Added after the first flush, and the field is already set because initializers run right
        // after super().
        binding.addOnRebindCallback(rebindCallback);
    }

    OnRebindCallback rebindCallback = new OnRebindCallback<VodNx1PosterItemBinding>() {
        @Override
        public void onBound(VodNx1PosterItemBinding binding) {
            super.onBound(binding);
            boolean isAdult = false;
            try {
                // isEros, not isAdult, decides the adult handling of the poster. The width and
                // height are 0 until ivwPoster is laid out.
                isAdult = binding.getItem().isEros();
                String imageUrl = binding.getItem().pstrPath != null ? binding.getItem().pstrPath : "";
                imageUrl = ImageLoader.makeImageSizeUrl(imageUrl, binding.ivwPoster.getWidth(), binding.ivwPoster.getHeight());
                ImageLoader.loadImage(binding.ivwPoster, imageUrl, isAdult, R.drawable.img_default_thumb_nx1_flick_poster);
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
            // Hidden first so a reused tile does not keep an earlier item's tag.
            binding.tvEventTag.setVisibility(View.GONE);
            if (!CommonUtil.isEmpty(strEventTag)) {
                binding.tvEventTag.setVisibility(View.VISIBLE);
                binding.tvEventTag.setText(strEventTag);

                int tagRes = VodUtils.getEventTagDrawable(dataList.eventTag);

                // Saved before setBackgroundResource and restored after, since the new background
                // can replace the padding.
                int bottomPadding = binding.tvEventTag.getPaddingBottom();
                int topPadding = binding.tvEventTag.getPaddingTop();
                int leftPadding = binding.tvEventTag.getPaddingLeft();
                int rightPadding = binding.tvEventTag.getPaddingRight();

                binding.tvEventTag.setBackgroundResource(tagRes);
                binding.tvEventTag.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
            }
            binding.ivAdultTag.setVisibility(adultIconVisibility);
            String releaseYear = "";
            // A null title shows as an empty string; unlike VodNX1ThumbHolder, the title is not
            // indented for adult items.
            releaseYear = (dataList.title != null) ? dataList.title : "";
            binding.tvProgramTitle.setText(releaseYear);

        }
    }

    public void onClicked(View view) {
        LogWriter.debug(TAG, "Gen9VodNX1PosterItemHolder::onClicked");

        this.playVod(binding.getItem());
    }
}
