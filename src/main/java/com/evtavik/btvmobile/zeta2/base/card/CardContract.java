package com.evtavik.btvmobile.zeta2.base.card;

import java.util.List;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

/**
 * Groups the card interfaces shared by list views, card adapters and presenters.
 */
public class CardContract{
    /**
     * 카드 인터페이스
     */
    public interface CardData{

        void merge(List<CardDto> list);

        int getMoreCount();

        String getCardId();
    }
    
    /**
     * 리스트에서 호출될 리스너
     */
    public interface CardLoadMoreListener{

        /**
         * card identifies which card's more request was triggered, and childPosition where it was
         * triggered.
         */
        void onLoadMoreInCard(CardData card, int childPosition);
    }
    
    /**
     * T limits the items this adapter accepts to CardDto or a subclass.
     */
    public interface CardAdapterView<T extends CardDto>{

        void setUseMoreRequestInCard(boolean useMoreRequestInCard);

        /**
         * 필요한 경우 혜택 배너를 추가한다
         * @param CatName
         */
        void addBenefitBannerIfNeeded(String CatName);

        /**
         * 필요한 경우 광고 배너를 추가한다
         * @param BannerType
         */
        void addAdvertisementBannerIfNeeded(String BannerType);

        void initHasBannerFlags();

        void addItem(T item);

        void addItem(int position, T item);

        void addItems(List<T> items);

        void updateItem(List<T> items);

        void notifyItemRangeChanged(int positionStart, int itemCount);

        /**
         * 리스트를 다시 그려준다
         */
        void notifyDataChanged();

        /**
         * Footer view를 교체한다
         * @param showAdyn
         */
        void replaceFooter(boolean showAdyn);

        int getItemCount();

        void clearItem();
    }
}
