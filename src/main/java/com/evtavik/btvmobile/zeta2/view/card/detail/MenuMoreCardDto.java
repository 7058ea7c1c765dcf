/*
 * Card holding a menu name and an isMoreView flag, both fixed by the constructor.
 */
package com.evtavik.btvmobile.zeta2.view.card.detail;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

public class MenuMoreCardDto extends CardDto {
    public String menuName;
    public boolean isMoreView;

    public MenuMoreCardDto(String menuName, boolean isMoreView) {
        this.menuName = menuName;
        this.isMoreView = isMoreView;
    }
}
