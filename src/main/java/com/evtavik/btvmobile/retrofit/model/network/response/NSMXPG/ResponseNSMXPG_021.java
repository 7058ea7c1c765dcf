/*
 * Carries a menu group and a section order as strings, on top of what BaseResponse holds.
 */
package com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;

public class ResponseNSMXPG_021 extends BaseResponse {

	/**
	 * 메뉴 그룹
	 */
	public String menu_group;
	/**
	 * 섹션 순서
	 */
	public String section_order;
}
