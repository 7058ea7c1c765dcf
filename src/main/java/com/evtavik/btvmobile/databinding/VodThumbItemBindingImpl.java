/*
 * Binds a ResponseAPIPVodGrids item and a VodNX1ThumbHolder to the thumbnail row declared by
 * VodThumbItemBinding. setItem and setHolder store the value in the inherited field, set dirty bit
 * 1 or 2 and request a rebind; invalidateAll sets bit 4, which counts for both. executeBindings
 * takes and clears the bits under the lock and derives each visibility from whether genreNm and
 * ddShowing are empty. It then updates only the views whose inputs changed, and after that wires
 * root clicks to the holder.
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
import com.evtavik.btvmobile.zeta2.view.home.holder.VodNX1ThumbHolder;

public class VodThumbItemBindingImpl extends VodThumbItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views this class never updates are found by id, in slots 5 to 11; every view it updates sits
     * in slots 0 to 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // variables
    private ThumbClickListener mClickListener;
    // dirty flag (1: item, 2: holder, 4: invalidate all)
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.fl_thumbnail_area, 5);
        sViewsWithIds.put(R.id.ivw_thumbnail, 6);
        sViewsWithIds.put(R.id.tv_event_tag, 7);
        sViewsWithIds.put(R.id.content_name_container, 8);
        sViewsWithIds.put(R.id.rl_title_area, 9);
        sViewsWithIds.put(R.id.iv_adult_tag, 10);
        sViewsWithIds.put(R.id.tv_program_title, 11);
    }

    public VodThumbItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private VodThumbItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot 1 becomes llChannelArea, 2
        // tvChannelName, 3 vDivider and 4 tvShowingDate.
        super(bindingComponent, root, 0, (LinearLayout) bindings[8], (FrameLayout) bindings[5],
                (ImageView) bindings[10], (ImageViewWrapper) bindings[6], (LinearLayout) bindings[1],
                (RelativeLayout) bindings[9], (TextView) bindings[2], (TextView) bindings[7],
                (TextView) bindings[11], (TextView) bindings[4], (RelativeLayout) bindings[3]);
        llChannelArea.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        tvChannelName.setTag(null);
        tvShowingDate.setTag(null);
        vDivider.setTag(null);
        setRootTag(root);
        // Overrides the starting -1 with bit 4, so the first pass binds every view even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Dispatches id 14 to setItem and 19 to setHolder; unknown ids return false, and a wrong
        // value type fails the cast.
        if (14 == variableId) {
            setItem((ResponseAPIPVodGrids) variable);
        } else {
            if (19 != variableId) {
                return false;
            }
            setHolder((VodNX1ThumbHolder) variable);
        }
        return true;
    }

    @Override
    public void setItem(@Nullable ResponseAPIPVodGrids item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setHolder(@Nullable VodNX1ThumbHolder holder) {
        this.holder = holder;
        synchronized (this) {
            // Bit 2 sits outside mask 5, so a holder change alone skips the text and visibility
            // work.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter racing with this pass
            // sets its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ResponseAPIPVodGrids item = this.item;
        VodNX1ThumbHolder holder = this.holder;
        long itemDirty = dirtyFlags & 5L;
        ThumbClickListener clickListener = null;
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
            // Emptiness comes from CommonUtil.isEmpty; a null item feeds it null for both texts.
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
            // Placeholders only: mask 5 is clear here, so the code that would read them below does
            // not run.
            itemDdShowing = null;
            itemGenreNm = null;
            genreVisibility = 0;
            showingVisibility = 0;
            genreEmpty = false;
            showingEmpty = false;
        }
        // Mask 6 is holder bit 2 plus bit 4; a null holder leaves clickListener null, so the
        // root's earlier listener is removed.
        if ((dirtyFlags & 6L) != 0L && holder != null) {
            ThumbClickListener listener;
            if (mClickListener == null) {
                // Created once and reused, so a new holder only swaps the listener's target.
                listener = new ThumbClickListener();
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
            // anyEmpty drives the divider, and the final showingEmpty drives the channel area.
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
            // Example: a non-empty genre and an empty date give anyEmpty true and showingEmpty
            // false, so the divider is GONE but llChannelArea stays VISIBLE (0); with both empty,
            // the name, date, divider and area are all GONE.
            dividerVisibility = anyEmpty ? View.GONE : View.VISIBLE;
            if (showingEmpty) {
                channelAreaVisibility = View.GONE;
            }
        } else {
            dividerVisibility = 0;
        }
        if ((5L & dirtyFlags) != 0L) {
            // These five updates share mask 5, so a text and its visibility never go out of step.
            this.llChannelArea.setVisibility(channelAreaVisibility);
            TextViewBindingAdapter.setText(this.tvChannelName, itemGenreNm);
            this.tvChannelName.setVisibility(genreVisibility);
            TextViewBindingAdapter.setText(this.tvShowingDate, itemDdShowing);
            this.tvShowingDate.setVisibility(showingVisibility);
            this.vDivider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 6L) != 0L) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never dirty this binding.
        return false;
    }

    /**
     * Click adapter kept across rebinds; it holds the current holder and forwards each click to
     * its onClicked.
     */
    public static class ThumbClickListener implements View.OnClickListener {
        private VodNX1ThumbHolder value;

        public ThumbClickListener setValue(VodNX1ThumbHolder value) {
            this.value = value;
            // Returning null for a null holder lets the caller clear the view's listener rather
            // than install one with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onClicked(view);
        }
    }
}
