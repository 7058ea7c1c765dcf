/*
 * Declares the views and the bindable NewsNoticeItem for a news-notification card laid out by
 * view_news_notification_card_type, plus static helpers that inflate that layout or bind an
 * existing view. The card holds a RecyclerView between top and bottom divider views inside
 * LinearLayouts. A subclass implements setItem, and each helper without a component falls back to
 * DataBindingUtil's default.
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
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.b.model.item.NewsNoticeItem;

public abstract class NewsNotificationCardBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llDummy;

    @NonNull
    public final LinearLayout llNotification;

    @NonNull
    public final RecyclerView rvNotification;

    @NonNull
    public final View vCardDividerBottom;

    @NonNull
    public final View vCardDividerTop;

    /**
     * Read back through getItem; what a new item does to the card is decided by the subclass's
     * setItem.
     */
    @Bindable
    protected NewsNoticeItem item;

    /**
     * Parameters view1 to view5 are assigned in order to llDummy, llNotification, rvNotification,
     * vCardDividerBottom and vCardDividerTop, so a caller must pass the views in that order.
     */
    protected NewsNotificationCardBinding(final DataBindingComponent _bindingComponent, final View _root, final int _localFieldCount,
                                          final LinearLayout view1, final LinearLayout view2, final RecyclerView view3, final View view4, final View view5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llDummy = view1;
        this.llNotification = view2;
        this.rvNotification = view3;
        this.vCardDividerBottom = view4;
        this.vCardDividerTop = view5;
    }

    public abstract void setItem(@Nullable final NewsNoticeItem item);

    @Nullable
    public NewsNoticeItem getItem() {
        return this.item;
    }

    @NonNull
    public static NewsNotificationCardBinding inflate(@NonNull final LayoutInflater _inflater) {
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsNotificationCardBinding inflate(@NonNull final LayoutInflater _inflater, @Nullable final DataBindingComponent _bindingComponent) {
        // Inflates the card unattached and with no parent; the caller must add the root to a
        // container.
        return (NewsNotificationCardBinding) DataBindingUtil.inflate(_inflater, R.layout.view_news_notification_card_type, null, false, _bindingComponent);
    }

    @NonNull
    public static NewsNotificationCardBinding inflate(@NonNull final LayoutInflater _inflater, @Nullable final ViewGroup _root, final boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsNotificationCardBinding inflate(@NonNull final LayoutInflater _inflater, @Nullable final ViewGroup _root, final boolean _attachToRoot, @Nullable final DataBindingComponent _bindingComponent) {
        // With _attachToRoot true the card is added to _root as it is inflated.
        return (NewsNotificationCardBinding) DataBindingUtil.inflate(_inflater, R.layout.view_news_notification_card_type, _root, _attachToRoot, _bindingComponent);
    }

    public static NewsNotificationCardBinding bind(@NonNull final View _view) {
        return bind(_view, DataBindingUtil.getDefaultComponent());
    }

    public static NewsNotificationCardBinding bind(@NonNull final View _view, @Nullable final DataBindingComponent _bindingComponent) {
        // The given view must come from view_news_notification_card_type for the matching binding
        // to be returned.
        return (NewsNotificationCardBinding) bind(_bindingComponent, _view, R.layout.view_news_notification_card_type);
    }
}
