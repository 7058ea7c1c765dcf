/*
 * Holds typed references to the views of the search_clip_list layout plus one bindable Content
 * item, and offers static factories that inflate or bind that layout through DataBindingUtil. The
 * overloads without a DataBindingComponent pass DataBindingUtil.getDefaultComponent() to the
 * fuller overloads. Those overloads inflate R.layout.search_clip_list and cast the result to this
 * type, while bind does the same for a view tree that already exists. A concrete subclass supplies
 * the views through the protected constructor and decides what setItem does with the item.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public abstract class SearchClipListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout containerSearchClipList;

  @NonNull
  public final LinearLayout containerSearchClipListContent;

  @NonNull
  public final ImageView ivSearchClipListVr;

  @NonNull
  public final ImageView ivSearchClipListVrStereoscopic;

  @NonNull
  public final ImageViewWrapper ivwThumb;

  @NonNull
  public final LinearLayout llContentInfoDateContainer;

  @NonNull
  public final LinearLayout llContentInfoViewCountContainer;

  @NonNull
  public final TextView tvContentItemCastContentInfoPlayTime;

  @NonNull
  public final TextView tvContentItemCastContentInfoViewCount;

  /**
   * Typed as plain View rather than TextView, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View tvSearchClipListAdult;

  @NonNull
  public final TextView tvSearchClipListChannelName;

  @NonNull
  public final TextView tvSearchClipListDate;

  @NonNull
  public final TextView tvSearchClipListTitle;

  @NonNull
  public final LinearLayout tvSearchClipListTitleContainer;

  @NonNull
  public final View vSearchClipBottomLine;

  /**
   * Read through getItem; only a subclass's setItem assigns it, so it stays null until setItem is
   * called.
   */
  @Bindable
  protected Content mItem;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the view arguments must arrive in exactly
   * this order, because each one is stored in the field of the same name and a swapped pair of the
   * same type would not fail at compile time.
   */
  protected SearchClipListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout containerSearchClipList,
      LinearLayout containerSearchClipListContent, ImageView ivSearchClipListVr,
      ImageView ivSearchClipListVrStereoscopic, ImageViewWrapper ivwThumb,
      LinearLayout llContentInfoDateContainer, LinearLayout llContentInfoViewCountContainer,
      TextView tvContentItemCastContentInfoPlayTime,
      TextView tvContentItemCastContentInfoViewCount, View tvSearchClipListAdult,
      TextView tvSearchClipListChannelName, TextView tvSearchClipListDate,
      TextView tvSearchClipListTitle, LinearLayout tvSearchClipListTitleContainer,
      View vSearchClipBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerSearchClipList = containerSearchClipList;
    this.containerSearchClipListContent = containerSearchClipListContent;
    this.ivSearchClipListVr = ivSearchClipListVr;
    this.ivSearchClipListVrStereoscopic = ivSearchClipListVrStereoscopic;
    this.ivwThumb = ivwThumb;
    this.llContentInfoDateContainer = llContentInfoDateContainer;
    this.llContentInfoViewCountContainer = llContentInfoViewCountContainer;
    this.tvContentItemCastContentInfoPlayTime = tvContentItemCastContentInfoPlayTime;
    this.tvContentItemCastContentInfoViewCount = tvContentItemCastContentInfoViewCount;
    this.tvSearchClipListAdult = tvSearchClipListAdult;
    this.tvSearchClipListChannelName = tvSearchClipListChannelName;
    this.tvSearchClipListDate = tvSearchClipListDate;
    this.tvSearchClipListTitle = tvSearchClipListTitle;
    this.tvSearchClipListTitleContainer = tvSearchClipListTitleContainer;
    this.vSearchClipBottomLine = vSearchClipBottomLine;
  }

  @Nullable
  public Content getItem() {
    return mItem;
  }

  /**
   * Left to the subclass, which decides whether assigning the item also marks the views for
   * rebinding.
   */
  public abstract void setItem(@Nullable Content item);

  @NonNull
  public static SearchClipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so any binding adapters registered there apply to
    // this inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchClipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil returns the binding it created for the layout; the cast fails with
    // ClassCastException if that object is not a SearchClipListBinding.
    return (SearchClipListBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search_clip_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SearchClipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchClipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached and
    // gets no layout params from a parent.
    return (SearchClipListBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search_clip_list, null, false, bindingComponent);
  }

  public static SearchClipListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SearchClipListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // ViewDataBinding's static bind maps an already inflated search_clip_list view to its binding
    // instead of inflating a new one.
    return (SearchClipListBinding)bind(bindingComponent, view, R.layout.search_clip_list);
  }
}
