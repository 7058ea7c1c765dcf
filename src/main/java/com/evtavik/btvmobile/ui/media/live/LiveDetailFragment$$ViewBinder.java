/*
 * Binds LiveDetailFragment's view fields to ids in its layout and sends clicks on the close button
 * to the fragment's OnClick. bind finds each required view in source and stores it on the target.
 * Every field except the close button is cast to its declared type first. unbind clears every
 * field bind assigned, so the fragment keeps no view references after its layout is torn down.
 */
package com.evtavik.btvmobile.ui.media.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class LiveDetailFragment$$ViewBinder<T extends com.evtavik.btvmobile.ui.media.live.LiveDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted field name appears in that
    // message. A layout missing any of these ids therefore fails at bind time instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.live_detail_info_scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.live_detail_info_scroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.live_detail_txt_channal_name, "field 'mChannelName'");
    target.mChannelName = finder.castView(view, R.id.live_detail_txt_channal_name, "field 'mChannelName'");
    // castView checks the view against the field's type, so changing a field's class in the
    // fragment requires the layout widget to match.
    view = finder.findRequiredView(source, R.id.live_detail_program_name_rating_icon, "field 'mProgramRating'");
    target.mProgramRating = finder.castView(view, R.id.live_detail_program_name_rating_icon, "field 'mProgramRating'");
    view = finder.findRequiredView(source, R.id.live_detail_program_name, "field 'mProgramName'");
    target.mProgramName = finder.castView(view, R.id.live_detail_program_name, "field 'mProgramName'");
    view = finder.findRequiredView(source, R.id.live_detail_txt_time, "field 'mProgramTime'");
    target.mProgramTime = finder.castView(view, R.id.live_detail_txt_time, "field 'mProgramTime'");
    view = finder.findRequiredView(source, R.id.live_detail_txt_actor_value, "field 'mActor'");
    target.mActor = finder.castView(view, R.id.live_detail_txt_actor_value, "field 'mActor'");
    view = finder.findRequiredView(source, R.id.live_detail_txt_director_value, "field 'mDirector'");
    target.mDirector = finder.castView(view, R.id.live_detail_txt_director_value, "field 'mDirector'");
    view = finder.findRequiredView(source, R.id.live_detail_body_txt, "field 'mSynopBody'");
    target.mSynopBody = finder.castView(view, R.id.live_detail_body_txt, "field 'mSynopBody'");
    view = finder.findRequiredView(source, R.id.live_detail_shortcut_img, "field 'mStillImage'");
    target.mStillImage = finder.castView(view, R.id.live_detail_shortcut_img, "field 'mStillImage'");
    view = finder.findRequiredView(source, R.id.live_detail_text_rating_value, "field 'mRatingText'");
    target.mRatingText = finder.castView(view, R.id.live_detail_text_rating_value, "field 'mRatingText'");
    // The close button is kept as a plain View with no cast. Its debouncing listener lets quick
    // repeated taps reach OnClick only once.
    view = finder.findRequiredView(source, R.id.live_detail_close_btn, "field 'mClose' and method 'OnClick'");
    target.mClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The clearing here mirrors bind: any field added to bind needs a matching null assignment
    // here.
    target.mScrollView = null;
    target.mChannelName = null;
    target.mProgramRating = null;
    target.mProgramName = null;
    target.mProgramTime = null;
    target.mActor = null;
    target.mDirector = null;
    target.mSynopBody = null;
    target.mStillImage = null;
    target.mRatingText = null;
    target.mClose = null;
  }
}
