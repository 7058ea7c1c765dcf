/*
 * Binds one clip search result into a list row. It loads the thumbnail from the configured image
 * server and shows an age badge, the highlighted clip title and title, play time, view count,
 * broadcast date and VR indicators. Each optional field hides its view or clears its text when
 * empty, so recycled rows do not show stale values. A click passes the clip id, level and eros
 * flag to checkAdultAndLaunch.
 */
package com.evtavik.btvmobile.zeta2.view.search.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.databinding.SearchClipListBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.network.epg.ClipUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content;
import com.evtavik.btvmobile.zeta2.view.search.helper.SearchHelper;

public class ClipViewHolder extends SearchResultViewHolder<Content> {

    SearchClipListBinding binding;
    Context context;
    AppConfig configManager;

    public ClipViewHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
        context = view.getContext();
        // Provides the image server base that the poster path is joined to in bind.
        configManager = new AppConfig(context);
    }

    @Override
    public void bind(final Content item) {
        binding.setItem(item);

        // Any exception while building the URL or loading is printed and swallowed, so the rest of
        // the row still binds.
        try {
            String url = ImageLoader.makeFullImageUrl
                    (configManager.get_CONFIG_IMAGE_SERVER(), item.poster);
            ImageLoader.loadImage(binding.ivwThumb, url, ClipUtils.isAdult(item
                    .adlt_cd), R.drawable.img_default_thumb_1xn);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only clip type "2" changes the thumbnail's scale type here, fitting the whole image
        // inside the view.
        if ("2".equals(item.clip_type_cd)) {
            binding.ivwThumb.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        // A level of "19" in any case shows the adult badge; an empty or other level hides it.
        if (!MTVUtils.isEmpty(item.level) && item.level.equalsIgnoreCase("19")) {
            binding.tvSearchClipListAdult.setVisibility(View.VISIBLE);
        } else {
            binding.tvSearchClipListAdult.setVisibility(View.GONE);
        }

        if (!MTVUtils.isEmpty(item.clip_title)) {
            SearchHelper.getInstance(context).setSpecialTextColor(binding.tvSearchClipListChannelName, item.clip_title, item.mQueryStr);
            binding.tvSearchClipListChannelName.setVisibility(View.VISIBLE);
        } else {
            binding.tvSearchClipListChannelName.setText("");
            binding.tvSearchClipListChannelName.setVisibility(View.GONE);
        }

        if (!MTVUtils.isEmpty(item.title)) {
            SearchHelper.getInstance(context).setSpecialTextColor(binding.tvSearchClipListTitle, item.title, item.mQueryStr);
            binding.tvSearchClipListTitleContainer.setVisibility(View.VISIBLE);
        } else {
            binding.tvSearchClipListTitleContainer.setVisibility(View.GONE);
        }

        if (!MTVUtils.isEmpty(item.runtime)) {
            binding.tvContentItemCastContentInfoPlayTime.setText(MTVUtils.convertClipPlayTime(item.runtime));
        } else {
            binding.tvContentItemCastContentInfoPlayTime.setText("");
        }

        SearchHelper.getInstance(context).covertRatingCode(item.level);

        if (!MTVUtils.isEmpty(item.view_count)) {
            binding.tvContentItemCastContentInfoViewCount.setText(MTVUtils.convertViewCountFormat(item.view_count));
            binding.llContentInfoViewCountContainer.setVisibility(View.VISIBLE);
        } else {
            binding.tvContentItemCastContentInfoViewCount.setText("");
            binding.llContentInfoViewCountContainer.setVisibility(View.GONE);
        }

        // The value "0000.00.00" is treated like an empty date and hides the date container.
        if (!MTVUtils.isEmpty(item.broad_date) && !"0000.00.00".equals(item.broad_date)) {
            binding.tvSearchClipListDate.setText(item.broad_date);
            binding.llContentInfoDateContainer.setVisibility(View.VISIBLE);
        } else {
            binding.tvSearchClipListDate.setText("");
            binding.llContentInfoDateContainer.setVisibility(View.GONE);
        }

        // Dimension codes 30, 40, 50 and 60 show the stereoscopic icon; in that branch the plain
        // VR icon is left untouched.
        if ("30".equals(item.dimn_cd)
                || "50".equals(item.dimn_cd)
                || "40".equals(item.dimn_cd)
                || "60".equals(item.dimn_cd)) {
            binding.ivSearchClipListVrStereoscopic.setVisibility(View.VISIBLE);
        } else {
            binding.ivSearchClipListVrStereoscopic.setVisibility(View.GONE);

            // For other dimension codes the plain VR icon follows the vr_cd Y flag.
            if (CommonHelper.getBooleanUppercaseYN(item.vr_cd)) {
                binding.ivSearchClipListVr.setVisibility(View.VISIBLE);
            } else {
                binding.ivSearchClipListVr.setVisibility(View.GONE);
            }
        }

        // Id, level and eros flag are read from the item bound when the click happens.
        binding.containerSearchClipListContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAdultAndLaunch("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP",
                        binding.getItem().clip_id, binding.getItem().level,
                        AdultChecker.isErosSearchedContent(binding.getItem()));
            }
        });
    }
}
