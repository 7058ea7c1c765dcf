/*
 * Shows the download card: a header title, a vertical list of the card's download items, and a
 * header tap that opens DownloadBoxActivity. The constructor sets the adapter, layout manager and
 * list wiring once, and each bind only swaps the items, the title and the header listener.
 */
package com.evtavik.btvmobile.zeta2.view.mycard.holders;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.evtavik.btvmobile.databinding.MyDownloadCardBinding;
import com.evtavik.btvmobile.ui.download.DownloadBoxActivity;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter.BaseViewHolder;
import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;
import com.evtavik.btvmobile.zeta2.view.card.detail.MyDownloadCardDto;

import java.util.ArrayList;

public class MyCardDownloadViewHolder extends BaseViewHolder<MyDownloadCardDto, MyDownloadCardBinding> {
    private final String tag = "MyCardDownloadTypeHolder";
    private CommonRecyclerViewAdapter adapter;

    public MyCardDownloadViewHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
        // The field is always null in a new holder, so this setup runs once per holder rather than
        // on each bind.
        if (null == adapter) {
            adapter = new CommonRecyclerViewAdapter(binding.getRoot().getContext(), getAdapterModel(),
                    binding.rvMyCardBody);
            binding.rvMyCardBody.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.VERTICAL, false));
            binding.rvMyCardBody.setAdapter(adapter);
        }
    }

    @Override
    protected void bindItem(int position, MyDownloadCardDto item) {
        // A null item returns early and leaves the previous card's title and items on screen.
        if (null == item) {
            return;
        }

        binding.setItem(item);

        // header
        ((MyDownloadCardBinding) binding).llMyCardHeader.tvHeadlineTag.setText(item.cardTitle != null ? item
                .cardTitle : "");

        // The list is passed to the adapter even when null or empty, and notifyDataChanged then
        // asks the adapter to refresh.
        ArrayList tmpArr = (ArrayList) item.downloadItem;
        adapter.updateItems(tmpArr);

        adapter.notifyDataChanged();

        ((MyDownloadCardBinding) binding).llMyCardHeader.viewHeaderDim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MyDownloadCardBinding) binding).llMyCardHeader.viewHeaderDim.setClickable(false);
                binding.getRoot().getContext().startActivity(new Intent(binding.getRoot().getContext(), DownloadBoxActivity.class));
            }
        });
    }
}
