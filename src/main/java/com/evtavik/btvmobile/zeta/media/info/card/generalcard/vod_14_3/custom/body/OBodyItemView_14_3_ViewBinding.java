/*
 * Wires OBodyItemView_14_3 to its inflated layout. It assigns the thumbnail area, image, adult
 * badge and title fields by id, and it routes clicks on the thumbnail area to the view's onClick.
 * unbind sets every field to null and removes the click listener it installed.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3.custom.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

/**
* 아이템 버터나이프
*/
public class OBodyItemView_14_3_ViewBinding implements Unbinder {
    private OBodyItemView_14_3 target;

    /**
     * This is kept so that unbind can remove the click listener from the same view later.
     */
    private View clickableView;

    /**
     * 버터나이프
     * @param target 아이템
     */
    @UiThread
    public OBodyItemView_14_3_ViewBinding(OBodyItemView_14_3 target) {
        // When no separate source is given, the tile itself is the root searched for child ids.
        this(target, target);
    }

    /**
     * 버터나이프
     * @param target 아이템
     * @param source 뷰
     */
    @UiThread
    public OBodyItemView_14_3_ViewBinding(OBodyItemView_14_3 target, View source) {
        this.target = target;

        View view;
        // The thumbnail area is looked up once as a plain View and then cast, because it is needed
        // both as a field and as the click target.
        view = Utils.findRequiredView(source, R.id.rl_thumbnail_area, "field 'mPoseterArea' and method 'onClick'");
        target.mPoseterArea = Utils.castView(view, R.id.rl_thumbnail_area, "field 'mPoseterArea'", RelativeLayout.class);
        clickableView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before the previous click
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvThumbnail = Utils.findRequiredViewAsType(source, R.id.ivw_thumbnail, "field 'mIvThumbnail'", ImageViewWrapper.class);
        target.mIv19Badge = Utils.findRequiredView(source, R.id.iv_19_tag, "field 'mIv19Badge'");
        target.mTvContentName = Utils.findRequiredViewAsType(source, R.id.tv_program_title, "field 'mTvContentName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OBodyItemView_14_3 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPoseterArea = null;
        target.mIvThumbnail = null;
        target.mIv19Badge = null;
        target.mTvContentName = null;

        // The listener is cleared before the reference is dropped, so the view no longer calls
        // back into an unbound target.
        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
