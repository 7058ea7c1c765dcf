/*
 * Wires MyVodActivity's three tab buttons and their three labels to views found by id in the bound
 * source, and clears the same six fields on unbind. The base binder runs first in both bind and
 * unbind, so inherited view fields are handled before these.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity$$ViewBinder;

public class MyVodActivity$$ViewBinder<T extends MyVodActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Inherited fields are bound before this class's own; findRequiredView fails for any id
        // missing from the layout and names the quoted field in its message.
        super.bind(finder, target, source);
        target.mBtnFavorite=(LinearLayout)  finder.castView(((View) finder.findRequiredView(source, R.id.myvod_btn_favorite, "field 'mBtnFavorite'")), R.id.myvod_btn_favorite, "field 'mBtnFavorite'");
        target.mBtnWatched=(LinearLayout)  finder.castView(((View) finder.findRequiredView(source, R.id.myvod_btn_watched, "field 'mBtnWatched'")), R.id.myvod_btn_watched, "field 'mBtnWatched'");
        target.mBtnPurchased=(LinearLayout)  finder.castView(((View) finder.findRequiredView(source, R.id.myvod_btn_purchased, "field 'mBtnPurchased'")), R.id.myvod_btn_purchased, "field 'mBtnPurchased'");
        target.mTvFavorite=(TextView)  finder.castView(((View) finder.findRequiredView(source, R.id.myvod_tv_favorite, "field 'mTvFavorite'")), R.id.myvod_tv_favorite, "field 'mTvFavorite'");
        target.mTvWatched=(TextView)  finder.castView(((View) finder.findRequiredView(source, R.id.myvod_tv_watched, "field 'mTvWatched'")), R.id.myvod_tv_watched, "field 'mTvWatched'");
        target.mTvPurchased=(TextView)  finder.castView(((View) finder.findRequiredView(source, R.id.myvod_tv_purchased, "field 'mTvPurchased'")), R.id.myvod_tv_purchased, "field 'mTvPurchased'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the view references, so the activity no longer holds its old
        // view tree after unbinding.
        super.unbind(target);
        target.mBtnFavorite= null;
        target.mBtnWatched= null;
        target.mBtnPurchased= null;
        target.mTvFavorite= null;
        target.mTvWatched= null;
        target.mTvPurchased= null;
    }
}
