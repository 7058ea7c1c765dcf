/*
 * Binds a grid card layout of four views to a ResponseAPIPAllGrids item and an
 * AllGridsImageHolder. setItem and setHolder store their value, set a dirty bit (0x1 for the item,
 * 0x2 for the holder) and request a rebind, while invalidateAll sets 0x4 to stand for everything.
 * executeBindings later takes and clears the bits under the lock and updates only the views those
 * bits cover. Item bits drive the title text, the flag text and the visibility of the image icon;
 * holder bits drive the click listener on the text-icon container. The dirty flags are shared
 * between the setters and the binding pass, so each access to them is synchronized.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class CardItemBindingImpl extends OneByNTextItemBinding {

    /**
     * Both are null, so mapBindings gets no included layouts and no id-to-slot table for this
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Created the first time a non-null holder is bound, then reused and pointed at each new
     * holder instead of being allocated again.
     */
    private  CardClickListener mCardClickListener;

    public CardItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a four-slot array whose indices match the casts in the private
        // constructor: 0 is the container, 1 the event tag, 2 the title and 3 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used on these views, then tags the root with this
        // binding and marks everything dirty so the first pass fills every view.
        this.ivImageIcon.setTag(null);
        this.textIconContainer.setTag(null);
        this.tvEventTag.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x4 alone matches both the 0x5 and the 0x6 masks
                // in executeBindings, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x4 full refresh, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 14 and 19 are the same ids the setters pass to notifyPropertyChanged; an unknown id
        // returns false and changes nothing.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.home.holder.AllGridsImageHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 matches only the 0x5 mask, so a new item refreshes the texts and
            // visibilities but leaves the click listener alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.home.holder.AllGridsImageHolder Holder) {
        this.holder = Holder;
        synchronized(this) {
            // Bit 0x2 matches only the 0x6 mask, so a new holder rebinds just the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a field change never
        // requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a setter that runs during this pass sets
            // fresh bits and schedules another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids item = this.item;
        com.evtavik.btvmobile.zeta2.view.home.holder.AllGridsImageHolder holder = this.holder;
        java.lang.String itemThumFilePath = null;
        java.lang.String itemCardTitle = null;
        int itemCardTitleProgressVISIBLEGONE = 0;
        CardClickListener holderOnClickListener = null;
        int itemThumFilePathProgressVISIBLEGONE = 0;
        boolean itemCardTitleEmpty = false;
        boolean itemThumFilePathEmpty = false;
        java.lang.String itemCardFlagInfo = null;
        int itemCardFlagInfoProgressVISIBLEGONE = 0;
        boolean itemCardFlagInfoEmpty = false;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null item leaves all three strings null, and their visibility then follows
                // whatever CommonUtil.isEmpty returns for null.
                if (item != null) {
                    // read item.thumFilePath
                    itemThumFilePath = item.thumFilePath;
                    // read item.cardTitle
                    itemCardTitle = item.cardTitle;
                    // read item.cardFlagInfo
                    itemCardFlagInfo = item.cardFlagInfo;
                }

                // read CommonUtil.isEmpty(item.thumFilePath)
                itemThumFilePathEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemThumFilePath);
                // read CommonUtil.isEmpty(item.cardTitle)
                itemCardTitleEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemCardTitle);
                // read CommonUtil.isEmpty(item.cardFlagInfo)
                itemCardFlagInfoEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemCardFlagInfo);
            if((dirtyFlags & 0x5L) != 0) {
                if(itemThumFilePathEmpty) {
                        // These branch bits go only into the local copy; mDirtyFlags was already
                        // cleared, so they never carry over to the next pass.
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemCardTitleEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemCardFlagInfoEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read CommonUtil.isEmpty(item.thumFilePath) ? View.GONE : View.VISIBLE
                itemThumFilePathProgressVISIBLEGONE = itemThumFilePathEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // read CommonUtil.isEmpty(item.cardTitle) ? View.GONE : View.VISIBLE
                itemCardTitleProgressVISIBLEGONE = itemCardTitleEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // read CommonUtil.isEmpty(item.cardFlagInfo) ? View.GONE : View.VISIBLE
                itemCardFlagInfoProgressVISIBLEGONE = itemCardFlagInfoEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // When holder is null this block is skipped and holderOnClickListener stays null, so the
        // 0x6 branch below removes the container's click listener.
        if ((dirtyFlags & 0x6L) != 0 && holder != null) {
                    // read holder::onClickButton
                    if(mCardClickListener == null){
                        mCardClickListener = new CardClickListener();
                    }
                    // setValue points the cached listener at the current holder instead of
                    // allocating a new listener on each pass.
                    holderOnClickListener = mCardClickListener.setValue(holder);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // An empty string hides its view with GONE, so it takes no layout space, and a
            // non-empty one shows it; for example, an item with a title and an empty cardFlagInfo
            // shows tvTitle and collapses tvEventTag.
            this.ivImageIcon.setVisibility(itemThumFilePathProgressVISIBLEGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventTag, itemCardFlagInfo);
            this.tvEventTag.setVisibility(itemCardFlagInfoProgressVISIBLEGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemCardTitle);
            this.tvTitle.setVisibility(itemCardTitleProgressVISIBLEGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: after setHolder alone the flags are 0x2, so 0x2 & 0x5 is 0 and 0x2 & 0x6 is
            // 2, and only this listener line runs.
            this.textIconContainer.setOnClickListener(holderOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class CardClickListener implements android.view.View.OnClickListener{
    private com.evtavik.btvmobile.zeta2.view.home.holder.AllGridsImageHolder value;
        public CardClickListener setValue(com.evtavik.btvmobile.zeta2.view.home.holder.AllGridsImageHolder value) {
            this.value = value;
            // Returns null for a null holder, so the caller clears the listener instead of
            // installing one that has nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards each click on the container, with the clicked view, to the holder's
            // onClickButton.
            this.value.onClickButton(view);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
