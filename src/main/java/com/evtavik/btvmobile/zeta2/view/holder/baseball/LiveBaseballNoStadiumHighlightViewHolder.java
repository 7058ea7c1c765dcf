/*
 * Binds the empty placeholder shown when there are no current-stadium highlights. The bound data
 * is ignored, and the section title is always set to the same fixed label that
 * LiveBaseballHighlightViewHolder uses for the current-stadium case.
 */
package com.evtavik.btvmobile.zeta2.view.holder.baseball;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.databinding.NoStadiumHighlightViewBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_115;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class LiveBaseballNoStadiumHighlightViewHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseNSMXPG_115.RootGrids, NoStadiumHighlightViewBinding> {

    public LiveBaseballNoStadiumHighlightViewHolder(View itemView) {
        super(itemView);
        LogWriter.debug("LiveBaseballNoStadiumHighlightViewHolder", "LiveBaseballNoStadiumHighlightViewHolder");

        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    protected void onBind(int position, ResponseNSMXPG_115.RootGrids source) {
        binding.sectionTitle.setText("현재 구장 명장면");
    }
}
