/*
 * Drives the episode list shown in the VOD list pop-up. Given a series response and the current
 * content id, it builds one season-list card with a body item per episode, carrying id, thumbnail,
 * synopsis, age, adult and pricing flags. Each item goes through the shared CardManager singleton
 * and then into the CardAdapter. The same adapter object serves as both list API and click
 * notifier. A sort request rebuilds the whole card only when the requested order differs from the
 * current one. Tapping an episode goes back out through the view's changeContentWithAdultCheck
 * with analytics calls. Most other contract methods are empty, and destroy drops every reference.
 */
package com.evtavik.btvmobile.zeta.media.info.vod.PopUpList;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.comment.utils.OEditTextView;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapterContract;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.SeasonListItem;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.body.BodyItemData;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.body.OBodyItemView;
import com.evtavik.btvmobile.zeta.media.info.vod.VodContract;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;

import java.util.List;

public class VodListPopUpPresenter implements VodContract.ContentPresenter{

    /**
     * Same CardAdapter object as cardAdapterNotifier, seen through its list-editing interface;
     * destroy sets it to null, which is why most methods below check it first.
     */
    private CardAdapterContract.CardListApi cardAdapter;
    private CardAdapterContract.ClickApi cardAdapterNotifier;
    private VodContract.LaunchableView view;
    private Context context;

    /**
     * The one season-list card currently in the adapter; each rebuild removes and replaces it
     * rather than editing it.
     */
    private SeasonListItem seasonListCard;
    /**
     * Current order flag: true lays the series out in response order, false reverses it;
     * populateSeasonList compares against it to skip rebuilding into the same order.
     */
    private boolean ascending;
    /**
     * Response that produced the current list, kept so sortOrder can rebuild it in the other
     * order.
     */
    private ResponseNSMXPG_024.Contents contents;
    private String contentId;

    /**
     * cardListener is a field initializer, so it has already been assigned when this body runs and
     * the registration never passes null.
     */
    public VodListPopUpPresenter(CardAdapter cardAdapter,VodContract.LaunchableView view) {
        this.view = view;
        this.cardAdapter = cardAdapter;
        this.cardAdapterNotifier = cardAdapter;
        this.context = cardAdapter.getContext();
        this.cardAdapterNotifier.setOnClickListener(cardListener);
    }

    @Override
    public void start() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void setCard(Card card) {
        // Guard for calls arriving after destroy has cleared the adapter.
        if (cardAdapter != null) {
            cardAdapter.setCard(card);
        }
    }

    @Override
    public void removeCard(Card card) {
        cardAdapter.removeCard(card);
    }

    @Override
    public void addItem(Card card, CardItem item) {
        // CardManager is updated first, then the adapter receives the item at the card position
        // CardManager reports.
        CardManager.getInstance().addItem(card, item);
        if (cardAdapter != null) {
            cardAdapter.addItem(CardManager.getInstance().getCardPosition(card), item);
        }
    }

    @Override
    public void addItem(Card card, CardItem item, int position) {
        CardManager.getInstance().addItem(card, item, position);
        if (cardAdapter != null) {
            cardAdapter.addItem(CardManager.getInstance().getCardPosition(card), item);
        }
    }

    @Override
    public void removeItem(Card card, CardItem item) {
        CardManager.getInstance().removeItem(card, item);
        if (cardAdapter != null) {
            cardAdapter.removeItem(item);
        }
    }

    @Override
    public void setHeader(Card card, CardItem item) {
        // A header is pushed to the adapter through the same addItem path as an ordinary item.
        CardManager.getInstance().setHeaderItem(card, item);
        if (cardAdapter != null) {
            cardAdapter.addItem(CardManager.getInstance().getCardPosition(card), item);
        }
    }

    @Override
    public void setFooter(Card card, CardItem item) {
        CardManager.getInstance().setFooterItem(card, item);
        if (cardAdapter != null) {
            cardAdapter.addItem(CardManager.getInstance().getCardPosition(card), item);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, LinearLayoutManager layoutManager,int x,int y) {

    }

    @Override
    public void refreshItem(Intent intent) {

    }

    @Override
    public void onClickItemMore(int id) {
        if (view != null) {
            // Only shows a short toast containing the id.
            view.showToastMessage(id + " 번 눌렸습니다.");
        }
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onClicksetTopTab(int step, String title) {

    }

    @Override
    public boolean isDeatched() {
        // Always reports the presenter as attached.
        return false;
    }

    @Override
    public void changeContentWithAdultCheck(String mediaType, String contentId, String programId, boolean isForceSynopuiOpen,
                                            boolean isTune, String trackingCode, boolean restPlayTimeGuideExposure, boolean isDirectBooking) {
        if(view!=null) {
            // Forwarded unchanged; the view in turn hands it to its outer contract view.
            view.changeContentWithAdultCheck(mediaType, contentId, programId,
                    isForceSynopuiOpen, isTune, trackingCode, restPlayTimeGuideExposure, isDirectBooking);
        }
    }

    @Override
    public void launch(String identifier, String trackingCode, boolean restPlayTimeGuideExposure, String askYn, boolean isSetTypAskContent, boolean isTune, boolean isDirectBooking) {

    }


    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    public ResponseNSMXPG_024.Series findNextSequenceContent(int current) {
        // Logs and returns null; no next-episode lookup happens here.
        LogWriter.i("VodListPopUpPresenter", "findNextSequenceContent() " + current);
        return null;
    }

    @Override
    public void movePositionByItem(CardItem targetItem) {
        if (targetItem == null || cardAdapter == null) {
            return;
        }
        int position = cardAdapter.getItemPosition(targetItem);
        LogWriter.i("VodListPopUpPresenter", "movePositionByItem() position : " + position);

        // Only a non-negative position is forwarded to the view; a negative result is dropped
        // after logging.
        if (position >= 0) {
            view.moveToPosition(cardAdapter.getItemPosition(targetItem));
        }
    }

    @Override
    public void setContentInfo(Object channelInfo, MediaParams params, Fragment fragment) {

    }

    @Override
    public void setCommentCountString(int count) {

    }

    @Override
    public String getContentId() {
        // Null until a list has been built; initData resets it before each rebuild.
        return contentId;
    }

    @Override
    public void setupContentPurchaseInfo(ResponseNSPCS_013 responseNSPCS_013, boolean z) {

    }

    @Override
    public void destroy() {
        LogWriter.d("VodListPopUpPresenter", "destroy()");

        // After this, adapter-guarded methods skip the adapter, but CardManager calls in addItem,
        // removeItem, setHeader and setFooter still run.
        this.context = null;
        this.cardAdapter = null;
        this.cardAdapterNotifier = null;
        this.view = null;

    }

    @Override
    public void setKeyboard(boolean enabled, int arg1, String arg2, String arg3) {

    }

    @Override
    public void clearCommentEdit() {

    }

    @Override
    public List getItemList(Card card) {
        return null;
    }

    @Override
    public int getCommentMode() {
        return 0;
    }

    @Override
    public void setCommentWriteSendListener(OEditTextView.OnSendListener onSendListener) {

    }

    @Override
    public void setCommentInputView(View arg1) {

    }

    /**
     * Rebuilds the season list only when b differs from ascending and contents holds at least one
     * series; otherwise nothing changes, not even the stored contents or id.
     */
    private void populateSeasonList(ResponseNSMXPG_024.Contents contents,String contentId,boolean b){
        if(ascending==b){
            return;
        }
        // ascending, contents and contentId are updated only past this check, so a null or empty
        // series list leaves the previous order flag in place.
        if(contents!=null && contents.series!=null && contents.series.size()>0) {
            ascending=b;
            this.contents=contents;
            this.contentId=contentId;

            // Drop the old card before creating the new one so the adapter never holds two season
            // lists.
            if(seasonListCard!=null){
                removeCard(seasonListCard);
                seasonListCard=null;
            }

            // The new card is created with the adapter's current card item count as its position,
            // and the cast requires createCard to return a SeasonListItem.
            seasonListCard=(SeasonListItem) CardManager.getInstance().createCard(2002, cardAdapter.getCardItemCount());
            setCard(seasonListCard);

            for (int i = 0; i < contents.series.size(); i++) {
                SeasonListItem.BodyItem bodyItem = new SeasonListItem.BodyItem();
                bodyItem.itemDto = new BodyItemData();
                bodyItem.itemDto.listener = bodyItemListener;
                // Example with 5 episodes: ascending false maps i=0 to index 4 and i=4 to index 0;
                // ascending true uses index = i.
                int index = !ascending ? (contents.series.size() -1) - i : i ;
                bodyItem.itemDto.contentId =  contents.series.get(index).con_id;
                bodyItem.itemDto.imageUrl = contents.series.get(index).thum_path;
                bodyItem.itemDto.noBroad = contents.series.get(index).no_broad;
                bodyItem.itemDto.synop = contents.series.get(index).story_mid;
                bodyItem.itemDto.ageLevel = contents.series.get(index).level;
                bodyItem.itemDto.guide_phrase = contents.series.get(index).guide_phrase;

                // The air date is converted only when present and non-empty; otherwise openDate
                // keeps its default.
                if (contents.series.get(index).dd_televise != null && contents.series.get(index).dd_televise.length() > 0) {
                    bodyItem.itemDto.openDate = DateTimeUtils.convertDateWithComma(contents.series.get(index).dd_televise);
                }

                // The level string is parsed as an integer; 19 or above marks the episode adult,
                // and a null level counts as not adult.
                if (bodyItem.itemDto.ageLevel != null && Integer.valueOf(bodyItem.itemDto.ageLevel) >= 19) {
                    bodyItem.itemDto.isAdult = true;
                } else {
                    bodyItem.itemDto.isAdult = false;
                }

                // Only the exact value "Y" sets isEros.
                if (contents.series.get(index).yn_adult != null && contents.series.get(index).yn_adult.equals("Y")) {
                    bodyItem.itemDto.isEros = true;
                } else {
                    bodyItem.itemDto.isEros = false;
                }

                // A monthly charge code wins over the guide phrase, but only while context is
                // still set. With neither a monthly code nor a non-empty phrase, userInfo keeps
                // its default.
                if (CommonHelper.getChargeCode(contents.series.get(index).pkge_cd) == BtvCodeEnums.FreeType.MONTHLY && context!=null) {
                    bodyItem.itemDto.userInfo = context.getString(R.string.void_detail_series_list_ppm_free);
                } else if (!TextUtils.isEmpty(bodyItem.itemDto.guide_phrase)){
                    bodyItem.itemDto.userInfo = bodyItem.itemDto.guide_phrase;
                }
                // contentId is the receiver here and must be non-null; a case-insensitive match
                // marks the episode currently being watched.
                if(contentId.equalsIgnoreCase(contents.series.get(index).con_id)){
                    bodyItem.itemDto.isFoucs=true;
                }else{
                    bodyItem.itemDto.isFoucs=false;
                }
                // Going through addItem registers the item with both CardManager and the adapter.
                addItem(seasonListCard, bodyItem);
        }

        // A single refresh after all items are added instead of one per item.
        if(cardAdapterNotifier!=null) {
            cardAdapterNotifier.adapterNotifyDataSetChanged();
        }
    }
    }

    @Override
    public void initData(ResponseNSMXPG_024.Contents contents, String contentId) {
        // Clearing the fields and forcing ascending to false guarantees the call with true passes
        // the same-order check, so each init rebuilds the list in response order.
        this.contents=null;
        this.contentId=null;
        this.ascending=false;
        populateSeasonList(contents,contentId, true );
    }

    @Override
    public void sortOrder(boolean b) {
        // Reuses the stored response; does nothing if the order is unchanged or no list has been
        // built yet.
        populateSeasonList(contents,contentId, b );
    }

    /**
     * Every handler is empty; it exists so the adapter has a click listener to call.
     */
    CardOperations.OnCardClickListener cardListener = new CardOperations.OnCardClickListener() {
        @Override
        public void onClickItem(Card card, CardItem item) {

        }

        @Override
        public void onClickItem(Card card, CardItem item, int viewID) {

        }

        @Override
        public void onClickItem(Card card, CardItem item, int viewID, Object object) {

        }

        @Override
        public void onClickTopTab(int i, String s) {

        }
    };

    /**
     * Attached to each episode body item; a tap switches playback to that episode.
     */
    OBodyItemView.ContentClickListener bodyItemListener = new OBodyItemView.ContentClickListener() {
        @Override
        public void onContentClick(final String contentId, final String cmpgnId, boolean isAdult, String packageCode, String trackingCode, String askType) {
            LogWriter.d("VodListPopUpPresenter","onContentClick()");
            // Tracking code is "BM_" followed by the TV_SYNOP_SERIAL screen code.
            StringBuffer sb = new StringBuffer();
            sb.append("BM_");
            sb.append(BtvCodeEnums.TrackingScreen.TV_SYNOP_SERIAL.getCode());
            // Arguments are positional: cmpgnId fills programId, isAdult fills isForceSynopuiOpen,
            // isTune is false, restPlayTimeGuideExposure is true and isDirectBooking is false.
            // Nothing happens if the view was cleared.
            changeContentWithAdultCheck("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD",contentId, cmpgnId, isAdult,false, sb.toString(), true,false);

            //logging
            AppLogger.logging(context, BtvCodeEnums.TrackingScreen.TV_SYNOP_SERIAL);

            //GA
            GaHelper.event(GaNames.EventCategory.synopui,
                    GaNames.EventAction.episode_select);
        }
    };

}
