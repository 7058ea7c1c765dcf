/*
 * Backs the favourites RecyclerView with a list that the activity fills through clearItems and
 * addItem. It chooses a layout from each item's own view type: favourite rows get the VOD row
 * layout, and any other type gets the shared bottom layout. Favourite holders bind through data
 * binding, load a thumbnail and start VOD playback when tapped, but only while the view is in the
 * foreground.
 */
package com.evtavik.btvmobile.zeta2.view.my.favorites;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.FavoriteVodListItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta2.view.my.ContentViewHolder;

import java.util.ArrayList;
import java.util.List;

//------------------------------
//      내 VOD 목록 View Adpater
//------------------------------
public class FavoriteVodListAdapter extends RecyclerView.Adapter<ContentViewHolder> {
    private static final String TAG = "FavoriteVodItemAdapter";

    /**
     * Changed only through clearItems and addItem, neither of which notifies the adapter; callers
     * must call notifyDataSetChanged themselves.
     */
    private List<FavoriteVodItem> items;
    private FavoriteVodContract.Presenter presenter;
    private FavoriteVodContract.View2 view;

    FavoriteVodListAdapter(FavoriteVodContract.Presenter presenter, FavoriteVodContract.View2 view) {
        this.presenter = presenter;
        this.view = view;
        this.items = new ArrayList<>();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentViewHolder holder;
        // Any type other than the favourite type, including VIEW_TYPE_DUMMY, is rendered as the
        // bottom view.
        if (viewType == FavoriteVodItem.VIEW_TYPE_FAVORITE_VOD_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_favorite_vod_list_item, parent, false);
            holder = new FavoriteVodViewHolder(itemView, view, presenter);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_common_recyclerview_bottom, parent, false);
            holder = new BottomViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The dummy fallback for an empty list is unreachable through normal binding, because
        // getItemCount is then 0.
        return items != null && !items.isEmpty() ? items.get(position).getViewType() : FavoriteVodItem.VIEW_TYPE_DUMMY;
    }

    void clearItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
    }

    void addItem(FavoriteVodItem item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it alter the
     * adapter's data.
     */
    List<FavoriteVodItem> getItems() {
        return items;
    }

    //------------------------------
    //      FavoriteVodViewHolder
    //------------------------------
    public static class FavoriteVodViewHolder extends ContentViewHolder<FavoriteVodItem> {
        private FavoriteVodListItemBinding binding;
        private FavoriteVodContract.Presenter presenter;
        private FavoriteVodContract.View2 view;

        public FavoriteVodViewHolder(View itemView, FavoriteVodContract.View2 view, FavoriteVodContract.Presenter presenter) {
            super(itemView);
            this.presenter = presenter;
            this.view = view;
            this.binding = DataBindingUtil.bind(itemView);

        }

        @Override
        public void bind(FavoriteVodItem item) {
            binding.setItem(item);
            // Makes this holder available as a layout variable next to the item.
            binding.setHolder(this);

            // 이미지 설정
            if (!AppUtils.isEmpty(item.thumPath)) {
                String imgUrl = ImageLoader.makeThumbnailUrl(item.thumPath, 4, "");
                ImageLoader.loadImage(binding.ivwThumbnail, imgUrl, item.isEros, R.drawable.img_default_thumb_1xn);
            }
        }

        public void onClickBody(View v) {
            LogWriter.debug(TAG, "onClickBody()");
            // Taps that arrive while the activity is paused are dropped.
            if (!this.view.isForeground()) {
                return;
            }

            // The item is read back from the binding, so the click always acts on the row most
            // recently bound to this holder.
            FavoriteVodItem data = binding.getItem();
            // 미디어 재생
            if (data != null) {
                launchContent("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", data.id, data.adltGrdCd);
            }
        }
    }

    //------------------------------
    //      Bottop ViewHolder
    //------------------------------
    public static class BottomViewHolder extends ContentViewHolder<FavoriteVodItem> {
        /**
         * Holder for the end-of-list marker; it has nothing to bind.
         */
        public BottomViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(FavoriteVodItem data) {
        }
    }
}
