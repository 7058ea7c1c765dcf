/*
 * Holds typed references to five views of the card_content_etc_list_text layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * overloads without a component fall back to DataBindingUtil's default component. Every factory
 * casts the result of DataBindingUtil or ViewDataBinding.bind to this abstract type, so the
 * concrete object is whichever subclass the binding framework maps to the layout.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;

public abstract class CardContentEtcListTextBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView iv19Tag;
    @NonNull
    public final android.widget.LinearLayout main;
    @NonNull
    public final android.widget.TextView tvHeadline;
    @NonNull
    public final View vDivider;
    @NonNull
    public final android.widget.TextView tvReplyTitle;

    /**
     * The view parameters arrive in a different order from the field declarations: tvReplyTitle
     * comes before vDivider. A subclass must pass them in this order. localFieldCount is handed to
     * ViewDataBinding as the number of observable slots to reserve.
     */
    protected CardContentEtcListTextBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView iv19Tag
        , android.widget.LinearLayout main
        , android.widget.TextView tvHeadline
        , android.widget.TextView tvReplyTitle
        , View vDivider
        ) {
        super(bindingComponent, root, localFieldCount);
        this.iv19Tag = iv19Tag;
        this.main = main;
        this.tvHeadline = tvHeadline;
        this.tvReplyTitle = tvReplyTitle;
        this.vDivider = vDivider;
    }

    @NonNull
    public static CardContentEtcListTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardContentEtcListTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Follows LayoutInflater's rules: with attachToRoot true the inflated view is added to
        // root, and with false root only supplies layout parameters.
        return (CardContentEtcListTextBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.card_content_etc_list_text, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CardContentEtcListTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardContentEtcListTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the inflated view is not attached to anything.
        return (CardContentEtcListTextBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.card_content_etc_list_text, null, false, bindingComponent);
    }

    public static CardContentEtcListTextBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CardContentEtcListTextBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Looks up the binding for the view against this layout id, so the view must come from
        // card_content_etc_list_text.
        return (CardContentEtcListTextBinding)bind(bindingComponent, view, R.layout.card_content_etc_list_text);
    }
}
