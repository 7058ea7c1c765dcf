/*
 * Feeds a RecyclerView with favorite-content rows and an optional footer row. The adapter owns the
 * item list that clearItems and addItem fill. getItemViewType reads each item's own view type, so
 * a footer is simply an item whose type is not 1. Row holders share the presenter and view given
 * at construction. A tap on a row body opens the content only while the view is in the foreground,
 * and a tap on the like button goes to the presenter, which registers or deletes the favorite.
 */
package com.evtavik.btvmobile.zeta2.view.my.favoriteContents;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.FavoriteContentsListItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.view.my.ContentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FavoriteContentsAdapter extends RecyclerView.Adapter<ContentViewHolder> {
    private FavoriteContentsContract.FavoritePresenter presenter;
    private FavoriteContentsContract.FavoriteView view;
    /**
     * Created in the constructor and recreated by clearItems and addItem when null; getItems
     * returns this same list object.
     */
    private List<FavoriteContentsItem> items;

    /**
     * Holder for one content row; it keeps the presenter and view so its data-bound click handlers
     * can act without going back through the adapter.
     */
    public static class ItemViewHolder extends ContentViewHolder<FavoriteContentsItem> {

        private FavoriteContentsListItemBinding binding;
        private FavoriteContentsContract.FavoritePresenter presenter;
        private FavoriteContentsContract.FavoriteView view;
        /**
         * Exposed to the layout through setHolder(this), so changing it updates the row without
         * calling bind again.
         */
        public ObservableBoolean isCheckBoxVisible = new ObservableBoolean();

        public ItemViewHolder(View itemView, FavoriteContentsContract.FavoritePresenter presenter, FavoriteContentsContract.FavoriteView view) {
            super(itemView);
            this.presenter = presenter;
            this.view = view;
            // Binds to the already inflated row view, so the holder reuses that view's binding
            // instead of inflating a new one.
            this.binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void bind(FavoriteContentsItem item) {
            if (item == null) return;
            // The like button is selected when the item is not a favorite; processFavoriteContent
            // keeps this inverse after each successful toggle.
            binding.btnLike.setSelected(!item.isFavorite);
            binding.setTagString(item.tagString);
            binding.setTagImage(item.tagImage);
            // The item stored here is what onClickBody and onClickLike later read back through
            // binding.getItem().
            binding.setItem(item);
            binding.setHolder(this);

            // Type code 6 loads a poster into the poster image; every other code loads a thumbnail
            // into the channel-logo image. A null thumbnailUrl becomes an empty string before the
            // URL is built.
            if ("6".equalsIgnoreCase(item.typeCode)) {// 포스터형
                final String url = ImageLoader.makePosterUrl(item.thumbnailUrl != null ? item.thumbnailUrl : "",
                        13, "");
                ImageLoader.loadImage(binding.ivwPoster, url, item.isEros, R.drawable.img_default_thumb_grid_poster);

            } else {// 채널썸네일 등등
                final String url = ImageLoader.makeThumbnailUrl(item.thumbnailUrl != null ? item.thumbnailUrl : "",
                        4, "");
                ImageLoader.loadImage(binding.ivwChannelLogo, url, item.isEros, R.drawable.img_default_thumb_1xn);
            }
        }

        public void onClickBody(View view) {
            LogWriter.debug("FavoriteContentsItemAdapter", "onClickBody()");

            // Taps are dropped when no view is attached or the view reports that it is not in the
            // foreground.
            if (this.view == null || !this.view.isForeground()) {
                return;
            }

            FavoriteContentsItem item = binding.getItem();
            if (item == null) {
                return;
            }

            // Example: typeCode 2 with vrCode 01 gives the clip VR type, and typeCode 2 with any
            // other vrCode gives plain clip. Codes other than 2, 4, 6 and 7 leave mediaType null,
            // and that null is still passed on.
            String mediaType = null;
            if ("2".equalsIgnoreCase(item.typeCode)) { // Clip & VR

                if ("01".equalsIgnoreCase(item.vrCode)) { // VR
                    mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP_VR";
                } else { // Clip
                    mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP";
                }
            } else if ("4".equalsIgnoreCase(item.typeCode)) { // Live
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV";
            } else if ("6".equalsIgnoreCase(item.typeCode)) { // Movie
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_MOVIE";
            } else if ("7".equalsIgnoreCase(item.typeCode)) { // VOD
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
            }

            launchContent(mediaType, item.contentId, item.adultGradeCode);
        }

        public void onClickLike(View view) {
            FavoriteContentsItem item = binding.getItem();
            // The presenter chooses between register and delete from item.isFavorite, and on
            // success it sets this button's selected state.
            presenter.processFavoriteContent(item, view);
        }
    }

    /**
     * Footer row; bind is empty because the footer item carries no content to show.
     */
    public static class BottomViewHolder extends ContentViewHolder<FavoriteContentsItem> {

        public BottomViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(FavoriteContentsItem item) {

        }
    }

    FavoriteContentsAdapter(FavoriteContentsContract.FavoritePresenter presenter, FavoriteContentsContract.FavoriteView view) {
        this.presenter = presenter;
        this.view = view;

        items = new ArrayList<>();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentViewHolder holder;

        // view type 1 is a content item, anything else is the list footer
        if (viewType == 1) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_favorite_contents_list_item, parent, false);
            holder = new ItemViewHolder(view, presenter, this.view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_common_recyclerview_bottom, parent, false);
            holder = new BottomViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // Footer positions reach this call too; BottomViewHolder ignores the item.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list this falls back to 1, but getItemCount is then 0, so RecyclerView
        // asks for no row.
        if (items != null && !items.isEmpty()) {
            return items.get(position).getViewType();
        }
        return 1;
    }

    /**
     * Sends no change notification; the RecyclerView only redraws after a notify call such as the
     * view's notifyDataSetChanged.
     */
    void clearItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items.clear();
    }

    /**
     * Appends at the end without checking for duplicates, which is how the presenter places the
     * footer item last.
     */
    void addItem(FavoriteContentsItem item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items.add(item);
    }

    List<FavoriteContentsItem> getItems() {
        return items;
    }
}
