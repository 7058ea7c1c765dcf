/*
 * Binds its root view but does no per-item work. bindItem leaves the row as its layout defines it,
 * whatever position or card arrives.
 */
package com.evtavik.btvmobile.zeta2.view.holder.grid.clip;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

public class EmptyItemHolder extends BaseRecyclerAdapter.BaseViewHolder {

    public EmptyItemHolder(View root) {
        super(root);
        binding = DataBindingUtil.bind(root);
    }

    @Override
    protected void bindItem(int position, CardDto cardDto) {
    }

    public void onClicked(View v) {
    }

}
