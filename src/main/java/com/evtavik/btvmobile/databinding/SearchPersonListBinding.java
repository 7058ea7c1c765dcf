/*
 * Holds typed references to the seven views of the search_person_list layout and one bindable
 * Content item. Static factories inflate or bind R.layout.search_person_list through
 * DataBindingUtil and cast the result to this type. Overloads without a DataBindingComponent
 * forward DataBindingUtil.getDefaultComponent(). A concrete subclass provides the views through
 * the protected constructor and implements setItem.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content;

public abstract class SearchPersonListBinding extends ViewDataBinding {
  @NonNull
  public final TextView searchPersonBirth;

  /**
   * Held as plain View; only View methods apply without a cast.
   */
  @NonNull
  public final View searchPersonBottomLine;

  @NonNull
  public final RelativeLayout searchPersonContainer;

  @NonNull
  public final ImageView searchPersonPoster;

  @NonNull
  public final RelativeLayout searchPersonPosterLayout;

  @NonNull
  public final TextView searchPersonSub;

  @NonNull
  public final TextView searchPersonTitle;

  /**
   * Exposed through getItem; it stays null until a subclass's setItem assigns it.
   */
  @Bindable
  protected Content mItem;

  /**
   * Views must be passed in this order; three TextView and two RelativeLayout parameters mean a
   * swap would still compile but land in the wrong field.
   */
  protected SearchPersonListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView searchPersonBirth, View searchPersonBottomLine,
      RelativeLayout searchPersonContainer, ImageView searchPersonPoster,
      RelativeLayout searchPersonPosterLayout, TextView searchPersonSub, TextView searchPersonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchPersonBirth = searchPersonBirth;
    this.searchPersonBottomLine = searchPersonBottomLine;
    this.searchPersonContainer = searchPersonContainer;
    this.searchPersonPoster = searchPersonPoster;
    this.searchPersonPosterLayout = searchPersonPosterLayout;
    this.searchPersonSub = searchPersonSub;
    this.searchPersonTitle = searchPersonTitle;
  }

  @Nullable
  public Content getItem() {
    return mItem;
  }

  /**
   * The subclass decides whether storing the item also schedules a rebind.
   */
  public abstract void setItem(@Nullable Content item);

  @NonNull
  public static SearchPersonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so adapters registered there take part.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchPersonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Throws ClassCastException if DataBindingUtil returns a binding of another type for this
    // layout.
    return (SearchPersonListBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search_person_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SearchPersonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchPersonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and attachToRoot false, so the root comes back detached.
    return (SearchPersonListBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search_person_list, null, false, bindingComponent);
  }

  public static SearchPersonListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SearchPersonListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an already inflated search_person_list view tree instead of inflating a new one.
    return (SearchPersonListBinding)bind(bindingComponent, view, R.layout.search_person_list);
  }
}
