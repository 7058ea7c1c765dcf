/*
 * Fills a list row without showing any card data: the constructor only hands the view to the base
 * holder and never creates a binding, and bindData leaves the row untouched.
 */
package com.evtavik.btvmobile.zeta2.view.card.holder.util;

import android.view.View;

import com.evtavik.btvmobile.databinding.ViewNonexistentCardTypeBinding;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

// Empty holder; binds no data.
public class PlaceholderHolder extends BaseRecyclerAdapter.BaseViewHolder<CardDto, ViewNonexistentCardTypeBinding> {
    public PlaceholderHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindData(int position, CardDto item) {

    }
}
