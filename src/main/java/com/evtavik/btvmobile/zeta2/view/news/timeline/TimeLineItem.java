/*
 * Shows one row of the news timeline by inflating the item layout into this LinearLayout, binding
 * its child views through ButterKnife, and filling them from a TimelineItemData in setData.
 * setData picks one of two looks: a full entry when the AM/PM string is non-empty, or an
 * empty-date placeholder that shows only the date header. setSection reduces the section code to a
 * section icon through SectionType and setIconBackground. Taps on the item area go through onClick
 * to the ItemSelectListener passed with the data. setData must run before any click, since onClick
 * reads the stored item.
 */
package com.evtavik.btvmobile.zeta2.view.news.timeline;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.ImageLoader;

/**
 * 타임라인 리스트 아이템
 */

public class TimeLineItem extends LinearLayout implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in the constructor and are null until then.
     */
    @BindView(R.id.ll_date_header) LinearLayout mLlDateHeader;
    @BindView(R.id.tv_date) TextView            mTvDate;
    @BindView(R.id.rl_item_layout) RelativeLayout    mRlItemLayout;
    @BindView(R.id.tv_am_pm) TextView            mTvAmPm;
    @BindView(R.id.tv_time) TextView            mTvTime;
    @BindView(R.id.ll_section) LinearLayout mLlSection;
    @BindView(R.id.v_section_icon) View              mVSectionIcon;
    @BindView(R.id.v_time_bar) View              mVTimeBar;
    @BindView(R.id.iv_thumbnail) ImageView           mIvThumbnail;
    @BindView(R.id.ll_title_area) LinearLayout mLlTitleArea;
    @BindView(R.id.tv_reply_title) TextView            mTvTitle;
    @BindView(R.id.tv_section) TextView            mTvSection;
    @BindView(R.id.ll_empty_item) LinearLayout mLlEpmay;

    private Context context;
    private TimelineItemData item;
    protected ItemSelectListener listener;

    public interface ItemSelectListener {
        void onItemSelect(int position, String contentId);
    }

    public TimeLineItem(Context context) {
        this(context, null);
    }

    public TimeLineItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // Passing this as root attaches the layout's children directly to this view, which must
        // happen before ButterKnife.bind looks up their ids.
        inflate(this.context, R.layout.card_news_time_line_item, this);

        // Full width, wrapped height and a weight of 0.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0));
        ButterKnife.bind(this, this);
    }

    /**
     * Besides filling views, this writes viewType back into the passed item: 0 when it is the
     * first item of its date, 1 otherwise.
     */
    public void setData(TimelineItemData item, ItemSelectListener listener) {
        this.item = item;
        this.listener = listener;

        mRlItemLayout.setOnClickListener(this);

        // A null or empty AM/PM string marks a date with no entries, which takes the placeholder
        // branch below.
        if(item.mAmPm != null && item.mAmPm.length() > 0 ) {
            if(!item.mIsFirstDate) {
                item.viewType = 1;
                mLlDateHeader.setVisibility(View.GONE);
            } else {
                item.viewType = 0;
                mLlDateHeader.setVisibility(View.VISIBLE);
            }

            // The last item of a date hides the vertical bar that joins it to the next row.
            if(item.mIsLastDate) {
                mVTimeBar.setVisibility(View.GONE);
            }

            mTvDate.setText(this.item.mDate);
            mTvAmPm.setText(this.item.mAmPm);
            mTvTime.setText(this.item.mTime);
            mTvTitle.setText(this.item.mTitle);
            mTvSection.setText(this.item.mSectionName);
            setSection(this.item.mSection);

            ImageLoader.loadImage(mIvThumbnail, this.item.mThumbnailUrl, R.drawable.img_default_thumb_1xn);

        } else {
            mTvDate.setText(this.item.mDate);
            // The cast needs the header's parent to be a LinearLayout, or it throws
            // ClassCastException; zeroing the margins lets the header sit flush in the placeholder
            // row.
            LayoutParams mlp = (LayoutParams) mLlDateHeader.getLayoutParams();
            mlp.setMargins(0,0,0,0);
            mLlDateHeader.setLayoutParams(mlp);
            mLlDateHeader.setVisibility(View.VISIBLE);
            mRlItemLayout.setVisibility(View.GONE);
            mLlEpmay.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // Only rl_item_layout gets this listener in setData, so it is the one case handled.
        switch (v.getId()) {
            case R.id.rl_item_layout:
                // Items with a null content id never report a selection.
                if(listener != null && item.mContentId != null) {
                    listener.onItemSelect(item.mPosition, item.mContentId);
                }
                break;
        }
    }

    /**
     * Only the part before the first comma is used, for example "jr016,jr007" gives "jr016", which
     * maps to JR016 and icon_news_section_01. Codes without a case, such as "JR001" or an unknown
     * string, keep icon_news_section_09. A null section leaves the icon as it was.
     */
    private void setSection( String section ){
        if( section == null ){
            return;
        }
        String tempSection;

        int indexOfComma = section.indexOf(",");
        tempSection = indexOfComma >= 0 ? section.substring( 0, indexOfComma ) : section;

        int resId = R.drawable.icon_news_section_09;
        switch (SectionType.compare(tempSection)) {
            case JR016:        resId = R.drawable.icon_news_section_01; break;
            case JR017:        resId = R.drawable.icon_news_section_02; break;
            case JR018:        resId = R.drawable.icon_news_section_03; break;
            case JR014:        resId = R.drawable.icon_news_section_04; break;
            case JR007:        resId = R.drawable.icon_news_section_05; break;
            case JR019:        resId = R.drawable.icon_news_section_06; break;
            case JR020:        resId = R.drawable.icon_news_section_07; break;
            case JR021:        resId = R.drawable.icon_news_section_08; break;
            default: break;
        }
        setIconBackground(mVSectionIcon, resId );
    }

    private void setIconBackground(View v, int resId) {
        Drawable drawable = null;
        // Context.getDrawable is available from Lollipop on, and older releases go through
        // Resources.getDrawable.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.getDrawable(resId);
        } else {
            drawable = context.getResources().getDrawable(resId);
        }

        // View.setBackground exists from Jelly Bean on, and setBackgroundDrawable covers earlier
        // releases.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(drawable);
        } else {
            v.setBackgroundDrawable(drawable);
        }
    }

    public enum SectionType{

        //	뉴스타임 섹션 코드
        JR001, JR002, JR003, JR004, JR005, JR006, JR007, JR008, JR009, JR010, JR011, JR012,
        JR013, JR014, JR015, JR016, JR017, JR018, JR019, JR020, JR021, JR022, JR023,
        JRETC;

        /**
         * Matching ignores case through toUpperCase. Any exception, whether from an unknown name
         * or a null value, yields JRETC.
         */
        public static SectionType compare(String value){

            try{
                return SectionType.valueOf(value.toUpperCase());
            }catch(Exception e){
                return SectionType.JRETC;
            }
        }

    }
}
