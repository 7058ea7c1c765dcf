/*
 * Binds one section of the full search results, such as live, VOD, clip, person or BVOD items.
 * They go into a vertical list whose items slide in over 600 ms. bind takes items from the generic
 * results list or, when that is null, from the per-type list chosen by code_type. It then sets the
 * more arrow, the header count and a header click that broadcasts the section's query word. Only
 * the binding and the adapter persist between binds; everything else is rebuilt from the bound
 * ResponseNSCSS_204.
 */
package com.evtavik.btvmobile.zeta2.view.search.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.view.View;

import com.evtavik.btvmobile.databinding.ContentsListBinding;
import com.evtavik.btvmobile.zeta.model.manager.SearchManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_204;
import com.evtavik.btvmobile.zeta2.view.common.animation.SlideUpAnimationAdapter;
import com.evtavik.btvmobile.zeta2.view.search.adapter.SearchAdapter;

public class SearchResultAllMoreViewHolder extends SearchResultViewHolder<ResponseNSCSS_204> {


    Context context;
    ContentsListBinding binding;
    SearchAdapter adapter;
    private PagerSnapHelper snapHelper;
    private LinearLayoutManager layoutManager;
    private SearchManager dataManager;

    /**
     * A per-type section shows the more arrow only when its parsed total exceeds this value.
     */
    private int threshold = 5;
    public SearchResultAllMoreViewHolder(View view) {
        super(view);

        context = view.getContext();

        binding = DataBindingUtil.bind(view);
        adapter = new SearchAdapter(presenter);
        snapHelper = new PagerSnapHelper();
        // The layout manager and snap helper are attached once here, so bind does not have to
        // recreate them.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.commonRecyclerView.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(binding.commonRecyclerView);

        // The RecyclerView gets the animating wrapper, not the SearchAdapter itself; bind still
        // fills and notifies the inner adapter.
        final SlideUpAnimationAdapter animationAdapter = new SlideUpAnimationAdapter(adapter);
        animationAdapter.setDuration(600);
        binding.commonRecyclerView.setAdapter(animationAdapter);

        dataManager = SearchManager.getInstance(context);


    }

    @Override
    public void bind(ResponseNSCSS_204 presentItem) {

        binding.setItem(presentItem);

        // count records how many items this bind added and decides whether the count label is
        // shown at the end.
        int count = 0;

        if (presentItem.mHeaderTitle != null) {
            binding.header.searchResultAllTitleTv.setText(presentItem.mHeaderTitle);
            // The raw totalCount string is set here, and set again further down when items were
            // added.
            binding.header.searchResultAllCountTv.setText(presentItem.totalCount);

            binding.header.titleHeaderContainer.setVisibility(View.VISIBLE);
        }else{
            binding.header.titleHeaderContainer.setVisibility(View.GONE);
        }

        // A non-null generic results list takes priority over code_type and always hides the
        // arrow.
        if (presentItem.results != null) {
            binding.header.searchResultAllArrow.setVisibility(View.GONE);
            count = presentItem.results.size();
            adapter.addAll(presentItem.results);

        } else {

            // Stays 0 when totalCount is not a number, which keeps the arrow hidden.
            int totalCount = 0;

            try {

                totalCount = Integer.valueOf(presentItem.totalCount);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Defaults to hidden, so an unknown code_type or an empty per-type list hides the
            // arrow. Example: code_type "1", results_mvod of size 5, totalCount "12" gives 12 > 5,
            // so the arrow is visible and count is 5.
            int visibility = View.GONE;
            switch (presentItem.code_type) {
                case "0": // 실시간
                    if (presentItem.results_tv.size() > 0) {

                         visibility = totalCount > threshold ? View.VISIBLE : View.GONE;
                        count = presentItem.results_tv.size();
                        adapter.addAll(presentItem.results_tv);
                    }

                    break;
                case "1": // VOD

                    if (presentItem.results_mvod.size() > 0) {

                         visibility = totalCount > threshold ? View.VISIBLE : View.GONE;
                        count = presentItem.results_mvod.size();

                        adapter.addAll(presentItem.results_mvod);
                    }

                    break;
                case "2": // 클립
                    if (presentItem.results_clip.size() > 0) {

                         visibility = totalCount > threshold ? View.VISIBLE : View.GONE;
                        count = presentItem.results_clip.size();
                        adapter.addAll(presentItem.results_clip);
                    }

                    break;
                case "3": // 인물

                    if (presentItem.results_people.size() > 0) {

                         visibility = totalCount > threshold ? View.VISIBLE : View.GONE;
                        count = presentItem.results_people.size();
                        adapter.addAll(presentItem.results_people);
                    }

                    break;

                case "5": // BVOD
                    if (presentItem.results_bvod.size() > 0) {

                         visibility = totalCount > threshold ? View.VISIBLE : View.GONE;
                        count = presentItem.results_bvod.size();
                        adapter.addAll(presentItem.results_bvod);
                    }

                    break;
            }
            binding.header.searchResultAllArrow.setVisibility(visibility);

        }


        // The header becomes clickable only when totalCount exceeds 5. Otherwise the listener is
        // cleared, so a recycled holder does not keep an earlier section's click.
        if (Integer.valueOf(presentItem.totalCount) > 5) {

            binding.header.titleHeaderContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try {

                        // Reads from the binding at click time, so the broadcast carries the last
                        // bound section's resultQueryWord and code_type.
                        sendSearchBroadcast("contents_list", binding.getItem().resultQueryWord, binding.getItem().code_type);

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            });

        } else {
            binding.header.titleHeaderContainer.setOnClickListener(null);
        }


        // The label shows totalCount, not count. For example, 5 shown items out of 12 total
        // display "12", while zero added items hide the label.
        if (count > 0) {
            binding.header.searchResultAllCountTv.setText(String.valueOf(presentItem.totalCount));
            binding.header.searchResultAllCountTv.setVisibility(View.VISIBLE);

        } else {
            binding.header.searchResultAllCountTv.setVisibility(View.GONE);
        }


        // Notifies the inner adapter; the animation wrapper set on the RecyclerView wraps it.
        adapter.notifyDataSetChanged();

    }

}
