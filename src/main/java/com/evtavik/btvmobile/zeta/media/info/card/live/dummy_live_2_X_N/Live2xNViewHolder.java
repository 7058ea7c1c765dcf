/*
 * Renders one position of a Live2xNCard. bind saves the listener, the card and the item from
 * CardManager, then switches on the item's mItemType. It draws a header title for 0, a pair of
 * titles for 1, and changes nothing for any other tag. Taps on the header title or the body row
 * send the last bound card and item to the listener.
 */
package com.evtavik.btvmobile.zeta.media.info.card.live.dummy_live_2_X_N;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;

public class Live2xNViewHolder extends CardAdapter.CardViewHolder<Card> {

    private CardOperations.OnCardClickListener itemListener;

    @BindView(R.id.tv_reply_title)
    TextView tv_title;

    @BindView(R.id.rl_item)
    RelativeLayout rl_item;

    @BindView(R.id.tv_1_title)
    TextView tv_title_1;

    @BindView(R.id.tv_2_title)
    TextView tv_title_2;

    public Live2xNViewHolder(View rootView) {
        super(rootView);
    }

    @Override
    protected void bind(Card card, int position, CardOperations.OnCardClickListener itemListener) {
        this.itemListener = itemListener;
        this.card = (Live2xNCard)card;
        this.item = CardManager.getInstance().getItem((Live2xNCard)card, position);

        Live2xNCard live2xNCard = (Live2xNCard)card;

        // 0 and 1 match the header and body constructors in Live2xNCard; this card has no footer
        // kind.
        switch (CardManager.getInstance().getItem(live2xNCard, position).mItemType)
        {
            case 0: {
                Live2xNCard.Live2xNHeaderItem item = (Live2xNCard.Live2xNHeaderItem) this.item;
                showHeader(item);
                break;
            }

            case 1: {
                Live2xNCard.Live2xNBodyItem item = (Live2xNCard.Live2xNBodyItem) this.item;
                showBody(item);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Writes the header title and hides the row that holds the two body titles.
     */
    private void showHeader( Live2xNCard.Live2xNHeaderItem item) {
        Log.i("Live2xNViewHolder", "setHeaderItem : " + item.title);
        tv_title.setText(item.title);

        rl_item.setVisibility(View.GONE);

    }

    /**
     * Fills both body titles and hides the header title view.
     */
    private void showBody(Live2xNCard.Live2xNBodyItem item) {
        Log.i("Live2xNViewHolder", "setBodyItem 1 : " + item.title_1);
        Log.i("Live2xNViewHolder", "setBodyItem 2 : " + item.title_2);

        tv_title_1.setText(item.title_1);
        tv_title_2.setText(item.title_2);

        tv_title.setVisibility(View.GONE);

    }


    /**
     * Both handlers send only the card and item, so which view was tapped shows up only through
     * the item's type.
     */
    @OnClick(R.id.tv_reply_title)
    void onClickCardHeader() {
        itemListener.onClickItem(card, item);
    }

    @OnClick(R.id.rl_item)
    void onClickCardItem() {
        itemListener.onClickItem(card , item);
    }

    public static int getLayoutResId() {
        return R.layout.card_live_2_x_n;
    }

}
