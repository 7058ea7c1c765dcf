/*
 * Declares the view references and bindable variables for the download list row: a download
 * button, an adult tag image, a poster, the title and body layouts, a progress widget and three
 * text views. It also declares the two bindable variables item (a DownloadItemDto) and holder (a
 * DownloadVodViewHolder). The setters are abstract and implemented by MyDownloadItemBindingImpl,
 * which updates the views from the item. The static inflate and bind methods load or attach
 * R.layout.view_my_download_item through DataBindingUtil and cast the result to this type.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.download.CustomProgress;
import com.evtavik.btvmobile.zeta2.view.card.detail.DownloadItemDto;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.DownloadVodViewHolder;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public abstract class MyDownloadItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton ibDownload;
    @NonNull
    public final ImageView iv19Tag;
    @NonNull
    public final ImageViewWrapper ivwPoster;
    @NonNull
    public final LinearLayout llBodyArea;
    @NonNull
    public final LinearLayout llTitleArea;
    @NonNull
    public final CustomProgress pbDownloadProgress;
    @NonNull
    public final RelativeLayout rlBodyArea;
    @NonNull
    public final TextView tvDefinition;
    @NonNull
    public final TextView tvDownloadStatusDesc;
    @NonNull
    public final TextView tvTitle;
    /**
     * Holds the row's data. The concrete binding reads its fields and observables to fill the
     * views.
     */
    @Bindable
    protected DownloadItemDto item;
    /**
     * Kept so that the concrete binding can forward button clicks to it. The binding does not read
     * it to fill views.
     */
    @Bindable
    protected DownloadVodViewHolder holder;

    /**
     * The view arguments are assigned one-to-one to the public final fields, so their order must
     * match the order the subclass passes them in.
     */
    protected MyDownloadItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageButton ibDownload, ImageView iv19Tag,
                                    ImageViewWrapper ivwPoster, LinearLayout llBodyArea, LinearLayout llTitleArea, CustomProgress pbDownloadProgress,
                                    RelativeLayout rlBodyArea, TextView tvDefinition, TextView tvDownloadStatusDesc, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ibDownload = ibDownload;
        this.iv19Tag = iv19Tag;
        this.ivwPoster = ivwPoster;
        this.llBodyArea = llBodyArea;
        this.llTitleArea = llTitleArea;
        this.pbDownloadProgress = pbDownloadProgress;
        this.rlBodyArea = rlBodyArea;
        this.tvDefinition = tvDefinition;
        this.tvDownloadStatusDesc = tvDownloadStatusDesc;
        this.tvTitle = tvTitle;
    }

    @Nullable
    public DownloadItemDto getItem() {
        return item;
    }

    /**
     * Abstract so that the subclass can mark its item-dependent views dirty when a new item is
     * assigned.
     */
    public abstract void setItem(@Nullable DownloadItemDto item);

    @Nullable
    public DownloadVodViewHolder getHolder() {
        return holder;
    }

    public abstract void setHolder(@Nullable DownloadVodViewHolder holder);

    /**
     * Uses the default DataBindingComponent. With attachToParent true, the row root is added to
     * parent right away.
     */
    @NonNull
    public static MyDownloadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyDownloadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
                                                @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes view_my_download_item is bound to this class. Passing another layout
        // would fail here.
        return (MyDownloadItemBinding) DataBindingUtil.<MyDownloadItemBinding>inflate(inflater, R.layout.view_my_download_item, parent, attachToParent,
                bindingComponent);
    }

    @NonNull
    public static MyDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form: the root is neither attached nor given parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyDownloadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (MyDownloadItemBinding) DataBindingUtil.<MyDownloadItemBinding>inflate(inflater, R.layout.view_my_download_item, null, false, bindingComponent);
    }

    /**
     * Attaches to an already inflated root of view_my_download_item rather than inflating a new
     * one.
     */
    public static MyDownloadItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MyDownloadItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (MyDownloadItemBinding) bind(bindingComponent, view, R.layout.view_my_download_item);
    }
}
