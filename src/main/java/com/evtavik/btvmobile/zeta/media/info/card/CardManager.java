/*
 * Central singleton for card lists: it forwards item operations to Card, creates cards through
 * CardFactory and builds RecyclerView view holders from CardRegistry entries. The first
 * getInstance(Context) call stores the Context used for layout inflation and forces CardRegistry
 * and CardFactory to be built. A view type is cut to its first four decimal digits to pick a
 * registry entry. That entry's layout is inflated, and its view holder class is constructed by
 * reflection with the inflated View.
 */
package com.evtavik.btvmobile.zeta.media.info.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class CardManager implements CardOperations {

    /**
     * Count of leading decimal digits of a view type that select the card type; registry keys are
     * four-digit codes, so any further digits are ignored at lookup.
     */
    public static final int CARD_TYPE_VALUE_LENGTH = 4;
    /** vod 상단정보 ( 포스터 & 컨텐츠 정보 ) */
    public static final int SYNOP_VOD_CONTENT_INFO = 2000;
    /** vod 유틸리제이션*/
    public static final int SYNOP_VOD_USE_INFO = 2001;
    /** vod 화질 / 회차 선택 */
    public static final int SYNOP_VOD_SEASON_LIST = 2002;

    /** clip 상단정보 ( 포스터 & 컨텐츠 정보 ) */
    public static final int SYNOP_CLIP_CONTENT_INFO = 4000;
    /** clip 유틸리제이션 */
    public static final int SYNOP_CLIP_USE_INFO = 4001;
    /** clip 메인 콘텐츠 정보*/
    public static final int SYNOP_CLIP_MAIN_VOD_INFO = 4002;

    /** live 상단정보 ( 포스터 & 컨텐츠 정보 ) */
    public static final int SYNOP_LIVE_CONTENT_INFO = 3000;
    /** live 다음방송정보*/
    public static final int SYNOP_LIVE_NEXT_BROAD_INFO = 3001;

    /** 유틸리제이션*/
    public static final int SYNOP_COMMON_UTILIZATION_RECOMMEND_INFO = 9000;
    /** 이벤트 인포 */
    public static final int SYNOP_COMMON_EVENT_INFO = 9001;
    /** 서브 메뉴 탭 (추천 등등) */
    public static final int SYNOP_COMMON_SUB_TAB_MENU = 9002;
    /** 코멘트 */
    public static final int SYNOP_COMMON_COMMENT = 9003;

    /** 구좌 vod 14_1, 14_2, 14_3, movie 7_2, live_3, live_3_1, clip_22_1, clip_24*/
    public static final int GENERAL_CARD_VOD_14_1 = 9010;
    public static final int GENERAL_CARD_VOD_14_2 = 9011;
    public static final int GENERAL_CARD_VOD_14_3 = 9012;
    public static final int GENERAL_CARD_MOVIE_7_2 = 9101;
    public static final int GENERAL_CARD_LIVE_3 = 9200;
    public static final int GENERAL_CARD_LIVE_3_1 = 9201;
    public static final int GENERAL_CARD_CLIP_22_1 = 9300;
    public static final int GENERAL_CARD_CLIP_24 = 9302;
    /** 구좌 디바이더 */
    public static final int GENERAL_CARD_DIVIDER = 9999;

    /**
     * Live 1xN 카드
     */
    public static final int LIVE_1XN_CARD_TYPE = 1000;

    /**
     * Live 2xN 카드
     */
    public static final int LIVE_2XN_CARD_TYPE = 1001;



    /**
     * Only the first getInstance(Context) call sets it; Contexts passed in later calls are
     * ignored.
     */
    private static CardManager instance = null;

    private Context context = null;

    /** 싱글톤 */
    private CardManager(Context context) {
        this.context = context;
        // Builds both singletons up front so the card table is filled before the first view holder
        // is requested.
        CardRegistry.getInstance();
        CardFactory.getInstance();
    }

    /**
     * Returns null until getInstance(Context) has been called once.
     */
    public static CardManager getInstance() {
        return instance;
    }

    public static CardManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CardManager.class) {
                if (instance == null) {
                    instance = new CardManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * These CardOperations methods forward unchanged to Card, but the names do not match one to
     * one: setHeaderItem calls addItem, setFooterItem calls appendItem and addItem calls
     * insertBeforeMarker, so where an item lands is decided in Card.
     */
    @Override
    public int setHeaderItem(Card card, CardItem item) {
        return card.addItem(item);
    }

    @Override
    public int setFooterItem(Card card, CardItem item) {
        return card.appendItem(item);
    }

    @Override
    public int addItem(Card card, CardItem item) {
        return card.insertBeforeMarker(item);
    }

    @Override
    public int addItem(Card card, CardItem item, int position) {
        return card.insertItem(item, position);
    }

    @Override
    public void removeItem(Card card, CardItem item) {
        card.removeItem(item);
    }

    @Override
    public void removeItem(Card card, int position) {
        card.removeItemAt(position);
    }

    @Override
    public int getCardPosition(Card card) {
        return card.getCardPosition();
    }

    @Override
    public int getItemCount(Card card) {
        return card.getItemCount();

    }

    @Override
    public int getInnerItemPosition(Card card, CardItem item) {
        return card.indexOfItem(item);
    }

    @Override
    public List getInnerItemList(Card card) {
        return card.getItems();
    }

    @Override
    public int getCardType(Card card) {
        return card.getCardType();
    }

    @Override
    public CardItem getItem(Card card, int position) {
        return card.getItem(position);
    }

    public Object createCard(int cardType, int position) {
        return CardFactory.getInstance().createCard(cardType, position);
    }

    public RecyclerView.ViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        String typeCode = null;
        try {
            // Example: viewType 20015 becomes "2001", the VOD use info type. A value with fewer
            // than four characters, such as 5, makes substring throw, and the catch falls back to
            // the divider code. A negative value keeps its minus sign, so -2001 becomes "-200",
            // which finds no entry.
            typeCode = String.valueOf(viewType).substring(0, CARD_TYPE_VALUE_LENGTH);
        } catch(Exception ex) {
            // viewType을 얻을 수 없는 경우 divider로 대체
            typeCode = Integer.toString(GENERAL_CARD_DIVIDER);
        }
        try {
            // typeCode holds only digits and at most a leading minus, so parseInt succeeds; an
            // unregistered code leaves cardInfo null and the method returns null.
            CardRegistry.CardInfo cardInfo = CardRegistry.getInstance().getCardInfo(Integer.parseInt(typeCode));
            if (cardInfo != null) {
                // attachToRoot is false because RecyclerView adds the item view itself; parent
                // still supplies the layout params.
                View view = LayoutInflater.from(context).inflate(cardInfo.getLayoutResId(), parent, false);


                // The view holder class must declare a constructor taking exactly one View;
                // otherwise NoSuchMethodException is printed and null is returned. A
                // ClassCastException from the cast below is not caught here and reaches the
                // caller.
                Constructor c = cardInfo.getViewHolderClass().getDeclaredConstructor(View.class);
                return (CardAdapter.CardViewHolder) c.newInstance(view);

            }
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return null;

    }

}
