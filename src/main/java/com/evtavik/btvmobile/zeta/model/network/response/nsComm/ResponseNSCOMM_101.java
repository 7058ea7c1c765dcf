/*
 * Response model holding what is needed to join a chat room. root carries connection details
 * (service name, host, port, room_jid, username and password) and a nested Room with per-room
 * settings. The four helper methods read root and root.room defensively and return a fixed
 * fallback instead of throwing when either is null, so callers can query them before checking the
 * payload. toString follows the same null checks to build a multi-line text dump.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsComm;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 의견 나누기 > 채팅 > 채팅방 접속
 */
public class ResponseNSCOMM_101 extends BaseResponse {

    /**
     * Result code exposed for callers; no method in this class reads it.
     */
    public static final String RESULT_ROOM_CONNECT_FAILED = "CO-89501";

    public static final String RESULT_NO_DATA = "CO-89010";

    public Root root;

    /**
     * 인원 초과 여부
     * @return true:인원초과됨, false:인원초과되지않음
     */
    public boolean isOccupantsOver() {
        // Only the exact string "Y" counts as true; "N", lowercase "y", a null flag or a null root
        // all give false.
        return root != null ? "Y".equals(root.over_yn) : false;
    }

    /**
     * 블랙리스트 여부
     * @return true:블랙리스트에 등록됨, false:등록안됨
     */
    public boolean isBannedUser() {
        return root != null ? "Y".equals(root.ban_user_yn) : false;
    }

    /**
     * 방 오픈여부
     * @return true:방오픈, false:폐쇄
     */
    public boolean isRoomOpen() {
        // Both root and root.room must be present; if either is missing the room is treated as
        // closed, not open.
        return root != null && root.room != null ? "Y".equals(root.room.room_open_yn) : false;
    }

    /**
     * 메시지 송신 시 대기 시간 (ms 단위값을 반환)
     * @return (ms)
     */
    public int getSendMessageTerm() {
        // Converts the server's term from seconds to milliseconds, e.g. send_message_term 5 gives
        // 5000. When root or room is absent it falls back to 3 seconds, i.e. 3000 ms. A room whose
        // term is 0 yields 0, with no fallback.
        return root != null && root.room != null ? root.room.send_message_term * 1000 : 3 * 1000;
    }

    public static class Root {
        public String service_name;
        public String host;
        public int port;
        public String room_jid;
        public String over_yn;
        public String ban_user_yn;
        public String ban_user_message;
        public String username;
        public String password;
        /**
         * May be null; every helper above checks it before reading.
         */
        public Room room;
        public int other_room_user_count;
    }
    public static class Room {
        public String channel_service_id;
        public String room_id;
        public String room_type;
        public int room_user_limit;
        public String notice_message;
        public String guide_message;
        public String over_message;
        public String room_open_yn;
        public int send_message_term;
    }

    @Override public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n================ ResponseNSCOMM_101 ================\n");
        // Each nested block is guarded, so a response with no root, or a root with no room, still
        // prints the header and footer lines.
        if (root != null) {
            sb.append("root.service_name : "); sb.append(root.service_name); sb.append("\n");
            sb.append("root.host : "); sb.append(root.host); sb.append("\n");
            sb.append("root.port : "); sb.append(root.port); sb.append("\n");
            sb.append("root.room_jid : "); sb.append(root.room_jid); sb.append("\n");
            sb.append("root.over_yn : "); sb.append(root.over_yn); sb.append("\n");
            sb.append("root.ban_user_message : "); sb.append(root.ban_user_message); sb.append("\n");
            sb.append("root.username : "); sb.append(root.username); sb.append("\n");
            sb.append("root.password : "); sb.append(root.password); sb.append("\n");
            if (root.room != null) {
                sb.append("root.room.channel_service_id : "); sb.append(root.room.channel_service_id); sb.append("\n");
                sb.append("root.room.room_id : "); sb.append(root.room.room_id); sb.append("\n");
                sb.append("root.room.room_type : "); sb.append(root.room.room_type); sb.append("\n");
                sb.append("root.room.room_user_limit : "); sb.append(root.room.room_user_limit); sb.append("\n");
                sb.append("root.room.room_open_yn : "); sb.append(root.room.room_open_yn); sb.append("\n");
                sb.append("root.room.notice_message : "); sb.append(root.room.notice_message); sb.append("\n");
                sb.append("root.room.guide_message : "); sb.append(root.room.guide_message); sb.append("\n");
                sb.append("root.room.over_message : "); sb.append(root.room.over_message); sb.append("\n");
            }
        }
        sb.append("==============================================");
        return sb.toString();
    }
}
