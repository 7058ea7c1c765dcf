/*
 * Declares the views and the two bindable variables for the view_continue_container layout, plus
 * the factory methods that create a binding for it. Callers either inflate the layout through
 * DataBindingUtil or bind an existing view, and both routes return this abstract type. The
 * concrete subclass decides how setActivity and setItem push values into the views. The view
 * fields are fixed at construction, so any code holding a binding can reach them directly without
 * lookups.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;
import com.evtavik.btvmobile.zeta2.view.activity.MainContainerActivity;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public abstract class ContinueContainerBinding extends ViewDataBinding {

   //views
   

   public final FrameLayout flContinuePlaylist;

    public final LinearLayout flContinueWatch;

    public final ImageButton ibContinueClose;

    public final ImageButton ibContinuePlaylist;

    public final ImageViewWrapper ivThumb;

    public final LinearLayout llContainer;

    public final LinearLayout llContinuePlayButton;

// variables
       @Bindable
    protected MainContainerActivity activity;
       @Bindable
    protected ResponseNSMXPG_100.METVInfo item;

    /**
     * Only a subclass can call this. It receives views already located in the inflated hierarchy,
     * and localFieldCount tells the base class how many observable slots to track.
     */
    protected ContinueContainerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , FrameLayout flContinuePlaylist
    , LinearLayout flContinueWatch
    , ImageButton ibContinueClose
    , ImageButton ibContinuePlaylist
    , ImageViewWrapper ivThumb
    , LinearLayout llContainer
    , LinearLayout llContinuePlayButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.flContinuePlaylist = flContinuePlaylist;
        this.flContinueWatch = flContinueWatch;
        this.ibContinueClose = ibContinueClose;
        this.ibContinuePlaylist = ibContinuePlaylist;
        this.ivThumb = ivThumb;
        this.llContainer = llContainer;
        this.llContinuePlayButton = llContinuePlayButton;
    }

    //getters and abstract setters

        @Nullable        
        public MainContainerActivity getActivity() {
            return activity;
        }
                /**
                 * Abstract: the concrete subclass stores the value and decides which views it
                 * refreshes, so getActivity returns only what the last setter stored.
                 */
                abstract public void setActivity(@Nullable MainContainerActivity Activity);
            @Nullable        
        public ResponseNSMXPG_100.METVInfo getItem() {
            return item;
        }
                abstract public void setItem(@Nullable ResponseNSMXPG_100.METVInfo Item);
    

        @NonNull
public static ContinueContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this is equivalent to calling the four-argument
    // overload with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}
    @NonNull
public static ContinueContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the layout resource resolves to a binding of this class. With attachToRoot
    // false, the view comes back unattached and root only supplies layout parameters.
    return (ContinueContainerBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_continue_container, root, attachToRoot, bindingComponent);
}
@NonNull
public static ContinueContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
}
    @NonNull
public static ContinueContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false for attach, so the root view comes back detached and without
    // parent layout parameters.
    return (ContinueContainerBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_continue_container, null, false, bindingComponent);
}

    public static ContinueContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ContinueContainerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an existing view that was inflated from view_continue_container and casts the
        // result to this type.
        return (ContinueContainerBinding) bind(bindingComponent, view, R.layout.view_continue_container);
    }
}
