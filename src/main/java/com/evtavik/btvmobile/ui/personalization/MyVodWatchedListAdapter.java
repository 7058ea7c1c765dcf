/*
 * Feeds a RecyclerView with watched VOD entries plus an optional trailing footer row. The item
 * list is shared with the caller. Check flags on its items are written by selectAll and clearCheck
 * and read by isAllChecked and by row binding. The click listeners receive each row's item through
 * the view tag. getItemViewType treats any position past the last item as the footer, and
 * getItemCount adds that one extra row only after changeFooterState(true). Editor mode and footer
 * state are plain flags that neither setter reports to the RecyclerView, so they show only when
 * rows are bound again.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.server.metv.WatchItem;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyVodWatchedListAdapter extends RecyclerView.Adapter {
    private String TAG = "MyVodWatchedListAdapter";

    private Context context;
    /**
     * The caller's list object itself is stored, so check flags changed here are seen through the
     * caller's references too.
     */
    private ArrayList<MyVodWatchedFragment.WatchedItem> items;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener footerClickListener;

    /**
     * Rating value that marks an adults-only title. It is compared case-insensitively with
     * WatchItem.rating to decide whether the adult badge is shown.
     */
    private final String adultRatingCode = "19";
    private boolean editorMode = false;
    private boolean footerVisible = false;
    /**
     * View type ids. Any two distinct ints work, as long as onCreateViewHolder and getItemViewType
     * use the same ones.
     */
    private final int footerViewType = 222;
    private final int itemViewType = 333;
    /**
     * Pads each time part to at least two digits: 5 becomes 05, while 125 stays 125.
     */
    DecimalFormat timeFormat = new DecimalFormat("##00");

    private ServerConfig serverConfig;

    public MyVodWatchedListAdapter(Context context, ArrayList<MyVodWatchedFragment.WatchedItem> items, View.OnClickListener itemClickListener, View.OnClickListener footerClickListener) {
        super();
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.footerClickListener = footerClickListener;
        serverConfig = new ServerConfig(this.context);
    }

    /**
     * Only stores the flag. Check boxes appear or disappear when rows are next bound.
     */
    public void setIsEditorMode(boolean mode) {
        editorMode = mode;
    }

    public String getStringDate(long lDate) {
        Date date = new Date(lDate);

        return DateFormatter.getInstances().getDate_yyyyMMdd4(date);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. For 3,725,000 ms there are 3725 s,
     * which gives 1 h, 2 min and 5 s, printed as 01:02:05. Hours do not wrap at 24, and 0 prints
     * 00:00:00.
     */
    private String formatDuration(int millis) {
        int hour = 0;
        int min = 0;
        int sec = 0;

        if (millis != 0) {
            int temp = millis /1000;
            hour = temp / 3600;
            min = (temp % 3600) / 60;
            sec = temp % 60;
        }

        return timeFormat.format(hour) + ":" + timeFormat.format(min) + ":" + timeFormat.format(sec);
    }
    public void selectAll() {
        for (MyVodWatchedFragment.WatchedItem item : items) {
            item.check = true;
        }
    }
    public void clearCheck() {
        for (MyVodWatchedFragment.WatchedItem item : items) {
            item.check = false;
        }
    }
    /**
     * A null or empty list returns false, so an empty screen never counts as fully selected.
     * Otherwise the loop stops at the first unchecked item.
     */
    public boolean isAllChecked() {
        boolean flag = true;
        if (items == null || items.size() == 0)
            return false;

        for (MyVodWatchedFragment.WatchedItem item : items) {
            if (!item.check) {
                flag = false;
                break;
            }
        }
        return flag;
    }
    public MyVodWatchedFragment.WatchedItem getItem(int position) {
        return items.get(position);
    }

    public void changeFooterState(boolean show) {
        footerVisible = show;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, including no footer, even when footerVisible is set.
        int footerCount = footerVisible ? 1 : 0;
        return (items != null) ? items.size() + footerCount : 0;
    }

    /**
     * Returns -1 both when the item is absent and when the list is null or empty. indexOf matches
     * items by equals.
     */
    public int getItemPosition(MyVodWatchedFragment.WatchedItem item) {
        int position = -1;

        if (items != null && items.size() > 0) {
            position = items.indexOf(item);
        }

        return position;
    }

    /**
     * Holder for the footer row. Its single field is filled by ButterKnife.bind in the
     * constructor.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.myvod_footer_layout) RelativeLayout footerLayout;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * For a view type other than the two ids, neither branch runs and null is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case footerViewType:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myvod_watched_list_footer, parent, false);
                viewHolder = new FooterViewHolder(view);
                break;
            case itemViewType:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myvod_watched_list, parent, false);
                viewHolder = new MyVodWatchedViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions from items.size() upward map to the footer. With 3 items and the footer shown,
        // position 3 is the footer. items must be non-null here.
        return position >= items.size() ? footerViewType : itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder == null)
            return;

        // The instanceof checks keep a holder of the wrong kind from being cast. Such a row is
        // left unbound.
        switch (getItemViewType(position)) {
            case footerViewType:
                if (holder instanceof FooterViewHolder) {
                    bindFooter((FooterViewHolder) holder);
                }
                break;
            case itemViewType:
                if(holder instanceof MyVodWatchedViewHolder) {
                    bindWatchedItem((MyVodWatchedViewHolder) holder, items.get(position), position);
                }
                break;
        }
    }

    private void bindWatchedItem(final MyVodWatchedViewHolder holder, final MyVodWatchedFragment.WatchedItem item, int position) {
        WatchItem data = item.watch;

        holder.mBtnCheck.setFocusable(false);
        // The progress scale runs from 0 to 1000, so the bar shows thousandths of the play time.
        holder.mProgress.setMax(1000);
        // Both clickable views carry the item as their tag, so the one shared listener can tell
        // which entry was tapped.
        holder.mBtnCheck.setTag(item);
        holder.mRowMainLayout.setTag(item);

        holder.mBtnCheck.setSelected(item.check);
        holder.mBtnCheck.setOnClickListener(itemClickListener);
        holder.mRowMainLayout.setOnClickListener(itemClickListener);

        if(editorMode) {
            holder.mLayoutCheck.setVisibility(View.VISIBLE);
            holder.mBtnCheck.setVisibility(View.VISIBLE);
        }
        else {
            holder.mLayoutCheck.setVisibility(View.GONE);
            holder.mBtnCheck.setVisibility(View.GONE);
        }

        if (adultRatingCode.equalsIgnoreCase(data.rating)) {
            holder.mAdultIcon.setVisibility(View.VISIBLE);
        }
        else {
            holder.mAdultIcon.setVisibility(View.GONE);
        }

        // The registration time is treated as epoch milliseconds by getStringDate.
        holder.mDate.setText("시청일 : " + getStringDate(data.lRegistrationDate));
        // Divides endTime by playTime in float and scales to the 1000 maximum: 300 of 1200 gives
        // 250. This runs before the zero check. With playTime 0 the float division does not throw,
        // and its result is not used.
        int progress = (int) (((float) data.endTime / data.playTime) * 1000);
        if (data.playTime == 0) {
            holder.mEndTime.setText("시간 정보 없음");
            holder.mPlayTime.setText("");
            holder.mProgress.setProgress(0);
        }
        else {
            // endTime and playTime are multiplied by 1000 before formatting, so both are taken as
            // seconds.
            holder.mEndTime.setText(formatDuration(data.endTime * 1000));
            holder.mPlayTime.setText(" / " + formatDuration(data.playTime * 1000));
            holder.mProgress.setProgress(progress);
        }

        String title = "정보 없음";
        if (data.title != null && !data.title.isEmpty()) {
            // The real title is shown only when this adult check passes. Otherwise a fixed string
            // resource stands in for it.
            if (AdultAuthUtils.isContentTitleAdultAuth(data.isAdult)) {
                String seriesText = "";

                try {
                    // An episode prefix is added only to broadcast items whose series number
                    // parses to 1 or more. For seriesNum "12" the title starts with "[12회] ". A
                    // null or non-numeric seriesNum throws, the exception is swallowed, and no
                    // prefix is added.
                    if (Integer.parseInt(data.seriesNum) >= 1 && data.section == BtvCodeEnums.ProductGroup.BROAD) {
                        seriesText = "[" + data.seriesNum + "회] ";
                    }
                }
                catch (Exception e) {}

                title = seriesText + data.title;
            }
            else {
                title = context.getString(R.string.eros_title);
            }
        }
        // While the adult badge is visible, the title is indented by 21 dp to leave room for it.
        if (holder.mAdultIcon.getVisibility() == View.VISIBLE) {
            holder.mTitle.setText(MTVUtils.addIndentString(title, MTVUtils.changeDP2Pixel(context, 21)));
        }
        else {
            holder.mTitle.setText(title);
        }

        // The poster path is appended to the configured image server base. The default drawable is
        // given as the fallback image.
        ImageLoader.loadImage(holder.mThumnail, serverConfig.get_CONFIG_IMAGE_SERVER() + data.poster,
                R.drawable.default_postersmall_newbrand, true);

        RelativeLayout.LayoutParams dividerParams = (RelativeLayout.LayoutParams) holder.mBottomDivider.getLayoutParams();
        // Every row except the last gets zero side margins on its divider. The last row gets
        // negative 11 dp margins on both sides, so its divider reaches 11 dp past each edge.
        if ((items != null) && (position < 0 || position != items.size() - 1)) {
            dividerParams.leftMargin = 0;
            dividerParams.rightMargin = 0;
        }
        else {
            dividerParams.leftMargin = -MTVUtils.changeDP2Pixel(context, 11);
            dividerParams.rightMargin = -MTVUtils.changeDP2Pixel(context, 11);
        }
    }
    /**
     * Footer rows exist only while footerVisible is set, as getItemCount shows. This method only
     * ever hides the layout, and only when the flag is off.
     */
    private void bindFooter(final FooterViewHolder holder) {
        if (!footerVisible) {
            holder.footerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike FooterViewHolder this class is not static, so each instance keeps a reference to its
     * adapter. All eleven fields are filled by ButterKnife.bind in the constructor.
     */
    public class MyVodWatchedViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.myvod_watch_row_layout) RelativeLayout mRowMainLayout;
        @Bind(R.id.myvod_watch_poster) ImageView mThumnail;
        @Bind(R.id.myvod_watch_adult) TextView mAdultIcon;
        @Bind(R.id.myvod_watch_title) TextView mTitle;
        @Bind(R.id.myvod_watch_date) TextView mDate;
        @Bind(R.id.myvod_watch_progress) ProgressBar mProgress;
        @Bind(R.id.myvod_watch_endtime) TextView mEndTime;
        @Bind(R.id.myvod_watch_playtime) TextView mPlayTime;
        @Bind(R.id.myvod_check_layout) RelativeLayout mLayoutCheck;
        @Bind(R.id.myvod_check) Button mBtnCheck;
        @Bind(R.id.myvod_watch_bottom_divider) View mBottomDivider;

        public MyVodWatchedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
