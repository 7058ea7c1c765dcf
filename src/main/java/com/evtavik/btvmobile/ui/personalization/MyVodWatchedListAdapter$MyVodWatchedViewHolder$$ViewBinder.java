/*
 * Connects each row view of the watched-VOD list to its holder's fields, and disconnects them
 * again. bind looks up every view by id through the Finder as a required view, casts it to the
 * field's widget type and stores it on the target. unbind sets the same eleven fields back to
 * null. bind must run before the adapter reads any of these fields.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class MyVodWatchedListAdapter$MyVodWatchedViewHolder$$ViewBinder<T extends MyVodWatchedListAdapter.MyVodWatchedViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup also passes the field name as text, so a missing or wrongly typed view is
        // reported against the field it was meant for.
        target.mRowMainLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.myvod_watch_row_layout, "field 'mRowMainLayout'"), R.id.myvod_watch_row_layout, "field 'mRowMainLayout'");
        target.mThumnail = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.myvod_watch_poster, "field 'mThumnail'"), R.id.myvod_watch_poster, "field 'mThumnail'");
        target.mAdultIcon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.myvod_watch_adult, "field 'mAdultIcon'"), R.id.myvod_watch_adult, "field 'mAdultIcon'");
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.myvod_watch_title, "field 'mTitle'"), R.id.myvod_watch_title, "field 'mTitle'");
        target.mDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.myvod_watch_date, "field 'mDate'"), R.id.myvod_watch_date, "field 'mDate'");
        target.mProgress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.myvod_watch_progress, "field 'mProgress'"), R.id.myvod_watch_progress, "field 'mProgress'");
        target.mEndTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.myvod_watch_endtime, "field 'mEndTime'"), R.id.myvod_watch_endtime, "field 'mEndTime'");
        target.mPlayTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.myvod_watch_playtime, "field 'mPlayTime'"), R.id.myvod_watch_playtime, "field 'mPlayTime'");
        target.mLayoutCheck = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.myvod_check_layout, "field 'mLayoutCheck'"), R.id.myvod_check_layout, "field 'mLayoutCheck'");
        target.mBtnCheck = (Button) finder.castView((View) finder.findRequiredView(source, R.id.myvod_check, "field 'mBtnCheck'"), R.id.myvod_check, "field 'mBtnCheck'");
        // The divider field is a plain View, so it needs no castView step.
        target.mBottomDivider = (View) finder.findRequiredView(source, R.id.myvod_watch_bottom_divider, "field 'mBottomDivider'");
    }

    @Override
    public void unbind(T target) {
        // After unbind every field is null, so the holder must be bound again before the adapter
        // touches it.
        target.mRowMainLayout = null;
        target.mThumnail = null;
        target.mAdultIcon = null;
        target.mTitle = null;
        target.mDate = null;
        target.mProgress = null;
        target.mEndTime = null;
        target.mPlayTime = null;
        target.mLayoutCheck = null;
        target.mBtnCheck = null;
        target.mBottomDivider = null;
    }
}
