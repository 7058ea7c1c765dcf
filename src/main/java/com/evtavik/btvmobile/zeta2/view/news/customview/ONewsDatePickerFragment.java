/*
 * Dialog for picking a date between 180 days ago and today, using year, month and day
 * NumberPickers. The caller passes the initial date and a listener through setDate before the
 * dialog is shown. When the activity is created, setupDialog reads the window's end dates through
 * parseDates, then calls adjustListHeight, which builds all three pickers through updatePickers.
 * Each picker shows labels with a suffix. The chosen value is kept without the suffix in the
 * selectedYear, selectedMonth and selectedDay strings. Changing the year rebuilds the month and
 * day pickers, and changing the month rebuilds the day picker. Save passes the three strings to
 * the listener and closes the dialog.
 */
package com.evtavik.btvmobile.zeta2.view.news.customview;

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
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class ONewsDatePickerFragment extends BaseDialogFragment {
    /** Receives the chosen year, month and day. */
    public interface DateSelectListener {
        public void onNoticeDate(String year, String month, String day);
    }

    /**
     * Start and end parts of the allowed window, filled by parseDates. Months have no leading
     * zero; days keep the two digits from the yyyyMMdd string.
     */
    private String startYear = "";
    private String startMonth = "";
    private String startDay = "";
    private String endYear = "";
    private String endMonth = "";
    private String endDay = "";

    /**
     * Current choice as plain numbers without suffixes. These are the values Save reports.
     */
    private String selectedYear = "";
    private String selectedMonth = "";
    private String selectedDay = "";

    private String[] yearValues = null;
    private String[] monthSource = null;
    /**
     * monthValues and dayValues mirror the arrays shown by the month and day pickers. monthText
     * and dayText index into them, so they must be replaced at the same moment as the picker's
     * displayed values.
     */
    private String[] monthValues = null;
    private String[] monthList = null;

    private String[] dayValues = null;
    private String[] dayList = null;

    /**
     * When true, the first day-picker build places the caller's day instead of today.
     * updateDayPicker then clears it, so it only affects that first build.
     */
    private boolean firstPick = false;
    private DateSelectListener dateSelectListener;

    @BindView(R.id.tv_date_picker_title) TextView mTVTitle;
    @BindView(R.id.rl_date_picker_item_area) RelativeLayout mRLItemArea;
    @BindView(R.id.np_date_picker_year) ONumberPicker mNpYear;
    @BindView(R.id.np_date_picker_month) ONumberPicker mNpMonth;
    @BindView(R.id.np_date_picker_day) ONumberPicker mNpDay;
    @BindView(R.id.ll_date_picker_btn_area) LinearLayout mLLButtonArea;
    @BindView(R.id.btn_date_picker_cancel) Button mBtnCancel;
    @BindView(R.id.btn_date_picker_save) Button mBtnSave;

    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_date_picker;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and keeps the current theme.
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setupDialog();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Must be called before the dialog's activity is created, because setupDialog builds the
     * pickers from these values. Save also needs the listener to be set here.
     */
    public void setDate(String year, String month, String day, boolean isFirstMonth, DateSelectListener dateListener) {
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
        this.firstPick = isFirstMonth;
        this.dateSelectListener = dateListener;
    }

    private void setupDialog() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Sets how much the window behind the dialog is darkened.
        params.dimAmount = 0.75f;
        // The window runs from startDate (180 days back) to today. Both are passed as yyyyMMdd
        // strings.
        parseDates(startDate(), todayString());
        adjustListHeight();
    }

    private void adjustListHeight() {
        int maxHeight = 0;
        int availableHeightDp = 264;
        int baseItemHeightDp = 44;
        int baseHeight = MTVUtils.changeDP2Pixel(getContext(), availableHeightDp);
        int title_height = MTVUtils.changeDP2Pixel(getContext(), 44);
        int buttonHeight = MTVUtils.changeDP2Pixel(getContext(), 44);
        // Worked example: 264 dp minus two 44 dp bars leaves 176 dp. Eleven 44 dp rows need 484
        // dp, which is more, so the picker area is capped at the 176 dp height in pixels.
        int listAvailHeight = baseHeight - title_height - buttonHeight;
        int itemHeight = MTVUtils.changeDP2Pixel(getContext(), baseItemHeightDp);
        int visibleItemsOfTheList = 11;
        // Builds all three pickers here, between measuring and resizing, so the pickers exist
        // before the item area gets its new height.
        updatePickers(selectedYear, selectedMonth, selectedDay);

        int listMaxHeight = itemHeight * visibleItemsOfTheList;
        if (listMaxHeight <= listAvailHeight) {
            maxHeight = listMaxHeight;
        } else {
            maxHeight = listAvailHeight;
        }

        ViewGroup.LayoutParams listParam = mRLItemArea.getLayoutParams();
        listParam.height = maxHeight;
    }

    private void parseDates(String startDate, String endDate) {
        try {
            //Start Date Handling
            startYear = startDate.substring(0, 4);
            // Parsing and re-stringing drops the leading zero (a month part of 03 becomes 3). This
            // makes startMonth equal the month labels and their stripped text. The day parts are
            // not parsed this way and keep any leading zero.
            startMonth = "" + Integer.parseInt(startDate.substring(4, 6));
            startDay = startDate.substring(6, 8);

            //End Date Handling
            endYear = endDate.substring(0, 4);
            endMonth = "" + Integer.parseInt(endDate.substring(4, 6));
            endDay = endDate.substring(6, 8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String startDate() {
        LocalDate currentDate =  new LocalDate();
        LocalDate halfYearAgo = currentDate.minusDays(180);
        String formatted = halfYearAgo.toString("yyyyMMdd");
        return formatted;
    }

    private String todayString() {
        LocalDate currentDate =  new LocalDate();
        return currentDate.toString("yyyyMMdd");
    }


    private boolean isLeapYear(int year) {
        LocalDate date = new LocalDate(year);
        return date.year().isLeap();
    }

    private int currentMonth() {
        LocalDate currentDate =  new LocalDate();
        int intValue = currentDate.getMonthOfYear();
        return intValue;
    }

    private int currentDay() {
        LocalDate currentDate =  new LocalDate();
        int intValue = currentDate.getDayOfMonth();
        return intValue;
    }



    /**
     * If any part fails to parse, that part and the ones after it stay 0, and the pickers are
     * still built. The month picker starts from startMonth, not from the given month.
     */
    private void updatePickers (String year, String month, String day) {
        int yyyy = 0;
        int mm = 0;
        int dd = 0;
        try {
            yyyy = Integer.parseInt(year);
            mm = Integer.parseInt(month);
            dd = Integer.parseInt(day);
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateYearPicker(yyyy);
        updateMonthPicker(startMonth,mm);
        updateDayPicker(yyyy,mm,dd);
    }

    private void updateYearPicker(int currentYear) {
        int selectIndex = 0;
        String[] years;

        // The window spans 180 days, so it covers either one calendar year or two; a second entry
        // is shown only in the second case.
        if (startYear.equals(endYear)) {
            years = new String[]{startYear + " 년"};
        } else {
            years = new String[]{startYear + " 년", endYear + " 년"};
        }

        if (years.length <= 1) {
            selectIndex = 0;
        } else {
            // With two years, index 0 is the start year and index 1 is the end year. Any
            // selectedYear other than startYear picks the end year.
            if (selectedYear.equals(startYear)) {
                selectIndex = 0;
            } else {
                selectIndex = 1;
            }
        }

        // All pickers work on indexes from 0 to length minus 1; the labels only decorate those
        // indexes.
        mNpYear.setDisplayedValues(years);
        mNpYear.setMinValue(0);
        mNpYear.setMaxValue(years.length-1);
        mNpYear.setWrapSelectorWheel(false);
        setDividerColor(mNpYear, android.R.color.white);
        mNpYear.setValue(selectIndex);
        mNpYear.setOnValueChangedListener(yearChangeListener);
    }



    private void updateMonthPicker(String startingMonth, int month) {
        int selectIndex = 0;
        List<String> monthsList = new ArrayList<>();

        // Month list: a single-year window goes from the start month to the end month. In the
        // start year of two, it goes from the start month through 12. In the end year, it goes
        // from 1 to the end month.
        if (mNpYear.getDisplayedValues().length <= 1) {
            monthsList = monthsFrom(startingMonth, month);
        } else {
            if (selectedYear.equals(startYear)) {
                monthsList = monthsUpTo(startingMonth);
            } else if (selectedYear.equals(endYear)) {
                monthsList = monthsFrom(startingMonth, month);
            }
        }

        selectedMonth =  month + "";
        // Only when the month number exceeds the list length, an entry whose index text equals the
        // month number replaces selectedMonth with that entry's month.
        if (month > monthsList.size()) {
            for(int idx=0; idx < monthsList.size(); idx++) {
                String str = idx + "";
                if (selectedMonth.equalsIgnoreCase(str)) {
                    selectedMonth = monthsList.get(idx).replace(" 월", "");
                }
            }
        }

        try {
            // The current month takes index month minus 1. Any other month is looked up by label,
            // and the index stays 0 if none matches.
            if (Integer.parseInt(selectedMonth) == currentMonth()) {
                selectIndex = currentMonth() - 1;
            } else {
                selectIndex = 0;
                for (int index = 0; index < monthsList.size(); index++) {
                    if (selectedMonth.equalsIgnoreCase(monthsList.get(index).replace(" 월", ""))) {
                        selectIndex = index;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        monthList = new String[monthsList.size()];
        monthList = monthsList.toArray(monthList);

        if (monthValues != null) {
            // NumberPicker rejects a displayed array shorter than its range, so a shrinking list
            // lowers the maximum first. A growing list is installed before the maximum rises, so
            // every index in the new range has a label.
            if (monthValues.length > monthList.length) {
                // Shrink the range before swapping in the shorter values
                monthValues = monthList;
                mNpMonth.setMaxValue(monthValues.length-1);
                mNpMonth.setMinValue(0);
                mNpMonth.setDisplayedValues(monthValues);

            } else {
                monthValues = monthList;
                mNpMonth.setDisplayedValues(monthValues);
                mNpMonth.setMaxValue(monthValues.length-1);
                mNpMonth.setMinValue(0);
            }

        } else {
            monthValues = monthList;
            mNpMonth.setMinValue(0);
            mNpMonth.setMaxValue(monthValues.length-1);
            mNpMonth.setDisplayedValues(monthValues);
        }

        mNpMonth.setWrapSelectorWheel(false);
        setDividerColor(mNpMonth, android.R.color.white);
        mNpMonth.setValue(selectIndex);
        mNpMonth.setOnValueChangedListener(monthChangeListener);
    }

    private void updateDayPicker(int selectedYear, int selectedMonth, int selectedDay) {
        int selectIndex = 0;
        List<String> daysInMonth = new ArrayList<>();

        try {
            // In the end year's end month, days stop at today. Every other month comes from
            // daysInMonth, which starts at startDay when the month equals startMonth.
            if (selectedYear == Integer.parseInt(endYear)) {//This condition handles to restrict future Dates
                if (selectedMonth == Integer.parseInt(endMonth)) {
                    daysInMonth = daysUntilToday();
                } else {
                    daysInMonth = daysInMonth(selectedYear, selectedMonth);
                }
            } else {
                daysInMonth = daysInMonth(selectedYear, selectedMonth);
            }

            // After the first build, the day picker lands on today's index if the day matches
            // today's number, otherwise on the first entry.
            if (!firstPick) {
                if (selectedDay == currentDay()) {
                    selectIndex = currentDay() - 1;
                } else {
                    selectIndex = 0;
                }
            } else {
                if (selectedMonth != Integer.parseInt(startMonth)) {
                    selectIndex = selectedDay-1;
                } else {
                    // In the start month the list begins at startDay, so the day is found by
                    // label. For example, a list starting at 20 with day 25 gives index 5; no
                    // match leaves index 0.
                    int days = Integer.parseInt(startDay);
                    selectIndex = 0;

                    for (int i = 0; i < daysInMonth.size(); i++) {
                        int day = Integer.parseInt(daysInMonth.get(i).replace(" 일", ""));
                        if (selectedDay == day) {
                            selectIndex = i;
                        }
                    }
                }
                // Cleared here so later rebuilds use the non-first rule above.
                firstPick = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        dayList = new String[daysInMonth.size()];
        dayList = daysInMonth.toArray(dayList);


        if (dayValues != null) {
            if (dayValues.length > dayList.length) {
                // Shrink the range before swapping in the shorter values
                dayValues = dayList;
                mNpDay.setMaxValue(dayValues.length-1);
                mNpDay.setMinValue(0);
                mNpDay.setDisplayedValues(dayValues);

            } else {
                dayValues = dayList;
                mNpDay.setDisplayedValues(dayValues);
                mNpDay.setMaxValue(dayValues.length-1);
                mNpDay.setMinValue(0);
            }

        } else {
            dayValues = dayList;
            mNpDay.setMinValue(0);
            mNpDay.setMaxValue(dayValues.length-1);
            mNpDay.setDisplayedValues(dayValues);
        }

        mNpDay.setWrapSelectorWheel(false);
        setDividerColor(mNpDay, android.R.color.white);
        mNpDay.setValue(selectIndex);
        mNpDay.setOnValueChangedListener(dayChangeListener);
    }


    private void setDividerColor(NumberPicker picker, int color) {
        // Finds NumberPicker's private selection-divider field by reflection and replaces it with
        // a ColorDrawable. If the field does not exist, the loop ends and nothing changes.
        // Reflection errors are only printed.
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equalsIgnoreCase("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    pf.set(picker, colorDrawable);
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

    NumberPicker.OnValueChangeListener yearChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker numberPicker, int previousYear, int selectedYear) {
            // The new index decides the year; when both indexes are equal they give the same
            // result. yearText turns the index into a year string.
            if (previousYear == selectedYear) {
                ONewsDatePickerFragment.this.selectedYear = yearText(previousYear);
            } else {
                ONewsDatePickerFragment.this.selectedYear = yearText(selectedYear);
            }

            // Moving to the start year resets month and day to the window's start. Moving to the
            // end year resets them to 1 and 1.
            if (ONewsDatePickerFragment.this.selectedYear.equals(startYear)) {
                ONewsDatePickerFragment.this.selectedMonth = startMonth;
                ONewsDatePickerFragment.this.selectedDay = startDay;
            } else if (ONewsDatePickerFragment.this.selectedYear.equals(endYear)) {
                ONewsDatePickerFragment.this.selectedMonth = "1";
                ONewsDatePickerFragment.this.selectedDay = "1";
            }

            try {
                // selectedMonth here is the outer field, since this listener's parameter shadows
                // only selectedYear. The month picker is rebuilt before the day picker because the
                // day list depends on the new month.
                updateMonthPicker(selectedMonth, Integer.parseInt(selectedMonth));
                updateDayPicker(Integer.parseInt(ONewsDatePickerFragment.this.selectedYear), Integer.parseInt(selectedMonth), Integer.parseInt(selectedDay));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    NumberPicker.OnValueChangeListener monthChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker numberPicker, int previousMonth, int selectedMonth) {
            if (previousMonth == selectedMonth) {
                ONewsDatePickerFragment.this.selectedMonth = monthText(previousMonth);
            } else {
                ONewsDatePickerFragment.this.selectedMonth = monthText(selectedMonth);
            }

            // In either year, the day resets to startDay when the new month equals startMonth and
            // to 1 otherwise. Only the day picker is rebuilt.
            if (ONewsDatePickerFragment.this.selectedYear.equals(startYear)) {
                if (ONewsDatePickerFragment.this.selectedMonth.equals(startMonth)) {
                    selectedDay = startDay;
                } else {
                    selectedDay = "1";
                }
            } else if (ONewsDatePickerFragment.this.selectedYear.equals(endYear)) {
                if (ONewsDatePickerFragment.this.selectedMonth.equals(startMonth)) {
                    selectedDay = startDay;
                } else {
                    selectedDay = "1";
                }
            }

            try {
                updateDayPicker(Integer.parseInt(ONewsDatePickerFragment.this.selectedYear), Integer.parseInt(ONewsDatePickerFragment.this.selectedMonth), Integer.parseInt(selectedDay));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    NumberPicker.OnValueChangeListener dayChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker numberPicker, int previousDay, int selectedDay) {
            // Only records the choice. No other picker depends on the day.
            if (previousDay == selectedDay) {
                ONewsDatePickerFragment.this.selectedDay = dayText(previousDay);
            } else {
                ONewsDatePickerFragment.this.selectedDay = dayText(selectedDay);
            }
        }
    };

    private String yearText(int value) {
        LocalDate currentDate =  new LocalDate();
        int currentYear = currentDate.getYear();
        String yearText = "" + currentYear;
        // Index 0 gives the previous calendar year, and index 1 or any other index gives the
        // current year. This matches the two-entry year picker, whose start year is the year
        // before the end year.
        switch (value) {
            case 0 : {
                currentYear = currentYear - 1;
                yearText = "" + currentYear;
                break;
            }
            case 1 : {
                yearText = "" + currentYear;
                break;
            }
            default: {
                yearText = currentYear + "";
            }
        }
        return yearText;
    }

    private String monthText(int value) {
        // Reads the label currently shown at that index, so monthValues must match the month
        // picker's displayed values.
        String monthsValue = monthValues[value].replace(" 월", "");
        return monthsValue;
    }

    private String dayText(int value) {
        String daysValue = dayValues[value].replace(" 일", "");
        return daysValue;
    }

    /**
     * Lists labels from the starting month through 12 inclusive. An unparsable month starts the
     * list at 0.
     */
    private List<String> monthsUpTo(String startingMonth) {
        List<String> monthsList = new ArrayList<>();
        int startValue = 0;
        try {
            startValue = Integer.parseInt(startingMonth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = startValue; i <= 12; i++) {
            monthsList.add(i + " 월");
        }
        return monthsList;
    }

    private List<String> monthsFrom(String startingMonth, int selectedMonth) {
        List<String> monthsList = new ArrayList<>();
        int startIndex = 0;
        int endIndex = 0;
        try {
            endIndex = Integer.parseInt(endMonth);
            // The list starts at startingMonth only when it is 1 or the window lies in one year.
            // Otherwise it starts at 1. For example, with two years and end month 2 the result is
            // the labels for 1 and 2.
            if (startingMonth.equals("1")) {
                startIndex = Integer.parseInt(startingMonth);
            } else {
                if (startYear.equals(endYear)) {
                    startIndex = Integer.parseInt(startingMonth);
                } else {
                    startIndex = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = startIndex; i <= endIndex; i++) {
            monthsList.add(i + " 월");
        }
        return monthsList;
    }

    private List<String> daysInMonth(int selectedYear, int selectedMonth) {
        List<String> daysList = new ArrayList<>();
        boolean leapYear = isLeapYear(selectedYear);
        LocalDate date = new LocalDate(selectedYear, selectedMonth, 1);
        // Joda-Time gives the real length of that month, including leap-year February.
        int numDays = date.dayOfMonth().getMaximumValue();
        try {
            // Only the month number is compared, not the year: the list starts at startDay
            // whenever the month equals startMonth.
            if (selectedMonth == Integer.parseInt(startMonth)) {
                int days = Integer.parseInt(startDay);
                for (int i = days; i <= numDays; i++) {
                    daysList.add(i + " 일");
                }
            } else {
                for (int i = 0; i < numDays; i++) {
                    daysList.add((i + 1) + " 일");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return daysList;
    }

    /**
     * Labels 1 to today's day number, so the end month offers no future days.
     */
    private List<String> daysUntilToday() {
        List<String> daysList = new ArrayList<>();
        int numDays = currentDay();
        for (int i = 0; i < numDays; i++) {
            daysList.add((i + 1) + " 일");
        }
        return daysList;
    }


    @OnClick({R.id.btn_date_picker_cancel, R.id.btn_date_picker_save})
    void OnClickCancelSave(View view) {
        switch (view.getId()) {
            case R.id.btn_date_picker_cancel:
                dismiss();
                break;

            case R.id.btn_date_picker_save:
                // The strings are sent without their suffixes, and the month has no leading zero.
                // The listener must have been set through setDate.
                dateSelectListener.onNoticeDate(selectedYear,selectedMonth,selectedDay);
                dismiss();
                break;

            default:
                break;
        }
    }
}
