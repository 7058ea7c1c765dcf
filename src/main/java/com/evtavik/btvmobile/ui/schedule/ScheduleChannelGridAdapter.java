/*
 * Feeds a RecyclerView with one flat list mixing section titles and channels, shown as a header
 * above rows of channel cells. addSection appends a String title followed by that section's
 * LiveChannel entries. getItemViewType maps each entry's class to a view type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills headers or cells. For each channel cell
 * the adapter scans back through the list for its section title to decide whether the cell ends a
 * row and whether it sits in the first row under a header.
 */
package com.evtavik.btvmobile.ui.schedule;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;

import java.io.File;
import java.util.ArrayList;

/**
 * 페이지 Grid 형태 adater
 */
public class ScheduleChannelGridAdapter extends RecyclerView.Adapter {
    /**
     * Cells per grid row, used by isRowEnd. hasHeaderAbove looks back the same four slots with its
     * own fixed checks.
     */
    public static final int GRID_ITEM_COUNT = 4;

    public static final int LIST_TYPE_TITLE = 0;
    public static final int LIST_TYPE_BOTTOM = 9;
    private final int columnCount = 1;
    private final int selectedIndex = -1;

    /**
     * Entries in display order. Each entry's class decides its view type: String for a title,
     * LiveChannel for a cell.
     */
    private ArrayList<Object> items;
    /**
     * Shared by every channel cell. Each ScheduleGridViewHolder sets it on its item view when
     * built, and headers get no listener.
     */
    private View.OnClickListener itemClickListener = null;

    public ScheduleChannelGridAdapter(Context context, View.OnClickListener listener) {
        itemClickListener = listener;
        items = new ArrayList<Object>();
    }

    /**
     * The title is added even when listData is null, so an empty section still shows its header.
     * Nothing here notifies the RecyclerView, so a refresh is needed after adding sections.
     */
    public void addSection(String title, ArrayList<LiveChannel> listData) {
        items.add(title);
        if(listData == null){
            return;
        }
        for (LiveChannel liveChannel : listData) {
            items.add(liveChannel);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Titles give 0, channels 1 and null entries 9. A position past the end, or any other
        // entry class, gives -1, which onCreateViewHolder inflates as a channel cell.
        if (items != null && position < items.size()) {
            Object item = items.get(position);
            if (item instanceof String) {
                return LIST_TYPE_TITLE;
            } else if (item instanceof LiveChannel) {
                return 1;
            } else if (item == null) {
                return LIST_TYPE_BOTTOM;
            }
        }

        return -1;
    }

    /**
     * 해당 포지션의 채널정보 가져오기
     */
    public Object getItem(int position) {
        // Returns null past the end, the same as for a stored null entry. The position must not be
        // negative, because it goes straight to ArrayList.get.
        if (items != null && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    /**
     * 아이템 갯수 반홤
     */
    public int getCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    /**
     * Swaps in a new empty list instead of clearing the old one. Like addSection, it does not
     * notify the RecyclerView.
     */
    public void removeAll() {
        items = null;
        items = new ArrayList<Object>();
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than title or bottom, including -1, falls through to the channel cell
        // layout.
        if (viewType == LIST_TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_list_channel_grid_header, parent, false);
            holder = new ScheduleGridHeadViewHolder(view);
        } else if (LIST_TYPE_BOTTOM == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_list_channel_grid_bottom, parent, false);
            holder = new ScheduleGridBottomViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_list_channel_grid, parent, false);
            holder = new ScheduleGridViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // The type is recomputed from the current position and the list, not read from the
            // holder.
            int viewType = getItemViewType(position);
            if (viewType == LIST_TYPE_TITLE) {
                bindHeader(holder, position);
            } else if (LIST_TYPE_BOTTOM == viewType) {
                //bottom
            } else {
                bindChannel(holder, position);
            }
        }
    }

    /**
     * True when a title sits one to four slots before the position, meaning the cell is in the
     * first row of its section. Example: title at 0 and channels at 1 to 6. Positions 1 to 4
     * return true, while position 5 checks slots 4 down to 1, finds no title and returns false.
     */
    private boolean hasHeaderAbove(int position) {
        // 한칸 위 header 체크
        if (position - 1 >= 0 && getItemViewType(position - 1) == LIST_TYPE_TITLE) {
            return true;
        }
        // 두칸 위 header 체크
        else if (position - 2 >= 0 && getItemViewType(position - 2) == LIST_TYPE_TITLE) {
            return true;
        }
        // 세칸 위 header 체크
        else if (position - 3 >= 0 && getItemViewType(position - 3) == LIST_TYPE_TITLE) {
            return true;
        }
        // 네칸 위 header 체크
        else if (position - 4 >= 0 && getItemViewType(position - 4) == LIST_TYPE_TITLE) {
            return true;
        }
        // 없음
        else {
            return false;
        }
    }

    /**
     * Finds the nearest title before the position. If there is none, leftHeaderPos stays 0.
     */
    private boolean isRowEnd(int position) {
        int leftHeaderPos = 0;
        for (int i = position - 1; i >= 0; i--) {
            if (getItemViewType(i) == LIST_TYPE_TITLE) {
                leftHeaderPos = i;
                break;
            }
        }
        // Distance from the title. A multiple of four marks the last cell in a row. Example: title
        // at 6, so channel 10 gives 4 and is a row end, while channel 11 gives 5 and is not.
        int lineCheck = position - leftHeaderPos;
        if (lineCheck % GRID_ITEM_COUNT == 0) {
            return true;
        } else {
            return false;
        }
    }

    private void bindHeader(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder having built a header holder for type 0.
        final ScheduleGridHeadViewHolder headHolder = (ScheduleGridHeadViewHolder) holder;
        // 제목 설정
        headHolder.titleTextView.setText((String) items.get(position));
        // 첫번째일 경우 여백 표시 안한다.
        if (position == 0) {
            headHolder.dividerMarginView.setVisibility(View.GONE);
        } else {
            headHolder.dividerMarginView.setVisibility(View.VISIBLE);
        }
    }

    private void bindChannel(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ScheduleGridViewHolder) {
            final ScheduleGridViewHolder gridHolder = (ScheduleGridViewHolder) holder;
            LiveChannel liveChannel = (LiveChannel) items.get(position);

            // 채널 이미지 설정 (기보적으로 채널이미지를 사용한다)
            String channelDir = Btvmobile.getDefualtFilesDirectory() + "/channelImage/";
            // The image path is the default files directory plus channelImage/ plus the channel's
            // image name.
            String fileUrl = channelDir + liveChannel.channelImageName;
            File imgFile = new File(fileUrl);

            // Both branches set an image, so a recycled cell never keeps the previous channel's
            // picture. The stored file is used when it exists, otherwise the bundled default
            // drawable.
            if (fileUrl != null && imgFile.exists()) {
                gridHolder.gridItemImageView.setImageURI(Uri.fromFile(imgFile));
            } else {
                gridHolder.gridItemImageView.setImageResource(R.drawable.img_timetable_ch_default);
            }

            // 무료채널 설정
            MTVUtils.checkFreeChannel(LiveUtils.getChargeCode(liveChannel), gridHolder.gridItemFreeIcon);

            // The last cell of each four-cell row hides its right divider, and every other cell
            // shows it.
            if (isRowEnd(position)) {
                gridHolder.gridItemRightDivider.setVisibility(View.GONE);
            } else {
                gridHolder.gridItemRightDivider.setVisibility(View.VISIBLE);
            }

            // Only cells in the first row under a title show a top divider. Setting visibility in
            // both branches resets recycled holders.
            if (hasHeaderAbove(position)) {
                gridHolder.gridItemTopDivider.setVisibility(View.VISIBLE);
            } else {
                gridHolder.gridItemTopDivider.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The id is the position itself, so an item's id changes when entries before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 채널 뷰 홀더 생성 클래스
     */
    public class ScheduleGridViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.schedule_channel_grid_imageview)
        ImageView gridItemImageView;                // 채널 이미지 영역
        @BindView(R.id.schedule_channel_grid_icon_free)
        TextView gridItemFreeIcon;                  // 무료 아이콘 영역
        @BindView(R.id.schedule_channel_grid_right_divider)
        View gridItemRightDivider;                  // 오른쪽 divider

        @BindView(R.id.schedule_channel_grid_top_divider)
        View gridItemTopDivider;                    // 윗쪽 divider


        public ScheduleGridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setClickable(true);

            // Reads itemClickListener from the enclosing adapter instance, so every cell created
            // by this adapter shares one listener that receives the clicked view.
            itemView.setOnClickListener(itemClickListener);
        }
    }

    /**
     * list header 크리에이터
     */
    public class ScheduleGridHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.schedule_channel_layout_grid_top_title_margin)
        View dividerMarginView;
        @BindView(R.id.schedule_channel_layout_grid_top_title_textview)
        TextView titleTextView;

        public ScheduleGridHeadViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * no item 크리에이터
     */
    public class ScheduleGridBottomViewHolder extends RecyclerView.ViewHolder {


        /**
         * Holds a view with no bound fields. onBindViewHolder leaves the bottom type exactly as
         * inflated.
         */
        public ScheduleGridBottomViewHolder(View itemView) {
            super(itemView);

        }
    }
}
