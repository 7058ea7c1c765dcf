/*
 * Flattens an NSMXPG_101 grid response into the holder's item list, tagging each entry with its
 * parent grid and a view type looked up from the grid's card type code. setGridTypeData puts the
 * individual clip, live and VOD entries into the list, while setCardTypeData keeps one item per
 * root grid, marked with the RANKING view type, and only prepares the children inside it. Both
 * clear the list, overwrite the shared rootGrids and subGrids fields and rewrite clip dates, play
 * times and view counts in place on the response objects. Grid type codes 2 and 5 are handled as
 * clips, 4 as live and 6 and 7 as VOD.
 */
package com.evtavik.btvmobile.zeta2.view.g.a.grid;

import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_101;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes;
import com.evtavik.btvmobile.zeta2.view.listdata.ItemListHolder;

import java.text.DecimalFormat;
import java.util.List;

public class GridDataPresenter<T> extends ItemListHolder {
    /**
     * Reassigned on every call rather than accumulated: rootGrids holds the latest response's
     * grids and subGrids the children of the grid currently being processed.
     */
    private List<ResponseNSMXPG_101.RootGrids> rootGrids;
    private List<ResponseNSMXPG_101.SubGrids> subGrids;

    @Override
    protected void clearResources() {

    }

    /**
     * Leaves the old items untouched when dto or its grids are null; otherwise the list is cleared
     * first, so repeated calls don't stack entries.
     */
    public void setGridTypeData(String parentMenuId, ResponseNSMXPG_101 dto) {
        if (dto != null && dto.grids != null) {
            getItems().clear();

            rootGrids = dto.grids;

            for (int i = 0; i < rootGrids.size(); i++) {
                ResponseNSMXPG_101.RootGrids grids = rootGrids.get(i);
                grids.parentMenuId = parentMenuId;
                subGrids = grids.grids;


                if(grids.typCd.equals("2") || grids.typCd.equals("5")) {

                    for (int j = 0; j < subGrids.size(); j++) {

                        for (int k = 0; k < subGrids.get(j).CLIP.size(); k++) {

                            subGrids.get(j).CLIP.get(k).setParent(grids);
                            subGrids.get(j).CLIP.get(k).setViewType(HomeCardTypes.CardType.findViewTypeByCardType(grids.cardTypCd));
                            // Rewrites the field on the response object itself, so the dto holds
                            // display values after this call.
                            subGrids.get(j).CLIP.get(k).ddShowing = DateTimeUtils.changeCurrentDateYYYYMMDD(subGrids.get(j).CLIP.get(k).ddShowing);



                            // pTime is parsed as a whole number and a missing value counts as 0;
                            // the converted display string replaces pTime after the view count is
                            // formatted.
                            int clipTime = subGrids.get(j).CLIP.get(k).pTime != null ?Integer.parseInt(subGrids.get(j).CLIP.get(k).pTime):0;
                            ResponseAPIPClipGrids target = subGrids.get(j).CLIP.get(k);



                            // 조회수가 99,999 를 넘으면 "99,999+" 로 표시
                            if (target.viewCount != null && !target.viewCount.isEmpty() &&
                                    Integer.valueOf(target.viewCount) > 99999) {
                                // Counts above 99999 get a fixed cap label, e.g. 100000 and 123456
                                // both become 99,999+.
                                target.viewCount = "99,999+";
                            }else if (target.viewCount != null) {
                                // Smaller counts get grouping separators, e.g. 1234 becomes 1,234
                                // and 99999 becomes 99,999.
                                target.viewCount = new DecimalFormat("#,###").format(Integer.valueOf(target.viewCount));
                            }


                            subGrids.get(j).CLIP.get(k).pTime = DateTimeUtils.getStringClipTime(clipTime);
                            getItems().add(subGrids.get(j).CLIP.get(k));
                        }
                    }

                }else if(grids.typCd.equals("4")) {
                    // A null standardTm falls back to a fixed default string before parsing, and
                    // only the hour and minute parts feed the label.
                    DateTimeUtils.DateParts dateParts = DateTimeUtils.getDateValueObject(grids.standardTm != null ? grids.standardTm : "000000000000");
                    // The grid's raw standardTm is replaced by the labelled time, so the original
                    // value is gone after this call.
                    grids.standardTm = "오늘 " + DateTimeUtils.changeFormatGameTime(dateParts.hour + dateParts.min) + " 기준";
                    for (int j = 0; j < subGrids.size(); j++) {
                        for (int k = 0; k < subGrids.get(j).LIVE.size(); k++) {
                            subGrids.get(j).LIVE.get(k).setParent(grids);
                            subGrids.get(j).LIVE.get(k).setViewType(HomeCardTypes.CardType.findViewTypeByCardType(grids.cardTypCd));

                            // Only the first live entry of each sub-grid gets the time label, so
                            // it is attached once per group rather than to every entry.
                            if (k == 0) {
                                subGrids.get(j).LIVE.get(k).standardTime = grids.standardTm;
                            }

                            getItems().add(subGrids.get(j).LIVE.get(k));
                        }
                    }

                }else if(grids.typCd.equals("6")|| grids.typCd.equals("7")) {

                    for (int j = 0; j < subGrids.size(); j++) {
                        for (int k = 0; k < subGrids.get(j).VOD.size(); k++) {
                            subGrids.get(j).VOD.get(k).setParent(grids);
                            subGrids.get(j).VOD.get(k).setViewType(HomeCardTypes.CardType.findViewTypeByCardType(grids.cardTypCd));

                            // VOD entries are added with only their parent and view type set.
                            getItems().add(subGrids.get(j).VOD.get(k));
                        }
                    }

                }
            }
        }
    }


    /**
     * Unlike setGridTypeData, children are prepared but never added; each root grid itself becomes
     * one list item with the RANKING view type, its children reachable through grids.grids.
     */
    public void setCardTypeData(String parentMenuId, ResponseNSMXPG_101 dto) {
        if (dto != null && dto.grids != null) {
            getItems().clear();

            rootGrids = dto.grids;

            for (int i = 0; i < rootGrids.size(); i++) {
                ResponseNSMXPG_101.RootGrids grids = rootGrids.get(i);
                grids.parentMenuId = parentMenuId;

                grids.setViewType(HomeCardTypes.CardType.findViewTypeByCardType("RANKING"));

                subGrids = grids.grids;

                if(grids.typCd.equals("2") || grids.typCd.equals("5")) {
                    // 클립으로 동작 하는것들
                    for (int j = 0; j < subGrids.size(); j++) {

                        for (int k = 0; k < subGrids.get(j).CLIP.size(); k++) {

                            subGrids.get(j).CLIP.get(k).setParent(grids);
                            subGrids.get(j).CLIP.get(k).setViewType(HomeCardTypes.CardType.findViewTypeByCardType(grids.cardTypCd));
                            subGrids.get(j).CLIP.get(k).ddShowing = DateTimeUtils.changeCurrentDateYYYYMMDD(subGrids.get(j).CLIP.get(k).ddShowing);

                            int clipTime = subGrids.get(j).CLIP.get(k).pTime != null ?Integer.parseInt(subGrids.get(j).CLIP.get(k).pTime):0;
                            // Here pTime is converted before the view count, the reverse of
                            // setGridTypeData; the two fields are independent, so the result is
                            // the same.
                            subGrids.get(j).CLIP.get(k).pTime = DateTimeUtils.getStringClipTime(clipTime);
                            ResponseAPIPClipGrids target = subGrids.get(j).CLIP.get(k);

                            if (target.viewCount != null && !target.viewCount.isEmpty() &&
                                    Integer.valueOf(target.viewCount) > 99999) {
                                target.viewCount = "99,999+";
                            } else if (target != null && target.viewCount != null) {

                                target.viewCount = new DecimalFormat("#,###").format(Integer.valueOf(target.viewCount));
                            }
                        }
                    }

                }else if(grids.typCd.equals("4")) {
                    // 실시간으로 동작 하는것들
                    DateTimeUtils.DateParts dateParts = DateTimeUtils.getDateValueObject(grids.standardTm != null ? grids.standardTm : "000000000000");
                    // Live children get the parent and view type, but unlike setGridTypeData none
                    // of them receives standardTime.
                    grids.standardTm = "오늘 " + DateTimeUtils.changeFormatGameTime(dateParts.hour + dateParts.min) + " 기준";
                    for (int j = 0; j < subGrids.size(); j++) {
                        for (int k = 0; k < subGrids.get(j).LIVE.size(); k++) {
                            subGrids.get(j).LIVE.get(k).setParent(grids);
                            subGrids.get(j).LIVE.get(k).setViewType(HomeCardTypes.CardType.findViewTypeByCardType(grids.cardTypCd));
                        }
                    }

                }else if(grids.typCd.equals("6")|| grids.typCd.equals("7")) {
                    // VOD 로 동작 하는 것들
                    for (int j = 0; j < subGrids.size(); j++) {
                        for (int k = 0; k < subGrids.get(j).VOD.size(); k++) {
                            subGrids.get(j).VOD.get(k).setParent(grids);
                            subGrids.get(j).VOD.get(k).setViewType(HomeCardTypes.CardType.findViewTypeByCardType(grids.cardTypCd));
                        }
                    }

                }


                // Each root grid is added once after its children are prepared, whatever its
                // typCd, including codes that no branch handles.
                getItems().add(grids);
            }
        }
    }

    /**
     * True only with two or more root grids; a null dto or grids counts as zero, so one grid gives
     * false.
     */
    public boolean isRankingAllData(ResponseNSMXPG_101 dto){
        int size = 0;
        if (dto != null && dto.grids != null)
            size = dto.grids.size();
        return size >1;
    }





    /**
     * Returns getItems(), the list that both setters clear and refill.
     */
    public List<ResponseNSMXPG_101.RootGrids> getDto(){
        return getItems();
    }


}
