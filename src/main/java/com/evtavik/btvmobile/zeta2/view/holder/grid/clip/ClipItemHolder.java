/*
 * Binds a clip grid entry to its layout only through data binding. bindItem gives the entry and
 * this holder to the binding, sets no views itself, and skips a null entry.
 */
package com.evtavik.btvmobile.zeta2.view.holder.grid.clip;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.databinding.ClipItemBinding;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class ClipItemHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPClipGrids, ClipItemBinding> {

    public ClipItemHolder(View root) {
        super(root);
        binding = DataBindingUtil.bind(root);
    }

    @Override
    protected void bindItem(int position, ResponseAPIPClipGrids grids) {
        if (grids == null) {
            return;
        }
        binding.setItem(grids);
        binding.setHolder(this);
    }

    public void onClicked(View v) {
    }

}
