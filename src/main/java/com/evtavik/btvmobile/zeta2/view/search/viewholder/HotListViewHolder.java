/*
 * Binds one popular search word, shows a new badge for words flagged as new, and on click
 * broadcasts a search for that word's title across all result types.
 */
package com.evtavik.btvmobile.zeta2.view.search.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.databinding.SearchHotListBinding;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_201;
import com.evtavik.btvmobile.zeta2.view.search.helper.SearchResultIds;

public class HotListViewHolder extends SearchResultViewHolder<ResponseNSCSS_201.Word> {

    public SearchHotListBinding mBinding;
    private Context context;


    public HotListViewHolder(View view) {
        super(view);
        mBinding = DataBindingUtil.bind(view);
        context = view.getContext();
    }

    @Override
    public void bind(ResponseNSCSS_201.Word item) {
        mBinding.setItem(item);
        // The holder itself is given to the layout so binding expressions can call into it.
        mBinding.setHolder(this);

        // The match is exact and case-sensitive, so only "Y" counts; the badge is only ever made
        // visible here.
        if (item.isNew != null && item.isNew.equals("Y")) {
            mBinding.searchHotListNewText.setVisibility(View.VISIBLE);
        }

        mBinding.searchHotListContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is read from binding.getItem() at click time and sent as an ALL-type
                // search from the contents list.
                sendSearchBroadcast("contents_list", mBinding.getItem().title, SearchResultIds.SearchType.ALL.getCode());
            }
        });

    }
}
