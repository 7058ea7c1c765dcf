/*
 * Connects one chat fragment to the shared chat data manager: it loads room data from the server,
 * connects to or joins the chat room, and relays connection, message, like and notice events to
 * the view. attachView must run first, then loadRoomData, which either binds at once or loads the
 * room over the network and then binds. bindChattingRoom registers the two listeners and picks a
 * connect, join or cached-display path. The presenter also turns user actions (sending, retrying,
 * likes, reporting) into manager calls and popups or toasts. The static last-room id and notice
 * flag are shared by all presenter instances and reset by a kick or by finish.
 */
package com.evtavik.btvmobile.zeta.media.chat.presenter;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.chat.data.ChattingDataManager;
import com.evtavik.btvmobile.zeta.media.chat.data.message.ChattingMessage;
import com.evtavik.btvmobile.zeta.media.chat.data.room.ChattingRoomInfo;
import com.evtavik.btvmobile.zeta.media.chat.data.room.ChattingService;
import com.evtavik.btvmobile.zeta.media.chat.listener.ChattingMessageReceiveListener;
import com.evtavik.btvmobile.zeta.media.chat.listener.ChattingRoomListener;
import com.evtavik.btvmobile.zeta.media.chat.listener.OnChattingMessageEventListener;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_101;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_111;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_112;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_412;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;

public class ChattingPresenter {

    /**
     * Set in attachView and cleared in detachView; the callbacks use it for strings, toasts and
     * dialogs.
     */
    private Context context;
    private ChattingContract.ChattingView view;

    /**
     * Shared singleton set in attachView and nulled in finish; only some methods check it for null
     * before use.
     */
    private ChattingDataManager chattingManager;

    //--------------------------------------------------------------------------------------------------------
    public static String PREV_CHAT_ROOM_ID;// 이전 채팅방 RoomID
    /**
     * Filled either by the room-data load (new instance passed to setChattingRoomInfo) or lazily
     * from the manager in bindChattingRoom; cleared on detach.
     */
    private ChattingRoomInfo roomData;
    /**
     * Static flag reset to false on a kick and in finish; nothing in this class reads it.
     */
    public static boolean isNoticeHide;

    //--------------------------------------------------------------------------------------------------------
    private ChattingRoomListener connectionListener = new ChattingRoomListener() {

        // Connection success is only logged here; the view changes once the room join reports back
        // through onChattingRoomJoined.
        @Override
        public void onConnected() {
            LogWriter.d("ChattingPresenter", "onConnected()");
        }

        // Runs after a join started in bindChattingRoom and ends the loading bar shown there; it
        // rebuilds the whole list from the manager's cache.
        @Override
        public void onChattingRoomJoined(int occupantsCount) {
            if(!view.isFragmentAdded()) {
                return;
            }

            LogWriter.d("ChattingPresenter", "onChattingRoomJoined() " + occupantsCount);

            //Update an occupants count of a chatting room on chatting fragment.
            view.updateOccupantsCount(occupantsCount);

            //Setup a notice message on chatting fragment.
            setupNotice();

            // Clearing first keeps the cached messages from being appended twice on top of what
            // the list already shows.
            view.clearMessageItem();
            //Cached messages.
            view.addMessageItems(chattingManager.getCachedMessages());

            // PREV_CHAT_ROOM_ID is static and outlives this presenter. For example, if it is "A"
            // and this room is "A", no join or guide notice is added again; if it is null or "B",
            // both are added.
            if(!roomData.roomId.equals(PREV_CHAT_ROOM_ID)) {
                //Add a join notification message.
                ChattingMessage joinedItem = new ChattingMessage();
                joinedItem.setExtensionType("joined");
                joinedItem.setBody(context.getString(R.string.chatting_joined));
                view.addMessageItem(joinedItem);

                // Caching the notices puts them back into later rebuilds from getCachedMessages.
                ChattingDataManager.addCachedMessage(joinedItem);

                if(!TextUtils.isEmpty(roomData.guideMessage)) {
                    ChattingMessage guideMessageItem = new ChattingMessage();
                    guideMessageItem.setExtensionType("guide");
                    guideMessageItem.setBody(roomData.guideMessage);
                    view.addMessageItem(guideMessageItem);

                    ChattingDataManager.addCachedMessage(guideMessageItem);
                }
            }

            view.notifyItems();

            // Recorded only after a successful join, so the next loadRoomData binds directly
            // instead of reloading room data.
            PREV_CHAT_ROOM_ID = roomData.roomId;

            view.stopLoadingBar();
        }

        @Override
        public void onChattingRoomJoinFailed() {
            // Disconnects even when the fragment is gone; only the error popup depends on the
            // view.
            if(chattingManager != null) {
                chattingManager.disConnectChatting();
            }

            if(view.isFragmentAdded()) {
                view.popup(PopupType.POPUP_CONFIRM, context.getString(R.string.popup_network_error), "", 400);
            }
        }

        @Override
        public void onChatRoomClosed() {
            LogWriter.e("ChattingPresenter", "onChatRoomClosed()");
            if(!view.isFragmentAdded()) {
                return;
            }

            // Marks the channel as having chat off ("N") and stores it as the current channel, so
            // the closed state outlives the popup.
            if(roomData != null && roomData.channelInfo != null) {
                LiveChannel currentChannel = EPGManager.getInstance().getLiveChannel(roomData.channelInfo.serviceId);
                if(currentChannel != null) {
                    currentChannel.chatYn = "N";
                    Btvmobile.setCurrentChannel(currentChannel);
                }
            }

            view.popup(PopupType.POPUP_CONFIRM, context.getString(R.string.chatting_closed), "", 400);
        }

        @Override
        public void onKickedUser(String actor, String reason) {
            LogWriter.d("ChattingPresenter", "onKickedUser() actor : " + actor + ",  reason : " + reason);
            if(!view.isFragmentAdded()) {
                return;
            }

            String msg = context.getString(R.string.chatting_kicked);
            view.popup(PopupType.POPUP_CONFIRM, msg, "", 404);
            // Clearing the last room id makes the next loadRoomData fetch room data again instead
            // of rebinding; the join notice is also added again.
            PREV_CHAT_ROOM_ID = null;
            isNoticeHide = false;
        }

    };

    /**
     * Receives live chat traffic; each callback does nothing once the fragment is no longer added.
     */
    private ChattingMessageReceiveListener chatMessageListener = new ChattingMessageReceiveListener() {

        @Override
        public void onMessage(ChattingMessage item) {
            if(!view.isFragmentAdded()) {
                return;
            }

            //Add a message item on chatting fragment.
            view.doAutoScrollToBottom(item);
        }

        @Override
        public void onNoticeMessage(String message) {
            LogWriter.d("ChattingPresenter", "onNoticeMessage() " + message);
            // A null notice is ignored, so the current notice stays unchanged.
            if(!view.isFragmentAdded() || message == null) {
                return;
            }

            view.setNoticeMessage(message);
        }

        @Override
        public void onLike(ChattingMessage item) {
            if(!view.isFragmentAdded()) {
                return;
            }
            LogWriter.d("ChattingPresenter", "onLike()");
            LogWriter.d("ChattingPresenter", "onLike() isMine : " + item.isMine());
            LogWriter.d("ChattingPresenter", "onLike() like count : " + item.getLikeCount());

            //Notify to chatting fragment.
            view.setLikeMessage(item.isMine(), item.getLikeCount());
        }

        @Override
        public void onUpdateOccupantsCount() {
            LogWriter.d("ChattingPresenter", "onUpdateOccupantsCount()");
            if(!view.isFragmentAdded()) {
                return;
            }

            //Notify to chatting fragment.
            view.updateOccupantsCount(getOccupantsCount());
        }
    };

    //Listener for chat message item click.
    public OnChattingMessageEventListener mChattingMessageEventListener = new OnChattingMessageEventListener() {

        // A long press leads to a report popup only for another user's message that is neither an
        // emoticon nor a single emoji, and only when checkWatchAuthority passes.
        @Override
        public void onMessageLongClick(int position, ChattingMessage item) {
            if(!view.isFragmentAdded()) {
                return;
            }

            LogWriter.d("ChattingPresenter", "onMessageLongClick() " + item);

            //Ignore if the chatting item is null.
            if(item == null) {
                return;
            }

            //Check if the item user me.
            if(item.isMine()) {
                return;
            }

            //Check if the item is emoticon.
            if(item.isEmoticon()) {
                return;
            }

            //Show report popup on login status.
            if(!item.isOneEmojiOnly()) {
                if(view.checkWatchAuthority()) {
                    // Stores the item as reportMessage when its type can be reported;
                    // reportChatting sends it after the user confirms.
                    showReportPopup2(item);
                }
            }
        }

        @Override
        public void onRetryFailedMessage(int position, ChattingMessage item) {
            if(!view.isFragmentAdded()) {
                return;
            }

            LogWriter.d("ChattingPresenter", "onRetryFailedMessage() " + position);
            LogWriter.d("ChattingPresenter", "onRetryFailedMessage() " + item);

            if(item != null) {
                // Resends the stored message with the flag set to true; a return code of 1 is
                // treated as success.
                int code = chattingManager.sendMessage(item.getSmackMessage(), true);

                if(code == 1) {
                    // On success the failed entry is removed from the cache and from the list, so
                    // the failed item does not stay on screen.
                    ChattingDataManager.removeCachedMessage(item);

                    view.removeItem(position);
                    view.notifyItems();
                }
                else {
                    // Passes false so a failed retry never clears the input box.
                    handleChatMessageSendingResult(code, false);
                }
            }
        }

        @Override
        public void onCancelFailedMessage(int position, ChattingMessage item) {
            if(!view.isFragmentAdded()) {
                return;
            }

            LogWriter.d("ChattingPresenter", "onCancelFailedMessage() " + item);
            // Cancelling only drops the failed message locally; nothing is sent to the server.
            ChattingDataManager.removeCachedMessage(item);

            view.removeItem(position);
            view.notifyItems();
        }
    };


    //--------------------------------------------------------------------------------------------------------
    // Popup type.
    public enum PopupType {
        // Simple alert type.
        POPUP_CONFIRM,
        // DEV user 전용
        POPUP_ERROR_DEV, POPUP_OKCANCEL
    }

    //--------------------------------------------------------------------------------------------------------
    //

    public ChattingPresenter() {}

    /**
     * Must be called before any other method, because the callbacks and bind logic use view and
     * chattingManager directly.
     */
    public void attachView(Context context, ChattingContract.ChattingView view) {
        this.context = context;
        this.view = view;

        //Chatting data manager instance. (Singleton)
        chattingManager = ChattingDataManager.getInstance();
    }

    /**
     * Listeners are removed before they are nulled, so the manager stops calling this presenter;
     * the view reference is kept.
     */
    public void detachView() {
        //Remove chatting listener.
        removeChattingListeners();

        connectionListener = null;
        reportMessage = null;
        roomData = null;
        this.context = null;
    }

    /**
     * Resets the static room id and notice flag, then destroys and releases the shared manager.
     * Calls made after this that check chattingManager for null become no-ops.
     */
    public void finish() {
        PREV_CHAT_ROOM_ID = null;

        isNoticeHide = false;

        if(chattingManager != null) {
            //Notice 정보 삭제
            chattingManager.clearSavedNotice();

            chattingManager.destroyed();
            chattingManager = null;
        }
    }

    //--------------------------------------------------------------------------------------------------------
    //
    public void setupRooDataProgramName(String programName) {
        // Updates the name only when roomData already has a non-null program name; roomData must
        // be non-null here.
        if(roomData.programName != null) {
            roomData.programName = programName;
        }
    }


    //--------------------------------------------------------------------------------------------------------
    // 채팅방 데이터 조회
    public void loadRoomData(final LiveChannel channelInfo) {
        // When a previous room id is remembered, the server request is skipped and the presenter
        // binds using roomData or the manager's cached room data.
        if(PREV_CHAT_ROOM_ID != null) {
            if(!view.isFragmentAdded()) {
                return;
            }

            bindChattingRoom();
        }
        else {
            //Load a room data.
            chattingManager.getRoomData(this.context, channelInfo, new ChattingService.LoadCallback() {

                @Override
                public void onLoadData(Object data) {
                    if(!view.isFragmentAdded()) {
                        return;
                    }

                    // Created before the response is applied, because setChattingRoomInfo fills
                    // this instance.
                    if(roomData == null) {
                        roomData = new ChattingRoomInfo();
                    }

                    if(data != null) {
                        ResponseNSCOMM_101 response = (ResponseNSCOMM_101)data;
                        if(response.root != null) {
                            // A closed room shows the server's message in a dialog and stops
                            // without binding or caching anything.
                            if(!response.isRoomOpen()) {
                                DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1001)
                                                .setTitle(context.getResources().getString(R.string.popup_title_default))
                                                .setMessage(response.message)
                                ).show();

                                return;
                            }

                            //채팅방 참석자 제한 수를 초과했을 때
                            if(response.isOccupantsOver()) {
                                // A room over its occupant limit only shows a toast; no room info
                                // is stored and no join happens.
                                MTVUtils.showToast(context, context.getString(R.string.chatting_occupants_over));

                                return;
                            }

                            if(channelInfo != null) {
                                // isRoomOpen() was already checked above, so this always stores
                                // "Y" here.
                                channelInfo.chatYn = response.isRoomOpen() ? "Y" : "N";
                                Btvmobile.setCurrentChannel(channelInfo);
                            }

                            // 채팅 가능 여부 처리
                            MediaUtil.requestChattingEnable(context, response.isRoomOpen());

                            // 101 액션코드 결과 값 셋팅
                            chattingManager.setChattingRoomInfo(response, roomData, channelInfo);
                            //Send message term.
                            chattingManager.setSendMessageTerm(response.getSendMessageTerm());

                            // Binding uses the room info set just above; the like count is
                            // requested only after the bind has started.
                            bindChattingRoom();

                            getLikeCount(channelInfo);

                            return;
                        }
                    }

                    // Reached when data or response.root is null; both cases show the generic
                    // network error dialog.
                    DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1020)
                                    .setTitle(context.getResources().getString(R.string.popup_title_default))
                                    .setMessage(context.getString(R.string.popup_network_error))
                                    .setSubMessage(1250)
                    ).show();
                }

                @Override
                public void onLoadDataFailed(LoaderException e) {
                    // Only two server error codes produce a popup; any other failure is silently
                    // ignored and no bind happens.
                    String result = e.getErrMsgCode();
                    //Channel is offline chat.
                    if("CO-89010".equals(result)) {
                        if(channelInfo != null) {
                            channelInfo.chatYn = "N";
                            Btvmobile.setCurrentChannel(channelInfo);
                        }

                        view.popup(PopupType.POPUP_CONFIRM, context.getString(R.string.chatting_closed), "", 400);
                    }
                    else {
                        if("CO-89501".equals(result)) {
                            try {
                                // The try block keeps an exception from getMessage or toString
                                // (for example a null message) from leaving the callback.
                                view.popup(PopupType.POPUP_CONFIRM, e.getMessage().toString(), "", 400);
                            } catch (Exception ee) {
                                ee.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    //--------------------------------------------------------------------------------------------------------
    // 채팅방 입장
    public void bindChattingRoom() {
        // Decides how to enter the room. If not authenticated, it connects. If the user name
        // differs, it reconnects. If already joined with another nickname, it rejoins. If already
        // joined with the same nickname, it shows cached data. Otherwise it joins. The connect and
        // join paths finish in onChattingRoomJoined.
        if(!view.isFragmentAdded()) {
            return;
        }

        // Reset the ui
        view.clearMessageItem();

        //Set a chatting listener.
        addChattingListeners();

        // When loadRoomData took the remembered-room path, roomData may still be null, so it is
        // taken from the manager.
        if(roomData == null) {
            roomData = chattingManager.getChattingRoomData();
        }

        if(roomData.channelInfo != null) {
            view.setChannelName(roomData.channelInfo.channelName);
        }

        if(roomData.programName != null) {
            view.setProgramName(roomData.programName);
        }

        if(!chattingManager.isAuthenticated()) {
            view.startLoadingBar();

            chattingManager.connectChattingServer();
        }
        else {
            String userName = chattingManager.getUserName();
            // A different server user name than the room's stored chat user name forces a full
            // reconnect.
            if(!userName.equals(roomData.chatUsername)) {
                //Reconnect the chatting server.
                view.startLoadingBar();

                chattingManager.connectChattingServer();
            }
            else if(chattingManager.isJoinedChattingRoom()) {
                LogWriter.d("ChattingPresenter", "already joined chatting room : " + chattingManager.getJoinedChattingRoom());

                // Same room but a new nickname, as after changeNicknameRebindChatRoom, so the
                // presenter joins again under that nickname.
                if(!chattingManager.getNickname().equals(roomData.nickname)) {
                    //Join a chatting room.
                    view.startLoadingBar();

                    chattingManager.joinChattingRoom(roomData.roomJid, roomData.nickname);
                }
                else {
                    //Update an occupant count on chatting fragment.
                    view.updateOccupantsCount(getOccupantsCount());

                    //Setup the notice on chatting fragment.
                    setupNotice();

                    //Add cached items on chatting fragment.
                    view.addMessageItems(chattingManager.getCachedMessages());

                    //Scroll to bottom
                    view.scrollingToPosition();
                }
            }
            else {
                //Join a chatting room.
                view.startLoadingBar();

                chattingManager.joinChattingRoom(roomData.roomJid, roomData.nickname);
            }
        }
    }

    // 채팅방 체크 및 채팅방 초기화 및 재접속 (닉네임 변경 시)
    public void changeNicknameRebindChatRoom(String newNickname) {
        //Remove chatting listener.
        removeChattingListeners();

        // Listeners are removed first; bindChattingRoom registers them again, and its nickname
        // check then triggers the rejoin.
        if(roomData != null) {
            roomData.nickname = newNickname;

            bindChattingRoom();
        }
    }

    //--------------------------------------------------------------------------------------------------------
    //
    // Get an occupants count in a chatting room.
    public int getOccupantsCount() {
        // Returns 0 after finish has released the manager.
        return chattingManager != null ? chattingManager.getOccupantsCount() : 0;
    }

    //--------------------------------------------------------------------------------------------------------
    //
    public void getLikeCount(LiveChannel channelInfo) {
        if(chattingManager != null) {
            chattingManager.getLikeCount(context, channelInfo, new ChattingService.LoadCallback() {

                @Override
                public void onLoadData(Object data) {
                    // Passes null to setLikeCount when the response, its root or like_count is
                    // missing; a failed request leaves the view unchanged.
                    if(!view.isFragmentAdded()) {
                        return;
                    }

                    ResponseNSCOMM_112 response = (ResponseNSCOMM_112)data;

                    String likeCount = null;
                    if(response != null && response.root != null && response.root.like_count != null) {
                        likeCount = response.root.like_count;
                    }

                    //Update like count.
                    view.setLikeCount(likeCount);
                }

                @Override
                public void onLoadDataFailed(LoaderException e) {

                }

            });
        }
    }

    //--------------------------------------------------------------------------------------------------------
    //
    public void requestLikeRegistration(LiveChannel channelInfo, final int currentLikeCount) {
        // The server count wins. For example, with currentLikeCount 5 the like is sent as 6 unless
        // the response carries like_count "9", in which case 9 is sent.
        if(chattingManager != null) {
            //Update like count on server first.
            chattingManager.requestAddLikeCount(this.context, channelInfo, new ChattingService.LoadCallback() {

                @Override
                public void onLoadData(Object data) {
                    if(!view.isFragmentAdded()) {
                        return;
                    }

                    //Send like message with updated like count.
                    int likeCount = currentLikeCount + 1;

                    ResponseNSCOMM_111 response = (ResponseNSCOMM_111)data;
                    if(response != null && response.root != null && response.root.like_count != null) {
                        likeCount = Integer.valueOf(response.root.like_count);
                    }

                    //Send like.
                    chattingManager.sendLike(likeCount);
                }

                @Override
                public void onLoadDataFailed(LoaderException e) {
                    // On failure no like message is sent to the chat room.
                    Toast.makeText(context, context.getString(R.string.chatting_send_like_network_error), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    //--------------------------------------------------------------------------------------------------------
    // 채팅 메시지 전송 결과 처리
    public void handleChatMessageSendingResult(int result, boolean onResultNotified) {
        // The codes come from the manager's send calls. -4 shows the rate-limit toast with the
        // send term in seconds. -5 and -2 show the input-message toast and keep the input. -3 and
        // -1 show a failure toast. Any other code shows nothing.
        if(!view.isFragmentAdded()) {
            return;
        }

        LogWriter.d("ChattingPresenter", "handleChatMessageSendingResult() sendingResult:" + result + ",  clearInputIfNeeded:" + onResultNotified);

        if(result == -4) {
            Toast.makeText(context, "도배방지를 위해 " + chattingManager.getSendMessageTerm() + "초\n내 재입력을 제한합니다.", Toast.LENGTH_SHORT).show();
        }
        else {
            //Hide a navigation bar for fullscreen mode.
            if(view != null && view.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the navigation bar is hidden again after any result other than -4.
                MediaUtil.requestShowNaviBarWithChatting(context, false);
            }

            String failMessage = "";
            // Set to false only for -5 and -2; together with onResultNotified it decides whether
            // the input box is cleared.
            boolean result2 = true;

            switch(result) {
                case -5:
                case -2:
                    failMessage = context.getString(R.string.chatting_input_message);
                    result2 = false;
                    break;

                case -3:
                case -1:
                    failMessage = context.getString(R.string.setting_confirmpassword_failure);
                    break;

                default:
                    break;
            }

            if(!TextUtils.isEmpty(failMessage)) {
                Toast.makeText(context, failMessage, Toast.LENGTH_SHORT).show();
            }

            // Only sendTextMessage passes true, so emoticon sends and retries never clear the
            // input. For example, a text send returning -1 shows a toast and still clears the
            // input, while -2 keeps the input.
            if(result2 && onResultNotified) {
                view.clearInput();
            }
        }
    }

    // 채팅 이모티콘 전송
    public void sendEmoticonMessage(String text) {
        //Send a chatting emoticon message. (Text)
        int code = chattingManager.sendEmoticon(text);

        //Handle result.
        handleChatMessageSendingResult(code, false);
    }

    // 채팅 메시지 전송
    public void sendTextMessage(String message) {
        //Send a chatting message. (Text)
        int code = this.chattingManager.sendMessage(message);

        //Handle a sending result.
        handleChatMessageSendingResult(code, true);
    }

    //--------------------------------------------------------------------------------------------------------
    // 채팅 신고하기
    public void reportChatting() {
        // Sends reportMessage set by showReportPopup2 together with roomData's room id, so
        // roomData must be non-null here.
        if(chattingManager != null) {
            chattingManager.reportChat(context, roomData.roomId, reportMessage, new ChattingService.LoadCallback() {

                @Override
                public void onLoadData(Object data) {
                    if(!view.isFragmentAdded()) {
                        return;
                    }

                    // Cleared on both success and failure, so every report needs a new long-press
                    // selection.
                    reportMessage = null;

                    ResponseNSCOMM_412 response = (ResponseNSCOMM_412)data;
                    if(response == null) {
                        return;
                    }

                    LogWriter.d("ChattingPresenter", "onLoadData NSCOMM 412");
                    LogWriter.d("ChattingPresenter", response.toString());

                    if(response.isOk()) {
                        view.popup(PopupType.POPUP_CONFIRM, context.getString(R.string.str_report_complete), "", -1);
                    }
                    else {
                        view.popup(PopupType.POPUP_CONFIRM, response.message, "", -1);
                    }

                    view.stopLoadingBar();
                }

                @Override
                public void onLoadDataFailed(LoaderException e) {
                    reportMessage = null;

                    LogWriter.d("ChattingPresenter", "LoaderException()");
                    e.printStackTrace();

                    String result = e.getErrMsgCode();
                    String message = e.getMessage();

                    LogWriter.d("ChattingPresenter", "result : " + result + "  message : " + message);

                    // Code CO-89401 shows the server message; any other failure shows a developer
                    // error popup with the error code. Both paths stop the loading bar.
                    if("CO-89401".equals(result)) {
                        view.popup(PopupType.POPUP_CONFIRM, message, "", -1);
                    }
                    else {
                        view.popup(PopupType.POPUP_ERROR_DEV, e.getErrCode(), "", -1);
                    }

                    view.stopLoadingBar();
                }
            });
        }
    }

    // 채팅 데이터 반환
    public ChattingRoomInfo getChattingRoomData() {
        // Returns null before a load or bind has set it, or after detachView.
        return roomData;
    }

    //--------------------------------------------------------------------------------------------------------
    // Listener
    private void addChattingListeners() {
        // Both listeners are registered on the shared manager that bindChattingRoom uses, so
        // events reach this presenter's view.
        if(chattingManager != null) {
            //Connected listener
            chattingManager.addConnectedListener(connectionListener);

            //Chat message listener
            chattingManager.addChatMessageListener(chatMessageListener);
        }
    }

    private void removeChattingListeners() {
        // Passes null to the same registration calls that addChattingListeners uses.
        if(chattingManager != null) {
            //Connected listener
            chattingManager.addConnectedListener(null);

            //Chat message listener
            chattingManager.addChatMessageListener(null);
        }
    }

    // 채팅방 실시간 공지 셋팅 (저장된 공지가 있으면 우선 사용)
    private void setupNotice() {
        // A notice saved in the manager overrides the room's notice. It is cleared after it is
        // shown, so it is applied only once.
        if(!view.isFragmentAdded()) {
            return;
        }

        String noticeMsgManager = chattingManager.getSavedNotice();
        LogWriter.d("ChattingPresenter", "setupNotice() param's notice : " + roomData.noticeMessage + "    roomData Manager notice : " + noticeMsgManager);

        if(!TextUtils.isEmpty(noticeMsgManager)) {
            roomData.noticeMessage = noticeMsgManager;
        }

        view.setupNoticed(roomData.noticeMessage);

        //Clear a saved notice.
        chattingManager.clearSavedNotice();
    }

    //--------------------------------------------------------------------------------------------------------
    // Report popup.
    private ChattingMessage reportMessage;

    /**
     * Only "normal" and "team" messages can be reported; other types return without a popup and
     * leave reportMessage unchanged.
     */
    private void showReportPopup2(ChattingMessage item) {
        LogWriter.d("ChattingPresenter", "showReportPopup()");
        if(item == null) {
            return;
        }

        if(!view.isFragmentAdded()) {
            return;
        }

        String extentionType = item.getExtensionType();
        if("normal".equals(extentionType) || "team".equals(extentionType)) {
            this.reportMessage = item;

            String nickName = item.getNicknameFrom();
            String reportText = context.getString(R.string.chatting_want_to_report);

            // The popup text is the nickname followed by the report prompt; the span colours only
            // the nickname characters, from 0 to nickName.length().
            SpannableString nickNameSStr = new SpannableString(nickName + reportText);

            final int color = 0xFF18AEDA;
            nickNameSStr.setSpan(new ForegroundColorSpan(color), 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The third argument is the report button label, and 403 is the code that goes with
            // this popup.
            view.popup(PopupType.POPUP_OKCANCEL, nickNameSStr, context.getString(R.string.str_report), 403);
        }
    }

}
