/*
 * Concrete binding for the continue container. It shows the item's title in a text view and routes
 * taps on the close button, the thumbnail and the play button to the activity. Setters record a
 * dirty bit under the object's lock and request a rebind. executeBindings later snapshots and
 * clears those bits and updates only the views whose inputs changed. Bit 0x1 marks the item, 0x2
 * the activity and 0x4 a full refresh; the masks 0x5 and 0x6 combine each variable bit with the
 * full-refresh bit.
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

public class ContinueContainerBindingImpl extends ContinueContainerBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id take binding slots 5 to 7. Slots 0 to 4 are filled from the
        // layout's binding tags, which is why those views have their tags cleared in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_continue_playlist, 5);
        sViewsWithIds.put(R.id.ib_continue_playlist, 6);
        sViewsWithIds.put(R.id.fl_continue_watch, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private ClickHandlerClickContinuePlayButton clickListenerClickContinuePlayButton;

    private ClickHandlerClickContinueCloseButton clickListenerClickContinueCloseButton;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the
     * full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public ContinueContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the highest index used, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContinueContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the binding markers left on the tagged views now that they are mapped.
        this.ibContinueClose.setTag(null);
        this.ivThumb.setTag(null);
        this.llContainer.setTag(null);
        this.llContinuePlayButton.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces the first binding pass so the title and listeners are applied even if no setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here, because 0x4 alone matches both 0x5
                // and 0x6 in executeBindings.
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
            // Variable id 14 routes to setItem and 3 to setActivity. Any other id returns false,
            // so the caller knows the variable is not part of this layout. A value of the wrong
            // type fails the cast with ClassCastException.
            if (14 == variableId) {
                setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100.METVInfo) variable);
            }
            else if (3 == variableId) {
                setActivity((com.evtavik.btvmobile.zeta2.view.activity.MainContainerActivity) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100.METVInfo Item) {
        this.item = Item;
        synchronized(this) {
            // Example: after setItem alone, dirtyFlags is 0x1. That matches 0x5 but not 0x6, so
            // the next pass sets the title and leaves the click listeners alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.evtavik.btvmobile.zeta2.view.activity.MainContainerActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock lets a setter called during this pass mark
            // new bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100.METVInfo item = this.item;
        com.evtavik.btvmobile.zeta2.view.activity.MainContainerActivity activity = this.activity;

        java.lang.String itemTitle = null;
        ClickHandlerClickContinuePlayButton clickListenerClickContinuePlayButtonSetValueActivity = null;
        ClickHandlerClickContinueCloseButton clickListenerClickContinueCloseButtonSetValueActivity = null;

        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                // read item.title
                itemTitle = item.title;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // If the activity is null, both listener variables stay null and the three views below
            // have their click listeners cleared.
            if (activity != null) {
                // A single listener instance of each kind is reused across passes; setValue only
                // swaps the activity it forwards to.
                if(clickListenerClickContinuePlayButton == null){
                    clickListenerClickContinuePlayButton = new ClickHandlerClickContinuePlayButton();
                }
                clickListenerClickContinuePlayButtonSetValueActivity = clickListenerClickContinuePlayButton.setValue(activity);

                if(clickListenerClickContinueCloseButton == null){
                    clickListenerClickContinueCloseButton = new ClickHandlerClickContinueCloseButton();
                }
                clickListenerClickContinueCloseButtonSetValueActivity = clickListenerClickContinueCloseButton.setValue(activity);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.ibContinueClose.setOnClickListener(clickListenerClickContinueCloseButtonSetValueActivity);
            // The thumbnail and the play button share one listener, so a tap on either reaches
            // onContinuePlayButton.
            this.ivThumb.setOnClickListener(clickListenerClickContinuePlayButtonSetValueActivity);
            this.llContinuePlayButton.setOnClickListener(clickListenerClickContinuePlayButtonSetValueActivity);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null item leaves itemTitle null, and that null is passed on as the text.
            TextViewBindingAdapter.setText(this.mboundView3, itemTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    public static class ClickHandlerClickContinuePlayButton implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.activity.MainContainerActivity activity;
        public ClickHandlerClickContinuePlayButton setValue(com.evtavik.btvmobile.zeta2.view.activity.MainContainerActivity value) {
            this.activity = value;
            // Returning null for a null activity makes the caller clear the view's listener rather
            // than attach one with no activity to call.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            activity.onContinuePlayButton(arg0);
        }
    }
    public static class ClickHandlerClickContinueCloseButton implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.activity.MainContainerActivity activity;
        public ClickHandlerClickContinueCloseButton setValue(com.evtavik.btvmobile.zeta2.view.activity.MainContainerActivity value) {
            this.activity = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            activity.onContinueCloseButton(arg0);
        }
    }
}
