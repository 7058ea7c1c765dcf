package com.evtavik.btvmobile.g.member;

import com.evtavik.btvmobile.data.BtvCodeEnums.LoginType;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.BtvCodeEnums.SocialLoginType;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.io.Serializable;

/**
 * <pre>
 * 1. 기능 : 로그인 정보 클래스
 * 2. 처리 흐름
 *
 * </pre>
 */
public class LoginInfo extends CardDto implements Serializable {
	/**
	 * Stored or passed instances deserialize only while this ID matches. Keep it when fields
	 * change compatibly.
	 */
	private static final long serialVersionUID = 486909678287113355L;

	public String result = null;      	// 실행결과 : OK, NE-5xxxx
	public String reason = null;      	// 실패사유
	public boolean isAdult = false;      	// 성인계약자 여부
	public boolean isDuplicateLogin = false;   		// 중복로그인 사용자 여부
	public boolean isDNetworkFirstUser = false;  	// 광대역 최초 사용자 여부
	public String changeIdURL = null;      	// ID변경 URL
	public boolean isBasicPPMPurchase = false;      		// 기본정액상품 puchase 여부 (false : 기본정액권 가입가능, true : 가입 불가)
	public String mobileUserNumber = null;      	// MTVID
	public boolean isPuchaseAuthFirst = false;      				// 결제에 대한 최초 인증 여부
	public boolean isKidsLockNotYet = false;      	// 키즈락 설정 여부
	public boolean isPuchase = false;
	public boolean isVODPPMPurchase = false;
	public boolean isKidsLock = false;
	public BtvCodeEnums.RatingType ratingCode = null;
	/**
	 * No initializer here, and the constructor does not set it either, so it starts null.
	 */
	public String kidsLockLevel;

	public String userId = null;      	// 회원아이디 (이메일)
	/**
	 * The constructor replaces this null with LoginType.NOT, so a new instance never has a null
	 * login type.
	 */
	public LoginType eLogin_Type = null;      	// 회원로그인타입 ( MOBILE – 지역번호, 휴대폰번호, 인증번호를 이용, MEMBER – 회원아이디, 회원비밀번호 이용 유효성 검사, SNS – SNS가입, DNETWORK – D-Network계정 회원가입, SKT_MINOR – SKT최소가입자)
	public SocialLoginType eSocial_Provider = null;      	// 소셜 공급자 유형
	public String tokenKey = null;      	// 소셜 TokenKey 값
	public String svc_nick_nm = null;      	// 닉네임
	public String sns_member_gbn = null;      //처리요청회원SNS연동구분코드 (oksusu, skt, facebook, twitter …)
	public String sns_skt_mem_yn = null;      //통합회원구분(P2090:통합회원, P2091:무선회원)
	public boolean isHoppinAgree = false;      //hopping약관 동일 여부
	public boolean isMemberAuth = false;      	//회원 여부
	public boolean isFirstOpenWatch = false;      	//okwatch 최초기동여부 (true:기동 시 coach 기능 실행, false : 기동 시 coach 기능 실행하지 않음)
	public String nickNm = null;      	// 닉네임
	public String supportTeamCd = null;	// 응원팀 코드
	public boolean isSupportNoti = false;      	// 응원팀경기승패결과알림 수신 여부
	public boolean isGameStartNoti = false;      	// 응원팀경기시작알림 수신 여부
	public boolean isScoreNoti = false;      	// 관전포인트 수신 여부
	public boolean isHlClipNoti = false;      	// 경기주요장면 수신 여부
	public boolean isNickNm = false;      	// 프리미엄서비스 동의,스포츠관전포인트받기 동의(true : 설정 필요, false : 설정되어 있음)
		
	/* Instant TV */
	public boolean isAgreedWithTargetAd = false;		// 타겟 광고 동의 여부([플레이어] 정책에 따라서 “스키니”/풀화면 광고시 사용자이용추적정보/개인정보 취급동의 팝업 선행으로 노출후 타겟광고적용을 위해 서버에서 회원별 스위치 값 전달)-Y  : 동의, N : 미동의
	public boolean isTargetPerInfoPopup = false;		// 사용자이용추적정보/개인정보 팝업 노출 (Y : 노출, N : 미노출)
	
	/**
	 * Keeps the raw "Y" or "N" string. It is set from password_rept on NE-90002 replies.
	 */
	public String passwordRept = null;    // 비밀번호 재설정 필요여부(운영정책) (Y / N)
	
	public String ci_oksusu_member_yn = null;
	public String skt_auth_tgt_yn = null;
	public String bl_tgt_yn = null;
	
	/* DCB 계정연동 추가 기능 부분 */
	public String distnw_join_gbn_cd;

	/**
	 * Target-ad flags, social fields and bl_tgt_yn are not set here and keep their field defaults.
	 * Fields of CardDto are serialized only if CardDto is itself Serializable.
	 */
	public LoginInfo() {
		result = null;      	// 실행결과 : OK, NE-5xxxx
		reason = null;      	// 실패사유
		isAdult = false;      	// 성인계약자 여부
		isDuplicateLogin = false;   		// 중복 사용자 여부
		isDNetworkFirstUser = false;  	// 광대역 최초 사용자 여부
		changeIdURL = null;      	// ID변경 URL
		isBasicPPMPurchase = false;      		// 기본정액상품 puchase 여부 (false : 기본정액권 가입가능, true : 가입 불가)
		mobileUserNumber = null;      	// MTVID
		isPuchaseAuthFirst = false;      				// 결제에 대한 최초 인증 여부
		isKidsLockNotYet = false;      	// 키즈락 설정 여부
		isPuchase = false;

		userId = null;      	// 회원아이디 (이메일)
		eLogin_Type = LoginType.NOT;      	// 회원로그인타입 ( MOBILE – 지역번호, 휴대폰번호, 인증번호를 이용, MEMBER – 회원아이디, 회원비밀번호 이용 유효성 검사, SNS – SNS가입, DNETWORK – D-Network계정 회원가입, SKT_MINOR – SKT최소가입자)
		isHoppinAgree = false;      //hopping약관 동일 여부
		isMemberAuth = false;      	//회원 여부
		isFirstOpenWatch = false;      	//okwatch 최초기동여부 (true:기동 시 coach 기능 실행, false : 기동 시 coach 기능 실행하지 않음)
		nickNm = null;      	// 닉네임
		supportTeamCd = null;		// 응원팀 코드
		isSupportNoti = false;      	// 응원팀경기승패결과알림 수신 여부
		isGameStartNoti = false;      	// 응원팀경기시작알림 수신 여부
		isScoreNoti = false;      	// 관전포인트  수신 여부
		isHlClipNoti = false;      	// 경기주요장면  수신 여부
		isNickNm = false;  	// 프리미엄서비스 동의,스포츠관전포인트받기 동의(true : 설정 필요, false : 설정되어 있음)
		passwordRept = null;
		ci_oksusu_member_yn = null;
		skt_auth_tgt_yn = null;
		distnw_join_gbn_cd = null;
	}

}
