/*
 * Binds one row of a Vod_14_1_Card into a layout that holds a header view and a horizontal body
 * view, and shows the one that the row's item type selects. bind looks up the item by position and
 * hides both views. bindHeaderItem or bindBodyItem then copies the item's values and outside
 * listener into fields and shows its view. The two inner listeners read those fields when the user
 * taps and pass them on to the listener that came with the item.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_1;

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
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_1.custom.body.OBody_14_1;

/**
 * 14-1 Vod Card holder.
 */
public class Vod_14_1_ViewHolder extends CardAdapter.CardViewHolder<Card> {

    private static final String TAG = "Vod_14_1_ViewHolder";

    @BindView(R.id.custom_header) OHeader mCustomOHeader;
    @BindView(R.id.custom_body) OBody_14_1 mCustomBody;

    private CardListeners.HeaderClickListener headerListener;
    private CardListeners.BodyClickListener bodyListener;

    /**
     * Copied from the last bound HeaderItem and sent back unchanged on header clicks; they keep
     * their values until another header item is bound to this holder.
     */
    private String callType;
    private String callObject;
    private String typeCode;
    private String mediaType;

    /**
     * Kept so that body clicks can look up the tapped entry's age level and flag by position.
     */
    private Vod_14_1_Card.BodyItem bodyItem;

    private CardOperations.OnCardClickListener listener;

    private View rootView;

    /**
     * Header taps and arrow taps are handled the same way: both send the stored callType,
     * callObject and typeCode to the item's header listener, and do nothing when ContextChecker
     * reports that listener empty.
     */
    OHeader.HeaderListener headerClickListener = new OHeader.HeaderListener() {
        @Override
        public void onClick(int resId) {
            LogWriter.info(TAG, "onClick() header : " + resId);
            if (ContextChecker.isEmpty(headerListener)) return;
            headerListener.onClickHeader(callType, callObject, typeCode);
        }

        @Override
        public void onArrowClick() {
            LogWriter.info(TAG, "onArrowClick()");
            if (ContextChecker.isEmpty(headerListener)) return;
            headerListener.onClickHeader(callType, callObject, typeCode);
        }

        @Override
        public void onHashTagClick(OHashTagView.HashTagItem hashTagItem) {

        }
    };

    /**
     * Receives taps forwarded by OBody_14_1, where position indexes bodyItem.itemList, so each
     * BodyItemData.position must equal its index in that list; for example, a tap reported with
     * position 2 reads ageLevel and isEros from itemList.get(2).
     */
    OBody_14_1.ItemClickListener bodyClickListener = new OBody_14_1.ItemClickListener() {
        @Override
        public void onClick(String id, int position, String parentCardMenuId, String parentCardTitleVar, String parentCardTitle) {
            LogWriter.info(TAG, "onClick() body : " + position);
            // 외부 listener
            if (ContextChecker.isEmpty(bodyListener)) return;
            bodyListener.onClickBody(mediaType, id, bodyItem.itemList.get(position).ageLevel, bodyItem.itemList.get(position).isEros, parentCardMenuId, parentCardTitleVar, parentCardTitle);
        }
    };

    public static int getLayoutResId() {
        return R.layout.view_general_card_vod_14_1_view;
    }

    public Vod_14_1_ViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    /**
     * Both views are hidden first so a recycled holder never keeps the part shown for its previous
     * row; item type 0 then shows the header and 1 the body, and any other type leaves the row
     * empty.
     */
    @Override
    protected void bind(Card parentCard, int position, CardOperations.OnCardClickListener listener) {
        this.listener = listener;
        card = (Vod_14_1_Card) parentCard;
        item = CardManager.getInstance().getItem((Vod_14_1_Card) card, position);
        mCustomOHeader.setVisibility(View.GONE);
        mCustomBody.setVisibility(View.GONE);
        switch (CardManager.getInstance().getItem((Vod_14_1_Card) card, position).mItemType) {
            case 0: // header
                bindHeaderItem((Vod_14_1_Card.HeaderItem) item);
                break;
            case 1: // body
                bindBodyItem((Vod_14_1_Card.BodyItem) item);
                break;

            default:
                break;
        }
    }

    /**
     * 카드 헤더에 해당하는 영역에 데이터(타이틀, 서브타이틀 등)를 설정한다.
     *
     * @param headerItem {@link Vod_14_1_Card.HeaderItem}
     */
    private void bindHeaderItem(Vod_14_1_Card.HeaderItem headerItem) {
        LogWriter.info(TAG, "setHeaderItem : " + headerItem.title);

        // Stored before the click listener is attached, so a header click sends the values of the
        // item now shown.
        callType = headerItem.callType;
        callObject = headerItem.callObject;
        typeCode = headerItem.typeCode;
        headerListener = headerItem.listener;

        mCustomOHeader.setVisibility(View.VISIBLE);
        mCustomOHeader.setHeadLine(headerItem.headLineTag, headerItem.title, headerItem.isArrow, null);
        mCustomOHeader.setListener(headerClickListener);
    }

    /**
     * 카드 하단에 해당하는 영역에 데이터(썸네일, 서브 텍스트 등)를 설정한다.
     *
     * @param bodyItem {@link Vod_14_1_Card.BodyItem}
     */
    private void bindBodyItem(Vod_14_1_Card.BodyItem bodyItem) {
        LogWriter.info(TAG, "setBodyItem()");
        // The whole item is kept, not just its list, because the body click handler reads entries
        // from bodyItem.itemList.
        this.bodyItem = bodyItem;
        mediaType = bodyItem.mediaType;
        bodyListener = bodyItem.listener;
        mCustomBody.setVisibility(View.VISIBLE);
        mCustomBody.setItemList(bodyItem.itemList);
        mCustomBody.setListener(bodyClickListener);
    }

}
