/*
 * Declares the typed binding for the live channel 2xN thumbnail layout. It holds final references
 * to the layout's views and four bindable inputs with getters. Its abstract setters are left to a
 * concrete binding, which records changes and rebinds. Static inflate and bind methods create or
 * attach an instance through DataBindingUtil, and each overload without a component falls back to
 * the default one.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.util.DeviceUtils;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.LiveChannelThumbHolder3;

public abstract class LiveThumbItemBinding3 extends ViewDataBinding {

	/**
	 * The view references are assigned once in the constructor from the mapped layout and are
	 * never reassigned.
	 */
	@NonNull
	public final ImageView ivAdultTag;

	@NonNull
	public final ImageView ivChattingTag;

	@NonNull
	public final ImageViewWrapper ivwThumbnail;

	@NonNull
	public final ProgressBar pbProgress;

	@NonNull
	public final FrameLayout rlImageContainer;

	@NonNull
	public final TextView tvChannelName;

	@NonNull
	public final TextView tvFreeTag;

	@NonNull
	public final TextView tvOnAirTag;

	@NonNull
	public final TextView tvProgramName;

	/**
	 * The inputs are protected so a subclass setter can write them directly. Each getter returns
	 * whatever was last set, which may be null.
	 */
	@Bindable
	protected ResponseAPIPLiveProgramList item;

	@Bindable
	protected ResponseAPIPLiveGrids view;

	@Bindable
	protected LiveChannelThumbHolder3 holder;

	@Bindable
	protected DeviceUtils util;

	/**
	 * _localFieldCount is passed to ViewDataBinding as the number of observable fields the
	 * subclass tracks. The view arguments arrive already cast by the subclass, in this parameter
	 * order.
	 */
	protected LiveThumbItemBinding3(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
			, ImageView ivAdultTag
			, ImageView ivChattingTag
			, ImageViewWrapper ivwThumbnail
			, ProgressBar pbProgress
			, FrameLayout rlImageContainer
			, TextView tvChannelName
			, TextView tvFreeTag
			, TextView tvOnAirTag
			, TextView tvProgramName) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ivAdultTag = ivAdultTag;
		this.ivChattingTag = ivChattingTag;
		this.ivwThumbnail = ivwThumbnail;
		this.pbProgress = pbProgress;
		this.rlImageContainer = rlImageContainer;
		this.tvChannelName = tvChannelName;
		this.tvFreeTag = tvFreeTag;
		this.tvOnAirTag = tvOnAirTag;
		this.tvProgramName = tvProgramName;
	}

	@Nullable
	public ResponseAPIPLiveProgramList getItem() {
		return item;
	}

	@Nullable
	public ResponseAPIPLiveGrids getView() {
		return view;
	}

	@Nullable
	public LiveChannelThumbHolder3 getHolder() {
		return holder;
	}

	@Nullable
	public DeviceUtils getUtil() {
		return util;
	}

	/**
	 * Each setter is supplied by the concrete binding, which decides whether setting that input
	 * schedules a rebind.
	 */
	public abstract void setItem(@Nullable ResponseAPIPLiveProgramList item);

	public abstract void setView(@Nullable ResponseAPIPLiveGrids view);

	public abstract void setHolder(@Nullable LiveChannelThumbHolder3 holder);

	public abstract void setUtil(@Nullable DeviceUtils util);

	/**
	 * Uses the default DataBindingComponent. When attachToRoot is true, the inflated view is added
	 * to root.
	 */
	@NonNull
	public static LiveThumbItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static LiveThumbItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// Every factory uses this one layout resource, so the binding's fields must match the
		// views that layout declares.
		return DataBindingUtil.<LiveThumbItemBinding3>inflate(inflater, R.layout.view_gen_2_live_2xn_thumb_item, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static LiveThumbItemBinding3 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates with no parent and without attaching, so the layout params from the root element
	 * are not applied until the view is added somewhere.
	 */
	@NonNull
	public static LiveThumbItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.<LiveThumbItemBinding3>inflate(inflater, R.layout.view_gen_2_live_2xn_thumb_item, null, false, bindingComponent);
	}

	public static LiveThumbItemBinding3 bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Looks up the existing or new binding for an inflated view by this layout's resource ID and
	 * casts it to this type.
	 */
	public static LiveThumbItemBinding3 bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		return (LiveThumbItemBinding3) bind(bindingComponent, view, R.layout.view_gen_2_live_2xn_thumb_item);
	}
}
