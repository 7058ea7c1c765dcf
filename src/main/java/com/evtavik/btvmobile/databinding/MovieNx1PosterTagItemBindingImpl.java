/*
 * Connects the poster tag item layout to its holder's click handling; no view text or visibility
 * is driven by the item. setHolder records bit 0x2 and requests a rebind, and invalidateAll
 * records bit 0x4. executeBindings matches either bit under mask 0x6 and then installs or clears
 * the root's click listener. The five named views come from one mapBindings pass over the root,
 * with the root itself in slot 0.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class MovieNx1PosterTagItemBindingImpl extends MovieNx1PosterTagItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 are reached by view id. Slot 0 is the root, which is why mapBindings is asked
     * for six slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evtavik.btvmobile.R.id.fl_thumbnail_area, 1);
        sViewsWithIds.put(com.evtavik.btvmobile.R.id.ivw_poster, 2);
        sViewsWithIds.put(com.evtavik.btvmobile.R.id.tv_event_tag, 3);
        sViewsWithIds.put(com.evtavik.btvmobile.R.id.iv_adult_tag, 4);
        sViewsWithIds.put(com.evtavik.btvmobile.R.id.tv_movie_title, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mClickListener;

    public MovieNx1PosterTagItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MovieNx1PosterTagItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[4]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // The root is kept privately because it carries the click listener and has no public
        // field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x4 pending, so the first pass sets the root's click listener, which is
        // null while no holder is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Id 14 goes to setItem and 19 to setHolder; any other id returns false. A value of the wrong
     * type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.home.holder.MovieNx1PosterTagHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the item: there is no dirty bit, notification or rebind, since executeBindings
     * reads nothing from it. Bit 0x1 is therefore never set in this class.
     */
    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids Item) {
        this.item = Item;
    }

    /**
     * The only setter that triggers a rebind. Bit 0x2 is ORed in, so a pending full refresh is
     * kept.
     */
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.home.holder.MovieNx1PosterTagHolder Holder) {
        this.holder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Snapshots and clears the bits under the lock. When a holder change or full refresh is
     * pending, it points the single reused listener at the holder. A null holder leaves the local
     * listener null, and the root loses its click handler.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta2.view.home.holder.MovieNx1PosterTagHolder holder = this.holder;
        android.view.View.OnClickListener holderOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x6L) != 0) {



                if (holder != null) {
                    // read holder::onClicked
                    holderOnClickAndroidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setValue(holder));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setOnClickListener(holderOnClickAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The holder that clicks are forwarded to. executeBindings sets it only to a non-null
         * holder, so it is set whenever this listener is attached.
         */
        private com.evtavik.btvmobile.zeta2.view.home.holder.MovieNx1PosterTagHolder value;
        public OnClickListenerImpl setValue(com.evtavik.btvmobile.zeta2.view.home.holder.MovieNx1PosterTagHolder value) {
            this.value = value;
            // Returning null for a null holder lets the result go straight to setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): holder
        flag 2 (0x4L): null
    flag mapping end*/
}
