/*
 * Holder for a card that draws nothing: bind ignores both its position and its item, so the row
 * shows only what the inflated layout contains.
 */
package com.evtavik.btvmobile.zeta2.view.card;

import android.view.View;

import com.evtavik.btvmobile.databinding.NormalFooterBinding;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

public class BlankViewHolder extends BaseRecyclerAdapter.BaseViewHolder<CardDto, NormalFooterBinding> {

    public BlankViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(int position, CardDto item) {
    }
}
