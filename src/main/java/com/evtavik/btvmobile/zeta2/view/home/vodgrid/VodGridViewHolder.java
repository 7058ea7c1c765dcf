/*
 * Binds one VOD grid cell with its poster, event tag, adult badge and title, and plays the bound
 * VOD when tapped. The event tag text and its background are both looked up through VodUtils from
 * the raw eventTag value.
 */
package com.evtavik.btvmobile.zeta2.view.home.vodgrid;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.HomeTagVodListItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.home.holder.QuickMenuHolder;

public class VodGridViewHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPVodGrids, HomeTagVodListItemBinding> {

    private static String TAG = QuickMenuHolder.class.getSimpleName();

    public VodGridViewHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
    }

    @Override
    protected void bind(int position, ResponseAPIPVodGrids data) {
        if(data != null) {
            binding.setItem(data);
            binding.setHolder(this);

            boolean isEros = data.isEros();
            int adultVisibility;
            String imageUrl  = null;
            String eventTag = VodUtils.getEventTag(data.eventTag);
	        // The event tag is hidden first so that a recycled cell does not keep a previous
	        // item's tag; it is shown again only when getEventTag returns non-empty text.
	        binding.tvEventTag.setVisibility(View.GONE);

            if (data.isAdult()) {
                adultVisibility = View.VISIBLE;
            } else {
                adultVisibility = View.GONE;
            }

            // The poster is loaded only for a non-empty path, and the eros flag and default
            // placeholder are passed to the loader.
            if(!CommonUtil.isEmpty(data.pstrPath)) {
                imageUrl = ImageLoader.makePosterUrl(data.pstrPath, 14, "");
                ImageLoader.loadImage(binding.ivwPoster, imageUrl, isEros, R.drawable.img_default_thumb_grid_poster);
            }

            if(!CommonUtil.isEmpty(eventTag)) {
				binding.tvEventTag.setVisibility(View.VISIBLE);
                binding.tvEventTag.setText(eventTag);
                // The background drawable is chosen from the raw data.eventTag, not from the
                // derived text.
                int ev = VodUtils.getEventTagDrawable(data.eventTag);
				binding.tvEventTag.setBackgroundResource(ev);
            }
            binding.ivAdultTag.setVisibility(adultVisibility);

            // A null title is shown as an empty string so the previous cell's text is replaced.
            String title = (data.title != null ? data.title: "");
            binding.tvProgramTitle.setText(title);
        }
    }

    public void onClicked(View view) {
        LogWriter.d(TAG, "TagKeywordViewHolder::onClicked");
        // The VOD to play is read from the binding at tap time, so it is the item bound most
        // recently.
        playVod(binding.getItem());
    }
}
