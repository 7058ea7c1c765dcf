/*
 * Binds one sports clip row: the item's title, genre, broadcast date, play time and view count
 * fill the text views, empty values hide their views, and a tap on the root area goes to the
 * holder's onClickBody. setItem and setHolder store the value, set a dirty bit and request a
 * rebind. executeBindings later reads and clears the bits under a lock and updates only the views
 * those bits cover. Bit 0x1 marks the item, 0x2 the holder and 0x4 a full refresh, so mask 0x5
 * selects the item work and mask 0x6 the click work.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.datetime.FormatUtils;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.my.sportsclips.ClipAdapter;
import com.evtavik.btvmobile.zeta2.view.my.sportsclips.ClipItem;

public class SportsClipItemBinding extends MyTeamClipListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views with no binding expression get fixed slots 8 to 11 in the array that mapBindings
        // fills, while the bound views take slots 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_whole_area, 8);
        sViewsWithIds.put(R.id.rl_team_logo, 9);
        sViewsWithIds.put(R.id.ivw_team_logo, 10);
        sViewsWithIds.put(R.id.ll_view_count_area, 11);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to the full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    /**
     * Created on the first bind that has a holder and reused afterwards; later binds only change
     * the holder it points at.
     */
    private HolderClickListener mHolderClickListener;

    @NonNull
    private final RelativeLayout rlRootArea;
    @NonNull
    private final ImageView ivLiveBadge;

    public SportsClipItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 12 slots, one for each view index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SportsClipItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable fields, which is why onFieldChange never has anything to handle;
        // the casts fix which array slot fills each view field of the superclass.
        super(bindingComponent, root, 0
                , (ImageViewWrapper) bindings[10]
                , (LinearLayout) bindings[11]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (RelativeLayout) bindings[6]
        );
        this.rlRootArea = (RelativeLayout) bindings[0];
        // Clears each bound view's tag once mapBindings has located it.
        this.rlRootArea.setTag(null);
        this.ivLiveBadge = (ImageView) bindings[4];
        this.ivLiveBadge.setTag(null);
        this.tvChannelName.setTag(null);
        this.tvPlayTime.setTag(null);
        this.tvProgramName.setTag(null);
        this.tvShowingDate.setTag(null);
        this.tvViewCount.setTag(null);
        this.vDivider.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass binds both the item views and the click
        // listener even if neither setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, but 0x4 alone already matches both masks and so covers
            // every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller learns this binding has no such variable.
        if (14 == variableId) {
            setItem((ClipItem) variable);
        } else if (19 == variableId) {
            setHolder((ClipAdapter.ClipViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ClipItem Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Ids 14 and 19 are the same ones setVariable dispatches on.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setHolder(@Nullable ClipAdapter.ClipViewHolder Holder) {
        this.holder = Holder;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // Copying and clearing under the lock lets a setter that runs during binding raise
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.evtavik.btvmobile.zeta2.view.my.sportsclips.ClipItem Item = item;
        com.evtavik.btvmobile.zeta2.view.my.sportsclips.ClipAdapter.ClipViewHolder holder = this.holder;
        String TeamDatetime = null;
        String ClipTitle = null;
        String ViewCount = null;
        String PlayTime = null;
        String itemGenreNm = null;
        int showingDateVisibility = 0;
        int channelNameVisibility = 0;
        int vDividerVisibility = 0;
        int ivLIVEVisibility = 0;

        android.view.View.OnClickListener holderOnViewClickAndroidViewViewOnClickListener = null;
        boolean itemGenreNmEmpty = false;
        String itemViewCountCommaItemViewCount = null;
        boolean itemBroadDateEmpty = false;
        boolean itemViewCountEmpty = false;

        // Item work runs on bit 0x1 or 0x4, so a holder-only change skips it and leaves the texts
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {


            // With a null item all five strings stay null and are still passed to the emptiness
            // checks and to FormatUtils.Comma.
            if (Item != null) {
                // read item.title
                ClipTitle = Item.title;
                // read item.genreNm
                itemGenreNm = Item.genreNm;
                // read item.broadDate
                TeamDatetime = Item.broadDate;
                // read item.viewCount
                ViewCount = Item.viewCount;
                // read item.playTime
                PlayTime = Item.playTime;
            }
            // read CommonUtil.isEmpty(item.genreNm)
            itemGenreNmEmpty = CommonUtil.isEmpty(itemGenreNm);
            // read CommonUtil.isEmpty(item.broadDate)
            itemBroadDateEmpty = CommonUtil.isEmpty(TeamDatetime);
            // read CommonUtil.isEmpty(item.viewCount)
            itemViewCountEmpty = CommonUtil.isEmpty(ViewCount);
            // read FormatUtils.Comma(item.viewCount)
            itemViewCountCommaItemViewCount = FormatUtils.Comma(ViewCount);
            // These extra bits only record, in the local copy, which branch of each condition was
            // taken; mDirtyFlags is not affected.
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemGenreNmEmpty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemBroadDateEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemViewCountEmpty) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
                }
            }


            showingDateVisibility = itemBroadDateEmpty ? View.GONE : View.VISIBLE;
            channelNameVisibility = itemGenreNmEmpty ? View.GONE : View.VISIBLE;
            // One value drives both the badge and tvViewCount, so an empty view count hides both
            // at once. For example, an item with a date but no view count shows the date and hides
            // the badge, the count and, further down, the divider.
            ivLIVEVisibility = itemViewCountEmpty ? View.GONE : View.VISIBLE;
        }


        if ((dirtyFlags & 0x6L) != 0) {
            // A null holder leaves the listener null, so the root area's click listener is
            // cleared.
            if (holder != null) {
                // read (holder)::onClickBody
                if (mHolderClickListener == null) {
                    mHolderClickListener = new HolderClickListener();
                }
                // For a non-null holder, setValue returns the listener itself, pointing the shared
                // instance at the new holder.
                holderOnViewClickAndroidViewViewOnClickListener = mHolderClickListener.setValue(holder);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // the divider is hidden when either the date or the view count is missing
            if (itemViewCountEmpty) {
                // Reuses the date flag as a combined flag. Its earlier value has already fixed
                // tvShowingDate's visibility, so overwriting it here changes only the divider; a
                // present date with an empty count gives a visible date and a gone divider.
                itemBroadDateEmpty = true;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemBroadDateEmpty) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            vDividerVisibility = itemBroadDateEmpty ? View.GONE : View.VISIBLE;

        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs on a holder change or a full refresh, even when the listener is null.
            this.rlRootArea.setOnClickListener(holderOnViewClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // These writes sit under the same 0x5 mask as the values they use, so they never apply
            // values left at their defaults.
            this.ivLiveBadge.setVisibility(ivLIVEVisibility);
            TextViewBindingAdapter.setText(this.tvChannelName, itemGenreNm);
            this.tvChannelName.setVisibility(channelNameVisibility);
            TextViewBindingAdapter.setText(this.tvPlayTime, PlayTime);
            TextViewBindingAdapter.setText(this.tvProgramName, ClipTitle);
            TextViewBindingAdapter.setText(this.tvShowingDate, TeamDatetime);
            this.tvShowingDate.setVisibility(showingDateVisibility);
            TextViewBindingAdapter.setText(this.tvViewCount, itemViewCountCommaItemViewCount);
            this.tvViewCount.setVisibility(ivLIVEVisibility);
            this.vDivider.setVisibility(vDividerVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class HolderClickListener implements android.view.View.OnClickListener {
        private com.evtavik.btvmobile.zeta2.view.my.sportsclips.ClipAdapter.ClipViewHolder value;

        public HolderClickListener setValue(com.evtavik.btvmobile.zeta2.view.my.sportsclips.ClipAdapter.ClipViewHolder value) {
            this.value = value;
            // Returning null for a null holder gives a caller nothing to install, so it clears the
            // click listener rather than setting one with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view, the root area, to the holder.
            this.value.onClickBody(arg0);
        }
    }

}
