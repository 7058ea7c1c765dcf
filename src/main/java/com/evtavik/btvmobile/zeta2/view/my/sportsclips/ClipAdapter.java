/*
 * Shows clip rows in a RecyclerView. setItems replaces the adapter's own list and redraws it, and
 * each row inflates view_my_team_clip_list_item. Each row's holder binds one ClipItem and loads
 * its thumbnail. The holder keeps the bound item in its binding, so a tap reads the item back from
 * there and plays that item's grid.
 */
package com.evtavik.btvmobile.zeta2.view.my.sportsclips;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.MyTeamClipListItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 마이팀 클립 목록 어댑터
 */
public class ClipAdapter extends RecyclerView.Adapter<ClipAdapter.ClipViewHolder> {

    /**
     * Owned copy of the rows; setItems is the only method here that changes it.
     */
    private final List<ClipItem> items = new ArrayList<>();

    /**
     * Copies newItems rather than keeping it, so later edits to the caller's list do not reach the
     * adapter; newItems must not be null.
     */
    public void setItems(List<ClipItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public ClipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_team_clip_list_item, parent, false);
        return new ClipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClipViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A tap plays the clip through the adult and kids-lock check of the card holders.
     */
    public static class ClipViewHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPClipGrids, MyTeamClipListItemBinding> {

        public ClipViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(ClipItem item) {
            binding.setItem(item);
            binding.setHolder(this);
            String url = ImageLoader.makeThumbnailUrl(item.grid.thumPath, 4, "");
            ImageLoader.loadImage(binding.ivwTeamLogo, url, item.grid.isEros(), R.drawable.img_default_thumb_1xn);
            // Applies the bindings now instead of on the next frame, so a recycled row is never
            // drawn with the previous item's texts.
            binding.executePendingBindings();
        }

        public void onClickBody(View view) {
            ClipItem item = binding.getItem();
            if (item != null) {
                playClip(item.grid);
            }
        }
    }
}
