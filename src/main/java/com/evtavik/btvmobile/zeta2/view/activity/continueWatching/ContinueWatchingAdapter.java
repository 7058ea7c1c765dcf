/*
 * Backs the continue-watching list: it renders WatchedItem rows plus any row of another view type,
 * and routes row taps either to check toggling or to playback. The adapter keeps its own item
 * list, filled through clearItems and addItem, and hands the presenter and view to each row
 * holder. In edit mode a tap flips the item's check flag and reports it to the view. Otherwise it
 * launches the media screen chosen from the item's type code and closes the current screen.
 */
package com.evtavik.btvmobile.zeta2.view.activity.continueWatching;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.ViewContinueWatchingListItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta2.view.my.ContentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContinueWatchingAdapter extends RecyclerView.Adapter<ContentViewHolder> {
    /**
     * Row data in display order. Each item's own view type decides which holder is created for its
     * position.
     */
    private List<WatchedItem> items;

    private ContinueWatchingContract.Presenter presenter;
    private ContinueWatchingContract.View2 view;

    ContinueWatchingAdapter(ContinueWatchingContract.Presenter presenter, ContinueWatchingContract.View2 view) {
        this.presenter = presenter;
        this.view = view;
        items = new ArrayList<>();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Only type 1 gets the full list row. Every other value gets the footer layout, whose
        // holder binds nothing.
        if(viewType == 1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_continue_watching_list_item, parent, false);
            return new ContinueWatchingViewHolder(view, presenter, this.view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_common_recyclerview_bottom, parent, false);
            return new BottomViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // The null guard matters because clearItems and addItem recreate the list lazily.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // On an empty list this returns 1, but getItemCount is then 0, so no row is ever
        // requested.
        return (items != null && !items.isEmpty()) ? items.get(position).getViewType() : 1;
    }

    public static class BottomViewHolder extends ContentViewHolder<WatchedItem> {

        public BottomViewHolder(View v) {
            super(v);
        }

        @Override
        public void bind(WatchedItem model) {

        }
    }

    public static class ContinueWatchingViewHolder extends ContentViewHolder<WatchedItem> {

        private ViewContinueWatchingListItemBinding binding;

        private ContinueWatchingContract.Presenter presenter;
        private ContinueWatchingContract.View2 view;

        /**
         * Edit-mode state is copied in on each bind and exposed to the layout through setHolder,
         * so it only refreshes when the row is rebound.
         */
        public ObservableBoolean isCheckBoxVisible = new ObservableBoolean();

        public ContinueWatchingViewHolder(View v, ContinueWatchingContract.Presenter presenter, ContinueWatchingContract.View2 view) {
            super(v);
            this.presenter = presenter;
            this.view = view;
            binding = DataBindingUtil.bind(v);
        }

        @Override
        public void bind(WatchedItem model) {
            // Rows are rebound after the mode changes, so reading the mode here keeps recycled
            // rows in step with the current mode.
            isCheckBoxVisible.set(view.isEditMode());
            binding.setItem(model);
            binding.setHolder(this);

            // 이미지 url 만들기.
            String url = ImageLoader.makeThumbnailUrl(model.thumbnailUrl, 3, "");
            ImageLoader.loadImage(binding.ivChannelLogo, url, model.isEros, R.drawable.img_default_thumb_1xn);
        }

        /**
         * 이미지, 타이틀 클릭
         */
        public void onClickBody(View v) {
            LogWriter.d("PurchasedItemAdapter", "onClickBody()");

            // Uses the item last bound to this holder, not a position, so it stays correct after
            // recycling.
            WatchedItem item = binding.getItem();
            if (view.isEditMode()) { // edit mode
                // The flag is toggled first, so the view receives the new checked state. For
                // example, false becomes true and true is reported.
                item.isChecked.set(!item.isChecked.get());
                view.onClickItemCheck(item.isChecked.get());
            } else { // play
                ("2".equalsIgnoreCase(item.typeCode)
                        ? ("01".equalsIgnoreCase(item.vrCode)
                                ? MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP_VR", item.contentId)
                                : MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP", item.contentId))
                        : "4".equalsIgnoreCase(item.typeCode)
                                ? MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", item.contentId)
                        : "6".equalsIgnoreCase(item.typeCode)
                                ? MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_MOVIE", item.contentId)
                        : "7".equalsIgnoreCase(item.typeCode)
                                ? MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", item.contentId)
                        : null).launch(v.getContext());

                // The continue-watching screen closes once playback has been started.
                view.finish();
            }
        }
    }

    /**
     * Clear all items.
     */
    void clearItems(){
        if(items == null){
            items = new ArrayList<>();
        }
        items.clear();
    }

    /**
     * add item.
     */
    void addItem(WatchedItem item) {
        if(items == null){
            items = new ArrayList<>();
        }
        items.add(item);

    }

    /**
     * Returns the adapter's own list, so callers see later changes to it.
     */
    List<WatchedItem> getItems(){
        return items;
    }

}
