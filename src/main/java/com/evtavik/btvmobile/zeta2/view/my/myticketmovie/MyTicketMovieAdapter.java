/*
 * Backs the ticket movie RecyclerView with an in-memory list of MyTicketMovieItem rows. Each row's
 * view type picks one of two holders: a data-bound movie row or an empty footer row. The presenter
 * fills the list through the activity, which calls addItem or clearItems and then notifies the
 * adapter; this class never notifies itself. A tapped movie row launches its content by id and
 * grade code, but only while the view reports it is in the foreground.
 */
package com.evtavik.btvmobile.zeta2.view.my.myticketmovie;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.MyTicketMovieListItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta2.view.my.ContentViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 이용권 신규 영화 리스트 어댑터
 *
 */

public class MyTicketMovieAdapter extends RecyclerView.Adapter<ContentViewHolder> {
    /**
     * Handed to each movie holder so that a tap can check whether the screen is in the foreground.
     */
    private MyTicketMovieContract.View2 view;
    private MyTicketMovieContract.Presenter presenter;
    private List<MyTicketMovieItem> items;

    /**
     * constructor
     * @param presenter
     * @param view
     */
    MyTicketMovieAdapter(MyTicketMovieContract.Presenter presenter, MyTicketMovieContract.View2 view) {
        this.view = view;
        this.presenter = presenter;
        // Starting with an empty list makes getItemCount return 0 before the first page arrives.
        items = new ArrayList<>();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentViewHolder holder;

        // Only VIEW_TYPE_NEW_MOVIE_ITEM (1) gets the movie layout. Any other value, including
        // VIEW_TYPE_DUMMY (0), gets the footer layout.
        if (viewType == MyTicketMovieItem.VIEW_TYPE_NEW_MOVIE_ITEM) {
            holder = new MovieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_ticket_movie_list_item, parent, false), view, presenter);
        } else {
            // VIEW_TYPE_DUMMY
            holder = new BottomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_common_recyclerview_bottom, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // RecyclerView only passes positions below getItemCount(), so the get stays in range.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list RecyclerView asks for no positions, so the dummy fallback only covers
        // the null or empty case.
        return items != null && !items.isEmpty() ? items.get(position).getViewType() : MyTicketMovieItem.VIEW_TYPE_DUMMY;
    }

    /**
     * 리스트 삭제
     */
    void clearItems() {
        // Recreating a null list lets callers skip the null check.
        if (items == null) {
            items = new ArrayList<>();
        }
        // No notify here, so the screen keeps showing the old rows until the caller or a later
        // load notifies the adapter.
        items.clear();
    }

    /**
     * 리스트 추가
     * @param item
     */
    void addItem(MyTicketMovieItem item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // Appends to the end with no duplicate check and no notify.
        items.add(item);
    }

    /**
     * 리스트 반환
     */
    List<MyTicketMovieItem> getItems() {
        // Returns the adapter's own list, so changes made through it change what gets bound.
        return items;
    }

    /**
     * 이용권 신규 영화 리스트 아이템 뷰홀더
     */
    public static class MovieViewHolder extends ContentViewHolder<MyTicketMovieItem> {
        private MyTicketMovieContract.View2 view;
        private MyTicketMovieContract.Presenter presenter;
        private MyTicketMovieListItemBinding binding;

        /**
         * constructor
         * @param itemView
         * @param view
         * @param presenter
         */
        public MovieViewHolder(View itemView, MyTicketMovieContract.View2 view, MyTicketMovieContract.Presenter presenter) {
            super(itemView);
            this.view = view;
            this.presenter = presenter;
            // Attaches the generated binding to the inflated row, so the layout must be a
            // data-binding layout.
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void bind(MyTicketMovieItem item) {
            // On a null item the recycled row keeps whatever it bound last.
            if (item == null) {
                return;
            }

            binding.setItem(item);
            binding.setHolder(this);

            VodUtils.getEventTag(item.eventTag);

            // The 19 tag starts hidden and shows only when isAdult is set, which MyTicketMovieItem
            // does for any numeric grade above 0.
            int nVisibility19Tag = View.GONE;
            if (item.isAdult) {
                nVisibility19Tag = View.VISIBLE;
            }


            // 썸네일 이미지(포스터)
            if (!AppUtils.isEmpty(item.pstrPath)) {
                // The poster loads only for a non-empty path; otherwise the ImageView is left as
                // it is. isEros and the default drawable go to the loader along with the URL.
                String imageUrl = ImageLoader.makePosterUrl(item.pstrPath, 14, "");
                ImageLoader.loadImage(binding.ivwPoster,
                        imageUrl,
                        item.isEros,
                        R.drawable.img_default_thumb_3xn_grid_poster);
            }

            /* 19태그 */
            binding.iv19Tag.setVisibility(nVisibility19Tag);
        }

        public void onClickBody(View view){
            LogWriter.d("FavoriteVodItemAdapter", "onClickBody()");
            // Ignores taps unless the activity is between onResume and onPause.
            if (!this.view.isForeground()) {
                return;
            }

            // Reads the item back from the binding, so it is the item last passed to bind.
            MyTicketMovieItem item = binding.getItem();

            if (item != null) {
                // The raw grade code string is passed along unchanged, not the derived isAdult or
                // isEros flags.
                launchContent("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", item.id, item.adltGrdCd);
            }
        }
    }

    /**
     * BottomViewHolder 리스트 아이템 홀더
     */
    public static class BottomViewHolder extends ContentViewHolder<MyTicketMovieItem> {
        /**
         * constructor
         * @param itemView
         */
        public BottomViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(MyTicketMovieItem item) {
        }
    }
}
