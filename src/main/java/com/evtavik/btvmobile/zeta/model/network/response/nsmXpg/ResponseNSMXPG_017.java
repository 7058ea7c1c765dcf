/*
 * Holds the parsed body of the sports menu call: one code field plus one list per league or
 * category, each filled from the JSON key of the same name. The KBO, KBL, MLB and EPL lists carry
 * team rows with names and up to four image paths, and only the KBO row adds a rank and win, lose
 * and draw counts. GOLF, MMA, ESPO and COMM share one small name, number and description row.
 * Every value, counts included, is kept as a String, so callers must parse numbers themselves.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * (017) 스포츠 메뉴 API
 */
public class ResponseNSMXPG_017 extends BaseResponse {
    public String spo_itm_cd;
    /**
     * The upper-case field names must match the JSON keys exactly, since Moshi binds an
     * unannotated field by its own name; renaming one leaves it null after parsing.
     */
    public List<Kbo> KBO;
    public List<Kbl> KBL;
    public List<Mlb> MLB;
    public List<Epl> EPL;
    /**
     * These four lists share the Other type, so a change to it affects all of them at once.
     */
    public List<Other> GOLF;
    public List<Other> MMA;
    public List<Other> ESPO;
    public List<Other> COMM;

    public static class Kbo { // KBO
        public String team_code;          // 팀코드
        public String team_name;          // 팀명
        public String team_name_short;    // 팀명(약)
        public String team_name_full;     // 팀명(풀)
        public String sports_gb;          // 구분
        public String img_1;              // 소이미지-대표이미지
        public String img_2;              // 소이미지-보조이미지
        public String img_3;              // 소이미지-SNS대표이미지
        public String img_4;              // 소이미지-SNS보조이미지
        /**
         * Rank and the win, lose and draw counts exist only on Kbo; the Kbl, Mlb and Epl rows have
         * no standings fields.
         */
        public String rank;               // 순위
        public String win;                // 승
        public String lose;               // 패
        public String draw;               // 무
    }

    public static class Kbl { // KBL
        public String team_code;          // 팀코드
        public String team_name;          // 팀명
        public String team_name_short;    // 팀명(약)
        public String team_name_full;     // 팀명(풀)
        public String sports_gb;          // 구분
        public String img_1;              // 소이미지-대표이미지
        public String img_2;              // 소이미지-보조이미지
        public String img_3;              // 소이미지-SNS대표이미지
        public String img_4;              // 소이미지-SNS보조이미지
    }

    public static class Mlb { // MLB
        public String team_code;          // 팀코드
        public String team_name;          // 팀명
        public String team_name_short;    // 팀명(약)
        public String team_name_full;     // 팀명(풀)
        public String sports_gb;          // 구분
        public String img_1;              // 소이미지-대표이미지
        public String img_2;              // 소이미지-보조이미지
        public String img_3;              // 소이미지-SNS대표이미지
        public String img_4;              // 소이미지-SNS보조이미지
    }

    public static class Epl { // EPL
        public String team_code;          // 팀코드
        public String team_name;          // 팀명
        public String team_name_short;    // 팀명(약)
        public String team_name_full;     // 팀명(풀)
        public String sports_gb;          // 구분
        public String img_1;              // 소이미지-대표이미지
        public String img_2;              // 소이미지-보조이미지
        public String img_3;              // 소이미지-SNS대표이미지
        public String img_4;              // 소이미지-SNS보조이미지
    }

    public static class Other {           // OTHER
        public String nm_cd;              // 이름(선수/팀)
        public String no_cd;              // 번호(선수)
        public String desc_cd;            // 소개(선수)
    }
}
