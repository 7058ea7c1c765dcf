/*
 * A NumberPicker whose EditText children get 18dp text in a fixed dark colour as they are added.
 * Each overridden addView overload calls the parent first and then styles the child, so any
 * EditText added through these overloads is restyled.
 */
package com.evtavik.btvmobile.ui.custom;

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

/**
 * 목적: NumberPicker 구현체
 */
public class ONumberPicker extends NumberPicker {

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

  @Override
  public void addView(View child) {
    super.addView(child);
    styleEditText(child);
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    super.addView(child, index, params);
    styleEditText(child);
  }

  @Override
  public void addView(View child, ViewGroup.LayoutParams params) {
    super.addView(child, params);
    styleEditText(child);
  }

  /**
   * This method style the edit text of a NumberPicker
   *
   * @param child View
   */
  private void styleEditText(final View child) {
    // Other child views pass through untouched.
    if (child instanceof EditText) {
      final EditText editText = (EditText) child;

      // Dip units scale with screen density but not with the user's font size setting.
      editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
      editText.setTextColor(Color.parseColor("#151515"));

    }
  }
}
