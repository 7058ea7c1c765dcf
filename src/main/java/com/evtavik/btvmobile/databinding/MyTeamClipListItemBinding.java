/*
 * Declares the typed binding for one row of a sports clip list. It holds final references to a
 * wrapped team logo, the view count area and its text, channel, program, play time and showing
 * date texts, the whole-row layout and a divider. Bindable fields carry the row's ClipItem and the
 * ClipViewHolder that owns the row. Rows are made through the static inflate and bind factories.
 * The caller supplies data through setItem and setHolder, which are abstract, so a subclass
 * decides how their changes reach the views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public abstract class MyTeamClipListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageViewWrapper ivwTeamLogo;
    @NonNull
    public final LinearLayout llViewCountArea;
    @NonNull
    public final RelativeLayout rlTeamLogo;
    @NonNull
    public final RelativeLayout rlWholeArea;
    @NonNull
    public final TextView tvChannelName;
    @NonNull
    public final TextView tvPlayTime;
    @NonNull
    public final TextView tvProgramName;
    @NonNull
    public final TextView tvShowingDate;
    @NonNull
    public final TextView tvViewCount;
    /**
     * Typed as RelativeLayout, so any code that reads this divider gets a layout, not a plain
     * View.
     */
    @NonNull
    public final RelativeLayout vDivider;
    /**
     * Data shown in the row; null is allowed, per the setter's annotation.
     */
    @Bindable
    protected com.evtavik.btvmobile.zeta2.view.my.sportsclips.ClipItem item;
    /**
     * Holder the row is bound for; nullable like the item.
     */
    @Bindable
    protected com.evtavik.btvmobile.zeta2.view.my.sportsclips.ClipAdapter.ClipViewHolder holder;

    /**
     * Assigns every view once; the fields are final, so a binding stays tied to the views it was
     * created with.
     */
    protected MyTeamClipListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageViewWrapper ivwTeamLogo, LinearLayout llViewCountArea, RelativeLayout rlTeamLogo, RelativeLayout rlWholeArea, TextView tvChannelName, TextView tvPlayTime, TextView tvProgramName, TextView tvShowingDate, TextView tvViewCount, RelativeLayout vDivider) {
        super(bindingComponent, root, localFieldCount);
        this.ivwTeamLogo = ivwTeamLogo;
        this.llViewCountArea = llViewCountArea;
        this.rlTeamLogo = rlTeamLogo;
        this.rlWholeArea = rlWholeArea;
        this.tvChannelName = tvChannelName;
        this.tvPlayTime = tvPlayTime;
        this.tvProgramName = tvProgramName;
        this.tvShowingDate = tvShowingDate;
        this.tvViewCount = tvViewCount;
        this.vDivider = vDivider;
    }

    public abstract void setItem(@Nullable com.evtavik.btvmobile.zeta2.view.my.sportsclips.ClipItem item);

    @Nullable
    public com.evtavik.btvmobile.zeta2.view.my.sportsclips.ClipItem getItem() {
        return item;
    }

    public abstract void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.my.sportsclips.ClipAdapter.ClipViewHolder holder);

    @Nullable
    public com.evtavik.btvmobile.zeta2.view.my.sportsclips.ClipAdapter.ClipViewHolder getHolder() {
        return holder;
    }

    @NonNull
    public static MyTeamClipListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyTeamClipListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (MyTeamClipListItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_my_team_clip_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static MyTeamClipListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyTeamClipListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached with no parent, leaving the caller to add the row to a container.
        return (MyTeamClipListItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_my_team_clip_list_item, null, false, component);
    }

    /**
     * Binds an existing view inflated from view_my_team_clip_list_item, using the default
     * component.
     */
    public static MyTeamClipListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MyTeamClipListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (MyTeamClipListItemBinding) bind(component, view, R.layout.view_my_team_clip_list_item);
    }
}
