/*
 * Shows a list of playback options (picture quality, speed or aspect ratio) as a row or column of
 * selectable labels and reports the one tapped. Each constructor builds the view's own
 * SelectionAdapter, and getAdapter always returns it, so callers fill it through clear and
 * addItem. setItemsOrientation creates or updates the LinearLayoutManager, adds the spacing
 * decoration for that axis and tells the adapter which item layouts to inflate. Selection state
 * lives on the PlaybackOption constants themselves: a tap rewrites every flag, rebinds all rows
 * and then calls the listener.
 */
package com.evtavik.btvmobile.zeta.media.playback.controlpanel;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.ArrayList;
import java.util.List;

public class CenterSelectionRecyclerView extends RecyclerView {
    /**
     * These values equal LinearLayoutManager's HORIZONTAL and VERTICAL, so they are passed to it
     * unchanged.
     */
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    /**
     * Created once in every constructor and never replaced; setOnItemSelectListener and getAdapter
     * rely on it being set.
     */
    private SelectionAdapter adapter;

    public CenterSelectionRecyclerView(Context context) {
        super(context);
        initAdapter();
    }

    public CenterSelectionRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public CenterSelectionRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new SelectionAdapter();
        setAdapter(adapter);
    }

    /**
     * Narrows the return type so callers can reach addItem and clear without a cast.
     */
    @Override
    public SelectionAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        adapter.setListener(listener);
    }

    public void setItemsOrientation(int orientation) {
        LogWriter.debug("CenterSelectionRecyclerView", "setItemsOrientation() " + orientation);

        // 방향성 설정
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        // An existing manager is reused, which the cast requires to be a LinearLayoutManager;
        // otherwise a new one is built that is not reversed.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(getContext(), orientation, false);
        } else {
            layoutManager.setOrientation(orientation);
        }
        setLayoutManager(layoutManager);

        // 간격 지정
        ItemDecoration itemSpaceDecoration = null;
        // Spacing follows the scroll axis: 12dp between columns when horizontal, 7dp between rows
        // when vertical.
        if (orientation == ORIENTATION_HORIZONTAL) {
            itemSpaceDecoration = new HorizontalSpacingDecoration(MTVUtils.changeDP2Pixel(getContext(), 12));
        } else if (orientation == ORIENTATION_VERTICAL) {
            itemSpaceDecoration = new VerticalSpacingDecoration(MTVUtils.changeDP2Pixel(getContext(), 7));
        }
        addItemDecoration(itemSpaceDecoration);

        // The adapter reads this in getItemViewType and onCreateViewHolder, so only holders
        // created after this call use the matching layouts.
        adapter.setOrientation(orientation);
    }

    /**
     * Six DEFINITION values, five SPEED values and three RATIO values. Only the RATIO constants
     * carry an icon; the others pass 0, which getItemViewType treats as no icon.
     */
    public enum PlaybackOption {
        DEFINITION_AUTO(0, R.string.str_auto),
        DEFINITION_SD(0, R.string.str_sd),
        DEFINITION_HD(0, R.string.str_hd),
        DEFINITION_FHD(0, R.string.str_fullhd),
        DEFINITION_FHD2(0, R.string.str_fhd_2),
        DEFINITION_UHD(0, R.string.str_uhd),

        SPEED_08(0, R.string.player_speed_x08),
        SPEED_10(0, R.string.player_speed_x10),
        SPEED_12(0, R.string.player_speed_x12),
        SPEED_15(0, R.string.player_speed_x15),
        SPEED_20(0, R.string.player_speed_x20),

        RATIO_ORIGINAL(R.drawable.icon_player_original_ratio, R.string.player_aspect_ratio_original),
        RATIO_FULLSCREEN(R.drawable.icon_player_fullscreen_ratio, R.string.player_aspect_ratio_fullscreen),
        RATIO_FIT_TO_SCREEN(R.drawable.icon_player_fit_to_screen_ratio, R.string.player_aspect_ratio_fit_to_screen);

        private int iconRes;
        private int labelRes;
        /**
         * Mutable and stored on the enum constant, so one selection state is shared by every
         * adapter and list that shows that constant.
         */
        public boolean isSelected;

        PlaybackOption(int iconRes, int labelRes) {
            this.iconRes = iconRes;
            this.labelRes = labelRes;
            this.isSelected = false;
        }
    }

    public static class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder> {
        private OnItemSelectListener listener;
        /**
         * Defaults to horizontal until setOrientation runs; it picks the row layout and decides
         * whether icon rows are used.
         */
        private int orientation = ORIENTATION_HORIZONTAL;

        /**
         * Holds the enum constants themselves, so the same option added twice shares one
         * isSelected flag.
         */
        private List<PlaybackOption> items = new ArrayList<>();

        /**
         * Private, so only the enclosing view creates an adapter.
         */
        private SelectionAdapter() {
        }

        private void setListener(OnItemSelectListener newListener) {
            listener = newListener;
        }

        @Override
        public SelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stays null for any view type other than 0 or 1; getItemViewType only returns those
            // two.
            SelectionViewHolder holder = null;
            // Type 0 is a text-only row whose layout follows the current orientation; type 1 is a
            // row with an icon, produced only in vertical mode.
            if (viewType == 0) {
                int layoutRes = orientation == ORIENTATION_VERTICAL
                        ? R.layout.player_control_panel_center_selection_item_vert
                        : R.layout.player_control_panel_center_selection_item_hori;
                View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
                holder = new SelectionViewHolder(view);
            } else if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R
                        .layout.player_control_panel_center_selection_item_with_d, parent, false);
                holder = new IconViewHolder(view);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(SelectionViewHolder holder, final int position) {
            // A new click listener is set on each bind and captures the position this row was
            // bound at.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flags change before the listener runs, so it sees the new selection; with no
                    // listener set, taps change nothing.
                    if (listener != null && items.size() > 0) {
                        selectItem(position);
                        listener.onItemSelect(items.get(position));
                    }
                }
            });

            PlaybackOption item = items.get(position);

            // Both the selected state and the bold type follow item.isSelected, so the rebind
            // after selectItem updates every row.
            holder.itemView.setSelected(item.isSelected);
            holder.tvSelectionName.setText(item.labelRes);
            if (item.isSelected) {
                holder.tvSelectionName.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                holder.tvSelectionName.setTypeface(Typeface.DEFAULT);
            }

            // Only type 1 rows have an icon view, and they get the option's drawable as its
            // background.
            if (holder instanceof IconViewHolder) {
                ((IconViewHolder) holder).vIcon.setBackgroundResource(item.iconRes);
            }
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        /**
         * Example: RATIO_FULLSCREEN has a nonzero icon, so it is type 1 in vertical mode and type
         * 0 in horizontal mode; SPEED_10 has icon 0 and is always type 0.
         */
        @Override
        public int getItemViewType(int position) {
            // 아이콘이 추가되는 경우, 별도의 레이아웃 추가
            if (items.get(position).iconRes > 0 && orientation == ORIENTATION_VERTICAL) {
                return 1;
            } else {
                return 0;
            }
        }

        /**
         * Does not notify the RecyclerView; new rows appear only after a notify call, such as the
         * one in selectItem.
         */
        public void addItem(PlaybackOption option) {
            this.items.add(option);
        }

        /**
         * Returns this so a caller can write getAdapter().clear().addItem(option); it does not
         * notify either.
         */
        public SelectionAdapter clear() {
            this.items.clear();
            return this;
        }

        private void setOrientation(int orientation) {
            this.orientation = orientation;
        }

        /**
         * Makes the option at position the only selected one: with five items and position 2,
         * items 0, 1, 3 and 4 become false and item 2 true. notifyDataSetChanged then rebinds all
         * rows, so the old choice loses its bold label and selected state.
         */
        private void selectItem(int position) {
            int size = getItemCount();
            for (int i = 0; i < size; i++) {
                items.get(i).isSelected = i == position;
            }

            notifyDataSetChanged();
        }

        public class SelectionViewHolder extends RecyclerView.ViewHolder {
            public TextView tvSelectionName;

            public SelectionViewHolder(View itemView) {
                super(itemView);

                // Both item layouts must contain tv_selection_name, since every holder type looks
                // it up here.
                tvSelectionName = (TextView) itemView.findViewById(R.id.tv_selection_name);
            }
        }

        public class IconViewHolder extends SelectionViewHolder {
            public View vIcon;

            public IconViewHolder(View itemView) {
                super(itemView);

                vIcon = itemView.findViewById(R.id.icon);
            }
        }
    }

    /**
     * Package-private, so only code in this package can implement it.
     */
    interface OnItemSelectListener {
        void onItemSelect(PlaybackOption item);
    }

    public static class HorizontalSpacingDecoration extends ItemDecoration {
        private final int spacing;

        public HorizontalSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // Every item but the last gets a right gap, so there is no trailing space: with 3
            // items, positions 0 and 1 get 12dp on their right.
            int position = parent.getChildAdapterPosition(view);
            if (position != parent.getAdapter().getItemCount() - 1) {
                outRect.right = spacing;
            }
        }
    }

    private static class VerticalSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        public VerticalSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // Same rule on the vertical axis: every row but the last gets the gap below it.
            int position = parent.getChildAdapterPosition(view);
            if (position != parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = spacing;
            }
        }
    }
}
