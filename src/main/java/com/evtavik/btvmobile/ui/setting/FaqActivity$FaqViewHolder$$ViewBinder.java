/*
 * Looks up the four views of one FAQ row inside the given source view and casts them into the
 * holder's fields: the clickable row layout, the title text, the content layout and the content
 * text. Each lookup uses findRequiredView, so a row layout missing any of these ids fails at bind
 * time instead of leaving a null field. unbind nulls all four fields so the holder drops its view
 * references.
 */
package com.evtavik.btvmobile.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class FaqActivity$FaqViewHolder$$ViewBinder<T extends FaqActivity.FaqViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.faq_item_layout, "field 'mFaqItem'");
    target.mFaqItem = (RelativeLayout) finder.castView(view, R.id.faq_item_layout, "field 'mFaqItem'");
    view = finder.findRequiredView(source, R.id.faq_item_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.faq_item_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.faq_item_content_layout, "field 'mContentLayout'");
    target.mContentLayout = (LinearLayout) finder.castView(view, R.id.faq_item_content_layout, "field 'mContentLayout'");
    view = finder.findRequiredView(source, R.id.faq_item_content, "field 'mContent'");
    target.mContent = (TextView) finder.castView(view, R.id.faq_item_content, "field 'mContent'");
  }

  @Override public void unbind(T target) {
    target.mFaqItem = null;
    target.mTitle = null;
    target.mContentLayout = null;
    target.mContent = null;
  }
}
