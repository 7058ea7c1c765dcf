/*
 * Exposes the views of the person profile layout as typed fields, and offers static factories that
 * inflate that layout or attach to a view that is already inflated. Every factory ends in
 * DataBindingUtil with R.layout.fragment_person_profile. The concrete subclass that
 * DataBindingUtil returns finds the views and passes them to the constructor, which stores each
 * one once in a final field. The only bindable variable is a MovieListFragment named activity: the
 * subclass implements its setter, and this class returns the stored value. Overloads without a
 * DataBindingComponent argument pass the library's default component instead.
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
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.search.person.MovieListFragment;

public abstract class FragmentPersonProfileBinding extends ViewDataBinding {
  /**
   * Every view field below is final and is set once by the constructor, from the views the
   * subclass found in the inflated hierarchy.
   */
  @NonNull
  public final TextView personProfileAbility;
  @NonNull
  public final LinearLayout personProfileAbilityContainer;
  @NonNull
  public final TextView personProfileBirthplace;
  @NonNull
  public final TextView personProfileCareer;
  @NonNull
  public final LinearLayout personProfileCareerContainer;
  @NonNull
  public final TextView personProfileDebut;
  @NonNull
  public final LinearLayout personProfileDebutContainer;
  @NonNull
  public final TextView personProfileFame;
  @NonNull
  public final LinearLayout personProfileFameContainer;
  @NonNull
  public final TextView personProfileJob;
  @NonNull
  public final LinearLayout personProfileJobContainer;
  @NonNull
  public final View personProfileLine;
  @NonNull
  public final TextView personProfileName;
  @NonNull
  public final ImageView personProfileProfileImg;
  @NonNull
  public final TextView personProfileYear;
  /**
   * Protected so the subclass setter can write it directly; getActivity returns null until a value
   * has been set.
   */
  @Bindable
  protected MovieListFragment activity;

  protected FragmentPersonProfileBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView personProfileAbility, LinearLayout personProfileAbilityContainer,
      TextView personProfileBirthplace, TextView personProfileCareer,
      LinearLayout personProfileCareerContainer, TextView personProfileDebut,
      LinearLayout personProfileDebutContainer, TextView personProfileFame,
      LinearLayout personProfileFameContainer, TextView personProfileJob,
      LinearLayout personProfileJobContainer, View personProfileLine, TextView personProfileName,
      ImageView personProfileProfileImg, TextView personProfileYear) {
    // The superclass must be set up before the fields are assigned. _localFieldCount is the number
    // of observable variables the subclass tracks, and PersonProfileBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.personProfileAbility = personProfileAbility;
    this.personProfileAbilityContainer = personProfileAbilityContainer;
    this.personProfileBirthplace = personProfileBirthplace;
    this.personProfileCareer = personProfileCareer;
    this.personProfileCareerContainer = personProfileCareerContainer;
    this.personProfileDebut = personProfileDebut;
    this.personProfileDebutContainer = personProfileDebutContainer;
    this.personProfileFame = personProfileFame;
    this.personProfileFameContainer = personProfileFameContainer;
    this.personProfileJob = personProfileJob;
    this.personProfileJobContainer = personProfileJobContainer;
    this.personProfileLine = personProfileLine;
    this.personProfileName = personProfileName;
    this.personProfileProfileImg = personProfileProfileImg;
    this.personProfileYear = personProfileYear;
  }

  /**
   * Abstract so that the concrete binding decides whether storing a new value marks anything
   * dirty.
   */
  public abstract void setActivity(@Nullable MovieListFragment activity);

  @Nullable
  public MovieListFragment getActivity() {
    return activity;
  }

  @NonNull
  public static FragmentPersonProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths inflate
    // the same layout id.
    return FragmentPersonProfileBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPersonProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout and creates its binding. With attachToRoot true the
    // inflated root is added to root; otherwise root only supplies layout parameters, and it may
    // be null.
    return DataBindingUtil.<FragmentPersonProfileBinding>inflate(inflater, R.layout.fragment_person_profile, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentPersonProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentPersonProfileBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPersonProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes no parent and false, so the root comes back detached and has no parent layout
    // parameters.
    return DataBindingUtil.<FragmentPersonProfileBinding>inflate(inflater, R.layout.fragment_person_profile, null, false, bindingComponent);
  }

  public static FragmentPersonProfileBinding bind(@NonNull View view) {
    // Attaches to a view that was inflated elsewhere, using the default component.
    return FragmentPersonProfileBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPersonProfileBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Resolves the binding for this layout id on the given view and casts it to this type, so the
    // view is expected to be the root of fragment_person_profile.
    return (FragmentPersonProfileBinding)bind(bindingComponent, view, R.layout.fragment_person_profile);
  }
}
