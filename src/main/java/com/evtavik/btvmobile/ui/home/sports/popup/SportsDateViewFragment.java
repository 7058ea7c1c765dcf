/*
 * Dialog fragment for picking a year and month for the sports schedule. The caller passes the
 * starting date, a tag and a listener through setDate before the dialog is shown. Once the
 * activity is created, the picker is set to that date, its day spinner is hidden, and the item
 * area height is capped. Changing the date overwrites the stored selection, and Save hands it back
 * with the tag.
 */
package com.evtavik.btvmobile.ui.home.sports.popup;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.fragment.BaseDialogFragment;
import com.evtavik.btvmobile.ui.schedule.ScheduleDateUtils;
import com.evtavik.btvmobile.util.MTVUtils;

import java.lang.reflect.Field;
import java.util.Calendar;

public class SportsDateViewFragment extends BaseDialogFragment {

    @Bind(R.id.CARD_POPUP_TV_DATE_PICKER_TITLE)
    TextView mTVDatePickerTitle;
    @Bind(R.id.CARD_POPUP_RL_DATE_PICKER_ITEM_AREA)
    RelativeLayout mRLDatePickerItemArea;
    @Bind(R.id.CARD_POPUP_DP_SPORTS_SCHEDULE)
    ODatePicker mDPYearMonthPicker;
    @Bind(R.id.CARD_POPUP_LL_BTN_AREA)
    LinearLayout mLLButtonArea;
    @Bind(R.id.CARD_POPUP_BTN_CANCEL)
    Button mBtnCancel;
    @Bind(R.id.CARD_POPUP_BTN_SAVE)
    Button mBtnSave;

    private NoticeDateListener listener;
    private Calendar currentTime = ScheduleDateUtils.getCurrentTime();
    /**
     * The tag is returned unchanged to the listener, so one listener can tell which picker
     * answered.
     */
    private String pickerTag = "";
    /**
     * Year, month and day are kept as strings; the month is one-based, as the caller supplies it
     * and the listener receives it.
     */
    private String selectedYear = "";
    private String selectedMonth = "";
    private String selectedDay = "";
    // 2: month spinner hidden
    private int pickerMode = 0;

    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sports_date_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog title bar while keeping the fragment's current theme.
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This reads the values from setDate, so setDate has to be called before the dialog is
        // shown.
        setupDialog();

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setDate(String pickerTag, int pickerMode, String year, String month, String day, NoticeDateListener listener) {
        this.pickerTag = pickerTag;
        this.pickerMode = pickerMode;
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        this.listener = listener;
    }

    private void setupDialog() {
        // Dims the screen behind the dialog to 75 percent.
        getDialog().getWindow().getAttributes().dimAmount = 0.75f;

        restrictPickerFields();

        sizeDateArea();

    }

    // Date Picker Field에 대해서 중지 처리
    private void restrictPickerFields() {

        // If any of the three parts is empty, the picker is left uninitialized and its spinners
        // untouched, and Save then returns the empty strings; non-numeric text makes parseInt
        // throw.
        if (!TextUtils.isEmpty(selectedYear) &&
                !TextUtils.isEmpty(selectedMonth) &&
                !TextUtils.isEmpty(selectedDay)) {

            int pickerYear = Integer.parseInt(selectedYear);
            int pickerMonth = Integer.parseInt(selectedMonth);
            int pickerDay = Integer.parseInt(selectedDay);

            // DatePicker months are zero-based, so a stored month of 3 is passed as 2; attaching
            // dateChangedListener here keeps the selection fields in step with the spinners.
            mDPYearMonthPicker.init(pickerYear, pickerMonth - 1, pickerDay, dateChangedListener);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Looks up the platform's internal spinner id by name; getIdentifier returns 0
                // when the name is unknown, and the spinner is then skipped.
                int yearSpinnerId = Resources.getSystem().getIdentifier("year", "id", "android");
                if (yearSpinnerId != 0) {
                    View yearSpinner = mDPYearMonthPicker.findViewById(yearSpinnerId);
                    ViewGroup yearPicker = (ViewGroup) mDPYearMonthPicker.findViewById(yearSpinnerId);
                    if (yearSpinner != null) {
                        yearSpinner.setVisibility(View.VISIBLE);
                    }
                }

                int monthSpinnerId = Resources.getSystem().getIdentifier("month", "id", "android");
                if (monthSpinnerId != 0) {
                    View monthSpinner = mDPYearMonthPicker.findViewById(monthSpinnerId);
                    ViewGroup monthPicker = (ViewGroup) mDPYearMonthPicker.findViewById(monthSpinnerId);
                    if (monthSpinner != null) {
                        // Mode 2 hides the month spinner; any other value shows it.
                        if (pickerMode == 2) {
                            monthSpinner.setVisibility(View.GONE);
                        } else {
                            monthSpinner.setVisibility(View.VISIBLE);
                        }
                    }
                }

                int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
                if (daySpinnerId != 0) {
                    View daySpinner = mDPYearMonthPicker.findViewById(daySpinnerId);
                    if (daySpinner != null) {
                        // The day spinner is always hidden in this branch, leaving only year and
                        // month to choose.
                        daySpinner.setVisibility(View.GONE);

                    }
                }
            } else if (Build.MODEL.equalsIgnoreCase("SHV-E140S") || Build.MODEL.equalsIgnoreCase("SHW-M250S")) {

                // These two device models get the same id-based spinner handling as the newer
                // platform versions above.
                int yearSpinnerId = Resources.getSystem().getIdentifier("year", "id", "android");
                if (yearSpinnerId != 0) {
                    View yearSpinner = mDPYearMonthPicker.findViewById(yearSpinnerId);
                    ViewGroup yearPicker = (ViewGroup) mDPYearMonthPicker.findViewById(yearSpinnerId);
                    if (yearSpinner != null) {
                        yearSpinner.setVisibility(View.VISIBLE);
                    }
                }

                int monthSpinnerId = Resources.getSystem().getIdentifier("month", "id", "android");
                if (monthSpinnerId != 0) {
                    View monthSpinner = mDPYearMonthPicker.findViewById(monthSpinnerId);
                    ViewGroup monthPicker = (ViewGroup) mDPYearMonthPicker.findViewById(monthSpinnerId);
                    if (monthSpinner != null) {
                        if (pickerMode == 2) {
                            monthSpinner.setVisibility(View.GONE);
                        } else {
                            monthSpinner.setVisibility(View.VISIBLE);
                        }
                    }
                }

                int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
                if (daySpinnerId != 0) {
                    View daySpinner = mDPYearMonthPicker.findViewById(daySpinnerId);
                    if (daySpinner != null) {
                        daySpinner.setVisibility(View.GONE);

                    }
                }

            } else {
                // On other devices, the spinners are found through the picker class's own declared
                // fields under either naming, and day is hidden while month and year are shown,
                // whatever pickerMode holds. Reflection errors are caught and ignored, leaving the
                // picker as it was.
                Field[] datePickerDialogFields;
                Field datePickerField;
                Object dayPicker;

                try {
                    datePickerDialogFields = mDPYearMonthPicker.getClass().getDeclaredFields();
                    for (Field datePickerDialogField : datePickerDialogFields) {
                        if (datePickerDialogField.getName().equals("mDayPicker") || datePickerDialogField.getName().equals("mDaySpinner")) {
                            datePickerField = datePickerDialogField;
                            datePickerField.setAccessible(true);
                            dayPicker = new Object();
                            dayPicker = datePickerField.get(mDPYearMonthPicker);
                            ((View) dayPicker).setVisibility(View.GONE);
                        }
                        if (datePickerDialogField.getName().equals("mMonthPicker") || datePickerDialogField.getName().equals("mMonthSpinner")) {
                            datePickerField = datePickerDialogField;
                            datePickerField.setAccessible(true);
                            dayPicker = new Object();
                            dayPicker = datePickerField.get(mDPYearMonthPicker);
                            ((View) dayPicker).setVisibility(View.VISIBLE);
                        }

                        if (datePickerDialogField.getName().equals("mYearPicker") || datePickerDialogField.getName().equals("mYearSpinner")) {
                            datePickerField = datePickerDialogField;
                            datePickerField.setAccessible(true);
                            dayPicker = new Object();
                            dayPicker = datePickerField.get(mDPYearMonthPicker);
                            ((View) dayPicker).setVisibility(View.VISIBLE);
                        }
                    }
                } catch (SecurityException e) {
                } catch (IllegalArgumentException e) {
                } catch (IllegalAccessException e) {
                }
            }
        }
    }

    // Date Picker 양식에 맞춰서 날짜 보여지는 영역 Pixel 처리
    private void sizeDateArea() {
        // 초기 설정 기본 높이 44 고정
        int titleHeight = MTVUtils.changeDP2Pixel(getContext(), 44);
        // 화면 높이 구함 ( - 상하 버튼 제외
        int pickerListHeight = MTVUtils.changeDP2Pixel(getContext(), 264) - titleHeight - titleHeight;
        // Picker Item 한개의 높이
        int pickerItemHeight = MTVUtils.changeDP2Pixel(getContext(), 44);

        // With the fixed sizes, the list area is 264 − 44 − 44 = 176 dp, while eleven 44 dp items
        // need 484 dp, so the clamp below sets the height to the pixel value of 176 dp.
        int pixelHeight = pickerItemHeight * 11;

        if (pixelHeight > pickerListHeight) {
            pixelHeight = pickerListHeight;
        }

        mRLDatePickerItemArea.getLayoutParams().height = pixelHeight;

    }

    /**
     * 취소/확인
     */
    @OnClick({R.id.CARD_POPUP_BTN_CANCEL, R.id.CARD_POPUP_BTN_SAVE})
    void OnClickCancelSave(View v) {
        switch (v.getId()) {
            case R.id.CARD_POPUP_BTN_CANCEL:
                dismiss();
                break;

            case R.id.CARD_POPUP_BTN_SAVE:
                // Save reports the current selection with the tag; without a listener, the dialog
                // simply closes.
                if (listener != null) {
                    listener.onNoticeDate(pickerTag, selectedYear, selectedMonth, selectedDay);
                }

                dismiss();
                break;
        }
    }

    /**
     * Converts the zero-based month back to one-based, so month index 2 is stored as "3". The day
     * is always stored as "1", so callers receive the first of the chosen month.
     */
    DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            selectedYear = year + "";
            selectedMonth = (monthOfYear + 1) + "";
            selectedDay = "1";
        }
    };

    /**
     * 날짜 정보 콜백
     */
    public interface NoticeDateListener {
        /**
         * Receives the picker's tag and the chosen year, month and day as strings.
         */
        void onNoticeDate(String pickerTag, String selectedYear, String selectedMonth, String selectedDay);
    }

}
