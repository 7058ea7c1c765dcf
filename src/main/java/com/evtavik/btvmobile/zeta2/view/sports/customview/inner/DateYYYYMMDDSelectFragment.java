/*
 * Shows a dialog with year, month and day wheels and hands the chosen date back through
 * OnDateYYYYMMDDSelectedListener on save. setDate stores a tag, a mode and the initial year, month
 * and day text. onActivityCreated then builds the wheels from those fields via setupWindow,
 * adjustItemAreaHeight and initPickers. Each wheel listener writes numeric text back into the
 * shared fields. A year or month change also resets the day to "1" and rebuilds every wheel, so
 * the day list is recomputed for the newly chosen month. The year wheel spans only the previous,
 * current and next year.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.fragment.BaseDialogFragment;
import com.evtavik.btvmobile.ui.custom.ONumberPicker;
import com.evtavik.btvmobile.util.MTVUtils;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.joda.time.LocalDate;

public class DateYYYYMMDDSelectFragment extends BaseDialogFragment {

    /**
     * Receives the tag given to setDate and the selected year, month and day as 1-based decimal
     * text.
     */
    public interface OnDateYYYYMMDDSelectedListener {
        void onNoticeDate(String title, String year, String month, String day);
    }

    @OnClick({R.id.date_picker_btn_cancel, R.id.date_picker_btn_save})
    void OnClickCancelSave(View v) {

        switch (v.getId()) {
            case R.id.date_picker_btn_save:

                // Reports the current field values, which still hold the setDate values if no
                // wheel was moved.
                listener.onNoticeDate(tag, year, month, day);
                dismiss();
                break;
            case R.id.date_picker_btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * When this is 2 the month wheel is hidden; the day wheel is shown in every mode.
     */
    private int mode = 0;
    /**
     * tag is passed back unchanged. year, month and day are decimal text, and they are what every
     * wheel rebuild reads from.
     */
    private String tag;
    private String year;
    private String month;
    private String day;
    private OnDateYYYYMMDDSelectedListener listener;

    @BindView(R.id.date_picker_tv_title) TextView mTVDatePickerTitle;

    @BindView(R.id.date_picker_rl_item_area) RelativeLayout mRLDatePickerItemArea;
    @BindView(R.id.date_picker_np_year) ONumberPicker mNpYear;
    @BindView(R.id.date_picker_np_month) ONumberPicker mNpMonth;
    @BindView(R.id.date_picker_np_day) ONumberPicker mNpDay;

    @BindView(R.id.date_picker_ll_btn_area) LinearLayout mLLButtonArea;
    @BindView(R.id.date_picker_btn_cancel) Button mBtnCancel;
    @BindView(R.id.date_picker_btn_save) Button mBtnSave;

    public DateYYYYMMDDSelectFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog title bar while keeping the fragment's current theme.
        setStyle(STYLE_NO_TITLE, this.getTheme());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupWindow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yyyymmdd_date_selector_view;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Only stores the values; no wheel is built here. A call after the wheels exist shows up only
     * when a change listener next rebuilds them.
     */
    public void setDate(String tag, int mode, String year, String month, String day, OnDateYYYYMMDDSelectedListener listener) {
        this.tag = tag;
        this.mode = mode;
        this.year = year;
        this.month = month;
        this.day = day;
        this.listener = listener;
    }

    private void setupWindow() {
        // Sets a dim amount of 0.75 on the window's attribute object, then sizes the wheel area
        // and fills the wheels.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.dimAmount = 0.75f;
        adjustItemAreaHeight();
    }

    private void adjustItemAreaHeight() {

        // 전체 panel 높이에서 제목 영역 높이 및 버튼 영역 높이를 제하여 picker 영역의 max height 계산함
        int itemAreaMaxHeight = MTVUtils.changeDP2Pixel(getContext(), 264) - MTVUtils.changeDP2Pixel(getContext(), 44)
                                - MTVUtils.changeDP2Pixel(getContext(), 44);

        // number picker 영역 adjust
        int itemHeight = MTVUtils.changeDP2Pixel(getContext(), 44);

        // 년/월/일 picker 초기화 처리
        initPickers(mode, year, month, day);

        // item 영역 높이 설정
        int defaultItemAreaHeight = itemHeight * 11;
        // Same cap as the year-month dialog: 484dp of rows against the 176dp left after the title
        // and buttons, so the area gets the smaller height, about 176dp.
        ViewGroup.LayoutParams params = mRLDatePickerItemArea.getLayoutParams();
        params.height = (defaultItemAreaHeight <= itemAreaMaxHeight) ? defaultItemAreaHeight : itemAreaMaxHeight;
    }

    // picker 초기화 처리: mode 가 2 이면 월 picker 숨김
    private void initPickers(int mode, String year, String month, String day) {

        // 년/월/일 picker 초기화 처리
        LocalDate now = new LocalDate();
        int currentYear = now.now().getYear();

        int selectedYear = 0;
        int selectedMonth = 0;
        int selectedDay = 0;

        // A failure on any field resets only the local mode to 0, so the month wheel is shown.
        // Values parsed before the failure keep their values and the rest stay 0.
        try {
            selectedYear = Integer.parseInt(year);
            selectedMonth = Integer.parseInt(month);
            selectedDay = Integer.parseInt(day);

        } catch (Exception e) {
            e.printStackTrace();
            mode = 0;
        }

        String[] yearStringArray = {String.valueOf(currentYear - 1) + " 년",              // list 생성, min 현재년도-1 ~ 현재년도+1 max
                String.valueOf((currentYear)) + " 년",
                String.valueOf(currentYear + 1) + " 년"};

        String[] monthStringArray = {"1 월", "2 월", "3 월", "4 월", "5 월", "6 월",
                "7 월", "8 월", "9 월", "10 월", "11 월", "12 월"};

        // 현재년도를 기준으로 0: 이전 년도, 1: 현재 년도, 2: 다음 년도
        int selectedYearIndex = 0;

        // Maps the requested year to index 0, 1 or 2 purely by comparing it with the current year.
        // Any earlier year gives 0, any later year gives 2, and a failed parse (0) gives 0.
        if (currentYear == selectedYear) {
            selectedYearIndex = 1;
        } else {

            if (currentYear > selectedYear) {
                selectedYearIndex = 0;
            } else if (currentYear < selectedYear) {
                selectedYearIndex = 2;
            } else {
                selectedYearIndex = 1;
            }
        }

        // The range 0..2 is set before the labels so it matches the three year entries.
        mNpYear.setMinValue(0);                         // min value; 무조건 0
        mNpYear.setMaxValue(yearStringArray.length - 1);           // max value; list 개수 - 1
        mNpYear.setWrapSelectorWheel(false);
        setDividerColor(mNpYear, android.R.color.white);

        mNpYear.setDisplayedValues(yearStringArray);
        mNpYear.setValue(selectedYearIndex);
        mNpYear.setOnValueChangedListener(yearChangeListener);

        // 월 초기화
        int dayMaxCounts = 0;

        if (mode == 2) {
            // A hidden month wheel keeps its old state, yet the day count below is still computed
            // from the month field.
            mNpMonth.setVisibility(View.GONE);
        } else {

            // Example: month "2" selects index 1 with label "2 월". A month of 0 asks for index −1,
            // which the wheel clamps to 0 because wrapping is off.
            mNpMonth.setMinValue(0);
            mNpMonth.setMaxValue(monthStringArray.length - 1);
            mNpMonth.setWrapSelectorWheel(false);

            setDividerColor(mNpMonth, android.R.color.white);

            mNpMonth.setDisplayedValues(monthStringArray);

            // 월 값은 1부터, picker 인덱스는 0부터 시작함.
            mNpMonth.setValue(selectedMonth - 1);
            mNpMonth.setVisibility(View.VISIBLE);
            mNpMonth.setOnValueChangedListener(monthChangeListener);
        }

        // 선택된 년/월의 일 수를 java.util.Calendar 로 계산함 (윤년 포함)
        Calendar cal = Calendar.getInstance();

        // The Calendar starts at now. If any of the three strings fails to parse, the set is
        // skipped and the day count comes from the current month. Otherwise, for example, month
        // "4" yields 30 days.
        try {
            cal.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));      // Calendar 의 월은 0부터 시작함

        } catch (Exception e) {
            e.printStackTrace();

        }
        dayMaxCounts = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Labels run from "1 일" up to the month's last day, and the wheel index for day d is d −
        // 1.
        String[] dayStringArray = new String[dayMaxCounts];

        for (int i = 0; i < dayMaxCounts; i++) {
            dayStringArray[i] = (i + 1) + " 일";
        }

        mNpDay.setMinValue(0);
        mNpDay.setMaxValue(dayStringArray.length - 1);
        mNpDay.setWrapSelectorWheel(false);

        setDividerColor(mNpDay, android.R.color.white);

        mNpDay.setDisplayedValues(dayStringArray);

        // Example: day "15" selects index 14. A day of 0 gives −1 and a day beyond the month's
        // length exceeds the maximum; both are clamped into range because wrapping is off.
        mNpDay.setValue(selectedDay - 1);

        mNpDay.setVisibility(View.VISIBLE);
        mNpDay.setOnValueChangedListener(dayChangeListener);

    }

    // NumberPicker 구분선 색상 변경 처리용 (reflection)
    private void setDividerColor(NumberPicker picker, int color) {

        // Sets the wheel's divider drawable by reflection on NumberPicker's mSelectionDivider
        // field, stopping at the first name match. If no such field exists nothing changes, and
        // errors are printed and ignored.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();

        for (Field pf : pickerFields) {

            if (pf.getName().equalsIgnoreCase("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(color));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * On a real change, sets the year text, resets month and day to "1" and rebuilds all wheels.
     * For example, moving from the current to the next year lands on the first day of the first
     * month.
     */
    NumberPicker.OnValueChangeListener yearChangeListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

            if (oldVal == newVal) {
                year = getYearText(oldVal);
            } else {
                year = getYearText(newVal);

                // 년도 변경 시 월/일 값을 초기 값으로 설정하여 picker 재설정함.
                month = "1";
                day = "1";

                initPickers(mode, year, month, day);
            }
        }
    };

    // 월 변경 시 이벤트 처리
    NumberPicker.OnValueChangeListener monthChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

            if (oldVal == newVal) {
                month = getMonthText(oldVal);
            } else {
                month = getMonthText(newVal);
            }
            // The day is reset and every wheel rebuilt even when oldVal equals newVal, so the day
            // wheel's length always follows the month field. For example, index 1 gives month "2"
            // and 28 or 29 day entries depending on the year.
            day = "1";

            initPickers(mode, year, month, day);
        }
    };

    // 일자 변경 시 이벤트 처리
    NumberPicker.OnValueChangeListener dayChangeListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

            // Stores the day only; no rebuild is needed because the day does not affect the other
            // wheels.
            if (oldVal == newVal) {
                day = getDayText(oldVal);

            } else {
                day = getDayText(newVal);
            }
        }
    };

    /**
     * Index 0, 1 or 2 becomes the previous, current or next year as text, counted from today's
     * year on each call. Any other index falls back to the current year.
     */
    private String getYearText(int i) {
        String ret = null;

        LocalDate now = new LocalDate();
        int currentYear = now.now().getYear();

        switch (i) {

            case 0:
                ret = currentYear - 1 + "";
                break;

            case 1:
                ret = currentYear + "";
                break;

            case 2:
                ret = currentYear + 1 + "";
                break;

            default:
                ret = currentYear + "";
                break;
        }

        return ret;
    }

    /**
     * 0-based wheel index to month text, e.g. 0 gives "1".
     */
    private String getMonthText(int i) {
        String ret = null;
        ret = (i + 1) + "";     // 1 more month
        return ret;
    }

    /**
     * 0-based wheel index to day text, e.g. 14 gives "15".
     */
    private String getDayText(int i) {
        String ret = null;
        ret = (i + 1) + "";     // 1 more day
        return ret;
    }

    /**
     * Expects the 1-based month number rather than a wheel index. 1 to 12 return their label, and
     * every other value returns null.
     */
    NumberPicker.Formatter monthFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            String tmpStr = "";
            switch (value) {
            case 1:
                tmpStr = "1 월";
                return tmpStr;
            case 2:
                tmpStr = "2 월";
                return tmpStr;
            case 3:
                tmpStr = "3 월";
                return tmpStr;
            case 4:
                tmpStr = "4 월";
                return tmpStr;
            case 5:
                tmpStr = "5 월";
                return tmpStr;
            case 6:
                tmpStr = "6 월";
                return tmpStr;
            case 7:
                tmpStr = "7 월";
                return tmpStr;
            case 8:
                tmpStr = "8 월";
                return tmpStr;
            case 9:
                tmpStr = "9 월";
                return tmpStr;
            case 10:
                tmpStr = "10 월";
                return tmpStr;
            case 11:
                tmpStr = "11 월";
                return tmpStr;
            case 12:
                tmpStr = "12 월";
                return tmpStr;
            }
            return null;
        }
    };
}
