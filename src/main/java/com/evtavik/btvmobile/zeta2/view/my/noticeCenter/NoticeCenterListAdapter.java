/*
 * Supplies notice rows to the RecyclerView from a list that the activity fills and clears. Each
 * row's view type picks its layout. Notice rows get the notice item layout and a holder that binds
 * the item and opens media on tap; every other type gets the common bottom layout and a holder
 * that binds nothing. The presenter passed in is handed on to each notice holder.
 */
package com.evtavik.btvmobile.zeta2.view.my.noticeCenter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.ViewNoticeCenterListItemBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta2.view.my.ContentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NoticeCenterListAdapter extends RecyclerView.Adapter<ContentViewHolder> {
    private NoticeCenterContract.NoticeCenterPresenter presenter;
    /**
     * Rows in display order; adapter positions index directly into this list.
     */
    private List<NoticeCenterItem> items;

    NoticeCenterListAdapter(NoticeCenterContract.NoticeCenterPresenter presenter) {
        this.presenter = presenter;
        this.items = new ArrayList<>();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentViewHolder viewHolder = null;
        // Only VIEW_TYPE_NOTICE_CENTER_ITEM gets a notice row; VIEW_TYPE_DUMMY and any other value
        // fall through to the bottom row.
        if (viewType == NoticeCenterItem.VIEW_TYPE_NOTICE_CENTER_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_notice_center_list_item, parent, false);
            viewHolder = new NoticeCenterItemViewHolder(view, presenter);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_common_recyclerview_bottom, parent, false);
            viewHolder = new BottomViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // Both holder types receive the item; the bottom holder ignores it.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list reports the notice type instead of indexing into the list.
        if (items == null || items.isEmpty()) {
            return NoticeCenterItem.VIEW_TYPE_NOTICE_CENTER_ITEM;
        }

        return items.get(position).getViewType();
    }

    /**
     * Empties the list in place and sends no change notice, so the screen updates on the next
     * notifyDataSetChanged.
     */
    void clearItems() {
        if (items == null) {
            items = new ArrayList<>();
        }

        items.clear();
    }

    void addItem(NoticeCenterItem item) {
        if (items == null) {
            items = new ArrayList<>();
        }

        items.add(item);
    }

    /**
     * Returns the live list, so changes made through it alter what the adapter shows.
     */
    List<NoticeCenterItem> getItems() {
        return items;
    }

    public static class NoticeCenterItemViewHolder extends ContentViewHolder<NoticeCenterItem> {
        private ViewNoticeCenterListItemBinding binding;
        private NoticeCenterContract.NoticeCenterPresenter presenter;

        public NoticeCenterItemViewHolder(View view, NoticeCenterContract.NoticeCenterPresenter presenter) {
            super(view);
            this.presenter = presenter;
            // Attaches the inflated row view to its generated binding class.
            this.binding = DataBindingUtil.bind(view);
        }

        @Override
        public void bind(NoticeCenterItem item) {
            if (item == null) {
                return;
            }

            // Passes the item and this holder to the layout's binding variables; a null item
            // returns early and leaves a recycled view showing its previous values.
            binding.setItem(item);
            binding.setHolder(this);
        }

        /**
         * Picks the media screen from link_type, compared without case: LIVE and SBCR open live
         * TV, VOD and MOVIE open video on demand, and CLIP opens a clip, each with link_target as
         * the target. Any other type, null included, does nothing.
         */
        public void onClickBody(View view, NoticeCenterItem item) {
            LogWriter.debug("NoticeCenterItemAdapter", "onClickBody()");

            // 미디어 플레이어 호출
            if ("LIVE".equalsIgnoreCase(item.link_type) || "SBCR".equalsIgnoreCase(item.link_type)) {
                MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", item.link_target)
                        .launch(view.getContext());

            } else if ("VOD".equalsIgnoreCase(item.link_type) || "MOVIE".equalsIgnoreCase(item.link_type)) {
                MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", item.link_target)
                        .launch(view.getContext());

            } else if ("CLIP".equalsIgnoreCase(item.link_type)) {
                MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP", item.link_target)
                        .launch(view.getContext());
            }
        }
    }

    public static class BottomViewHolder extends ContentViewHolder<NoticeCenterItem> {
        public BottomViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(NoticeCenterItem item) {
        }
    }
}
