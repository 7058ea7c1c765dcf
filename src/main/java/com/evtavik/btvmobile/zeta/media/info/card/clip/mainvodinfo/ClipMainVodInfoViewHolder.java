/*
 * Binds a ClipMainVodCard item to the main-VOD layout and reports button presses. bind resolves
 * the item through CardManager and, for type 1, calls setBodyItem. setBodyItem caches the item and
 * its listener and fills in the thumbnail, title and date. onClickBtn later forwards that cached
 * item to the listener and records a tracking event with the item's content id.
 */
package com.evtavik.btvmobile.zeta.media.info.card.clip.mainvodinfo;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;

/**
 * 클립컨텐츠 본편 보러가기 카드 Holder
 *
 */

public class ClipMainVodInfoViewHolder extends CardAdapter.CardViewHolder<Card> {

    private View rootView;
    private Context context;
    ClipMainVodCard.ClipMainVodItem contentItem;
    private MainVodListener listener;
    private CardOperations.OnCardClickListener cardListener;

    @BindView(R.id.iv_thumb) ImageView mIvThumbnail;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.tv_date) TextView mTvDate;
    @BindView(R.id.btn_main_vod) Button mBtnMainVod;

    public ClipMainVodInfoViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.context = rootView.getContext();
    }

    @Override
    protected void bind(Card card, int pos, CardOperations.OnCardClickListener cardListener) {
        this.cardListener = cardListener;
        ClipMainVodCard baseCard = (ClipMainVodCard)card;
        this.card = baseCard;
        this.item = CardManager.getInstance().getItem(baseCard, pos);
        // Items of any type other than 1 are stored but not drawn.
        switch (CardManager.getInstance().getItem(baseCard, pos).mItemType) {
            case 1: // body item
                setBodyItem((ClipMainVodCard.ClipMainVodItem)this.item);
                break;
        }
    }

    private void setBodyItem(ClipMainVodCard.ClipMainVodItem item) {
        // A null item leaves the previous binding's views, item and listener in place.
        if(item == null) {
            return;
        }
        Log.i("ClipMainVodInfoViewHolder", "setBodyItem()");
        this.contentItem = item;
        this.listener = contentItem.listener;

        // Without an image URL no load is started. With one, the URL is passed through
        // makeThumbnailUrl and loaded with the default thumbnail drawable handed to loadImage.
        if(contentItem.imageUrl != null) {
            String thumbUrl = ImageLoader.makeThumbnailUrl(contentItem.imageUrl, 3, "");
            ImageLoader.loadImage(mIvThumbnail, thumbUrl, R.drawable.img_default_thumb_1xn);
        }
        mTvTitle.setText(contentItem.title != null ? contentItem.title : "");
        mTvDate.setText(contentItem.openDate != null ? contentItem.openDate : "");
    }

    /**
     * The tracking call runs whether or not a listener is set, and it uses the content id of the
     * item from the latest bind.
     */
    @OnClick(R.id.btn_main_vod) void onClickBtn() {
        if(listener != null) {
            listener.onClickMainVod(contentItem);
        }
        AppLogger.logging(context, BtvCodeEnums.TrackingScreen.CLIP_PARENT, contentItem.contentId);
    }

    public static int getLayoutResId() {
        return R.layout.view_clip_synop_main_vop_info;
    }

    /**
     * Set on ClipMainVodItem.listener by the code that builds the card. It receives the bound item
     * when the button is pressed.
     */
    public interface MainVodListener {
        void onClickMainVod(ClipMainVodCard.ClipMainVodItem item);
    }


}
