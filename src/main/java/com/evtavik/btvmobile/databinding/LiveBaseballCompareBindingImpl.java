/*
 * Binds a CurrentPlayData's compareTeam block to a two-sided team comparison view: names, logos,
 * ERA, hit rate, win rate, play info, opponents, a title and team colors. setCustomData or
 * invalidateAll sets dirty bits and schedules a rebind. executeBindings later takes and clears
 * those bits, reads compareTeam, pushes its values into the views and switches between the body
 * layout and the empty-body layout. The compareTeam's emptyBodyFlag is observed as local field 0,
 * so flipping it on its own triggers a pass that only updates visibility. mDirtyFlags is the state
 * these methods share, and it is read and written under the instance lock.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;

/**
 * 라이브 야구 비교 뷰 바인딩 구현 클래스
 */
public class LiveBaseballCompareBindingImpl  extends LiveBaseballTeamVsBinding {

    /**
     * No included layouts, so mapBindings has nothing to resolve through includes.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id instead of by binding
     * tag; slots 20 to 27 are filled this way.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_empty_icon, 20);
        sViewsWithIds.put(R.id.tv_empty_text, 21);
        sViewsWithIds.put(R.id.tv_team_vs, 22);
        sViewsWithIds.put(R.id.tv_play_info, 23);
        sViewsWithIds.put(R.id.tv_opponent_info, 24);
        sViewsWithIds.put(R.id.tv_win_rate, 25);
        sViewsWithIds.put(R.id.tv_era, 26);
        sViewsWithIds.put(R.id.tv_hit_rate, 27);
    }

    /**
     * Bit 0x1 means emptyBodyFlag changed, 0x2 means customData was set and 0x4 means full
     * invalidation. The field starts at -1 (all bits set), so the binding counts as pending until
     * the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1;
    /**
     * 28 is the number of slots mapBindings fills, one per view reached by tag or by id.
     */
    public LiveBaseballCompareBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private LiveBaseballCompareBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order must match the superclass constructor's parameter order; a mismatched
        // index casts the wrong view and either throws ClassCastException or binds data to the
        // wrong widget. The 1 is the number of observable fields this binding can track.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            );

        // Clears the binding tags that mapBindings used to find these views.
        this.ivLeftIcon.setTag(null);
        this.ivRightIcon.setTag(null);
        this.rlBody.setTag(null);
        this.rlBodyEmpty.setTag(null);
        this.rlTeamVs.setTag(null);
        this.tvLeftEra.setTag(null);
        this.tvLeftHitRate.setTag(null);
        this.tvLeftOpponent.setTag(null);
        this.tvLeftPlayInfo.setTag(null);
        this.tvLeftTeamName.setTag(null);
        this.tvLeftWinRate.setTag(null);
        this.tvRightEra.setTag(null);
        this.tvRightHitRate.setTag(null);
        this.tvRightOpponent.setTag(null);
        this.tvRightPlayInfo.setTag(null);
        this.tvRightTeamName.setTag(null);
        this.tvRightWinRate.setTag(null);
        this.tvTeamVsTitle.setTag(null);
        this.vLeftTeamUnderline.setTag(null);
        this.vRightTeamUnderline.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding on that view can find it.
        setRootTag(root);
        // Forces a first full pass so every view is filled even before customData is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x4 alone already selects both the view block
                // and the visibility block in executeBindings.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings for later instead of running it now, so several changes in a
        // row are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including one set by an observed field change, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: customData variable id
        if (5 == variableId) {
            // A value of the wrong type throws ClassCastException here; null is accepted and
            // clears the data.
            setCustomData((com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomData(@Nullable com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData CustomData) {
        this.customData = CustomData;
        synchronized(this) {
            // ORing keeps bits that are already pending, so setting data before the next pass does
            // not drop an earlier invalidation.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on this binding that variable 5 changed, then schedules the rebind
        // that applies it.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only tracked field: the emptyBodyFlag registered during
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomDataBodyEmpty((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomDataBodyEmpty(android.databinding.ObservableBoolean CustomDataBodyEmpty, int fieldId) {
        // ObservableBoolean reports its changes with field id 0; any other id is ignored and
        // causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during a
            // pass sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String customDataLeftHitRate = null;
        android.databinding.ObservableBoolean customDataBodyEmpty = null;
        java.lang.String customDataLeftEra = null;
        java.lang.String customDataLeftPlayInfo = null;
        java.lang.String customDataLeftOpponent = null;
        java.lang.String customDataRightEra = null;
        java.lang.String customDataRightHitRate = null;
        java.lang.String customDataRightPlayInfo = null;
        java.lang.String customDataRightOpponent = null;
        boolean customDataBodyEmptyBooleanGet = false;
        int customDataLeftColor = 0;
        int customDataRightColor = 0;
        int customDataBodyEmptyBooleanGetViewGONEViewVISIBLE = 0;
        int customDataBodyEmptyBooleanGetViewVISIBLEViewGONE = 0;
        java.lang.String customDataLeftImageUrl = null;
        java.lang.String customDataLeftTeamName = null;
        com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData customData = this.customData;
        com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData.CompareTeamInfo customDataCompareTeam = null;
        java.lang.String customDataLeftWinRate = null;
        java.lang.String customDataRightImageUrl = null;
        java.lang.String customDataRightTeamName = null;
        java.lang.String customDataRightWinRate = null;
        java.lang.String customDataTitle = null;

        // Each of the three bits needs compareTeam, because even a change of the flag alone must
        // find the current emptyBodyFlag.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null customData leaves compareTeam null, so every text becomes null, both
                // colors stay 0 and the empty flag reads false.
                if (customData != null) {
                    customDataCompareTeam = customData.compareTeam;
                }

                // Text, image and color values are read only when customData was set or everything
                // was invalidated; a change of emptyBodyFlag alone (0x1) skips them, and the view
                // block below is skipped the same way.
                if ((dirtyFlags & 0x6L) != 0 && customDataCompareTeam != null) {
                    customDataLeftHitRate = customDataCompareTeam.leftHitRate;
                    customDataLeftEra = customDataCompareTeam.leftEra;
                    customDataRightEra = customDataCompareTeam.rightEra;
                    customDataRightHitRate = customDataCompareTeam.rightHitRate;
                        customDataLeftImageUrl = customDataCompareTeam.leftImageUrl;
                        customDataLeftTeamName = customDataCompareTeam.leftTeamName;
                        customDataLeftWinRate = customDataCompareTeam.leftWinRate;
                    customDataRightImageUrl = customDataCompareTeam.rightImageUrl;
                    customDataRightTeamName = customDataCompareTeam.rightTeamName;
                    customDataRightWinRate = customDataCompareTeam.rightWinRate;
                    customDataTitle = customDataCompareTeam.title;
                        customDataLeftColor = customDataCompareTeam.leftColor;
                        customDataLeftPlayInfo = customDataCompareTeam.leftPlayInfo;
                        customDataLeftOpponent = customDataCompareTeam.leftOpponent;
                        customDataRightPlayInfo = customDataCompareTeam.rightPlayInfo;
                        customDataRightOpponent = customDataCompareTeam.rightOpponent;
                        customDataRightColor = customDataCompareTeam.rightColor;
                }

                if (customDataCompareTeam != null) {
                    customDataBodyEmpty = customDataCompareTeam.emptyBodyFlag;
                }
                // Moves the listener to the current compareTeam's flag on each pass; when
                // compareTeam or its flag is null this drops the old registration, so a replaced
                // CurrentPlayData stops driving this view.
                updateRegistration(0, customDataBodyEmpty);

                if (customDataBodyEmpty != null) {
                    // A missing flag counts as false, which shows the body.
                    customDataBodyEmptyBooleanGet = customDataBodyEmpty.get();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(customDataBodyEmptyBooleanGet) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }

                // Example: emptyBodyFlag true gives rlBody GONE and rlBodyEmpty VISIBLE; false or
                // missing gives the reverse, so exactly one of the two is shown.
                customDataBodyEmptyBooleanGetViewGONEViewVISIBLE = customDataBodyEmptyBooleanGet ? android.view.View.GONE : android.view.View.VISIBLE;
                customDataBodyEmptyBooleanGetViewVISIBLEViewGONE = customDataBodyEmptyBooleanGet ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // With dirtyFlags 0x1 only, 0x1 & 0x6 is 0 and the views keep their earlier text; with 0x2
        // or 0x4 every view below is rewritten, with null values when compareTeam is missing.
        if ((dirtyFlags & 0x6L) != 0) {

            com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayFragment.imgload(this.ivLeftIcon, customDataLeftImageUrl);
            com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayFragment.imgload(this.ivRightIcon, customDataRightImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftEra, customDataLeftEra);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftHitRate, customDataLeftHitRate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftOpponent, customDataLeftOpponent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftPlayInfo, customDataLeftPlayInfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftTeamName, customDataLeftTeamName);
            // leftColor is used twice, here for the left team name and below for the left
            // underline.
            com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayFragment.setColorResourceId(this.tvLeftTeamName, customDataLeftColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftWinRate, customDataLeftWinRate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightEra, customDataRightEra);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightHitRate, customDataRightHitRate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightOpponent, customDataRightOpponent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightPlayInfo, customDataRightPlayInfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightTeamName, customDataRightTeamName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightWinRate, customDataRightWinRate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeamVsTitle, customDataTitle);
            com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayFragment.setDividerColorResourceId(this.vLeftTeamUnderline, customDataLeftColor);
            com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayFragment.setDividerColorResourceId(this.vRightTeamUnderline, customDataRightColor);
        }
        // Visibility is applied for any of the three bits, so a flip of the flag alone still swaps
        // the body and empty views.
        if ((dirtyFlags & 0x7L) != 0) {

            this.rlBody.setVisibility(customDataBodyEmptyBooleanGetViewGONEViewVISIBLE);
            this.rlBodyEmpty.setVisibility(customDataBodyEmptyBooleanGetViewVISIBLEViewGONE);
        }
    }
}
