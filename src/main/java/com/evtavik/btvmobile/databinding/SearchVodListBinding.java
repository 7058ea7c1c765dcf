/*
 * Declares the abstract binding for search_vod_list, which exposes thirteen views as final fields
 * and one bindable Content item. The item is written through the abstract setItem, which the
 * concrete subclass implements, and read back through getItem from the shared mItem field.
 * Instances come from the inflate overloads or from bind. The inflate overloads fill in
 * DataBindingUtil's default component when none is given and pass the layout id to
 * DataBindingUtil.inflate. bind works on a view already inflated from this layout. The protected
 * constructor fixes the view fields once.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

/**
 * Binding for search_vod_list.
 */
public abstract class SearchVodListBinding extends ViewDataBinding {
    @NonNull
    public final ImageViewWrapper ivwThumb;

    @NonNull
    public final View searchVodListAdultIcon;

    @NonNull
    public final TextView searchVodListCategoryName;

    @NonNull
    public final TextView searchVodListCategorySummary;

    @NonNull
    public final LinearLayout searchVodListContentContainer;

    /**
     * This dot, the second dot and the grade bullet are plain Views, so anything beyond View
     * methods needs a cast.
     */
    @NonNull
    public final View searchVodListDot1;

    @NonNull
    public final View searchVodListDot2;

    @NonNull
    public final View searchVodListGradeBullet;

    @NonNull
    public final TextView searchVodListRpa;

    @NonNull
    public final TextView searchVodListTime;

    @NonNull
    public final TextView searchVodListTitle;

    @NonNull
    public final LinearLayout searchVodListTitleContainer;

    @NonNull
    public final TextView searchVoidListGuest;

    @Bindable
    protected Content mItem;

    /**
     * The thirteen views arrive in alphabetical field order: six TextViews, four Views, two
     * LinearLayouts and one ImageViewWrapper. A subclass that swaps same-typed arguments still
     * compiles but fills the wrong fields.
     */
    protected SearchVodListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageViewWrapper ivwThumb, View searchVodListAdultIcon, TextView searchVodListCategoryName, TextView searchVodListCategorySummary, LinearLayout searchVodListContentContainer, View searchVodListDot1, View searchVodListDot2, View searchVodListGradeBullet, TextView searchVodListRpa, TextView searchVodListTime, TextView searchVodListTitle, LinearLayout searchVodListTitleContainer, TextView searchVoidListGuest) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivwThumb = ivwThumb;
        this.searchVodListAdultIcon = searchVodListAdultIcon;
        this.searchVodListCategoryName = searchVodListCategoryName;
        this.searchVodListCategorySummary = searchVodListCategorySummary;
        this.searchVodListContentContainer = searchVodListContentContainer;
        this.searchVodListDot1 = searchVodListDot1;
        this.searchVodListDot2 = searchVodListDot2;
        this.searchVodListGradeBullet = searchVodListGradeBullet;
        this.searchVodListRpa = searchVodListRpa;
        this.searchVodListTime = searchVodListTime;
        this.searchVodListTitle = searchVodListTitle;
        this.searchVodListTitleContainer = searchVodListTitleContainer;
        this.searchVoidListGuest = searchVoidListGuest;
    }

    /**
     * There is no body here, so getItem returns whatever the subclass leaves in mItem.
     */
    public abstract void setItem(@Nullable Content item);

    @Nullable
    public Content getItem() {
        // Returns null while no item has been stored.
        return mItem;
    }

    @NonNull
    public static SearchVodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchVodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The layout id must map to a SearchVodListBinding subclass, or the result does not fit
        // the declared type.
        return DataBindingUtil.<SearchVodListBinding>inflate(inflater, R.layout.search_vod_list, root, attachToRoot, component);
    }

    @NonNull
    public static SearchVodListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchVodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent, the caller must add the returned root view to a view group.
        return DataBindingUtil.<SearchVodListBinding>inflate(inflater, R.layout.search_vod_list, null, false, component);
    }

    public static SearchVodListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SearchVodListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Valid only for a root view of search_vod_list; any other view makes the cast fail.
        return (SearchVodListBinding)bind(component, view, R.layout.search_vod_list);
    }
}
