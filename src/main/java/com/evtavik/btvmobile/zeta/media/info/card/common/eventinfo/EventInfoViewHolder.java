/*
 * Recycler view holder that draws one event-info item. bind fetches the item for the position from
 * CardManager and passes body items (type 1) to setBodyItem, which fills the title, description
 * and link row. The current body item is kept in a field that both click handlers share: a tap on
 * rl_event toggles that item's isOepn flag and line limit, and a tap on the link row reports the
 * item to its listener. After layout, a posted check hides the more area when the description fits
 * without an ellipsis.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.eventinfo;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;

public class EventInfoViewHolder extends CardAdapter.CardViewHolder<Card> {

    private EventInfoCommentListener commentListener;
    private View itemView;
    private CardOperations.OnCardClickListener cardListener;
    private CardItem cardItem;
    private Context context;

    @BindView(R.id.tv_reply_title)
    TextView mTvTitle;

    @BindView(R.id.tv_description)
    TextView mTvDescription;

    @BindView(R.id.ll_more_area)
    LinearLayout mLlBtvMoreArea;

    @BindView(R.id.v_divider)
    View mVDivider;

    @BindView(R.id.ll_go_event_area)
    LinearLayout mLlEventLinkArea;

    @BindView(R.id.v_link_left)
    View mVLinkLeft;

    @BindView(R.id.tv_link_title)
    TextView mTvLinkTitle;

    @BindView(R.id.ll_link_right_area)
    LinearLayout mLlLinkRightArea;


    public EventInfoViewHolder(final View itemView) {
        super(itemView);

        this.itemView = itemView;
        context = this.itemView.getContext();

    }

    public static int getLayoutResId() {
        return R.layout.view_common_synop_event_info;
    }

    /**
     * An item of any type other than 1 leaves the views as a previous bind set them.
     */
    @Override
    protected void bind(Card baseCard, int position, CardOperations.OnCardClickListener listener) {

        cardListener = listener;

        EventInfoCard actualCard = (EventInfoCard) baseCard;
        card = actualCard;
        cardItem = CardManager.getInstance().getItem(actualCard, position);

        // item type 1 is the event info body item
        switch (CardManager.getInstance().getItem(actualCard, position).mItemType) {
            case 1:
                setBodyItem((EventInfoCard.EventInfoBodyItem) cardItem);
                break;
            default:
                break;
        }

    }


    /**
     * Set in setBodyItem and read by both click handlers, so they always act on the item bound
     * last.
     */
    EventInfoCard.EventInfoBodyItem item;
    @OnClick(R.id.rl_event)
    void onClickOpen(View view) {

        // Switches between a two-line and a 50-line limit. The flag is stored on the item rather
        // than the holder, and setBodyItem reads it back for the more area's selected state.
        if(item.isOepn) {
            item.isOepn = false;
            mTvDescription.setMaxLines(2);
        } else {
            item.isOepn = true;
            mTvDescription.setMaxLines(50);
        }


        if(commentListener != null) {
            commentListener.onClickCommentOpen();
        }

    }

    @OnClick(R.id.ll_go_event_area)
    void onClickLink(View view) {

        if(commentListener != null) {
            commentListener.onClickCommentLink(item);
        }

    }

    private void setBodyItem(EventInfoCard.EventInfoBodyItem item) {

        Log.i("EventInfoViewHolder", "setBodyItem : " + item.title);

        this.item = item;

        commentListener = this.item.commentListener;

        mTvTitle.setText(this.item.title);
        mTvDescription.setText(this.item.comment);

        mLlBtvMoreArea.setSelected(item.isOepn);


        // The link row and its divider show only when linkUrl and linkType are both non-empty. A
        // linkType other than 1, 2 or 3 shows the row but keeps the title and left marker from a
        // previous bind.
        if(ObjectUtil.isEmpty(this.item.linkUrl) || ObjectUtil.isEmpty(this.item.linkType)) {
            mVDivider.setVisibility(View.GONE);
            mLlEventLinkArea.setVisibility(View.GONE);
        } else {
            mVDivider.setVisibility(View.VISIBLE);
            mLlEventLinkArea.setVisibility(View.VISIBLE);

            if(ObjectUtil.isEmpty(this.item.linkType)){

            } else {

                // Type 1 shows the left marker with the event label; types 2 and 3 hide it and use
                // the notice or product label.
                if(this.item.linkType.equalsIgnoreCase("1")) {
                    mVLinkLeft.setVisibility(View.VISIBLE);
                    mTvLinkTitle.setText(context.getString(R.string.comment_event_notice));
                } else if(this.item.linkType.equalsIgnoreCase("2")) {
                    mVLinkLeft.setVisibility(View.GONE);
                    mTvLinkTitle.setText(context.getString(R.string.comment_notice_notice));
                } else if(this.item.linkType.equalsIgnoreCase("3")) {
                    mVLinkLeft.setVisibility(View.GONE);
                    mTvLinkTitle.setText(context.getString(R.string.comment_product_notice));
                }

            }
        }

        // Posting delays the check until the text has been laid out, when getLineCount counts
        // wrapped lines. With more than two lines the more area is left as it is.
        mTvDescription.post(new Runnable() {
            @Override
            public void run() {
                if (mTvDescription.getLineCount() <= 2) {
                    isEllipsis();
                }
            }
        });


    }

    /**
     * Only the last line is checked: an ellipsis count of 0 there means no text was cut, so the
     * more area is hidden. A null layout, before measuring, leaves it unchanged.
     */
    public void isEllipsis() {

        if (mTvDescription.getLayout() != null) {
            if (mTvDescription.getLayout().getEllipsisCount(mTvDescription.getLineCount() - 1) == 0) {
                mLlBtvMoreArea.setVisibility(View.GONE);
            }
        }

    }


    /**
     * onClickCommentOpen follows every open or close toggle; onClickCommentLink receives the item
     * currently bound.
     */
    public interface EventInfoCommentListener {
        void onClickCommentOpen();
        void onClickCommentLink(EventInfoCard.EventInfoBodyItem item);
    }
}
