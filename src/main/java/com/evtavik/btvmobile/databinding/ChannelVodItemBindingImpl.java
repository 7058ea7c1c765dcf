/*
 * Binds a ResponseAPIPVodGrids item and a Vod2XNThumbHolder to a thumbnail row. It fills the genre
 * and showing-date texts and hides each one that is empty. It shows the divider only when both
 * texts are present, hides the channel area only when both are missing, and sends root clicks to
 * the holder. The setters store their value, set dirty bit 1 or 2 and request a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * inputs changed.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.Vod2XNThumbHolder;

public class ChannelVodItemBindingImpl extends Vod2xnThumbItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the views found by id slots 5 to 9 of the array that mapBindings fills; slots 0 to 4
     * come from the layout itself and include the root and the channel area.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // variables
    private ChannelClickListener mClickListener;
    // dirty flag (1: item, 2: holder, 4: invalidate all)
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout channelArea;

    static {
        sViewsWithIds.put(R.id.fl_thumbnail_area, 5);
        sViewsWithIds.put(R.id.ivw_thumbnail, 6);
        sViewsWithIds.put(R.id.tv_event_tag, 7);
        sViewsWithIds.put(R.id.iv_adult_tag, 8);
        sViewsWithIds.put(R.id.tv_program_title, 9);
    }

    public ChannelVodItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length, covering slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ChannelVodItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[5], (ImageView) bindings[8],
                (ImageViewWrapper) bindings[6], (TextView) bindings[2], (TextView) bindings[7],
                (TextView) bindings[9], (TextView) bindings[4], (RelativeLayout) bindings[3]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        channelArea = (LinearLayout) bindings[1];
        channelArea.setTag(null);
        tvChannelName.setTag(null);
        tvShowingDate.setTag(null);
        vDivider.setTag(null);
        setRootTag(root);
        // Replaces the starting -1 with 4 and schedules the first pass, so the row binds even if
        // no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside both masks 5 and 6 in executeBindings, so every view is rebound.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 14 goes to setItem and id 19 to setHolder; other ids return false, and a value of the
        // wrong type fails the cast.
        if (14 == variableId) {
            setItem((ResponseAPIPVodGrids) variable);
        } else {
            if (19 != variableId) {
                return false;
            }
            setHolder((Vod2XNThumbHolder) variable);
        }
        return true;
    }

    @Override
    public void setItem(@Nullable ResponseAPIPVodGrids item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 1 rebinds the texts and visibilities but not the click listener; setting the
            // same item again still triggers a pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setHolder(@Nullable Vod2XNThumbHolder holder) {
        this.mHolder = holder;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock: a setter that runs after this point sets its bit
            // again and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ResponseAPIPVodGrids item = this.mItem;
        Vod2XNThumbHolder holder = this.mHolder;
        // Mask 5 is the item bit 1 plus the invalidate-all bit 4.
        long itemDirty = dirtyFlags & 5L;
        ChannelClickListener clickListener = null;
        int channelAreaVisibility = 0;
        String itemGenreNm;
        String itemDdShowing;
        boolean genreEmpty;
        boolean showingEmpty;
        int genreVisibility;
        int showingVisibility;
        if (itemDirty != 0L) {
            if (item != null) {
                itemGenreNm = item.genreNm;
                itemDdShowing = item.ddShowing;
            } else {
                itemDdShowing = null;
                itemGenreNm = null;
            }
            genreEmpty = CommonUtil.isEmpty(itemGenreNm);
            showingEmpty = CommonUtil.isEmpty(itemDdShowing);
            if (itemDirty != 0L) {
                if (genreEmpty) {
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L | 0x1000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L | 0x800L;
                }
            }
            if ((dirtyFlags & 5L) != 0L) {
                if (showingEmpty) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            genreVisibility = genreEmpty ? View.GONE : View.VISIBLE;
            showingVisibility = showingEmpty ? View.GONE : View.VISIBLE;
        } else {
            // Placeholders only: nothing below reads them unless mask 5 is set, which this branch
            // has ruled out.
            itemDdShowing = null;
            itemGenreNm = null;
            genreVisibility = 0;
            showingVisibility = 0;
            genreEmpty = false;
            showingEmpty = false;
        }
        // Mask 6 is the holder bit 2 plus bit 4; with a null holder clickListener stays null and
        // the root loses any earlier listener.
        if ((dirtyFlags & 6L) != 0L && holder != null) {
            ChannelClickListener listener;
            if (mClickListener == null) {
                listener = new ChannelClickListener();
                mClickListener = listener;
            } else {
                listener = mClickListener;
            }
            clickListener = listener.setValue(holder);
        }
        long visibilityDirty = dirtyFlags & 5L;
        int dividerVisibility;
        if (visibilityDirty != 0L) {
            boolean anyEmpty;
            if (genreEmpty) {
                anyEmpty = true;
            } else {
                anyEmpty = showingEmpty;
            }
            // from here on showingEmpty means both texts are empty
            if (!genreEmpty) {
                showingEmpty = false;
            }
            if (visibilityDirty != 0L) {
                if (anyEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 5L) != 0L) {
                if (showingEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Example: a non-empty genre with an empty date gives anyEmpty true and showingEmpty
            // false, so the name is VISIBLE, the date and divider are GONE and the channel area
            // keeps VISIBLE (0); with both empty all four are GONE.
            dividerVisibility = anyEmpty ? View.GONE : View.VISIBLE;
            if (showingEmpty) {
                channelAreaVisibility = View.GONE;
            }
        } else {
            dividerVisibility = 0;
        }
        if ((dirtyFlags & 6L) != 0L) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 5L) != 0L) {
            // All five updates share mask 5, so each text and its visibility always change
            // together.
            this.channelArea.setVisibility(channelAreaVisibility);
            TextViewBindingAdapter.setText(this.tvChannelName, itemGenreNm);
            this.tvChannelName.setVisibility(genreVisibility);
            TextViewBindingAdapter.setText(this.tvShowingDate, itemDdShowing);
            this.tvShowingDate.setVisibility(showingVisibility);
            this.vDivider.setVisibility(dividerVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as an observable field, so no field change can dirty this binding.
        return false;
    }

    public static class ChannelClickListener implements View.OnClickListener {
        private Vod2XNThumbHolder value;

        public ChannelClickListener setValue(Vod2XNThumbHolder value) {
            this.value = value;
            // Returning null for a null holder lets the caller clear the view's listener instead
            // of installing one with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onClicked(view);
        }
    }
}
