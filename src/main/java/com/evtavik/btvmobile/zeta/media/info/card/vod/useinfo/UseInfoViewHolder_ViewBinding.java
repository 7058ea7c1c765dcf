/*
 * Connects UseInfoViewHolder's view fields to the views inside a given source view and sends taps
 * on the synopsis use-info area to the holder's onClickMoreBtn. The constructor does every lookup
 * at once, so a layout that lacks any listed id or holds a view of another type makes construction
 * throw. unbind then clears the same fields and the one click listener, leaving the holder with
 * null references until it is bound again.
 */
package com.evtavik.btvmobile.zeta.media.info.card.vod.useinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

/**
 * One instance serves a single holder; target is the holder being filled, and it becomes null
 * after unbind, which is how a repeated unbind is detected.
 */
public class UseInfoViewHolder_ViewBinding implements Unbinder {
    private UseInfoViewHolder target;

    /**
     * Kept only so unbind can remove the click listener set on the area; the holder's own field
     * for it is nulled before that step, so this reference is the one left to use.
     */
    private View synopUseInfoAreaView;

    /**
     * There is no single-argument constructor here, so the caller must pass the view to search;
     * each lookup below searches within source.
     */
    @UiThread
    public UseInfoViewHolder_ViewBinding(final UseInfoViewHolder target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method and goes into the exception
        // message when the id is missing.
        view = Utils.findRequiredView(source, R.id.rl_synop_use_info_area, "field 'mRlSynopInfoArea' and method 'onClickMoreBtn'");
        // castView checks that the found view is a RelativeLayout, so one lookup serves both the
        // field and the click wiring.
        target.mRlSynopInfoArea = Utils.castView(view, R.id.rl_synop_use_info_area, "field 'mRlSynopInfoArea'", RelativeLayout.class);
        synopUseInfoAreaView = view;
        // The debouncing listener drops repeat taps that come too quickly after a handled one, so
        // a double tap calls onClickMoreBtn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is not forwarded, since onClickMoreBtn takes no arguments.
                target.onClickMoreBtn();
            }
        });
        // The remaining fields are plain lookups with no listener attached; each id must be
        // present in source or the constructor throws.
        target.mLlPriceChangeArea = Utils.findRequiredViewAsType(source, R.id.ll_price_change_desc, "field 'mLlPriceChangeArea'", LinearLayout.class);
        target.mTvPriceChangeDesc = Utils.findRequiredViewAsType(source, R.id.tv_price_change_desc, "field 'mTvPriceChangeDesc'", TextView.class);
        target.mTvPriceChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_price_change_value, "field 'mTvPriceChangeValue'", TextView.class);
        target.mLlSVodHoldBackArea = Utils.findRequiredViewAsType(source, R.id.ll_svod_holdback, "field 'mLlSVodHoldBackArea'", LinearLayout.class);
        target.mTvSVodHoldBack = Utils.findRequiredViewAsType(source, R.id.synop_vod_info_svod_desc, "field 'mTvSVodHoldBack'", TextView.class);
        target.mLlPurchaseInfoArea = Utils.findRequiredViewAsType(source, R.id.ll_purchase_info, "field 'mLlPurchaseInfoArea'", LinearLayout.class);
        target.mLlPurchaseAfterArea = Utils.findRequiredViewAsType(source, R.id.ll_after_purchase, "field 'mLlPurchaseAfterArea'", LinearLayout.class);
        target.mTvAfterPurchase = Utils.findRequiredViewAsType(source, R.id.tv_after_purchased, "field 'mTvAfterPurchase'", TextView.class);
        target.mTvAfterAuthority = Utils.findRequiredViewAsType(source, R.id.tv_after_authority, "field 'mTvAfterAuthority'", TextView.class);
        target.mLlBeforePurchaseInfoArea = Utils.findRequiredViewAsType(source, R.id.ll_before_purchase, "field 'mLlBeforePurchaseInfoArea'", LinearLayout.class);
        target.mTvBeforePurchase = Utils.findRequiredViewAsType(source, R.id.tv_before_authority, "field 'mTvBeforePurchase'", TextView.class);
        target.mLlDeviceArea = Utils.findRequiredViewAsType(source, R.id.ll_device_area, "field 'mLlDeviceArea'", LinearLayout.class);
        target.mLlQualityArea = Utils.findRequiredViewAsType(source, R.id.ll_quality_area, "field 'mLlQualityArea'", LinearLayout.class);
        target.mLlBtvArea = Utils.findRequiredViewAsType(source, R.id.ll_btv_area, "field 'mLlBtvArea'", LinearLayout.class);
        target.mLlSupportOsArea = Utils.findRequiredViewAsType(source, R.id.ll_os_area, "field 'mLlSupportOsArea'", LinearLayout.class);
        target.mTvSupportOs = Utils.findRequiredViewAsType(source, R.id.tv_support_os, "field 'mTvSupportOs'", TextView.class);
        target.mLlOpenContentInfoArea = Utils.findRequiredViewAsType(source, R.id.ll_open_content_info, "field 'mLlOpenContentInfoArea'", LinearLayout.class);
        target.mTvContentsSize = Utils.findRequiredViewAsType(source, R.id.tv_content_size, "field 'mTvContentsSize'", TextView.class);
        target.mTvDataDesc = Utils.findRequiredViewAsType(source, R.id.tv_data_desc, "field 'mTvDataDesc'", TextView.class);
        target.mLlContentDetailInfoArea = Utils.findRequiredViewAsType(source, R.id.ll_content_detail_info, "field 'mLlContentDetailInfoArea'", LinearLayout.class);
        target.mLlSubTitleArea = Utils.findRequiredViewAsType(source, R.id.ll_sub_title_area, "field 'mLlSubTitleArea'", LinearLayout.class);
        target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
        target.mLlGenreArea = Utils.findRequiredViewAsType(source, R.id.ll_genre_area, "field 'mLlGenreArea'", LinearLayout.class);
        target.mTvDetailInfoGenre = Utils.findRequiredViewAsType(source, R.id.tv_genre, "field 'mTvDetailInfoGenre'", TextView.class);
        // Dividers come from findRequiredView with no cast, so they are stored as plain View and
        // no type check applies to them.
        target.mVDividerLeft = Utils.findRequiredView(source, R.id.v_divider_left, "field 'mVDividerLeft'");
        target.mTvDetailInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvDetailInfoTime'", TextView.class);
        target.mVDividerRight = Utils.findRequiredView(source, R.id.v_divider_right, "field 'mVDividerRight'");
        target.mTvDetailInfoAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvDetailInfoAge'", TextView.class);
        target.mLlOpenDateArea = Utils.findRequiredViewAsType(source, R.id.ll_open_date_area, "field 'mLlOpenDateArea'", LinearLayout.class);
        target.mTvDetailInfoOpenDate = Utils.findRequiredViewAsType(source, R.id.tv_open_date, "field 'mTvDetailInfoOpenDate'", TextView.class);
        target.mTvDetailInfoOpenDateValue = Utils.findRequiredViewAsType(source, R.id.tv_open_date_value, "field 'mTvDetailInfoOpenDateValue'", TextView.class);
        target.mLlDirectorArea = Utils.findRequiredViewAsType(source, R.id.ll_director_area, "field 'mLlDirectorArea'", LinearLayout.class);
        target.mTvDetailInfoFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'mTvDetailInfoFirst'", TextView.class);
        target.mTvDetailInfoFirstValue = Utils.findRequiredViewAsType(source, R.id.tv_first_value, "field 'mTvDetailInfoFirstValue'", TextView.class);
        target.mLlActorArea = Utils.findRequiredViewAsType(source, R.id.ll_actor_area, "field 'mLlActorArea'", LinearLayout.class);
        target.mTvDetailInfoSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mTvDetailInfoSecond'", TextView.class);
        target.mTvDetailInfoSecondValue = Utils.findRequiredViewAsType(source, R.id.tv_second_value, "field 'mTvDetailInfoSecondValue'", TextView.class);
        target.mTvDetailInfoSynop = Utils.findRequiredViewAsType(source, R.id.tv_synop_value, "field 'mTvDetailInfoSynop'", TextView.class);
        target.mLlBtnMoreArea = Utils.findRequiredViewAsType(source, R.id.ll_btn_more, "field 'mLlBtnMoreArea'", LinearLayout.class);
        // The last lookup; if any earlier one threw, the fields assigned before it stay set on the
        // holder.
        target.mVOpenInfoDivider = Utils.findRequiredView(source, R.id.v_open_info_divider, "field 'mVOpenInfoDivider'");
    }

    /**
     * Must be called at most once per binding; it nulls the target reference first, then every
     * bound field, then detaches the click listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        UseInfoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field writes makes a second call fail at the check above even
        // if this one stops partway.
        this.target = null;

        // Every field set in the constructor is nulled here, so the holder keeps no reference to
        // the old views.
        target.mRlSynopInfoArea = null;
        target.mLlPriceChangeArea = null;
        target.mTvPriceChangeDesc = null;
        target.mTvPriceChangeValue = null;
        target.mLlSVodHoldBackArea = null;
        target.mTvSVodHoldBack = null;
        target.mLlPurchaseInfoArea = null;
        target.mLlPurchaseAfterArea = null;
        target.mTvAfterPurchase = null;
        target.mTvAfterAuthority = null;
        target.mLlBeforePurchaseInfoArea = null;
        target.mTvBeforePurchase = null;
        target.mLlDeviceArea = null;
        target.mLlQualityArea = null;
        target.mLlBtvArea = null;
        target.mLlSupportOsArea = null;
        target.mTvSupportOs = null;
        target.mLlOpenContentInfoArea = null;
        target.mTvContentsSize = null;
        target.mTvDataDesc = null;
        target.mLlContentDetailInfoArea = null;
        target.mLlSubTitleArea = null;
        target.mTvSubTitle = null;
        target.mLlGenreArea = null;
        target.mTvDetailInfoGenre = null;
        target.mVDividerLeft = null;
        target.mTvDetailInfoTime = null;
        target.mVDividerRight = null;
        target.mTvDetailInfoAge = null;
        target.mLlOpenDateArea = null;
        target.mTvDetailInfoOpenDate = null;
        target.mTvDetailInfoOpenDateValue = null;
        target.mLlDirectorArea = null;
        target.mTvDetailInfoFirst = null;
        target.mTvDetailInfoFirstValue = null;
        target.mLlActorArea = null;
        target.mTvDetailInfoSecond = null;
        target.mTvDetailInfoSecondValue = null;
        target.mTvDetailInfoSynop = null;
        target.mLlBtnMoreArea = null;
        target.mVOpenInfoDivider = null;

        // Detaching the listener drops the anonymous DebouncingOnClickListener, which captures the
        // target, from the view.
        synopUseInfoAreaView.setOnClickListener(null);
        synopUseInfoAreaView = null;
    }
}
