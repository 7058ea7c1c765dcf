/*
 * Declares the typed view holder for the search_blank_list layout, whose views form a
 * recommended-keyword area, an empty-result area and a recent-searches header. Twelve final fields
 * expose those views. There is no bindable variable, so nothing here copies data into the views;
 * instances only give typed access to them. Static inflate and bind methods create instances
 * through DataBindingUtil, and the subclass fills every field from its constructor.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;

public abstract class SearchBlankListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout searchBlankLayoutContainer;
    @NonNull
    public final RelativeLayout searchEmptyCenterLayout;
    @NonNull
    public final LinearLayout searchEmptyLayout;
    @NonNull
    public final View searchRecentTitleBottomLine;
    @NonNull
    public final RelativeLayout searchRecentTitleContainer;
    @NonNull
    public final TextView searchRecentTitleText;
    @NonNull
    public final TextView searchRecentTitleTimeText;
    @NonNull
    public final RelativeLayout searchRecommendKeywordLayout;
    @NonNull
    public final TextView searchRecommendKeywordTitle;
    @NonNull
    public final TextView searchRecommendLinkMainTitle;
    @NonNull
    public final TextView tvSearchEmptyLabel;
    @NonNull
    public final TextView tvSearchEmptyLabelSub;

    /**
     * Each view parameter is stored in the field of the same name. The shown subclass passes 0 for
     * localFieldCount because it observes no fields.
     */
    protected SearchBlankListBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount, LinearLayout searchBlankLayoutContainer, RelativeLayout searchEmptyCenterLayout, LinearLayout searchEmptyLayout, View searchRecentTitleBottomLine, RelativeLayout searchRecentTitleContainer, TextView searchRecentTitleText, TextView searchRecentTitleTimeText, RelativeLayout searchRecommendKeywordLayout, TextView searchRecommendKeywordTitle, TextView searchRecommendLinkMainTitle, TextView tvSearchEmptyLabel, TextView tvSearchEmptyLabelSub) {
        super(bindingComponent, root_, localFieldCount);
        this.searchBlankLayoutContainer = searchBlankLayoutContainer;
        this.searchEmptyCenterLayout = searchEmptyCenterLayout;
        this.searchEmptyLayout = searchEmptyLayout;
        this.searchRecentTitleBottomLine = searchRecentTitleBottomLine;
        this.searchRecentTitleContainer = searchRecentTitleContainer;
        this.searchRecentTitleText = searchRecentTitleText;
        this.searchRecentTitleTimeText = searchRecentTitleTimeText;
        this.searchRecommendKeywordLayout = searchRecommendKeywordLayout;
        this.searchRecommendKeywordTitle = searchRecommendKeywordTitle;
        this.searchRecommendLinkMainTitle = searchRecommendLinkMainTitle;
        this.tvSearchEmptyLabel = tvSearchEmptyLabel;
        this.tvSearchEmptyLabelSub = tvSearchEmptyLabelSub;
    }

    /**
     * Shortcut that supplies DataBindingUtil's default component.
     */
    @NonNull
    public static SearchBlankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * If attachToRoot is true, the inflated layout is added to root. root may be null, and then
     * nothing is attached.
     */
    @NonNull
    public static SearchBlankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class that matches search_blank_list, and the cast
        // narrows its result to this type.
        return (SearchBlankListBinding)DataBindingUtil.<SearchBlankListBinding>inflate(inflater, R.layout.search_blank_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SearchBlankListBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation that uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchBlankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing a null root and false means the caller must add the returned root view to a
        // parent itself.
        return (SearchBlankListBinding)DataBindingUtil.<SearchBlankListBinding>inflate(inflater, R.layout.search_blank_list, null, false, bindingComponent);
    }

    /**
     * Default-component form of bind below.
     */
    public static SearchBlankListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SearchBlankListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view tree already inflated from search_blank_list instead of inflating a new
        // one; the layout id passed to the base bind selects this class.
        return (SearchBlankListBinding)bind(bindingComponent, view, R.layout.search_blank_list);
    }
}
