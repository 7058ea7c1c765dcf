/*
 * Binds the web view item layout to a ResponseAPIPAllGrids item by showing the item's footer text
 * in a TextView; the WebView and the footer container are only mapped and exposed. setItem sets
 * dirty bit 0x1 and requests a rebind, and invalidateAll sets 0x4. executeBindings consumes the
 * bits under the lock and writes the footer text when either bit is set. setHolder only stores the
 * holder, and executeBindings does not read it.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;

public class WebViewItemBindingImpl extends WebViewItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two ids map to slots 2 and 3; slot 0 (the root) and slot 1 (the footer text) are not in
     * this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.webview, 2);
        sViewsWithIds.put(R.id.webview_footer, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRoot;
    @NonNull
    private final android.widget.TextView mFooterTextView;

    public WebViewItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the footer text, 2 the WebView and 3 the footer container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebViewItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        // The root and the footer text stay private because only this class binds them.
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mFooterTextView = (android.widget.TextView) bindings[1];
        this.mFooterTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches the 0x5 mask, so the first pass writes the footer text.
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
        // Ids 14 and 19 route to the two setters; any other id returns false and changes nothing.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.home.holder.WebViewItemHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 & 0x5 is nonzero, so the next pass rewrites the footer text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.home.holder.WebViewItemHolder Holder) {
        this.mHolder = Holder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together under the lock means a change that arrives mid-pass
            // starts another rebind.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids item = mItem;
        java.lang.String itemFooter = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null item leaves itemFooter null, and that null is passed to setText as it is.
                if (item != null) {
                    // read item.footer
                    itemFooter = item.footer;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs for an item change or a full invalidation; for example, a footer string on the
            // item appears as the text of the footer TextView.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mFooterTextView, itemFooter);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
