/*
 * Holds typed references to the views of the favorite-contents list item layout, along with four
 * bindable variables: tag text, tag image, item and holder. The static inflate and bind factories
 * load or attach R.layout.view_my_favorite_contents_list_item through DataBindingUtil and cast the
 * result to this type. The variable setters are abstract, so storing a value and refreshing the
 * views is left to the concrete subclass. Each getter returns the protected field as it was last
 * set, or null before any set.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.my.favoriteContents.FavoriteContentsAdapter;
import com.evtavik.btvmobile.zeta2.view.my.favoriteContents.FavoriteContentsItem;

public abstract class FavoriteContentsListItemBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLike;
    @NonNull
    public final ImageView ivHd;
    @NonNull
    public final ImageView ivViewCountTag;
    @NonNull
    public final ImageViewWrapper ivwChannelLogo;
    @NonNull
    public final ImageViewWrapper ivwPoster;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final LinearLayout llActorArea;
    @NonNull
    public final RelativeLayout rlThumbArea;
    @NonNull
    public final RelativeLayout rlWholeArea;
    @NonNull
    public final TextView tvActors;
    @NonNull
    public final TextView tvGenre;
    @NonNull
    public final TextView tvProgramName;
    @NonNull
    public final TextView tvTag;
    @NonNull
    public final TextView tvTimeTag;
    @NonNull
    public final TextView tvViewCount;
    /**
     * The tag text and tag image are wrapped in ObservableField, so a change to the wrapped value
     * can be observed without reassigning the field itself.
     */
    @Bindable
    protected ObservableField<String> tagString;
    @Bindable
    protected ObservableField<Drawable> tagImage;
    /**
     * These are plain references: a later change inside the item or holder object is not signalled
     * through this field.
     */
    @Bindable
    protected FavoriteContentsItem item;
    @Bindable
    protected FavoriteContentsAdapter.ItemViewHolder holder;

    /**
     * localFieldCount goes to the base class as the number of observable slots the subclass will
     * register. Each view argument is stored in the same order it is passed, so callers must keep
     * that order.
     */
    protected FavoriteContentsListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnLike, ImageView ivHd,
                                              ImageView ivViewCountTag, ImageViewWrapper ivwChannelLogo, ImageViewWrapper ivwPoster,
                                              LinearLayout linearLayout3, LinearLayout llActorArea, RelativeLayout rlThumbArea, RelativeLayout rlWholeArea,
                                              TextView tvActors, TextView tvGenre, TextView tvProgramName, TextView tvTag,
                                              TextView tvTimeTag, TextView tvViewCount) {
        super(bindingComponent, root, localFieldCount);
        this.btnLike = btnLike;
        this.ivHd = ivHd;
        this.ivViewCountTag = ivViewCountTag;
        this.ivwChannelLogo = ivwChannelLogo;
        this.ivwPoster = ivwPoster;
        this.linearLayout3 = linearLayout3;
        this.llActorArea = llActorArea;
        this.rlThumbArea = rlThumbArea;
        this.rlWholeArea = rlWholeArea;
        this.tvActors = tvActors;
        this.tvGenre = tvGenre;
        this.tvProgramName = tvProgramName;
        this.tvTag = tvTag;
        this.tvTimeTag = tvTimeTag;
        this.tvViewCount = tvViewCount;
    }

    @Nullable
    public ObservableField<String> getTagString() {
        return tagString;
    }

    /**
     * Declared abstract, so the concrete binding decides how storing the value triggers a view
     * update.
     */
    public abstract void setTagString(@Nullable ObservableField<String> tagString);

    @Nullable
    public ObservableField<Drawable> getTagImage() {
        return tagImage;
    }

    public abstract void setTagImage(@Nullable ObservableField<Drawable> tagImage);

    @Nullable
    public FavoriteContentsItem getItem() {
        return item;
    }

    public abstract void setItem(@Nullable FavoriteContentsItem item);

    @Nullable
    public FavoriteContentsAdapter.ItemViewHolder getHolder() {
        return holder;
    }

    public abstract void setHolder(@Nullable FavoriteContentsAdapter.ItemViewHolder holder);

    /**
     * Convenience form that uses the default DataBindingComponent and keeps the caller's parent
     * and attach choice.
     */
    @NonNull
    public static FavoriteContentsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToParent is true, the inflated root is added to parent. A null parent is allowed,
     * but the root then gets no layout params from a parent.
     */
    @NonNull
    public static FavoriteContentsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
                                                          @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on this layout mapping to this binding type. A different layout id would
        // fail at the cast.
        return (FavoriteContentsListItemBinding) DataBindingUtil.<FavoriteContentsListItemBinding>inflate(inflater, R.layout.view_my_favorite_contents_list_item,
                parent, attachToParent, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root to a
     * container.
     */
    @NonNull
    public static FavoriteContentsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FavoriteContentsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FavoriteContentsListItemBinding) DataBindingUtil.<FavoriteContentsListItemBinding>inflate(inflater, R.layout.view_my_favorite_contents_list_item,
                null, false, bindingComponent);
    }

    /**
     * The view must be the root of this layout; the bind overload below resolves the binding
     * against R.layout.view_my_favorite_contents_list_item.
     */
    public static FavoriteContentsListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FavoriteContentsListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Uses the base class's bind with this layout id. The default component is passed in from
        // the one-argument overload.
        return (FavoriteContentsListItemBinding) bind(bindingComponent, view, R.layout.view_my_favorite_contents_list_item);
    }
}
