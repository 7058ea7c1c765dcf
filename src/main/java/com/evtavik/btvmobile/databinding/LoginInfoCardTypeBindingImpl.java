/*
 * Concrete binding for the login-info card: it locates the card's views, fills three count texts
 * from a UserInfoDto and routes row clicks to a MyUsageViewHolder. setItem and setHolder store
 * their value, set a bit in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object's lock and updates only the views whose inputs changed. A
 * count missing from the item shows as "0", and a null holder removes the click listeners. Each
 * listener class is created at most once per binding and reused, with the current holder swapped
 * in on each pass.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.card.detail.UserInfoDto;
import com.evtavik.btvmobile.zeta2.view.mycard.holders.MyUsageViewHolder;

public class LoginInfoCardTypeBindingImpl extends LoginInfoCardTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views found by id. Slots 0 to 7 are
        // filled from the layout's binding tags instead, which is why this numbering starts at 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_utilization, 8);
        sViewsWithIds.put(R.id.tv_point, 9);
        sViewsWithIds.put(R.id.tv_coupon, 10);
        sViewsWithIds.put(R.id.rl_oksusu_data_top, 11);
        sViewsWithIds.put(R.id.tv_oksusu_data_title, 12);
        sViewsWithIds.put(R.id.rl_oksusu_data_middle, 13);
        sViewsWithIds.put(R.id.ll_oksusu_data_info, 14);
        sViewsWithIds.put(R.id.tv_oksusu_data_size_title, 15);
        sViewsWithIds.put(R.id.tv_oksusu_data_size, 16);
        sViewsWithIds.put(R.id.v_oksusu_none_data, 17);
        sViewsWithIds.put(R.id.rl_oksusu_data_progressbar, 18);
        sViewsWithIds.put(R.id.pb_oksusu_data_progress, 19);
        sViewsWithIds.put(R.id.tv_oksusu_new_data_tag, 20);
        sViewsWithIds.put(R.id.tv_oksusu_data_bottom, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    private ClickHandler clickHandler;
    /**
     * Cached listener instances, so repeated rebinds reuse them instead of allocating new ones.
     */
    private BandClickHandler bandClickHandler;

    public LoginInfoCardTypeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots cover indices 0 to 21: eight tagged views plus the fourteen views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LoginInfoCardTypeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are watched. Each index must match the
        // slot its view was mapped to; for example, tvCoupon reads slot 10, as put in the id map
        // above.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[17]
            );
        // Slots 0 to 7 are exactly the views whose tags are nulled in these lines, which removes
        // the binding marker left on each one.
        this.llCouponCount.setTag(null);
        this.llPointCount.setTag(null);
        this.llUtilizationCount.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlOksusuDataArea.setTag(null);
        this.tvCouponCount.setTag(null);
        this.tvPointCount.setTag(null);
        this.tvUtilizationCount.setTag(null);
        // Records this binding on root so it can later be found from that view.
        setRootTag(root);
        // The mDirtyFlags initializer ran just after super(), so this call replaces its all-ones
        // start value with 0x4. That forces both update blocks to run on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because both masks 0x5 and 0x6 include it. A full rebind
                // therefore reapplies texts and listeners even if neither variable was ever set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x4 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can tell the value was
        // not applied. A value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        // 14: item, 19: holder
        if (14 == variableId) {
            setItem((UserInfoDto) variable);
        }
        else if (19 == variableId) {
            setHolder((MyUsageViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable UserInfoDto Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item; in executeBindings it selects only the text updates.
            mDirtyFlags |= 0x1L;
        }
        // Announces the change to observers of property 14 before the rebind is scheduled.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable MyUsageViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Bit 0x2 marks the holder; it selects only the listener updates.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification is reported as
        // unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock. A setter running at the same time therefore
        // adds its bit for the next pass instead of having it lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPointAmt = null;
        java.lang.String itemPointAmtTvPointCountAndroidStringVal0String = null;
        UserInfoDto item = mItem;
        java.lang.String itemCouponCntTvCouponCountAndroidStringVal1String = null;
        java.lang.String itemProdListCnt = null;
        java.lang.String itemProdListCntTvUtilizationCountAndroidStringVal2String = null;
        MyUsageViewHolder holder = mHolder;
        java.lang.String itemCouponCnt = null;

        // The 0x5 mask means the item changed or everything was invalidated. For example, after
        // only setItem, dirtyFlags is 0x1: 0x1 & 0x5 is nonzero, so the texts update, while 0x1 &
        // 0x6 is 0, so the listeners stay as they are.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves all three strings null, so each one falls back to "0" below.
                // A non-null item with a null count also shows "0".
                if (item != null) {
                    // read item.getBpoint_amt()
                    itemPointAmt = item.getBpoint_amt();
                    // read item.getCoupon_cnt()
                    itemCouponCnt = item.getCoupon_cnt();
                    // read item.getProd_list_cnt()
                    itemProdListCnt = item.getProd_list_cnt();
                }


                // read (item.bpoint_amt) ?? ("0")
                itemPointAmtTvPointCountAndroidStringVal0String = (itemPointAmt) != null ? (itemPointAmt) : ("0");
                // read (item.coupon_cnt) ?? ("0")
                itemCouponCntTvCouponCountAndroidStringVal1String = (itemCouponCnt) != null ? (itemCouponCnt) : ("0");
                // read (item.prod_list_cnt) ?? ("0")
                itemProdListCntTvUtilizationCountAndroidStringVal2String = (itemProdListCnt) != null ? (itemProdListCnt) : ("0");
        }
        android.view.View.OnClickListener holderBandClickHandlerBandClickHandler = null;
        android.view.View.OnClickListener holderClickHandlerClickHandler = null;
        BandClickHandler holderBandClickHandler = null;
        ClickHandler holderClickHandler = null;

        // The 0x6 mask means the holder changed or everything was invalidated. With a null holder
        // both handlers end up null, so the calls below clear the rows' listeners.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read holder::onClicked
                    holderClickHandler = (((holder != null)) ? (clickHandler = ((clickHandler == null) ? new ClickHandler() : clickHandler).setValue(holder)) : null);

                    // read holder::onClicked
                    holderClickHandlerClickHandler = (holderClickHandler);

                    // read holder::onBandClicked
                    holderBandClickHandler = (((holder != null)) ? (bandClickHandler = ((bandClickHandler == null) ? new BandClickHandler() : bandClickHandler).setValue(holder)) : null);

                    // read holder::onBandClicked
                    holderBandClickHandlerBandClickHandler = (holderBandClickHandler);
        }
        // The three count rows share one handler, while the data area uses the band handler.
        if ((dirtyFlags & 0x6L) != 0) {

            this.llCouponCount.setOnClickListener(holderClickHandlerClickHandler);
            this.llPointCount.setOnClickListener(holderClickHandlerClickHandler);
            this.llUtilizationCount.setOnClickListener(holderClickHandlerClickHandler);
            this.rlOksusuDataArea.setOnClickListener(holderBandClickHandlerBandClickHandler);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponCount, itemCouponCntTvCouponCountAndroidStringVal1String);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPointCount, itemPointAmtTvPointCountAndroidStringVal0String);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUtilizationCount, itemProdListCntTvUtilizationCountAndroidStringVal2String);
        }
    }
    // Listener Stub Implementations
    public static class BandClickHandler implements android.view.View.OnClickListener{
        /**
         * Holder that receives the click; replaced on every listener pass.
         */
        private MyUsageViewHolder value;
        /**
         * Returns null for a null holder, so the caller can hand the result straight to
         * setOnClickListener and clear the listener. Otherwise it returns this for reuse.
         */
        public BandClickHandler setValue(MyUsageViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the holder's band callback.
            this.value.onBandClicked(arg0); 
        }
    }
    public static class ClickHandler implements android.view.View.OnClickListener{
        private MyUsageViewHolder value;
        /**
         * Same contract as BandClickHandler.setValue: null in, null out.
         */
        public ClickHandler setValue(MyUsageViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Receives clicks from all three count rows; the view passed in tells them apart.
            this.value.onClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): holder
        flag 2 (0x4L): null
    flag mapping end*/
}
