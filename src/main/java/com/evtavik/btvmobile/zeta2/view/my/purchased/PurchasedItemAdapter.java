/*
 * Backs the purchase-list RecyclerView with a mutable list of PurchasedItem rows and picks a
 * layout for each row from its view type. Watched items are bound through data binding in
 * ItemViewHolder, which shares the presenter and the edit-mode view given to the adapter. The view
 * supplies edit-mode and foreground state. Item clicks either toggle the row's check or launch VOD
 * playback. None of clearItems, setItems or addItem notifies observers, so callers must do that
 * after changing the list.
 */
package com.evtavik.btvmobile.zeta2.view.my.purchased;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.IntroNpsManager;
import com.evtavik.btvmobile.databinding.PurchasedListItemBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.view.my.ContentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PurchasedItemAdapter extends RecyclerView.Adapter<ContentViewHolder> {

    // 리스너.
    private PurchasedContract.PurchasedPresenter itemListener;
    // 편집 모드 리스너.
    private PurchasedContract.PurchasedView editModeListener;
    // 아이템.
    private List<PurchasedItem> items;


    /**
     * 생성자.
     *
     * @param listener     아이템 리스너.
     * @param longListener 편집 모드 리스너
     */
    PurchasedItemAdapter(PurchasedContract.PurchasedPresenter listener, PurchasedContract.PurchasedView longListener) {

        itemListener = listener;
        editModeListener = longListener;

        items = new ArrayList<>();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ContentViewHolder holder;

        // Type 1 gets the bound item layout and listeners, type 2 a header showing the agree date,
        // and anything else, such as dummy 0, a bottom spacer.
        if (viewType == PurchasedItem.VIEW_TYPE_WATCHED_ITEM) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_purchased_list_item, parent, false);
            holder = new ItemViewHolder(view, itemListener, editModeListener);

        } else if (viewType == PurchasedItem.VIEW_TYPE_HEADER) {

            // The agree date is read only when a header holder is created, not on bind, so a
            // header holder that is reused keeps its old text.
            String unlimitedDate = IntroNpsManager.getInstance(Btvmobile.getInstance()).getUnlimitedAgreeDate();

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_purchased_header_item, parent, false);

            TextView textView = (TextView) view.findViewById(R.id.tv_settop_agree_date);
            textView.setText("동의 날짜:" + unlimitedDate);

            holder = new HeaderViewHolder(view);

        } else {
            // 하단 여백 뷰.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_common_recyclerview_bottom, parent, false);
            // The spacer reuses HeaderViewHolder because its bind does nothing.
            holder = new HeaderViewHolder(view);
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {

        // The list is non-null here, since getItemCount reports 0 for a null list.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // A null or empty list falls back to the item type, though with a count of 0 no position
        // is asked for.
        return items != null && !items.isEmpty() ? items.get(position).getViewType() : PurchasedItem.VIEW_TYPE_WATCHED_ITEM;
    }


    /**
     * 아이템을 해제함.
     */
    void clearItems() {

        // A null list is recreated. Because setItems stores the caller's list itself, clearing
        // also empties that list.
        if (items == null) {
            items = new ArrayList<>();
        }

        items.clear();
    }

    /**
     * 아이템 설정.
     *
     * @param items 아이템리스트.
     */
    void setItems(List<PurchasedItem> items) {

        // Null is accepted: the count becomes 0, and clearItems or addItem later creates a fresh
        // list.
        this.items = items;
    }

    /**
     * 아이템 추가.
     *
     * @param item 아이템.
     */
    void addItem(PurchasedItem item) {
        if (items == null) {
            items = new ArrayList<>();
        }

        items.add(item);
    }

    /**
     * items 반환
     *
     * @return 아이템
     */
    List<PurchasedItem> getItems() {

        // Returns the live list, not a copy, so changes made through it change the adapter's rows.
        return items;
    }

    public static class HeaderViewHolder extends ContentViewHolder<PurchasedItem> {

        public HeaderViewHolder(View view) {

            super(view);
        }

        /**
         * Does nothing, because header and spacer content is fixed when the holder is created.
         */
        @Override
        public void bind(PurchasedItem item) {

        }
    }


    public static class ItemViewHolder extends ContentViewHolder<PurchasedItem> {

        // 체크박스보임.
        public ObservableBoolean isCheckBoxVisible = new ObservableBoolean();

        // 아이템 리스너
        private PurchasedContract.PurchasedPresenter itemListener;

        // 편집 모드 리스너.
        private PurchasedContract.PurchasedView editModeListener;

        // 바인딩.
        private PurchasedListItemBinding binding;

        /**
         * 생성자.
         *
         * @param view         뷰.
         * @param listener     아이템 클릭리스너.
         * @param longListener 편집 모드 리스너.
         */
        public ItemViewHolder(View view, PurchasedContract.PurchasedPresenter listener, PurchasedContract.PurchasedView longListener) {

            super(view);

            itemListener = listener;
            editModeListener = longListener;

            binding = DataBindingUtil.bind(view);
        }

        @Override
        public void bind(PurchasedItem item) {

            if (item == null) {
                return;
            }

            // editModeListener is used without a null check here, unlike in onClickBody.
            isCheckBoxVisible.set(editModeListener.isEditMode());
            binding.setItem(item);
            binding.setHolder(this);

            // 이미지.
            String thumbNail = item.thumbnailUrl != null ? item.thumbnailUrl : "";
            // A missing image path becomes an empty string before the poster URL is built with
            // size argument 13.
            final String desUrl = ImageLoader.makePosterUrl(thumbNail, 13, "");
            // isEros is passed to the loader with the default poster drawable.
            ImageLoader.loadImage(binding.ivChannelLogo, desUrl, item.isEros, R.drawable.img_default_thumb_grid_poster);
        }

        /**
         * 아이템 클릭 이벤트.
         *
         * @param view 뷰.
         */
        @SuppressWarnings("unused")
        public void onClickBody(View view) {
            LogWriter.d("PurchasedItemAdapter", "onClickBody()");

            // Clicks are ignored unless the view reports that it is in the foreground.
            if (editModeListener != null && editModeListener.isForeground()) {

                PurchasedItem item = binding.getItem();

                if (item == null) {
                    return;

                }

                // In edit mode the row's check is toggled and the new state is reported; otherwise
                // the VOD is launched with the content id and grade code.
                if (editModeListener.isEditMode()) {

                    item.isChecked.set(!item.isChecked.get());
                    editModeListener.onClickItemCheck(item.isChecked.get());

                } else {

                    launchContent("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", item.contentId, item.adultGradeCode);
                }
            }
        }
    }
}
