/*
 * Maps a chat control payload from JSON: Gson fills action and message from the keys of the same
 * names. The predicates below compare action with the fixed constants.
 */
package com.evtavik.btvmobile.zeta.media.chat.data;

import com.google.gson.annotations.SerializedName;

public class ChattingAction {
    public static final String NOTICE = "notice";
    public static final String CLOSING = "close";
    public static final String CHAT_BOT = "chatbot";
    public static final String LIKE = "like";
    public static final String OTHER_ROOM_USER_COUNT = "other_room_user_count";

    @SerializedName("action")
    public String action;

    @SerializedName("message")
    public String message;

    /**
     * Each predicate calls equals on the constant, so a null action (key absent from the JSON)
     * gives false instead of throwing.
     */
    public boolean isNotice() {
        return NOTICE.equals(action);
    }

    public boolean isClosing() {
        return CLOSING.equals(action);
    }

    public boolean isChatBot() {
        return CHAT_BOT.equals(action);
    }

    public boolean isLike() {
        return LIKE.equals(action);
    }

    public boolean isOtherRoomUserCount() {
        return OTHER_ROOM_USER_COUNT.equals(action);
    }

    @Override
    public String toString() {
        return new StringBuffer()
                .append("\n=============== ChattingAction ===============\n")
                .append("action : ").append(action).append("\n")
                .append("message : ").append(message).append("\n")
                .append("==============================================\n")
                .toString();
    }
}
