/*
 * Binds an image card layout to a click holder. The constructor pulls the card root, a click area
 * and an image view out of the inflated layout. Setters record the changed input as a bit in
 * dirtyFlags and request a rebind. executeBindings then snapshots and clears those bits under the
 * same lock and installs a click listener on the click area that forwards taps to the current
 * holder. The item value is stored but never read while binding, so only the holder or a full
 * invalidation causes work.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;

public class ImageCardBinding extends ImageCardItemBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the image view is located by id, in slot 2. Slots 0 and 1 are cast in the constructor
     * to the card layout and the click area.
     */
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(R.id.iv_image, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout clickArea;
    @NonNull
    private final android.widget.RelativeLayout cardLayout;
    // listeners
    private ImageCardClickListener clickListener;

    public ImageCardBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ImageCardBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[2]
            );
        this.cardLayout = (android.widget.RelativeLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.clickArea = (android.widget.RelativeLayout) bindings[1];
        this.clickArea.setTag(null);
        setRootTag(root);
        // Starting fully invalidated means the first executeBindings sets the click listener even
        // if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone is enough: the only mask
                // executeBindings tests, 0x6, includes it.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 14 routes to setItem and id 19 to setHolder. Any other id returns false, so the
        // caller can tell this binding has no such variable.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPImageCard) variable);
        }
        else if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.home.holder.ImageCardHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPImageCard Item) {
        // Only stores the value. executeBindings never reads item, so no dirty bit or rebind is
        // needed here.
        this.item = Item;
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.home.holder.ImageCardHolder Holder) {
        this.holder = Holder;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter running during binding
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageCardClickListener holderOnClickImageButton = null;
        com.evtavik.btvmobile.zeta2.view.home.holder.ImageCardHolder holder = this.holder;
        if ((dirtyFlags & 0x6L) != 0) {

                if (holder != null) {
                    // read holder::onClickImageButton
                    if (clickListener == null) {
                        clickListener = new ImageCardClickListener();
                    }
                    holderOnClickImageButton = this.clickListener.setValue(holder);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null holder, holderOnClickImageButton stays null and any earlier listener on
            // the click area is removed.
            this.clickArea.setOnClickListener(holderOnClickImageButton);
        }
    }
    // Listener Stub Implementations
    public static class ImageCardClickListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.home.holder.ImageCardHolder value;
        public ImageCardClickListener setValue(com.evtavik.btvmobile.zeta2.view.home.holder.ImageCardHolder value) {
            this.value = value;
            // Returning null for a null holder lets the result go straight to setOnClickListener
            // to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickImageButton(arg0);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
