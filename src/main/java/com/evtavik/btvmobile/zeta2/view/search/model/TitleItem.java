/*
 * Card item carrying one title string, set after construction through setTitle and null until
 * then.
 */
package com.evtavik.btvmobile.zeta2.view.search.model;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

public class TitleItem extends CardDto {

    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
