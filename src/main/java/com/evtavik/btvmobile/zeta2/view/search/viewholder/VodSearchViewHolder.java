/*
 * Renders a VOD search result: title and category, with the query string passed to SearchHelper
 * along with the text, plus an adult icon and a poster built from the image server setting.
 * Tapping the row runs the base class adult check with the content's level and eros flag before
 * launching VOD playback.
 */
package com.evtavik.btvmobile.zeta2.view.search.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.databinding.SearchAutoVodListBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content;
import com.evtavik.btvmobile.zeta2.view.search.helper.SearchHelper;

public class VodSearchViewHolder extends SearchResultViewHolder<Content> {
	SearchAutoVodListBinding binding;
	Context context;
	public VodSearchViewHolder(View itemView) {
		super(itemView);
		binding = DataBindingUtil.bind(itemView);
		context = itemView.getContext();
	}

	@Override
	public void bind(final Content content) {
		binding.setItem(content);

		// 제목 영역 V
		if(!MTVUtils.isEmpty(content.title)){
			// Shown only for a non-empty title. An empty one hides the whole title container.
			binding.searchVodListTitleContainer.setVisibility(View.VISIBLE);
		} else {
			binding.searchVodListTitleContainer.setVisibility(View.GONE);
		}

		// 에로스 아이콘 V
		if (AdultChecker.isErosSearchedContent(content)) {
			binding.searchVodListAdultIcon.setVisibility(View.VISIBLE);
		} else {
			binding.searchVodListAdultIcon.setVisibility(View.GONE);
		}

		// 성인 관련
		if(!MTVUtils.isEmpty(content.level) && content.level.equalsIgnoreCase("19")) {
			// This check runs after the eros check, so the icon keeps the state decided here:
			// visible only when level equals "19", ignoring case.
			binding.searchVodListAdultIcon.setVisibility(View.VISIBLE);
		} else {
			binding.searchVodListAdultIcon.setVisibility(View.GONE);
		}

		// 제목 V
		if(!MTVUtils.isEmpty(content.title)) {
			// Only a non-empty title is passed on, together with the query string.
			SearchHelper.getInstance(context).setSpecialTextColor(binding.searchVodListTitle, content.title, content.mQueryStr);
		}

		// An empty category name hides the category view instead of showing blank text.
		if(!MTVUtils.isEmpty(content.categoryNm)) {
			SearchHelper.getInstance(context).setSpecialTextColor(binding.searchVodListCategoryName, content.categoryNm, content.mQueryStr);
			binding.searchVodListCategoryName.setVisibility(View.VISIBLE);
		} else {
			binding.searchVodListCategoryName.setVisibility(View.GONE);
		}

		// 포스터
		String	posterImg = null;
		// Any exception from AppConfig or the image calls is printed, and bind goes on to set the
		// click listener.
		try {
			AppConfig appConfig = new AppConfig(context);
			if(!ObjectUtil.isEmpty(binding.getItem().poster))
				posterImg = ImageLoader.makeFullImageUrl(appConfig.get_CONFIG_IMAGE_SERVER(), content.poster);
			// When both poster and img are present, img wins because it is assigned last.
			if(!ObjectUtil.isEmpty(binding.getItem().img))
				posterImg = ImageLoader.makeFullImageUrl(appConfig.get_CONFIG_IMAGE_SERVER(), content.img);

			// Without a usable URL no load starts, and the thumbnail keeps its current image.
			if(!ObjectUtil.isEmpty(posterImg)) {
				ImageLoader.loadImage(binding.ivwThumb, posterImg, AdultChecker.isErosSearchedContent(content), R.drawable.img_default_thumb_3xn_grid_poster);
			}
		} catch (Exception e) {e.printStackTrace();}

		binding.searchVodListContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Eros status is recomputed from the content at tap time and passed on with
				// content.level as the adult level.
				boolean isEros = AdultChecker.isErosSearchedContent(content);

				checkAdultAndLaunch("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", content.conId, content.level, isEros);
			}
		});
	}
}
