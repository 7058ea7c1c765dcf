/*
 * Lists genre names with a single row layout and shows the selected genre in bold.
 * selectedGenreCode is set either by setSelectedGenreCode, which returns the rows the caller
 * should refresh, or by a row click, which rebinds every row and then tells the listener. Row 0
 * shows an extra header spacer.
 */
package com.evtavik.btvmobile.zeta.media.info.live;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.GenreListItemBinding;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.List;

public class GenreItemAdapter extends ItemListAdapter<GenreItemAdapter.Genre> {
    /**
     * Optional; onClickBody calls it only when it is set.
     */
    private OnGenreItemClickListener listener;
    /**
     * Compared with each Genre.code in bind to pick the highlighted row.
     */
    private String selectedGenreCode;

    public void setOnGenreItemClickListener(OnGenreItemClickListener listener) {
        this.listener = listener;
    }

    // Returns {index of the new genre, index of the previously selected genre}, -1 where not found.
    public int[] setSelectedGenreCode(String genreCode) {
        int[] indexes = new int[]{-1, -1};

        String previousGenreCode = selectedGenreCode;
        this.selectedGenreCode = genreCode;
        List<Genre> items = getItems();
        // A null list gives {-1,-1}, and an empty list skips the loop, but the new code is stored
        // in both cases.
        if (items != null) {
            int itemSize = items.size();
            for (int i = 0; i < itemSize; ++i) {
                Genre genre = items.get(i);
                // Rows without a code are skipped. With a null previousGenreCode, index 1 stays
                // -1.
                if (genre != null && !TextUtils.isEmpty(genre.code)) {
                    if (genre.code.equals(genreCode)) {
                        indexes[0] = i;
                    }

                    if (genre.code.equals(previousGenreCode)) {
                        indexes[1] = i;
                    }

                    // Stops once both rows are found. For codes X,Y,Z with X selected, passing Z
                    // gives {2,0}.
                    if (indexes[0] != -1 && indexes[1] != -1) {
                        break;
                    }
                }
            }
        }

        LogWriter.debug("GenreItemAdapter", "setSelectedGenreCode() " + genreCode);
        return indexes;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder;

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .view_live_genre_list_item, parent, false);
        holder = new GenreViewHolder(itemView);
        return holder;
    }

    public class GenreViewHolder extends ItemViewHolder<Genre> {
        private GenreListItemBinding binding;

        public GenreViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void bind(Genre item, int position) {
            if (binding != null && item != null) {
                binding.setItem(item);
                binding.setHolder(this);

                binding.tvGenreName.setText(item.name);

                // The selected row is set selected, made bold and asked to take focus; every other
                // row is reset, since holders are recycled.
                if (selectedGenreCode != null && selectedGenreCode.equals(item.code)) {
                    binding.tvGenreName.setSelected(true);
                    binding.tvGenreName.setTypeface(null, Typeface.BOLD);
                    binding.tvGenreName.requestFocus();
                } else {
                    binding.tvGenreName.setSelected(false);
                    binding.tvGenreName.setTypeface(null, Typeface.NORMAL);
                }

                // Only the first row shows the header spacer.
                if (position == 0) {
                    binding.dummyHeader.setVisibility(View.VISIBLE);
                } else {
                    binding.dummyHeader.setVisibility(View.GONE);
                }
            }
        }

        /**
         * A null item leaves the selection unchanged but still rebinds every row and passes null
         * to the listener.
         */
        public void onClickBody(View v, Genre item) {
            LogWriter.debug("GenreItemAdapter", "onClickBody()");

            if (item != null) {
                // No row indexes are worked out here, so the code below rebinds every row to move
                // the highlight.
                GenreItemAdapter.this.selectedGenreCode = item.code;
            }

            notifyDataSetChanged();
            if (GenreItemAdapter.this.listener != null) {
                GenreItemAdapter.this.listener.onClickGenreItem(item);
            }

        }
    }


    /**
     * One genre row: name is the shown text and code is the key matched against the selection.
     */
    public static class Genre extends AdapterItem {
        public String name;
        public String code;
    }

    public interface OnGenreItemClickListener {
        void onClickGenreItem(Genre genre);
    }
}
