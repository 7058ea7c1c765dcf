/*
 * Concrete binding for search_person_list that maps the inflated tree onto
 * SearchPersonListBinding's fields. It keeps a dirty-flag word under its own lock. mapBindings
 * fills 7 slots from the id table, and the private constructor casts each slot to its field.
 * setItem only stores the item and executeBindings only clears the flags, so no view is written
 * from the item.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;

public class SearchPersonListBindingImpl extends SearchPersonListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids fill slots 1 to 6; slot 0 is the root, read as searchPersonContainer.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_person_poster_layout, 1);
    sViewsWithIds.put(R.id.search_person_poster, 2);
    sViewsWithIds.put(R.id.search_person_title, 3);
    sViewsWithIds.put(R.id.search_person_sub, 4);
    sViewsWithIds.put(R.id.search_person_birth, 5);
    sViewsWithIds.put(R.id.search_person_bottom_line, 6);
  }

  public SearchPersonListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots are the root plus six id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private SearchPersonListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, so searchPersonBirth, which is slot 5, comes
    // first.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tag used to find the root container, then stores this binding on the root.
    this.searchPersonContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces pending flags with 0x2, which keeps hasPendingBindings true until
        // executeBindings runs.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 14 is the item; any other id returns false.
    if (14 == variableId) {
      setItem((com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content Item) {
    // Stores the item without a dirty bit or rebind request.
    this.mItem = Item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reads and clears the flags atomically under the lock.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
