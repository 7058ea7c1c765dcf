/*
 * Declares the binding for a VOD poster item in the view_gen_8_vod_3xn_poster_item layout: six
 * final view references plus two bindable variables, the ResponseAPIPVodGrids item and the
 * Vod3XNPosterHolder. Subclasses implement setItem and setHolder and so decide how new values
 * reach the views, while the getters just return the stored fields. The static inflate and bind
 * overloads wrap DataBindingUtil, returning a typed binding and using the default
 * DataBindingComponent when none is passed.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.Vod3XNPosterHolder;

public abstract class VodPosterItemBinding extends ViewDataBinding {

    /**
     * All view fields are final and set once by the constructor, so callers read them directly
     * instead of looking them up.
     */
    @NonNull
    public final ImageView ivAdultTag;
    @NonNull
    public final ImageViewWrapper ivwPoster;
    @NonNull
    public final RelativeLayout rlInfoArea;
    @NonNull
    public final RelativeLayout rlPosterArea;
    @NonNull
    public final TextView tvEventTag;
    @NonNull
    public final TextView tvProgramTitle;
    // variables
    @Bindable
    protected ResponseAPIPVodGrids item;
    @Bindable
    protected Vod3XNPosterHolder holder;

    /**
     * Each view parameter is stored unchanged; _localFieldCount tells the base class how many
     * observable fields the subclass tracks.
     */
    protected VodPosterItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                                   , ImageView ivAdultTag, ImageViewWrapper ivwPoster, RelativeLayout rlInfoArea, RelativeLayout rlPosterArea, TextView tvEventTag, TextView tvProgramTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdultTag = ivAdultTag;
        this.ivwPoster = ivwPoster;
        this.rlInfoArea = rlInfoArea;
        this.rlPosterArea = rlPosterArea;
        this.tvEventTag = tvEventTag;
        this.tvProgramTitle = tvProgramTitle;
    }
    //getters and setters

    @Nullable
    public com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids getItem() {
        return item;
    }

    /**
     * Abstract, so the concrete binding decides how a new item is stored and when the views
     * rebind.
     */
    public abstract void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids item);

    @Nullable
    public com.evtavik.btvmobile.zeta2.view.home.holder.Vod3XNPosterHolder getHolder() {
        return holder;
    }

    public abstract void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.home.holder.Vod3XNPosterHolder holder);

    @NonNull
    public static VodPosterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VodPosterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false the view comes back unattached, while root may still supply its
        // layout parameters.
        return (VodPosterItemBinding) DataBindingUtil.<VodPosterItemBinding>inflate(inflater, R.layout.view_gen_8_vod_3xn_poster_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VodPosterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VodPosterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent: the view comes back detached and without parent layout parameters.
        return (VodPosterItemBinding) DataBindingUtil.<VodPosterItemBinding>inflate(inflater, R.layout.view_gen_8_vod_3xn_poster_item, null, false, bindingComponent);
    }

    public static VodPosterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VodPosterItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an existing view, which must come from this layout for the cast to hold.
        return (VodPosterItemBinding) bind(bindingComponent, view, R.layout.view_gen_8_vod_3xn_poster_item);
    }
}
