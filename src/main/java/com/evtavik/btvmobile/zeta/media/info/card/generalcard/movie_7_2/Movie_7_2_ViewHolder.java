/*
 * Shows one item of a Movie72Card inside the card list. bind fetches the item at the given
 * position from CardManager, hides both the header and body views, then makes visible and fills
 * only the one that matches the item's mItemType. The layout it expects comes from getLayoutResId,
 * and the two views are attached by Movie_7_2_ViewHolder_ViewBinding.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2;

import android.view.View;

import butterknife.BindView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHeader;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2.custom.body.OBody_7_2;

public class Movie_7_2_ViewHolder extends CardAdapter.CardViewHolder<Card> {
    private View view;
    private CardOperations.OnCardClickListener clickListener;
    @BindView(R.id.custom_header) OHeader mCustomOHeader;
    @BindView(R.id.custom_body) OBody_7_2 mCustomBody;


    public Movie_7_2_ViewHolder(View itemView) {
        super(itemView);
        view = itemView;
    }

    @Override
    protected void bind(Card data, int position, CardOperations.OnCardClickListener clickListener) {
        this.clickListener = clickListener;
        // The cast throws ClassCastException if a card of another type is bound here.
        this.card = (Movie72Card) data;
        this.item = CardManager.getInstance().getItem((Movie72Card) data, position);

        // Both views are hidden first because a recycled holder may still show the view from its
        // previous item. Any mItemType other than 0 or 1 leaves the row empty.
        mCustomOHeader.setVisibility(View.GONE);
        mCustomBody.setVisibility(View.GONE);

        switch (CardManager.getInstance().getItem((Movie72Card) data, position).mItemType) {
            case 0:
                setHeaderItem((Movie72Card.HeaderData) this.item);
                break;
            case 1:
                setBodyItem7((Movie72Card.BodyData) this.item);
                break;
            default:
                break;
        }
    }

    private void setHeaderItem(Movie72Card.HeaderData item) {
        LogWriter.info("Movie_7_2_ViewHolder", "setHeaderItem : " + item.title);
        mCustomOHeader.setVisibility(View.VISIBLE);
        mCustomOHeader.setHeadLine(item.headLineTag, item.title, item.isArrow, item.hashTagList);
        mCustomOHeader.setListener(item.listener);
    }

    private void setBodyItem7(Movie72Card.BodyData item) {
        LogWriter.info("Movie_7_2_ViewHolder", "setBodyItem()");
        mCustomBody.setVisibility(View.VISIBLE);
        // The body view builds a fresh adapter on each call, so rebinding replaces the previous
        // list.
        mCustomBody.setItem(item);
    }


    public static int getLayoutResId() {
        return R.layout.view_general_card_movie_7_2_view;
    }

}
