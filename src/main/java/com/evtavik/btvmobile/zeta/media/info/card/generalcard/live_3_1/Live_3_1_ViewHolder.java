/*
 * Binds one item of a Live3_1Card into a row that holds both a header view and a body view, and
 * shows only the one that matches the item's type. bind fetches the item through CardManager and
 * hides both views. For type 0 it copies the header's call data and click handler into fields and
 * wires headerEventListener. For type 1 it keeps the BodyItem, its media type and its handler, and
 * passes the entry list to the horizontal body view. Clicks from either custom view become calls
 * on the stored handlers built from those fields, so bind must run before any click arrives.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3_1;

import android.view.View;

import butterknife.BindView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHashTagView;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHeader;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.listeners.CardListeners;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3_1.custom.body.OBody_3_1;

public class Live_3_1_ViewHolder extends CardAdapter.CardViewHolder<Card> {

    private View rootView;
    @BindView(R.id.custom_header)
    OHeader mCustomOHeader;
    @BindView(R.id.custom_body)
    OBody_3_1 mCustomBody;

    private CardListeners.HeaderClickListener headerClickHandler;
    private CardListeners.BodyClickListener bodyClickHandler;

    private Live3_1Card.BodyItem bodyItem;

    /**
     * These fields are copied from the header or body item bound last and are read later by the
     * click listeners, so they always reflect the most recent bind.
     */
    private String callType;
    private String callObject;
    private String typeCode;
    private String mediaType;

    public static int getLayoutResId() {
        return R.layout.view_general_card_live_3_1_view;
    }


    private CardOperations.OnCardClickListener cardListener;

    public Live_3_1_ViewHolder(View view) {
        super(view);
        rootView = view;
    }

    @Override
    protected void bind(Card card, int position, CardOperations.OnCardClickListener listener) {
        this.cardListener = listener;

        Live3_1Card cardItem = (Live3_1Card)card;
        this.card = cardItem;
        this.item = CardManager.getInstance().getItem(cardItem, position);

        // Both views are hidden first because a recycled holder may still show the view of an
        // earlier item. The switch then reveals one view, and an unknown type leaves the row
        // empty.
        mCustomOHeader.setVisibility(View.GONE);
        mCustomBody.setVisibility(View.GONE);

        // The casts depend on HeaderItem always using type 0 and BodyItem always using type 1.
        switch (CardManager.getInstance().getItem(cardItem, position).mItemType) {
            case 0:
                Live3_1Card.HeaderItem headerItem = (Live3_1Card.HeaderItem)item;
                setHeaderItem(headerItem);
                break;
            case 1:
                Live3_1Card.BodyItem bodyItem = (Live3_1Card.BodyItem)item;
                setBodyItem6(bodyItem);
                break;
            default:
                break;
        }
    }

    /**
     * 헤더 아이템 설정
     * @param item
     */
    private void setHeaderItem(Live3_1Card.HeaderItem item) {
        LogWriter.i(Live_3_1_ViewHolder.class.getSimpleName(), "setHeaderItem : " + item.title);

        callType = item.callType;
        callObject = item.callObject;
        typeCode = item.typeCode;
        headerClickHandler = item.listener;

        mCustomOHeader.setVisibility(View.VISIBLE);
        mCustomOHeader.setHeadLine(item.headLineTag, item.title, item.isArrow, null);
        mCustomOHeader.setListener(headerEventListener);
    }

    /**
     * OHeader Event :
     *
     * header 클릭시
     * arrow 클릭시
     */

    OHeader.HeaderListener headerEventListener = new OHeader.HeaderListener() {
        @Override
        public void onClick(int position) {
            LogWriter.i(Live_3_1_ViewHolder.class.getSimpleName(), "onClick() header : " + position);
            // With no handler the click does nothing. Header taps and arrow taps forward the same
            // call type, call object and type code.
            if (ObjectUtil.isEmpty(headerClickHandler)) {
                return;
            }
            headerClickHandler.onClickHeader(callType, callObject, typeCode);
        }

        @Override
        public void onArrowClick() {
            LogWriter.i(Live_3_1_ViewHolder.class.getSimpleName(), "onArrowClick()");
            if (ObjectUtil.isEmpty(headerClickHandler)) {
                return;
            }
            headerClickHandler.onClickHeader(callType, callObject, typeCode);
        }

        // Hash tag clicks are ignored for this card.
        @Override
        public void onHashTagClick(OHashTagView.HashTagItem item) {
        }
    };

    /**
     * 바디 아이템 설정
     * @param item
     */
    private void setBodyItem6(Live3_1Card.BodyItem item) {
        LogWriter.i(Live_3_1_ViewHolder.class.getSimpleName(), "setBodyItem()");
        // The BodyItem is kept so the body click listener can look up the clicked entry's age
        // level and adult flag by position.
        bodyItem = item;

        mediaType = item.mediaType;
        bodyClickHandler = item.listener;

        mCustomBody.setVisibility(View.VISIBLE);
        mCustomBody.setItemList(item.itemList);
        mCustomBody.setListener(bodyEventListener);
    }

    /**
     * OBody Event :
     *
     * body item 클릭 시
     */

    OBody_3_1.BodyItemClickListener bodyEventListener = new OBody_3_1.BodyItemClickListener() {
        @Override
        public void onClick(String menuId, int position, String parentCardMenuId, String parentCardTitleVar, String parentCardTitle) {
            LogWriter.i(Live_3_1_ViewHolder.class.getSimpleName(), "onClick() body : " + position);

            // With no body handler the tap is dropped.
            if (ObjectUtil.isEmpty(bodyClickHandler)) {
                return;
            }

            // The reported position indexes bodyItem.itemList, so it has to lie inside that list.
            // For example, position 2 reads the third entry's ageLevel and isEros, and forwards
            // them together with mediaType, the menu id and the parent card fields.
            bodyClickHandler.onClickBody(mediaType, menuId, bodyItem.itemList.get(position).ageLevel, bodyItem.itemList.get(position).isEros, parentCardMenuId, parentCardTitleVar, parentCardTitle);
        }
    };
}
