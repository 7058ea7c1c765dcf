/*
 * Fills the pitcher-versus-batter header from CurrentPlayData.versus. Left and right names and
 * numbers go into four TextViews. The two image URLs go to CurrentPlayFragment.imgload for the two
 * ImageViews, and the two colour ints go to CurrentPlayFragment.setColorResourceId for the number
 * views. setCustomData sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x4.
 * executeBindings snapshots and clears mDirtyFlags under the lock before reading anything.
 * setFragment only stores its argument, so the fragment never decides what gets refreshed.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayFragment;

public class LiveBaseballPitcherVsBatterBindingImpl extends LiveBaseballPitcherVsBatterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_pitcher, 7);
        sViewsWithIds.put(R.id.tv_vs, 8);
        sViewsWithIds.put(R.id.tv_batter, 9);
        sViewsWithIds.put(R.id.rl_left_player, 10);
        sViewsWithIds.put(R.id.tv_second_vs, 11);
        sViewsWithIds.put(R.id.rl_right_player, 12);
    }

    public LiveBaseballPitcherVsBatterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the bindings array size, covering slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LiveBaseballPitcherVsBatterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers decide which view fills each base field: for example, slot 0 is the area
        // root, 1 the left image and 4 the right image. This order must match the base
        // constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tags on the seven tagged views (slots 0 to 6), registers this binding
        // on the root, then schedules the first full pass.
        this.ivLeftPlayer.setTag(null);
        this.ivRightPlayer.setTag(null);
        this.rlPitcherVsBatterArea.setTag(null);
        this.tvLeftName.setTag(null);
        this.tvLeftNumber.setTag(null);
        this.tvRightName.setTag(null);
        this.tvRightNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone means "rebind everything". The mask 0x5 in executeBindings covers
                // it together with the customData bit 0x1.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is set, including the all-ones starting value before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5 and 21 reach the two setters. A non-null value of the wrong type makes the cast
        // throw ClassCastException. Any other id returns false and changes nothing.
        if (5 == variableId) {
            setCustomData((CurrentPlayData) variable);
        }
        else        if (21 == variableId) {
            setFragment((CurrentPlayFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores before marking bit 0x1, so the next pass sees the new value. Null is accepted and
     * leads that pass to send null texts and URLs and colour 0 to the views and helpers.
     */
    public void setCustomData(@Nullable com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData CustomData) {
        this.customData = CustomData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Touches neither mDirtyFlags nor the rebind queue. A new fragment shows up only after a later
     * setCustomData or invalidateAll.
     */
    public void setFragment(@Nullable com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayFragment Fragment) {
        this.fragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so mutating the stored
        // CurrentPlayData does not by itself refresh the views.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the snapshot and resetting in one synchronized block means a concurrent setter
        // either lands in this pass or leaves its bit for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String customDataVersusRightImageUrl = null;
        // The two colour locals default to 0 and keep that value whenever customData or versus is
        // null.
        int customDataVersusRightColor = 0;
        java.lang.String customDataVersusRightNo = null;
        java.lang.String customDataVersusLeftImageUrl = null;
        com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData.VersusInfo customDataVersus = null;
        int customDataVersusLeftColor = 0;
        java.lang.String customDataVersusLeftNo = null;
        java.lang.String customDataVersusRightName = null;
        com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData customData = this.customData;
        java.lang.String customDataVersusLeftName = null;

        // Example: right after construction dirtyFlags is 0x4, and 0x4 & 0x5 = 0x4 is nonzero, so
        // the fields are read. A dirtyFlags of 0x2 would give 0 and skip the pass.
        if ((dirtyFlags & 0x5L) != 0) {



                if (customData != null) {
                    // read customData.versus
                    customDataVersus = customData.versus;
                }


                if (customDataVersus != null) {
                    // read customData.versus.rightImageUrl
                    customDataVersusRightImageUrl = customDataVersus.rightImageUrl;
                    // read customData.versus.rightColor
                    customDataVersusRightColor = customDataVersus.rightColor;
                    // read customData.versus.rightNo
                    customDataVersusRightNo = customDataVersus.rightNo;
                    // read customData.versus.leftImageUrl
                    customDataVersusLeftImageUrl = customDataVersus.leftImageUrl;
                    // read customData.versus.leftColor
                    customDataVersusLeftColor = customDataVersus.leftColor;
                    // read customData.versus.leftNo
                    customDataVersusLeftNo = customDataVersus.leftNo;
                    // read customData.versus.rightName
                    customDataVersusRightName = customDataVersus.rightName;
                    // read customData.versus.leftName
                    customDataVersusLeftName = customDataVersus.leftName;
                }
        }
        // On each number view the text is set before the colour helper runs. Both helpers receive
        // the view plus a possibly null URL or a possibly zero colour.
        if ((dirtyFlags & 0x5L) != 0) {

            com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayFragment.imgload(this.ivLeftPlayer, customDataVersusLeftImageUrl);
            com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayFragment.imgload(this.ivRightPlayer, customDataVersusRightImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftName, customDataVersusLeftName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftNumber, customDataVersusLeftNo);
            com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayFragment.setColorResourceId(this.tvLeftNumber, customDataVersusLeftColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightName, customDataVersusRightName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightNumber, customDataVersusRightNo);
            com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayFragment.setColorResourceId(this.tvRightNumber, customDataVersusRightColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customData
        flag 2 (0x4L): null
    flag mapping end*/
}
