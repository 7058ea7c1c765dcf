/*
 * Holds typed references to the views of the view_live_genre_list_item layout and two bindable
 * variables, a Genre item and the GenreViewHolder that shows it, and offers static inflate and
 * bind factories that return this type. The setters are abstract, so a subclass decides how a new
 * item or holder reaches the views, while the getters return the last values stored in mHolder and
 * mItem.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.zeta.media.info.live.GenreItemAdapter;

public abstract class GenreListItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.view.View dummyHeader;
    @NonNull
    public final android.widget.TextView tvGenreName;
    // variables
    @Bindable
    protected GenreItemAdapter.GenreViewHolder mHolder;
    @Bindable
    protected GenreItemAdapter.Genre mItem;

    /**
     * Receives views already resolved from the inflated layout; localFieldCount is passed
     * unchanged to ViewDataBinding.
     */
    protected GenreListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.view.View dummyHeader
        , android.widget.TextView tvGenreName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dummyHeader = dummyHeader;
        this.tvGenreName = tvGenreName;
    }
    public abstract void setHolder(@Nullable GenreItemAdapter.GenreViewHolder Holder);
    @Nullable
    public GenreItemAdapter.GenreViewHolder getHolder() {
        return mHolder;
    }

    public abstract void setItem(@Nullable GenreItemAdapter.Genre Item);
    @Nullable
    public GenreItemAdapter.Genre getItem() {
        return mItem;
    }

    @NonNull
    public static GenreListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the DataBindingUtil default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GenreListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (GenreListItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_live_genre_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GenreListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GenreListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent and attachToRoot false leave the row detached and without a parent's
        // layout params, so the caller must add the root view itself.
        return (GenreListItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_live_genre_list_item, null, false, bindingComponent);
    }
    public static GenreListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GenreListItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the binding found for this view having been made from
        // view_live_genre_list_item.
        return (GenreListItemBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_live_genre_list_item);
    }
}
