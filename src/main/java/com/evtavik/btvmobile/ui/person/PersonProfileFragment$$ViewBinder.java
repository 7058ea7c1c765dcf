/*
 * Fills the seventeen view fields of a PersonProfileFragment from its inflated layout and clears
 * them again. bind looks up each field's view by resource id through the ButterKnife Finder, casts
 * it to the field's declared type and assigns it. unbind sets the same fields back to null. The
 * fields are the photo plus eight pairs, each a container and the text view inside it, and the
 * fragment's bindStaffInfo reads all of them.
 */
package com.evtavik.btvmobile.ui.person;

import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class PersonProfileFragment$$ViewBinder<T extends PersonProfileFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here instead
   * of leaving a null field. The quoted field name is the text used in that failure message.
   * castView converts the view to the field's declared type, so an id that points at a view of
   * another type also fails at this point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.person_profile_profile_img, "field 'mPhoto'");
    target.mPhoto = finder.castView(view, R.id.person_profile_profile_img, "field 'mPhoto'");
    view = finder.findRequiredView(source, R.id.person_profile_name_container, "field 'mNameContainer'");
    target.mNameContainer = finder.castView(view, R.id.person_profile_name_container, "field 'mNameContainer'");
    view = finder.findRequiredView(source, R.id.person_profile_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.person_profile_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.person_profile_year_container, "field 'mBirthContainer'");
    target.mBirthContainer = finder.castView(view, R.id.person_profile_year_container, "field 'mBirthContainer'");
    view = finder.findRequiredView(source, R.id.person_profile_year, "field 'mBirth'");
    target.mBirth = finder.castView(view, R.id.person_profile_year, "field 'mBirth'");
    // The birthplace ids feed the mLocal pair, which the fragment fills from the staff company
    // value. The ability ids below feed the education pair.
    view = finder.findRequiredView(source, R.id.person_profile_birthplace_container, "field 'mLocalContainer'");
    target.mLocalContainer = finder.castView(view, R.id.person_profile_birthplace_container, "field 'mLocalContainer'");
    view = finder.findRequiredView(source, R.id.person_profile_birthplace, "field 'mLocal'");
    target.mLocal = finder.castView(view, R.id.person_profile_birthplace, "field 'mLocal'");
    view = finder.findRequiredView(source, R.id.person_profile_ability_container, "field 'mEducationContainer'");
    target.mEducationContainer = finder.castView(view, R.id.person_profile_ability_container, "field 'mEducationContainer'");
    view = finder.findRequiredView(source, R.id.person_profile_ability, "field 'mEducation'");
    target.mEducation = finder.castView(view, R.id.person_profile_ability, "field 'mEducation'");
    view = finder.findRequiredView(source, R.id.person_profile_job_container, "field 'mJobContainer'");
    target.mJobContainer = finder.castView(view, R.id.person_profile_job_container, "field 'mJobContainer'");
    view = finder.findRequiredView(source, R.id.person_profile_job, "field 'mJob'");
    target.mJob = finder.castView(view, R.id.person_profile_job, "field 'mJob'");
    view = finder.findRequiredView(source, R.id.person_profile_debut_container, "field 'mDebutContainer'");
    target.mDebutContainer = finder.castView(view, R.id.person_profile_debut_container, "field 'mDebutContainer'");
    view = finder.findRequiredView(source, R.id.person_profile_debut, "field 'mDebut'");
    target.mDebut = finder.castView(view, R.id.person_profile_debut, "field 'mDebut'");
    view = finder.findRequiredView(source, R.id.person_profile_fame_container, "field 'mFameContainer'");
    target.mFameContainer = finder.castView(view, R.id.person_profile_fame_container, "field 'mFameContainer'");
    view = finder.findRequiredView(source, R.id.person_profile_fame, "field 'mFame'");
    target.mFame = finder.castView(view, R.id.person_profile_fame, "field 'mFame'");
    view = finder.findRequiredView(source, R.id.person_profile_career_container, "field 'mCareerContainer'");
    target.mCareerContainer = finder.castView(view, R.id.person_profile_career_container, "field 'mCareerContainer'");
    view = finder.findRequiredView(source, R.id.person_profile_career, "field 'mCareer'");
    target.mCareer = finder.castView(view, R.id.person_profile_career, "field 'mCareer'");
  }

  /**
   * Nulls each field that bind set, in the same order, so the fragment keeps no references to
   * these views. Any use of these fields after this call sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mPhoto = null;
    target.mNameContainer = null;
    target.mName = null;
    target.mBirthContainer = null;
    target.mBirth = null;
    target.mLocalContainer = null;
    target.mLocal = null;
    target.mEducationContainer = null;
    target.mEducation = null;
    target.mJobContainer = null;
    target.mJob = null;
    target.mDebutContainer = null;
    target.mDebut = null;
    target.mFameContainer = null;
    target.mFame = null;
    target.mCareerContainer = null;
    target.mCareer = null;
  }
}
