/*
 * Binds a live channel thumbnail. The constructor maps the inflated views, and of the four inputs
 * only view and holder set dirty bits and request a rebind. executeBindings sets the channel name
 * text and its visibility from view, and the root click listener from holder. Item and util are
 * stored but not read during binding. Flag access is synchronized, so changes made during a bind
 * carry over to the next pass.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.util.DeviceUtils;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.LiveChannelThumbHolder3;

public class LiveThumbItemBindingImpl3 extends LiveThumbItemBinding3 {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

	/**
	 * Slots 2 to 9 are found by ID. Slot 0 is the root and slot 1 the channel name; both carry
	 * binding tags, which the constructor clears.
	 */
	@Nullable
	private static final SparseIntArray SPARSE_INDEXES = new SparseIntArray();

	static {
		SPARSE_INDEXES.put(R.id.rl_image_container, 2);
		SPARSE_INDEXES.put(R.id.ivw_thumbnail, 3);
		SPARSE_INDEXES.put(R.id.iv_chatting_tag, 4);
		SPARSE_INDEXES.put(R.id.tv_on_air_tag, 5);
		SPARSE_INDEXES.put(R.id.tv_free_tag, 6);
		SPARSE_INDEXES.put(R.id.pb_progress, 7);
		SPARSE_INDEXES.put(R.id.iv_adult_tag, 8);
		SPARSE_INDEXES.put(R.id.tv_program_name, 9);
	}

	/**
	 * A single listener instance is reused across binds and retargeted by setValue.
	 */
	private ThumbClickListener clickListener;

	@NonNull
	private final RelativeLayout root;

	/**
	 * Bit 0x2 marks view, 0x4 marks holder and 0x10 marks a full rebind. The starting value -1
	 * lasts until invalidateAll sets 0x10.
	 */
	private long dirtyFlags = -1;

	public LiveThumbItemBindingImpl3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 10 is the bindings array size, for indexes 0 to 9.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, SPARSE_INDEXES));
	}

	private LiveThumbItemBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The slot order must match the parent constructor's parameters.
		super(bindingComponent, root, 0
				, (ImageView) bindings[8]
				, (ImageView) bindings[4]
				, (ImageViewWrapper) bindings[3]
				, (ProgressBar) bindings[7]
				, (FrameLayout) bindings[2]
				, (TextView) bindings[1]
				, (TextView) bindings[6]
				, (TextView) bindings[5]
				, (TextView) bindings[9]);

		this.root = (RelativeLayout) bindings[0];
		this.root.setTag(null);
		this.tvChannelName.setTag(null);

		setRootTag(root);
		// 초기 바인딩을 예약합니다.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// The full-rebind bit alone makes both the 0x12 and 0x14 checks pass.
			dirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// IDs 14, 8, 19 and 23 map to item, view, holder and util. Any other ID returns false.
		if (14 == variableId) {
			setItem((ResponseAPIPLiveProgramList) variable);
		} else if (8 == variableId) {
			setView((ResponseAPIPLiveGrids) variable);
		} else if (19 == variableId) {
			setHolder((LiveChannelThumbHolder3) variable);
		} else if (23 == variableId) {
			setUtil((DeviceUtils) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setItem(@Nullable ResponseAPIPLiveProgramList item) {
		// Only stores the value. executeBindings never reads item, so no dirty bit is set and no
		// rebind is requested.
		this.item = item;
	}

	@Override
	public void setView(@Nullable ResponseAPIPLiveGrids view) {
		this.view = view;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		// Observers learn that variable 8 changed, and requestRebind then schedules
		// executeBindings.
		notifyPropertyChanged(8);
		super.requestRebind();
	}

	@Override
	public void setHolder(@Nullable LiveChannelThumbHolder3 holder) {
		this.holder = holder;
		synchronized (this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(19);
		super.requestRebind();
	}

	@Override
	public void setUtil(@Nullable DeviceUtils util) {
		// Only stores the value, as setItem does; util is not read during binding.
		this.util = util;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The flags are copied and cleared under the lock, so a setter running during this pass
		// leaves its bit for the next one.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.String viewChannelName = null;
		boolean viewIsEmpty = false;
		int tvChannelNameVISIBLEINVISIBLE = 0;
		ResponseAPIPLiveGrids viewData = view;
		final LiveChannelThumbHolder3 Holder = holder;
		ThumbClickListener holderOnClickedAndroidViewView = null;

		// 0x12 means view or full rebind. For example, after setView alone the flags are 0x2: 0x2
		// & 0x12 is non-zero, so the name refreshes, while 0x2 & 0x14 is zero, so the click
		// listener is kept.
		if ((dirtyFlags & 0x12L) != 0) {


			// A null view leaves the name null, and CommonUtil.isEmpty decides its visibility from
			// null.
			if (viewData != null) {
				viewChannelName = viewData.channelName;
			}


			viewIsEmpty = CommonUtil.isEmpty(viewChannelName);
			if ((dirtyFlags & 0x12L) != 0) {
				dirtyFlags |= viewIsEmpty ? 0x40L : 0x20L;
			}

			// 채널명이 없으면 자리는 유지한 채 숨깁니다.
			tvChannelNameVISIBLEINVISIBLE = viewIsEmpty ? View.INVISIBLE : View.VISIBLE;
		}
		if ((dirtyFlags & 0x14L) != 0) {



			// With a null holder the listener stays null, and the root loses any earlier click
			// listener.
			if (Holder != null) {
				holderOnClickedAndroidViewView = (clickListener == null) ? (clickListener = new ThumbClickListener()) : clickListener;
				holderOnClickedAndroidViewView = holderOnClickedAndroidViewView.setValue(Holder);
			}
		}
		if ((dirtyFlags & 0x14L) != 0) {
			// The whole card root is the click target, and the click is forwarded to the holder's
			// onClicked.
			this.root.setOnClickListener(holderOnClickedAndroidViewView);
		}
		if ((dirtyFlags & 0x12L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelName, viewChannelName);
			this.tvChannelName.setVisibility(tvChannelNameVISIBLEINVISIBLE);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are bound, so this never triggers a rebind.
		return false;
	}

	// Listener Stub Implementations
	public static class ThumbClickListener implements View.OnClickListener {
		private LiveChannelThumbHolder3 value;

		public ThumbClickListener setValue(LiveChannelThumbHolder3 value) {
			this.value = value;
			// Returning null for a null holder means no listener is installed, so onClick is not
			// reached with a null value.
			return value == null ? null : this;
		}

		@Override
		public void onClick(android.view.View arg0) {
			this.value.onClicked(arg0);
		}
	}
}
