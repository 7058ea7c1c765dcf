/*
 * Attaches the header and body views of a Movie_7_2_ViewHolder by id from the given source view,
 * and clears them again on unbind. findRequiredViewAsType raises an error when a view is missing
 * or has the wrong type.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHeader;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2.custom.body.OBody_7_2;

public class Movie_7_2_ViewHolder_ViewBinding implements Unbinder {
  private Movie_7_2_ViewHolder target;

  @UiThread
  public Movie_7_2_ViewHolder_ViewBinding(Movie_7_2_ViewHolder target, View source) {
    this.target = target;

    target.mCustomOHeader = Utils.findRequiredViewAsType(source, R.id.custom_header, "field 'mCustomOHeader'", OHeader.class);
    target.mCustomBody = Utils.findRequiredViewAsType(source, R.id.custom_body, "field 'mCustomBody'", OBody_7_2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Movie_7_2_ViewHolder target = this.target;
    // A second unbind is rejected because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomOHeader = null;
    target.mCustomBody = null;
  }
}
