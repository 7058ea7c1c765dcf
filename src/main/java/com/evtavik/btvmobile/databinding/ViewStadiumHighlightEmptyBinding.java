/*
 * Concrete binding for view_stadium_highlight_empty. mapBindings finds the root RelativeLayout and
 * three id-mapped views, and the private constructor hands those views to
 * NoStadiumHighlightViewBinding as its public fields. The layout declares no variables, so a
 * rebind only clears mDirtyFlags. Changes to the empty-state views go through those fields.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;

public class ViewStadiumHighlightEmptyBinding extends NoStadiumHighlightViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Id-mapped views take slots 1 to 3; slot 0 is the root, so mapBindings is asked for 4 slots.
    sViewsWithIds.put(R.id.section_type, 1);
    sViewsWithIds.put(R.id.section_title, 2);
    sViewsWithIds.put(R.id.icon_no_video, 3);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  public ViewStadiumHighlightEmptyBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewStadiumHighlightEmptyBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Passed in the superclass's order: icon slot 3, title slot 2, section type slot 1.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // The root's binding tag is cleared once found, and setRootTag then stores this binding on the
    // root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, the full refresh named in the map at the end.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the bits, so hasPendingBindings turns false after the first rebind.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
