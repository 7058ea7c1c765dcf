/*
 * Binds the views of an ODateSelectFragment layout to the fragment's package-level fields and
 * wires its two buttons, in the form ButterKnife's ViewBinder interface expects. bind looks up
 * each id in the source through the Finder, casts the view to the field's type and assigns it.
 * unbind clears the same seven fields to null. The description strings name the field, and the
 * method where one is bound, and ButterKnife puts them in the error it raises when a required view
 * is absent.
 */
package com.evtavik.btvmobile.ui.home.sports.popup;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class ODateSelectFragment$$ViewBinder<T extends ODateSelectFragment> implements ButterKnife.ViewBinder<T>
{

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = (View) finder.findRequiredView(source, R.id.CARD_POPUP_TV_DATE_PICKER_TITLE, "field 'mTVDatePickerTitle'");
    target.mTVDatePickerTitle = finder.castView(view, R.id.CARD_POPUP_TV_DATE_PICKER_TITLE, "field 'mTVDatePickerTitle'");
    view = (View) finder.findRequiredView(source, R.id.CARD_POPUP_RL_DATE_PICKER_ITEM_AREA, "field 'mRLDatePickerItemArea'");
    target.mRLDatePickerItemArea = finder.castView(view, R.id.CARD_POPUP_RL_DATE_PICKER_ITEM_AREA, "field 'mRLDatePickerItemArea'");
    view = (View) finder.findRequiredView(source, R.id.CARD_POPUP_NP_YEAR, "field 'mNpYear'");
    target.mNpYear = finder.castView(view, R.id.CARD_POPUP_NP_YEAR, "field 'mNpYear'");
    view = (View) finder.findRequiredView(source, R.id.CARD_POPUP_NP_MONTH, "field 'mNpMonth'");
    target.mNpMonth = finder.castView(view, R.id.CARD_POPUP_NP_MONTH, "field 'mNpMonth'");
    view = (View) finder.findRequiredView(source, R.id.CARD_POPUP_LL_BTN_AREA, "field 'mLLButtonArea'");
    target.mLLButtonArea = finder.castView(view, R.id.CARD_POPUP_LL_BTN_AREA, "field 'mLLButtonArea'");
    // Cancel and save share one handler, and OnClickCancelSave tells them apart by view id.
    // DebouncingOnClickListener ignores further clicks until its pending re-enable runs, so a
    // quick double tap reaches the handler once.
    view = (View) finder.findRequiredView(source, R.id.CARD_POPUP_BTN_CANCEL, "field 'mBtnCancel' and method 'OnClickCancelSave'");
    target.mBtnCancel = finder.castView(view, R.id.CARD_POPUP_BTN_CANCEL, "field 'mBtnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View view)
      {
        target.OnClickCancelSave(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.CARD_POPUP_BTN_SAVE, "field 'mBtnSave' and method 'OnClickCancelSave'");
    target.mBtnSave = finder.castView(view, R.id.CARD_POPUP_BTN_SAVE, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View view)
      {
        target.OnClickCancelSave(view);
      }
    });
  }

  /**
   * Nulls each field that bind set, so the fragment keeps no references to the views after
   * unbinding; the click listeners set on the views are not removed here.
   */
  @Override public void unbind(T target)
  {
    target.mTVDatePickerTitle = null;
    target.mRLDatePickerItemArea = null;
    target.mNpYear = null;
    target.mNpMonth = null;
    target.mLLButtonArea = null;
    target.mBtnCancel = null;
    target.mBtnSave = null;
  }
}
