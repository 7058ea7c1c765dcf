/*
 * Feeds a RecyclerView with WatchedItem rows plus a footer that shows no item data, and picks the
 * row layout from each item's view type. The adapter only holds the list and hands the presenter
 * and fragment view to every row holder. Each row holder reads the fragment's edit mode on bind,
 * and on a tap it either toggles the item's check state or opens the content. Items are added and
 * cleared through package-private methods that do not notify the RecyclerView, so callers must
 * signal changes themselves.
 */
package com.evtavik.btvmobile.zeta2.view.my.watched;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.ViewWatchedListItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta2.view.my.ContentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WatchedAdapter extends RecyclerView.Adapter<ContentViewHolder> {
    /**
     * Live list shared with callers through getItems; the add and clear methods recreate it if it
     * has been set to null.
     */
    private List<WatchedItem> items;
    private WatchedContract.WatchedPresenter actions;
    private WatchedContract.WatchedFragmentView host;

    WatchedAdapter(WatchedContract.WatchedPresenter actions, WatchedContract.WatchedFragmentView host) {
        this.actions = actions;
        this.host = host;
        this.items = new ArrayList<>();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ContentViewHolder holder = null;
        // Only VIEW_TYPE_WATCHED_ITEM gets the list row; any other type, such as VIEW_TYPE_DUMMY,
        // falls through to the footer holder.
        if (viewType == WatchedItem.VIEW_TYPE_WATCHED_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_watched_list_item, parent, false);

            holder = new WatchedItemViewHolder(view, actions, host);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_common_recyclerview_bottom, parent, false);

            holder = new FooterViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // Both holder kinds bind the item at the same index, so a footer needs its own WatchedItem
        // in the list, and that item's view type selects the footer.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        if (items != null && !items.isEmpty()) {
            return items.get(position).getViewType();
        } else {
            return WatchedItem.VIEW_TYPE_WATCHED_ITEM;
        }
    }

    /**
     * Empties the list without notifying the adapter; the caller has to call a notify method after
     * refilling.
     */
    void clearItems() {
        if (items == null) {
            items = new ArrayList<>();
        }

        items.clear();
    }

    void addItem(WatchedItem item) {
        if (items == null) {
            items = new ArrayList<>();
        }

        items.add(item);
    }

    /**
     * Returns the adapter's own list, not a copy, so changes the caller makes alter what is shown.
     */
    List<WatchedItem> getItems() {
        return items;
    }

    public static class FooterViewHolder extends ContentViewHolder<WatchedItem> {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(WatchedItem item) {

        }
    }


    public static class WatchedItemViewHolder extends ContentViewHolder<WatchedItem> {
        private ViewWatchedListItemBinding binding;
        private WatchedContract.WatchedPresenter actions;
        private WatchedContract.WatchedFragmentView host;
        /**
         * Set from the fragment's edit mode on every bind, so rows show or hide their checkbox
         * only once they are rebound.
         */
        public ObservableBoolean isCheckBoxVisible = new ObservableBoolean();

        public WatchedItemViewHolder(View itemView, WatchedContract.WatchedPresenter actions, WatchedContract.WatchedFragmentView host) {
            super(itemView);
            this.actions = actions;
            this.host = host;
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void bind(WatchedItem item) {
            if (item == null) {
                return;
            }

            isCheckBoxVisible.set(host.isEditMode());

            binding.setItem(item);
            // Gives the layout binding this holder along with the item.
            binding.setHolder(this);

            // With an empty thumbnail URL no load is started and the logo view is left as it was.
            if (!AppUtils.isEmpty(item.thumbnailUrl)) {
                String thumbUrl = ImageLoader.makeThumbnailUrl(item.thumbnailUrl, 4, "");
                ImageLoader.loadImage(binding.ivwChannelLogo, thumbUrl, item.isEros, R.drawable.img_default_thumb_1xn);
            }
        }

        public void onClickBody(View v) {
            LogWriter.d("PurchasedItemAdapter", "onClickBody()");

            // Taps are ignored when there is no host or its screen is not in the foreground.
            if (host == null || !host.isForeground()) {
                return;
            }

            WatchedItem watchedItem = binding.getItem();

            if (watchedItem == null) {
                return;
            }

            // In edit mode a tap flips the item's check flag and reports the new value to the host
            // instead of opening content.
            if (host.isEditMode()) {
                watchedItem.isChecked.set(!watchedItem.isChecked.get());
                host.onClickItemCheck(watchedItem.isChecked.get());
            } else {
                // Type code 2 maps to a clip, or a VR clip when vrCode is 01; 4 maps to live TV, 6
                // to movie and 7 to VOD. Any other code leaves mediaType null, and it is still
                // passed to launchContent.
                String mediaType = null;

                // 상세페이지로 이동
                if ("2".equalsIgnoreCase(watchedItem.typeCode)) {

                    if ("01".equalsIgnoreCase(watchedItem.vrCode)) {
                        mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP_VR";
                    } else {
                        mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP";
                    }
                } else if ("4".equalsIgnoreCase(watchedItem.typeCode)) {
                    mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV";
                } else if ("6".equalsIgnoreCase(watchedItem.typeCode)) {
                    mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_MOVIE";
                } else if ("7".equalsIgnoreCase(watchedItem.typeCode)) {
                    mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
                }

                launchContent(mediaType, watchedItem.contentId, watchedItem.adultGradeCode);
            }
        }
    }
}
