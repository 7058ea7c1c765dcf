/*
 * Binds a genre list row: it resolves the row's views into three slots, attaches one click
 * listener to the root layout and forwards each click to the holder together with the current
 * item. setItem and setHolder only store the value, set a dirty bit and schedule a rebind.
 * executeBindings takes and clears the bits under a lock and acts only on the bit that
 * invalidateAll sets.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.e.callback.ClickListener;
import com.evtavik.btvmobile.zeta.media.info.live.GenreItemAdapter;

public class GenreListItemBindingImpl extends GenreListItemBinding  implements ClickListener.OnClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array, dummy_header to 1 and tv_genre_name to
        // 2; slot 0 holds the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dummy_header, 1);
        sViewsWithIds.put(R.id.tv_genre_name, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener itemClickListener;

    public GenreListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the root RelativeLayout, 1 and 2 for the ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GenreListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        itemClickListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so after invalidateAll only bit 0x4 is set, the bit
                // executeBindings needs to attach the click listener.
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
        // Id 14 is the item and 19 the holder; any other id returns false, and a value of the
        // wrong type throws ClassCastException at the cast.
        if (14 == variableId) {
            setItem((GenreItemAdapter.Genre) variable);
        }
        else if (19 == variableId) {
            setHolder((GenreItemAdapter.GenreViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable GenreItemAdapter.Genre Item) {
        this.mItem = Item;
        synchronized(this) {
            // executeBindings binds nothing from the item; the click callback reads it again, so a
            // new item takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable GenreItemAdapter.GenreViewHolder Holder) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock means a setter running during this pass
            // sets its bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        GenreItemAdapter.Genre Item = this.mItem;
        GenreItemAdapter.GenreViewHolder Holder = this.mHolder;
        // E.g. flags 0x5 (construction plus setItem) include 0x4, so the listener is attached;
        // flags 0x1 alone skip this block.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(itemClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        GenreItemAdapter.Genre item = mItem;
        GenreItemAdapter.GenreViewHolder holder = mHolder;
        // holder != null
        boolean holderJavaLangObjectNull = false;

        holderJavaLangObjectNull = (holder) != (null);
        // A click before setHolder, or after holder is set to null, is dropped; a null item is
        // passed on as is.
        if (holderJavaLangObjectNull) {
            holder.onClickBody(callbackArg_0, item);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): holder
        flag 2 (0x4L): null
    flag mapping end*/
}
