/*
 * Holds the ViewPager of the common banner layout along with a bindable BannerItem. The static
 * inflate and bind factories create or wrap the view_common_banner layout through DataBindingUtil,
 * which returns the concrete subclass. That subclass implements setItem; getItem only returns the
 * stored item.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.card.banner.BannerItem;

public abstract class ViewCommonBannerBinding extends ViewDataBinding {
    /**
     * Last item passed to setItem; this class only reads it back through getItem.
     */
    @Bindable
    protected BannerItem mItem;
    /**
     * Pager found in the inflated layout; callers reach it directly through this field.
     */
    @NonNull
    public final ViewPager vpBannerViewPager;

    /**
     * Receives the pager already located in the inflated view and forwards the local field count
     * to the base class.
     */
    protected ViewCommonBannerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ViewPager vpBannerViewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vpBannerViewPager = vpBannerViewPager;
    }

    /**
     * Implementations decide whether storing the item also schedules a rebind.
     */
    public abstract void setItem(@Nullable BannerItem item);

    @Nullable
    public BannerItem getItem() {
        return mItem;
    }

    @NonNull
    public static ViewCommonBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Root and attachToRoot behave as in LayoutInflater.inflate; a null bindingComponent falls
     * back to the base class defaults.
     */
    @NonNull
    public static ViewCommonBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewCommonBannerBinding)DataBindingUtil.<ViewCommonBannerBinding>inflate(inflater, R.layout.view_common_banner, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewCommonBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewCommonBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ViewCommonBannerBinding)DataBindingUtil.<ViewCommonBannerBinding>inflate(inflater, R.layout.view_common_banner, null, false, bindingComponent);
    }
    public static ViewCommonBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an already inflated view_common_banner view instead of inflating a new one.
     */
    public static ViewCommonBannerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ViewCommonBannerBinding)bind(bindingComponent, view, R.layout.view_common_banner);
    }
}
