/*
 * Generated ButterKnife binder that connects the fields of a landscape "my brand" row holder to
 * the views in its inflated layout. bind looks up each field's view by resource id from the given
 * source; findRequiredView needs the view to be present, and the label string names the field in
 * any failure message. For TextView and ImageView fields, castView converts the found view to the
 * field's type. unbind clears the same fourteen fields so the holder stops referencing the views.
 */
package com.evtavik.btvmobile.ui.media.mybrand;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class LandMyBrandAdapter$LandCastViewHolder$$ViewBinder<T extends com.evtavik.btvmobile.ui.media.mybrand.LandMyBrandAdapter.LandCastViewHolder>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Called from ButterKnife.bind in the holder constructor. It must finish before the
	 * constructor uses container, which is assigned first.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Fields declared as plain View are assigned directly; only the typed fields go through
		// castView.
		view = finder.findRequiredView(source, R.id.land_mybrand_list_item_layout, "field 'container'");
		target.container = view;
		view = finder.findRequiredView(source, R.id.land_mybrand_list_header, "field 'headerText'");
		target.headerText = finder.castView(view, R.id.land_mybrand_list_header, "field 'headerText'");
		view = finder.findRequiredView(source, R.id.land_mybrand_list_live_thumbnail, "field 'liveThumbnail'");
		target.liveThumbnail = finder.castView(view, R.id.land_mybrand_list_live_thumbnail, "field 'liveThumbnail'");
		view = finder.findRequiredView(source, R.id.land_mybrand_list_vod_thumbnail, "field 'vodThumbnail'");
		target.vodThumbnail = finder.castView(view, R.id.land_mybrand_list_vod_thumbnail, "field 'vodThumbnail'");
		view = finder.findRequiredView(source, R.id.land_mybrand_list_live_thumbnail_layout, "field 'liveThumbWrapper'");
		target.liveThumbWrapper = view;
		view = finder.findRequiredView(source, R.id.land_mybrand_list_vod_thumbnail_layout, "field 'vodThumbWrapper'");
		target.vodThumbWrapper = view;
		view = finder.findRequiredView(source, R.id.land_mybrand_list_thumbnail_gradation, "field 'thumbnailGradation'");
		target.thumbnailGradation = view;
		view = finder.findRequiredView(source, R.id.land_mybrand_list_title, "field 'titleText'");
		target.titleText = finder.castView(view, R.id.land_mybrand_list_title, "field 'titleText'");
		view = finder.findRequiredView(source, R.id.land_mybrand_list_19, "field 'adultIcon'");
		target.adultIcon = view;
		view = finder.findRequiredView(source, R.id.land_mybrand_list_channel, "field 'channelText'");
		target.channelText = finder.castView(view, R.id.land_mybrand_list_channel, "field 'channelText'");
		view = finder.findRequiredView(source, R.id.land_mybrand_list_free, "field 'freeIcon'");
		target.freeIcon = view;
		view = finder.findRequiredView(source, R.id.land_mybrand_list_chat, "field 'chatIcon'");
		target.chatIcon = view;
		view = finder.findRequiredView(source, R.id.land_mybrand_list_duration, "field 'durationIcon'");
		target.durationIcon = view;
		view = finder.findRequiredView(source, R.id.land_mybrand_list_duration_text, "field 'durationText'");
		target.durationText = finder.castView(view, R.id.land_mybrand_list_duration_text, "field 'durationText'");
	}

	/**
	 * Resets exactly the fields that bind set, so the two methods must be changed together when a
	 * field is added or removed.
	 */
	@Override
	public void unbind(T target) {
		target.container = null;
		target.headerText = null;
		target.liveThumbnail = null;
		target.vodThumbnail = null;
		target.liveThumbWrapper = null;
		target.vodThumbWrapper = null;
		target.thumbnailGradation = null;
		target.titleText = null;
		target.adultIcon = null;
		target.channelText = null;
		target.freeIcon = null;
		target.chatIcon = null;
		target.durationIcon = null;
		target.durationText = null;
	}
}
