/*
 * Shows one grid entry as a text button. When it is tapped, the entry's call type and call object
 * go to MenuManager for navigation, along with the parent menu id when the entry has a parent.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.databinding.TextItemBinding;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class AllGridHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPAllGrids, TextItemBinding> {
    private static String tag = "l";

    public AllGridHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);

    }

    /**
     * Binds the item, and this holder, so that the layout's click can reach onClicked. A null name
     * is shown as empty text.
     */
    @Override
    protected void bindItem(int position, ResponseAPIPAllGrids item) {
        if(item != null) {
            binding.setItem(item);
            binding.setHolder(this);
            binding.tvTitle.setText(item.btnName != null ? item.btnName : "");
        }
    }

    public void onClicked(View v) {
        ResponseAPIPAllGrids itemContainer = binding.getItem();

        String parentMenuId =  itemContainer.getParent() != null ? itemContainer.getParent().getParentMenuId():null;
        MenuManager.getInstance().moveByCall(v.getContext(), itemContainer.callType, itemContainer.callObject,null, parentMenuId);
    }
}
