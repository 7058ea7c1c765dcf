/*
 * Fills a download row from a DownloadItemDto: title, validity date, adult tag, the download
 * button's background and visibility, progress bar visibility and status text. It also sends
 * button clicks to the holder. Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes a snapshot of those bits, reads only the item
 * fields whose bits are set, and writes the matching views. Four observables of the item are
 * registered in slots 0–3, so their changes arrive at onFieldChange and set their own bits. The
 * holder is never read while binding, only when the button is clicked.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.e.callback.ClickListener;
import com.evtavik.btvmobile.ui.download.CustomProgress;
import com.evtavik.btvmobile.zeta2.view.card.detail.DownloadItemDto;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.DownloadVodViewHolder;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public class MyDownloadItemBindingImpl extends MyDownloadItemBinding implements ClickListener.OnClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slots 7–10 in the bindings
     * array. Slots 0–6 hold the views the expressions update.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_body_area, 7);
        sViewsWithIds.put(R.id.ivw_poster, 8);
        sViewsWithIds.put(R.id.ll_title_area, 9);
        sViewsWithIds.put(R.id.tv_definition, 10);
    }

    /**
     * The text view in slot 3, which has no public field. It receives item.valideDate.
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * Click listener built with source id 1 that calls back into _internalCallbackOnClick. It is
     * attached to ibDownload only in a pass where bit 0x40 is set.
     */
    @Nullable
    private final View.OnClickListener mCallback7;
    /**
     * Bit layout: 0x1 isDownloadAble, 0x2 state, 0x4 downloadButtonDrawable, 0x8 stateString, 0x10
     * item, 0x20 holder, 0x40 full invalidation. The starting value -1 has every bit set, until
     * invalidateAll in the constructor replaces it with 0x40.
     */
    private long mDirtyFlags = -1;

    public MyDownloadItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 11 slots (indexes 0–10) of views from the root before the private constructor
        // casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MyDownloadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 4 matches the observable slots 0–3 used by updateRegistration in
        // executeBindings. For example, bindings[6] becomes ibDownload and bindings[0] the root
        // RelativeLayout.
        super(bindingComponent, root, 4
                , (ImageButton) bindings[6]
                , (ImageView) bindings[1]
                , (ImageViewWrapper) bindings[8]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[9]
                , (CustomProgress) bindings[4]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        // Clears the tags of the expression-bound views once they have been mapped.
        this.ibDownload.setTag(null);
        this.iv19Tag.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.pbDownloadProgress.setTag(null);
        this.rlBodyArea.setTag(null);
        this.tvDownloadStatusDesc.setTag(null);
        this.tvTitle.setTag(null);
        // Records this binding on the root view so that bind can later find it from the root.
        setRootTag(root);
        // listeners
        mCallback7 = new ClickListener(this, 1);
        // Requests a first pass with bit 0x40, which writes every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask tested in executeBindings (0x51, 0x50, 0x52, 0x54, 0x58
            // and the 0x40 check), so every view is rewritten.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 14 (item) or 19 (holder), telling the caller this
        // layout has no such variable.
        boolean variableSet = true;
        // 14: item, 19: holder
        if (14 == variableId) {
            setItem((DownloadItemDto) variable);
        } else if (19 == variableId) {
            setHolder((DownloadVodViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable DownloadItemDto item) {
        this.item = item;
        synchronized (this) {
            // 0x10 is in every item-related mask, so assigning a new item rereads all item fields
            // and re-registers all four observables on the new item's objects.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setHolder(@Nullable DownloadVodViewHolder holder) {
        this.holder = holder;
        synchronized (this) {
            // 0x20 is in none of the masks tested in executeBindings, so setting only the holder
            // rewrites no view. The new holder takes effect on the next click, because the click
            // handler reads the field at that time.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 isDownloadAble, 1 state, 2
        // downloadButtonDrawable, 3 stateString. Returning true signals that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onIsDownloadAbleChange((ObservableBoolean) object, fieldId);
            case 1:
                return onStateChange((ObservableInt) object, fieldId);
            case 2:
                return onDownloadButtonDrawableChange((ObservableField<Drawable>) object, fieldId);
            case 3:
                return onStateStringChange((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onIsDownloadAbleChange(ObservableBoolean isDownloadAble, int fieldId) {
        // Only fieldId 0, a change of the whole observable value, sets the bit. Any other id
        // returns false and leaves the flags as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onStateChange(ObservableInt state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onDownloadButtonDrawableChange(ObservableField<Drawable> downloadButtonDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onStateStringChange(ObservableField<String> stateString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DownloadItemDto item = this.item;
        int stateGetValue = 0;
        Drawable downloadButtonDrawableGet = null;
        String stateStringGet = null;
        ObservableField<Drawable> downloadButtonDrawable = null;
        String itemTitle = null;
        String itemValideDate = null;
        int isAdultViewVISIBLEViewGONE = 0;
        ObservableInt state = null;
        DownloadVodViewHolder holder = this.holder;
        int stateViewGONEViewVISIBLE = 0;
        boolean stateDownloadPlaying = false;
        boolean isIsDownloadAbleGet = false;
        ObservableBoolean isDownloadAble = null;
        boolean isItemIsAdult = false;
        ObservableField<String> stateString = null;
        int isDownloadAbleViewVISIBLEViewGONE = 0;

        // 0x5f covers bits 0x1–0x10 and 0x40 but not the holder bit 0x20, so a holder-only change
        // skips all reads.
        if ((dirtyFlags & 0x5fL) != 0) {

            // For example, if only isDownloadAble fires, the flags are 0x1: this block and the
            // matching 0x51 view update run, and the other blocks are skipped.
            if ((dirtyFlags & 0x51L) != 0) {

                if (item != null) {
                    // read item.isDownloadAble
                    isDownloadAble = item.isDownloadAble;
                }
                // Registers slot 0 on the current item's observable, so later toggles reach
                // onIsDownloadAbleChange. With a null item, the value stays false and the button
                // is hidden.
                updateRegistration(0, isDownloadAble);

                if (isDownloadAble != null) {
                    // read item.isDownloadAble.get()
                    isIsDownloadAbleGet = isDownloadAble.get();
                }
                if ((dirtyFlags & 0x51L) != 0) {
                    if (isIsDownloadAbleGet) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // read item.isDownloadAble.get() ? View.VISIBLE : View.GONE
                isDownloadAbleViewVISIBLEViewGONE = ((isIsDownloadAbleGet) ? (View.VISIBLE) : (View.GONE));
            }
            // title, valideDate and isAdult are plain fields with no observer. They are reread
            // only when the item is replaced or everything is invalidated.
            if ((dirtyFlags & 0x50L) != 0) {

                if (item != null) {
                    // read item.isAdult
                    isItemIsAdult = item.isAdult;
                    // read item.title
                    itemTitle = item.title;
                    // read item.valideDate
                    itemValideDate = item.valideDate;
                }

                if ((dirtyFlags & 0x50L) != 0) {
                    if (isItemIsAdult) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                // read item.isAdult ? View.VISIBLE : View.GONE
                isAdultViewVISIBLEViewGONE = ((isItemIsAdult) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x52L) != 0) {

                if (item != null) {
                    // read item.state
                    state = item.state;
                }
                // Registers slot 1 on the current state observable, so later state changes set bit
                // 0x2.
                updateRegistration(1, state);

                if (state != null) {
                    // read item.state.get()
                    stateGetValue = state.get();
                }

                // read item.state.get() == 2
                stateDownloadPlaying = (stateGetValue) == 2;
                if ((dirtyFlags & 0x52L) != 0) {
                    if (stateDownloadPlaying) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // read item.state.get() == 2 ? View.GONE : View.VISIBLE
                stateViewGONEViewVISIBLE = ((stateDownloadPlaying) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x54L) != 0) {
                if (item != null) {
                    // read item.downloadButtonDrawable
                    downloadButtonDrawable = item.downloadButtonDrawable;
                }
                updateRegistration(2, downloadButtonDrawable);

                // A null observable or a null value leaves downloadButtonDrawableGet null, and
                // that null is then set as the button background.
                if (downloadButtonDrawable != null) {
                    // read item.downloadButtonDrawable.get()
                    downloadButtonDrawableGet = downloadButtonDrawable.get();
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                if (item != null) {
                    // read item.stateString
                    stateString = item.stateString;
                }
                updateRegistration(3, stateString);

                if (stateString != null) {
                    // read item.stateString.get()
                    stateStringGet = stateString.get();
                }
            }
        }
        // The view writes use the same masks as the reads above, so each view is written only from
        // values computed in this pass.
        if ((dirtyFlags & 0x54L) != 0) {
            ViewBindingAdapter.setBackground(this.ibDownload, downloadButtonDrawableGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener is attached only on a full invalidation, which the constructor
            // guarantees for the first pass.
            this.ibDownload.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.ibDownload.setVisibility(isDownloadAbleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.iv19Tag.setVisibility(isAdultViewVISIBLEViewGONE);
            // With a null item, both text views receive null and the adult tag is GONE.
            TextViewBindingAdapter.setText(this.mboundView3, itemValideDate);
            TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.pbDownloadProgress.setVisibility(stateViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            TextViewBindingAdapter.setText(this.tvDownloadStatusDesc, stateStringGet);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        DownloadItemDto item = this.item;
        // item and holder are read into locals once, so this click uses one consistent pair even
        // if a setter runs meanwhile.
        DownloadVodViewHolder holder = this.holder;

        // With a null holder the click does nothing. A null item is still passed on to
        // onClickButton.
        boolean holderJavaLangObjectNull = (holder) != (null);
        if (holderJavaLangObjectNull) {
            holder.onClickButton(item);
        }
    }
}
