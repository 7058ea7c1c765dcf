/*
 * Keeps the live channel card views in step with a LiveChannelCardDto. setItem and invalidateAll
 * only record dirty bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock. When the item bit (1) or the full-refresh bit (2) is set, it
 * works out chat badge, channel name and free tag states from the card and writes them to the
 * views. Only four view properties are driven here; the other views are just exposed to callers.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.b.model.LiveChannelCardDto;

public class LiveChannelItemBindingImpl extends LiveChannelItemBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor replaces this through invalidateAll, so the first
     * pending value is 2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // Maps each layout id to its slot in the bindings array read by the constructor, e.g.
        // rl_thumbnail_area goes to slot 4, which is passed as rlThumbnailArea; slots 0 to 3 are
        // not listed and are found through the views' binding tags.
        sViewsWithIds.put(R.id.rl_thumbnail_area, 4);
        sViewsWithIds.put(R.id.ivw_thumb, 5);
        sViewsWithIds.put(R.id.on_air_badge, 6);
        sViewsWithIds.put(R.id.pb_progress, 7);
        sViewsWithIds.put(R.id.iv_19_tag, 8);
        sViewsWithIds.put(R.id.tv_program_title, 9);
    }

    public LiveChannelItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 10 slots, 0 through 9, one more than the highest index in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LiveChannelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (ImageView) bindings[8], (ImageViewWrapper) bindings[5], (RelativeLayout) bindings[6], (ProgressBar) bindings[7], (RelativeLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[2]);
        // Clears the binding tags on the views found by tag once they have been located.
        this.chatBadge.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvChannelName.setTag(null);
        this.tvTag.setTag(null);
        setRootTag(root);
        // Makes sure a first full binding is scheduled even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than OR-ing, so any item bit is dropped; bit 2 alone still passes
            // every (dirtyFlags & 3) check, so all bound views are refreshed.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags, and again after each
            // setItem or invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable, id 14, is accepted; any other id returns false so the caller
        // knows it was not handled, and a non-card object passed for id 14 fails the cast.
        if (14 == variableId) {
            setItem((LiveChannelCardDto) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable LiveChannelCardDto Item) {
        this.mItem = Item;
        synchronized (this) {
            // Set under the same lock executeBindings uses to read and clear the flags, so a
            // change made while a rebind runs is kept for the next one.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step; everything below works from the local
        // copy.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LiveChannelCardDto Item = this.mItem;
        int tagVIs = 0;
        int chatVis = 0;
        boolean isFree = false;
        String channelName = null;
        boolean isChatAvailable = false;
        boolean channelName_null = false;
        int channelNameVis = 0;
        if ((dirtyFlags & 3) != 0) {
            // With a null card the name stays null and both flags stay false, so chatBadge and
            // tvTag end up GONE.
            if (Item != null) {
                channelName = Item.channelName;
                isFree = Item.isFree;
                isChatAvailable = Item.isChatAvailable;
            }
            if ((dirtyFlags & 3) != 0) {
                if (isFree) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (isChatAvailable) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            channelName_null = CommonUtil.isEmpty(channelName);
            // Example: isFree true and isChatAvailable false give tvTag VISIBLE and chatBadge
            // GONE.
            tagVIs = isFree ? View.VISIBLE : View.GONE;
            chatVis = isChatAvailable ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 3) != 0) {
                if (channelName_null) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // The channel name view is hidden whenever CommonUtil.isEmpty reports the name empty,
            // yet its text is still set below.
            channelNameVis = channelName_null ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 3) != 0) {
            this.chatBadge.setVisibility(chatVis);
            TextViewBindingAdapter.setText(this.tvChannelName, channelName);
            this.tvChannelName.setVisibility(channelNameVis);
            this.tvTag.setVisibility(tagVIs);
        }
    }

    /**
     * No observable fields are registered, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
