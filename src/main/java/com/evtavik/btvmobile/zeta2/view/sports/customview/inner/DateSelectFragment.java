/*
 * Shows a dialog with a year wheel and a month wheel, and hands the chosen values back through
 * OnDateSelectedListener when save is tapped. setDate stores the title, mode, initial year and
 * month text, and the callback before the dialog is shown. onActivityCreated later reads those
 * fields through setupWindow, adjustItemAreaHeight and initPickers to build the wheels. The year
 * wheel only offers the previous, current and next year as indexes 0 to 2. The change listeners
 * turn wheel indexes back into numeric text in the shared year and month fields, and the save
 * click passes those fields out.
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

import org.joda.time.LocalDate;

public class DateSelectFragment extends BaseDialogFragment {

    /**
     * Receives the result on save: the first argument is the title given to setDate, and in this
     * dialog the last argument is always the text "1".
     */
    public interface OnDateSelectedListener {
        void onNoticeDate(String date, String year, String month, String day);
    }

    /**
     * The generated binding routes both buttons here. Save reports the current fields and then
     * closes, while cancel only closes and never calls the listener.
     */
    @OnClick({R.id.date_picker_btn_cancel, R.id.date_picker_btn_save})
    void OnClickCancelSave(View v) {

        switch (v.getId()) {
            case R.id.date_picker_btn_save:

                // extra is overwritten before reporting, so whatever was passed to setDate as
                // extra never reaches the listener as its day argument.
                extra = "1";
                listener.onNoticeDate(date, year, month, extra);
                dismiss();
                break;
            case R.id.date_picker_btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * When this is 2 the month wheel is hidden; any other value shows it.
     */
    private int mode = 0;
    /**
     * Holds the title argument of setDate and is passed back unchanged as the first listener
     * argument.
     */
    private String date;
    /**
     * year and month hold decimal text such as "3" for March; setDate seeds them and the wheel
     * listeners overwrite them.
     */
    private String year;
    private String month;
    private String extra;
    private OnDateSelectedListener listener;

    @BindView(R.id.date_picker_tv_title) TextView mTVDatePickerTitle;

    @BindView(R.id.date_picker_rl_item_area) RelativeLayout mRLDatePickerItemArea;
    @BindView(R.id.date_picker_np_year) ONumberPicker mNpYear;
    @BindView(R.id.date_picker_np_month) ONumberPicker mNpMonth;


    @BindView(R.id.date_picker_ll_btn_area) LinearLayout mLLButtonArea;
    @BindView(R.id.date_picker_btn_cancel) Button mBtnCancel;
    @BindView(R.id.date_picker_btn_save) Button mBtnSave;

    public DateSelectFragment() {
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
        // The dialog and its window exist by this point, which setupWindow needs for
        // getDialog().getWindow().
        setupWindow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_date_selector_view;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Only stores the values; the wheels are built from these fields later, when the activity is
     * created. If year or month is not parsable as an integer, initPickers falls back instead of
     * failing.
     */
    public void setDate(String title, int mode, String year, String month, String extra, OnDateSelectedListener listener) {
        this.date = title;
        this.mode = mode;
        this.year = year;
        this.month = month;
        this.extra = extra;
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

        // 년/월 picker 초기화 처리
        initPickers(mode, year, month, extra);

        // item 영역 높이 설정
        int defaultItemAreaHeight = itemHeight * 11;
        // Uses the smaller of the two heights. With these constants, 11 × 44 = 484dp of rows is
        // compared against 264 − 44 − 44 = 176dp, so the cap of about 176dp in pixels is what the
        // area gets.
        ViewGroup.LayoutParams params = mRLDatePickerItemArea.getLayoutParams();
        params.height = (defaultItemAreaHeight <= itemAreaMaxHeight) ? defaultItemAreaHeight : itemAreaMaxHeight;
    }

    // picker 초기화 처리: mode 가 2 이면 월 picker 숨김
    private void initPickers(int mode, String year, String month, String day) {

        // 년/월 picker 초기화 처리
        LocalDate now = new LocalDate();
        // Only the year of today's date is used; it anchors the three-entry year list.
        int currentYear = now.now().getYear();

        int selectedYear = 0;
        int selectedMonth = 0;

        // If year or month is null or not a number, only the local mode is reset to 0, so the
        // month wheel is shown while the field mode stays as it was. A year parsed before a month
        // failure keeps its value, and anything not parsed stays 0.
        try {
            selectedYear = Integer.parseInt(year);
            selectedMonth = Integer.parseInt(month);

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

        // Maps the requested year onto index 0 to 2 by comparison only. Any earlier year gives 0
        // and any later year gives 2, so a year three ahead of now still lands on the next-year
        // entry. After a parse failure selectedYear is 0, which is earlier than now and selects
        // index 0.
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

        // The range 0..2 is set before the labels so it matches the three entries of
        // yearStringArray.
        mNpYear.setMinValue(0);                         // min value; 무조건 0
        mNpYear.setMaxValue(yearStringArray.length - 1);           // max value; list 개수 - 1
        mNpYear.setWrapSelectorWheel(false);
        setDividerColor(mNpYear, android.R.color.white);

        // The wheel's value stays the index; the labels are only the text shown for each index.
        mNpYear.setDisplayedValues(yearStringArray);
        mNpYear.setValue(selectedYearIndex);
        mNpYear.setOnValueChangedListener(yearChangeListener);

        // 월 초기화
        if (mode == 2) {
            // A hidden month wheel keeps whatever range, value and listener it already had.
            mNpMonth.setVisibility(View.GONE);
        } else {

            // Example: month "3" gives selectedMonth 3, wheel index 2 and label "3 월". A month of
            // 0 after a parse failure asks for index −1, which the wheel clamps to 0 because
            // wrapping is off.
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
    }

    // NumberPicker 구분선 색상 변경 처리용 (reflection)
    private void setDividerColor(NumberPicker picker, int color) {

        // Finds NumberPicker's declared field named mSelectionDivider (case-insensitive) by
        // reflection and replaces it on this picker with a ColorDrawable built from the given int.
        // The search stops at the first match, and if no field has that name the picker is left as
        // it is. Errors while setting the field are printed and ignored.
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
     * Turns the index into year text. When the index actually changed, it also resets month to "1"
     * and rebuilds all wheels, so the month wheel returns to index 0. Example: scrolling from
     * index 1 to 2 sets year to next year's number and month to "1".
     */
    NumberPicker.OnValueChangeListener yearChangeListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

            if (oldVal == newVal) {
                year = getYearText(oldVal);
            } else {
                year = getYearText(newVal);

                // 년도 변경 시 월 값을 초기 값으로 설정하여 picker 재설정함.
                month = "1";

                initPickers(mode, year, month, "1");
            }
        }
    };

    // 월 변경 시 이벤트 처리
    NumberPicker.OnValueChangeListener monthChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

            // Records the month as 1-based text; unlike a year change, this does not rebuild the
            // wheels.
            if (oldVal == newVal) {
                month = getMonthText(oldVal);
            } else {
                month = getMonthText(newVal);
            }
        }
    };

    /**
     * Converts a year-wheel index back to year text relative to today's year: 0 gives the previous
     * year, 1 the current year, 2 the next year, and any other index the current year.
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
     * Index to 1-based month text, e.g. 0 gives "1" and 11 gives "12".
     */
    private String getMonthText(int i) {
        String ret = null;
        ret = (i + 1) + "";     // 1 more month
        return ret;
    }

    /**
     * Takes the 1-based month number itself, not a 0-based wheel index. Values 1 to 12 get their
     * label, and anything else, including 0, returns null.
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
