/*
 * Turns server purchase and usage responses for a VOD into small integer type codes, using the
 * constants below. getPurchaseInfoType reads either the MXPG content or the PCS response, as
 * chosen by mxpgYn, and getUseInfoType reads MXPG usage fields. Both start from a default and run
 * a series of independent if statements in which a later match overwrites an earlier one, so the
 * order of the blocks sets precedence. Both methods are static and keep no state.
 */
package com.evtavik.btvmobile.zeta.media.info.vod.infotype;

import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;

/**
 * 각 팝업 정보 타입을 결졍하는 메소드 및 상수정의 클래스
 *
 *  */

public class InfoTypes {

    /**
     * 구매 정보 타입.
     */
    public final static int PURCHASE_INFO_TYPE_1 = 1;
    /**
     * Return values of getPurchaseInfoType; TYPE_2 is its starting value and is also returned when
     * the selected response is null.
     */
    public final static int PURCHASE_INFO_TYPE_2 = 2;
    public final static int PURCHASE_INFO_TYPE_3 = 3;
    public final static int PURCHASE_INFO_TYPE_4 = 4;
    public final static int PURCHASE_INFO_TYPE_5 = 5;
    public final static int PURCHASE_INFO_TYPE_6 = 6;
    public final static int PURCHASE_INFO_TYPE_7 = 7;
    public final static int PURCHASE_INFO_TYPE_8 = 8;
    public final static int PURCHASE_INFO_TYPE_9 = 9;
    public final static int PURCHASE_INFO_TYPE_10 = 10;
    public final static int PURCHASE_INFO_TYPE_11 = 11;
    public final static int PURCHASE_INFO_TYPE_12 = 12;

    /**
     * 사용 정보 타입
     */
    public final static int USE_INFO_TYPE_1 = 1;   // 사용 정보가 없음 (기본값)
    /**
     * Return values of getUseInfoType, which starts at USE_INFO_TYPE_1 and keeps it for a null
     * input or for any field combination that no block matches.
     */
    public final static int USE_INFO_TYPE_2 = 2;
    public final static int USE_INFO_TYPE_3 = 3;
    public final static int USE_INFO_TYPE_4 = 4;
    public final static int USE_INFO_TYPE_5 = 5;
    public final static int USE_INFO_TYPE_6 = 6;
    public final static int USE_INFO_TYPE_7 = 7;
    public final static int USE_INFO_TYPE_8 = 8;
    public final static int USE_INFO_TYPE_9 = 9;
    public final static int USE_INFO_TYPE_10 = 10;
    public final static int USE_INFO_TYPE_11 = 11;
    public final static int USE_INFO_TYPE_12 = 12;
    public final static int USE_INFO_TYPE_13 = 13;
    public final static int USE_INFO_TYPE_14 = 14;
    public final static int USE_INFO_TYPE_15 = 15;
    public final static int USE_INFO_TYPE_16 = 16;
    public final static int USE_INFO_TYPE_17 = 17;
    public final static int USE_INFO_TYPE_18 = 18;
    public final static int USE_INFO_TYPE_19 = 19;

    /**
     * 구매정보타입 결정 메소드.
     * @param mxpgYn MXPG사용여부
     * @param resNsMxpg MXPG결과 데이터
     * @param resNspcs_013 PCS결과 데이터
     * @return int
     */
    public static int getPurchaseInfoType(boolean mxpgYn, ResponseNSMXPG_003.Contents resNsMxpg, ResponseNSPCS_013 resNspcs_013
            , String limitDownDt1, String limitDownDt2)
    {
        // Only the response chosen by mxpgYn is read, so the other one may be null; the limit
        // dates are tested only for null, and their text is never read.
        int nPurchaseInfoType = PURCHASE_INFO_TYPE_2;
        //MXPG API로 구매정보 조회시
        if ( mxpgYn) {
            // In the MXPG path only purchase_yn equal to "Y" counts as purchased; null or any
            // other value counts as not purchased.
            boolean IsPurchase = false;
            if (resNsMxpg == null) {
                nPurchaseInfoType = PURCHASE_INFO_TYPE_2;
            } else {
                if (resNsMxpg.purchase_yn != null && resNsMxpg.purchase_yn.equals("Y")) {
                    IsPurchase = true;
                }

                // A purchased item gets 1 by default and for code "1", 3 for codes "2" and "3",
                // and 6 for code "0"; blocks further down may still refine code "2".
                if (IsPurchase) {
                    nPurchaseInfoType = PURCHASE_INFO_TYPE_1;
                }

                if (IsPurchase && resNsMxpg.purchase_info_cd != null && resNsMxpg.purchase_info_cd.equals("1")) {
                    nPurchaseInfoType = PURCHASE_INFO_TYPE_1;
                }

                if (IsPurchase && resNsMxpg.purchase_info_cd != null && (resNsMxpg.purchase_info_cd.equals("2") || resNsMxpg.purchase_info_cd.equals("3"))) {
                    nPurchaseInfoType = PURCHASE_INFO_TYPE_3;
                }

                // A not-purchased item with svod_yn "Y" gets 5 here, which the later not-purchased
                // blocks may replace.
                if (!IsPurchase && resNsMxpg.svod_yn != null && resNsMxpg.svod_yn.equals("Y")) {
                    nPurchaseInfoType = PURCHASE_INFO_TYPE_5;
                }

                if (IsPurchase && resNsMxpg.purchase_info_cd != null && resNsMxpg.purchase_info_cd.equals("0")) {
                    nPurchaseInfoType = PURCHASE_INFO_TYPE_6;
                }

                // A purchased item with code "2" and skt_benefit_yn "Y" moves from 3 to 7.
                // Otherwise lite_yn "Y" gives 10 and lite_yn "N" gives 11. Example: purchased,
                // code "2", skt_benefit_yn "N", lite_yn "Y" goes 1, then 3, then 10.
                if (IsPurchase && resNsMxpg.purchase_info_cd != null && resNsMxpg.purchase_info_cd.equals("2") ) {
                    if (resNsMxpg.skt_benefit_yn != null && resNsMxpg.skt_benefit_yn.equals("Y"))
                        nPurchaseInfoType = PURCHASE_INFO_TYPE_7;
                }

                // For a not-purchased item each later rule wins over earlier ones. Example:
                // svod_yn "Y", skt_benefit_yn "Y", lite_yn null gives 5, then 8, so the result is
                // 8.
                if (!IsPurchase && resNsMxpg.skt_benefit_yn != null && resNsMxpg.skt_benefit_yn.equals("Y"))
                    nPurchaseInfoType = PURCHASE_INFO_TYPE_8;

                // 정액제 상품(전/전화,시리즈)을 미구매한경우.
                if (!IsPurchase && limitDownDt1 != null && limitDownDt2 != null && (resNsMxpg.svod_yn == null || resNsMxpg.svod_yn.equals("N"))) {
                    // This needs both limit dates and an svod_yn other than "Y", so it never
                    // overlaps the 5 rule above.
                    nPurchaseInfoType = PURCHASE_INFO_TYPE_9;
                }

                if(IsPurchase && resNsMxpg.purchase_info_cd != null &&  resNsMxpg.purchase_info_cd.equals("2") && (resNsMxpg.skt_benefit_yn == null || resNsMxpg.skt_benefit_yn.equals("N")) ) {
                    if (resNsMxpg.lite_yn != null && resNsMxpg.lite_yn.equals("Y")) {
                        nPurchaseInfoType = PURCHASE_INFO_TYPE_10;
                    }

                    if (resNsMxpg.lite_yn != null && resNsMxpg.lite_yn.equals("N")) {
                        nPurchaseInfoType = PURCHASE_INFO_TYPE_11;
                    }
                }

                // 정액제 Lite( 구매여부 미구매 / Lite여부 Y )
                if(!IsPurchase && resNsMxpg.lite_yn != null && resNsMxpg.lite_yn.equals("Y")){
                    // This is checked last in the MXPG path, so a not-purchased item with lite_yn
                    // "Y" ends as 12 whatever svod_yn, skt_benefit_yn or the limit dates held.
                    nPurchaseInfoType = PURCHASE_INFO_TYPE_12;
                }
            }
        }
        //MXPG 미사용 VOD에 대해서 PCS로 구매 사용 접수하는 케이스인 경우.
        else {
            // The PCS path repeats only the MXPG rules for 1, 3, 5, 6 and 9, so it can return only
            // 1, 2, 3, 5, 6 or 9.
            boolean IsPurchase = false;
            if (resNspcs_013 == null) {
                nPurchaseInfoType = PURCHASE_INFO_TYPE_2;
            } else {
                // Any result other than "NO" counts as purchased, whereas the MXPG path needs an
                // explicit "Y".
                if (!resNspcs_013.result.equals("NO")) {
                    IsPurchase = true;
                }

                if (IsPurchase) {
                    nPurchaseInfoType = PURCHASE_INFO_TYPE_1;
                }

                if (IsPurchase && resNspcs_013.purchase_info_cd != null && resNspcs_013.purchase_info_cd.equals("1")) {
                    nPurchaseInfoType = PURCHASE_INFO_TYPE_1;
                }

                if (IsPurchase && resNspcs_013.purchase_info_cd != null && (resNspcs_013.purchase_info_cd.equals("2") || resNspcs_013.purchase_info_cd.equals("3"))) {
                    nPurchaseInfoType = PURCHASE_INFO_TYPE_3;
                }

                if (!IsPurchase && resNspcs_013.svod_yn != null && resNspcs_013.svod_yn.equals("Y")) {
                    nPurchaseInfoType = PURCHASE_INFO_TYPE_5;
                }

                if (IsPurchase && resNspcs_013.purchase_info_cd != null && resNspcs_013.purchase_info_cd.equals("0")) {
                    nPurchaseInfoType = PURCHASE_INFO_TYPE_6;
                }

                // 정액제 상품(전/전화,시리즈)을 미구매한경우.
                if (!IsPurchase && limitDownDt1 != null && limitDownDt2 != null && (resNspcs_013.svod_yn == null || resNspcs_013.svod_yn.equals("N"))) {
                    // Example: result "NO", svod_yn null, both limit dates set gives 9; with
                    // svod_yn "Y" instead, the result stays 5.
                    nPurchaseInfoType = PURCHASE_INFO_TYPE_9;
                }
            }
        }

        return nPurchaseInfoType;
    }

    /**
     * 사용정보타입 결정 메소드.
     * @param useInfo ResponseNSMXPG_003.Content
     * @return int
     */
    public static int getUseInfoType(ResponseNSMXPG_003.Content useInfo)
    {
        // The fields compared are yn_fre (which chooses the branch), drm_cd equal to "1" or empty,
        // purchase_validity_time equal to "9999" or not, drm_val equal to "-1" or not, downld_yn
        // and stream_yn.
        int nUseInfoType = USE_INFO_TYPE_1;    // (default) 사용 정보 없음.
        if(useInfo == null)
            return nUseInfoType;

        // Only yn_fre "Y" takes this branch; null or any other value goes to the else branch.
        // Example: drm_cd "1", time "9999", drm_val "-1", download and stream "Y" gives 11,
        // because the later blocks need stream "N", an empty drm_cd or a drm_val other than "-1".
        // With stream "N" and drm_val "-1", the result is 14 whatever the time.
        if(useInfo.yn_fre != null && useInfo.yn_fre.equals("Y"))
        {
            //다운로드 가능/스트리밍 가능/영구소장(무제한)
            if(useInfo.drm_cd != null && useInfo.drm_cd.equals("1") &&
                    (useInfo.purchase_validity_time != null && useInfo.purchase_validity_time.equals("9999")) &&
                    (useInfo.drm_val != null && !useInfo.drm_val.equals("-1")) &&
                    (useInfo.downld_yn != null && useInfo.downld_yn.equals("Y")) &&
                    (useInfo.stream_yn != null && useInfo.stream_yn.equals("Y"))
                    )
                nUseInfoType = USE_INFO_TYPE_10;

            //다운로드 가능/스트리밍 가능/사용일(무제한)
            if (useInfo.drm_cd != null && useInfo.drm_cd.equals("1") &&
                    (useInfo.purchase_validity_time != null && useInfo.purchase_validity_time.equals("9999")) &&
                    (useInfo.drm_val != null && useInfo.drm_val.equals("-1")) &&
                    (useInfo.downld_yn != null && useInfo.downld_yn.equals("Y")) &&
                    (useInfo.stream_yn != null && useInfo.stream_yn.equals("Y"))
                    )
                nUseInfoType = USE_INFO_TYPE_11;

            //다운로드 가능/스트리밍 불가
            if ((useInfo.drm_cd != null && useInfo.drm_cd.equals("1")) &&
                    (useInfo.drm_val != null && !useInfo.drm_val.equals("-1")) &&
                    (useInfo.downld_yn != null && useInfo.downld_yn.equals("Y")) &&
                    (useInfo.stream_yn != null && useInfo.stream_yn.equals("N"))
                    )
                nUseInfoType = USE_INFO_TYPE_13;

            //다운로드 가능/스트리밍 불가
            if ((useInfo.drm_cd != null && useInfo.drm_cd.equals("1")) &&
                    (useInfo.drm_val != null && useInfo.drm_val.equals("-1")) &&
                    (useInfo.downld_yn != null && useInfo.downld_yn.equals("Y")) &&
                    (useInfo.stream_yn != null && useInfo.stream_yn.equals("N"))
                    )
                nUseInfoType = USE_INFO_TYPE_14;

            //다운로드 불가/스트리밍 가능
            if((useInfo.drm_cd == null || useInfo.drm_cd.length() <= 0) &&
                    (useInfo.drm_val == null || useInfo.drm_val.length() <= 0) &&
                    (useInfo.downld_yn != null && useInfo.downld_yn.equals("N")) &&
                    (useInfo.stream_yn != null && useInfo.stream_yn.equals("Y"))
                    )
                nUseInfoType = USE_INFO_TYPE_16;

            //다운로드 가능/스트리밍가능/fre Y
            if(useInfo.drm_cd != null && useInfo.drm_cd.equals("1") &&
                    useInfo.drm_val != null && !useInfo.drm_val.equals("-1") &&
                    useInfo.downld_yn != null && useInfo.downld_yn.equals("Y") &&
                    useInfo.stream_yn != null && useInfo.stream_yn.equals("Y")
                    )
                nUseInfoType = USE_INFO_TYPE_19;
        }
        else
        {
            // Blocks 1 and 2 both need a time other than "9999" with download and stream "Y", and
            // 2 adds drm_val "-1". Example: time "30", drm_val "-1" sets 1, then 2, and no later
            // block matches, so the result is 2.
            if(useInfo.drm_cd != null && useInfo.drm_cd.equals("1") &&
                    (useInfo.purchase_validity_time != null && !useInfo.purchase_validity_time.equals("9999")) &&
                    (useInfo.downld_yn != null && useInfo.downld_yn.equals("Y")) &&
                    (useInfo.stream_yn != null && useInfo.stream_yn.equals("Y"))
                    )
            {
                nUseInfoType = USE_INFO_TYPE_1;
            }

            if(useInfo.drm_cd != null && useInfo.drm_cd.equals("1") &&
                    (useInfo.purchase_validity_time != null && !useInfo.purchase_validity_time.equals("9999")) &&

                    (useInfo.drm_val != null && useInfo.drm_val.equals("-1")) &&
                    (useInfo.downld_yn != null && useInfo.downld_yn.equals("Y")) &&
                    (useInfo.stream_yn != null && useInfo.stream_yn.equals("Y"))
                    )
            {
                nUseInfoType = USE_INFO_TYPE_2;
            }

            // The same shape with time "9999" gives 3; a drm_val other than "-1" matches none of
            // the Y/Y blocks and leaves 1.
            if(useInfo.drm_cd != null && useInfo.drm_cd.equals("1") &&
                    (useInfo.purchase_validity_time != null && useInfo.purchase_validity_time.equals("9999")) &&
                    (useInfo.drm_val != null && useInfo.drm_val.equals("-1")) &&

                    (useInfo.downld_yn != null && useInfo.downld_yn.equals("Y")) &&
                    (useInfo.stream_yn != null && useInfo.stream_yn.equals("Y"))
                    )
            {
                nUseInfoType = USE_INFO_TYPE_3;
            }

            //스트리밍 불가능, 다운로드 가능, 사용일
            if(useInfo.drm_cd != null && useInfo.drm_cd.equals("1") &&
                    (useInfo.purchase_validity_time != null && !useInfo.purchase_validity_time.equals("9999")) &&
                    (useInfo.downld_yn != null && useInfo.downld_yn.equals("Y")) &&
                    (useInfo.stream_yn != null && useInfo.stream_yn.equals("N"))
                    )
            {
                // Download "Y" with stream "N" and a time other than "9999" gives 4, which the
                // next block refines to 5 when drm_val is "-1".
                nUseInfoType = USE_INFO_TYPE_4;
            }

            if(useInfo.drm_cd != null && useInfo.drm_cd.equals("1") &&
                    (useInfo.purchase_validity_time != null && !useInfo.purchase_validity_time.equals("9999")) &&

                    (useInfo.drm_val != null && useInfo.drm_val.equals("-1")) &&
                    (useInfo.downld_yn != null && useInfo.downld_yn.equals("Y")) &&
                    (useInfo.stream_yn != null && useInfo.stream_yn.equals("N"))
                    )
            {
                nUseInfoType = USE_INFO_TYPE_5;
            }

            // Time "9999" with stream "N" matches only when drm_val is "-1", giving 6; any other
            // drm_val leaves the result at 1.
            if(useInfo.drm_cd != null && useInfo.drm_cd.equals("1") &&
                    (useInfo.purchase_validity_time != null && useInfo.purchase_validity_time.equals("9999")) &&

                    (useInfo.drm_val != null && useInfo.drm_val.equals("-1")) &&
                    (useInfo.downld_yn != null && useInfo.downld_yn.equals("Y")) &&
                    (useInfo.stream_yn != null && useInfo.stream_yn.equals("N"))
                    )
            {
                nUseInfoType = USE_INFO_TYPE_6;
            }

            //스트리밍 가능/사용일(유한)
            if((useInfo.drm_cd == null || useInfo.drm_cd.length() <= 0) &&
                    (useInfo.purchase_validity_time != null && !useInfo.purchase_validity_time.equals("9999")) &&
                    (useInfo.drm_val == null || useInfo.drm_val.length() <= 0) &&
                    (useInfo.downld_yn != null && useInfo.downld_yn.equals("N")) &&
                    (useInfo.stream_yn != null && useInfo.stream_yn.equals("Y"))
                    )
            {
                // Both drm fields must be null or empty, with download "N" and stream "Y"; the
                // time then picks 7 (not "9999") or 9 ("9999").
                nUseInfoType = USE_INFO_TYPE_7;
            }

            //스트리밍 가능/사용일(무제)
            if((useInfo.drm_cd == null || useInfo.drm_cd.length() <= 0) &&
                    (useInfo.purchase_validity_time != null && useInfo.purchase_validity_time.equals("9999")) &&
                    (useInfo.drm_val == null || useInfo.drm_val.length() <= 0) &&
                    (useInfo.downld_yn != null && useInfo.downld_yn.equals("N")) &&
                    (useInfo.stream_yn != null && useInfo.stream_yn.equals("Y"))
                    )
            {
                nUseInfoType = USE_INFO_TYPE_9;
            }
        }

        // A null purchase_validity_time fails every non-free block, so such input returns 1.
        return nUseInfoType;
    }
}
