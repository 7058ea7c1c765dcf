/*
 * Wires the watched-list fragment to its layout and releases it again. bind looks up four required
 * views by resource id in the source and stores them in the target's fields. unbind sets the same
 * four fields back to null, so the fragment keeps no reference to a view hierarchy that has been
 * torn down.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

/**
 * MY VOD - 시청목록
 *
 */
public class MyVodWatchedFragment$$ViewBinder<T extends com.evtavik.btvmobile.ui.personalization.MyVodWatchedFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mLayoutMain = finder.castView((View) finder.findRequiredView(source, R.id.myvod_watch_exist, "field 'mLayoutMain'"), R.id.myvod_watch_exist, "field 'mLayoutMain'");
        target.mBtnAllDel = finder.castView((View) finder.findRequiredView(source, R.id.myvod_watched_del_all, "field 'mBtnAllDel'"), R.id.myvod_watched_del_all, "field 'mBtnAllDel'");
        target.mBtnSelectDel = finder.castView((View) finder.findRequiredView(source, R.id.myvod_watched_del_confirm, "field 'mBtnSelectDel'"), R.id.myvod_watched_del_confirm, "field 'mBtnSelectDel'");
        // This field is declared as a plain View, so it is stored straight from findRequiredView;
        // the three fields above go through castView to reach their declared types.
        target.mLayoutEmpty = (View) finder.findRequiredView(source, R.id.myvod_watch_empty, "field 'mLayoutEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.mLayoutMain = null;
        target.mBtnAllDel = null;
        target.mBtnSelectDel = null;
        target.mLayoutEmpty = null;
    }
}
