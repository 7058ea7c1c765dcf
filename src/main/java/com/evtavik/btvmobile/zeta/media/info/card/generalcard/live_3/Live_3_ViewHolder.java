/*
 * Binds one row of a Live3Card into a view that holds a header and a grid body, and shows only the
 * part that matches the row's item type. For a body row it keeps the row, its media type and its
 * outside listener in fields. When a grid cell is clicked, the body listener uses those fields to
 * look up the channel by position, work out its rating code and eros flag, and pass everything on.
 * Header clicks are only logged. A body bind must happen before any body click, because the click
 * handler reads the fields that setBodyItem5 sets.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3;

import android.view.View;

import butterknife.BindView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.ContextChecker;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHashTagView;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHeader;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.listeners.CardListeners;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3.custom.body.OBody_3;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;

public class Live_3_ViewHolder extends CardAdapter.CardViewHolder<Card> {

    private View rootView;

    private CardOperations.OnCardClickListener cardListener;

    /**
     * Body row from the latest body bind; the click listener indexes its itemList by the clicked
     * cell's position.
     */
    private Live3Card.Live3BodyCard bodyItem;

    /**
     * Outside listener taken from the body row; while it is empty a click does nothing beyond
     * logging.
     */
    private CardListeners.BodyClickListener cardBodyListener;
    private String mediaType;

    public static int getLayoutResId() {
        return R.layout.view_general_card_live_3_view;
    }

    @BindView(R.id.custom_header)
    OHeader mCustomOHeader;

    @BindView(R.id.custom_body)
    OBody_3 mCustomBody;

    public Live_3_ViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    /**
     * Casts the card to Live3Card, so any other card type throws ClassCastException. It fetches
     * this position's row from CardManager and hides both parts so a reused holder shows nothing
     * left over. Then it shows only the part for mItemType: 0 is the header, 1 is the body, and
     * any other value leaves both hidden.
     */
    @Override
    protected void bind(Card card, int position, CardOperations.OnCardClickListener cardListener) {

        this.cardListener = cardListener;
        this.card = (Live3Card) card;
        item = CardManager.getInstance().getItem(this.card, position);

        mCustomOHeader.setVisibility(View.GONE);
        mCustomBody.setVisibility(View.GONE);

        switch (CardManager.getInstance().getItem(this.card, position).mItemType) {
            case 0:
                setHeaderItem((Live3Card.Live3HeaderCard) this.item);
                break;
            case 1:
                setBodyItem5((Live3Card.Live3BodyCard) this.item);
                break;
            default:
                break;
        }
    }

    /**
     * Header and arrow clicks only write a log line; hashtag clicks are ignored.
     */
    OHeader.HeaderListener headerClickListener = new OHeader.HeaderListener() {
        @Override
        public void onClick(int position) {
            LogWriter.i("Live_3_ViewHolder", "onClick() header : " + position);
        }

        @Override
        public void onArrowClick() {
            LogWriter.i("Live_3_ViewHolder", "onArrowClick()");
        }

        @Override
        public void onHashTagClick(OHashTagView.HashTagItem hashTagInfo) {

        }

    };

    /**
     * Shows the header and fills it with the tag, title and arrow flag; the fourth argument is
     * passed as null.
     */
    private void setHeaderItem(Live3Card.Live3HeaderCard headerCard)
    {
        LogWriter.i("Live_3_ViewHolder", "setHeaderItem : " + headerCard.title);
        mCustomOHeader.setVisibility(View.VISIBLE);
        mCustomOHeader.setHeadLine(headerCard.headLineTag, headerCard.title, headerCard.isArrow, null);
        mCustomOHeader.setListener(headerClickListener);
    }

    /**
     * tablePosition is the position field of the clicked Live3ProgramItem, not its adapter slot.
     * It must equal that item's index in bodyItem.itemList, or the wrong channel is read or get
     * throws. Example: a cell whose item has position 2 reads itemList.get(2).
     */
    OBody_3.OnBodyClickListener bodyClickListener = new OBody_3.OnBodyClickListener() {


        @Override
        public void onClick(String id, int tablePosition, String parentCardMenuId, String parentCardTitleVar, String parentCardTitle) {

            String menuName = parentCardTitle;
            LogWriter.i("Live_3_ViewHolder", "onClick() body : " + tablePosition);

            // With no outside listener there is no one to notify, so the channel lookup is skipped
            // as well.
            if(ContextChecker.isEmpty(cardBodyListener))
                return;

            // These defaults are sent on when the channel or its current program is missing: an
            // empty rating and not eros.
            String ratingCd = "";
            boolean isEros = false;

            LiveChannel channel = bodyItem.itemList.get(tablePosition).channel;
            if(channel != null)
            {
                isEros = LiveUtils.isErosChannel(channel);
                LiveProgram currentProgram = EPGManager.findCurrentProgram(channel);
                if (currentProgram != null) {
                    ratingCd = currentProgram.ratingCd;
                }
            }

            // The card title is sent as the menu name, and id is the clicked channel's service id,
            // or an empty string when the item has no channel.
            cardBodyListener.onClickBody(
                    mediaType,
                    id,
                    ratingCd,
                    isEros,
                    parentCardMenuId,
                    parentCardTitleVar,
                    menuName
            );
        }
    };

    /**
     * Stores the row, media type and listener before attaching bodyClickListener, because that
     * listener reads these fields on each click.
     */
    private void setBodyItem5(Live3Card.Live3BodyCard bodyCard)
    {
        LogWriter.i("Live_3_ViewHolder", "setBodyItem()");
        bodyItem = bodyCard;

        mediaType = bodyCard.mediaType;
        cardBodyListener = bodyCard.listener;
        mCustomBody.setVisibility(View.VISIBLE);
        mCustomBody.setItemList(bodyCard.itemList);
        mCustomBody.setListener(bodyClickListener);
    }

}
