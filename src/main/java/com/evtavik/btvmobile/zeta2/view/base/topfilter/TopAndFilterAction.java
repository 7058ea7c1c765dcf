/*
 * Defines four EventBus action names (refresh, all-refresh, top and sort) as string constants,
 * plus a plain event payload with two public string fields, actionMethod and selectSortMethod, set
 * by whoever posts the event.
 */
package com.evtavik.btvmobile.zeta2.view.base.topfilter;

/**
 * EventBus Top/Filter Action 정의 클래스
 */
public class TopAndFilterAction {

	public static final String ACTION_REFRESH = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_REFRESH";
	public static final String ACTION_ALL_REFRESH = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_ALL_REFRESH";
	public static final String ACTION_TOP = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_TOP";
	public static final String ACTION_SORT = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_SORT";

	public String actionMethod;
	public String selectSortMethod;
}
