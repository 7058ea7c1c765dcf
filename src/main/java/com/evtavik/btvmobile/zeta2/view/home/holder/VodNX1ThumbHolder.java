/*
 * Shows one VOD entry as a thumbnail tile. bindItem binds the item and sets the event tag, adult
 * icon and title. The binding's onBound then sizes thumPath to ivwThumbnail and loads it, using
 * the same img_default_thumb_2xn default as Vod2XNThumbHolder. A click passes the bound item to
 * playVod.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.VodThumbItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class VodNX1ThumbHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPVodGrids, VodThumbItemBinding> {
    private static String TAG = "ag";

    public VodNX1ThumbHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        binding.executePendingBindings();
        // Registered after the first flush, so onBound only runs on passes that can follow
        // setItem; the field is set because initializers run right after super().
        binding.addOnRebindCallback(rebindCallback);
    }

    OnRebindCallback rebindCallback = new OnRebindCallback<VodThumbItemBinding>() {
        @Override
        public void onBound(VodThumbItemBinding binding) {
            super.onBound(binding);
            boolean isAdult = false;
            try {
                // isEros drives the adult handling of the image, while isAdult in bindItem drives
                // the icon and the title. The width and height are 0 until the view is laid out.
                isAdult = binding.getItem().isEros();
                String imageUrl = binding.getItem().thumPath != null ? binding.getItem().thumPath : "";
                imageUrl = ImageLoader.makeImageSizeUrl(imageUrl, binding.ivwThumbnail.getWidth(), binding.ivwThumbnail.getHeight());
                ImageLoader.loadImage(binding.ivwThumbnail, imageUrl, isAdult, R.drawable.img_default_thumb_2xn);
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

                // Kept because setBackgroundResource can replace the padding with the drawable's
                // own, and reapplied right after.
                int bottomPadding = binding.tvEventTag.getPaddingBottom();
                int topPadding = binding.tvEventTag.getPaddingTop();
                int leftPadding = binding.tvEventTag.getPaddingLeft();
                int rightPadding = binding.tvEventTag.getPaddingRight();

                binding.tvEventTag.setBackgroundResource(tagRes);
                binding.tvEventTag.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
            }

            binding.ivAdultTag.setVisibility(adultIconVisibility);
            CharSequence releaseYear = "";
            // Adult items get their title through getIndentString, and others show it as is; a
            // null title becomes an empty string in both cases.
            if (adultIconVisibility != View.GONE) {
                releaseYear = MTVUtils.getIndentString(context, 19, (dataList.title != null) ? dataList.title : "");
                binding.tvProgramTitle.setText(releaseYear);
            } else {
                releaseYear = (dataList.title != null) ? dataList.title : "";
                binding.tvProgramTitle.setText(releaseYear);
            }

        }
    }

    public void onClicked(View view) {
        LogWriter.debug(TAG, "Gen7VodNX1ThumbItemHolder::onClicked");
        this.playVod(binding.getItem());
    }
}
