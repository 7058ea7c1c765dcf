package com.evtavik.btvmobile.zeta.media.info.vod;

import android.content.Context;
import android.text.TextUtils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.ecommerce.VodSynopsisTracker;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.downloader.storage.StorageUtil;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.DownloadUtils;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.datetime.TextViewUtils;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.comment.CommentCardPresenter;
import com.evtavik.btvmobile.zeta.media.comment.CommentInfo;
import com.evtavik.btvmobile.zeta.media.comment.utils.OEditTextView;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapterContract;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.SubTabMenuCard;
import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.SubTabMenuViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.vod.contentinfo.ContentInfoCard;
import com.evtavik.btvmobile.zeta.media.info.card.vod.contentinfo.MoreContentItem;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.SeasonListViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.vod.useinfo.VodUseInfoCard;
import com.evtavik.btvmobile.zeta.media.info.vod.download.DownloadPopupController;
import com.evtavik.btvmobile.zeta.media.info.vod.infotype.InfoTypes;
import com.evtavik.btvmobile.zeta.model.manager.FavoriteManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class VodPresenter implements VodContract.Presenter {

    /**
     * Load lock. It is false from the start of loadVodInfo until the comment tab is set up.
     */
    private boolean isEnabled = true;

    private VodContract.View2 view;
    private CardAdapterContract.CardListApi cardList;

    // 담아두어야 할 데이터들 (정보들)
    private ResponseNSMXPG_003.Content NSMXPG_003;
    private ResponseNSPCS_013 purchaseResponse;

    private MediaParams entryInfo;
    private boolean hasContentList = false; // 콘텐츠 유무 플래그
    private CommentInfo commentData; // 코멘트
    private boolean downloadToExternal = true;
    private boolean canStream = false;
    private DownloadPopupController cardAdapter;

    private DownloadManager.DownloadListener downloadListener;

    private DownloadItem downloadItem;

    SubTabMenuCard.TabItem defaultTabItem;
    SubTabMenuCard.TabItem secondSubTabItem;

    private SubTabMenuViewHolder.TabChangeListener subTabMenuListener;

    CommentCardPresenter commentCard;

    OEditTextView.Listener editTextListener;

    DialogBuilder customDialog;

    boolean isPending = false;

    private ContentInfoCard contentInfoCard;
    private VodUseInfoCard useInfoCard;

    private Context context;

    /**
     * -1 means no comment card index has been recorded yet.
     */
    private int cardIndexB = -1;
    private int cardIndexC = -1;

    private boolean distributionExpired;

    private ArrayList<String> recommendTitles = new ArrayList<>();

    /**
     * Builds the comment tab label from the count. Counts above 9999 become "댓글 9,999+", 1234
     * becomes "댓글 1,234", and zero or a negative count gives plain "댓글".
     */
    @Override
    public void setCommentCountString(int count) {
        String aCommentCountString;
        if (count > 9999) {
            aCommentCountString = "댓글 9,999+";
        } else if (count > 0) {
            DecimalFormat df = new DecimalFormat("#,###");
            String formattedStringCount = df.format(count);
            aCommentCountString = "댓글 " + formattedStringCount;
        } else {
            aCommentCountString = "댓글";
        }

        // cardIndexC stays -1 until setupCommentTab has run a second time. While it is -1 the
        // comment label goes on the second tab (index 1). Once it is set, the label goes on the
        // third tab (index 2), and the view is told which of the two was used.
        if (cardIndexC == -1) {
            // Only a tab that already has a label is renamed. An empty or missing label means
            // there is no comment tab there, so neither the listener nor the view is told
            // anything.
            if (secondSubTabItem != null && !TextUtils.isEmpty(secondSubTabItem.secondTab)) {
                secondSubTabItem.secondTab = aCommentCountString;
                if (subTabMenuListener != null) {
                    subTabMenuListener.onChangeTabString(1, aCommentCountString);
                }
                view.changeCommentTabString(true, aCommentCountString);
            }
        } else {
            if (secondSubTabItem != null && !TextUtils.isEmpty(secondSubTabItem.thirdTab)) {
                secondSubTabItem.thirdTab = aCommentCountString;
                if (subTabMenuListener != null) {
                    subTabMenuListener.onChangeTabString(2, aCommentCountString);
                }
                view.changeCommentTabString(false, aCommentCountString);
            }
        }
    }

    /**
     * Does nothing when offline, when NSMXPG_003 is missing, or while an earlier load is still
     * running. isEnabled turns back to true only in setupCommentTab, so a load that never reaches
     * the comment card makes every later call return early.
     */
    private void loadVodInfo() {

        if (Btvmobile.getInstance().getIsOfflineMode()) {
            return;
        }

        if (!isEnabled || NSMXPG_003 == null) {
            return;
        }

        cardList.clearItem();
        notifyDataSetChanged();
        // The lock is taken before the tracker and the card requests run, so a repeated call
        // during the load is ignored.
        isEnabled = false;

        // An analytics failure is caught and printed so it cannot stop the page from being built.
        try {
            VodSynopsisTracker.sendVodSynopByNewGA(NSMXPG_003, entryInfo.getStartPoint(), entryInfo.getEntryMenuId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        setKeyboard(false, 0, "", "");

        // The download listener is created once and kept across reloads.
        if (downloadListener == null) {
            initDownloadListener2();
        }


        // hasContentList is the only guard addUseInfoCard uses before looping over contents_list.
        // It must be false whenever the list is null or empty.
        if (NSMXPG_003.contents_list != null && NSMXPG_003.contents_list.size() > 0) {
            hasContentList = true;
        } else {
            hasContentList = false;
        }

        // Cleared so titles from a previous load do not pile up. setupCommentTab adds "댓글" to it
        // again.
        recommendTitles.clear();

        // This order matters. resetDownloadState clears downloadItem and picks the storage flag.
        // loadDownloadItem uses that flag for its lookup, and both card builders then read
        // getDownloadItem.
        resetDownloadState();
        loadDownloadItem();
        addContentInfoCard(NSMXPG_003);
        addUseInfoCard(NSMXPG_003);
        requestRecommendProducts(NSMXPG_003.con_id, entryInfo.getEntryMenuId(), hasContentList);
    }

    /**
     * The popup controller is always replaced, and the old one is destroyed first. The storage
     * choice is only checked when downloads are allowed and the user is logged in.
     */
    private void resetDownloadState() {

        if (cardAdapter != null) {
            cardAdapter.destroy();
        }
        cardAdapter = new DownloadPopupController(context);

        if (downloadItem != null) {
            downloadItem = null;
        }

        if ("N".equalsIgnoreCase(NSMXPG_003.downld_yn) || !Btvmobile.getIsLogin()) {
            return;
        }

        // Only a storage value of 2 changes downloadToExternal, and only to false. Nothing in this
        // class sets it back to true.
        if (StorageUtil.getContentsSaveStorage(context) == 2) {
            downloadToExternal = false;
        }
    }

    /**
     * Looks up the stored download by mobile user number, content id and storage flag, and only
     * for a logged-in user.
     */
    private void loadDownloadItem() {
        if (Btvmobile.getIsLogin()) {
            String mobileNumber = Btvmobile.getESSLoginInfo().mobileUserNumber;
            DownloadItem downItem = DownloadManager.getInstance()
                    .getContentItem(mobileNumber, NSMXPG_003.con_id, downloadToExternal);
            setDownloadItem(downItem);
        }
    }

    /**
     * A null item is ignored, so this never clears the field. Clearing is done in
     * resetDownloadState.
     */
    private void setDownloadItem(DownloadItem item) {
        if (item != null) {
            downloadItem = item;
        }
    }

    private DownloadItem getDownloadItem() {
        return downloadItem;
    }

    SeasonListViewHolder.FooterListener seasonFooterListener = new SeasonListViewHolder.FooterListener() {
        @Override
        public void onFooterClick(ResponseNSMXPG_024.Contents contents) {
            view.showListPopup(0, contents, NSMXPG_003.con_id);
        }
    };

    /**
     * Series episodes get the episode number appended to the title. With title "Drama" and
     * no_broad "12", the result is "Drama (12회)". A no_broad of "12회" is not doubled. Movies,
     * non-series content and an empty no_broad keep the plain title.
     */
    private void addContentInfoCard(ResponseNSMXPG_003.Content response) {
        // 2000: 콘텐츠 정보 카드 타입
        contentInfoCard = (ContentInfoCard) CardManager.getInstance().createCard(2000, cardList.getCardItemCount());
        setCard(contentInfoCard);

        String title;
        if ((response.movie_yn != null && "Y".equals(response.movie_yn)) || "N".equalsIgnoreCase(response.yn_series)) {
            title = response.title;
        } else {
            title = response.no_broad;
            if (title != null && title.length() > 0) {
                if (!title.contains("회")) {
                    title += "회";
                }
                if (title == null || title.isEmpty()) {
                    title = response.title;
                } else {
                    title = response.title + " " + "(" + title + ")";
                }
            } else {
                title = response.title;
            }
        }

        ContentInfoCard.ContentInfoItem contentInfoItem = new ContentInfoCard.ContentInfoItem();


        // Ends up holding the contents_list entry whose con_id matches the current content, or the
        // last one if several match. It stays null when none matches, which leaves isPurchase
        // false.
        ResponseNSMXPG_003.Contents contents = null;

        if (response.contents_list != null && response.contents_list.size() > 0) {
            contentInfoItem.moreContentList = new ArrayList<>();

            for (int i = 0; i < response.contents_list.size(); i++) {
                ResponseNSMXPG_003.Contents content = response.contents_list.get(i);
                MoreContentItem moreItem = new MoreContentItem();
                moreItem.contentId = content.con_id;
                moreItem.price = content.pri;
                moreItem.isAdult = "Y".equalsIgnoreCase(content.yn_adult);
                moreItem.level = content.level;

                // A purchase_info_cd of "0" marks an item free. The same code on the current
                // entry, when not purchased, makes the whole card isOnceFree below.
                if (content.purchase_info_cd != null && "0".equalsIgnoreCase(content.purchase_info_cd)) {
                    moreItem.isFree = true;
                } else {
                    moreItem.isFree = false;
                }

                moreItem.isPurchase = "Y".equalsIgnoreCase(content.purchase_yn);

                if (content.purchase_info_cd != null) {
                    moreItem.purchaseInfoCode = content.purchase_info_cd;
                }

                moreItem.salePrice = content.sale_pri;
                moreItem.contentName = content.product_nm;

                if (content.lite_yn != null && "Y".equalsIgnoreCase(content.lite_yn)) {
                    moreItem.isBandMovieFree = true;
                } else {
                    moreItem.isBandMovieFree = false;
                }

                if (content.skt_benefit_yn != null && "Y".equalsIgnoreCase(content.skt_benefit_yn)) {
                    moreItem.isSktBenefitFree = true;
                } else {
                    moreItem.isSktBenefitFree = false;
                }

                moreItem.parentCardMenuId = null;
                moreItem.parentCardTitle = null;
                moreItem.parentCardTitleVar = null;

                if (NSMXPG_003.con_id.equals(content.con_id)) {
                    contents = content;
                }

                moreItem.purchaseInfoType = InfoTypes.getPurchaseInfoType(true, content, purchaseResponse, content.pri, content.sale_pri);
                contentInfoItem.moreContentList.add(moreItem);
            }

            if (contents != null && contents.purchase_yn != null && "Y".equalsIgnoreCase(contents.purchase_yn)) {
                contentInfoItem.isPurchase = true;
                contentInfoItem.purchaseInfoCode = contents.purchase_info_cd;

                // 시청가능 기간
                if (contents.wat_to_dt != null && contents.wat_to_dt.length() > 0) {
                    contentInfoItem.watToDt = contents.wat_to_dt;
                }
            } else if (contents != null && contents.purchase_yn != null && "N".equalsIgnoreCase(contents.purchase_yn)
                    && contents.purchase_info_cd != null && "0".equalsIgnoreCase(contents.purchase_info_cd)) {
                contentInfoItem.isOnceFree = true;
            } else {
                contentInfoItem.isPurchase = false;
            }

            if (contents != null && contents.svod_yn != null && "Y".equalsIgnoreCase(contents.svod_yn)) {
                contentInfoItem.isSVOD = true;
            } else {
                contentInfoItem.isSVOD = false;
            }

            contentInfoItem.purchaseInfoType = InfoTypes.getPurchaseInfoType(true, contents, purchaseResponse, NSMXPG_003.schd_sale_prc, NSMXPG_003.schd_fr_date);

        } else {

            // With no contents_list, the purchase state comes from purchaseResponse, which must be
            // non-null here. A result of "OK" or a non-"0" code goes through MediaUtil. A code of
            // "0" without "OK" means free once. An empty code means not purchased.
            if (purchaseResponse.purchase_info_cd != null && purchaseResponse.purchase_info_cd.length() > 0) {
                if ("OK".equalsIgnoreCase(purchaseResponse.result) || !"0".equalsIgnoreCase(purchaseResponse.purchase_info_cd)) {
                    contentInfoItem.isPurchase = MediaUtil.isPurchasedContent(purchaseResponse);
                    contentInfoItem.purchaseInfoCode = purchaseResponse.purchase_info_cd;
                } else {
                    contentInfoItem.isOnceFree = true;
                }
            } else {
                contentInfoItem.isPurchase = false;
            }

            if (purchaseResponse.svod_yn != null && purchaseResponse.svod_yn.length() > 0 && "Y".equalsIgnoreCase(purchaseResponse.svod_yn)) {
                contentInfoItem.isSVOD = true;
            } else {
                contentInfoItem.isSVOD = false;
            }
            contentInfoItem.purchaseInfoType = InfoTypes.getPurchaseInfoType(false, null, purchaseResponse, NSMXPG_003.schd_sale_prc, NSMXPG_003.schd_fr_date);
        }
        String menuId5GX = new AppConfig(context).get_XPG_MENU_ID_5GX();
        if (entryInfo != null && !TextUtils.isEmpty(entryInfo.getStartPoint()) && !entryInfo.getStartPoint().contains(menuId5GX)) {
            entryInfo.is5GXContent();
        }
        contentInfoItem.isDistributionExpired = this.distributionExpired;

        if ("Y".equalsIgnoreCase(response.yn_fre)) {
            contentInfoItem.isFree = true;
        } else {
            contentInfoItem.isFree = false;
        }

        contentInfoItem.listener = contentInfoListener;
        contentInfoItem.title = title;

        if (response.dd_televise != null && response.dd_televise.length() > 0) {
            contentInfoItem.openDate = DateTimeUtils.convertDateWithComma(response.dd_televise);
        }

        contentInfoItem.level = response.level;
        contentInfoItem.isEros = "Y".equalsIgnoreCase(response.yn_adult);
        contentInfoItem.rating = response.rating;
        contentInfoItem.contentId = response.con_id;

        if (response.comm_root != null) {
            contentInfoItem.masterId = response.comm_root.master_id;
            contentInfoItem.myRating = response.comm_root.my_rating;

            // Over 999999 participants shows "999,999+", and 12345 shows "12,345". A null or
            // non-numeric count makes parseInt throw, the exception is caught, and ratingCount is
            // left as "".
            String parts = "";
            try {
                if (Integer.parseInt(response.comm_root.participant_count) > 999999) {
                    parts = "999,999+";
                } else {
                    DecimalFormat df = new DecimalFormat("#,###");
                    parts = df.format(Integer.parseInt(response.comm_root.participant_count));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            contentInfoItem.ratingCount = parts;
        }
        contentInfoItem.typeCode = response.typ_cd;
        if (response.movie_yn != null) {
            contentInfoItem.isMovie = "Y".equalsIgnoreCase(response.movie_yn);
        }

        contentInfoItem.salePrice = response.sale_prc;
        contentInfoItem.discountPrice = response.pre_sale_prc;

        DownloadItem downloadItem = getDownloadItem();
        contentInfoItem.downloadItem = downloadItem;
        // m_id replaces the master id taken from comm_root above, so the card always ends with
        // m_id.
        contentInfoItem.masterId = response.m_id;

        if ("Y".equalsIgnoreCase(response.yn_fre)) {
            contentInfoItem.isFree = true;
        }

        if (FavoriteManager.getInstance().isFavoriteVod(response.con_id)) {
            contentInfoItem.isFavorite = true;
        }

        if ("Y".equalsIgnoreCase(response.stream_yn)) {
            contentInfoItem.isStreamAble = true;
        }

        if ("Y".equalsIgnoreCase(response.downld_yn)) {
            contentInfoItem.isDownloadAble = true;
        }

        // 이용권 구매 및 무료 보기 여부
        if (contentInfoItem.isStreamAble && (contentInfoItem.isFree || contentInfoItem.isPurchase)) {
            canStream = true;
        } else {
            canStream = false;
        }

        addItem(contentInfoCard, contentInfoItem);
    }

    /**
     * Builds the usage card. For content with a contents_list, its flags come from the matching
     * entry. Otherwise they come from purchaseResponse.
     */
    private void addUseInfoCard(ResponseNSMXPG_003.Content response) {
        // 2001: VOD 이용 정보 카드 타입
        useInfoCard = (VodUseInfoCard) CardManager.getInstance().createCard(2001, cardList.getCardItemCount());
        setCard(useInfoCard);

        VodUseInfoCard.UseInfoData useInfoData = new VodUseInfoCard.UseInfoData();
        useInfoData.listener = useInfoListener2;
        useInfoData.personClickListener = useInfoListener;

        if (response.movie_yn != null && "Y".equalsIgnoreCase(response.movie_yn)) {
            useInfoData.isMovie = true;
            useInfoData.synopOpenDate = context.getString(R.string.synop_release_date);

            if (response.dd_showing != null && response.dd_showing.length() > 0) {
                useInfoData.synopOpenDateValue = DateTimeUtils.convertDateWithComma(response.dd_showing);
            }

            useInfoData.synopDirector = context.getString(R.string.synop_director_word);
            useInfoData.synopDirectorValue = response.director;
            useInfoData.synopActor = context.getString(R.string.synop_movie_actor);
            useInfoData.synopActorValue = response.starr;
        } else {
            useInfoData.isMovie = false;

            if (response.dd_televise != null && response.dd_televise.length() > 0) {
                useInfoData.synopOpenDate = DateTimeUtils.convertDateWithComma(response.dd_televise);
            }

            useInfoData.synopDirector = context.getString(R.string.synop_producer_word);
            useInfoData.synopDirectorValue = response.director;
            useInfoData.synopActor = context.getString(R.string.synop_vod_actor);
            useInfoData.synopActorValue = response.starr;
        }

        useInfoData.svodHoldBackInfo = response.free_comm;

        ResponseNSMXPG_003.Contents contents = null;

        // Looping here without a null check relies on hasContentList having been set in
        // loadVodInfo.
        if (hasContentList) {
            // 해당 콘텐츠 정보를 가져옴
            for (int i = 0; i < response.contents_list.size(); i++) {

                ResponseNSMXPG_003.Contents content = response.contents_list.get(i);

                // The first matching entry is used. addContentInfoCard keeps the last match
                // instead.
                if (response.con_id.equals(content.con_id)) {
                    contents = content;
                    break;
                }
            }

            // 구매 여부
            if (contents != null && contents.purchase_yn != null && "Y".equalsIgnoreCase(contents.purchase_yn)) {
                useInfoData.isPurchase = true;
            }

            // 무료 제공 콘텐츠 여부
            if (response.yn_fre != null && "Y".equalsIgnoreCase(response.yn_fre)) {
                useInfoData.isFreeContent = true;
            }

            // SVOD 여부
            if (contents != null && contents.svod_yn != null && "Y".equalsIgnoreCase(contents.svod_yn)) {
                useInfoData.isSVOD = true;
            }

            if (contents != null && contents.purchase_info_cd != null && contents.purchase_info_cd.length() > 0) {
                useInfoData.purchaseInfoCode = contents.purchase_info_cd;
            }

            if (useInfoData.isPurchase) {
                // 구매정보 시청 가능 기한
                if (contents != null && contents.wat_to_dt != null && contents.wat_to_dt.length() > 0) {
                    useInfoData.limitDate = DateTimeUtils.convertDateWithCommaLimitedMin_2(contents.wat_to_dt);
                }

                // downloadUseDay comes from drm_val only for content that is both purchased and
                // free, and a "-1" value leaves it unset.
                if (useInfoData.isFreeContent && response.drm_val != null) {
                    if (!"-1".equalsIgnoreCase(response.drm_val)) {
                        useInfoData.downloadUseDay = response.drm_val;
                    }
                }
            } else {
                // For content that is not purchased, a download whose DRM check returns 1 counts
                // as a valid file. That shows its viewing limit and also skips the
                // purchase_validity_time defaults below.
                if (getDownloadItem() != null) {
                    int result = DownloadUtils.checkDrmValidContent(context, getDownloadItem());
                    if (result == 1) {
                        // 구매정보 시청 가능 기한
                        if (contents != null && contents.wat_to_dt != null && contents.wat_to_dt.length() > 0) {
                            useInfoData.limitDate = DateTimeUtils.convertDateWithCommaLimitedMin_2(contents.wat_to_dt);
                        }

                        useInfoData.isExistDownloadFile = true;
                    }
                }
            }

            // 구매 월 정보 제공
            if (contents != null && contents.nm_product != null && contents.nm_product.length() > 0) {
                useInfoData.purchaseMonthInfo = contents.nm_product;
            }

            useInfoData.purchaseInfoType = InfoTypes.getPurchaseInfoType(true, contents, purchaseResponse, NSMXPG_003.schd_sale_prc, NSMXPG_003.schd_fr_date);
        } else {
            useInfoData.isPurchase = MediaUtil.isPurchasedContent(purchaseResponse);
            useInfoData.isFreeContent = MediaUtil.isFreeContent(purchaseResponse);

            // yn_fre can only turn the free flag on; it never turns off what MediaUtil reported.
            if (!useInfoData.isFreeContent) {
                if (response.yn_fre != null && "Y".equalsIgnoreCase(response.yn_fre)) {
                    useInfoData.isFreeContent = true;
                }
            }

            if (purchaseResponse.svod_yn != null) {
                useInfoData.isSVOD = "Y".equalsIgnoreCase(purchaseResponse.svod_yn);
            }
            if (purchaseResponse.purchase_info_cd != null && purchaseResponse.purchase_info_cd.length() > 0) {
                useInfoData.purchaseInfoCode = purchaseResponse.purchase_info_cd;
            }

            if (useInfoData.isPurchase) {
                // 구매정보 시청 가능 기한
                if (purchaseResponse.wat_to_dt != null && purchaseResponse.wat_to_dt.length() > 0) {
                    useInfoData.limitDate = DateTimeUtils.convertDateWithCommaLimitedMin_2(purchaseResponse.wat_to_dt);
                }
            } else {
                if (getDownloadItem() != null) {
                    int result = DownloadUtils.checkDrmValidContent(context, getDownloadItem());
                    if (result == 1) {
                        // 구매정보 시청 가능 기한
                        if (purchaseResponse.wat_to_dt != null && purchaseResponse.wat_to_dt.length() > 0) {
                            useInfoData.limitDate = DateTimeUtils.convertDateWithCommaLimitedMin_2(purchaseResponse.wat_to_dt);
                        }

                        useInfoData.isExistDownloadFile = true;
                    }
                }
            }

            // 구매 월 정보 제공
            if (purchaseResponse.nm_product != null && purchaseResponse.nm_product.length() > 0) {
                useInfoData.purchaseMonthInfo = purchaseResponse.nm_product;
            }

            useInfoData.purchaseInfoType = InfoTypes.getPurchaseInfoType(false, null, purchaseResponse, NSMXPG_003.schd_sale_prc, NSMXPG_003.schd_fr_date);
        }

        boolean showPriceChangeMessage = false;

        // The price change notice appears only for content that is neither purchased, free nor
        // expired. Both schd_fr_date and schd_sale_prc must also be present.
        if (!useInfoData.isPurchase && !useInfoData.isFreeContent && !distributionExpired) {
            showPriceChangeMessage = true;
        } else {
            showPriceChangeMessage = false;
        }

        if (showPriceChangeMessage) {
            NumberFormat nf = NumberFormat.getInstance();
            if (response.schd_fr_date != null && response.schd_sale_prc != null) {
                useInfoData.priceChangeDate = DateTimeUtils.convertDateWithCommaLimitedMin_2(response.schd_fr_date);
                try {
                    // "5500" becomes "5,500원" in a locale that groups with commas. A non-numeric
                    // price is caught, leaving the date set but the value empty.
                    useInfoData.priceChangeValue = nf.format(Integer.parseInt(response.schd_sale_prc)) + "원";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        useInfoData.useInfoType = InfoTypes.getUseInfoType(response);

        // When the content is neither purchased nor backed by a valid download,
        // purchase_validity_time fills every limit. downloadUseDay prefers drm_val unless it is
        // null or "-1".
        if (!useInfoData.isPurchase && !useInfoData.isExistDownloadFile) {
            // 재생가능 기한 및 다운로드 가능 기한
            if (response.purchase_validity_time != null) {
                useInfoData.limitDate = response.purchase_validity_time;
                useInfoData.streamAbleDay = response.purchase_validity_time;
                useInfoData.downloadAbleDay = response.purchase_validity_time;
                if (response.drm_val != null) {
                    if (!"-1".equalsIgnoreCase(response.drm_val)) {
                        useInfoData.downloadUseDay = response.drm_val;
                    } else {
                        useInfoData.downloadUseDay = response.purchase_validity_time;
                    }
                } else {
                    useInfoData.downloadUseDay = response.purchase_validity_time;
                }
            }
        }

        useInfoData.isDownlaodAble = "Y".equalsIgnoreCase(response.downld_yn);
        useInfoData.isStreamAble = "Y".equalsIgnoreCase(response.stream_yn);

        if (response.drm_cd != null && "1".equalsIgnoreCase(response.drm_cd)) {
            useInfoData.isDRM = true;
        } else {
            useInfoData.isDRM = false;
        }

        useInfoData.isDistributionExpired = distributionExpired;

        // drmDate is filled only for DRM content, meaning drm_cd "1".
        if (useInfoData.isDRM && response.drm_val != null) {
            useInfoData.drmDate = response.drm_val;
        }

        // Picks the highest quality flagged: 3 for UHD, 2 for FHD, 1 for HD, and 0 when none is
        // set.
        if (TextViewUtils.isTrue(response.yn_uhd)) {
            useInfoData.bestQuality = 3;
        } else if (TextViewUtils.isTrue(response.yn_fhd_a)) {
            useInfoData.bestQuality = 2;
        } else if (TextViewUtils.isTrue(response.yn_hd)) {
            useInfoData.bestQuality = 1;
        } else {
            useInfoData.bestQuality = 0;
        }

        if (response.icon_info != null) {
            useInfoData.isAndroidSupport = TextViewUtils.isTrue(response.icon_info.android_yn);
            useInfoData.isIosSupport = TextViewUtils.isTrue(response.icon_info.ios_yn);
            useInfoData.isStbSupport = TextViewUtils.isTrue(response.icon_info.nscreen_yn);
            useInfoData.isPcSupport = TextViewUtils.isTrue(response.icon_info.pc_yn);
        }

        // Only the first size_info entry is shown.
        if (response.size_info != null && response.size_info.length > 0) {
            useInfoData.contentSize = response.size_info[0];
        }

        // The synopsis starts collapsed on every build.
        useInfoData.isSynopOpen = false;
        useInfoData.synopSubTitle = response.s_title;
        useInfoData.synopGenre = response.genre_org_nm;
        useInfoData.synopTime = response.p_time;
        useInfoData.synopAge = response.level;
        useInfoData.synopContent = response.c_desc;

        if (NSMXPG_003.c_info_list != null && NSMXPG_003.c_info_list.size() > 0) {
            useInfoData.relatedStaffItems = buildInfoItems(NSMXPG_003.c_info_list);
        }

        addItem(useInfoCard, useInfoData);
    }

    /**
     * 셋업 Comment Tab
     */
    private void setupCommentTab() {

        if (cardIndexB == -1) {
            // The last content item is the card added just before this call.
            cardIndexB = cardList.getContentItemCount() - 1;
        } else {
            cardIndexC = cardList.getContentItemCount() - 1;
        }

        commentData = new CommentInfo(NSMXPG_003);
        recommendTitles.add("댓글");

        updateTopTab();

        // view.getActivity() must be a MediaActivity, or this cast throws ClassCastException.
        commentCard = new CommentCardPresenter((MediaActivity) view.getActivity(), context, cardList, this);
        commentCard.initCommentCard(commentData, true, false, null);
        view.stopLoading();
        isEnabled = true;
    }

    /**
     * The sales card goes before the sub tab menu. Content with a contents_list then requests
     * recommended videos, and other content requests the first series page.
     */
    private void addAdditionalCards() {
        addSalesInfoCard(NSMXPG_003.sales_cmts);
        addSubTabMenuCard();

        if (hasContentList) {
            requestRecommendVideoInfo(NSMXPG_003.con_id, "", NSMXPG_003.typ_cd);
        } else {
            requestFirstSeriesPage(NSMXPG_003.series_id);
        }
    }
}
