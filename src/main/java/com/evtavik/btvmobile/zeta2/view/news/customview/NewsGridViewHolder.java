/*
 * Shows one news notice card whose inner horizontal RecyclerView lists the notice's grid entries.
 * The constructor binds the card layout and attaches a CommonRecyclerViewAdapter to that inner
 * list. Each bindItem call then fills the card from the item, installs a fresh
 * SpeedyLinearLayoutManager and a snap helper, and hands the grid list to the adapter. The adapter
 * is created once per holder and reused for every item the holder is bound to.
 */
package com.evtavik.btvmobile.zeta2.view.news.customview;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.view.View;

import com.evtavik.btvmobile.databinding.NewsNotificationCardBinding;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;
import com.evtavik.btvmobile.zeta2.view.b.model.item.NewsNoticeItem;

import java.util.ArrayList;

public class NewsGridViewHolder extends BaseRecyclerAdapter.BaseViewHolder<NewsNoticeItem, NewsNotificationCardBinding> {

    final String tag = NewsGridViewHolder.class.getSimpleName();
    private CommonRecyclerViewAdapter gridAdapter;
    private LinearLayoutManager layoutManager;
    private LinearSnapHelper snapHelper;

    public NewsGridViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);


        // Runs during construction, so the adapter exists before bindItem is first called.
        // bindItem uses it without a null check.
        if (gridAdapter == null) {
            gridAdapter = new CommonRecyclerViewAdapter(binding.getRoot().getContext(), getAdapterModel(), binding.rvNotification);
            binding.rvNotification.setAdapter(gridAdapter);
        }
    }

    @Override
    protected void bindItem(int position, NewsNoticeItem newsNoticeItem) {
        if (newsNoticeItem != null) {
            binding.setItem(newsNoticeItem);
            // A new layout manager is made on every bind, so a recycled holder does not keep the
            // scroll position of the item it showed before.
            layoutManager = new SpeedyLinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false);
            binding.rvNotification.setLayoutManager(layoutManager);
            // The snap helper is created once per holder and reused. Each bind attaches it again
            // to the same RecyclerView.
            if (CommonUtil.isEmpty(snapHelper)) {
                snapHelper = new LinearSnapHelper();
            }
            snapHelper.attachToRecyclerView(binding.rvNotification);
            if (newsNoticeItem.Grids != null) {
                // This cast requires grids to be an ArrayList at runtime; any other List type
                // throws ClassCastException.
                ArrayList listData = (ArrayList) newsNoticeItem.Grids.grids;
                // When Grids is null or its list is empty, updateItems is skipped and the adapter
                // is left as it was.
                if (!CommonUtil.isEmpty(listData)) {
                    gridAdapter.updateItems(listData);
                }
            }
        }
    }
}
