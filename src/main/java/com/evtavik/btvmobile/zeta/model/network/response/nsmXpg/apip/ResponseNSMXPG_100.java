/*
 * Parses the sub-home media board response into RootGrids cards, each holding a list of SubGrids
 * whose first entry carries typed child lists for QUICK, CLIP, LIVE, VOD and ALL. hasSubGrid and
 * getValidSubGrids look only at that first SubGrids entry, and getValidSubGrids returns the first
 * non-empty list in the fixed order QUICK, CLIP, LIVE, VOD, ALL. mergeSubGrids appends the
 * children of a later RootGrids into this card's existing lists and repoints each appended child
 * at this card as its parent. Separate METVInfo rows carry content items whose adult-grade code is
 * read by isEros and isAdult.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPQuickGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * (100) SUB HOME > 미디어 게시판TG API
 */
public class ResponseNSMXPG_100 extends BaseResponse {
    public boolean isLastIndex;
    public List<RootGrids> grids;
    public List<METVInfo> metvInfo;
    private static final String TAG = "ResponseNSMXPG_100";

    public static class METVInfo extends CardDto {
        public String pstrPath;     // 대표이미지
        public String thumPath;     // 카드PNG 이미지 URL
        public String seqNo;        // 순서
        public String title;        // 타이틀
        public String adltGrdCd;    // 성인구분
        public String noBroad;      // 회차
        public String endTime;      // 종료시간
        public String id;           // 콘텐츠아이디

        /**
         * 성인물(제한상영) 체크
         */
        public boolean isEros() {
            // Only code "2" counts; a null or any other code gives false, because the constant is
            // the receiver of equals.
            return "2".equals(adltGrdCd);
        }

        /**
         * 19세 작품 체크
         */
        public boolean isAdult() {
            // Code "2" passes through isEros and code "1" directly, so a "2" item is both eros and
            // adult, while a null code is neither.
            return isEros() || "1".equals(adltGrdCd);
        }
    }

    /**
     * 자식 Grid 최상단
     */
    public static class RootGrids extends CardDto implements CardDto.ParentCard {
        public String totalGridsCount;
        public String typCd;
        public String section;
        public String gridsCount;
        public String spoItmCd;
        public String spoOrgaPropCd;
        public String hashtagId;
        public String hashtagTitle;
        public String basDispCnt;
        public String plusBasCnt;
        public String cardTitle;
        public String parentMenuId;
        public String menuId;
        public String menuName;
        public String cardTypCd;
        public String thumFilePath;
        public String callType;
        public String callObject;
        public String moreDispYn;
        public String cardHeadline;
        public String randomizeYn;
        /**
         * Defaults to 1; nothing in this class changes it.
         */
        public int currentPage = 1; // 페이지
        //=========== 실제 포함되는 Grids 데이터 ===========
        public List<SubGrids> grids;

        /**
         * 서브 그리드 정보가 있는지 확인!
         *
         * @return 유효한 정보가 있는 경우 true
         */
        public boolean hasSubGrid() {
            // Only grids.get(0) is examined, so items in any later SubGrids entry never make this
            // true; the non-short-circuit | still evaluates all five null-guarded checks.
            boolean result = false;
            if (grids != null && !grids.isEmpty()) {
                SubGrids subGrids = grids.get(0);
                result = result | (subGrids.QUICK != null && !subGrids.QUICK.isEmpty());
                result = result | (subGrids.CLIP != null && !subGrids.CLIP.isEmpty());
                result = result | (subGrids.LIVE != null && !subGrids.LIVE.isEmpty());
                result = result | (subGrids.VOD != null && !subGrids.VOD.isEmpty());
                result = result | (subGrids.ALL != null && !subGrids.ALL.isEmpty());
            }

            LogWriter.debug(TAG, "hasSubGrid() " + result);
            return result;
        }

        /**
         * 유효한 SubGrid 정보가 있는 경우 해당 정보를 가져옴.
         *
         * @return 유효한 SubGrid List 정보 반환, 유효한 정보가 없는 경우 null 반환
         */
        @SuppressWarnings("unchecked")
        public List<CardDto> getValidSubGrids() {
            // Reaching the branches below means at least one of the five lists in grids.get(0) has
            // items, so one of them returns.
            if (hasSubGrid()) {
                SubGrids subGrids = grids.get(0);

                // Priority is QUICK, CLIP, LIVE, VOD, ALL: with 2 QUICK items and 5 VOD items, the
                // QUICK list is returned and VOD is ignored. The returned list is the field
                // itself, not a copy, so adding to it changes this card.
                if (subGrids.QUICK != null && !subGrids.QUICK.isEmpty()) {
                    // The cast goes through List<?> because a List of a CardDto subtype cannot be
                    // cast straight to List<CardDto>; the element types all extend CardDto, as
                    // addAllWithAssignParent's bound requires.
                    return (List<CardDto>) (List<?>) subGrids.QUICK;
                } else if (subGrids.CLIP != null && !subGrids.CLIP.isEmpty()) {
                    return (List<CardDto>) (List<?>) subGrids.CLIP;
                } else if (subGrids.LIVE != null && !subGrids.LIVE.isEmpty()) {
                    return (List<CardDto>) (List<?>) subGrids.LIVE;
                } else if (subGrids.VOD != null && !subGrids.VOD.isEmpty()) {
                    return (List<CardDto>) (List<?>) subGrids.VOD;
                } else if (subGrids.ALL != null && !subGrids.ALL.isEmpty()) {
                    return (List<CardDto>) (List<?>) subGrids.ALL;
                }
            }

            // 유효한 그리드 정보 없음.
            return null;
        }

        /**
         * 입력되는 RootGrids가 존재하는 경우, 하위에 정보를 합친다.
         *
         * @param newCard 합치고 싶은 정보
         */
        public void mergeSubGrids(RootGrids newCard) {
            LogWriter.debug(TAG, "mergeSubGrids()");
            // A merge only extends lists that already exist, so a card without children cannot
            // receive any and the call ends after logging.
            if (!hasSubGrid()) {
                // 기존에 Sub Grids가 없는 경우는 더 추가할 수 없다!
                LogWriter.error(TAG, "mergeSubGrids() sub gird list is empty!");
                return;
            }

            // Passing newCard.hasSubGrid guarantees that newCard.grids.get(0) below exists.
            if (newCard == null || !newCard.hasSubGrid()) {
                LogWriter.error(TAG, "mergeSubGrids() more information is empty!");
                return;
            }

            SubGrids orgSubGrids = grids.get(0);
            SubGrids newSubGrids = newCard.grids.get(0);

            // Each category merges on its own: a category that is null in this card receives
            // nothing even when newCard has items for it, since addAllWithAssignParent returns on
            // a null dest.
            addAllWithAssignParent(orgSubGrids.QUICK, newSubGrids.QUICK);
            addAllWithAssignParent(orgSubGrids.CLIP, newSubGrids.CLIP);
            addAllWithAssignParent(orgSubGrids.LIVE, newSubGrids.LIVE);
            addAllWithAssignParent(orgSubGrids.VOD, newSubGrids.VOD);
            addAllWithAssignParent(orgSubGrids.ALL, newSubGrids.ALL);
        }

        /**
         * 특정 데이터를 List에 추가하는 경우, 해당 데이터의 상위 부모 객체를 주입하기 위해 복사한다.
         *
         * @param dest 주입되어질 (this) 객체
         * @param src  주입할 데이터 리스트
         * @param <T>  CardDto를 상속하는 객체
         */
        private <T extends CardDto> void addAllWithAssignParent(List dest, List<T> src) {
            // The raw List type for dest lets one method serve all five typed lists; the caller
            // must pair a dest with a src of the same element type.
            if (dest == null || src == null || src.isEmpty()) {
                return;
            }

            // Iterating over a snapshot rather than src means dest may even be src itself without
            // a ConcurrentModificationException; the items are the same objects, not clones.
            CopyOnWriteArrayList<T> copyList = new CopyOnWriteArrayList<>();
            copyList.addAll(src);
            for (T copyItem : copyList) {
                // After this, each moved item reports this card as its parent, so parent lookups
                // return this card's menuId rather than newCard's.
                copyItem.setParent(this);
                dest.add(copyItem);
            }
        }

        @Override
        public String getParentCardId() {
            return menuId;
        }

        @Override
        public String getParentMenuId() {
            // A null parentMenuId becomes "", so this getter never returns null, while the id,
            // type and title getters pass values through and may return null.
            return (parentMenuId != null ? parentMenuId : "");
        }

        @Override
        public String getParentCardType() {
            return cardTypCd;
        }

        @Override
        public String getParentCardTitle() {
            return cardTitle;
        }

        @Override
        public String getRecommendedTag() {
            // Fixed values: this card type has no recommended tag and no start point.
            return "";
        }

        @Override
        public String getStartPointString() {
            return null;
        }
    }

    /**
     * 하위 Grid 목록
     */
    public static class SubGrids {
        public List<ResponseAPIPQuickGrids> QUICK;
        public List<ResponseAPIPClipGrids> CLIP;
        public List<ResponseAPIPAllGrids> ALL;
        public List<ResponseAPIPLiveGrids> LIVE;
        public List<ResponseAPIPVodGrids> VOD;
    }
}
