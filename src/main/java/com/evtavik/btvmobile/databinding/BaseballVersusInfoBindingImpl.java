/*
 * Fills the eighteen TextViews of view_baseball_versus_info from a CurrentPlayData value. The
 * constructor collects views from the tagged layout. setCustomData, or setVariable with id 5,
 * stores the data and sets dirty bit 0x1, while invalidateAll sets bit 0x2, and each path requests
 * a rebind. When the rebind runs, executeBindings reads and clears the bits under the lock, copies
 * strings out of customData.versus and customData.vsScore, and writes them with
 * TextViewBindingAdapter.setText. Either bit triggers the whole read and write, so all eighteen
 * views are always updated together.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;

public class BaseballVersusInfoBindingImpl extends BaseballVersusInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no id table, mapBindings finds views only through their binding tags. Those tags
        // place the root at slot 0 and the TextViews at slots 1 to 18.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The ten private views show the vsScore strings and are written only in executeBindings.
     */
    @NonNull
    private final android.widget.TextView tvAllBatting;
    @NonNull
    private final android.widget.TextView tvAllBattingCount;
    @NonNull
    private final android.widget.TextView tvAllHit;
    @NonNull
    private final android.widget.TextView tvAllHomerun;
    @NonNull
    private final android.widget.TextView tvSeasonHitRate;
    @NonNull
    private final android.widget.TextView tvSeasonBatting;
    @NonNull
    private final android.widget.TextView tvSeasonBattingCount;
    @NonNull
    private final android.widget.TextView tvSeasonHit;
    @NonNull
    private final android.widget.TextView tvSeasonHomerun;
    @NonNull
    private final android.widget.TextView tvAllHitRate;

    public BaseballVersusInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 19 slots: 0 for the root LinearLayout, 1 to 8 for the public views and 9
        // to 18 for the private ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Public views are passed in the superclass's field order, not slot order. For example,
     * tvVersusInfoAb comes from slot 6 and tvVersusInfoPtich from slot 1.
     */
    private BaseballVersusInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
        );
        // Each located view has its tag reset to null once mapping is done. The public views are
        // cleared further down, after super has stored them.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAllBatting = (android.widget.TextView) bindings[10];
        this.tvAllBatting.setTag(null);
        this.tvAllBattingCount = (android.widget.TextView) bindings[11];
        this.tvAllBattingCount.setTag(null);
        this.tvAllHit = (android.widget.TextView) bindings[12];
        this.tvAllHit.setTag(null);
        this.tvAllHomerun = (android.widget.TextView) bindings[13];
        this.tvAllHomerun.setTag(null);
        this.tvSeasonHitRate = (android.widget.TextView) bindings[14];
        this.tvSeasonHitRate.setTag(null);
        this.tvSeasonBatting = (android.widget.TextView) bindings[15];
        this.tvSeasonBatting.setTag(null);
        this.tvSeasonBattingCount = (android.widget.TextView) bindings[16];
        this.tvSeasonBattingCount.setTag(null);
        this.tvSeasonHit = (android.widget.TextView) bindings[17];
        this.tvSeasonHit.setTag(null);
        this.tvSeasonHomerun = (android.widget.TextView) bindings[18];
        this.tvSeasonHomerun.setTag(null);
        this.tvAllHitRate = (android.widget.TextView) bindings[9];
        this.tvAllHitRate.setTag(null);
        this.tvVersusInfoAb.setTag(null);
        this.tvVersusInfoBall.setTag(null);
        this.tvVersusInfoHits.setTag(null);
        this.tvVersusInfoHomerun.setTag(null);
        this.tvVersusInfoInning.setTag(null);
        this.tvVersusInfoPa.setTag(null);
        this.tvVersusInfoPtich.setTag(null);
        this.tvVersusInfoStrike.setTag(null);
        // invalidateAll queues the first rebind, so the views are written even if customData is
        // never set. In that case every view gets null text.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-invalidate flag. Assigning it drops any pending 0x1 bit, but
                // nothing is lost because executeBindings treats either bit the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the initial all-ones value, means a rebind is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 5 is accepted. The cast throws ClassCastException for a value that is not a
        // CurrentPlayData, and any other id returns false.
        boolean variableSet = true;
        // 5 is the binding id of customData
        if (5 == variableId) {
            setCustomData((CurrentPlayData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomData(@Nullable CurrentPlayData CustomData) {
        // The field is stored before the flag, so the rebind that follows reads the new value. Bit
        // 0x1 is ORed in so that a pending invalidate bit is kept; on a fresh binding whose first
        // rebind has not run yet, this gives 0x3.
        this.mCustomData = CustomData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that property 5 changed before the rebind is queued.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and cleared under the lock. A setter that runs during this pass sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/method values
        java.lang.String vsScoreAllBatting = null;
        java.lang.String versusAb = null;
        java.lang.String vsScoreSeasonHomerun = null;
        com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData.VersusInfo customDataVersus = null;
        java.lang.String vsScoreSeasonBatting = null;
        java.lang.String vsScoreSeasonBattingCount = null;
        java.lang.String versusBall = null;
        java.lang.String versusHomerun = null;
        java.lang.String versusHits = null;
        java.lang.String vsScoreAllHitRate = null;
        java.lang.String vsScoreAllHomerun = null;
        java.lang.String versusPa = null;
        java.lang.String vsScoreAllHit = null;
        java.lang.String vsScoreSeasonHit = null;
        java.lang.String versusInning = null;
        java.lang.String vsScoreSeasonHitRate = null;
        com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData.VsScoreInfo vsScore = null;
        java.lang.String versusBallCount = null;
        java.lang.String vsScoreAllBattingCount = null;
        com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData customData = mCustomData;
        java.lang.String versusStrike = null;

        // Mask 0x3 covers both the customData bit and the invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null customData leaves both nested objects null, so every string below stays
                // null.
                if (customData != null) {
                    // read customData.versus
                    customDataVersus = customData.versus;
                    // read customData.vsScore
                    vsScore = customData.vsScore;
                }


                // Three versus values feed views with different names: battingCount goes to the Ab
                // view, batting to the Pa view and ballCount to the Ptich view.
                if (customDataVersus != null) {
                    // read customData.versus.battingCount
                    versusAb = customDataVersus.battingCount;
                    // read customData.versus.ball
                    versusBall = customDataVersus.ball;
                    // read customData.versus.hit
                    versusHits = customDataVersus.hit;
                    // read customData.versus.strike
                    versusStrike = customDataVersus.strike;
                    // read customData.versus.homerun
                    versusHomerun = customDataVersus.homerun;
                    // read customData.versus.inning
                    versusInning = customDataVersus.inning;
                    // read customData.versus.batting
                    versusPa = customDataVersus.batting;
                    // read customData.versus.ballCount
                    versusBallCount = customDataVersus.ballCount;
                }
                // vsScore is read independently of versus, so either can be present without the
                // other. For example, with versus null and vsScore set, the eight versus views get
                // null and the ten score views are filled.
                if (vsScore != null) {
                    // read customData.vsScore.allBatting
                    vsScoreAllBatting = vsScore.allBatting;
                    // read customData.vsScore.seasonHomerun
                    vsScoreSeasonHomerun = vsScore.seasonHomerun;
                    // read customData.vsScore.seasonBatting
                    vsScoreSeasonBatting = vsScore.seasonBatting;
                    // read customData.vsScore.seasonBattingCount
                    vsScoreSeasonBattingCount = vsScore.seasonBattingCount;
                    // read customData.vsScore.allHitRate
                    vsScoreAllHitRate = vsScore.allHitRate;
                    // read customData.vsScore.allHomerun
                    vsScoreAllHomerun = vsScore.allHomerun;
                    // read customData.vsScore.allHit
                    vsScoreAllHit = vsScore.allHit;
                    // read customData.vsScore.seasonHit
                    vsScoreSeasonHit = vsScore.seasonHit;
                    // read customData.vsScore.seasonHitRate
                    vsScoreSeasonHitRate = vsScore.seasonHitRate;
                    // read customData.vsScore.allBattingCount
                    vsScoreAllBattingCount = vsScore.allBattingCount;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view is written on each pass, with null for any missing value. Text from
            // earlier data therefore does not survive a change of customData.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAllBatting, vsScoreAllBatting);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAllBattingCount, vsScoreAllBattingCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAllHit, vsScoreAllHit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAllHomerun, vsScoreAllHomerun);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeasonHitRate, vsScoreSeasonHitRate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeasonBatting, vsScoreSeasonBatting);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeasonBattingCount, vsScoreSeasonBattingCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeasonHit, vsScoreSeasonHit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeasonHomerun, vsScoreSeasonHomerun);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAllHitRate, vsScoreAllHitRate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersusInfoAb, versusAb);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersusInfoBall, versusBall);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersusInfoHits, versusHits);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersusInfoHomerun, versusHomerun);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersusInfoInning, versusInning);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersusInfoPa, versusPa);
            // The Ptich view gets versus.ballCount, while versus.ball goes to the Ball view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersusInfoPtich, versusBallCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersusInfoStrike, versusStrike);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // customData is a plain field rather than an observable, so no field listeners exist and
        // this always returns false.
        switch (localFieldId) {
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customData
        flag 1 (0x2L): null
    flag mapping end*/
}
