/*
 * Binds a live-channel grid thumbnail: it shows the channel name from a ResponseAPIPLiveGrids and
 * sends clicks on the click area to a LiveChannelThumbHolder. setView and setHolder store their
 * variable, set a bit in dirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the object's lock. It then updates only the views whose bit, or the
 * full-invalidation bit 0x8, is set. The constructor calls invalidateAll, so the first pass binds
 * everything.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.LiveChannelThumbHolder;

/**
 * Live 그리드 썸네일 아이템 바인딩
 */
public class LiveThumbItemBindingImpl5 extends Live1xnThumbListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps layout view ids to their slots in the array that mapBindings fills. Slots 0 to 2 (root,
     * channel name, click area) are not listed here, and the constructor clears their tags after
     * mapping.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.rl_whole_area, 3);
        viewsWithIds.put(R.id.v_divider, 4);
        viewsWithIds.put(R.id.rl_thumb_area, 5);
        viewsWithIds.put(R.id.iv_channel_logo, 6);
        viewsWithIds.put(R.id.ivw_thumbnail, 7);
        viewsWithIds.put(R.id.iv_chatting_tag, 8);
        viewsWithIds.put(R.id.tv_on_air_tag, 9);
        viewsWithIds.put(R.id.tv_free_tag, 10);
        viewsWithIds.put(R.id.pb_progressbar, 11);
        viewsWithIds.put(R.id.ll_info_area, 12);
        viewsWithIds.put(R.id.iv_adult_tag, 13);
        viewsWithIds.put(R.id.tv_program_name, 14);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final RelativeLayout clickArea;
    // variables
    private LiveGridClickListener clickListener;
    // dirty flag
    private long dirtyFlags = -1;
    public LiveThumbItemBindingImpl5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, one slot for each index 0 to 14 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));
    }
    private LiveThumbItemBindingImpl5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[13]
                , (ImageView) bindings[6]
                , (ImageView) bindings[8]
                , (ImageViewWrapper) bindings[7]
                , (LinearLayout) bindings[12]
                , (ProgressBar) bindings[11]
                , (FrameLayout) bindings[5]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[14]
                , (View) bindings[4]
        );
        // bindings[0] is the layout root. Clearing the tags on the root, click area and channel
        // name removes the markers mapBindings used to locate them.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickArea = (RelativeLayout) bindings[2];
        this.clickArea.setTag(null);
        this.tvChannelName.setTag(null);
        setRootTag(root);
        // Queues the first full bind, since no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with 0x8. Both masks in
                // executeBindings (0xa and 0xc) include 0x8, so the next pass rebinds the channel
                // name and the click listener.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the setters and executeBindings use.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14: item, 8: view, 19: holder
        if (14 == variableId) {
            setItem((ResponseAPIPLiveProgramList) variable);
        } else if (8 == variableId) {
            setView((ResponseAPIPLiveGrids) variable);
        } else if (19 == variableId) {
            setHolder((LiveChannelThumbHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ResponseAPIPLiveProgramList Item) {
        // Only stores the item: no dirty bit, notification or rebind request follows, and
        // executeBindings reads no field of it.
        this.mItem = Item;
    }
    public void setView(@Nullable ResponseAPIPLiveGrids view) {
        this.mView = view;
        synchronized(this) {
            // 0x2 & 0xa is non-zero, so the next pass refreshes the channel name text and
            // visibility. 0x2 & 0xc is zero, so the click listener is left as it was.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setHolder(@Nullable LiveChannelThumbHolder holder) {
        this.mHolder = holder;
        synchronized(this) {
            // 0x4 falls inside mask 0xc but not 0xa, so a new holder only rebuilds the click
            // listener.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the super call passes 0), so a field change never
        // triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means a setter that runs during this pass marks
        // bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewChannelNameEmptyJavaLangStringTrueViewChannelNameEmptyJavaLangStringFalse = false;
        int viewChannelNameEmptyJavaLangStringTrueViewChannelNameJava = 0;
        ResponseAPIPLiveGrids view = mView;
        LiveChannelThumbHolder holder = mHolder;
        java.lang.String viewChannelName = null;
        LiveGridClickListener holderClickJavaUtilMap = null;
        // 0xa is the view bit 0x2 or the full bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {



                // With no view the name stays null, and visibility is decided by
                // CommonUtil.isEmpty on that null.
                if (view != null) {
                    // read view.channelName
                    viewChannelName = view.channelName;
                }


                // read CommonUtil.isEmpty(view.channelName)
                viewChannelNameEmptyJavaLangStringTrueViewChannelNameEmptyJavaLangStringFalse = CommonUtil.isEmpty(viewChannelName);
            if((dirtyFlags & 0xaL) != 0) {
                if(viewChannelNameEmptyJavaLangStringTrueViewChannelNameEmptyJavaLangStringFalse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read CommonUtil.isEmpty(view.channelName) ? View.GONE : View.VISIBLE
                viewChannelNameEmptyJavaLangStringTrueViewChannelNameJava = viewChannelNameEmptyJavaLangStringTrueViewChannelNameEmptyJavaLangStringFalse ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // One LiveGridClickListener is created on first use and reused on later passes,
                // with only its holder replaced. A null holder leaves the local null, so the
                // listener on the click area is cleared below.
                if (holder != null) {
                    // read holder::onClicked
                    holderClickJavaUtilMap = (((clickListener == null) ? (clickListener = new LiveGridClickListener()) : clickListener).setValue(holder));
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Applied only when the holder bit or full bit matched, independently of the text
            // update.
            this.clickArea.setOnClickListener(holderClickJavaUtilMap);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.tvChannelName, viewChannelName);
            this.tvChannelName.setVisibility(viewChannelNameEmptyJavaLangStringTrueViewChannelNameJava);
        }
    }
    // callback impls
    public static class LiveGridClickListener implements android.view.View.OnClickListener{
        private LiveChannelThumbHolder value;
        /**
         * Returns null for a null holder, so the caller installs no listener; otherwise returns
         * itself for direct use in setOnClickListener.
         */
        public LiveGridClickListener setValue(LiveChannelThumbHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClicked(arg0);
        }
    }

}
