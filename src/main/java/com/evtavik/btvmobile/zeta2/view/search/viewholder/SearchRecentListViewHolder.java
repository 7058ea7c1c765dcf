/*
 * Binds a recent-items block. It sets or hides the header title and lists the block's results
 * vertically through a SearchAdapter created once per holder. Unlike the other list holders here,
 * it attaches no snap helper and skips filling when results is null.
 */
package com.evtavik.btvmobile.zeta2.view.search.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.evtavik.btvmobile.databinding.HotVodBinding;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_203;
import com.evtavik.btvmobile.zeta2.view.search.adapter.SearchAdapter;

public class SearchRecentListViewHolder extends SearchResultViewHolder<ResponseNSCSS_203> {

    Context context;
    HotVodBinding binding;
    SearchAdapter adapter;

    public SearchRecentListViewHolder(View view) {
        super(view);
        context = view.getContext();

        binding = DataBindingUtil.bind(view);
        adapter = new SearchAdapter(presenter);
    }

    @Override
    public void bind(ResponseNSCSS_203 presentItem) {

        binding.setItem(presentItem);
        binding.setHolder(this);

        // For a null title only the title text view is hidden. This branch does not make it
        // visible again when a later bind brings a title.
        if (presentItem.mHeaderTitle != null)
            binding.header.searchRecentTitleText.setText(presentItem.mHeaderTitle);
        else
            binding.header.searchRecentTitleText.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.commonRecyclerView.setLayoutManager(linearLayoutManager);
        binding.commonRecyclerView.setAdapter(adapter);

        if (presentItem.results != null)
            adapter.addAll(presentItem.results);
        // Runs even when results is null, so the list redraws from whatever the adapter currently
        // holds.
        adapter.notifyDataSetChanged();
    }

}
