package com.evtavik.btvmobile.retrofit.model.network.response.NSCOMM;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;

/**
 * 마이 커뮤니티 접속 <br />
 * <ul>
 * 	<li>서버 전송 결과 코드 :<ul>
 * 		<li>CO-00000	SUCCESS</li>
 * 		<li>CO-89010	데이터가 없습니다</li>
 * 		<li>BT-12111	시청등급에 의한 접근 권한 없음. 19세 시청 설정 후 사용해 주세요</li>
 * 		<li>BT-13111	성인인증 후 사용해 주세요</li>
 * 	</ul></li>
 * </ul>
 *
 */
public class ResponseNSCOMM_101 extends BaseResponse {

    /**
     * Same value as the no-data result code listed in the class notes above.
     */
    public static final String RESULT_NO_DATA = "CO-89010";

    /** 서버 응답 Root 객체 */
    public Root root;

    /**
     * True only when over_yn is exactly "Y". A null root, a null flag, lowercase "y" and "N" all
     * give false.
     */
    public boolean isOccupantsOver() {
        return root != null ? "Y".equals(root.over_yn) : false;
    }

    /**
     * Same rule as isOccupantsOver. Only an exact "Y" in ban_user_yn counts, and a missing root
     * reads as not banned.
     */
    public boolean isBannedUser() {
        return root != null ? "Y".equals(root.ban_user_yn) : false;
    }

    /**
     * Needs both root and room. If either is absent the room reads as closed, so only an explicit
     * "Y" opens it.
     */
    public boolean isRoomOpen() {
        return root != null && root.room != null ? "Y".equals(root.room.room_open_yn) : false;
    }

    @Override
    public String toString() {
        StringBuffer sbBuffer = new StringBuffer();

        sbBuffer.append("\n================ ResponseNSCOMM_101 ================\n");

        // With no root the output is just the header and footer lines.
        if(root != null){
            sbBuffer.append("root.over_yn : ").append(root.over_yn).append("\n");
            sbBuffer.append("root.ban_user_yn : ").append(root.ban_user_yn).append("\n");
            sbBuffer.append("root.ban_user_message : ").append(root.ban_user_message).append("\n");
            sbBuffer.append("root.username : ").append(root.username).append("\n");
            // 비밀번호는 출력하지 않음
            sbBuffer.append("root.password : ").append("****").append("\n");

            // Room lines appear only when room is present. room_user_limit is an int, so it prints
            // 0 rather than null when the key was absent.
            if(root.room != null){
                sbBuffer.append("root.room.channel_service_id : ").append(root.room.channel_service_id).append("\n");
                sbBuffer.append("root.room.room_id : ").append(root.room.room_id).append("\n");
                sbBuffer.append("root.room.room_type : ").append(root.room.room_type).append("\n");
                sbBuffer.append("root.room.room_user_limit : ").append(root.room.room_user_limit).append("\n");
                sbBuffer.append("root.room.room_open_yn : ").append(root.room.room_open_yn).append("\n");
                sbBuffer.append("root.room.notice_message : ").append(root.room.notice_message).append("\n");
                sbBuffer.append("root.room.guide_message : ").append(root.room.guide_message).append("\n");
                sbBuffer.append("root.room.over_message : ").append(root.room.over_message).append("\n");
            }
        }

        sbBuffer.append("==============================================");

        return sbBuffer.toString();
    }

    /** 서버 응답 Root 객체 */
    public static class Root {
        /**
         *	방 입장 가능여부 ( Y / N )
         */
        public String over_yn;
        /**
         *	규칙준수’하 경우 ( Y / N )
         */
        public String ban_user_yn;
        /**
         *	규칙준수 위반 내용
         */
        public String ban_user_message;
        /**
         *	회원 아이디
         */
        public String username;
        /**
         *	회원 비밀번호
         */
        public String password;
        /**
         *	Room 정보
         */
        public Room room;
    }

    /**
     * Chat room settings nested under Root. room_user_limit is the only non-String field here and
     * has no null state.
     */
    public static class Room {
        /**
         *	채널 서비스 아이디
         */
        public String channel_service_id;
        /**
         *	채팅방 아이디
         */
        public String room_id;
        /**
         *	RoomType 	(GENERAL- 일반채팅방, POPULAR - Popular채팅방)
         */
        public String room_type;
        /**
         *	채팅방 제한인원
         */
        public int room_user_limit;
        /**
         *	채팅방 오픈여부 (Y / N)
         */
        public String room_open_yn;
        /**
         *	공지 내용
         */
        public String notice_message;
        /**
         *	가이드 메세지
         */
        public String guide_message;
        /**
         *	제한인원초과시 메세지
         */
        public String over_message;
    }

}
