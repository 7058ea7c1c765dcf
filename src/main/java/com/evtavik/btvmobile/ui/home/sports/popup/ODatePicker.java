/*
 * A DatePicker subclass that, when inflated through the two-argument constructor, swaps the
 * selection divider of its inner month, day and year NumberPickers for the back_white drawable. It
 * finds those pickers by reading their ids from the platform's internal R$id class. It then writes
 * NumberPicker's private mSelectionDivider field by reflection on each one. The other constructors
 * only forward to the superclass and leave the dividers as the platform draws them.
 */
package com.evtavik.btvmobile.ui.home.sports.popup;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.evtavik.btvmobile.R;

import java.lang.reflect.Field;

public class ODatePicker extends DatePicker {

    public ODatePicker(Context context) {
        super(context);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public ODatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super(context, attrs) has inflated the DatePicker's own layout, so the inner
        // spinners already exist as child views for findViewById to find.
        setDividerDrawables();
    }

    public ODatePicker(Context context,
                       AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ODatePicker(Context context,
                       AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Replaces the selection divider of the internal month/day/year spinners via reflection
    private void setDividerDrawables(){
        Class<?> idClass = null;
        Class<?> numberPickerClass = null;
        Field field = null;

        // Every reflective step catches its own checked exceptions and prints the stack trace,
        // leaving its variable null and going on with the next step.
        try {
            idClass = Class.forName("com.android.internal.R$id");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        Field monthField = null;
        try {
            monthField = idClass.getField("month");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        NumberPicker mMonthSpinner = null;
        try {
            // getInt(null) reads a static int field, giving the platform view id of the month
            // spinner inside the inflated layout; the view found under it is cast to NumberPicker.
            mMonthSpinner = (NumberPicker)findViewById(monthField.getInt(null));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        Field dayField = null;
        try {
            dayField = idClass.getField("day");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        NumberPicker mDaySpinner = null;
        try {
            mDaySpinner = (NumberPicker)findViewById(dayField.getInt(null));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        Field yearField = null;
        try {
            yearField = idClass.getField("year");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        NumberPicker mYearSpinner = null;
        try {
            mYearSpinner = (NumberPicker)findViewById(yearField.getInt(null));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            numberPickerClass = Class.forName("android.widget.NumberPicker");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }


        try {
            // getDeclaredField is needed because mSelectionDivider is private to NumberPicker;
            // getField would see only public members.
            field = numberPickerClass.getDeclaredField("mSelectionDivider");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        try {
            // setAccessible must come before set, or writing the private field throws
            // IllegalAccessException. One Field object serves all three spinners because they
            // share the NumberPicker class.
            field.setAccessible(true);
            field.set(mMonthSpinner, getResources().getDrawable(R.drawable.back_white));
            field.set(mDaySpinner, getResources().getDrawable(R.drawable.back_white));
            field.set(mYearSpinner, getResources().getDrawable(R.drawable.back_white));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
