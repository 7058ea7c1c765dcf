package com.evtavik.btvmobile.zeta2.view.news.timeline;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

/**
 * 3 depth 메뉴, 광고 카드, 타임라인 리스트, 일반 카드를 하나의 리스트에 표시하기 위해 만든 객체.
 * {@link TimelineCard#type}과 {@link TimelineCard#data}를 이용해 처리한다.
 */
public class TimelineCard extends CardDto {
	/**
	 * Values for type; each one decides how data is to be read. 8 to 10 are not used.
	 */
	public static final int TYPE_3_DEPTH_MENU = 0;
	public static final int TYPE_ADVERTISEMENT = 1;
	public static final int TYPE_GENERAL_CARD = 2;
	public static final int TYPE_SPECIAL_CARD = 3;
	public static final int TYPE_TIMELINE_CARD = 4;
	public static final int TYPE_TIMELINE_FIRST_CARD = 5;
	public static final int TYPE_TIMELINE_LAST_CARD = 6;
	public static final int TYPE_TIMELINE_EMPTY_CARD = 7;
	public static final int TYPE_EMPTY_CARD = 11;

	public TimelineCard() {

	}

	/**
	 * data is stored as given; its type must match the value of type.
	 */
	public TimelineCard(int type, Object data) {
		this.type = type;
		this.data = data;
	}
	
    public int type;
    public Object data;

}
