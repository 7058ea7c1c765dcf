/*
 * Maps each search card kind to a RecyclerView view type number, the view holder class that
 * renders it and the layout it inflates. The adapter reads an item's view type, finds its constant
 * with findByViewType, inflates the layout and builds the holder by reflection. So every holder
 * class listed must be a SearchResultViewHolder with a constructor taking one View. Each
 * constant's string key equals its constant name, and findViewTypeByCardType turns such a string
 * back into its view type number.
 */
package com.evtavik.btvmobile.zeta2.view.search;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.ChannelViewHolder;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.ClipViewHolder;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.EmptyResultViewHolder;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.HotListViewHolder;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.LiveChannelViewHolder;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.PersonViewHolder;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.RecentSearchViewHolder;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.RecentViewHolder;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.SearchAutoViewHolder;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.SearchEmptyViewHolder;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.SearchHotGridViewHolder;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.SearchPagedListViewHolder;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.SearchRecentListViewHolder;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.SearchResultAllMoreViewHolder;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.SearchResultAllViewHolder;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.VodSearchViewHolder;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.VodViewHolder;

public class SearchCardType {
    /**
     * View types fall into two ranges: 30001 to 30006 for the _VIEW constants and 30101 to 30113
     * for the _ITEM constants. Each number appears once, which the lookup by number needs. Several
     * constants share a holder class or a layout. For example, SEARCH_HOT_VOD_VIEW and
     * SEARCH_CONTENTS_POPULAR_LIST_ITEM use the same holder and layout under different numbers, so
     * the number, not the class, tells them apart.
     */
    public enum CardType{
        SEARCH_HOT_KEY_WORD_VIEW         ("SEARCH_HOT_KEY_WORD_VIEW",30001, SearchHotGridViewHolder.class,R.layout.view_search_hot_key_word),
        SEARCH_AUTO_KEY_WORD_VIEW        ("SEARCH_AUTO_KEY_WORD_VIEW",30002, SearchPagedListViewHolder.class,R.layout.view_search_auto_key_word),
        SEARCH_RECENT_KEY_WORD_VIEW      ("SEARCH_RECENT_KEY_WORD_VIEW",30003, SearchEmptyViewHolder.class,R.layout.view_search_recent_key_word),
        SEARCH_HOT_VOD_VIEW              ("SEARCH_HOT_VOD_VIEW",30004, SearchRecentListViewHolder.class,R.layout.view_search_hot_vod),
        SEARCH_CONTENTS_VIEW             ("SEARCH_CONTENTS_VIEW",30005, SearchResultAllMoreViewHolder.class,R.layout.view_search_contents_list),
        SEARCH_PSERSON_CONTENTS_VIEW     ("SEARCH_PSERSON_CONTENTS_VIEW",30006, SearchResultAllViewHolder.class,R.layout.view_search_contents_list),
        SEARCH_HOT_KEY_WORD_LIST_ITEM    ("SEARCH_HOT_KEY_WORD_LIST_ITEM",30101, HotListViewHolder.class,R.layout.search_hot_list),
        SEARCH_AUTO_KEY_WORD_LIST_ITEM   ("SEARCH_AUTO_KEY_WORD_LIST_ITEM",30102, SearchAutoViewHolder.class,R.layout.search_auto_list),
        SEARCH_RECENT_KEY_WORD_LIST_ITEM ("SEARCH_RECENT_KEY_WORD_LIST_ITEM",30103, RecentSearchViewHolder.class,R.layout.search_recent_history_list),
        SEARCH_CONTENTS_LIVE_LIST_ITEM   ("SEARCH_CONTENTS_LIVE_LIST_ITEM",30104, ChannelViewHolder.class,R.layout.search_channel_list),
        SEARCH_CONTENTS_VOD_LIST_ITEM    ("SEARCH_CONTENTS_VOD_LIST_ITEM",30105, VodViewHolder.class,R.layout.search_vod_list),
        SEARCH_CONTENTS_PERSON_LIST_ITEM ("SEARCH_CONTENTS_PERSON_LIST_ITEM",30106, PersonViewHolder.class,R.layout.search_person_list),
        SEARCH_CONTENTS_CLIP_LIST_ITEM   ("SEARCH_CONTENTS_CLIP_LIST_ITEM",30107, ClipViewHolder.class,R.layout.search_clip_list),
        SEARCH_CONTENTS_BLANK_LIST_ITEM  ("SEARCH_CONTENTS_BLANK_LIST_ITEM",30108, EmptyResultViewHolder.class,R.layout.search_blank_list),
        SEARCH_CONTENTS_POPULAR_LIST_ITEM("SEARCH_CONTENTS_POPULAR_LIST_ITEM",30109, SearchRecentListViewHolder.class,R.layout.view_search_hot_vod),
        SEARCH_CONTENTS_POPULAR_TITLE_ITEM("SEARCH_CONTENTS_POPULAR_TITLE_ITEM",30110, RecentViewHolder.class,R.layout.search_recent_title),
        PERSON_COTNENTS_TITLE_ITEM("PERSON_COTNENTS_TITLE_ITEM",30111, RecentViewHolder.class,R.layout.person_result_all_title),
        SEARCH_CONTENTS_POPULAR_LIVE_LIST_ITEM("SEARCH_CONTENTS_POPULAR_LIVE_LIST_ITEM",30112, LiveChannelViewHolder.class,R.layout.search_channel_list),
        SEARCH_CONTENTS_AUTO_VOD_LIST_ITEM("SEARCH_CONTENTS_AUTO_VOD_LIST_ITEM",30113, VodSearchViewHolder.class,R.layout.search_auto_vod_list)
        ;


        private String cardType;  //card type
        private int viewType; // viewType of recyclerview
        /**
         * Raw Class; the adapter calls getDeclaredConstructor(View.class) on it and casts the new
         * instance to SearchResultViewHolder.
         */
        private Class viewHolderClass;  // adapter holder class
        private int layoutId;  // item view layout id


        CardType(String cardType, int viewType, Class viewHolderClass, int layoutId) {
            this.cardType         = cardType;
            this.viewType         = viewType;
            this.viewHolderClass  = viewHolderClass;
            this.layoutId         = layoutId;
        }


        public Class getViewHolderClass() {
            return viewHolderClass;
        }

        public int getLayoutId() {
            return layoutId;
        }


        public String getCardType() {
            return cardType;
        }

        public int getViewType() {
            return viewType;
        }

        /**
         * Linear scan over values() that returns the first constant whose view type matches, or
         * null when none does. For example, 30103 gives SEARCH_RECENT_KEY_WORD_LIST_ITEM and 30007
         * gives null. The adapter uses the result directly, so any view type an item reports must
         * be one of the numbers listed here.
         */
        public static CardType findByViewType(int viewType){

            for (CardType item : values()){
                if (item.viewType == viewType){
                    return  item;
                }
            }
            return null;
        }

        /**
         * Compares with item.cardType.equals(cardType), so a null argument matches nothing. The
         * scan does not stop at a match and keeps the last one, which is also the only one because
         * the keys are distinct. Returns -1 when no key matches. For example,
         * "SEARCH_CONTENTS_VOD_LIST_ITEM" gives 30105, while "search_contents_vod_list_item" gives
         * -1 because the comparison is case sensitive.
         */
        public static int findViewTypeByCardType(String cardType){

            int result = -1;
            for (CardType item : values()){
                if (item.cardType.equals(cardType)){
                    result =  item.viewType;
                }
            }

            return  result;
        }


    }
}
