/*
 * Provides the binding type for layout_baseball_player_upper_info. It exposes one plain view, a
 * TimeShiftEventRecyclerView, and one child binding, ViewBaseballScoreBoardLandscapeBinding. Only
 * the child binding is linked to this binding as contained. The static inflate and bind overloads
 * pass R.layout.layout_baseball_player_upper_info to DataBindingUtil, which builds the concrete
 * binding and fills both fields.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.TimeShiftEventRecyclerView;

/**
 * The recycler view is a direct view reference, while the score board is a whole binding with
 * fields of its own.
 */
public abstract class LayoutBaseballPlayerUpperInfoBinding extends ViewDataBinding {
  @NonNull
  public final TimeShiftEventRecyclerView baseballOtherStadiumRecyclerview;

  @NonNull
  public final ViewBaseballScoreBoardLandscapeBinding layoutBaseballScoreBoardLandscape;

  /**
   * localFieldCount counts observable fields; LayoutBaseballPlayerUpperInfoBindingImpl passes 1,
   * for the score board binding only.
   */
  protected LayoutBaseballPlayerUpperInfoBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TimeShiftEventRecyclerView baseballOtherStadiumRecyclerview,
      ViewBaseballScoreBoardLandscapeBinding layoutBaseballScoreBoardLandscape) {
    super(bindingComponent, root, localFieldCount);
    this.baseballOtherStadiumRecyclerview = baseballOtherStadiumRecyclerview;
    this.layoutBaseballScoreBoardLandscape = layoutBaseballScoreBoardLandscape;
    // Only the score board needs this link; the recycler view is a plain view and has no binding
    // to contain.
    setContainedBinding(this.layoutBaseballScoreBoardLandscape);
  }

  @NonNull
  public static LayoutBaseballPlayerUpperInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and otherwise matches the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBaseballPlayerUpperInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates under root and attaches only when attachToRoot is true.
    return (LayoutBaseballPlayerUpperInfoBinding)DataBindingUtil.<LayoutBaseballPlayerUpperInfoBinding>inflate(inflater, R.layout.layout_baseball_player_upper_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutBaseballPlayerUpperInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBaseballPlayerUpperInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached with no parent, so the caller places the returned root view.
    return (LayoutBaseballPlayerUpperInfoBinding)DataBindingUtil.<LayoutBaseballPlayerUpperInfoBinding>inflate(inflater, R.layout.layout_baseball_player_upper_info, null, false, bindingComponent);
  }

  public static LayoutBaseballPlayerUpperInfoBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating a new one; the view must be the root of this
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutBaseballPlayerUpperInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses ViewDataBinding's static bind with this layout id and casts the result to this type.
    return (LayoutBaseballPlayerUpperInfoBinding)bind(bindingComponent, view, R.layout.layout_baseball_player_upper_info);
  }
}
