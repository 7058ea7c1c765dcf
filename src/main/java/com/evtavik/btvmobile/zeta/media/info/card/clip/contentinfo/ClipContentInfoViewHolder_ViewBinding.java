/*
 * Connects ClipContentInfoViewHolder to its inflated layout. The constructor looks up each
 * required view by id, stores it in the holder's fields, and attaches debouncing click listeners
 * that call onClickFavorite and onClickSnsShare. unbind reverses this once by clearing the
 * holder's fields and detaching both listeners; a second call throws.
 */
package com.evtavik.btvmobile.zeta.media.info.card.clip.contentinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class ClipContentInfoViewHolder_ViewBinding implements Unbinder {
    private ClipContentInfoViewHolder holder;
    /**
     * The favorite and share button views are kept here so unbind can remove their click listeners
     * after the holder's fields are cleared.
     */
    private View favoriteView;
    private View shareView;

    @UiThread
    public ClipContentInfoViewHolder_ViewBinding(final ClipContentInfoViewHolder target, View source) {
        this.holder = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, and it names the quoted field in the message. A layout mismatch therefore
        // fails here rather than later.
        target.mV19Icon = Utils.findRequiredViewAsType(source, R.id.v_19_icon, "field 'mV19Icon'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_reply_title, "field 'mTvTitle'", TextView.class);

        target.mLlViewCountArea = Utils.findRequiredViewAsType(source, R.id.ll_view_count_area, "field 'mLlViewCountArea'", LinearLayout.class);
        target.mTvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mTvViewCount'", TextView.class);
        target.mTvViewClock = Utils.findRequiredViewAsType(source, R.id.tv_clock, "field 'mTvViewClock'", TextView.class);

        // The divider is only shown or hidden, so it is looked up as a plain View with no type
        // check.
        target.mVDividerOpenDate = Utils.findRequiredView(source, R.id.v_divider_open_date, "field 'mVDividerOpenDate'");
        target.mTvOpenDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_open_date, "field 'mTvOpenDateTitle'", TextView.class);
        target.mTvOpenDate = Utils.findRequiredViewAsType(source, R.id.tv_open_date_value, "field 'mTvOpenDate'", TextView.class);

        target.mLlShareArea = Utils.findRequiredViewAsType(source, R.id.ll_util_btn_area, "field 'mLlShareArea'", LinearLayout.class);
        View view;
        // The button is found once as a View and then cast to Button for the field. That same View
        // receives the click listener.
        view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'mBtnFavorite' and method 'onClickFavorite'");
        target.mBtnFavorite = Utils.castView(view, R.id.btn_favorite, "field 'mBtnFavorite'", Button.class);
        favoriteView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap calls onClickFavorite only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFavorite();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onClickSnsShare'");
        target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", Button.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSnsShare();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClipContentInfoViewHolder target = this.holder;
        // holder is cleared right after this check, so any repeated unbind call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        target.mV19Icon = null;
        target.mTvTitle = null;

        target.mLlViewCountArea = null;
        target.mTvViewCount = null;
        target.mTvViewClock = null;

        target.mVDividerOpenDate = null;
        target.mTvOpenDateTitle = null;
        target.mTvOpenDate = null;

        target.mLlShareArea = null;
        target.mBtnFavorite = null;
        target.mBtnShare = null;

        // Detaching the listeners means the buttons no longer reach the holder through the
        // anonymous listeners.
        favoriteView.setOnClickListener(null);
        favoriteView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
