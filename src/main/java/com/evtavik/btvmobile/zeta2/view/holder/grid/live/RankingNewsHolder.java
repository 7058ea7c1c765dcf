/*
 * Renders one ranked clip into a recycled row and plays it on tap. bindData stores the item and
 * holder, then sets the top-rank tag, the top divider, the adult and VR badges, the thumbnail and
 * the title. onClicked passes the bound item to the inherited playClip.
 */
package com.evtavik.btvmobile.zeta2.view.holder.grid.live;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.RankingCustomAnother1x1ListItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class RankingNewsHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPClipGrids, RankingCustomAnother1x1ListItemBinding> {
	public RankingNewsHolder(View v) {
		super(v);
		LogWriter.i("RankingCustomNewsListItemHolder", "RankingCustomNewsListItemHolder()");
		binding = DataBindingUtil.bind(v);
	}

	@Override
	protected void bindData(int position, ResponseAPIPClipGrids item) {
		if (item != null) {
			binding.setItem(item);
			binding.setHolder(this);

			boolean isEros = item.isEros();
			int adultTagVisi = item.isAdult() ? View.VISIBLE : View.GONE;
			// Only rank "1" shows the top tag, and only the row at adapter position 0 shows the
			// divider.
			int top3TagVisi = (item.rank != null && item.rank.equals("1")) ? View.VISIBLE : View.GONE;
			binding.ivTopRankTag.setVisibility(top3TagVisi);
			binding.topDivider.setVisibility(getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
			binding.ivAdultTag.setVisibility(adultTagVisi);

			// Both VR badges are cleared before at most one is shown, with the stereoscopic badge
			// taking precedence, so recycled rows lose stale badges.
			binding.ivVrBadge.setVisibility(View.GONE);
			binding.ivVrStereoscopicBadge.setVisibility(View.GONE);
			if (item.isVR()) {
				if (item.isStereoscopicVR()) {
					binding.ivVrStereoscopicBadge.setVisibility(View.VISIBLE);
				} else {
					binding.ivVrBadge.setVisibility(View.VISIBLE);
				}
			}

			String plainUrl = (item.thumPath != null) ? item.thumPath : "";
			// The thumbnail is requested during bind with a fixed preset of 2 rather than sized to
			// the view. A null thumbPath becomes an empty path, and the eros flag decides masking.
			String url = ImageLoader.makeThumbnailUrl(plainUrl, 2, "");
			ImageLoader.loadImage(binding.ivwThumbnail, url, isEros, R.drawable.img_default_thumb_1x1);

			String contentName = (item.title != null) ? item.title : "";
			if (adultTagVisi != View.GONE) {
				// Adult titles are indented by getIndentString with 21 here, rather than the 19
				// passed by the other holders.
				contentName = MTVUtils.getIndentString(context, 21, contentName);
			}
			binding.tvContentName.setText(contentName);
		}
	}

	/**
	 * The bound item goes to playClip, and it is null if no non-null item has been bound yet.
	 */
	public void onClicked(View view) {
		ResponseAPIPClipGrids item = binding.getItem();
		playClip(item);
	}

}
