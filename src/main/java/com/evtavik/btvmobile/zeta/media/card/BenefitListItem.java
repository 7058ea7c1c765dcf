/*
 * Pairs one benefit entry from the 311 response with a MenuItem2 under a view type, so it can sit
 * in a list with other BaseViewInfo rows.
 */
package com.evtavik.btvmobile.zeta.media.card;

import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_311;

public class BenefitListItem extends BaseViewInfo {
	public ResponseNSPCS_311.BenefitInfo benefitItem;
	public MenuManager.MenuItem2 menuItem;

	public BenefitListItem() {

	}

	/**
	 * Sets the inherited viewType field directly rather than through a super constructor;
	 * benefitItem and menuItem stay null until assigned, and menuItem has no setter, so it is set
	 * here or through the public field.
	 */
	public BenefitListItem(int viewType) {
		this.viewType = viewType;
	}

	public BenefitListItem(int viewType, ResponseNSPCS_311.BenefitInfo item, MenuManager.MenuItem2 menuItem) {
		this.viewType = viewType;
		this.benefitItem = item;
		this.menuItem = menuItem;
	}

	public ResponseNSPCS_311.BenefitInfo getBenefitItem() {
		return benefitItem;
	}

	public void setBenefitItem(ResponseNSPCS_311.BenefitInfo benefitItem) {
		this.benefitItem = benefitItem;
	}

	public MenuManager.MenuItem2 getMenuItem() {
		return menuItem;
	}
}
