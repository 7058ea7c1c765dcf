/*
 * Generic RecyclerView adapter base that holds the item list and hands each position's item to
 * ItemViewHolder.bind. It takes each row's view type from the item's viewType.
 */
package com.evtavik.btvmobile.zeta.media.info.live;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<T extends AdapterItem> extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * setItems keeps the caller's list reference without copying it.
     */
    private List<T> items = new ArrayList<>();

    ItemListAdapter() {
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        T item = items.get(position);
        holder.bind(item, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Reports -1, the value of VIEW_TYPE_INVALID, when the list is null or empty.
        return items != null && !items.isEmpty() ? items.get(position).viewType : -1;
    }

    /**
     * Empties the list in place, which is the caller's own list if one was given to setItems.
     */
    void clear() {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
    }

    void setItems(List<T> items) {
        this.items = items;
    }

    List<T> getItems() {
        return this.items;
    }

    boolean isEmpty() {
        return items == null || items.isEmpty();
    }
}
