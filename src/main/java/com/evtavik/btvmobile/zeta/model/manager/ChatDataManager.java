/*
 * Singleton that forwards chat-room requests to the shared ApiManager: room info, reporting a
 * message, comment-write availability, adding a like and reading like info. The caller's
 * DataLoader is passed through, so every result arrives through that callback and no method
 * returns data itself. The instance must first be created through getInstance(Context). Each
 * method only reorders its arguments so the listener comes first, then returns at once.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.zeta.media.chat.data.message.ChattingMessage;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_101;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_111;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_112;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_205;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_412;

public class ChatDataManager {
	private Context context = null;
	private ApiManager networkService;
	private static ChatDataManager instance;

	private ChatDataManager(Context context) {
		this.context = context;
		networkService = ApiManager.getInstance();
	}

	/**
	 * Returns the existing instance only, so any caller that runs before getInstance(Context) gets
	 * null and must check for it.
	 */
	public static ChatDataManager getInstance() {
		if (instance == null) {
			return null;
		}

		return instance;
	}

	/**
	 * Double-checked creation: the outer null test skips locking once the instance exists, and the
	 * inner test under the class lock stops two threads from both building one. The Context from
	 * the first call is the one kept, and later Contexts are ignored.
	 */
	public static ChatDataManager getInstance(Context context) {
		if (instance == null) {
			synchronized (ChatDataManager.class) {
				if (instance == null) {
					instance = new ChatDataManager(context);
				}
			}
		}

		return instance;
	}

	public void loadMultiUserChatRoomInfo(final String channelID, DataLoader<ResponseNSCOMM_101> listener) {
		networkService.getMultiUserChatRoomInfo(listener, channelID);
	}

	public void reportChat(String roomId, ChattingMessage message, DataLoader<ResponseNSCOMM_412> listener)
	{
		networkService.reportChat(listener, roomId, message);
	}



 
	public void requestCommentWriteAvailability(DataLoader<ResponseNSCOMM_205> listener)
	{
		networkService.requestCommentWriteAvailability(listener);
	}
	
	public void requestAddLikeCount(String chLiveId, String liveTime, String msgSeq, DataLoader<ResponseNSCOMM_111> listener)
	{
		networkService.requestAddLikeCount(listener, chLiveId, liveTime, msgSeq);
	}
	
	public void loadChatRoomLikeInfo(String channelID, String date, String msgSeq, DataLoader<ResponseNSCOMM_112> listener) {
		networkService.getChatRoomLikeInfo(listener, channelID, date, msgSeq);
	}

}
