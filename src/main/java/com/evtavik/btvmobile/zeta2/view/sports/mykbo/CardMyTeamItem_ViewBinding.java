/*
 * Binds the three view fields of CardMyTeamItem by id. Utils.findRequiredViewAsType throws if a
 * view is missing or has the wrong type. unbind clears the fields, and a second unbind throws
 * because the target has already been set to null.
 */
package com.evtavik.btvmobile.zeta2.view.sports.mykbo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class CardMyTeamItem_ViewBinding implements Unbinder {
    private CardMyTeamItem target;

    @UiThread
    public CardMyTeamItem_ViewBinding(CardMyTeamItem target) {
        // Uses the item itself as the root to search for the views.
        this(target, target);
    }

    @UiThread
    public CardMyTeamItem_ViewBinding(CardMyTeamItem target, View source) {
        this.target = target;

        target.mIvTeamLogo = Utils.findRequiredViewAsType(source, R.id.team_logo, "field 'mIvTeamLogo'", ImageView.class);
        target.mTvTeamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'mTvTeamName'", TextView.class);
        target.mIvTeamSelector = Utils.findRequiredViewAsType(source, R.id.team_select, "field 'mIvTeamSelector'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardMyTeamItem target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTeamLogo = null;
        target.mTvTeamName = null;
        target.mIvTeamSelector = null;
    }
}
