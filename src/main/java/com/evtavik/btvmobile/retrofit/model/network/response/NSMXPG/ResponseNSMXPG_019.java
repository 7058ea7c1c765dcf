package com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 스포츠 일정 정보 조회 응답<br>
 *
 */
public class ResponseNSMXPG_019 extends BaseResponse {

	/**
	 * 날짜
	 */
	public String r_date;
	/**
	 * 업데이트 시간
	 */
	public String u_date_time;

	/**
	 * today and week group lists by category, while week_all is one flat list of the same
	 * ScheduleSub type.
	 */
	public ScheduleToday today;
	public ScheduleWeek week;
	public List<ResponseNSMXPG_019.ScheduleSub> week_all;

	/**
	 * 종목 코드
	 *
	 */
	public String spo_itm_cd;

	/**
	 * 주간 일정
	 *
	 */
	public static class ScheduleWeek {

		/**
		 * Only the klpga and lpga keys are bound. Moshi skips any other keys inside the week
		 * object.
		 */
		public List<ResponseNSMXPG_019.ScheduleSub> klpga;
		public List<ResponseNSMXPG_019.ScheduleSub> lpga;

	}

	/**
	 * Serializable, so it can go through Java serialization together with Channel, which holds it.
	 */
	public static class Program implements Serializable, Cloneable {
		/**
		 * Keep this value fixed. Changing it makes previously serialized instances fail to
		 * deserialize with InvalidClassException.
		 */
		private static final long serialVersionUID = 2919860954271392077L;

		/**
		 * 프로그램 타이틀
		 */
		public String programName;
		/**
		 * 프로그램 시작 시간
		 */
		public String startTime;
		/**
		 * 프로그램 종료 시간
		 */
		public String endTime;
		/**
		 * 마스터 ID
		 */
		public String masterId;
		public String contPocCd;
		/**
		 * 등급
		 */
		public String ratingCd;
		/**
		 * 메인 장르 코드
		 */
		public String mainGenreCd;
		/**
		 * 메인 장르명
		 */
		public String mainGenreName;
		/**
		 * 서브 장르 코드
		 */
		public String subGenreCd;
		/**
		 * 서브 장르명
		 */
		public String subGenreName;

		/**
		 * A public override of Object.clone, giving a shallow copy. The String fields are shared,
		 * which is harmless because Strings are immutable.
		 */
		@Override
		public Object clone() throws CloneNotSupportedException {
			// Cannot actually throw, since the class implements Cloneable, but callers still have
			// to handle the declared exception.
			return super.clone();
		}

	}

	/**
	 * 채널 정보
	 *
	 */
	public static class Channel implements Serializable, Cloneable {

		/**
		 * Keep this value fixed, for the same deserialization-compatibility reason as Program.
		 */
		private static final long serialVersionUID = 2461247171656925935L;
		/**
		 * 채널 번호
		 */
		public String channelNo;
		public String channelProd;
		public String botordYn;
		/**
		 * 채널 정렬 순서
		 */
		public String sortRank;
		public String servicePocCd;
		/**
		 * 지역 코드
		 */
		public String areaCd;
		/**
		 * 서비스 타입
		 */
		public String serviceType;
		/**
		 * 서비스 ID
		 */
		public String serviceId;
		public String chRank;
		/**
		 * 채널명
		 */
		public String channelName;
		/**
		 * 채널 이미지
		 */
		public String channelImageName;
		/**
		 * 장르 코드값
		 */
		public String genreCd;
		/**
		 * 썸네일 이미지
		 *
		 */
		public String thumbImageName;
		public String thumbHighImageName;
		public String thumbExtImageName;
		public String stillImageName;
		public String tlsYn;
		/**
		 * 프리롤 비율값
		 */
		public String preRollRate;
		public String tlsUrlCnts;
		/**
		 * HLS 주소 (HD)
		 */
		public String hlsUrlPhoneHD;
		/**
		 * HLS 주소 (FHD)
		 */
		public String hlsUrlPhoneFHD;
		/**
		 * HLS 주소 (SD)
		 */
		public String hlsUrlPhoneSD;
		/**
		 * 편성 블랙아웃 메시지
		 */
		public String orgaBlackoutComment;
		/**
		 * 재생 블랙아웃 메시지
		 */
		public String playBlackoutComment;

		/**
		 * 편성 정보
		 */
		public ResponseNSMXPG_019.Program program;

		/**
		 * Shallow copy: the clone shares the same Program instance. Clone program separately if
		 * the copy must change it independently.
		 */
		@Override
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

	}

	/**
	 * Not Serializable, unlike the Channel and Program it contains. Serializing a ScheduleSub
	 * would throw NotSerializableException.
	 */
	public static class ScheduleSub {

		public String contents_id;
		/**
		 * 서비스 ID
		 */
		public String service_id;
		/**
		 * Nested channel details. Null when the key is absent, so check it before reading program.
		 */
		public ResponseNSMXPG_019.Channel channel;
		public String clip_id;
		public String tb_gb;
		/**
		 * 경기 장소
		 */
		public String game_place;
		/**
		 * 어드민 상태값
		 */
		public String admin_state;
		/**
		 * 경기 제목
		 */
		public String game_title;
		/**
		 * 경기 구분
		 */
		public String game_gb;
		/**
		 * 경기 요일
		 */
		public String game_week;
		/**
		 * 경기 날짜
		 */
		public String game_date;
		/**
		 * 경기 종료 날짜
		 */
		public String game_date_end;
		/**
		 * 경기 시간
		 */
		public String game_time;
		/**
		 * 경기 종료 시간
		 */
		public String game_time_end;
		/**
		 * 경기 라운드
		 */
		public String game_round;

		/**
		 * 경기 이닝
		 */
		public String inning;
		/**
		 * 투수명(왼쪽)
		 */
		public String left_team_pitcher;
		/**
		 * 투수명(오른쪽)
		 */
		public String right_team_pitcher;

		/**
		 * 왼쪽 팀 전체이름
		 */
		public String left_team_name_full;
		/**
		 * 오른쪽 팀 전체이름
		 */
		public String right_team_name_full;
		/**
		 * 왼쪽 팀 점수
		 */
		public String left_team_score;
		/**
		 * 오른쪽 팀 점수
		 */
		public String right_team_score;
		/**
		 * 팀명 약칭
		 */
		public String left_team_name_short;
		/**
		 * 팀명 약칭
		 */
		public String right_team_name_short;
		/**
		 * 왼쪽 팀명
		 */
		public String left_team_name;
		/**
		 * 오른쪽 팀명
		 */
		public String right_team_name;
		/**
		 * 팀코드
		 */
		public String left_team_code;
		/**
		 * 팀코드
		 */
		public String right_team_code;
		/**
		 * 왼쪽 팀 이미지 1~4
		 */
		public String left_team_img_1;
		/**
		 * Images 2 to 4 follow left_team_img_1. Each may be null independently.
		 */
		public String left_team_img_2;
		public String left_team_img_3;
		public String left_team_img_4;
		/**
		 * 오른쪽 팀 이미지 1~4
		 */
		public String right_team_img_1;
		/**
		 * Images 2 to 4 follow right_team_img_1. Each may be null independently.
		 */
		public String right_team_img_2;
		public String right_team_img_3;
		public String right_team_img_4;

	}

	/**
	 * A game is listed under whichever state list the server puts it in. Every list may be null
	 * when empty.
	 */
	public static class ScheduleToday {

		/**
		 * 라이브
		 */
		public List<ResponseNSMXPG_019.ScheduleSub> live;
		/**
		 * 예정
		 */
		public List<ResponseNSMXPG_019.ScheduleSub> prev;
		/**
		 * 종료
		 */
		public List<ResponseNSMXPG_019.ScheduleSub> end;
		/**
		 * 취소
		 */
		public List<ResponseNSMXPG_019.ScheduleSub> cancel;

	}

}
