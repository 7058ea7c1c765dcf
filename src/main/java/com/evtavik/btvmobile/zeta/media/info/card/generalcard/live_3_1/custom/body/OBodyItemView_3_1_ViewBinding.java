/*
 * Wires OBodyItemView_3_1's fields to views found by id under the given root; the one-argument
 * constructor uses the tile itself as that root. The info area is stored in mContentInfoArea and
 * also gets a debouncing click listener that forwards to the tile's onClick. unbind nulls each
 * field, removes that listener, and may run only once.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3_1.custom.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public class OBodyItemView_3_1_ViewBinding implements Unbinder {
    private OBodyItemView_3_1 target;

    /**
     * Held so that unbind can detach the click listener set on the info area.
     */
    private View clickableView;

    @UiThread
    public OBodyItemView_3_1_ViewBinding(OBodyItemView_3_1 target) {
        // Using the tile as its own root matches ButterKnife.bind(this, this) in the tile's
        // constructor.
        this(target, target);
    }

    @UiThread
    public OBodyItemView_3_1_ViewBinding(OBodyItemView_3_1 target, View view) {
        this.target = target;

        View temp;
        // findRequiredView throws if the id is absent, and castView throws if the view is not a
        // RelativeLayout. The description strings name the field and the method in those errors.
        temp = Utils.findRequiredView(view, R.id.rl_content_info_area, "field 'mContentInfoArea' and method 'onClick'");
        target.mContentInfoArea = Utils.castView(temp, R.id.rl_content_info_area, "field 'mContentInfoArea'", RelativeLayout.class);
        clickableView = temp;
        // The debouncing listener suppresses rapid repeated clicks, so a quick double tap on the
        // info area reaches onClick only once.
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Each remaining lookup throws if its id is missing or the view has a different type.
        target.mIvwThumbnail = Utils.findRequiredViewAsType(view, R.id.ivw_thumbnail, "field 'mIvwThumbnail'", ImageViewWrapper.class);
        target.mIvChatFlag = Utils.findRequiredViewAsType(view, R.id.iv_live_chat_flag, "field 'mIvChatFlag'", ImageView.class);
        target.mTvOnAirArea = Utils.findRequiredViewAsType(view, R.id.on_air_badge, "field 'mTvOnAirArea'", TextView.class);
        target.mIvFreeFlag = Utils.findRequiredViewAsType(view, R.id.tv_content_item_live_free_icon, "field 'mIvFreeFlag'", TextView.class);
        target.mPbLiveProgressbar = Utils.findRequiredViewAsType(view, R.id.pb_live_progressbar, "field 'mPbLiveProgressbar'", ProgressBar.class);
        target.mIv19Badge = Utils.findRequiredViewAsType(view, R.id.iv_19_tag, "field 'mIv19Badge'", ImageView.class);
        target.mTvContentName = Utils.findRequiredViewAsType(view, R.id.tv_program_title, "field 'mTvContentName'", TextView.class);
        target.mIvChannelName = Utils.findRequiredViewAsType(view, R.id.tv_content_item_live_channel_name, "field 'mIvChannelName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OBodyItemView_3_1 target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContentInfoArea = null;
        target.mIvwThumbnail = null;
        target.mIvChatFlag = null;
        target.mTvOnAirArea = null;
        target.mIvFreeFlag = null;
        target.mPbLiveProgressbar = null;
        target.mIv19Badge = null;
        target.mTvContentName = null;
        target.mIvChannelName = null;

        // Removing the listener keeps taps that arrive after unbind from reaching the released
        // tile.
        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
