/*
 * Groups the listener interfaces that dialogs call back into. Several interfaces offer overloads,
 * one with context such as a screen id, channel URL or position and one without, so a dialog can
 * call whichever matches the data it has. Implementers must define every overload, including the
 * ones a given dialog never calls.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.listener;

import com.evtavik.btvmobile.model.content.ContentSummary;
import com.evtavik.btvmobile.zeta.media.info.card.vod.contentinfo.MoreContentItem;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.header.HeaderItemData;
import com.evtavik.btvmobile.zeta.media.info.vod.download.QualityInfo;

public interface DialogCallbacks {

    interface OnSelectListener{
        void onClickItem(Object object);
        void onClickItem(String uriString, String title);
    }

    interface OnNoticeListener {
        void onNotice(int screenId);
        void onNotice();
    }

    interface OnSimpleClickListener {
        void onClick(int screenId);
        void onClick();
    }

    /**
     * The 5GX dialogs call only the no-argument onClickOk, but implementers must still define all
     * four methods.
     */
    interface OnOkCancelListener
    {
        void onClickOk(String channelUrl);
        void onClickOk();
        void onClickCancel(String channelUrl);
        void onClickCancel();
    }

    interface OnCloseListener
    {
        void onClickClose(int screenId);
        void onClickClose();
    }

    interface OnLeftClickListener
    {
        void onClickLeft(int screenId);
        void onClickLeft();
    }

    interface OnRightClickListener
    {
        /**
         * This overload also carries the content id, the position and a like flag; the others pass
         * less.
         */
        void onClickRight(String contentId, int position, boolean isLiker);
        void onClickRight(int position);
        void onClickRight();
    }

    /**
     * This adds no methods; it is a separate type with the same contract as OnRightClickListener.
     */
    interface OnRightClickSimpleListener extends OnRightClickListener {
    }

    interface OnDismissListener {
        /**
         * The dialog reports through this flag whether the caller should refresh.
         */
        void onDismiss(boolean requiredRefresh);
    }

    interface OnItemClickListener {
        void onClickItem(ContentSummary summary);
    }

    interface OnContentInfoClickListener{
        void onClickItem(MoreContentItem moreContentItem);
    }

    /**
     * VOD 화면 다운로드 해상도 다이얼로그의 아이템 리스너.
     */
    interface OnVodItemClickListener {
        void onClickItem(QualityInfo qualityInfo);
    }

    /**
     * VOD 시즌선택 다이얼로그의 아이템 리스너.
     */
    interface OnSeasonItemClickListener {
        void onClickItem(HeaderItemData headerItemData);
    }

    /**
     * Also adds nothing and keeps the same single onClickItem contract.
     */
    interface OnSeasonClickListener extends OnSeasonItemClickListener {
    }

    interface OnRequestResultListener{
         /**
          * Both callbacks are keyed by requestCode, so one listener can serve several requests and
          * tell their results apart.
          */
         void onRequestResult(int requestCode, int resultY);

        void onRequestResetResult(int requestCode, int RESET_Y);
    }
}
