/*
 * Connects a ResponseAPIPVodGrids item and a MyTicketMovieItemHolder to the ticket-movie row. The
 * item's title fills tvMovieTitle, its contentSrcNm fills tvMovieTicket, and the root view's click
 * goes to the holder's onClickBody. Each setter ORs one bit into mDirtyFlags (0x1 item, 0x2
 * holder) and requests a rebind; invalidateAll sets 0x4. executeBindings takes and clears the
 * flags under a lock and runs only the sections whose mask matches: 0x5 for item data, 0x6 for the
 * holder's listener. Observable fields are not tracked, because localFieldCount is 0 and
 * onFieldChange ignores every call.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.MyTicketMovieItemHolder;

public class MyTicketMovieItemBindingImpl extends MyTicketMovieItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_poster_area, 3);
        sViewsWithIds.put(R.id.ivw_poster, 4);
        sViewsWithIds.put(R.id.tv_event_tag, 5);
        sViewsWithIds.put(R.id.rl_info_area, 6);
        sViewsWithIds.put(R.id.iv_19_tag, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout root;
    // variables
    private BodyClickListener bodyClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings is true from the start; the constructor's
     * invalidateAll then replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public MyTicketMovieItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, covering slots 0 to 7 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MyTicketMovieItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the parent constructor's parameter order: slot 7 becomes
        // iv19Tag, slot 2 becomes tvMovieTicket and slot 1 becomes tvMovieTitle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views, then setRootTag
        // attaches this binding to the root.
        this.root.setTag(null);
        this.tvMovieTicket.setTag(null);
        this.tvMovieTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 falls inside both the 0x5 and 0x6 masks, so the
                // next executeBindings runs every section.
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
        // 14 is the id that setItem notifies with and 19 is the one setHolder uses; any other id
        // returns false and changes nothing. A variable of the wrong type fails with
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (14 == variableId) {
            setItem((ResponseAPIPVodGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((MyTicketMovieItemHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ResponseAPIPVodGrids Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The field and dirty bit are updated before listeners are notified and the rebind is
        // requested, so a rebind triggered from a listener already sees the new item.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable MyTicketMovieItemHolder Holder) {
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
        // Taking and zeroing the flags together means a setter that runs during binding leaves its
        // bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResponseAPIPVodGrids Item = mItem;
        boolean JavaLangStringItemContentSrcNmIsNull = false;
        java.lang.String javaLangStringItemContentSrcNm = null;
        java.lang.String javaLangStringItemTitle = null;
        int TvMovieTicketAndroidViewViewVISIBLETvMovieTicketAndroidViewViewGONE = 0;
        BodyClickListener holderOnClickBody = null;
        com.evtavik.btvmobile.zeta2.view.holder.grid.basic.MyTicketMovieItemHolder Holder = mHolder;

        // Example: after only setItem, the flags are 0x1; 0x1 & 0x5 is non-zero, so the text and
        // visibility are refreshed, and 0x1 & 0x6 is 0, so the click listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {

                // When the item is null, both strings stay null and are still passed to the views
                // below.
                if (Item != null) {
                    // read item.contentSrcNm
                    javaLangStringItemContentSrcNm = Item.contentSrcNm;
                    // read item.title
                    javaLangStringItemTitle = Item.title;
                }


                // read CommonUtil.isEmpty(item.contentSrcNm)
                JavaLangStringItemContentSrcNmIsNull = CommonUtil.isEmpty(javaLangStringItemContentSrcNm);
            if((dirtyFlags & 0x5L) != 0) {
                if(JavaLangStringItemContentSrcNmIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // the ticket source is hidden when it is empty
                TvMovieTicketAndroidViewViewVISIBLETvMovieTicketAndroidViewViewGONE = ((JavaLangStringItemContentSrcNmIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // When Holder is null, holderOnClickBody stays null, so the root's click listener is
        // removed below rather than left pointing at an old holder.
        if ((dirtyFlags & 0x6L) != 0 && Holder != null) {

                // read holder::onClickBody
                holderOnClickBody = (((this.bodyClickListener == null) ? (this.bodyClickListener = new BodyClickListener()) : this.bodyClickListener).setValue(Holder));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                this.root.setOnClickListener(holderOnClickBody);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // Visibility is applied before the text, using the flag from
                // CommonUtil.isEmpty(contentSrcNm): GONE when it reports empty, VISIBLE otherwise.
                this.tvMovieTicket.setVisibility(TvMovieTicketAndroidViewViewVISIBLETvMovieTicketAndroidViewViewGONE);
            TextViewBindingAdapter.setText(this.tvMovieTicket, javaLangStringItemContentSrcNm);
            TextViewBindingAdapter.setText(this.tvMovieTitle, javaLangStringItemTitle);
        }
    }
    // Listener Stub Implementations
    public static class BodyClickListener implements android.view.View.OnClickListener{
        private MyTicketMovieItemHolder value;
        public BodyClickListener setValue(MyTicketMovieItemHolder value) {
            this.value = value;
            // Returns null for a null holder so the caller installs no listener instead of one
            // with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBody(arg0); 
        }
    }
}
