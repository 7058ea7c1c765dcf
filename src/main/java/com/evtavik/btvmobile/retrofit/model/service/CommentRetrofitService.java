/*
 * Builds and sends three comment-server requests for the older screens: the multi-user chat room
 * info for a channel, a report on one chat message, and the comment-write availability check. Each
 * method creates a new request object bound to the caller's DataLoaderCallback, sets its values
 * and then calls request(). The singleton holds only the application context.
 */
package com.evtavik.btvmobile.retrofit.model.service;

import android.content.Context;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.request.NSCOMM.RequestNSCOMM_101;
import com.evtavik.btvmobile.retrofit.model.network.request.NSCOMM.RequestNSCOMM_205;
import com.evtavik.btvmobile.retrofit.model.network.request.NSCOMM.RequestNSCOMM_412;
import com.evtavik.btvmobile.zeta.media.chat.data.message.ChattingMessage;

/**
 * Chat room, chat report and comment-write check of the older screens, sent with the requests of
 * this layer as ApiManager sends them for the current ones.
 */
public class CommentRetrofitService {

    private static CommentRetrofitService instance;
    private Context context = null;

    /**
     * Creates the single instance on the first call; a Context passed on any later call is
     * ignored.
     */
    public static CommentRetrofitService getInstance(Context applicationContext) {
        if (instance == null) {
            synchronized (CommentRetrofitService.class) {
                if (instance == null)
                    instance = new CommentRetrofitService(applicationContext);
            }
        }

        return instance;
    }

    private CommentRetrofitService(Context applicationContext) {
        context = applicationContext;
    }

    public void loadMultiUserChatRoomInfo(String channelId, DataLoaderCallback callback) {
        RequestNSCOMM_101 model = new RequestNSCOMM_101(callback);
        model.mChannelServiceId.mValue = channelId;
        model.request();
    }

    /**
     * The reported user id, nickname and text are all read from the message, so message must not
     * be null.
     */
    public void reportChat(String roomId, ChattingMessage message, DataLoaderCallback callback) {
        RequestNSCOMM_412 model = new RequestNSCOMM_412(callback);
        model.mRoomId.mValue = roomId;
        model.mReportUserId.mValue = message.getUserIdFrom();
        model.mReportNickname.mValue = message.getNicknameFrom();
        // The report reason is always sent as "1", as ApiManager.reportChat does.
        model.mReasonNo.mValue = "1";
        model.mReportMessage.mValue = message.getBody();
        model.request();
    }

    /**
     * Sends the request without setting any values on it.
     */
    public void requestCommentWriteAvailability(DataLoaderCallback callback) {
        RequestNSCOMM_205 model = new RequestNSCOMM_205(callback);
        model.request();
    }
}
