package com.evtavik.btvmobile.ui.base.cardui.cards;

import android.support.v7.widget.RecyclerView;

import com.evtavik.btvmobile.ui.base.cardui.cards.cardtype.CardViewGeneralType;

import java.util.ArrayList;
import java.util.List;

/**
 * One card of a card list: its type, headline, landing and contents. contents is the list the
 * card's adapter shows; more contents are added to it (see CardRequester).
 */
public class CardInfo {

    /**
     * The card types by the server's card type code (card_typ_cd). Each gives the content type
     * (2 clip, 4 live, 6 movie, 7 VOD, 10 etc), the UI type of the item layout (10 large full
     * grid, 11 large grid, 12 small grid, 13 button grid, 20 list, 21 text list, 22 image list),
     * the list orientation, columns, and the item spaces in dp.
     */
    public enum CardType {
        B000000005(7, 12, RecyclerView.VERTICAL, 3, 6, 14),
        B000000006(7, 12, RecyclerView.VERTICAL, 2, 6, 14),
        M000000005(6, 12, RecyclerView.VERTICAL, 3, 6, 14),
        M000000006(6, 12, RecyclerView.VERTICAL, 3, 6, 14),
        O000000001(10, 21, RecyclerView.VERTICAL, 1, 0, 0),
        O000000002(10, 21, RecyclerView.VERTICAL, 1, 0, 0),
        O000000003(10, 13, RecyclerView.VERTICAL, 3, 0, 0);

        public final int cardContentType;
        public final int cardUiType;
        public final int orientation;
        public final int numOfColumn;
        public final int horizontalSpace;
        public final int verticalSpace;

        CardType(int cardContentType, int cardUiType, int orientation, int numOfColumn, int horizontalSpace, int verticalSpace) {
            this.cardContentType = cardContentType;
            this.cardUiType = cardUiType;
            this.orientation = orientation;
            this.numOfColumn = numOfColumn;
            this.horizontalSpace = horizontalSpace;
            this.verticalSpace = verticalSpace;
        }
    }

    public interface CardEventListener {
        void onHeadlineClick(String landingData, CardInfo cardInfo);

        void onRequestMoreCardContents(CardInfo cardInfo);
    }

    public CardType type;
    public String cardTypeCodeFromNSMXPG;
    public String menuId;
    public String headlineTag;
    public String headlineTitle;
    public boolean showHeadline;
    public String landingType;
    public String landingData;
    public int bgColor = 0xFFFFFFFF;
    public boolean isSpecialCard;
    public int totalCount;
    public int pageNo;
    public int pageCount;
    public List<CardContent> contents = new ArrayList<>();

    public CardEventListener eventListener;
    public RecyclerView.Adapter cardContentAdapter;
    public CardViewGeneralType cardView;

    public boolean hasMoreCardContent() {
        return contents.size() < totalCount;
    }

    /** Horizontal cards load more contents when scrolled to the end, the others by the more button. */
    public boolean useMoreContentRequestByScroll() {
        return type.orientation == RecyclerView.HORIZONTAL;
    }

    public boolean needHeadlineShow() {
        return showHeadline;
    }
}
