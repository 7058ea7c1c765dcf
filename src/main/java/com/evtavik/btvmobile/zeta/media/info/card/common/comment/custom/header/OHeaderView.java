/*
 * Draws the top bar of a comment list: a formatted comment count with a refresh button, two sort
 * tabs, a toggle between the user's own comments and all comments, and a write button.
 * setHeaderInfo copies the card's HeaderItem into the widgets and into two local flags. The click
 * handlers read those flags and the stored HeaderItem to decide what to report to the
 * OnHeaderActionListener, and most of them also log a tracking event through AppLogger. Clicks are
 * dropped while no listener is set.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.header;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.CommentListCard;

import java.text.DecimalFormat;

public class OHeaderView extends RelativeLayout {

    @BindView(R.id.ll_comment_count_area) LinearLayout mLlCommentCountArea;
    @BindView(R.id.tv_header_count) TextView mTvCount;
    @BindView(R.id.iv_refresh) ImageView mIvRefreshBtn;

    @BindView(R.id.ll_new_sort_area) LinearLayout mLlNewSort;
    @BindView(R.id.v_new_check) View mVNewCheck;
    @BindView(R.id.tv_new_sort) TextView mTvNewSort;

    @BindView(R.id.ll_sympathy_sort_area) LinearLayout mLlSympathySort;
    @BindView(R.id.v_sympathy_check) View mVSympathyCheck;
    @BindView(R.id.tv_sympathy_sort) TextView mTvSympathySort;

    @BindView(R.id.ll_my_comment_area) LinearLayout mLlMyComment;
    @BindView(R.id.tv_my_comment) TextView mTvMyComment;

    @BindView(R.id.iv_comment_write) ImageView mIvCommentWrite;

    private Context context;

    CommentListCard.HeaderItem headerInfo;

    /**
     * These flags mirror the state last drawn. The sort flag is assigned only through
     * setHeaderInfo, while myCommentSelected is also flipped by onCommentViewClick.
     */
    private boolean myCommentSelected = false;
    private boolean newSortSelected = false;

    protected OnHeaderActionListener listener;

    public OHeaderView(Context context) {
        this(context, null);
    }

    public OHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.view_common_synop_comment_header, this);
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, this);
    }

    /**
     * Null input leaves every widget and stored value unchanged. Otherwise the count gets
     * thousands separators, so 12345 shows as 12,345, and any count of 1000000 or more is shown as
     * the fixed text 999,999+.
     */
    public void setHeaderInfo(CommentListCard.HeaderItem info){
        if(info == null){
            return;
        }
        headerInfo = info;

        String countString;
        if(info.count >= 1000000){
            countString = "999,999+";
        }else{
            countString = new DecimalFormat("#,###").format(info.count);
        }
        mTvCount.setText(countString);

        setSortArea(info.isNewSortSelect);
        setCommentViewArea(info.isMyCommentSelect);
    }

    /**
     * Exactly one tab is highlighted. The chosen tab gets a visible check mark, bold text and the
     * darker color, and the other tab gets a GONE check mark, normal weight and the lighter color.
     */
    private void setSortArea(boolean isNew){
        newSortSelected = isNew;
        if(newSortSelected){
            mVNewCheck.setVisibility(View.VISIBLE);
            mTvNewSort.setTypeface(null, Typeface.BOLD);
            mTvNewSort.setTextColor(ContextCompat.getColor(context, R.color.c_151515));

            mVSympathyCheck.setVisibility(View.GONE);
            mTvSympathySort.setTypeface(null, Typeface.NORMAL);
            mTvSympathySort.setTextColor(ContextCompat.getColor(context, R.color.c_666666));
        }else{
            mVNewCheck.setVisibility(View.GONE);
            mTvNewSort.setTypeface(null, Typeface.NORMAL);
            mTvNewSort.setTextColor(ContextCompat.getColor(context, R.color.c_666666));

            mVSympathyCheck.setVisibility(View.VISIBLE);
            mTvSympathySort.setTypeface(null, Typeface.BOLD);
            mTvSympathySort.setTextColor(ContextCompat.getColor(context, R.color.c_151515));
        }
    }

    /**
     * When the user is not logged in, the toggle is hidden and the stored selection keeps its old
     * value. Otherwise the label names the other mode: with my comments selected it shows the
     * all-comments text, and the reverse.
     */
    private void setCommentViewArea(boolean isMyComment){
        Btvmobile.getInstance();
        if(!Btvmobile.getIsLogin()){
            mLlMyComment.setVisibility(View.GONE);
            return;
        }
        mLlMyComment.setVisibility(View.VISIBLE);

        myCommentSelected = isMyComment;
        if(myCommentSelected){
            mTvMyComment.setText(context.getResources().getString(R.string.comment_all_comment_view));
        }else{
            mTvMyComment.setText(context.getResources().getString(R.string.comment_my_comment_view));
        }
    }

    public void setListener(OnHeaderActionListener listener){
        this.listener = listener;
    }

    /**
     * With a count above zero, the card's master id, content id and type code go to the listener.
     * With zero or less, all three are passed as null. The current sort choice is sent in both
     * cases.
     */
    @OnClick(R.id.iv_refresh)
    void onRefreshClick(View view){
        if(listener != null){
            if(view.getId() == R.id.iv_refresh){
                if(headerInfo.count > 0){
                    listener.onRefreshClick(headerInfo.masterId, headerInfo.contentId, headerInfo.typeCode, newSortSelected);
                }else{
                    listener.onRefreshClick(null, null, null, newSortSelected);
                }
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.REPLY_REFRESH);
            }
        }
    }

    /**
     * Only a tap on the unselected tab reaches the listener, so tapping the highlighted tab does
     * nothing. The tabs are not redrawn here, and the highlight moves only when setHeaderInfo runs
     * again.
     */
    @OnClick({R.id.ll_new_sort_area, R.id.ll_sympathy_sort_area})
    void onSortClick(View view){
        if(listener != null){
            switch (view.getId()){
                case R.id.ll_new_sort_area:
                    if(!newSortSelected){
                        listener.onNewClick(myCommentSelected);
                        AppLogger.logging(context, BtvCodeEnums.TrackingScreen.REPLY_NEW);
                    }
                    break;
                case R.id.ll_sympathy_sort_area:
                    if(newSortSelected){
                        listener.onSympathClick(myCommentSelected);
                        AppLogger.logging(context, BtvCodeEnums.TrackingScreen.REPLY_RECOMMEND);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each tap flips the choice. For example, with it false, select becomes true, a tracking event
     * is logged, the label is redrawn and the listener gets true. Switching back to all comments
     * logs nothing.
     */
    @OnClick(R.id.ll_my_comment_area)
    void onCommentViewClick(View view){
        if(listener != null){
            boolean select;
            if(myCommentSelected){
                select = false;
            }else{
                select = true;
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.REPLY_MY_REPLY);
            }
            switch (view.getId()){
                case R.id.ll_my_comment_area:
                    setCommentViewArea(select);
                    listener.onCommentViewClick(select);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Write taps are passed on without a tracking log.
     */
    @OnClick(R.id.iv_comment_write)
    void onWriterClick(View view){
        if(listener != null) {
            switch (view.getId()) {
                case R.id.iv_comment_write:
                    listener.onWriteClick();
                    break;
                default:
                    break;
            }
        }
    }

    public interface OnHeaderActionListener {
        void onNewClick(boolean isMyComment);
        void onSympathClick(boolean isMyComment);
        void onCommentViewClick(boolean isMyComment);
        void onWriteClick();
        void onRefreshClick(String masterId, String contentId, String typeCode, boolean isNew);
    }
}
