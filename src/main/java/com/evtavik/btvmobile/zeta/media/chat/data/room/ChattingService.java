/*
 * Declares a chat client contract. It covers taking login and room details, connecting to and
 * disconnecting from a chat server, joining a room, and registering connection and message
 * listeners. It also covers sending text, emoticon and like messages, and making Context-based
 * requests whose outcomes come back through LoadCallback. Implementations decide the call order
 * and the meaning of the int results.
 */
package com.evtavik.btvmobile.zeta.media.chat.data.room;

import android.content.Context;

import com.evtavik.btvmobile.zeta.media.chat.data.message.ChattingMessage;
import com.evtavik.btvmobile.zeta.media.chat.listener.ChattingMessageReceiveListener;
import com.evtavik.btvmobile.zeta.media.chat.listener.ChattingRoomListener;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_101;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;

import java.util.Map;

import org.jivesoftware.smack.packet.Message;

public interface ChattingService {

    /**
     * Reports the outcome of each method that takes a Context and a LoadCallback: onLoadData
     * receives an untyped result, and onLoadDataFailed receives a LoaderException.
     */
    interface LoadCallback {
        void onLoadData(Object result);
        void onLoadDataFailed(LoaderException e);
    }

    void setChattingRoomInfo(ResponseNSCOMM_101 loginInfo, ChattingRoomInfo roomInfo, LiveChannel selectedChannel);

    void connectChattingServer();

    void disConnectChatting();

    void addConnectedListener(ChattingRoomListener listener);

    void addChatMessageListener(ChattingMessageReceiveListener listener);

    int getOccupantsCount();

    void joinChattingRoom(String roomId, String roomPassword);

    String getJoinedChattingRoom();

    boolean isJoinedChattingRoom();

    int sendMessage(String message);

    int sendMessage(String message, boolean withExtParams);

    /**
     * Accepts a ready-built Smack Message instead of plain text.
     */
    int sendMessage(Message message, boolean withExtParams);

    /**
     * Takes extension key/value pairs explicitly; the boolean's effect is defined by the
     * implementation.
     */
    int sendMessage(Map<String, String> extParams, String message, boolean withNotValidExtension);

    int sendEmoticon(String imageCode);

    int sendEmoticon(String imageCode, boolean withExtParams);

    int sendLike(int i);

    void getLikeCount(Context context, LiveChannel selectedChannel, LoadCallback callback);

    /**
     * Takes the whole ChattingMessage, so an implementation can read its sender values, such as
     * the user number or jid.
     */
    void reportChat(Context context, String roomId, ChattingMessage chattingMessage, LoadCallback callback);

    void requestAddLikeCount(Context context, LiveChannel selectedChannel, LoadCallback callback);

    void getRoomData(Context context, LiveChannel selectedChannel, LoadCallback callback);

    String getUserName();

    boolean isAuthenticated();

    String getNickname();

    void destroyed();
}
