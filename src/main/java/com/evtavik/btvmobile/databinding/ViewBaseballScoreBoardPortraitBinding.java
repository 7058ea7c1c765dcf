/*
 * Abstract data binding for the portrait baseball scoreboard layout, built like the landscape
 * binding but with more views and a third bindable variable. Besides the top and bottom TeamScore,
 * it carries inningData, a StadiumItem, and exposes views for the inning, base state, runners and
 * out-count dots. Setters are abstract and left to a concrete subclass, and getters return the
 * stored field. The static inflate and bind methods build an instance from
 * view_baseball_score_board_portrait through DataBindingUtil, falling back to the default
 * component when none is given.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium.StadiumStatusAdapter.StadiumItem;

public abstract class ViewBaseballScoreBoardPortraitBinding extends ViewDataBinding {
	/**
	 * Public final view fields, each assigned once in the constructor, so callers reach a view
	 * without a lookup.
	 */
	@NonNull
	public final ImageView ivBaseState;
	@NonNull
	public final ImageView ivLeftTeamLogo;
	@NonNull
	public final ImageView ivRightTeamLogo;
	@NonNull
	public final ImageView ivRunner1;
	@NonNull
	public final ImageView ivRunner2;
	@NonNull
	public final ImageView ivRunner3;
	@NonNull
	public final View leftScrollEnableIndicator;
	/**
	 * Typed as RelativeLayout, unlike the other ll-prefixed fields, which are LinearLayout.
	 */
	@NonNull
	public final RelativeLayout llInningInfo;
	@NonNull
	public final LinearLayout llRoot;
	@NonNull
	public final LinearLayout llSummaryContainer;
	@NonNull
	public final LinearLayout llTeamNameContainer;
	@NonNull
	public final View rightScrollEnableIndicator;
	@NonNull
	public final RecyclerView rvScoreBoard;
	@NonNull
	public final View topDivider;
	@NonNull
	public final TextView tvBottomTeamB;
	@NonNull
	public final TextView tvBottomTeamE;
	@NonNull
	public final TextView tvBottomTeamH;
	@NonNull
	public final TextView tvBottomTeamName;
	@NonNull
	public final TextView tvBottomTeamR;
	@NonNull
	public final TextView tvInning;
	@NonNull
	public final TextView tvLeftTeamScore;
	@NonNull
	public final TextView tvLeftTeamTitle;
	@NonNull
	public final TextView tvRightTeamScore;
	@NonNull
	public final TextView tvRightTeamTitle;
	@NonNull
	public final TextView tvTopTeamB;
	@NonNull
	public final TextView tvTopTeamE;
	@NonNull
	public final TextView tvTopTeamH;
	@NonNull
	public final TextView tvTopTeamName;
	@NonNull
	public final TextView tvTopTeamR;
	@NonNull
	public final View vOutCountDot1;
	@NonNull
	public final View vOutCountDot2;
	@NonNull
	public final View vOutCountDot3;

	/**
	 * Takes 32 views positionally in field order. Arguments of the same type can be swapped
	 * without a compile error, so the subclass must match this order exactly.
	 */
	protected ViewBaseballScoreBoardPortraitBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount
			, final ImageView ivBaseState
			, final ImageView ivLeftTeamLogo
			, final ImageView ivRightTeamLogo
			, final ImageView ivRunner1
			, final ImageView ivRunner2
			, final ImageView ivRunner3
			, final View leftScrollEnableIndicator
			, final RelativeLayout llInningInfo
			, final LinearLayout llRoot
			, final LinearLayout llSummaryContainer
			, final LinearLayout llTeamNameContainer
			, final View rightScrollEnableIndicator
			, final RecyclerView rvScoreBoard
			, final View topDivider
			, final TextView tvBottomTeamB
			, final TextView tvBottomTeamE
			, final TextView tvBottomTeamH
			, final TextView tvBottomTeamName
			, final TextView tvBottomTeamR
			, final TextView tvInning
			, final TextView tvLeftTeamScore
			, final TextView tvLeftTeamTitle
			, final TextView tvRightTeamScore
			, final TextView tvRightTeamTitle
			, final TextView tvTopTeamB
			, final TextView tvTopTeamE
			, final TextView tvTopTeamH
			, final TextView tvTopTeamName
			, final TextView tvTopTeamR
			, final View vOutCountDot1
			, final View vOutCountDot2
			, final View vOutCountDot3
	) {
		super(bindingComponent, root, localFieldCount);
		this.ivBaseState = ivBaseState;
		this.ivLeftTeamLogo = ivLeftTeamLogo;
		this.ivRightTeamLogo = ivRightTeamLogo;
		this.ivRunner1 = ivRunner1;
		this.ivRunner2 = ivRunner2;
		this.ivRunner3 = ivRunner3;
		this.leftScrollEnableIndicator = leftScrollEnableIndicator;
		this.llInningInfo = llInningInfo;
		this.llRoot = llRoot;
		this.llSummaryContainer = llSummaryContainer;
		this.llTeamNameContainer = llTeamNameContainer;
		this.rightScrollEnableIndicator = rightScrollEnableIndicator;
		this.rvScoreBoard = rvScoreBoard;
		this.topDivider = topDivider;
		this.tvBottomTeamB = tvBottomTeamB;
		this.tvBottomTeamE = tvBottomTeamE;
		this.tvBottomTeamH = tvBottomTeamH;
		this.tvBottomTeamName = tvBottomTeamName;
		this.tvBottomTeamR = tvBottomTeamR;
		this.tvInning = tvInning;
		this.tvLeftTeamScore = tvLeftTeamScore;
		this.tvLeftTeamTitle = tvLeftTeamTitle;
		this.tvRightTeamScore = tvRightTeamScore;
		this.tvRightTeamTitle = tvRightTeamTitle;
		this.tvTopTeamB = tvTopTeamB;
		this.tvTopTeamE = tvTopTeamE;
		this.tvTopTeamH = tvTopTeamH;
		this.tvTopTeamName = tvTopTeamName;
		this.tvTopTeamR = tvTopTeamR;
		this.vOutCountDot1 = vOutCountDot1;
		this.vOutCountDot2 = vOutCountDot2;
		this.vOutCountDot3 = vOutCountDot3;
	}

	/**
	 * Bindable fields are protected so the subclass setters can store into them directly.
	 */
	@Bindable
	protected TeamScore scoreOfTop;
	@Bindable
	protected TeamScore scoreOfBottom;
	/**
	 * StadiumItem is a type nested in StadiumStatusAdapter, so the scoreboard takes the same item
	 * type as that adapter.
	 */
	@Bindable
	protected StadiumItem inningData;

	/**
	 * All three setters accept null; what a new value changes on screen is decided by the
	 * implementing subclass.
	 */
	public abstract void setScoreOfTop(@Nullable TeamScore scoreOfTop);

	@Nullable
	public TeamScore getScoreOfTop() {
		return scoreOfTop;
	}

	public abstract void setScoreOfBottom(@Nullable TeamScore scoreOfBottom);

	@Nullable
	public TeamScore getScoreOfBottom() {
		return scoreOfBottom;
	}

	public abstract void setInningData(@Nullable StadiumItem inningData);

	@Nullable
	public StadiumItem getInningData() {
		return inningData;
	}

	@NonNull
	public static ViewBaseballScoreBoardPortraitBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ViewBaseballScoreBoardPortraitBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
		return (ViewBaseballScoreBoardPortraitBinding) DataBindingUtil.<ViewBaseballScoreBoardPortraitBinding>inflate(inflater, R.layout.view_baseball_score_board_portrait, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ViewBaseballScoreBoardPortraitBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ViewBaseballScoreBoardPortraitBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
		return (ViewBaseballScoreBoardPortraitBinding) DataBindingUtil.<ViewBaseballScoreBoardPortraitBinding>inflate(inflater, R.layout.view_baseball_score_board_portrait, null, false, bindingComponent);
	}

	public static ViewBaseballScoreBoardPortraitBinding bind(@NonNull final View view) {
		// Binds an already inflated view with the default component.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ViewBaseballScoreBoardPortraitBinding bind(@NonNull final View view, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
		// The cast relies on the view having been inflated from the portrait scoreboard layout.
		return (ViewBaseballScoreBoardPortraitBinding) bind(bindingComponent, view, R.layout.view_baseball_score_board_portrait);
	}
}
