/*
 * Presents a news menu either as a day-by-day timeline or as a card/grid list, chosen by the
 * menu's organization code. Timeline requests pass through requestTimeLine, gated by
 * isTimeLineResponse. The shared timeLineContentsListener builds TimelineCard rows and page
 * counts, and after an empty day or a day's last page it requests the day before, until a limit
 * anchored on startDateStr. Card and grid requests pass through requestGridInfo, gated by
 * isRequesting, and their callbacks either convert cards to CardDto lists or flatten sub-grids,
 * then decide whether scrolling may load more. Notifications are fetched on their own and
 * reordered before reaching the view.
 */
package com.evtavik.btvmobile.zeta2.view.news;

import android.text.TextUtils;

import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.ui.schedule.ScheduleDateUtils;
import com.evtavik.btvmobile.util.DateUtil;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_022;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;
import com.evtavik.btvmobile.zeta2.base.card.CardContract;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.evtavik.btvmobile.zeta2.view.converter.ApipConverter;
import com.evtavik.btvmobile.zeta2.view.listdata.menu.MenuGridHolder;
import com.evtavik.btvmobile.zeta2.view.news.customview.calendar.view.CalendarDay;
import com.evtavik.btvmobile.zeta2.view.news.notice.NewsNotificationList;
import com.evtavik.btvmobile.zeta2.view.news.timeline.TimelineCard;
import com.evtavik.btvmobile.zeta2.view.news.timeline.TimelineItemData;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDateTime;

import tid.sktelecom.ssolib.SSOInterface;

public class NewsListPresenter implements NewsContract.NewsContractPresenter {

	private static final String TAG = "b";

	/**
	 * Last menu passed to loadMenu, requestNotification2, requestCardList3 or requestMore;
	 * callbacks read its id and typeCode when the response arrives, so they see whichever menu was
	 * set most recently.
	 */
	private MenuManager.MenuItem2 menu;
	private NewsContract.NewsContractView view;
	private ApiManager networkManager;
	/**
	 * Sort code forwarded to every card/grid request; start overwrites any value given earlier
	 * through setSortMethod.
	 */
	private String sortMethod;

	//for notification
	private ArrayList<ResponseNSMXPG_022.Grids> notiGrids;

	//for Home Tap : Timeline
	private String selectedDate = "";
	/**
	 * The day the user picked; reset to today by loadMenu and to the requested day by
	 * requestTimelineListWithDate.
	 */
	private int itemOffset = 0;
	private boolean isMoreEnabled = false;
	private boolean isNoticeShown = false;
	/**
	 * Anchor of the timeline's look-back window: every timeline request and every chained
	 * previous-day request is checked against a limit derived from this date.
	 */
	private String startDateStr = "";
	/**
	 * Day of the timeline request in flight, read by the listener to label an empty day and to
	 * find the day before it.
	 */
	private String currentTimeLineRequestDate;
	private int totalTimeLineItemCount = 0;
	private int currentTimeLinePageCount;
	private int totalTimeLinePageCount;
	boolean isFirstTimeLinePage = false;
	/**
	 * Single-flight gate for timeline requests: cleared just before a request is sent and set
	 * again in both listener callbacks, so a second call while one is pending is dropped.
	 */
	private boolean isTimeLineResponse = true;

	/**
	 * Reused for every card response: setData replaces its content, and getDto is read right
	 * after.
	 */
	private MenuGridHolder cardConverter;
	private NewsNotificationList newsDataHolder;
	/**
	 * Single-flight gate for requestGridInfo, cleared by each card/grid callback.
	 */
	private boolean isRequesting;

	/**
	 * Private so instances come from create; the ApiManager instance is fetched with the view's
	 * context, so the view must be non-null here.
	 */
	private NewsListPresenter(NewsContract.NewsContractView view) {
		setView(view);
		networkManager = ApiManager.getInstance(view.getViewContext());
		cardConverter = new MenuGridHolder();
		newsDataHolder = new NewsNotificationList();
	}

	static NewsListPresenter create(NewsContract.NewsContractView view) {
		return new NewsListPresenter(view);
	}

	@Override
	public void setView(NewsContract.NewsContractView view) {
		this.view = view;
	}

	@Override
	public void setSortMethod(String item) {
		sortMethod = item;
	}

	@Override
	public void start(MenuManager.MenuItem2 menu) {
		LogWriter.d(TAG, "start()");

		// A menu without an id would have no request key, so nothing is dispatched.
		if (menu == null || menu.id == null)  return;

		sortMethod = menu.sortMethod;
		// An empty sort code from the menu falls back to "6".
		if (TextUtils.isEmpty(sortMethod)) {
			sortMethod = "6";
		}

		dispatchMenu(view, menu);
	}

	@Override
	public void refresh(MenuManager.MenuItem2 menuItem) {
		LogWriter.d(TAG, "refresh()");

		// Clears the list and redraws before dispatching so old rows do not stay visible while the
		// new request is pending; sortMethod is left as start or setSortMethod set it.
		if (view == null)  return;
		
		view.clearAllItem();
		view.notifyDataSetChanged();
		dispatchMenu(view, menuItem);
	}

	/**
	 * Routes by organization code: "TIME" goes to the timeline path, and every other code goes to
	 * the card list, which also fetches notifications when isCardDisplay is true.
	 */
	private void dispatchMenu(NewsContract.NewsContractView view, MenuManager.MenuItem2 menu) {
		LogWriter.d(TAG, "start()");

		if (view == null || menu == null) {
			LogWriter.e(TAG, "start() mandatory parameter is null.");
			return;
		}

		// Hidden first so a bar from a previous menu does not stay up; the notification callback
		// shows it again only if grids arrive.
		view.hideNotificationBar();

		if ("TIME".equals(menu.organizationCode)) {
			LogWriter.d(TAG, "start() : Timeline");

			view.showTimelineDate();
			loadMenu(menu);

		} else {

			if (menu.isCardDisplay) {
				view.hideTimelineDate();
				requestNotification2(menu);
			} else {
				view.hideTimelineDate();
			}

			// Scroll loading stays off until the card response decides whether the server has
			// more.
			view.setMoreRequestByScrollEnabled(false);
			requestCardList3(menu);
		}
	}

	/**
	 * Starts the timeline at today's date: saves it in the view, clears rows, then asks for page 1
	 * with 15 items per page.
	 */
	private void loadMenu(final MenuManager.MenuItem2 menu) {

		if (menu == null)  return;

		this.menu = menu;

		selectedDate = getTodayDate();
		String sbDate = ScheduleDateUtils.changeCurrentDate_yyyyMMdd(selectedDate);
		view.setupTimelineDate(sbDate);

		persistSelectedDate(selectedDate);

		view.stopScroll();
		view.clearAllItem();
		view.notifyDataSetChanged();

		startDateStr = selectedDate;

		// Cancels any pending timeline request and reopens the gate, so the new day is requested
		// even if an older request was still pending.
		timeLineContentsListener.cancelRequest();
		isTimeLineResponse = true;

		requestTimeLine(this.menu.id, 1, 15, selectedDate);

	}

	/**
	 * Restarts the timeline at a user-chosen day; startDateStr moves with it, so the look-back
	 * window is measured from this day.
	 */
	@Override
	public void requestTimelineListWithDate(String menuId, int page, int itemPageCount, String requestDate) {

		view.stopScroll();
		view.clearAllItem();
		view.notifyDataSetChanged();

		selectedDate = requestDate;

		startDateStr = requestDate;

		timeLineContentsListener.cancelRequest();
		isTimeLineResponse = true;

		requestTimeLine(menuId, page, itemPageCount, requestDate);
	}

	/**
	 * Unlike requestTimelineListWithDate, this does not cancel or clear, so it is dropped while
	 * another timeline request is pending.
	 */
	@Override
	public void requestTimelineListMore(String menuId, int page, int itemPageCount, String requestDate) {
		requestTimeLine(menuId, page, itemPageCount, requestDate);
	}

	private void requestTimeLine(String menuId, int page, int itemPageCount, String requestDate) {

		LogWriter.i(TAG, "requestTimelineList()");

		// Drops the call while a response is pending; the listener reopens the gate.
		if (!isTimeLineResponse) {
			LogWriter.i(TAG, "requestTimelineList() mIsTimeLineResponse : " + isTimeLineResponse);
			return;
		}

		Date date = DateUtil.getConvertDate(requestDate);
		Date fistDate = DateUtil.getConvertDate(startDateStr);
		// Dates before this limit, derived from startDateStr through getBeforeDate with 6, are not
		// requested; this is what stops the listener's previous-day chain.
		Date limitDate = DateUtil.getBeforeDate(fistDate, 6);

		LogWriter.i(TAG, "firstDate : " + DateUtil.getSimpleDateFormat_yyyyMMdd(fistDate));
		LogWriter.i(TAG, "limitDate : " + DateUtil.getSimpleDateFormat_yyyyMMdd(limitDate));
		LogWriter.i(TAG, "requestdate : " + DateUtil.getSimpleDateFormat_yyyyMMdd(date));

		if (date.before(limitDate)) {
			LogWriter.i(TAG, "requestdate.before(limitDate) == true");
			return;
		}

		String pickerStartDate = CalendarDay.startLocalDate();
		LogWriter.i(TAG, "startDate : " + pickerStartDate);

		// The calendar's own start date is a second lower bound, checked only when CalendarDay
		// supplies a non-empty value.
		if (pickerStartDate != null && pickerStartDate.length() > 0) {
			if (date.before(DateUtil.getConvertDate(pickerStartDate))) {
				LogWriter.i(TAG, "requestdate.before(pickerStartDate) == true");
				return;
			}
		}

		LogWriter.i(TAG, "requestTimeLineContents() Date : " + startDateStr + ", " + selectedDate);
		// Closed only after both bounds pass, so a rejected date leaves the gate open.
		isTimeLineResponse = false;

		currentTimeLineRequestDate = requestDate;
		view.setCurrentTimeLineRequestDate(currentTimeLineRequestDate);


		networkManager.getNewsTimeLineList(timeLineContentsListener, page,
				itemPageCount, menuId, requestDate);
	}

	/**
	 * Shared by every timeline request so cancelRequest in loadMenu and
	 * requestTimelineListWithDate can target the pending one.
	 */
	private final DataLoader<ResponseGridInfo> timeLineContentsListener = new DataLoader<ResponseGridInfo>() {

		@Override
		public void onDataChanged(ResponseGridInfo result) {

			LogWriter.i(TAG, "mTimeLineContentsListener onDataChanged()");

			// Reopened first, so the chained requestTimeLine calls below are not blocked by the
			// gate.
			isTimeLineResponse = true;

			// An empty day resets both page counts, adds one view-type-7 row labelled with that
			// day, and then tries the day before.
			if (result == null || result.grids == null || result.grids.size() <= 0) {
				totalTimeLinePageCount = 0;
				currentTimeLinePageCount = 0;
				view.setTotalTimeLinePageCount(totalTimeLinePageCount);
				view.setCurrentTimeLinePageCount(currentTimeLinePageCount);

				String displayDate = DateUtil.convertDateWithComma(currentTimeLineRequestDate);

				TimelineItemData timelineItem = new TimelineItemData.Builder(0,
						"", false, false, displayDate, "", "", "",
						"", "", "").build();

				// empty day item
				TimelineCard timelineCard = new TimelineCard(7, timelineItem);

				view.addTimelineItem(timelineCard);
				view.notifyDataSetChanged();

				Date date = DateUtil.getBeforeDate(DateUtil.getConvertDate(currentTimeLineRequestDate), 1);
				String beforeDayStr = DateUtil.getSimpleDateFormat_yyyyMMdd(date);

				Date fistDate = DateUtil.getConvertDate(startDateStr);
				Date limitDate = DateUtil.getBeforeDate(fistDate, 6);

				LogWriter.i(TAG, "firstDate : " + DateUtil.getSimpleDateFormat_yyyyMMdd(fistDate));
				LogWriter.i(TAG, "limitDate : " + DateUtil.getSimpleDateFormat_yyyyMMdd(limitDate));
				LogWriter.i(TAG, "beforeDayStr : " + DateUtil.getSimpleDateFormat_yyyyMMdd(date));

				// Steps back one day from the day just requested; stops once that day falls before
				// the limit derived from startDateStr.
				if (!date.before(limitDate))
					requestTimeLine(menu.id, 1, 15, beforeDayStr);

				return;

			} else if (result.grids.get(0).orga_prop_cd == null ||
					!result.grids.get(0).orga_prop_cd.equalsIgnoreCase(BtvCodeEnums.CategoryType.TIME.getCode())) {
				LogWriter.i(TAG, "mTimeLineContentsListener onDataChanged() data is null 1");
				return;
			}

			// Both counts are parsed from response strings without a guard, so a non-numeric value
			// throws NumberFormatException out of this callback.
			totalTimeLineItemCount = Integer.valueOf(result.grids.get(0).total_grids_count);
			currentTimeLinePageCount = Integer.valueOf(result.page_no);

			view.setTotalTimeLineItemCount(totalTimeLineItemCount);
			view.setCurrentTimeLinePageCount(currentTimeLinePageCount);

			// Page count is the item count divided by 15, rounded up: 31 items give 31/15 + 1 = 3
			// pages, 30 items give exactly 2.
			if (totalTimeLineItemCount % 15 > 0) {
				LogWriter.i(TAG, "mTotalTimeLineItemCount % mCurrentTimeLinePageNumber : " + (totalTimeLineItemCount % currentTimeLinePageCount));
				totalTimeLinePageCount = (totalTimeLineItemCount / 15 + 1);
				view.setTotalTimeLinePageCount(totalTimeLinePageCount);
			} else {
				totalTimeLinePageCount = (totalTimeLineItemCount / 15);
				view.setTotalTimeLinePageCount(totalTimeLinePageCount);
			}

			String[] ampmStr = new String[2];

			String dt_timeline = null;

			// True when the page just received is the day's last one, for example page 3 of 3;
			// this marks the last row and triggers the move to the previous day.
			boolean hasRequested = totalTimeLinePageCount == currentTimeLinePageCount;

			if (currentTimeLinePageCount == 1) {
				isFirstTimeLinePage = true;
			} else {
				isFirstTimeLinePage = false;
			}

			AppConfig appConfig = new AppConfig(SSOInterface.getContext());
			final String IMAGE_HOST = appConfig.get_CONFIG_IMAGE_SERVER();
			String imgUrl;

			// With no sub-grids the callback stops here, so no previous-day request follows.
			if (result.grids.get(0).grids != null && result.grids.get(0).grids.size() > 0) {

				for (int i = 0; i < result.grids.get(0).grids.size(); i++) {

					ResponseGridInfo.SubGrids grid = result.grids.get(0).grids.get(i);
					dt_timeline = grid.dt_timeline;
					DateUtil.DateParts value = DateUtil.getDateValueObject(dt_timeline);

					// Hours after noon are turned into 12-hour form with the afternoon label:
					// 13:05 becomes 1:05, 12:30 keeps 12 with the afternoon label, and 12:00 or
					// earlier gets the morning label unchanged.
					if ((Integer.valueOf(value.hour) > 12) || (Integer.valueOf(value.hour) == 12 && Integer.valueOf(value.min) > 0)) {
						if (Integer.valueOf(value.hour) > 12) {
							try {
								value.hour = String.valueOf(Integer.parseInt(value.hour) - 12);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						ampmStr[0] = "오후";

					} else {
						ampmStr[0] = "오전";
					}

					// A thumbnail path is joined to the configured image host; a missing one gives
					// an empty URL rather than skipping the row.
					if (grid.thum_info_half != null && grid.thum_info_half.size() > 0 && grid.thum_info_half.get(0).value != null) {
						imgUrl = ImageLoader.makeFullImageUrl(IMAGE_HOST, grid.thum_info_half.get(0).value);
					} else {
						imgUrl = "";
						LogWriter.e(TAG, "timeline thumbnail image is null!!!");
					}

					boolean isLastItem;
					// Only the last sub-grid of the day's last page is marked as last.
					if (hasRequested && (result.grids.get(0).grids.size() - 1 == i)) {
						isLastItem = true;
					} else {
						isLastItem = false;
					}

					TimelineItemData timelineItem = new TimelineItemData.Builder(0,
							grid.clip_id, isFirstTimeLinePage, isLastItem, value.year+ "." + value.month + "." + value.day,
							ampmStr[0], value.hour + ":" + value.min, grid.clip_title, grid.liking_id,
							grid.liking_nm, imgUrl).build();


					// view types: 5 = top, 6 = bottom, 4 = middle
					TimelineCard timelineCard;
					// Because the flag is cleared after the first row, only page 1's first row
					// gets type 5; if it is also the last row, type 5 still wins over 6.
					if (isFirstTimeLinePage) {
						timelineCard = new TimelineCard(5, timelineItem);
					} else if (isLastItem) {
						timelineCard = new TimelineCard(6, timelineItem);
					} else {
						timelineCard = new TimelineCard(4, timelineItem);
					}

					LogWriter.i(TAG, "[" + i + "] mTimeLineDataList.title : " + timelineItem.mTitle);

					if (isFirstTimeLinePage)
						isFirstTimeLinePage = false;

					view.addTimelineItem(timelineCard);
				}

				view.notifyDataSetChanged();

				// After the day's last page, the counts are reset for the next day and the
				// listener chains to the day before the last row's dt_timeline, within the same
				// limit as above.
				if (hasRequested) {
					totalTimeLinePageCount = 0;
					currentTimeLinePageCount = 0;

					view.setTotalTimeLinePageCount(totalTimeLinePageCount);
					view.setCurrentTimeLinePageCount(currentTimeLinePageCount);

					Date date = DateUtil.getBeforeDate(DateUtil.getConvertDate(dt_timeline), 1);
					String beforeDayStr = DateUtil.getSimpleDateFormat_yyyyMMdd(date);

					Date fistDate = DateUtil.getConvertDate(startDateStr);
					Date limitDate = DateUtil.getBeforeDate(fistDate, 6);

					LogWriter.i(TAG, "firstDate : " + DateUtil.getSimpleDateFormat_yyyyMMdd(fistDate));
					LogWriter.i(TAG, "limitDate : " + DateUtil.getSimpleDateFormat_yyyyMMdd(limitDate));
					LogWriter.i(TAG, "beforeDayStr : " + DateUtil.getSimpleDateFormat_yyyyMMdd(date));

					if (!date.before(limitDate))
						requestTimeLine(menu.id, 1, 15, beforeDayStr);
				}

			} else {
				LogWriter.i(TAG, "mTimeLineContentsListener onDataChanged() data is null 2");
				return;
			}

		}

		@Override
		public void onDataChangeFailed(LoaderException e) {

			LogWriter.i(TAG, "mTimeLineContentsListener onDataChangeFailed()");

			// A failure only reopens the gate; no empty-day row is added and no earlier day is
			// requested.
			isTimeLineResponse = true;
		}
	};

	/**
	 * Uses a one-off listener, so notification responses are not cancelled by timeline or card
	 * requests.
	 */
	private void requestNotification2(MenuManager.MenuItem2 menu) {

		if (menu == null)  return;

		this.menu = menu;

		LogWriter.d(TAG, "requestNotification() " + this.menu);

		ApiManager.getInstance().getNewsNotiInfoList(new DataLoader<ResponseNSMXPG_022>() {

			@Override
			public void onDataChanged(ResponseNSMXPG_022 data) {

				LogWriter.i(TAG, "mNotiInfoListener onDataChanged()");

				// No grids means the bar, hidden in dispatchMenu, stays hidden.
				if (data == null || ObjectUtil.isEmpty(data.grids))
					return;

				view.showNotificationBar();
				showNotification(data);
			}

			@Override
			public void onDataChangeFailed(LoaderException e) {

				LogWriter.i(TAG, "mNotiInfoListener onDataChangeFailed()");

				LogWriter.d("TTT", "onDataChangeFailed = " + e.getErrCode());
			}
		}, this.menu.id);
	}

	private void requestCardList3(MenuManager.MenuItem2 menu) {
		if (menu == null) {
			LogWriter.e(TAG, "menu is null");
			return;
		}

		this.menu = menu;

		LogWriter.d(TAG, "requestCardList() " + this.menu.id + " [" + this.menu.name + "]");
		LogWriter.d(TAG, "menu.organizationCode : " + this.menu.organizationCode);
		LogWriter.d(TAG, "menu.typeCode : " + this.menu.typeCode);
		LogWriter.d(TAG, "menu.isCardDisplay : " + this.menu.isCardDisplay);

		LogWriter.d(TAG, "mSortMethod : " + sortMethod);

		// First page of the menu's cards, 18 per page, with the current sort code.
		requestGridInfo(this.menu.id, null, null, null,
				sortMethod, 1, 18, "", new DataLoader<ResponseGridInfo>() {

					@Override
					public void onDataChanged(ResponseGridInfo res) {

						LogWriter.d(TAG, "requestCardList::onDataChanged()");

						if (view == null)
							return;

						// Cleared in the callback so old items stay on screen until the new page
						// arrives.
						view.clearAllItem();

						// Card responses go through ApipConverter and MenuGridHolder into CardDto
						// items, and their paging uses card_count; other responses are flattened
						// into sub-grids, and their paging uses the first grid's
						// total_grids_count.
						if (ApipConverter.hasCard(res)) {
							ResponseNSMXPG_100 data2 = ApipConverter.convertXpg002ToApip(menu.id, res);
							cardConverter.setData(NewsListPresenter.this.menu.id, data2);
							List<CardDto> items = cardConverter.getDto();
							view.setItems(items);

							view.setMoreRequestByScrollEnabled(hasMoreCardAtServer2(res));
						} else {

							if (res.grids == null || res.grids.isEmpty()) {
								LogWriter.e(TAG, "requestCardList::onDataChanged() no grids");

							} else {
								// Type code "4" maps to live grids, "6" and "7" to VOD grids, and
								// "2" to clip grids; any other code leaves -1 on each sub-grid.
								int viewType = -1;
								String typeCode = NewsListPresenter.this.menu.typeCode;

								if ("4".equals(typeCode)) {
									viewType = HomeCardTypes.CardType.LIVE_CONTENT_GRID.getViewType();
								} else if ("6".equals(typeCode) || "7".equals(typeCode)) {
									viewType = HomeCardTypes.CardType.VOD_CONTENT_GRID.getViewType();
								} else if ("2".equals(typeCode)) {
									viewType = HomeCardTypes.CardType.CLIP_CONTENT_GRID.getViewType();
								}

								List<ResponseGridInfo.SubGrids> list = new ArrayList<>();
								for (ResponseGridInfo.Grids g : res.grids) {
									if (g.grids == null) {
										LogWriter.e(TAG, "requestCardList::onDataChanged() no sub grids... " + g.card_title);
										return;
									}

									for (ResponseGridInfo.SubGrids sg : g.grids) {
										sg.setViewType(viewType);
										list.add(sg);
									}
								}

								view.setItems(list);

							}

							view.setMoreRequestByScrollEnabled(hasMoreGridAtServer3(res));
						}

						view.notifyDataSetChanged();
						view.hideLoading();

						isRequesting = false;
					}

					@Override
					public void onDataChangeFailed(LoaderException e) {

						LogWriter.e(TAG, "requestCardList::onDataChangeFailed()");

						if (view != null) view.hideLoading();

						isRequesting = false;
					}
				}
		);

	}

	/**
	 * Fetches another page for one card, sized by the card's own moreCount, and merges the
	 * converted DTOs into that card instead of the list.
	 */
	@Override
	public void onLoadMoreInCard(CardContract.CardData cardData, final int pageNumber) {
		final String cardId = cardData.getCardId();
		LogWriter.d(TAG, "onLoadMoreInCard() " + cardId + ",   pageNumber:" + pageNumber);

		requestGridInfo(cardId, null, null, null, sortMethod, pageNumber, cardData.getMoreCount(),
				"", new DataLoader<ResponseGridInfo>() {

					@Override
					public void onDataChanged(ResponseGridInfo res) {
						LogWriter.d(TAG, "onLoadMoreInCard::onDataChanged()");
						if (view == null)
							return;

						// Converted with a null menu id, while setData below gets the current
						// menu's id or an empty string.
						ResponseNSMXPG_100 data2 = ApipConverter.convertXpg002ToApip(null, res);
						if (cardConverter == null)
							return;

						String menuId = menu != null ? menu.id : "";
						cardConverter.setData(menuId, data2);
						List<CardDto> items = cardConverter.getDto();
						cardData.merge(items);
						view.onLoadComplete();

						isRequesting = false;
					}

					@Override
					public void onDataChangeFailed(LoaderException e) {
						LogWriter.e(TAG, "onLoadMoreInCard::onDataChangeFailed()");
						if (cardConverter == null)
							return;

						view.onLoadComplete();

						isRequesting = false;
					}
				}
		);
	}

	/**
	 * Appends the next page of the menu's cards or grids to the list, using the same two
	 * conversion paths as the first page.
	 */
	@Override
	public void requestMore(MenuManager.MenuItem2 menu, final int currentPage) {

		if (menu == null) {
			LogWriter.e(TAG, "requestMore() mandatory parameter is null.");
			return;
		}

		this.menu = menu;

		LogWriter.d(TAG, "requestMore() " + this.menu.name + ", " + currentPage);

		requestGridInfo(menu.id, null, null, null,
				sortMethod, currentPage, 18, "", new DataLoader<ResponseGridInfo>() {

					@Override
					public void onDataChanged(ResponseGridInfo res) {
						LogWriter.d(TAG, "requestMore::onDataChanged()");
						if (view == null)
							return;

						int startPos, lastPos;

						if (ApipConverter.hasCard(res)) {
							ResponseNSMXPG_100 data2 = ApipConverter.convertXpg002ToApip(menu.id, res);
							cardConverter.setData(NewsListPresenter.this.menu.id, data2);
							List<CardDto> data = cardConverter.getDto();
							// Item counts read before and after adding bound the range the view is
							// told about.
							startPos = view.getItemCount();
							view.addItems(data);
							lastPos = view.getItemCount();

							view.setMoreRequestByScrollEnabled(hasMoreCardAtServer2(res));

						} else {

							if (res.grids == null || res.grids.isEmpty()) {
								LogWriter.e(TAG, "requestMore::onDataChanged() no grids");
								// Equal positions mean nothing was added, so no range notification
								// is sent.
								startPos = lastPos = 0;

							} else {
								int viewType = -1;
								String typeCode = menu.typeCode;

								if ("4".equals(typeCode)) {
									viewType = HomeCardTypes.CardType.LIVE_CONTENT_GRID.getViewType();
								} else if ("6".equals(typeCode) || "7".equals(typeCode)) {
									viewType = HomeCardTypes.CardType.VOD_CONTENT_GRID.getViewType();
								} else if ("2".equals(typeCode)) {
									viewType = HomeCardTypes.CardType.CLIP_CONTENT_GRID.getViewType();
								}

								List<ResponseGridInfo.SubGrids> addList = new ArrayList<>();

								for (ResponseGridInfo.Grids g : res.grids) {
									if (g.grids == null) {
										LogWriter.e(TAG, "requestMore::onDataChanged() no sub grids... " + g.card_title);
										return;
									}

									LogWriter.d(TAG, "data.page_no : " + res.page_no);
									LogWriter.d(TAG, "data.page_cnt : " + res.page_cnt);
									LogWriter.d(TAG, "data.card_count : " + res.card_count);
									LogWriter.d(TAG, "grid.total_count : " + g.total_count);
									LogWriter.d(TAG, "grid.total_grids_count : " + g.total_grids_count);
									LogWriter.d(TAG, "grid.grids_count : " + g.grids_count);

									for (ResponseGridInfo.SubGrids sub : g.grids) {
										sub.setViewType(viewType);
										addList.add(sub);
									}

								}

								startPos = view.getItemCount();
								view.addItems(addList);
								lastPos = view.getItemCount();
							}

							view.setMoreRequestByScrollEnabled(hasMoreGridAtServer3(res));
						}


						LogWriter.d(TAG, "grid.addStartPosition : " + startPos);
						LogWriter.d(TAG, "grid.addLastPosition : " + lastPos);

						if (startPos != lastPos) {
							view.notifyItemRangeChanged(startPos, lastPos);
						}

						view.hideLoading();
						view.onMoreRequestComplete();

						isRequesting = false;
					}

					@Override
					public void onDataChangeFailed(LoaderException e) {

						LogWriter.e(TAG, "requestMore::onDataChangeFailed()");

						if (view != null) {
							view.hideLoading();
							view.onMoreRequestComplete();
						}

						isRequesting = false;
					}
				}
		);
	}

	@Override
	public void requestCardListWithExtraParams(MenuManager.MenuItem2 menu, String columnCode, String phase, String categoryId, Map<String, Object> options) {
	}


	/**
	 * menuId	메뉴아이디
	 * categoryCode	대분류 코드
	 * categoryDetailCode	중분류 코드
	 * genreCode	장르코드
	 * sortMethod
	 * pageNumber
	 * pageSize
	 * categoryId	카테고리 아이디 값
	 */
	private void requestGridInfo(String menuId, String categoryCode, String categoryDetailCode, String genreCode,
								 String sortMethod, int pageNumber, int pageSize, String categoryId,
								 DataLoader loader) {

		LogWriter.d(TAG, "requestXpg002() " + menuId + ",   pageNumber:" + pageNumber + "   pageCount:" + pageSize);

		// A second card/grid request while one is pending is ignored, and its loader receives no
		// callback at all.
		if (isRequesting) {	// to prevent multiple issue on once
			LogWriter.w(TAG, "now requesting... ignore this invocation");
			return;
		}

		// A null id fails at once through the loader without touching isRequesting, so later
		// requests are not blocked.
		if (menuId == null) {
			LogWriter.e(TAG, "menuId is null");
			if (loader != null)
				loader.onDataChangeFailed(new LoaderException("menu id is null."));

			return;
		}

		// The loading indicator shown here is hidden by the request's callbacks.
		if (view != null) view.showLoading();

		isRequesting = true;
		networkManager.getCardList(loader, sortMethod, pageNumber, pageSize,  null, menuId, categoryCode,
				genreCode, categoryDetailCode, null, null, categoryId);
	}

	private void showNotification(ResponseNSMXPG_022 data) {

		// The sorted copy is kept in notiGrids and handed to the view.
		notiGrids = sortNotiGrids(data.grids);

		view.setupNewsNotification(notiGrids);
	}


	/**
	 * Puts the grids whose sing_disp_yn is "Y" in front of the whole list and,
	 * if there were any, sorts the result by noty_prty.
	 */
	private ArrayList<ResponseNSMXPG_022.Grids> sortNotiGrids(List<ResponseNSMXPG_022.Grids> grids0) {

		// Grids with sing_disp_yn "Y", compared case-insensitively, are gathered first, then every
		// input grid is appended after them.
		ArrayList<ResponseNSMXPG_022.Grids> sortedList = new ArrayList<>();

		boolean needSort = false;
		for (int i=0; i < grids0.size(); i++) {
			if (grids0.get(i).sing_disp_yn != null
					&& grids0.get(i).sing_disp_yn.equalsIgnoreCase("Y")) {
				needSort = true;
				sortedList.add(grids0.get(i));
			}
		}

		sortedList.addAll(grids0);

		if (needSort) {
			// Collections.sort is stable, so grids with equal noty_prty keep the order built
			// above.
			Collections.sort(sortedList, gridPriorityComparator);
		}

		return sortedList;
	}

	private static final Comparator<ResponseNSMXPG_022.Grids> gridPriorityComparator = new Comparator<ResponseNSMXPG_022.Grids>() {

		// Collator compares noty_prty as locale-aware text, not as numbers, so "10" sorts before
		// "9".
		private final Collator c = Collator.getInstance();

		@Override
		public int compare(ResponseNSMXPG_022.Grids o1, ResponseNSMXPG_022.Grids o2) {
			return c.compare(o1.noty_prty, o2.noty_prty);
		}
	};


	/**
	 * Uses the first grid's total_grids_count as the total; a missing or non-numeric value leaves
	 * it at 0, which yields false.
	 */
	private boolean hasMoreGridAtServer3(ResponseGridInfo data) {
		LogWriter.d(TAG, "hasMoreGridAtServer()");
		int card_count = 0;

		if (data != null) {
			try {
				if (data.grids != null && !data.grids.isEmpty()) {
					card_count = Integer.parseInt(data.grids.get(0).total_grids_count);
				}
			} catch ( Exception ex ) {
				ex.printStackTrace();
			}
		}

		return hasMoreAtServer(data, card_count);
	}

	/**
	 * Builds today's date as yyyyMMdd from the device clock, with month and day zero-padded, for
	 * example month 3, day 7 give "03" and "07" after the year.
	 */
	private String getTodayDate() {

		LocalDateTime dateTime = new LocalDateTime();
		dateTime = LocalDateTime.now();

		int year = dateTime.getYear();
		int month = dateTime.getMonthOfYear();
		int day = dateTime.getDayOfMonth();

		StringBuilder selectedDateStr = new StringBuilder();
		selectedDateStr.append(year);
		selectedDateStr.append(String.format("%02d", month));
		selectedDateStr.append(String.format("%02d", day));

		return selectedDateStr.toString();
	}


	/**
	 * The view stores the date; the presenter keeps its own copy in selectedDate.
	 */
	private void persistSelectedDate(String selectedDate) {

		view.saveSelectedDate(selectedDate);
	}


	/**
	 * Uses the response's card_count as the total; a failed parse leaves 0.
	 */
	private boolean hasMoreCardAtServer2(ResponseGridInfo data) {
		LogWriter.d(TAG, "hasMoreCardAtServer()");
		int card_count = 0;

		if (data != null) {
			try {
				card_count = Integer.parseInt(data.card_count);
			} catch ( Exception ex ) {
				ex.printStackTrace();
			}
		}

		return hasMoreAtServer(data, card_count);
	}


	/**
	 * More pages exist when the total exceeds page_no times page_cnt: a total of 40 with page 2 of
	 * 18 gives 40 > 36, true. Null data or any parse failure gives false.
	 */
	private boolean hasMoreAtServer(ResponseGridInfo data, int maxCount) {
		boolean hasMore = false;

		try {
			if (data != null) {
				hasMore = maxCount > Integer.parseInt(data.page_no) * Integer.parseInt(data.page_cnt);
			}
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}

		LogWriter.d(TAG, "hsaMoreAtServer() " + hasMore);

		return hasMore;
	}

	@Override
	public void onLoadMore(int page) {
	}

	@Override
	public void destroy() {
		// Only logs; listeners are not cancelled and the view reference is kept.
		LogWriter.e(TAG, "destroy()");
	}
}
