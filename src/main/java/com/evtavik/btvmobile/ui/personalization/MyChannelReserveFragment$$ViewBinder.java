/*
 * Binds the reservation screen's main container, list, cancel-all button and empty-state view to
 * the fragment's fields, and unbind nulls the same four fields. findRequiredView fails for any id
 * missing from the inflated layout, so the layout must keep all four.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class MyChannelReserveFragment$$ViewBinder<T extends MyChannelReserveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_reservation_main, "field 'reserveMain'");
    target.reserveMain = view;
    view = finder.findRequiredView(source, R.id.reservation_list, "field 'reserveList'");
    target.reserveList = finder.castView(view, R.id.reservation_list, "field 'reserveList'");
    view = finder.findRequiredView(source, R.id.reservation_cancel, "field 'reserveCancel'");
    target.reserveCancel = finder.castView(view, R.id.reservation_cancel, "field 'reserveCancel'");
    view = finder.findRequiredView(source, R.id.reservation_no, "field 'reserveNo'");
    target.reserveNo = view;
  }

  @Override public void unbind(T target) {
    target.reserveMain = null;
    target.reserveList = null;
    target.reserveCancel = null;
    target.reserveNo = null;
  }
}
