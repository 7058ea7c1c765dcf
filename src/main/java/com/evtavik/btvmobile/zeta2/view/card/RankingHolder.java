/*
 * Shows a ranking card: a vertical list of one kind of content under a header, where tapping the
 * header asks the ranking screen to switch to a matching tab. bind stores the item in the binding,
 * picks the CLIP, LIVE or VOD list of the first sub-grid by typCd and pushes it into the adapter,
 * and the click listener later reads the item back from the binding. The tab is found by matching
 * the second "|"-separated field of callObject against the ids of the main ranking menu's
 * children, and its index is sent as a local broadcast.
 */
package com.evtavik.btvmobile.zeta2.view.card;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.RankingCardBinding;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_101;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;
import com.evtavik.btvmobile.zeta2.view.common.SpacingItemDecoration;

import java.util.ArrayList;

public class RankingHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseNSMXPG_101.RootGrids,RankingCardBinding> {

    private CommonRecyclerViewAdapter adapter = null;
    private SpacingItemDecoration decoration = null;

    public RankingHolder(View itemView) {
        super(itemView);

        binding = DataBindingUtil.bind(itemView);
        // In a new holder the adapter is still null, so the list, decoration and header click are
        // set up once per holder.
        if (adapter == null) {
            adapter = new CommonRecyclerViewAdapter(binding.getRoot().getContext(), getAdapterModel(),
                    ((RankingCardBinding) binding).recyclerView);
            ((RankingCardBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.VERTICAL, false));
            decoration = new SpacingItemDecoration(binding.getRoot().getContext());
            decoration.setupBottom(1);
            decoration.setupColor(binding.getRoot().getContext().getResources().getColor(R.color.c_cecece));
            ((RankingCardBinding) binding).recyclerView.addItemDecoration(decoration);
            ((RankingCardBinding) binding).recyclerView.setAdapter(adapter);

            ((RankingCardBinding) binding).rankingHeaderDim.setOnClickListener(rankingClickListener);

        }
    }

    /**
     * Uses tab 0 when the ranking menu, its children or a second callObject field is missing; if
     * several children match, the last match wins.
     */
    private View.OnClickListener rankingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            ResponseNSMXPG_101.RootGrids item = ((RankingCardBinding)binding).getItem();

            if(item != null) {
                // Example: callObject "a|b" splits into [a, b], and the child whose id is b gives
                // that child's index as the tab.
                String[] calls = item.callObject.split("\\|");
                MenuManager.MenuItem2 rankMenu = MenuManager.getInstance().findMainRankingMenu();

                int tabPosition = 0;
                int parts = 0;

                if(rankMenu != null && rankMenu.children != null) {
                    parts = rankMenu.children.size();
                }

                if (calls != null) {
                    for (int index = 0; index < parts; index++) {
                        MenuManager.MenuItem2 rankSubMenu = rankMenu.children.get(index);
                        if (calls.length >= 2 && calls[1].equals(rankSubMenu.id)) {
                            tabPosition = index;
                        }
                    }
                }

                // Sent through LocalBroadcastManager, so only receivers registered in this app for
                // this action see it.
                Intent intent = new Intent("com.evtavik.btvmobile.zeta2.view.fragment.BaseViewPagerFragment.ACTION_MOVE_TO_TAB_MENU");
                intent.putExtra("com.evtavik.btvmobile.zeta2.view.fragment.BaseViewPagerFragment.EXTRA_MOVE_TAP_POSITION", tabPosition);

                LocalBroadcastManager.getInstance(v.getContext()).sendBroadcast(intent);
            }
        }
    };

    @Override
    protected void bind(int position, ResponseNSMXPG_101.RootGrids item) {

        if(item != null) {
            ArrayList list = null;

            binding.setItem(item);

            if(ObjectUtil.isEmpty(item.cardTitle)) {
                ((RankingCardBinding) binding).rankingHeader.setVisibility(View.GONE);
            }

            ((RankingCardBinding) binding).rankingHeaderTvTime.setVisibility(View.GONE);

            // The time label was hidden just above and is shown again only for live cards, so a
            // recycled holder does not keep it.
            if (item.typCd != null) {
                // typCd "2" and "5" take CLIP, "4" takes LIVE, and "6" and "7" take VOD, each from
                // the first sub-grid.
                if (item.typCd.equals("2") || item.typCd.equals("5")) { // 클립
                    list = (ArrayList) item.grids.get(0).CLIP;
                } else if (item.typCd.equals("4")) { // 라이브
                    list = (ArrayList) item.grids.get(0).LIVE;
                    // 라이브 카드는 시간 정보를 함께 표시한다.
                    ((RankingCardBinding) binding).rankingHeaderTvTime.setVisibility(View.VISIBLE);
                } else if (item.typCd.equals("6") || item.typCd.equals("7")) { // VOD
                    list = (ArrayList) item.grids.get(0).VOD;
                }

                // A typCd outside these cases passes a null list to the adapter.
                adapter.updateItems(list);
                adapter.notifyDataChanged();
            }
        }
    }
}
