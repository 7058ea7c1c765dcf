/*
 * Connects a SportSubFragmentHolder to its FragmentContainer view: the constructor finds the
 * container by id in the item view and stores it in the holder, and unbind() drops that reference
 * again.
 */
package com.evtavik.btvmobile.zeta2.view.sports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class SportsFragment$SportSubFragmentHolder_ViewBinding implements Unbinder {
    private SportsFragment.SportSubFragmentHolder target;

    @UiThread
    public SportsFragment$SportSubFragmentHolder_ViewBinding(SportsFragment.SportSubFragmentHolder target, View source) {
        this.target = target;

        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fl_fragment_container, "field 'fragmentContainer'", FragmentContainer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SportsFragment.SportSubFragmentHolder target = this.target;
        // Clearing target on the first call makes a repeated unbind() fail here rather than run a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentContainer = null;
    }
}
