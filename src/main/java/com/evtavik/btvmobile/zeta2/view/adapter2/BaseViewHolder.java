package com.evtavik.btvmobile.zeta2.view.adapter2;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

/**
 * Holder of the My-card grid items, which bind through bindData(pos, item).
 */
public abstract class BaseViewHolder<T extends CardDto, B extends ViewDataBinding> extends BaseRecyclerAdapter.BaseViewHolder<T, B> {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected abstract void bindData(int pos, T item);
}
