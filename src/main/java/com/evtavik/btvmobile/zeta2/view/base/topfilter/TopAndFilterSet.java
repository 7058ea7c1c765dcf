package com.evtavik.btvmobile.zeta2.view.base.topfilter;

/**
 * EventBus Top/Filter Set 정의 클래스
 */
public class TopAndFilterSet {
	/**
	 * 새로고침 버튼 보여주기
	 */
	public static final String SHOW_REFRESH_BUTTON = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.SHOW_REFRESH_BUTTON";
	/**
	 * 새로고침 버튼 감추기
	 */
	public static final String HIDE_REFRESH_BUTTON = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.HIDE_REFRESH_BUTTON";

	/**
	 * 최상단이동 버튼 보여주기
	 */
	public static final String SHOW_TOP_BUTTON = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.SHOW_TOP_BUTTON";
	/**
	 * 최상단이동 버튼 감추기
	 */
	public static final String HIDE_TOP_BUTTON = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.HIDE_TOP_BUTTON";

	/**
	 * 정렬 메쏘드 Setup
	 */
	public static final String SET_SORT_METHODS = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.SET_SORT_METHODS";
	/**
	 * 선택된 정렬 메쏘드 코드 Setup
	 */
	public static final String SET_SELECTED_SORT_METHOD_CODE = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.SET_SELECTED_SORT_METHOD_CODE";

	/**
	 * Meant to hold one of the SHOW_, HIDE_ or SET_ constants above. The other fields are plain
	 * strings with no defaults, so any left unset are null.
	 */
	public String actionMethod;
	public String rating;
	public String latest;
	public String popular;
	public String currentSelectSortMethod;
}
