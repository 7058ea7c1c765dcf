/*
 * Connects one favorite-channel row's child views to its holder's fields and disconnects them
 * again. bind looks up each view id inside the source, requires that the view exists, casts it to
 * the field's type and stores it. unbind sets the same twelve fields back to null. The holder's
 * constructor triggers bind through ButterKnife.bind, so the fields are filled before any listener
 * or width setup runs.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

/**
 * The generic bound lets one binder serve the holder type or any subclass of it, with the fields
 * reached directly on the target.
 */
public class MyChannelFavoriteAdapter$MyChannelFavoriteViewHolder$$ViewBinder<T extends MyChannelFavoriteAdapter.MyChannelFavoriteViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the id is missing from the row layout, and the string names
        // the field in that error; castView then checks the view against the field's declared
        // type.
        target.mTopLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.mychannel_favorite_layout, "field 'mTopLayout'"), R.id.mychannel_favorite_layout, "field 'mTopLayout'");
        target.mThumnail = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.mychannel_favorite_thumnail, "field 'mThumnail'"), R.id.mychannel_favorite_thumnail, "field 'mThumnail'");
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mychannel_favorite_title, "field 'mTitle'"), R.id.mychannel_favorite_title, "field 'mTitle'");
        target.mBroad = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mychannel_favorite_broad, "field 'mBroad'"), R.id.mychannel_favorite_broad, "field 'mBroad'");
        target.mAdult = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mychannel_favorite_adult, "field 'mAdult'"), R.id.mychannel_favorite_adult, "field 'mAdult'");
        target.mFree = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mychannel_favorite_free, "field 'mFree'"), R.id.mychannel_favorite_free, "field 'mFree'");
        // mChat is declared as a plain View, so it is stored without the cast step; mBottomDivider
        // below follows the same rule.
        target.mChat = (View) finder.findRequiredView(source, R.id.mychannel_favorite_chat, "field 'mChat'");
        target.mHD = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mychannel_favorite_hd, "field 'mHD'"), R.id.mychannel_favorite_hd, "field 'mHD'");
        target.mProgress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.mychannel_favorite_progress, "field 'mProgress'"), R.id.mychannel_favorite_progress, "field 'mProgress'");
        target.mTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mychannel_favorite_time, "field 'mTime'"), R.id.mychannel_favorite_time, "field 'mTime'");
        target.mBookmark = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.mychannel_favorite_button, "field 'mBookmark'"), R.id.mychannel_favorite_button, "field 'mBookmark'");
        target.mBottomDivider = (View) finder.findRequiredView(source, R.id.mychannel_favorite_contents_divider, "field 'mBottomDivider'");
    }

    /**
     * After unbind every bound field is null, so any code that touches a view afterward needs a
     * fresh bind first.
     */
    @Override
    public void unbind(T target) {
        target.mTopLayout = null;
        target.mThumnail = null;
        target.mTitle = null;
        target.mBroad = null;
        target.mAdult = null;
        target.mFree = null;
        target.mChat = null;
        target.mHD = null;
        target.mProgress = null;
        target.mTime = null;
        target.mBookmark = null;
        target.mBottomDivider = null;
    }
}
