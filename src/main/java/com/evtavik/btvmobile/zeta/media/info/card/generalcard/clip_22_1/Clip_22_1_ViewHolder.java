/*
 * Draws one item of a Clip22_1Item card as either an OHeader or an OBody_22_1 view, and routes
 * taps to the listeners carried on the item. bind hides both views, then shows the one matching
 * mItemType. setHeaderItem and setBodyItem copy the item's call data and listener into fields,
 * which headerCallback and bodyCallback read when a tap arrives. These fields persist across
 * reuse, so each callback reports whatever the latest header or body bind stored.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_22_1;

import android.view.View;

import butterknife.BindView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_22_1.custom.body.OBody_22_1;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHashTagView;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHeader;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.listeners.CardListeners;

public class Clip_22_1_ViewHolder extends CardAdapter.CardViewHolder<Card> {
    static public int getLayoutResId(){
        return R.layout.view_general_card_clip_22_1_view;
    }

    @BindView(R.id.custom_header) OHeader mCustomOHeader;
    @BindView(R.id.custom_body) OBody_22_1 mCustomBody;

    private View itemView;
    private CardOperations.OnCardClickListener cardListener;
    private CardListeners.HeaderClickListener headerClickListener;
    private CardListeners.BodyClickListener bodyClickListener;

    /**
     * Header fields and body fields are filled by separate binds, so each callback only sees
     * values from its own kind of item.
     */
    private Clip22_1Item.ClipBodyItem bodyItem;
    private String mediaType;
    private String callType;
    private String callObject;
    private String typeCode;

    public Clip_22_1_ViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    protected void bind(Card baseCard, int position, CardOperations.OnCardClickListener cardClickListener) {
        cardListener = cardClickListener;
        Clip22_1Item clipCard = (Clip22_1Item)baseCard;
        card = clipCard;
        item = CardManager.getInstance().getItem(clipCard, position);
        // Hiding both views first means an unknown item type draws nothing, and a reused holder
        // never shows a leftover header next to a body.
        mCustomOHeader.setVisibility(View.GONE);
        mCustomBody.setVisibility(View.GONE);
        switch (CardManager.getInstance().getItem(clipCard, position).mItemType){
            case 0:
                setHeaderItem((Clip22_1Item.ClipHeaderItem) item);
                break;
            case 1:
                setBodyItem((Clip22_1Item.ClipBodyItem) item);

                break;
            default:
                break;
        }
    }

    private void setHeaderItem(Clip22_1Item.ClipHeaderItem headerItem) {
        LogWriter.i("Clip_22_1_ViewHolder", "setHeaderItem : " + headerItem.title);
        callType = headerItem.callType;
        callObject = headerItem.callObject;
        typeCode = headerItem.typeCode;
        headerClickListener = headerItem.listener;

        mCustomOHeader.setVisibility(View.VISIBLE);
        mCustomOHeader.setHeadLine(headerItem.headLineTag, headerItem.title, headerItem.isArrow, null);
        // The shared headerCallback is registered instead of a new one. It reads this holder's
        // fields at tap time rather than values captured at this point.
        mCustomOHeader.setListener(headerCallback);
    }

    private void setBodyItem(Clip22_1Item.ClipBodyItem clipBodyItem) {
        LogWriter.i("Clip_22_1_ViewHolder", "setBodyItem()");
        bodyItem = clipBodyItem;
        mediaType = clipBodyItem.mediaType;
        bodyClickListener = clipBodyItem.listener;

        mCustomBody.setVisibility(View.VISIBLE);
        mCustomBody.setItemList(clipBodyItem.itemList);
        // The body view gets the shared bodyCallback, which uses the itemList stored in bodyItem
        // at tap time.
        mCustomBody.setListener(bodyCallback);
    }

    /* Header Callback */
    OHeader.HeaderListener headerCallback = new OHeader.HeaderListener() {
        @Override
        public void onArrowClick() {
            LogWriter.i("Clip_22_1_ViewHolder", "onArrowClick()");

            // The tap is dropped when ObjectUtil.isEmpty reports the header listener as empty.
            if(ObjectUtil.isEmpty(headerClickListener)){
                return;
            }

            headerClickListener.onClickHeader(callType, callObject, typeCode);
        }

        // Any index tapped in the header reports the same callType, callObject and typeCode as the
        // arrow; the index is only logged.
        @Override
        public void onClick(int index) {
            LogWriter.i("Clip_22_1_ViewHolder", "onClick() header : " + index);
            if(ObjectUtil.isEmpty(headerClickListener)){
                return;
            }

            headerClickListener.onClickHeader(callType, callObject, typeCode);
        }

        // Hashtag taps are ignored for this card.
        @Override
        public void onHashTagClick(OHashTagView.HashTagItem hashTagItem) {

        }
    };

    /* Body Callback */
    OBody_22_1.OnItemClickListener bodyCallback = new OBody_22_1.OnItemClickListener() {
        @Override
        public void onClick(String id, int position, String callType, String callObject, String typeCode) {
            LogWriter.i("Clip_22_1_ViewHolder", "onClick() body : " + position);

            if(ObjectUtil.isEmpty(bodyClickListener)){
                return;
            }

            // position must be valid for bodyItem.itemList; for example, position 2 reads ageLevel
            // and isEros from the third ClipItem.
            bodyClickListener.onClickBody(mediaType, id, bodyItem.itemList.get(position).ageLevel, bodyItem.itemList.get(position).isEros, callType, callObject, typeCode);
        }
    };
}
