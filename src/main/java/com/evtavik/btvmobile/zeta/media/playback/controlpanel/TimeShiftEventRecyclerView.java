/*
 * Shows time-shift events as a horizontal, spaced list whose rows use one of three layouts chosen
 * by each item's viewType. The view builds its own adapter, layout manager and spacing in init,
 * and callers fill it through getAdapter() with addItem, updateItems and clear. None of these
 * calls notifies the RecyclerView, so callers must trigger a refresh themselves. Event rows report
 * taps to the registered OnItemSelectListener, other-stadium rows launch live playback of their
 * serviceId, and all remaining rows get no click listener.
 */
package com.evtavik.btvmobile.zeta.media.playback.controlpanel;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.zeta.media.MediaActivity;

import java.util.ArrayList;
import java.util.List;

public class TimeShiftEventRecyclerView extends RecyclerView {
    private OnItemSelectListener listener;
    private TimeShiftEventAdapter adapter;

    public TimeShiftEventRecyclerView(Context context) {
        super(context);
        init();
    }

    public TimeShiftEventRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeShiftEventRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor ends here, so each instance gets the same adapter, layout and spacing no
     * matter how it was inflated.
     */
    private void init() {
        adapter = new TimeShiftEventAdapter();
        setAdapter(adapter);

        // A horizontal layout that is not reversed, so item 0 sits at the left edge.
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false));
        // The spacing is 12 dp converted to pixels for this device's density and becomes the
        // right-hand gap used by SpacingDecoration.
        addItemDecoration(new SpacingDecoration(MTVUtils.changeDP2Pixel(getContext(), 12)));
    }

    /**
     * The return type is narrowed so callers reach addItem and updateItems without a cast, and the
     * method returns the adapter built in init.
     */
    @Override
    public TimeShiftEventAdapter getAdapter() {
        return adapter;
    }

    /**
     * The listener is read only when a click happens, so setting it after rows are bound still
     * takes effect.
     */
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Adds a gap on the right of each item except the last, so the gaps sit only between items.
     */
    public static class SpacingDecoration extends ItemDecoration {
        private final int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // Right spacing after every item except the last one
            int position = parent.getChildAdapterPosition(view);
            // Example with 3 items: positions 0 and 1 get right = spacing and position 2 gets
            // nothing. A view with no adapter position (-1) also gets a gap unless the adapter is
            // empty.
            int itemCount = parent.getAdapter().getItemCount();

            if (position !=  itemCount - 1) {
                outRect.right = spacing;
            }
        }
    }

    /**
     * A plain data holder that the adapter reads. viewType selects the row layout, and each view
     * type fills only some of the fields.
     */
    public static class TimeShiftEventItem {
        public static final int VIEW_TYPE_TEAM_NAME = 0;
        public static final int VIEW_TYPE_TIME_SHIFT_EVENT = 1;
        public static final int VIEW_TYPE_EACH_STADIUM = 2;

        public int viewType;
        public String serviceId;
        public String contentText;
        public String inningText;
        public long momentTime;
        public String mLeftTeamScore;
        public String mRightTeamScore;
        public String mLeftTeamName;
        public String mRightTeamName;
    }

    /**
     * Package-private, so only types in this package can register for event taps.
     */
    interface OnItemSelectListener {
        void onItemSelect(TimeShiftEventItem item);
    }

    /**
     * An inner class, so its view holders can reach the outer view's listener. Its private
     * constructor means only init creates it.
     */
    public class TimeShiftEventAdapter extends RecyclerView.Adapter<EventViewHolder> {
        private List<TimeShiftEventItem> items = new ArrayList<>();

        private TimeShiftEventAdapter() {}

        @Override
        public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each of the three view type constants maps to its own row layout.
            if (viewType == TimeShiftEventItem.VIEW_TYPE_TEAM_NAME) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.player_control_panel_time_shift_team_item, parent, false);
                return new EventViewHolder(view);
            } else if (viewType == TimeShiftEventItem.VIEW_TYPE_TIME_SHIFT_EVENT) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.player_control_panel_time_shift_event_item, parent, false);
                return new EventViewHolder(view);
            } else if (viewType == TimeShiftEventItem.VIEW_TYPE_EACH_STADIUM) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.player_control_panel_other_stadium_item, parent, false);
                return new EventViewHolder(view);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(EventViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            // Returns 0 when the list is null.
            return items != null ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            TimeShiftEventItem item = items.get(position);
            // A null entry is treated as a team-name row, and bind then leaves that holder
            // unchanged.
            return item != null ? item.viewType : TimeShiftEventItem.VIEW_TYPE_TEAM_NAME;
        }

        /**
         * Appends without notifying the RecyclerView.
         */
        public void addItem(TimeShiftEventItem item) {
            items.add(item);
        }

        /**
         * Inserts at the index and shifts later items, so the position must lie between 0 and the
         * size.
         */
        public void addItem(int position, TimeShiftEventItem item) {
            items.add(position, item);
        }

        /**
         * A null or empty list is ignored and the old rows stay. A non-empty list is kept by
         * reference rather than copied, so later changes to it show up here.
         */
        public void updateItems(List<TimeShiftEventItem> items) {
            if (items != null && !items.isEmpty()) {
                this.items = items;
            }
        }

        /**
         * Empties the current list in place and returns this for chaining. After
         * updateItems(list), this also empties the caller's list.
         */
        public TimeShiftEventAdapter clear() {
            items.clear();
            return this;
        }
    }

    /**
     * Both text fields may be absent from some layouts, since findViewById returns null when an id
     * is missing. For that reason inningView is checked before use.
     */
    private class EventViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;
        private TextView inningView;

        public EventViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            inningView = (TextView) itemView.findViewById(R.id.tv_inning);
        }

        /**
         * Each branch sets or replaces the click listener, so a recycled holder never keeps the
         * handler of the item it showed before.
         */
        private void bind(final TimeShiftEventItem item) {
            if (item == null) {
                return;
            }

            if (item.viewType == TimeShiftEventItem.VIEW_TYPE_TIME_SHIFT_EVENT) {
                // The item is captured as final, so a tap reports the item bound most recently,
                // not the one at that position later on.
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemSelect(item);
                        }
                    }
                });

                contentView.setText(item.contentText);

                if (inningView != null) {
                    // A null inning text is shown as an empty string.
                    inningView.setText(item.inningText != null ? item.inningText : "");
                }
            } else if (item.viewType == TimeShiftEventItem.VIEW_TYPE_EACH_STADIUM){
                // In other-stadium rows, empty team names show as blank and empty scores as "0".
                // Only the inner container launches playback.
                itemView.setOnClickListener(new OnClickListener() {
                    @Override public void onClick(View view) {

                    }
                });

                ((TextView)itemView.findViewById(R.id.tv_left_team_name)).setText(!ObjectUtil.isEmpty(item.mLeftTeamName)? item.mLeftTeamName : "");
                ((TextView)itemView.findViewById(R.id.tv_left_team_score)).setText(!ObjectUtil.isEmpty(item.mLeftTeamScore)? item.mLeftTeamScore : "0");
                ((TextView)itemView.findViewById(R.id.tv_right_team_name)).setText(!ObjectUtil.isEmpty(item.mRightTeamName)? item.mRightTeamName : "");
                ((TextView)itemView.findViewById(R.id.tv_right_team_score)).setText(!ObjectUtil.isEmpty(item.mRightTeamScore)? item.mRightTeamScore : "0");

                ((LinearLayout)itemView).findViewById(R.id.ll_other_stadium_container).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stays null when serviceId is empty, so the tap then does nothing.
                        MediaActivity.LaunchBuilder launcher = null;
                        if(!TextUtils.isEmpty(item.serviceId)) {
                            launcher = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", item.serviceId);
                        }

                        if (launcher != null) {
                            // The start point joins the "BM_" prefix, the live synopsis tracking
                            // code, three underscores and the localized other-stadium label.
                            launcher.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.LIVE_SYNOP.getCode()+"___"+itemView.getContext().getString(R.string.other_stadium_status));
                            // The live channel starts playing as soon as the activity opens.
                            launcher.setAutoPlay(true);
                            launcher.launch(view.getContext());
                        }
                    }
                });

            } else {
                // Team-name rows and any other types get no click handler, and their text is
                // filled the same way as event rows.
                itemView.setOnClickListener(null);

                contentView.setText(item.contentText);

                if (inningView != null) {
                    inningView.setText(item.inningText != null ? item.inningText : "");
                }
            }
        }
    }
}
