/*
 * Holds a search-result row that binds nothing: bind ignores its card, even null, so the row stays
 * as inflated.
 */
package com.evtavik.btvmobile.zeta2.view.search.viewholder;

import android.view.View;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

/**
 * A search row with nothing to bind.
 */
public class SearchEmptyViewHolder extends SearchResultViewHolder<CardDto> {

	public SearchEmptyViewHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void bind(CardDto data) {
	}
}
