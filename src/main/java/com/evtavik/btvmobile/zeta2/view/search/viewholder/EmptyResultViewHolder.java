/*
 * Fills the row shown when a search returns nothing, using a ResponseNSCSS_204. For the all-types
 * search it shows a recommended keyword built from the first results_word entry. Its underlined
 * link removes the recent keyword at position 0 and broadcasts a new search for the
 * recommendation. For other type codes it hides the recommendation views and picks a message for
 * that type. Clicks rely on the presenter inherited from SearchResultViewHolder.
 */
package com.evtavik.btvmobile.zeta2.view.search.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.SearchBlankListBinding;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_204;
import com.evtavik.btvmobile.zeta2.view.search.helper.SearchResultIds;

public class EmptyResultViewHolder extends SearchResultViewHolder<ResponseNSCSS_204> {

	SearchBlankListBinding binding;
	Context context;

	public EmptyResultViewHolder(View itemView) {
		super(itemView);
		binding = DataBindingUtil.bind(itemView);
		context = itemView.getContext();
	}

	@Override
	public void bind(ResponseNSCSS_204 charData) {
		// This branch is taken only for the ALL search type code. When results_word is null,
		// nothing in the row is changed.
		if(charData.code_type.equals(SearchResultIds.SearchType.ALL.getCode())){
			if(charData.results_word != null) {
				final ResponseNSCSS_204.ResultWord item = charData.results_word.get(0);

				binding.searchRecommendKeywordLayout.setVisibility(View.VISIBLE);

				binding.searchRecommendKeywordTitle.setText(item.recomWord + context.getString(R.string.search_result_recommend_title));

				String str = item.recomWord + " " + context.getString(R.string.search_result_recommend_sub_title);
				SpannableString spannableString = new SpannableString(str);
				// The underline covers the whole string: the recommended word, the space and the
				// subtitle.
				spannableString.setSpan(new UnderlineSpan(),0,str.length(),0);
				binding.searchRecommendLinkMainTitle.setText(spannableString);
				binding.searchRecommendLinkMainTitle.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The keyword removed is the original search string, while the new search
						// uses recomWord.
						presenter.deleteRecentKeyword(0, item.mSearchString);
						sendSearchBroadcast("contents_list", item.recomWord, SearchResultIds.SearchType.ALL.getCode());
					}
				});

				binding.tvSearchEmptyLabel.setText("'" + item.mSearchString + "' " + context.getString(R.string.search_result_empty_all));
				binding.tvSearchEmptyLabelSub.setVisibility(View.VISIBLE);
			}
		}
		else {
			binding.searchRecommendKeywordLayout.setVisibility(View.GONE);
			binding.tvSearchEmptyLabelSub.setVisibility(View.GONE);

			// Codes other than 0, 1, 2, 3 and 5 leave the label text as it was.
			switch (charData.code_type) {
				case "0":
					binding.tvSearchEmptyLabel.setText(context.getString(R.string.search_result_empty_live));
					break;

				case "1":
					binding.tvSearchEmptyLabel.setText(context.getString(R.string.search_result_empty_movie));
					break;

				case "2":
					binding.tvSearchEmptyLabel.setText(context.getString(R.string.search_result_empty_cast));
					break;

				case "3":
					binding.tvSearchEmptyLabel.setText(context.getString(R.string.search_result_empty_person));
					break;

				case "5":
					binding.tvSearchEmptyLabel.setText(context.getString(R.string.search_result_empty_vod));
					break;
			}
		}
	}
}
