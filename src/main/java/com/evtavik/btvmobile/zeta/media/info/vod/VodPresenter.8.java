package com.evtavik.btvmobile.zeta.media.info.vod;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.dto.FiveGxDto;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.comment.CommentCardPresenter;
import com.evtavik.btvmobile.zeta.media.comment.utils.OEditTextView;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapterContract;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.SubTabMenuCard;
import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.SubTabMenuViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.vod.contentinfo.ContentInfoViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.SeasonListViewHolder;
import com.evtavik.btvmobile.zeta.media.info.vod.download.DownloadPopupController;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.manager.SpecialManager;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;
import com.evtavik.btvmobile.zeta2.view.browser.purchase.PurchaseBrowser;
import java.util.ArrayList;

// Presenter of the VOD info screen.
public class VodPresenter implements VodContract.Presenter {
    private VodContract.View2 view;
    DialogBuilder dialog;
    private CardAdapterContract.CardListApi cardList;
    private CardAdapterContract.ClickApi cardAdapter2;

    private ResponseNSMXPG_003.Content content;
    private DownloadItem downloadItem;


    private Context context;

    SubTabMenuCard.TabItem defaultTabItem;
    SubTabMenuCard.TabItem secondSubTabItem;

    private SubTabMenuViewHolder.TabChangeListener subTabMenuListener;

    //Card 정보
    private int cardIndexA = -1;
    private int cardIndexB = -1;
    private int cardIndexC = -1;
    private int contentItemIndex;


    /**
     * Opens the list popup for the tapped footer item together with the current content id.
     */
    SeasonListViewHolder.FooterListener seasonFooterListener = new SeasonListViewHolder.FooterListener() {
        @Override
        public void onFooterClick(ResponseNSMXPG_024.Contents item) {
            view.showListPopup(0,item,content.con_id);
        }
    };


    /**
     * Compared by XOR with each item's external flag in the download callbacks.
     */
    private boolean downloadToExternal = true;


    boolean isBusy = false;

    CommentCardPresenter commentCard;
    private Fragment fragment;
    OEditTextView.OnSendListener commentTextListener;
    OEditTextView commentEditText;

    ContentInfoViewHolder.DownloadControlListener contentInfoHolder;
    private DownloadManager.DownloadEventListener downloadListener;
    /**
     * Set elsewhere and cleared in onCompleteDeleteContentsList to tell a re-download delete from
     * an ordinary one.
     */
    private boolean redownloadPending;
    private DownloadPopupController downloadPopupController;


    private void show5GCouponDialog(FiveGxDto fiveGxDto) {
        DialogConfig builder = new DefaultDialogOptions(context, 1024).set5GXDto(fiveGxDto);
        // 회색영역 터치시 종료하지 않음
        builder.setPreventDismissByOutsideTouch(true);
        // 백버튼 누를시 종료하지 않음
        builder.setPreventDismissByBackKey(true);

        // Only the parameterless onClickOk does anything. The other callbacks are left empty.
        builder.setOnClickOkCancelListener(new DialogCallbacks.OnOkCancelListener() {
            @Override
            public void onClickOk() {
                LogWriter.i("VodPresenter", "onClickOk()");

                SpecialManager.getInstance(context).get5GCuponRegiste(purchaseLoader);
            }

            @Override
            public void onClickOk(String result) {

            }

            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickCancel(String result) {

            }
        });

        DialogBuilder.makeDialog(builder).show();
    }

    private void show5GPurchaseDialog(FiveGxDto fiveGxDto) {
        DialogConfig builder = new DefaultDialogOptions(context, 1026).set5GXDto(fiveGxDto);
        // 회색영역 터치시 종료하지 않음
        builder.setPreventDismissByOutsideTouch(true);
        // 백버튼 누를시 종료하지 않음
        builder.setPreventDismissByBackKey(true);

        builder.setOnClickOkCancelListener(new DialogCallbacks.OnOkCancelListener() {
            @Override
            public void onClickOk() {
                LogWriter.i("VodPresenter", "onClickOk()");
                MediaUtil.requestPurchase(context, 2, content.con_id, VodUtils.isAdult(content), content.level, false);
            }

            @Override
            public void onClickOk(String result) {

            }

            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickCancel(String result) {

            }
        });

        DialogBuilder.makeDialog(builder).show();
    }

    private void showTworldLinkDialog() {
        DialogConfig builder = new DefaultDialogOptions(context, 1025);
        // 회색영역 터치시 종료하지 않음
        builder.setPreventDismissByOutsideTouch(true);
        // 백버튼 누를시 종료하지 않음
        builder.setPreventDismissByBackKey(true);

        builder.setOnClickOkCancelListener(new DialogCallbacks.OnOkCancelListener() {
            @Override
            public void onClickOk() {
                LogWriter.i("VodPresenter", "onClickOk()");

				String tWebUrl = "http://m.tworld.co.kr/mnormal.do?serviceId=S_PROD2001&viewId=M_PROD2001&prod_id=5GX라지요금제코드";
				// When the app checked by existTworldApp is installed, the page is opened through
				// its own scheme wrapping a web address. Otherwise it opens in the mobile web.
				if (PurchaseBrowser.existTworldApp(Btvmobile.getInstance().getApplicationContext())) {
					tWebUrl = "mtworldapp2://?web_url=" + "http://m2.tworld.co.kr/normal.do?serviceId=S_PROD2001&viewId=V_PROD2001&prod_id=5GX라지요금제코드&statCtg=E00&OP=Y&login_yn=y";
				}
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(tWebUrl));
				// The check above uses the application context, but the start needs the view's
				// activity.
				view.getActivity().startActivity(intent);
            }

            @Override
            public void onClickOk(String result) {

            }

            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickCancel(String result) {

            }
        });

        DialogBuilder.makeDialog(builder).show();
    }

    private void callNumber(String callNumber, String arsNumber, String arsPosition) {
        // An empty call number makes this a no-op.
        if (AppUtils.isEmpty(callNumber)) {
            return;
        }
        MenuManager.getInstance().moveByCall(context, callNumber, arsNumber, arsPosition);
    }


    /**
     * Each call registers a new listener and replaces the field. Only the latest listener can
     * later be removed by clearDownloadEventListener2.
     */
    private void initDownloadListener2() {
        LogWriter.d("VodPresenter", "initDownloadListener()");
        downloadListener = new DownloadManager.DownloadEventListener() {

            @Override
            public void onDownloadStart(DownloadItem downloadItem) {
                // Events for another user's number or another content id are ignored, so downloads
                // of other titles never touch this screen's button.
                if (downloadItem.getUserNumber().equals(Btvmobile.getInstance().getESSUserNumber()) && downloadItem.getContentId().equals(content.con_id)) {
                    // Events pass only when the item's external flag differs from
                    // downloadToExternal. With the default of true, only items for which
                    // isExternalItem returns false update the card.
                    if (downloadToExternal ^ DownloadManager.getInstance().isExternalItem(downloadItem)) {
                        if (contentInfoHolder != null) {
                            view.stopLoading();
                            contentInfoHolder.setDownloadButton(false);
                            contentInfoHolder.setDownloadState(downloadItem, downloadItem.getState());
                        }
                    }
                }
            }

            //업데이트
            @Override
            public void onDownloadStop(DownloadItem downloadItem) {
                if (contentInfoHolder != null) {
                    contentInfoHolder.setDownloadButton(true);
                    contentInfoHolder.setDownloadState(downloadItem, downloadItem.getState());
                }
            }

            @Override
            public void onDownloadPause(DownloadItem downloadItem) {
                if (downloadItem.getUserNumber().equals(Btvmobile.getInstance().getESSUserNumber()) && downloadItem.getContentId().equals(content.con_id)) {
                    if (downloadToExternal ^ DownloadManager.getInstance().isExternalItem(downloadItem)) {
                        if (contentInfoHolder != null) {
                            contentInfoHolder.setDownloadButton(true);
                            contentInfoHolder.setDownloadState(downloadItem, downloadItem.getState());
                        }
                    }
                }
            }

            @Override
            public void onDownloadComplete(DownloadItem downloadItem) {

                if (downloadItem.getUserNumber().equals(Btvmobile.getInstance().getESSUserNumber()) && downloadItem.getContentId().equals(content.con_id)) {
                    if (downloadToExternal ^ DownloadManager.getInstance().isExternalItem(downloadItem)) {
                        if (contentInfoHolder != null) {
                            contentInfoHolder.setDownloadButton(false);
                            contentInfoHolder.setDownloadState(downloadItem, downloadItem.getState());
                        }
                    }
                }
            }

            @Override
            public void onDownloadFail(DownloadItem downloadItem, int errorCode, String message) {
            	if(downloadItem == null) return;
                if (downloadItem.getUserNumber().equals(Btvmobile.getInstance().getESSUserNumber()) && downloadItem.getContentId().equals(content.con_id)) {
                    if (downloadToExternal ^ DownloadManager.getInstance().isExternalItem(downloadItem)) {
                        view.stopLoading();
                        if (contentInfoHolder != null) {
                            contentInfoHolder.setDownloadState(downloadItem, downloadItem.getState());
                        }
                    }
                }

                // This block is outside the user and content checks, so it runs for any failed
                // item with this error code. The item is deleted before the identity verification
                // dialog is shown.
                if (errorCode == -31004) {
                    // deleteContentsList takes a list, so the single failed item is wrapped in
                    // one.
                    ArrayList<DownloadItem> arr = new ArrayList<>();
                    arr.add(downloadItem);
                    DownloadManager.getInstance().deleteContentsList(arr);
                    showIdentityVerificationDialog2();
                }
            }

            @Override
            public void onDownloadProgress(DownloadItem downloadedItem, int progress) {


                if (downloadedItem.getUserNumber().equals(Btvmobile.getInstance().getESSUserNumber()) && downloadedItem.getContentId().equals(content.con_id)) {
                    if (downloadToExternal ^ DownloadManager.getInstance().isExternalItem(downloadedItem)) {
                        if (contentInfoHolder != null) {
                            contentInfoHolder.setDownloadState(downloadedItem, downloadedItem.getState());
                            contentInfoHolder.setProgressValue(progress);
                        }
                    }
                }
            }

            @Override
            public void onStartAddContentsList() {
            }

            @Override
            public void onCompleteAddContentsList() {
                if (contentInfoHolder != null) {
                    loadDownloadItem();
                    contentInfoHolder.setDownloadButton(true);
                    // loadDownloadItem runs first so that getDownloadItem returns the refreshed
                    // item whose state is shown.
                    contentInfoHolder.setDownloadState(getDownloadItem(), getDownloadItem().getState());
                }
            }

            @Override
            public void onCancelAddContentsList(ArrayList<DownloadItem> arrayList) {
            }

            @Override
            public void onFailAddContentsList(ArrayList<DownloadItem> arrayList, int errCode) {
            }

            @Override
            public void onStartDeleteContentsList() {

            }

            @Override
            public void onCompleteDeleteContentsList() {
                // The flag is consumed by exactly one delete completion. That completion stops the
                // spinner and reopens the check popup only for a nonzero resolution quality. Any
                // other delete completion just reloads the item.
                if (redownloadPending) {
                    redownloadPending = false;
                    view.stopLoading();
                    if (getDownloadItem().getResolutionQuality() != 0) {
                        downloadPopupController.triggerCheckPopup_4();
                    }
                } else {
                    loadDownloadItem();
                }
            }

            @Override
            public void onCancelDeleteContentsList(ArrayList<DownloadItem> arrayList) {
                view.stopLoading();
            }

            @Override
            public void onFailDeleteContentsList(ArrayList<DownloadItem> arrayList, int errCode) {
                view.stopLoading();
            }

            @Override
            public void onError(DownloadItem downloadItem, int errCode, String errMsg) {
                // The spinner stops for every error, even one that belongs to other content.
                view.stopLoading();
                if (downloadItem.getUserNumber().equals(Btvmobile.getInstance().getESSUserNumber()) && downloadItem.getContentId().equals(content.con_id)) {
                    if (downloadToExternal ^ DownloadManager.getInstance().isExternalItem(downloadItem)) {
                        contentInfoHolder.setDownloadState(downloadItem, downloadItem.getState());
                    }
                }
            }
        };
        DownloadManager.getInstance(Btvmobile.getInstance()).addDownloadListener(downloadListener);
    }

    private void checkDownloadFlow() {
        long totalSize = 0;

        // A total size of -1 means the size is not known yet. Otherwise only the remaining bytes
        // count, e.g. a total of 1000 with 400 already received gives 600.
        if (downloadItem.getTotalSize() != -1) {
            totalSize = downloadItem.getTotalSize() - downloadItem.getCurrentSize();
        } else {
            // size not known yet: fall back to the content's file size for the chosen quality
            try {
                // Quality 3 uses the afhd size, 2 uses the hd size, and any other value uses the
                // sd size.
                if (downloadItem.getResolutionQuality() == 3) {
                    totalSize = Long.parseLong(content.svc_file_size_afhd_val_a);
                } else if (downloadItem.getResolutionQuality() == 2) {
                    totalSize = Long.parseLong(content.svc_file_size_hd_val);
                } else {
                    totalSize = Long.parseLong(content.svc_file_size_sd_val);
                }
            } catch (Exception e) {
            }
        }
        downloadPopupController.checkDownloadFlow(getDownloadItem(), totalSize, downloadListener2);
    }


    private void clearDownloadEventListener2() {
        LogWriter.d("VodPresenter", "clearDownloadEventListener()");
        // The field is nulled after removal, so a second call does nothing.
        if ((DownloadManager.getInstance() != null) && (downloadListener != null)) {
            DownloadManager.getInstance().removeDownloadListener(downloadListener);
            downloadListener = null;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, LinearLayoutManager layoutMag, int x, int y) {
        // At the very top, the top button is hidden and tab 0 is forced.
        if (layoutMag.findFirstVisibleItemPosition() == 0 && y <= 0) {
            view.showTopButton(false);
            view.setCurrentTopTab(0);
            if (subTabMenuListener != null) {
                subTabMenuListener.onSetCurrentTab(0);
            }
        } else {
            // When not at the top, the top button is shown only while the comment input is not
            // visible.
            if (commentEditText.getVisibility() != View.VISIBLE) {
                view.showTopButton(true);
            }
        }

        // Ranges are checked in order and a later match overrides an earlier one. With A=2, B=5
        // and C=9, a first visible position of 6 selects tab 1 and a position of 9 selects tab 2.
        if (layoutMag.findFirstVisibleItemPosition() >= cardIndexA && layoutMag.findFirstVisibleItemPosition() < cardIndexB) {
            view.setCurrentTopTab(0);
            if (subTabMenuListener != null) {
                subTabMenuListener.onSetCurrentTab(0);
            }
        }
        // A cardIndexC of -1 means there is no third section, so everything from cardIndexB onward
        // belongs to tab 1.
        if (layoutMag.findFirstVisibleItemPosition() >= cardIndexB && (cardIndexC == -1 || layoutMag.findFirstVisibleItemPosition() < cardIndexC)) {
            view.setCurrentTopTab(1);
            if (subTabMenuListener != null) {
                subTabMenuListener.onSetCurrentTab(1);
            }
        }

        if(cardIndexC != -1 && layoutMag.findFirstVisibleItemPosition() >= cardIndexC){
            view.setCurrentTopTab(2);
            if (subTabMenuListener != null) {
                subTabMenuListener.onSetCurrentTab(2);
            }
        }


        // When the content item is first and the last item is also visible, the whole list fits,
        // so the top tab stays hidden and the checks below are skipped.
        if (layoutMag.findFirstVisibleItemPosition() == contentItemIndex && layoutMag.findLastVisibleItemPosition() >= cardList.getContentItemCount() - 1) {
            view.showTopTab(View.GONE);
            return;
        }

        // The top tab is shown only when all three sub-tabs exist and the list is scrolled to or
        // past contentItemIndex.
        if (secondSubTabItem != null && secondSubTabItem.firstTab != null && secondSubTabItem.secondTab != null && secondSubTabItem.thirdTab != null) {
            if (layoutMag.findFirstVisibleItemPosition() >= contentItemIndex) {
                view.showTopTab(View.VISIBLE);
            } else {
                view.showTopTab(View.GONE);
            }
        } else {
            view.showTopTab(View.GONE);
        }


    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onClicksetTopTab(int index, String tabName) {
        LogWriter.i("VodPresenter", "onClicksetTopTab() " + tabName + "  " + index);
        // -1 scrolls to the top and logs SCROLL_TOP without a tab event. Values 0 to 2 jump to
        // their section card. Any other value is ignored.
        switch (index) {
            case -1:
                view.moveToPosition(0, index);
                if (subTabMenuListener != null) {
                    subTabMenuListener.onSetCurrentTab(0);
                }
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SCROLL_TOP);
                break;
            case 0:
                view.moveToPosition(cardIndexA, index);
                if (subTabMenuListener != null) {
                    subTabMenuListener.onSetCurrentTab(0);
                }
                logTabEvent(tabName);
                break;
            case 1:
                view.moveToPosition(cardIndexB, index);
                if (subTabMenuListener != null) {
                    subTabMenuListener.onSetCurrentTab(1);
                }
                logTabEvent(tabName);
                break;
            case 2:
                view.moveToPosition(cardIndexC, index);
                if (subTabMenuListener != null) {
                    subTabMenuListener.onSetCurrentTab(2);
                }
                logTabEvent(tabName);
                break;
            default:
                break;
        }
    }

    @Override
    public void movePositionByItem(CardItem item) {
        if (item == null) {
            return;
        }
        if (cardList == null) {
            return;
        }
        int position = cardList.getItemPosition(item);
        LogWriter.i("VodPresenter", "movePositionByItem() position : " + position);
        // A negative position means the item is not in the card list, so nothing moves.
        if (position >= 0) {
            view.moveToPosition(cardList.getItemPosition(item));
        }
    }

    private void logTabEvent(String tabName) {
        TrackingScreen type = TrackingScreen.NONE;
        boolean isComment = false;
        // Tab names are matched against fixed labels. Comment tabs are matched by prefix only.
        if ("추천영상".equals(tabName)) {
            if (isTvContent()) {
                type = TrackingScreen.TV_SYNOP_RECOMMEND;
            } else {
                type = TrackingScreen.MOVIE_SYNOP_RECOMMEND;
            }
        } else if (tabName != null && tabName.startsWith("댓글")) {
            isComment = true;
            if (isTvContent()) {
                type = TrackingScreen.TV_SYNOP_REPLY;
            } else {
                type = TrackingScreen.MOVIE_SYNOP_REPLY;
            }
        }
        if (type != TrackingScreen.NONE) {
            // The payload is the content id. For comment tabs it is followed by "|" and the total
            // count, e.g. the id, a bar, then 12 for twelve comments.
            StringBuffer buff = new StringBuffer();
            buff.append(content.con_id);
            if (isComment) {
                buff.append("|");
                String comCount = "0";
                // Without comm_root the count is logged as "0".
                if (content.comm_root != null) {
                    comCount = content.comm_root.total_count;
                }
                buff.append(comCount);
            }
            AppLogger.logging(context, type, buff.toString());
        }
        // This GA event is sent independently of the screen logging above.
        if ("회차".equals(tabName)) {
            GaHelper.event(GaNames.EventCategory.synopui, GaNames.EventAction.episode);
        }
    }

    private boolean isTvContent() {
        if (content != null) {
            // Only typ_cd "7" counts as TV. Null content falls back to the movie variants.
            return "7".equals(content.typ_cd);
        }
        return false;
    }

    @Override
    public boolean isDeatched() {
        // True when there is no fragment or when it is removing, detached or not added. Callers
        // treat all of these the same.
        return (fragment == null || fragment.isRemoving() || fragment.isDetached() || !fragment.isAdded());

    }

}
