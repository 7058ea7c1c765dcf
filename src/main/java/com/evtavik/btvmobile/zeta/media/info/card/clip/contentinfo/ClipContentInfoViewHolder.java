/*
 * Binds one body item of a ClipContentInfoCard to the clip synopsis info layout and sends favorite
 * and share clicks to a listener carried by the item. The adapter calls bind with a card and a
 * position. bind fetches the item through CardManager and, for type 1, passes it to setBodyItem.
 * setBodyItem fills the texts, toggles the open-date row, the 19 icon and the share button, and
 * caches the item and its listener. The click handlers use that cached state, so they act only
 * after a bind has stored a listener.
 */
package com.evtavik.btvmobile.zeta.media.info.card.clip.contentinfo;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.datetime.FormatUtils;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;

/**
 * 클립컨텐츠 정보 카드 Holder
 *
 */
public class ClipContentInfoViewHolder extends CardAdapter.CardViewHolder<Card> {

    private View rootView;
    private Context context;
    /**
     * Item from the latest successful setBodyItem; it is passed back to the listener on each
     * click.
     */
    ClipContentInfoCard.ClipContentInfoItem contentItem;
    /**
     * Copied from the item at bind time. It stays null until an item with a listener is bound, and
     * while it is null both buttons do nothing.
     */
    private ContentInfoListener listener;
    private CardOperations.OnCardClickListener cardListener;

    @BindView(R.id.v_19_icon) ImageView mV19Icon;
    @BindView(R.id.tv_reply_title) TextView mTvTitle;

    @BindView(R.id.ll_view_count_area) LinearLayout mLlViewCountArea;
    @BindView(R.id.tv_view_count) TextView mTvViewCount;
    @BindView(R.id.tv_clock) TextView mTvViewClock;

    @BindView(R.id.v_divider_open_date) View mVDividerOpenDate;
    @BindView(R.id.tv_open_date) TextView mTvOpenDateTitle;
    @BindView(R.id.tv_open_date_value) TextView mTvOpenDate;

    @BindView(R.id.ll_util_btn_area) LinearLayout mLlShareArea;

    @BindView(R.id.btn_favorite) Button mBtnFavorite;
    @BindView(R.id.btn_share) Button mBtnShare;

    public ClipContentInfoViewHolder(View itemView) {
        super(itemView);

        this.rootView = itemView;
        this.context = itemView.getContext();
    }

    @Override
    protected void bind(Card card, int pos, CardOperations.OnCardClickListener cardListener) {
        this.cardListener = cardListener;
        ClipContentInfoCard baseCard = (ClipContentInfoCard)card;
        this.card = baseCard;
        // An item of any type other than 1 is stored but leaves the views as they were.
        this.item = CardManager.getInstance().getItem(baseCard, pos);
        switch (CardManager.getInstance().getItem(baseCard, pos).mItemType) {
            case 1: // body item
                setBodyItem((ClipContentInfoCard.ClipContentInfoItem)this.item);
                break;
        }
    }

    private void setBodyItem(ClipContentInfoCard.ClipContentInfoItem item) {
        // A null item skips the whole update, so the views, cached item and listener from the
        // previous binding stay in place.
        if(item == null) {
            return;
        }
        Log.i("ContentInfoViewHolder", "setBodyItem : " + (item.title != null ? item.title : ""));
        this.contentItem = item;
        this.listener = contentItem.listener;
        mTvTitle.setText(item.title != null ? item.title : "");
        mTvViewCount.setText(FormatUtils.priceWon(item.viewCount));
        // A null or empty date hides the divider, label and value together, so the row collapses
        // instead of showing a blank label.
        if(item.openDate != null && item.openDate.length() > 0) {
            mVDividerOpenDate.setVisibility(View.VISIBLE);
            mTvOpenDateTitle.setVisibility(View.VISIBLE);
            mTvOpenDate.setVisibility(View.VISIBLE);
            // Genre 007 gives the release-date label, genre 827 or a VR item gives the update-date
            // label, and anything else gives the open-date label. For example, an empty secIdGenre
            // with isVR true still gets the open-date label, because the VR check sits inside the
            // non-empty branch.
            if(item.secIdGenre != null && item.secIdGenre.length() > 0) {
                if(item.secIdGenre.equals("007")) {
                    mTvOpenDateTitle.setText(context.getString(R.string.synop_release_date));
                } else if(item.secIdGenre.equals("827") || item.isVR) {
                    mTvOpenDateTitle.setText(context.getString(R.string.synop_update_date));
                } else {
                    mTvOpenDateTitle.setText(context.getString(R.string.synop_open_date));
                }

            } else {
                mTvOpenDateTitle.setText(context.getString(R.string.synop_open_date));
            }
            mTvOpenDate.setText(item.openDate != null ? item.openDate : "");
        } else {
            mVDividerOpenDate.setVisibility(View.GONE);
            mTvOpenDateTitle.setVisibility(View.GONE);
            mTvOpenDate.setVisibility(View.GONE);
        }

        mTvViewClock.setText(item.timeValue != null ? item.timeValue : "");

        // Eros and adult items both show the 19 icon, but only eros items hide the share button
        // here.
        if(contentItem.isEros || contentItem.isAdult) {
            mV19Icon.setVisibility(View.VISIBLE);
            if(contentItem.isEros) {
                mBtnShare.setVisibility(View.GONE);
            }
        } else {
            mV19Icon.setVisibility(View.GONE);
            mBtnShare.setVisibility(View.VISIBLE);
        }

        // The selected state is set from isFavorite on every bind, so a reused view does not keep
        // another item's favorite state.
        mBtnFavorite.setSelected(item.isFavorite);
    }

    @OnClick(R.id.btn_favorite) void onClickFavorite() {
        if(listener != null) {
            listener.onClickFavorite(contentItem);
        }
    }

    @OnClick(R.id.btn_share) void onClickSnsShare() {
        if(listener != null) {
            listener.onClickSnsShare(contentItem);
        }
    }

    public static int getLayoutResId() {
        return R.layout.view_clip_synop_content_info;
    }

    /**
     * Implemented by the code that fills ClipContentInfoItem.listener. Each callback receives the
     * item from the latest bind.
     */
    public interface ContentInfoListener {
        void onClickFavorite(ClipContentInfoCard.ClipContentInfoItem item);
        void onClickSnsShare(ClipContentInfoCard.ClipContentInfoItem item);
    }
}
