/*
 * Wires the synopsis contents fragment to its inflated layout. bind looks up seventeen required
 * views by resource ID in the given source and stores each one in the matching package-visible
 * field of the fragment, casting the fields declared as TextView. unbind sets the same fields back
 * to null. bind must run once the layout exists and before the fragment reads any field, and after
 * unbind the fields must not be read until bind runs again.
 */
package com.evtavik.btvmobile.ui.media.synopsis;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

/**
 * Generic over subclasses of the fragment, so the same binder fills the inherited fields of any
 * subtype.
 */
public class SynopContentsFragment$$ViewBinder<T extends SynopContentsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each field is assigned straight after
    // its own lookup, so each lookup/assignment pair must stay together.
    View view;
    // findRequiredView fails instead of returning null when the ID is not found in source, and the
    // quoted field name is the description that failure reports.
    view = finder.findRequiredView(source, R.id.synop_contents_container, "field 'mContentsContainer'");
    target.mContentsContainer = view;
    view = finder.findRequiredView(source, R.id.synop_contents_no_contents, "field 'mNoContents'");
    // castView converts the found view to the field's declared TextView type, using the same ID
    // and description for its error. Fields typed as plain View skip this step.
    target.mNoContents = finder.castView(view, R.id.synop_contents_no_contents, "field 'mNoContents'");
    view = finder.findRequiredView(source, R.id.rating_container, "field 'mRatingContainer'");
    target.mRatingContainer = view;
    view = finder.findRequiredView(source, R.id.release_date_container, "field 'mReleaseDateContainer'");
    target.mReleaseDateContainer = view;
    view = finder.findRequiredView(source, R.id.director_container, "field 'mDirectorContainer'");
    target.mDirectorContainer = view;
    view = finder.findRequiredView(source, R.id.actor_container, "field 'mActorContainer'");
    target.mActorContainer = view;
    view = finder.findRequiredView(source, R.id.summary_container, "field 'mSummaryContainer'");
    target.mSummaryContainer = view;
    view = finder.findRequiredView(source, R.id.synop_contents_tv_rating_value, "field 'mRating'");
    target.mRating = finder.castView(view, R.id.synop_contents_tv_rating_value, "field 'mRating'");
    view = finder.findRequiredView(source, R.id.synop_contents_tv_release_date, "field 'mReleaseDatePre'");
    target.mReleaseDatePre = finder.castView(view, R.id.synop_contents_tv_release_date, "field 'mReleaseDatePre'");
    view = finder.findRequiredView(source, R.id.synop_contents_tv_release_date_value, "field 'mReleaseDate'");
    target.mReleaseDate = finder.castView(view, R.id.synop_contents_tv_release_date_value, "field 'mReleaseDate'");
    view = finder.findRequiredView(source, R.id.synop_contents_tv_summary, "field 'mSummaryPre'");
    target.mSummaryPre = finder.castView(view, R.id.synop_contents_tv_summary, "field 'mSummaryPre'");
    view = finder.findRequiredView(source, R.id.synop_contents_tv_summary_value, "field 'mSummary'");
    target.mSummary = finder.castView(view, R.id.synop_contents_tv_summary_value, "field 'mSummary'");
    view = finder.findRequiredView(source, R.id.synop_contents_tv_director, "field 'mDirectorPre'");
    target.mDirectorPre = finder.castView(view, R.id.synop_contents_tv_director, "field 'mDirectorPre'");
    view = finder.findRequiredView(source, R.id.synop_contents_tv_director_value, "field 'mDirector'");
    target.mDirector = finder.castView(view, R.id.synop_contents_tv_director_value, "field 'mDirector'");
    view = finder.findRequiredView(source, R.id.synop_contents_tv_actor, "field 'mActorPre'");
    target.mActorPre = finder.castView(view, R.id.synop_contents_tv_actor, "field 'mActorPre'");
    view = finder.findRequiredView(source, R.id.synop_contents_tv_actor_value, "field 'mActor'");
    target.mActor = finder.castView(view, R.id.synop_contents_tv_actor_value, "field 'mActor'");
    view = finder.findRequiredView(source, R.id.synop_contents_summary_more, "field 'mSummaryMore'");
    target.mSummaryMore = view;
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the fragment keeps no reference to the discarded view
    // hierarchy. This list must match bind's fields one for one.
    target.mContentsContainer = null;
    target.mNoContents = null;
    target.mRatingContainer = null;
    target.mReleaseDateContainer = null;
    target.mDirectorContainer = null;
    target.mActorContainer = null;
    target.mSummaryContainer = null;
    target.mRating = null;
    target.mReleaseDatePre = null;
    target.mReleaseDate = null;
    target.mSummaryPre = null;
    target.mSummary = null;
    target.mDirectorPre = null;
    target.mDirector = null;
    target.mActorPre = null;
    target.mActor = null;
    target.mSummaryMore = null;
  }
}
