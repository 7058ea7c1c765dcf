package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * response object : 콘텐츠 상세 정보
 */
public class ResponseNSMXPG_003 extends BaseResponse implements Serializable {

    /**
     * The class implements Serializable, so every nested type reachable from it must do so too. A
     * field of a non-serializable type would make writing it throw NotSerializableException. No
     * serialVersionUID is declared, so adding or removing a field changes the computed one. Copies
     * serialized earlier would then fail to read back with InvalidClassException.
     */
    public Content content;

    public static class CommRoot implements Serializable {
        public List<Notice> notices;              // notice 목록
        public List<Comment> comments;            // comment 목록
        /**
         * End of paging is signalled by "N". A null value does not equal "N", so treat missing and
         * "N" deliberately when deciding whether to stop.
         */
        public String has_more;                   // 다음 페이지 유무( 이후 더이상 페이지가 없는 경우 N 리턴 ) -String
        public String participant_count;          // 참여자수 -String
        /**
         * The rating is text in the 0.0 to 5.0 range. For example, "4.5" needs Float.parseFloat
         * before it can drive a star display.
         */
        public String rating;                     // 별점( 0.0 ~ 5.0 ) -String
        public String master_id;                  // master_id -String
        /**
         * Comment total held as a String. Parse it before showing or comparing it with the list
         * size.
         */
        public String total_count;                // 전체 코멘트 수
        public String my_rating;                  // 내 별점 -String
    }

    public static class Contents implements Serializable {
        public String cltn_yn;                    // 소장 유무 -String[Y/N]
        public String wat_to_dt;                  // 시청만료일자 -String
        public String con_id;                     // program id -String
        /**
         * Both prices are Strings, e.g. "5500" and "3300". Parse both before working out the 2200
         * difference.
         */
        public String pri;                        // 가격 -String
        public String sale_pri;                   // 할인가 -String
        public String lite_yn;                    // -String[Y/N]
        public String end_time;                   // 종료일자 -String
        public String level;                      // 등급 -String
        public String url_cd;                     // 연결 URL 코드 -String
        public String seqNo;                      // Seq No -String
        public String svod_yn;                    // -String[Y/N]
        public String purchase_id_product;        // 구매가능한 상품 id 리스트 -String
        public String purchase_yn;                // 구매가능여부 -String
        public String nm_product;                 // product name -String
        public String skt_auth_con;               // -String[Y/N]
        public String skt_benefit_yn;             // -String[Y/N]
        public String product_nm;                 // 상품명 -String
        public String purchase_info_cd;           // 구매 타입 코드 -String
        public String purchase_prd_typ_cd;        // -String
        public String purchase_info;              // 결제코드(purchase_info_cd) 와 연결되어서 필요 정보 -String
        public String yn_adult;                   // 성인 유무 -String (Y/N)
    }

    public static class Series2 implements Serializable {
        public String ser_no;                     // -String
        public String s_title;                    // -String
        public String yn_fre;                     // -String
        public String ser_icon;                   // -String
        public String level;                      // 등급 -String
        public String m_fre;                      // -String
        public String con_id;                     // -String
        public String yn_adult;                   // 성인 유무 -String (Y/N)
        public String al_id;                      // -String
    }

    public static class Epilist implements Serializable {
        public String title;                     // Episode 타이틀 -String
        public String epi_gid;                   // 그룹 id -String
        public String in_pts_start;
        public String i_img;                     // 아이콘 이미지
        public String con_id;
        public String epi_id;                    // 에피소드 id -String
    }

    public static class Season implements Serializable {
        public String series_id_grp;             // 시리즈아이디 그룹 -String
        public String season_nm;                 // 시즌명 -String
        public String no_order;                  // 시즌 순서 -String
        public String series_id;                 // 시리즈 아이디 -String
        public String series_nm_grp;             // 시리즈 그룹명 -String
    }

    public static class ValueList implements Serializable {
        public String value;                      // 응답값
        public String call_type;                  // 연결 URL 타입
        public String person_id;                  // person id -String
        public String link_type;                  // 연결 타입 코드
        public String poster;                     // 이미지
    }

    public static class Comment implements Serializable {
        public String reply_count;                // 대댓글 갯수 -String
        public String update_yn;                  // 업데이트된 리스트 인지 여부 -String
        public String like_yn;                    // 내가 like 한 리스트 인지 여부 -String
        public String my_comment_yn;              // 내가 쓴 코멘트 -String
        public String dislike_yn;                 // 내가 dislike 한 리스트 인지 여부 -String
        public String rating;                     // 평점 -String
        public String eros_yn;                    // -String[Y/N]
        public String recommend_yn;
        public String dt_insert;                  // 코멘트 insert 날짜 -String
        public String musuer_num;                 // -String
        /**
         * Per the note, filled only for replies. A reply is tied to its parent by matching this
         * value to the parent's comment_no.
         */
        public String parent_comment_no;          // 대댓글 일때, 부모 코멘트 일련번호 -String
        public String user_id;                    // 유저 id -String
        public String series_no;                  // 회차번호 -String
        public String content;                    // 코멘트 -String
        public String id_contents;                // contents id -String
        public String like_dislike_point;         // like dislike 합계 차 -String
        public String display_name;               // 표출 닉네임 -String
        public String nm_media;                   // -String
        public String master_id;                  // master id -String
        public String dislike_count;              // dislike count 수 -String
        public String blinded_yn;                 // 블라인드 여부 -String[Y/N]
        public String like_count;                 // like count 수 -String
        public String dt_update;                  // 업데이트된 날짜 -String
        public String blind_author;               // 삭제한 작성자 표시명(작성자, 관리자) -String
        public String comment_no;                 // 코멘트 일련번호 -String
        public String adult_level;                // 성인 레벨 -String
        public String rnum;                       // -String
        public String typ_cd;
    }

    public static class SalesComments implements Serializable {
        public String sales_call_url;              // 판매 코멘트 연결 url -String
        public String sales_link_typ;              // 판매 코멘트 연결 타입 -String
        public String sales_title;                 // 판매 코멘트 타이틀 -String
        public String sales_text;                  // 판매 코멘트 본문 -String
    }

    public static class IconInfo implements Serializable {
        public String android_yn;                 // 안드로이드 노출 유무 -String
        public String nscreen_yn;                 // -String[Y/N]
        public String pc_yn;                      // pc 노출 유무 -String[Y/N]
        public String ios_yn;                     // ios 노출 유무 -String[Y/N]
    }

    public static class LinkList implements Serializable {
        public String con_id;                     // program id -String
        public String title2;                     // -String
        public String link_type;                  // 연결 URL 타입 코드
        public String call_url;                   // 연결 URL 코드 -String
        public String link_name;                  // -String
    }

    public static class CInfoList implements Serializable {
        /**
         * An independent type from ResponseNSMXPG_005.CInfoList even though the keys match.
         * Editing one does not change the other.
         */
        public List<ValueList> value_list;        // value node list
        public String i_img;
        public String c_title;                     // Title
    }

    public static class Notice implements Serializable {
        public String content;                    // 공지사항 본문 -String
        public String link_url;                   // 연결 URL 코드 -String
        public String link_type;                  // 연결 URL 타입 코드
        public String display_name;               // 표출 닉네임 -String
    }

    /**
     * Top node of the detail response. Each list in it, such as contents_list, epi_list, series2,
     * season, c_info_list and link_list, is null when its key is missing.
     */
    public static class Content implements Serializable {
        public String purchase_validity_time;    // 구매 만료시간 -String
        public String s_title;                   // 시리즈 타이틀명 -String
        public List<Contents> contents_list;
        public CommRoot comm_root;               // 댓글 정보
        public String participant_count;
        public String rating;                    // 평점 -String
        public String grid_con_id;               // grid con id -String
        public String matl_sts_cd;               // 매체상태 -String
        public String prd_typ_cd;                // -String
        public String drm_cd;
        public String ci_ref_yn;                 // -String
        public String poc_hd_ecpt;
        public String drm_val;                   // DRM 코드 -String
        public String p_time;                    // 상영시간 -String
        public String typ_cd;                    // 콘텐츠 유형 코드 -String
        public String svc_file_path_hd;
        public String svc_file_path_ld;
        public String svc_file_path_oa;
        public String svc_file_path_sd;
        public String season_id;
        public List<Epilist> epi_list;           // epi 리스트
        public String genre_nm;                  // -String
        public List<LinkList> link_list;         // link 리스트
        public String[] etc;
        public String mean_pnt;
        public String level;                     // 등급 -String
        public String yn_adult;                  // 성인 유무 -String (Y/N)
        public String title;                     // 컨텐츠타이틀명 -String
        public String poster_high;
        public String poster_half;
        public String poster_low;
        public String expr_dy;                   // 노출기간(일) -String
        public List<Series2> series2;            // 시리즈물 , 에피소드
        public String con_id;                    // program id -String
        public String pstr_path;
        public String genre_org_nm;              // -String
        public String sale_prc;                  // 가격 -String
        public String yn_fre;                    // -String[Y/N]
        public String schd_sale_prc;             // 가격 -String
        public String yn_spo;
        public String par_menu_id;
        public List<Season> season;              // 시리즈 정보
        public String series_id;                 // 시리즈 아이디 -String
        public List<CInfoList> c_info_list;      // Staff 정보
        public String yn_hd;                     // HD 여부 -String[Y/N]
        public SalesComments sales_cmts;         // 판매 코멘트 정보
        public String menu_id;                   // menu_id 값 -String
        public String starr;                     // Star
        public String seq_no;                    // seq_no -String
        /**
         * File sizes are Strings. Use Long.parseLong when a value can exceed 2147483647, the int
         * maximum.
         */
        public String svc_file_size_oa_val;      // Original Asset 파일크기 -String
        public String m_id;                      // master id -String
        public String yn_fhd_a;                  // FHD 파일 존재 유무 -String[Y/N]
        public String yn_uhd;                    // UHD 유무 -String[Y/N]
        public String downld_yn;                 // -String[Y/N]
        public String svc_file_path_uhd;         // UHD 파일 경로 -String
        public String liking_id;                 // -String
        public String svc_file_size_ld_val;      // Low Definition 파일크기 -String
        public String thum_path;
        public String c_desc;                    // 컨텐츠 한줄 설명 -String
        public String watch_end_time;            // 이어보기 -String
        public String broad_nm;                  // 방송명 -String
        public String matl_sts_nm;               // 매체상태 명 -String
        public String yn_ppv_ecpt;
        public String no_broad;                  // 차수 -String
        public String at_contents;
        public String svc_file_size_hd_val;      // HD 파일크기 -String
        public String g_code;                    // 컨텐츠 이용가 등급 -String
        public String poster_type;               // 포스터 유형
        public String svc_file_size_sd_val;      // SD 파일크기 -String
        public String stream_yn;                 // 스트리밍가능여부 -String[Y/N]
        public String preview_id;                // 미리보기용 ID -String
        public String movie_yn;                  // 무비 구분값 -String
        public String yn_series;
        public String director;                  // 감독 -String
        public String pre_con_prc;               // 가격 -String
        public String created;                   // 등록일자 -String
        public String dd_televise;
        /**
         * A String array here, while ResponseNSMXPG_015.VrInfo.size_info is a List. The two are
         * not interchangeable.
         */
        public String[] size_info;               // 사이즈 정보
        public String dd_showing;
        public String st_rat;                    // 별점 -String
        public String free_comm;
        public String prd_device;                // -String
        public String pre_roll_cp;               // -String
        public IconInfo icon_info;               // 안드로이드/pc/스마트폰 노출 정보
        public String cnts_fg_cd;                // 콘텐츠 구분코드 -String
        public String svc_file_size_afhd_val_a;  // FHD 파일크기 -String
        public String pre_sale_prc;              // 가격 -String
        public String[] words;
        public String svc_file_size_uhd_val;     // UHD 파일크기 -String
        public String comment_tot_cnt;
        public String con_prc;
        public String download_title;
        public String schd_fr_date;
        public String spo_knd_cd;
        public String water_mark_yn;
    }
}
