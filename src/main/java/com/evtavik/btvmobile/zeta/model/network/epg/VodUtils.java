package com.evtavik.btvmobile.zeta.model.network.epg;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_011;

import java.util.ArrayList;

/**
 * VOD 관련 데이터 반환 Util 클래스.<br>
 * ResponseNSMXPG_003.Content 참조.
 *
 */
public class VodUtils {
    /**
     * 영화 여부 판단.
     * @param param category
     * @return true: 영화, false: 영화 아님
     */
    public static boolean isMovie(ResponseNSMXPG_011.SectionMenu param) {
        // The constant code is the receiver, so a null param.code gives false instead of throwing.
        // A null param still throws. Case is ignored.
        return BtvCodeEnums.ProductGroup.MOVIE.getCode().equalsIgnoreCase(param.code);
    }

    /**
     * 방송 여부 판단.
     * @param param category
     * @return true: 방송, false: 방송 아님
     */
    public static boolean isBroad(ResponseNSMXPG_011.SectionMenu param) {
        return BtvCodeEnums.ProductGroup.BROAD.getCode().equalsIgnoreCase(param.code);
    }

    /**
     * 방송 여부 반환
     *
     * @param content only ResponseNSMXPG_003.Content
     * @return 판별 결과
     */
    public static boolean isBroad(ResponseNSMXPG_003.Content content) {
        // Content items are matched against ServiceCategory codes, while the SectionMenu overloads
        // use ProductGroup codes. The two sets are not interchangeable.
        return BtvCodeEnums.ServiceCategory.BROAD.getCode().equalsIgnoreCase(content.typ_cd);
    }

    /**
     * 영화 여부 반환
     *
     * @param content only ResponseNSMXPG_003.Content
     * @return 판별 결과
     */
    public static boolean isMovie(ResponseNSMXPG_003.Content content) {
        return BtvCodeEnums.ServiceCategory.MOVIE.getCode().equalsIgnoreCase(content.typ_cd);
    }

    /**
     * 성인물 여부 확인
     *
     * @param content ResponseNSMXPG_011.Content
     * @return 판별 결과
     */
    public static boolean isAdult(ResponseNSMXPG_011.Content content) {
        // Only "Y" or "y" counts as adult. Null, empty or any other value gives false.
        return "Y".equalsIgnoreCase(content.yn_adult);
    }

    /**
     * 성인물 여부 확인
     *
     * @param content ResponseNSMXPG_003.Content
     * @return 판별 결과
     */
    public static boolean isAdult(ResponseNSMXPG_003.Content content) {
        return "Y".equalsIgnoreCase(content.yn_adult);
    }

    /**
     * 무료 콘텐츠 여부 반환
     *
     * @param content ResponseNSMXPG_003.Content
     * @return 판별 결과
     */
    public static boolean isFreeContent(ResponseNSMXPG_003.Content content) {
        // Same rule as isAdult: only "Y" or "y" means free, and a null yn_fre gives false.
        return "Y".equalsIgnoreCase(content.yn_fre);
    }

    /**
     * 시청 등급 반환
     * @param content ResponseNSMXPG_011.Content
     * @return 시청등급 반환
     */
    public static int getRating(ResponseNSMXPG_011.Content content) {
        int age = 0;
        try {
            // Any failure leaves the rating at 0. That covers a null content, a null level, or
            // text that is not a plain integer. For example, "19" gives 19 and "19+" gives 0.
            age = Integer.parseInt(content.level);
        } catch (Exception ignored) {

        }

        return age;
    }

    /**
     * String으로 등급을 구함.<br>
     * 특정 String 값에 따라 BtvCodeEnums.RatingType 값을 반환함.
     *
     * @param content ResponseNSMXPG_011.Content
     * @return RatingType
     */
    public static BtvCodeEnums.RatingType getRatingCode(ResponseNSMXPG_011.Content content) {
        // A null content is passed on as an empty string, which falls through to ALL.
        return getRatingCode(content != null ? content.level : "");
    }

    /**
     * String으로 등급을 구함.<br>
     * 특정 String 값에 따라 BtvCodeEnums.RatingType 값을 반환함.
     *
     * @param content ResponseNSMXPG_003.Content
     * @return RatingType
     */
    public static BtvCodeEnums.RatingType getRatingCode(ResponseNSMXPG_003.Content content) {
        return getRatingCode(content != null ? content.level : "");
    }

    public static BtvCodeEnums.RatingType getRatingCode(String param) {
        // Only the exact strings "0", "12", "15" and "19" are recognised. Null, empty, padded or
        // other values such as "7" fall back to ALL, the same result as "0".
        if ("0".equalsIgnoreCase(param)) {
            return BtvCodeEnums.RatingType.ALL;
        } else if ("12".equalsIgnoreCase(param)) {
            return BtvCodeEnums.RatingType.AGE12;
        } else if ("15".equalsIgnoreCase(param)) {
            return BtvCodeEnums.RatingType.AGE15;
        } else if ("19".equalsIgnoreCase(param)) {
            return BtvCodeEnums.RatingType.AGE19;
        }

        return BtvCodeEnums.RatingType.ALL;
    }

    /**
     * 장르 리스트를 반환
     *
     * @param content ResponseNSMXPG_003.Content
     * @return 장르 리스트
     */
    public static ArrayList<BtvCodeEnums.GenreCode> convertTastes(ResponseNSMXPG_003.Content content) {
        ArrayList<BtvCodeEnums.GenreCode> likings = new ArrayList<>();

        // A null content throws here. Entries are not trimmed, so "3, 5" looks up "3" and " 5".
        // Order and duplicates from the string are kept. Null and NONE results are dropped.
        if (content.liking_id != null) {
            String[] tasteNoArray = content.liking_id.split(",");

            if (tasteNoArray != null) {
                for (int i = 0; i < tasteNoArray.length; i++) {
                    BtvCodeEnums.GenreCode oCode = BtvCodeEnums.GenreCode.m_oCodeEnumMap.find(tasteNoArray[i]);

                    if (oCode != null && oCode != BtvCodeEnums.GenreCode.NONE && oCode != BtvCodeEnums.GenreCode.NONE_STRING) {
                        likings.add(oCode);
                    }
                }
            }
        }

        return likings;
    }

    /**
     * 제목을 반환함 - 시리즈인 경우 회차를 붙여서 제목을 완성.<br>
     * 방송이 아닌 경우 at_contents 를 제목 앞에 붙임.
     *
     * @param content ResponseNSMXPG_003.Content
     * @return 컨텐츠의 제목을 반환
     */
    public static String getTitle(ResponseNSMXPG_003.Content content) {
        // A null content returns an empty string.
        String strTitle = "";

        if (content != null) {
            boolean isSeries = false;

            // A series flag with no series2 entries is treated as a single title, so no episode
            // suffix is added.
            if ("Y".equalsIgnoreCase(content.yn_series) && content.series2 != null && content.series2.size() > 0) {
                isSeries = true;
            }

            // With at_contents "A", title "B", a series and no_broad "3", the result is "A B 3회".
            // A broadcast item gives "B 3회". With at_contents null and no series, the title is
            // returned as is, which may be null.
            if (content.at_contents != null || isSeries) {
                if (isBroad(content) || content.at_contents == null) {
                    strTitle = "";
                } else {
                    strTitle = content.at_contents + " ";
                }

                if (content.title != null) {
                    strTitle += content.title;
                }

                // 시리즈인 경우 회차 정보도 뒤에 추가해 준다.
                if (isSeries && content.no_broad != null) {
                    String noBroad;
                    // A no_broad that already contains "회" is used unchanged, so "3회" is not
                    // turned into "3회회".
                    if (content.no_broad.contains("회")) {
                        noBroad = content.no_broad;
                    } else {
                        noBroad = content.no_broad + "회";
                    }

                    if (!noBroad.isEmpty()) {
                        strTitle += " " + noBroad;
                    }
                }

            } else {
                strTitle = content.title;
            }
        }

        return strTitle;
    }

    /**
     * My 평점 값 반환 (평가콘텐츠)
     *
     * @return 평점 값
     */
    public static float getMyScore(ResponseNSMXPG_003 responseNSMXPG_003) {
        float myScore = 0;

        // Any missing level of the response gives 0. So does a my_rating that is null or not a
        // number. "4.5" gives 4.5. A parse failure is printed, not rethrown.
        if (responseNSMXPG_003 != null && responseNSMXPG_003.content != null && responseNSMXPG_003.content.comm_root != null) {
            try {
                myScore = Float.parseFloat(responseNSMXPG_003.content.comm_root.my_rating);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        LogWriter.debug("VodUtils", "getMyScore() " + myScore);

        return myScore;
    }

    /**
     * 가격 정보 반환.<br>
     * [IF-NSMXPG-003] API를 통해서 넘어옴
     *
     * @return int, 가격 정보
     */
    public static int getPrice(ResponseNSMXPG_003 responseNSMXPG_003) {
        int price = 0;

        if (responseNSMXPG_003 != null && responseNSMXPG_003.content != null) {
            try {
                // Only plain integers parse. "3000" gives 3000, while "3,000", "3000.0" or null
                // leave the price at 0.
                price = Integer.parseInt(responseNSMXPG_003.content.sale_prc);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        LogWriter.debug("VodUtils", "getPrice() " + price);

        return price;
    }

    /**
     * 콘텐츠 태그값을 반환 - 콘텐츠 이벤트가 있는 경우 반환해줌 (ex. 인기, 추천, 할인, 이벤트, 극장동시, 신작)
     *
     * @return 콘텐츠 태그값(문자열)
     */
    public static String getEventTag(String content_tag) {
        String strEventTag = null;

        // Returns null for a null or unrecognised code, so callers must check before showing the
        // text. Matching ignores case, which has no effect on these digit codes.
        if (content_tag != null) {
            if (content_tag.equalsIgnoreCase("1")) {
                strEventTag = "인기";
            } else if (content_tag.equalsIgnoreCase("2")) {
                strEventTag = "추천";
            } else if (content_tag.equalsIgnoreCase("3")) {
                strEventTag = "이벤트";
            } else if (content_tag.equalsIgnoreCase("4")) {
                strEventTag = "할인";
            } else if (content_tag.equalsIgnoreCase("5")) {
                strEventTag = "극장동시";
            } else if (content_tag.equalsIgnoreCase("6")) {
                strEventTag = "신작";
            }
        }

        return strEventTag;
    }

    /**
     * 콘텐츠 태그값(ex. 신작, 할인..)에 대한 이미지 리소스 반환
     *
     * @param content_tag 콘텐츠 태그값(문자열)
     *
     * @return 이미지 리소스 반환
     */
    public static int getEventTagDrawable(String content_tag) {
        // bullet_event_03 is returned for null, for unknown codes, and for codes "3" and "4". So
        // unlike getEventTag, this method never signals that there is no tag.
        int nBGResId = R.drawable.bullet_event_03;

        if (content_tag != null) {
            // The string switch compares exactly, unlike the equalsIgnoreCase checks in
            // getEventTag. Both handle only digit codes, so they agree.
            switch (content_tag) {
                case "1":
                    nBGResId = R.drawable.bullet_event_04;
                    break;

                case "2":
                    nBGResId = R.drawable.bullet_event_05;
                    break;

                case "3":
                    // 이벤트는 기본 이미지로 리턴
                    break;

                case "4":
                    // 할인은 기본 이미지로 리턴
                    break;

                case "5":
                    nBGResId = R.drawable.bullet_event_01;
                    break;

                case "6":
                    nBGResId = R.drawable.bullet_event_02;
                    break;
            }
        }

        return nBGResId;
    }
}
