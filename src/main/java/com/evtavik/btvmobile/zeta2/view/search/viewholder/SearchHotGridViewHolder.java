/*
 * Binds a hot-keyword block. A header title is shown or hidden, the block's results fill a
 * two-column vertical grid through a SearchAdapter, and the reference time is shown when one is
 * present. The adapter and snap helper are created once per holder and reused on every bind.
 */
package com.evtavik.btvmobile.zeta2.view.search.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.view.View;

import com.evtavik.btvmobile.databinding.HotKeyWordBinding;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_201;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.search.adapter.SearchAdapter;

// ResponseNSCSS_201
public class SearchHotGridViewHolder extends SearchResultViewHolder<ResponseNSCSS_201> {

    Context context;
    HotKeyWordBinding binding;
    SearchAdapter adapter;
    private PagerSnapHelper snapHelper;

    public SearchHotGridViewHolder(View view) {
        super(view);
        context = view.getContext();
        binding = DataBindingUtil.bind(view);
        // presenter is not declared here, so it comes from the superclass chain and is only read
        // after super(view) has run.
        adapter = new SearchAdapter(presenter);
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void bind(ResponseNSCSS_201 presentItem) {

        binding.setItem(presentItem);
        binding.setHolder(this);

        // A null title hides the whole header container. A non-null title shows it again, undoing
        // a hide left by an earlier bind of this recycled holder.
        if (presentItem.mHeaderTitle != null) {
            binding.header.searchRecentTitleText.setText(presentItem.mHeaderTitle);
            binding.header.searchRecentTitleContainer.setVisibility(View.VISIBLE);
        }else{
            binding.header.searchRecentTitleContainer.setVisibility(View.GONE);
        }


        adapter.addAll(presentItem.results);

        // Two spans, vertical orientation: results fill a row left to right, then wrap onto the
        // next row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        binding.commonRecyclerView.setLayoutManager(linearLayoutManager);
        binding.commonRecyclerView.setAdapter(adapter);
        snapHelper.attachToRecyclerView(binding.commonRecyclerView);

        // tvHotDate is only written when time is non-empty; the shown text is the time followed by
        // a Korean "as of" suffix.
        if(!CommonUtil.isEmpty(presentItem.time)){

            binding.tvHotDate.setText(presentItem.time +" 기준");
        }

    }



}
