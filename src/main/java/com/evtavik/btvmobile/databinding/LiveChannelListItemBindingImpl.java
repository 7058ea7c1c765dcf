/*
 * Wires the live channel list row so that tapping the cover view reports the row's item to its
 * holder. The constructor builds one click callback with source id 1 and then calls invalidateAll.
 * The first executeBindings run attaches that callback to cover. setItem and setHolder only record
 * dirty bits and request a rebind without changing any view. This works because the click handler
 * reads mItem and mHolder at the moment of the click.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.e.callback.ClickListener;
import com.evtavik.btvmobile.zeta.media.info.live.ChannelItemAdapter.ChannelItem;
import com.evtavik.btvmobile.zeta.media.info.live.ChannelItemAdapter.ChannelViewHolder;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public class LiveChannelListItemBindingImpl extends LiveChannelListItemBinding implements ClickListener.OnClickCallback {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * One listener built in the constructor, wrapping this object as its OnClickCallback with
     * source id 1, and reused for every attach.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // Slot numbers for views found by id; the root and cover take slots 0 and 1, which are
        // found by their binding tags instead.
        sViewsWithIds.put(R.id.rl_whole_area, 2);
        sViewsWithIds.put(R.id.ll_body, 3);
        sViewsWithIds.put(R.id.rl_thumb_area, 4);
        sViewsWithIds.put(R.id.iv_channel_logo, 5);
        sViewsWithIds.put(R.id.ivw_thumbnail, 6);
        sViewsWithIds.put(R.id.iv_ranking_top_tag, 7);
        sViewsWithIds.put(R.id.iv_chatting_tag, 8);
        sViewsWithIds.put(R.id.tv_on_air_tag, 9);
        sViewsWithIds.put(R.id.tv_free_tag, 10);
        sViewsWithIds.put(R.id.v_now_playing, 11);
        sViewsWithIds.put(R.id.ll_info_area, 12);
        sViewsWithIds.put(R.id.program_name_area, 13);
        sViewsWithIds.put(R.id.tv_rank, 14);
        sViewsWithIds.put(R.id.iv_adult_tag, 15);
        sViewsWithIds.put(R.id.tv_program_name, 16);
        sViewsWithIds.put(R.id.tv_channel_name, 17);
        sViewsWithIds.put(R.id.pb_progressbar, 18);
        sViewsWithIds.put(R.id.bottom_dummy, 19);
    }

    public LiveChannelListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 20 slots, 0 through 19, one more than the highest index in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private LiveChannelListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[19], (RelativeLayout) bindings[1], (ImageView) bindings[15], (ImageView) bindings[5], (ImageView) bindings[8], (ImageView) bindings[7], (ImageViewWrapper) bindings[6], (LinearLayout) bindings[3], (RelativeLayout) bindings[12], (ProgressBar) bindings[18], (RelativeLayout) bindings[13], (RelativeLayout) bindings[4], (RelativeLayout) bindings[2], (TextView) bindings[17], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[16], (TextView) bindings[14], (View) bindings[11]);
        // Clears the binding tags on the views found by tag once they have been located.
        this.cover.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Built after the views are stored and before invalidateAll, so the first rebind has a
        // listener to attach.
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only bit executeBindings checks, so only a full invalidation attaches
            // the listener; item bit 1 and holder bit 2 on their own leave the views untouched.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts variable ids 14 for the item and 19 for the holder; any other id returns false,
        // and an object of the wrong type fails the cast.
        if (14 == variableId) {
            setItem((ChannelItem) variable);
        } else if (19 == variableId) {
            setHolder((ChannelViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ChannelItem Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setHolder(@Nullable ChannelViewHolder Holder) {
        this.mHolder = Holder;
        synchronized (this) {
            // Set under the lock shared with executeBindings, so a change made during a rebind
            // survives for the next one.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step; the check below uses only the local
        // copy.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChannelItem Item = this.mItem;
        ChannelViewHolder Holder = this.mHolder;
        // Example: after construction the flags are 4, so the first run sets the listener; a later
        // setItem alone leaves the flags at 1 and this branch is skipped.
        if ((dirtyFlags & 4) != 0) {
            this.cover.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ChannelItem mItem = this.mItem;
        ChannelViewHolder mHolder = this.mHolder;
        // A tap before setHolder, or after the holder is set to null, does nothing; when a holder
        // exists, a null item is still passed on to onClickBody.
        boolean holderNotNull = mHolder != null;
        if (holderNotNull) {
            mHolder.onClickBody(callbackArg_0, mItem);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
