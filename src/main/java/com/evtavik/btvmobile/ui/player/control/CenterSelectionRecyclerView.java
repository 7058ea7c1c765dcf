/*
 * Shows a list of player options (definition, playback speed, surround sound, aspect ratio) and
 * lets the user pick one. Items are added through the SelectionAdapter returned by getAdapter, and
 * a listener is set through setOnItemSelectListener. setItemsOrientation installs a
 * LinearLayoutManager, adds spacing between items and tells the adapter which row layout to
 * inflate. On a click, the adapter marks only the tapped option as selected, redraws the rows and
 * then reports the option to the listener. Selection state lives on the enum constants themselves.
 */
package com.evtavik.btvmobile.ui.player.control;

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
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.util.ArrayList;
import java.util.List;

/**
 *      센터에 출력되는 선택정보 표시 RecyclerView
 *
 * 1. RecyclerView 사용
 *  - item 선택처리
 *
 * 2. Enum Adapter 사용
 *  - Enum type 설정 (재생속도, 음향설정, 해상도, 비율)
 */

public class CenterSelectionRecyclerView extends RecyclerView {
    /**
     * The values equal LinearLayoutManager's horizontal (0) and vertical (1) constants, so they
     * are passed straight to it.
     */
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;



    interface OnItemSelectListener {
        void onItemSelect(SelectionOption selectionOption);
    }

    /**
     * Each option carries an icon resource, where 0 means no icon, and a label resource.
     * isSelected is mutable state on the constant, so it is shared by every adapter that holds
     * that option.
     */
    public enum SelectionOption {
        DEFINITION_SD(0, R.string.str_sd),
        DEFINITION_HD(0, R.string.str_hd),
        DEFINITION_FHD(0, R.string.str_fullhd),
        DEFINITION_UHD(0, R.string.str_uhd),
        SPEED_08(0, R.string.player_speed_x08),
        SPEED_10(0, R.string.player_speed_x10),
        SPEED_12(0, R.string.player_speed_x12),
        SPEED_15(0, R.string.player_speed_x15),
        SPEED_20(0, R.string.player_speed_x20),
        SURROUND_OFF(R.drawable.icon_player_surround_off, R.string.player_surround_off),
        SURROUND_NEAR(R.drawable.icon_player_surround_near, R.string.player_surround_near),
        SURROUND_NORMAL(R.drawable.icon_player_surround_normal, R.string.player_surround_normal),
        SURROUND_MAJESTIC(R.drawable.icon_player_surround_majestic, R.string.player_surround_majestic),
        RATIO_ORIGINAL(R.drawable.icon_player_original_ratio, R.string.player_aspect_ratio_original),
        RATIO_FULLSCREEN(R.drawable.icon_player_fullscreen_ratio, R.string.player_aspect_ratio_fullscreen);

        private int iconResId;
        private int nameResId;
        public boolean isSelected;

        SelectionOption(int iconResId, int nameResId) {
            this.iconResId = iconResId;
            this.nameResId = nameResId;
            this.isSelected = false;
        }
    }

    private SelectionAdapter selectionAdapter;

    public CenterSelectionRecyclerView(Context context) {
        super(context);
        initAdapter();
    }

    public CenterSelectionRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public CenterSelectionRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapter();
    }

    private void initAdapter() {
        selectionAdapter = new SelectionAdapter();
        setAdapter(selectionAdapter);
    }

    @Override
    public SelectionAdapter getAdapter() {
        return selectionAdapter;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        selectionAdapter.setItemSelectListener(listener);
    }

    public void setItemsOrientation(int orientation) {
        Tracer.d("CenterSelectionRecyclerView", "setItemsOrientation() " + orientation);
        // An existing layout manager is reused with its orientation changed; the cast requires
        // that any manager already set be a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager)getLayoutManager();
        if(layoutManager == null)
            layoutManager = new LinearLayoutManager(getContext(), orientation, false);
        else
            layoutManager.setOrientation(orientation);

        setLayoutManager(layoutManager);

        // set item spacing
        ItemDecoration itemDecoration = null;
        // Spacing is given in dp and converted to pixels: 12 dp between horizontal items, 7 dp
        // between vertical ones.
        switch (orientation) {
            case ORIENTATION_HORIZONTAL:
                itemDecoration = new HorizontalSpacingDecoration(MTVUtils.changeDP2Pixel(getContext(), 12));
                break;
            case ORIENTATION_VERTICAL:
                itemDecoration = new VerticalSpacingDecoration(MTVUtils.changeDP2Pixel(getContext(), 7));
        }

        addItemDecoration(itemDecoration);
        // The adapter needs the orientation before view holders are created, because
        // getItemViewType and onCreateViewHolder both read it.
        selectionAdapter.setOrientation(orientation);
    }

    public static class HorizontalSpacingDecoration extends ItemDecoration {
        private final int spacing;

        public HorizontalSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            int itemCount =  parent.getAdapter().getItemCount();

            // The last item gets no offset, so spacing only falls between items: in a list of 4,
            // positions 0 to 2 get right spacing and position 3 gets none.
            if(itemPosition != itemCount - 1) {
                outRect.right = spacing;
            }
        }
    }

    private static class VerticalSpacingDecoration extends ItemDecoration {
        private final int spacing;

        public VerticalSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            int itemCount =  parent.getAdapter().getItemCount();

            if(itemPosition != itemCount - 1) {
                // Same rule as the horizontal case, applied to the bottom edge.
                outRect.bottom = spacing;
            }
        }
    }

    /**
     * Holds the option list and builds its rows. The constructor is private, so only the enclosing
     * view creates an instance.
     */
    public static class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.TextViewHolder> {
        private OnItemSelectListener listener;
        private int orientation = ORIENTATION_HORIZONTAL;
        private final int ITEM_TYPE_TEXT = 0;
        private final int ITEM_TYPE_ICON = 1;

        private List<SelectionOption> items = new ArrayList<>();

        private SelectionAdapter() {
        }

        private void setItemSelectListener(OnItemSelectListener listener) {
            this.listener = listener;
        }

        @Override
        public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextViewHolder viewHolder = null;
            // Text rows inflate a vertical or horizontal layout depending on orientation; icon
            // rows always use the layout with the icon view.
            if(viewType == ITEM_TYPE_TEXT) {
                int itemLayoutResId = orientation == ORIENTATION_VERTICAL
                        ? R.layout.player_control_panel_center_selection_item_vert
                        : R.layout.player_control_panel_center_selection_item_hori;
                View itemView = LayoutInflater.from(parent.getContext()).inflate(itemLayoutResId, parent, false);
                viewHolder = new TextViewHolder(itemView);
            }
            else if(viewType == ITEM_TYPE_ICON) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_control_panel_center_selection_item_with_d, parent, false);
                viewHolder = new IconViewHolder(itemView);
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(TextViewHolder holder, final int position) {
            // The click handler captures the position bound here. It marks and redraws first, then
            // passes the option to the listener, so the listener sees the updated selection.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        if(items.size() > 0) {
                            selectItem(position);
                            listener.onItemSelect(items.get(position));
                        }
                    }
                }
            });

            SelectionOption selectableItem = items.get(position);
            holder.itemView.setSelected(selectableItem.isSelected);
            holder.tvSelectionName.setText(selectableItem.nameResId);

            // The selected option is drawn bold and all others in the default face, matching the
            // selected state set on the row.
            if(selectableItem.isSelected)
                holder.tvSelectionName.setTypeface(Typeface.DEFAULT_BOLD);
            else
                holder.tvSelectionName.setTypeface(Typeface.DEFAULT);

            // Only icon holders have an icon view, so iconResId is ignored for text rows.
            if(holder instanceof IconViewHolder) {
                ((IconViewHolder)holder).vIcon.setBackgroundResource(selectableItem.iconResId);
            }
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: RATIO_FULLSCREEN in a vertical list gets an icon row, the same option in a
            // horizontal list gets a text row, and SPEED_10, whose icon is 0, always gets a text
            // row.
            return items.get(position).iconResId > 0 && orientation == ORIENTATION_VERTICAL
                    ? ITEM_TYPE_ICON : ITEM_TYPE_TEXT;
        }

        public void addItem(SelectionOption item) {
            items.add(item);
        }

        public SelectionAdapter clear() {
            items.clear();
            return this;
        }

        private void setOrientation(int orientation) {
            this.orientation = orientation;
        }

        /**
         * Sets isSelected on the given index and clears it on every other item, so at most one
         * option in this list stays selected. It then rebinds all rows.
         */
        private void selectItem(int index) {
            int itemCount = getItemCount();
            for(int idx_items = 0; idx_items < itemCount; idx_items++) {
                items.get(idx_items).isSelected = idx_items == index;
            }

            notifyDataSetChanged();
        }

        public class TextViewHolder extends RecyclerView.ViewHolder {
            public TextView tvSelectionName;

            public TextViewHolder(View itemView) {
                super(itemView);
                tvSelectionName = (TextView)itemView.findViewById(R.id.tv_selection_name);
            }
        }

        /**
         * Extends TextViewHolder so the adapter can handle both row kinds through one holder type.
         */
        public class IconViewHolder extends TextViewHolder {
            public View vIcon;

            public IconViewHolder(View itemView) {
                super(itemView);
                vIcon = itemView.findViewById(R.id.icon);
            }
        }
    }
}
