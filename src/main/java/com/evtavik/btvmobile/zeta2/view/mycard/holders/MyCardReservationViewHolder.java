/*
 * Binds the reservation card: a header title whose tap opens ReservedBroadcastListActivity, and a
 * vertical list of ReservationItem entries shown through a CommonRecyclerViewAdapter. The adapter
 * and a spacing decoration are created once per holder. Each bind sets the layout manager and
 * adapter again, then replaces the items only when the card has some.
 */
package com.evtavik.btvmobile.zeta2.view.mycard.holders;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.evtavik.btvmobile.databinding.MyCardReservationBinding;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter.BaseViewHolder;
import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;
import com.evtavik.btvmobile.zeta2.view.card.detail.ReservationCardDto;
import com.evtavik.btvmobile.zeta2.view.common.SpacingItemDecoration;
import com.evtavik.btvmobile.zeta2.view.my.reservation.ReservationItem;
import com.evtavik.btvmobile.zeta2.view.my.reservation.ReservedBroadcastListActivity;

import java.util.List;

public class MyCardReservationViewHolder extends BaseViewHolder<ReservationCardDto, MyCardReservationBinding> {
    private CommonRecyclerViewAdapter adapter;
    private SpacingItemDecoration itemDecoration;

    public MyCardReservationViewHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
        itemDecoration = new SpacingItemDecoration(binding.getRoot().getContext());
        // The field is always null in a new holder, so the adapter is built and the decoration
        // attached exactly once.
        if(null == adapter) {
            adapter = new CommonRecyclerViewAdapter(binding.getRoot().getContext(), getAdapterModel(),
                    binding.rvMyCardBody);
            binding.rvMyCardBody.addItemDecoration(itemDecoration);
        }
    }

    @Override protected void bindItem(int position, ReservationCardDto item) {
        // A null item returns before anything is bound, leaving the previous card's views in
        // place.
        if(null == item) {
            return;
        }

        binding.setItem(item);

        // body
        binding.rvMyCardBody.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvMyCardBody.setAdapter(adapter);

        // header
        binding.llMyCardHeader.tvHeadlineTag.setText(item.cardTitle != null ? item.cardTitle : "");

        binding.llMyCardHeader.viewHeaderDim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header stops being clickable before navigation, so later taps on it don't
                // start the screen again.
                binding.llMyCardHeader.viewHeaderDim.setClickable(false);
                binding.getRoot().getContext().startActivity(new Intent(binding.getRoot().getContext(), ReservedBroadcastListActivity.class));
            }
        });

        List<ReservationItem> tmpArr = item.reservationItem;
        // A null or empty reservation list skips the update, so the adapter keeps the items it
        // already held.
        if(!ObjectUtil.isEmpty(tmpArr)) {
            adapter.updateItem(tmpArr);

        }
    }
}
