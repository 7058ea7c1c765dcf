/*
 * Shows one recent search entry with its date and keyword. The delete button asks the presenter to
 * remove the entry. Tapping the time area broadcasts a new all-types search for the keyword
 * through the base class.
 */
package com.evtavik.btvmobile.zeta2.view.search.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.databinding.SearchRecentHistoryListBinding;
import com.evtavik.btvmobile.zeta2.view.search.model.KeywordItem;
import com.evtavik.btvmobile.zeta2.view.search.helper.SearchHelper;
import com.evtavik.btvmobile.zeta2.view.search.helper.SearchResultIds;

public class RecentSearchViewHolder extends SearchResultViewHolder<KeywordItem> {

	public SearchRecentHistoryListBinding mBinding;
	private Context context;

	public RecentSearchViewHolder(View itemView) {
		super(itemView);
		mBinding = DataBindingUtil.bind(itemView);
		context = itemView.getContext();
	}

	@Override
	public void bind(final KeywordItem item) {
		mBinding.setItem(item);

		// The stored keywordTime is turned into a month-day string by SearchHelper.
		mBinding.searchRecentMmddText.setText(SearchHelper.getInstance(context).convertSearchRecentTimeLongToStrMMDD(item.keywordTime));
		// A null keyword leaves the text view as it was.
		if(item.keyword!=null) {
			mBinding.searchRecentWordText.setText(item.keyword);
		}

		mBinding.searchRecentDeleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// getAdapterPosition is read at click time, so the position matches the row's
				// current place after earlier deletions.
				presenter.deleteRecentKeyword(getAdapterPosition(), item.keyword);
			}
		});

		mBinding.searchRecentTimeContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				try {
					// Reads the keyword from the binding's item, which is the item set by the
					// latest bind.
					sendSearchBroadcast("contents_list", mBinding.getItem().keyword, SearchResultIds.SearchType.ALL.getCode());
				}
				catch(NumberFormatException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
