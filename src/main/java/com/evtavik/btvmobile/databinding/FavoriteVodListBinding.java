/*
 * Declares the binding for the favorite VOD list screen: it keeps the screen's RecyclerView and a
 * bindable FavoriteVodListActivity. Its static inflate and bind overloads all go through
 * DataBindingUtil with the activity_favorite_vod_list layout. Overloads without a
 * DataBindingComponent pass the default one, and the concrete subclass supplies setActivity.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.my.favorites.FavoriteVodListActivity;

public abstract class FavoriteVodListBinding extends ViewDataBinding {

    /**
     * Set once by the constructor; callers use it directly instead of looking the view up.
     */
    @NonNull
    public final RecyclerView rvFavoriteVodList;
    // variables
    @Bindable
    protected FavoriteVodListActivity activity;

    protected FavoriteVodListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                                     , RecyclerView rvFavoriteVodList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvFavoriteVodList = rvFavoriteVodList;
    }
    //getters and setters

    @Nullable
    public com.evtavik.btvmobile.zeta2.view.my.favorites.FavoriteVodListActivity getActivity() {
        // Returns whatever was last stored, or null if nothing was.
        return activity;
    }

    public abstract void setActivity(@Nullable com.evtavik.btvmobile.zeta2.view.my.favorites.FavoriteVodListActivity activity);

    @NonNull
    public static FavoriteVodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when none was ever set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FavoriteVodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false the view is returned unattached, though root can still supply
        // its layout parameters.
        return (FavoriteVodListBinding) DataBindingUtil.<FavoriteVodListBinding>inflate(inflater, R.layout.activity_favorite_vod_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FavoriteVodListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FavoriteVodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null root and false attach: the view is created detached and without parent layout
        // parameters.
        return (FavoriteVodListBinding) DataBindingUtil.<FavoriteVodListBinding>inflate(inflater, R.layout.activity_favorite_vod_list, null, false, bindingComponent);
    }

    public static FavoriteVodListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FavoriteVodListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an already inflated view; it must come from activity_favorite_vod_list for the
        // cast to hold.
        return (FavoriteVodListBinding) bind(bindingComponent, view, R.layout.activity_favorite_vod_list);
    }
}
