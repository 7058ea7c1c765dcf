/*
 * Binds one notice grid entry to a news notice row with a tag label and the notice text, which is
 * also marked selected on every bind. The label is always visible: it uses the entry's own
 * noty_tag when present, otherwise a fixed label chosen from the notice type code.
 */
package com.evtavik.btvmobile.zeta2.view.holder.grid.news;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.databinding.NewsNotificationItemBinding;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_022;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;

public class NewsNoticeItemHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseNSMXPG_022.Grids, NewsNotificationItemBinding> {

    /**
     * Built in the constructor from the root view's context and the base class's adapter model,
     * with null as the third argument.
     */
    private CommonRecyclerViewAdapter noticeAdapter;

    public NewsNoticeItemHolder(View root) {
        super(root);
        binding = DataBindingUtil.bind(root);

        if(noticeAdapter == null) {
            noticeAdapter = new CommonRecyclerViewAdapter(binding.getRoot().getContext(), getAdapterModel(), null);
        }
    }

    @Override
    protected void bindItem(int position, ResponseNSMXPG_022.Grids grids) {
        if (grids == null) {
            return;
        }

        binding.setItem(grids);
        String tag = grids.noty_tag;

        // A non-empty noty_tag is shown verbatim; a null or empty one falls through to the labels
        // chosen by type code.
        if( tag != null && !tag.isEmpty()) {
            ((NewsNotificationItemBinding)binding).tvTagNewsNotice.setVisibility(View.VISIBLE);
            ((NewsNotificationItemBinding)binding).tvTagNewsNotice.setText(tag);
        }else{
            String cdType = grids.noty_typ_cd;
            ((NewsNotificationItemBinding)binding).tvTagNewsNotice.setVisibility(View.VISIBLE);
            // NOTICE is the default, so an unknown or null type code still shows it. NOTY also
            // maps to NOTICE, and LIVE maps to WATCH LIVE.
            tag = "NOTICE";

            if("NOTY".equalsIgnoreCase(cdType))
                tag = "NOTICE";
            else if("LIVE".equalsIgnoreCase(cdType))
                tag = "WATCH LIVE";
            else if("".equalsIgnoreCase(cdType))
                tag = "WATCH";

            ((NewsNotificationItemBinding)binding).tvTagNewsNotice.setText(tag);
        }


        ((NewsNotificationItemBinding)binding).tvNewsNotice.setSelected(true);
    }

}
