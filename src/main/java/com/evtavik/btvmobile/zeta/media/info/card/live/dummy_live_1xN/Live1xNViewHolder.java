/*
 * Renders one position of a Live1xNCard in a card list. bind stores the click listener, the card
 * and the item fetched from CardManager, then switches on the item's mItemType to a show method.
 * Each show method sets text on one view and changes the visibility of others, because the holder
 * is reused across positions. Clicks on the header text, body row and more button all forward the
 * same stored card and item to the listener, so they report whatever bind stored last.
 */
package com.evtavik.btvmobile.zeta.media.info.card.live.dummy_live_1xN;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;

/**
 * Live 1 X N 형식의 카드 뷰 홀더
 */
public class Live1xNViewHolder extends CardAdapter.CardViewHolder<Card> {

    private View rootView;

    private CardOperations.OnCardClickListener itemListener;

    @BindView(R.id.ll_test)
    LinearLayout ll_test;

    @BindView(R.id.tv_card_title)
    TextView tv_card_title;

    @BindView(R.id.tv_reply_title)
    TextView tv_title;

    @BindView(R.id.rl_list_item)
    RelativeLayout rl_list_item;

    @BindView(R.id.btn_card_more)
    Button btn_more;

    public Live1xNViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
    }

    @Override
    protected void bind(Card card, int position, CardOperations.OnCardClickListener itemListener) {
        // The three @OnClick handlers below read these fields, so a click reports the listener,
        // card and item of the most recent bind.
        this.itemListener = itemListener;
        this.card = (Live1xNCard)card;
        this.item = CardManager.getInstance().getItem((Live1xNCard)card, position);

        Live1xNCard live1xNCard = (Live1xNCard)card;

        // The item is fetched a second time here only to read its tag. 0, 1 and 2 match the
        // header, body and footer constructors in Live1xNCard, and any other tag leaves the views
        // exactly as the previous bind left them.
        switch (CardManager.getInstance().getItem(live1xNCard, position).mItemType)
        {
            case 0: {
                Live1xNCard.Live1xNHeaderItem item = (Live1xNCard.Live1xNHeaderItem) this.item;
                showHeader(item);
                break;
            }

            case 1: {
                Live1xNCard.Live1xNBodyItem item = (Live1xNCard.Live1xNBodyItem) this.item;
                showBody(item);
                break;
            }

            case 2: {
                Live1xNCard.Live1xNFooterItem item = (Live1xNCard.Live1xNFooterItem) this.item;
                showFooter(item);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Shows the card title and hides the body row and more button, so a reused holder that last
     * showed a footer now displays only the header text.
     */
    private void showHeader(Live1xNCard.Live1xNHeaderItem item) {
        Log.i("Live1xNViewHolder", "setHeaderItem : " + item.title);

        tv_card_title.setVisibility(View.VISIBLE);
        tv_card_title.setText(item.title);

        rl_list_item.setVisibility(View.GONE);
        btn_more.setVisibility(View.GONE);



    }

    private void showBody(Live1xNCard.Live1xNBodyItem item) {
        Log.i("Live1xNViewHolder", "setBodyItem : " + item.title);

        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(item.title);

        tv_card_title.setVisibility(View.GONE);
        btn_more.setVisibility(View.GONE);
    }

    /**
     * Shows the more button with the footer's title and hides the header title and the body row.
     */
    private void showFooter(Live1xNCard.Live1xNFooterItem item) {
        btn_more.setVisibility(View.VISIBLE);
        btn_more.setText(item.title);

        tv_card_title.setVisibility(View.GONE);

        rl_list_item.setVisibility(View.GONE);
        Log.i("Live1xNViewHolder", "setFooterItem : " + item.title);
    }


    /**
     * None of the handlers passes a view id, only the card and item bound last, so the item's kind
     * is the only sign of whether the header, body or footer was tapped.
     */
    @OnClick(R.id.tv_card_title)
    void onClickCardHeader() {
        itemListener.onClickItem(card, item);
    }

    @OnClick(R.id.btn_card_more)
    void onClickCardMore() {
        itemListener.onClickItem(card , item);
    }

    @OnClick(R.id.rl_list_item)
    void onClickCardBody() {
        itemListener.onClickItem(card, item);
    }

    /**
     * The layout must contain every id bound above, because the binding class throws if any of
     * them is missing.
     */
    public static int getLayoutResId() {
        return R.layout.card_live_1_x_n;
    }
}
