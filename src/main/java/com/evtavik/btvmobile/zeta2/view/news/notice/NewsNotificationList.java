/*
 * Builds the news notice card for a list holder. setNotificationView wraps a response in a
 * NewsNoticeItem and tags the card and every grid with their view types. It then replaces the
 * card's grids with a reordered list and appends the card to the holder's items. Nothing is added
 * when the response or its grid list is null.
 */
package com.evtavik.btvmobile.zeta2.view.news.notice;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_022;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes;
import com.evtavik.btvmobile.zeta2.view.b.model.item.NewsNoticeItem;
import com.evtavik.btvmobile.zeta2.view.listdata.ItemListHolder;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NewsNotificationList<T> extends ItemListHolder {

    /**
     * Reference type codes, kept as string constants.
     */
    public static final String CLIP = "2";
    public static final String SPORTS = "5";
    public static final String MOVIE = "6";
    public static final String VOD = "7";
    public static final String LIVE = "4";
    private NewsNoticeItem notificationCard;

    public void setNotificationView(ResponseNSMXPG_022 mNoticeResponse) {

        if (mNoticeResponse != null) {
            // News 알림바
            if (mNoticeResponse.grids != null) {
                // 정렬
                this.notificationCard = new NewsNoticeItem(mNoticeResponse);
                notificationCard.setViewType(HomeCardTypes.CardType.findViewTypeByCardType("NEWSNOTIVIEW"));
                // The reordered list replaces the original on the card, so the item view types set
                // in the loop apply to what is displayed.
                ArrayList<ResponseNSMXPG_022.Grids> sortedGrid = sortAndFilter(notificationCard.Grids.grids);
                for (int i = 0; i < sortedGrid.size(); i++) {
                    sortedGrid.get(i).setViewType(HomeCardTypes.CardType.findViewTypeByCardType("NEWSNOTIITEM"));
                }
                notificationCard.Grids.grids = sortedGrid;
                getItems().add(notificationCard);
            }
        }
    }

    @Override
    protected void clearResources() {

    }

    public List<ResponseNSMXPG_022.Grids> getDto() {
        return (List<ResponseNSMXPG_022.Grids>) getItems();
    }

    private ArrayList<ResponseNSMXPG_022.Grids> sortAndFilter(List<ResponseNSMXPG_022.Grids> sourceList) {
        // Pinned items are those whose sing_disp_yn equals "Y", ignoring case; a null value counts
        // as not pinned.
        ArrayList<ResponseNSMXPG_022.Grids> destinationList = new ArrayList<ResponseNSMXPG_022.Grids>();
        boolean sticker = false; //고정 여부
        for (int i = 0; i < sourceList.size(); i++) {
            if (sourceList.get(i).sing_disp_yn != null) {
                if (sourceList.get(i).sing_disp_yn.equalsIgnoreCase("Y")) {//고정인 경우
                    destinationList.add(sourceList.get(i));
                    sticker = true;
                }
            }
        }
        // The whole source list follows the pinned items, so a pinned item appears twice: once at
        // the front and once in its original place. For example, A, B(Y) becomes B, A, B before
        // any sorting.
        destinationList.addAll(sourceList);
        // Sorting by priority happens only when at least one item is pinned; otherwise the order
        // built above is kept.
        if (sticker) {//고정 아이템이 있는경우
            Collections.sort(destinationList, NOTY_PRIORITY_COMPARATOR);
        }
        return destinationList;
    }

    private static final Comparator<ResponseNSMXPG_022.Grids> NOTY_PRIORITY_COMPARATOR = new Comparator<ResponseNSMXPG_022.Grids>() {

        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(ResponseNSMXPG_022.Grids lhs, ResponseNSMXPG_022.Grids rhs) {
            // Compares the noty_prty strings with the default locale's Collator, so the order is
            // textual rather than numeric.
            return collator.compare(lhs.noty_prty, rhs.noty_prty);
        }
    };
}
