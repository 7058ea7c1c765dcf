/*
 * Shows one news menu as a RecyclerView whose layout manager, span count and spacing depend on the
 * menu item, and passes loading, sorting, refresh and paging to a presenter created in
 * setupContent. The presenter pushes data back through the view methods, and these forward to the
 * inner NewsAdapter. For the "TIME" organization code, the adapter reads its own timeline list
 * instead of the base adapter's card items. A scroll listener tracks the date of the top timeline
 * entry, stores it through SportsScheduleManager, shows it in the date header, and asks for the
 * next page when the end of the list is reached and pages remain. A bottom-sheet calendar stores a
 * picked date the same way and requests the first page for that date, and onDestroyView destroys
 * the presenter and releases view references.
 */
package com.evtavik.btvmobile.zeta2.view.news;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.FragmentNewsContainerBinding;
import com.evtavik.btvmobile.util.DateUtil;
import com.evtavik.btvmobile.util.ViewUnbinder;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta2.base.card.CardContract;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.evtavik.btvmobile.zeta2.view.common.CardSpanSizeLookup;
import com.evtavik.btvmobile.zeta2.view.common.SpacingItemDecoration;
import com.evtavik.btvmobile.zeta2.view.list.BaseNewsListFragment;
import com.evtavik.btvmobile.zeta2.view.news.customview.OCalendar;
import com.evtavik.btvmobile.zeta2.view.news.notice.NewsNotificationBanner;
import com.evtavik.btvmobile.zeta2.view.news.timeline.TimeLineItem;
import com.evtavik.btvmobile.zeta2.view.news.timeline.TimelineCard;
import com.evtavik.btvmobile.zeta2.view.news.timeline.TimelineItemData;
import com.evtavik.btvmobile.zeta2.view.sports.customview.SportsScheduleManager;
import com.evtavik.btvmobile.ui.schedule.ScheduleDateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 소식 탭 메인 View
 */
public class NewsFragment extends BaseNewsListFragment implements CardContract.CardLoadMoreListener, NewsContract.NewsContractView{
    private static final String TAG = "NewsFragment";

    /**
     * Set in setupContent and set to null in onDestroyView, so the forwarding methods below check
     * it before use.
     */
    private NewsContract.NewsContractPresenter presenter;
    /**
     * Created once by setupNewsNotification; while it is non-null, later notice lists are not
     * shown.
     */
    private NewsNotificationBanner bannerView;  //공지 배너
    /**
     * Replaced on each showCalendar call that opens a sheet; hideCalendar uses it to tell whether
     * a sheet is open.
     */
    private BottomSheetDialog calendarDialog;   //달력 dialog
    private int totalItemCount = 0; //전체 아이탬 카운트
    /**
     * Paging state compared by the scroll listener: a next page is requested only while both
     * counts are positive and this total exceeds currentPageCount.
     */
    private int totalPageCount;     //타임라인 전체 페이지 수
    private int currentPageCount;   //현제 요청 페이지
    /**
     * Passed back unchanged to the presenter with each next-page request made while scrolling.
     */
    private String currentRequestDate;
    /**
     * Holds the TimeLineItem most recently bound by a TimelineViewHolder; each bind overwrites it.
     */
    private TimeLineItem timelineView;

    /**
     * Called by the base class to get its adapter; going through createAdapter lets a subclass
     * supply its own NewsAdapter.
     */
    @Override
    protected CommonRecyclerViewAdapter initContent() {
        return createAdapter();
    }

    protected NewsAdapter createAdapter() {
        return new NewsAdapter(getContext(), this, recyclerView);
    }

    /**
     * Order matters here: views are bound first, then the presenter is created, the RecyclerView
     * is configured, and the sort code is handed over before start is called.
     */
    @Override
    protected void setupContent() {
        LogWriter.debug(TAG,"bindView()");

        // Binds the @BindView and @OnClick members of this fragment to its root view, so getView
        // must already return the inflated layout.
        ButterKnife.bind(this, getView());

        presenter = NewsListPresenter.create(NewsFragment.this);
        MenuManager.MenuItem2 menuItem = getMenu();

        setupRecyclerView(menuItem);

        presenter.setSortMethod(getSelectedSortMethodCode3());
        presenter.start(menuItem);
    }

    /**
     * RecyclerView 설정
     *
     */
    private void setupRecyclerView(MenuManager.MenuItem2 menuItem) {
        LogWriter.debug(TAG,"setupRecyclerView()");

        // Without a menu item, no layout manager, decoration or scroll listener is attached to the
        // RecyclerView.
        if (menuItem == null) {
            LogWriter.error(TAG,"setupRecyclerView() mandatory parameter is null.");
            return;
        }

        final Context context = getContext();
        final String menuTypeCode = menuItem.typeCode;

        RecyclerView.LayoutManager layoutManager;
        // A single decoration is shared by all layouts; each branch below configures it for its
        // own layout.
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(context);  //공통 Decoration

        //카드 형태일 때 설정
        if (menuItem.isCardDisplay) {
            setRefreshEnabled(false);   //새로고침 버튼 숨김

            layoutManager = new LinearLayoutManager(context);

            if (menuItem.isCardDisplay) {   //TODO 카드 다른 설정인지 ?
                setRefreshEnabled(true);
                // Card lists get a bottom gap of 8dp, converted to pixels for the device density.
                itemDecoration.setupBottom(DisplayUtils.changeDP2Pixel(context, 8));
            }
        } else {
            setRefreshEnabled(true);   //새로고침 버튼 표시

            //타임라인형 adapter 설정
            if("TIME".equals(menuItem.organizationCode)){
                // Timeline menus use a single column, and no spacing is configured on the
                // decoration.
                layoutManager = new LinearLayoutManager(context);

            }else if ("4".equals(menuTypeCode)) {

                // Type code "4" gives a two-column grid with 8dp centre spacing and 16dp
                // horizontal padding.
                layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);

                itemDecoration.setupSpanCount(2);
                itemDecoration.setupCenter(DisplayUtils.changeDP2Pixel(context, 8));
                itemDecoration.setupHorizonPadding(DisplayUtils.changeDP2Pixel(context, 16));

            } else if ("6".equals(menuTypeCode) || "7".equals(menuTypeCode)) {

                // Type codes "6" and "7" share a three-column grid with the same centre spacing
                // and padding as the two-column case.
                layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);

                itemDecoration.setupSpanCount(3);
                itemDecoration.setupCenter(DisplayUtils.changeDP2Pixel(context, 8));
                itemDecoration.setupHorizonPadding(DisplayUtils.changeDP2Pixel(context, 16));

            } else if("2".equals(menuTypeCode)){

                // Type code "2" is set up exactly like type code "4".
                layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);

                itemDecoration.setupSpanCount(2);
                itemDecoration.setupCenter(DisplayUtils.changeDP2Pixel(context, 8));
                itemDecoration.setupHorizonPadding(DisplayUtils.changeDP2Pixel(context, 16));

            } else {
                // For any other type code, the list is a single column, and the decoration gets a
                // 1dp bottom spacing and the colour c_ebebeb.
                layoutManager = new LinearLayoutManager(context);

                itemDecoration.setupBottom(DisplayUtils.changeDP2Pixel(context, 1));
                itemDecoration.setupColor(context.getResources().getColor(R.color.c_ebebeb));
            }
        }

        // Grid layouts get a span-size lookup built from the adapter and the grid's span count,
        // which is 2 or 3 here.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = ((GridLayoutManager) layoutManager);
            gridLayoutManager.setSpanSizeLookup(new CardSpanSizeLookup(adapter, gridLayoutManager.getSpanCount()));
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        // The scroll listener is attached for every layout, but it only acts under the "TIME"
        // organization code.
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * 화면 갱신
     */
    @Override
    protected void initNavigator() {
        LogWriter.debug(TAG,"onRefresh()");

        // Reloads content for the current menu; this does nothing once onDestroyView has cleared
        // the presenter.
        if (presenter != null) {
            presenter.refresh(getMenu());
        }
    }

    /**
     * 정렬 버튼 선택 시 화면 갱신
     *
     * @param sort 정렬 코드
     */
    @Override
    public void onClickSortButton(String sort) {
        LogWriter.debug(TAG,"onClickSortButton()");

        if (presenter != null) {
            // The new sort code is set before refresh, so the reload runs with it already in
            // place.
            presenter.setSortMethod(sort);
            presenter.refresh(getMenu());
        }
    }

    /**
     * 아이템 추가 로드가 필요한 경우 호출됨.
     *
     * @param typeId 타입 ID
     */
    @Override
    public void onLoadMore(int typeId) {
        LogWriter.debug(TAG,"onLoadMore()");

        if (presenter != null) {
            // Passes the current menu and the type id to the presenter, which decides what further
            // data to load.
            presenter.requestMore(getMenu(), typeId);
        }
    }

    @Override
    public void onLoadMoreInCard(CardContract.CardData data, int typeId) {
        LogWriter.debug(TAG, getLogTag() + "onLoadMoreInCard() " + typeId);

        // Forwards the card's data and type id so the presenter can load more entries for that
        // single card.
        if (presenter != null) {
            presenter.onLoadMoreInCard(data, typeId);
        }
    }

    /**
     * 정렬 버튼 표시 여부 설정
     * 랭킹, 투데이 메뉴는 제외 한다.
     *
     * @param menuItem 메뉴 정보
     */
    @Override
    protected void setupSortMethod3(MenuManager.MenuItem2 menuItem) {
        LogWriter.debug(TAG,"setupSortMethod()");

        // Returning before super means the base class sets up no sort button for these two
        // sportsOrganizationCode values; a null menu item still reaches super.
        if (menuItem != null && ("RK".equals(menuItem.sportsOrganizationCode) || "TS".equals(menuItem.sportsOrganizationCode))) {
            LogWriter.error(TAG,"setupSortMethod() rank and today page does not need sort button.");
            return;
        }

        super.setupSortMethod3(menuItem);
    }

    @Override
    public Context getViewContext() {
        // Returns the host activity, which is null while the fragment is not attached.
        return getActivity();
    }

    @Override
    public List<CardDto> getItems() {
        // Returns null, not an empty list, when no adapter exists yet.
        return adapter != null ? ((NewsAdapter) adapter).getItems() : null;
    }

    @Override
    public void setItems(List items) {
        if (adapter != null) {
            ((NewsAdapter) adapter).updateItems(items);
        }
    }

    @Override
    public void addItem(CardDto item) {
        if (adapter != null) {
            ((NewsAdapter) adapter).addItem(item);
        }
    }

    @Override
    public void addItem(int index, CardDto item) {
        if (adapter != null) {
            ((NewsAdapter) adapter).addItem(index, item);
        }
    }

    @Override
    public void addItems(List items) {
        if (adapter != null) {
            ((NewsAdapter) adapter).addItems(items);
        }
    }

    @Override
    public void addTimelineItem(TimelineCard item) {
        // Timeline cards go into the adapter's separate timeline list, not into the card items
        // filled by setItems and addItems.
        if (adapter != null) {
            ((NewsAdapter) adapter).addTimelineData( item);
        }
    }

    @Override
    public int getItemCount() {
        // Under the "TIME" code this counts timeline entries; otherwise it counts the base
        // adapter's items (see NewsAdapter.getItemCount).
        return adapter != null ? ((NewsAdapter) adapter).getItemCount() : 0;
    }

    @Override
    public int getItemViewType(int index) {
        // Returns -1 as the view type when no adapter exists.
        return adapter != null ? ((NewsAdapter) adapter).getItemViewType(index) : -1;
    }

    @Override
    public int getFirstPositionUnderHeaders() {
        return adapter != null ? ((NewsAdapter) adapter).getHeaderCount() : 0;
    }

    @Override
    public void stopScroll() {
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
    }

    @Override
    public void clearAllItem() {
        LogWriter.debug(TAG,"clearAllItem()");

        // NewsAdapter.clearItems empties both the timeline list and the card items.
        if (adapter != null) {
            ((NewsAdapter) adapter).clearItems();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        LogWriter.debug(TAG,"notifyDataSetChanged()");

        if (adapter != null) {
            ((NewsAdapter) adapter).notifyDataSetChanged();
        }

        // onLoadComplete runs even without an adapter, so the base class's loading state is
        // finished either way.
        onLoadComplete();
    }

    @Override
    public void notifyItemRangeChanged(int position, int itemCount) {
        if (adapter != null) {
            ((NewsAdapter) adapter).notifyItemRangeChanged(position, itemCount);
        }
    }

    @Override
    public void showLoading() {
        LogWriter.debug(TAG,"showLoading()");

        super.showLoading();
    }

    @Override
    public void hideLoading() {
        LogWriter.debug(TAG,"hideLoading()");

        super.hideLoading();
    }

    /**
     * The cast assumes the base class's binding was inflated from the news container layout; the
     * other show and hide methods rely on the same cast.
     */
    @Override
    public void showNotificationBar(){
        LogWriter.debug(TAG,"showNotificationBar()");
        ((FragmentNewsContainerBinding)binding).llNewsNotification.setVisibility(View.VISIBLE);
    }
    @Override
    public void hideNotificationBar(){
        LogWriter.debug(TAG,"hideNotificationBar()");
        ((FragmentNewsContainerBinding)binding).llNewsNotification.setVisibility(View.GONE);
    }

    @Override
    public void showTimelineDate(){
        LogWriter.debug(TAG,"showTimelineDate()");
        ((FragmentNewsContainerBinding)binding).llNewsTimelineDate.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTimelineDate(){
        LogWriter.debug(TAG,"hideTimelineDate()");
        ((FragmentNewsContainerBinding)binding).llNewsTimelineDate.setVisibility(View.GONE);
    }

    @Override
    public void onMoreRequestComplete() {
        LogWriter.debug(TAG,"onMoreRequestComplete()");

        super.onMoreRequestComplete();
    }

    @Override
    public void onLoadComplete() {
        LogWriter.debug(TAG,"onLoadComplete()");

        super.onLoadComplete();
    }

    @Override
    public void setMoreRequestByScrollEnabled(boolean isRequestMore) {
        LogWriter.debug(TAG,"setMoreRequestByScrollEnabled()");

        super.setMoreRequestByScrollEnabled(isRequestMore);
    }

    @Override
    public void setupNewsNotification(ArrayList noticeList) {
        // Only the first call made while the fragment is attached builds the banner; later notice
        // lists are ignored while bannerView exists.
        if (isAdded() && bannerView == null) {

            // 50dp converted to pixels using the display density, for example 100px at density
            // 2.0.
            int dp50 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp50);
            // The base class's viewPager is resized to full width and this height before the
            // banner takes it over.
            viewPager.setLayoutParams(params);

            bannerView = new NewsNotificationBanner(getContext(), viewPager, noticeList);
            bannerView.bindView();
            bannerView.startBannerRolling();
        }
    }

    /**
     * 해당 날짜에만 게시글 노출 하는 타임라인 화면 날자 변경
     */
    @Override
    public void setupTimelineDate(String date){
        ((FragmentNewsContainerBinding)binding).tvNewsTimelineDate.setText(date);
    }

    /**
     * 확인한 날짜 변경
     */
    private void updateSelectedDate(String year,String month, String day){

        String date = "";
        try{
            // Month and day are parsed and zero-padded to two digits, so year "2018", month "4"
            // and day "9" give "20180409".
            int calendarMonth = Integer.parseInt(month);
            int calendarDay = Integer.parseInt(day);
            String strMonth = String.format("%02d", calendarMonth);
            String strDay = String.format("%02d", calendarDay);
            date = year + strMonth + strDay;    //ex 20180409
        }catch (Exception e){
            e.printStackTrace();
        }

        // The same compact date is stored through saveSelectedDate and turned into the header text
        // through ScheduleDateUtils.
        String showDate = ScheduleDateUtils.changeCurrentDate_yyyyMMdd(date);
        saveSelectedDate(date);
        setupTimelineDate(showDate);
    }

    /**
     * 뉴스 리더에 선택된 날자 저장
     */
    @Override
    public void saveSelectedDate(String date) {
        //20180321
        String year = date.substring(0, 4);   //ex 2018
        // date needs at least eight characters in yyyyMMdd order, because these substring calls
        // sit outside the try block.
        String month = date.substring(4, 6);  //ex 03
        String day = date.substring(6, 8);    //ex 21

        // Parsing drops leading zeros, so "03" is stored as 3; if one part fails to parse, the
        // setters after it are skipped by the catch.
        try {
            SportsScheduleManager.setSelectedYear(Integer.parseInt(year));
            SportsScheduleManager.setSelectedMonth(Integer.parseInt(month));
            SportsScheduleManager.setSelectedDay(Integer.parseInt(day));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 타임라인 아이템 갯수 저장
     */
    @Override
    public void setTotalTimeLineItemCount(int count) {
        totalItemCount = count;
    }

    /**
     * 타임라인 페이지 전체 수 설정
     */
    @Override
    public void setTotalTimeLinePageCount(int count){

        totalPageCount = count;
    }

    /**
     * 타임라인 현재 페이지 수 설정
     */
    @Override
    public void setCurrentTimeLinePageCount(int count){

        this.currentPageCount = count;
    }

    /**
     * 현재 요청 날짜 설정
     */
    @Override
    public void setCurrentTimeLineRequestDate(String code){

        this.currentRequestDate = code;
    }

    /**
     * 스크롤 리스너(점진적 로딩 위해)
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Date of the timeline entry last seen at the top of the list. The first value is only
        // recorded, so the saved date and header change only when a later scroll brings an entry
        // with a different date to the top.
        private String lastDate;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // getMenu() is called on every scroll event and must be non-null here; only the "TIME"
            // organization code is handled.
            if (!(AppUtils.isEmpty(getMenu().organizationCode))){

                if("TIME".equals(getMenu().organizationCode)) {
                    // The cast relies on setupRecyclerView having chosen a LinearLayoutManager for
                    // the "TIME" code.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) NewsFragment.this.recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }

                    int itemCount = layoutManager.getItemCount();
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    int lastVisible = layoutManager.findLastVisibleItemPosition();

                    // getItemData returns the data of the timeline entry at that position, or null
                    // for NO_POSITION.
                    if (firstVisible != RecyclerView.NO_POSITION && ((NewsAdapter) adapter).getItemData(firstVisible) != null) {
                        Object obj =  ((NewsAdapter) adapter).getItemData(firstVisible);

                        // Only TimelineItemData entries carry a date; other data objects leave
                        // lastDate unchanged.
                        if (obj instanceof TimelineItemData) {

                            TimelineItemData itemData = (TimelineItemData) obj;
                            if (lastDate != null && lastDate.length() > 0) {
                                if (!lastDate.equals(itemData.mDate)) {

                                    LogWriter.info(TAG, "itemData.mDate : " + itemData.mDate);

                                    // DateUtil splits mDate into string year, month and day parts,
                                    // which updateSelectedDate pads, stores and shows in the
                                    // header.
                                    DateUtil.DateParts datePart = DateUtil.getDateValueObject(itemData.mDate);
                                    updateSelectedDate(datePart.year, datePart.month, datePart.day);

                                    lastDate = itemData.mDate;
                                }
                            } else {
                                lastDate = itemData.mDate;
                            }
                        }
                    }

                    // Pre-incrementing turns the last visible position into a count, so the check
                    // passes once the final entry is visible; for example, with 15 items and
                    // position 14 visible, 15 <= 15 holds.
                    if (itemCount <= ++lastVisible) {

                        // A page is requested only when both page counts are known and pages
                        // remain; for example, total 3 and current 2 request page 3 with 15
                        // entries for currentRequestDate. currentPageCount changes only through
                        // setCurrentTimeLinePageCount.
                        if(totalPageCount > 0 && currentPageCount > 0 && totalPageCount > currentPageCount) {

                            LogWriter.info(TAG, "onScrolled() : " + totalPageCount + ", " + currentPageCount);
                            presenter.requestTimelineListMore(getMenu().id, (currentPageCount + 1), 15, currentRequestDate);

                        }
                    }
                }
            }
        }
    };

    /**
     * 연 월로 요청
     */
    @OnClick({R.id.ll_news_timeline_date ,  R.id.tv_news_timeline_arrow ,  R.id.tv_news_timeline_date})
    public void onClick(View view) {
        // The date row, its arrow and the date text all lead to the same handling.
        int id = view.getId();

        switch (id) {
            case R.id.tv_news_timeline_date:
            case R.id.tv_news_timeline_arrow:
            case R.id.ll_news_timeline_date:
                try {
                    // The stored date is read back as strings and parsed; if any part fails, no
                    // calendar opens, but the date-picker screen is still logged below.
                    int year = Integer.parseInt(SportsScheduleManager.getSelectedYear());
                    int month = Integer.parseInt(SportsScheduleManager.getSelectedMonth());
                    int day = Integer.parseInt(SportsScheduleManager.getSelectedDay());

                    showCalendar(year, month, day);
                }catch(Exception e){
                    e.printStackTrace();
                }

                AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.NEWS_DATE_PICKER);
                break;
        }
    }

    /**
     * 달력 화면에 표출(캘린더 화면 표출)
     *
     * @param year, month, day
     */
    private void showCalendar(int year, int month, int day){

        // Works as a toggle: if a sheet is already showing, it is dismissed and no new one opens.
        if(hideCalendar()){
            return;
        }

        OCalendar.CalendarListener listener = new OCalendar.CalendarListener() {

            @Override
            public void onNoticeDate(int year, int month, int day) {

                //선택한 날자 저장
                SportsScheduleManager.setSelectedYear(year);
                SportsScheduleManager.setSelectedMonth(month);
                SportsScheduleManager.setSelectedDay(day);

                SportsScheduleManager.setSelectedCalendar(year, month, day);
                SportsScheduleManager.setSelectedCalendar(Calendar.getInstance());
                // Saves and displays the picked date; month and day are padded again, so 2018, 4
                // and 9 give "20180409".
                updateSelectedDate(year + "", month + "", day + "");

                //설정된 날자로 갱신
                String request_date = year + String.format("%02d", month) + String.format("%02d", day);
                // Asks for page 1 with 15 entries for request_date, which is built in the same
                // yyyyMMdd form as updateSelectedDate uses.
                presenter.requestTimelineListWithDate(getMenu().id, 1, 15, request_date);
                //dismiss 처리
                hideCalendar();
            }

            @Override
            public void onCancel() {
                hideCalendar();
            }
        };

        // setCalendar returns the OCalendar itself, so the sheet is configured and then used as
        // the dialog content.
        OCalendar mCalendarSheet = new OCalendar(getContext()).setCalendar(year,month,day,listener);
        // A new dialog is built each time a sheet opens; the field keeps only the latest one for
        // hideCalendar.
        calendarDialog = new BottomSheetDialog(getContext());
        calendarDialog.setContentView(mCalendarSheet);
        calendarDialog.show();
    }

    /**
     * 달력 화면 Hide 처리
     *
     */
    private boolean hideCalendar(){
        // Returns true only when it actually dismissed a visible sheet; showCalendar uses this to
        // decide whether to open one.
        if(calendarDialog != null && calendarDialog.isShowing()){

            calendarDialog.dismiss();
            return true;
        }

        return false;
    }

    /**
     * 타임라인 용 홀더
     */
    class TimelineViewHolder extends BaseCardHolder {

        public TimelineViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Under the "TIME" code, NewsAdapter.onBindViewHolder calls this directly with the entry's
         * data. onCreateViewHolder builds this holder only around a TimeLineItem, so the itemView
         * cast holds.
         */
        @Override
        protected void bindData(Object data) {
            LogWriter.info(TAG, "bindData() ");
            TimelineItemData itemData = (TimelineItemData) data;

            timelineView = (TimeLineItem) this.itemView;
            timelineView.setData(itemData, itemSelectListener);
        }

        /**
         * Left empty because timeline rows are filled through bindData rather than the CardDto
         * path.
         */
        @Override
        protected void bindItem(int position, CardDto item) {}

        /**
         * Created along with each holder and handed to every TimeLineItem that holder binds.
         */
        private TimeLineItem.ItemSelectListener itemSelectListener = new TimeLineItem.ItemSelectListener() {

            @Override
            public void onItemSelect(int position, String id) {
                LogWriter.info(TAG, "onItemSelect() id : " + id);

                // Opens the clip with the selected id in MediaActivity, with playback set to start
                // automatically.
                MediaActivity.LaunchBuilder launcher = MediaActivity.getLauncher(
                        "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP",
                        id);
                // A start point string is attached only when the menu has an id, while the entry
                // menu id is set either way.
                if (getMenu().id != null) {
                    launcher.setStartPoint(new StringBuffer().append(AppLogger.getStartPointString(getContext(), getMenu().id, null, null, null, null)).toString());    // 플레이어에 StartPoint 넘겨줌.
                }
                launcher.setEntryMenuId(getMenu().id);
                launcher.setAutoPlay(true);
                launcher.launch(getContext());

            }
        };
    }

    /**
     * 빈 카드 용 데이타
     */
    class EmptyCardData {
        /**
         * When the title is empty, EmptyCardHolder keeps its title view hidden; a null message is
         * shown as empty text.
         */
        String title;
        String message;
    }

    class EmptyCardHolder extends BaseCardHolder {

        /**
         * Both fields are filled by ButterKnife.bind in the constructor through
         * NewsFragment$EmptyCardHolder_ViewBinding.
         */
        @BindView(R.id.tv_reply_title)
        TextView title;
        @BindView(R.id.tv_empty_message)
        TextView emptyMessage;

        public EmptyCardHolder(View itemView) {
            super(itemView);

            // Binding in the constructor means both views exist before any bindData call.
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void bindData(Object data) {
            // The title is hidden first, so a recycled holder drops any earlier title; it is shown
            // again only for a non-empty title.
            title.setVisibility(View.GONE);

            if (data != null && data instanceof EmptyCardData) {
                EmptyCardData eCardData = (EmptyCardData) data;

                if (eCardData != null) {
                    if (!TextUtils.isEmpty(eCardData.title)) {
                        title.setText(eCardData.title);
                        title.setVisibility(View.VISIBLE);
                    }

                    emptyMessage.setText(eCardData.message != null ? eCardData.message : "");
                }
            }
        }

        @Override
        protected void bindItem(int position, CardDto item) {}
    }

    /**
     * 카드 형태의 목록을 구성하는 Adapter.
     */
    protected class NewsAdapter extends CommonRecyclerViewAdapter {
        /**
         * Rows shown under the "TIME" code, kept apart from the base adapter's card items;
         * addTimelineData fills the list and clearItems empties it.
         */
        private List<TimelineCard> timelineItems = new ArrayList<>();

        public NewsAdapter(Context context, CardContract.CardLoadMoreListener cardLoadMoreListener, RecyclerView recyclerView) {
            super(context, cardLoadMoreListener, recyclerView);
        }

        /**
         * Makes no notify call itself; the list on screen updates only after notifyDataSetChanged
         * or a range change is sent.
         */
        private void addTimelineData(TimelineCard item) {

            LogWriter.info(TAG, "addItem : " + item.type);
            timelineItems.add(item);
        }

        /**
         * 리스트 아이템에 연결된 아이템 데이타의 참조를 반환한다.
         */
        private Object getItemData(int position) {
            // A negative position, such as NO_POSITION, yields null instead of an entry's data.
            if (position < 0) {
                return null;
            }

            if (timelineItems == null || timelineItems.size() < position) {
                return null;
            }

            return timelineItems.get(position).data;
        }
        
        @Override
        public void clearItems(){

            LogWriter.debug(TAG,"clearItems()");

            timelineItems.clear();
            super.clearItems();
        }

        /**
         * 헤더 갯수 반환.
         *
         * @return 헤더 갯수
         */
        private int getHeaderCount() {
            int i = getItemCount() - 1;
            for (; i >= 0; i--) {
                ((CardDto) getItem(i)).getViewType();
            }
            return ++i;
        }

        @Override
        public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LogWriter.debug(TAG,"onCreateViewHolder() " + viewType);

            final Context context = parent.getContext();
            // The base adapter gets the first chance to create a holder; the types below apply
            // only when it returns null.
            BaseRecyclerAdapter.BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);

            if (viewHolder != null) {
                return viewHolder;
            }

            // Types 4 to 7 all get a TimeLineItem built in code, types 0 and 11 get the inflated
            // empty-card layout, and any other type yields null.
            switch(viewType){

                case 4:  //TODO 추후 타입 추가 시 xml 로 분리해서 해야 하는지 ?
                case 5:
                case 6:
                case 7:

                    final TimeLineItem timeLineView = new TimeLineItem(context);

                    viewHolder = new TimelineViewHolder(timeLineView);

                    break;

                case 0:
                case 11:

                    // The layout is inflated against parent without attaching it, so its layout
                    // params suit the RecyclerView, which attaches the view itself.
                    final View emptyCard = LayoutInflater.from(context)
                            .inflate(R.layout.card_content_empty, parent, false);

                    viewHolder = new EmptyCardHolder(emptyCard);
                    break;

                default:
                break;
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerAdapter.BaseViewHolder holder, int position) {
            LogWriter.info(TAG,"onBindViewHolder() : " + position);

            //최대 갯수
            if("TIME".equals(getMenu().organizationCode)) {
                // Under the "TIME" code, each holder is treated as a TimelineViewHolder and given
                // the entry's data, bypassing the base binding.
                TimelineCard timelineData = timelineItems.get(position);

                               ((TimelineViewHolder)holder).bindData(timelineData.data);

            }else{

                super.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount(){

            // The list to use is chosen from the current menu's organization code on every call,
            // so getMenu() must be non-null.
            if("TIME".equals(getMenu().organizationCode)) {
                return timelineItems.size();
            }else{

                return super.getItemCount();
            }
        }

        @Override
        public int getItemViewType(int position) {

            if ("TIME".equals(getMenu().organizationCode)) {

                if (timelineItems == null || timelineItems.isEmpty()) {
                    // With no timeline entries, NO_POSITION (-1) is returned as the view type.
                    return RecyclerView.NO_POSITION;
                }

                // Under the "TIME" code, each TimelineCard's type field is the view type that
                // onCreateViewHolder switches on.
                return timelineItems.get(position).type;
            } else {

                return super.getItemViewType(position);
            }
        }
    }

    /**
     * 기본 카드 형태의 views Holder.
     */
    abstract class BaseCardHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public BaseCardHolder(View itemView) {
            super(itemView);
        }

        /**
         * 카드 형태에 따라서 실제 데이타를 보여주는 부분.
         */
        protected abstract void bindData(Object data);

    }

    @Override
    public void onDestroyView() {

        LogWriter.debug(TAG,"onDestroy()");

        // The presenter is destroyed and cleared first, so the null checks in the forwarding
        // methods stop later calls from reaching it.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }

        // View references under the root view are released before super tears down the view.
        ViewUnbinder.unbindReferences(getView());

        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogWriter.debug(TAG,"onActivityResult() " + requestCode+", "+resultCode);
    }

    private String getTitleName() {
        // Gives an empty name when no menu is set.
        return getMenu() != null ? getMenu().name : "";
    }

    protected String getLogTag() {
        // Builds a log prefix from the menu name; for example, a menu named News gives "[News] ".
        return new StringBuffer()
                .append("[")
                .append(getTitleName())
                .append("] ")
                .toString();
    }
}
