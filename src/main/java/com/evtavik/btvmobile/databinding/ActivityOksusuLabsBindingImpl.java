/*
 * Concrete binding for the activity_oksusu_labs layout, which declares no variables or
 * expressions. The constructor maps two views: the root LinearLayout at index 0 and the WebView at
 * index 1, taken from sViewsWithIds. It hands the WebView to the parent and asks for a first
 * rebind. After that, the dirty-flag methods only track whether a rebind is pending, and
 * executeBindings clears the flags without touching any view.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;

public class ActivityOksusuLabsBindingImpl extends ActivityOksusuLabsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Index 1 must match the bindings[1] slot read in the private constructor; index 0 is the root
    // view.
    sViewsWithIds.put(R.id.web_oksusu_labs, 1);
  }
  // dirty flags, all set until the first rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityOksusuLabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the total count of mapped views and sizes the bindings array that the private
    // constructor indexes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActivityOksusuLabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.webkit.WebView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag on the root view before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones start value with one bit, which is still nonzero, so
        // hasPendingBindings stays true until executeBindings runs.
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
    // Any id is accepted and the value is discarded, since no variable exists to receive it.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are read and reset under the same lock that invalidateAll takes, so an
        // invalidation made during the swap is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // batch finished
  }
}
