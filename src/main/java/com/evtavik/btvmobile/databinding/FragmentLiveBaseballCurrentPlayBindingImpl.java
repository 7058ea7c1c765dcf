/*
 * Fills the current-play layout from a CurrentPlayData and a CurrentPlayFragment and forwards both
 * to five included layouts. Setting either value records a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the object lock and pushes only
 * the parts whose bits are set. The batter texts come from customData.nextBatter, read with a null
 * check at each step, while the fragment reaches only the pitcher-vs-batter include. Each pass
 * ends by running the pending bindings of all five includes.
 */
package com.evtavik.btvmobile.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class FragmentLiveBaseballCurrentPlayBindingImpl extends FragmentLiveBaseballCurrentPlayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Twenty-three slots are resolved: 0 to 8 are tagged views, 9 to 13 are the five layouts
    // included under slot 1 (llBody), and 14 to 22 are views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(23);
    sIncludes.setIncludes(1, 
        new String[] {"live_baseball_pitcher_vs_batter", "live_baseball_pitcher_vs_batter_info", "live_baseball_opponent_info", "live_baseball_season_record", "live_baseball_team_vs"},
        new int[] {9, 10, 11, 12, 13},
        new int[] {com.evtavik.btvmobile.R.layout.live_baseball_pitcher_vs_batter, com.evtavik.btvmobile.R.layout.live_baseball_pitcher_vs_batter_info, com.evtavik.btvmobile.R.layout.live_baseball_opponent_info, com.evtavik.btvmobile.R.layout.live_baseball_season_record, com.evtavik.btvmobile.R.layout.live_baseball_team_vs});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.evtavik.btvmobile.R.id.custom_score_board, 14);
    sViewsWithIds.put(com.evtavik.btvmobile.R.id.v_divider_1, 15);
    sViewsWithIds.put(com.evtavik.btvmobile.R.id.v_card_divider_1, 16);
    sViewsWithIds.put(com.evtavik.btvmobile.R.id.v_divider_2, 17);
    sViewsWithIds.put(com.evtavik.btvmobile.R.id.rl_next_batter_area, 18);
    sViewsWithIds.put(com.evtavik.btvmobile.R.id.v_divider_3, 19);
    sViewsWithIds.put(com.evtavik.btvmobile.R.id.v_card_divider_2, 20);
    sViewsWithIds.put(com.evtavik.btvmobile.R.id.v_divider_4, 21);
    sViewsWithIds.put(com.evtavik.btvmobile.R.id.v_bottom_divider, 22);
  }
  // views
  @Nullable
  private final com.evtavik.btvmobile.databinding.LiveBaseballPitcherVsBatterBinding mboundView1;
  @Nullable
  private final com.evtavik.btvmobile.databinding.LiveBaseballPitcherVsBatterInfoBinding mboundView10;
  @Nullable
  private final com.evtavik.btvmobile.databinding.LiveBaseballOpponentInfoBinding mboundView11;
  @Nullable
  private final com.evtavik.btvmobile.databinding.LiveBaseballSeasonRecordBinding mboundView12;

  public FragmentLiveBaseballCurrentPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and returns the views and included bindings indexed by slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private FragmentLiveBaseballCurrentPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is tracked, the observable inTeamVs include with field id 0; each cast
    // relies on the slot layout set in the static block.
    super(bindingComponent, root, 1
        , (com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.BaseballScoreBoardView) bindings[14]
        , (com.evtavik.btvmobile.databinding.LiveBaseballTeamVsBinding) bindings[13]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[18]
        , (android.widget.ScrollView) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[22]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[20]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[17]
        , (android.view.View) bindings[19]
        , (android.view.View) bindings[21]
        );
    this.llBody.setTag(null);
    this.mboundView1 = (com.evtavik.btvmobile.databinding.LiveBaseballPitcherVsBatterBinding) bindings[9];
    // Each include becomes a contained binding of this one, so its rebinds run inside this
    // binding's pass.
    setContainedBinding(this.mboundView1);
    this.mboundView10 = (com.evtavik.btvmobile.databinding.LiveBaseballPitcherVsBatterInfoBinding) bindings[10];
    setContainedBinding(this.mboundView10);
    this.mboundView11 = (com.evtavik.btvmobile.databinding.LiveBaseballOpponentInfoBinding) bindings[11];
    setContainedBinding(this.mboundView11);
    this.mboundView12 = (com.evtavik.btvmobile.databinding.LiveBaseballSeasonRecordBinding) bindings[12];
    setContainedBinding(this.mboundView12);
    this.svBody.setTag(null);
    this.tvFirstName.setTag(null);
    this.tvFirstNumber.setTag(null);
    this.tvNextBatter.setTag(null);
    this.tvSecondName.setTag(null);
    this.tvSecondNumber.setTag(null);
    this.tvThirdName.setTag(null);
    this.tvThirdNumber.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial dirty value with the full-rebind bit and schedules the first
    // pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 sits in both masks executeBindings tests (0xa and 0xc), so it forces every
        // expression to run.
        mDirtyFlags = 0x8L;
    }
    // Includes are invalidated too, so a full rebind also redoes their expressions.
    mboundView1.invalidateAll();
    mboundView10.invalidateAll();
    mboundView11.invalidateAll();
    mboundView12.invalidateAll();
    inTeamVs.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    if (mboundView10.hasPendingBindings()) {
        return true;
    }
    if (mboundView11.hasPendingBindings()) {
        return true;
    }
    if (mboundView12.hasPendingBindings()) {
        return true;
    }
    if (inTeamVs.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 5 routes to setCustomData and id 21 to setFragment; any other id returns false. A value
    // of the wrong type fails the cast.
    if (5 == variableId) {
      setCustomData((com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData) variable);
    }
    else if (21 == variableId) {
      setFragment((com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCustomData(@Nullable com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData CustomData) {
    this.mCustomData = CustomData;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Observers of the bindable property are told first; requestRebind then schedules
    // executeBindings rather than running it immediately.
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public void setFragment(@Nullable com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // Example: after only setFragment, flags hold 0x4; 0x4 & 0xa is 0, so the texts are skipped,
      // while 0x4 & 0xc is 4, so the include receives the fragment.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView1.setLifecycleOwner(lifecycleOwner);
    mboundView10.setLifecycleOwner(lifecycleOwner);
    mboundView11.setLifecycleOwner(lifecycleOwner);
    mboundView12.setLifecycleOwner(lifecycleOwner);
    inTeamVs.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 exists, the inTeamVs include; other ids report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeInTeamVs((com.evtavik.btvmobile.databinding.LiveBaseballTeamVsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInTeamVs(com.evtavik.btvmobile.databinding.LiveBaseballTeamVsBinding InTeamVs, int fieldId) {
    // Field id 0 sets bit 0x1 and returns true, which requests a rebind. Bit 0x1 is in neither
    // mask tested in executeBindings, so such a change only leads to the nested executeBindingsOn
    // calls.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags in one locked step means a setter running during this pass
    // sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String customDataNextBatterFirstBatterName = null;
    java.lang.String customDataNextBatterFirstBatterNo = null;
    java.lang.String customDataNextBatterThirdBatterName = null;
    java.lang.String customDataNextBatterSecondBatterNo = null;
    java.lang.String customDataNextBatterThirdBatterNo = null;
    java.lang.String customDataNextBatterSecondBatterName = null;
    java.lang.String customDataNextBatterTitle = null;
    // Copied to locals once, so the whole pass works on one pair of values even if a setter runs
    // meanwhile.
    com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData customData = mCustomData;
    com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayFragment fragment = mFragment;
    com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData.NextBatterInfo customDataNextBatter = null;

    if ((dirtyFlags & 0xaL) != 0) {



        // With null customData or a null nextBatter, all seven texts stay null and are passed to
        // the TextViews as null, while the includes still receive customData.
        if (customData != null) {
          // read customData.nextBatter
          customDataNextBatter = customData.nextBatter;
        }


        if (customDataNextBatter != null) {
          // read customData.nextBatter.firstBatterName
          customDataNextBatterFirstBatterName = customDataNextBatter.firstBatterName;
          // read customData.nextBatter.firstBatterNo
          customDataNextBatterFirstBatterNo = customDataNextBatter.firstBatterNo;
          // read customData.nextBatter.thirdBatterName
          customDataNextBatterThirdBatterName = customDataNextBatter.thirdBatterName;
          // read customData.nextBatter.secondBatterNo
          customDataNextBatterSecondBatterNo = customDataNextBatter.secondBatterNo;
          // read customData.nextBatter.thirdBatterNo
          customDataNextBatterThirdBatterNo = customDataNextBatter.thirdBatterNo;
          // read customData.nextBatter.secondBatterName
          customDataNextBatterSecondBatterName = customDataNextBatter.secondBatterName;
          // read customData.nextBatter.title
          customDataNextBatterTitle = customDataNextBatter.title;
        }
    }
    if ((dirtyFlags & 0xaL) != 0) {

        this.inTeamVs.setCustomData(customData);
        this.mboundView1.setCustomData(customData);
        this.mboundView10.setCustomData(customData);
        this.mboundView11.setCustomData(customData);
        this.mboundView12.setCustomData(customData);
        // TextViewBindingAdapter.setText skips the update when the text is unchanged, so repeated
        // passes leave these views alone.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirstName, customDataNextBatterFirstBatterName);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirstNumber, customDataNextBatterFirstBatterNo);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNextBatter, customDataNextBatterTitle);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecondName, customDataNextBatterSecondBatterName);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecondNumber, customDataNextBatterSecondBatterNo);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvThirdName, customDataNextBatterThirdBatterName);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvThirdNumber, customDataNextBatterThirdBatterNo);
    }
    // Runs for fragment (0x4) or a full rebind (0x8); only this include takes the fragment.
    if ((dirtyFlags & 0xcL) != 0) {

        this.mboundView1.setFragment(fragment);
    }
    // Runs whatever the dirty bits are, so includes that changed on their own are bound in the
    // same pass.
    executeBindingsOn(mboundView1);
    executeBindingsOn(mboundView10);
    executeBindingsOn(mboundView11);
    executeBindingsOn(mboundView12);
    executeBindingsOn(inTeamVs);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): inTeamVs
      flag 1 (0x2L): customData
      flag 2 (0x4L): fragment
      flag 3 (0x8L): null
    flag mapping end*/
}
