package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 프로필 상세 정보 조회
 */
public class ResponseNSESS_153 extends BaseResponse {

	/**
	 * Every flag here is a String, usually Y or N per its comment. Compare with "Y" rather than
	 * Boolean.parseBoolean, which returns false for "Y". Field names mix snake_case and camelCase
	 * because each mirrors its JSON key exactly; renaming one breaks the mapping.
	 */
	public String muser_num;				// 회원번호
	public String nick_nm_yn;				// 닉네임 노출여부
	public String nick_nm;					// 닉네임
	public String ppm_purc_yn;				// 회원구분1(Y:M-Pass 유료회원, N:M-Pass 무료회원)
	public String hopn_agr_yn;				// 회원구분2(Y:준회원 , N:비회원)
	public String per_info_yn;				// 개인정보 수집동의여부 (Y:동의, N:거부)
	public String per_info_target_yn;		// 개인정보 수집대상여부 (Y:대상, N:대상아님)
	public String skt_auth_tgt_yn;			// 유선 무선 전환 필요 여부 (Y:대상, N:대상아님)
	public String ci_oksusu_member_yn;		// Ci oksusu 계정 여부 (Y:대상, N:대상아님)
	/**
	 * watchLevel and purcAuthEstYn share names with ResponseNSESS_144, but each class is parsed
	 * separately and holds its own copy.
	 */
	public String watchLevel;				// 시청등급
	public String purcAuthEstYn;			// 유료200이하 인증면제 (Y/N)
	public String member_auth_yn;			// 본인인증 여부(Y:완료, N:미완료)
	public String user_id;					// 사용자 ID
	public String sns_member_gbn;			// SNS 회원구분 (FB:페이스북회원, KT:KT회원, N:아님)
	public String sns_skt_mem_yn;			// SNS SKT 유무선여부(Y:유선, N:무선)
	public String token_key;				// Token 값
	public String svc_provider;				// 3사구분 (SW:SKT, KT:kt, LQ:LG)
	public String yn_adult;					// 성인물 차단여부 (Y:성인차단, N:성인허용)
	public String svc_nick_nm;              // 원장 닉네임 - 내부 해외,VOD 사용 불가
	public String login_mode;               // 로그인 모드 (Member, Guest)
	public String password_rept;			// 초기 설정 암호 (Y :설정 암호 입력의무 )
	public String mlb_noty_yn;				// MLB 일정 : 관심팀 경기 시작 PUSH 수신 여부 (Y/N)
	public String epl_noty_yn;				// EPL 일정 : 관심팀 경기 시작 PUSH 수신 여부 (Y/N)
	public String kr_player_noty_yn;		// PUSH 이벤트 여부
	public String support_team_cd;			// 응원팀 코드
	public String support_noty_yn;			// 응원팀 하이라이트 클립 등록 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String score_noty_yn;			// 응원팀 실시간 점수 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String game_start_noty_yn;		// 응원팀 경기 시작 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String hl_clip_noty_yn;			// 파울볼 클립 등록 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String intrst_team_cd;			// 관심팀 코드
	public String intrst_game_start_noty_yn;// 관심팀 경기 시작 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String intrst_score_noty_yn;		// 관심팀 실시간 점수 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String intrst_hl_clip_noty_yn;	// 관심팀 하이라이트 클립 등록 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String intrst_team_noty_yn;		// 관심팀 PUSH 이벤트 여부
	public String supt_player_cd;			// 응원중인 선수 코드
	public String supt_player_noty_yn;		// 응원선수 경기 시작 이벤트 PUSH 수신 동의 여부 (Y:동의, N:거부)
	public String bl_tgt_yn;				// 비가입자 블랙리스트 여부
	public String first_open_watch_yn;		// 최초 녹화 여부
	public String kidsLockFirYn;			// Kid스 프로필 잠금 초기화 여부
	public String purcAuthFirYn;			// 유료인증설정 초기화 여부
	/**
	 * A code string; compare it as text, not as a number.
	 */
	public String distnw_join_gbn_cd;		// 유통망 가입구분코드( 유/무 구분 값 ) (스마트월드 S005, 아이넷 IF1, 공통 배너, BTV COMM)
	public String distnw_join_url;			// 유통망 가입url
	public String distnw_join_sts_cd;		// 유통망 회원 가입구분상태여부(비회원 0, 회원 1)
}
