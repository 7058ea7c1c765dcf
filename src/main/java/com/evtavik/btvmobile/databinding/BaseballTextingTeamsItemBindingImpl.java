/*
 * Locates the views of view_baseball_texting_teams_item, hands them to the abstract binding's
 * constructor and supplies the ViewDataBinding rebinding hooks. A static table maps each view id
 * to a slot in the array that mapBindings fills, and the constructor reads those slots back as
 * typed views. There are no data variables or observed fields. The dirty flag therefore only
 * records that a full rebind was requested, and executeBindings just clears it.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;

public class BaseballTextingTeamsItemBindingImpl extends BaseballTextingTeamsItemBinding  {

    /**
     * Null means no included layouts, so mapBindings has nothing nested to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Game N uses these slots: container 5N-4, top team 5N-3, top score 5N-2, bottom team 5N-1
        // and bottom score 5N. For game 3 that gives 11 to 15. Slot 0 is left for the root, so 25
        // mapped views need an array of 26.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.baseball_texting_game1, 1);
        sViewsWithIds.put(R.id.tv_game1_top_team, 2);
        sViewsWithIds.put(R.id.tv_game1_top_score, 3);
        sViewsWithIds.put(R.id.tv_game1_bottom_team, 4);
        sViewsWithIds.put(R.id.tv_game1_bottom_score, 5);
        sViewsWithIds.put(R.id.baseball_texting_game2, 6);
        sViewsWithIds.put(R.id.tv_game2_top_team, 7);
        sViewsWithIds.put(R.id.tv_game2_top_score, 8);
        sViewsWithIds.put(R.id.tv_game2_bottom_team, 9);
        sViewsWithIds.put(R.id.tv_game2_bottom_score, 10);
        sViewsWithIds.put(R.id.baseball_texting_game3, 11);
        sViewsWithIds.put(R.id.tv_game3_top_team, 12);
        sViewsWithIds.put(R.id.tv_game3_top_score, 13);
        sViewsWithIds.put(R.id.tv_game3_bottom_team, 14);
        sViewsWithIds.put(R.id.tv_game3_bottom_score, 15);
        sViewsWithIds.put(R.id.baseball_texting_game4, 16);
        sViewsWithIds.put(R.id.tv_game4_top_team, 17);
        sViewsWithIds.put(R.id.tv_game4_top_score, 18);
        sViewsWithIds.put(R.id.tv_game4_bottom_team, 19);
        sViewsWithIds.put(R.id.tv_game4_bottom_score, 20);
        sViewsWithIds.put(R.id.baseball_texting_game5, 21);
        sViewsWithIds.put(R.id.tv_game5_top_team, 22);
        sViewsWithIds.put(R.id.tv_game5_top_score, 23);
        sViewsWithIds.put(R.id.tv_game5_bottom_team, 24);
        sViewsWithIds.put(R.id.tv_game5_bottom_score, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * mapBindings walks the tree from root and stores each view whose id is in sViewsWithIds at
     * its mapped slot, with the root at slot 0. The size 26 must exceed the largest slot, which is
     * 25.
     */
    public BaseballTextingTeamsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass takes bottom score, bottom team, top score, top team for each game, which is
     * the reverse of slot order. Game 1 therefore passes slots 5, 4, 3, 2 and game 5 passes 25,
     * 24, 23, 22. The 0 tells the superclass that no fields are observed.
     */
    private BaseballTextingTeamsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
        );
        // The root's tag is cleared once mapping is done. setRootTag then links this binding to
        // the root view so it can be found from the view later.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty flag and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are written under the binding's lock so that a request from another thread
        // cannot interleave with executeBindings reading them.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and reports it as set, although nothing is stored.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags atomically. There are no bound expressions, so nothing
        // further is applied.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change is never handled.
        switch (localFieldId) {
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
