/*
 * Gives typed access to the views of the live baseball current-play layout and holds two bindable
 * values, a CurrentPlayFragment and a CurrentPlayData, that the concrete subclass pushes into
 * those views. Callers get an instance through the static inflate or bind methods, which all end
 * in DataBindingUtil with the same layout resource. They then hand data in through setFragment and
 * setCustomData. The view fields are fixed in the constructor, while the two bindable fields are
 * written only by the subclass setters and read back through the getters.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayFragment;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.BaseballScoreBoardView;

/**
 * Abstract so that the concrete binding supplies setFragment and setCustomData, which must also
 * mark the binding dirty; the getters here only read the stored fields.
 */
public abstract class FragmentLiveBaseballCurrentPlayBinding extends ViewDataBinding {
  @NonNull
  public final BaseballScoreBoardView customScoreBoard;

  /**
   * A nested binding for an included layout rather than a plain view, so it has its own variables
   * and binding pass.
   */
  @NonNull
  public final LiveBaseballTeamVsBinding inTeamVs;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final RelativeLayout rlNextBatterArea;

  @NonNull
  public final ScrollView svBody;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvFirstNumber;

  @NonNull
  public final TextView tvNextBatter;

  @NonNull
  public final TextView tvSecondName;

  @NonNull
  public final TextView tvSecondNumber;

  @NonNull
  public final TextView tvThirdName;

  @NonNull
  public final TextView tvThirdNumber;

  @NonNull
  public final View vBottomDivider;

  @NonNull
  public final View vCardDivider1;

  @NonNull
  public final View vCardDivider2;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  @NonNull
  public final View vDivider4;

  /**
   * Written only by the subclass setFragment; stays null until a fragment is set.
   */
  @Bindable
  protected CurrentPlayFragment mFragment;

  @Bindable
  protected CurrentPlayData mCustomData;

  /**
   * Receives views already resolved from the inflated tree; localFieldCount is the number of
   * observable fields the base class tracks for this binding.
   */
  protected FragmentLiveBaseballCurrentPlayBinding(DataBindingComponent bindingComponent,
      View root, int localFieldCount, BaseballScoreBoardView customScoreBoard,
      LiveBaseballTeamVsBinding inTeamVs, LinearLayout llBody, RelativeLayout rlNextBatterArea,
      ScrollView svBody, TextView tvFirstName, TextView tvFirstNumber, TextView tvNextBatter,
      TextView tvSecondName, TextView tvSecondNumber, TextView tvThirdName,
      TextView tvThirdNumber, View vBottomDivider, View vCardDivider1, View vCardDivider2,
      View vDivider1, View vDivider2, View vDivider3, View vDivider4) {
    super(bindingComponent, root, localFieldCount);
    this.customScoreBoard = customScoreBoard;
    this.inTeamVs = inTeamVs;
    // Makes this binding the container of the include, so the include's rebind requests are
    // handled together with this layout's own pass.
    setContainedBinding(this.inTeamVs);
    this.llBody = llBody;
    this.rlNextBatterArea = rlNextBatterArea;
    this.svBody = svBody;
    this.tvFirstName = tvFirstName;
    this.tvFirstNumber = tvFirstNumber;
    this.tvNextBatter = tvNextBatter;
    this.tvSecondName = tvSecondName;
    this.tvSecondNumber = tvSecondNumber;
    this.tvThirdName = tvThirdName;
    this.tvThirdNumber = tvThirdNumber;
    this.vBottomDivider = vBottomDivider;
    this.vCardDivider1 = vCardDivider1;
    this.vCardDivider2 = vCardDivider2;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
    this.vDivider4 = vDivider4;
  }

  public abstract void setFragment(@Nullable CurrentPlayFragment fragment);

  @Nullable
  public CurrentPlayFragment getFragment() {
    return mFragment;
  }

  public abstract void setCustomData(@Nullable CurrentPlayData customData);

  @Nullable
  public CurrentPlayData getCustomData() {
    return mCustomData;
  }

  @NonNull
  public static FragmentLiveBaseballCurrentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveBaseballCurrentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return (FragmentLiveBaseballCurrentPlayBinding)DataBindingUtil.<FragmentLiveBaseballCurrentPlayBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.fragment_live_baseball_current_play, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveBaseballCurrentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveBaseballCurrentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root view is not attached and gets no layout parameters from a
    // container.
    return (FragmentLiveBaseballCurrentPlayBinding)DataBindingUtil.<FragmentLiveBaseballCurrentPlayBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.fragment_live_baseball_current_play, null, false, component);
  }

  public static FragmentLiveBaseballCurrentPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLiveBaseballCurrentPlayBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only when the view was inflated from this layout resource.
    return (FragmentLiveBaseballCurrentPlayBinding)bind(component, view, com.evtavik.btvmobile.R.layout.fragment_live_baseball_current_play);
  }
}
