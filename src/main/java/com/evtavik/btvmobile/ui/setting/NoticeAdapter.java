package com.evtavik.btvmobile.ui.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.Notice;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;

/**
 * NoticeAdapter
 *          Notice 목록을 보여주기위해 구성
 *          선택된 항목은 내용 영역을 펼쳐서 보여주는 형태
 *          일정한 데이터를 리스트로 보여주는 목적의 클래스로 별도의 동작은 포함하고 있지 않음
 *          항목 click 동작은 생성 시 전달받은 listener 로 처리
 */

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {

    /**
     * Class Constants
     */
    private String tag = "NoticeAdapter";

    private Context context;
    private View.OnClickListener clickListener;
    /**
     * The constructor stores the caller's list itself, so changes the caller makes show up after a
     * notify. The list may be null.
     */
    private ArrayList<Notice> items = new ArrayList<>();

    /**
     * Instantiates a new Notice adapter.
     *
     * @param context  the context
     * @param listener the listener
     * @param items    the items
     */
    public NoticeAdapter(Context context, View.OnClickListener listener, ArrayList<Notice> items) {
        this.context = context;
        this.clickListener = listener;
        this.items = items;
    }

    /* (non-Javadoc)
     * @see android.support.v7.widget.RecyclerView.Adapter#getItemCount()
     */
    @Override
    public int getItemCount() {

        // A null list counts as empty, so onBindViewHolder is never called for it.
        return (items == null) ? 0 : items.size();

    }

    /* (non-Javadoc)
     * @see android.support.v7.widget.RecyclerView.Adapter#onCreateViewHolder(android.view.ViewGroup, int)
     */
    @Override
    public NoticeAdapter.NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View tv = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_notice_item, parent, false);

        NoticeViewHolder vh = new NoticeViewHolder(tv);

        return vh;
    }

    /* (non-Javadoc)
     * @see android.support.v7.widget.RecyclerView.Adapter#onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder, int)
     */
    @Override
    public void onBindViewHolder(NoticeAdapter.NoticeViewHolder holder, int position) {

        // - get data from your items at this position
        // - replace the contents of the view with that item
        Notice item = items.get(position);

        // The row's tag is set again to this item further down; the shared click listener can only
        // tell rows apart by that tag.
        holder.mNoticeItem.setTag(null);    // Notice Item click event 동작을 위한 item view tag clear
        holder.mTitle.setText(item.noticeTitle);

        if (item.noticeDate != null) {
            // 날짜는 ui 상으로 "YY.MM.DD" format 이므로 date 변환시 모양에 맞게 변환
            String date = item.noticeDate.replace("-", ".");
            // Example: "2016-03-05 10:20:30" becomes "16.03.05". The value must contain a space;
            // with none, indexOf gives -1 and substring throws.
            date = date.substring(2, date.indexOf(" ", 0));
            holder.mDate.setText(date);
        }

        // 기기의 실제 가로 pixel 값에서 100dp 를 뺀 값을 제목의 최대 폭으로 사용
        int screenWidth = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        int changeValue = MTVUtils.changeDP2Pixel(context, 100);
        // The title width limit is the screen width minus the pixel value MTVUtils returns for 100
        // dp.
        screenWidth = screenWidth - changeValue;

        holder.mNoticeItem.setTag(item);
        holder.mNoticeItem.setOnClickListener(clickListener);

        // Both branches set the visibility and selected state, so a recycled holder never keeps
        // the open or closed state of its previous item.
        if (item.isSelect()) {
            holder.mContentLayout.setVisibility(View.VISIBLE);
            holder.mNoticeItem.setSelected(true);
            if (item.noticeContent != null) {
                holder.mContent.setText(item.noticeContent);
            }
        } else {
            holder.mContentLayout.setVisibility(View.GONE);
            holder.mNoticeItem.setSelected(false);
        }

        // The extra 30 is added in raw pixels, not dp. It gives the title the room the hidden new
        // icon would have used.
        if (item.isRead() || MTVUtils.isNoticeDateOverMonth(item.noticeDate)) {
            // 이미 읽었거나 한 달이 지난 공지사항은 new icon 을 숨기고 setMaxWidth 를 30 증가
            holder.mTitle.setMaxWidth(screenWidth + 30);
            holder.mNewIcon.setVisibility(View.GONE);
        } else {
            holder.mTitle.setMaxWidth(screenWidth);
            holder.mNewIcon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The type Notice view holder.
     */
    public class NoticeViewHolder extends RecyclerView.ViewHolder {

        /**
         * The M notice item.
         */
        @Bind(R.id.notice_item_layout)
        RelativeLayout mNoticeItem;

        /**
         * The M title.
         */
        @Bind(R.id.notice_item_title)
        TextView mTitle;

        /**
         * The M date.
         */
        @Bind(R.id.notice_item_date)
        TextView mDate;

        /**
         * The M new icon.
         */
        @Bind(R.id.notice_item_new)
        View mNewIcon;

        /**
         * The M content layout.
         */
        @Bind(R.id.notice_item_content_layout)
        LinearLayout mContentLayout;

        /**
         * The M content.
         */
        @Bind(R.id.notice_item_content)
        TextView mContent;

        /**
         * Instantiates a new Notice view holder.
         *
         * @param v the v
         */
        public NoticeViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

}
