/*
 * Declares the view fields and factory methods of the binding for view_stadium_highlight_empty.
 * Each inflate overload that lacks a component fills in DataBindingUtil's default one. All inflate
 * overloads end in DataBindingUtil.inflate with this layout id, and the result is cast to this
 * type. bind attaches to a view already inflated from the layout. A subclass locates the views and
 * supplies them through the protected constructor, which is the only place the final fields are
 * set.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;

/**
 * Empty-state section of view_stadium_highlight_empty. It exposes three views by id and has
 * no variables.
 */
public abstract class NoStadiumHighlightViewBinding extends ViewDataBinding {
  @NonNull
  public final View iconNoVideo;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final RelativeLayout sectionType;

  /**
   * Receives the three views already located in the inflated hierarchy; _localFieldCount is passed
   * to ViewDataBinding unchanged.
   */
  protected NoStadiumHighlightViewBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, View iconNoVideo, TextView sectionTitle,
      RelativeLayout sectionType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconNoVideo = iconNoVideo;
    this.sectionTitle = sectionTitle;
    this.sectionType = sectionType;
  }

  /**
   * Uses DataBindingUtil's default component; with attachToRoot true, the inflated layout is added
   * to root as in LayoutInflater.
   */
  @NonNull
  public static NoStadiumHighlightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoStadiumHighlightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when view_stadium_highlight_empty resolves to this type or one of its
    // subclasses.
    return (NoStadiumHighlightViewBinding)DataBindingUtil.<NoStadiumHighlightViewBinding>inflate(inflater, R.layout.view_stadium_highlight_empty, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NoStadiumHighlightViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoStadiumHighlightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the layout is inflated detached, so the caller
    // must add getRoot() to a container itself.
    return (NoStadiumHighlightViewBinding)DataBindingUtil.<NoStadiumHighlightViewBinding>inflate(inflater, R.layout.view_stadium_highlight_empty, null, false, bindingComponent);
  }

  public static NoStadiumHighlightViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static NoStadiumHighlightViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of view_stadium_highlight_empty, since the layout id passed here
    // decides which binding is built for it.
    return (NoStadiumHighlightViewBinding)bind(bindingComponent, view, R.layout.view_stadium_highlight_empty);
  }
}
