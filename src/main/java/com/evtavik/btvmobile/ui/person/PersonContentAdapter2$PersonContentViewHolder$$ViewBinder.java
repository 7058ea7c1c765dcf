/*
 * Fills a PersonContentViewHolder's view fields from an inflated row and acts as ButterKnife's
 * bind step for that holder. bind looks up each view by id with findRequiredView, which fails when
 * the row lacks that view, and casts the view to the field's type. unbind clears the same fields
 * so the holder stops referencing the row's views.
 */
package com.evtavik.btvmobile.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

/** 배우, 감독 콘텐츠 adapter용 viewbinder. */
public class PersonContentAdapter2$PersonContentViewHolder$$ViewBinder<T extends PersonContentAdapter2.PersonContentViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// The quoted field name is used only to describe the missing view in the failure message.
		view = finder.findRequiredView(source, R.id.person_content_top_layout, "field 'mTopLayout'");
		target.mTopLayout = finder.castView(view, R.id.person_content_top_layout, "field 'mTopLayout'");
		view = finder.findRequiredView(source, R.id.person_content_19_icon, "field 'm19Icon'");
		target.m19Icon = finder.castView(view, R.id.person_content_19_icon, "field 'm19Icon'");
		view = finder.findRequiredView(source, R.id.person_content_poster, "field 'mThumnail'");
		target.mThumnail = finder.castView(view, R.id.person_content_poster, "field 'mThumnail'");
		view = finder.findRequiredView(source, R.id.person_content_title, "field 'mTitle'");
		target.mTitle = finder.castView(view, R.id.person_content_title, "field 'mTitle'");
		view = finder.findRequiredView(source, R.id.person_content_channelname, "field 'mChannelName'");
		target.mChannelName = finder.castView(view, R.id.person_content_channelname, "field 'mChannelName'");
		view = finder.findRequiredView(source, R.id.person_content_icon_HD, "field 'mHD'");
		target.mHD = finder.castView(view, R.id.person_content_icon_HD, "field 'mHD'");
		view = finder.findRequiredView(source, R.id.person_content_icon_coin, "field 'mCash'");
		target.mCash = finder.castView(view, R.id.person_content_icon_coin, "field 'mCash'");
		view = finder.findRequiredView(source, R.id.person_content_time, "field 'mActor'");
		target.mActor = finder.castView(view, R.id.person_content_time, "field 'mActor'");
		view = finder.findRequiredView(source, R.id.person_content_bottom_divider, "field 'mBottomDivider'");
		// The divider field is declared as a plain View, so it is assigned without castView.
		target.mBottomDivider = view;
	}

	/**
	 * Must clear exactly the fields that bind sets. A field added to the holder needs a line in
	 * both methods.
	 */
	@Override public void unbind(T target) {
		target.mTopLayout = null;
		target.m19Icon = null;
		target.mThumnail = null;
		target.mTitle = null;
		target.mChannelName = null;
		target.mHD = null;
		target.mCash = null;
		target.mActor = null;
		target.mBottomDivider = null;
	}
}
