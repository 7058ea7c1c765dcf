/*
 * Connects the view_gen_13 Nx1 poster item to a MovieNx1PosterHolder so that taps on the root view
 * reach the holder. mapBindings gathers seven views: slot 0 is the root kept here, and slots 1 to
 * 6 go to the super constructor. setHolder sets dirty bit 0x2 and invalidateAll sets 0x4. On
 * either bit, executeBindings sets or clears the root's click listener. The item is kept in its
 * field but no view reads it here.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.MovieNx1PosterHolder;

public class MovieNx1PosterItemBindingImpl extends MovieNx1PosterItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_poster_area, 1);
        sViewsWithIds.put(R.id.ivw_poster, 2);
        sViewsWithIds.put(R.id.tv_event_tag, 3);
        sViewsWithIds.put(R.id.rl_info_area, 4);
        sViewsWithIds.put(R.id.iv_adult_tag, 5);
        sViewsWithIds.put(R.id.tv_program_title, 6);
    }

    @NonNull
    private final RelativeLayout mRootLayout;

    /**
     * Made on the first non-null holder and reused afterwards; only its holder changes.
     */
    private ClickListener mClickListener;

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public MovieNx1PosterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MovieNx1PosterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageViewWrapper) bindings[2], (RelativeLayout) bindings[4], (FrameLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[6]);

        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);

        setRootTag(root);
        // Queues the first pass so the root gets a listener, or null, even if setHolder is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Remains true from construction or from setHolder until executeBindings zeroes the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 14 goes to setItem and 19 to setHolder; other ids return false, and a value of the
        // wrong type fails the cast.
        if (14 == variableId) {
            setItem((ResponseAPIPVodGrids) variable);
        } else if (19 == variableId) {
            setHolder((MovieNx1PosterHolder) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ResponseAPIPVodGrids item) {
        // Stores the item only: no dirty bit and no rebind request, so the views do not change
        // from this call.
        this.item = item;
    }

    @Override
    public void setHolder(@Nullable MovieNx1PosterHolder holder) {
        this.holder = holder;
        synchronized (this) {
            // Bit 0x2 makes the next executeBindings redo the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and zeroing under the lock means a setter that runs during the pass
            // sets a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.evtavik.btvmobile.zeta2.view.home.holder.MovieNx1PosterHolder holder = this.holder;

        com.evtavik.btvmobile.databinding.MovieNx1PosterItemBindingImpl.ClickListener androidViewViewOnClickListenerSetValueHolder = null;


        // Runs when the holder changed or everything was invalidated; the shared ClickListener is
        // pointed at the new holder.
        if (((dirtyFlags & 0x6L) != 0) && (holder != null)) {
            // read (holder)::onClicked
            androidViewViewOnClickListenerSetValueHolder = (((mClickListener == null) ? (mClickListener = new ClickListener()) : mClickListener).setValue(holder));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null holder gives a null listener, which removes any earlier listener from the
            // root.
            this.mRootLayout.setOnClickListener(androidViewViewOnClickListenerSetValueHolder);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, since the local field count is 0.
        return false;
    }

    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        private MovieNx1PosterHolder value;
        public ClickListener setValue(MovieNx1PosterHolder value) {
            this.value = value;
            // Returns null for a null holder, so executeBindings installs no listener that would
            // call onClicked on null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the tapped view to the holder's onClicked.
            this.value.onClicked(view);
        }
    }
}
