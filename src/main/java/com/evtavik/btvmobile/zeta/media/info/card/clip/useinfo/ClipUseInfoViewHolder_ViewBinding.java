/*
 * Connects a ClipUseInfoViewHolder to the views of its row. The constructor looks up each required
 * id under the source view, stores the view in the matching holder field and wires the info area's
 * click to onClickMoreBtn. unbind reverses this by clearing every field and the click listener,
 * and it may run only once per binding. Construction has to happen before the holder's bind,
 * because bindBody writes to these fields.
 */
package com.evtavik.btvmobile.zeta.media.info.card.clip.useinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class ClipUseInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ClipUseInfoViewHolder target;

  /**
   * Kept so unbind can remove the click listener set in the constructor.
   */
  private View synopInfoAreaView;

  @UiThread
  public ClipUseInfoViewHolder_ViewBinding(final ClipUseInfoViewHolder target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView fails with the given description. A
    // layout change that drops one of these ids therefore breaks construction instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.rl_synop_use_info_area, "field 'mRlSynopInfoArea' and method 'onClickMoreBtn'");
    target.mRlSynopInfoArea = Utils.castView(view, R.id.rl_synop_use_info_area, "field 'mRlSynopInfoArea'", RelativeLayout.class);
    synopInfoAreaView = view;
    // The debounced listener ignores a click that follows another too closely, so a quick double
    // tap does not send two open or close requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMoreBtn();
      }
    });
    // Each remaining field is found and cast to its declared type in one step, so a view of the
    // wrong type also fails here.
    target.mLlDeviceArea = Utils.findRequiredViewAsType(source, R.id.ll_device_area, "field 'mLlDeviceArea'", LinearLayout.class);
    target.mLlQualityArea = Utils.findRequiredViewAsType(source, R.id.ll_quality_area, "field 'mLlQualityArea'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlContentDetailInfoArea = Utils.findRequiredViewAsType(source, R.id.ll_content_detail_info, "field 'mLlContentDetailInfoArea'", LinearLayout.class);
    target.mLlGenreArea = Utils.findRequiredViewAsType(source, R.id.ll_genre_area, "field 'mLlGenreArea'", LinearLayout.class);
    target.mTvDetailInfoGenre = Utils.findRequiredViewAsType(source, R.id.tv_genre, "field 'mTvDetailInfoGenre'", TextView.class);
    target.mTvDetailInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvDetailInfoTime'", TextView.class);
    target.mTvDetailInfoAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvDetailInfoAge'", TextView.class);
    target.mLlDirectorArea = Utils.findRequiredViewAsType(source, R.id.ll_director_area, "field 'mLlDirectorArea'", LinearLayout.class);
    target.mTvDetailInfoFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'mTvDetailInfoFirst'", TextView.class);
    target.mTvDetailInfoFirstValue = Utils.findRequiredViewAsType(source, R.id.tv_first_value, "field 'mTvDetailInfoFirstValue'", TextView.class);
    target.mLlActorArea = Utils.findRequiredViewAsType(source, R.id.ll_actor_area, "field 'mLlActorArea'", LinearLayout.class);
    target.mTvDetailInfoSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mTvDetailInfoSecond'", TextView.class);
    target.mTvDetailInfoSecondValue = Utils.findRequiredViewAsType(source, R.id.tv_second_value, "field 'mTvDetailInfoSecondValue'", TextView.class);
    target.mTvDetailInfoSynop = Utils.findRequiredViewAsType(source, R.id.tv_synop_value, "field 'mTvDetailInfoSynop'", TextView.class);
    target.mLlBtnMoreArea = Utils.findRequiredViewAsType(source, R.id.ll_btn_more, "field 'mLlBtnMoreArea'", LinearLayout.class);
    // The divider is stored as a plain View, so no cast is needed.
    target.mVOpenInfoDivider = Utils.findRequiredView(source, R.id.v_open_info_divider, "field 'mVOpenInfoDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and nulling the field first makes any later unbind throw
    // instead of clearing the fields again.
    ClipUseInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlSynopInfoArea = null;
    target.mLlDeviceArea = null;
    target.mLlQualityArea = null;
    target.mTvTitle = null;
    target.mLlContentDetailInfoArea = null;
    target.mLlGenreArea = null;
    target.mTvDetailInfoGenre = null;
    target.mTvDetailInfoTime = null;
    target.mTvDetailInfoAge = null;
    target.mLlDirectorArea = null;
    target.mTvDetailInfoFirst = null;
    target.mTvDetailInfoFirstValue = null;
    target.mLlActorArea = null;
    target.mTvDetailInfoSecond = null;
    target.mTvDetailInfoSecondValue = null;
    target.mTvDetailInfoSynop = null;
    target.mLlBtnMoreArea = null;
    target.mVOpenInfoDivider = null;

    // Removing the listener stops the view from calling into the holder after unbind, and dropping
    // the reference leaves the binding holding no view.
    synopInfoAreaView.setOnClickListener(null);
    synopInfoAreaView = null;
  }
}
