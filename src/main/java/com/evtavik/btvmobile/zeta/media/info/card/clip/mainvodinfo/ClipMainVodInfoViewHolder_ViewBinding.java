/*
 * Connects ClipMainVodInfoViewHolder to its layout. The constructor finds the thumbnail, title,
 * date and button by id and stores them in the holder's fields, and it wires the button to
 * onClickBtn through a debouncing listener. unbind may run once: it clears those fields and
 * detaches the listener, and a second call throws.
 */
package com.evtavik.btvmobile.zeta.media.info.card.clip.mainvodinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class ClipMainVodInfoViewHolder_ViewBinding implements Unbinder {
    private ClipMainVodInfoViewHolder holder;
    private View buttonView;

    @UiThread
    public ClipMainVodInfoViewHolder_ViewBinding(final ClipMainVodInfoViewHolder target, View source) {
        this.holder = target;

        target.mIvThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumbnail'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        View view;
        // The button view is kept in buttonView so unbind can detach its listener after the
        // holder's field is cleared.
        view = Utils.findRequiredView(source, R.id.btn_main_vod, "field 'mBtnMainVod' and method 'onClickBtn'");
        target.mBtnMainVod = Utils.castView(view, R.id.btn_main_vod, "field 'mBtnMainVod'", Button.class);
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtn();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClipMainVodInfoViewHolder target = this.holder;
        // holder is set to null just below, so this check rejects any repeated unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        target.mIvThumbnail = null;
        target.mTvTitle = null;
        target.mTvDate = null;
        target.mBtnMainVod = null;

        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
