/*
 * Binds one row of a Clip24Card to a layout that holds a header, a clip body and a footer area,
 * and shows exactly one of the three per row. bind looks up the row's item through CardManager by
 * position and switches on its mItemType. The matching setter hides the other two areas before
 * filling its own. The footer item's listener is kept so that a tap on the footer area, wired by
 * the view binding, is forwarded to it.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_24;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_24.body.OBodyItemView;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHeader;

public class Clip_24_ViewHolder extends CardAdapter.CardViewHolder<Card> {

    @BindView(R.id.custom_header)
    OHeader mCustomOHeader;
    @BindView(R.id.custom_body_area)
    OBodyItemView mCustomBodyArea;
    @BindView(R.id.rl_footer_area)
    RelativeLayout mRlFooterArea;

    private Clip24Card.FooterItem footerItem;
    protected FooterListener footerListener;

    private View itemView;
    private Context context;
    private Clip24Card.BodyItem bodyItem;

    public static int getLayoutResId()
    {
        return R.layout.view_general_card_clip_24_view;
    }

    public Clip_24_ViewHolder(View itemView) {
        super(itemView);

        this.itemView = itemView;
        this.context = this.itemView.getContext();
    }

    public interface FooterListener {
        void onFooterClick();
    }


    private void setHeaderItem(Clip24Card.HeaderItem headerItem) {
        Log.i("Clip_24_ViewHolder", "setHeaderItem()");
        // Hide the other areas first, because a recycled holder may still show whatever a previous
        // row made visible.
        mCustomBodyArea.setVisibility(View.GONE);
        mRlFooterArea.setVisibility(View.GONE);
        mCustomOHeader.setVisibility(View.VISIBLE);

        mCustomOHeader.setHeadLine(headerItem.headLineTag, headerItem.title, headerItem.isArrow, null);
        mCustomOHeader.setListener(headerItem.listener);
    }

    private void setBodyItem(Clip24Card.BodyItem body) {
        Log.i("Clip_24_ViewHolder", "setBodyItem()");
        bodyItem = body;
        mCustomOHeader.setVisibility(View.GONE);
        mRlFooterArea.setVisibility(View.GONE);
        mCustomBodyArea.setVisibility(View.VISIBLE);
        mCustomBodyArea.setItemData(body.itemDto);

    }

    private void setFooterItem(Clip24Card.FooterItem footer) {

        Log.i("Clip_24_ViewHolder", "setFooterItem()");
        mCustomOHeader.setVisibility(View.GONE);
        mCustomBodyArea.setVisibility(View.GONE);
        mRlFooterArea.setVisibility(View.VISIBLE);
        // Kept in fields so onClickFooter can reach the listener later, when the footer area is
        // tapped.
        this.footerItem = footer;
        footerListener = footerItem.footerListener;
    }

    @Override
    protected void bind(Card data, int position, CardOperations.OnCardClickListener listener) {
        // The cast assumes the adapter only hands Clip24Card instances to this holder; any other
        // Card raises ClassCastException.
        Clip24Card clipCard = (Clip24Card) data;
        card = clipCard;
        // card and item are inherited fields. The item is cast below to the subclass that matches
        // its type code; for example, type 1 is cast to BodyItem.
        item = CardManager.getInstance().getItem(clipCard, position);
        // item types: 0 = header, 1 = body, 2 = footer
        switch (CardManager.getInstance().getItem(clipCard, position).mItemType) {
            case 2:
                setFooterItem((Clip24Card.FooterItem) item);
                break;
            case 0:
                setHeaderItem((Clip24Card.HeaderItem) item);
                break;
            case 1:
                setBodyItem((Clip24Card.BodyItem) item);
                break;
            // An unknown type leaves the three areas as the previous binding left them.
            default:
                break;
        }

    }

    /**
     * Reached through the binding's debounced click listener on rl_footer_area. footerListener is
     * whatever the last bound footer item carried.
     */
    @OnClick(R.id.rl_footer_area)
    void onClickFooter() {
        footerListener.onFooterClick();
    }

}
