/*
 * Connects an OHeader to the views of its inflated layout. It looks up the tag, title and
 * more-arrow texts, the hash tag area and the chip RecyclerView, and assigns them to the header's
 * fields. Taps on the three texts and on the headline container are sent to onClickAllow. Each
 * clickable view is also stored here, so unbind can detach its listener after clearing the
 * header's fields; a second unbind throws.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OHeader_ViewBinding implements Unbinder {
  private OHeader target;

  private View viewHeadlineTag;

  private View viewHeadlineTitle;

  private View viewHeadlineMore;

  private View viewHeadline;

  @UiThread
  public OHeader_ViewBinding(OHeader target) {
    // Searches the header's own hierarchy, which holds the layout OHeader inflates into itself.
    this(target, target);
  }

  @UiThread
  public OHeader_ViewBinding(final OHeader target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // TextView; the quoted field name appears in the error message.
    view = Utils.findRequiredView(source, R.id.tv_headline_tag, "field 'mTvHeadlineTag' and method 'onClickAllow'");
    target.mTvHeadlineTag = Utils.castView(view, R.id.tv_headline_tag, "field 'mTvHeadlineTag'", TextView.class);
    viewHeadlineTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAllow(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_headline_title, "field 'mTvHeadlineTitle' and method 'onClickAllow'");
    target.mTvHeadlineTitle = Utils.castView(view, R.id.tv_headline_title, "field 'mTvHeadlineTitle'", TextView.class);
    viewHeadlineTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAllow(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_headline_more, "field 'mIbHeadlineAllow' and method 'onClickAllow'");
    target.mIbHeadlineAllow = Utils.castView(view, R.id.tv_headline_more, "field 'mIbHeadlineAllow'", TextView.class);
    viewHeadlineMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAllow(v);
      }
    });
    target.mLlHashTagArea = Utils.findRequiredViewAsType(source, R.id.ll_hash_tag_area, "field 'mLlHashTagArea'", LinearLayout.class);
    target.mRvHashTag = Utils.findRequiredViewAsType(source, R.id.rv_hash_tag, "field 'mRvHashTag'", RecyclerView.class);
    // The headline container has only a click handler and no field, so the header gets no
    // reference to it and unbind only removes its listener.
    view = Utils.findRequiredView(source, R.id.headline, "method 'onClickAllow'");
    viewHeadline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAllow(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OHeader target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target before clearing the fields makes any later unbind fail the check above.
    this.target = null;

    target.mTvHeadlineTag = null;
    target.mTvHeadlineTitle = null;
    target.mIbHeadlineAllow = null;
    target.mLlHashTagArea = null;
    target.mRvHashTag = null;

    // Listeners are removed so the detached views no longer call back into the header.
    viewHeadlineTag.setOnClickListener(null);
    viewHeadlineTag = null;
    viewHeadlineTitle.setOnClickListener(null);
    viewHeadlineTitle = null;
    viewHeadlineMore.setOnClickListener(null);
    viewHeadlineMore = null;
    viewHeadline.setOnClickListener(null);
    viewHeadline = null;
  }
}
