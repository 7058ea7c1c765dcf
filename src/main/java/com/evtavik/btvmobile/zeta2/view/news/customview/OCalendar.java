/*
 * Month-paged date picker. setCalendar stores a starting date and a listener, inflates the layout,
 * binds the views and builds a MonthPagerAdapter that opens on that date's month. Each page change
 * updates the year header and the two-digit month header. It also tells the adapter to either
 * redraw around the chosen date or show the page's own month. Day taps come back through
 * dateSelectListener and overwrite year, month and day; confirm reports those three values to the
 * listener, and cancel only notifies it.
 */
package com.evtavik.btvmobile.zeta2.view.news.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.news.customview.calendar.adapter.MonthPagerAdapter;
import com.evtavik.btvmobile.zeta2.view.news.customview.calendar.view.CalendarState;

/**
 * 캘린더 컨트롤
 */
public class OCalendar extends LinearLayout {

    /**
     * Kept for inflating the layout and building the adapter, both of which happen in setCalendar
     * rather than in the constructor.
     */
    private Context context;
    /**
     * Together with month and day, this holds the starting date until the adapter reports a
     * selection, and the selected date after that. OnConfirm reports whatever the three fields
     * hold.
     */
    private int year;
    private int month;
    private int day;
    private CalendarListener listener;
    private MonthPagerAdapter calendarAdapter;
    /**
     * Index of the page shown. onPageSelected and the arrow handlers keep it in step with the
     * pager.
     */
    private int currentPosition;

    @BindView(R.id.custom_sheet_calendar_year)
    TextView mTvYear;
    @BindView(R.id.custom_sheet_calendar_month)
    TextView mTvMonth;
    @BindView(R.id.custom_sheet_calendar_page)
    ViewPager mVpCalendar;

    /**
     * Mirrors the flag from the last onSelectedDate call and decides how a newly shown page is
     * redrawn.
     */
    private boolean dateSelected= false;
    
    public interface CalendarListener {
        void onNoticeDate(int year, int month, int day);

        void onCancel();
    }

    public OCalendar(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Must be called once before the view is used, since the pager, bound views and listener are
     * all set up here. Returns this so construction and setup can be chained.
     */
    public OCalendar setCalendar(int year, int month, int day, CalendarListener listener){
    	this.year = year;
    	this.month = month;
    	this.day = day;
    	this.listener = listener;

    	initView();
    	return this;
    }

    private void initView(){
    	inflate(this.context, R.layout.custom_sheet_calendar, this);
    	// The third argument gives a layout weight of 0.
    	this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,0));
    	// Binding has to follow inflate, because the bound views exist only in the inflated
    	// layout.
    	ButterKnife.bind(this, this);
    	setupPager();
    }

    private void setupPager() {
        calendarAdapter = new MonthPagerAdapter(context, year, month, day, dateSelectListener);
        // Page index of the starting month, used both to select the page and to fill the headers.
        int posision = calendarAdapter.getPosition(year, month);

        mVpCalendar.setAdapter(calendarAdapter);
        mVpCalendar.setOffscreenPageLimit(1);
        mVpCalendar.addOnPageChangeListener(pageChangeListener);
        mVpCalendar.setCurrentItem(posision);
        currentPosition = posision;

        mTvYear.setText(calendarAdapter.getYear(posision));
        // The month string is parsed and zero-padded, so "3" is shown as "03".
        mTvMonth.setText(String.format("%02d", Integer.parseInt(calendarAdapter.getMonth(posision))));
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            mTvYear.setText(calendarAdapter.getYear(position));
            mTvMonth.setText(String.format("%02d", Integer.parseInt(calendarAdapter.getMonth(position))));

            // With a selection, the new page is redrawn around the chosen date. Without one, it is
            // switched to its own year and month.
            if (dateSelected) {
                calendarAdapter.refresh(currentPosition, year, month, day);
            } else {
                calendarAdapter.changePage(currentPosition, Integer.parseInt(calendarAdapter.getYear(position)), Integer.parseInt(calendarAdapter
                        .getMonth(position)));
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 스크롤 하는 중간에 표시할 달을 설정한다.
            CalendarState.setCurrentMonth(Integer.parseInt(calendarAdapter.getMonth(position)));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state){
                case ViewPager.SCROLL_STATE_IDLE:
                    break;

            }
        }
    };

    /**
     * 달력의 날짜가 선택된 경우 실행
     */
    private MonthPagerAdapter.OnDateSelectedListener dateSelectListener = new MonthPagerAdapter.OnDateSelectedListener() {

        @Override
        public void onSelectedDate(String year, String month, String day, boolean dateSelected) {
            OCalendar.this.dateSelected = dateSelected;
            if (OCalendar.this.dateSelected) {
                OCalendar.this.year = Integer.parseInt(year);
                OCalendar.this.month = Integer.parseInt(month);
                OCalendar.this.day = Integer.parseInt(day);
            }
        }
    };

    @OnClick({R.id.custom_sheet_calendar_ll_left, R.id.custom_sheet_calendar_ib_left})
    void OnClickMoveLeft() {
        // Stops at the first page. The index is moved first and the pager follows it.
        if (currentPosition <= 0) {
            return;
        }
        currentPosition--;
        mVpCalendar.setCurrentItem(currentPosition);
    }

    @OnClick({R.id.custom_sheet_calendar_ll_right, R.id.custom_sheet_calendar_ib_right})
    void OnClickMoveRight() {
        // The right arrow stops once the index reaches 6.
        if (currentPosition >= 6) {
            return;
        }

        currentPosition++;
        mVpCalendar.setCurrentItem(currentPosition);
    }

    @OnClick(R.id.custom_sheet_calendar_btn_cancel)
    void OnCancel() {
        // The listener comes from setCalendar, so these handlers depend on that call having run.
        listener.onCancel();
    }

    @OnClick(R.id.custom_sheet_calendar_btn_confirm)
    void OnConfirm() {
        listener.onNoticeDate(year, month, day);
    }
}
