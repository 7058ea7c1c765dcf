/*
 * Concrete binding for the person profile layout. It finds the root and the fifteen views that
 * have ids in one pass, hands the views to the parent constructor, and keeps the root LinearLayout
 * itself. Its only state is one dirty-flag word guarded by synchronized(this): invalidateAll sets
 * it and schedules a rebind, hasPendingBindings reports it, and executeBindings clears it. The
 * activity variable is only stored, and executeBindings reads nothing from it.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.search.person.MovieListFragment;

public class PersonProfileBindingImpl extends FragmentPersonProfileBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts. Each view id is mapped to its slot in the bindings array;
    // slot 0 is reserved for the root, so the slots run from 1 to 15.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.person_profile_profile_img, 1);
    sViewsWithIds.put(R.id.person_profile_name, 2);
    sViewsWithIds.put(R.id.person_profile_year, 3);
    sViewsWithIds.put(R.id.person_profile_birthplace, 4);
    sViewsWithIds.put(R.id.person_profile_line, 5);
    sViewsWithIds.put(R.id.person_profile_ability_container, 6);
    sViewsWithIds.put(R.id.person_profile_ability, 7);
    sViewsWithIds.put(R.id.person_profile_job_container, 8);
    sViewsWithIds.put(R.id.person_profile_job, 9);
    sViewsWithIds.put(R.id.person_profile_debut_container, 10);
    sViewsWithIds.put(R.id.person_profile_debut, 11);
    sViewsWithIds.put(R.id.person_profile_fame_container, 12);
    sViewsWithIds.put(R.id.person_profile_fame, 13);
    sViewsWithIds.put(R.id.person_profile_career_container, 14);
    sViewsWithIds.put(R.id.person_profile_career, 15);
  }
  /**
   * Starts at -1L, with all bits set, so a binding counts as pending even before the constructor
   * calls invalidateAll.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.LinearLayout rootView;

  public PersonProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the array size: the root at index 0 plus the fifteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private PersonProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 is the local field count because no observable is registered. Each cast takes a slot from
    // the static table; for example, index 7 is person_profile_ability.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[15]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[13]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[8]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.rootView = (android.widget.LinearLayout) bindings[0];
    // Clears the lookup tag on the root now that it is held in a field. setRootTag then records
    // this binding on root so that bind can find it later.
    this.rootView.setTag(null);
    setRootTag(root);
    // Runs last, after every field is assigned, so a scheduled executeBindings never sees a partly
    // built object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value here makes hasPendingBindings return true until executeBindings clears
        // it.
        mDirtyFlags = 0x2L;
    }
    // Schedules executeBindings instead of running it at once.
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
    // Returns true only for the id it knows. Any other id leaves the state untouched and returns
    // false, so a caller can tell which variables belong to this layout.
    boolean variableSet = true;
    // 3: id of the "activity" variable
    if (3 == variableId) {
      setActivity((MovieListFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable MovieListFragment Activity) {
    // Only stores the value: no dirty bit is set and no rebind is requested.
    this.activity = Activity;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered for observation here, so a change report never leads to a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Reads the flags and clears them under the lock, so an invalidateAll that arrives after this
    // point leaves a fresh bit for the next pass. No view is updated from the flags.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
