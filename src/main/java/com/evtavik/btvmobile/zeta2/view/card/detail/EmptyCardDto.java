/*
 * Card with no data of its own beyond CardDto's view type and parent.
 */
package com.evtavik.btvmobile.zeta2.view.card.detail;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

public class EmptyCardDto extends CardDto {
}
