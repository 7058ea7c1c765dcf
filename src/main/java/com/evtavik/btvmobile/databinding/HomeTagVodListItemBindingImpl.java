/*
 * Binds one VOD row: it maps the inflated tree into ten slots, tracks which inputs changed with
 * bit flags and applies only the affected view updates on each pass. setItem and setHolder store
 * their value, set a flag and request a rebind. executeBindings takes a snapshot of the flags,
 * then derives texts and visibility from the item and wires the click listener from the holder. A
 * single listener object is reused across passes and forwards clicks to the holder.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.home.vodgrid.VodGridViewHolder;

public class HomeTagVodListItemBindingImpl extends HomeTagVodListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts in this row.
        sIncludes = null;
        // Views with ids but no expressions go to slots 6 to 9; slots 0 to 5 hold views found by
        // their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivw_poster, 6);
        sViewsWithIds.put(R.id.iv_ranking_top_tag, 7);
        sViewsWithIds.put(R.id.iv_adult_tag, 8);
        sViewsWithIds.put(R.id.tv_event_tag, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout boundRoot;
    @NonNull
    private final android.widget.LinearLayout boundLinearLayout;
    @NonNull
    private final android.view.View boundView;

    public HomeTagVodListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots match the indexes the private constructor reads, 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HomeTagVodListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, so onFieldChange never has cases to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        this.boundRoot = (android.widget.RelativeLayout) bindings[0];
        // Each tag set by the binding library for lookup is cleared once the view is held, leaving
        // the tags free.
        this.boundRoot.setTag(null);
        this.boundLinearLayout = (android.widget.LinearLayout) bindings[3];
        this.boundLinearLayout.setTag(null);
        this.boundView = (android.view.View) bindings[5];
        this.boundView.setTag(null);
        this.tvActors.setTag(null);
        this.tvChannelName.setTag(null);
        this.tvProgramTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 is in both masks used during binding, 0x5 and 0x6, so one invalidate
                // refreshes text, visibility and the click listener.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 14 and 19 map to item and holder, the same ids the setters report through
        // notifyPropertyChanged.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.home.vodgrid.VodGridViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids Item) {
        this.item = Item;
        // The flag is set under the lock because executeBindings reads and clears the flags under
        // the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the item property changed, using the same id
        // setVariable accepts.
        notifyPropertyChanged(14);
        // Schedules a pass rather than binding now, so several setter calls before the next frame
        // are applied together.
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.home.vodgrid.VodGridViewHolder Holder) {
        this.holder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear: changes arriving while binding set fresh flags and cause another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            ResponseAPIPVodGrids item = this.item;
            VodGridViewHolder holder = this.holder;
            java.lang.String itemTitle = null;
            java.lang.String itemGenreNm = null;
            java.lang.String itemActor = null;
            int genreVisibility = 0;
            int actorVisibility = 0;
            HolderClickListener holderClickListener = null;

            // Mask 0x5 is item changed or full invalidate; after setItem alone the flags are 0x1,
            // so 0x1 & 0x5 is non-zero and the texts rebind.
            if ((dirtyFlags & 0x5L) != 0) {
                // A null item leaves all three strings null, which then go through the emptiness
                // checks and setText like any other value.
                if (item != null) {
                    itemTitle = item.title;
                    itemGenreNm = item.genreNm;
                    itemActor = item.actor;
                }
                // These two checks decide the genre and actor visibility, so an item whose text
                // counts as empty hides the matching view instead of showing a blank.
                boolean genreEmpty = CommonUtil.isEmpty(itemGenreNm);
                boolean actorEmpty = CommonUtil.isEmpty(itemActor);
                if((dirtyFlags & 0x5L) != 0) {
                    if(genreEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(actorEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // Example: if the genre passes the check and the actor does not, the genre is
                // VISIBLE and the actor is GONE, so the channel name shows and the actor container
                // is hidden.
                genreVisibility = genreEmpty ? View.GONE : View.VISIBLE;
                actorVisibility = actorEmpty ? View.GONE : View.VISIBLE;
            }

            // Mask 0x6 is holder changed or full invalidate; with flags 0x1 from setItem only, 0x1
            // & 0x6 is zero and the listener is left as it was.
            if ((dirtyFlags & 0x6L) != 0 && holder != null) {
                // reuse one listener instance across rebinds
                if (holderListener == null) {
                    holderListener = new HolderClickListener();
                }
                // setValue returns the listener itself for a non-null holder, so the same object
                // stays attached while its target changes.
                holderClickListener = holderListener.setValue(holder);
            }
        if ((dirtyFlags & 0x5L) != 0) {
            // Actor visibility is applied to the surrounding LinearLayout, hiding the actor line
            // as a whole rather than just its text.
            this.boundLinearLayout.setVisibility(actorVisibility);
            TextViewBindingAdapter.setText(this.tvActors, itemActor);
            // The genre name is shown in the channel name view, and that view's visibility follows
            // the genre check.
            TextViewBindingAdapter.setText(this.tvChannelName, itemGenreNm);
            this.tvChannelName.setVisibility(genreVisibility);
            TextViewBindingAdapter.setText(this.tvProgramTitle, itemTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // When the holder is null, holderClickListener stays null here, so any earlier
            // listener is removed from the view.
            this.boundView.setOnClickListener(holderClickListener);
        }
    }
    /**
     * Click adapter that forwards to the holder's onClicked with the clicked view.
     */
    public static class HolderClickListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.home.vodgrid.VodGridViewHolder value;
        public HolderClickListener setValue(com.evtavik.btvmobile.zeta2.view.home.vodgrid.VodGridViewHolder value) {
            this.value = value;
            // Returning null for a null holder lets the caller attach no listener rather than one
            // that has no holder to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClicked(view); 
        }
    }
    /**
     * Created lazily on the first pass with a holder and reused afterwards.
     */
    private HolderClickListener holderListener;
    // dirty flag: 0x1 item, 0x2 holder, 0x4 everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
