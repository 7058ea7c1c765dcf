/*
 * Binds an autocomplete response block. It sets the optional header title and lists the block's
 * results in a single-column vertical RecyclerView through a SearchAdapter, with a PagerSnapHelper
 * attached. The adapter is built once in the constructor from the inherited presenter and refilled
 * on each bind.
 */
package com.evtavik.btvmobile.zeta2.view.search.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.view.View;

import com.evtavik.btvmobile.databinding.AutoKeyWordBinding;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_202;
import com.evtavik.btvmobile.zeta2.view.search.adapter.SearchAdapter;

public class SearchPagedListViewHolder extends SearchResultViewHolder<ResponseNSCSS_202> {

    Context context;
    AutoKeyWordBinding binding;
    SearchAdapter adapter;
    private PagerSnapHelper snapHelper;


    public SearchPagedListViewHolder(View view) {
        super(view);

        context = view.getContext();
        binding = DataBindingUtil.bind(view);
        adapter = new SearchAdapter(presenter);
        snapHelper = new PagerSnapHelper();

    }

    @Override
    public void bind(ResponseNSCSS_202 presentItem) {

        binding.setItem(presentItem);
        binding.setHolder(this);

        // Unlike the hot-keyword holder, a null title leaves the header visible with its previous
        // text.
        if (presentItem.mHeaderTitle != null)
            binding.header.searchRecentTitleText.setText(presentItem.mHeaderTitle);

        adapter.addAll(presentItem.results);

        // A fresh layout manager is created and set on every bind, while the adapter and snap
        // helper are reused.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.commonRecyclerView.setLayoutManager(linearLayoutManager);
        binding.commonRecyclerView.setAdapter(adapter);
        snapHelper.attachToRecyclerView(binding.commonRecyclerView);
    }

}
