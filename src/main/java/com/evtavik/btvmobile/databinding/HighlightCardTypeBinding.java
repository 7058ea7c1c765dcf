/*
 * Holds typed references to the views of the highlight card layout, a section header area above a
 * RecyclerView, plus one bindable RootGrids item. Callers get an instance from one of the static
 * inflate or bind factories and never construct it directly. Every factory ends in the binding
 * library, which returns the concrete subclass for R.layout.view_highlight_card_type. The header
 * is itself a binding from an included layout, so its state is tied to this one.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_115;

public abstract class HighlightCardTypeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView commonRecyclerView;

  @NonNull
  public final GeneralHeaderBinding generalHeader;

  @NonNull
  public final View highlightHeaderDim;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final RelativeLayout sectionType;

  @NonNull
  public final View viewCardDivider;

  /**
   * Bindable backing field for the section item; it is written only through the abstract setItem,
   * so subclasses decide whether a change triggers a rebind.
   */
  @Bindable
  protected ResponseNSMXPG_115.RootGrids item;

  /**
   * Receives views already located by the subclass; the arguments must match the layout's view
   * types or the subclass casts fail before this runs.
   */
  protected HighlightCardTypeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView commonRecyclerView, GeneralHeaderBinding generalHeader,
      View highlightHeaderDim, TextView sectionTitle, RelativeLayout sectionType,
      View viewCardDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonRecyclerView = commonRecyclerView;
    this.generalHeader = generalHeader;
    // Marks the header binding as contained by this one, so rebind requests raised by the header
    // are routed through this parent binding.
    setContainedBinding(this.generalHeader);
    this.highlightHeaderDim = highlightHeaderDim;
    this.sectionTitle = sectionTitle;
    this.sectionType = sectionType;
    this.viewCardDivider = viewCardDivider;
  }

  /**
   * Left abstract so the concrete binding decides how storing a new item affects its dirty state.
   */
  public abstract void setItem(@Nullable ResponseNSMXPG_115.RootGrids item);

  @Nullable
  public ResponseNSMXPG_115.RootGrids getItem() {
    return item;
  }

  @NonNull
  public static HighlightCardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so custom binding adapters set globally still
    // apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HighlightCardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned root view itself.
    return (HighlightCardTypeBinding)DataBindingUtil.<HighlightCardTypeBinding>inflate(inflater, R.layout.view_highlight_card_type, root, attachToRoot, component);
  }

  @NonNull
  public static HighlightCardTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HighlightCardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Uses a null parent and no attach, so the root view gets no layout params until a caller adds
    // it to a parent.
    return (HighlightCardTypeBinding)DataBindingUtil.<HighlightCardTypeBinding>inflate(inflater, R.layout.view_highlight_card_type, null, false, component);
  }

  public static HighlightCardTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HighlightCardTypeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout; the layout id tells the binding library
    // which binding class to build for it.
    return (HighlightCardTypeBinding)bind(component, view, R.layout.view_highlight_card_type);
  }
}
