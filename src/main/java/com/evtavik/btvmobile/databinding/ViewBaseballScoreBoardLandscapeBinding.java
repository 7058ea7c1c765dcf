/*
 * Abstract data binding for the landscape baseball scoreboard layout. It holds the layout's views
 * as public final fields and two bindable TeamScore variables, one for the top team and one for
 * the bottom team. The setters are abstract, so a concrete subclass decides how a new score is
 * pushed into the views, while the getters only return the last stored value. The static inflate
 * and bind methods build an instance from the view_baseball_score_board_landscape resource through
 * DataBindingUtil, and the overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;

/**
 * CLASS: ViewBaseballScoreBoardLandscapeBinding
 * <p>
 * DESC: A data binding class for the view of Baseball scoreboard landscape state
 */

public abstract class ViewBaseballScoreBoardLandscapeBinding extends ViewDataBinding {
	/**
	 * Each view field is final and set once in the constructor, so callers can read it directly
	 * without a lookup; the NonNull marks mean the subclass must pass a view that exists in the
	 * layout.
	 */
	@NonNull
	public final ImageView ivBaseballLeftTeamLogo;
	@NonNull
	public final ImageView ivBaseballRightTeamLogo;
	@NonNull
	public final View leftScrollEnableIndicator;
	@NonNull
	public final LinearLayout llSummaryContainer;
	@NonNull
	public final LinearLayout llTeamNameContainer;
	@NonNull
	public final View rightScrollEnableIndicator;
	@NonNull
	public final RecyclerView rvScoreBoard;
	@NonNull
	public final TextView tvBaseballLeftTeamName;
	@NonNull
	public final TextView tvBaseballLeftTeamScore;
	@NonNull
	public final TextView tvBaseballRightTeamName;
	@NonNull
	public final TextView tvBaseballRightTeamScore;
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
	public final TextView tvTopTeamB;
	@NonNull
	public final TextView tvTopTeamE;
	@NonNull
	public final TextView tvTopTeamH;
	@NonNull
	public final TextView tvTopTeamName;
	@NonNull
	public final TextView tvTopTeamR;

	/**
	 * Views arrive positionally in the order of the fields. Because most parameters share the
	 * TextView type, swapping two arguments still compiles but puts text in the wrong view.
	 * localFieldCount goes straight to ViewDataBinding.
	 */
	protected ViewBaseballScoreBoardLandscapeBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount
			, final ImageView ivBaseballLeftTeamLogo
			, final ImageView ivBaseballRightTeamLogo
			, final View leftScrollEnableIndicator
			, final LinearLayout llSummaryContainer
			, final LinearLayout llTeamNameContainer
			, final View rightScrollEnableIndicator
			, final RecyclerView rvScoreBoard
			, final TextView tvBaseballLeftTeamName
			, final TextView tvBaseballLeftTeamScore
			, final TextView tvBaseballRightTeamName
			, final TextView tvBaseballRightTeamScore
			, final TextView tvBottomTeamB
			, final TextView tvBottomTeamE
			, final TextView tvBottomTeamH
			, final TextView tvBottomTeamName
			, final TextView tvBottomTeamR
			, final TextView tvTopTeamB
			, final TextView tvTopTeamE
			, final TextView tvTopTeamH
			, final TextView tvTopTeamName
			, final TextView tvTopTeamR
	) {
		super(bindingComponent, root, localFieldCount);
		this.ivBaseballLeftTeamLogo = ivBaseballLeftTeamLogo;
		this.ivBaseballRightTeamLogo = ivBaseballRightTeamLogo;
		this.leftScrollEnableIndicator = leftScrollEnableIndicator;
		this.llSummaryContainer = llSummaryContainer;
		this.llTeamNameContainer = llTeamNameContainer;
		this.rightScrollEnableIndicator = rightScrollEnableIndicator;
		this.rvScoreBoard = rvScoreBoard;
		this.tvBaseballLeftTeamName = tvBaseballLeftTeamName;
		this.tvBaseballLeftTeamScore = tvBaseballLeftTeamScore;
		this.tvBaseballRightTeamName = tvBaseballRightTeamName;
		this.tvBaseballRightTeamScore = tvBaseballRightTeamScore;
		this.tvBottomTeamB = tvBottomTeamB;
		this.tvBottomTeamE = tvBottomTeamE;
		this.tvBottomTeamH = tvBottomTeamH;
		this.tvBottomTeamName = tvBottomTeamName;
		this.tvBottomTeamR = tvBottomTeamR;
		this.tvTopTeamB = tvTopTeamB;
		this.tvTopTeamE = tvTopTeamE;
		this.tvTopTeamH = tvTopTeamH;
		this.tvTopTeamName = tvTopTeamName;
		this.tvTopTeamR = tvTopTeamR;
	}

	/**
	 * Protected so the subclass setter can write it directly; Bindable makes the property take
	 * part in property-change notification.
	 */
	@Bindable
	protected TeamScore scoreOfTop;
	@Bindable
	protected TeamScore scoreOfBottom;

	/**
	 * Null is allowed, and the implementing subclass is responsible for storing the value and
	 * refreshing the views.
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

	@NonNull
	public static ViewBaseballScoreBoardLandscapeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ViewBaseballScoreBoardLandscapeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
		return (ViewBaseballScoreBoardLandscapeBinding) DataBindingUtil.<ViewBaseballScoreBoardLandscapeBinding>inflate(inflater, R.layout.view_baseball_score_board_landscape, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ViewBaseballScoreBoardLandscapeBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ViewBaseballScoreBoardLandscapeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
		return (ViewBaseballScoreBoardLandscapeBinding) DataBindingUtil.<ViewBaseballScoreBoardLandscapeBinding>inflate(inflater, R.layout.view_baseball_score_board_landscape, null, false, bindingComponent);
	}

	/**
	 * Wraps a view that was already inflated from this layout, using the default component.
	 */
	public static ViewBaseballScoreBoardLandscapeBinding bind(@NonNull final View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * The cast relies on the view coming from the landscape scoreboard layout, since bind resolves
	 * the binding for that layout id.
	 */
	public static ViewBaseballScoreBoardLandscapeBinding bind(@NonNull final View view, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
		return (ViewBaseballScoreBoardLandscapeBinding) bind(bindingComponent, view, R.layout.view_baseball_score_board_landscape);
	}
}
