/*
 * Binds one channel list card: the item's channel name and broadcast duration fill two text views
 * and set their visibility, and the view holder supplies three click handlers. Each setter stores
 * its variable, sets a bit in dirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the instance lock and updates only the views whose inputs changed. Bit
 * 0x1 marks the item, 0x2 the holder and 0x4 a full invalidation, so mask 0x5 selects the text
 * work and mask 0x6 the listener work. The three nested listener classes are created once and
 * pointed at each new holder.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;

/**
 * Casts the mapped views into the ViewMyChannelsListItemBinding fields by array index. It watches
 * no observable fields, so only setter calls and invalidateAll trigger rebinds.
 */
public class MyChannelCardBindingImpl extends ViewMyChannelsListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Maps view ids to their slots in the 16-entry array that mapBindings fills. Slots 5 to 15
        // are found by id; slot 0 is the root and slots 1 to 4 are the bound views whose tags the
        // constructor clears.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rl_whole_area, 5);
        viewsWithIds.put(R.id.rl_channel_logo, 6);
        viewsWithIds.put(R.id.iv_channel_logo, 7);
        viewsWithIds.put(R.id.ivw_thumbnail, 8);
        viewsWithIds.put(R.id.iv_chat_tag, 9);
        viewsWithIds.put(R.id.tv_on_air_tag, 10);
        viewsWithIds.put(R.id.tv_tag, 11);
        viewsWithIds.put(R.id.pb_progress, 12);
        viewsWithIds.put(R.id.iv_19_tag, 13);
        viewsWithIds.put(R.id.tv_program_name, 14);
        viewsWithIds.put(R.id.btn_favorite, 15);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    private MyChannelCardBindingImpl.SubscribeClickListener subscribeListener;
    /**
     * These listener instances, together with subscribeListener above, are created on first use in
     * executeBindings and reused on every later rebind, with setValue pointing each one at the
     * current holder.
     */
    private MyChannelCardBindingImpl.FavoriteClickListener favoriteListener;
    private MyChannelCardBindingImpl.BodyClickListener bodyListener;

    // instance variables
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree under root once and returns the 16 views indexed as in
     * viewsWithIds. The private constructor then casts them into the superclass fields.
     */
    public MyChannelCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }
    private MyChannelCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched. The order of the casts
        // must match the superclass constructor's parameter order.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[3]
                , (android.view.View) bindings[13]
                , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[7]
                , (android.widget.ImageView) bindings[9]
                , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[8]
                , (android.widget.ProgressBar) bindings[12]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[11]
        );
        // Clears the tags that mapBindings used to find the four bound views and the root, then
        // stores this binding as the root's tag.
        this.iconCreatorFavorite.setTag(null);
        this.iconFavorite.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBroadcastDate.setTag(null);
        this.tvDurationTime.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flag value with 0x4 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 outright still satisfies both masks 0x5 and 0x6, so the next pass
                // rebinds both text views and all three listeners.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from the moment a setter or invalidation sets a bit until the next
            // executeBindings clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 14 and 19 are the generated variable ids for item and holder. Any other id returns
        // false, telling the caller this layout has no such variable.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta2.view.my.channels.ChannelItem) variable);
        }
        else if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.my.channels.ChannelsAdapter.ChannelItemViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta2.view.my.channels.ChannelItem Item) {
        // Bit 0x1 reruns only the text and visibility step. A null item is accepted, and the next
        // pass then binds null text to both views.
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.my.channels.ChannelsAdapter.ChannelItemViewHolder Holder) {
        // Bit 0x2 reruns only the listener step. A null holder leaves all three views without a
        // click listener.
        this.holder = Holder;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no watched fields, so this never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing the field under the lock means a setter running during
        // this pass sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        com.evtavik.btvmobile.zeta2.view.my.channels.ChannelItem Item = item;
        // holder
        com.evtavik.btvmobile.zeta2.view.my.channels.ChannelsAdapter.ChannelItemViewHolder Holder = holder;
        // item.broadcastDuration
        java.lang.String ItemBroadcastDuration = null;
        // item.channelName
        java.lang.String ItemChannelName = null;
        // isEmpty(item.broadcastDuration)
        boolean ItemBroadcastDurationJavaLangObjectNull = false;
        // isEmpty(item.channelName)
        boolean ItemChannelNameJavaLangObjectNull = false;
        // holder::onClickSubscribe
        MyChannelCardBindingImpl.SubscribeClickListener HolderOnClickSubscribeCom = null;
        int ItemBroadcastDurationJavaLangObjectNullTvDurationTimeAndroidViewViewGONETvDurationTimeAndroidViewViewVISIBLE = 0;
        // holder::onClickBody
        MyChannelCardBindingImpl.BodyClickListener HolderOnClickBodyCom = null;
        int ItemChannelNameJavaLangObjectNullTvBroadcastDateAndroidViewViewGONETvBroadcastDateAndroidViewViewVISIBLE = 0;
        // holder::onClickFavorite
        MyChannelCardBindingImpl.FavoriteClickListener HolderOnClickFavoriteCom = null;

        // Runs after an item change or invalidateAll. With a null item both strings stay null and
        // are still passed to CommonUtil.isEmpty.
        if ((dirtyFlags & 0x5L) != 0) {
                if (Item != null) {
                    // read item.broadcastDuration
                    ItemBroadcastDuration = Item.broadcastDuration;
                    // read item.channelName
                    ItemChannelName = Item.channelName;
                }
                // read isEmpty(item.broadcastDuration)
                ItemBroadcastDurationJavaLangObjectNull = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(ItemBroadcastDuration);
                // read isEmpty(item.channelName)
                ItemChannelNameJavaLangObjectNull = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(ItemChannelName);
            // Bits 0x8 to 0x40 only record the chosen visibility branch in the local copy; the
            // field is not changed here.
            if((dirtyFlags & 0x5L) != 0) {
                if(ItemChannelNameJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(ItemBroadcastDurationJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read isEmpty(item.broadcastDuration) ? View.GONE : View.VISIBLE
                ItemBroadcastDurationJavaLangObjectNullTvDurationTimeAndroidViewViewGONETvDurationTimeAndroidViewViewVISIBLE = ((ItemBroadcastDurationJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isEmpty(item.channelName) ? View.GONE : View.VISIBLE
                ItemChannelNameJavaLangObjectNullTvBroadcastDateAndroidViewViewGONETvBroadcastDateAndroidViewViewVISIBLE = ((ItemChannelNameJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null holder the three listener locals stay null, so the step below
                // removes the old click listeners instead of keeping them.
                if (Holder != null) {
                    // read holder::onClickSubscribe
                    HolderOnClickSubscribeCom = (((subscribeListener == null) ? (subscribeListener = new MyChannelCardBindingImpl.SubscribeClickListener()) : subscribeListener).setValue(Holder));
                    // read holder::onClickBody
                    HolderOnClickBodyCom = (((bodyListener == null) ? (bodyListener = new MyChannelCardBindingImpl.BodyClickListener()) : bodyListener).setValue(Holder));
                    // read holder::onClickFavorite
                    HolderOnClickFavoriteCom = (((favoriteListener == null) ? (favoriteListener = new MyChannelCardBindingImpl.FavoriteClickListener()) : favoriteListener).setValue(Holder));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Subscribe goes to iconCreatorFavorite, favorite to iconFavorite and body to the
            // whole root layout.
            this.iconCreatorFavorite.setOnClickListener(HolderOnClickSubscribeCom);
            this.iconFavorite.setOnClickListener(HolderOnClickFavoriteCom);
            this.rootLayout.setOnClickListener(HolderOnClickBodyCom);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Each text view is hidden by its own string: tvBroadcastDate shows item.channelName
            // and tvDurationTime shows item.broadcastDuration. For example, if CommonUtil.isEmpty
            // reports broadcastDuration as empty, tvDurationTime gets GONE while tvBroadcastDate
            // can stay VISIBLE.
            this.tvBroadcastDate.setVisibility(ItemChannelNameJavaLangObjectNullTvBroadcastDateAndroidViewViewGONETvBroadcastDateAndroidViewViewVISIBLE);
            this.tvDurationTime.setVisibility(ItemBroadcastDurationJavaLangObjectNullTvDurationTimeAndroidViewViewGONETvDurationTimeAndroidViewViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDurationTime, ItemBroadcastDuration);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBroadcastDate, ItemChannelName);
        }
    }
    // Listener Stub Implementations
    public static class FavoriteClickListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.my.channels.ChannelsAdapter.ChannelItemViewHolder value;
        /**
         * Returns null for a null holder, so setOnClickListener receives null and the view gets no
         * handler. Otherwise it returns this same instance.
         */
        public FavoriteClickListener setValue(com.evtavik.btvmobile.zeta2.view.my.channels.ChannelsAdapter.ChannelItemViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the holder from the latest setValue.
            this.value.onClickFavorite(view);
        }
    }
    /**
     * Follows the same pattern as FavoriteClickListener but forwards to onClickBody; it is
     * attached to the card's root layout.
     */
    public static class BodyClickListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.my.channels.ChannelsAdapter.ChannelItemViewHolder value;
        public BodyClickListener setValue(com.evtavik.btvmobile.zeta2.view.my.channels.ChannelsAdapter.ChannelItemViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickBody(view);
        }
    }
    /**
     * Follows the same pattern but forwards to onClickSubscribe; it is attached to
     * iconCreatorFavorite.
     */
    public static class SubscribeClickListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.my.channels.ChannelsAdapter.ChannelItemViewHolder value;
        public SubscribeClickListener setValue(com.evtavik.btvmobile.zeta2.view.my.channels.ChannelsAdapter.ChannelItemViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickSubscribe(view);
        }
    }
}
