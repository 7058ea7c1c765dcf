/*
 * Wraps a single RecyclerView reference that cannot be changed later; outside this class it can be
 * created only through createHelper.
 */
package com.evtavik.btvmobile.zeta2.view.endless;

import android.support.v7.widget.RecyclerView;

/**
 * Holds the RecyclerView an EndlessScrollListener watches.
 */
public class ScrollHelper {
    private final RecyclerView recyclerView;

    private ScrollHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static ScrollHelper createHelper(RecyclerView recyclerView) {
        return new ScrollHelper(recyclerView);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
