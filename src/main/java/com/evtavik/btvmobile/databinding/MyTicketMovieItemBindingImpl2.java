/*
 * Binds one movie-ticket list row to a MyTicketMovieItem and a MovieViewHolder through the Android
 * data binding library. The setters store a variable, set its dirty bit under the object lock and
 * request a rebind. executeBindings later takes and clears those bits and pushes only the affected
 * values into the views. Item fields drive the texts and the visibility of the age tag, actors,
 * genre and content-source views. The holder drives a single click listener on the root
 * RelativeLayout. Bit 0x1 marks the item, 0x2 the holder and 0x4 a full invalidation.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.my.myticketmovie.MyTicketMovieAdapter;
import com.evtavik.btvmobile.zeta2.view.my.myticketmovie.MyTicketMovieItem;

@SuppressWarnings({"all", "ConstantConditions"})
public class MyTicketMovieItemBindingImpl2 extends MyTicketMovieListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views looked up by id rather than by binding tag, with their slot in the bindings array:
        // 8 is the whole-area layout, 9 the poster and 10 the ticket title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_whole_area, 8);
        sViewsWithIds.put(R.id.ivw_poster, 9);
        sViewsWithIds.put(R.id.tv_movie_ticket_title, 10);
    }
    @NonNull
    private final RelativeLayout rlRoot;
    @NonNull
    private final LinearLayout llActors;
    @NonNull
    private final LinearLayout llContentSource;
    // Created on the first bind that has a holder and reused afterwards, so rebinding only swaps
    // the holder it points at.
    private TicketClickListener clickListener;
    // Starts with every bit set, so hasPendingBindings is true even before the constructor's
    // invalidateAll narrows the flags to 0x4.
    private long mDirtyFlags = -1L;

    public MyTicketMovieItemBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots (0 to 10) for every view the layout exposes; the private
        // constructor casts each slot to its widget type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MyTicketMovieItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (ImageViewWrapper) bindings[9]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            );
        // Clearing the binding tags that mapBindings matched on keeps them from lingering on the
        // views after lookup.
        this.iv19Tag.setTag(null);
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.llActors = (LinearLayout) bindings[4];
        this.llActors.setTag(null);
        this.llContentSource = (LinearLayout) bindings[6];
        this.llContentSource.setTag(null);
        this.tvActors.setTag(null);
        this.tvGenre.setTag(null);
        this.tvMovieTicket.setTag(null);
        this.tvMovieTitle.setTag(null);
        // Associates this binding with the root view so the library can find it again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the item mask 0x5 and the holder mask 0x6, so the next
                // executeBindings refreshes every view.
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
        // 14 and 19 are the same ids that setItem and setHolder pass to notifyPropertyChanged; any
        // other id returns false and changes nothing.
        if (14 == variableId) {
            setItem((MyTicketMovieItem) variable);
        }
        else if (19 == variableId) {
            setHolder((MyTicketMovieAdapter.MovieViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable MyTicketMovieItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Marks only the item-driven views for refresh; the click listener stays as it is
            // unless 0x2 or 0x4 is also set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable MyTicketMovieAdapter.MovieViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // The flags are copied and zeroed under the lock, so a setter that runs after this point
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int contentSourceVisibility = 0;
        java.lang.String contentSrcNm = null;
        boolean isAdult = false;
        java.lang.String title = null;
        int ageVisibility = 0;
        java.lang.String genreNm = null;
        int genreVisibility = 0;
        java.lang.String actor = null;
        boolean androidDatabindingAdaptersBooleanViewBindingAdapterIsGone = false;
        MyTicketMovieItem item = this.mItem;
        boolean viewTypeNoData = false;
        boolean viewTypeGridOnly = false;
        MyTicketMovieAdapter.MovieViewHolder holder = this.mHolder;
        int actorsVisibility = 0;
        TicketClickListener holderOnClickBodyAndroidViewViewOnClickListener = null;

        // Runs when the item changed (0x1) or on a full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {


                // With a null item the strings stay null and isAdult stays false, so the age tag
                // is hidden and the text views are given null text.
                if (item != null) {
                    contentSrcNm = item.contentSrcNm;
                    isAdult = item.isAdult;
                    title = item.title;
                    genreNm = item.genreNm;
                    actor = item.actor;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(isAdult) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // Each isEmpty result is turned into a visibility below; for example, an item with
                // an empty genreNm but a non-empty actor ends with the genre text GONE and the
                // actors row VISIBLE.
                androidDatabindingAdaptersBooleanViewBindingAdapterIsGone = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(contentSrcNm);
                ageVisibility = ((isAdult) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewTypeNoData = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(genreNm);
                viewTypeGridOnly = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(actor);
            if((dirtyFlags & 0x5L) != 0) {
                if(androidDatabindingAdaptersBooleanViewBindingAdapterIsGone) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(viewTypeNoData) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(viewTypeGridOnly) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // Emptiness maps to GONE and content to VISIBLE, the reverse of the isAdult
                // mapping above, where true means the tag is shown.
                contentSourceVisibility = ((androidDatabindingAdaptersBooleanViewBindingAdapterIsGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                genreVisibility = ((viewTypeNoData) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                actorsVisibility = ((viewTypeGridOnly) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs when the holder changed (0x2) or on a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                if (holder != null) {
                    if (clickListener == null) {
                        clickListener = new TicketClickListener(); }
                    // With a null holder this local stays null, so the root's click listener is
                    // cleared below.
                    holderOnClickBodyAndroidViewViewOnClickListener = clickListener.setValue(holder); }
        }
        // Visibility and text are written together only on item or full passes, so a holder-only
        // change leaves these views untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            this.iv19Tag.setVisibility(ageVisibility);
            this.llActors.setVisibility(actorsVisibility);
            this.llContentSource.setVisibility(contentSourceVisibility);
            TextViewBindingAdapter.setText(this.tvActors, actor);
            TextViewBindingAdapter.setText(this.tvGenre, genreNm);
            this.tvGenre.setVisibility(genreVisibility);
            TextViewBindingAdapter.setText(this.tvMovieTicket, contentSrcNm);
            TextViewBindingAdapter.setText(this.tvMovieTitle, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.rlRoot.setOnClickListener(holderOnClickBodyAndroidViewViewOnClickListener);
        }
    }
    // Forwards a click on the row to the holder it was last given; setValue must have been called
    // with a holder before any click reaches onClick.
    public static class TicketClickListener implements android.view.View.OnClickListener{
        private MyTicketMovieAdapter.MovieViewHolder value;
        public TicketClickListener setValue(MyTicketMovieAdapter.MovieViewHolder value) {
            this.value = value;
            // Returning null for a null holder lets the caller pass the result straight to
            // setOnClickListener and remove the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBody(arg0); 
        }
    }
}
