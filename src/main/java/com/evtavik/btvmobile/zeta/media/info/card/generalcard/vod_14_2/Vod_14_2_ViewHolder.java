/*
 * Renders one item of a VodCard. bind looks up the item at the given position and, by its
 * mItemType, shows either the header view or the horizontal body list while hiding the other.
 * Header and body click data are copied into fields at bind time. The click listeners are created
 * once per holder, so they read whatever item was bound last and forward it to that item's own
 * listeners.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_2;

import android.view.View;

import butterknife.BindView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHashTagView;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHeader;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.listeners.CardListeners;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_2.custom.body.OBody_14_2;

/**
 * vod item에 대한 ui를 표현하는 ViewHolder
 */
public class Vod_14_2_ViewHolder extends CardAdapter.CardViewHolder<Card> {
    @BindView(R.id.custom_header)
    OHeader mCustomOHeader;
    @BindView(R.id.custom_body)
    OBody_14_2 mCustomBody;

    private View itemView;
    private CardOperations.OnCardClickListener cardListener;

    private String callType;
    private String callObject;
    private String typeCode;
    private String mediaType;
    private CardListeners.HeaderClickListener headerListener;
    private CardListeners.BodyClickListener bodyListener;

    /**
     * Kept so a body click can look up the ageLevel and isEros of the tapped tile in its itemList.
     */
    private VodCard.VodCardBody bodyItem;


    public Vod_14_2_ViewHolder(View itemView) {
        super(itemView);

        this.itemView = itemView;

    }


    @Override
    protected void bind(Card item, int itemPosition, CardOperations.OnCardClickListener cardListener) {
        this.cardListener = cardListener;

        VodCard items = (VodCard) item;
        this.card = items;
        this.item = CardManager.getInstance().getItem(items, itemPosition);

        // Both views are hidden first because a recycled holder may still show the other kind of
        // item; only the branch matching the type turns one back on, and types other than 0 and 1
        // leave both hidden.
        mCustomOHeader.setVisibility(View.GONE);
        mCustomBody.setVisibility(View.GONE);

        int itemType = CardManager.getInstance().getItem(items, itemPosition).mItemType;

        switch (itemType) {
            case 0:
                CardItem item_header = (CardItem) this.item;
                VodCard.VodCardHeader item_custom_header = (VodCard.VodCardHeader) item_header;
                setHeaderItem(item_custom_header);
                break;
            case 1:
                CardItem item_body = (CardItem) this.item;
                setBodyItem8((VodCard.VodCardBody) item_body);
                break;
            default:
                break;
        }
    }


    /**
     * 카드 헤더 표시
     */
    private void setHeaderItem(VodCard.VodCardHeader item) {
        LogWriter.info("Vod_14_2_ViewHolder", "setHeaderItem : " + item.title);


        // Stored in fields because headerClickListener is created once per holder and reads these
        // values at click time.
        callType = item.callType;
        callObject = item.callObject;
        typeCode = item.typeCode;
        headerListener = item.listener;

        mCustomOHeader.setVisibility(View.VISIBLE);
        mCustomOHeader.setHeadLine(item.headLineTag, item.title, item.isArrow, null);
        mCustomOHeader.setListener(headerClickListener);

    }

    /**
     * A tap on the header and a tap on its arrow both send the same three stored values to the
     * item's listener; nothing is sent when that listener is empty.
     */
    OHeader.HeaderListener headerClickListener = new OHeader.HeaderListener() {
        @Override
        public void onClick(int position) {
            LogWriter.info("Vod_14_2_ViewHolder", "onClick() header : " + position);
            if (ObjectUtil.isEmpty(headerListener)) return;
            headerListener.onClickHeader(callType, callObject, typeCode);
        }

        @Override
        public void onArrowClick() {
            LogWriter.info("Vod_14_2_ViewHolder", "onArrowClick()");
            if (ObjectUtil.isEmpty(headerListener)) return;
            headerListener.onClickHeader(callType, callObject, typeCode);
        }

        @Override
        public void onHashTagClick(OHashTagView.HashTagItem hashTagItem) {

        }

    };

    /**
     * 카드 바디 표시
     */
    private void setBodyItem8(VodCard.VodCardBody item) {
        LogWriter.info("Vod_14_2_ViewHolder", "setBodyItem()");


        this.bodyItem = item;

        mediaType = item.mediaType;
        bodyListener = item.listener;

        mCustomBody.setVisibility(View.VISIBLE);
        mCustomBody.setItemList(item.itemList);
        mCustomBody.setListener(bodyClickListener);

    }


    OBody_14_2.BodyClickListener bodyClickListener = new OBody_14_2.BodyClickListener() {

        @Override
        public void onClick(String menuId, int position, String parentCardMenuId, String parCardTitleVar, String parCardTitle) {
            LogWriter.info("Vod_14_2_ViewHolder", "onClick() body : " + position);
            if (ObjectUtil.isEmpty(bodyListener)) return;
            // position comes from the tapped VodBodyItem's own position field, so it must be a
            // valid index into bodyItem.itemList or get throws; for example, position 2 reads the
            // third tile's ageLevel and isEros.
            bodyListener.onClickBody(mediaType, menuId, bodyItem.itemList.get(position).ageLevel, bodyItem.itemList.get(position).isEros, parentCardMenuId, parCardTitleVar, parCardTitle);
        }
    };


    /**
     * Layout inflated for this holder; it must contain the custom_header and custom_body views
     * bound to the fields above.
     */
    public static int getLayoutResId() {
        return R.layout.view_general_card_vod_14_2_view;
    }

}
