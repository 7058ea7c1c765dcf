/*
 * Holds the values one timeline row displays, copied once from a Builder whose constructor takes
 * all of them. The fields stay public and mutable, and TimeLineItem.setData writes viewType back
 * into them. viewType is not set by the builder and starts at 0.
 */
package com.evtavik.btvmobile.zeta2.view.news.timeline;

/**
 * 타임라인 아이템의 데이터
 */

public class TimelineItemData {
	public boolean mIsFirstDate;
	public boolean mIsLastDate;
	public String  mDate;
	public String  mAmPm;
	public String  mTime;
	public String  mTitle;
	public String  mSection;
	public String  mSectionName;
	public String  mThumbnailUrl;
	public int     mPosition;
	public String  mContentId;
	public int     viewType;

	private TimelineItemData(Builder builder) {
		mIsFirstDate = builder.isFirstDate;
		mIsLastDate = builder.isLastDate;
		mDate = builder.date;
		mAmPm = builder.amPm;
		mTime = builder.time;
		mTitle = builder.title;
		mSection = builder.section;
		mSectionName = builder.sectionName;
		mThumbnailUrl = builder.thumbnailUrl;
		mPosition = builder.position;
		mContentId = builder.contentId;
	}
	public static class Builder {
		private boolean isFirstDate;
		private boolean isLastDate;
		private String  date;
		private String  amPm;
		private String  time;
		private String  title;
		private String  section;
		private String  sectionName;
		private String  thumbnailUrl;
		private int     position;
		private String  contentId;

		/**
		 * position and contentId come first, then the two date flags, then the display strings. A
		 * null or empty amPm makes the row an empty-date placeholder.
		 */
		public Builder(int position, String contentId, boolean isFirstDate, boolean isLastDate, String date, String amPm, String time, String title, String section, String sectionName, String thumbnailUrl) {
			this.isFirstDate = isFirstDate;
			this.isLastDate = isLastDate;
			this.position = position;
			this.contentId = contentId;
			this.date = date;
			this.amPm = amPm;
			this.time = time;
			this.title = title;
			this.section = section;
			this.sectionName = sectionName;
			this.thumbnailUrl = thumbnailUrl;
		}

		/**
		 * Each call creates a new object holding the same String references.
		 */
		public TimelineItemData build() {
			TimelineItemData data = new TimelineItemData(this);
			return data;
		}
	}

}
