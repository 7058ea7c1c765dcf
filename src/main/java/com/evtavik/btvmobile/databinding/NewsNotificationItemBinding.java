/*
 * Declares the views and the bindable ResponseNSMXPG_022.Grids entry for one news-notice row laid
 * out by view_news_notification_item, with static helpers to inflate that layout or bind an
 * existing view. The row shows an icon, two shadow images, the notice text and a tag text. A
 * subclass implements setItem, and helpers without a component use DataBindingUtil's default.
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
import android.widget.TextView;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_022;

public abstract class NewsNotificationItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIconNewsNotice;

    @NonNull
    public final ImageView ivNewsNoticeShadowLeft;

    @NonNull
    public final ImageView ivNewsNoticeShadowRight;

    @NonNull
    public final TextView tvNewsNotice;

    @NonNull
    public final TextView tvTagNewsNotice;

    /**
     * The notice entry for this row, returned by getItem; how it reaches the text views depends on
     * the subclass's setItem.
     */
    @Bindable
    protected ResponseNSMXPG_022.Grids item;

    protected NewsNotificationItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView ivIconNewsNotice, ImageView ivNewsNoticeShadowLeft,
        ImageView ivNewsNoticeShadowRight, TextView tvNewsNotice, TextView tvTagNewsNotice) {
        // The local field count passed up tells the base class how many observable fields it must
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIconNewsNotice = ivIconNewsNotice;
        this.ivNewsNoticeShadowLeft = ivNewsNoticeShadowLeft;
        this.ivNewsNoticeShadowRight = ivNewsNoticeShadowRight;
        this.tvNewsNotice = tvNewsNotice;
        this.tvTagNewsNotice = tvTagNewsNotice;
    }

    public abstract void setItem(@Nullable ResponseNSMXPG_022.Grids item);

    @Nullable
    public ResponseNSMXPG_022.Grids getItem() {
        return item;
    }

    @NonNull
    public static NewsNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the two-argument form with the default component; the result is not
        // attached to any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsNotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing a null parent with attach false means layout parameters from a container are not
        // applied until the caller adds the view.
        return (NewsNotificationItemBinding) DataBindingUtil.<NewsNotificationItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_news_notification_item, null, false, bindingComponent);
    }

    @NonNull
    public static NewsNotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsNotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the row is added to root during inflation.
        return (NewsNotificationItemBinding) DataBindingUtil.<NewsNotificationItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_news_notification_item, root, attachToRoot, bindingComponent);
    }

    public static NewsNotificationItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static NewsNotificationItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Works only on a view inflated from view_news_notification_item, since that layout id
        // selects which binding is created.
        return (NewsNotificationItemBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_news_notification_item);
    }
}
