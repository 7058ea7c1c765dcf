/*
 * Binds one item of a Vod14_3Card into a layout that holds both a header view and a body view.
 * bind looks up the item for the given position through CardManager and hides both views. It then
 * shows and fills only the view that matches the item's mItemType: for 0, the HeaderContent fields
 * go into OHeader, and for 1, the BodyContent is handed to OBody_14_3. The two view fields are
 * filled from the layout by Vod_14_3_ViewBinding.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3;

import android.view.View;

import butterknife.BindView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHeader;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3.custom.body.OBody_14_3;

/**
 * 14_3 vod ViewHolder
 */
public class Vod_14_3_ViewHolder extends CardAdapter.CardViewHolder<Card> {

    @BindView(R.id.custom_header)
    OHeader mCustomOHeader;

    @BindView(R.id.custom_body)
    OBody_14_3 mCustomBody;


    private CardOperations.OnCardClickListener mListener;
    private View vw;

    /**
     * 생성자
     *
     * @param vw 뷰
     */
    public Vod_14_3_ViewHolder(View vw) {
        super(vw);
        this.vw = vw;
    }

    @Override
    protected void bind(final Card vodCard, int pos, final CardOperations.OnCardClickListener listener) {

        mListener = listener;

        // The cast requires the card to be a Vod14_3Card; any other Card subclass throws
        // ClassCastException here.
        Vod14_3Card vod14_3Card = (Vod14_3Card) vodCard;
        this.card = vod14_3Card;
        this.item = CardManager.getInstance().getItem(vod14_3Card, pos);

        // Both views are hidden first because a recycled holder may still show the part from its
        // previous item. An mItemType other than 0 or 1 leaves the row blank.
        mCustomOHeader.setVisibility(View.GONE);
        mCustomBody.setVisibility(View.GONE);

        // 0: 헤더, 1: 바디
        switch (CardManager.getInstance().getItem(vod14_3Card, pos).mItemType) {
            case 0:
                setHeaderItem((Vod14_3Card.HeaderContent) item);
                break;
            case 1:
                setBodyItem9((Vod14_3Card.BodyContent) item);
                break;
            default:
                break;
        }
    }

    private void setHeaderItem(Vod14_3Card.HeaderContent vCard) {

        LogWriter.info("Vod_14_3_ViewHolder", "setHeaderItem : " +vCard.title);

        mCustomOHeader.setVisibility(View.VISIBLE);

        mCustomOHeader.setHeadLine(vCard.headLineTag, vCard.title, vCard.isArrow, vCard.hashTagList);

        mCustomOHeader.setListener(vCard.listener);
    }

    private void setBodyItem9(Vod14_3Card.BodyContent info) {

        LogWriter.info("Vod_14_3_ViewHolder", "setBodyItem()");

        mCustomBody.setVisibility(View.VISIBLE);
        mCustomBody.setItem(info);
    }


    /**
     * This layout must contain custom_header and custom_body, or the view binding fails.
     */
    public static int getLayoutResId() {
        return R.layout.view_general_card_vod_14_3_view;
    }


}
