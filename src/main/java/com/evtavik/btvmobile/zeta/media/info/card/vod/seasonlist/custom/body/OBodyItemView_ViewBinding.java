/*
 * Connects OBodyItemView's fields to the views inside its inflated layout. It fails with a
 * descriptive error when a required id is missing or has the wrong type. The body area is also
 * wired to onClick through a debouncing listener. unbind clears every field and that listener,
 * once.
 */
package com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OBodyItemView_ViewBinding implements Unbinder {
    private OBodyItemView target;

    private View bodyAreaView;

    /**
     * Uses the view itself as the lookup source, which fits OBodyItemView inflating its layout
     * into itself.
     */
    @UiThread
    public OBodyItemView_ViewBinding(OBodyItemView target) {
        this(target, target);
    }

    @UiThread
    public OBodyItemView_ViewBinding(final OBodyItemView target, View source) {
        this.target = target;

        View view;
        // The body area serves as both a field and the click source. bodyAreaView keeps it so that
        // unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.ll_body, "field 'mLlBodyArea' and method 'onClick'");
        target.mLlBodyArea = Utils.castView(view, R.id.ll_body, "field 'mLlBodyArea'", LinearLayout.class);
        bodyAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvThumbnailImage = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumbnailImage'", ImageView.class);
        // The focus and adult icons are only shown or hidden, so they are kept as plain Views with
        // no type check.
        target.mIvFocusIcon = Utils.findRequiredView(source, R.id.v_focus_icon, "field 'mIvFocusIcon'");
        target.mVAdultIcon = Utils.findRequiredView(source, R.id.vod_adult_icon, "field 'mVAdultIcon'");
        target.mTvSeqNo = Utils.findRequiredViewAsType(source, R.id.tv_episode, "field 'mTvSeqNo'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_episode_date, "field 'mTvDate'", TextView.class);
        target.mTvSynop = Utils.findRequiredViewAsType(source, R.id.tv_episode_description, "field 'mTvSynop'", TextView.class);
        target.mTvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_use_info, "field 'mTvUserInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OBodyItemView target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlBodyArea = null;
        target.mIvThumbnailImage = null;
        target.mIvFocusIcon = null;
        target.mVAdultIcon = null;
        target.mTvSeqNo = null;
        target.mTvDate = null;
        target.mTvSynop = null;
        target.mTvUserInfo = null;

        bodyAreaView.setOnClickListener(null);
        bodyAreaView = null;
    }
}
