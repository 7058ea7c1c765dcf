/*
 * Concrete binding for the home thumbnail item: a static table maps view ids to slots in a
 * 47-entry array, the constructor passes those views up by position, and the binding wires two
 * click listeners from the holder. The root RelativeLayout gets a listener that calls
 * holder.onClicked and the option button gets one that calls holder.onClickOption. setHolder and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the instance lock and applies the listeners. The two listener objects
 * are created once and reused, each pointed at the current holder.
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

public class HomeNx1ThumbTagItemBindingImpl extends HomeNx1ThumbTagItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts, so mapBindings gets no include table.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills; slots run
        // from 2 to 46, while slot 0 (the root) and slot 1 (the option button) are absent from
        // this map and are read from the array in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_thumbnail_area, 2);
        sViewsWithIds.put(R.id.ivw_thumbnail, 3);
        sViewsWithIds.put(R.id.tv_event_tag, 4);
        sViewsWithIds.put(R.id.iv_chatting_tag, 5);
        sViewsWithIds.put(R.id.tv_on_air_tag, 6);
        sViewsWithIds.put(R.id.tv_free_tag, 7);
        sViewsWithIds.put(R.id.pb_progress, 8);
        sViewsWithIds.put(R.id.iv_vr_badge, 9);
        sViewsWithIds.put(R.id.iv_vr_stereoscopic_badge, 10);
        sViewsWithIds.put(R.id.tv_running_time, 11);
        sViewsWithIds.put(R.id.tv_type, 12);
        sViewsWithIds.put(R.id.title_layout, 13);
        sViewsWithIds.put(R.id.iv_adult_tag, 14);
        sViewsWithIds.put(R.id.tv_content_title, 15);
        sViewsWithIds.put(R.id.ll_movie_info, 16);
        sViewsWithIds.put(R.id.tv_movie_genre, 17);
        sViewsWithIds.put(R.id.rl_movie_divider_dot, 18);
        sViewsWithIds.put(R.id.tv_movie_showing_year, 19);
        sViewsWithIds.put(R.id.rl_movie_divider_dot_2, 20);
        sViewsWithIds.put(R.id.ll_movie_rating, 21);
        sViewsWithIds.put(R.id.iv_movie_star_icon, 22);
        sViewsWithIds.put(R.id.tv_movie_gpa, 23);
        sViewsWithIds.put(R.id.ll_cast_info, 24);
        sViewsWithIds.put(R.id.tv_cast_channel_name, 25);
        sViewsWithIds.put(R.id.v_cast_divider, 26);
        sViewsWithIds.put(R.id.tv_cast_showing_date, 27);
        sViewsWithIds.put(R.id.ll_live_info, 28);
        sViewsWithIds.put(R.id.tv_live_channel_name, 29);
        sViewsWithIds.put(R.id.v_live_divider, 30);
        sViewsWithIds.put(R.id.ll_live_date_area, 31);
        sViewsWithIds.put(R.id.tv_live_program_start_time, 32);
        sViewsWithIds.put(R.id.tv_live_program_time_divider, 33);
        sViewsWithIds.put(R.id.tv_live_program_end_time, 34);
        sViewsWithIds.put(R.id.ll_clip_info, 35);
        sViewsWithIds.put(R.id.ll_clip_channel_name_area, 36);
        sViewsWithIds.put(R.id.tv_clip_channel_name, 37);
        sViewsWithIds.put(R.id.v_clip_divider_1, 38);
        sViewsWithIds.put(R.id.ll_clip_view_count_area, 39);
        sViewsWithIds.put(R.id.iv_clip_icon_view, 40);
        sViewsWithIds.put(R.id.tv_clip_view_count, 41);
        sViewsWithIds.put(R.id.ll_clip_view_date_area, 42);
        sViewsWithIds.put(R.id.v_clip_divider_2, 43);
        sViewsWithIds.put(R.id.tv_clip_date, 44);
        sViewsWithIds.put(R.id.rl_hash_tag_container, 45);
        sViewsWithIds.put(R.id.rv_hash_tag, 46);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    private OptionClickListener mHolderOnClickOptionAndroidViewViewOnClickListener;
    /**
     * Both listener fields start null and are created on the first binding pass with a non-null
     * holder, then reused on later passes.
     */
    private ItemClickListener mHolderOnClickedAndroidViewViewOnClickListener;

    public HomeNx1ThumbTagItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is the size of the bindings array, one entry for each slot 0 through 46.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private HomeNx1ThumbTagItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange below always returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[3]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.support.v7.widget.RecyclerView) bindings[46]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[30]
            );
        // Clears the tag on the option button once mapBindings has read it, leaving the tag free
        // for other use.
        this.ivOptionBtn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first binding pass so the listeners are applied even if no holder is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the bits rather than OR-ing them, which drops any pending bits;
                // that is harmless because executeBindings tests both bits together with mask 0x3.
                mDirtyFlags = 0x2L;
        }
        // Queues executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether holder (0x1) or full invalidate (0x2), counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the holder's, telling the caller that this layout
        // has no such variable.
        boolean variableSet = true;
        // 19 is the binding id of "holder"
        if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.home.holder.ThumbTagItemHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.home.holder.ThumbTagItemHolder Holder) {
        // The field is assigned before the dirty bit is set, so the next binding pass reads the
        // new holder.
        this.mHolder = Holder;
        synchronized(this) {
            // Bit 0 marks the holder as changed; ORing keeps any other pending bits.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that the holder variable changed.
        notifyPropertyChanged(19);
        // Only schedules the binding pass; the listeners change when executeBindings runs, not on
        // return from this method.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means a setHolder call made during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta2.view.home.holder.ThumbTagItemHolder holder = mHolder;
        android.view.View.OnClickListener holderOnClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener holderOnClickOptionAndroidViewViewOnClickListener = null;

        // Example: after setHolder alone the flags are 0x1, and 0x1 & 0x3 = 1, so the listeners
        // are rebuilt; after invalidateAll they are 0x2, and 0x2 & 0x3 = 2, so they are rebuilt as
        // well.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null holder both locals stay null, so the setOnClickListener calls below
                // remove click handling from both views.
                if (holder != null) {
                    // read holder::onClicked
                    holderOnClickedAndroidViewViewOnClickListener = (((mHolderOnClickedAndroidViewViewOnClickListener == null) ? (mHolderOnClickedAndroidViewViewOnClickListener = new ItemClickListener()) : mHolderOnClickedAndroidViewViewOnClickListener).setValue(holder));
                    // read holder::onClickOption
                    holderOnClickOptionAndroidViewViewOnClickListener = (((mHolderOnClickOptionAndroidViewViewOnClickListener == null) ? (mHolderOnClickOptionAndroidViewViewOnClickListener = new OptionClickListener()) : mHolderOnClickOptionAndroidViewViewOnClickListener).setValue(holder));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The option button and the root get separate listeners, so a tap on the button calls
            // onClickOption and not onClicked.
            this.ivOptionBtn.setOnClickListener(holderOnClickOptionAndroidViewViewOnClickListener);
            this.mboundView0.setOnClickListener(holderOnClickedAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there are never field changes to react to.
        return false;
    }

    /**
     * setValue returns null for a null holder so the caller installs no listener; otherwise it
     * returns this same instance, now pointing at the new holder, and onClick passes the tapped
     * view to the holder's onClickOption.
     */
    public static class OptionClickListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.home.holder.ThumbTagItemHolder value;
        public OptionClickListener setValue(com.evtavik.btvmobile.zeta2.view.home.holder.ThumbTagItemHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickOption(arg0); 
        }
    }
    /**
     * Works the same way as OptionClickListener, except that onClick passes the tapped view to the
     * holder's onClicked.
     */
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.home.holder.ThumbTagItemHolder value;
        public ItemClickListener setValue(com.evtavik.btvmobile.zeta2.view.home.holder.ThumbTagItemHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holder
        flag 1 (0x2L): null
    flag mapping end*/
}
