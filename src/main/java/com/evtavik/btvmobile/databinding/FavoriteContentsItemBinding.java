/*
 * Binds one favorite-content list row: it looks up the row's views, holds an item, two observable
 * tag fields and a view holder, and copies their values into the views. Each setter and each
 * observed-field change ORs a bit into mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the object lock and refreshes only the views whose inputs
 * changed. Item fields drive texts and visibilities keyed on a numeric type code, the two tag
 * fields drive the bottom tag strip, and the holder supplies click handlers through two reusable
 * listener objects.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;

/**
 * Dirty bits used below: 0x1 tagImage, 0x2 tagString, 0x4 contents of item.bulletImage, 0x8 item,
 * 0x10 holder, 0x20 full refresh; bits from 0x40 upward are only ORed into the local copy inside
 * executeBindings.
 */
public class FavoriteContentsItemBinding extends FavoriteContentsListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that carry no binding expression to slots 15 to 18 of the bindings array,
        // so mapBindings puts those views where the constructor expects them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_whole_area, 15);
        sViewsWithIds.put(R.id.rl_thumb_area, 16);
        sViewsWithIds.put(R.id.linearLayout3, 17);
        sViewsWithIds.put(R.id.ll_actor_area, 18);
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    @NonNull
    private final View mViewDivider;
    @NonNull
    private final LinearLayout mLinearLayoutBottom;
    @NonNull
    private final View mViewShadow;
    // listeners
    private BodyClickListener mOldBodyListener;
    private LikeClickListener mOldLikeListener;

    public FavoriteContentsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 19-slot array: slots 15 to 18 come from
        // sViewsWithIds, the others are found through the views' binding tags, and slot 0 is the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FavoriteContentsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observables this binding can watch at once: tagImage, tagString and
        // item.bulletImage at local ids 0, 1 and 2; the array slots must follow the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[1]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view.
        this.btnLike.setTag(null);
        this.ivHd.setTag(null);
        this.ivViewCountTag.setTag(null);
        this.ivwChannelLogo.setTag(null);
        this.ivwPoster.setTag(null);
        // Views the superclass does not expose are kept in private fields here.
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mViewDivider = (android.view.View) bindings[10];
        this.mViewDivider.setTag(null);
        this.mLinearLayoutBottom = (android.widget.LinearLayout) bindings[12];
        this.mLinearLayoutBottom.setTag(null);
        this.mViewShadow = (android.view.View) bindings[4];
        this.mViewShadow.setTag(null);
        this.tvActors.setTag(null);
        this.tvGenre.setTag(null);
        this.tvProgramName.setTag(null);
        this.tvTag.setTag(null);
        this.tvTimeTag.setTag(null);
        this.tvViewCount.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone makes every mask in executeBindings match,
                // since each mask (0x2c, 0x28, 0x21, 0x22, 0x30) includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or observed change has not yet been applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids: 14 item, 12 tagImage, 25 tagString, 19 holder; any other id changes
        // nothing and returns false, while a value of the wrong type for a known id fails the
        // cast.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta2.view.my.favoriteContents.FavoriteContentsItem) variable);
        }
        else if (12 == variableId) {
            setTagImage((android.databinding.ObservableField<android.graphics.drawable.Drawable>) variable);
        }
        else if (25 == variableId) {
            setTagString((android.databinding.ObservableField<String>) variable);
        }
        else if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.my.favoriteContents.FavoriteContentsAdapter.ItemViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta2.view.my.favoriteContents.FavoriteContentsItem Item) {
        // Marks 0x8, which reaches the item texts, visibilities and bullet image but not the tag
        // strip or click listeners.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setTagImage(@Nullable android.databinding.ObservableField<android.graphics.drawable.Drawable> TagImage) {
        // updateRegistration runs first so the previous ObservableField stops reporting to local
        // id 0 and the new one, or none for null, starts; later set calls on it then reach
        // onFieldChange.
        updateRegistration(0, TagImage);
        this.tagImage = TagImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setTagString(@Nullable android.databinding.ObservableField<String> TagString) {
        // Same pattern as setTagImage, with local id 1 and dirty bit 0x2.
        updateRegistration(1, TagString);
        this.tagString = TagString;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.my.favoriteContents.FavoriteContentsAdapter.ItemViewHolder Holder) {
        // The holder is not observed; only a new call here (bit 0x10) rewires the click listeners.
        this.holder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a registered observable to its handler by local id; returning true
        // makes the base class schedule a rebind, false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onTagImageChanged((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onTagStringChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onBulletImageChanged((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onTagImageChanged(android.databinding.ObservableField<android.graphics.drawable.Drawable> TagImage, int fieldId) {
        // fieldId 0 is what an ObservableField reports when its value is set; any other id leaves
        // the flags unchanged.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTagStringChanged(android.databinding.ObservableField<String> TagString, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onBulletImageChanged(android.databinding.ObservableField<android.graphics.drawable.Drawable> BulletImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x4 is matched by the 0x2c mask but not 0x28, so the bullet image is
                        // re-read without re-reading the other item fields.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta2.view.my.favoriteContents.FavoriteContentsItem item = this.item;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> tagImage = this.tagImage;
        android.databinding.ObservableField<String> tagString = this.tagString;
        com.evtavik.btvmobile.zeta2.view.my.favoriteContents.FavoriteContentsAdapter.ItemViewHolder holder = this.holder;
        java.lang.String itemActors = null;
        java.lang.String itemGenre = null;
        java.lang.String itemTitle = null;
        java.lang.String itemPlayTime = null;
        java.lang.String itemViewCountComma = null;
        int itemIsAdultVisibility = 0;
        int typeCodeIs2Visibility = 0;
        int typeCodeNot6Visibility = 0;
        int typeCodeIs6Visibility = 0;
        int itemActorsVisibility = 0;
        int itemGenreVisibility = 0;
        android.graphics.drawable.Drawable bulletImageGet = null;
        android.graphics.drawable.Drawable tagImageGet = null;
        java.lang.String tagStringGet = null;
        int tagStringVisibility = 0;
        BodyClickListener holderOnClickBody = null;
        LikeClickListener holderOnClickLike = null;

        // 0x2c covers item (0x8), bullet contents (0x4) and full refresh (0x20); the inner 0x28
        // test limits the item field reads to item or full changes.
        if ((dirtyFlags & 0x2cL) != 0) {
            if ((dirtyFlags & 0x28L) != 0) {
                boolean itemIsAdult = false;
                java.lang.String itemViewCount = null;
                java.lang.String itemTypeCode = null;
                if (item != null) {
                    itemActors = item.actors;
                    itemGenre = item.genre;
                    itemIsAdult = item.isAdult;
                    itemTitle = item.title;
                    itemViewCount = item.viewCount;
                    itemPlayTime = item.playTime;
                    itemTypeCode = item.typeCode;
                }
                if((dirtyFlags & 0x28L) != 0) {
                    if(itemIsAdult) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                boolean itemActorsEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemActors);
                boolean itemGenreEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemGenre);
                // isAdult shows mViewShadow; false hides it with GONE, which also removes it from
                // layout.
                itemIsAdultVisibility = itemIsAdult ? android.view.View.VISIBLE : android.view.View.GONE;
                itemViewCountComma = com.evtavik.btvmobile.zeta.datetime.FormatUtils.Comma(itemViewCount);
                // typeCode is held as a String and parsed here; safeUnbox then turns the Integer
                // into an int for the comparisons below.
                java.lang.Integer itemTypeCodeInteger = java.lang.Integer.valueOf(itemTypeCode);
                if((dirtyFlags & 0x28L) != 0) {
                    if(itemActorsEmpty) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x28L) != 0) {
                    if(itemGenreEmpty) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                itemActorsVisibility = itemActorsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                itemGenreVisibility = itemGenreEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                int typeCode = ViewDataBinding.safeUnbox(itemTypeCodeInteger);
                // Example: typeCode "2" shows the view count tag, divider, play time, view count
                // and channel logo and hides the poster; "6" hides all of those and shows only the
                // poster; any other value shows the channel logo and hides the rest of this group.
                boolean typeCodeIs2 = typeCode == 2;
                boolean typeCodeNot6 = typeCode != 6;
                boolean typeCodeIs6 = typeCode == 6;
                if((dirtyFlags & 0x28L) != 0) {
                    if(typeCodeIs2) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x28L) != 0) {
                    if(typeCodeNot6) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x28L) != 0) {
                    if(typeCodeIs6) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                typeCodeIs2Visibility = typeCodeIs2 ? android.view.View.VISIBLE : android.view.View.GONE;
                typeCodeNot6Visibility = typeCodeNot6 ? android.view.View.VISIBLE : android.view.View.GONE;
                typeCodeIs6Visibility = typeCodeIs6 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            android.databinding.ObservableField<android.graphics.drawable.Drawable> bulletImage = null;
            if (item != null) {
                // read item.bulletImage
                bulletImage = item.bulletImage;
            }
            // Moves the observer at local id 2 to the current item's bulletImage, or drops it when
            // the item or field is null, so a later set on that field marks 0x4.
            updateRegistration(2, bulletImage);

            if (bulletImage != null) {
                // read item.bulletImage.get()
                bulletImageGet = bulletImage.get();
            }
        }
        // 0x21 matches a tagImage setter call, a set on that field, or a full refresh.
        if ((dirtyFlags & 0x21L) != 0 && tagImage != null) {
                // read tagImage.get()
                tagImageGet = tagImage.get();
        }
        if ((dirtyFlags & 0x22L) != 0) {
                if (tagString != null) {
                    // read tagString.get()
                    tagStringGet = tagString.get();
                }
                // read tagString.get() == null
                boolean tagStringEmpty = (tagStringGet) == (null);
                if((dirtyFlags & 0x22L) != 0) {
                    if(tagStringEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            // read tagString.get() == null ? View.GONE : View.VISIBLE
            tagStringVisibility = tagStringEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }

            // Runs when the holder changed or on a full refresh; each cached listener is created
            // once and then re-pointed at the current holder.
            if ((dirtyFlags & 0x30L) != 0 && holder != null) {
                // read holder::onClickBody
                mOldBodyListener = (mOldBodyListener == null) ? new BodyClickListener() : mOldBodyListener;
                holderOnClickBody = mOldBodyListener.setValue(holder);
                // read holder::onClickLike
                mOldLikeListener = (mOldLikeListener == null) ? new LikeClickListener() : mOldLikeListener;
                holderOnClickLike = mOldLikeListener.setValue(holder);
            }
            // With a null holder both listener locals stay null, so this clears the click
            // listeners on btnLike and the root.
            if ((dirtyFlags & 0x30L) != 0) {
                this.btnLike.setOnClickListener(holderOnClickLike);
                this.mRootLayout.setOnClickListener(holderOnClickBody);
            }
        if ((dirtyFlags & 0x2cL) != 0) {

            // bulletImageGet stays null when the item or its bulletImage is null, which clears the
            // ivHd background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.ivHd, bulletImageGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // The divider, tvTimeTag and tvViewCount all share typeCodeIs2Visibility with
            // ivViewCountTag.
            this.ivViewCountTag.setVisibility(typeCodeIs2Visibility);
            this.ivwChannelLogo.setVisibility(typeCodeNot6Visibility);
            this.ivwPoster.setVisibility(typeCodeIs6Visibility);
            this.mViewDivider.setVisibility(typeCodeIs2Visibility);
            this.mViewShadow.setVisibility(itemIsAdultVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvActors, itemActors);
            this.tvActors.setVisibility(itemActorsVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGenre, itemGenre);
            this.tvGenre.setVisibility(itemGenreVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramName, itemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeTag, itemPlayTime);
            this.tvTimeTag.setVisibility(typeCodeIs2Visibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvViewCount, itemViewCountComma);
            this.tvViewCount.setVisibility(typeCodeIs2Visibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // tagImage only sets the strip's background; its visibility follows tagString below.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mLinearLayoutBottom, tagImageGet);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The strip's visibility and tvTag's text both depend on tagString alone.
            this.mLinearLayoutBottom.setVisibility(tagStringVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag, tagStringGet);
        }
    }
    // Listener Stub Implementations
    public static class BodyClickListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.my.favoriteContents.FavoriteContentsAdapter.ItemViewHolder mHolder;
        /**
         * Stores the holder and returns this, or null for a null holder so the caller installs no
         * listener.
         */
        public BodyClickListener setValue(com.evtavik.btvmobile.zeta2.view.my.favoriteContents.FavoriteContentsAdapter.ItemViewHolder value) {
            this.mHolder = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click on the root row to the holder's onClickBody.
            this.mHolder.onClickBody(arg0);
        }
    }
    /**
     * Same pattern as BodyClickListener, forwarding clicks on btnLike to the holder's onClickLike.
     */
    public static class LikeClickListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.my.favoriteContents.FavoriteContentsAdapter.ItemViewHolder mHolder;
        public LikeClickListener setValue(com.evtavik.btvmobile.zeta2.view.my.favoriteContents.FavoriteContentsAdapter.ItemViewHolder value) {
            this.mHolder = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHolder.onClickLike(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
