/*
 * Holds one row of the ticket movie list: either a movie built from a server grid entry or a
 * content-less dummy that the presenter appends as the footer. The grid constructor copies the
 * server fields and marks the row as a movie. It also turns the numeric grade code into the
 * isAdult and isEros flags and stores the showing date after conversion. The adapter binds these
 * public fields directly.
 */
package com.evtavik.btvmobile.zeta2.view.my.myticketmovie;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

/**
 * 이용권 신규 영화 정보
 *
 */

public class MyTicketMovieItem extends CardDto {

    /**
     * These values come back from getViewType; the adapter maps 1 to the movie holder and
     * everything else to the footer.
     */
    public static final int VIEW_TYPE_DUMMY = 0;
    public static final int VIEW_TYPE_NEW_MOVIE_ITEM = 1;

    // 컨텐츠아이디
    public String id;
    // 타입코드
    public String typCd;
    // 컨텐츠 타이틀
    public String title;
    // 장르명
    public String genreNm;
    // 썸네일 경로
    public String thumPath;
    // Poster 경로
    public String pstrPath;
    // 이용권 여부(Y/N)
    public String voucherYn;
    // 관람가
    public String adltGrdCd;
    // 성인 여부
    public boolean isAdult;
    // 에로 여부
    public boolean isEros;
    // 배우
    public String actor;
    // 방송일자(YYYYMMDD)
    public String ddShowing;
    // HD 여부
    public String ynHd;
    // FHD 여부
    public String ynFhd;
    // 이벤트 태그
    public String eventTag;
    // 컨텐츠 소스명
    public String contentSrcNm;
    // 구매 일련번호
    public String purcIdx;
    // 판매가
    public String salePrc;
    // 상품 타입
    public String productType;

    /**
     * constructor
     */
    MyTicketMovieItem() {
    }

    /**
     * 신규개봉영화(서버로부터 전달받은 데이터를 MyTicketMovieItem 클래스에 세팅하는 생성자)
     * @param grids
     */
    MyTicketMovieItem(ResponseAPIPVodGrids grids) {

        // Without this the row would not be 1, and the adapter would give it the footer layout.
        setViewType(VIEW_TYPE_NEW_MOVIE_ITEM);

        id = grids.id;
        typCd = grids.typCd;
        title = grids.title;
        genreNm = grids.genreNm;
        thumPath = grids.thumPath;
        pstrPath = grids.pstrPath;
        voucherYn = grids.voucherYn;

        // 관람가
        if (grids.adltGrdCd != null) {
            // The raw code is kept even when it is not a number.
            adltGrdCd = grids.adltGrdCd;

            try {
                // "0" sets neither flag, "1" sets isAdult only, and "2" or more sets both.
                // Negative values set neither. A non-numeric code throws, is caught below, and
                // leaves both flags false.
                int nAdltGrdCd = Integer.valueOf(grids.adltGrdCd);
                if (nAdltGrdCd > 0) {
                    isAdult = true;
                }

                // 에로 전용관
                if (nAdltGrdCd > 1) {
                    isEros = true;
                }

            } catch(NumberFormatException e) {
                e.printStackTrace();
            }
        }

        actor = grids.actor;
        // ddShowing holds the result of DateTimeUtils.changeCurrentDateYYYYMMDD, not the raw
        // server value.
        ddShowing = DateTimeUtils.changeCurrentDateYYYYMMDD(grids.ddShowing);

        // HD 여부
        ynHd = grids.ynHd;

        // FHD 여부
        ynFhd = grids.ynFhd;

        // 이벤트 태그
        eventTag = grids.eventTag;

        // 컨텐츠 소스명
        contentSrcNm = grids.contentSrcNm;
    }

    @Override
    public String toString() {

        // Builds a multi-line dump for logs, one "name : value" line per field between start and
        // end markers.
        StringBuffer sb = new StringBuffer();

        sb.append("----- MyTicketMovieItem Start -----").append("\n");
        sb.append("id : ").append(id).append("\n");
        sb.append("typCd : ").append(typCd).append("\n");
        sb.append("title : ").append(title).append("\n");
        sb.append("genreNm : ").append(genreNm).append("\n");
        sb.append("thumPath : ").append(thumPath).append("\n");
        sb.append("pstrPath : ").append(pstrPath).append("\n");
        sb.append("ddShowing : ").append(ddShowing).append("\n");
        sb.append("voucherYn : ").append(voucherYn).append("\n");
        sb.append("adltGrdCd : ").append(adltGrdCd).append("\n");
        sb.append("actor : ").append(actor).append("\n");
        sb.append("ddShowing : ").append(ddShowing).append("\n");
        sb.append("ynHd : ").append(ynHd).append("\n");
        sb.append("ynFhd : ").append(ynFhd).append("\n");
        sb.append("eventTag : ").append(eventTag).append("\n");
        sb.append("contentSrcNm : ").append(contentSrcNm).append("\n");
        sb.append("----- MyTicketMovieItem End -----").append("\n");

        return sb.toString();
    }
}
