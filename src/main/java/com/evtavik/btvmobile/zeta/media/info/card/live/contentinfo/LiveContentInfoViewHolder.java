/*
 * Fills one card row with a live channel's current program: title, channel name, badges,
 * favorite/share/chat buttons and an optional home-shopping strip. bind picks the item,
 * setBodyItem forwards it to setLayout3, which looks up the current program and runs helpers that
 * set each view's visibility, text and tags. The channel, program and action listener saved there
 * are read later by the click handlers, so clicks only work after a bind. Because holders are
 * reused across rows, most helpers first reset a view to a default state and then hide or change
 * it.
 */
package com.evtavik.btvmobile.zeta.media.info.card.live.contentinfo;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.menu.image.ContentHelper;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.listeners.CardListeners;
import com.evtavik.btvmobile.zeta.media.info.card.live.contentinfo.listeners.ContentInfoListener.ContentInfoActionListener;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;

public class LiveContentInfoViewHolder extends CardAdapter.CardViewHolder<Card> {
    /**
     * Values compared against LiveChannelItem.broadType in the switch at the end of setLayout3;
     * any other value leaves the on-air label and the other switch-controlled views as they were.
     */
    public static final int LIVE_CONTENT_LIVE = 100;
    public static final int LIVE_CONTENT_LIVE_STREAMING = 101;
    public static final int LIVE_CONTENT_HOME_SHOPPING = 102;
    public static final int LIVE_CONTENT_AUDIO = 103;
    public static final int LIVE_CONTENT_ADULT = 104;
    public static final int LIVE_CONTENT_EROS = 105;

    @BindView(R.id.view_live_info_ll_homeshopping)
    LinearLayout mLlHomeShopping;
    @BindView(R.id.view_live_info_ll_shopping_auto_order)
    LinearLayout mLlAutoOrder;
    @BindView(R.id.view_live_info_ll_shopping_manual_order)
    LinearLayout mLlManualOrder;
    @BindView(R.id.view_live_info_ll_shopping_product_link)
    LinearLayout mLlProductLink;
    @BindView(R.id.view_live_info_tv_contents_title)
    TextView mTvContentsTitle;
    @BindView(R.id.view_live_info_tv_channel_name)
    TextView mTvChannelName;
    @BindView(R.id.view_live_info_tv_onair)
    TextView mTvOnAir;
    @BindView(R.id.view_live_info_tv_free)
    TextView mTvFree;
    @BindView(R.id.view_live_info_tv_shopping_auto_order)
    TextView mTvShoppingAutoOrder;
    @BindView(R.id.view_live_info_tv_shopping_manual_order)
    TextView mTvShoppingManualOrder;
    @BindView(R.id.view_live_info_tv_shopping_product_link)
    TextView mTvShoppingProductLink;
    @BindView(R.id.view_live_info_ib_favorite)
    ImageButton mIbFavorite;
    @BindView(R.id.view_live_info_ib_share)
    ImageButton mIbSocialShare;
    @BindView(R.id.view_live_info_ib_chat)
    ImageButton mIbChat;
    @BindView(R.id.view_live_info_iv_19)
    ImageView mIvAdultTag;

    /**
     * Set on every setLayout3 call; the click handlers and the chat-status registration call
     * through it.
     */
    private ContentInfoActionListener actionListener;
    private LiveChannel channel;
    private LiveProgram program;

    /**
     * Passed to the action listener on every bind, so a change in chat status hides the chat
     * button of whichever row this holder shows at that moment.
     */
    CardListeners.ChattingButtonListener chattingStatusListener = new CardListeners.ChattingButtonListener() {
        @Override
        public void onChangeChattingButtonStatus() {
            hideChatButton();
        }
    };

    /**
     * Built once per holder from the item view's context and reused for every bound item.
     */
    private AdultChecker adultScreenPolicy;

    public LiveContentInfoViewHolder(View itemView) {
        super(itemView);
        adultScreenPolicy = new AdultChecker(itemView.getContext());
    }

    public static int getLayoutResId() {
        return R.layout.view_live_info_contents;
    }

    /**
     * Casts the card to LiveContentInfoCard and looks up the item for this position. Only item
     * type 1 fills the views; any other type leaves the previous binding's content in place.
     */
    @Override
    protected void bind(Card card, int position, CardOperations.OnCardClickListener clickListener) {
        this.card = (LiveContentInfoCard) card;
        this.item = CardManager.getInstance().getItem(card, position);
        switch (CardManager.getInstance().getItem(card, position).mItemType) {
            case 1:
                setBodyItem((LiveContentInfoCard.LiveChannelItem) item);
                break;
        }
    }

    /**
     * Logs the item's fields, then hands all rendering to setLayout3 using the item's broadType.
     */
    private void setBodyItem(LiveContentInfoCard.LiveChannelItem live) {
        Log.i("LiveContentInfoViewHolder", "setBodyItem : " + live.title);
        Log.i("LiveContentInfoViewHolder", "setBodyItem : " + live.channelName);
        Log.i("LiveContentInfoViewHolder", "setBodyItem : " + live.broadType);
        Log.i("LiveContentInfoViewHolder", "setBodyItem : " + live.isFavorite);
        Log.i("LiveContentInfoViewHolder", "setBodyItem : " + live.isAdult);
        Log.i("LiveContentInfoViewHolder", "setBodyItem : " + live.isFree);
        Log.i("LiveContentInfoViewHolder", "setBodyItem : " + live.hasRights);
        Log.i("LiveContentInfoViewHolder", "setBodyItem : " + live.isBlackout);
        Log.i("LiveContentInfoViewHolder", "setBodyItem : " + live.orderCallNo);
        Log.i("LiveContentInfoViewHolder", "setBodyItem : " + live.infoCallNo);
        Log.i("LiveContentInfoViewHolder", "setBodyItem : " + live.webUrl);
        Log.i("LiveContentInfoViewHolder", "setBodyItem : " + live.hasChannelInfo);

        setLayout3(live.broadType, live);
    }

    /**
     * The order matters: program must be assigned before the helpers run, because
     * setFavoriteButton receives it and setAdultTagVisible reads the field. The broadType switch
     * runs after those helpers, so its settings win. Example: a licensed program with ratingCd
     * "19", isKidsLockPassed false and adult screening required gets the eros_title string,
     * indented, with the adult tag shown unless its code maps to AGE15.
     */
    private void setLayout3(final int broadType, final LiveContentInfoCard.LiveChannelItem live) {
        channel = live.channel;
        program = EPGManager.findCurrentProgram(channel);

        actionListener = (ContentInfoActionListener) live.listener;
        mTvChannelName.setText(live.channelName);
        setFavoriteButton(broadType, live.isFavorite, channel, program);
        setFreeVisible(live.isFree);
        setChatButtonVisible(live.isChatting);
        setShoppingLayout(live, live.channelName);

        Context context = itemView.getContext();
        CharSequence contentTitle = "";
        boolean isAdultRated = false;

        boolean isErosChannel = LiveUtils.isErosChannel(channel);
        boolean hasProgramLicense = LiveUtils.isLicense(program);
        boolean isLiveStreamingChannel = LiveUtils.isLiveStreamingChannel(channel);
        // A null program counts as not 360VR; otherwise the check is a plain substring test on the
        // program name.
        boolean is360VRProgram = program != null ? program.programName.contains("[360VR]") : false;

        Log.d("LiveContentInfoViewHolder", "setLayout() isErosChannel : " + isErosChannel);
        Log.d("LiveContentInfoViewHolder", "setLayout() hasProgramLicense : " + hasProgramLicense);
        Log.d("LiveContentInfoViewHolder", "setLayout() isLiveStreamingChannel : " + isLiveStreamingChannel);
        Log.d("LiveContentInfoViewHolder", "setLayout() is360VRProgram : " + is360VRProgram);

        // Without a current program the title is the no-broadcast string and isAdultRated stays
        // false, so neither the indent nor the adult tag applies.
        if (program == null) {
            contentTitle = context.getString(R.string.no_broadcast_info);
        } else { // Main Body 영역
            String reserveContentTitle = program.programName ;
            isAdultRated = "19".equals(program.ratingCd);

            if (hasProgramLicense) {
                if (live.isKidsLockPassed == false && adultScreenPolicy.isAdultScreenNeeded(isErosChannel) && isAdultRated) {
                    contentTitle = context.getString(R.string.eros_title) ;
                } else {
                    contentTitle = reserveContentTitle ;
                }

            } else {
                if (!TextUtils.isEmpty(channel.orgaBlackoutComment)) {
                    contentTitle = channel.orgaBlackoutComment;
                } else {
                    contentTitle = context.getString(R.string.channel_blockout_desc);
                }
            }

            // 이전버전 호환성 위해 ㅠㅠ..
            if(isAdultRated && hasProgramLicense) {
                // Older platforms get an indent of 21dp converted to pixels; newer ones get six
                // leading spaces.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    contentTitle = MTVUtils.addIndentString(contentTitle, MTVUtils.changeDP2Pixel(Btvmobile.getInstance(),21));
                } else {
                    contentTitle = "      " + contentTitle;
                }
            }
        }

        setAdultTagVisible(isAdultRated && hasProgramLicense);

        // Reset to visible first so a reused holder doesn't keep the hidden state from an earlier
        // row. Share is then hidden when the program is unlicensed, when the channel is an eros
        // channel, or when a live-streaming channel is airing a 360VR program.
        mIbSocialShare.setVisibility(View.VISIBLE);
        if (!hasProgramLicense || isErosChannel || (isLiveStreamingChannel && is360VRProgram)) {
            mIbSocialShare.setVisibility(View.GONE);
        }
        // Only LIVE_CONTENT_LIVE_STREAMING shows the on-air label. The ADULT and EROS cases force
        // the adult tag visible even where setAdultTagVisible hid it. AUDIO hides chat, and EROS
        // also hides share and the shopping strip.
        switch (broadType) {
            case LIVE_CONTENT_LIVE:
                mTvOnAir.setVisibility(View.GONE);
                break;

            case LIVE_CONTENT_LIVE_STREAMING:
                mTvOnAir.setVisibility(View.VISIBLE);
                break;

            case LIVE_CONTENT_HOME_SHOPPING:
                mTvOnAir.setVisibility(View.GONE);
                break;

            case LIVE_CONTENT_AUDIO:
                mIbChat.setVisibility(View.GONE);
                mTvOnAir.setVisibility(View.GONE);
                break;

            case LIVE_CONTENT_ADULT:
                mIvAdultTag.setVisibility(View.VISIBLE);
                mTvOnAir.setVisibility(View.GONE);
                break;

            case LIVE_CONTENT_EROS:
                mIvAdultTag.setVisibility(View.VISIBLE);
                mIbSocialShare.setVisibility(View.GONE);
                mTvOnAir.setVisibility(View.GONE);
                mLlHomeShopping.setVisibility(View.GONE);
                break;
        }
        mTvContentsTitle.setText(contentTitle);
        // 채팅 상태가 바뀌면 채팅 버튼을 숨기도록 리스너 등록
        actionListener.onChangeChattingStatus(chattingStatusListener);
    }

    /**
     * On a live-streaming channel the button uses the creator icon and stays only when
     * isFavoriteSubscribable holds; otherwise it is hidden. Every other channel gets the poke
     * icon. The selected state follows isFavorite, and the channel is stored as the button's tag.
     */
    private void setFavoriteButton(int broadType, boolean isFavorite, LiveChannel channel, LiveProgram program) {
        mIbFavorite.setVisibility(View.VISIBLE);
        if (LiveUtils.isLiveStreamingChannel(channel)) {
            if (isFavoriteSubscribable(channel, program)) {
                mIbFavorite.setBackgroundResource(R.drawable.icon_creator_selector);

            } else {
                mIbFavorite.setVisibility(View.GONE);
            }

        } else {
            mIbFavorite.setBackgroundResource(R.drawable.icon_poke_selector_74);
        }

        mIbFavorite.setSelected(isFavorite);
        mIbFavorite.setTag(channel);
    }

    /**
     * Reads the program field rather than a parameter, so it relies on setLayout3 having assigned
     * it. Even when the tag is requested, it is hidden if the rating code maps to AGE15.
     */
    private void setAdultTagVisible(boolean adultVisible) {
        if (adultVisible) {
            // 이용등급 15세이면 태그 숨김
            if(ContentHelper.getRatingCode(program.ratingCd) == BtvCodeEnums.RatingType.AGE15)
                mIvAdultTag.setVisibility(View.GONE);
            else
                mIvAdultTag.setVisibility(View.VISIBLE);
        } else {
            mIvAdultTag.setVisibility(View.GONE);
        }

    }

    private void setFreeVisible(boolean freeVisible) {
        if (freeVisible) {
            mTvFree.setVisibility(View.VISIBLE);

        } else {
            mTvFree.setVisibility(View.GONE);
        }

    }

    private void setChatButtonVisible(boolean chattingVisible) {
        if (chattingVisible) {
            mIbChat.setVisibility(View.VISIBLE);

        } else {
            mIbChat.setVisibility(View.GONE);
        }

    }

    /**
     * True only when the channel and program are non-null, the channel is live-streaming and the
     * program has a non-empty masterId. The same test picks the favorite icon and chooses between
     * subscribe and favorite on click.
     */
    private boolean isFavoriteSubscribable(LiveChannel channel, LiveProgram program) {
        if (channel == null || program == null || LiveUtils.isLiveStreamingChannel(channel) == false ||
                TextUtils.isEmpty(program.masterId)) {
            return false;

        } else {
            return true;
        }

    }

    /**
     * Shows the strip when at least one of order number, info number or web URL is present. Each
     * row appears only when its value is non-empty, and that value is stored as the tag on both
     * its container and its text. Example: only orderCallNo set gives a visible strip, long
     * labels, and just the auto-order row.
     */
    private void setShoppingLayout(LiveContentInfoCard.LiveChannelItem live, String categoryName) {
        if(AppUtils.isEmpty(live)){
            return;
        }
        String orderCallNo  = live.orderCallNo;
        String infoCallNo   = live.infoCallNo;
        String webUrl       = live.webUrl;

        if(AppUtils.isEmpty(orderCallNo)    &&
                AppUtils.isEmpty(infoCallNo)&&
                AppUtils.isEmpty(webUrl)){
            mLlHomeShopping.setVisibility(View.GONE);

        } else {
            mLlHomeShopping.setVisibility(View.VISIBLE);
            // update text label
            if (!AppUtils.isEmpty(orderCallNo) &&
                    !AppUtils.isEmpty(infoCallNo) &&
                    !AppUtils.isEmpty(webUrl)) {
                mTvShoppingAutoOrder.setText(R.string.detail_live_homeshopping_auto_order_label_short);
                mTvShoppingManualOrder.setText(R.string.detail_live_homeshopping_manual_order_label_short);
                mTvShoppingProductLink.setText(R.string.detail_live_homeshopping_product_link_label);

            } else {
                mTvShoppingAutoOrder.setText(R.string.detail_live_homeshopping_auto_order_label_long);
                mTvShoppingManualOrder.setText(R.string.detail_live_homeshopping_manual_order_label_long);
                mTvShoppingProductLink.setText(R.string.detail_live_homeshopping_product_link_label);
            }

            if (!AppUtils.isEmpty(orderCallNo)) {
                mLlAutoOrder.setVisibility(View.VISIBLE);
                mTvShoppingAutoOrder.setVisibility(View.VISIBLE);
                mLlAutoOrder.setTag(orderCallNo);
                mTvShoppingAutoOrder.setTag(orderCallNo);

            } else {
                mLlAutoOrder.setVisibility(View.GONE);
                mTvShoppingAutoOrder.setVisibility(View.GONE);
            }
            if (!AppUtils.isEmpty(infoCallNo)) {
                mLlManualOrder.setVisibility(View.VISIBLE);
                mTvShoppingManualOrder.setVisibility(View.VISIBLE);
                mLlManualOrder.setTag(infoCallNo);
                mTvShoppingManualOrder.setTag(infoCallNo);

            } else {
                mLlManualOrder.setVisibility(View.GONE);
                mTvShoppingManualOrder.setVisibility(View.GONE);
            }
            if (!AppUtils.isEmpty(webUrl)) {
                mLlProductLink.setVisibility(View.VISIBLE);
                mTvShoppingProductLink.setVisibility(View.VISIBLE);
                mLlProductLink.setTag(webUrl);
                mTvShoppingProductLink.setTag(webUrl);

            } else {
                mLlProductLink.setVisibility(View.GONE);
                mTvShoppingProductLink.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Triggered through chattingStatusListener; it only changes the button when it is currently
     * visible.
     */
    void hideChatButton() {
        if (mIbChat.getVisibility() == View.VISIBLE) {
            mIbChat.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.view_live_info_ib_favorite})
    void onClickFavorite() {
        // Uses the channel and program cached at bind time, and passes the item's isFavorite flag
        // rather than the button's selected state.
        LiveContentInfoCard.LiveChannelItem live = (LiveContentInfoCard.LiveChannelItem) item;
        if (isFavoriteSubscribable(channel, program)) {
            actionListener.onClickSubscribe(live.isFavorite);

        } else {
            actionListener.onClickFavorite(live.isFavorite);
        }

    }

    @OnClick({R.id.view_live_info_ib_share})
    void onClickSocialShare() {
        actionListener.onClickSociaShare();
    }

    @OnClick({R.id.view_live_info_ib_chat})
    void onClickChat() {
        actionListener.onClickChatting();
    }

    @OnClick({R.id.view_live_info_ll_shopping_auto_order, R.id.view_live_info_tv_shopping_auto_order, R.id.view_live_info_iv_shopping_auto_order})
    void onClickAutoOrder() {
        // Container, text and icon clicks all land here, and the order number is always read from
        // the container's tag, which setShoppingLayout writes only when the row is shown.
        String orderCallNo = (String) mLlAutoOrder.getTag();
        actionListener.onClickShoppingAutoOrder(orderCallNo);
    }

    @OnClick({R.id.view_live_info_ll_shopping_manual_order, R.id.view_live_info_tv_shopping_manual_order, R.id.view_live_info_iv_shopping_manual_order})
    void onClickManualOrder() {
        // Reads the info number from the container tag, as set by setShoppingLayout.
        String infoCallNo = (String) mLlManualOrder.getTag();
        actionListener.onClickShoppingManualOrder(infoCallNo);
    }

    @OnClick({R.id.view_live_info_ll_shopping_product_link, R.id.view_live_info_tv_shopping_product_link, R.id.view_live_info_iv_shopping_product_link})
    void onClickProductLink() {
        // Reads the URL from the container tag, as set by setShoppingLayout.
        String webUrl = (String) mLlProductLink.getTag();
        actionListener.onClickShoppingProductLink(webUrl);
    }

}
