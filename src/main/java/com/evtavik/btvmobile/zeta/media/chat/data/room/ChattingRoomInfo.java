/*
 * Plain mutable holder for one channel's chat room: server address, service and room identifiers,
 * credentials, nickname, ban state and display messages. It has no behaviour, so callers set and
 * read every field directly.
 */
package com.evtavik.btvmobile.zeta.media.chat.data.room;

import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;

public class ChattingRoomInfo {

    public LiveChannel channelInfo;

    public String programName;

    public String chatServerHost;

    public int chatServerPort;

    public String chatServiceName;

    public String roomId;

    public String chatUsername;

    public String chatUserPassword;

    public String roomJid;

    public String nickname;

    public boolean isBannedUser;

    public String banMessage;

    public String noticeMessage;

    public String guideMessage;

    public int otherRoomUserCount;
}
