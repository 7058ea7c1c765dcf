/*
 * Binds the ranking card header: the card title and standard time from a RootGrids item go into
 * the two header text views. setItem sets dirty bit 0x1 and requests a rebind, and invalidateAll
 * sets 0x4. executeBindings copies and clears the bits under the object lock, then writes both
 * texts when 0x1 or 0x4 is set. setHolder stores the holder for getHolder, and no view here reads
 * it.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.card.RankingHolder;

public class RankingCardBindingImpl extends RankingCardBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 3 to 6 to views found by id; slots 0 to 2 are the root and the two header
        // text views, which the layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ranking_header, 3);
        sViewsWithIds.put(R.id.ranking_header_tv_more, 4);
        sViewsWithIds.put(R.id.ranking_header_dim, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public RankingCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RankingCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: header slot 3, dim 5, more 4, time 2, title 1,
        // list 6.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[3]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.support.v7.widget.RecyclerView) bindings[6]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the tagged views have binding tags to remove; the views found by id are left alone.
        this.rankingHeaderTvTime.setTag(null);
        this.rankingHeaderTvTitle.setTag(null);
        // Attaches this binding to the root view, so binding that view again returns this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside mask 0x5, so a full invalidate rewrites both header texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 routes to setItem and 19 to setHolder; any other id returns false.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_101.RootGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((RankingHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_101.RootGrids Item) {
        this.item = Item;
        synchronized(this) {
            // OR keeps any other pending bits, so one pass applies them together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable RankingHolder Holder) {
        this.holder = Holder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock keeps a setItem that runs during the pass from
            // being lost: it sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_101.RootGrids item = this.item;
        java.lang.String itemCardTitle = null;
        java.lang.String itemStandardTm = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves both strings null, which empties both header texts.
                if (item != null) {
                    // read item.cardTitle
                    itemCardTitle = item.cardTitle;
                    // read item.standardTm
                    itemStandardTm = item.standardTm;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs only for a new item or a full invalidate; other changes leave the header text
            // as it was.
            TextViewBindingAdapter.setText(this.rankingHeaderTvTime, itemStandardTm);
            TextViewBindingAdapter.setText(this.rankingHeaderTvTitle, itemCardTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
