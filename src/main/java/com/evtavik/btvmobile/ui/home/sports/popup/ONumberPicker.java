/*
 * A NumberPicker that restyles its text input as it is added. Each addView overload forwards to
 * the superclass and then passes the child to styleEditText. That method gives EditText children
 * 18 dp text and a fixed dark color, and leaves other views alone.
 */
package com.evtavik.btvmobile.ui.home.sports.popup;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

public class ONumberPicker extends NumberPicker
{
    public ONumberPicker(Context context) {
        super(context);
    }
    
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public ONumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ONumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * NumberPicker adds its input EditText while it is being built, so overriding addView styles
     * that field as soon as it appears. Each overload is covered because any of them may be the
     * one used.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        styleEditText(child);
    }
     
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        styleEditText(child);
    }    
     
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        styleEditText(child);
    }            
     
    private void styleEditText(View child) {
        if ((child instanceof EditText)) {
            ((EditText)child).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            ((EditText)child).setTextColor(Color.parseColor("#151515"));
        }
    }	
}
