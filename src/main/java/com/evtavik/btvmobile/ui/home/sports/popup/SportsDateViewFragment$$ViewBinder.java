/*
 * Connects SportsDateViewFragment's annotated fields to their views by id and routes both dialog
 * buttons to its OnClickCancelSave handler. bind assigns the fields directly on the target, so
 * those fields must not be private. unbind clears the same six fields after the views are no
 * longer needed.
 */
package com.evtavik.btvmobile.ui.home.sports.popup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class SportsDateViewFragment$$ViewBinder<T extends SportsDateViewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the layout, and the quoted text names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.CARD_POPUP_TV_DATE_PICKER_TITLE, "field 'mTVDatePickerTitle'");
        target.mTVDatePickerTitle = finder.castView(view, R.id.CARD_POPUP_TV_DATE_PICKER_TITLE, "field 'mTVDatePickerTitle'");
        view = finder.findRequiredView(source, R.id.CARD_POPUP_RL_DATE_PICKER_ITEM_AREA, "field 'mRLDatePickerItemArea'");
        target.mRLDatePickerItemArea = finder.castView(view, R.id.CARD_POPUP_RL_DATE_PICKER_ITEM_AREA, "field 'mRLDatePickerItemArea'");
        view = finder.findRequiredView(source, R.id.CARD_POPUP_DP_SPORTS_SCHEDULE, "field 'mDPYearMonthPicker'");
        target.mDPYearMonthPicker = finder.castView(view, R.id.CARD_POPUP_DP_SPORTS_SCHEDULE, "field 'mDPYearMonthPicker'");
        view = finder.findRequiredView(source, R.id.CARD_POPUP_LL_BTN_AREA, "field 'mLLButtonArea'");
        target.mLLButtonArea = finder.castView(view, R.id.CARD_POPUP_LL_BTN_AREA, "field 'mLLButtonArea'");
        view = finder.findRequiredView(source, R.id.CARD_POPUP_BTN_CANCEL, "field 'mBtnCancel' and method 'OnClickCancelSave'");
        target.mBtnCancel = finder.castView(view, R.id.CARD_POPUP_BTN_CANCEL, "field 'mBtnCancel'");
        // Cancel and Save share one handler, and DebouncingOnClickListener drops rapid repeat
        // clicks so a double tap does not fire it twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickCancelSave(v);
            }
        });
        view = finder.findRequiredView(source, R.id.CARD_POPUP_BTN_SAVE, "field 'mBtnSave' and method 'OnClickCancelSave'");
        target.mBtnSave = finder.castView(view, R.id.CARD_POPUP_BTN_SAVE, "field 'mBtnSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickCancelSave(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field stops the fragment from keeping references to views it no
        // longer shows.
        target.mTVDatePickerTitle = null;
        target.mRLDatePickerItemArea = null;
        target.mDPYearMonthPicker = null;
        target.mLLButtonArea = null;
        target.mBtnCancel = null;
        target.mBtnSave = null;
    }
}
