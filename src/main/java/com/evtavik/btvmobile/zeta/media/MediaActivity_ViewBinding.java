/*
 * Binds MediaActivity's view fields to views found by id under a root view, and routes clicks on
 * the chat background view to the activity, following the ButterKnife binding pattern. The
 * constructor resolves each field with Utils.findRequired*, which fails with the quoted field name
 * when an id is missing or has the wrong type. unbind nulls every field and detaches the click
 * listener. The target field is the shared state: the constructor sets it and unbind clears it, so
 * each binding can be unbound only once.
 */
package com.evtavik.btvmobile.zeta.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.playback.FloatingViewDragHelper;

public class MediaActivity_ViewBinding implements Unbinder
{
	private MediaActivity target;

	/**
	 * Kept separately so unbind can still remove the click listener after the activity's own field
	 * has been nulled.
	 */
	private View viewChattingBackground;

	@UiThread
	public MediaActivity_ViewBinding(MediaActivity target) {
		// Searches from the window's decor view, so the activity's content view must already be
		// set before this constructor runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MediaActivity_ViewBinding(final MediaActivity target, View source) {
		this.target = target;

		target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRootContainer'", ViewGroup.class);
		target.mLandscapeRightWingContainer = Utils.findRequiredViewAsType(source, R.id.landscape_right_wing_container, "field 'mLandscapeRightWingContainer'", ViewGroup.class);
		target.mVideoFragmentContainer = Utils.findRequiredViewAsType(source, R.id.video_fragment_container, "field 'mVideoFragmentContainer'", ViewGroup.class);
		target.mChattingContainer = Utils.findRequiredViewAsType(source, R.id.chatting_fragment_container, "field 'mChattingContainer'", FrameLayout.class);


		viewChattingBackground = Utils.findRequiredView(source, R.id.chatting_fragment_background, "field 'mChattingBackground'");
		target.mChattingBackground = viewChattingBackground;
		// DebouncingOnClickListener filters rapid repeated taps before calling doClick, which
		// forwards to the activity.
		viewChattingBackground.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onChattingBackgroundClick();
			}
		});
		target.mRecommendFragmentContainer = Utils.findRequiredViewAsType(source, R.id.recommend_fragment_container, "field 'mRecommendFragmentContainer'", ViewGroup.class);
		target.mChannelListFragmentContainerContainer = Utils.findRequiredViewAsType(source, R.id.channel_list_fragment_container_container, "field 'mChannelListFragmentContainerContainer'", ViewGroup.class);
		target.mChannelListFragmentContainer = Utils.findRequiredViewAsType(source, R.id.channel_list_fragment_container, "field 'mChannelListFragmentContainer'", ViewGroup.class);
		target.mStatusBarGradation = Utils.findRequiredView(source, R.id.status_bar_gradation, "field 'mStatusBarGradation'");
		target.mMediaTutorialContainer = Utils.findRequiredViewAsType(source, R.id.fl_tutorial_container, "field 'mMediaTutorialContainer'", ViewGroup.class);
		target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
		target.mOuterLayout = Utils.findRequiredViewAsType(source, R.id.outer_layout, "field 'mOuterLayout'", FloatingViewDragHelper.class);
		target.mInfoFragmentContainer = Utils.findRequiredViewAsType(source, R.id.information_fragment_container, "field 'mInfoFragmentContainer'", ViewGroup.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MediaActivity target = this.target;
		// A second unbind finds target null and throws instead of clearing the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRootContainer = null;
		target.mLandscapeRightWingContainer = null;
		target.mVideoFragmentContainer = null;
		target.mChattingContainer = null;
		target.mChattingBackground = null;
		target.mRecommendFragmentContainer = null;
		target.mChannelListFragmentContainerContainer = null;
		target.mChannelListFragmentContainer = null;
		target.mStatusBarGradation = null;
		target.mMediaTutorialContainer = null;
		target.mIvLoading = null;
		target.mOuterLayout = null;
		target.mInfoFragmentContainer = null;

		// Detached so the view no longer holds the anonymous listener, which references the
		// activity.
		viewChattingBackground.setOnClickListener(null);
		viewChattingBackground = null;
	}
}
