/*
 * Holds search constants: result limits, enums that pair each search type, sort order and result
 * tab with a string code, and numeric ids for the result tab views. Each enum's static block
 * registers every constant with its code in that enum's EnumLookup. The lookup field is declared
 * before the block, so it already exists when the loop runs.
 */
package com.evtavik.btvmobile.zeta2.view.search.helper;

import com.evtavik.btvmobile.common.code.EnumLookup;

public class SearchResultIds {

    public static final int LIMIT_HOT_COUNT = 20;
    public static final int LIMIT_POPULAR_PERSON_COUNT = 20;

    /**
     * Codes are not in declaration order: ALL is "4" while LIVE is "0", so a constant's ordinal is
     * not its code.
     */
    public enum SearchType {

        ALL("4"),
        LIVE("0"),
        MVOD("1"),
        CLIP("2"),
        PERSON("3"),
        BVOD("5");

        private final String code;
        public static final EnumLookup<SearchType> mSearchType = new EnumLookup<SearchType>();

        SearchType(String pCode) {

            this.code = pCode;
        }

        public String getCode() {

            return this.code;
        }


        static {

            for (SearchType searchType : SearchType.values()) {

                mSearchType.put(searchType, searchType.getCode());
            }
        }
    }

    /**
     * Codes are lowercase strings that differ from the names: CORRECT maps to "relev" and ALPHABET
     * to "alpha".
     */
    public enum SearchSortType {

        NEW("new"),
        HIT("hit"),
        CORRECT("relev"),
        ALPHABET("alpha");

        private final String code;
        public static final EnumLookup<SearchSortType> mSearchResultSort = new EnumLookup<SearchSortType>();

        SearchSortType(String pCode) {

            this.code = pCode;
        }

        public String getCode() {

            return this.code;
        }


        static {

            for (SearchSortType searchType : SearchSortType.values()) {

                mSearchResultSort.put(searchType, searchType.getCode());
            }
        }
    }

    /**
     * DEFAULT and MVOD both carry code "0", and the static loop registers both under it with
     * DEFAULT first, so the code alone does not tell them apart. Tab codes differ from SearchType
     * codes; for example, CLIP is "1" here and "2" in SearchType.
     */
    public enum SearchResultTab {

        DEFAULT("0"),
        MVOD("0"),
        CLIP("1"),
        PERSON("2"),
        BVOD("3");

        private final String code;
        public static final EnumLookup<SearchResultTab> m_oCodeEnumMap = new EnumLookup<SearchResultTab>();

        SearchResultTab(String pCode) {

            this.code = pCode;
        }

        public String getCode() {
            return this.code;
        }

        static {

            for (SearchResultTab type : SearchResultTab.values()) {

                m_oCodeEnumMap.put(type, type.getCode());
            }
        }
    }

    /**
     * Ids come in three groups of six: tabs at 41x, text views at 42x and backgrounds at 43x. The
     * last digit gives the same tab in each group: 1 all, 2 live, 3 MVOD, 4 BVOD, 5 clip, 6
     * person.
     */
    public static final int ID_SEARCH_RESULT_TAB_ALL  = 411;
    public static final int ID_SEARCH_RESULT_TAB_LIVE = 412;
    public static final int ID_SEARCH_RESULT_TAB_MVOD = 413;
    public static final int ID_SEARCH_RESULT_TAB_BVOD = 414;
    public static final int ID_SEARCH_RESULT_TAB_CLIP = 415;
    public static final int ID_SEARCH_RESULT_TAB_PERSON = 416;

    public static final int ID_SEARCH_RESULT_TEXTVIEW_ALL  = 421;
    public static final int ID_SEARCH_RESULT_TEXTVIEW_LIVE = 422;
    public static final int ID_SEARCH_RESULT_TEXTVIEW_MVOD = 423;
    public static final int ID_SEARCH_RESULT_TEXTVIEW_BVOD = 424;
    public static final int ID_SEARCH_RESULT_TEXTVIEW_CLIP = 425;
    public static final int ID_SEARCH_RESULT_TEXTVIEW_PERSON = 426;

    public static final int ID_SEARCH_RESULT_BG_ALL  = 431;
    public static final int ID_SEARCH_RESULT_BG_LIVE = 432;
    public static final int ID_SEARCH_RESULT_BG_MVOD = 433;
    public static final int ID_SEARCH_RESULT_BG_BVOD = 434;
    public static final int ID_SEARCH_RESULT_BG_CLIP = 435;
    public static final int ID_SEARCH_RESULT_BG_PERSON = 436;


}
