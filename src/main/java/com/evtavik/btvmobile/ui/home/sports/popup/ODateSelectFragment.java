/*
 * A dialog fragment that lets the user pick a year, and optionally a month, from two NumberPicker
 * wheels and reports the choice to a listener. The caller must call setDate with the channel id,
 * mode, starting date strings and listener before the dialog is shown. onActivityCreated calls
 * configureDialog, which sizes the picker area and builds the wheels from those strings. Wheel
 * change listeners write the chosen year and month back into mYear and mMonth. The save button
 * sends them, with the day fixed to "1", to the listener.
 */
package com.evtavik.btvmobile.ui.home.sports.popup;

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

import butterknife.Bind;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.fragment.BaseDialogFragment;
import com.evtavik.btvmobile.util.MTVUtils;

import java.lang.reflect.Field;
import java.util.GregorianCalendar;

public class ODateSelectFragment extends BaseDialogFragment
{
	@Bind(R.id.CARD_POPUP_TV_DATE_PICKER_TITLE)		TextView mTVDatePickerTitle;
	@Bind(R.id.CARD_POPUP_RL_DATE_PICKER_ITEM_AREA)RelativeLayout mRLDatePickerItemArea;
	@Bind(R.id.CARD_POPUP_NP_YEAR)					ONumberPicker mNpYear;
	@Bind(R.id.CARD_POPUP_NP_MONTH)					ONumberPicker mNpMonth;
	@Bind(R.id.CARD_POPUP_LL_BTN_AREA)				LinearLayout mLLButtonArea;
	@Bind(R.id.CARD_POPUP_BTN_CANCEL)				Button mBtnCancel;
	@Bind(R.id.CARD_POPUP_BTN_SAVE)					Button mBtnSave;
	
	/**
	 * Hold the date as decimal strings: setDate seeds them, the wheel listeners overwrite year and
	 * month, and save overwrites the day.
	 */
	private String mYear, mMonth, mDay;
	private String mChannelId;
	/**
	 * Mode 2 hides the month wheel; any other value shows both wheels.
	 */
	private int mPickerMode = 0;
	private DateSelectListener mListener;
	
	public interface DateSelectListener
	{
		public void onNoticeDate(String channelID, String mYear, String mMonth, String mDay);
	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_date_selector_view;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate;
        // STYLE_NO_TITLE drops the dialog's title bar and keeps the current theme.
        setStyle(STYLE_NO_TITLE, getTheme());
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
	    super.onActivityCreated(savedInstanceState);
	    // getDialog() returns the dialog only once it has been created, and by this callback it
	    // has, so the window attributes can be read here.
	    configureDialog();
	}
	
	@Override
	protected void initViews() 
	{
	}

	@Override
	public void dismiss() 
	{
		super.dismiss();
	}
	
	public void setDate(String channelID, int pickerMode,String year, String month, String day, DateSelectListener listener)
	{
		mChannelId = channelID;
		mPickerMode = pickerMode;
		mYear = year;
		mMonth = month;
		mDay = day;
		this.mListener = listener;
	}
	
	private void configureDialog()
	{
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		// dimAmount runs from 0, no dimming, to 1, fully dark; 0.75 strongly darkens the content
		// behind the dialog.
		params.dimAmount = 0.75f;
		
		adjustListHeight();
	}
	
	private void adjustListHeight()
	{
		// The wheel area gets 264 - 44 - 44 = 176 dp in pixels. Eleven 44 dp rows would need 484
		// dp, so at any density the else branch is taken and the area is 176 dp tall.
		int totalHeight = MTVUtils.changeDP2Pixel(getContext(), 264);
		int titleHeight = MTVUtils.changeDP2Pixel(getContext(), 44);
		int footerHeight = MTVUtils.changeDP2Pixel(getContext(), 44);
		int listAreaHeight = totalHeight - titleHeight - footerHeight;
		int itemHeight = MTVUtils.changeDP2Pixel(getContext(), 44);
		
		// Wheels are built before the height is set. setupPickers parses mYear, mMonth and mDay,
		// so setDate must have supplied numeric strings or Integer.parseInt throws
		// NumberFormatException.
		setupPickers(mPickerMode, mYear, mMonth, mDay);
		
		int realListAreaHeight = 0;
		int maxItemsCount = 11;
		if((itemHeight * maxItemsCount) <= listAreaHeight)
		{
			realListAreaHeight = itemHeight * maxItemsCount;
		}else
		{
			realListAreaHeight = listAreaHeight;
		}
		
		ViewGroup.LayoutParams params = mRLDatePickerItemArea.getLayoutParams();
		// Writes the height into the area's existing LayoutParams object instead of assigning a
		// new one.
		params.height = realListAreaHeight;
	}
	
	private void setupPickers(int pickerMode, String year, String month, String day)
	{
		GregorianCalendar calendar = new GregorianCalendar();
		int currentYear = calendar.get(GregorianCalendar.YEAR);
		@SuppressWarnings("unused")
		int currentMonth = calendar.get(GregorianCalendar.MONTH) + 1;
		@SuppressWarnings("unused")
		int currentDay = calendar.get(GregorianCalendar.DAY_OF_MONTH);

		int seletedYear = Integer.parseInt(year);
		// Month arrives as 1 to 12 and becomes a 0-based wheel index; for example "3" gives index
		// 2, shown as "3 월".
		int seletedMonth = Integer.parseInt(month) - 1;
		@SuppressWarnings("unused")
		int seletedDay = Integer.parseInt(day);
		
		// The year wheel holds only the previous, current and next year at indexes 0, 1 and 2, and
		// yearForIndex must map indexes the same way.
		final String [] yearStringArr = new String [] {(currentYear - 1) + " 년", currentYear + " 년", (currentYear + 1) + " 년",};
		
		final String [] monthStringArr = new String [] {"1 월", "2 월", "3 월",
			"4 월", "5 월", "6 월",
			"7 월", "8 월", "9 월",
			"10 월", "11 월", "12 월",};
		
		// The index comes from a comparison only, so any earlier year selects index 0 and any
		// later year index 2. For example, with current year Y a selected year Y-4 shows the label
		// for Y-1.
		int currentYearIndex = 1;
		if(currentYear == seletedYear)
		{
			currentYearIndex = 1;
		}else if(currentYear > seletedYear) 
		{
			currentYearIndex = 0;
		}else if(currentYear < seletedYear)
		{
			currentYearIndex = 2;
		}
		
		// Min and max are set before setDisplayedValues because NumberPicker checks the label
		// array against that range.
		mNpYear.setMinValue(0);
		mNpYear.setMaxValue(yearStringArr.length - 1);
		mNpYear.setWrapSelectorWheel(false);
		setDividerColor(mNpYear, android.R.color.white);
		mNpYear.setDisplayedValues(yearStringArr);
		// The listener is attached after setValue, so mYear keeps the string passed to setDate
		// until the user turns the wheel.
		mNpYear.setValue(currentYearIndex);
		mNpYear.setOnValueChangedListener(yearChangeListener);

		// mode 2 picks only the year
		if(pickerMode == 2)
		{	
			mNpMonth.setVisibility(View.GONE);
		}else
		{
			mNpMonth.setMinValue(0);
			mNpMonth.setMaxValue(monthStringArr.length - 1);
			mNpMonth.setWrapSelectorWheel(false);
			setDividerColor(mNpMonth, android.R.color.white);
			mNpMonth.setDisplayedValues(monthStringArr);
			mNpMonth.setValue(seletedMonth);			
			mNpMonth.setVisibility(View.VISIBLE);
			mNpMonth.setOnValueChangedListener(monthChangeListener);
		}
	}
	
	private void setDividerColor(NumberPicker picker, int color) 
	{
		// Scans NumberPicker's declared fields for the divider by name, ignoring case, and stops
		// at the first match; if nothing matches, the picker is left unchanged.
		Field[] pickerFields = NumberPicker.class.getDeclaredFields();
		for (Field pf : pickerFields) 
		{
			if (pf.getName().equalsIgnoreCase("mSelectionDivider")) 
			{
				pf.setAccessible(true);
				try 
				{
					pf.set(picker, new ColorDrawable(color));
				} catch (IllegalArgumentException e) 
				{
					e.printStackTrace();
				} catch (Resources.NotFoundException e) 
				{
					e.printStackTrace();
				} catch (IllegalAccessException e) 
				{
					e.printStackTrace();
				}
				break;
			}
		}
	}
	
	/**
	 * Maps 1 to 12 to a month label and returns null outside that range.
	 */
	NumberPicker.Formatter monthFormatter = new NumberPicker.Formatter() 
	{
		@Override
		public String format(int value) 
		{
			if(value >= 1 && value <= 12)
			{
				return value + " 월";
			}
			return null;
		}
	};
	
	NumberPicker.OnValueChangeListener yearChangeListener = new NumberPicker.OnValueChangeListener() 
	{
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) 
		{
		    // Both branches end with the value at the new position, since newVal equals oldVal in
		    // the first one. mYear gets the plain year number without the label suffix.
		    if(oldVal == newVal)
		    {
		    	mYear = yearForIndex(oldVal);
		    }else
		    {
		    	mYear = yearForIndex(newVal);
		    }
		}
	};
	
	NumberPicker.OnValueChangeListener monthChangeListener = new NumberPicker.OnValueChangeListener() 
	{
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) 
		{
		    if(oldVal == newVal)
		    {
		    	mMonth = monthForIndex(oldVal);
		    }else
		    {
		    	mMonth = monthForIndex(newVal);
		    }
		}
	};
	
	/**
	 * Rebuilds the year from the current calendar, not from the wheel labels; an index outside 0
	 * to 2 gives an empty string.
	 */
	private String yearForIndex(int index)
	{
		GregorianCalendar calendar = new GregorianCalendar();
    	int currentYear = calendar.get(GregorianCalendar.YEAR);
    	
    	String resultString = "";
    	switch (index) {
			case 0:
				resultString = "" + (currentYear -1);
				break;
				
			case 1:
				resultString = "" + currentYear;
				break;
				
			case 2:
				resultString = "" + (currentYear +1);
				break;

			default:
				break;
		}
    	
    	return resultString;
	}
	
	private String monthForIndex(int index)
	{
    	// Turns a 0-based wheel index back into a 1-based month string; for example, index 11
    	// gives "12".
    	return "" + (index +1);
	}
	
	@OnClick({R.id.CARD_POPUP_BTN_CANCEL, R.id.CARD_POPUP_BTN_SAVE})
	void OnClickCancelSave(View view)
	{
		switch (view.getId())
		{
		case R.id.CARD_POPUP_BTN_CANCEL:
			this.dismiss();
			break;
			
		case R.id.CARD_POPUP_BTN_SAVE:
			// The day is forced to "1" because the dialog picks only a month or a year. mListener
			// must have been set through setDate before save is pressed.
			mDay = "1";
			mListener.onNoticeDate(mChannelId, mYear, mMonth, mDay);
			this.dismiss();
			break;
		}		
	}
}
