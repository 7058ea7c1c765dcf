/*
 * Fills a team row from a ResponseAPIPSportsGrids item: its draw, lose, rank and win strings go
 * into four text views, and the other views are only held for callers. setItem stores the item,
 * sets dirty bit 0x1 and requests a rebind. executeBindings copies and clears the bits under a
 * lock and rewrites the texts when the item bit or the full-refresh bit 0x2 is set. No observable
 * fields are tracked, so only the setter or invalidateAll starts a rebind.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;

public class ViewMyTeamItemBindingImpl extends ViewMyTeamItemBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views without expressions get fixed slots 5 to 11 in the mapBindings array, while slots
        // 0 to 4 hold the root and the four bound text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_team_color, 5);
        sViewsWithIds.put(R.id.ll_whole_area, 6);
        sViewsWithIds.put(R.id.iv_team_image, 7);
        sViewsWithIds.put(R.id.iv_support_tag, 8);
        sViewsWithIds.put(R.id.tv_team_name, 9);
        sViewsWithIds.put(R.id.tv_divider, 10);
        sViewsWithIds.put(R.id.dim_my_team, 11);
    }

    /**
     * All bits set, so a pending rebind is reported before invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ViewMyTeamItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover the indices 0 to 11 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ViewMyTeamItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and becomes rlSupportTeam; the order of the casts must match the
        // order of the superclass constructor's parameters.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[11]
                , (ImageView) bindings[8]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[6]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[10]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[1]
                , (View) bindings[5]
        );
        // Tags are cleared only on the views that have bound text and on the root; views listed in
        // sViewsWithIds were found by id.
        this.rlSupportTeam.setTag(null);
        this.tvDraw.setTag(null);
        this.tvRank.setTag(null);
        this.tvRose.setTag(null);
        this.tvWin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-refresh bit, which the 0x3 mask in executeBindings matches.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 14 is accepted; any other id returns false.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPSportsGrids) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPSportsGrids Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 14 matches setVariable; listeners of the item property are told before the views are
        // rebound.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String itemDraw = null;
        String itemLose = null;
        String itemRank = null;
        String itemWin = null;

        synchronized (this) {
            // Copying and clearing under the lock means a setItem that runs during binding sets a
            // new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPSportsGrids Item = item;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves all four strings null, and the four text views then receive
                // null text.
                if (Item != null) {
                    // read Item.draw
                    itemDraw = Item.draw;
                    // read Item.lose
                    itemLose = Item.lose;
                    // read Item.rank
                    itemRank = Item.rank;
                    // read Item.win
                    itemWin = Item.win;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvDraw, itemDraw);
            TextViewBindingAdapter.setText(this.tvRank, itemRank);
            // tvRose shows the item's lose value.
            TextViewBindingAdapter.setText(this.tvRose, itemLose);
            TextViewBindingAdapter.setText(this.tvWin, itemWin);
        }
    }

}
