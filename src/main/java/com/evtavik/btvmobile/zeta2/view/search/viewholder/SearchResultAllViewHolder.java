/*
 * Binds one section of search results into a vertical list wrapped in a slide-up animation adapter
 * running 600 ms. It works like the "more" variant, but without arrow logic or a header click.
 * bind takes items from the generic results list or, when that is null, from the per-type list
 * selected by code_type. It shows the total count only when items were added.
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

public class SearchResultAllViewHolder extends SearchResultViewHolder<ResponseNSCSS_204> {


    Context context;
    ContentsListBinding binding;
    SearchAdapter adapter;
    private PagerSnapHelper snapHelper;
    private LinearLayoutManager layoutManager;
    private SearchManager dataManager;

    public SearchResultAllViewHolder(View view) {
        super(view);

        context = view.getContext();

        binding = DataBindingUtil.bind(view);
        // presenter is not declared here, so it comes from the superclass chain after super(view)
        // has run.
        adapter = new SearchAdapter(presenter);
        snapHelper = new PagerSnapHelper();
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.commonRecyclerView.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(binding.commonRecyclerView);

        // The RecyclerView holds the animating wrapper; bind fills and notifies the inner
        // SearchAdapter.
        final SlideUpAnimationAdapter animationAdapter = new SlideUpAnimationAdapter(adapter);
        animationAdapter.setDuration(600);
        binding.commonRecyclerView.setAdapter(animationAdapter);




        dataManager = SearchManager.getInstance(context);


    }

    @Override
    public void bind(ResponseNSCSS_204 presentItem) {

        binding.setItem(presentItem);

        // count records how many items this bind added and controls the count label's visibility
        // below.
        int count = 0;

        if (presentItem.mHeaderTitle != null) {
            binding.header.searchResultAllTitleTv.setText(presentItem.mHeaderTitle);
            binding.header.searchResultAllCountTv.setText(presentItem.totalCount);

            binding.header.titleHeaderContainer.setVisibility(View.VISIBLE);
        }else{
            binding.header.titleHeaderContainer.setVisibility(View.GONE);
        }

        // A non-null generic results list takes priority over code_type and hides the arrow.
        if (presentItem.results != null) {
            binding.header.searchResultAllArrow.setVisibility(View.GONE);
            count = presentItem.results.size();
            adapter.addAll(presentItem.results);

        } else {

            int totalCount = 0;

            try {

                totalCount = Integer.valueOf(presentItem.totalCount);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // code_type selects the list: "0" tv, "1" mvod, "2" clip, "3" people, "5" bvod. Any
            // other code, or an empty list, adds nothing and leaves count at 0.
            switch (presentItem.code_type) {
                case "0": // 실시간
                    if (presentItem.results_tv.size() > 0) {

                        count = presentItem.results_tv.size();
                        adapter.addAll(presentItem.results_tv);
                    }

                    break;
                case "1": // VOD

                    if (presentItem.results_mvod.size() > 0) {

                        count = presentItem.results_mvod.size();

                        adapter.addAll(presentItem.results_mvod);
                    }

                    break;
                case "2": // 클립
                    if (presentItem.results_clip.size() > 0) {

                        count = presentItem.results_clip.size();
                        adapter.addAll(presentItem.results_clip);
                    }

                    break;
                case "3": // 인물

                    if (presentItem.results_people.size() > 0) {

                        count = presentItem.results_people.size();
                        adapter.addAll(presentItem.results_people);
                    }

                    break;

                case "5": // BVOD
                    if (presentItem.results_bvod.size() > 0) {
                        count = presentItem.results_bvod.size();
                        adapter.addAll(presentItem.results_bvod);
                    }

                    break;
            }
        }

        // Example: three clip items out of "40" total show "40"; zero added items hide the label.
        if (count > 0) {
            binding.header.searchResultAllCountTv.setText(String.valueOf(presentItem.totalCount));
            binding.header.searchResultAllCountTv.setVisibility(View.VISIBLE);

        } else {
            binding.header.searchResultAllCountTv.setVisibility(View.GONE);
        }

        // Clears any click listener the recycled header may hold, so this holder's header never
        // reacts to taps.
        binding.header.titleHeaderContainer.setOnClickListener(null);

        // Notifies the inner adapter after bind changed its items.
        adapter.notifyDataSetChanged();

    }

}
