package com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;

import java.util.List;

/*
 * 콘텐츠 선호도 및 수상내역 <br />
 * <ul>
 * 	<li>서버 전송 결과 코드 :<ul>
 * 		<li>00000	SUCCESS</li>
 * 		<li>50000	시스템 에러</li>
 * 		<li>99999	con_id 가 존재 하지 않습니다.</li>
 * 		<li>99999	con_id SQL 조회 에러 입니다.</li>
 * 	</ul></li>
 * </ul>
 */
public class ResponseNSMXPG_003 extends BaseResponse {

	/**
	 * Per-platform flags, each "Y" or "N" as text. Compare with equals: Boolean.parseBoolean("Y")
	 * returns false.
	 */
	public static class IconInfo {
		/**
		 * iOS 플래그 (Y : 사용 , N : 미사용)
		 */
		public String ios_yn;
		/**
		 * ANDROID 플래그 (Y : 사용 , N : 미사용)
		 */
		public String android_yn;
		/**
		 * NSCREEN 플래그 (Y : 사용 , N : 미사용)
		 */
		public String nscreen_yn;
	}
	/**
	 * One short review entry. pnt and date are raw text that nothing here converts.
	 */
	public static class CommentList {
		/**
		 * 클립 시청평
		 */
		public String repl;
		/**
		 * 클립 시청 선호도
		 */
		public String pnt;
		/**
		 * 클립 시청평 작성일
		 */
		public String date;
	}
	/**
	 * One person or link entry. Per the notes, link_type and call_type are two separate code sets
	 * describing the same link.
	 */
	public static class ValueList {
		/**
		 * 인물명
		 */
		public String value;
		/**
		 * 인물 이미지 URL(폼3)
		 */
		public String poster;
		/**
		 * 인물 아이디
		 */
		public String person_id;
		/**
		 * 링크 타입 코드(디지털) - 02 : 클립 컨텐츠 볼 수 있는 상태(이미지 파라미터) 03 : WWW Href url 일 경우(poster 파라미터 사활용할 경우)
		 */
		public String link_type;
		/**
		 * 링크 타입 코드(아날로그) - NM : 사용 안함 WW : WWW Href url 일 경우(poster 파라미터 활용시) CL : Clip id 일 경우(Poster 파라미터 미활용시)
		 */
		public String call_type;
	}
	/**
	 * 콘텐츠 관련 LINKS 리스트
	 */
	public static class LinkList {
		/**
		 * 링크 이름
		 */
		public String link_name;
		/**
		 * 타케팅할 이미지 파일위치
		 */
		public String call_url;
		/**
		 * 링크 타입 코드(아날로그) 02 : 클립 컨텐츠 볼 수 있는 상태 03 : WWW Href url 일 경우
		 */
		public String link_type;
		/**
		 * 서브 콘텐츠의 타이틀
		 */
		public String title2;
		/**
		 * 컨텐츠별 아이디
		 */
		public String con_id;
	}
	/**
	 * Community block for the content. has_more and total_count are text, not a boolean or a
	 * number. notices and comments are null when their keys are absent.
	 */
	public static class CommRoot {
		/**
		 * 컨텐츠 아이디
		 */
		public String master_id;
		/**
		 * 총 게시물 수
		 */
		public String total_count;
		/**
		 * 나의 시청 평점
		 */
		public String my_rating;
		/**
		 * 고객 사용자 전체 평점
		 */
		public String rating;
		/**
		 * 다음 페이지 조회 가능 여부
		 */
		public String has_more;
		/**
		 * 공지영역 리스트
		 */
		public List<Notice> notices;
		/**
		 * 게시물 리스트 정보
		 */
		public List<Comment> comments;

	}
	/**
	 * One series entry. Its codes and flags are all text.
	 */
	public static class Series2 {
		/**
		 * 시리즈ID
		 */
		public String ser_no;
		/**
		 * 관련 콘텐츠 아이디
		 */
		public String con_id;
		/**
		 * 기본 플랜 구분 코드
		 */
		public String pkge_cd;
		/**
		 * 화질정보 1:SD,2:HD
		 */
		public String level;
		/**
		 * 성인물 여부
		 */
		public String yn_adult;
		/**
		 * 디지털 시리즈 타이틀(D ONLY)
		 */
		public String s_title;
		/**
		 * Y 무료권
		 */
		public String yn_fre;
		/**
		 * 애피소드 NO (C ONLY필드)
		 */
		public String al_id;
		/**
		 * 무료권 상태 코드
		 */
		public String m_fre;
		/**
		 * Y 시즌권
		 */
		public String ser_icon;

	}
	/**
	 * One posted comment. The count fields and the Y/N flags are Strings.
	 */
	public static class Comment {
		/**
		 * No notes. Mapped by exact key like the rest.
		 */
		public String nm_media;
		public String user_id;
		public String parent_comment_no;
		/**
		 * 컨텐츠 아이디
		 */
		public String master_id;
		/**
		 * 시리즈 상태
		 */
		public String series_no;
		/**
		 * 시청 평점
		 */
		public String rating;
		/**
		 * 게시물 상태 (등록일로부터 1일 이내 Y, 이상 N)
		 */
		public String dt_insert;
		/**
		 * 회원 아이디
		 */
		public String display_name;
		/**
		 * 추천수
		 */
		public String like_count;
		/**
		 * 게시물 아이디
		 */
		public String comment_no;
		/**
		 * 리플수
		 */
		public String reply_count;
		/**
		 * 추천 여부
		 */
		public String recommend_yn;
		public String content;
		/**
		 * 관람불가 여부
		 */
		public String eros_yn;
		/**
		 * 좋아요 여부
		 */
		public String like_yn;
		/**
		 * 현재 사용자 등록 시청평 여부(Y일때는 수정 아닐때는 등록 - 추후 로직 변경 있을 수 있음)
		 */
		public String my_comment_yn;

	}
	/**
	 * One person-info row together with its own value list.
	 */
	public static class CInfoList {
		/**
		 * 인물정보(배우/감독) 한줄출력,끝나는 정보
		 */
		public String c_title;
		/**
		 * 인물정보(배우/감독) 관련 값 리스트
		 */
		public List<ValueList> value_list;
		/**
		 * 인물 이미지 URL(폼2)
		 */
		public String i_img;

	}
	/**
	 * One episode entry.
	 */
	public static class Epilist {
		/**
		 * 에피소드 PoC 사업자 코드
		 */
		public String epi_gid;
		/**
		 * 에피소드 ID
		 */
		public String epi_id;
		/**
		 * 에피소드 타이틀
		 */
		public String title;
		/**
		 * 에피소드 썸네일 URL(폼2)
		 */
		public String i_img;
		/**
		 * 에피소드 대표 컨텐츠 ID
		 */
		public String con_id;

	}
	/**
	 * Body of this response, reached through the content field at the bottom. Any list here is
	 * null when its key is missing. Prices, counts and ratings are all Strings.
	 */
	public static class Content {
		/**
		 * 컨텐츠 아이디
		 */
		public String con_id;
		/**
		 * 메뉴ID(MXPG)
		 */
		public String menu_id;
		/**
		 * 시리즈 ID
		 */
		public String sereis_id;
		/**
		 * 소개 안내 페이지 http URL
		 */
		public String etc;
		/**
		 * 리스트 작성일자
		 */
		public String c_desc;
		/**
		 * 추천수
		 */
		public String liking_id;
		/**
		 * 총 참여 인원
		 */
		public String participant_count;
		/**
		 * 평균시청 선호도(0~5)
		 */
		public String st_rat;
		/**
		 * 의견개수
		 */
		public String rating;
		/**
		 * 컨텐츠 타입(시청언어 설정 여부에 의해 A : 텍스트 U :0,1 숫자 )
		 */
		public String typ_cd;
		/**
		 * 서비스 없는경우 방송사 명
		 */
		public String broad_nm;
		/**
		 * 매칭 상태 코드(0 : 매칭 앵글 비디오, 1:매칭중(NAS), 3:매칭 완료
		 */
		public String matl_sts_cd;
		public String s_title;
		/**
		 * 콘텐츠 명
		 */
		public String title;
		/**
		 * DRM 코드 01 : 확장 DRM , 02 : 무제한 Irdeto (무제한), 03 : ZigZag (HD), 04 : Flash Advertising Force (보안 공중파), 06 : 예약 녹화, 09 : ZigZag v1.0 (VOD) 미 지정 시 Irdeto (MOD/SD)
		 */
		public String drm_cd;
		/**
		 * 시놉시스
		 */
		public String at_contents;
		/**
		 * Starring : 출연배우 공백일 경우 히든처리
		 */
		public String starr;
		public String m_id;
		/**
		 * Director 외 시청언어 세팅 값 추가 , 시청언어 설정 여부에 의해 A : 텍스트 U :0,1 숫자
		 */
		public String director;
		/**
		 * 판매가격 ( 스마트페이(간편가격결제) 로 구매시 할인된 가격, 판매가격 동일)
		 */
		public String sale_prc;
		/**
		 * 장르 명
		 */
		public String genre_nm;
		/**
		 * 방영시간 (분 단위)
		 */
		public String p_time;
		/**
		 * 프로그램 구분 코드 01 : TV , 02 : Video , 03 : Clip
		 */
		public String prd_typ_cd;
		/**
		 * pre_sale_prc and sale_prc are both text. Parse them before comparing prices.
		 */
		public String pre_sale_prc;
		public String downld_yn;
		/**
		 * 평점
		 */
		public String mean_pnt;
		/**
		 * 다운로드/스트리밍 여부(성인물 - N, 일반물 - Y)
		 */
		public String stream_yn;
		/**
		 * HD여부
		 */
		public String yn_hd;
		/**
		 * 사이즈 정보(1:SD/2:HD)|권장시리즈수|이용가능단말|소개정보 페이지 http URL
		 */
		public String size_info;
		/**
		 * 화질정보(1:SD/2:HD)
		 */
		public String level;
		/**
		 * 스포츠 조건부 무료 여부(Y:무료콘텐츠)
		 */
		public String yn_spo;
		/**
		 * 연가해 여부(Y: 연가해콘텐츠) 단말 희망 기간 프리롤 id
		 */
		public String pre_roll_cp;
		/**
		 * 콘텐츠 아이디 1:[3]에 저장할 이미지선택(4-lowest,3-low,2-middle,1-high) 2:사이즈 3:저장할 이미지(사이즈별 이미지뒤에 붙는거) 4:입휘닐 5:출연정보(A:점//B:표시)
		 */
		public String grid_con_id;
		/**
		 * 연가해 여부(Y:18-GM)
		 */
		public String yn_adult;
		/**
		 * 서비스 없는경우 방송사 명 코드화(MBC, KBS 등) [{"index":"01", "value": "MBC"} ....]
		 */
		public String prd_device;
		/**
		 * TV 동일 코드 시청등급 번들 계약번호
		 */
		public String drm_val;
		/**
		 * 시청기간
		 */
		public String expr_dy;
		/**
		 * 장르코드
		 */
		public String g_code;
		/**
		 * 무료구좌 전환 여부(도노르서비스) Y : 기간내 설정 가능 , N : 기간내 설정 불가능
		 */
		public String yn_fre;
		/**
		 * 콘텐츠 부제
		 */
		public String words;
		/**
		 * 보유권 시청정책 기간 안내 메세지 http URL
		 */
		public String purchase_validity_time;
		/**
		 * 에피소드 컨텐츠 리스트(C ONLY 추가)
		 */
		public List<Epilist> epi_list;
		/**
		 * 콘텐츠 정보 리스트
		 */
		public List<CommRoot> comm_root;
		/**
		 * 인물정보(배우/감독) 한줄출력,끝나는 정보
		 */
		public List<CInfoList> c_info_list;
		/**
		 * 아이콘 정보
		 */
		public List<IconInfo> icon_info;
		/**
		 * 콘텐츠 관련 LINKS 리스트
		 */
		public List<LinkList> link_list;
		/**
		 * 컨텐츠 추가 정보 정보 리스트(C ONLY 추가)
		 */
		public List<Series2> series2;
		/**
		 * 게시물 총 카운트
		 */
		public String comment_tot_cnt;
		/**
		 * 고화질 서비스 SVC ID
		 */
		public String svc_file_path_hd;
		/**
		 * 프리뷰 SVC ID
		 */
		public String svc_file_path_ld;
		/**
		 * Pairs with svc_file_size_oa_val below by its suffix.
		 */
		public String svc_file_path_oa;
		/**
		 * 표준 화질 서비스 SVC ID
		 */
		public String svc_file_path_sd;
		/**
		 * 이미지 위치 (가로형 카드용)
		 */
		public String poster_low;
		/**
		 * 이미지 위치 (가로형 카드용)
		 */
		public String poster_half;
		/**
		 * 이미지 위치 (가로형 카드용)
		 */
		public String poster_high;
		/**
		 * 해상도 UHD(true,false)
		 */
		public String yn_uhd;
		/**
		 * UHD 고화질 서비스 SVC ID
		 */
		public String svc_file_path_uhd;
		/**
		 * 시청평 리스트
		 */
		public List<CommentList> comment_list;

		/**
		 * The svc_file_size_*_val fields below share their suffixes (hd, ld, oa, sd, uhd) with the
		 * svc_file_path_* fields above.
		 */
		public String free_comm;
		public String par_menu_id;
		public String preview_id;
		public String spo_knd_cd;
		public String svc_file_size_hd_val;
		public String svc_file_size_ld_val;
		public String svc_file_size_oa_val;
		public String svc_file_size_sd_val;
		public String svc_file_size_uhd_val;

	}
	/**
	 * Notice entry listed under CommRoot. Field names match the keys exactly.
	 */
	public static class Notice {
		public String link_type;
		public String display_name;
		public String link_url;
		public String content;
	}

	/**
	 * The only body field. It is null when the server leaves out the content key, so read it with
	 * a null check.
	 */
	public Content content;
}
