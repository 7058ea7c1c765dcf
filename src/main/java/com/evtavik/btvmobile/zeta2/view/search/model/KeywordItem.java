/*
 * Card item for a search keyword plus a caller-supplied time value, both set once in the
 * constructor.
 */
package com.evtavik.btvmobile.zeta2.view.search.model;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

public class KeywordItem extends CardDto {

    public String keyword = null;
    public long keywordTime = 0;


    public KeywordItem(String keyword, long time) {
        this.keyword = keyword;
        this.keywordTime = time;
    }
}
