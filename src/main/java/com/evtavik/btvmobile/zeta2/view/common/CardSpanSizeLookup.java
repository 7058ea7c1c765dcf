/*
 * Tells a GridLayoutManager how many columns each adapter item covers, by asking the adapter for
 * the item's view type. Banner, benefit info and both band footer types fill a whole row, and
 * every other type takes one cell.
 */
package com.evtavik.btvmobile.zeta2.view.common;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes;

/**
 * Card Layout SpanSizeLookup
 */
public class CardSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private RecyclerView.Adapter adapter;
    private int spanCount;

    public CardSpanSizeLookup(RecyclerView.Adapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {

        int viewType = adapter.getItemViewType(position);

        if (viewType == HomeCardTypes.CardType.CARDTYPE_BANNER_VIEW.getViewType() ||
                viewType == HomeCardTypes.CardType.CARDTYPE_BENEFIT_INFO_VIEW.getViewType() ||
                viewType == HomeCardTypes.CardType.NORMAL_BAND_FOOTER.getViewType() ||
                viewType == HomeCardTypes.CardType.HOME_BAND_FOOTER.getViewType()){
            // With spanCount 3, a banner returns 3 and sits alone on its row, while ordinary cards
            // return 1 and sit three to a row.
            return spanCount;
        } else {
            return 1;
        }
    }
}
