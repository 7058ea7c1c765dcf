/*
 * Fills a favorite VOD row from an item and routes its clicks to a view holder. setItem and
 * setHolder each set one bit in mDirtyFlags and request a rebind; executeBindings takes and clears
 * the bits under the lock and rewrites only what depends on them. The item supplies the genre,
 * program name and showing date texts plus visibilities for them and for the divider. The holder
 * receives root clicks through one reusable RowClickListener, and no observable fields are
 * watched, so only the setters and invalidateAll cause work.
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
 * Dirty bits: 0x1 item, 0x2 holder, 0x4 full refresh; executeBindings tests 0x5 for item-driven
 * views and 0x6 for the click listener.
 */
public class FavoriteVodListItemBindingImpl extends FavoriteVodListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 hold views found by id; mapBindings finds slots 0 to 4 through binding
        // tags, with slot 0 the root.
        sViewsWithIds.put(R.id.rl_whole_area, 5);
        sViewsWithIds.put(R.id.ivw_thumbnail, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    @NonNull
    private final View mViewDivider;
    // listeners
    private RowClickListener mOldRowListener;

    public FavoriteVodListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FavoriteVodListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields; slots 6, 5, 3, 2 and 4 go to the superclass in its parameter order,
        // so slot 3 becomes tvChannelName and slot 2 tvProgramName.
        super(bindingComponent, root, 0
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to locate the view.
        this.mRootLayout.setTag(null);
        this.mViewDivider = (android.view.View) bindings[1];
        this.mViewDivider.setTag(null);
        this.tvChannelName.setTag(null);
        this.tvProgramName.setTag(null);
        this.tvShowingDate.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks 0x5 and 0x6, so a full refresh redraws the texts and
                // rewires the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is item and 19 holder; any other id returns false and changes nothing.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta2.view.my.favorites.FavoriteVodItem) variable);
        }
        else if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.my.favorites.FavoriteVodListAdapter.FavoriteVodViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta2.view.my.favorites.FavoriteVodItem Item) {
        this.item = Item;
        synchronized(this) {
            // Only bit 0x1: a new item leaves the click listener as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.my.favorites.FavoriteVodListAdapter.FavoriteVodViewHolder Holder) {
        this.holder = Holder;
        synchronized(this) {
            // Only bit 0x2: a new holder rewires the click listener without redrawing the texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered (local field count 0), so every change here is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock keeps bits set by setter calls during this pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta2.view.my.favorites.FavoriteVodItem item = this.item;
        com.evtavik.btvmobile.zeta2.view.my.favorites.FavoriteVodListAdapter.FavoriteVodViewHolder holder = this.holder;
        RowClickListener holderOnClickBody = null;
        int boolGone1Boolean = 0;
        java.lang.String itemGenreNm = null;
        java.lang.String itemDdShowing = null;
        java.lang.String itemProramName = null;
        int boolGone3 = 0;
        int boolGone2 = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            boolean itemIsAdult = false;

            // A null item leaves every string null and isAdult false, so the texts are set to null
            // and the divider is hidden.
            if (item != null) {
                // read item.isAdult
                itemIsAdult = item.isAdult;
                // read item.genreNm
                itemGenreNm = item.genreNm;
                // read item.proramName
                itemProramName = item.proramName;
                // read item.ddShowing
                itemDdShowing = item.ddShowing;
            }


            if((dirtyFlags & 0x5L) != 0) {
                if(itemIsAdult) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read item.isAdult ? View.VISIBLE : View.GONE
                boolGone1Boolean = itemIsAdult ? android.view.View.VISIBLE : android.view.View.GONE;

            // read !item.genreNm.isNotEmpty()
            boolean itemGenreNmEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemGenreNm);
            // read !item.ddShowing.isNotEmpty()
            boolean itemDdShowingEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemDdShowing);
            // An empty genre or showing date, as judged by CommonUtil.isEmpty, hides its text view
            // with GONE instead of leaving a blank line.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemGenreNmEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDdShowingEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // read !item.genreNm.isNotEmpty() ? View.GONE : View.VISIBLE
            boolGone3 = itemGenreNmEmpty ? android.view.View.GONE : android.view.View.VISIBLE;

            // read !item.ddShowing.isNotEmpty() ? View.GONE : View.VISIBLE
            boolGone2 = itemDdShowingEmpty ? android.view.View.GONE : android.view.View.VISIBLE;


        }

            // Runs when the holder changed or on a full refresh; the one cached RowClickListener
            // is re-pointed instead of replaced.
            if ((dirtyFlags & 0x6L) != 0 && holder != null) {
                // read holder::onClickBody
                mOldRowListener = (mOldRowListener == null) ? new RowClickListener() : mOldRowListener;
                holderOnClickBody = mOldRowListener.setValue(holder);
            }
            // For a null holder the local stays null, which removes the root click listener.
            if ((dirtyFlags & 0x6L) != 0) {
                // read holder.onClickBody(message)
                this.mRootLayout.setOnClickListener(holderOnClickBody);
            }
        if ((dirtyFlags & 0x5L) != 0) {

            // The divider follows item.isAdult: VISIBLE when true, GONE when false.
            this.mViewDivider.setVisibility(boolGone1Boolean);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelName, itemGenreNm);
            this.tvChannelName.setVisibility(boolGone3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramName, itemProramName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvShowingDate, itemDdShowing);
            this.tvShowingDate.setVisibility(boolGone2);
        }
    }
    // Listener Stub Implementations
    public static class RowClickListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.my.favorites.FavoriteVodListAdapter.FavoriteVodViewHolder mHolder;
        /**
         * Stores the holder and returns this, or null for a null holder so the caller installs no
         * listener.
         */
        public RowClickListener setValue(com.evtavik.btvmobile.zeta2.view.my.favorites.FavoriteVodListAdapter.FavoriteVodViewHolder value) {
            this.mHolder = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each row click to the holder's onClickBody.
            this.mHolder.onClickBody(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
