/*
 * Models a spacer card: its header item holds a height in dp and marks itself with item type 1,
 * the value Divider_ViewHolder checks before resizing its divider view.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.divider;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;

import java.util.ArrayList;

public class DividerCard extends Card {

	public static class DividerCardHeader extends CardItem {

		public int dividerDp = 8;
		public DividerCardHeader(int dp) {
			mItemType = 1;
			dividerDp = dp;
		}
	}

	public DividerCard(Integer cardId) {
		super(cardId);
		itemCount = 9999;
		items = new ArrayList<>();
	}
}
