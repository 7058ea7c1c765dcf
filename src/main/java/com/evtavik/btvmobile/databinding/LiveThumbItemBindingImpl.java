/*
 * Fills the live program thumbnail with the channel name and the program start and end times, and
 * routes clicks on the card to the holder. Each text is hidden when its string is empty, and so
 * are the containers around it. The three setters each OR a bit into dirtyFlags (item 0x1, view
 * 0x2, holder 0x4) and request a rebind; invalidateAll uses 0x8. executeBindings snapshots the
 * flags and tests startTime, endTime and channelName for emptiness. It records each branch taken
 * as a higher bit in its local copy, then updates only the views whose inputs are covered by the
 * low-bit masks. Every visibility is derived from those three emptiness tests, so the order in
 * which the values are computed matters.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.home.holder.LiveGridHolder;

public class LiveThumbItemBindingImpl extends LiveThumbItemBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 8 to 16 are found by view id. Slots 0 to 7 are the views the constructor takes
        // directly and whose tags it clears.
        viewsWithIds.put(R.id.fl_thumbnail_area, 8);
        viewsWithIds.put(R.id.ivw_thumbnail, 9);
        viewsWithIds.put(R.id.iv_chatting_tag, 10);
        viewsWithIds.put(R.id.tv_on_air_tag, 11);
        viewsWithIds.put(R.id.tv_free_tag, 12);
        viewsWithIds.put(R.id.pb_progress, 13);
        viewsWithIds.put(R.id.ll_info_area, 14);
        viewsWithIds.put(R.id.iv_adult_tag, 15);
        viewsWithIds.put(R.id.tv_program_name, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout timeArea;
    @NonNull
    private final android.widget.RelativeLayout clickArea;
    // listeners
    private LiveThumbClickListener newListenerField;

    public LiveThumbItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots, one for each index used in viewsWithIds and in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }
    private LiveThumbItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the
        // channel name text is slot 2 and the divider layout is slot 3.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Only the eight views that receive bound values have their tags cleared.
        this.llDateArea.setTag(null);
        this.clickArea = (android.widget.RelativeLayout) bindings[0];
        this.clickArea.setTag(null);
        this.timeArea = (android.widget.LinearLayout) bindings[1];
        this.timeArea.setTag(null);
        this.tvChannelName.setTag(null);
        this.tvProgramEndTime.setTag(null);
        this.tvProgramStartTime.setTag(null);
        this.tvProgramTimeDivider.setTag(null);
        this.vDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is enough, because every mask tested in executeBindings (0x9, 0xa,
                // 0xb, 0xc) includes it.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 14, 8 and 19 select item, view and holder. Any other id returns false.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList) variable);
        }
        else if (8 == variableId) {
            setView((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((LiveGridHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 feeds the 0x9 and 0xb masks. A new item therefore refreshes the time texts,
            // date area, time area and divider, but not the channel name or the click listener.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids View) {
        this.view = View;
        synchronized(this) {
            // Bit 0x2 feeds 0xa and 0xb. It refreshes the channel name text, and also the time
            // area and divider, which depend on the channel name too.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable LiveGridHolder Holder) {
        this.holder = Holder;
        synchronized(this) {
            // Bit 0x4 feeds only the 0xc mask, so a new holder changes nothing but the click
            // listener.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Working on a local copy lets the method OR branch bits into it without touching the
            // shared field.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ResponseAPIPLiveProgramList item = this.item;
        ResponseAPIPLiveGrids view = this.view;
        LiveGridHolder holder = this.holder;
        LiveThumbClickListener holderOnClicked = null;
        boolean itemStartTimeIsEmpty = false;
        boolean viewChannelNameIsEmpty = false;
        boolean itemEndTimeIsEmpty = false;
        java.lang.String viewChannelName = null;
        java.lang.String itemEndTime = null;
        int itemStartTimeVisibility = 0;
        int viewChannelNameVisibility = 0;
        int itemEndTimeVisibility = 0;

        // Mask 0xb means item, view or a full invalidation. The start time and channel name
        // emptiness tests computed here feed nearly every view below.
        if ((dirtyFlags & 0xbL) != 0) {
                java.lang.String itemStartTime = null;

                if (item != null) {
                    // read item.startTime
                    itemStartTime = item.startTime;
                }
                if (view != null) {
                    // read view.channelName
                    viewChannelName = view.channelName;
                }

                // read CommonUtil.isEmpty(item.startTime)
                itemStartTimeIsEmpty = CommonUtil.isEmpty(itemStartTime);
                // read CommonUtil.isEmpty(view.channelName)
                viewChannelNameIsEmpty = CommonUtil.isEmpty(viewChannelName);
            // The branch bits set here are tested later. For example, 0x1000 (start time present)
            // is part of the 0x21000 test that decides whether endTime must be read when only the
            // view changed.
            if((dirtyFlags & 0xbL) != 0) {
                if(itemStartTimeIsEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(itemStartTimeIsEmpty) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(viewChannelNameIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(viewChannelNameIsEmpty) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }

                // read CommonUtil.isEmpty(item.startTime) ? View.GONE : View.VISIBLE
                if ((dirtyFlags & 0x9L) != 0 && itemStartTimeIsEmpty) {
                    // Visibility locals default to 0, which is View.VISIBLE, so only the empty
                    // case assigns GONE.
                    itemStartTimeVisibility = View.GONE;
                }
                // read CommonUtil.isEmpty(view.channelName) ? View.GONE : View.VISIBLE
                if ((dirtyFlags & 0xaL) != 0 && viewChannelNameIsEmpty) {
                    viewChannelNameVisibility = View.GONE;
                }
            // End time is read here only when the item changed or everything was invalidated.
            // itemEndTimeVisibility is fixed now, before itemEndTimeIsEmpty is reused further
            // down.
            if ((dirtyFlags & 0x9L) != 0) {

                if (item != null) {
                    // read item.endTime
                    itemEndTime = item.endTime;
                }
                // read CommonUtil.isEmpty(item.endTime)
                itemEndTimeIsEmpty = CommonUtil.isEmpty(itemEndTime);
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemEndTimeIsEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read CommonUtil.isEmpty(item.endTime) ? View.GONE : View.VISIBLE
                itemEndTimeVisibility = ((itemEndTimeIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (holder != null) {
                    // read holder::onClicked
                    if (newListenerField == null) {
                        newListenerField = new LiveThumbClickListener();
                    }
                    holderOnClicked = this.newListenerField.setValue(holder);
                }
        }
        // item.endTime is read lazily, only when a later expression needs it
        if ((dirtyFlags & 0x21000L) != 0) {

                // Example: only the view changed and startTime is "10:00". Bit 0x1000 is set, so
                // endTime is read here for the divider. With an empty startTime the read is
                // skipped, since the divider is hidden anyway.
                if (item != null) {
                    // read item.endTime
                    itemEndTime = item.endTime;
                }
                // read CommonUtil.isEmpty(item.endTime)
                itemEndTimeIsEmpty = CommonUtil.isEmpty(itemEndTime);
            if((dirtyFlags & 0x9L) != 0) {
                if(itemEndTimeIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        boolean channelNameAndStartTimeEmpty = false;
        if ((dirtyFlags & 0xbL) != 0) {

                // read CommonUtil.isEmpty(view.channelName) ? CommonUtil.isEmpty(item.startTime) : false
                channelNameAndStartTimeEmpty = ((viewChannelNameIsEmpty) ? (itemStartTimeIsEmpty) : (false));
            if((dirtyFlags & 0xbL) != 0) {
                if(channelNameAndStartTimeEmpty) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        boolean startTimeOrEndTimeEmpty = false;
        if ((dirtyFlags & 0xbL) != 0) {

                // read CommonUtil.isEmpty(item.startTime) ? true : CommonUtil.isEmpty(item.endTime)
                startTimeOrEndTimeEmpty = ((itemStartTimeIsEmpty) ? (true) : (itemEndTimeIsEmpty));
            if((dirtyFlags & 0xbL) != 0) {
                if(startTimeOrEndTimeEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        int llDateAreaVisibility = 0;
        if ((dirtyFlags & 0x9L) != 0) {

                // read CommonUtil.isEmpty(item.startTime) ? CommonUtil.isEmpty(item.endTime) : false
                boolean startTimeAndEndTimeEmpty = ((itemStartTimeIsEmpty) ? (itemEndTimeIsEmpty) : (false));
            if((dirtyFlags & 0x9L) != 0) {
                if(startTimeAndEndTimeEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                llDateAreaVisibility = ((startTimeAndEndTimeEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        int vDividerVisibility = 0;
        if ((dirtyFlags & 0xbL) != 0) {

                // read startTimeOrEndTimeEmpty ? true : CommonUtil.isEmpty(view.channelName)
                boolean dividerHidden = ((startTimeOrEndTimeEmpty) ? (true) : (viewChannelNameIsEmpty));
            if((dirtyFlags & 0xbL) != 0) {
                if(dividerHidden) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
                vDividerVisibility = ((dividerHidden) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x80000 is set only when the channel name and start time are both empty. In that case
        // endTime is read again from the item, so the time area test below uses a current value.
        if ((dirtyFlags & 0x80000L) != 0) {

                // read CommonUtil.isEmpty(item.endTime)
                itemEndTimeIsEmpty = CommonUtil.isEmpty(item != null ? item.endTime : itemEndTime);
            if((dirtyFlags & 0x9L) != 0) {
                if(itemEndTimeIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        int timeAreaVisibility = 0;
        if ((dirtyFlags & 0xbL) != 0) {

                // read channelNameAndStartTimeEmpty ? CommonUtil.isEmpty(item.endTime) : false
                if (!channelNameAndStartTimeEmpty) {
                    // Reuses itemEndTimeIsEmpty to mean that the channel name, start time and end
                    // time are all empty. The end-time, date-area and divider visibilities were
                    // already computed from the real value, so moving this assignment earlier
                    // would give them the wrong input.
                    itemEndTimeIsEmpty = false;
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(itemEndTimeIsEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // Continuing the example: the channel name "News" is present, so the time area
                // stays VISIBLE. It is GONE only when all three strings are empty.
                timeAreaVisibility = ((itemEndTimeIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.llDateArea.setVisibility(llDateAreaVisibility);
            this.tvProgramEndTime.setVisibility(itemEndTimeVisibility);
            this.tvProgramStartTime.setVisibility(itemStartTimeVisibility);
            // The time divider shares the start time's visibility, so it disappears together with
            // the start text.
            this.tvProgramTimeDivider.setVisibility(itemStartTimeVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null holder, holderOnClicked stays null and the card's click listener is
            // removed.
            this.clickArea.setOnClickListener(holderOnClicked);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.timeArea.setVisibility(timeAreaVisibility);
            this.vDivider.setVisibility(vDividerVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The text is set even when empty or null. The view is then hidden through the
            // visibility computed above.
            TextViewBindingAdapter.setText(this.tvChannelName, viewChannelName);
            this.tvChannelName.setVisibility(viewChannelNameVisibility);
        }
    }
    // Listener Stub Implementations
    public static class LiveThumbClickListener implements android.view.View.OnClickListener{
        private LiveGridHolder value;
        public LiveThumbClickListener setValue(LiveGridHolder value) {
            this.value = value;
            // Returning null for a null holder lets the result go straight to setOnClickListener
            // to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the holder stored at the last bind.
            this.value.onClicked(arg0)
            ;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
