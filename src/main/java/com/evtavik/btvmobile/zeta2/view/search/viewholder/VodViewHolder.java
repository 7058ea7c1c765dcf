/*
 * Binds one VOD search result into a list row. It shows the title, an adult icon, the tag-stripped
 * summary, the category, the open date, the average rating, the guests and a poster, each
 * highlighted against the query string and hidden when empty. A click launches playback through
 * checkAdultAndLaunch with the content id, level and eros flag.
 */
package com.evtavik.btvmobile.zeta2.view.search.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.databinding.SearchVodListBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content;
import com.evtavik.btvmobile.zeta2.view.search.helper.SearchHelper;

public class VodViewHolder extends SearchResultViewHolder<Content> {

    SearchVodListBinding binding;
    Context context;

    public VodViewHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
        context = view.getContext();
    }

    @Override
    public void bind(final Content item) {
        binding.setItem(item);

        if (!MTVUtils.isEmpty(item.title)) {
            binding.searchVodListTitleContainer.setVisibility(View.VISIBLE);
        } else {
            binding.searchVodListTitleContainer.setVisibility(View.GONE);
        }

        if (AdultChecker.isErosSearchedContent(item)) {
            binding.searchVodListAdultIcon.setVisibility(View.VISIBLE);
        } else {
            binding.searchVodListAdultIcon.setVisibility(View.GONE);
        }

        // A level of "19" in any case shows the adult icon; otherwise it is hidden.
        if (!MTVUtils.isEmpty(item.level) && item.level.equalsIgnoreCase("19")) {
            binding.searchVodListAdultIcon.setVisibility(View.VISIBLE);
        } else {
            binding.searchVodListAdultIcon.setVisibility(View.GONE);
        }

        if (!MTVUtils.isEmpty(item.title)) {
            SearchHelper.getInstance(context).setSpecialTextColor(binding.searchVodListTitle,
                    item.title, item.mQueryStr);
        }

        if (!MTVUtils.isEmpty(item.summary)) {
            // Markup tags are removed from the summary before highlighting, so the query is
            // matched against plain text.
            String strSummary = SearchHelper.getInstance().removeTagText(item.summary);
            SearchHelper.getInstance(context).setSpecialTextColor(
                    binding.searchVodListCategorySummary, strSummary, item.mQueryStr);
            binding.searchVodListCategorySummary.setVisibility(View.VISIBLE);
        } else {
            binding.searchVodListCategorySummary.setVisibility(View.GONE);
        }

        if (!MTVUtils.isEmpty(item.categoryNm)) {
            SearchHelper.getInstance(context).setSpecialTextColor(
                    binding.searchVodListCategoryName, item.categoryNm, item.mQueryStr);
            binding.searchVodListCategoryName.setVisibility(View.VISIBLE);
        } else {
            binding.searchVodListCategoryName.setVisibility(View.GONE);
        }

        // The first dot separator is shown and hidden together with the open date so no stray
        // separator remains.
        if (!MTVUtils.isEmpty(item.openDy)) {
            SearchHelper.getInstance(context).setSpecialTextColor(
                    binding.searchVodListTime, item.openDy, item.mQueryStr);

            binding.searchVodListDot1.setVisibility(View.VISIBLE);
            binding.searchVodListTime.setVisibility(View.VISIBLE);
        } else {
            binding.searchVodListDot1.setVisibility(View.GONE);
            binding.searchVodListTime.setVisibility(View.GONE);
        }

        // The average score shares its visibility with the second dot and the grade bullet.
        if (!MTVUtils.isEmpty(item.avgPnt)) {
            SearchHelper.getInstance(context).setSpecialTextColor(
                    binding.searchVodListRpa, item.avgPnt, item.mQueryStr);

            binding.searchVodListDot2.setVisibility(View.VISIBLE);
            binding.searchVodListRpa.setVisibility(View.VISIBLE);
            binding.searchVodListGradeBullet.setVisibility(View.VISIBLE);
        } else {
            binding.searchVodListDot2.setVisibility(View.GONE);
            binding.searchVodListRpa.setVisibility(View.GONE);
            binding.searchVodListGradeBullet.setVisibility(View.GONE);
        }

        if (!MTVUtils.isEmpty(item.guest)) {
            SearchHelper.getInstance(context).setSpecialTextColor(
                    binding.searchVoidListGuest, item.guest, item.mQueryStr);
            binding.searchVoidListGuest.setVisibility(View.VISIBLE);
        } else {
            binding.searchVoidListGuest.setVisibility(View.GONE);
        }

        try {
            // A fresh AppConfig is created on each bind to read the image server base.
            AppConfig appConfig = new AppConfig(context);

            String url = null;
            // When both are set, img overrides poster because it is checked second; when neither
            // is set, loadImage is not called.
            if (!ObjectUtil.isEmpty(binding.getItem().poster)) {
                url = ImageLoader.makeFullImageUrl(appConfig.get_CONFIG_IMAGE_SERVER(), item.poster);
            }
            if (!ObjectUtil.isEmpty(binding.getItem().img)) {
                url = ImageLoader.makeFullImageUrl(appConfig.get_CONFIG_IMAGE_SERVER(), item.img);
            }

            if (!ObjectUtil.isEmpty(url)) {
                // The eros flag is passed to the image loader, which decides how the poster is
                // shown for adult content.
                ImageLoader.loadImage(binding.ivwThumb, url, AdultChecker.isErosSearchedContent(item), R.drawable.img_default_thumb_3xn_grid_poster);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This listener uses the item captured when bind ran, not binding.getItem().
        binding.searchVodListContentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAdultAndLaunch("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD",
                        item.conId, item.level, AdultChecker.isErosSearchedContent(item));
            }
        });
    }
}
