/*
 * Declares the view-side interface that the chat presenter drives. It covers the fragment's attach
 * state, operations on the message list adapter, the room header (occupants, channel, program,
 * notice, likes), the loading bar and popups.
 */
package com.evtavik.btvmobile.zeta.media.chat.presenter;

import com.evtavik.btvmobile.zeta.media.chat.ChattingFragment;
import com.evtavik.btvmobile.zeta.media.chat.data.message.ChattingMessage;

import java.util.List;

public interface ChattingContract {

    // view
    interface ChattingView {

        int getOrientation();

        ChattingFragment getChattingFragment();
        /**
         * The presenter checks this at the start of nearly every asynchronous callback and skips
         * its work when it returns false.
         */
        boolean isFragmentAdded();

        void clearInput();

        //--------------------------------------------------------------------------------------------------------
        // Message Adapter
        void notifyItem(int position);

        void notifyItems();

        void addMessageItems(List<ChattingMessage> messages);

        /**
         * The presenter ignores the returned int.
         */
        int addMessageItem(ChattingMessage item);

        void removeItem(int position);

        void doAutoScrollToBottom(ChattingMessage message);

        void scrollingToPosition();

        void clearMessageItem();

        //--------------------------------------------------------------------------------------------------------

        void updateOccupantsCount(int occupantsCount);

        void setChannelName(String channelName);

        void setProgramName(String programName);

        void setNoticeMessage(String notice); //실시간 공지 등록 메시지

        void setupNoticed(String notice); //실시간 공지 처리

        void startLoadingBar();

        void stopLoadingBar();

        /**
         * The last argument is the numeric code the presenter passes along with the popup (400,
         * 403, 404 or -1 in the calls shown).
         */
        void popup(ChattingPresenter.PopupType neutral, Object title, String msg, int arg3);

        boolean checkWatchAuthority();

        void setLikeCount(String like_count);

        void setLikeMessage(boolean isMine, int like_count);
    }

}
