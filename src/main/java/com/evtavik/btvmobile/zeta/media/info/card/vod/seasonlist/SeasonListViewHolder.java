/*
 * Binds one position of a season-list card into a single layout that holds a header area, a body
 * area and a footer area. It shows only the area that matches the entry's mItemType and hides the
 * other two, because one holder is reused across all entry kinds. Header clicks go through
 * headerClickListener to the HeaderSeasonListener, with the full header list and the clicked
 * position. Footer clicks pass the footer item's series list to its FooterListener. The listener
 * and item fields are filled during bind, so clicks depend on bind having run for the matching
 * kind.
 */
package com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist;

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
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.body.OBodyItemView;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.header.HeaderItemData;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.header.OHeaderItemView;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;

import java.util.List;

public class SeasonListViewHolder extends CardAdapter.CardViewHolder<Card> {

    @BindView(R.id.custom_header_area)
    OHeaderItemView mCustomHeaderArea;
    @BindView(R.id.custom_body_area)
    OBodyItemView mCustomBodyArea;
    @BindView(R.id.rl_footer_area)
    RelativeLayout mRlFooterArea;
    protected HeaderSeasonListener headerListener;
    protected FooterListener footerListener;
    private List<HeaderItemData> headerItems;
    private SeasonListItem.FooterItem footerItem;
    private View rootView = null;
    private Context context;
    private CardOperations.OnCardClickListener cardListener;

    public SeasonListViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.context = this.rootView.getContext();
    }

    /**
     * Looks up this position's entry through CardManager, stores the card and the item on the
     * holder, then dispatches on mItemType. A type outside 0 to 2 leaves the views untouched. The
     * casts rely on the type codes set by the SeasonListItem item constructors.
     */
    @Override
    protected void bind(Card card, int position, CardOperations.OnCardClickListener listener) {
        cardListener = listener;
        SeasonListItem item = (SeasonListItem) card;
        this.card = item;
        this.item = CardManager.getInstance().getItem(item, position);

        switch (CardManager.getInstance().getItem(item, position).mItemType) {
            case 0:
                bindHeaderItem((SeasonListItem.HeaderItem) this.item);
                break;
            case 1:
                bindBodyItem((SeasonListItem.BodyItem) this.item);
                break;
            case 2:
                bindFooterItem((SeasonListItem.FooterItem) this.item);
                break;
            default:
                break;
        }
    }

    /**
     * One instance serves every header bind. It reads headerListener and headerItems at click
     * time, so it reports against whichever header entry was bound last. Nothing happens when no
     * HeaderSeasonListener was supplied.
     */
    private OHeaderItemView.HeaderClickListener headerClickListener = new OHeaderItemView.HeaderClickListener() {
        @Override
        public void onHeaderClick(HeaderItemData itemData) {
            if (headerListener != null) {
                headerListener.onHeaderSeasonClick(headerItems, itemData.listPosition);
            }
        }
    };

    // 헤더 Item 바인딩 처리
    private void bindHeaderItem(SeasonListItem.HeaderItem item) {
        Log.i("SeasonListViewHolder", "setHeaderItem()");
        mCustomBodyArea.setVisibility(View.GONE);
        mRlFooterArea.setVisibility(View.GONE);

        headerListener = item.listener;
        headerItems = item.itemDtoList;
        // The header data's listener is set before setItemData hands the data to the header view,
        // so the header's click path ends in onHeaderClick above, with itemData.listPosition as
        // the position.
        item.currentItem.listener = headerClickListener;

        mCustomHeaderArea.setVisibility(View.VISIBLE);
        mCustomHeaderArea.setItemData(item.currentItem);
    }


    // 본문 Item 바인딩 처리
    private void bindBodyItem(SeasonListItem.BodyItem item) {
        Log.i("SeasonListViewHolder", "setBodyItem()");
        mCustomHeaderArea.setVisibility(View.GONE);
        mRlFooterArea.setVisibility(View.GONE);

        mCustomBodyArea.setVisibility(View.VISIBLE);
        mCustomBodyArea.setItemData(item.itemDto);
    }


    // 푸터 Item 바인딩 처리
    private void bindFooterItem(SeasonListItem.FooterItem item) {
        Log.i("SeasonListViewHolder", "setFooterItem()");
        mCustomHeaderArea.setVisibility(View.GONE);
        mCustomBodyArea.setVisibility(View.GONE);
        mRlFooterArea.setVisibility(View.VISIBLE);

        // Kept for onClickFooter, which reads seriesList from this item when the footer area is
        // tapped.
        footerItem = item;
        footerListener = item.footerListener;
    }

    @OnClick(R.id.rl_footer_area)
    void onClickFooter() {
        // Sends the series list of the footer item bound last to that item's listener.
        footerListener.onFooterClick(footerItem.seriesList);
    }

    /**
     * This layout must contain the custom_header_area, custom_body_area and rl_footer_area ids,
     * which the bindings look up.
     */
    public static int getLayoutResId() {
        return R.layout.view_vod_synop_contents_list_item;
    }

    /**
     * Receives every header entry, plus the index taken from the clicked entry's listPosition.
     */
    public interface HeaderSeasonListener {
        void onHeaderSeasonClick(List<HeaderItemData> items, int position);
    }

    public interface FooterListener {
        void onFooterClick(ResponseNSMXPG_024.Contents contents);
    }
}
