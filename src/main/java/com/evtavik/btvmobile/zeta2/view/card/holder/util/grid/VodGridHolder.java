/*
 * Renders one VOD entry of a grid response as a poster row and starts VOD playback on tap.
 * bindData stores the item, loads the poster, shows at most one of two event tag views, and sets
 * the adult tag and title. onClicked reads the item back from the binding and passes the content
 * id, level and adult flag to checkAdultAndPlay.
 */
package com.evtavik.btvmobile.zeta2.view.card.holder.util.grid;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.ContentListItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class VodGridHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseGridInfo.SubGrids, ContentListItemBinding> {
    public VodGridHolder(View v) {
        super(v);
        binding = DataBindingUtil.bind(v);
    }

    @Override
    protected void bindData(int position, ResponseGridInfo.SubGrids item) {
        if (item != null) {
            binding.setItem(item);
            binding.setHolder(this);

            String eventTag = VodUtils.getEventTag(item.event_tag);
            // Both tag views are hidden before the decision, so a recycled row drops any tag from
            // its previous item. getEventTag derives the label text from the raw event_tag.
            binding.tvEventTag.setVisibility(View.GONE);
            binding.tvTheaterTag.setVisibility(View.GONE);
            // The adult tag follows a level of "19", while poster masking follows a yn_adult of
            // "Y". The two fields are checked separately and can disagree.
            int adultTagVisi = (!CommonUtil.isEmpty(item.level) && "19".equals(item.level)) ? View.VISIBLE : View.GONE;

            boolean isAdult = ("Y".equals(item.yn_adult));

            String url = "";
            // With no poster path, the URL stays empty and img_default_thumb_3xn_grid_poster is
            // passed as the default drawable.
            if (!CommonUtil.isEmpty(item.pstr_path)) {
                url = ImageLoader.makePosterUrl(item.pstr_path, 13, "");
            }
            ImageLoader.loadImage(binding.ivwPoster, url, isAdult, R.drawable.img_default_thumb_3xn_grid_poster);

            if (!CommonUtil.isEmpty(eventTag)) {
                // That one fixed label, compared ignoring case, goes to tvTheaterTag. Every other
                // non-empty label goes to tvEventTag.
                if (eventTag.equalsIgnoreCase("극장동시")) {
                    applyEventTag(binding.tvTheaterTag, eventTag, item.event_tag);
                } else {
                    applyEventTag(binding.tvEventTag, eventTag, item.event_tag);
                }
            }

            binding.ivAdultTag.setVisibility(adultTagVisi);

            binding.tvProgramTitle.setText(item.title != null ? item.title : "");
        }
    }

    public void onClicked(View view) {
        LogWriter.d("VodGridContentListViewHolder", "VodGridContentListViewHolder::onClicked");
        ResponseGridInfo.SubGrids item = binding.getItem();

        if (item != null) {
            checkAdultAndPlay("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", item.con_id, item.level, ("Y".equals(item.yn_adult)), item.getParent());
        }
    }

    /**
     * Shows the given tag view with the label. The background is chosen by
     * VodUtils.getEventTagDrawable from the raw event_tag value, which arrives here as imageUrl.
     */
    private void applyEventTag(TextView tvTag, String eventTag, String imageUrl) {
        tvTag.setVisibility(View.VISIBLE);
        tvTag.setText(eventTag);
        tvTag.setBackgroundResource(VodUtils.getEventTagDrawable(imageUrl));
    }
}
