/*
 * Shows a TitleItem's title as the text of a recent-search heading row; nothing else is bound and
 * no click handling is attached.
 */
package com.evtavik.btvmobile.zeta2.view.search.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.databinding.SearchRecentTitleBinding;
import com.evtavik.btvmobile.zeta2.view.search.model.TitleItem;

public class RecentViewHolder extends SearchResultViewHolder<TitleItem> {

    SearchRecentTitleBinding binding;
    Context context;

    public RecentViewHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
        context = view.getContext();
    }

    @Override
    public void bind(TitleItem item) {
        binding.searchRecentTitleText.setText(item.getTitle());
    }
}
